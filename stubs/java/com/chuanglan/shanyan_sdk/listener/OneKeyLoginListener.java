// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): result of a tap on the one-key login button.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
