/*
 * Serializable paging parameters that default to page 1 and 100 records per page.
 */
package com.ruoyi.inboyu.iot.model.request;

import com.ruoyi.inboyu.iot.IotException;

import java.io.Serializable;

/**
 * @className: PageRequest
 **/
public class PageRequest implements Serializable {
    private static final long serialVersionUID = 8043889130517099754L;
    /**
     * Page numbers start at 1 by default, and the setter accepts any int.
     */
    private int pageNo = 1;
    private int recordsPerPage = 100;

    public PageRequest() {
    }

    public int getPageNo() {
        return this.pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getRecordsPerPage() {
        return this.recordsPerPage;
    }

    public void setRecordsPerPage(int recordsPerPage) {
        // Only the upper bound is checked: 500 is accepted, while 501 throws IotException and
        // leaves the previous value. Zero or negative sizes pass through.
        if (recordsPerPage > 500) {
            throw new IotException("分页查询每页条数不能超过500条");
        } else {
            this.recordsPerPage = recordsPerPage;
        }
    }

    public String toString() {
        return "PageRequest{pageNo=" + this.pageNo + ", recordsPerPage=" + this.recordsPerPage + '}';
    }
}
