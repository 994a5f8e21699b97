/*
 * Unchecked exception used by the IoT client for configuration, request and shutdown failures, so
 * callers need not declare it.
 */
package com.ruoyi.inboyu.iot;

public class IotException extends RuntimeException {

    private static final long serialVersionUID = -5141179093947630540L;

    public IotException() {
    }

    public IotException(String errorMsg) {
        super(errorMsg);
    }

    public IotException(String errorMsg, Throwable cause) {
        super(errorMsg, cause);
    }

    @Override
    public String toString() {
        return super.toString();
    }

}
