/*
 * Sends a signed request to the configured base URI plus a path and converts the verified response
 * data into the caller's class.
 */
package com.ruoyi.inboyu.iot.internal;

import com.alibaba.fastjson2.JSON;
import com.ruoyi.inboyu.iot.IotConfig;
import com.ruoyi.inboyu.iot.comm.ServiceClient;
import com.ruoyi.inboyu.iot.model.request.BaseRequest;
import com.ruoyi.inboyu.iot.model.response.BaseResponse;

public class SendOperation extends Operation {

    private final String url;

    public SendOperation(IotConfig iotConfig, ServiceClient client) {
        super(iotConfig, client);
        this.url = iotConfig.getUri();
    }

    public <T> T send(Object jsonData, String path, Class<T> classz) {
        BaseRequest baseRequest = createBaseRequest(jsonData);
        // The path is appended with no separator, so it must begin with whatever the base URI
        // lacks, such as a slash.
        String completeUrl = url + path;
        BaseResponse baseResponse = doOperation(baseRequest, completeUrl);
        checkSign(baseResponse);
        return JSON.to(classz, baseResponse.getData());
    }


}
