/*
 * Screen for applying to become, or recommending someone as, an organization or department
 * administrator; the mode depends on whether a positive dept id arrived in the intent. onCreate
 * reads the org, dept and from extras, binds the views, builds the roll pager content and the
 * button click streams in setupRollPager, then restores the button states from per-day SharedPrefs
 * timestamps. One button runs eligibility checks, opens a reason dialog and submits the request on
 * an IO thread. On success it disables itself and stores a timestamp. The other button launches a
 * person picker, and a result with request code 111 disables that button in onActivityResult.
 */
package com.belrebex.qoffice.biz.contacts.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.exception.ErrorMessages;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.rollviewpager.adapter.LoopPagerAdapter;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.widget.RollPagerBtnView;
import com.belrebex.protocol.orgadminapplycenter.OAApplyUserInfo;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.data.OrgAdminRepository;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.SelectMemberActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The two buttons swap roles with the mode. With deptId > 0, mBtnApply starts the member picker
 * and mBtRecommend opens the apply dialog. At org level, mBtnApply opens the dialog and
 * mBtRecommend starts the picker.
 */
public class ApplyAdminActivity extends SwipeBackActivity {

    @BindView(R.id.title)
    TextView                         title;
    @BindView(R.id.btn_help)
    TextView                         mBtnHelp;
    @BindView(R.id.btn_recommend)
    CustomizedButton                 mBtRecommend;
    @BindView(R.id.btn_apply)
    CustomizedButton                 mBtnApply;
    @BindView(R.id.tv_rule)
    TextView                         tvRule;
    @BindView(R.id.roll_view)
    RollPagerBtnView                 rollPagerView;
    /**
     * Kept in a field so the confirm callback can dismiss the dialog it belongs to; each
     * showApplyDialog call replaces it.
     */
    private CommonDialog             dialog;
    /**
     * Defaults to -1 when "mOrgId" is absent; it keys the SharedPrefs timestamps and is sent with
     * every request.
     */
    private long                     orgId;
    /**
     * Defaults to 0, which selects org-level mode; the mode checks below test deptId > 0.
     */
    private long                     deptId;
    /**
     * Only the value 1 is tested; it switches to the error-report pager variant and hides the
     * footer. None of the three start helpers set this extra, so launches through them leave it 0.
     */
    private int                      from;
    /**
     * Built by setupRollPager and handed to the view by refreshRollPager, so those two calls must
     * run in that order.
     */
    private RollPagerBtnView.PagerData rollData;

    /**
     * Org-level launch: no "deptId" extra, so deptId stays 0.
     */
    public static void startWithOrg(Context context, long orgId) {
        Intent intent = new Intent(context, ApplyAdminActivity.class);
        intent.putExtra("mOrgId", orgId);
        context.startActivity(intent);
    }

    public static void startWithDept(Context context, long orgId, long deptId) {
        Intent intent = new Intent(context, ApplyAdminActivity.class);
        intent.putExtra("mOrgId", orgId);
        intent.putExtra("deptId", deptId);
        context.startActivity(intent);
    }

