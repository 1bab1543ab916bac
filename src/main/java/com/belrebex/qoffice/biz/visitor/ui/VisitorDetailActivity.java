/*
 * Shows one visit record: it reads a record id, an optional code and an optional type from the
 * launching Intent, fetches the record through VisitApi and renders it into the bound views.
 * handleDetail stores the result in detail and calls refreshUi. refreshUi rebuilds the content
 * rows, the companion list, the notify and reception names and the face photo section, then calls
 * setupButtons to choose the action buttons. The buttons depend on the visit type, on whether a
 * code was passed and on whether the current user created the visit. Actions that leave the screen
 * set needRefresh so onResume fetches again, and such a refetch, or a fetched type that differs
 * from the passed one, posts an EventVisitor on the default EventBus.
 */
package com.belrebex.qoffice.biz.visitor.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DrawableFactory;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.eventbus.EventVisitor;
import com.belrebex.protocol.visitsrvstruct.VisitFaceInfo;
import com.belrebex.protocol.visitsrvstruct.VisitFullInfo;
import com.belrebex.protocol.visitsrvstruct.VisitUser;
import com.belrebex.protocol.visitsrvstruct.VisitUserIdName;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.visitor.VisitorUtils;
import com.belrebex.qoffice.biz.visitor.api.VisitApi;
import com.belrebex.uban.R;
import com.belrebex.uban.ServerUrls;

