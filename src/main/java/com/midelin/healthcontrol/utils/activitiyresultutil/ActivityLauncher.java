/*
 * Delivers activity results to per-call callbacks. Each launcher attaches, or reuses, a headless
 * RouterFragment on the activity. That fragment assigns a request code to every launch, keeps the
 * callback under it and hands the result back when onActivityResult arrives.
 */
package com.midelin.healthcontrol.utils.activitiyresultutil;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * description ： 以回调方式接收 startActivityForResult 的结果 (借助一个无界面的 Fragment)
 */
public class ActivityLauncher {

    private static final String TAG = "ActivityLauncher";

    private final RouterFragment routerFragment;

    private ActivityLauncher(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // Looking up by tag means repeated init calls on the same activity share one fragment and
        // its pending callbacks.
        RouterFragment fragment = (RouterFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RouterFragment();
            // The synchronous commit attaches the fragment at once, so startActivityForResult can
            // run right after init.
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        routerFragment = fragment;
    }

    public static ActivityLauncher init(FragmentActivity activity) {
        return new ActivityLauncher(activity);
    }

    public void startActivityForResult(Intent intent, Callback callback) {
        routerFragment.startActivityForResult(intent, callback);
    }

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    public static class RouterFragment extends Fragment {

        private final SparseArray<Callback> callbacks = new SparseArray<>();
        private int nextRequestCode = 1;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retaining the instance keeps the callback map across configuration changes such as
            // rotation.
            setRetainInstance(true);
        }

        void startActivityForResult(Intent intent, Callback callback) {
            // Fragment request codes must fit in 16 bits; after 65535 launches the counter gives
            // 65536 & 0xffff = 0.
            int requestCode = nextRequestCode++ & 0xffff;
            callbacks.put(requestCode, callback);
            startActivityForResult(intent, requestCode);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            Callback callback = callbacks.get(requestCode);
            // Removing the entry makes each callback run at most once; results with no entry are
            // ignored.
            callbacks.remove(requestCode);
            if (callback != null) {
                callback.onActivityResult(resultCode, data);
            }
        }
    }
}
