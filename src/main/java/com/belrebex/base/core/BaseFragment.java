/*
 * Fragment counterpart of the base activity. It creates the disposables in onCreate, binds
 * ButterKnife and creates and attaches an optional presenter in onCreateView, and releases all
 * three in onDestroy. It also reports the page to the routed navigator on resume and pause, and
 * keeps its own loading dialog shown on the host activity. Most UI helpers return early when there
 * is no host activity or the fragment is detached. subscribeData shows the dialog, runs the
 * observable through the shared transformer, and hides the dialog when a result arrives.
 */
package com.belrebex.base.core;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sankuai.waimai.router.Router;
import com.belrebex.base.R;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.LoadingDialog;
import com.belrebex.component.util.RxUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.router.api.PageNavigator;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * 支持使用butterknife 注解，可以使用RxJava。
 */
public abstract class BaseFragment<P extends MvpPresenter> extends Fragment implements LoadingView {

    public P presenter;
    private LoadingDialog loadingDialog;
    private Unbinder unbinder;
    protected io.reactivex.disposables.CompositeDisposable disposables;

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = RxUtils.ensureNotDisposed(disposables);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;
        if (getLayoutResId() != -1) {
            view = inflater.inflate(getLayoutResId(), container, false);
            unbinder = ButterKnife.bind(this, view);
        }
        // Unlike the activity, the presenter is created after inflation and binding, so attachView
        // sees bound views. A new presenter is created every time onCreateView runs.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        if (view != null) {
            return view;
        } else {
            // With the default -1 layout, this falls back to the framework method, which returns
            // null for a plain Fragment.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PageNavigator pageNavigator = Router.getService(PageNavigator.class, "push");
        if (pageNavigator != null) {
            // Only the page URL is reported; unlike the activity, openPage and closePage are not
            // called here.
            pageNavigator.openUrl(this.getClass().getName());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        PageNavigator pageNavigator = Router.getService(PageNavigator.class, "push");
        if (pageNavigator != null) {
            pageNavigator.closeUrl(this.getClass().getName());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Here super.onDestroy runs first, and then subscriptions, view binding and the presenter
        // are released, in the reverse of the activity's order.
        super.onDestroy();
        RxUtils.dispose((io.reactivex.disposables.Disposable) disposables);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    protected void showDefaultLoading() {
        // getActivity() is null before attach and after detach, and isDetached covers a fragment
        // detached from the UI. In either case no dialog is shown.
        if (getActivity() == null || isDetached()) {
            return;
        }
        showLoadingMessage(getString(R.string.loading));
    }

    public P createPresenter() {
        return null;
    }

    public int getLayoutResId() {
        return -1;
    }

    protected void showLoadingMessage(String message) {
        if (getActivity() == null || isDetached()) {
            return;
        }
        showLoadingDialog(message, true);
    }

    protected void showLoadingDialog(String message) {
        showLoadingDialog(message, true);
    }

    protected void showLoadingDialog() {
        showLoadingDialog(getString(R.string.loading), true);
    }

    protected void showLoadingDialog(final String message, final boolean cancelable) {
        if (getActivity() == null || isDetached()) {
            return;
        }
        showLoadingDialogWithTitle("", message, cancelable);
    }

    protected void showLoadingDialogWithTitle(final String title, String message, final boolean cancelable) {
        if (getActivity() == null || isDetached()) {
            return;
        }
        if (loadingDialog == null) {
            // Cancelling dismisses the dialog but keeps the reference, so a later call shows it
            // again with its old text instead of creating a new one.
            loadingDialog = LoadingDialog.showLoading(getActivity(), title, message, true, cancelable, new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    loadingDialog.dismiss();
                }
            });
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
            return;
        }
    }

    protected void dismissLoadingDialog() {
        if (getActivity() == null || isDetached()) {
            return;
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            // Clearing the reference after dismissing makes the next show create a fresh dialog.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showToastMessage(String message) {

        // A null or empty message is dropped before any check for a host activity.
        if(TextUtils.isEmpty(message)) {
            return;
        }

        if (getActivity() == null || isDetached()) {
            return;
        }

        ToastUtils.showToast(getActivity(), message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        // Returns the host activity's inflater, so the fragment must be attached; a null
        // getActivity() would throw here.
        return getActivity().getLayoutInflater();
    }

    protected void bindDebouncedClick(View view, final View.OnClickListener listener) {
        // Clicks within 500 ms of the last accepted one are dropped.
        com.jakewharton.rxbinding2.view.RxView.clicks(view)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(o -> onDebouncedClick(listener, view, o));
    }

    private static void onDebouncedClick(View.OnClickListener listener, View view, Object o) throws Exception {
        if (listener != null) {
            listener.onClick(view);
        }
    }

    @Override
    public void showLoading() {
        showDefaultLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void onMessage(String msg) {
        // getActivity().isFinishing() is evaluated before getContext(), so this expects the
        // fragment to still be attached.
        if(getActivity().isFinishing() || getContext() == null) {
            return;
        }
        ToastUtils.showToast(getContext(), msg);
    }

    public <T> void subscribeData(Observable<T> observable, final DataProcessor<T> processor) {
        subscribeData(observable, true, processor);
    }

    public <T> void subscribeData(Observable<T> observable, final boolean showLoading, final DataProcessor<T> processor) {
        if (showLoading) {
            showLoading();
        }
        disposables.add(observable
                .compose(RxTransformers.ioToMainDelayErrorNoMap())
                .subscribe(o -> handleSubscribeResult(showLoading, processor, o),
                        ErrorHandler.errorConsumerHidingLoading(getContext(), showLoading)));
    }

    private void handleSubscribeResult(boolean showLoading, DataProcessor processor, Object o) throws Exception {
        if (showLoading) {
            hideLoading();
        }
        processor.processData(o);
    }
}
