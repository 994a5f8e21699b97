/*
 * Builds an IoT client from an IotConfig and a ClientConfig and sends requests through it. Callers
 * start with create, may replace the connection settings on the Builder, then call build, which
 * validates both configs and wires one ServiceClient into a SendOperation. sendRequest delegates
 * to that operation, and shutdown closes the underlying HTTP client for good.
 */
package com.ruoyi.inboyu.iot;

import com.ruoyi.inboyu.iot.comm.ServiceClient;
import com.ruoyi.inboyu.iot.internal.SendOperation;

import org.apache.commons.lang3.StringUtils;

public class IotClient {
    /**
     * One shared instance: every Builder that never calls setClientConfig hands this same object
     * to its client.
     */
    private static final ClientConfig DEFAULT_CLIENT_CONFIG = new ClientConfig();

    private SendOperation sendOperation;
    private ServiceClient serviceClient;

    private IotConfig iotConfig;

    /**
     * Package-private, so from outside the package the only way in is create(...).build(); both
     * configs are checked before any HTTP client is created.
     */
    IotClient(IotConfig iotConfig, ClientConfig clientConfig) {
        checkIotConfig(iotConfig);
        checkClientConfig(clientConfig);
        this.iotConfig = iotConfig;
        this.serviceClient = new ServiceClient(clientConfig);
        this.initOperations();
    }

    private void initOperations() {
        this.sendOperation = new SendOperation(this.iotConfig, this.serviceClient);
    }

    private static void checkIotConfig(IotConfig config) {
        if (null == config) {
            throw new IotException("IotConfig不能为空");
        } else {
            // All four settings must be non-blank; a value made only of spaces counts as blank and
            // is rejected.
            if (StringUtils.isAnyBlank(config.getAppKey(), config.getUri(), config.getReqPriKey(), config.getRespPubKey())) {
                throw new IotException("appKey，uri，reqPriKey，respPubKey配置不能为空");
            }
        }
    }

    private static void checkClientConfig(ClientConfig config) {
        if (null == config) {
            throw new IotException("ClientConfig不能为空");
        }
    }

    public static Builder create(IotConfig iotConfig) {
        return new Builder(iotConfig);
    }

    public <T> T sendRequest(Object data, String path, Class<T> classz) {
        return this.sendOperation.send(data, path, classz);
    }

    public void shutdown() {
        try {
            this.serviceClient.shutdown();
        } catch (Exception e) {
            throw new IotException("serviceClient关闭异常", e);
        }
    }

    private void checkNull(Object o) {
        if (null == o) {
            throw new IotException("请求参数不能为空");
        }
    }

    public static class Builder {
        private ClientConfig clientConfig;
        private IotConfig iotConfig;

        Builder(IotConfig iotConfig) {
            this.iotConfig = iotConfig;
            this.clientConfig = IotClient.DEFAULT_CLIENT_CONFIG;
        }

        public Builder setClientConfig(ClientConfig clientConfig) {
            // Passing null is accepted here but makes build throw an IotException.
            this.clientConfig = clientConfig;
            return this;
        }

        public IotClient build() {
            return new IotClient(this.iotConfig, this.clientConfig);
        }

    }
}
