/*
 * Connects NoticeDialog's annotated view fields and click handlers to a view hierarchy. The
 * constructor looks up each view by id and assigns it to the target's field, failing if it is
 * missing or of the wrong type. The two button views also get debounced click listeners that call
 * close and confirm. unbind clears the fields and listeners and may be called only once.
 */
package com.belrebex.base.core.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class NoticeDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as released.
     */
    private NoticeDialog target;

    /**
     * Button views are kept only so unbind can remove their click listeners.
     */
    private View cancelView;
    private View confirmView;

    public NoticeDialog_ViewBinding(final NoticeDialog target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
        target.mTitleIcon = Utils.findRequiredViewAsType(source, R.id.title_icon, "field 'mTitleIcon'", TextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
        View view;
        // Looked up as a plain View first, so one reference can be cast for the field and also
        // receive the listener.
        view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'mCancelView' and method 'close'");
        target.mCancelView = Utils.castView(view, R.id.cancel_tv, "field 'mCancelView'", TextView.class);
        cancelView = view;
        // Debounced, so a rapid repeat tap is dropped instead of calling close again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'mConformView' and method 'confirm'");
        target.mConformView = Utils.castView(view, R.id.confirm_tv, "field 'mConformView'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind() {
        NoticeDialog target = this.target;
        // A second unbind throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mContentView = null;
        target.mTitleText = null;
        target.mTitleIcon = null;
        target.mTimeView = null;
        target.mCancelView = null;
        target.mConformView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
