/*
 * Shows one vote in a ListView with a header and footer, lets the user pick options and submit
 * them, and offers a popup menu to share, copy, export or delete the vote. onCreate reads voteId
 * from the intent and calls loadVote, which stores the result in vote and pushes it into the
 * adapter, header and footer. Adapter callbacks replace selectedOptions and enable the footer's
 * submit button once minSelectCount is met. Results from other screens under request codes 1000
 * and 10002 trigger reloads. Deletion and some submit errors post EventVote events on the default
 * EventBus.
 */
package com.belrebex.qoffice.biz.vote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.MBaseActivity;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.widget.ActionPopup;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.eventbus.EventVote;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.clouddisk.download.DownloadFileActivity;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.ShowImageActivity;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.ImVoteVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.vote.adapter.VoteDetailAdapter;
import com.belrebex.qoffice.biz.vote.model.VoteFileVo;
import com.belrebex.qoffice.biz.vote.model.VoteOption;
import com.belrebex.qoffice.biz.vote.model.VoteUser;
import com.belrebex.qoffice.biz.vote.model.VoteVo;
import com.belrebex.qoffice.biz.vote.repo.VoteApi;
import com.belrebex.qoffice.biz.vote.view.VoteFooterView;
import com.belrebex.qoffice.biz.vote.view.VoteHeaderView;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActVoteDetail extends MBaseActivity
        implements View.OnClickListener, VoteDetailAdapter.VoteDetailListener {

    @BindView(com.belrebex.uban.R.id.title) TextView title;
    @BindView(com.belrebex.uban.R.id.vote_lsit) ListView vote_lsit;
    @BindView(R.id.btnRight) View btnRight;
    /**
     * Holds -1 when the intent has no voteId extra, and loadVote then requests that id.
     */
    private long voteId;
    private VoteDetailAdapter adapter;
    private VoteApi voteService;
    /**
     * Stays null until the first successful load, and the menu actions, submit listener and
     * selection callback all read it.
     */
    private VoteVo vote;
    private VoteHeaderView headerView;
    private VoteFooterView footerView;
    /**
     * Keys are the option ids sent on submit, and the adapter's map replaces this map by
     * reference.
     */
    private Map<Integer, String> selectedOptions = new HashMap<>();

    public static void start(Context context, long voteId) {
        Intent it = new Intent(context, ActVoteDetail.class);
        it.putExtra("voteId", voteId);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_vote_detail);
        ButterKnife.bind(this);
        initBack();
        title.setText(R.string.vote_detail);
        voteService = DataManagerHub.getInstance().getVoteData();
        voteId = getIntent().getLongExtra("voteId", -1);
        headerView = new VoteHeaderView(this);
        footerView = new VoteFooterView(this);
        adapter = new VoteDetailAdapter(this, this);
        // Header and footer are added before setAdapter, which older ListView versions require.
        vote_lsit.addHeaderView(headerView);
        vote_lsit.addFooterView(footerView);
        vote_lsit.setAdapter(adapter);
        // The first load hides the list until data arrives and closes the page if loading fails.
        loadVote(true, true);
    }

    /**
     * needShowFirstLoad hides the list until a success, and isReload decides whether a failure
     * closes the screen after the error toast.
     */
    private void loadVote(boolean needShowFirstLoad, boolean isReload) {
        if (needShowFirstLoad) {
            vote_lsit.setVisibility(View.GONE);
        }
        showLoadingMessage(getString(R.string.vote_being_processed));
        voteService.getVoteDetail(voteId)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(new DisposableObserver<VoteVo>() {
                    @Override
                    public void onError(Throwable e) {
                        // The dialog is hidden and the toast shown inside the callback that
                        // handleVoteError receives with a code and a message.
                        ErrorMessages.handleVoteError(e, (code, message) -> {
                            hideProgressDialog();
                            showShortToast(message);
                            if (isReload) {
                                // Leave the page once the error message has been shown
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent();
                                        intent.putExtra("voteId", voteId);
                                        intent.putExtra("code", code);
                                        // RESULT_OK is set even though loading failed, so a caller
                                        // has to read the "code" extra to tell what happened.
                                        setResult(Activity.RESULT_OK, intent);
                                        finish();
                                    }
                                }, 1000);
                            }
                        });

                    }

                    @Override
                    public void onNext(VoteVo vo) {
                        // Stored before the views are updated so that later menu and submit
                        // actions see the latest data.
                        vote = vo;
                        adapter.setVote(vo);
                        headerView.setData(vo);
                        // A fresh SubmitClickListener is bound on each load, capturing the id from
                        // this response.
                        footerView.bind(vo, new SubmitClickListener(vo.getVoteId()));
                        hideProgressDialog();
                        // The menu button is made visible only once vote data exists.
                        btnRight.setVisibility(View.VISIBLE);
                        // When needShowFirstLoad is false the list was never hidden, so it stays
                        // visible during reloads.
                        if (needShowFirstLoad) {
                            vote_lsit.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        ;
    }

    @OnClick(R.id.btnRight)
    void showWindow(View v) {
        showMoreMenu(v);
    }

    /**
     * Posts an event of type 4 with the current vote's id, so vote must already be loaded.
     */
    private void notifyVoteChanged() {
        EventVote ev = new EventVote();
        ev.type = 4;
        ev.voteId = vote.voteId;
        EventBus.getDefault().post(ev);
    }

    /**
     * Reloads without hiding the list, and with isReload false a failure here does not close the
     * page.
     */
    private void onVoteSuccess() {
        showToast(R.string.vote_success);
        loadVote(false, false);
    }

    /**
     * Copies the map keys into a new list, in HashMap iteration order rather than the order of
     * selection; an empty map yields an empty list.
     */
    private ArrayList<Integer> getSelectedOptionIds() {
        ArrayList<Integer> options = new ArrayList<>();
        for (Integer key : selectedOptions.keySet()) {
            options.add(key);
        }
        return options;
    }

    @Override
    public void onSelectionChanged(Map<Integer, String> selectedOptions) {
        this.selectedOptions = selectedOptions;
        if (selectedOptions.size() < vote.minSelectCount) {
            footerView.setCanClick(false);
        } else {
            footerView.setCanClick(true);
        }
    }

    @Override
    public void onSelectionLimitReached(int size) {
        showShortToast(
                getString(R.string.vote_options_max_size, size));
    }

    @Override
    public void onItemClick(int position, VoteOption option) {
        // Opens the image viewer over all the adapter's options, starting at the tapped one.
        ShowImageActivity.startWithVoteOptions(this, adapter.getOptions(), position);
    }

    private void showMoreMenu(View v) {
        List<ActionPopup.ActionItem> items = new ArrayList<>();
        // Items are matched later by their label text, so the empty first argument plays no part
        // in dispatch.
        items.add(new ActionPopup.ActionItem("",
                getString(R.string.vote_share)));
        items.add(new ActionPopup.ActionItem("",
                getString(R.string.vote_copy)));
        // Export is offered only when the loaded vote's creator id equals the signed-in user's id,
        // and it is left out before any vote has loaded.
        if (vote != null && vote.getUserId()
                .equals(AccountManager.getInstance().getUserId())) {
            items.add(new ActionPopup.ActionItem("",
                    getString(R.string.vote_export)));
        }
        items.add(new ActionPopup.ActionItem("",
                getString(R.string.vote_delete)));
        final ActionPopup popup = new ActionPopup(this, items);
        popup.setItemClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                popup.dismiss();
                // The clicked view's tag is read as the index into items.
                int i = (int) v.getTag();
                String content = items.get(i).content;
                // Dispatch compares label text rather than the index, so leaving out export does
                // not shift the actions.
                if (content.equals(getString(R.string.vote_share))) {
                    forwardToChat();
                } else if (content.equals(getString(R.string.vote_copy))) {
                    OfficeEvents.onEvent(ClickEvents.voteDetailsCopyClick);
                    copyVote();
                } else if (content.equals(getString(R.string.vote_export))) {
                    OfficeEvents.onEvent(ClickEvents.voteDetailsDeriveClick);
                    exportExcel();
                } else if (content.equals(getString(R.string.vote_delete))) {
                    OfficeEvents.onEvent(ClickEvents.voteDetailsDeleteClick);
                    deleteVote();
                }
            }
        });
        popup.showAtRight(v, this);
    }

    /**
     * Builds a forward message of type 6 carrying the subject and an ImVoteVo with id, end time
     * and sender, then opens the chat picker.
     */
    private void forwardToChat() {
        ForwardMessageVo forwardMessageVo = new ForwardMessageVo();
        forwardMessageVo.setContent(vote.getSubject());
        forwardMessageVo.setType(6);
        ImVoteVo imVoteVo = new ImVoteVo();
        // The numeric id is turned into a string by concatenating it with an empty string.
        imVoteVo.setVoteId("" + vote.voteId);
        imVoteVo.setTimestamp(vote.endTime);
        imVoteVo.setTime(DateTimeUtils.formatTime(vote.endTime));
        imVoteVo.setSendName(vote.userName);
        forwardMessageVo.setVote(imVoteVo);
        SelectChatActivity.startWithSendFlag(this, forwardMessageVo, false);
    }

    /**
     * Fetches the vote's spreadsheet details by voteId and opens a forced download with its URL,
     * name and size.
     */
    private void exportExcel() {
        showProgressDialog();
        voteService.getVoteFiles(voteId)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(new DisposableObserver<VoteFileVo>() {
                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        ErrorMessages.handleVoteError(e, (code, message) -> {
                            showShortToast(message);
                        });
                    }

                    @Override
                    public void onNext(VoteFileVo vo) {
                        hideProgressDialog();
                        // The size is converted with a cast to long before it is passed to the
                        // download screen.
                        long fileSize = (long) vo.getExcelSize();
                        DownloadFileActivity.startForcedDownload(ActVoteDetail.this,
                                vo.getExcelUrl(),
                                vo.getExcelName(), fileSize, true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Fetches the attenders using option id -1, copies them into vote, and opens the create screen
     * prefilled with this vote.
     */
    private void copyVote() {
        showProgressDialog();
        voteService.getVoteUsers(voteId, -1)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(new DisposableObserver<List<VoteUser>>() {
                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.handleVoteError(e, (code, message) -> {
                            hideProgressDialog();
                            showShortToast(message);
                            // On failure the editor still opens, with whatever attenders vote
                            // already held.
                            ActCreateNewVote.openForEdit(ActVoteDetail.this, vote);
                        });

                    }

                    @Override
                    public void onNext(List<VoteUser> voteUsers) {
                        hideProgressDialog();
                        // Attenders are replaced with a new list built from the response.
                        vote.setAttenders(new ArrayList<>(voteUsers));
                        ActCreateNewVote.openForEdit(ActVoteDetail.this, vote);
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        ;
    }

    private void deleteVote() {
        // Guards against the menu being used before any vote has loaded.
        if (vote == null) {
            return;
        }
        showLoadingMessage(getString(R.string.vote_being_processed));
        voteService.deleteVote(vote.isSelf(), vote.voteId)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        hideProgressDialog();
                        showToast(R.string.vote_delete_success);
                        notifyVoteChanged();
                        // The page closes only after a successful delete, and on failure it stays
                        // open with a toast.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        showToast(R.string.vote_delete_fail);
                    }
                });

    }

    /**
     * Request code 1000 expects a VoteVo under "mvote", and 10002 matches ActVoteMember.start,
     * whose RESULT_OK means the member count changed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                if (data != null && data.hasExtra("mvote")) {
                    VoteVo vote = (VoteVo) IntentWrapper.getExtra(data, "mvote");
                    if (vote != null) {
                        // The screen switches to the id of the vote that was returned, then
                        // reloads with the list hidden.
                        voteId = vote.getVoteId();
                        loadVote(true, true);
                    }
                }
            } else if (requestCode == 10002) {
                // With isReload true, a failed reload here closes the page.
                loadVote(false, true);
            }
        }
    }

    /**
     * Holds the vote id captured when the footer was bound, and checks the end time against the
     * device clock before submitting.
     */
    class SubmitClickListener implements View.OnClickListener {
        private long voteId;

        public SubmitClickListener(long voteId) {
            this.voteId = voteId;
        }

        @Override
        public void onClick(View v) {
            // endTime is compared with System.currentTimeMillis, so it is treated as epoch
            // milliseconds: an end time 1000 ms in the past skips the submit and reloads instead.
            if (System.currentTimeMillis() > vote.endTime) {
                ToastUtils.showToastRes(ActVoteDetail.this, R.string.vote_time_outdate);
                loadVote(false, true);
            } else {
                // Sends the option ids currently held in selectedOptions.
                voteService.submitSelection(voteId, getSelectedOptionIds())
                        .compose(RxTransformers.ioToMainCompletable())
                        .subscribe(new io.reactivex.observers.DisposableCompletableObserver() {
                            @Override
                            public void onComplete() {
                                onVoteSuccess();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The raw exception message is shown for every error, while only
                                // AceException codes lead to any further handling.
                                showShortToast(e.getMessage());
                                if (e instanceof AceException) {
                                    int code = ((AceException) e).getCode();
                                    switch (code) {
                                        // Code 601 posts a change event and leaves the page, and
                                        // 603 reloads and posts a type 3 event without a vote id.
                                        case 601:
                                            notifyVoteChanged();
                                            finish();
                                            break;

                                        case 603:
                                            loadVote(false, false);
                                            EventVote eventVote = new EventVote();
                                            eventVote.type = 3;
                                            EventBus.getDefault().post(eventVote);
                                            break;

                                        // Any other code reloads, so the display follows the
                                        // server's current state.
                                        default:
                                            loadVote(false, false);
                                            break;

                                    }
                                }
                            }
                        });
            }
        }
    }
}
