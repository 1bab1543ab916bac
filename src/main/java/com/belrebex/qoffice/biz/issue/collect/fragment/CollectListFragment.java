/*
 * Each instance pages one filtered list of collections into an IssueCollectAdapter, chosen by its
 * tab and collectStatus arguments. onCreateView reads the arguments, builds the adapter and loads
 * the first page, and load-more continues from nextKey. load picks the manager endpoint when
 * collectStatus is 1 and the basic one otherwise, both with the filter from buildFilter.
 * subscribePage routes either result to showPage, which adds the rows to the matching adapter
 * list. reload may be called at any time and does nothing before the view exists.
 */
package com.belrebex.qoffice.biz.issue.collect.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.ThreeContainer;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicStructEnum;
import com.belrebex.protocol.meetingtopicstruct.TopicCollectFilter;
import com.belrebex.qoffice.biz.issue.collect.adapter.IssueCollectAdapter;
import com.belrebex.qoffice.biz.issue.topic.MeetingTopicRepository;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of IssueCollectActivity. tab 1 lists every collection, 2 the running and 3 the finished
 * ones (for topic admins, collectStatus 1, who get the manager rows), 4 the collections the user
 * has declared to and 5 those still waiting for a declaration.
 */
public class CollectListFragment extends BaseFragment {

    /**
     * A returned page shorter than this ends load-more.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.rv_list)
    AutoLoadRecyclerView rvList;
    @BindView(R.id.sev_empty)
    StandardEmptyView emptyView;

    private IssueCollectAdapter adapter;
    private int tab;
    /**
     * 1 selects the manager endpoint and manager rows; a missing argument defaults to 2.
     */
    private int collectStatus;
    /**
     * Paging key from the last response; load(true) sends 0 instead to get the first page.
     */
    private long nextKey;

    public static CollectListFragment newInstance(int tab, int collectStatus) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab", tab);
        bundle.putInt("collectStatus", collectStatus);
        CollectListFragment fragment = new CollectListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_issue_collect_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A missing tab defaults to 1, which puts no status into the filter.
        tab = getArguments().getInt("tab", 1);
        collectStatus = getArguments().getInt("collectStatus", 2);
        // Created here, so reload treats a null adapter as a view not yet made.
        adapter = new IssueCollectAdapter(getContext(), new ArrayList<>(), new ArrayList<>(), collectStatus);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
        rvList.setLoadMoreListener(() -> load(false));
        load(true);
        return view;
    }

    /** Reloads the first page, e.g. after a new collection was added. */
    public void reload() {
        // Before onCreateView there is no adapter or list, so an early reload is skipped instead
        // of failing.
        if (adapter != null) {
            load(true);
        }
    }

    private void load(boolean first) {
        long key = first ? 0 : nextKey;
        long orgId = AccountManager.getInstance().getCurrentOrgId();
        // This test and the one in showPage must agree, or rows would reach the wrong adapter
        // list.
        if (collectStatus == 1) {
            subscribePage(MeetingTopicRepository.getInstance().getTopicCollectMgrList(orgId, buildFilter(), key, PAGE_SIZE), first);
        } else {
            subscribePage(MeetingTopicRepository.getInstance().getTopicCollectList(orgId, buildFilter(), key, PAGE_SIZE), first);
        }
    }

    /**
     * Generic over the row type, so the manager and basic endpoints share one subscription path;
     * the third slot of the result is not used.
     */
    private <T> void subscribePage(Observable<ThreeContainer<LongHolder, ArrayList<T>, StringHolder>> page, boolean first) {
        disposables.add(page.compose(RxTransformers.ioToMainDelayError())
                .subscribe(result -> showPage(first, result.getFirst(), result.getSecond()),
                        e -> ErrorMessages.handle(e, (code, msg) -> {
                            // The loading flag is cleared on failure as well as on success.
                            rvList.setLoading(false);
                            onMessage(msg);
                        })));
    }

    /**
     * items is a raw List because its element type depends on collectStatus, and it must match
     * what addMgrInfos or addBasicInfos expects.
     */
    private void showPage(boolean first, LongHolder maxId, List items) {
        if (first) {
            adapter.clearItems();
        }
        if (collectStatus == 1) {
            adapter.addMgrInfos(items);
        } else {
            adapter.addBasicInfos(items);
        }
        // The adapter's add methods are followed by a full refresh here, so every row is redrawn.
        adapter.notifyDataSetChanged();
        nextKey = maxId.getValue();
        // Example: 20 rows keep load-more on, while 19 or fewer end it.
        rvList.setHasMore(items.size() >= PAGE_SIZE);
        rvList.setLoading(false);
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Tabs 2 to 5 each add one collection status; tab 1 or any other value leaves the status list
     * unset on the filter.
     */
    private TopicCollectFilter buildFilter() {
        TopicCollectFilter filter = new TopicCollectFilter();
        ArrayList<Integer> statuses = new ArrayList<>();
        if (tab == 2) {
            statuses.add(MeetingTopicStructEnum.MEETING_TOPIC_COLLECT_STATUS_DOING);
        } else if (tab == 3) {
            statuses.add(MeetingTopicStructEnum.MEETING_TOPIC_COLLECT_STATUS_DONE);
        } else if (tab == 4) {
            statuses.add(MeetingTopicStructEnum.MEETING_TOPIC_COLLECT_STATUS_UPLOADED);
        } else if (tab == 5) {
            statuses.add(MeetingTopicStructEnum.MEETING_TOPIC_COLLECT_STATUS_NOT_UPLOAD);
        }
        if (!statuses.isEmpty()) {
            filter.setCollectStatusList(statuses);
        }
        return filter;
    }
}
