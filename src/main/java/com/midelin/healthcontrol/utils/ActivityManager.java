/*
 * Tracks live activities in a stack ordered by most recent creation or resume, fed by lifecycle
 * callbacks. Created and resumed activities are removed and then re-added, so each appears at most
 * once and the latest is on top. Destroyed activities are removed, and currentActivity returns the
 * top entry, or null when the stack is empty.
 */
package com.midelin.healthcontrol.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * description ： Activity 栈管理, 由 MyApplication 注册到生命周期回调
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {

    /**
     * The single shared instance; this exact object must be the one registered for callbacks, or
     * the stack stays empty.
     */
    private static final ActivityManager INSTANCE = new ActivityManager();

    /**
     * java.util.Stack extends Vector, so lastElement reads the top and remove works by equality
     * anywhere in the stack.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    public static ActivityManager getAppInstance() {
        return INSTANCE;
    }

    // 当前 (栈顶) Activity
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Removing first prevents a duplicate entry if the same instance is reported again.
        activityStack.remove(activity);
        activityStack.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // 回到前台的页面移到栈顶
        activityStack.remove(activity);
        activityStack.add(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removing on destroy keeps finished activities out of the stack; an activity that was
        // never added is simply not found.
        activityStack.remove(activity);
    }
}
