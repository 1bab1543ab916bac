/*
 * Shows the conversation list tab: a ListView of ChatConversation rows under one header holding an
 * offline tip and a notifications-off banner, plus toolbar buttons for new chats, search,
 * scanning, secret chats and web login. onCreate takes the cached conversations from the IM data
 * source, and onCreateView builds the views and wires the listeners. EventBus main-thread handlers
 * refill the list, refresh the header or toggle the web login icon when conversations, the network
 * or web login change. A tap routes a conversation to a screen chosen by its id, and a long press
 * opens an option dialog whose choice is applied to selectedConversation. scrollToNextUnread
 * relies on the position state that the scroll listener keeps.
 */
package com.belrebex.qoffice.biz.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;

import com.sankuai.waimai.router.Router;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.MBaseFragment;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.NetworkUtil2;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.ActionPopup;
import com.belrebex.base.core.widget.TipBar;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.fonticon.FontIconTextView;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.eventbus.EventNetworkChanged;
import com.belrebex.core.eventbus.EventWebLogin;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.search.SearchActivity;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.im.GroupEnterInfoListActivity;
import com.belrebex.qoffice.biz.im.ImCheckNetHelpActivity;
import com.belrebex.qoffice.biz.im.MessageBoxActivity;
import com.belrebex.qoffice.biz.im.SingleBoxActivity;
import com.belrebex.qoffice.biz.im.WebLoginoutDialog;
import com.belrebex.qoffice.biz.im.data.GroupDataSource;
import com.belrebex.qoffice.biz.im.data.MessageDataSource;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.adapter.ConversationAdapter;
import com.belrebex.qoffice.biz.qrcode.QrcodeActivity;
import com.belrebex.qoffice.widget.SecretDialog;
import com.belrebex.router.api.MailService;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends MBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    /**
     * Backing list for the rows. It is cleared and refilled in place on conversation changes
     * rather than replaced, so it stays the same list object that was given to ConversationAdapter
     * in onCreateView.
     */
    private List<ChatConversation> conversations;
    private ListView listView;
    private ConversationAdapter conversationAdapter;
    private TipBar netChangeTip;
    private View noNotifyLayout;
    private FontIcon noNotifyIcon;
    private GroupDataSource conversationManager;

    private FontIconTextView webLoginIcon;
    /**
     * Conversation of the last long press, stored before the option dialog opens; handleMenuAction
     * reads it when an option is picked.
     */
    private MessageDataSource selectedConversation;

    /**
     * Set by the scroll listener while the last row, footers counted, is on screen. While it is
     * true, scrollToNextUnread picks no row below the view and falls back to position 0.
     */
    private boolean scrolledToEnd;
    /**
     * List position of the top visible row as last reported by the scroll listener, headers
     * counted, with 0 stored as 1.
     */
    private int firstVisibleItem;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The cached groups are read here, before any view exists, so the adapter built in
        // onCreateView starts with data.
        conversationManager = DataManagerHub.getInstance().getImData();
        conversations = conversationManager.getCachedGroups();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View layout = inflater.inflate(R.layout.tab_message, container, false);

        layout.findViewById(R.id.plus).setOnClickListener(this);
        layout.findViewById(R.id.search).setOnClickListener(this);
        layout.findViewById(R.id.huojian).setOnClickListener(this);
        layout.findViewById(R.id.security).setOnClickListener(this);
        layout.findViewById(R.id.fi_scan).setOnClickListener(this);
        webLoginIcon = (FontIconTextView) layout.findViewById(R.id.fi_web_login);
        webLoginIcon.setOnClickListener(this);

        // Runs only after webLoginIcon is assigned above, since it sets that view's visibility.
        updateWebLoginIcon();

        listView = (ListView) layout.findViewById(android.R.id.list);

        conversationAdapter = new ConversationAdapter(getActivity(), conversations);
        // initHeader calls addHeaderView on listView, so listView must be assigned first. It also
        // runs before setAdapter, the order that older ListView versions require for header views.
        initHeader();

        listView.setAdapter(conversationAdapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // A first visible row of 0 is stored as 1, so the jump to unread rows in
                // scrollToNextUnread never treats the header row alone as the visible top.
                if (firstVisibleItem == 0) {
                    MessageFragment.this.firstVisibleItem = 1;
                } else {
                    MessageFragment.this.firstVisibleItem = firstVisibleItem;
                }
                // Example: 20 rows in total, top row 12, 8 visible and no footer gives 12 + 0 + 8
                // = 20, which is >= 20, so the list counts as scrolled to the end.
                if (firstVisibleItem + listView.getFooterViewsCount() + visibleItemCount >= totalItemCount) {
                    scrolledToEnd = true;
                } else {
                    scrolledToEnd = false;
                }
            }
        });
        // A press is handled by onItemClick and a long press by onItemLongClick; both subtract the
        // header count from the position.
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        return layout;
    }

    /**
     * Shows the web login icon only while the login data reports a web session. It runs on view
     * creation and on each EventWebLogin.
     */
    private void updateWebLoginIcon() {
        if (DataManagerHub.getInstance().getLoginData().isWebLoggedIn()) {
            webLoginIcon.setVisibility(View.VISIBLE);
        } else {
            webLoginIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the single header row and keeps its tip and banner views in fields for
     * updateHeaderTips. A tap on the tip opens network help, a tap on the banner opens
     * notification settings, and a tap on its icon hides the banner.
     */
    private void initHeader() {
        View headLayout = View.inflate(getActivity(), R.layout.tab_message_header, null);

        netChangeTip = (TipBar) headLayout.findViewById(R.id.net_change_text);
        noNotifyLayout = headLayout.findViewById(R.id.no_notify_layout);

        noNotifyIcon = (FontIcon) headLayout.findViewById(R.id.no_notify_fi);

        netChangeTip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ImCheckNetHelpActivity.start(getActivity());
            }
        });
        noNotifyLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                ChatUtils.openNotificationSettings(getActivity());
            }
        });
        noNotifyIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Storing the server time rather than the device clock keeps the ten day hide
                // window in shouldShowNoNotifyBanner on the same clock it is compared with.
                SharedPrefs.getInstance().putLong("no_notify_hide_time",
                        AccountManager.getInstance().getServerTime());
                // Re-evaluated at once so the banner disappears without waiting for the next
                // resume.
                updateHeaderTips();
            }
        });

        listView.addHeaderView(headLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Network state and notification permission are checked again each time the tab resumes,
        // because areNotificationsEnabled can change while the fragment is paused.
        updateHeaderTips();
    }

    /**
     * Ignores changes flagged as background or mask changes. Otherwise it refills conversations
     * from the cache and redraws. When isJuhe is set, it finds the conversation with id "11", or
     * uses position 0 if there is none. 300 ms later it selects that row plus one, to step past
     * the header row.
     */
    public void onEventMainThread(EventConversationChange uiEvent) {
        if (!uiEvent.backgrougChange && !uiEvent.isBackMask) {
            // The adapter is null until onCreateView has run, so events that arrive earlier change
            // nothing.
            if (conversationAdapter != null) {
                conversations.clear();
                conversations.addAll(conversationManager.getCachedGroups());
                conversationAdapter.notifyDataSetChanged();
                if (uiEvent.isJuhe) {
                    final int size = conversations.size();
                    int position = 0;
                    for (int i = 0; i < size; i++) {
                        if (conversations.get(i).getConversationId().equals("11")) {
                            position = i;
                            break;
                        }
                    }
                    final int finalPosition = position;
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.setSelection(finalPosition + 1);
                        }
                    }, 300);
                }
            }
        }
    }

    public void onEventMainThread(EventWebLogin event) {
        updateWebLoginIcon();
    }

    /**
     * Shows at most one header message. The offline tip takes priority, then the notifications-off
     * banner; otherwise both are hidden. It returns early when the header has not been built yet,
     * as with a network event that arrives before onCreateView.
     */
    private void updateHeaderTips() {
        if (netChangeTip == null || noNotifyLayout == null) {
            return;
        }
        if (!NetworkUtil2.isNetworkAvailable(getActivity())) {
            netChangeTip.setVisibility(View.VISIBLE);
            noNotifyLayout.setVisibility(View.GONE);
        } else if (shouldShowNoNotifyBanner()) {
            netChangeTip.setVisibility(View.GONE);
            noNotifyLayout.setVisibility(View.VISIBLE);
        } else {
            netChangeTip.setVisibility(View.GONE);
            noNotifyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * True only when the fragment has an activity, the app's system notifications are off, and
     * more than 864000000 ms (ten days) have passed since the banner was hidden. Example: hidden
     * at server time T and checked at T plus 5 days, the gap of 432000000 is not greater, so the
     * banner stays hidden.
     */
    private boolean shouldShowNoNotifyBanner() {
        long serverTime = AccountManager.getInstance().getServerTime();
        long hideTime = SharedPrefs.getInstance().getLong("no_notify_hide_time");
        return getActivity() != null && !NotificationManagerCompat.from(getActivity()).areNotificationsEnabled() && (serverTime - hideTime > 864000000L);
    }

    /**
     * A network change can switch the header between the offline tip and the banner.
     */
    public void onEventMainThread(EventNetworkChanged event) {
        updateHeaderTips();
    }

    /**
     * Dispatches toolbar taps by view id, and most cases log a click event first. The huojian
     * button starts the same person selection as the plus menu's chat_bida entry.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plus:
                OfficeEvents.onEvent(ClickEvents.appbuttonClick);
                showPlusMenu(v);
                break;
            case R.id.search:
                OfficeEvents.onEvent(ClickEvents.searchEntanceMsgtabClick);
                SearchActivity.start(getActivity(), 0, "");
                break;
            case R.id.huojian:
                OfficeEvents.onEvent(ClickEvents.rocketmessageClick);
                SelectPersonActivity.startWithCount(getActivity(), 22, 1, 115);
                break;
            case R.id.fi_web_login:
                WebLoginoutDialog.show(getContext());
                break;
            case R.id.fi_scan:
                QrcodeActivity.startScan(getActivity());
                break;
            case R.id.security:
                OfficeEvents.onEvent(ClickEvents.secretchatClick);
                // The dialog reports a type. 0 and any other value start person selection with
                // different arguments; these are the same two calls that the plus menu's secret
                // chat entry makes.
                SecretDialog dialog = new SecretDialog(getActivity());
                dialog.setListener(new SecretDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(int type) {
                        if (type == 0) {
                            SelectPersonActivity.startSimpleFromContext(MessageFragment.this.getActivity(), 2, 1,
                                    1000, 2,
                                    49);

                        } else {
                            SelectPersonActivity.startSimpleFromContext(MessageFragment.this.getActivity(), 23, 1,
                                    1, 2,
                                    49);
                        }
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Positions include the header row, so the header count is subtracted, and a tap outside the
     * conversation range, such as on the header, does nothing. Ids "3", "250" and "11" each open
     * their own screen. Other conversations open SingleBoxActivity when muted, except id "19999",
     * and ChatDetailActivity otherwise.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int headerCount = listView.getHeaderViewsCount();
        if (position - headerCount >= 0 && (position - headerCount) < conversations.size()) {
            //点击会话事件
            MessageDataSource conversation = conversations.get(position - headerCount);
            if (conversation.getConversationId().equals("3")) {
                OfficeEvents.onEvent(ClickEvents.conversationEmailClick);
                openImTab(getActivity(), conversation.getLastMessage());
            } else if (conversation.getConversationId().equals("250")) {
                GroupEnterInfoListActivity.launch(getActivity());
            } else if (conversation.getConversationId().equals("11")) {
                MessageBoxActivity.start(getActivity());
            } else {
                // The return below keeps a muted conversation from also opening
                // ChatDetailActivity.
                if (conversationManager.isGroupMuted(conversation.getConversationId())
                        && !conversation.getConversationId().equals("19999")) {
                    SingleBoxActivity.start(getActivity(), conversation.getConversationId(), conversation.getChatName());
                    return;
                }

                ChatDetailActivity.startChatById(getActivity(), conversation.getConversationId(),
                        conversation.getConversationType());
            }
        }
    }


    /**
     * Looks up the mail service registered under "mail"; if none is found, nothing opens. It
     * passes the last message's type, or -1 when there is no last message.
     */
    private void openImTab(Context context, MessageVo message) {
        MailService mailService = Router.getService(MailService.class, "mail");
        if (mailService != null) {
            mailService.startActivityForImTab(context, message == null ? -1 : message.type);
        }
    }


    /**
     * Builds option labels for the pressed conversation and shows them in a dialog titled with its
     * chat name. It always returns true, which tells the ListView that the long press is consumed,
     * so no item click follows it.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int headerCount = listView.getHeaderViewsCount();
        if (position - headerCount >= 0 && (position - headerCount) < conversations.size()) {
            final MessageDataSource conversation = conversations.get(position - headerCount);
            List<String> lists = new ArrayList<>();
            // A secured conversation offers only delete; the message box "11" never offers mark
            // unread or delete.
            if (!conversation.isSecured()) {
                // Example: an unsecured conversation with 3 unread messages that is not pinned
                // gets set read, top and delete, in that order.
                if (conversation.getUnreadCount() > 0) {
                    lists.add(getString(com.belrebex.ysx.R.string.set_readed));
                } else if (!conversation.getConversationId().equals("11")) {
                    lists.add(getString(com.belrebex.ysx.R.string.set_unreaded));
                }
            }
            if (!conversation.isSecured()) {
                if (conversation.isTop()) {
                    lists.add(getString(com.belrebex.ysx.R.string.cancel_top));
                } else {
                    lists.add(getString(com.belrebex.ysx.R.string.top));
                }
            }
            // Stored on the field because the option callback acts on selectedConversation, not on
            // this local.
            selectedConversation = conversation;
            if (!conversation.getConversationId().equals("11")) {
                lists.add(getString(com.belrebex.ysx.R.string.delete));
            }
            // For a secured message box the list can be empty, and then no dialog is shown.
            if (lists.size() > 0) {
                final OptionListDialog optionListDialog = new OptionListDialog(getActivity(), lists);
                optionListDialog.setTitle(conversation.getChatName());
                // The lambda captures lists, so the picked position maps back to the label that
                // was shown.
                optionListDialog.setOnItemClickListener((parent1, view1, position1, id1) -> onMenuItemChosen(lists, optionListDialog, parent1, view1, position1, id1));
                optionListDialog.show();
            }
        }
        return true;
    }

    /**
     * Runs the chosen label's action, then closes the dialog.
     */
    private void onMenuItemChosen(List<String> lists, OptionListDialog optionListDialog, AdapterView<?> parent, View view, int position, long id) {
        String label = lists.get(position);

        handleMenuAction(label);
        optionListDialog.dismiss();
    }

    /**
     * Matches the label against the same string resources that built the menu, so each label text
     * must stay distinct. Top toggles pinning by passing the opposite of the current isTop. Delete
     * dismisses the conversation unless the user created the secured group. Read or unread is
     * decided by the current unread count, not by which of the two labels was picked.
     */
    private void handleMenuAction(String label) {
        if (label.equals(getString(com.belrebex.ysx.R.string.cancel_top)) || label.equals(getString(com.belrebex.ysx.R.string.top))) {
            //置顶或取消
            if (selectedConversation.getConversationType() != 2) {
                DataManagerHub.getInstance().getImData().setSingleChatTop(selectedConversation.getConversationId(),
                        selectedConversation.getChatName(), !selectedConversation.isTop());
            } else {
                // For type 2 the id must parse as a long; a non-numeric id throws
                // NumberFormatException.
                DataManagerHub.getInstance().getImData().setGroupTop(Long.valueOf(selectedConversation.getConversationId()),
                        selectedConversation.getChatName(), !selectedConversation.isTop());
            }
        } else if (label.equals(getString(com.belrebex.ysx.R.string.delete))) {
            if (selectedConversation.isSecured()) {
                // Secured conversations are treated as groups here, and their id must parse as a
                // long.
                GroupVo groupVo = DataManagerHub.getInstance().getContactsCache().getGroup(Long.parseLong(selectedConversation.getConversationId()));
                if (null != groupVo && groupVo.isSecurit()) {
                    String itemUid = AccountManager.getInstance().getUserId();
                    // Only the group's creator gets the owner dialog. An empty user id or creator
                    // id falls through to dismissGroup.
                    if (!TextUtils.isEmpty(itemUid) && !TextUtils.isEmpty(groupVo.createId) && groupVo.createId.equals(itemUid)) {
                        /* 群主 */
                        showQuitOwnerDialog(selectedConversation.getConversationId());
                        // Returns so that the conversation is not dismissed before the owner
                        // confirms.
                        return;
                    }
                }
            }
            DataManagerHub.getInstance().getImData().dismissGroup(selectedConversation.getConversationId());
        } else if (label.equals(getString(com.belrebex.ysx.R.string.set_readed)) || label.equals(getString(com.belrebex.ysx.R.string.set_unreaded))) {
            if (selectedConversation.getUnreadCount() > 0) {
                // The message box "11" is marked read by marking each customer-service
                // conversation in the group list that has unread messages.
                if (selectedConversation.getConversationId().equals("11")) {
                    List<ChatConversation> boxlist = DataManagerHub.getInstance().getImData().getGroupList();
                    if (boxlist.size() > 0) {
                        for (ChatConversation boxConversation : boxlist) {
                            if (ChatUtils.isCustomerServiceId(boxConversation.getConversationId())) {
                                if (boxConversation.getUnreadCount() > 0) {
                                    DataManagerHub.getInstance().getImData().markConversationRead(boxConversation.getConversationId(),
                                            boxConversation.getConversationType(), boxConversation.getLastMessageId());
                                }
                            }
                        }
                    }
                } else {
                    DataManagerHub.getInstance().getImData().markConversationRead(selectedConversation.getConversationId(),
                            selectedConversation.getConversationType(), selectedConversation.getLastMessageId());
                }
            } else {
                // Marking unread sets the count to 1, posts a change for this id and saves the
                // conversation. The cast holds because selectedConversation always comes from
                // conversations, a list of ChatConversation.
                ChatConversation conversation = (ChatConversation) selectedConversation;
                conversation.setUnreadCount(1);
                EventBus.getDefault().post(new EventConversationChange(conversation.getConversationId()));
                CoreManager.getInstance().getConversationStore().saveConversation(conversation);
            }
        }
    }

    /**
     * Asks the owner of the secured group to confirm; confirming runs quitOwnedSecurityGroup for
     * gid.
     */
    private void showQuitOwnerDialog(String gid) {
        CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setConfirmCallback(() -> quitOwnedSecurityGroup(gid));
        dialog.setTitleAndDesc(getString(com.belrebex.ysx.R.string.security_quit_owner),
                getString(com.belrebex.ysx.R.string.security_quit_owner_desc));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Shows a loading dialog that requestQuitGroup closes when its call finishes.
     */
    private void quitOwnedSecurityGroup(String gid) {
        showLoadingDialog();
        requestQuitGroup(gid);
    }

    /**
     * Calls markGroupRead for gid and dismisses the loading dialog on both success and exception.
     * On the exception path, the base callback's handling runs first.
     */
    private void requestQuitGroup(final String gid) {
        DataManagerHub.getInstance().getImData().markGroupRead(gid, new DataCallback2<Void>(getActivity()) {
            @Override
            public void onDataSuccess(Void data) {
                MessageFragment.this.dismissLoadingDialog();
            }

            @Override
            public void onException(int code, String msg) {
                super.onException(code, msg);
                MessageFragment.this.dismissLoadingDialog();
            }
        });
    }

    /**
     * Skips the menu when the fragment has no activity or is detached, since the popup and its
     * string lookups need the host activity.
     */
    private void showPlusMenu(View v) {
        if (getActivity() == null || isDetached()) {
            return;
        }
        showPlusMenuItems(v);
    }

    /**
     * Offers four entries in a popup anchored to the plus button. A tap reads the item index from
     * the clicked view's tag, maps it to its label, dispatches by label equality and then
     * dismisses the popup. showAtRight needs the host activity to be an AppBaseActivity.
     */
    private void showPlusMenuItems(View v) {
        final List<ActionPopup.ActionItem> actionItems = new ArrayList<>();

        actionItems.add(new ActionPopup.ActionItem(getString(com.belrebex.ysx.R.string.icon_font_faxiaoxi),
                getString(com.belrebex.ysx.R.string.contacts_manager_chat)));
        actionItems.add(new ActionPopup.ActionItem(getString(com.belrebex.ysx.R.string.icon_font_xiaoxi),
                getString(com.belrebex.ysx.R.string.guide_msg)));

        actionItems.add(new ActionPopup.ActionItem(getString(com.belrebex.ysx.R.string.icon_font_bidaxiaoxi_line),
                getString(com.belrebex.ysx.R.string.chat_bida)));

        actionItems.add(new ActionPopup.ActionItem(getString(com.belrebex.ysx.R.string.icon_font_miliao), getString(com.belrebex.ysx.R.string.security_chat)));

        final ActionPopup layoutPlusMenu = new ActionPopup(getActivity(), actionItems);
        layoutPlusMenu.setItemClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tag is unboxed to int, so the popup must set an Integer tag on each item
                // view.
                int position = (int) v.getTag();
                String label = actionItems.get(position).content;

                if (label.equals(getString(com.belrebex.ysx.R.string.contacts_manager_chat))) {
                    OfficeEvents.onEvent(ClickEvents.appLnitiateChatClick);
                    SelectPersonActivity.startWithCount(getActivity(), 8, 1000, 113);
                } else if (label.equals(getString(com.belrebex.ysx.R.string.scan))) {
                    QrcodeActivity.startScan(getActivity());
                } else if (label.equals(getString(com.belrebex.ysx.R.string.guide_msg))) {
                    SelectPersonActivity.startSimpleForResult(getActivity(), 512, 50, 1,
                            127, 111);
                } else if (label.equals(getString(com.belrebex.ysx.R.string.close_work_notify))) {
                    DataManagerHub.getInstance().getImData().setLoadingEnabled(false);
                } else if (label.equals(getString(com.belrebex.ysx.R.string.open_work_notify))) {
                    DataManagerHub.getInstance().getImData().setLoadingEnabled(true);
                } else if (label.equals(getString(com.belrebex.ysx.R.string.chat_bida))) {
                    SelectPersonActivity.startWithCount(getActivity(), 22, 1, 115);
                } else if (label.equals(getString(com.belrebex.ysx.R.string.security_chat))) {
                    SecretDialog dialog = new SecretDialog(getActivity());
                    dialog.setListener(type -> {
                        if (type == 0) {
                            SelectPersonActivity.startSimpleFromContext(MessageFragment.this.getActivity(), 2, 1,
                                    1000, 2,
                                    49);

                        } else {
                            SelectPersonActivity.startSimpleFromContext(MessageFragment.this.getActivity(), 23, 1,
                                    1, 2,
                                    49);
                        }
                    });
                    dialog.show();
                }

                layoutPlusMenu.dismiss();
            }
        });
        layoutPlusMenu.showAtRight(v, (AppBaseActivity) getActivity());
    }

    /**
     * Jumps to the next unread conversation below the first visible row. Ones not on
     * do-not-disturb other than "250" come first; if all of those are above the view or the list
     * is at the end, it goes back to the top.
     */
    public void scrollToNextUnread() {
        // Nothing to do for a null or empty list.
        if (conversations == null || conversations.size() == 0) {
            return;
        }
        final int size = conversations.size();
        // Records that an eligible unread row exists but was above the view or blocked by
        // scrolledToEnd. In that case the list goes back to the top instead of searching the
        // do-not-disturb rows.
        boolean hasSkippedUnread = false;
        for (int i = 0; i < size; i++) {
            final int index = listView.getHeaderViewsCount() + i;
            MessageDataSource conversation = conversations.get(i);
            if (conversation.getUnreadCount() > 0) {
                if (!conversation.isNoDisturb() && !conversation.getConversationId().equals("250")) {
                    // Example with one header and firstVisibleItem 4: unread at i=2 gives index 3,
                    // which is skipped, and unread at i=6 gives index 7, which is greater than 4,
                    // so row 7 is selected.
                    if (index > firstVisibleItem && !scrolledToEnd) {
                        scrollToPosition(index);
                        return;
                    } else {
                        hasSkippedUnread = true;
                    }
                }
            }
        }
        if (hasSkippedUnread) {
            scrollToPosition(0);
            return;
        }
        // Only do-not-disturb or "250" rows can be unread at this point, so this pass picks the
        // first of them below the view.
        for (int i = 0; i < size; i++) {
            final int index = listView.getHeaderViewsCount() + i;
            MessageDataSource conversation = conversations.get(i);
            if (conversation.getUnreadCount() > 0 && index > firstVisibleItem && !scrolledToEnd) {
                scrollToPosition(index);
                return;
            }
        }
        // No unread row below the view, so the list returns to the top.
        scrollToPosition(0);
    }

    /**
     * The index passed in already counts the header, as setSelection expects.
     */
    private void scrollToPosition(int position) {
        listView.setSelection(position);
    }
}
