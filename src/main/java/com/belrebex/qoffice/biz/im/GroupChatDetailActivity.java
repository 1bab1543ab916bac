/*
 * Shows and edits the settings of one group chat, found in the contacts cache by the numeric
 * chatId. setupContent loads the group and finishes if it is absent. It then binds views and runs
 * loadAvatars, which splits the screen into a department-group layout and a normal-group layout.
 * The member list lives in members: an async fetch fills it, conversation-change events patch it,
 * and refreshMembers redraws the avatar row from it. Whether the current user is the creator
 * decides quit or dismiss, member deletion and group-type editing. Clicks go through onClick to
 * other screens, and edits return through onActivityResult.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.data.MessageDataSource;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class GroupChatDetailActivity extends SingleChatDetailActivity {

    /**
     * Snapshot of the group from the contacts cache; openChatJudge replaces it with a fresh copy
     * whenever it runs.
     */
    private GroupVo group;
    private View groupTypeLayout;
    private TextView groupTypeTv;
    private TextView groupTypeNameTv;
    private TextView groupTypeDescTv;
    private View groupTypeDivide;
    private View groupTypeArrow;
    private TextView groupNameTv;
    private TextView changeGroupNameView;
    private TextView memberCountTv;
    private TextView quitGroupTv;
    private View deleteMemberView;

    // 公司/部门群
    private TextView departmentDescTv;

    /**
     * Member order matters: refreshMembers moves the creator to index 0, and the badge loop relies
     * on that.
     */
    private ArrayList<GroupMemberVo> members = new ArrayList<>();
    private CommonDialog quitDialog;
    private String currentUserId;
    private TextView groupNickTv;

    /**
     * The chat id travels to the activity as the "cid" intent extra.
     */
    public static void start(Context context, String cid) {
        Intent intent = new Intent(context, GroupChatDetailActivity.class);
        intent.putExtra("cid", cid);
        context.startActivity(intent);
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.chat_group_detail);
        // chatId must parse as a long, or Long.valueOf throws here.
        group = DataManagerHub.getInstance().getContactsCache().getGroup(Long.valueOf(chatId).longValue());
        // Finishing before bindViews keeps every later step, which dereferences group, from
        // running on a missing group.
        if (group == null) {
            finish();
            return;
        }
        currentUserId = AccountManager.getInstance().getUserId();
        bindViews();
        loadAvatars();
    }

    @Override
    public void onEventMainThread(EventConversationChange event) {
        // Events marked isBackMask are ignored completely, even if they carry member changes.
        if (event.isBackMask) {
            return;
        }
        if (event.isModifyType) {
            refreshStrongRemind();
        }
        if (event.isModifyName) {
            groupNameTv.setText(group.name);
        }
        if (event.isModifyCreator) {
            // openChatJudge reloads the group first, so refreshMembers sees the new creator when
            // it picks the first avatar and the quit/dismiss text.
            openChatJudge();
            refreshMembers();
        }
        if (event.kickoutMemberIdList != null) {
            for (String id : event.kickoutMemberIdList) {
                for (GroupMemberVo member : members) {
                    // The break after removal leaves the for-each loop at once. Continuing over a
                    // list just changed would throw ConcurrentModificationException. Each kicked
                    // id removes at most one member.
                    if (member.uid.equals(id)) {
                        members.remove(member);
                        break;
                    }
                }
            }
            refreshMembers();
        }
        if (event.addMemberList != null) {
            members.addAll(event.addMemberList);
            refreshMembers();
        }
        if (event.modifyGroupSetting) {
            openChatJudge();
            refreshMembers();
        }
    }

    @Override
    protected void bindViews() {
        // The parent binds its own views first; addMemberView, avatarLayout, msgNotifySwitch and
        // setTopSwitch are inherited and used below.
        super.bindViews();
        groupTypeLayout = findViewById(R.id.group_type_layout);
        groupTypeTv = (TextView) findViewById(R.id.group_type);
        groupTypeNameTv = (TextView) findViewById(R.id.group_type_name);
        groupTypeDescTv = (TextView) findViewById(R.id.group_type_desc);
        groupTypeDivide = findViewById(R.id.group_type_divide);
        groupTypeArrow = findViewById(R.id.group_type_arrow);

        groupNameTv = (TextView) findViewById(R.id.group_name);
        changeGroupNameView = (TextView) findViewById(R.id.change_group_name);
        // The clickable views registered here all go to onClick, which dispatches on view id.
        changeGroupNameView.setOnClickListener(this);
        findViewById(R.id.depart_group_layout).setOnClickListener(this);
        memberCountTv = (TextView) findViewById(R.id.group_all_layout);
        quitGroupTv = (TextView) findViewById(R.id.quit_group);
        quitGroupTv.setOnClickListener(this);

        departmentDescTv = (TextView) findViewById(R.id.department_desc_text);
        findViewById(R.id.group_code).setOnClickListener(this);
        findViewById(R.id.chat_nick).setOnClickListener(this);
        groupNickTv = (TextView) findViewById(R.id.group_nick);
        deleteMemberView = findViewById(R.id.delete_member);
        deleteMemberView.setOnClickListener(this);
    }


    @Override
    protected void loadAvatars() {
        // The remove button starts hidden and is shown again only for an admin of a department
        // group.
        setRemoveButtonVisible(false);
        if (group.isDepartmentGroup()) {
            groupTypeLayout.setVisibility(View.GONE);
            groupTypeDivide.setVisibility(View.GONE);
            findViewById(R.id.group_in).setVisibility(View.VISIBLE);
            findViewById(R.id.normal_group_layout).setVisibility(View.GONE);
            findViewById(R.id.qiut_layout).setVisibility(View.GONE);
            addMemberView.setVisibility(View.GONE);
            deleteMemberView.setVisibility(View.GONE);
            TextView groupNameTv = (TextView) findViewById(R.id.department_name);
            groupNameTv.setText(group.name);
            TextView iconTv = (TextView) findViewById(R.id.group_icon);
            // For type 4 only the icon label changes; departmentDescTv keeps whatever text the
            // layout gave it.
            if (group.type == 4) {
                iconTv.setText(com.belrebex.ysx.R.string.group_class);
            } else if (group.departmentId == 0) {
                departmentDescTv.setText(com.belrebex.ysx.R.string.company_chat_introduce);
                iconTv.setText(getString(com.belrebex.ysx.R.string.group_chat_all));
            } else {
                departmentDescTv.setText(com.belrebex.ysx.R.string.department_chat_introduce);
                iconTv.setText(getString(com.belrebex.ysx.R.string.department));
            }
            // Any role other than -1 counts as admin here, which shows the remove button and the
            // group management row.
            if (AccountManager.getInstance().getAdminRole(group.orgId, group.departmentId, currentUserId) != -1) {
                // 是管理员
                setRemoveButtonVisible(true);
                chooseBackground();
            }
            findViewById(R.id.group_code_layout).setVisibility(View.GONE);
            findViewById(R.id.group_code_devide).setVisibility(View.GONE);
            findViewById(R.id.chat_nick_layout).setVisibility(View.GONE);
        } else {
            groupNameTv.setText(group.name);
            refreshStrongRemind();
            refreshNotify();
            findViewById(R.id.group_in).setVisibility(View.GONE);
            // The nick is the current user's name in this group; updateNick shows a gray "not set"
            // label when it is empty.
            String nick = DataManagerHub.getInstance().getImData().getGroupNick(chatId, AccountManager.getInstance().getUserId());
            updateNick(nick);
        }
        findViewById(R.id.group_notice).setOnClickListener(this);
        // The notification switch comes from the cached group flag and is reset to it if a change
        // fails.
        msgNotifySwitch.setChecked(group.isNotification);

        // 置顶开关状态
        MessageDataSource source = DataManagerHub.getInstance().getImData().getConversation(String.valueOf(group.cid));
        // A conversation missing from the IM data shows as not pinned.
        if (source != null && source.isTop()) {
            setTopSwitch.setChecked(true);
        } else {
            setTopSwitch.setChecked(false);
        }

        openChatJudge();

        // Members load asynchronously. A null or empty result leaves the current list and avatar
        // row as they are, so a failed or empty fetch does not wipe members that events already
        // added.
        chatSettings.getMembers(chatId, new DataCallback2<List<GroupMemberVo>>(this) {

            @Override
            public void onDataSuccess(List<GroupMemberVo> data) {
                showMembers(data);
            }

            public void showMembers(List<GroupMemberVo> list) {
                if (list != null && list.size() != 0) {
                    members.clear();
                    members.addAll(list);
                    refreshMembers();
                }
            }
        });
    }

    /**
     * Sets the type name and description pair from isNative. Both the initial load and
     * isModifyType events call it.
     */
    private void refreshStrongRemind() {
        if (group.isNative()) {
            groupTypeNameTv.setText(com.belrebex.ysx.R.string.group_type_native);
            groupTypeDescTv.setText(com.belrebex.ysx.R.string.group_type_native_desc);
        } else {
            groupTypeNameTv.setText(com.belrebex.ysx.R.string.group_type_normal);
            groupTypeDescTv.setText(com.belrebex.ysx.R.string.group_type_normal_desc);
        }
    }

    private void updateNick(String nick) {
        if (!TextUtils.isEmpty(nick)) {
            groupNickTv.setText(nick);
            groupNickTv.setTextColor(getResources().getColor(R.color.c_dark));
        } else {
            groupNickTv.setText(getString(com.belrebex.ysx.R.string.not_setting));
            groupNickTv.setTextColor(getResources().getColor(R.color.c_gray4));
        }
    }

    /**
     * Applies the creator-dependent parts of a normal group. Non-creators get a plain, vertically
     * centred type row with no delete button and a "quit" label. Creators get a "remove" label,
     * the delete button, a clickable type row and the management row. refreshMembers calls it on
     * every redraw, and adding the same layout rule again has no further effect.
     */
    private void refreshNotify() {
        if (group == null || group.isDepartmentGroup()) {
            return;
        }
        if (TextUtils.isEmpty(group.createId) || !group.createId.equals(currentUserId)) {
            groupTypeArrow.setVisibility(View.GONE);
            groupTypeDescTv.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) groupTypeTv.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            groupTypeTv.setLayoutParams(params);
            RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) groupTypeNameTv.getLayoutParams();
            titleParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            groupTypeNameTv.setLayoutParams(titleParams);
            deleteMemberView.setVisibility(View.GONE);
            quitGroupTv.setText(getResources().getString(com.belrebex.ysx.R.string.quit_group));
        } else {
            quitGroupTv.setText(getResources().getString(com.belrebex.ysx.R.string.remove_group));
            deleteMemberView.setVisibility(View.VISIBLE);
            groupTypeLayout.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // The type editor opens only after members have loaded.
                    if (members.size() == 0) {
                        return;
                    }
                    // Only native groups pass their orgId to the type editor; others pass 0.
                    long orgId = group.isNative() ? group.orgId : 0;
                    CreateGroupTypeActivity.startForGroup(GroupChatDetailActivity.this, group.cid, group.type,
                            orgId);
                }
            });
            chooseBackground();
        }
    }

    /**
     * Shows the group management row and routes its clicks to the admin screen. It is used for
     * department-group admins and for creators of normal groups.
     */
    private void chooseBackground() {
        findViewById(R.id.group_manager_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.group_manager_divide).setVisibility(View.VISIBLE);
        findViewById(R.id.group_manager).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                OfficeEvents.onEvent(ClickEvents.groupsetGroupmanagement);
                GroupDetailAdminActivity.launch(GroupChatDetailActivity.this, group.cid);
            }
        });
    }

    /**
     * Reloads the group, then changes views only for a non-creator of a normal group that has a
     * creator. Creators, groups with no creator id and department groups return with no view
     * change.
     */
    private void openChatJudge() {
        group = DataManagerHub.getInstance().getContactsCache().getGroup(Long.valueOf(chatId).longValue());
        if (group == null) {
            return;
        }
        if (TextUtils.isEmpty(group.createId) || group.createId.equals(currentUserId)) {
            return;
        }
        if (group.isDepartmentGroup()) {
            return;
        }
        // joinOnlyAdmin hides both the add-member button and the QR-code row for ordinary members;
        // without it both are shown.
        if (group.joinOnlyAdmin) {
            addMemberView.setVisibility(View.GONE);
            findViewById(R.id.group_code_layout).setVisibility(View.GONE);
        } else {
            addMemberView.setVisibility(View.VISIBLE);
            findViewById(R.id.group_code_layout).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.group_manager_layout).setVisibility(View.GONE);
        findViewById(R.id.group_manager_divide).setVisibility(View.GONE);
    }

    /**
     * Redraws the avatar row. It moves the creator to the front, reapplies the creator-dependent
     * views, then fits as many avatars as the screen width allows after reserving space for the
     * add and delete buttons.
     */
    private void refreshMembers() {
        int size = members.size();
        if (!TextUtils.isEmpty(group.createId)) {
            // size stays valid after the move, because removing and reinserting one member keeps
            // the count the same.
            for (int i = 0; i < size; i++) {
                if (members.get(i).uid.equals(group.createId)) {
                    GroupMemberVo creator = members.remove(i);
                    members.add(0, creator);
                    break;
                }
            }
        }
        // Runs before the width maths because it can hide deleteMemberView, which changes how many
        // avatar slots are reserved below.
        refreshNotify();
        avatarLayout.removeAllViews();
        int avatarNum;
        memberCountTv.setText(getString(com.belrebex.ysx.R.string.group_members, String.valueOf(members.size())));
        int activityPadding = getResources().getDimensionPixelSize(com.belrebex.ysx.R.dimen.activity_horizontal_margin);
        int activityMargin = activityPadding * 2;
        int avatarWidth = getResources().getDimensionPixelSize(com.belrebex.ysx.R.dimen.member_avatar_size);
        int avatarMargin = getResources().getDimensionPixelSize(com.belrebex.ysx.R.dimen.group_avatar_margin);
        LinearLayout layout = (LinearLayout) findViewById(R.id.avatar_layout);
        // Each avatar takes avatarWidth plus avatarMargin. Example: width 1080, margins 64, avatar
        // 120 and gap 20 give slots of 140. With no buttons that is 1016/140 = 7 avatars; with the
        // add button only, (1016-140)/140 = 6; with both buttons, (1016-280)/140 = 5.
        if (group.isDepartmentGroup() || addMemberView.getVisibility() == View.GONE) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
            params.rightMargin = 0;
            layout.setLayoutParams(params);
            avatarNum = (getResources().getDisplayMetrics().widthPixels - activityMargin) / (avatarWidth + avatarMargin);
        } else if (deleteMemberView.getVisibility() == View.GONE) {
            avatarNum = (getResources().getDisplayMetrics().widthPixels - activityMargin - avatarWidth - avatarMargin) /
                    (avatarWidth + avatarMargin);
        } else {
            avatarNum = (getResources().getDisplayMetrics().widthPixels - activityMargin - (avatarWidth + avatarMargin) * 2) /
                    (avatarWidth + avatarMargin);
        }

        // size_temp is the smaller of the member count and the slots available, so a short list
        // draws every member.
        int	size_temp = members.size() >= avatarNum ? avatarNum : size;
        if(addMemberView.getVisibility() == View.VISIBLE && deleteMemberView.getVisibility() == View.VISIBLE){
        	LinearLayout.LayoutParams add = (LinearLayout.LayoutParams) addMemberView.getLayoutParams();
            add.rightMargin = getResources().getDimensionPixelSize(com.belrebex.ysx.R.dimen.group_avatar_margin);
      }
        // When the row is full, the gap is widened to spread avatars across the width. Continuing
        // the example with no buttons, (1016 - 7*120)/6 = 29 pixels; with both buttons, (1016 -
        // 7*120 - 20)/5 = 31.
        if (size_temp == avatarNum) {
            if (addMemberView.getVisibility() == View.VISIBLE) {
                if (deleteMemberView.getVisibility() == View.VISIBLE) {
                    //两个按钮
                    avatarMargin = (getResources().getDisplayMetrics().widthPixels - activityMargin - (size_temp + 2) * avatarWidth - avatarMargin) / size_temp;
                } else {
                    // 1个按钮
                    avatarMargin = (getResources().getDisplayMetrics().widthPixels - activityMargin - (size_temp + 1) * avatarWidth) / size_temp;
                }
            } else {
                avatarMargin = (getResources().getDisplayMetrics().widthPixels - activityMargin - avatarWidth * size_temp) / (size_temp - 1);
            }
        }
        // A gap of zero or less, from a very narrow screen, falls back to the standard margin.
        avatarMargin = avatarMargin > 0 ? avatarMargin : getResources().getDimensionPixelSize(com.belrebex.ysx.R.dimen.group_avatar_margin);
        for (int i = 0; i < size_temp; i++) {
            // The last avatar gets no right margin when no add button follows it, so the row ends
            // flush.
            if (i == size_temp - 1 && addMemberView.getVisibility() == View.GONE) {
                avatarMargin = 0;
            }
            String persona = members.get(i).uid;
            String name = members.get(i).name;
            View avatarView = createMemberAvatarWithMargin(persona, name, avatarMargin);

            if (group.isDepartmentGroup()) {
                ChatUtils.setAdminTagByDept((ImageView) avatarView.findViewById(com.belrebex.ysx.R.id.img_badge), group.orgId,
                        group.departmentId, members.get(i).uid);
                // When members overflow the row, the last slot becomes a "more" marker: its avatar
                // is hidden and its name made invisible.
                if(size_temp < members.size() && i == size_temp - 1){
                	avatarView.findViewById(com.belrebex.ysx.R.id.last_avatar).setVisibility(View.VISIBLE);
                	avatarView.findViewById(com.belrebex.ysx.R.id.user_name).setVisibility(View.INVISIBLE);
                	avatarView.findViewById(com.belrebex.ysx.R.id.user_avatar).setVisibility(View.GONE);
                }
            } else {
                // The first avatar gets the creator badge, which relies on the creator having been
                // moved to index 0 above.
                if (i == 0) {
                    ImageView cover = (ImageView) avatarView.findViewById(com.belrebex.ysx.R.id.img_badge);
                    cover.setVisibility(View.VISIBLE);
                    cover.setImageResource(com.belrebex.ysx.R.drawable.tag_qz);
                }
            }
            avatarLayout.addView(avatarView);
        }
        // Both the count label and the avatar row open the full member list.
        memberCountTv.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
    }

    @Override
    protected void updateNotify(boolean isChecked) {
        // On failure the switch goes back to the cached isNotification value, so the UI does not
        // show a state the server refused.
        chatSettings.setNotification(chatId, isChecked, new DataCallback2<Void>(this) {
            @Override
            protected void onDataSuccess(Void data) {
                onSuccess(data);
            }

            @Override
            public void onException(int code, String error) {
                super.onException(code, error);
                msgNotifySwitch.setChecked(group.isNotification);
            }

            protected void onSuccess(Void value) {
            }
        });
    }


    @Override
    protected void updateTop(boolean isChecked) {
        chatSettings.setTop(group.cid, group.name, isChecked);
    }

    @Override
    protected void selectMembers() {
        // Adding is refused once the group has 1000 or more members; a toast explains why.
        if (members.size() >= 1000) {
            ToastUtils.showToast(this, getString(com.belrebex.ysx.R.string.add_member_error));
            return;
        }
        ArrayList<UserVo> users = new ArrayList<>();
        for (GroupMemberVo vo : members) {
            // The current user is left out of the picker list, and each uid must parse as a long.
            if (vo.uid.equals(AccountManager.getInstance().getUserId()))
                continue;
            UserVo userVo = new UserVo();
            userVo.uid = Long.valueOf(vo.uid);
            userVo.name = vo.name;
            users.add(userVo);
        }
        // Native groups also pass their orgId to the picker.
        if (group.isNative()) {
            SelectPersonActivity.startWithCidAndOrg(this, 3, 2, 113, users, chatId, group.orgId);
        } else {
            SelectPersonActivity.startWithCid(this, 3, 2, 113, users, chatId);
        }
    }

    @Override
    public void onClick(View v) {
        // The parent handles its own clicks first; ids it does not know fall through to this
        // switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.group_code://群二维码
                OfficeEvents.onEvent(ClickEvents.ordinarygroupCodeClick);
                MyCodeActivity.start(this, group.cid);
                break;
            case R.id.group_notice://群公告
                OfficeEvents.onEvent(ClickEvents.ordinarygroupAnnouncementClick);
                GroupNoticeActivity.start(this, "" + group.cid);
                break;
            case R.id.avatar_layout:
            case R.id.group_all_layout:
                GroupMemberActivity.start(this, group.cid);
                break;
            case R.id.chat_remove:
                deleteDepartmentGroup(group.orgId, group.departmentId);
                break;
            case R.id.delete_member:
                SelectMemberActivity.startForResult(this, chatId, 6, 1000);
                break;
            case R.id.chat_nick:
                ModifyNickActivity.startForResult(this, chatId, 111);
                break;
            case R.id.quit_group:
                // The dialog is built once, and its title is fixed at that moment by the creator
                // check. A later creator change does not retitle a dialog that already exists.
                if(quitDialog == null){
	                quitDialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
	                    @Override
	                    public void onConfirm() {
	                        quitOrDismissGroup();
	                    }
	                });
	                if (!TextUtils.isEmpty(group.createId) && group.createId.equals(currentUserId)) {
	                    quitDialog.setDialogTitle(getString(com.belrebex.ysx.R.string.sure_to_destroy));
	                } else {
	                    quitDialog.setDialogTitle(getString(com.belrebex.ysx.R.string.sure_to_quit));
	                }
                 }
                // Checking isShowing stops a fast second tap from opening the dialog again.
                if(!quitDialog.isShowing()){
                	quitDialog.show();
                }
                break;
            case R.id.change_group_name:
            case R.id.depart_group_layout:
                GroupModifyNameActivity.start(this, group.cid, group.name);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 111 comes from ModifyNickActivity; its "nick" extra relabels the nick
                // row.
                case 111:
                    updateNick(data.getStringExtra("nick"));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The creator dismisses the group and everyone else quits it. Either way a progress dialog
     * shows until the call ends, and success closes the screen.
     */
    private void quitOrDismissGroup() {
        showProgressDialog();
        if (!TextUtils.isEmpty(group.createId) && group.createId.equals(currentUserId)) {
            //房主解散群
            chatSettings.dismissGroup(chatId, new DataCallback2<Void>(this) {

                @Override
                public void onDataSuccess(Void data) {
                    onSuccess(data);
                }

                public void onSuccess(Void value) {
                    hideProgressDialog();
                    finish();
                }

                @Override
                public void onException(int code, String error) {
                    super.onException(code, error);
                    hideProgressDialog();
                }
            });
        } else {
            chatSettings.quitGroup(String.valueOf(group.cid), new DataCallback2<Void>(this) {
                @Override
                public void onDataSuccess(Void data) {
                    onSuccess(data);
                }

                public void onSuccess(Void value) {
                    hideProgressDialog();
                    finish();
                }

                @Override
                public void onException(int code, String error) {
                    super.onException(code, error);
                    hideProgressDialog();
                }
            });
        }
    }

    /**
     * Shows or hides the remove button and its divider together; only the visible case attaches
     * the click listener.
     */
    private void setRemoveButtonVisible(boolean isVisible) {
        if (isVisible) {
            findViewById(R.id.chat_remove).setVisibility(View.VISIBLE);
            findViewById(R.id.chat_remove).setOnClickListener(this);
            findViewById(R.id.chat_remove_divider).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.chat_remove).setVisibility(View.GONE);
            findViewById(R.id.chat_remove_divider).setVisibility(View.GONE);
        }
    }

    /**
     * Asks for confirmation, then deletes the department group through the IM data layer. Success
     * shows a toast and closes the screen, and failure shows the server's message. Cancelling only
     * dismisses the dialog.
     */
    private void deleteDepartmentGroup(final long orgId, final long departmentId) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setDialogTitle(getString(com.belrebex.ysx.R.string.groupremove_title));
        dialog.setCancelCallback(new CommonDialog.CancelCallback() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.setConfirmCallback(new CommonDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                DataManagerHub.getInstance().getImData().deleteDepartmentGroup(orgId, departmentId, new DataCallback<Long>() {
                    @Override
                    public void onDataReceived(Long data) {
                        onSuccess(data);
                    }

                    public void onSuccess(Long value) {
                        hideProgressDialog();
                        ToastUtils.showToast(GroupChatDetailActivity.this, getString(com.belrebex.ysx.R.string.delete_depart_group_success));
                        finish();
                    }

                    @Override
                    public void onException(int errCode, String message) {
                        ToastUtils.showToast(GroupChatDetailActivity.this, message);
                        hideProgressDialog();
                    }
                });
            }
        });
        dialog.show();
    }

    @Override
    protected int getChatType() {
        // Reports chat type 2 to the inherited chat-detail code.
        return 2;
    }
}
