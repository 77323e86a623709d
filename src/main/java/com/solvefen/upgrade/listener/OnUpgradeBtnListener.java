package com.solvefen.upgrade.listener;

public interface OnUpgradeBtnListener {

    void onUpgradeBtnClick();
}
