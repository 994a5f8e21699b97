/*
 * Holds one pooled Apache HttpClient built from a ClientConfig and uses it to POST JSON strings
 * and parse the replies into BaseResponse. The pool size and timeouts are fixed at construction;
 * sendPostRequest can then be called repeatedly until shutdown closes the client. Every failure
 * surfaces as an IotException.
 */
package com.ruoyi.inboyu.iot.comm;

import com.alibaba.fastjson.JSON;
import com.ruoyi.inboyu.iot.ClientConfig;
import com.ruoyi.inboyu.iot.IotException;
import com.ruoyi.inboyu.iot.model.response.BaseResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.apache.hc.client5.http.classic.methods.HttpPost;
import org.apache.hc.client5.http.config.RequestConfig;
import org.apache.hc.client5.http.impl.classic.CloseableHttpClient;
import org.apache.hc.client5.http.impl.classic.CloseableHttpResponse;
import org.apache.hc.client5.http.impl.classic.HttpClients;
import org.apache.hc.client5.http.impl.io.PoolingHttpClientConnectionManager;
import org.apache.hc.client5.http.impl.io.PoolingHttpClientConnectionManagerBuilder;
import org.apache.hc.core5.http.io.entity.EntityUtils;
import org.apache.hc.core5.http.io.entity.StringEntity;
import org.apache.hc.core5.util.Timeout;

public class ServiceClient {

    private CloseableHttpClient httpClient;
    private ClientConfig clientConfig;

    public ServiceClient(ClientConfig clientConfig) {
        this.clientConfig = clientConfig;
        this.httpClient = this.createHttpClient();
    }

    private CloseableHttpClient createHttpClient() {
        // The same maxConnections value caps both the per-route and the total pool, so a single
        // host may use the whole pool; with a value of 20, up to 20 concurrent requests can go to
        // one uri.
        PoolingHttpClientConnectionManager manager = PoolingHttpClientConnectionManagerBuilder.create()
                .setMaxConnPerRoute(clientConfig.getMaxConnections())
                .setMaxConnTotal(clientConfig.getMaxConnections())
                .build();
        // Each timeout setting is read as seconds: a connectionTimeout of 5 becomes a five-second
        // connect timeout.
        RequestConfig config = RequestConfig.custom()
                .setConnectTimeout(Timeout.of(this.clientConfig.getConnectionTimeout(), TimeUnit.SECONDS))
                .setConnectionRequestTimeout(Timeout.of(this.clientConfig.getConnectionRequestTimeout(), TimeUnit.SECONDS))
                .setResponseTimeout(Timeout.of(clientConfig.getResponseTimeout(), TimeUnit.SECONDS)).build();
        return HttpClients.custom()
                .setConnectionManager(manager)
                .setUserAgent(this.clientConfig.getUserAgent())
                .setDefaultRequestConfig(config)
                .build();
    }

    public BaseResponse sendPostRequest(String uri, String requestMsg) {
        BaseResponse result = null;

        HttpPost httpPost = new HttpPost(uri);
        StringEntity entity = new StringEntity(requestMsg, StandardCharsets.UTF_8);
        httpPost.setHeader("Content-Type", "application/json");
        httpPost.setEntity(entity);

        CloseableHttpResponse response = null;

        try {
            response = this.httpClient.execute(httpPost);
            if (null == response) {
                throw new IotException("请求失败，响应为空");
            } else if (200 != response.getCode()) {
                throw new IotException("请求失败,response:" + response.toString());
            } else {
                String jsonStr = EntityUtils.toString(response.getEntity());
                result = JSON.parseObject(jsonStr, BaseResponse.class);
            }

        } catch (Exception e) {
            // IotExceptions pass through unchanged; anything else, such as an IOException or a
            // JSON parse error, is wrapped with the original as its cause.
            throw e instanceof IotException ? (IotException) e : new IotException("请求失败", e);
        } finally {
            if (null != response) {
                try {
                    response.close();
                } catch (IOException e) {
                    // Thrown from finally, this replaces any exception already thrown from the try
                    // block.
                    throw new IotException("关闭response异常", e);
                }
            }

        }

        return result;
    }

    public void shutdown() {
        try {
            // After this every sendPostRequest on the instance fails with an IotException.
            this.httpClient.close();
        } catch (IOException e) {
            throw new IotException("httpclient关闭异常", e);
        }
    }


}
