/*
 * Shows a vertical list of meeting members whose single list instance is shared with a
 * MeetStatusAdapter. onCreateView builds the RecyclerView and passes memberList to the adapter;
 * updateMembers refills that same list in place and then asks the adapter to redraw. Calling
 * updateMembers before the view exists still fills the list, which the adapter picks up once it is
 * created, but setOwnerUid at that point is dropped.
 */
package com.belrebex.base.qoffice.biz.orderroom;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.base.R;
import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.qoffice.biz.orderroom.adapter.MeetStatusAdapter;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.router.model.MemberAble;

import java.util.ArrayList;
import java.util.List;

public class MeetSignStatusFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private MeetStatusAdapter adapter;
    /**
     * The adapter holds this exact list, so it must only be cleared and refilled, never
     * reassigned, or the adapter would keep drawing the old list.
     */
    private List<MemberAble> memberList = new ArrayList<>();

    public static MeetSignStatusFragment newInstance() {
        Bundle bundle = new Bundle();
        MeetSignStatusFragment fragment = new MeetSignStatusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meet_status, null);
        recyclerView = view.findViewById(R.id.all_group_member_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MeetStatusAdapter(getActivity(), memberList);
        recyclerView.setAdapter(adapter);
        return view;
    }

    public void updateMembers(List<MemberAble> members) {
        // A null or empty argument leaves the list empty, so the adapter then reports zero rows.
        memberList.clear();
        if (!CollectionUtils.isEmpty(members)) {
            memberList.addAll(members);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The owner id is not kept here; before onCreateView the adapter is null and the value is
     * lost, so it must be set again once the view exists.
     */
    public void setOwnerUid(String ownerUid) {
        if (adapter != null) {
            adapter.setOwnerUid(ownerUid);
        }
    }
}
