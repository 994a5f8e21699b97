/*
 * Copies the incoming request's Authorization header onto each outgoing Feign request made by the
 * clients that name this interceptor, so downstream services see the caller's token.
 */
package com.ruoyi.config;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import javax.servlet.http.HttpServletRequest;

import org.springframework.http.HttpHeaders;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Feign 客户端配置（仅用于在 configuration 中指定它的客户端）：把当前请求的 Authorization 头传给下游服务；
 * 没有请求时（回调、后台线程）不加
 */
public class TokenFeignInterceptor implements RequestInterceptor {

    @Override
    public void apply(RequestTemplate template) {
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        // The attributes are bound only to the servlet thread handling the current request, so a
        // Feign call made from any other thread also arrives here with null.
        if (attributes == null) {
            return;
        }
        HttpServletRequest request = attributes.getRequest();
        String authorization = request.getHeader(HttpHeaders.AUTHORIZATION);
        if (authorization != null) {
            template.header(HttpHeaders.AUTHORIZATION, authorization);
        }
    }
}
