/*
 * Lets the user edit a meeting invite's "meeting need" settings: the need on/off switch, the
 * requested devices, a remark, the service staff, leave approval and whether others may sign in.
 * onCreate clones the incoming invite into a draft, and every widget listener writes into that
 * draft. MeetNeedPresenter loads the organization's devices and default staff and hands them back
 * through showNeedInfo, which redraws the screen. Only saveMeetNeed copies the draft back into the
 * original invite and returns RESULT_OK; going back finishes without setting a result, leaving the
 * original invite as it was.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.biz.orderroom.model.MeetInviteMemberVo;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.core.widget.tagview.FlowLayoutTagView;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.meetingroom.model.Device;
import com.belrebex.qoffice.biz.workbench.meetremind.reminder.MeetNeedPresenter;
import com.belrebex.qoffice.biz.workbench.meetremind.reminder.MeetNeedView;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetNeedVO;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:创建会议需求Activity
 */
public class MeetNeedActivity extends SwipeBackActivity implements MeetNeedView {
    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.need_sbtn)
    SwitchButton needSbtn;
    @BindView(R.id.need_layout)
    RelativeLayout needLayout;
    @BindView(R.id.device_list)
    FlowLayoutTagView<Device> deviceList;
    @BindView(R.id.mark_et)
    SmileEditText markEt;

    @BindView(R.id.text_limit_tv)
    TextView textLimitTv;

    @BindView(R.id.open_need_layout)
    LinearLayout openNeedLayout;


    @BindView(R.id.approve_sbtn)
    SwitchButton approveSbtn;
    @BindView(R.id.approve_layout)
    RelativeLayout approveLayout;
    @BindView(R.id.scroll_view)
    CustomScrollView scrollView;
    @BindView(R.id.select_person_title_tv)
    TextView selectPersonTitleTv;
    @BindView(com.belrebex.ysx.R.id.member1_avatar_view)
    AvatarImageView member1AvatarView;
    @BindView(com.belrebex.ysx.R.id.member2_avatar_view)
    AvatarImageView member2AvatarView;
    @BindView(com.belrebex.ysx.R.id.member3_avatar_view)
    AvatarImageView member3AvatarView;
    @BindView(R.id.members_count_tv)
    TextView membersCountTv;
    @BindView(R.id.members_layout)
    LinearLayout mStaffView;
    @BindView(R.id.add_member_fi)
    FontIcon addMemberFi;


    @BindView(R.id.permit_sign_sbtn)
    SwitchButton permitSignSbtn;
    @BindView(R.id.permit_sign_layout)
    RelativeLayout permitSignLayout;

    /**
     * Invite passed in by the caller. It is written only by saveMeetNeed, so edits that are not
     * saved never reach it.
     */
    private MeetInviteVo inviteVo;

    /**
     * Working copy that all listeners and refreshView read and write. Its MeetNeedVO is guaranteed
     * non-null from onCreate onward.
     */
    private MeetInviteVo draftVo;

    /**
     * Defaults to 1 when the caller used startForResult. In showNeedInfo, a value of 1 lets the
     * organization's default staff fill the list.
     */
    private int typeMode;

    /**
     * Stays null until showNeedInfo delivers the organization's devices. While it is null or
     * empty, the device tags are hidden.
     */
    private List<Device> availableDevices;

    /**
     * Starts the screen without a type extra, so onCreate falls back to typeMode 1.
     */
    public static void startForResult(Activity activity, MeetInviteVo extasVo, int requestCode) {
        Intent intent = new Intent(activity, MeetNeedActivity.class);
        IntentWrapper.putExtra(intent, "mMeetInviteVo", extasVo);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWithTypeForResult(Activity activity, MeetInviteVo extasVo, int type, int requestCode) {
        Intent intent = new Intent(activity, MeetNeedActivity.class);
        IntentWrapper.putExtra(intent, "mMeetInviteVo", extasVo);
        intent.putExtra("mTypeMode", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.resetBrightness(this);
        super.onCreate(savedInstanceState);
        // The invite extra must be present: the next line dereferences it and throws if it is
        // missing.
        inviteVo = (MeetInviteVo) IntentWrapper.getExtra(getIntent(), "mMeetInviteVo");
        // Editing a clone means that backing out discards changes.
        draftVo = inviteVo.clone();
        typeMode = getIntent().getIntExtra("mTypeMode", 1);


        // Both bindListeners and refreshView call getMeetNeedVO() without a null check, so the
        // empty need object must exist before them.
        if (draftVo.getMeetNeedVO() == null) {
            draftVo.setMeetNeedVO(new MeetNeedVO());
        }
        // Listeners are bound before the first refreshView, so text that refreshView puts into
        // markEt already passes through the TextWatcher and is stored as the draft remark.
        bindListeners();
        refreshView();
        ((MeetNeedPresenter) getPresenter()).loadNeedInfo((draftVo.getRoomOrgId() > 0L ? draftVo.getRoomOrgId() : AccountManager.getInstance().getCurrentOrgId()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_meetneed;
    }


    @Override
    public MeetNeedPresenter createPresenter() {
        return new MeetNeedPresenter();
    }

    /**
     * Finishes without calling setResult, so the caller receives RESULT_CANCELED and the original
     * invite stays unchanged.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    private void bindListeners() {
        setOnClickListener(backFi, v -> onBackClick(v));
        setOnClickListener(rightTv, v -> onSaveClick(v));
        needSbtn.setOnCheckedChangeListener((btn, isChecked) -> onNeedChecked(btn, isChecked));
        markEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The 128 limit is only displayed and colored here; input longer than that is
                // still stored as the remark.
                String totals = getString(R.string.hint_content_length, s.length(), 128);

                String cur = s.length() + "";
                if (s.length() > 128) {

                    // l1 is the digit count of the current length, for example 130 characters
                    // gives "130" and l1 = 3. It is passed to highlightSplit together with the
                    // caution color above 128 and the dark color otherwise.
                    int l1 = cur.length();


                    int color1 = getResources().getColor(com.belrebex.ysx.R.color.c_caution);
                    int color2 = getResources().getColor(R.color.c_gray4);
                    CharSequence text = StringUtils.highlightSplit(totals, l1, color1, color2);
                    textLimitTv.setText(text);
                } else {

                    int l1 = cur.length();
                    int color1 = getResources().getColor(R.color.c_dark);
                    int color2 = getResources().getColor(R.color.c_gray4);
                    CharSequence text = StringUtils.highlightSplit(totals, l1, color1, color2);
                    textLimitTv.setText(text);
                }
                // Every text change, including programmatic setText from refreshView, updates the
                // draft remark.
                draftVo.getMeetNeedVO().setRemark(s.toString());
            }
        });
        setOnClickListener(mStaffView, v -> selectStaff(v));
        approveSbtn.setOnCheckedChangeListener((btn, isChecked) -> onApproveChecked(btn, isChecked));
        permitSignSbtn.setOnCheckedChangeListener((btn, isChecked) -> onPermitSignChecked(btn, isChecked));
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onSaveClick(View v) {
        saveMeetNeed();
    }

    private void onNeedChecked(CompoundButton btn, boolean isChecked) {
        draftVo.setMeetNeed(isChecked);
        refreshView();
    }

    /**
     * Converts the current staff to UserVo preselections. A non-empty list opens the receiver
     * picker and an empty list opens the person picker. Both use request code 30000, which
     * onActivityResult matches.
     */
    private void selectStaff(View v) {
        List<MeetInviteMemberVo> users = draftVo.getMeetNeedVO().getStaffList();
        ArrayList<UserVo> listNums = new ArrayList<>();
        if (!CollectionUtils.isEmpty(users)) {
            for (MeetInviteMemberVo meetInviteMember : users) {
                listNums.add(new UserVo(meetInviteMember));
            }
            SelectReceiverActivity.startForResult(this, 1, 100, 0, AccountManager.getInstance().getCurrentOrgId(), AccountManager.getInstance().getCurrentOrgName(), 1, listNums, 30000);
        } else {
            SelectPersonActivity.startForResult(this, AccountManager.getInstance().getCurrentOrgId(),
                    AccountManager.getInstance().getCurrentOrgName(), null, 1, 100, 0, 1, listNums, 30000);
        }

    }

    private void onApproveChecked(CompoundButton btn, boolean isChecked) {
        draftVo.setOpenLeaveApprove(isChecked);
    }

    private void onPermitSignChecked(CompoundButton btn, boolean isChecked) {
        // Stored as the integer 1 or 0. refreshView treats only 1 as checked.
        draftVo.setIsPermitOtherSign(isChecked ? 1 : 0);
    }


    /**
     * Validates the draft, copies it into inviteVo and returns RESULT_OK. If the need is on but
     * has no content, it shows a toast and stays open instead.
     */
    private void saveMeetNeed() {
        if (draftVo.getMeetNeed()) {
            // drop selected devices that are no longer available
            if (draftVo.getMeetNeedVO() != null && !CollectionUtils.isEmpty(draftVo.getMeetNeedVO().getDevices())) {
                List<Device> devices = draftVo.getMeetNeedVO().getDevices();
                if (CollectionUtils.isEmpty(availableDevices)) {
                    devices.clear();
                } else {
                    // Walks backwards so that remove(i) never shifts an element that has not been
                    // checked yet. Membership uses Device.equals through contains.
                    for (int i = devices.size() - 1; i >= 0; i--) {

                        if (!availableDevices.contains(devices.get(i))) {
                            devices.remove(i);
                        }
                    }
                }
            }
            // Rejects an enabled need that has no remark, no selected devices and no device tags.
            if (TextUtils.isEmpty(draftVo.getMeetNeedVO().getRemark()) && CollectionUtils.isEmpty(draftVo.getMeetNeedVO().getDevices()) && CollectionUtils.isEmpty(deviceList.getData())) {
                showToast(getString(R.string.meet_need_no_hint));
                return;
            }
        }

        // Whatever the tag view holds replaces the pruned device list, even when the need is off.
        // This works because the draft need object is never null.
        draftVo.getMeetNeedVO().setDevices(deviceList.getData());
        // The updated flag makes showNeedInfo leave this need's staff list alone instead of
        // replacing it with the organization defaults.
        draftVo.getMeetNeedVO().setUpdated(true);
        inviteVo.setMeetNeed(draftVo.getMeetNeed());


        // When the need is switched off, the invite carries no need object at all.
        inviteVo.setMeetNeedVO(draftVo.getMeetNeed() ? draftVo.getMeetNeedVO() : null);
        inviteVo.setOpenLeaveApprove(draftVo.getOpenLeaveApprove());
        inviteVo.setIsPermitOtherSign(draftVo.getIsPermitOtherSign());
        // The result intent has no extras; the changes travel only through the fields written into
        // inviteVo.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }



    /**
     * Redraws everything from the draft. It runs once in onCreate, again after each need toggle,
     * and again when the presenter's data arrives.
     */
    private void refreshView() {
        selectPersonTitleTv.setText(R.string.meet_need_staff);
        // Sets the switch without firing its change listener, so refreshView does not re-enter
        // onNeedChecked and loop.
        needSbtn.setCheckedImmediatelyNoEvent(draftVo.getMeetNeed());
        if (draftVo.getMeetNeed()) {
            openNeedLayout.setVisibility(View.VISIBLE);
            // On the first call from onCreate the device list is still null, so the tags stay
            // hidden until showNeedInfo provides data.
            if (CollectionUtils.isNotEmpty(availableDevices)) {
                deviceList.setVisibility(View.VISIBLE);
                deviceList.setData(availableDevices, draftVo.getMeetNeedVO().getDevices());
            } else {
                deviceList.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(draftVo.getMeetNeedVO().getRemark())) {
                markEt.setText(TextFormatUtils.formatText(this, draftVo.getMeetNeedVO().getRemark()));
                markEt.setSelection(draftVo.getMeetNeedVO().getRemark().length());
            } else {
                // When the draft has no remark, a fixed default text is put in instead. The
                // TextWatcher then stores it as the remark, so saving can pass the content check
                // without user input.
                markEt.setText("请行政事务管理办公室做好相关保障工作；请机关保卫处做好安保、消防及车辆交通指挥服务保障；请信息化建设与技术中心做好音视频设备及无纸化办公设备技术服务保障");
            }
            refreshStaffAvatars();
        } else {
            openNeedLayout.setVisibility(View.GONE);
        }
        approveSbtn.setCheckedImmediatelyNoEvent(draftVo.getOpenLeaveApprove());
        permitSignSbtn.setCheckedImmediatelyNoEvent(draftVo.getIsPermitOtherSign() == 1);
    }

    /**
     * Hides the three avatars and the count first, so a shorter list never leaves stale avatars
     * visible.
     */
    private void refreshStaffAvatars() {
        membersCountTv.setVisibility(View.GONE);
        member1AvatarView.setVisibility(View.GONE);
        member2AvatarView.setVisibility(View.GONE);
        member3AvatarView.setVisibility(View.GONE);
        List<MeetInviteMemberVo> users = draftVo.getMeetNeedVO().getStaffList();
        if (!CollectionUtils.isEmpty(users)) {
            switch (users.size()) {
                case 1:
                    member1AvatarView.setOrgUserAvatar(users.get(0).getName(), users.get(0).getUid());
                    member1AvatarView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    member1AvatarView.setOrgUserAvatar(users.get(0).getName(), users.get(0).getUid());
                    member2AvatarView.setOrgUserAvatar(users.get(1).getName(), users.get(1).getUid());
                    member1AvatarView.setVisibility(View.VISIBLE);
                    member2AvatarView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    member1AvatarView.setOrgUserAvatar(users.get(0).getName(), users.get(0).getUid());
                    member2AvatarView.setOrgUserAvatar(users.get(1).getName(), users.get(1).getUid());
                    member3AvatarView.setOrgUserAvatar(users.get(2).getName(), users.get(2).getUid());
                    member1AvatarView.setVisibility(View.VISIBLE);
                    member2AvatarView.setVisibility(View.VISIBLE);
                    member3AvatarView.setVisibility(View.VISIBLE);
                    break;
                // Four or more members show the first three avatars plus a count of the full size.
                // For example, 5 users gives three avatars and a count of 5.
                default:
                    member1AvatarView.setOrgUserAvatar(users.get(0).getName(), users.get(0).getUid());
                    member2AvatarView.setOrgUserAvatar(users.get(1).getName(), users.get(1).getUid());
                    member3AvatarView.setOrgUserAvatar(users.get(2).getName(), users.get(2).getUid());
                    membersCountTv.setText(String.format(getString(com.belrebex.ysx.R.string.task_member_more), users.size()));
                    member1AvatarView.setVisibility(View.VISIBLE);
                    member2AvatarView.setVisibility(View.VISIBLE);
                    member3AvatarView.setVisibility(View.VISIBLE);
                    membersCountTv.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    /**
     * Only a RESULT_OK with request code 30000 from either staff picker is handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 30000) {
                List<UserVo> staffList = (List<UserVo>) IntentWrapper.getExtra(data, "userList");
                List<MeetInviteMemberVo> meetInviteMembers = new ArrayList<>();

                // A null or empty "userList" extra replaces the staff list with an empty list,
                // which clears the avatars.
                if (!CollectionUtils.isEmpty(staffList)) {
                    for (UserVo userVo : staffList) {
                        meetInviteMembers.add(new MeetInviteMemberVo(userVo));
                    }
                }
                // Only the avatars are redrawn. This does not mark the need object as updated;
                // only saveMeetNeed sets that flag.
                draftVo.getMeetNeedVO().setStaffList(meetInviteMembers);
                refreshStaffAvatars();
            }
        }
    }

    /**
     * Presenter callback carrying the organization's devices and default staff.
     */
    @Override
    public void showNeedInfo(List<Device> allDevice, List<MeetInviteMemberVo> orgInviteMembers) {
        this.availableDevices = allDevice;
        if (typeMode == 1) {
            // Default staff only fill a need that has never been saved. Otherwise a user's saved
            // selection would be overwritten each time the screen opens.
            if (!draftVo.getMeetNeedVO().isUpdated()) {
                draftVo.getMeetNeedVO().setStaffList(orgInviteMembers);
            }
        }

        refreshView();
    }
}
