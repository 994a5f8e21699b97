/*
 * Declares a Feign client for the auth service that posts login details as a JSON body to /login
 * and returns the raw JSON reply.
 */
package com.ruoyi.feignClientApi;

import com.alibaba.fastjson.JSONObject;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(
        name = "auth",
        path = "")
public interface AuthClient {

    /**
     * 登录
     */
    @PostMapping("/login")
    JSONObject login(@RequestBody LoginUserInfo loginUserInfo);
}
