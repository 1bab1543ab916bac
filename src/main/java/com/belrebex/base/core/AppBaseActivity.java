/*
 * Base activity that ties an optional MVP presenter, ButterKnife view binding and an RxJava
 * CompositeDisposable to the activity lifecycle, and adds shared helpers for toasts, the soft
 * keyboard, background tasks and one reusable loading dialog. onCreate builds the presenter
 * through a chain of overridable factory methods and inflates getLayoutResId() unless it is -1;
 * onDestroy releases the presenter, binding and subscriptions. onResume and onPause report the
 * page to a routed PageNavigator, while onResume and onStop share static flags and a stored
 * foreground preference to decide when to open the gesture lock screen. subscribeData ties the
 * loading dialog to an observable's results.
 */
package com.belrebex.base.core;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sankuai.waimai.router.Router;
import com.belrebex.base.R;
import com.belrebex.base.core.model2.ContactInfo;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.LoadingDialog;
import com.belrebex.component.concurrent.thread.AsyncTaskCallback;
import com.belrebex.component.concurrent.thread.BackgroundExecutor;
import com.belrebex.component.concurrent.thread.Logger;
import com.belrebex.component.util.RxUtils;
import com.belrebex.router.api.AccountService;
import com.belrebex.router.api.PageNavigator;
import com.belrebex.uban.ServerUrls;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 所有Activity的基类
 */
public class AppBaseActivity<P extends MvpPresenter> extends AppCompatActivity implements View.OnClickListener, LoadingView {

    /**
     * Static, so every activity instance shares it. showLockScreenIfNeeded clears it on each
     * resume, and while it is true saveForegroundState leaves the stored foreground flag
     * untouched.
     */
    public static boolean gestureSkipped;
    public static boolean backgroundFlag;
    protected P presenter;
    private LoadingDialog loadingDialog;
    protected View backButton;
    private Unbinder unbinder;
    /**
     * Assigned in onCreate and disposed in onDestroy; subscribeData adds to it, so that method
     * must not be called before onCreate.
     */
    protected io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * onDestroy calls releaseDestroyListeners, which detaches each entry and then empties the
     * list.
     */
    private List<Detachable> destroyListeners = new ArrayList<>();

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onMessage(String msg) {
        showCenterToast(msg);
    }

