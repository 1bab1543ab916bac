/*
 * Background service that, when created, schedules the mail notifier's alarm and starts push setup
 * for each account the mail manager holds. It does no work per start request and cannot be bound.
 */
package com.belrebex.mail.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.mail.Account;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.manager.MailNotifier;

import java.util.List;

public class MailPullService extends Service {
    private int retryCount = 0;
    private int startMode = START_STICKY;

    /**
     * Calling this while the service is already running does not run onCreate again, so push setup
     * happens once per service instance.
     */
    public static void start(final Context ctx) {
        ctx.startService(new Intent(ctx, MailPullService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MailNotifier.getInstance().scheduleAlarm();
        List<Account> accounts = MailManager.getInstance().getAccounts();
        if (CollectionUtils.isNotEmpty(accounts)) {
            for (Account account : accounts) {
                Log.d("ImapFolderPusher", " MailManager.getInstance().setupPushing(account)");
                MailManager.getInstance().setupPushing(account);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null means clients cannot bind; the service is used only through startService.
        return null;
    }
}
