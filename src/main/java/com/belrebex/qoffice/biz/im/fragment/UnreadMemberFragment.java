/*
 * Shows a list of group members fed by updateMembers and, on a tap, opens that member's person
 * page using the group id, group name and secure flag that newInstance stores in the arguments.
 * updateMembers may come before or after onCreateView: it refills the shared list and remembers
 * showArrived, and the adapter picks both up whenever it exists.
 */
package com.belrebex.qoffice.biz.im.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belrebex.base.core.BaseFragment;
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
 * One page of MessageUnreadActivity: the members who have (or have not) read a group message.
 * Tapping a member opens the person page, except in a secured group.
 */
public class UnreadMemberFragment extends BaseFragment {

    /**
     * Final and refilled in place, because the adapter built in onCreateView is handed this very
     * list.
     */
    private final List<GroupMemberVo> members = new ArrayList<>();
    private SimpleGroupMemberAdapter adapter;
    /**
     * Kept so that a value set before the view exists is applied when the adapter is made.
     */
    private boolean showArrived;

    public static UnreadMemberFragment newInstance(boolean secure, long groupId, String groupName) {
        UnreadMemberFragment fragment = new UnreadMemberFragment();
        Bundle args = new Bundle();
        args.putBoolean("secure", secure);
        args.putLong("cid", groupId);
        args.putString("name", groupName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_select_main, container, false);
        ListView listView = contentView.findViewById(R.id.listview);
        adapter = new SimpleGroupMemberAdapter(getActivity(), members);
        adapter.setShowArrived(showArrived);
        listView.setAdapter(adapter);
        // The tapped position indexes the same list the adapter shows.
        listView.setOnItemClickListener((parent, view, position, id) -> openMember(members.get(position)));
        return contentView;
    }

    /** Shows these members; showArrived marks each as having got the message by SMS. */
    public void updateMembers(List<GroupMemberVo> list, boolean showArrived) {
        members.clear();
        // A null list leaves the page empty rather than failing.
        if (list != null) {
            members.addAll(list);
        }
        this.showArrived = showArrived;
        // Before onCreateView there is no adapter; the list and flag are still stored for it.
        if (adapter != null) {
            adapter.setShowArrived(showArrived);
            adapter.notifyDataSetChanged();
        }
    }

    private void openMember(GroupMemberVo member) {
        Bundle args = getArguments();
        if (args.getBoolean("secure")) {
            return;
        }
        // If the group is not in the contacts cache, the page opens with org id 0.
        GroupVo group = DataManagerHub.getInstance().getContactsCache().getGroup(args.getLong("cid"));
        PersonDetailActivity.start(getActivity(), group != null ? group.orgId : 0L, member.uid, member.name, "",
                ContactSource.SOURCE_TRIB, args.getString("name"));
    }
}
