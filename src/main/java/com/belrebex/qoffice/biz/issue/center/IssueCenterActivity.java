/*
 * Pages meeting topics of the current organisation into a recycler view and runs the row actions.
 * onCreate builds the adapter with this activity as its listener and loads the first page.
 * Scrolling to the end calls load(false), which continues from nextKey, the paging key the
 * previous response returned. A first-page load clears the adapter before adding rows, so revoke
 * reloads from key 0 instead of appending. Every request is added to disposables, and failures go
 * through showError, which stops the loading state and shows the server's message.
 */
package com.belrebex.qoffice.biz.issue.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicFilter;
import com.belrebex.qoffice.biz.issue.center.adapter.IssueCenterAdapter;
import com.belrebex.qoffice.biz.issue.topic.MeetingTopicRepository;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import java.util.ArrayList;

/**
 * The topic centre (议题中心): the meeting topics of the current organisation, paged. centerType
 * is 1 for an organisation admin, 11 for a topic admin and 12 for a declarer; the first two may
 * hurry a reporter for material and send an added topic back (IssueActionListener).
 */
public class IssueCenterActivity extends AppBaseActivity implements IssueActionListener {

    /**
     * A returned page shorter than this means the list has ended, and load-more is switched off.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.rv_list)
    AutoLoadRecyclerView rvList;
    @BindView(R.id.sev_empty)
    StandardEmptyView emptyView;

    private IssueCenterAdapter adapter;
    /**
     * Paging key taken from the last response; load(true) ignores it and sends 0 to get the first
     * page.
     */
    private long nextKey;

    public static void start(Context context, int centerType) {
        Intent intent = new Intent(context, IssueCenterActivity.class);
        intent.putExtra("centerType", centerType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_issue_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        // A missing centerType falls back to 12, the declarer view, which has no hurry or revoke
        // rights.
        adapter = new IssueCenterAdapter(new ArrayList<>(), this, this, getIntent().getIntExtra("centerType", 12));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        rvList.setLoadMoreListener(() -> load(false));
        load(true);
    }

    private void load(boolean first) {
        long key = first ? 0 : nextKey;
        disposables.add(MeetingTopicRepository.getInstance()
                .getMeetingTopicList2(AccountManager.getInstance().getCurrentOrgId(), new MeetingTopicFilter(), key, PAGE_SIZE)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(result -> {
                    if (first) {
                        adapter.clearTopics();
                    }
                    // Rows are added after the optional clear, so a first page replaces the list
                    // and a later page extends it.
                    adapter.addTopics(result.getSecond());
                    nextKey = result.getFirst().getValue();
                    // Example: 20 rows keeps load-more on and 7 rows turns it off; a last page of
                    // exactly 20 costs one more request.
                    rvList.setHasMore(result.getSecond().size() >= PAGE_SIZE);
                    rvList.setLoading(false);
                    // Checked after adding, so an empty first page shows the empty view and any
                    // non-empty list hides it.
                    emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                }, this::showError));
    }

    /** Reminds the reporter to upload the topic's material. */
    @Override
    public void hurry(long topicId) {
        disposables.add(MeetingTopicRepository.getInstance().sendMeetingTopicDataPrompt2(topicId)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(msg -> onMessage(getString(R.string.issue_material_hurry)), this::showError));
    }

    /** Sends a topic added to a meeting back to the not-added state. */
    @Override
    public void revoke(long topicId) {
        disposables.add(MeetingTopicRepository.getInstance().resetMeetingTopicStatus2(topicId)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(msg -> load(true), this::showError));
    }

    private void showError(Throwable e) {
        // Clears the loading flag for every failure, including hurry and revoke, which never set
        // it.
        rvList.setLoading(false);
        ErrorMessages.handle(e, (code, msg) -> onMessage(msg));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            load(true);
        }
    }
}
