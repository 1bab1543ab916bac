/*
 * Collects a visit registration from a form: a primary visitor, optional extra visitor rows, car
 * plates, company, purpose, destination, a host and people to notify. onClickConfirm validates
 * everything and sends it through VisitApi.addVisit. Configuration comes first from a cached copy
 * in SharedPrefs and then from fetchVisitConf. Its ID flag decides whether ID numbers are shown
 * and checked, and its lists feed the address and purpose pickers. Pickers are launched with
 * request codes 10000 to 10004, and onActivityResult writes each result back into the matching
 * field.
 */
package com.belrebex.qoffice.biz.visitor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.protocol.visitsrvstruct.VisitAddress;
import com.belrebex.protocol.visitsrvstruct.VisitConf;
import com.belrebex.protocol.visitsrvstruct.VisitDetail;
import com.belrebex.protocol.visitsrvstruct.VisitPurpose;
import com.belrebex.protocol.visitsrvstruct.VisitUser;
import com.belrebex.protocol.visitsrvstruct.VisitUserIdName;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.visitor.api.VisitApi;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.qoffice.widget.StartAndEndTimeLayout;
import com.belrebex.uban.R;
import com.belrebex.uban.ServerUrls;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class VisitorRegisterActivity extends SwipeBackActivity {
    @BindView(R.id.name_et)
    EditText mNameEt;
    @BindView(R.id.phone_et)
    EditText mPhoneEt;
    @BindView(R.id.rl_attend_member)
    SelectMemberView attendMemberItem;
    @BindView(R.id.et_identity)
    EditText mEtIdentity;
    @BindView(R.id.ll_delete_visitor)
    RelativeLayout mLlDeleteVisitor;
    @BindView(R.id.ll_visitor_container)
    LinearLayout mLlVisitorContainer;
    @BindView(R.id.img_head_user)
    AvatarImageView mImgHeadUser;
    @BindView(R.id.start_end_time_layout)
    StartAndEndTimeLayout startAndEndTimeLayout;
    @BindView(R.id.ll_car_container)
    LinearLayout mLlCarContainer;
    @BindView(R.id.id_card_layout)
    LinearLayout mIdCardLayout;
    @BindView(R.id.et_car_num)
    EditText mEtCarNum;
    @BindView(R.id.et_visitor_company)
    EditText mEtCompany;
    @BindView(R.id.tv_visit_address)
    TextView mTvVisitAddress;
    @BindView(R.id.tv_visit_intent)
    TextView mTvVisitIntent;
    /**
     * Current organization, read at the end of onCreate; its id and name scope the host and
     * attender pickers.
     */
    private OrganizationVo currentUser;

    /**
     * Created in onCreate before loadVisitConf runs; both the config fetch and the submission go
     * through it.
     */
    private VisitApi visitorRepository;
    /**
     * Read from SharedPrefs at creation and may be null; loadVisitConf replaces it with the
     * server's copy. The address and purpose pickers read it.
     */
    private VisitConf visitConf;        //参数设置里面的配置信息
    /**
     * Host (admitting user) list sent with the visit. It starts with the signed-in user and is
     * swapped for a new one-element list when a host is picked under request 10002. Submission is
     * refused if it is empty.
     */
    private ArrayList<VisitUserIdName> admitUsers = new ArrayList<>(1);
    private boolean needIdentifyCard;   //是否需要填写身份证号
    private boolean needApprove;    //是否需要审批
    private ArrayList<VisitAddress> addressList;
    private ArrayList<VisitPurpose> purposeList;
    private OptionListDialog intentDialog;
    /**
     * Visit window in milliseconds. It starts as the default start plus two hours and changes only
     * when checkTimeRange accepts a new pair.
     */
    private long startTime;
    private long endTime;
    /**
     * Name and phone fields of the extra visitor row whose phone picker was opened last. The 10001
     * result fills these, so they point at one row at a time.
     */
    EditText visitorNameEt;
    EditText visitorPhoneEt;

    public static void start(Context context) {
        Intent intent = new Intent(context, VisitorRegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cached config may be absent, so visitConf can be null until the fetch returns; the
        // pickers check for that.
        this.visitConf = SharedPrefs.getInstance().getObject("SP_VISIT_CONF", VisitConf.class);
        setContentView(R.layout.activity_visitor_register);
        ButterKnife.bind(this);
        // Uses the bound time layout, so it must run after ButterKnife.bind.
        initTimeRange();
        // The primary visitor has no delete control; only extra rows keep theirs.
        mLlDeleteVisitor.setVisibility(View.GONE);
        // Defaults the host to the signed-in user, so a form submitted without picking a host
        // still passes the non-empty host check.
        VisitUserIdName userIdName = new VisitUserIdName();
        userIdName.setName(AccountManager.getInstance().getUserName());
        userIdName.setUid(AccountManager.getInstance().getUserId());
        admitUsers.add(userIdName);
        mImgHeadUser.setOrgUserAvatar(AccountManager.getInstance().getUserName(), AccountManager.getInstance().getUserId());
        this.visitorRepository = new VisitApi();
        loadVisitConf();
        currentUser = AccountManager.getInstance().getCurrentOrganization();
    }

    /**
     * Fetches the config through VisitApi and hands it to applyVisitConf. The subscription is kept
     * in disposables.
     */
    private void loadVisitConf() {
        disposables.add(visitorRepository.fetchVisitConf()
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(this::applyVisitConf));
    }

    /**
     * Updates the flags, the lists and the visitConf field that the pickers read. It hides only
     * the primary ID row. Extra rows added earlier keep their ID field, but
     * new rows respect the flag.
     */
    private void applyVisitConf(VisitConf visitConf) throws Exception {
        this.visitConf = visitConf;
        addressList = visitConf.getAddressList();
        purposeList = visitConf.getPurposeList();
        needIdentifyCard = visitConf.getNeedIdentifyCard();
        needApprove = visitConf.getNeedApprove();
        if (!needIdentifyCard) {
            mIdCardLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_add_visitor, R.id.back, R.id.select_phone_layout, R.id.tv_history, R.id.ll_visit_address, R.id.ll_visit_intent})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_add_visitor:
                addVisitor();
                break;
            case R.id.ll_visit_address: {
                // An empty list is still passed when no config is loaded, so the address dialog
                // opens with no choices.
                final ArrayList<String> addressNames = new ArrayList<>();
                if (visitConf != null && CollectionUtils.isNotEmpty(visitConf.getAddressList())) {
                    for (VisitAddress visitAddress : visitConf.getAddressList()) {
                        addressNames.add(visitAddress.getAddress());
                    }

                }
                // The picked address comes back under request 10004 in the "address" extra.
                AddressListDialog.start(this, 10004, addressNames);
            }
            break;
            case R.id.ll_visit_intent: {
                // With no purposes loaded yet the click does nothing.
                if (visitConf != null && CollectionUtils.isNotEmpty(visitConf.getPurposeList())) {
                    final ArrayList<String> purposeNames = new ArrayList<>();
                    for (VisitPurpose visitPurpose : visitConf.getPurposeList()) {
                        purposeNames.add(visitPurpose.getPurpose());
                    }

                    // The dialog is built once and reused. Later clicks show the names captured on
                    // the first click, and the listener indexes that same list.
                    if (intentDialog == null) {
                        intentDialog = new OptionListDialog(this, purposeNames);
                        intentDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                mTvVisitIntent.setText(purposeNames.get(position));
                                intentDialog.dismiss();
                            }
                        });
                    }

                    intentDialog.show();

                }
            }
            break;
            case R.id.select_phone_layout:
                // The result comes back under 10000 and fills the primary name and phone.
                SelectPersonActivity.startSimpleForResult(this, 2, 1, 1, 4, 10000);
                break;
            case R.id.tv_history:
                VisitRecordsActivity.start(this);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.img_add_car)
    public void addCar() {
        // Counts only extra rows. The fixed plate field is outside this container, so nine extra
        // rows plus it give ten plates at most.
        if (mLlCarContainer.getChildCount() >= 9) {
            showToast(R.string.visitor_max_car_hint);
            return;
        }
        final LinearLayout carLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.visitor_car_item, null);
        mLlCarContainer.addView(carLayout);
        // Each row's delete control removes its own row. onClickConfirm reads plates by walking
        // the container, so removal needs no other bookkeeping.
        carLayout.findViewById(R.id.img_del_car).setOnClickListener(view -> removeCar(carLayout, view));
    }

    private void removeCar(LinearLayout carLayout, View view) {
        mLlCarContainer.removeView(carLayout);
    }

    @OnClick(R.id.rl_head_user)
    public void onSelectHead() {
        // Single-choice pick; the result under 10002 replaces the host.
        SelectPersonActivity.startForOrg(this, 1, 1, 0, currentUser.id, currentUser.name, 1, null, 10002);
    }

    @OnClick(R.id.rl_attend_member)
    public void onSelectAttenders() {
        // With nothing picked, a fresh picker opens; otherwise the receiver screen opens with the
        // current selection so it can be edited. Either way up to 500 people come back under
        // 10003.
        if (CollectionUtils.isEmpty(attendMemberItem.getSelectMember())) {
            SelectPersonActivity.startForOrg(this, 1, 500, 0, currentUser.id, currentUser.name, 1, null, 10003);
        } else {
            SelectReceiverActivity.startWithOrg(this, 1, 500, 0, currentUser.id, currentUser.name, 1, attendMemberItem.getSelectMember(), 10003);
        }

    }

    @OnClick(R.id.bt_submit)
    public void onClickConfirm() {
        // Checks run in form order and stop at the first failure with a toast, so nothing is sent
        // until every field passes.
        VisitDetail visitDetail = new VisitDetail();
        VisitUser visitUser = new VisitUser();
        if (!validateVisitor(visitUser, mNameEt, mPhoneEt, mEtIdentity)) {
            return;
        }
        visitDetail.setUser(visitUser);
        // Each extra row is validated with the same rules as the primary visitor, reading its own
        // name_et, phone_et and et_identity.
        int childCount = mLlVisitorContainer.getChildCount();
        if (childCount > 0) {
            ArrayList<VisitUser> associateUsers = new ArrayList<>();
            for (int i = 0; i < childCount; i++) {
                View view = mLlVisitorContainer.getChildAt(i);
                EditText nameEt = view.findViewById(R.id.name_et);
                EditText phoneEt = view.findViewById(R.id.phone_et);
                EditText identityEt = view.findViewById(R.id.et_identity);
                VisitUser visitor = new VisitUser();
                if (!validateVisitor(visitor, nameEt, phoneEt, identityEt)) {
                    return;
                }
                associateUsers.add(visitor);
            }
            visitDetail.setAssociateUsers(associateUsers);
        }
        // Counts the primary visitor plus the extra rows, so two extra rows give 3.
        visitDetail.setVisitNumber(childCount + 1);
        visitDetail.setStartTime(startTime);
        visitDetail.setEndTime(endTime);
        String carNum = mEtCarNum.getText().toString();
        ArrayList<String> carNums = new ArrayList<>();
        if (!TextUtils.isEmpty(carNum)) {
            // A plate must be exactly seven characters when given. Empty fields are skipped, so
            // plates are optional.
            if (carNum.length() != 7) {
                showToast(R.string.visitor_car_num_error);
                return;
            }
            carNums.add(carNum);
        }
        int carChildCount = mLlCarContainer.getChildCount();
        if (carChildCount > 0) {
            for (int i = 0; i < carChildCount; i++) {
                View view = mLlCarContainer.getChildAt(i);
                EditText editText = view.findViewById(R.id.et_car_num);
                carNum = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(carNum)) {
                    if (carNum.length() != 7) {
                        showToast(R.string.visitor_car_num_error);
                        return;
                    }
                    carNums.add(carNum);
                }
            }
        }
        // The plate list is attached only when at least one plate was entered.
        if (CollectionUtils.isNotEmpty(carNums)) {
            visitDetail.setPlateNumbers(carNums);
        }
        String company = mEtCompany.getText().toString().trim();
        if (TextUtils.isEmpty(company)) {
            showToast(R.string.visitor_company_empty);
            return;
        }
        // The visitor's company text goes into the visitAddress field, while the picked
        // destination goes into destAddress below.
        visitDetail.setVisitAddress(company);
        String purpose = mTvVisitIntent.getText().toString().trim();
        if (TextUtils.isEmpty(purpose)) {
            showToast(R.string.visitor_intent_empty);
            return;
        }
        visitDetail.setVisitPurpose(purpose);
        String visitAddress = mTvVisitAddress.getText().toString().trim();
        if (TextUtils.isEmpty(visitAddress)) {
            showToast(R.string.visitor_address_empty);
            return;
        }
        visitDetail.setDestAddress(visitAddress);
        if (CollectionUtils.isEmpty(admitUsers)) {
            showToast(R.string.visitor_admit_users_empty);
            return;
        }
        visitDetail.setAdmitUsers(admitUsers);

        // Notify users are optional. Each UserVo becomes an id/name pair, with the numeric id
        // turned into a string.
        ArrayList<UserVo> notifyUsers = attendMemberItem.getSelectMember();
        if (CollectionUtils.isNotEmpty(notifyUsers)) {
            ArrayList<VisitUserIdName> idNames = new ArrayList<>();
            for (UserVo userVo : notifyUsers) {
                VisitUserIdName idName = new VisitUserIdName();
                idName.setUid(String.valueOf(userVo.getUserId()));
                idName.setName(userVo.getName());
                idNames.add(idName);
            }
            visitDetail.setNotifyUsers(idNames);
        }
        VisitUserIdName creator = new VisitUserIdName();
        creator.setUid(AccountManager.getInstance().getUserId());
        creator.setName(AccountManager.getInstance().getUserName());
        visitDetail.setCreatorUser(creator);
        // The loading indicator is cleared in both onSubmitSuccess and onSubmitError.
        showDefaultLoading();
        disposables.add(visitorRepository.addVisit(visitDetail)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(this::onSubmitSuccess, this::onSubmitError));
    }

    /**
     * The pair's first value is the new visit id. When the second value is false, the detail
     * screen opens for that id. When it is true, a web page opens with the id as the did query
     * parameter. finish is called first, and this activity is still used to start either screen.
     */
    private void onSubmitSuccess(Pair<Long, Boolean> longBooleanPair) throws Exception {
        dismissLoading();
        finish();
        if (!longBooleanPair.second) {
            showToast(R.string.visitor_success);
            VisitorDetailActivity.start(this, longBooleanPair.first, "", -1);
        } else {
            CommonWebViewActivity.startWithOrgId(this, ServerUrls.visitorCreateUrl + "?did=" + longBooleanPair.first, AccountManager.getInstance().getCurrentOrgId());
        }
    }

    private void onSubmitError(Throwable throwable) throws Exception {
        dismissLoading();
        // The handler passes a code and a message; only the message is shown.
        ErrorMessages.handleVisitError(throwable, this::showErrorMessage);

    }

    private void showErrorMessage(Integer errorCode, String errorMessage) {
        showCenterToast(errorMessage);
    }


    /**
     * Fills visitor with the trimmed name and phone, and with the ID number only when
     * needIdentifyCard is set. It returns false after a toast on the first missing or bad value,
     * and the partly filled visitor is then dropped by the caller.
     */
    private boolean validateVisitor(VisitUser visitor, EditText nameEt, EditText phoneEt, EditText identityEt) {
        String name = nameEt.getText().toString().trim();
        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.visitor_name_empty);
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.visitor_phone_empty);
            return false;
        }
        visitor.setName(name);
        visitor.setMobile(phone);
        // When IDs are not required, the ID field is ignored even if filled.
        if (needIdentifyCard) {
            String identity = identityEt.getText().toString().trim();
            if (TextUtils.isEmpty(identity)) {
                showToast(R.string.visitor_id_empty);
                return false;
            }
            if (!isValidIdCard(identity)) {
                showToast(R.string.visitor_id_error);
                return false;
            }
            visitor.setIdentifyCard(identity);
        }
        return true;
    }

    private void addVisitor() {
        // The limit check below counts extra rows only and refuses a new row once ten are present.
        final View visitorContainerView = LayoutInflater.from(this).inflate(R.layout.visitor_item, null);
        // 判断总人数，最多输入十个人
        if (mLlVisitorContainer.getChildCount() > 9) {
            showToast(R.string.visitor_max_hint);
            return;
        }
        mLlVisitorContainer.addView(visitorContainerView);
        View selectPhoneLayout = visitorContainerView.findViewById(R.id.select_phone_layout);
        // Reads the flag when the row is added, so the row follows the config known at that
        // moment.
        if (!needIdentifyCard) {
            visitorContainerView.findViewById(R.id.id_card_layout).setVisibility(View.GONE);
        }
        // Remembers this row's fields before opening the picker, so the 10001 result lands in the
        // row that was tapped.
        selectPhoneLayout.setOnClickListener(v -> onPickVisitorPhone(visitorContainerView, v));
        visitorContainerView.findViewById(R.id.ll_delete_visitor).setOnClickListener(v -> removeVisitor(visitorContainerView, v));

    }

    private void onPickVisitorPhone(View visitorContainerView, View v) {
        this.visitorNameEt = visitorContainerView.findViewById(R.id.name_et);
        this.visitorPhoneEt = visitorContainerView.findViewById(R.id.phone_et);
        SelectPersonActivity.startSimpleForResult(this, 2, 1, 1, 4, 10001);
    }

    private void removeVisitor(View visitorContainerView, View v) {
        mLlVisitorContainer.removeView(visitorContainerView);
    }

    /**
     * Example: a default start of 10:00 gives an end of 12:00.
     */
    private void initTimeRange() {
        startTime = DateTimeUtils.getDefaultStartTime();
        endTime = startTime + DateUtils.HOUR_IN_MILLIS * 2;
        // checkTimeRange is called with each picked pair and returns whether it stored the pair.
        startAndEndTimeLayout.setup(this, startTime, endTime, this::checkTimeRange);


    }

    /**
     * Rejects a start earlier than now and an end not after the start; only an accepted pair
     * overwrites the stored times. Example: start 14:00 and end 14:00 pass the first check and
     * fail the second.
     */
    private boolean checkTimeRange(long startTime, long endTime) {
        if (startTime < System.currentTimeMillis()) {
            showToast(R.string.visitor_start_time_error);
            return false;
        }

        if (endTime <= startTime) {
            showToast(R.string.visitor_end_time_error);
            return false;
        }
        this.startTime = startTime;
        this.endTime = endTime;
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result changes nothing, because every branch below needs
        // RESULT_OK.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 10000: {
                    // Only the first chosen contact is used.
                    ArrayList<UserVo> userVoList = (ArrayList<UserVo>) IntentWrapper.getExtra(data, "userList");
                    if (CollectionUtils.isNotEmpty(userVoList)) {
                        mNameEt.setText(userVoList.get(0).name);
                        mPhoneEt.setText(userVoList.get(0).mobile);
                    }
                }
                break;
                case 10001: {
                    ArrayList<UserVo> userVoList = (ArrayList<UserVo>) IntentWrapper.getExtra(data, "userList");
                    if (CollectionUtils.isNotEmpty(userVoList)) {
                        UserVo user = userVoList.get(0);
                        visitorNameEt.setText(user.name);
                        visitorPhoneEt.setText(user.mobile);
                    }
                }
                break;
                case 10002: {
                    List<UserVo> selectUsers = (List<UserVo>) IntentWrapper.getExtra(data, "userList");
                    if (selectUsers != null && selectUsers.size() > 0) {
                        // A new list replaces the old one, so there is exactly one host after a
                        // pick.
                        admitUsers = new ArrayList<>(1);
                        VisitUserIdName userIdName = new VisitUserIdName();
                        userIdName.setName(selectUsers.get(0).getName());
                        userIdName.setUid(String.valueOf(selectUsers.get(0).getUserId()));
                        admitUsers.add(userIdName);
                        mImgHeadUser.setOrgUserAvatar(userIdName.getName(), userIdName.getUid());
                    }
                }
                break;
                case 10003: {
                    ArrayList<UserVo> tempUsers = (ArrayList<UserVo>) IntentWrapper.getExtra(data, "userList");
                    // The picker's selection replaces the old one as returned, with no null or
                    // empty check.
                    attendMemberItem.setSelectMember(tempUsers);
                }
                break;
                case 10004:
                    String address = data.getStringExtra("address");
                    if (!TextUtils.isEmpty(address)) {
                        mTvVisitAddress.setText(address);
                    }
                    break;
                default:
                    break;

            }
    }

    /**
     * Accepts 15 to 18 characters: a digit from 1 to 9, then 13 to 16 digits, then one letter or
     * digit. Example: 1 followed by sixteen digits and X is 18 characters and matches; a leading 0
     * never matches.
     */
    public boolean isValidIdCard(String idCard) {
        String regex = "[1-9]\\d{13,16}[a-zA-Z0-9]{1}";
        return Pattern.matches(regex, idCard);
    }

}
