/*
 * Scans for a measurement device through the analysis library's BLEController and logs the
 * finger-stick glucose readings it reports. The activity serves as the controller's
 * ExchangeInterface listener, so the controller is created in initView before the connect button
 * can start a scan. Only onGluChanged acts on its data; the other measurement callbacks and the
 * state callback are empty, and getUserInfo returns null.
 */
package com.midelin.healthcontrol.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ft.analysis.obj.BloodfatData;
import com.ft.analysis.obj.BodyData;
import com.ft.analysis.obj.EcgData;
import com.ft.analysis.obj.GluData;
import com.ft.analysis.obj.NibpData;
import com.ft.analysis.obj.Spo2Data;
import com.ft.analysis.obj.TempData;
import com.ft.analysis.obj.UrineData;
import com.ft.analysis.obj.UserInfo;
import com.ft.analysis.scan.BLEController;
import com.ft.analysis.scan.ExchangeInterface;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;

import java.util.ArrayList;

public class BloodSugerTestActivity extends BaseActivity implements ExchangeInterface {

    @BindView(R.id.btn_connect)
    Button btnConnect;

    /**
     * Receives this activity both as context and as the listener for its callbacks.
     */
    private BLEController controller;

    @Override
    protected void initView() {
        controller = new BLEController(this, this, 17);
        btnConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a scan; results arrive through the interface callbacks below.
                controller.startScan();
            }
        });
    }

    @Override
    public void onEcgWaveChanged(ArrayList<Integer> arrayList, int i, int i1, int i2) {

    }

    @Override
    public void onEcgChanged(EcgData ecgData) {

    }

    @Override
    public void onBodyChanged(BodyData bodyData) {

    }

    @Override
    public void onGluChanged(GluData gluData) {
        // Logs the glucose value, system time and device id at error level under TAG.
        Log.e(TAG, "指尖血：" + gluData.getGlu() + "--时间：" + gluData.getSystemTime() + "---设备id：" + gluData.getDeviceId());
    }

    @Override
    public void onSpo2Changed(Spo2Data spo2Data) {

    }

    @Override
    public void onTempChanged(TempData tempData) {

    }

    @Override
    public void onNibpChanged(NibpData nibpData) {

    }

    @Override
    public void onUrineChanged(UrineData urineData) {

    }

    @Override
    public void onBFChanged(BloodfatData bloodfatData) {

    }

    @Override
    public void onStateResponed(int i) {

    }

    @Override
    public UserInfo getUserInfo() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields here, after the base class onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blood_suger;
    }

}
