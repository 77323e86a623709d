/*
 * Generic response envelope with T as the payload type. Java serialization succeeds only when the
 * runtime data object is serializable too.
 */
package com.midelin.healthcontrol.model;

import java.io.Serializable;

public class BaseDataModel<T> implements Serializable {

    public int error_code;
    public String error_msg;
    public T data;
    public int code;
}
