package com.midelin.healthcontrol.main.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DoctorTeamActivity_ViewBinding implements Unbinder {
    private DoctorTeamActivity target;

    @UiThread
    public DoctorTeamActivity_ViewBinding(DoctorTeamActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoctorTeamActivity_ViewBinding(DoctorTeamActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.backImgView = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backImgView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoctorTeamActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.backImgView = null;
    }
}
