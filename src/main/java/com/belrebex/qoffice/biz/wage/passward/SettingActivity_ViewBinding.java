/*
 * Connects the password-settings activity's three layout fields to views in a layout root and
 * attaches a debouncing click listener to each of them and to the back button. Every listener
 * calls the activity's onClick with the tapped view, so that one method tells the views apart by
 * id. The four clicked views are kept in private fields for unbind, which nulls the activity
 * fields, detaches the listeners and fails if called a second time.
 */
package com.belrebex.qoffice.biz.wage.passward;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, where it is nulled to mark the bindings as cleared.
     */
    private SettingActivity target;
    private View resetPasswordView;
    private View forgetPasswordView;
    private View otherSettingView;
    /**
     * The back button is bound for clicks only and has no activity field, so it appears here but
     * not in the field clearing in unbind.
     */
    private View backView;

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with a message naming the field and method if the layout has no
        // view with this id, so a layout change that drops an id fails at bind time.
        view = Utils.findRequiredView(source, R.id.re_set_password, "field 'reSetPassword' and method 'onClick'");
        target.reSetPassword = Utils.castView(view, R.id.re_set_password, "field 'reSetPassword'", RelativeLayout.class);
        resetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onClick'");
        target.forgetPassword = Utils.castView(view, R.id.forget_password, "field 'forgetPassword'", RelativeLayout.class);
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // other_setting gets a listener like the rest, but SettingActivity's switch has no case
        // for its id, so its clicks have no effect.
        view = Utils.findRequiredView(source, R.id.other_setting, "field 'otherSetting' and method 'onClick'");
        target.otherSetting = Utils.castView(view, R.id.other_setting, "field 'otherSetting'", LinearLayout.class);
        otherSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The description names only the method because no field is bound to the back view.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reSetPassword = null;
        target.forgetPassword = null;
        target.otherSetting = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into an activity whose fields are null.
        resetPasswordView.setOnClickListener(null);
        resetPasswordView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        otherSettingView.setOnClickListener(null);
        otherSettingView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
