/*
 * Shows a paged list of meeting topics for the current org, filtered by status, lets the user tick
 * topics, and returns the ticked ones to the caller. onCreate builds the filter and loads page 1;
 * each result is appended to topics, and the list's load-more callback fetches the next page.
 * Ticks are kept both on each MeetingTopicSelect row and in the ordered selectedTopics set, which
 * the search screen can also edit. On return from search, the row flags are recomputed from the
 * set, and submit sends the set's topic details back under "selects".
 */
package com.belrebex.qoffice.biz.issue.collect.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.ThreeContainer;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicDetail;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicStatusFilter;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.issue.center.detail.IssueDetailActivity;
import com.belrebex.qoffice.biz.issue.topic.MeetingTopicRepository;
import com.belrebex.qoffice.biz.issue.model.MeetingTopicSelect;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class IssueSelectActivity extends AppBaseActivity<MvpPresenter> implements AutoLoadRecyclerView.LoadMoreListener {
    @BindView(R.id.rv_list)
    AutoLoadRecyclerView rvList;
    @BindView(R.id.sev_empty)
    StandardEmptyView sevEmpty;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;

    private long orgId;
    private MeetingTopicStatusFilter statusFilter;
    /**
     * Next page to request; it advances only after a result that leaves more rows to fetch.
     */
    private long page = 1;
    private Adapter adapter;
    private int status;
    private List<MeetingTopicSelect> topics = new ArrayList<>();
    /**
     * Insertion-ordered, so the submitted list keeps the order in which topics were ticked.
     */
    private LinkedHashSet<MeetingTopicSelect> selectedTopics = new LinkedHashSet<>();

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, IssueSelectActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Passes the topic status to filter by; start omits it, so onCreate falls back to 1.
     */
    public static void startWithStatus(Activity activity, int status, int requestCode) {
        Intent intent = new Intent(activity, IssueSelectActivity.class);
        intent.putExtra("status", status);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        status = getIntent().getIntExtra("status", 1);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        orgId = AccountManager.getInstance().getCurrentOrgId();

        statusFilter = new MeetingTopicStatusFilter();
        statusFilter.setTopicStatus(status);
        // The adapter must exist before loadTopics, because handleTopicsResult notifies it.
        rvList.setLoadMoreListener(this);
        adapter = new Adapter();
        rvList.setAdapter(adapter);

        loadTopics();
    }

    private void loadTopics() {
        // Requests one page of 20 topics at the current page for this org and filter; the result
        // goes to handleTopicsResult.
        subscribeData(MeetingTopicRepository.getInstance().getMeetingTopicList2(orgId,statusFilter, page, 20), this::handleTopicsResult);
    }

    /**
     * The result's first slot holds the total count and its second holds the page's topic details.
     * Rows are appended, never replaced. Example with 45 topics: page 1 brings 20 rows and page
     * becomes 2; page 2 brings the list to 40 and page becomes 3; page 3 reaches 45, turns off
     * load-more and leaves page at 3.
     */
    private void handleTopicsResult(ThreeContainer res) {
        long totalCount = ((LongHolder) res.getFirst()).getValue();

        // A zero total hides the list, shows the empty view, and leaves the loading flag
        // untouched.
        if (totalCount == 0) {
            rvList.setVisibility(View.GONE);
            sevEmpty.setVisibility(View.VISIBLE);
            return;
        }
        List<MeetingTopicSelect> list = new ArrayList<>();
        for (MeetingTopicDetail detail : (ArrayList<MeetingTopicDetail>) res.getSecond()) {
            MeetingTopicSelect select = new MeetingTopicSelect(detail, false);
            // A freshly built wrapper matches only if MeetingTopicSelect equality ignores the
            // selected flag; this lets rows fetched later show ticks made earlier.
            if (selectedTopics.contains(select)) {
                select.setSelected(true);
            }
            list.add(select);
        }

        topics.addAll(list);
        adapter.notifyDataSetChanged();
        if (topics.size() >= totalCount) {
            rvList.setHasMore(false);
        } else {
            page++;
        }
        rvList.setLoading(false);
    }

    @OnClick({R.id.ll_search_container, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search_container:
                // Hands the selected set to search with request code 1001, which onActivityResult
                // checks.
                IssueSelectSearchActivity.start(this, selectedTopics, 1001);
                break;
            case R.id.btn_submit:
                Intent intent = new Intent();
                // Unwraps each ticked topic in set order, so the caller receives plain details.
                List<MeetingTopicDetail> pbSelect = new ArrayList<>();
                for (MeetingTopicSelect select : selectedTopics) {
                    pbSelect.add(select.getTopicDetail());
                }
                IntentWrapper.putExtra(intent, "selects", pbSelect);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results change nothing.
        if (resultCode != Activity.RESULT_OK || requestCode != 1001) {
            return;
        }
        // Sets or clears each row's tick to match the selected set, so changes made in search
        // show in this list's row state.
        for (MeetingTopicSelect select : topics) {
            select.setSelected(selectedTopics.contains(select));
        }
        adapter.notifyDataSetChanged();
        showSelectCount();
    }

    @Override
    public void onLoadMore() {
        loadTopics();
    }

    /**
     * The label shows the set's size, so call this after any change to selectedTopics.
     */
    public void showSelectCount() {
        tvSelectCount.setText(getString(R.string.issue_select_count, selectedTopics.size()));
    }

    /**
     * Renders topics in list order; the activity notifies it after every change to topics or their
     * flags.
     */
    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(IssueSelectActivity.this).inflate(R.layout.item_issue_apply_select, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bind(topics.get(position));
        }

        @Override
        public int getItemCount() {
            return topics.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.fi_select)
            FontIcon fiSelect;
            @BindView(com.belrebex.ysx.R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_reporter)
            TextView tvReporter;
            @BindView(R.id.tv_dept)
            TextView tvDept;
            @BindView(R.id.fi_arrow)
            FontIcon fiArrow;


            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bind(MeetingTopicSelect select) {
                updateSelectIcon(select.isSelected());

                MeetingTopicDetail topic = select.getTopicDetail();
                tvTitle.setText(topic.getTopicTitle());

                // A missing reporter or department sets empty text instead of keeping a recycled
                // row's text.
                tvReporter.setText(topic.getReporter() == null ? "" : topic.getReporter().getName());
                tvDept.setText(topic.getCreatorDept() == null ? "" : topic.getCreatorDept().getName());

                // Listeners are set again on each bind, so a recycled holder acts on its current
                // topic.
                fiArrow.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        IssueDetailActivity.start(IssueSelectActivity.this, topic.getMeetingTopicId());
                    }
                });

                itemView.setOnClickListener(v -> toggleSelection(select, v));
            }

            /**
             * Flips the row's flag and redraws the icon, then adds or removes the topic in the set
             * so the flag and the set agree, and refreshes the count.
             */
            private void toggleSelection(MeetingTopicSelect select, View v) {
                boolean selected = !select.isSelected();
                select.setSelected(selected);
                updateSelectIcon(select.isSelected());
                if (selected) {
                    selectedTopics.add(select);
                } else {
                    selectedTopics.remove(select);
                }
                IssueSelectActivity.this.showSelectCount();
            }

            /**
             * Ticked rows show one icon string in the brand color; unticked rows show another in
             * gray3.
             */
            private void updateSelectIcon(boolean selected) {
                if (selected) {
                    fiSelect.setText(com.belrebex.ysx.R.string.icon_font_fangxuanzhong);
                    fiSelect.setTextColor(getResources().getColor(R.color.c_brand));
                } else {
                    fiSelect.setText(com.belrebex.ysx.R.string.icon_font_fangxuankuang);
                    fiSelect.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_gray3));
                }
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_issue_select;
    }
}
