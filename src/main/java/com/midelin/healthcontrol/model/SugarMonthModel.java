package com.midelin.healthcontrol.model;

public class SugarMonthModel {
}
