/*
 * Builds and posts app notifications. buildNotification and buildNotificationWithSound assemble a
 * NotificationCompat notification whose icon, sound and vibration come from resources and
 * SharedPrefs. showNotification and showNotificationWithCount first cancel the notification with a
 * fixed id, then post only when the NewMsgAlert preference (default true) is on. The count variant
 * updates the badge count whether or not alerts are on.
 */
package com.belrebex.base.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.belrebex.base.R;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.ClipboardUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationHelper {

    public static NotificationManager getNotificationManager() {
        return (NotificationManager) AppContext.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void showNotificationWithCount(int id, Notification notification, int count) {
        getNotificationManager().cancel(2147483641);
        boolean alert = SharedPrefs.getInstance().getBooleanOrDefault("NewMsgAlert", true);
        //小米
        if (ClipboardUtils.checkManufacturer("xiaomi") && notification != null) {
            try {
                Field field = notification.getClass().getDeclaredField("extraNotification");
                Object extraNotification = field.get(notification);
                Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
                method.invoke(extraNotification, count);
            } catch (Throwable ignored) {

            }
        } else {
            AppUtils.setBadgeCount(count);
        }

        if (alert) {
            getNotificationManager().notify(id, notification);
        }
    }

    public static void showNotification(int id, Notification notification) {
        getNotificationManager().cancel(2147483641);
        boolean alert = SharedPrefs.getInstance().getBooleanOrDefault("NewMsgAlert", true);

        if (alert) {
            getNotificationManager().notify(id, notification);
        }
    }

    public static Notification buildNotification(PendingIntent pendingIntent, String channelId, int smallIcon,
                                                 Bitmap mBitmapPortrait, String name, String title, String summary,
                                                 boolean playSound) {
        return buildNotificationWithSound(pendingIntent, channelId, smallIcon, mBitmapPortrait, name, title, summary, playSound, false);
    }

    public static Notification buildNotificationWithSound(PendingIntent pendingIntent, String channelId, int smallIcon,
                                                          Bitmap mBitmapPortrait, String name, String title, String summary,
                                                          boolean playSound, boolean volSound) {

        // With no portrait, the smallIcon resource becomes the large icon. It must be a
        // BitmapDrawable because the cast comes before the null check, and R.mipmap.logo is used
        // when getDrawable returns null.
        if (mBitmapPortrait == null) {
            BitmapDrawable bd = ((BitmapDrawable) AppContext.getApplication().getResources().getDrawable(smallIcon));
            if (bd != null)
                mBitmapPortrait = bd.getBitmap();
            else
                mBitmapPortrait = ((BitmapDrawable) AppContext.getApplication().getResources().getDrawable(R.mipmap.logo)).getBitmap();
        }
        // The channelId goes to the builder. Priority is first set to default and later raised to
        // max, and the later call wins.
        NotificationCompat.Builder builder;
        builder = new NotificationCompat.Builder(AppContext.getApplication(), channelId);
        //设置一系列屌属性
        builder.setLargeIcon(mBitmapPortrait).setContentTitle(title).setContentText(summary).setPriority(Notification.PRIORITY_DEFAULT);

        // API 21 through 23 use the mipush_small_notification drawable as the small icon, and
        // every other level uses the logo; the smallIcon argument plays no part here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            builder.setSmallIcon(R.drawable.mipush_small_notification);
        } else {
            builder.setSmallIcon(R.mipmap.logo);
        }
        //设置通知在状态拦滚动显示的文字内容
        builder.setTicker(name);
        //设置最大的优先级，处于最上面
        builder.setPriority(Notification.PRIORITY_MAX);

        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }

        //设置从通知栏自动清除。
        builder.setAutoCancel(true).setLights(Color.GREEN, 5000, 5000);

        // Lights blink green with 5000 ms on and 5000 ms off. Sound and vibration apply only with
        // playSound, and a stored value of 0 for NewMsgCustomSound or NewMsgCustomVibrate selects
        // the built-in behaviour.
        if (playSound) {
            //判断是否是自定义铃声
            boolean defaultSound = (SharedPrefs.getInstance().getInt("NewMsgCustomSound") == 0);
            //判断是否是自定义震动
            boolean defaultVibrte = (SharedPrefs.getInstance().getInt("NewMsgCustomVibrate") == 0);
            int defaults = 0;
            if (defaultSound) {
                if (volSound) {
                    final String pkg = AppContext.getApplication().getPackageName();
                    builder.setSound(Uri.parse("android.resource://" + pkg + "/" + R.raw.especially));
                } else {
                    final String pkg = AppContext.getApplication().getPackageName();
                    builder.setSound(Uri.parse("android.resource://" + pkg + "/" + R.raw.umeng_push_notification_default_sound));
                }
            }
            if (defaultVibrte) {
                defaults = defaults | Notification.DEFAULT_VIBRATE;
            }

            // Vibration is the only flag ever added to defaults, so setDefaults runs only when
            // vibration is on, and sound stays set by URI.
            if (defaults != 0) {
                builder.setDefaults(defaults);
            }
        }

        return builder.build();
    }
}
