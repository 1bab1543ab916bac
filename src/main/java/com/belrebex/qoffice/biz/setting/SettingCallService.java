/*
 * Runs as a foreground service with an ongoing notification for as long as it exists, and gives
 * clients a direct reference to itself through a local binder. onCreate builds the notification on
 * the "call" channel, and tapping it reopens MainActivity as a fresh task. Start requests do
 * nothing beyond keeping the service alive.
 */
package com.belrebex.qoffice.biz.setting;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.belrebex.component.AppContext;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.ysx.R;

public class SettingCallService extends Service {
    private final IBinder binder = new LocalBinder();

    /**
     * This works only for clients in the same process, since getService returns the service object
     * itself.
     */
    public class LocalBinder extends Binder {
        public SettingCallService getService() {
            return SettingCallService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotification();

    }

    private void startForegroundNotification() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);

        NotificationCompat.Builder notificationBuilder;
        notificationBuilder = new NotificationCompat.Builder(AppContext.getApplication(), "call");

        notificationBuilder.setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.setting_call_going))
                .setContentIntent(contentIntent)
                .setOngoing(true);


        // API levels 21 to 23 get the push drawable as the small icon; all other levels get the
        // app logo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            notificationBuilder.setSmallIcon(R.drawable.mipush_small_notification);
        } else {
            notificationBuilder.setSmallIcon(R.mipmap.logo);
        }


        // Uses a fixed notification id, so calling startForeground again with the same id replaces
        // this notification rather than adding a second one.
        startForeground(Integer.MAX_VALUE - 8, notificationBuilder.build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY tells the system not to recreate the service on its own after killing
        // it.
        return START_NOT_STICKY;
    }


}
