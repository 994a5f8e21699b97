/*
 * Request body holding an invoice application's primary key and its payment receipt URL; Lombok
 * generates accessors, a builder and both constructors.
 */
package com.ruoyi.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@ApiModel(value = "InvoiceApplyOtherRequest",description = "开票申请(其他)")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class InvoiceApplyOtherRequest {
    /**
     * Long rather than long, so an omitted ID stays null.
     */
    @ApiModelProperty(value = "主键ID")
    private Long id;
    /**
     * 收款凭证的url
     */
    @ApiModelProperty(value = "收款凭证的url")
    private String paymentPicUrl;
}
