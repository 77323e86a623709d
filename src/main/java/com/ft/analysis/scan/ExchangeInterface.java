package com.ft.analysis.scan;

import com.ft.analysis.obj.BloodfatData;
import com.ft.analysis.obj.BodyData;
import com.ft.analysis.obj.EcgData;
import com.ft.analysis.obj.GluData;
import com.ft.analysis.obj.NibpData;
import com.ft.analysis.obj.Spo2Data;
import com.ft.analysis.obj.TempData;
import com.ft.analysis.obj.UrineData;
import com.ft.analysis.obj.UserInfo;

import java.util.ArrayList;

/** What BLEController/BluetoothSPP report to the screen while talking to a meter. */
public interface ExchangeInterface {

    void onEcgWaveChanged(ArrayList<Integer> waves, int measureMode, int hr, int ecgState);

    void onEcgChanged(EcgData ecgData);

    void onBodyChanged(BodyData bodyData);

    void onGluChanged(GluData gluData);

    void onSpo2Changed(Spo2Data spo2Data);

    void onTempChanged(TempData tempData);

    void onNibpChanged(NibpData nibpData);

    void onUrineChanged(UrineData urineData);

    void onBFChanged(BloodfatData bloodfatData);

    /** A state code of the link: 1 bluetooth off, 2 connect failed, 5 disconnected, 16 data complete, ... */
    void onStateResponed(int state);

    UserInfo getUserInfo();
}
