/*
 * Connects SignatureSetting's views: the all-account and one-account layouts are both fields and
 * click targets that call forAll and forOne, the back view is only a click target calling back,
 * and the add layout and two icons are plain fields. Each clickable view is also kept in a field
 * here, so unbind can remove its listener after the activity's fields are cleared.
 */
package com.belrebex.mail.activity.setting;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.mail.R;

public class SignatureSetting_ViewBinding implements Unbinder {
    private SignatureSetting target;

    private View viewAllAccountLayout;
    private View viewOneAccountLayout;
    private View viewBack;

    public SignatureSetting_ViewBinding(final SignatureSetting target, View source) {
        this.target = target;

        View view;
        // The quoted text names both the field and the method, so a missing view is reported
        // against both.
        view = Utils.findRequiredView(source, R.id.all_account_layout, "field 'allAccountLayout' and method 'forAll'");
        target.allAccountLayout = Utils.castView(view, R.id.all_account_layout, "field 'allAccountLayout'", LinearLayout.class);
        viewAllAccountLayout = view;
        // Debounced, so a quick second tap does not run forAll twice and rebuild the rows again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.one_account_layout, "field 'oneAccountLayout' and method 'forOne'");
        target.oneAccountLayout = Utils.castView(view, R.id.one_account_layout, "field 'oneAccountLayout'", LinearLayout.class);
        viewOneAccountLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forOne();
            }
        });
        target.addLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'addLayout'", LinearLayout.class);
        target.selectIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'selectIv'", FontIcon.class);
        target.selectIv2 = Utils.findRequiredViewAsType(source, R.id.select_iv2, "field 'selectIv2'", FontIcon.class);
        // The back view has no matching field on the activity; it is kept only in viewBack so its
        // listener can be removed.
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        SignatureSetting target = this.target;
        // Binding can be cleared only once, because the target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allAccountLayout = null;
        target.oneAccountLayout = null;
        target.addLayout = null;
        target.selectIv = null;
        target.selectIv2 = null;

        // Detaching the three listeners stops clicks from reaching an activity whose fields are
        // already null.
        viewAllAccountLayout.setOnClickListener(null);
        viewAllAccountLayout = null;
        viewOneAccountLayout.setOnClickListener(null);
        viewOneAccountLayout = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
