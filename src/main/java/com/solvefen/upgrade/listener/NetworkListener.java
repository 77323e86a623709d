/*
 * init registers, once, a connectivity-broadcast receiver on the application context; each
 * broadcast reads the current NetType and hands it to post, which calls by reflection each public
 * method of every registered observer that bears NetWorkUtil and takes one NetType parameter, when
 * its filter is AUTO or equals that type.
 */
package com.solvefen.upgrade.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.solvefen.upgrade.utils.NetType;
import com.solvefen.upgrade.utils.NetWorkUtil;
import com.solvefen.upgrade.utils.NetworkUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Watches the connectivity and calls the {@link NetWorkUtil} methods of the registered observers. */
public class NetworkListener {

    private static final NetworkListener INSTANCE = new NetworkListener();

    private final List<Object> observers = new ArrayList<>();
    private Context context;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            post(NetworkUtils.getNetType(context));
        }
    };

    public static NetworkListener getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("deprecation")
    public void init(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
            this.context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void registerObserver(Object observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unRegisterObserver(Object observer) {
        observers.remove(observer);
    }

    private void post(NetType netType) {
        // Iterates a copy, so observers may register or unregister from inside a called method.
        for (Object observer : new ArrayList<>(observers)) {
            for (Method method : observer.getClass().getMethods()) {
                NetWorkUtil annotation = method.getAnnotation(NetWorkUtil.class);
                if (annotation == null || method.getParameterTypes().length != 1
                        || method.getParameterTypes()[0] != NetType.class) {
                    continue;
                }
                // Example: a method filtered to WIFI runs on a change to WIFI but not to MOBILE or
                // NONE; an AUTO method runs on every broadcast.
                if (annotation.netType() == NetType.AUTO || annotation.netType() == netType) {
                    try {
                        method.invoke(observer, netType);
                    } catch (Exception e) {
                        // A failing observer method is logged and the remaining methods and
                        // observers still run.
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
