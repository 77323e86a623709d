/*
 * Wraps one NotificationCompat.Builder so a single notification can be posted, shown for a
 * foreground Service, and later retitled. The nested Builder creates the channel, collects the
 * settings and hands its NotificationCompat.Builder to the outer object, which builds the first
 * Notification at once. The outer object keeps both the builder and the last built Notification,
 * so updateNotification can change only the title and text and rebuild. Callers should pass the
 * same id to startForeground, notify and updateNotification so the system replaces one entry
 * instead of adding a second.
 */
package com.midelin.healthcontrol.home_service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * 首页血糖服务的常驻通知（Android 8.0 起带通知渠道）
 */
public class HomeNotificationApiCompat {
    private final NotificationManager manager;
    private final NotificationCompat.Builder builder;
    /**
     * Not final because updateNotification replaces it; startForeground and notify always post
     * whichever Notification was built last.
     */
    private Notification notification;

    private HomeNotificationApiCompat(Builder b) {
        manager = b.manager;
        builder = b.builder;
        // Built once here, so later changes to the shared builder only take effect after
        // updateNotification rebuilds.
        notification = builder.build();
    }

    public void startForeground(Service service, int id) {
        service.startForeground(id, notification);
    }

    public void notify(int id) {
        manager.notify(id, notification);
    }

    /**
     * Keeps the icon, channel, intent and flags from construction and changes only the title and
     * text; with setOnlyAlertOnce(true) the repost under the same id updates without alerting
     * again.
     */
    public void updateNotification(int id, String title, String text) {
        builder.setContentTitle(title).setContentText(text);
        notification = builder.build();
        manager.notify(id, notification);
    }

    public static class Builder {
        private final NotificationManager manager;
        private final NotificationCompat.Builder builder;

        public Builder(Context context, NotificationManager manager, String channelId, String channelName, int smallIcon) {
            this.manager = manager;
            // Notification channels exist only from API 26; on older releases the channelId given
            // to NotificationCompat.Builder is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId, channelName,
                        NotificationManager.IMPORTANCE_LOW);
                manager.createNotificationChannel(channel);
            }
            builder = new NotificationCompat.Builder(context, channelId).setSmallIcon(smallIcon);
        }

        public Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Builder setContentTitle(String title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(String text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setTicker(String ticker) {
            builder.setTicker(ticker);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public Builder setPriority(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            builder.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        /**
         * Each call wraps the same NotificationCompat.Builder, so two wrappers made from one
         * Builder change each other's title and text.
         */
        public HomeNotificationApiCompat builder() {
            return new HomeNotificationApiCompat(this);
        }
    }
}
