/*
 * Carries a store id and a page size for a room query. The size is a nullable Integer with no
 * default and, unlike PageRequest, no upper-limit check.
 */
package com.ruoyi.inboyu.iot.model.request;

/**
 * @className: RoomPageRequest
 **/
public class RoomPageRequest {

    private Integer recordsPerPage;

    private String storeId;

    public Integer getRecordsPerPage() {
        return recordsPerPage;
    }

    public void setRecordsPerPage(Integer recordsPerPage) {
        this.recordsPerPage = recordsPerPage;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
