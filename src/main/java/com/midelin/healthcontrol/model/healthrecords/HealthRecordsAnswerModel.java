package com.midelin.healthcontrol.model.healthrecords;

public class HealthRecordsAnswerModel {
}
