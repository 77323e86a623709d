package com.solvefen.upgrade.listener;

import com.solvefen.upgrade.utils.base.UpgradeException;

public interface OnInstallListener {

    void onInstallValidate();

    void onInstallStart();

    void onInstallCancel();

    void onInstallError(UpgradeException exception);

    void onInstallComplete();
}