import de.greenrobot.event.EventBus;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class VisitorDetailActivity extends SwipeBackActivity {

    @BindView(com.belrebex.mail.R.id.name_tv)
    TextView        nameTv;
    @BindView(R.id.status_tv)
    TextView        statusTv;
    @BindView(com.belrebex.ysx.R.id.content_layout)
    LinearLayout    contentLayout;
    @BindView(R.id.people_layout)
    LinearLayout    peopleLayout;
    @BindView(R.id.follow_people_layout)
    LinearLayout    followPeopleLayout;
    @BindView(com.belrebex.ysx.R.id.btn_layout)
    LinearLayout    btnLayout;
    @BindView(R.id.reception_people_tv)
    TextView        receptionPeopleTv;
    @BindView(R.id.notify_people_tv)
    TextView        notifyPeopleTv;
    @BindView(R.id.item_title)
    TextView        itemTitle;
    @BindView(R.id.notify_layout)
    View            notifyLayout;
    @BindView(R.id.sdv_header)
    SimpleDraweeView mSdvHeader;
    @BindView(R.id.tv_status)
    TextView        mTvStatus;
    @BindView(R.id.fi_arrow)
    FontIcon        mFiArrow;
    @BindView(R.id.ll_visitor_pic)
    LinearLayout    mLlVisitorPic;

    @BindView(R.id.fi_default_header)
    FontIcon mFiDefaultHeader;

    /**
     * Visit type passed by the caller, or -1 when absent; handleDetail compares it with the
     * fetched type to decide whether to post an event.
     */
    private int     visitType;
    /**
     * Record id; -1 means no id was passed, and onCreate then finishes at once.
     */
    private long    did;
    /**
     * Organisation used for the detail and cancel calls; start() puts no "orgId" extra, so screens
     * opened through it use the current account's org.
     */
    private long    orgId;

    private String inputCode = "";

    /**
     * True when a non-empty code came in the Intent; in setupButtons it swaps the creator's cancel
     * action for the confirm button or a disabled status label.
     */
    private boolean hasInputCode = false;

    /**
     * Set before opening a screen whose result can change this visit; onResume then reloads, and
     * handleDetail posts an event and clears the flag.
     */
    private boolean needRefresh = false;

    /**
     * Last fetched record; refreshUi, both click listeners and isCreator all read it, so they rely
     * on a load having completed.
     */
    private VisitFullInfo detail;

    private VisitApi visitorApi;


    /**
     * Launches the screen with the record id, code and type extras that onCreate reads back under
     * the same keys.
     */
    public static void start(Context activity, long did, String inputCode, int visiType) {
        Intent intent = new Intent(activity, VisitorDetailActivity.class);
        intent.putExtra("did", did);
        intent.putExtra("inputCode", inputCode);
        intent.putExtra("visitType", visiType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_detail);
        ButterKnife.bind(this);
        // Missing extras fall back to -1, which the checks below treat as not given.
        visitType = getIntent().getIntExtra("visitType", -1);
        did = getIntent().getLongExtra("did", -1);
        orgId = getIntent().getLongExtra("orgId", -1);
        if (orgId == -1) {
            orgId = AccountManager.getInstance().getCurrentOrgId();
        }
        inputCode = getIntent().getStringExtra("inputCode");
        hasInputCode = !TextUtils.isEmpty(inputCode);
        // Without a record id there is nothing to load, so the screen closes before initView, the
        // API and the first load run.
        if (did == -1) {
            finish();
            return;
        }
        initView();
        visitorApi = new VisitApi();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            // Only reloads after a flagged action; the first load already ran in onCreate while
            // needRefresh was still false, so the first resume does not fetch twice.
            loadData();
        }
    }

    private void loadData() {
        // Fetches the record for orgId and did; success goes to handleDetail, failure to
        // handleLoadError, and the subscription is added to disposables.
        disposables.add(visitorApi.getVisitDetail(orgId, did).compose(RxTransformers.ioToMainDelayError()).subscribe(this::handleDetail, this::handleLoadError));
    }

    private void handleDetail(VisitFullInfo visitFullInfo) throws Exception {
        detail = visitFullInfo;
        // notify other pages when returning from an edit or when the status differs from the one passed in
        if (needRefresh || (visitType != -1 && visitType != visitFullInfo.getVisitType())) {
            EventVisitor eventVisitor = new EventVisitor();
            eventVisitor.visitDetailId = visitFullInfo.getDid();
            eventVisitor.visitType = visitFullInfo.getVisitType();
            EventBus.getDefault().post(eventVisitor);
        }
        // Cleared only after the event check, so one flagged action yields one event. Example:
        // opened with visitType 2 and fetched type 4, an event is posted even though needRefresh
        // is false.
        needRefresh = false;
        refreshUi();
    }

    private void handleLoadError(Throwable throwable) throws Exception {
        // The handler reports a code and a message; showError ignores the code and only toasts the
        // message.
        ErrorMessages.handleVisitError(throwable, (code, msg) -> {
            showError(code, msg);
        });
    }

    private void showError(Integer code, String msg) {
        showToast(msg);
    }

    private void refreshUi() {
        // A record without its inner detail leaves every view as it was.
        if (detail.getDetail() == null) {
            return;
        }
        nameTv.setText(detail.getDetail().getUser().getName());
        statusTv.setText(VisitorUtils.getVisitTypeName(this, detail.getVisitType()));
        statusTv.setTextColor(VisitorUtils.getStatusColor(this, detail.getVisitType()));

        // Cleared first so each reload rebuilds the rows instead of appending to the previous
        // ones.
        contentLayout.removeAllViews();
        VisitUser user = detail.getDetail().getUser();
        // With no user the method stops right after the clear, leaving the content list empty and
        // skipping the sections and buttons below.
        if (user == null) {
            return;
        }
        if (!TextUtils.isEmpty(user.getMobile())) {
            contentLayout.addView(createDetailItem(getString(R.string.visitor_phone_num) + "：", user.getMobile()));
        }

        if (!TextUtils.isEmpty(detail.getDetail().getVisitAddress())) {
            contentLayout.addView(createDetailItem(getString(R.string.visitor_company) + "：", detail.getDetail().getVisitAddress()));
        }


        if (!TextUtils.isEmpty(user.getIdentifyCard())) {
            contentLayout.addView(createDetailItem(getString(R.string.visitor_id_num) + "：", user.getIdentifyCard()));
        }

        // Each plate is followed by a space, so [A1, B2] gives "A1 B2 " with a trailing space.
        if (CollectionUtils.isNotEmpty(detail.getDetail().getPlateNumbers())) {
            String plate = "";
            for (String item : detail.getDetail().getPlateNumbers()) {
                plate = plate + item + " ";
            }
            contentLayout.addView(createDetailItem(getString(R.string.visitor_car_num) + "：", plate));
        }
        // A 25dp gap separates the identity rows above from the time and place rows below; start
        // and end time are always added, unlike the optional rows around them.
        Space space = new Space(this);
        space.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, AppUtils.dipToPxInt(this, 25)));
        contentLayout.addView(space);
        contentLayout.addView(createDetailItem(getString(R.string.visitor_start_time) + "：", DateTimeUtils.formatTime(detail.getDetail().getStartTime())));
        contentLayout.addView(createDetailItem(getString(R.string.visitor_end_time) + "：", DateTimeUtils.formatTime(detail.getDetail().getEndTime())));
        if (!TextUtils.isEmpty(detail.getDetail().getVisitPurpose())) {
            contentLayout.addView(createDetailItem(getString(R.string.visitor_intent) + "：", detail.getDetail().getVisitPurpose()));
        }
        if (!TextUtils.isEmpty(detail.getDetail().getDestAddress())) {
            contentLayout.addView(createDetailItem(getString(R.string.visitor_address) + "：", detail.getDetail().getDestAddress()));
        }
        if (!TextUtils.isEmpty(detail.getVerificationCode())) {
            contentLayout.addView(createDetailItem(getString(R.string.visit_code) + "：", detail.getVerificationCode()));
        }
        // Made visible here, but fillAssociateUsers hides it again when there are no companions.
        followPeopleLayout.setVisibility(View.VISIBLE);
        fillAssociateUsers();

        if (CollectionUtils.isNotEmpty(detail.getDetail().getNotifyUsers())) {
            notifyLayout.setVisibility(View.VISIBLE);
            notifyPeopleTv.setText(joinNames(detail.getDetail().getNotifyUsers()));

        } else {
            notifyLayout.setVisibility(View.GONE);
        }

        // Only the first admit user's name is shown; an empty list blanks the text so a value from
        // an earlier load does not linger.
        if (CollectionUtils.isNotEmpty(detail.getDetail().getAdmitUsers())) {
            receptionPeopleTv.setText(detail.getDetail().getAdmitUsers().get(0).getName());
        } else {
            receptionPeopleTv.setText("");
        }

        // The photo section is configured only when the verify mode is 1; otherwise its views keep
        // their layout state.
        if (detail.getDetail().getVisitVerifyMode() == 1) {
            mLlVisitorPic.setVisibility(View.VISIBLE);
            VisitFaceInfo visitFaceInfo = detail.getDetail().getVisitFaceInfo();
            if (visitFaceInfo != null) {
                // For any face status other than 0 the default icon is hidden, and the photo URL
                // is loaded only when it is non-empty.
                if (visitFaceInfo.getVisitFaceStatus() != 0) {
                    mFiDefaultHeader.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(visitFaceInfo.getVisitPhotoUrl())) {
                        mSdvHeader.setImageURI(visitFaceInfo.getVisitPhotoUrl());
                    }
                }

                VisitorUtils.applyStatusView(visitFaceInfo.getVisitFaceStatus(), mTvStatus, this);
                // Only status 1 shows the arrow and opens the photo screen on tap; any other
                // status makes the row non-clickable.
                if (visitFaceInfo.getVisitFaceStatus() == 1) {
                    mFiArrow.setVisibility(View.VISIBLE);
                    mLlVisitorPic.setOnClickListener(view -> {
                        openVisitorPic(visitFaceInfo, view);
                    });
                } else {
                    mLlVisitorPic.setClickable(false);
                }
            }


        }

        // Buttons are rebuilt on every refresh, so a type change after a cancel or a reload
        // updates them too.
        setupButtons();
    }

    /**
     * Opens the photo screen and tells it whether the current user is one of the admit users; both
     * branches set needRefresh so this record reloads on return.
     */
    private void openVisitorPic(VisitFaceInfo visitFaceInfo, View view) {
        if (!CollectionUtils.isEmpty(detail.getDetail().getAdmitUsers())) {
            String uuid = AccountManager.getInstance().getUserId();
            boolean bAdmitUser = false;
            // Matches each admit user's uid against the logged-in user id, and the first match
            // ends the loop; a null or empty list takes the else branch, which passes false.
            for (VisitUserIdName detailAdmitUser : detail.getDetail().getAdmitUsers()) {
                if (detailAdmitUser.getUid().equals(uuid)) {
                    bAdmitUser = true;
                    break;
                }
            }
            needRefresh = true;
            VisitorPicActivity.start(this, visitFaceInfo.getVisitPhotoUrl(), bAdmitUser, detail.getDid());

        } else {
            needRefresh = true;
            VisitorPicActivity.start(this, visitFaceInfo.getVisitPhotoUrl(), false, detail.getDid());

        }
    }

    /**
     * Picks up to two labelled actions, or one disabled label, from the visit type, hasInputCode
     * and isCreator, then lays them out in btnLayout. Types not handled here, and cases where no
     * branch sets anything, hide btnLayout.
     */
    private void setupButtons() {
        String btnText = "";
        Pair<String, View.OnClickListener> btn1 = null;
        Pair<String, View.OnClickListener> btn2 = null;
        // Type 0: only the creator gets two buttons, resubmit through the web form and cancel.
        if (detail.getVisitType() == 0) {
            if (isCreator()) {
                btn1 = new Pair<>(getString(R.string.visit_type_approve_re_submit), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set before leaving so the form's changes are fetched when this screen
                        // resumes.
                        needRefresh = true;
                        CommonWebViewActivity.start(VisitorDetailActivity.this, ServerUrls.visitorCreateUrl + "?did=" + detail.getDid(), orgId);
                    }
                });

                btn2 = new Pair<>(getString(R.string.visitor_cancel), cancelListener);
            }

        } else if (detail.getVisitType() == 2) {
            // The visit counts as current if its start or end falls today, or if now lies between
            // start and end. Example: start yesterday and end tomorrow pass the third test
            // although neither day is today.
            if (AppUtils.isToday(detail.getDetail().getStartTime()) || AppUtils.isToday(detail.getDetail().getEndTime()) || (detail.getDetail().getStartTime() <= System.currentTimeMillis() && detail.getDetail().getEndTime() >= System.currentTimeMillis())) {
                // A code holder gets confirm; without a code the creator gets cancel, and anyone
                // else gets no button.
                if (hasInputCode) {
                    btn1 = new Pair<>(getString(R.string.visitor_detail_confirm), confirmListener);
                } else {
                    if (isCreator()) {
                        btn1 = new Pair<>(getString(R.string.visitor_cancel), cancelListener);
                    }
                }
            } else {
                if (hasInputCode) {
                    // Outside the window a code holder sees a disabled label instead of confirm.
                    btnText = getString(R.string.visit_before_time);
                } else {
                    if (isCreator()) {
                        btn1 = new Pair<>(getString(R.string.visitor_cancel), cancelListener);
                    }
                }
            }
        } else if (detail.getVisitType() == 5) {
            if (hasInputCode) {
                btnText = getString(R.string.visit_type_out_of_date);
            }
        } else if (detail.getVisitType() == 4) {
            if (hasInputCode) {
                btnText = getString(R.string.visit_type_visited);
            }
        } else if (detail.getVisitType() == 6) {
            if (hasInputCode) {
                btnText = getString(R.string.visit_type_canceled);
            }
        }

        btnLayout.setVisibility(View.VISIBLE);
        int padding = AppUtils.dipToPxInt(this, 8);
        TextView btn1Tv = btnLayout.findViewById(R.id.btn_view_1);
        TextView btn2Tv = btnLayout.findViewById(R.id.btn_view_2);
        // Both backgrounds are set on every call because the same views are reused across
        // refreshes; the branches below override or hide them as needed.
        Drawable bg1 = DrawableFactory.createStateResDrawable(this, 2, 1, -1, -1,
                R.color.c_brand, R.color.c_brand, com.belrebex.ysx.R.color.btn_pressed, com.belrebex.ysx.R.color.btn_pressed);
        Drawable bg2 = DrawableFactory.createStateResDrawable(this, 2, 1, -1, -1,
                com.belrebex.ysx.R.color.c_white, R.color.c_brand, com.belrebex.ysx.R.color.c_white, com.belrebex.ysx.R.color.btn_pressed);
        btn1Tv.setBackground(bg1);
        btn2Tv.setBackground(bg2);
        // Two buttons: wider 30dp side padding, the first with white text and the second with
        // brand-coloured text.
        if (btn1 != null && btn2 != null) {
            int s = AppUtils.dipToPxInt(this, 30);
            btnLayout.setPadding(s, padding, s, padding);
            btn1Tv.setText(btn1.first);
            btn1Tv.setEnabled(true);
            btn1Tv.setVisibility(View.VISIBLE);
            btn1Tv.setTextColor(ContextCompat.getColor(this, com.belrebex.ysx.R.color.c_white));
            btn1Tv.setOnClickListener(btn1.second);

            btn2Tv.setText(btn2.first);
            btn2Tv.setVisibility(View.VISIBLE);
            btn2Tv.setTextColor(ContextCompat.getColor(this, R.color.c_brand));
            btn2Tv.setOnClickListener(btn2.second);

        } else if (btn1 != null && btn2 == null) {
            int s = AppUtils.dipToPxInt(this, 15);
            btnLayout.setPadding(s, padding, s, padding);

            btn1Tv.setText(btn1.first);
            btn1Tv.setEnabled(true);
            btn1Tv.setTextColor(ContextCompat.getColor(this, com.belrebex.ysx.R.color.c_white));
            btn1Tv.setOnClickListener(btn1.second);

            btn2Tv.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(btnText)) {
            int s = AppUtils.dipToPxInt(this, 15);
            btnLayout.setPadding(s, padding, s, padding);
            btn1Tv.setText(btnText);
            btn1Tv.setTextColor(ContextCompat.getColor(this, com.belrebex.ysx.R.color.c_white));
            btn1Tv.setBackground(DrawableFactory.createStateResDrawable(this, 2, 1,
                    com.belrebex.ysx.R.color.c_gray2,
                    com.belrebex.ysx.R.color.c_gray2, com.belrebex.ysx.R.color.c_white, R.color.c_brand, com.belrebex.ysx.R.color.c_white, com.belrebex.ysx.R.color.btn_pressed));
            btn1Tv.setEnabled(false);
            btn2Tv.setVisibility(View.GONE);
        } else {
            btnLayout.setVisibility(View.GONE);
        }
    }


    /**
     * True only when the record has a creator whose uid equals the logged-in user id; a null
     * creator gives false.
     */
    private boolean isCreator() {
        VisitUserIdName idName = detail.getDetail().getCreatorUser();
        return idName != null && idName.getUid().equals(AccountManager.getInstance().getUserId());
    }

    /**
     * Puts 、 between names and none after the last, so [A, B, C] gives A、B、C; a null or empty list
     * yields an empty string.
     */
    private String joinNames(ArrayList<VisitUserIdName> joinList) {
        String names = "";
        if (CollectionUtils.isNotEmpty(joinList)) {
            for (int i = 0; i < joinList.size(); i++) {
                if (i == joinList.size() - 1) {
                    names = names + joinList.get(i).getName();
                } else {
                    names = names + joinList.get(i).getName() + "、";
                }
            }
        }
        return names;
    }

    /**
     * Cancels the current record in orgId; the progress dialog is hidden on both outcomes, and
     * success reloads the detail so the new type and buttons appear.
     */
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showProgressDialog();
            visitorApi.cancelVisit(orgId, detail.getDid())
                    .compose(RxTransformers.ioToMainCompletable())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onComplete() {
                            hideProgressDialog();
                            // Through handleDetail this reload posts an event when the fetched
                            // type differs from the launching visitType.
                            loadData();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            hideProgressDialog();
                            ErrorMessages.handleVisitError(e, (code, msg) -> {
                                showError(code, msg);
                            });
                        }
                    });
        }
    };

    /**
     * Confirms the visit with the code passed at launch; success toasts and closes the screen
     * instead of reloading.
     */
    private View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showProgressDialog();
            visitorApi.confirmVisit(inputCode, detail.getDid())
                    .compose(RxTransformers.ioToMainCompletable())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onComplete() {
                            hideProgressDialog();
                            toast(R.string.visitor_confirm_success);
                            finish();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            hideProgressDialog();
                            ErrorMessages.handleVisitError(e, (code, msg) -> {
                                showError(code, msg);
                            });
                        }
                    });
        }
    };

    /**
     * Builds one label and value row from detail_item; it is inflated without a parent, so the
     * addView call that receives it supplies the layout params.
     */
    private View createDetailItem(String title, String content) {
        View view = LayoutInflater.from(this).inflate(R.layout.detail_item, null);
        TextView titleTv = view.findViewById(com.belrebex.mail.R.id.title_tv);
        TextView contentTv = view.findViewById(com.belrebex.ysx.R.id.content_tv);
        titleTv.setText(title);
        contentTv.setText(content);
        return view;
    }

    /**
     * Rebuilds the companion list by clearing peopleLayout and then adding, for each associate, an
     * 18sp name with an 18dp top margin followed by id-number and phone rows when those are
     * non-empty. With no associates the whole section is hidden.
     */
    private void fillAssociateUsers() {
        peopleLayout.removeAllViews();
        if (detail.getDetail() != null && CollectionUtils.isNotEmpty(detail.getDetail().getAssociateUsers())) {
            followPeopleLayout.setVisibility(View.VISIBLE);
            // The section title gets a rounded border drawable each time the list is filled.
            Drawable gradientDrawable = DrawableFactory.createRoundDrawable(AppUtils.dipToPxAppInt(2), 1, 1, ContextCompat.getColor(this, R.color.c_gray4));
            itemTitle.setBackground(gradientDrawable);
            for (VisitUser visitUser : detail.getDetail().getAssociateUsers()) {
                TextView nameTv = new TextView(this);
                nameTv.setText(visitUser.getName());
                nameTv.setTextColor(ContextCompat.getColor(this, R.color.c_dark));
                nameTv.setTextSize(18);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, AppUtils.dipToPxInt(this, 18), 0, 0);
                nameTv.setLayoutParams(layoutParams);
                peopleLayout.addView(nameTv);

                if (!TextUtils.isEmpty(visitUser.getIdentifyCard())) {
                    peopleLayout.addView(createDetailItem(getString(R.string.visitor_id_num) + "：", visitUser.getIdentifyCard()));
                }

                if (!TextUtils.isEmpty(visitUser.getMobile())) {
                    peopleLayout.addView(createDetailItem(getString(R.string.visitor_phone_num) + "：", visitUser.getMobile()));
                }

            }
        } else {
            followPeopleLayout.setVisibility(View.GONE);
        }
    }

}
