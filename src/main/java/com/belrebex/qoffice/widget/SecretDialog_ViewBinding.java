/*
 * Wires SecretDialog's four clickable views to its handlers. The constructor looks up each view in
 * the source tree, keeps a reference and installs a debounced click listener that calls confirm,
 * confirm1 or close. unbind reverses this and may run only once.
 */
package com.belrebex.qoffice.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class SecretDialog_ViewBinding implements Unbinder {
    private SecretDialog target;
    private View securityView1;
    private View securityView2;
    private View closeView;
    private View dialogBgView;

    public SecretDialog_ViewBinding(final SecretDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing, and its message names the handler that
        // needed the view.
        view = Utils.findRequiredView(source, R.id.security1, "method 'confirm'");
        this.securityView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.confirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.security2, "method 'confirm1'");
        this.securityView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.confirm1();
            }
        });
        // close and dialog_bg share one handler, so tapping either only dismisses the dialog.
        view = Utils.findRequiredView(source, com.belrebex.ysx.R.id.close, "method 'close'");
        this.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, com.belrebex.ysx.R.id.dialog_bg, "method 'close'");
        this.dialogBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.close();
            }
        });
    }

    public void unbind() {
        // A second unbind throws, because the first one already set target to null.
        if(this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Listeners are cleared as well as references, so later taps on these views no longer
            // reach the dialog.
            this.target = null;
            this.securityView1.setOnClickListener(null);
            this.securityView1 = null;
            this.securityView2.setOnClickListener(null);
            this.securityView2 = null;
            this.closeView.setOnClickListener(null);
            this.closeView = null;
            this.dialogBgView.setOnClickListener(null);
            this.dialogBgView = null;
        }
    }
}
