package com.midelin.healthcontrol.activity.medicate.model;

public class MedicinalNetWorkModel {
}
