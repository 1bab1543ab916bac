/*
 * Tracks whether any activity of the app is in front, through lifecycle callbacks on one instance
 * registered with the Application. A resume sets the flags and cancels any pending background
 * check. When it comes back from background while logged in, it posts a foreground event and
 * refreshes contacts, or posts the not-save event when the gesture was skipped. A pause schedules
 * a check 500 ms later that marks the app as background only if nothing resumed in the meantime.
 */
package com.belrebex.qoffice;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.belrebex.base.core.ActivityHolder;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.concurrent.thread.AsyncTaskCallback;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.eventbus.EventEntryForeground;
import com.belrebex.core.eventbus.EventEntryForegroundNotSave;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.login.SplashActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Both flags are static and public. isForeground starts false, so the first resume after
     * launch counts as coming from background.
     */
    public static boolean isForeground = false, isPaused = true;
    private Handler handler = new Handler();
    private Runnable pendingCheck;
    private static final ForegroundTracker INSTANCE = new ForegroundTracker();

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(INSTANCE);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        isPaused = false;
        boolean wasBackground = !isForeground;
        isForeground = true;
        if (null != pendingCheck) handler.removeCallbacks(pendingCheck);

        //以下操作只有未登录状态下不做
        if (wasBackground && AccountManager.getInstance().isLoggedIn()) {
            if (!AppBaseActivity.gestureSkipped) {
                EventBus.getDefault().post(new EventEntryForeground());
                DataManagerHub.getInstance().getContactsSource().refreshContacts(false, new AsyncTaskCallback() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
            } else {
                EventBus.getDefault().post(new EventEntryForegroundNotSave());
            }
        }
        ActivityHolder.getInstance().setActivity(activity);
    }

    @Override
    public void onActivityPaused(final Activity activity) {
        isPaused = true;
        if (null != pendingCheck) handler.removeCallbacks(pendingCheck);
        // The 500 ms delay lets the next activity's resume cancel this check when the user only
        // moves between the app's own screens.
        handler.postDelayed(pendingCheck = () ->
                notifyIfBackground(activity), 500);
        ActivityHolder.getInstance().setActivity(null);
    }

    private static void notifyIfBackground(Activity activity) {
        if (isForeground && isPaused) {
            // The flag is cleared before the early returns, so a finishing MainActivity, the
            // splash screen, a skipped gesture or backgroundFlag still leave the app marked as
            // background. They only suppress the toast, which appears only when
            // AppUtils.isCaiyunBuild is true.
            isForeground = false;
            //切换到别的App了
            if(activity instanceof MainActivity && activity.isFinishing()){
                return;
            }
            if (AppBaseActivity.gestureSkipped || activity instanceof SplashActivity || AppBaseActivity.backgroundFlag) {
                return;
            }

            if (AppUtils.isCaiyunBuild()) {
                ToastUtils.showToast(activity, activity.getString(R.string.app_to_back, activity
                        .getString(R.string.app_name)));
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
