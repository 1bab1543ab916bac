/*
 * Shows a list of votes: the in-progress list, or the history list when started with the
 * "isHistor" extra set. It supports pull-to-refresh, paging on scroll in history mode, tap to
 * open, long-press to delete, and updates from vote events. onCreate binds the views, picks the
 * mode, wires the list, footer and listeners, then calls loadVotes. Every later load, delete or
 * event edits voteList in place and then calls voteAdapter.notifyDataSetChanged. updateEmptyView
 * runs after loads and removals to toggle the empty view and the history link.
 */
package com.belrebex.qoffice.biz.vote.votelist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.MBaseActivity;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.eventbus.EventVote;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.vote.ActCreateNewVote;
import com.belrebex.qoffice.biz.vote.ActVoteDetail;
import com.belrebex.qoffice.biz.vote.adapter.VoteCenterAdapter;
import com.belrebex.qoffice.biz.vote.model.VoteVo;
import com.belrebex.qoffice.biz.vote.repo.VoteApi;
import com.belrebex.uban.R;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class VoteListActivity extends MBaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, VoteCenterAdapter.VoteItemListener {

    @BindView(R.id.back)
    FontIcon back;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.vote_lsit)
    ListView vote_lsit;

    @BindView(R.id.no_vote_emptyview)
    StandardEmptyView emptyView;
    @BindView(com.belrebex.ysx.R.id.help_iv)
    FontIcon helpIV;
    @BindView(R.id.action_add)
    View actionAdd;
    @BindView(R.id.see_history_layout)
    View seeHistoryLayout;
    @BindView(R.id.top_bar_layout)
    TitleTopBar topBarLayout;
    @BindView(R.id.refreshable_view)
    SwipeRefreshLayout refreshable_view;

    /**
     * Cleared when a history page request starts and set again on its success or error, so only
     * one page request runs at a time.
     */
    private boolean canLoadMore = true;


    /**
     * Read once from the intent in onCreate. True hides the create button, history link and help
     * icon, and switches loading to paged history votes.
     */
    private boolean isHistory;
    /**
     * Footer row of the list. It is shown while a history page loads, hidden after success, and
     * made invisible after an error or when scrolling stops away from the bottom.
     */
    private View footerView;

    OptionListDialog longClickDialog;

    private VoteCenterAdapter voteAdapter;
    /**
     * The same list object is handed to voteAdapter in onCreate, and every change here is followed
     * by a notifyDataSetChanged call.
     */
    private List<VoteVo> voteList = new ArrayList<>();
    private VoteApi voteRepository;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VoteListActivity.class));
    }

    /**
     * Opens another instance of this screen in history mode by setting the boolean extra that
     * onCreate reads.
     */
    public static void startHistory(Context context) {
        Intent intent = new Intent(context, VoteListActivity.class);
        intent.putExtra("isHistor", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_center);
        ButterKnife.bind(this);
        isHistory = getIntent().getBooleanExtra("isHistor", false);
        voteRepository = DataManagerHub.getInstance().getVoteData();

        refreshable_view.setColorSchemeResources(R.color.c_brand, com.belrebex.base.R.color.c_brand1);
        refreshable_view.setOnRefreshListener(this);

        // Inflated without a parent so it can be handed to addFooterView; it starts hidden.
        footerView = LayoutInflater.from(this).inflate(com.belrebex.ysx.R.layout.listview_load_more, null, false);

        voteAdapter = new VoteCenterAdapter(this, isHistory, voteList, this);

        footerView.setVisibility(View.GONE);

        // The footer is added before setAdapter, because older Android releases let ListView
        // accept footers only in that order.
        vote_lsit.addFooterView(footerView);
        vote_lsit.setAdapter(voteAdapter);
        vote_lsit.setOnScrollListener(this);
        if (isHistory) {
            emptyView.setMainButtonVisibility(View.GONE);
            actionAdd.setVisibility(View.GONE);
            seeHistoryLayout.setVisibility(View.GONE);
            title.setText(com.belrebex.ysx.R.string.vote_history);
            topBarLayout.getHelpIv().setVisibility(View.GONE);
        } else {
            title.setText(com.belrebex.ysx.R.string.vote_center);
            topBarLayout.getHelpIv().setVisibility(View.VISIBLE);
        }
        emptyView.setMainButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goCreate();
            }
        });

        // The first load replaces the list and shows the progress dialog.
        loadVotes(false, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.back)
    void gofinish() {
        finish();
    }


    @OnClick(R.id.action_add)
    void goCreate() {
        OfficeEvents.onEvent(ClickEvents.voteCreatClick);
        ActCreateNewVote.openForDetail(this, true);
    }

    @OnClick(com.belrebex.ysx.R.id.help_iv)
    void goHelpWebView() {
        CommonWebViewActivity.startWithTitle(this, "https://help.example/FAQ/vote.html", getString(com.belrebex.ysx.R.string.title_vote));

    }

    @OnClick(R.id.see_history_layout)
    void seeHistoryLayout() {
        startHistory(this);
    }

    /**
     * loadMore appends instead of replacing, and in history mode it uses the adapter's current row
     * count as the offset. needLoading shows the progress dialog first. For example, with 20
     * history rows loaded, a load-more call requests getHistoryVotes(20) and appends the result.
     */
    private void loadVotes(final boolean loadMore, boolean needLoading) {
        if (needLoading) {
            showProgressDialog();
        }
        int page = 0;
        Observable<List<VoteVo>> listObservable;
        if (isHistory) {
            if (loadMore) {
                page = voteAdapter.getCount();
            }
            listObservable = voteRepository.getHistoryVotes(page);
        } else {
            // The active list has no offset and is always loaded whole; only history loads more.
            listObservable = voteRepository.getInProgressVotes();
        }
        // Results are delivered on the main thread, so the callbacks below can touch views and the
        // shared list directly.
        listObservable.compose(RxTransformers.ioToMainDelayError()).subscribeWith(new DisposableObserver<List<VoteVo>>() {
            @Override
            public void onNext(List<VoteVo> voteVos) {
                // A fresh load clears the old rows first; a load-more keeps them and appends.
                if (!loadMore) {
                    voteList.clear();
                }
                voteList.addAll(voteVos);
                voteAdapter.notifyDataSetChanged();
                canLoadMore = true;
                footerView.setVisibility(View.GONE);

                hideProgressDialog();
                updateEmptyView();

            }

            @Override
            public void onError(Throwable e) {
                // Paging is turned back on after a failure, so the next idle scroll at the bottom
                // tries again; the list contents are left unchanged.
                canLoadMore = true;
                footerView.setVisibility(View.INVISIBLE);

                hideProgressDialog();
                showShortToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * With no rows, the empty view shows, plus the history link in active mode only. With rows,
     * both are hidden.
     */
    private void updateEmptyView() {
        if (voteAdapter.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            if (isHistory) {
                seeHistoryLayout.setVisibility(View.GONE);
            } else {
                seeHistoryLayout.setVisibility(View.VISIBLE);
            }
        } else {
            emptyView.setVisibility(View.GONE);
            seeHistoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only position 0 of the long_click_delete options deletes the vote and closes the dialog;
     * other positions do nothing here.
     */
    private void showDeleteMenu(final VoteVo vo) {
        longClickDialog = new OptionListDialog(this, getResources().getStringArray(com.belrebex.ysx.R.array.long_click_delete), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    deleteVote(vo);
                    longClickDialog.dismiss();
                }
            }
        });
        longClickDialog.show();
    }

    private void deleteVote(final VoteVo vo) {
        if (null == vo) {
            return;
        }
        showProgressDialog(getString(com.belrebex.ysx.R.string.vote_being_processed));
        // The first argument tells the repository whether the vote's creator id equals the
        // signed-in user's id.
        voteRepository.deleteVote((vo.getUserId().equals(AccountManager.getInstance().getUserId())), vo.getVoteId()).compose(RxTransformers.ioToMainCompletable()).subscribe(new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                hideProgressDialog();
                showToast(com.belrebex.ysx.R.string.vote_delete_success);
                removeVote(vo.getVoteId());
            }

            @Override
            public void onError(Throwable e) {
                hideProgressDialog();
                showShortToast(e.getMessage());
                // Besides success, an AceException with code 601 also removes the row locally.
                if (e instanceof AceException && ((AceException) e).getCode() == 601) {
                    removeVote(vo.getVoteId());
                }
            }
        });
    }

    /**
     * Removes only the first row whose id matches, then stops. An id that is not in the list
     * changes nothing.
     */
    public void removeVote(long id) {
        for (int i = 0; i < voteList.size(); i++) {
            VoteVo voteVo = voteList.get(i);
            if (voteVo.getVoteId() == id) {
                voteList.remove(voteVo);
                voteAdapter.notifyDataSetChanged();
                updateEmptyView();
                break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Waits 400 ms, stops the spinner, then reloads without the progress dialog, replacing the
        // current rows.
        refreshable_view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshable_view.isRefreshing()) {
                    refreshable_view.setRefreshing(false);
                }
                loadVotes(false, false);
            }
        }, 400);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }

    /**
     * Type 1 and 2 events are ignored. Type 4 removes the matching vote, type 5 puts the new vote
     * at the top of the active list only, and any other type reloads the list with the progress
     * dialog.
     */
    public void onEventMainThread(EventVote event) {
        switch (event.type) {
            case 1:
            case 2:
                break;
            case 4:
                // The loop breaks right after the removal, so the for-each iterator is never
                // advanced over a list that has just changed.
                if (!CollectionUtils.isEmpty(voteList)) {
                    for (VoteVo vo : voteList) {
                        if (vo.getVoteId() == event.voteId) {
                            voteList.remove(vo);
                            voteAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                updateEmptyView();
                break;
            case 5:
                if (!isHistory) {
                    voteList.add(0, event.voteVo);
                    voteAdapter.notifyDataSetChanged();
                }
                break;
            default:
                loadVotes(false, true);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (isHistory) {
            // The history list loads more only when the last row, which is the footer, is visible,
            // there are more than 19 rows, and scrolling has stopped. canLoadMore keeps a second
            // request from starting before the first one finishes.
            if (view.getLastVisiblePosition() == view.getCount() - 1 && view.getCount() > 19 && scrollState == SCROLL_STATE_IDLE) {//是否滚动到底部
                if (!refreshable_view.isRefreshing() && canLoadMore) {
                    // Cleared before the request starts, so a second idle event during the request
                    // is ignored.
                    canLoadMore = false;
                    loadVotes(true, false);
                    footerView.setVisibility(View.VISIBLE);
                }
            } else {
                footerView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onVoteClick(VoteVo voteVo) {
        // Null rows are ignored; otherwise the detail screen opens for that vote id.
        if (voteVo != null)
            ActVoteDetail.start(this, voteVo.getVoteId());
    }

    @Override
    public void onVoteLongClick(final VoteVo vo) {
        if (vo != null)
            showDeleteMenu(vo);
    }


}
