/*
 * Shows a group's basic info and lets the current user join it. start packs the group id, user id
 * and token into the intent, and onCreate binds the views before loadGroup reads those extras back
 * and fetches the group through the contacts cache. A non-null result goes to showGroup, which
 * stores it in group and picks the join hint. Only after that does a click on the join view call
 * joinGroup, whose success opens the group chat and closes this screen.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.uban.R;

public class AddGroupActivity extends SwipeBackActivity {

    @BindView(com.belrebex.ysx.R.id.group_avatar)
    GroupAvatarItemView mGridView;

    @BindView(R.id.group_name)
    TextView mGroupName;

    @BindView(R.id.group_add)
    View mGroupAdd;

    @BindView(R.id.group_layout)
    View mGroupLayout;

    @BindView(R.id.add_group_desc)
    TextView mAddDesc;

    /**
     * Read from the intent in loadGroup and reused for the join request, together with userId.
     */
    private String token;

    private String userId;

    /**
     * Null until the fetch succeeds; clickJionGroup ignores clicks while it is null.
     */
    private GroupVo group;

    public static void start(Context context, long cid, String userId, String token) {
        Intent i = new Intent(context, AddGroupActivity.class);
        i.putExtra("groupId", cid);
        i.putExtra("userId", userId);
        i.putExtra("token", token);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group);
        ButterKnife.bind(this);

        initBackButton();
        loadGroup();
    }

    private void loadGroup() {
        // A missing extra gives group id 0, which is still passed to fetchGroupBaseInfo.
        long groupId = getIntent().getLongExtra("groupId", 0);
        userId = getIntent().getStringExtra("userId");
        token = getIntent().getStringExtra("token");
        DataManagerHub.getInstance()
                .getContactsCache()
                .fetchGroupBaseInfo(groupId, token, userId, new DataCallback2(this) {

                    @Override
                    protected void onDataSuccess(Object groupVo) {
                        onGroupLoaded((GroupVo) groupVo);
                    }

                    // A null group skips showGroup, so group stays null and a click on the join
                    // view does nothing.
                    protected void onGroupLoaded(GroupVo groupVo) {
                        if (groupVo != null) {
                            showGroup(groupVo);
                        }
                    }
                });
    }

    private void showGroup(GroupVo groupVo) {
        group = groupVo;
        mGroupLayout.setVisibility(View.VISIBLE);
        // Neither hint applies to the creator, because both checks require userId to differ from
        // createId. joinOnlyAdmin is checked first and is the only case that disables the join
        // view. userId must be non-null here, since equals is called on it.
        if (groupVo.joinOnlyAdmin && !userId.equals(groupVo.createId)) {
            mGroupAdd.setEnabled(false);
            mAddDesc.setText(getString(com.belrebex.ysx.R.string.add_group_desc1));
        } else if (groupVo.joinAuth && !userId.equals(groupVo.createId)) {
            mAddDesc.setText(getString(com.belrebex.ysx.R.string.add_group_desc2));
        }
        mGridView.setAvatar(groupVo);
        // For a group named Team with 12 members, the title reads Team(12).
        mGroupName.setText(group.name + "(" + group.memberCount + ")");
        mGroupAdd.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.group_add)
    void clickJionGroup() {
        if (group == null) {
            return;
        }

        // The loading indicator is dismissed in both the success path and the error path below.
        showDefaultLoading();
        DataManagerHub.getInstance()
                .getImData()
                .joinGroup(group, userId, token, new DataCallback2(this) {
                    @Override
                    protected void onDataSuccess(Object o) {
                        onJoinSuccess((Void) o);
                    }

                    protected void onJoinSuccess(Void aVoid) {
                        dismissLoading();
                        // Opens the chat by the group's cid as a string, with the value 2. The
                        // screen then finishes, so Back does not return to it.
                        ChatDetailActivity.startChatById(AddGroupActivity.this, String.valueOf(group.cid), 2);
                        finish();
                    }

                    @Override
                    public void onException(int errorCode, String errorMsg) {
                        dismissLoading();
                        // Codes 629 and 630 bypass the default error handling: a toast with the
                        // group_join_apply_msg string is shown and the screen closes. Every other
                        // code goes to DataCallback2's own onException.
                        if (errorCode == 629 || errorCode == 630) {
                            ToastUtils.showToast(AddGroupActivity.this, getString(com.belrebex.ysx.R.string.group_join_apply_msg));
                            finish();
                        } else {
                            super.onException(errorCode, errorMsg);
                        }
                    }
                });
    }
}
