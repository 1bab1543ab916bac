/*
 * Sets up the application process. attachBaseContext installs MultiDex, and onCreate records the
 * application in AppContext for every process, then continues only in the main process. There it
 * creates notification channels, initialises the router before any service is looked up through
 * it, registers network and gateway receivers, and starts logging, the X5 web core, Fresco,
 * CoreManager and AaceManager. connectToServer sets the endpoint before AaceManager starts, and a
 * global Rx error handler discards undelivered errors.
 */
package com.belrebex.qoffice;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Process;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;
import com.belrebex.base.component.aace.AaceConfig;
import com.belrebex.base.component.aace.AaceManager;
import com.belrebex.base.core.util.AppLogger;
import com.belrebex.base.core.util.ImageCacheManager;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.push.NetWorkReciver;
import com.belrebex.router.api.MailService;
import com.belrebex.router.api.PageNavigator;
import com.belrebex.uban.ServerUrls;
import com.tencent.smtt.sdk.QbSdk;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class YbApplication extends Application {
    private NetWorkReciver networkReceiver;

    private VpnStatusReceiver vpnReceiver;

    public static YbApplication instance() {
        return (YbApplication) AppContext.getApplication();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.setApplication(this);

        // Other processes of the app, whose name from /proc differs from the package name, stop
        // here with only AppContext set.
        if (!isMainProcess()){
            return ;
        }

        // Notification channels exist only from API 26: "chat" gets high importance, while "call"
        // and "download" get low.
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            createNotificationChannel("chat", "推送消息", NotificationManager.IMPORTANCE_HIGH);
            createNotificationChannel("call", "来电名片", NotificationManager.IMPORTANCE_LOW);
            createNotificationChannel("download", "下载", NotificationManager.IMPORTANCE_LOW);
        }

        Router.init(new DefaultRootUriHandler(this));
        // From API 24 a CONNECTIVITY_ACTION receiver declared in the manifest no longer gets the
        // broadcast, so one is registered at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (networkReceiver == null) {
                networkReceiver = new NetWorkReciver();
                IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                registerReceiver(networkReceiver, filter);
            }
        }

        // Both gateway actions are registered, but VpnStatusReceiver acts only on the connected
        // one.
        if (vpnReceiver == null) {
            vpnReceiver = new VpnStatusReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.ralvalor.safeclient.GATEWAY_CONNECTED");
            filter.addAction("com.ralvalor.safeclient.GATEWAY_DISCONNECTED");
            registerReceiver(vpnReceiver, filter);
        }

        PageNavigator pageNavigator = Router.getService(PageNavigator.class,
                "push");
        if (pageNavigator != null) {
            pageNavigator.init(this);
        }

        AppLogger.initLogger();
        initX5Environment();

        connectToServer();

        Fresco.initialize(this, ImageCacheManager.getPipelineConfig(this));
        //core
        CoreManager.getInstance().init();

        AaceManager.getInstance().start();

        AccountManager.getInstance();

        // With this handler set, errors RxJava cannot deliver to a subscriber are dropped instead
        // of being thrown on the thread that raised them.
        RxJavaPlugins.setErrorHandler(YbApplication::ignoreError);

        ForegroundTracker.register(this);

        MailService service = Router.getService(MailService.class, "mail");
        if (service != null) {
            service.setTempDirectory();
        }
    }

    private static void ignoreError(Throwable ignored) throws Exception {
        //ignored
    }

    /**
     * Android does not call onTerminate on production devices, so these unregister calls run only
     * in emulated processes.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();

        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        if (vpnReceiver != null) {
            unregisterReceiver(vpnReceiver);
        }
    }

    private void initX5Environment() {
        if (ClipboardUtils.isRom("xiaomi") || ClipboardUtils.isRom("360")
                || ClipboardUtils.isRom("qiku")) {

        }

        try {
            // Lets the X5 core download over mobile data. Any Throwable from this setup is
            // swallowed, so app start continues.
            QbSdk.setDownloadWithoutWifi(true);
            QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
                @Override
                public void onViewInitFinished(boolean arg0) {
                }

                @Override
                public void onCoreInitFinished() {
                }
            });
        } catch (Throwable th) {
        }

    }

    private boolean isMainProcess() {
        String packageName = this.getPackageName();
        int pid = Process.myPid();
        String processName = readProcessName(pid);
        // The main process is the one whose name equals the package name; a failed read gives null
        // and so counts as not main.
        return !TextUtils.isEmpty(processName) && packageName.equals(processName);

    }

    public static String readProcessName(int pid) {
        try {
            File file = new File("/proc/" + pid + "/cmdline");
            BufferedReader reader = new BufferedReader(new FileReader(file));

            // cmdline holds NUL-separated arguments with no newline, so readLine returns it whole
            // and trim strips the trailing NUL characters. Any exception, including the one thrown
            // when readLine returns null for an empty file, ends in null.
            String processName = reader.readLine().trim();
            reader.close();
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private void connectToServer() {
        // A run may point the app at another backend (-Duban.server.host, .port, -Duban.http.base,
        // and the fixed hosts: -Duban.ocr.url, -Duban.message.icon.url, -Duban.pdf.url,
        // -Duban.ysx.meeting.url, -Duban.ysx.sdk.url, -Duban.ysx.count.url); without them the
        // product's own addresses stand.
        ServerUrls.baseUrl = System.getProperty("uban.http.base", ServerUrls.baseUrl);
        ServerUrls.ocrUrl = System.getProperty("uban.ocr.url", ServerUrls.ocrUrl);
        ServerUrls.messageIconUrl = System.getProperty("uban.message.icon.url", ServerUrls.messageIconUrl);
        // Unlike the URL fields, host and port fall back to fixed defaults. Integer.getInteger
        // gives 13000 when the property is missing or not a valid integer.
        AaceConfig.getInstance().setEndpoint(System.getProperty("uban.server.host", "server.example"),
                Integer.getInteger("uban.server.port", 13000), -1);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // contains checks whether the id is a substring of "chat". Of the ids created in onCreate
        // only "chat" matches, so only that channel shows on the lock screen and shows a badge.
        if ("chat".contains(channelId) ) {
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setShowBadge(true);
        }

        notificationManager.createNotificationChannel(channel);
    }
}
