/*
 * Describes a person's package change as two snapshots of the same nested shape, the previous
 * package and the current one, each holding a name and an expiry time.
 */
package com.ruoyi.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ApiModel(value = "Package2PersonDto对象", description = "套餐信息相对于个人")
public class Package2PersonDto {

    /**
     * The class is static, so Jackson can create it without an enclosing Package2PersonDto
     * instance.
     */
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    public static class XPackageInfo {

        @ApiModelProperty("套餐名称")
        private String name;

        /**
         * Jackson uses this pattern both ways, so seconds are dropped on output and input text
         * must not include them.
         */
        @JsonFormat(pattern = "yyyy-MM-dd HH:mm")
        @ApiModelProperty("过期时间")
        private LocalDateTime expireTime;
    }

    @ApiModelProperty("旧套餐信息")
    private XPackageInfo oldPackageInfo;

    @ApiModelProperty("新套餐信息")
    private XPackageInfo currentPackageInfo;

}
