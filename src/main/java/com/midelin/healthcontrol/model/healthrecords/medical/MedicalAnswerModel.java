package com.midelin.healthcontrol.model.healthrecords.medical;

public class MedicalAnswerModel {
}
