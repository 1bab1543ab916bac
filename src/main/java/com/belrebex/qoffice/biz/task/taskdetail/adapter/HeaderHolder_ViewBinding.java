/*
 * Wires a header view hierarchy to a HeaderHolder: the constructor looks up each required child of
 * the source view by id, casts it to the expected widget type and stores it in the holder's
 * fields. It also attaches click listeners that forward to the holder's handlers. References to
 * the ten clickable views are kept here so that unbind can later detach their listeners. The
 * constructor runs once before unbind, and unbind may run only once. Afterwards every view field
 * of the holder is null.
 */
package com.belrebex.qoffice.biz.task.taskdetail.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.uban.R;

public class HeaderHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled in. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private HeaderHolder target;

    /**
     * Clickable views kept only so that unbind can remove their listeners. Each is set in the
     * constructor and cleared in unbind.
     */
    private View viewBtnSwitch;
    private View viewCheckbox;
    private View viewLlProgress;
    private View viewRlRemindTime;
    private View viewLlDeadline;
    private View viewLlCharger;
    private View viewLlMembers;
    private View viewLlStar;
    private View viewNoneDeadline;
    private View viewSmvNotifier;

    /**
     * Each lookup throws if the id is absent from source, and castView throws if the found view is
     * not of the expected class. The quoted string names the field and handler for that error
     * message, so a layout missing any of these ids fails here rather than later through a null
     * field.
     */
    public HeaderHolder_ViewBinding(final HeaderHolder target, View source) {
        this.target = target;

        View view;
        // Clickable views are looked up with findRequiredView and cast in a separate step, so the
        // raw View can be kept for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch' and method 'onClick'");
        target.btnSwitch = Utils.castView(view, R.id.btn_switch, "field 'btnSwitch'", FontIcon.class);
        viewBtnSwitch = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap reaches the handler once. Nine views share the holder's
        // onClick, which receives the tapped view and has to tell the sources apart itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as a plain View with no cast, so any widget type carrying this id is accepted.
        target.llContainer = Utils.findRequiredView(source, R.id.ll_detail_container, "field 'llContainer'");
        // Unlike the other ids, this one comes from the com.belrebex.ysx resource class, so the
        // layout must contain a view with that checkbox id.
        view = Utils.findRequiredView(source, com.belrebex.ysx.R.id.checkbox, "field 'mCheckbox' and method 'onClick'");
        target.mCheckbox = Utils.castView(view, com.belrebex.ysx.R.id.checkbox, "field 'mCheckbox'", FontIcon.class);
        viewCheckbox = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that need no listener use findRequiredViewAsType, which does the lookup and the
        // cast in one call and keeps no separate reference for unbind.
        target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'mContentEdit'", EditText.class);
        target.mTxtCreatorPrompt = Utils.findRequiredViewAsType(source, R.id.txt_creator_prompt, "field 'mTxtCreatorPrompt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_progress, "field 'llProgress' and method 'onClick'");
        target.llProgress = Utils.castView(view, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
        viewLlProgress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTxtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'mTxtProgress'", TextView.class);
        target.mTxtEndTime = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'mTxtEndTime'", TextView.class);
        target.mSdvCharge = Utils.findRequiredViewAsType(source, R.id.sdv_charge, "field 'mSdvCharge'", AvatarImageView.class);
        target.mSdvMember1 = Utils.findRequiredViewAsType(source, R.id.sdv_member_1, "field 'mSdvMember1'", AvatarImageView.class);
        target.mSdvMember2 = Utils.findRequiredViewAsType(source, R.id.sdv_member_2, "field 'mSdvMember2'", AvatarImageView.class);
        target.mSdvMember3 = Utils.findRequiredViewAsType(source, R.id.sdv_member_3, "field 'mSdvMember3'", AvatarImageView.class);
        target.mTxtMembers = Utils.findRequiredViewAsType(source, R.id.txt_members, "field 'mTxtMembers'", TextView.class);
        target.mFiStar = Utils.findRequiredViewAsType(source, R.id.fi_star, "field 'mFiStar'", FontIcon.class);
        target.mLlSubTaskList = Utils.findRequiredViewAsType(source, R.id.ll_sub_task_list, "field 'mLlSubTaskList'", LinearLayout.class);
        target.mLlRemindTime = Utils.findRequiredViewAsType(source, R.id.ll_remind_time, "field 'mLlRemindTime'", LinearLayout.class);
        target.mTvRemindTime = Utils.findRequiredViewAsType(source, R.id.tv_remind_time, "field 'mTvRemindTime'", TextView.class);
        // The remind-time row is the only view routed to onSelectRemindTime instead of onClick.
        view = Utils.findRequiredView(source, R.id.rl_remind_time, "field 'mRlRemindTime' and method 'onSelectRemindTime'");
        target.mRlRemindTime = Utils.castView(view, R.id.rl_remind_time, "field 'mRlRemindTime'", RelativeLayout.class);
        viewRlRemindTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectRemindTime(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_deadline, "field 'llDeadline' and method 'onClick'");
        target.llDeadline = Utils.castView(view, R.id.ll_deadline, "field 'llDeadline'", LinearLayout.class);
        viewLlDeadline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_charger, "field 'llCharger' and method 'onClick'");
        target.llCharger = Utils.castView(view, R.id.ll_charger, "field 'llCharger'", LinearLayout.class);
        viewLlCharger = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_members, "field 'llMembers' and method 'onClick'");
        target.llMembers = Utils.castView(view, R.id.ll_members, "field 'llMembers'", LinearLayout.class);
        viewLlMembers = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_star, "field 'llStar' and method 'onClick'");
        target.llStar = Utils.castView(view, R.id.ll_star, "field 'llStar'", LinearLayout.class);
        viewLlStar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txtParentTask = Utils.findRequiredViewAsType(source, R.id.tv_parent_task, "field 'txtParentTask'", TextView.class);
        target.mTextCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'mTextCount'", TextView.class);
        target.llSubTaskDivider = Utils.findRequiredViewAsType(source, R.id.ll_sub_task_divider, "field 'llSubTaskDivider'", LinearLayout.class);
        // Stored in the holder without a cast, like llContainer and mArrowDeadline.
        view = Utils.findRequiredView(source, R.id.icon_none_deadline, "field 'mNoneDeadline' and method 'onClick'");
        target.mNoneDeadline = view;
        viewNoneDeadline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mArrowDeadline = Utils.findRequiredView(source, R.id.icon_arrow_deadline, "field 'mArrowDeadline'");
        // The member selector gets a plain click listener on the same path as the rows above, so
        // its taps reach the holder's onClick.
        view = Utils.findRequiredView(source, R.id.smv_notifier, "field 'mSmvNotifier' and method 'onClick'");
        target.mSmvNotifier = Utils.castView(view, R.id.smv_notifier, "field 'mSmvNotifier'", SelectMemberView.class);
        viewSmvNotifier = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading and nulling this.target first makes a repeated unbind throw
        // IllegalStateException before it touches the view fields, which are already null by then.
        HeaderHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the holder's fields lets the views be collected even if the holder itself stays
        // reachable.
        target.btnSwitch = null;
        target.llContainer = null;
        target.mCheckbox = null;
        target.mContentEdit = null;
        target.mTxtCreatorPrompt = null;
        target.llProgress = null;
        target.mTxtProgress = null;
        target.mTxtEndTime = null;
        target.mSdvCharge = null;
        target.mSdvMember1 = null;
        target.mSdvMember2 = null;
        target.mSdvMember3 = null;
        target.mTxtMembers = null;
        target.mFiStar = null;
        target.mLlSubTaskList = null;
        target.mLlRemindTime = null;
        target.mTvRemindTime = null;
        target.mRlRemindTime = null;
        target.llDeadline = null;
        target.llCharger = null;
        target.llMembers = null;
        target.llStar = null;
        target.txtParentTask = null;
        target.mTextCount = null;
        target.llSubTaskDivider = null;
        target.mNoneDeadline = null;
        target.mArrowDeadline = null;
        target.mSmvNotifier = null;

        // Removing each listener drops the anonymous class's captured reference to target, and
        // then the stored view reference is cleared. These fields are non-null only between the
        // constructor and unbind, so calling unbind without the constructor having run would fail
        // here.
        viewBtnSwitch.setOnClickListener(null);
        viewBtnSwitch = null;
        viewCheckbox.setOnClickListener(null);
        viewCheckbox = null;
        viewLlProgress.setOnClickListener(null);
        viewLlProgress = null;
        viewRlRemindTime.setOnClickListener(null);
        viewRlRemindTime = null;
        viewLlDeadline.setOnClickListener(null);
        viewLlDeadline = null;
        viewLlCharger.setOnClickListener(null);
        viewLlCharger = null;
        viewLlMembers.setOnClickListener(null);
        viewLlMembers = null;
        viewLlStar.setOnClickListener(null);
        viewLlStar = null;
        viewNoneDeadline.setOnClickListener(null);
        viewNoneDeadline = null;
        viewSmvNotifier.setOnClickListener(null);
        viewSmvNotifier = null;
    }
}
