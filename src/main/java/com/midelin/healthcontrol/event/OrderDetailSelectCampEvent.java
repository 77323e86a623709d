/*
 * Has only an empty constructor and no fields, so its type is the whole message.
 */
package com.midelin.healthcontrol.event;

/**
 * 选择线下营养套餐
 * */
public class OrderDetailSelectCampEvent {

    public OrderDetailSelectCampEvent() {
    }
}
