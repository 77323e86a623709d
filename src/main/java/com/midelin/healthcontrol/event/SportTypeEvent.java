/*
 * Carries a sport's name, strength and id, all strings, taken by the constructor in that order.
 */
package com.midelin.healthcontrol.event;

/**
 * 选择运动类型
 * */
public class SportTypeEvent {
    public String sport_name,sport_strength,id;

    public SportTypeEvent(String sport_name, String sport_strength, String id) {
        this.sport_name = sport_name;
        this.sport_strength = sport_strength;
        this.id = id;
    }
}
