/*
 * Shows recently used receiver groups, each a list of users, and sends the whole group when one is
 * tapped. initViews builds and attaches a SelectLatestAdapter over the shared receiverGroups list.
 * loadLatestReceivers then subscribes to the service repository's latest-receiver groups and
 * refills that list on each non-empty emission. A tap reads the row position from the view's tag
 * and dispatches an EventSelectPerson whose latestUserList is the tapped group.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.widget.recyclerview.RecycleViewDivider;
import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.qoffice.biz.contacts.adapter.SelectLatestAdapter;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class SelectLatestReceiverFragment extends SelectBaseFragment {

    private RecyclerView recyclerView;
    private SelectLatestAdapter adapter;
    /**
     * Each entry is one recent set of receivers; the outer list is shared with the adapter and
     * refilled in place.
     */
    private List<List<UserVo>> receiverGroups = new ArrayList<>();

    public static SelectLatestReceiverFragment newInstance() {
        return new SelectLatestReceiverFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.select_group, container, false);
        initViews(rootView);
        loadLatestReceivers();
        return rootView;
    }

    private void loadLatestReceivers() {
        // Unlike the group list, no thread transformer is composed here, so onNext runs on
        // whichever scheduler the repository's observable emits on. Errors are ignored and the
        // current list stays as it is.
        disposables.add(DataManagerHub.getInstance().getServiceRepository().getLatestReceiverGroups().subscribeWith(new DisposableObserver<List<List<UserVo>>>() {
            @Override
            public void onNext(List<List<UserVo>> userVoList) {
                // A null or empty emission leaves the previously shown groups untouched instead of
                // clearing them.
                if (userVoList != null && userVoList.size() > 0) {
                    receiverGroups.clear();
                    // The inner lists are added as the same objects the repository emitted.
                    for (List<UserVo> userVos : userVoList) {
                        receiverGroups.add(userVos);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }));
    }

    public void initViews(View rootView) {
        recyclerView = rootView.findViewById(android.R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), 0,
                AppUtils.dpToPx((Context) getActivity(), 1) ,getResources().getColor(com.belrebex.ysx.R.color.c_gray2)));
        adapter = new SelectLatestAdapter(getActivity(), receiverGroups, itemClickListener);
        // Attached right away, so the list shows empty until the first non-empty emission
        // refreshes it.
        recyclerView.setAdapter(adapter);
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Relies on the adapter tagging each row view with its Integer position; tags outside
            // the current list are ignored.
            int pos = (int) v.getTag();
            if (pos < 0 || pos >= receiverGroups.size()) {
                return;
            }
            EventSelectPerson event = new EventSelectPerson();
            // The cast requires the stored inner list to be an ArrayList; any other List type
            // throws ClassCastException here.
            event.latestUserList = (ArrayList<UserVo>) receiverGroups.get(pos);
            dispatchPersonSelected(event);
        }
    };

    @Override
    public void refresh() {
        // adapter exists only after onCreateView, so an earlier refresh does nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
