/*
 * Lets the user review a member list, name a new chat group and choose its type, then asks the IM
 * data layer to create the group and opens its chat. start packs the members, a suggested name and
 * an optional mail share into the intent. onCreate moves the current user to the front, runs
 * updateGroupType to pick an internal (5) or normal (0) group from the members' organizations, and
 * then calls refreshMemberViews to draw the avatar row and type text. Adding members, removing
 * them or changing the type happens in other screens. Their results come back through
 * onActivityResult, which updates the shared members, groupType and orgId fields and redraws.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.model.MailShareVO;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.biz.orderroom.model.PinyinMemberAble;
import com.belrebex.component.widget.textview.NoneEmojiEditText;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.workbench.meetremind.CommonSearchActivity;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.router.model.IUserVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CreateGroupActivity extends SwipeBackActivity {
    @BindView(R.id.group_name)
    NoneEmojiEditText groupName;
    @BindView(R.id.group_all_layout)
    TextView groupAllLayout;
    @BindView(R.id.avatar_layout)
    LinearLayout avatarLayout;
    @BindView(R.id.add_new_member)
    FontIcon addNewMember;
    @BindView(R.id.delete_member)
    FontIcon deleteMember;
    @BindView(R.id.group_type_name)
    TextView groupTypeName;
    @BindView(R.id.group_desc)
    TextView groupDesc;

    /**
     * Member list shared by every method here; after onCreate the current user, when present, is
     * at index 0. onCreate finishes when the list is empty, and removal in onActivityResult stops
     * unless more than one member would remain.
     */
    private ArrayList<UserVo> members;
    /**
     * Shown as the hint in the name box, and used as the name when the user leaves the box blank
     * on submit.
     */
    private String defaultGroupName;
    /**
     * 5 for an internal group tied to orgId and 0 for a normal group; set by updateGroupType or by
     * the result from the type screen.
     */
    private int groupType;
    /**
     * Organization of an internal group; updateGroupType resets it to 0, and it is sent with
     * createGroup.
     */
    private long orgId;

    public static final void start(Context context, ArrayList<UserVo> members, String name, MailShareVO mailShareVo) {
        Intent intent = new Intent(context, CreateGroupActivity.class);
        // Members go through IntentWrapper, and onCreate reads them back the same way under the
        // same key.
        IntentWrapper.putExtra(intent, "data", members);
        intent.putExtra("name", name);
        // The mail share is not read until creation succeeds, when it is handed on to the new chat
        // screen.
        intent.putExtra("mail", mailShareVo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.create_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no members there is nothing to create, so the else branch finishes the activity at
        // once.
        members = (ArrayList) IntentWrapper.getExtra(getIntent(), "data");
        if (members != null && members.size() != 0) {
            defaultGroupName = this.getIntent().getStringExtra("name");
            if (TextUtils.isEmpty(defaultGroupName)) {
                // Falls back to a string resource filled with the current user's name when the
                // caller passed no name.
                defaultGroupName = this.getString(com.belrebex.ysx.R.string.default_group, AccountManager.getInstance().getUserName());
            }

            this.groupName.setHint(this.defaultGroupName);
            UserVo selfContact = null;
            Iterator iterator = this.members.iterator();

            // move the current user to the front of the member list
            while (iterator.hasNext()) {
                // The break right after remove keeps the iterator from being used on the changed
                // list; only the first match is moved.
                UserVo contact = (UserVo) iterator.next();
                if (contact.uid == Long.valueOf(AccountManager.getInstance().getUserId())) {
                    selfContact = contact;
                    this.members.remove(contact);
                    break;
                }
            }

            if (selfContact != null) {
                this.members.add(0, selfContact);
            }

            try {
                // Caps the name at 20 characters; any failure while setting the filter is
                // swallowed, so the screen still opens.
                this.groupName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            } catch (Throwable ignored) {
                ;
            }

            // updateGroupType must run first, because refreshMemberViews reads groupType and orgId
            // to choose the type text.
            updateGroupType();
            this.refreshMemberViews();
        } else {
            this.finish();
        }
    }

    /**
     * Rebuilds the avatar row from scratch, showing as many leading members as fit the screen
     * width, then writes the member count and the type text. The count label uses the full list
     * size, read before it is capped.
     */
    private void refreshMemberViews() {
        int count = this.members.size();
        this.avatarLayout.removeAllViews();
        this.groupAllLayout.setText(this.getString(com.belrebex.ysx.R.string.group_members, new Object[]{String.valueOf(count)}));
        int horizontalMargin = this.getResources().getDimensionPixelSize(com.belrebex.ysx.R.dimen.activity_horizontal_margin);
        int avatarSize = this.getResources().getDimensionPixelSize(com.belrebex.ysx.R.dimen.member_avatar_size);
        int avatarMargin = this.getResources().getDimensionPixelSize(com.belrebex.ysx.R.dimen.group_avatar_margin);
        int totalWidth = this.getResources().getDisplayMetrics().widthPixels;
        int totalWidth2 = totalWidth - horizontalMargin * 2;
        int avatarTotalWidth = avatarSize + avatarMargin;
        // Two avatar slots are held back from the usable width. Example: a 1080 px screen, 48 px
        // side margins, 120 px avatars and 30 px gaps give 984 px usable, 150 px per slot and (984
        // - 300) / 150 = 4 avatars.
        int avatarCount = (totalWidth2 - avatarTotalWidth * 2) / avatarTotalWidth;
        if (count >= avatarCount) {
            count = avatarCount;
        }

        LinearLayout.LayoutParams addMemberParams = (LinearLayout.LayoutParams) this.addNewMember.getLayoutParams();
        // The add button's margin takes the original dimension, set before avatarMargin may be
        // recomputed below.
        addMemberParams.rightMargin = this.getResources().getDimensionPixelSize(com.belrebex.ysx.R.dimen.group_avatar_margin);
        // Also taken when the list is longer than the row, since count was capped above. With the
        // numbers above and 6 members, count is 4 and the gap is (1080 - 96 - 120 * 6 - 30) / 4 =
        // 58 px.
        if (count == avatarCount) {
            // the row is full: spread the remaining width evenly between the avatars
            avatarMargin = (this.getResources().getDisplayMetrics().widthPixels - horizontalMargin * 2 - avatarSize * (count + 2) - avatarMargin) / count;
        }

        // Only the first count members are drawn; the rest appear only in the count label.
        for (int i = 0; i < count; ++i) {
            View v = this.createAvatarView(String.valueOf(this.members.get(i).uid), this.members.get(i).name, avatarMargin);
            this.avatarLayout.addView(v);
        }

        // For a normal group, the loop gathers the distinct organizations, shared with the current
        // user, of members other than that user. More than one shows the notice; otherwise the
        // notice is cleared.
        if (this.groupType == 0) {
            this.groupTypeName.setText(this.getString(com.belrebex.ysx.R.string.group_type_normal));
            Set<Long> orgIds = new HashSet<>();
            Iterator it = members.iterator();
            // The inner do-while skips the current user, and the method returns from inside once
            // the iterator is exhausted.
            while (true) {
                UserVo m;
                do {
                    if (!it.hasNext()) {
                        if (orgIds.size() > 1) {
                            this.groupDesc.setText("群成员均来自不同单位，已为你选择普通群");
                        } else {
                            this.groupDesc.setText("");
                        }
                        return;
                    }

                    m = (UserVo) it.next();
                } while (m.uid == Long.valueOf(AccountManager.getInstance().getUserId()));

                if (AccountManager.getInstance().belongsToOrg(m.orgId)) {
                    orgIds.add(Long.valueOf(m.orgId));
                }
            }
        } else {
            // For an internal group, orgName appears both in the type label and in the notice
            // text.
            String orgName = AccountManager.getInstance().getOrgName(this.orgId);
            this.groupTypeName.setText(this.getString(com.belrebex.ysx.R.string.group_type_native) + "(" + orgName + ")");
            this.groupDesc.setText("群成员均来自\"" + orgName + "\"，已为你选择更安全的内部群。内部群仅内部人员可入群，离职人员自动退群");
        }
    }

    /**
     * Picks an internal group only when every other member has a positive orgId and exactly one of
     * the user's own organizations appears among them; members of organizations the user does not
     * belong to are not counted. Example: members in orgs 7, 7 and 9, with the user only in 7,
     * give {7} and an internal group for 7; if the user is in both, {7, 9} gives a normal group.
     */
    private void updateGroupType() {
        // Reset first, so a normal group never keeps the orgId of an earlier internal choice.
        this.orgId = 0L;
        Set<Long> orgIds = new HashSet<>();
        boolean isError = false;
        Iterator iterator = this.members.iterator();

        while (iterator.hasNext()) {
            UserVo m = (UserVo) iterator.next();
            // The current user is skipped, so a list holding only that user leaves orgIds empty
            // and yields a normal group.
            if (m.uid != Long.valueOf(AccountManager.getInstance().getUserId())) {
                if (m.orgId <= 0L) {
                    isError = true;
                    break;
                }

                if (AccountManager.getInstance().belongsToOrg(m.orgId)) {
                    orgIds.add(m.orgId);
                }
            }
        }

        // all other members belong to a single organization of the user: internal group
        if (!isError && this.members.size() != 0 && orgIds.size() <= 1 && orgIds.size() != 0) {
            this.groupType = 5;

            // The set holds exactly one id here, so the loop just copies it into orgId.
            for (Object o : orgIds) {
                long orgId = (long) o;
                this.orgId = orgId;
            }
        } else {
            this.groupType = 0;
        }
    }

    /**
     * Inflates one avatar cell: -2 is WRAP_CONTENT for both sides, and gravity 1 centers the cell
     * horizontally in the row.
     */
    protected View createAvatarView(String uid, String name, int avatarMargin) {
        View avatarView = View.inflate(this, com.belrebex.ysx.R.layout.avatar_item, null);
        android.widget.LinearLayout.LayoutParams avatarParams = new android.widget.LinearLayout.LayoutParams(-2, -2);
        avatarParams.rightMargin = avatarMargin;
        avatarParams.gravity = 1;
        avatarView.setLayoutParams(avatarParams);
        AvatarImageView avatar = avatarView.findViewById(com.belrebex.ysx.R.id.user_avatar);
        avatar.setOrgUserAvatar(name, uid);
        TextView userName = avatarView.findViewById(com.belrebex.ysx.R.id.user_name);
        userName.setText(name);
        return avatarView;
    }

    /**
     * One handler for all seven views, dispatched by view id. The last argument of each launch
     * call matches a request code handled in onActivityResult: 1 to add, 2 to remove, 3 to change
     * the type.
     */
    @OnClick({R.id.group_all_layout, R.id.submit, R.id.avatar_layout, R.id.add_new_member, R.id.back, R.id.group_type_layout, R.id.delete_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_new_member:
                // The current members are passed as already selected; onActivityResult reads the
                // additions from "userList" under request code 1.
                SelectPersonActivity.startWithSelectedList(this, 19, 2, 113, this.members, 1);
                break;
            case R.id.avatar_layout:
            case R.id.delete_member:
            case R.id.group_all_layout:
                // The current user is left out of the removable list, so the user cannot remove
                // themselves.
                List<PinyinMemberAble> members2 = new ArrayList<>();
                Iterator iterator = this.members.iterator();

                while (iterator.hasNext()) {
                    UserVo member = (UserVo) iterator.next();
                    if (!AccountManager.getInstance().getUserId().equals(member.getUid())) {
                        members2.add(member);
                    }
                }

                CommonSearchActivity.launch(this, members2, null, 2);
                break;
            case R.id.back:
                this.onBackPressed();
                break;
            case R.id.group_type_layout:
                // The type screen gets the current type and orgId, and its choice returns under
                // request code 3.
                CreateGroupTypeActivity.startForResult(this, this.members, this.groupType, this.orgId, 3);
                break;
            case R.id.submit:
                String name = this.groupName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    name = this.defaultGroupName;
                }

                // The loading indicator stays up until the callback hides it, on success or on
                // failure.
                this.showLoading();
                List<IUserVo> userVoList = new ArrayList<>();
                // Copied into an IUserVo list because createGroup takes that element type.
                for (UserVo member : members) {
                    userVoList.add(member);
                }

                DataManagerHub.getInstance().getImData().createGroup(userVoList, name, this.groupType, this.orgId, new DataCallback2<String>(this) {
                    @Override
                    protected void onDataSuccess(String gid) {
                        this.onGroupCreated(gid);
                    }

                    protected void onGroupCreated(String gid) {
                        CreateGroupActivity.this.hideLoading();
                        // Opens the chat for the new group id, passes along the mail share from
                        // the starting intent, and closes this screen.
                        ChatDetailActivity.startWithMailNoName(CreateGroupActivity.this, gid, 2, (MailShareVO) CreateGroupActivity.this.getIntent().getParcelableExtra("mail"));
                        CreateGroupActivity.this.finish();
                    }

                    @Override
                    public void onException(int errorCode, String errorMsg) {
                        // On failure the screen stays open with its members, so the user can
                        // submit again.
                        super.onException(errorCode, errorMsg);
                        CreateGroupActivity.this.hideLoading();
                    }
                });
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    List<UserVo> addRoomPeopleList = (List) IntentWrapper.getExtra(data, "userList");
                    if (addRoomPeopleList != null) {
                        // New members can change the organizations involved, so the type is
                        // recomputed before redrawing.
                        this.members.addAll(addRoomPeopleList);
                        this.updateGroupType();
                        this.refreshMemberViews();
                    }
                    break;
                case 2:
                    List<PinyinMemberAble> contacts = (List) IntentWrapper.getExtra(data, "selectList");
                    if (contacts == null) {
                        return;
                    }

                    // Removal is refused when it would leave one member or none: with 3 members
                    // and 2 selected, 3 - 2 = 1 and nothing is removed.
                    if (this.members.size() - contacts.size() <= 1) {
                        return;
                    }

                    Iterator iterator = contacts.iterator();

                    while (iterator.hasNext()) {
                        PinyinMemberAble contact = (PinyinMemberAble) iterator.next();
                        // remove matches the selected contacts against entries in members by
                        // equality.
                        this.members.remove(contact);
                    }

                    this.updateGroupType();
                    this.refreshMemberViews();
                    break;
                case 3:
                    // The type screen's choice is taken as it is; updateGroupType is not rerun, so
                    // the pick holds until the members change again.
                    this.groupType = data.getIntExtra("type", 0);
                    this.orgId = data.getLongExtra("orgId", 0L);
                    this.refreshMemberViews();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Closes the screen without calling super.onBackPressed.
        this.finish();
    }
}
