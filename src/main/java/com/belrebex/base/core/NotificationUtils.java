/*
 * Builds notifications that always play the default sound, then posts them and sets a launcher
 * badge count. Both helpers reach the system NotificationManager through getNotificationManager().
 * The caller builds a Notification first, which also makes sure its channel exists. It then passes
 * that Notification to showNotificationWithCount, which posts it and updates the badge.
 */
package com.belrebex.base.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.AppContext;

/**
 * Builds and posts the app's notifications (with the default sound) and keeps the launcher badge
 * at the unread count.
 */
public class NotificationUtils {

    /**
     * Looks the service up from the application context on every call instead of caching it, so
     * AppContext.getApplication() must already return a context.
     */
    public static NotificationManager getNotificationManager() {
        return (NotificationManager) AppContext.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * A notification on the channel (created on first use from Android 8), opening contentIntent
     * when tapped and removed then; light and vibration are added on request.
     */
    public static Notification buildNotificationWithSound(PendingIntent contentIntent, String channelId, int smallIcon,
            Bitmap largeIcon, String ticker, String title, String content, boolean light, boolean vibrate) {
        Context context = AppContext.getApplication();
        // The channel id is also used as its visible name. An existing channel is left untouched,
        // so a different importance set here never reaches a channel that was created earlier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && getNotificationManager().getNotificationChannel(channelId) == null) {
            getNotificationManager().createNotificationChannel(
                    new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH));
        }
        // Sound is always on, and each flag adds one more default. For example, light and vibrate
        // both true give DEFAULT_SOUND | DEFAULT_LIGHTS | DEFAULT_VIBRATE.
        int defaults = Notification.DEFAULT_SOUND;
        if (light) {
            defaults |= Notification.DEFAULT_LIGHTS;
        }
        if (vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setLargeIcon(largeIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setDefaults(defaults)
                .build();
    }

    /**
     * Posting with an id that is already shown replaces that notification. The badge is then set
     * to count whatever the notification says, so callers must pass the full unread total.
     */
    public static void showNotificationWithCount(int id, Notification notification, int count) {
        getNotificationManager().notify(id, notification);
        AppUtils.setBadgeCount(count);
    }
}
