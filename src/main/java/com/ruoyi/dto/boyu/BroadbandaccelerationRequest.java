/*
 * Carries a broadband speed-up order request. Five top-level string fields travel with a nested
 * data object that holds the order details, and Lombok's @Data generates the accessors, equals,
 * hashCode and toString.
 */
package com.ruoyi.dto.boyu;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
public class BroadbandaccelerationRequest {

    private String appKey;

    private String timeStamp;

    private String sign;

    private String requestId;

    private String signature;

    @NotNull(message = "data不能为空")
    private BroadbandaccelerationData data;

    @Data
    public static class BroadbandaccelerationData {
        @ApiModelProperty("提速宽带账号")
        private String broadbandNumber;

        @ApiModelProperty("提速套餐编码")
        private String accelerationPackageCode;

        @ApiModelProperty("提速后的套餐有效期-开始时间")
        private String accelerationPackageValidityPeriodStartTime;

        @ApiModelProperty("提速后的套餐有效期-结束时间")
        private String accelerationPackageValidityPeriodOverTime;

        /**
         * Amounts and times are plain strings, so no numeric or date checking happens here.
         */
        @ApiModelProperty("抵扣金额")
        private String deductionAmount;

        @ApiModelProperty("加收金额")
        private String additionalChargeAmount;

        @ApiModelProperty("支付方式")
        private String payType;

        @ApiModelProperty("订单编号")
        private String orderNumber;
    }
}
