/*
 * Downloads an APK to the public Downloads folder and shows its progress in a notification. The
 * APK goes to the installer only if its signing certificates match the running app's. A static set
 * of URLs stops the same download from starting twice, and each URL is removed on completion or
 * error so that it can be tried again.
 */
package com.belrebex.qoffice.upgrade;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.clouddisk.DownloadObservable;
import com.belrebex.qoffice.biz.clouddisk.model.DownLoadFileInfo;
import com.belrebex.ysx.R;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class UpgradeDownloader {

    /**
     * Shared by all calls; it holds each URL from the moment its download starts until it
     * completes or fails.
     */
    private static final Set<String> pendingUrls = new HashSet<>();

    public static void downloadApk(final Context context, final String url, String fileName, final String title) {
        // A second request for a URL already in progress only shows a toast and returns.
        if (pendingUrls.contains(url)) {
            ToastUtils.showToast(context, context.getString(R.string.being_processed));
            return;
        }
        pendingUrls.add(url);
        // The id comes from the set size after adding, so with one pending download the id is
        // 11110001 and with two it is 11110002.
        final int notificationId = pendingUrls.size() + 11110000;
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context,"download");
        // API levels 21 through 23 get a different small icon, and every other level uses the app
        // logo.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT <= 23) {//5.0 - 6.0
            builder.setSmallIcon(R.drawable.mipush_small_notification);
        } else {
            builder.setSmallIcon(R.mipmap.logo);
        }
        builder.setContentTitle(title);
        builder.setAutoCancel(false);
        builder.setProgress(100, 0, false);
        manager.notify(notificationId, builder.build());
        String saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        final String savePath = saveDir + File.separator + fileName;
        // DownloadObservable writes to savePath, and onComplete opens the same path to check the
        // signature and install the file.
        DownloadObservable downloadObservable = new DownloadObservable(url, savePath);
        Observable.create(downloadObservable)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(new DisposableObserver<DownLoadFileInfo>() {
                    @Override
                    public void onNext(DownLoadFileInfo downLoadFileInfo) {
                        updateProgress(downLoadFileInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the URL is released and the notification removed, so a later
                        // call can start the download again.
                        ToastUtils.showToast(context, context.getString(R.string.disk_download_error));
                        pendingUrls.remove(url);
                        manager.cancel(notificationId);
                    }

                    @Override
                    public void onComplete() {
                        File file = new File(savePath);
                        // Installs only when the downloaded archive is signed like the installed
                        // app; otherwise the file is deleted and the same error toast is shown.
                        if (hasSameSignature(context, file)) {
                            ChatUtils.installApk(context, file);
                        } else {
                            file.delete();
                            ToastUtils.showToast(context, context.getString(R.string.disk_download_error));
                        }
                        pendingUrls.remove(url);
                        manager.cancel(notificationId);
                    }

                    void updateProgress(DownLoadFileInfo downLoadFileInfo) {
                        int current_progress = downLoadFileInfo.currentProgress;
                        builder.setContentText("下载进度：" + current_progress + "%");
                        builder.setProgress(100, current_progress, false);
                        Notification notification = builder.build();
                        // FLAG_NO_CLEAR keeps the user from clearing the notification while
                        // progress updates keep arriving.
                        notification.flags = Notification.FLAG_NO_CLEAR;
                        manager.notify(notificationId, notification);
                    }
                });

    }

    private static boolean hasSameSignature(Context context, File apk) {
        try {
            PackageManager pm = context.getPackageManager();
            // getPackageArchiveInfo returns null for a file it cannot parse as a package, and the
            // check below treats that as a mismatch.
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // An archive with no signatures never matches, and Arrays.equals compares the two
            // signature arrays element by element, in order.
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            // Any exception, such as the app's own package not being found, counts as a mismatch.
            return false;
        }
    }

}
