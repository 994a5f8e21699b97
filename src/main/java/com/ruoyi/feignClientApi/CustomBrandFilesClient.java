/*
 * Declares a Feign client for supervise-service with two parameterless customer reads, each
 * returning a list wrapped in a MyBatis-Plus R envelope.
 */
package com.ruoyi.feignClientApi;

import com.baomidou.mybatisplus.extension.api.R;
import com.ruoyi.config.TokenFeignInterceptor;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;

/**
 * Unlike the auth and system clients, this client uses TokenFeignInterceptor as its Feign
 * configuration.
 */
@FeignClient(
        name = "supervise-service",
        path = "",
        configuration = TokenFeignInterceptor.class)
public interface CustomBrandFilesClient {
    @ApiOperation(value = "获取所有客户信息")
    @GetMapping("customer/getTotalCustomer")
    R<List<CustomerDataByCategoryDTO>> getTotalCustomer();
    @PostMapping("customer/getAllCustomProjectArchiveInformation")
    @ApiOperation(value = "客户管理-子品牌档案-获取所有项目档案信息")
    R<List<CustomProjectArchiveInformationDTO>> getAllCustomProjectArchiveInformation();
}
