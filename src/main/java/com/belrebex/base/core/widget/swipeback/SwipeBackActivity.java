package com.belrebex.base.core.widget.swipeback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.belrebex.base.R;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.MvpPresenter;
import com.belrebex.component.concurrent.thread.AsyncTaskCallback;
import com.belrebex.component.concurrent.thread.BackgroundExecutor;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's screens: an AppBaseActivity whose content can be swiped away from the left
 * edge (SwipeBackLayout), plus the shorter names its subclasses use for the base members.
 */
public class SwipeBackActivity<P extends MvpPresenter> extends AppBaseActivity<P> {

    /**
     * Other names the subclasses use for the activity's subscriptions; all of them are the one
     * container that AppBaseActivity disposes in onDestroy.
     */
    protected CompositeDisposable compositeDisposable;
    protected CompositeDisposable mDisposables;
    protected CompositeDisposable mCompositeDisposable;
    protected CompositeDisposable subscriptions;
    protected CompositeDisposable mCompositeSubscription;

    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        compositeDisposable = mDisposables = mCompositeDisposable = subscriptions = mCompositeSubscription = disposables;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackLayout = new SwipeBackLayout(this, null);
        swipeBackLayout.attachToActivity(this);
    }

    /** Layout of the screen; -1 (the default) sets no content view. */
    public int getLayoutId() {
        return -1;
    }

    @Override
    public int getLayoutResId() {
        return getLayoutId();
    }

    /** Makes the title bar's back view (R.id.back), where the layout has one, close the screen. */
    protected void initBack() {
        backButton = findViewById(R.id.back);
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
    }

    protected void initView() {
        initBack();
    }

    public void showProgressDialog() {
        showDefaultLoading();
    }

    public void showProgressDialog(String message) {
        showLoadingMessage(message);
    }

    public void showProgressDialog(boolean cancelable) {
        showCancelableLoading(cancelable);
    }

    public void showProgressDialog(String message, boolean cancelable) {
        showLoadingDialog(message, cancelable);
    }

    public void hideProgressDialog() {
        dismissLoading();
    }

    public void showProgress() {
        showDefaultLoading();
    }

    public void hideProgress() {
        dismissLoading();
    }

    public void hideLoadingDialog() {
        dismissLoading();
    }

    public void showToast(String msg) {
        showShortToast(msg);
    }

    public void toast(String msg) {
        showShortToast(msg);
    }

    public void toast(int resId) {
        showToast(resId);
    }

    public void showMessage(String msg) {
        showCenterToast(msg);
    }

    public void showError(String msg) {
        showCenterToast(msg);
    }

    public boolean isFinished() {
        return isFinishing() || isActivityDestroyed();
    }

    public void hideKeyBoard() {
        hideKeyboard();
    }

    public void showKeyBoard(Activity activity, EditText editText) {
        showKeyboard(activity, editText);
    }

    /** Called before a screen finishes itself, so the soft keyboard does not stay up. */
    protected void beforeFinish() {
        hideKeyboard();
    }

    protected void forwardActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        dispatchActivityResult(fragment, requestCode, resultCode, data);
    }

    protected void setOnClickListener(View view, View.OnClickListener listener) {
        bindDebouncedClick(view, listener);
    }

    protected void setClickListener(View view, View.OnClickListener listener) {
        bindDebouncedClick(view, listener);
    }

    protected void bindClick(View view, View.OnClickListener listener) {
        bindDebouncedClick(view, listener);
    }

    protected void bindClickListener(View view, View.OnClickListener listener) {
        bindDebouncedClick(view, listener);
    }

    public <Result> BackgroundExecutor<Result> runTask(String tag, String title, int limit, AsyncTaskCallback<Result> callback) {
        return startTaskWithTitleAndLimit(tag, title, limit, callback);
    }
}
