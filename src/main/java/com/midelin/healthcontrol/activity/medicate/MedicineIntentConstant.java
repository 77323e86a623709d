/*
 * Holds the string keys and integer codes for passing medication data through intents, including a
 * result code, two selection-type codes and four drug-source codes.
 */
package com.midelin.healthcontrol.activity.medicate;

public class MedicineIntentConstant {
    /**
     * Written in hex; its decimal value is 66.
     */
    public static final int RESULT_CODE = 0x42;
    public static final String MEDICATION_CONTENT_KEY = "medicationContentKey";
    public static final String SELECT_MEDICATION_CONTENT_KEY = "selectMedicationContentKey";
    public static final String TYPE_MEDICATION_KEY = "typeKey";


    public static final String MEDICATION_ID_KEY = "medicationIdKey";
    public static final String MEDICATION_BEAN = "medicationBean";
    /**
     * 用药勾选的服药方式
     */
    public static final int TYPE_MEDICATION_METHOD = 0x0B;
    /**
     * 用药勾选的服药频率
     */
    public static final int TYPE_MEDICATION_FREQUENCY = 0x16;

    /**
     * 用药来源：1 手工录入，2 药品建议，3 名师带教，4 门诊诊断
     */
    public static final int USER_DRUG_SOURCE_MANUAL = 1;
    public static final int USER_DRUG_SOURCE_DRUG_SUGGEST = 2;
    public static final int USER_DRUG_SOURCE_MASTER_DOCTOR = 3;
    public static final int USER_DRUG_SOURCE_DISEASE = 4;

}