    /**
     * The "groupid" extra is read only by the department picker button, which passes it to the
     * member picker as a string.
     */
    public static void startWithGroup(Context context, long groupId, long orgId, long deptId) {
        Intent intent = new Intent(context, ApplyAdminActivity.class);
        intent.putExtra("groupid", groupId);
        intent.putExtra("mOrgId", orgId);
        intent.putExtra("deptId", deptId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_admin);

        // The extras are read before the views are bound because setupRollPager and the click
        // handlers branch on them.
        orgId = getIntent().getLongExtra("mOrgId", -1);
        deptId = getIntent().getLongExtra("deptId", 0);
        from = getIntent().getIntExtra("from", 0);
        // Must run before tvRule and the buttons are used, since the generated binding is what
        // assigns those fields.
        ButterKnife.bind(this);

        tvRule.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The rule page depends only on the mode: department rules when deptId > 0,
                // enterprise rules otherwise.
                if (deptId > 0) {
                    CommonWebViewActivity.startWithTitle(ApplyAdminActivity.this, "https://statics.example/FAQ/rule/department-admin.html", "");
                }else{
                    CommonWebViewActivity.startWithTitle(ApplyAdminActivity.this, "https://statics.example/FAQ/rule/enterprise-admin.html", "");
                }
            }
        });

        // setupRollPager must run first because it creates rollData. updateButtonStates runs last
        // and sets the enabled state and text of both buttons from the stored timestamps.
        setupRollPager();
        refreshRollPager();
        updateButtonStates();
    }


    /**
     * Fills rollData with a title, a subtitle and icon buttons for one of three variants:
     * department, from == 1, or default org. Each BtnItem pairs a label, an icon-font glyph and a
     * drawable. The method also subscribes both footer buttons for the chosen mode.
     */
    private void setupRollPager() {
        rollData = new RollPagerBtnView.PagerData();
        ArrayList<RollPagerBtnView.BtnItem> btns = new ArrayList<>();
        if (deptId>0) {
            title.setText(R.string.apply_recommend_dept_admin);
            rollData.title = getString(R.string.contacts_dept_admin_tip1);
            rollData.subTitle = getString(R.string.contacts_dept_admin_tip2);
            btns.add(new RollPagerBtnView.BtnItem(getString(R.string.contacts_dept_admin_btn1), getString(R.string.icon_font_gongsi), R.drawable.tjhsq_bmtxl));
            btns.add(new RollPagerBtnView.BtnItem(getString(R.string.contacts_dept_admin_btn2), getString(R.string.icon_font_dingwei_xian), R.drawable.tjhsq_bmkq));
            // The third item is added only on builds that AppUtils reports as Caiyun or Hunan, so
            // every other build shows two.
            if (AppUtils.isCaiyunBuild() || AppUtils.isHunanBuild()) {
                btns.add(new RollPagerBtnView.BtnItem(getString(R.string.contacts_dept_admin_btn3), getString(R.string.icon_font_fuzeren), R.drawable.tjhsq_szbmfzr));
            }
            bindDeptApplyButton();
            bindDeptRecommendButton();
        } else {
            // from == 1 still binds the org-level buttons below, but the footer that holds them is
            // hidden at the end of this method.
            if (from == 1) {
                title.setText(R.string.ziliaoyouwu);
                rollData.title = getString(R.string.contacts_no_admin_title);
                rollData.subTitle = getString(R.string.contacts_no_admin_sub_title);
                btns.add(new RollPagerBtnView.BtnItem(getString(R.string.contacts_admin_info_error_btn1), getString(R.string.icon_font_guanlirenyuan), R.drawable.zlyw_gl));
                btns.add(new RollPagerBtnView.BtnItem(getString(R.string.contacts_admin_info_error_btn2), getString(R.string.icon_font_hr), R.drawable.zlyw_hr));
                btns.add(new RollPagerBtnView.BtnItem(getString(R.string.contacts_admin_info_error_btn3), getString(R.string.icon_font_xingzheng), R.drawable.zlyw_xz));
            } else {
                title.setText(R.string.apply_recommend_admin);
                rollData.title = getString(R.string.contacts_admin_tip1);
                rollData.subTitle = getString(R.string.contacts_admin_tip2);
                btns.add(new RollPagerBtnView.BtnItem(getString(R.string.contacts_admin_btn1), getString(R.string.icon_font_gongsi), R.drawable.tjhsq_qytxl));
                btns.add(new RollPagerBtnView.BtnItem(getString(R.string.contacts_admin_btn2), getString(R.string.icon_font_dingwei_xian), R.drawable.tjhsq_qykq));
                if (AppUtils.isCaiyunBuild() || AppUtils.isHunanBuild()) {
                    btns.add(new RollPagerBtnView.BtnItem(getString(R.string.contacts_admin_btn3), getString(R.string.icon_font_guanlirenyuan), R.drawable.tjhsq_fpqtgly));
                }
            }
            bindAdminRecommendButton();
            bindAdminApplyButton();
        }
        rollData.buttons = btns;
        if (from == 1) {
            // INVISIBLE hides the footer but keeps its layout space, unlike GONE.
            View footlayout = findViewById(R.id.foot_layout);
            footlayout.setVisibility(View.INVISIBLE);
        }
    }

    private void refreshRollPager() {
        rollPagerView.setData(rollData);
    }

    /**
     * throttleFirst lets only the first click in each 300 ms window through, so a quick double tap
     * starts one picker. The picker's result comes back through onActivityResult with request code
     * 111.
     */
    private void bindDeptApplyButton() {
        com.jakewharton.rxbinding2.view.RxView.clicks(mBtnApply)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // groupid defaults to 0 when the screen was not started through
                    // startWithGroup.
                    long groupId = getIntent().getLongExtra("groupid", 0l);
                    if (groupId == 0&&deptId==0) {
                        SelectPersonActivity.startForGroup(this, orgId, 13, 114, 0, 1, 111);
                    } else {
                        OfficeEvents.onEvent(ClickEvents.recommendDepartmentManagerClick);
                        SelectMemberActivity.startWithOrg(this, String.valueOf(groupId), 5, orgId, deptId, 111);
                    }
                });
    }

    /**
     * Department apply path: eligibility is checked first, then department membership, then the
     * reason dialog opens. Each failed check shows a toast and stops.
     */
    private void bindDeptRecommendButton() {
        com.jakewharton.rxbinding2.view.RxView.clicks(mBtRecommend)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if (!checkApplyEligibility()){
                        return;
                    }

                    // The account's user id string is parsed as a long for the membership lookup.
                    // A user outside deptId gets the only-own-department toast.
                    if (deptId > 0 && !DataManagerHub.getInstance().getContactsSource().isInBranch(orgId, deptId, Long.valueOf(AccountManager.getInstance().getUserId()))) {
                        ToastUtils.showToastRes(this, R.string.apply_error_only_self_dept);
                        return;
                    }

                    OfficeEvents.onEvent(ClickEvents.applyDepartmentManagerClick);
                    showApplyDialog();
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Restores both buttons after a relaunch. Each button is disabled for the rest of the day once
     * AppUtils.isToday accepts its stored timestamp. Org example: submitAdminApply stores
     * "apply_admin_<orgId>", which is read here into lastRecommend, so reopening the screen on the
     * same day keeps mBtnApply disabled. Department example: submitDeptApply stores
     * "apply_dept_admin_<orgId>_<deptId>", which is read into lastApply, so mBtRecommend, the
     * button that opens the department apply dialog, stays disabled.
     */
    private void updateButtonStates() {

        long lastApply;
        long lastRecommend;

        if (deptId > 0) {
            lastRecommend = SharedPrefs.getInstance().getLong("recommend_dept_admin_" + orgId + "_" + deptId);
            lastApply = SharedPrefs.getInstance().getLong("apply_dept_admin_" + orgId + "_" + deptId);
        } else {
            lastRecommend = SharedPrefs.getInstance().getLong("apply_admin_" + orgId);
            lastApply = SharedPrefs.getInstance().getLong("recommend_admin_" + orgId);
        }

        if (AppUtils.isToday(lastRecommend)) {
            updateApplyButton(false);
        }else {
            updateApplyButton(true);
        }

        if (AppUtils.isToday(lastApply)) {
            updateRecommendButton(false);
        }else {
            updateRecommendButton(true);
        }

    }

    /**
     * The button doubles as a status label: disabled shows a submitted text, enabled shows the
     * action, and deptId picks the department or org string.
     */
    private void updateRecommendButton(boolean enable) {
        mBtRecommend.setEnabled(enable);
        if (!enable) {

            if (deptId > 0) {
                mBtRecommend.setText(R.string.contacts_apply_manager_commit);
            } else {
                mBtRecommend.setText(R.string.contacts_recommend_manager_commit);
            }

        } else {
            if (deptId > 0) {
                mBtRecommend.setText(R.string.apply_admin_apply_for_dept_admin);
            } else {
                mBtRecommend.setText(R.string.apply_admin_recommend_admin);
            }
        }
    }

    /**
     * Mirrors updateRecommendButton for mBtnApply. It is called from updateButtonStates, from the
     * success handler of submitAdminApply and from onActivityResult in department mode.
     */
    private void updateApplyButton(boolean enable) {
        mBtnApply.setEnabled(enable);
        if (enable) {
            if (deptId > 0) {
                mBtnApply.setText(R.string.apply_admin_recommend_dept_admin);
            } else {
                mBtnApply.setText(R.string.apply_admin_apply_for_admin);
            }
        } else {
            if (deptId > 0) {
                mBtnApply.setText(R.string.contacts_recommend_manager_commit);
            } else {
                mBtnApply.setText(R.string.contacts_apply_manager_commit);
            }
        }
    }

    /**
     * The generated binding routes both back and btn_help clicks here through a debouncing
     * listener.
     */
    @OnClick({R.id.back, R.id.btn_help})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * Org-level apply: the click event is logged before the eligibility check, so blocked attempts
     * are logged too. Only eligible users see the reason dialog.
     */
    public void bindAdminApplyButton() {

        com.jakewharton.rxbinding2.view.RxView.clicks(mBtnApply)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(o -> {

                    OfficeEvents.onEvent(ClickEvents.contactsRaApplyClick);

                    if (checkApplyEligibility()) {
                        showApplyDialog();
                    }
                });
    }

    /**
     * Returns true when no AdminInfo exists for this org and user, or when its role list is empty.
     * Otherwise the first matching rule in the chain below sets a message, which is shown as a
     * toast and makes the result false.
     */
    private boolean checkApplyEligibility() {
        String userId = AccountManager.getInstance().getUserId();
        AdminInfo adminInfo = AccountManager.getInstance().getAdminInfo(orgId, userId);
        if (adminInfo != null) {
            String msg = "";
            if (!CollectionUtils.isEmpty(adminInfo.getRoles())) {
                // A missing mobile number blocks before any role is checked, so such a user gets
                // that message whatever their roles.
                if (TextUtils.isEmpty(adminInfo.getMobile())) {
                    msg = getString(R.string.apply_error_is_no_mobile);
                } else if (adminInfo.getRoles().contains(2)) {
                    msg = getString(R.string.apply_error_is_boss);
                } else if (adminInfo.getRoles().contains(0)) {
                    msg = getString(R.string.apply_error_is_admin);
                } else if (adminInfo.getRoles().contains(3)) {
                    // Role 3 blocks only at org level. With deptId > 0 and roles [3, 1], the chain
                    // stops here with an empty message, so the user passes even though role 1
                    // alone would block.
                    if (deptId == 0) {
                        msg = getString(R.string.apply_error_is_dept_chief);
                    }
                } else if (adminInfo.getRoles().contains(1)) {
                    msg = getString(R.string.apply_error_is_dept_admin);
                }
            }

            if (!TextUtils.isEmpty(msg)) {
              showToast(msg);
             return false;
            }
        }
        return true;
    }

    /**
     * Builds a reason dialog from dialog_edittext_layout. Confirm sends a non-empty reason to
     * submitDeptApply or submitAdminApply depending on the mode; cancel only logs an event.
     */
    private void showApplyDialog() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_edittext_layout, null);
        EditText input = (EditText) layout.findViewById(R.id.editText);
        dialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                String value = input.getText().toString();
                // Only emptiness is checked, so a reason made of spaces is sent as typed.
                if (!TextUtils.isEmpty(value)) {
                    if (deptId > 0) {
                        submitDeptApply(value);
                    } else {
                        submitAdminApply(orgId, value);
                    }
                    // Dismiss is called only on the non-empty path; on empty input the toast below
                    // is shown instead.
                    dialog.dismiss();
                    OfficeEvents.onEvent(ClickEvents.contactsRaApplyreasonConfirmClick);
                } else {
                    ToastUtils.showToast(ApplyAdminActivity.this, getString(R.string.apply_admin_empty_tip));
                }

            }
        });
        dialog.setCancelCallback(new CommonDialog.CancelCallback() {
            @Override
            public void onCancel() {
                OfficeEvents.onEvent(ClickEvents.contactsRaApplyreasonCancelClick);
            }
        });
        dialog.setKeepOnConfirm(true);
        dialog.setTitleAndDesc(getString(R.string.apply_admin_title), getString(R.string.apply_admin_tip));
        input.setHint(R.string.apply_admin_hint);
        dialog.setCustomView(layout);
        dialog.show();
    }

    /**
     * Org-level recommend: logs the click and opens the person picker with request code 111, whose
     * successful result onActivityResult handles.
     */
    public void bindAdminRecommendButton() {

        com.jakewharton.rxbinding2.view.RxView.clicks(mBtRecommend)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    OfficeEvents.onEvent(ClickEvents.contactsRaRecommendClick);
                    SelectPersonActivity.startForGroup(this, orgId, 13, 114, 0, 1, 111);
                });
    }

    /**
     * Sends the org admin application, taking mobile, name and job from the first UserVo the
     * contacts manager returns for this user. If that list is null or empty, nothing is sent and
     * no message is shown.
     */
    private void submitAdminApply(long orgId, String reason) {
        String userId = AccountManager.getInstance().getUserId();
        List<UserVo> users = CoreManager.getInstance().getContactsManager().getUsersWithDepart(orgId, Long.valueOf(userId));
        if (users != null && !users.isEmpty()) {

            OAApplyUserInfo userInfo = new OAApplyUserInfo();
            UserVo user = users.get(0);
            userInfo.setMobile(user.mobile);
            userInfo.setName(user.name);
            userInfo.setJob(user.title);

            // The request runs on the IO scheduler and its results arrive on the main thread,
            // where the button and toast updates are made; the subscription is added to
            // disposables.
            disposables.add(OrgAdminRepository.getInstance().applyOrgAdmin(orgId, reason, userInfo).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                        @Override
                        public void onComplete() {
                            updateApplyButton(false);
                            // updateButtonStates reads this timestamp to keep the apply button
                            // disabled for the rest of the day.
                            SharedPrefs.getInstance().putLong("apply_admin_" + orgId, System.currentTimeMillis());
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // The error is turned into a user-facing message by ErrorMessages and
                            // shown as a toast, and the button stays enabled.
                            ToastUtils.showToast(ApplyAdminActivity.this, ErrorMessages.getErrorMessage(ApplyAdminActivity.this, (Exception) throwable));
                        }
                    }));
        }
    }

    /**
     * Department counterpart of submitAdminApply: sends orgId, deptId and the reason, and on
     * success disables mBtRecommend and stores the per-department timestamp.
     */
    private void submitDeptApply(String reason) {
        disposables.add(
                DataManagerHub.getInstance().getContactsSource().applyDepartHead(orgId, deptId, reason)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                            @Override
                            public void onComplete() {
                                updateRecommendButton(false);
                                SharedPrefs.getInstance().putLong("apply_dept_admin_" + orgId + "_" + deptId, System.currentTimeMillis());
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                ToastUtils.showToast(ApplyAdminActivity.this, ErrorMessages.getErrorMessage(ApplyAdminActivity.this, (Exception) throwable));
                            }
                        }));
    }

    /**
     * A successful pick from either picker started with request code 111 disables that picker's
     * button for this screen instance. No timestamp is stored here, so after a relaunch the button
     * state comes from SharedPrefs alone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 111) {
            if (deptId > 0) {  //设置部门管理员
                updateApplyButton(false);
            } else {
                updateRecommendButton(false);   //设置企业管理员
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Looping banner adapter that shows one drawable resource per page in a Fresco
     * SimpleDraweeView.
     */
    static class MLoopPagerAdapter extends LoopPagerAdapter {

        private LayoutInflater                  inflater;
        private ArrayList<Integer> imageIds;

        @Override
        public View getView(ViewGroup parent, int position) {
            RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.banner_item, null);
            MLoopPagerAdapter.ViewHolder viewHolder = new MLoopPagerAdapter.ViewHolder(view);
            Uri uri = Uri.parse("res:///" + String.valueOf(imageIds.get(position)));
            viewHolder.img.setImageURI(uri);
            viewHolder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The close control in banner_item is always hidden on these pages.
            viewHolder.close.setVisibility(View.GONE);
            return view;
        }

        /**
         * A null list counts as zero pages instead of failing.
         */
        @Override
        public int getRealCount() {
            if (imageIds == null) {
                return 0;
            } else {
                return imageIds.size();
            }
        }

        protected MLoopPagerAdapter() {
            super(null);
        }

        /**
         * ButterKnife binds img and close through the generated
         * ApplyAdminActivity$MLoopPagerAdapter$ViewHolder_ViewBinding class.
         */
        class ViewHolder {
            @BindView(R.id.img)
            SimpleDraweeView img;
            @BindView(R.id.close)
            View             close;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
