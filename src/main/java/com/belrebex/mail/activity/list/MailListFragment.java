/*
 * Shows one mail folder's messages in a pull-to-refresh list hosted by MailListActivity, which
 * every cast of getActivity() assumes, and forwards refreshes, folder reloads, selection and
 * toolbar visibility to it. The host feeds data in through setMessages, addMessage, startLoading,
 * stopLoading and updateHasMore. setMessages filters by folder type before handing the list to the
 * adapter, and that kept list also backs isAllSelected and the detail screen's message switching.
 * Pulls, scrolls to the bottom, taps, long presses and selection changes go back to the activity,
 * while bus events in onEventMainThread reload the folder or patch single rows. onCreate must read
 * the arguments before onCreateView builds the adapter from them.
 */
package com.belrebex.mail.activity.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.MessagingException;
import com.sankuai.waimai.router.Router;
import com.belrebex.base.event.MessageEvent;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.MBaseFragment;
import com.belrebex.base.core.widget.dialog.ListDialog;
import com.belrebex.base.core.widget.refreshlist.PullToRefreshBase;
import com.belrebex.base.core.widget.refreshlist.PullToRefreshListView;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.mail.Account;
import com.belrebex.mail.R;
import com.belrebex.mail.activity.MessageReference;
import com.belrebex.mail.activity.detail.MailDetailActivity;
import com.belrebex.mail.activity.detail.MailSearchActivity;
import com.belrebex.mail.activity.detail.MailWriteActivity;
import com.belrebex.mail.activity.detail.adapter.MessageListAdapter;
import com.belrebex.mail.store.MailMessage;
import com.belrebex.mail.util.MailUtils;
import com.belrebex.router.api.MailActions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MailListFragment extends MBaseFragment implements AppBaseActivity.ActivityResultListener, MessageListAdapter.MessageListListener {

    @BindView(R.id.msg_list)
    PullToRefreshListView refreshList;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    private ListView listView;
    private MessageListAdapter adapter;
    private Account account;
    private String folderName;
    private int folderType;

    private Unbinder unbinder;
    /**
     * Holds the filtered list that setMessages sets and addMessage appends to. Removals below go
     * through the adapter only.
     */
    private List<MailMessage> messages = new ArrayList<>();
    /**
     * Bound to the thread that constructs the fragment. It is used only to end a refresh spinner
     * after a delay.
     */
    private Handler handler = new Handler();
    /**
     * A pull while the adapter is still loading is refused with a toast, so two loads never
     * overlap from this path.
     */
    private PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener() {
        public void onRefresh() {
            if (adapter.isLoading()) {
                showToast(R.string.mail_loading);
                return;
            }
            refreshMails(false);
        }
    };

    private ListDialog dialog = null;

    /**
     * Asks the activity to refresh, then after 2000 ms ends the spinner if it is still running, so
     * a refresh that never reports back cannot leave it spinning. The null check covers a view
     * that was unbound during the delay.
     */
    private void refreshMails(boolean inc) {
        ((MailListActivity) getActivity()).refresh(inc);
        handler.postDelayed(new Runnable() {
            public void run() {
                if (refreshList != null && refreshList.isRefreshing()) {
                    refreshList.onRefreshComplete(false, true);
                }
            }
        }, 2000);
    }

    /**
     * These keys must match what onCreate reads back. The type is stored as a Serializable and
     * read with getInt.
     */
    public static MailListFragment newInstance(Account account, String folderName, int type) {
        MailListFragment instance = new MailListFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putSerializable("Account", account);
        args.putSerializable("folderName", folderName);
        instance.setArguments(args);
        return instance;
    }

    private void initRefreshList() {
        refreshList.setShowIndicator(false);
        refreshList.setDisableScrollingWhileRefreshing(false);
        refreshList.setNeedAutoSetSelection(false);
        refreshList.setOnRefreshListener(refreshListener);
        // Loads more when scrolling stops at the bottom, and updates the toolbar buttons on every
        // scroll.
        refreshList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // The last visible position equals count - 1 only when the final row is on
                    // screen.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        if (!adapter.isLoading()) {
                            if (refreshList.isRefreshing()) {
                                showToast(R.string.mail_loading);
                            } else {
                                // Asks for 20 more than are shown, e.g. 40 rows gives a current
                                // size of 60. setLoading(true) then blocks repeat triggers and
                                // pulls until setMessages, stopLoading or event 13 clears it.
                                account.setCurrentSize(adapter.getCount() + 20);
                                adapter.setLoading(true);
                                refreshMails(false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateEditButtons(firstVisibleItem);
            }
        });
        updatePullToRefreshEnabled();
        // onCreateView sets the adapter on listView right after this call, so initRefreshList must
        // run first.
        listView = refreshList.getRefreshableView();
    }

    /**
     * Pull is enabled only for folder type 1 and only when the folder is not the flag box. It
     * returns early when called after the views are unbound.
     */
    private void updatePullToRefreshEnabled() {
        if (refreshList == null) {
            return;
        }
        if (folderType == 1) {
            if (getString(R.string.mail_flag_box).equals(folderName)) {
                refreshList.setPullToRefreshEnabled(false);
            } else {
                refreshList.setPullToRefreshEnabled(true);
            }
        } else {
            refreshList.setPullToRefreshEnabled(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: account and folderName stay null and
        // folderType stays 0.
        if (getArguments() == null) {
            return;
        }
        if (getArguments().getSerializable("Account") != null) {
            account = (Account) getArguments().getSerializable("Account");
        }
        folderName = getArguments().getString("folderName");
        // A missing type becomes -1, which filterMessages treats like any unlisted type by keeping
        // every message.
        folderType = getArguments().getInt("type", -1);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.mail_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, v);
        initRefreshList();
        // The adapter starts with no list. Rows arrive later through setMessages or addMessage.
        adapter = new MessageListAdapter(getActivity(), null, this, account, folderName, folderType);
        listView.setAdapter(adapter);
        // Hides extra row info for folders named drafts or outbox, compared case-insensitively.
        updateForFolder(folderName);
        return v;
    }

    public void scrollToTop() {

        // Scrolls to row 0 with no offset over 200 ms.
        listView.smoothScrollToPositionFromTop(0, 0, 200);
    }

    @Override
    public void onTopMenuClick() {
        OfficeEvents.onEvent(ClickEvents.emailListpageSearchbuttonClick);
        MailSearchActivity.start(this, account, folderName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results act: 1001 reloads the whole folder, and 10000 drops the row whose uid
        // comes back in the result intent.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                ((MailListActivity) getActivity()).loadFolder();
            } else if (requestCode == 10000) {
                if (adapter != null) {

                    String uid = data.getStringExtra("uid");
                    adapter.removeMessage(uid);
                }
            }
        }
    }

    private void updateForFolder(String folderName) {
        if (folderName.toLowerCase().equals("drafts") || folderName.toLowerCase().equals("Outbox".toLowerCase())) {
            adapter.setShowExtraInfo(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /** Whether every loaded message is selected; false while none are loaded. */
    public boolean isAllSelected() {
        return adapter != null && messages != null && !messages.isEmpty()
                && adapter.getSelectedMessages().size() == messages.size();
    }

    /***
     * 设置全选未全选
     *
     * @param isSelected
     */
    public void setAllSelected(boolean isSelected) {
        if (adapter == null) {
            return;
        }
        if (isSelected) {
            adapter.selectAll();
        } else {
            // we deselected all items
            adapter.clearSelection();
        }

    }

    /**
     * 设置选择模式
     *
     * @param isSelected  是否选择状态
     * @param mailMessage 点击邮件
     */
    public void setMessageSelected(boolean isSelected, MailMessage mailMessage) {
        if (adapter == null) {
            return;
        }
        if (isSelected) {
            // Entering select mode turns pull off so a refresh cannot reload rows under a
            // selection. Leaving it reapplies the folder rule.
            adapter.setSelectMode(true, mailMessage);
            refreshList.setPullToRefreshEnabled(false);
        } else {
            adapter.setSelectModeEnabled(false);
            updatePullToRefreshEnabled();
        }
        // Recomputed here because select mode alone decides whether the toolbar buttons show.
        int firstVisibleItem = listView.getFirstVisiblePosition();
        updateEditButtons(firstVisibleItem);
    }

    public boolean isSelectMode() {
        if (adapter == null) {
            return false;
        }
        return adapter.isSelectMode();
    }

    /**
     * Type 2 keeps unseen messages, but none at all in a folder named drafts. Type 3 keeps only
     * messages with attachments, and every other type keeps everything. A null input gives an
     * empty list.
     */
    private List filterMessages(List<MailMessage> ms, int folderType) {
        List filtered = new ArrayList();
        if (ms != null) {
            for (int i = 0; i < ms.size(); i++) {
                MailMessage m = ms.get(i);
                if (folderType == 2) {
                    if (!folderName.toLowerCase().equals("drafts") && !m.isSet(Flag.SEEN)) {
                        filtered.add(m);
                    }
                } else if (folderType == 3) {
                    if (m.hasAttachments()) {
                        filtered.add(m);
                    }
                } else if (folderType == 1) {
                    filtered.add(m);
                } else {
                    filtered.add(m);
                }
            }
        }
        return filtered;
    }

    /**
     * Passing true keeps the empty view hidden while no rows have arrived yet.
     */
    public void startLoading() {
        if (adapter != null) {
            adapter.setLoading(true);
        }
        updateEmptyView(true);
    }

    /**
     * Compares the caller's total with the adapter's row count: 40 rows and a size of 40 means
     * nothing more to load, while a size of 55 means more.
     */
    public void updateHasMore(int size) {
        if (adapter == null) {
            return;
        }
        if (adapter.getCount() == size) {
            adapter.setHasMore(false);
        } else {
            adapter.setHasMore(true);
        }
    }


    /**
     * Appends without filtering, then re-sorts newest first before the adapter gets the whole
     * list.
     */
    public void addMessage(MailMessage message) {
        messages.add(message);
        MailUtils.sortByDateDesc(messages);
        if (adapter != null) {
            adapter.setMessages(messages);
        }
        updateEmptyView(false);
    }

    public void stopLoading() {
        if (adapter != null) {
            adapter.setLoading(false);
        }
    }

    public void setMessages(List<MailMessage> ms) {
        // Replaces rather than merges, notifies the app-level MailActions service, ends any pull
        // refresh and clears loading before the rows are shown.
        messages = filterMessages(ms, folderType);
        Router.getService(MailActions.class, "app").updateMailConversation();
        if (refreshList != null) {
            refreshList.onRefreshComplete(false, true);
        }
        if (adapter != null) {
            adapter.setLoading(false);
            adapter.setMessages(messages);
        }
        updateEmptyView(false);
    }

    public void removeMessages(List<MailMessage> mails) {
        if (adapter != null) {
            adapter.removeMessages(mails);
        }
    }


    /**
     * When rows exist the empty view is hidden. With no rows it is hidden while loading and shown
     * otherwise.
     */
    public void updateEmptyView(boolean loading) {
        if (emptyView == null) {
            return;
        }
        if (adapter != null && adapter.getCount() != 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            if (loading) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Both toTop and search show only outside select mode and once the first visible row is past
     * index 0.
     */
    private void updateEditButtons(int firstVisibleItem) {
        if (!adapter.isSelectMode() && firstVisibleItem > 0) {
            ((MailListActivity) getActivity()).setToTopVisible(true);
            ((MailListActivity) getActivity()).setSearchVisible(true);
        } else {
            ((MailListActivity) getActivity()).setToTopVisible(false);
            ((MailListActivity) getActivity()).setSearchVisible(false);
        }
    }

    @Override
    public void onMessageClick(MailMessage message) {
        // In the drafts folder a tap opens the editor on the draft. Elsewhere it opens the detail
        // screen with the whole kept list, so the reader can switch between messages.
        if (folderName.equals(account.getDraftsFolderName())) {
            MailWriteActivity.launchEditDraft(getActivity(), account, new MessageReference(account.getUuid(), account.getDraftsFolderName(), message.getUid(), Flag.DRAFT));
        } else {
            MailDetailActivity.start(getActivity(), account, message.getUid(), message.getLocalFolder().getName(), MailUtils.toSwitchBeans(messages));
        }
    }

    @Override
    public void onMessageLongClick(MailMessage message, View... view) {
        ((MailListActivity) getActivity()).setSelectMode(!adapter.isSelectMode(), message);
    }

    @Override
    public void onSelectionChanged(HashMap<String, MailMessage> selection) {
        ((MailListActivity) getActivity()).updateSelection(selection);
    }

    /**
     * Compares against the adapter's row count, unlike isAllSelected, so with zero rows and
     * nothing selected this returns true.
     */
    public boolean areAllRowsSelected() {
        if (adapter == null) {
            return false;
        }
        HashMap<String, MailMessage> selectedMessages = adapter.getSelectedMessages();
        return adapter.getCount() == selectedMessages.size();
    }


    /**
     * Each case acts by event type: 13 reloads and clears loading, 14 reloads and marks more as
     * loading, 11 reloads outside drafts, 7 removes the row in drafts and reloads elsewhere, 6
     * reloads only in drafts, 4 removes the row in drafts and redraws elsewhere, 15 and 1 set the
     * row seen or unseen, and 12 sets its flag. Other types are ignored.
     */
    public void onEventMainThread(MessageEvent event) {
        switch (event.type) {
            case 13:

                ((MailListActivity) getActivity()).loadFolder();
                adapter.setLoading(false);
                break;
            case 14:
                ((MailListActivity) getActivity()).loadFolder();
                adapter.setHasMore(true);
                adapter.setLoading(true);
                break;
            case 11:
                if (!folderName.equals(account.getDraftsFolderName())) {
                    ((MailListActivity) getActivity()).loadFolder();
                }
                break;
            case 7:
                if (folderName.equals(account.getDraftsFolderName())) {
                    destroyMessage(event.uid);
                } else {
                    ((MailListActivity) getActivity()).loadFolder();
                }
                break;
            case 6:
                if (folderName.equals(account.getDraftsFolderName())) {
                    ((MailListActivity) getActivity()).loadFolder();
                }
                break;
            case 4:
                if (folderName.equals(account.getDraftsFolderName())) {
                    destroyMessage(event.uid);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case 15:
                adapter.setSeen(event.uid, true);
                break;
            case 1:
                adapter.setSeen(event.uid, false);
                break;
            case 12:
                adapter.setFlagged(event.uid, event.flagged);
        }
    }

    /**
     * The row is removed from the adapter first, then its message is destroyed. An unknown uid
     * yields null and nothing is destroyed, and a failure is only printed.
     */
    private void destroyMessage(final String uid) {
        MailMessage message = adapter.removeMessage(uid);
        try {
            if (message != null) {
                message.destroy();
            }
        }catch (MessagingException e){
            e.printStackTrace();
        }
    }

    public void stopRefresh() {
        if (refreshList != null && refreshList.isRefreshing()) {
            refreshList.onRefreshComplete(false, true);
        }
    }

    public boolean hasUnread() {
        if (adapter != null) {
            return adapter.hasUnread();
        }
        return false;
    }

    /**
     * Changes only the adapter's rows, and nothing is written to the store here.
     */
    public void markAllSeen() {
        if (adapter != null) {
            adapter.markAllSeen();
        }
    }
}
