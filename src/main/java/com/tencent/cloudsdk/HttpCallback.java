package com.tencent.cloudsdk;

import org.apache.http.HttpResponse;

/**
 * Receives either a raw HttpResponse or an integer error code, each paired with the call's
 * ResultHandler.
 */
public interface HttpCallback {

    /**
     * 返回HTTP结果。
     * @param response HTTP的返回信息。
     * @param handler 调用对应的Handler。
     */
    public void onResponse(HttpResponse response, ResultHandler handler);

    /**
     * 返回HTTP错误。
     * @param error 错误码。
     * @param handler 调用对应的Handler。
     */
    public void onFailure(int error, ResultHandler handler);
}
