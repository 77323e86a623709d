package com.midelin.healthcontrol.consultation.model;

public class PrescriptionModel {
}
