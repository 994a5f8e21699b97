/*
 * Result of a broadband account query, with accessors generated by Lombok's @Data.
 */
package com.ruoyi.dto.boyu;

import lombok.Data;

@Data
public class BroadbandinformationqueryResponse {

    private String broadbandNumber;

    private String broadbandAccount;

    private String broadbandPassword;

    /**
     * As a primitive int, the status reads as 0 when it was never set.
     */
    private int broadbandStatus;

    private String wifAccount;

    private String wifiPassword;

    private String broadbandProductNumber;

    private String periodValidity;
}
