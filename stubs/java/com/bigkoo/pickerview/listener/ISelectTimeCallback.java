// Stand-in for PickerView (com.bigkoo.pickerview): told whenever a WheelTime wheel changes.
package com.bigkoo.pickerview.listener;

public interface ISelectTimeCallback {
    void onTimeSelectChanged();
}
