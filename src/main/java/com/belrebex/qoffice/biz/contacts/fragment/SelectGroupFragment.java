/*
 * Shows the user's groups in a RecyclerView so one group can be picked. onCreateView runs
 * initViews first, which builds the adapter over the shared groups list. It then runs loadGroups,
 * which subscribes to the contacts cache's group list, drops groups whose isSecurit() is true,
 * sorts the rest by name and refreshes the adapter. A row tap reads the row position from the
 * view's tag and dispatches an EventSelectPerson that carries only that group's cid.
 * setGroupSelection has to be called before the view is created, because the adapter reads its
 * selection flags only once.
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
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.widget.recyclerview.RecycleViewDivider;
import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.qoffice.biz.contacts.adapter.MyGroupAdapter;
import com.belrebex.qoffice.biz.contacts.data.impl.GroupDataImpl;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class SelectGroupFragment extends SelectBaseFragment {

    private RecyclerView recyclerView;
    private MyGroupAdapter adapter;
    /**
     * Handed to the adapter by reference, so every reload clears and refills this same list
     * instead of assigning a new one.
     */
    private List<GroupVo> groups = new ArrayList<>();
    private boolean selectionEnabled;
    private Set<String> selectedGroupIds;

    public static SelectGroupFragment newInstance() {
        return new SelectGroupFragment();
    }

    /**
     * Only stores the values; initViews passes them to the adapter once, so a call made after
     * onCreateView does not reach the adapter that already exists.
     */
    public void setGroupSelection(boolean selectionEnabled, Set<String> selectedGroupIds) {
        this.selectionEnabled = selectionEnabled;
        this.selectedGroupIds = selectedGroupIds;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.select_group, container, false);
        // initViews has to run before loadGroups, because the observer's onNext uses both adapter
        // and recyclerView.
        initViews(rootView);
        loadGroups();
        return rootView;
    }

    private void loadGroups() {
        // The subscription goes into the inherited disposables set so it can be cleared with the
        // fragment. onError and onComplete are empty, so a failed load leaves whatever list was
        // already shown.
        disposables.add(DataManagerHub.getInstance().getContactsCache().getGroupList()
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<List<GroupVo>>() {
                    @Override
                    public void onNext(List<GroupVo> list) {
                        // A null emission keeps the previous groups but still falls through to
                        // attach the adapter below.
                        if (list != null) {
                            groups.clear();
                            // secure groups are not offered for selection
                            for (GroupVo groupVo : list) {
                                if (!groupVo.isSecurit()) {
                                    groups.add(groupVo);
                                }
                            }

                            // Sorting happens after filtering, so only the selectable groups get
                            // ordered.
                            Collections.sort(groups, GroupDataImpl.groupNameComparator);
                            adapter.notifyDataSetChanged();
                        }

                        // The adapter is built in initViews but attached only here, so the list
                        // stays blank until the first emission arrives; later emissions re-attach
                        // the same adapter.
                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    public void initViews(View rootView) {
        recyclerView = rootView.findViewById(android.R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecycleViewDivider(
                getActivity(), 0, AppUtils.dpToPx((Context) getActivity(), 1), getResources().getColor(com.belrebex.ysx.R.color.c_gray2)));
        adapter = new MyGroupAdapter(getActivity(), groups, itemClickListener);
        adapter.setShowCount(false);
        adapter.setSelection(selectionEnabled, selectedGroupIds);
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Relies on the adapter tagging each row view with its Integer position; the range
            // check drops taps whose tag no longer fits the current list.
            int pos = (int) v.getTag();
            if (pos < 0 || pos >= groups.size()) {
                return;
            }
            EventSelectPerson event = new EventSelectPerson();
            event.groupId = groups.get(pos).cid;
            dispatchPersonSelected(event);
        }
    };

    @Override
    public void refresh() {
        // adapter is null until onCreateView has run, so a refresh before then does nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
