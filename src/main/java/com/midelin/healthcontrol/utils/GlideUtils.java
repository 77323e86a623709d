/*
 * Loads images into ImageViews with Glide, either plain, cropped to a circle, or with rounded
 * corners. Every public entry passes through canLoad first. A null argument, or an Activity that
 * is finishing or destroyed, therefore gives a silent no-op instead of a Glide call. url is any
 * model Glide accepts and is passed through untouched.
 */
package com.midelin.healthcontrol.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * description ： Glide 加载图片
 */
public class GlideUtils {

    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        // Only Activity contexts are checked for lifecycle state; any other Context, such as the
        // application, is always allowed.
        if (context instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    public static void showImg(Context context, ImageView imageView, Object url) {
        if (canLoad(context, imageView)) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    // 圆形头像
    public static void showHeadImg(Context context, ImageView imageView, Object url) {
        if (canLoad(context, imageView)) {
            Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
        }
    }

    // 群头像 (圆形)
    public static void showGroupImg(Context context, ImageView imageView, Object url) {
        // Delegates so that group and single avatars share the same circular crop.
        showHeadImg(context, imageView, url);
    }

    // 圆角图片, radius 单位 dp
    public static void showRadiusImg(Context context, ImageView imageView, Object url, int radius) {
        if (canLoad(context, imageView)) {
            // The dp radius is converted to pixels and raised to at least 1, because
            // RoundedCorners requires a positive radius; 0 dp therefore still gives 1 px.
            int px = Math.max(1, DeviceUtils.dip2px(context, radius));
            Glide.with(context).load(url)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(px)))
                    .into(imageView);
        }
    }
}
