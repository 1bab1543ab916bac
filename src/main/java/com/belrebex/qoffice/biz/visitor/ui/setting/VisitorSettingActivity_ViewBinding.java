/*
 * Connects the settings activity to its layout. Each bound field is filled from the source view,
 * and the lookup fails if a required id is missing or has the wrong type. Five of the items get
 * click listeners that forward to onViewClicked. Those clickable views are kept so unbind can
 * detach their listeners and clear the activity's fields, which may happen only once.
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.ItemMenuView;
import com.belrebex.uban.R;

/**
 * Holds the activity and its clickable views from construction until unbind.
 */
public class VisitorSettingActivity_ViewBinding implements Unbinder {
    private VisitorSettingActivity target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View receptionItemView;
    private View addressItemView;
    private View purposeItemView;
    private View idCardItemView;
    private View hardwareAccessView;

    public VisitorSettingActivity_ViewBinding(VisitorSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and this description names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.reception_item, "field 'receptionItem' and method 'onViewClicked'");
        target.receptionItem = Utils.castView(view, R.id.reception_item, "field 'receptionItem'", ItemMenuView.class);
        receptionItemView = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled, so a double tap opens a screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.address_item, "field 'addressItem' and method 'onViewClicked'");
        target.addressItem = Utils.castView(view, R.id.address_item, "field 'addressItem'", ItemMenuView.class);
        addressItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.purpose_item, "field 'purposeItem' and method 'onViewClicked'");
        target.purposeItem = Utils.castView(view, R.id.purpose_item, "field 'purposeItem'", ItemMenuView.class);
        purposeItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The approval item gets no click listener here, since its switch listener is attached in
        // refreshItems.
        target.needApprovedItem = Utils.findRequiredViewAsType(source, R.id.need_approved_item, "field 'needApprovedItem'", ItemMenuView.class);
        view = Utils.findRequiredView(source, R.id.id_card_item, "field 'idCardItem' and method 'onViewClicked'");
        target.idCardItem = Utils.castView(view, R.id.id_card_item, "field 'idCardItem'", ItemMenuView.class);
        idCardItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hardware_access, "field 'hardwareAccess' and method 'onViewClicked'");
        target.hardwareAccess = Utils.castView(view, R.id.hardware_access, "field 'hardwareAccess'", ItemMenuView.class);
        hardwareAccessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VisitorSettingActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbinding.
        target.receptionItem = null;
        target.addressItem = null;
        target.purposeItem = null;
        target.needApprovedItem = null;
        target.idCardItem = null;
        target.hardwareAccess = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        receptionItemView.setOnClickListener(null);
        receptionItemView = null;
        addressItemView.setOnClickListener(null);
        addressItemView = null;
        purposeItemView.setOnClickListener(null);
        purposeItemView = null;
        idCardItemView.setOnClickListener(null);
        idCardItemView = null;
        hardwareAccessView.setOnClickListener(null);
        hardwareAccessView = null;
    }
}
