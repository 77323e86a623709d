package com.solvefen.upgrade.listener;

public interface OnConnectListener {

    void onConnected();

    void onDisconnected();
}
