/*
 * Lets the user pick chats as targets for sending one forwarded message, a list of messages or a
 * file, and then sends that payload to them. In single mode, tapping a recent chat or a search hit
 * opens a confirm dialog and sends right away. In multi-select mode, taps toggle targets in
 * selectedItems, capped at 9, while selectedUsers and selectedGroupIds are updated alongside it; a
 * horizontal bar shows the chosen targets and the confirm button sends to all of them. Contacts
 * can be browsed through a stack of fragments, where picking an organization or department expands
 * recursively into its users and records "orgId-departmentId" keys in selectedBranchKeys. Searches
 * are debounced by posting a SearchRunnable 50 ms later on a shared handler, and replies for
 * outdated keywords are dropped.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.component.ComponentManager;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.component.widget.recyclerview.RecyclerItemClickListener;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.core.widget.dialog.ForwardTargetDialog;
import com.belrebex.core.widget.dialog.MultiForwardDialog;
import com.belrebex.core.widget.dialog.ShareOutsideDialog;
import com.belrebex.core.widget.dialog.ShareSuccessDialog;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.clouddisk.model.BaseFileInfo;
import com.belrebex.qoffice.biz.contacts.MyGroupActivity;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.fragment.PersonSelectListener;
import com.belrebex.qoffice.biz.contacts.fragment.SelectContactsFragment;
import com.belrebex.qoffice.biz.contacts.fragment.SelectGroupFragment;
import com.belrebex.qoffice.biz.contacts.fragment.SelectMainFragment;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.search.SearchResult;
import com.belrebex.qoffice.biz.im.adapter.SearchResultAdapter;
import com.belrebex.qoffice.biz.im.adapter.SelectChatAdapter;
import com.belrebex.qoffice.biz.im.adapter.SelectConverAdapter;
import com.belrebex.qoffice.biz.im.data.MessageDataSource;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.router.model.IUserVo;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

/**
 * 选择一个微聊或者组聊
 *
 */
public class SelectChatActivity extends SearchBaseActivity implements AdapterView.OnItemClickListener, PersonSelectListener {

    /**
     * Each static start helper puts exactly one of message, messageList and baseFileInfo into the
     * intent, and every send path uses whichever of the three is non-null.
     */
    private ForwardMessageVo message;
    private ArrayList<ForwardMessageVo> messageList;
    private BaseFileInfo baseFileInfo;
    /**
     * Toggled by the multi_select view. While true, taps add or remove targets in selectedItems
     * instead of opening a send dialog.
     */
    private boolean multiSelectMode;
    /**
     * Read from the "isSend" extra and only passed on to SelectPersonActivity and MyGroupActivity.
     * The mode of this screen itself is multiSelectMode.
     */
    private boolean isMultiSelect;
    /**
     * Together with a message of type 10, this routes a tap to ShareOutsideDialog instead of the
     * plain confirm dialog.
     */
    private boolean fromOutside;
    /**
     * Reads as 0 when the start helper did not supply it. It is passed to forwardMessage and
     * forwardMessages.
     */
    private long srcGroupId;
    /**
     * pickMode and pickType are passed to the contacts fragments and to ChatUtils. This class
     * never reassigns them, so both stay 1.
     */
    private int pickMode = 1;
    private int pickType = 1;

    /**
     * fragmentStack and titleStack are parallel stacks: pushFragment adds to both together and
     * onBack pops both together, so each fragment is restored with the title that was showing
     * beside it.
     */
    private Stack<Fragment> fragmentStack = new Stack<>();
    private Stack<String> titleStack = new Stack<>();

    /**
     * Set to the last shown fragment that implements the callback, so refreshSelection can make it
     * redraw its check states. Showing a fragment of another type leaves the old reference in
     * place.
     */
    private SelectPersonActivity.PersonSelectCallback personSelectCallback;
    /**
     * Null while the recent-chat list is showing. Non-null while the contacts pane is showing,
     * which changes how search, back and the multi toggle behave.
     */
    private Fragment currentFragment;

