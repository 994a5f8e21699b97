/*
 * Declares a Feign client for finance-service that fetches the material-name dropdown as a
 * MyBatis-Plus R envelope, using TokenFeignInterceptor as its Feign configuration.
 */
package com.ruoyi.feignClientApi;

import com.baomidou.mybatisplus.extension.api.R;
import com.ruoyi.config.TokenFeignInterceptor;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;

@FeignClient(
        name = "finance-service",
        path = "",
        configuration = TokenFeignInterceptor.class)
public interface MaterialsApplicationMaterialOrderClient {

    @ApiOperation(value = "获取物资名称下拉列表")
    @PostMapping("materialsApplicationMaterialOrder/getMaterialNameList")
    R<List<MaterialNameListVO>> getMaterialNameList();
}
