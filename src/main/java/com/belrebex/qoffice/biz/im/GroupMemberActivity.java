/*
 * Shows the members of one group in a list. onCreate reads the group id from the "cid" extra,
 * binds an adapter to the shared members list, and asks the IM data layer for the members,
 * refilling that same list when they arrive. On a tap, the group is looked up in the contacts
 * cache at that moment to decide whether the person page opens and what it gets.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.data.ContactSource;
import com.belrebex.qoffice.biz.im.adapter.SimpleGroupMemberAdapter;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * All members of a group, from the group settings. Tapping a member opens the person page, except
 * in a secured group.
 */
public class GroupMemberActivity extends SwipeBackActivity {

    @BindView(R.id.title)
    TextView titleView;

    @BindView(R.id.listview)
    ListView listView;

    /**
     * This is the same list instance the adapter was built with, so it is changed in place and
     * never replaced.
     */
    private final List<GroupMemberVo> members = new ArrayList<>();
    private SimpleGroupMemberAdapter adapter;
    private long groupId;

    /**
     * The "cid" key must match the one onCreate reads back as a long.
     */
    public static void start(Context context, long groupId) {
        Intent intent = new Intent(context, GroupMemberActivity.class);
        intent.putExtra("cid", groupId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
        // A missing extra gives 0, which is then sent as the string "0" to getGroupMembers.
        groupId = getIntent().getLongExtra("cid", 0L);
        adapter = new SimpleGroupMemberAdapter(this, members);
        listView.setAdapter(adapter);
        // position is used as an index into members, the list handed to the adapter.
        listView.setOnItemClickListener((parent, view, position, id) -> openMember(members.get(position)));
        DataManagerHub.getInstance().getImData().getGroupMembers(String.valueOf(groupId),
                new DataCallback2<List<GroupMemberVo>>(this) {
                    @Override
                    protected void onDataSuccess(List<GroupMemberVo> data) {
                        // Clearing first means a null result leaves no stale rows and a title
                        // count of 0.
                        members.clear();
                        if (data != null) {
                            members.addAll(data);
                        }
                        titleView.setText(getString(R.string.group_members, String.valueOf(members.size())));
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void openMember(GroupMemberVo member) {
        GroupVo group = DataManagerHub.getInstance().getContactsCache().getGroup(groupId);
        if (group != null && group.isSecurit()) {
            return;
        }
        // With no cached group the page still opens, with org id 0 and an empty group name.
        PersonDetailActivity.start(this, group != null ? group.orgId : 0L, member.uid, member.name, "",
                ContactSource.SOURCE_TRIB, group != null ? group.name : "");
    }
}