    @Override
    public void showLoading() {
        showDefaultLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * BaseFragment的ActivityResult通知机制
     */
    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Only fragments implementing ActivityResultListener receive the result; any other fragment is
     * passed over without error.
     */
    protected void dispatchActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        if (fragment instanceof ActivityResultListener) {
            ((ActivityResultListener) fragment).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 新加Activity 如果没有特殊需求 可以调用该方法实现默认的Activity返回按钮实现
     */
    protected void initBackButton() {
        // The current layout must contain a view with id back, or findViewById returns null and
        // the next line throws. Clicks reach onClick, which calls onBackPressed.
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The presenter is created and attached before setContentView, so its views are not yet
        // bound when attachView runs.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // This must happen before subscribeData is used, because that method adds to disposables.
        disposables = RxUtils.ensureNotDisposed(disposables);
        AppUtils.setAppLocale(ServerUrls.locale);
        applyStatusBarColor();
        // The default -1 means the subclass sets its own content. ButterKnife binding is then
        // skipped and unbinder stays null, which onDestroy checks for.
        if (getLayoutResId() != -1) {
            setContentView(getLayoutResId());
            unbinder = ButterKnife.bind(this);
        }
    }

    public void applyStatusBarColor() {
        // A return of 0 from getTitleBarColor means no override, so the title_background colour
        // resource is used instead.
        int color = getTitleBarColor();
        if (color == 0) {
            color = getResources().getColor(R.color.title_background);
        }
        AppUtils.applyStatusBarStyle(this, color);
    }

    /**
     * The calls run createPresenter, then buildPresenter, newPresenter and initPresenter. A
     * subclass may override any one of them; left alone, the chain ends in null and no presenter
     * is attached.
     */
    public P createPresenter() {
        return buildPresenter();
    }

    // buildPresenter, newPresenter and initPresenter: the names some screens give createPresenter.
    public P buildPresenter() {
        return newPresenter();
    }

    public P newPresenter() {
        return initPresenter();
    }

    public P initPresenter() {
        return null;
    }

    public int getLayoutResId() {
        return -1;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The navigator registered under the key push may be absent, hence the null check. The
        // class name serves as the page URL, which closeUrl in onPause repeats.
        PageNavigator pageNavigator = Router.getService(PageNavigator.class, "push");
        if (pageNavigator != null) {
            pageNavigator.openUrl(this.getClass().getName());
            pageNavigator.openPage(this);
        }
        showLockScreenIfNeeded();
        // Splash, login and lock screens are compared by full class name and skip the company
        // notice; showLockScreenIfNeeded still runs for them first.
        final boolean isSplashActivity = getClass().getName().equals("com.belrebex.qoffice.biz.login.SplashActivity");
        final boolean isLoginActivity = getClass().getName().equals("com.belrebex.qoffice.biz.login.LoginActivity");
        final boolean isLockActivity = getClass().getName().equals("com.belrebex.qoffice.biz.setting.handlock.LockActivity");
        if (isSplashActivity || isLoginActivity || isLockActivity) {
            return;
        }
        // 在每个最上层activity显示公告
        ContactInfo bean = SharedPrefs.getInstance().getObject("company_notice_bean", ContactInfo.class);
        if (bean != null) {
            AppUtils.showCompanyNotice(bean);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    public void setGestureSkipped(boolean isGestureSkipped) {
        gestureSkipped = isGestureSkipped;
    }

    public void setBackgroundFlag(boolean isbackground) {
        backgroundFlag = isbackground;
    }

    /**
     * Opens /app/lockActivity when the user is logged in, has a gesture set, and the stored
     * isCurrentRunningForeground flag is false. Example: the app goes to the background, onStop
     * stores false, and the next onResume of any activity other than splash or login starts the
     * lock screen.
     */
    private void showLockScreenIfNeeded() {
        // Cleared on every resume, so a skip set before leaving affects only the following onStop.
        gestureSkipped = false;
        final boolean isSplashActivity = getClass().getName().equals("com.belrebex.qoffice.biz.login.SplashActivity");
        final boolean isLoginActivity = getClass().getName().equals("com.belrebex.qoffice.biz.login.LoginActivity");

        if (isSplashActivity || isLoginActivity) {
            return;
        }

        AccountService accountService = Router.getService(AccountService.class, "app");
        if (accountService != null) {
            if (accountService.isLogin()
                    && SharedPrefs.getInstance().getBoolean("HasGesture")
                    && !SharedPrefs.getInstance().getBoolean("isCurrentRunningForeground")) {
                new com.sankuai.waimai.router.common.DefaultUriRequest(this, "/app/lockActivity").putExtra("fromWhere", "loading").start();

                // Saves the current foreground state right after starting the lock screen, so a
                // further resume before the next onStop does not open it again while the app is in
                // front.
                boolean isFrontTask = AppUtils.isAppInForeground(getApplicationContext());
                SharedPrefs.getInstance().putBoolean("isCurrentRunningForeground", isFrontTask);
            }
        }
    }

    /**
     * Called from onStop to record whether the app is still in the foreground. The next
     * showLockScreenIfNeeded reads that flag to decide whether the lock screen is needed.
     */
    private void saveForegroundState() {
        // A caller that set gestureSkipped before leaving keeps the stored flag as it was, so no
        // lock screen follows the return.
        if (gestureSkipped) {
            return;
        }
        final boolean isSplashActivity = getClass().getName().equals("com.belrebex.qoffice.biz.login.SplashActivity");
        final boolean isLoginActivity = getClass().getName().equals("com.belrebex.qoffice.biz.login.LoginActivity");

        if (isSplashActivity || isLoginActivity) {
            return;
        }

        // Unlike showLockScreenIfNeeded, this branch has no null check on the looked-up service.
        AccountService accountService = Router.getService(AccountService.class, "app");
        // Only logged-in users with a gesture get the flag refreshed; for everyone else the
        // previous value stays.
        if (accountService.isLogin()
                && SharedPrefs.getInstance().getBoolean("HasGesture")) {
            boolean isFrontTask = AppUtils.isAppInForeground(getApplicationContext());
            SharedPrefs.getInstance().putBoolean("isCurrentRunningForeground", isFrontTask);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageNavigator pageNavigator = Router.getService(PageNavigator.class, "push");
        if (pageNavigator != null) {
            pageNavigator.closeUrl(this.getClass().getName());
            pageNavigator.closePage(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        saveForegroundState();
    }

    @Override
    protected void onDestroy() {
        // Teardown detaches the presenter, unbinds views, hides the keyboard, disposes
        // subscriptions, logs, and releases destroy listeners, all before super.onDestroy, while
        // the activity is still valid.
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        hideKeyboard();
        RxUtils.dispose((io.reactivex.disposables.Disposable) disposables);
        Logger.INSTANCE.log(2, getActivityClassName());
        releaseDestroyListeners();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Only the view with id back is handled here, so a subclass that overrides onClick should
        // call super to keep the back button working.
        if (view.getId() == R.id.back) {
            this.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden here as well as in onDestroy, because destruction can come later
        // than finish.
        super.finish();
        hideKeyboard();
    }

    public boolean isActivityDestroyed() {
        // isDestroyed exists only from API 17. Older devices fall back to isFinishing, which
        // already turns true while the activity is finishing, before it is destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return isDestroyed();
        }
        return isFinishing();
    }

    public void showKeyboard(Activity context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public void hideKeyboard(Activity context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void runInBackground(String tag, Runnable runnable) {
        // The task is grouped under this activity's class name and cannot be cancelled.
        BackgroundExecutor.create(runnable).named(tag).group(getActivityClassName()).cancelable(false).execute();
    }

    protected void bindDebouncedClick(View view, final View.OnClickListener listener) {
        // throttleFirst passes the first click and drops the others in the next 500 ms. For
        // example, taps at 0, 200 and 600 ms reach the listener at 0 and 600 ms.
        com.jakewharton.rxbinding2.view.RxView.clicks(view)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(o -> onDebouncedClick(listener, view, o));
    }

    private static void onDebouncedClick(View.OnClickListener listener, View view, Object o) throws Exception {
        if (listener != null) {
            listener.onClick(view);
        }
    }

    public <Result> BackgroundExecutor<Result> startTask(String tag, AsyncTaskCallback<Result> taskCallback) {
        // Same as startTaskWithLimit with a limit of 0.
        return startTaskWithLimit(tag, 0, taskCallback);
    }

    public <Result> BackgroundExecutor<Result> startTaskWithLimit(String tag, int limit, AsyncTaskCallback<Result> taskCallback) {
        // The callback is passed as both constructor arguments. The task is grouped under the
        // activity class name and started before it is returned, so the caller gets a task already
        // running.
        BackgroundExecutor<Result> task = new BackgroundExecutor(taskCallback, taskCallback).named(tag).limit(limit).group(getActivityClassName()).cancelable(false);
        task.execute();
        return task;
    }

    public <Result> BackgroundExecutor<Result> startTaskWithTitle(String tag, String title, AsyncTaskCallback<Result> taskCallback) {
        return startTaskWithTitleAndLimit(tag, title, 0, taskCallback);
    }

    public <Result> BackgroundExecutor<Result> startTaskWithTitleAndLimit(String tag, String title, int limit, AsyncTaskCallback<Result> taskCallback) {
        // Unlike startTaskWithLimit, this uses the given title as the group instead of the
        // activity class name.
        BackgroundExecutor<Result> task = new BackgroundExecutor(taskCallback, taskCallback).named(tag).limit(limit).group(title).cancelable(false);
        task.execute();
        return task;
    }

    public void logMessage(String msg) {
        Logger.INSTANCE.log(2, msg);
    }

    public String getActivityClassName() {
        return getComponentName().getClassName();
    }

    public void showShortToast(String msg) {
        showToastWithDuration(this, msg, Toast.LENGTH_SHORT);
    }

    public void showToast(int resId) {
        showToastWithDuration(this, getString(resId), Toast.LENGTH_SHORT);
    }

    /**
     * Static, so any Context can use it. A new centred Toast is built on every call.
     */
    public static void showToastWithDuration(Context context, String msg, int duration) {
        Toast toast = Toast.makeText(context, msg, duration);
        toast.setText(msg);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.show();
    }

    public void showCenterToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void releaseDestroyListeners() {
        for (Detachable listener : destroyListeners) {
            listener.detach();
        }
        destroyListeners.clear();
    }

    public void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected int getTitleBarColor() {
        return 0;
    }

    public void refreshStatusBar() {
        applyStatusBarColor();
    }

    public interface CancelCallback {
        void onCancelled();
    }

    public void setCancelCallback(final CancelCallback callback) {
        // This replaces the cancel listener of the current dialog, so a dialog must exist.
        // showLoadingDialogWithTitle creates it, and dismissLoading sets the field back to null.
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                callback.onCancelled();
            }
        });
    }

    public void showDefaultLoading() {
        if (isActivityDestroyed()) {
            return;
        }
        showLoadingMessage(getString(R.string.loading));
    }

    public void showLoadingDialog() {
        showDefaultLoading();
    }

    public void showLoading(String message) {
        showLoadingMessage(message);
    }

    public void showLoadingMessage(String message) {
        if (isActivityDestroyed()) {
            return;
        }
        showLoadingDialog(message, true);
    }

    public void showCancelableLoading(boolean cancelable) {
        if (isActivityDestroyed()) {
            return;
        }
        showLoadingDialog(getString(R.string.loading), cancelable);
    }

    public void showLoadingDialog(final String message, final boolean cancelable) {
        if (isActivityDestroyed()) {
            return;
        }
        showLoadingDialogWithTitle("", message, cancelable);
    }

    public void showLoadingDialogWithTitle(final String title, String message, final boolean cancelable) {
        if (isActivityDestroyed()) {
            return;
        }

        // The dialog is created once and kept in loadingDialog. If it exists but is hidden, it is
        // only shown again, so the new title, message and cancelable value do not apply. A dialog
        // already showing is left unchanged.
        if (loadingDialog == null) {
            // Cancelling dismisses the dialog but keeps the reference, so the next show call shows
            // this same dialog again.
            loadingDialog = LoadingDialog.showLoading(this, title, message, true, cancelable, new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
            return;
        }
    }

    public void dismissLoading() {
        if (isActivityDestroyed()) {
            return;
        }

        // Clearing the reference after dismissing means the next show builds a fresh dialog with
        // the current text.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Uses showLoading set to true.
     */
    public <T> void subscribeData(Observable<T> observable, final DataProcessor<T> processor) {
        subscribeData(observable, true, processor);
    }

    public <T> void subscribeData(Observable<T> observable, final boolean showLoading, final DataProcessor<T> processor) {
        if (showLoading) {
            showLoading();
        }
        // Each emitted item hides the loading dialog before it is processed, so with several items
        // the dialog goes away on the first one. Errors go to ErrorHandler.errorConsumer with this
        // activity.
        disposables.add(observable
                .compose(RxTransformers.ioToMainDelayErrorNoMap())
                .subscribe(o -> handleSubscribeResult(showLoading, processor, o), ErrorHandler.errorConsumer(this)));
    }

    /**
     * processor is raw-typed here; the type T is checked only by the signature of subscribeData.
     */
    private void handleSubscribeResult(boolean showLoading, DataProcessor processor, Object o) throws Exception {
        if (showLoading) {
            hideLoading();
        }
        processor.processData(o);
    }
}
