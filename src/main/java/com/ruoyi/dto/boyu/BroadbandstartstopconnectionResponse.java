/*
 * Result of a broadband start or stop request; because status is a primitive int, it is 0 when
 * unset, which is neither the success code nor the failure code.
 */
package com.ruoyi.dto.boyu;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class BroadbandstartstopconnectionResponse {

    @ApiModelProperty("宽带账号")
    private String broadbandNumber;

    @ApiModelProperty("处理结果：处理结果，1-成功、2-失败")
    private int status;
}
