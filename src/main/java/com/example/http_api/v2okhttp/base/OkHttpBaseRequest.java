/*
 * Carries the parameter map HttpImpl sends and a tag it falls back to when bind() was not called.
 */
package com.example.http_api.v2okhttp.base;

import java.util.Map;

public class OkHttpBaseRequest<T> {

    public Map<String, ?> requestParams;
    public Object tag;

    public OkHttpBaseRequest() {
    }

    public OkHttpBaseRequest(Map<String, ?> requestParams) {
        this.requestParams = requestParams;
    }
}
