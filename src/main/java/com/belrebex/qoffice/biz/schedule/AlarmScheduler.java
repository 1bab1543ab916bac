/*
 * Sets one repeating daily alarm from the saved time, and its receiver posts the reminder
 * notification when the alarm fires. scheduleDailyNotify must be called again after the saved time
 * changes, since the alarm keeps its old time until then. The on/off switch is read only when the
 * alarm fires.
 */
package com.belrebex.qoffice.biz.schedule;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.ysx.R;

import java.util.Calendar;

/**
 * The daily schedule reminder. Every day at the time chosen in the message settings
 * ("scheduleNotifyTime", HH:mm) an alarm posts a notification that opens the agenda, as long
 * as the reminder ("scheduleNotifySwitch") is still on.
 */
public class AlarmScheduler {
    private static final AlarmScheduler INSTANCE = new AlarmScheduler();

    public static AlarmScheduler getInstance() {
        return INSTANCE;
    }

    /** Sets (or moves) the daily alarm to the chosen time. */
    public void scheduleDailyNotify(Context context) {
        String time = SharedPrefs.getInstance().getString("scheduleNotifyTime");
        // No saved time, or one without a colon, returns without touching any alarm already set.
        String[] parts = (time == null || !time.contains(":")) ? null : time.split(":");
        if (parts == null) {
            return;
        }
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0].trim()));
        next.set(Calendar.MINUTE, Integer.parseInt(parts[1].trim()));
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // A time already past today moves to tomorrow; e.g. at 09:00 a setting of 08:30 first
        // fires at 08:30 tomorrow.
        if (next.getTimeInMillis() <= System.currentTimeMillis()) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The same request code and target each time give a matching PendingIntent, so
        // setRepeating replaces the earlier alarm instead of adding a second one.
        PendingIntent alarm = PendingIntent.getBroadcast(context, 0, new Intent(context, Receiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.setRepeating(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarm);
    }

    /** Posts the reminder when the alarm goes off. */
    public static class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Read when the alarm fires, so switching the reminder off silences it without
            // cancelling the alarm.
            if (!SharedPrefs.getInstance().getBoolean("scheduleNotifySwitch")) {
                return;
            }
            // NEW_TASK is needed because the start comes from a receiver; CLEAR_TOP removes any
            // activities above an existing MainActivity.
            Intent open = new Intent(context, MainActivity.class).putExtra("workbench", 0)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // "chat" is the channel id; the notification id is fixed, so a reminder still on
            // screen is replaced by the next one.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "chat")
                    .setSmallIcon(R.mipmap.logo)
                    .setContentTitle(context.getString(R.string.schedule_remind))
                    .setContentText(context.getString(R.string.setting_schedule_notify_time))
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT));
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .notify(R.string.schedule_remind, builder.build());
        }
    }
}
