package com.midelin.healthcontrol.model.order;

public class OrderListNetModel {
}
