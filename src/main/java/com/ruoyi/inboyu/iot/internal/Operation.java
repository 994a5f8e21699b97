/*
 * Base for calls to the IoT service. Subclasses wrap their payload in a signed envelope that
 * carries the configured app key, a millisecond timestamp and a request id. They post it as JSON
 * through the shared ServiceClient and verify the reply with the configured response public key
 * before reading it.
 */
package com.ruoyi.inboyu.iot.internal;

import com.alibaba.fastjson.JSON;
import com.ruoyi.inboyu.iot.IotConfig;
import com.ruoyi.inboyu.iot.IotException;
import com.ruoyi.inboyu.iot.comm.ServiceClient;
import com.ruoyi.inboyu.iot.model.request.BaseRequest;
import com.ruoyi.inboyu.iot.model.response.BaseResponse;
import com.ruoyi.inboyu.iot.utils.SignUtils;
import com.ruoyi.inboyu.iot.utils.UUIDUtils;

/**
 * 操作基类
 **/
public abstract class Operation {

    protected ServiceClient client;
    protected IotConfig iotConfig;

    protected Operation(IotConfig iotConfig, ServiceClient client) {
        this.iotConfig = iotConfig;
        this.client = client;
    }

    protected BaseResponse doOperation(BaseRequest request, String path) {
        createBaseRequest(request);
        return client.sendPostRequest(path, JSON.toJSONString(request));
    }

    protected <T> BaseRequest<T> createBaseRequest(T data) {
        BaseRequest<T> request = new BaseRequest<>();
        // One timestamp feeds both the envelope and the signature, because the receiver rebuilds
        // the signed message from the envelope and the two must match.
        long timestamp = System.currentTimeMillis();
        request.setAppKey(iotConfig.getAppKey());
        request.setTimeStamp(timestamp); // 毫秒单位
        request.setRequestId(UUIDUtils.get());
        request.setData(data);
        // The signature covers the app key, the key-sorted JSON of data and the timestamp, but not
        // the request id.
        String sign = SignUtils.sign(iotConfig.getReqPriKey(), iotConfig.getAppKey(), data, timestamp);
        request.setSig(sign);
        return request;
    }

    /**
     * A failed check throws instead of returning, so callers only reach the response data after it
     * has been verified.
     */
    protected void checkSign(BaseResponse response) {
        boolean result = SignUtils.checkSign(iotConfig.getRespPubKey(), response);
        if (!result) {
            throw new IotException("签名校验失败");
        }
    }

}
