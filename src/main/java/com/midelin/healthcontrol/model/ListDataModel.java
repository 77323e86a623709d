/*
 * Generic page wrapper; total and list are independent. An instance serializes only if the runtime
 * list and every element of type T are themselves Serializable.
 */
package com.midelin.healthcontrol.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分页列表数据：{"total":..,"list":[..]}
 */
public class ListDataModel<T> implements Serializable {
    private int total;
    private List<T> list;

    public int getTotal() {
        return total;
    }

    public List<T> getList() {
        return list;
    }
}
