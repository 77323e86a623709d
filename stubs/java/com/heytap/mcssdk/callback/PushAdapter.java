// Stand-in for OPPO push (com.heytap.mcssdk): callbacks of the push service, all empty by default.
package com.heytap.mcssdk.callback;

public class PushAdapter {

    public void onRegister(int responseCode, String registerID) {
    }
}
