/*
 * Connects VisitorRegisterActivity to its layout. The constructor looks up fourteen views by id,
 * casts them and stores them in the activity's fields. It then attaches ButterKnife debouncing
 * click listeners to ten views: six forward to onClick, while the attender, add-car, host and
 * submit controls call their own methods. Each clickable view is kept in a field so unbind can
 * detach its listener, after which the fields on both sides are nulled.
 */
package com.belrebex.qoffice.biz.visitor.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.qoffice.widget.StartAndEndTimeLayout;
import com.belrebex.uban.R;

public class VisitorRegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; null marks the bindings as released.
     */
    private VisitorRegisterActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners.
     */
    private View viewAttendMember;

    private View viewHistory;

    private View viewSelectPhone;

    private View viewAddVisitor;

    private View viewVisitAddress;

    private View viewVisitIntent;

    private View viewBack;

    private View viewAddCar;

    private View viewHeadUser;

    private View viewSubmit;

    public VisitorRegisterActivity_ViewBinding(final VisitorRegisterActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails when the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", EditText.class);
        target.mEtIdentity = Utils.findRequiredViewAsType(source, R.id.et_identity, "field 'mEtIdentity'", EditText.class);
        target.mLlDeleteVisitor = Utils.findRequiredViewAsType(source, R.id.ll_delete_visitor, "field 'mLlDeleteVisitor'", RelativeLayout.class);
        target.mLlVisitorContainer = Utils.findRequiredViewAsType(source, R.id.ll_visitor_container, "field 'mLlVisitorContainer'", LinearLayout.class);
        target.mImgHeadUser = Utils.findRequiredViewAsType(source, R.id.img_head_user, "field 'mImgHeadUser'", AvatarImageView.class);
        target.startAndEndTimeLayout = Utils.findRequiredViewAsType(source, R.id.start_end_time_layout, "field 'startAndEndTimeLayout'", StartAndEndTimeLayout.class);
        // The attender view is both a field and a click target, so it is found once, cast, and
        // then given a listener.
        view = Utils.findRequiredView(source, R.id.rl_attend_member, "field 'attendMemberItem' and method 'onSelectAttenders'");
        target.attendMemberItem = Utils.castView(view, R.id.rl_attend_member, "field 'attendMemberItem'", SelectMemberView.class);
        viewAttendMember = view;
        // The debouncing listener drops rapid repeat taps, so one tap opens one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectAttenders();
            }
        });
        target.mLlCarContainer = Utils.findRequiredViewAsType(source, R.id.ll_car_container, "field 'mLlCarContainer'", LinearLayout.class);
        target.mIdCardLayout = Utils.findRequiredViewAsType(source, R.id.id_card_layout, "field 'mIdCardLayout'", LinearLayout.class);
        target.mEtCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'mEtCarNum'", EditText.class);
        target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.et_visitor_company, "field 'mEtCompany'", EditText.class);
        target.mTvVisitAddress = Utils.findRequiredViewAsType(source, R.id.tv_visit_address, "field 'mTvVisitAddress'", TextView.class);
        target.mTvVisitIntent = Utils.findRequiredViewAsType(source, R.id.tv_visit_intent, "field 'mTvVisitIntent'", TextView.class);
        // This view and the next five share onClick, which picks the action by view id.
        view = Utils.findRequiredView(source, R.id.tv_history, "method 'onClick'");
        viewHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_phone_layout, "method 'onClick'");
        viewSelectPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_visitor, "method 'onClick'");
        viewAddVisitor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_visit_address, "method 'onClick'");
        viewVisitAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_visit_intent, "method 'onClick'");
        viewVisitIntent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Add-car, host and submit call their own methods instead of onClick.
        view = Utils.findRequiredView(source, R.id.img_add_car, "method 'addCar'");
        viewAddCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addCar();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_head_user, "method 'onSelectHead'");
        viewHeadUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectHead();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClickConfirm'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickConfirm();
            }
        });
    }

    /**
     * A second call finds target already null and throws instead of clearing twice.
     */
    @Override
    public void unbind() {
        VisitorRegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity fields drops its references to the views.
        target.mNameEt = null;
        target.mPhoneEt = null;
        target.mEtIdentity = null;
        target.mLlDeleteVisitor = null;
        target.mLlVisitorContainer = null;
        target.mImgHeadUser = null;
        target.startAndEndTimeLayout = null;
        target.attendMemberItem = null;
        target.mLlCarContainer = null;
        target.mIdCardLayout = null;
        target.mEtCarNum = null;
        target.mEtCompany = null;
        target.mTvVisitAddress = null;
        target.mTvVisitIntent = null;

        // Each listener is removed before its field is nulled, so the views stop calling into the
        // activity.
        viewAttendMember.setOnClickListener(null);
        viewAttendMember = null;
        viewHistory.setOnClickListener(null);
        viewHistory = null;
        viewSelectPhone.setOnClickListener(null);
        viewSelectPhone = null;
        viewAddVisitor.setOnClickListener(null);
        viewAddVisitor = null;
        viewVisitAddress.setOnClickListener(null);
        viewVisitAddress = null;
        viewVisitIntent.setOnClickListener(null);
        viewVisitIntent = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAddCar.setOnClickListener(null);
        viewAddCar = null;
        viewHeadUser.setOnClickListener(null);
        viewHeadUser = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