    private SelectChatAdapter recentAdapter;
    /**
     * Created lazily by updateSearchResults on the first result, so every use checks it for null
     * first.
     */
    private SearchResultAdapter searchAdapter;
    private SelectConverAdapter selectAdapter;
    /**
     * The most recently posted search, kept so it can be removed from the handler before a newer
     * one is posted.
     */
    private SearchRunnable searchRunnable;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.search_listview)
    ListView mSearchListView;
    @BindView(R.id.choose_contact)
    View mChooseContact;
    @BindView(R.id.select_chat_layout)
    View mChatLayout;
    @BindView(R.id.select_contact_layout)
    View mContactLayout;
    @BindView(R.id.multi_select)
    TextView mMultiView;
    @BindView(R.id.btn_confirm)
    CustomizedButton mConfirmBtn;
    @BindView(R.id.select_bottom_layout)
    View mBottomView;
    @BindView(com.belrebex.base.R.id.recycler_view)
    RecyclerView mSelectRecyclerView;


    /**
     * Handed to searchAdapter and then cleared and refilled in place, so the adapter always reads
     * the current results.
     */
    private List<SearchResult> searchItems = new ArrayList<>();
    private String searchKeyword;
    /**
     * Filled in place by loadRecentChats and read by recentAdapter.
     */
    private List<ChatConversation> recentItems = new ArrayList<>();

    /**
     * The ordered targets shown in the selection bar, with at most 9 entries. selectAdapter,
     * recentAdapter and MultiForwardDialog all receive this same list.
     */
    private List<MessageDataSource> selectedItems = new ArrayList<>();
    /**
     * Single-chat targets keyed by conversation id. Given to the fragments and searchAdapter so
     * their checkboxes can reflect the current choice.
     */
    private Map<String, IUserVo> selectedUsers = new HashMap<>();
    /**
     * Ids of the group conversations in selectedItems, so group entries in search and group lists
     * can show as checked.
     */
    private Set<String> selectedGroupIds = new HashSet<>();
    /**
     * Keys of the form orgId + "-" + departmentId for departments that count as wholly selected.
     * They are added by addOrgDepartment and cleared by removeOrgDepartment and
     * removeDepartmentsOfUsers.
     */
    private Set<String> selectedBranchKeys = new HashSet<>();

    // 列表头部控件
    TextView selectChatText;
    /**
     * Header views assigned in setupViews. multiClick hides these while multi-select is on and
     * shows them again when it is turned off.
     */
    View selectOneGroupView;
    View selectFileTransView;
    View dividerView;
    View dividerView1;

    /**
     * Forwards one message with no source group, so srcGroupId reads as 0.
     */
    public static void startWithMessage(Context context, ForwardMessageVo message) {
        Intent intent = new Intent(context, SelectChatActivity.class);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    /**
     * Forwards one message and records the group it came from.
     */
    public static void startWithGroupMessage(Context context, long groupId, ForwardMessageVo message) {
        Intent intent = new Intent(context, SelectChatActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("srcGroupId", groupId);
        context.startActivity(intent);
    }

    /**
     * Forwards several messages as a parcelable list, which onCreate reads back with
     * getParcelableArrayListExtra.
     */
    public static void startWithMessageList(Context context, long groupId, ArrayList<ForwardMessageVo> messageList) {
        Intent intent = new Intent(context, SelectChatActivity.class);
        intent.putParcelableArrayListExtra("messageList", messageList);
        intent.putExtra("srcGroupId", groupId);
        context.startActivity(intent);
    }

    /**
     * The isSend flag becomes isMultiSelect, which is only handed on to the contact and group
     * pickers.
     */
    public static void startWithSendFlag(Context context, ForwardMessageVo message, boolean isSend) {
        Intent intent = new Intent(context, SelectChatActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("isSend", isSend);
        context.startActivity(intent);
    }

    /**
     * Marks the launch as coming from outside, which enables the ShareOutsideDialog path for
     * messages of type 10.
     */
    public static void startFromOutside(Context context, ForwardMessageVo message) {
        Intent intent = new Intent(context, SelectChatActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("fromOutside", true);
        context.startActivity(intent);

    }

    /**
     * Sends a file passed as a Serializable extra and also sets fromOutside.
     */
    public static void startWithFile(Context context, BaseFileInfo fileInfo) {
        Intent intent = new Intent(context, SelectChatActivity.class);
        intent.putExtra("baseFileInfo", fileInfo);
        intent.putExtra("fromOutside", true);
        context.startActivity(intent);
    }

    /**
     * The intent extras are read before any view work. setupViews builds the recent list and the
     * search listeners, setupRecyclerView builds the selection bar, and loadRecentChats runs after
     * recentAdapter exists so it can notify it. The bottom bar starts hidden because multi-select
     * starts off. The EventBus registration is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.resetBrightness(this);
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        message = getIntent().getParcelableExtra("message");
        messageList = getIntent().getParcelableArrayListExtra("messageList");
        baseFileInfo = (BaseFileInfo) getIntent().getSerializableExtra("baseFileInfo");
        isMultiSelect = getIntent().getBooleanExtra("isSend", false);
        fromOutside = getIntent().getBooleanExtra("fromOutside", false);
        srcGroupId = getIntent().getLongExtra("srcGroupId", 0);
        EventBus.getDefault().register(this);

        setupViews();
        setupRecyclerView();
        loadRecentChats();

        mBottomView.setVisibility(View.GONE);
    }

    /**
     * Builds the horizontal bar of chosen targets. Tapping an entry removes that target from the
     * selection.
     */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                mSelectRecyclerView, 0, false);
        linearLayoutManager.setScrollMode(2);
        mSelectRecyclerView.setLayoutManager(linearLayoutManager);
        selectAdapter = new SelectConverAdapter(this, selectedItems);
        mSelectRecyclerView.setAdapter(selectAdapter);
        mSelectRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores positions outside the current list, such as -1, so a stale touch cannot
                // index past the list.
                if (position < 0 || position >= selectedItems.size()) {
                    return;
                }
                MessageDataSource conversation = selectedItems.get(position);
                selectedItems.remove(position);
                // Conversation type 1 is a single chat tracked in selectedUsers, and anything else
                // is a group tracked in selectedGroupIds. Both maps must be kept in step with
                // selectedItems.
                if (conversation.getConversationType() == 1) {
                    selectedUsers.remove(conversation.getConversationId());
                } else {
                    selectedGroupIds.remove(conversation.getConversationId());
                }
                // Passes false because nothing was added, so there is no need to scroll to the
                // end.
                refreshSelection(false);
            }
        }));

        // Fixes the bar at 70% of the screen width. For example, a 1080 px wide screen gives 756
        // px.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.7f);
        mSelectRecyclerView.getLayoutParams().width = width;
    }

    /**
     * Replaces the contents of select_contact_layout. commitAllowingStateLoss lets this run even
     * after the activity state is saved, where a plain commit would throw.
     */
    private void showFragment(Fragment fragment) {
        currentFragment = fragment;
        if (fragment instanceof SelectPersonActivity.PersonSelectCallback) {
            personSelectCallback = (SelectPersonActivity.PersonSelectCallback) fragment;
        }
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.select_contact_layout, fragment).commitAllowingStateLoss();
    }

    /**
     * The old title is captured before it is replaced so onBack can restore it. With an empty
     * title the current title stays, and it is still pushed. Nothing is pushed when no fragment is
     * showing yet.
     */
    private void pushFragment(Fragment fragment, String title) {
        String oldTitle = mTitleView.getText().toString();
        if (!TextUtils.isEmpty(title)) {
            mTitleView.setText(title);
        }

        if (currentFragment != null) {
            fragmentStack.add(currentFragment);
            titleStack.add(oldTitle);
        }
        showFragment(fragment);
    }

    /**
     * Opens the root of the contacts pane in multi-select mode. It uses showFragment rather than
     * pushFragment, so the root is not stacked, and backing out of it goes to the branch of onBack
     * that returns to the recent list.
     */
    private void showMainContacts() {
        mContactLayout.setVisibility(View.VISIBLE);
        mChatLayout.setVisibility(View.GONE);
        mMultiView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSearchView.getLayoutParams();
        // The search view is pinned to the right here. onBack removes the rule again by setting it
        // to 0.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        mSearchView.setLayoutParams(layoutParams);
        SelectMainFragment selectMainFragment = SelectMainFragment.newInstance();
        selectMainFragment.setConfig(0, pickMode, selectedUsers, new HashMap<>(), new ArrayList<>(), pickType, this);
        selectMainFragment.setSelectedState(selectedBranchKeys, 0x73, 0);
        showFragment(selectMainFragment);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The common redraw after any change to the selection. It updates the confirm button, the
     * three adapters, the empty-selection hint and the current contacts fragment. scroll is true
     * after additions, so the newest entry comes into view; with 3 entries it scrolls to position
     * 2.
     */
    private void refreshSelection(boolean scroll) {
        updateConfirmButton();
        selectAdapter.notifyDataSetChanged();
        if (recentAdapter != null) {
            recentAdapter.notifyDataSetChanged();
        }
        if (searchAdapter != null) {
            searchAdapter.notifyDataSetChanged();
        }
        if (scroll) {
            mSelectRecyclerView.scrollToPosition(selectedItems.size()-1);
        }
        // The choose_contact hint shows only when nothing is selected.
        if (selectedItems.size() > 0) {
            mChooseContact.setVisibility(View.GONE);
        } else {
            mChooseContact.setVisibility(View.VISIBLE);
        }

        if (personSelectCallback != null) {
            personSelectCallback.refresh();
        }
    }

    /**
     * 10001 is the request code passed to SelectPersonActivity and MyGroupActivity. When either
     * one reports RESULT_OK the send has happened there, so this screen closes too. A cancel keeps
     * it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 10001) {
            finish();
        }
    }

    /**
     * Switches between single and multi-select. Both adapters are told the new mode if they
     * already exist; a search adapter created later takes the mode from its constructor.
     */
    @OnClick(R.id.multi_select)
    void multiClick() {
        multiSelectMode = !multiSelectMode;
        if (searchAdapter != null) {
            searchAdapter.setShowCheckbox(multiSelectMode);
        }

        if (recentAdapter != null) {
            recentAdapter.setSelectable(multiSelectMode);
        }
        if (multiSelectMode) {
            // On entering multi-select, selectedItems and selectedUsers are emptied before the
            // header actions are hidden and the bottom bar is shown.
            if (selectedItems.size() > 0) {
                selectedItems.clear();
                selectedUsers.clear();
                refreshSelection(false);
            }
            mMultiView.setText(com.belrebex.ysx.R.string.vote_single_choice);
            selectOneGroupView.setVisibility(View.GONE);
            selectFileTransView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            dividerView1.setVisibility(View.GONE);
            selectChatText.setText(com.belrebex.ysx.R.string.select_from_contact);
            mBottomView.setVisibility(View.VISIBLE);
        } else {
            selectChatText.setText(com.belrebex.ysx.R.string.create_new_chat);
            mMultiView.setText(com.belrebex.ysx.R.string.vote_multiple_choice);
            selectOneGroupView.setVisibility(View.VISIBLE);
            selectFileTransView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            dividerView1.setVisibility(View.VISIBLE);
            mBottomView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no targets are chosen. After the MultiForwardDialog is confirmed, each
     * target gets the payload, checked in the order file, single message, message list. A toast
     * follows and the activity finishes without setting a result.
     */
    @OnClick(R.id.btn_confirm)
    void confirm() {
        if (selectedItems.size() == 0) {
            return;
        }
        MultiForwardDialog dialog = new MultiForwardDialog(this, selectedItems, new CommonDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                for (MessageDataSource conversation : selectedItems) {
                    if (baseFileInfo != null) {
                        conversation.sendFile(baseFileInfo);
                    } else if (message != null) {
                        conversation.forwardMessage(srcGroupId, message, true);
                    } else if (!CollectionUtils.isEmpty(messageList)) {
                        conversation.forwardMessages(srcGroupId, messageList);
                    }
                }
                ToastUtils.showToast(SelectChatActivity.this, getString(com.belrebex.ysx.R.string.send_success));
                finish();
            }
        });
        dialog.show();

    }

    /**
     * The recent list and the multi toggle are hidden while the search bar is open.
     */
    @Override
    protected void showSearchBar() {
        super.showSearchBar();
        mListView.setVisibility(View.GONE);
        mMultiView.setVisibility(View.GONE);
    }

    /**
     * The multi toggle returns only when the recent list is active, because the contacts pane
     * keeps it hidden.
     */
    @Override
    protected void hideSearchBar() {
        super.hideSearchBar();
        mListView.setVisibility(View.VISIBLE);
        mSearchListView.setVisibility(View.GONE);
        if (currentFragment == null)
        mMultiView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSearchShown() {
        // Each time search opens it starts with empty results.
        clearSearchResult();
    }

    /**
     * Keeps the search list visible but empty and hides the no-result view, so empty input does
     * not show "no result".
     */
    public void clearSearchResult() {
        searchItems.clear();
        if (searchAdapter != null)
            searchAdapter.notifyDataSetChanged();
        mSearchListView.setVisibility(View.VISIBLE);
        noResultView.setVisibility(View.GONE);
    }

    /**
     * Shows the no-result view and hides the list when searchItems is empty. The first call
     * creates the adapter with the current keyword, mode and selection sets; later calls only
     * update the keyword and notify.
     */
    public void updateSearchResults() {
        boolean noResult = searchItems.size() == 0;
        showNoResult(noResult);
        if (noResult) {
            mSearchListView.setVisibility(View.GONE);
        } else {
            mSearchListView.setVisibility(View.VISIBLE);
        }
        if (searchAdapter == null) {
            searchAdapter = new SearchResultAdapter(this, searchKeyword, searchItems, multiSelectMode, selectedUsers, selectedGroupIds);
            mSearchListView.setAdapter(searchAdapter);
        } else {
            searchAdapter.setKeyword(searchKeyword);
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The list is rebuilt only when the source has conversations. When the source is empty,
     * recentItems keeps its previous contents. After filtering, the list is sorted by the natural
     * ordering of ChatConversation.
     */
    private void loadRecentChats() {
        List<ChatConversation> conversations = DataManagerHub.getInstance().getImData().getConversations();
        if (conversations.size() > 0) {
            recentItems.clear();
            for (MessageDataSource conversation : conversations) {
                // Hidden and secured conversations are left out of the recent list.
                if (DataManagerHub.getInstance().getImData().isHidden(conversation.getConversationId()) || conversation.isSecured()) {
                    continue;
                }
                recentItems.add((ChatConversation) conversation);
            }
            Collections.sort(recentItems);
        }
        if (recentAdapter != null) {
            recentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread, so the recent list
     * reloads safely whenever conversations change.
     */
    public void onEventMainThread(EventConversationChange eventConversationChange) {
        loadRecentChats();
    }


    /**
     * Handles selections from the contacts fragments. Only the first field that is set is acted
     * on, in this order: branch, organization, group-list click, one group, a bulk branch list,
     * one department, a user list and a single user.
     */
    @Override
    public void onPersonSelected(EventSelectPerson event) {
        if (event.branchVo != null) {
            showBranchContacts(event.branchVo, event.isShare);
        } else if (event.orgVo != null) {
            showOrgContacts(event.orgVo, event.isShare);
        } else if (event.isClickGroup) {
            showMyGroups();
        } else if (event.groupId != 0) {
            String conversationId = String.valueOf(event.groupId);
            // An existing conversation is reused. Otherwise one is built from the cached group, so
            // a group with no local conversation can still be chosen.
            MessageDataSource conversation = DataManagerHub.getInstance().getImData().getConversation(String.valueOf(event.groupId));
            if (conversation == null) {
                conversation = new ChatConversation();
                GroupVo groupVo = DataManagerHub.getInstance().getContactsCache().getGroup(event.groupId);
                ((ChatConversation) conversation).loadFromGroup(groupVo);
            }
            // Toggles the group: a match on type and id removes it, and a miss adds it if fewer
            // than 9 targets are chosen.
            int index = indexOfChat(conversation);
            if (index >= 0) {
                selectedGroupIds.remove(conversationId);
                selectedItems.remove(index);
            } else {
                if (selectedItems.size() == 9) {
                    showMaxSelectedToast();
                    return;
                }

                selectedGroupIds.add(conversationId);
                selectedItems.add(conversation);
            }
            refreshSelection(true);
        } else if (!CollectionUtils.isEmpty(event.allBranchIdList)) {
            // The limit is checked only for additions, so removals always go through. The fragment
            // is refreshed so its checkbox goes back to the real selection.
            if (event.isAdd && selectedItems.size() >= 9) {
                showMaxSelectedToast();
                if (personSelectCallback != null) {
                    personSelectCallback.refresh();
                }
                return;
            }
            // The loading indicator is shown here and dismissed inside the posted runnable once
            // the bulk change is finished.
            showDefaultLoading();
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    // This runs later on the main thread, so selectedItems, selectedUsers and
                    // selectedBranchKeys change only on the thread whose adapters read them. The
                    // UI is refreshed afterwards.
                    if (event.isAdd) {
                        // Adds every listed branch first and then the top department given by
                        // allBranchId. Removal follows the same order.
                        addOrgBranches(event.orgId, event.allBranchIdList, event.isShare);
                        addOrgDepartment(event.orgId, event.allBranchId, event.isShare);
                    } else {
                        removeOrgBranches(event.orgId, event.allBranchIdList, event.isShare);
                        removeOrgDepartment(event.orgId, event.allBranchId, event.isShare);
                    }
                    dismissLoading();
                    refreshSelection(true);
                }
            });
        } else if (event.selectBranch != null) {
            if (event.isAdd && selectedItems.size() >= 9) {
                showMaxSelectedToast();
                if (personSelectCallback != null) {
                    personSelectCallback.refresh();
                }
                return;
            }
            showDefaultLoading();
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (event.isAdd) {
                        // Adds or removes a single department and, recursively, its
                        // sub-departments.
                        addOrgDepartment(event.selectBranch.orgId, event.selectBranch.departmentId, event.isShare);
                    } else {
                        removeOrgDepartment(event.selectBranch.orgId, event.selectBranch.departmentId, event.isShare);
                    }
                    dismissLoading();
                    refreshSelection(true);
                }
            });
        } else if (event.userList != null) {
            // Both outcomes of addUsers refresh and return. The limit toast, if needed, has
            // already been shown inside addUsers.
            if (event.isAdd) {
                if (!addUsers(event.userList)) {
                    refreshSelection(true);
                    return;
                } else {
                    refreshSelection(true);
                    return;
                }
            } else {
                // Only users that ChatUtils reports as already selected under pickMode are
                // removed.
                for (UserVo user : event.userList) {
                    if (ChatUtils.containsUserInMap(selectedUsers, user, pickMode)) {
                        deselectUser(user);
                    }
                }
            }
            refreshSelection(true);
        } else if (event.userVo != null) {
            // Toggles one user. When 9 targets are already chosen, addUser adds nothing and no
            // toast is shown here.
            if (ChatUtils.containsUserInMap(selectedUsers, event.userVo, pickMode)) {
                deselectUser(event.userVo);
            } else {
                addUser(event.userVo);
            }
            refreshSelection(true);
        }
    }

    /**
     * Adds users in order and skips any uid already in selectedUsers. It stops at the first user
     * that would pass 9, shows the toast and returns false, and users added before that stay
     * selected. For example, with 7 selected and 4 new users, 2 are added before it returns false.
     * A null or empty list returns true.
     */
    private boolean addUsers(List<UserVo> userList) {
        if (userList != null && userList.size() > 0) {
            for (UserVo user : userList) {
                if (selectedItems.size() >= 9) {
                    showMaxSelectedToast();
                    return false;
                }
                if (!selectedUsers.containsKey(String.valueOf(user.uid))) {
                    addUser(user);
                }
            }
        }
        return true;
    }

    /**
     * Opens one department of an organization, titled with the branch name, and stacks the current
     * fragment under it.
     */
    private void showBranchContacts(BranchVo branchVo, boolean share) {
        SelectContactsFragment selectContactsFragment =
                SelectContactsFragment.newInstance(branchVo.orgId, branchVo.departmentId,
                        selectedBranchKeys, share);
        selectContactsFragment.setConfig(0, pickMode, selectedUsers, new HashMap<>(),
                new ArrayList<>(), pickType, this);
        pushFragment(selectContactsFragment, branchVo.name);
    }

    /**
     * Opens an organization at its root by passing department id 0.
     */
    private void showOrgContacts(OrganizationVo organizationVo, boolean share) {
        SelectContactsFragment selectContactsFragment =
                SelectContactsFragment.newInstance(organizationVo.id, 0,
                        selectedBranchKeys, share);
        selectContactsFragment.setConfig(0, pickMode, selectedUsers,
                new HashMap<>(), new ArrayList<>(), pickType, this);
        pushFragment(selectContactsFragment, organizationVo.name);
    }

    /**
     * Opens the user's groups with the current group ids marked, titled with the my_group string.
     */
    private void showMyGroups() {
        SelectGroupFragment selectGroupFragment = SelectGroupFragment.newInstance();
        selectGroupFragment.setGroupSelection(true, selectedGroupIds);
        pushFragment(selectGroupFragment, getString(com.belrebex.ysx.R.string.my_group));

    }

    /**
     * Creates a single-chat target of type 1 named after the user and records the user under its
     * conversation id. At 9 targets it adds nothing and returns false, leaving any toast to the
     * caller.
     */
    private boolean addUser(IUserVo user) {
        if (selectedItems.size() < 9) {
            ChatConversation conversation = new ChatConversation(user.getUid(), 1);
            conversation.setName(user.getName());
            selectedItems.add(conversation);
            selectedUsers.put(conversation.getConversationId(), user);
            return true;
        }
        return false;
    }

    /**
     * The fixed text tells the user that at most 9 chats can be chosen.
     */
    private void showMaxSelectedToast() {
        ToastUtils.showToast(SelectChatActivity.this, "最多只能选择9个聊天");
    }

    /**
     * The header is added before setAdapter, which older ListView versions require. Because of
     * that header, onItemClick subtracts the header count from each position.
     */
    @Override
    protected void setupViews() {
        super.setupViews();

        recentAdapter = new SelectChatAdapter(this, recentItems, selectedItems);
        View header = View.inflate(this, R.layout.select_chat_header, null);
        header.findViewById(R.id.create_new_chat).setOnClickListener(this);
        selectChatText = (TextView) header.findViewById(R.id.select_chat_text);
        selectOneGroupView = header.findViewById(R.id.select_one_group);
        selectOneGroupView.setOnClickListener(this);
        selectFileTransView = header.findViewById(R.id.select_file_trans);
        selectFileTransView.setOnClickListener(this);
        dividerView = header.findViewById(R.id.devide);
        dividerView1 = header.findViewById(R.id.devide1);
        mListView.addHeaderView(header);
        mListView.setAdapter(recentAdapter);
        mListView.setOnItemClickListener(this);

        mSearchTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit cancels the pending search and posts a new one 50 ms later, so fast
                // typing runs one search for the latest text. New runnables use search type 0.
                if (s.length() > 0) {
                    if (searchRunnable != null) {
                        ComponentManager.getInstance().getHandler().removeCallbacks(searchRunnable);
                    }

                    ComponentManager.getInstance().getHandler()
                            .postDelayed((searchRunnable = new SearchRunnable(s.toString())), 50);
                    mSearchCloseView.setVisibility(View.VISIBLE);
                } else {
                    mSearchCloseView.setVisibility(View.GONE);
                    clearSearchResult();
                }
            }
        });

        mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object object = searchAdapter.getItem(position);
                // Rows that are not SearchResult items are ignored.
                if (!(object instanceof SearchResult)) {
                    return;
                }
                SearchResult searchResult = (SearchResult) searchAdapter.getItem(position);
                // Types 3 and 5 rerun the current keyword with that narrower search type. Type 1
                // picks a user as a single chat, and type 7 picks a group as a conversation of
                // type 2.
                switch (searchResult.type) {
                    case 3:
                    case 5:
                        scheduleSearch(searchResult.type);
                        break;
                    case 1:
                        UserVo user = searchResult.userVo;
                        // Choosing your own account shows a toast saying you cannot forward to
                        // yourself, and no target is selected.
                        if (AccountManager.getInstance().getUserId().equals(String.valueOf(user.uid))) {
                            ToastUtils.showToast(SelectChatActivity.this, "不能转发给自己");
                        } else {
                            selectTarget(String.valueOf(user.uid), 1, user.name);
                        }
                        break;
                    case 7:
                        GroupVo groupVo = ((SearchResult) object).groupVo;
                        selectTarget(String.valueOf(groupVo.cid), 2, groupVo.name);
                        break;

                }
            }
        });
    }

    /**
     * Reuses the keyword of the last posted search. If no search has been typed yet, nothing
     * happens.
     */
    private void scheduleSearch(int searchType) {
        if (searchRunnable != null) {
            ComponentManager.getInstance().getHandler().removeCallbacks(searchRunnable);
            searchRunnable = (new SearchRunnable(searchRunnable.keyword, searchType));
            ComponentManager.getInstance().getHandler().postDelayed(searchRunnable, 50);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // In multi-select mode this opens the contacts pane in place. Otherwise it starts
            // SelectPersonActivity with request 10001 and the payload, checking message first,
            // then the list, and falling back to the file.
            case R.id.create_new_chat:
                if (multiSelectMode) {
                    showMainContacts();
                } else if (message != null) {
                    SelectPersonActivity.startForwardMessage(this, srcGroupId, 11, message, isMultiSelect, fromOutside, 10001);
                } else if (!CollectionUtils.isEmpty(messageList)) {
                    SelectPersonActivity.startForwardMessageList(this, srcGroupId, 11, messageList, isMultiSelect, fromOutside, 10001);
                } else {
                    SelectPersonActivity.startForwardFile(this, 11, baseFileInfo, isMultiSelect, fromOutside, 10001);
                }
                break;
            // Opens MyGroupActivity with request 10001 and the payload. When there is no payload,
            // nothing is started.
            case R.id.select_one_group:
                if (message != null) {
                    MyGroupActivity.startWithMessage(this, srcGroupId, message, 10001, isMultiSelect, fromOutside);
                } else if (!CollectionUtils.isEmpty(messageList)) {
                    MyGroupActivity.startWithMessages(this, srcGroupId, messageList, 10001, isMultiSelect, fromOutside);
                } else if (baseFileInfo != null) {
                    MyGroupActivity.startWithFile(this, baseFileInfo, 10001, isMultiSelect, fromOutside);
                }
                break;
            case R.id.select_file_trans:
                // Looks up the conversation with this fixed id. If it is absent, a single-chat
                // placeholder is created and named with the web_file_assistant string, and the
                // usual send dialog is shown.
                MessageDataSource conversation = DataManagerHub.getInstance().getImData().getConversation("19999");
                if (conversation == null) {
                    conversation = new ChatConversation("19999", 1);
                    ((ChatConversation) conversation).setName(getString(com.belrebex.ysx.R.string.web_file_assistant));
                }
                showSendDialog(conversation, new SendConfirmListener(conversation));
                break;
        }
    }

    /**
     * Formats the selected string with the current count and the maximum of 9. The button is
     * enabled only when at least one target is chosen.
     */
    private void updateConfirmButton() {
        mConfirmBtn.setText(getString(com.belrebex.ysx.R.string.selected, selectedItems.size(),9));

        if (selectedItems.size() > 0) {
            mConfirmBtn.setEnabled(true);
        } else {
            mConfirmBtn.setEnabled(false);
        }
    }

    /**
     * Removes the first single-chat entry whose id equals the user's uid. Returning right after
     * the removal means the loop never continues over the list it just changed. Returns false when
     * the user is not present.
     */
    private boolean removeUser(IUserVo user) {
        for (MessageDataSource conversation : selectedItems) {
            if (conversation.getConversationType() == 1 && conversation.getConversationId().equals(user.getUid())) {
                selectedItems.remove(conversation);
                selectedUsers.remove(user.getUid());
                return true;
            }
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        // Positions include header rows. A click on the header gives a negative index and is
        // ignored.
        int index = pos - mListView.getHeaderViewsCount();
        if (index < 0 || index >= recentItems.size() || recentItems.size() == 0) {
            return;
        }
        MessageDataSource select = recentItems.get(index);
        // In multi-select mode the tap toggles the chat and never sends.
        if (multiSelectMode) {
            int position = indexOfChat(select);
            if (position >= 0) {
                selectedItems.remove(position);
                if (select.getConversationType() == 1) {
                    selectedUsers.remove(select.getConversationId());
                } else {
                    selectedGroupIds.remove(select.getConversationId());
                }
                refreshSelection(false);
            } else {
                if (selectedItems.size() == 9) {
                    showMaxSelectedToast();
                    return;
                }

                selectedItems.add(select);
                if (select.getConversationType() == 1) {
                    // Single chats are also entered in selectedUsers with a UserVo parsed from the
                    // conversation id, so a non-numeric id makes Long.valueOf throw
                    // NumberFormatException.
                    UserVo user = new UserVo(Long.valueOf(select.getConversationId()), select.getChatName());
                    selectedUsers.put(select.getConversationId(), user);
                } else {
                    selectedGroupIds.add(select.getConversationId());
                }
                refreshSelection(true);
            }
            return;
        }


        // A type-10 message shared from outside shows ShareOutsideDialog. On share, it forwards
        // the message, sends any text the user typed as a follow-up, and offers to go to the main
        // screen or back; both choices finish this activity.
        if (message != null && fromOutside && message.getType() == 10) {
            ShareOutsideDialog shareOutsideDialog = new ShareOutsideDialog(SelectChatActivity.this, new ShareOutsideDialog.ShareCallback() {
                @Override
                public void onShareClick(String inputContent) {
                    select.sendForwardMessage(message, false, false);
                    if (!TextUtils.isEmpty(inputContent)) {
                        select.sendTextWithReply(inputContent, false, null, null, false, false);
                    }

                    new ShareSuccessDialog(SelectChatActivity.this, new ShareSuccessDialog.OnActionListener() {
                        @Override
                        public void onGoMain() {
                            MainActivity.start(SelectChatActivity.this);
                            SelectChatActivity.this.finish();
                        }

                        @Override
                        public void onBack() {
                            SelectChatActivity.this.finish();
                        }
                    }, message.getAssistant().getFrom()).show();
                }
            }, message);
            if (!shareOutsideDialog.isShowing()) {
                shareOutsideDialog.show();
            }

        } else {
            // Any other case shows the confirm dialog, and SendConfirmListener sends the payload
            // to this chat.
            showSendDialog(select, new SendConfirmListener(select));
        }

    }

    /**
     * Shows a single avatar for type 1 and a group avatar for type 2. Other types get the dialog
     * without an avatar.
     */
    private void showSendDialog(MessageDataSource select, CommonDialog.ConfirmCallback callback) {
        ForwardTargetDialog dialog = new ForwardTargetDialog(this, callback);
        if (select.getConversationType() == 1) {
            dialog.showSingleAvatar(select.getConversationId(), select.getChatName());
        } else if (select.getConversationType() == 2) {
            dialog.showGroupAvatar(Long.valueOf(select.getConversationId()), select.getChatName());
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }



    /**
     * Replaces the results in place. A null result leaves the list empty, which
     * updateSearchResults shows as no result.
     */
    private void showSearchResults(List<SearchResult> result, String keyword, int searchType) {
        searchKeyword = keyword;
        searchItems.clear();
        if (result != null) {
            searchItems.addAll(result);
        }
        updateSearchResults();
    }

    @Override
    public void onBackPressed() {
        // The hardware back key follows the same steps as the on-screen back button.
        onBack();
    }

    @Override
    @OnClick(R.id.cancel_tv)
    protected void clickSearch() {
        // When the contacts pane is showing, it is swapped for the chat layout that holds the
        // search list. onBack swaps them back when search closes.
        showSearchBar();
        if (currentFragment != null) {
            mContactLayout.setVisibility(View.GONE);
            mChatLayout.setVisibility(View.VISIBLE);
        }
        AppUtils.showKeyboard(this, mSearchTextView);
    }

    /**
     * Undoes one level per press: first the search bar, then one stacked fragment, then the
     * contacts pane, and finally the activity. For example, going main contacts, then an
     * organization, then a department, takes four presses to close: back to the organization, back
     * to main, back to the recent list, then finish.
     */
    @Override
    @OnClick(R.id.back)
    void onBack() {
        if (mSearchLayout.getVisibility() == View.VISIBLE) {
            hideSearchBar();
            if (currentFragment != null) {
                mContactLayout.setVisibility(View.VISIBLE);
                mChatLayout.setVisibility(View.GONE);
            }
        } else if (fragmentStack.size() > 0) {
            Fragment backFragment = fragmentStack.pop();
            showFragment(backFragment);
            String title = titleStack.pop();
            mTitleView.setText(title);
        } else if (currentFragment != null) {
            currentFragment = null;
            mContactLayout.setVisibility(View.GONE);
            mChatLayout.setVisibility(View.VISIBLE);
            mMultiView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSearchView.getLayoutParams();
            // Removes the right alignment that showMainContacts added to the search view.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            mSearchView.setLayoutParams(layoutParams);
        } else {
            finish();
        }
    }

    /**
     * Handles users and groups picked from search. In multi-select mode it toggles the target by
     * type and id, and it returns right after a removal so the loop never continues over the
     * changed list. In single mode it opens the share or confirm dialog.
     */
    private void selectTarget(String cid, int conversationType, String chatName) {
        if (multiSelectMode) {
            for (MessageDataSource conversation : selectedItems) {
                if (conversation.getConversationType() == conversationType && conversation.getConversationId().equals(cid)) {
                    selectedItems.remove(conversation);
                    if (conversationType == 1) {
                        selectedUsers.remove(cid);
                    } else {
                        selectedGroupIds.remove(cid);
                    }
                    refreshSelection(false);
                    return;
                }
            }
            // The limit is checked only when adding a new target.
            if (selectedItems.size() == 9) {
                showMaxSelectedToast();
                return;
            }

            ChatConversation conversation = new ChatConversation(cid, conversationType);
            conversation.setName(chatName);
            selectedItems.add(conversation);
            if (conversation.getConversationType() == 1) {
                UserVo user = new UserVo(Long.valueOf(conversation.getConversationId()), conversation.getChatName());
                selectedUsers.put(conversation.getConversationId(), user);
            } else {
                selectedGroupIds.add(conversation.getConversationId());
            }
            refreshSelection(true);
            return;
        }

        if (message != null && fromOutside && message.getType() == 10) {
            // The lambda is the share callback, and it receives the text the user typed in the
            // dialog.
            ShareOutsideDialog shareOutsideDialog = new ShareOutsideDialog(SelectChatActivity.this, inputContent -> sendForwardToChat(cid, chatName, conversationType, inputContent), message);
            if (!shareOutsideDialog.isShowing()) {
                shareOutsideDialog.show();
            }

        } else {
            ForwardTargetDialog dialog = new ForwardTargetDialog(this, () -> sendForwardDirect(cid, chatName, conversationType));
            if (conversationType == 1) {
                dialog.showSingleAvatar(cid, chatName);
            } else if (conversationType == 2 && DataManagerHub.getInstance().getImData().getConversation(cid) != null) {
                dialog.showGroupAvatar(Long.valueOf(cid), chatName);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }

        }
    }

    /**
     * Reuses the local conversation or builds one from the id, name and type. It forwards the
     * message, then sends any typed text. Both choices in the success dialog set RESULT_OK before
     * finishing, so a caller waiting for a result sees the send.
     */
    private void sendForwardToChat(String cid, String chatName, int conversationType, String inputContent) {
        ChatConversation conversation = DataManagerHub.getInstance().getImData().getConversation(cid);
        if (conversation == null) {
            conversation = new ChatConversation();
            conversation.setCid(cid);
            conversation.setName(chatName);
            conversation.setConversationType(conversationType);
        }
        conversation.forwardMessage(srcGroupId, message, true);
        if (!TextUtils.isEmpty(inputContent)) {
            conversation.sendTextWithReply(inputContent, false, null, null, false, false);
        }

        new ShareSuccessDialog(SelectChatActivity.this, new ShareSuccessDialog.OnActionListener() {
            @Override
            public void onGoMain() {
                MainActivity.start(SelectChatActivity.this);
                SelectChatActivity.this.setResult(RESULT_OK);
                SelectChatActivity.this.finish();
            }

            @Override
            public void onBack() {
                SelectChatActivity.this.setResult(RESULT_OK);
                SelectChatActivity.this.finish();
            }
        }, message.getAssistant().getFrom()).show();
    }

    /**
     * Sends whichever payload is set, checking message, then list, then file. It then shows a
     * toast, sets RESULT_OK and finishes.
     */
    private void sendForwardDirect(String cid, String chatName, int conversationType) {
        ChatConversation conversation = DataManagerHub.getInstance().getImData().getConversation(cid);
        if (conversation == null) {
            conversation = new ChatConversation();
            conversation.setCid(cid);
            conversation.setName(chatName);
            conversation.setConversationType(conversationType);
        }
        if (message != null) {
            conversation.forwardMessage(srcGroupId, message, true);
        } else if (!CollectionUtils.isEmpty(messageList)) {
            conversation.forwardMessages(srcGroupId, messageList);
        } else if (baseFileInfo != null) {
            conversation.sendFile(baseFileInfo);
        }
        ToastUtils.showToast(SelectChatActivity.this, getString(com.belrebex.ysx.R.string.send_success));
        setResult(RESULT_OK);
        finish();
    }


    /**
     * Returns the position of the entry whose type and id both match, or -1 when there is none.
     */
    private int indexOfChat(MessageDataSource conversation) {
        if (selectedItems != null) {
            int index = -1;
            for (MessageDataSource item : selectedItems) {
                index++;
                if (item.getConversationType() == conversation.getConversationType()
                        && item.getConversationId().equals(conversation.getConversationId())) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * If any department is marked wholly selected, it looks up every record the contacts manager
     * returns for this user's id and clears those departments and their ancestors, because they
     * are no longer fully chosen. It then removes the user's chat from selectedItems and lets
     * ChatUtils update selectedUsers.
     */
    private void deselectUser(IUserVo user) {
        if (!selectedBranchKeys.isEmpty()) {
            List<UserVo> removeUsers = new ArrayList<>();
            if (user.getUserId() > 0) {
                List<UserVo> vos = CoreManager.getInstance().getContactsManager().getUsersByUid(user.getUserId());
                if (vos != null && vos.size() > 0) {
                    removeUsers.addAll(vos);
                }
            }

            if (removeUsers.size() > 0) {
                removeDepartmentsOfUsers(removeUsers, false);
            }
        }

        removeUser(user);
        ChatUtils.removeUser(pickMode, selectedUsers, user);
    }

    /**
     * Groups the department ids of the users by organization, then loads each organization's
     * departments in one call. Each department's own key and every key in its comma-separated
     * parentIds are removed. For example, a user in org 5 and department 12 with parentIds "3,7"
     * clears "5-12", "5-3" and "5-7".
     */
    private void removeDepartmentsOfUsers(List<UserVo> removeUsers, boolean share) {
        Map<Long, Set<Long>> departmentMap = new HashMap<>();
        for (UserVo user : removeUsers) {
            if (departmentMap.containsKey(user.orgId)) {
                departmentMap.get(user.orgId).add(user.departmentId);
            } else {
                Set<Long> departmentSet = new HashSet<>();
                departmentMap.put(user.orgId, departmentSet);
                departmentSet.add(user.departmentId);
            }
        }

        for (Map.Entry<Long, Set<Long>> entry : departmentMap.entrySet()) {
            Set<Long> departmentSet = entry.getValue();
            List<Long> departmentIds = new ArrayList<>(departmentSet);
            long orgId = entry.getKey();
            List<BranchVo> vos = CoreManager.getInstance().getContactsManager().getDepartments(orgId, departmentIds);
            if (vos != null && vos.size() > 0) {
                for (BranchVo vo : vos) {
                    if (selectedBranchKeys.contains(orgId + "-" + vo.departmentId)) {
                        selectedBranchKeys.remove(orgId + "-" + vo.departmentId);
                    }
                    if (!TextUtils.isEmpty(vo.parentIds)) {
                        String[] parentIds = vo.parentIds.split(",");
                        if (parentIds != null && parentIds.length > 0) {
                            for (String parentId : parentIds) {
                                if (selectedBranchKeys.contains(orgId + "-" + parentId)) {
                                    selectedBranchKeys.remove(orgId + "-" + parentId);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds each listed branch in turn and stops at the first one whose direct users hit the
     * 9-target limit.
     */
    void addOrgBranches(long orgId, List<Long> allBranchIds, boolean share) {
        for (Long allBranchId : allBranchIds) {
            if (addOrgDepartment(orgId, allBranchId, share)) {
                return;
            }
        }
    }

    public void removeOrgBranches(long orgId, List<Long> allBranchIds, boolean share) {
        for (Long allBranchId : allBranchIds) {
            removeOrgDepartment(orgId, allBranchId, share);
        }
    }

    /**
     * Selects the direct users of a department and then recurses into its sub-departments. It
     * returns true only when the limit stopped the addition of this department's direct users. A
     * department with no sub-departments is marked whole once its users are added; for example,
     * department 10 with users A and B adds both and the key "orgId-10".
     */
    public boolean addOrgDepartment(long orgId, long departmentId, boolean share) {
        List<UserVo> userVos = CoreManager.getInstance().getContactsManager().getUsersInDepartment(orgId, departmentId);
        List<BranchVo> branches = CoreManager.getInstance().getContactsManager().getSubDepartments(orgId, departmentId);

        if (userVos != null && userVos.size() > 0) {
            if (!addUsers(userVos)) {
                return true;
            } else {
                if (branches == null || branches.size() == 0) {
                    selectedBranchKeys.add(orgId + "-" + departmentId);
                }
            }
        } else {
            if (branches == null || branches.size() == 0) {
                selectedBranchKeys.add(orgId + "-" + departmentId);
            }
        }

        if (branches != null && branches.size() > 0) {
            for (BranchVo branch : branches) {
                // When a sub-department finishes without its own users hitting the limit, the key
                // of this parent department is added.
                if (!addOrgDepartment(orgId, branch.departmentId, share)) {
                    selectedBranchKeys.add(orgId + "-" + departmentId);
                }
            }
        }
        return false;
    }

    /**
     * Unmarks the department, deselects any of its users that are currently chosen, and then
     * recurses depth-first into each sub-department.
     */
    public void removeOrgDepartment(long orgId, long departmentId, boolean share) {
        selectedBranchKeys.remove(orgId + "-" + departmentId);

        List<UserVo> userVos = CoreManager.getInstance().getContactsManager().getUsersInDepartment(orgId, departmentId);
        if (userVos != null && userVos.size() > 0) {
            for (UserVo userVo : userVos) {
                if (ChatUtils.containsUserInMap(selectedUsers, userVo, pickMode)) {
                    deselectUser(userVo);
                }
            }
        }

        List<BranchVo> branches = CoreManager.getInstance().getContactsManager().getSubDepartments(orgId, departmentId);
        if (branches != null && branches.size() > 0) {
            for (BranchVo branch : branches) {
                removeOrgDepartment(orgId, branch.departmentId, share);
            }
        }
    }


    /**
     * One debounced search. searchType 0, the default, runs the general contact search; 5 searches
     * remote users and 3 searches groups. Each callback shows results only if the search box still
     * holds this keyword, so a late reply cannot overwrite newer results.
     */
    class SearchRunnable implements Runnable {

        private String keyword;
        private int searchType;

        public SearchRunnable(String keyword) {
            this.keyword = keyword;
        }

        public SearchRunnable(String keyword, int type) {
            this.keyword = keyword;
            this.searchType = type;
        }


        @Override
        public void run() {
            if (searchType == 0) {
                DataManagerHub.getInstance().getContactsPersonData().search(keyword, true, false, false, false, true, true, true, new DataCallback2<List<SearchResult>>(SelectChatActivity.this) {
                    @Override
                    public void onDataSuccess(List<SearchResult> data) {
                        if (keyword.equals(mSearchTextView.getText().toString()))
                            showSearchResults(data, keyword, searchType);
                    }
                });

            } else if (searchType == 5) {
                DataManagerHub.getInstance().getContactsPersonData().searchRemoteUsers(null, false, keyword, new DataCallback2<List<SearchResult>>(SelectChatActivity.this) {
                    @Override
                    public void onDataSuccess(List<SearchResult> data) {
                        if (keyword.equals(mSearchTextView.getText().toString()))
                            showSearchResults(data, keyword, searchType);
                    }
                });

            } else if (searchType == 3) {
                DataManagerHub.getInstance().getContactsPersonData().searchGroups(keyword, true, new DataCallback2<List<SearchResult>>(SelectChatActivity.this) {
                    @Override
                    public void onDataSuccess(List<SearchResult> data) {
                        if (keyword.equals(mSearchTextView.getText().toString()))
                            showSearchResults(data, keyword, searchType);
                    }
                });
            }

        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.select_chat;
    }

    /**
     * The confirm callback for a send to one chosen conversation. It sends the payload, checking
     * file, then message, then list, shows a toast and finishes without setting a result.
     */
    class SendConfirmListener implements CommonDialog.ConfirmCallback {

        private MessageDataSource conversation;

        public SendConfirmListener(MessageDataSource conversation) {
            this.conversation = conversation;
        }

        @Override
        public void onConfirm() {
            if (baseFileInfo != null) {
                conversation.sendFile(baseFileInfo);
            } else if (message != null) {
                conversation.forwardMessage(srcGroupId, message, true);
            } else if (!CollectionUtils.isEmpty(messageList)) {
                conversation.forwardMessages(srcGroupId, messageList);
            }

            ToastUtils.showToast(SelectChatActivity.this, getString(com.belrebex.ysx.R.string.send_success));
            finish();
        }
    }
}
