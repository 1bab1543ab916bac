/*
 * Shows an organisation's meeting-room settings: two user lists whose sizes appear as counts on
 * their rows, plus rows that open the admin, device and meeting-type screens. User lists come from
 * InvitePresenter, which reports back through showUsers and showCheckedUsers. The reEdit flag
 * decides whether a load only refreshes the count or also opens a person picker. The picker's
 * result returns in onActivityResult under request code 1111 or 1112 and is compared with the
 * cached list; only a change goes to the presenter, whose onRemoved and onAdded callbacks refresh
 * the counts. The presenter is created in onCreate and released in onDestroy, so it exists for
 * every view lifecycle in between.
 */
package com.belrebex.qoffice.biz.meetingroom.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.MBaseFragment;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.widget.ItemMenuView;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.meetingroom.ManagerDevicesActivity;
import com.belrebex.qoffice.biz.meetingroom.MeetTypeSettingActivity;
import com.belrebex.qoffice.biz.meetingroom.RoomAdminManagerActivity;
import com.belrebex.qoffice.biz.meetingroom.mvp.InviteContract;
import com.belrebex.qoffice.biz.meetingroom.mvp.InvitePresenter;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentSetting extends MBaseFragment implements InviteContract.InviteView {
    @BindView(R.id.meet_staff_layout)
    ItemMenuView meetStaffLayout;
    @BindView(R.id.admin_layout)
    ItemMenuView adminLayout;
    @BindView(R.id.exempt_approver_layout)
    ItemMenuView exemptApproverLayout;
    @BindView(R.id.meet_setting_layout)
    ItemMenuView meetSettingLayout;
    /**
     * Read once in onCreate from AccountManager; every presenter call and every launched screen
     * uses this org.
     */
    private long orgId;
    private InvitePresenter settingPresenter;
    /**
     * staffUsers and exemptApproverUsers cache the lists last reported by the presenter, so
     * onActivityResult can skip a picker result that changed nothing.
     */
    private List<UserVo> staffUsers;
    private List<UserVo> exemptApproverUsers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orgId = AccountManager.getInstance().getCurrentOrgId();
        settingPresenter = new InvitePresenter(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Binding must come before the loads below, because their callbacks write counts into the
        // bound rows.
        ButterKnife.bind(this, view);
        // Both loads pass reEdit false, so their callbacks only fill in the row counts and open no
        // picker.
        settingPresenter.loadUsers(orgId, false);
        settingPresenter.loadCheckedUsers(orgId, false);
        return view;
    }

    @Override
    public void onDestroy() {
        settingPresenter.destroy();
        super.onDestroy();
    }

    @OnClick(R.id.back)
    public void onBack() {
        getActivity().finish();
    }

    @OnClick({R.id.meet_staff_layout, R.id.admin_layout, R.id.exempt_approver_layout, R.id.meet_setting_layout, R.id.meet_type_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.meet_staff_layout:
                // The staff row reloads the checked-user list with reEdit true, so
                // showCheckedUsers opens the picker with freshly loaded users rather than the
                // cache.
                settingPresenter.loadCheckedUsers(orgId, true);
                break;
            case R.id.admin_layout:
                RoomAdminManagerActivity.start(getActivity(), orgId);
                break;
            case R.id.exempt_approver_layout:
                // Same pattern for the exempt-approver row, through loadUsers and showUsers.
                settingPresenter.loadUsers(orgId, true);
                break;
            case R.id.meet_setting_layout:
                ManagerDevicesActivity.startForOrg(getContext(), orgId);
                break;
            case R.id.meet_type_layout:
                MeetTypeSettingActivity.start(getContext());
                break;
        }
    }

    @Override
    public void showUsers(ArrayList<UserVo> users, boolean reEdit) {
        // Cached even when reEdit is false, so a later picker result can be compared against it.
        exemptApproverUsers = users;
        if (reEdit) {
            // With no current users the picker is started with null; otherwise
            // SelectReceiverActivity opens with the existing users. Request code 1111 routes the
            // result back to the exempt-approver branch of onActivityResult.
            if (CollectionUtils.isEmpty(users)) {
                SelectPersonActivity.startFromFragment(this, 1, 500, 0, orgId, AccountManager.getInstance().getOrgName(orgId), 1, null, 1111);
            } else {
                SelectReceiverActivity.startFromFragment(this, 1, 500, 0, orgId, AccountManager.getInstance().getOrgName(orgId), 1, users, 1111);
            }
        }
        // An empty list shows no count, while three users show "3".
        updateExemptApproverCount(users.size());
    }

    @Override
    public void showCheckedUsers(ArrayList<UserVo> users, boolean reEdit) {
        // Mirrors showUsers for the staff list, but with request code 1112, which onActivityResult
        // handles as the staff branch.
        staffUsers = users;
        if (reEdit) {
            if (CollectionUtils.isEmpty(users)) {
                SelectPersonActivity.startFromFragment(this, 1, 100, 0, orgId, AccountManager.getInstance().getOrgName(orgId), 1, null, 1112);
            } else {
                SelectReceiverActivity.startFromFragment(this, 1, 100, 0, orgId, AccountManager.getInstance().getOrgName(orgId), 1, users, 1112);
            }
        }
        updateStaffCount(users.size());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker is ignored, so the cached lists and counts stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1111:
                    ArrayList<UserVo> users = (ArrayList) IntentWrapper.getExtra(data, "userList");
                    // An unchanged selection sends no request.
                    if (CollectionUtils.isSameList(exemptApproverUsers, users)) {
                        return;
                    }
                    // Collects each returned user's uid as a string; a null or empty result yields
                    // an empty list that is still passed to removeUsers.
                    ArrayList<String> uids = new ArrayList<>();
                    if (!CollectionUtils.isEmpty(users)) {
                        for (UserVo user : users) {
                            uids.add(String.valueOf(user.uid));
                        }
                    }
                    settingPresenter.removeUsers(orgId, uids);
                    break;
                case 1112:
                    List<UserVo> checkedUsers = (List) IntentWrapper.getExtra(data, "userList");
                    // Staff changes go to addUsers as the full returned list of users rather than
                    // as uids.
                    if (CollectionUtils.isSameList(staffUsers, checkedUsers)) {
                        return;
                    }
                    settingPresenter.addUsers(orgId, checkedUsers);
                    break;
            }
        }
    }

    @Override
    public void onRemoved(int size) {
        // Shows a success toast, then sets the row count from the size the presenter reports, not
        // from the local cache.
        showToast(com.belrebex.base.R.string.edit_successful);
        updateExemptApproverCount(size);
    }

    @Override
    public void onAdded(int size) {
        showToast(com.belrebex.base.R.string.edit_successful);
        updateStaffCount(size);
    }

    private void updateExemptApproverCount(int size) {
        // Zero maps to an empty string so the row shows no "0".
        exemptApproverLayout.showRightText(size == 0 ? "" : String.valueOf(size), true);
    }

    private void updateStaffCount(int size) {
        meetStaffLayout.showRightText(size == 0 ? "" : String.valueOf(size), true);
    }
}
