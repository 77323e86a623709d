/*
 * Receives the download events UpgradeToolClient forwards from UpgradeService; a subclass must
 * implement all six, progress giving the total first, then the current amount.
 */
package com.solvefen.upgrade.listener;

import com.solvefen.upgrade.utils.base.UpgradeException;

public abstract class AbstractOnDownloadListener {

    public abstract void onDownloadStart();

    public abstract void onDownloadProgress(long total, long curr);

    public abstract void onDownloadPause();

    public abstract void onDownloadCancel();

    public abstract void onDownloadError(UpgradeException exception);

    public abstract void onDownloadComplete();
}
