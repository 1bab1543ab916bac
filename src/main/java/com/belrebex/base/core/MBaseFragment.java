/*
 * Fragment base registered with EventBus from onAttach to onDetach. It shows toasts through the
 * host activity, or the application context when detached, and offers hooks for lazy loading and
 * for keeping view state in memory. When state is saved or the view is destroyed, onSaveState
 * fills a new Bundle kept in savedState. On the next onActivityCreated, that bundle goes to
 * onRestoreState instead of onLazyLoad, but only if the fragment has arguments.
 */
package com.belrebex.base.core;

import android.content.Context;
import android.os.Bundle;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.ToastUtils;

import de.greenrobot.event.EventBus;

public abstract class MBaseFragment extends BaseFragment {

    public MBaseFragment() {
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        EventBus.getDefault().register(this);
    }

    public void showShortToast(String p_msg) {
        try {
            ToastUtils.showToast(getSafeContext(), p_msg);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public void showToast(int p_resId) {
        ToastUtils.showToast(getSafeContext(), getSafeContext().getString(p_resId));
    }

    /**
     * Falls back to the application context when the fragment has no activity, so the toast calls
     * still get a context.
     */
    private Context getSafeContext() {
        Context context = getActivity();
        if (context != null) {
            return context;
        }
        return AppContext.getApplication();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Example: on first creation savedState is null, so onLazyLoad runs. After the view is
        // destroyed and recreated with arguments set, onRestoreState receives the stored bundle
        // instead.
        if (!tryRestoreState()) {
            onLazyLoad();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        saveViewState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        saveViewState();
    }

    protected void onLazyLoad() {

    }

    protected void onRestoreState(Bundle savedInstanceState) {

    }

    protected void onSaveState(Bundle outState) {

    }

    private void saveViewState() {
        if (getView() != null) {
            // A new bundle is made only while a view exists; otherwise the previous bundle is
            // kept.
            savedState = createStateBundle();
        }
        if (savedState != null) {
            getArguments();
        }
    }

    private boolean tryRestoreState() {
        if (getArguments() == null) {
            return false;
        }
        if (savedState != null) {
            restoreState();
            return true;
        }
        return false;
    }

    private void restoreState() {
        if (savedState != null) {
            onRestoreState(savedState);
        }
    }

    private Bundle createStateBundle() {
        Bundle bundle = new Bundle();
        onSaveState(bundle);
        return bundle;
    }

    public void onEvent(Object any) {

    }

    /**
     * Held only in memory and never written to outState, so it does not survive the process being
     * recreated.
     */
    Bundle savedState;
}
