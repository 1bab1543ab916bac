/*
 * Binds FragmentSetting's four menu rows to the inflated layout and routes clicks on those rows,
 * the back view and the meeting-type row to the fragment. Each row is found by id, cast to
 * ItemMenuView and stored on the fragment. Every clickable view is also kept in one of six fields
 * so unbind can detach its listener. The five row clicks all go to onViewClicked with the tapped
 * view, which switches on its id, while the back view goes to onBack. unbind clears the fragment's
 * fields and the listeners, and throws if called twice.
 */
package com.belrebex.qoffice.biz.meetingroom.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.ItemMenuView;
import com.belrebex.uban.R;

public class FragmentSetting_ViewBinding implements Unbinder {
    private FragmentSetting target;

    /**
     * view9 to view14 hold the six clickable views in binding order: admin, exempt approver,
     * staff, settings, back and meeting type.
     */
    private View view9;
    private View view10;
    private View view11;
    private View view12;
    private View view13;
    private View view14;

    public FragmentSetting_ViewBinding(final FragmentSetting target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.admin_layout, "field 'adminLayout' and method 'onViewClicked'");
        target.adminLayout = Utils.castView(view, R.id.admin_layout, "field 'adminLayout'", ItemMenuView.class);
        view9 = view;
        // Debounced so rapid repeat taps do not start the same screen or the same load twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 lets onViewClicked tell the rows apart by their id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.exempt_approver_layout, "field 'exemptApproverLayout' and method 'onViewClicked'");
        target.exemptApproverLayout = Utils.castView(view, R.id.exempt_approver_layout, "field 'exemptApproverLayout'", ItemMenuView.class);
        view10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.meet_staff_layout, "field 'meetStaffLayout' and method 'onViewClicked'");
        target.meetStaffLayout = Utils.castView(view, R.id.meet_staff_layout, "field 'meetStaffLayout'", ItemMenuView.class);
        view11 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.meet_setting_layout, "field 'meetSettingLayout' and method 'onViewClicked'");
        target.meetSettingLayout = Utils.castView(view, R.id.meet_setting_layout, "field 'meetSettingLayout'", ItemMenuView.class);
        view12 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        view13 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        // meet_type_layout has no field on the fragment, so only its listener is set and the view
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.meet_type_layout, "method 'onViewClicked'");
        view14 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FragmentSetting target = this.target;
        // target is nulled right after this check, so a second unbind fails here instead of
        // dereferencing cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fragment's row fields so they no longer point at the old view hierarchy.
        target.adminLayout = null;
        target.exemptApproverLayout = null;
        target.meetStaffLayout = null;
        target.meetSettingLayout = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the fragment.
        view9.setOnClickListener(null);
        view9 = null;
        view10.setOnClickListener(null);
        view10 = null;
        view11.setOnClickListener(null);
        view11 = null;
        view12.setOnClickListener(null);
        view12 = null;
        view13.setOnClickListener(null);
        view13 = null;
        view14.setOnClickListener(null);
        view14 = null;
    }
}
