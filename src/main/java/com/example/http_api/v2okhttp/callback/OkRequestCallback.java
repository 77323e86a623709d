package com.example.http_api.v2okhttp.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Subclass with a concrete type argument; the response body is parsed into it.
 */
public abstract class OkRequestCallback<T> {

    public abstract void onResponse(T model);

    public abstract void onError(Exception e);

    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
