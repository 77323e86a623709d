// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): look of the auth page, which never opens here.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

public class ShanYanUIConfig {

    private ShanYanUIConfig() {
    }

    /** Accepts every setting the callers make; none has an effect, as the auth page is never shown. */
    public static class Builder {
        public Builder setActivityTranslateAnim(String enterAnim, String exitAnim) { return this; }
        public Builder setNavColor(int color) { return this; }
        public Builder setNavText(String text) { return this; }
        public Builder setNavReturnBtnWidth(int width) { return this; }
        public Builder setNavReturnBtnHeight(int height) { return this; }
        public Builder setNavReturnImgPath(Drawable drawable) { return this; }
        public Builder setAuthNavHidden(boolean hidden) { return this; }
        public Builder setAuthBGImgPath(Drawable drawable) { return this; }
        public Builder setDialogDimAmount(float amount) { return this; }
        public Builder setFullScreen(boolean fullScreen) { return this; }
        public Builder setStatusBarColor(int color) { return this; }
        public Builder setLightColor(boolean light) { return this; }
        public Builder setStatusBarHidden(boolean hidden) { return this; }
        public Builder setLogoHidden(boolean hidden) { return this; }
        public Builder setLogoImgPath(Drawable drawable) { return this; }
        public Builder setLogoWidth(int width) { return this; }
        public Builder setLogoHeight(int height) { return this; }
        public Builder setLogoOffsetY(int offsetY) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumberSize(int size) { return this; }
        public Builder setNumFieldOffsetY(int offsetY) { return this; }
        public Builder setNumberBold(boolean bold) { return this; }
        public Builder setLogBtnText(String text) { return this; }
        public Builder setLogBtnTextColor(int color) { return this; }
        public Builder setLogBtnImgPath(Drawable drawable) { return this; }
        public Builder setLogBtnTextSize(int size) { return this; }
        public Builder setLogBtnHeight(int height) { return this; }
        public Builder setLogBtnWidth(int width) { return this; }
        public Builder setLogBtnOffsetY(int offsetY) { return this; }
        public Builder setSloganHidden(boolean hidden) { return this; }
        public Builder setSloganTextColor(int color) { return this; }
        public Builder setSloganTextSize(int size) { return this; }
        public Builder setSloganOffsetY(int offsetY) { return this; }
        public Builder setShanYanSloganTextColor(int color) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return this; }
        public Builder setPrivacyText(String before, String between12, String between23, String between34, String after) { return this; }
        public Builder setPrivacyOffsetBottomY(int offsetY) { return this; }
        public Builder setPrivacyOffsetX(int offsetX) { return this; }
        public Builder setPrivacyState(boolean checked) { return this; }
        public Builder setPrivacySmhHidden(boolean hidden) { return this; }
        public Builder setPrivacyTextSize(int size) { return this; }
        public Builder setPrivacyCustomToastText(String text) { return this; }
        public Builder setPrivacyWidth(int width) { return this; }
        public Builder setPrivacyFullScreen(boolean fullScreen) { return this; }
        public Builder setPrivacyOffsetGravityLeft(boolean left) { return this; }
        public Builder setCheckBoxHidden(boolean hidden) { return this; }
        public Builder setCheckedImgPath(Drawable drawable) { return this; }
        public Builder setUncheckedImgPath(Drawable drawable) { return this; }
        public Builder setCheckBoxWH(int width, int height) { return this; }
        public Builder setCheckBoxMargin(int left, int top, int right, int bottom) { return this; }
        public Builder setLoadingView(View view) { return this; }
        public Builder setRelativeCustomView(View view, boolean finish, int left, int top, int right, int bottom,
                                             ShanYanCustomInterface listener) { return this; }
        public Builder addCustomView(View view, boolean finish, boolean landscape, ShanYanCustomInterface listener) { return this; }

        /**
         * The config returned here holds none of the values given to the builder, unlike the
         * SDK's, which carries them to the auth page it draws.
         */
        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
