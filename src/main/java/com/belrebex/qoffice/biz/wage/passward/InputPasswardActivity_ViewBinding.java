/*
 * Connects the password-entry activity's view fields to views in a layout root and sends clicks on
 * four of those views to the activity's single onClick handler. The constructor looks up each view
 * by id, fails if it is missing, casts it to the field's declared type and assigns it into the
 * activity. Views that get a click listener are also kept in private fields so that unbind can
 * detach their listeners. unbind clears both sides, and a second call throws.
 */
package com.belrebex.qoffice.biz.wage.passward;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class InputPasswardActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind and is set to null there; unbind uses that null to
     * detect a second call.
     */
    private InputPasswardActivity target;
    /**
     * These four views are kept only so unbind can remove the listeners set on them; the
     * constructor must run first or unbind would dereference null.
     */
    private View backView;
    private View forgetPasswordView;
    private View titleView;
    private View containerView;

    public InputPasswardActivity_ViewBinding(final InputPasswardActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
        backView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap reaches the
        // activity's onClick once, and the handler must switch on the view's id to tell the
        // sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
        target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The input and tip views are only assigned, with no listener, so unbind just nulls the
        // fields and tracks no view for them.
        target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_number, "field 'inputPassword'", EditText.class);
        target.tip = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.tip, "field 'tip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.forget_password, "field 'forgetPwd' and method 'onClick'");
        target.forgetPwd = Utils.castView(view, R.id.forget_password, "field 'forgetPwd'", TextView.class);
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The container gets a click listener but no activity field, so its id reaches onClick
        // while the activity holds no reference to it.
        view = Utils.findRequiredView(source, com.belrebex.ysx.R.id.ll_container, "method 'onClick'");
        containerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        InputPasswardActivity target = this.target;
        // Calling unbind twice throws here before anything is touched, because the first call
        // already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.inputPassword = null;
        target.tip = null;
        target.forgetPwd = null;

        // Detaching each listener stops the views from holding the anonymous listeners, which
        // still reference the activity after its fields are nulled.
        backView.setOnClickListener(null);
        backView = null;
        titleView.setOnClickListener(null);
        titleView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        containerView.setOnClickListener(null);
        containerView = null;
    }
}
