/*
 * Clears local login state on two paths: token expiry and user-initiated logout. Both run
 * commonMethod to clear IM data and cached preferences and to stop HomeConnectionService. User
 * logout also posts clear-data and finish-main events and logs out of the IM SDK, dismissing the
 * logout dialog whichever way that logout ends.
 */
package com.midelin.healthcontrol.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.ClearSaveDataEvent;
import com.midelin.healthcontrol.event.FinishMainEvent;
import com.midelin.healthcontrol.home_service.HomeConnectionService;
import com.midelin.healthcontrol.im.KoibImManager;
import com.midelin.healthcontrol.view.dialog.LogoutDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;

import org.greenrobot.eventbus.EventBus;

/**
 * 退出
 */
public class LogoutManager {
    /**
     * token 过期 退出
     */
    public static void tokenOverTime(Context _context) {
        // Token expiry runs only the shared cleanup: no events are posted and no IM logout is
        // made.
        commonMethod(_context);
    }

    /**
     * 退出登录
     */

    public static LogoutDialog mLogoutDialog;

    public static void logoutSuccess(Activity _context, LogoutDialog _dialog) {
        mLogoutDialog = _dialog;
        commonMethod(_context);
        // Events are posted after local state has already been cleared.
        EventBus.getDefault().post(new ClearSaveDataEvent());//用来清除设备数据
        EventBus.getDefault().post(new FinishMainEvent());
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Success and error do the same work, so a failed IM logout still closes the
                // dialog and uninitialises TUIKit.
                if (mLogoutDialog != null) {
                    mLogoutDialog.dismiss();
                    mLogoutDialog=null;
                }

                TUIKitImpl.unInit();
            }

            @Override
            public void onError(int code, String desc) {
                if (mLogoutDialog != null) {
                    mLogoutDialog.dismiss();
                    mLogoutDialog=null;
                }

                TUIKitImpl.unInit();
            }
        });
    }

    /**
     * Shared cleanup: clears the IM manager's data and cached preference values, then stops
     * HomeConnectionService with an explicit intent.
     */
    private static void commonMethod(Context myContext) {
        KoibImManager.getInstance().clearData(); // 清除IM
        BizSharedPreferencesUtils.clearCacheVariable();
        Intent intentService = new Intent(myContext,  HomeConnectionService.class);
        myContext.stopService(intentService);

    }


}
