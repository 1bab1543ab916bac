/*
 * Hosts a stack of contact-selection pages in one container, and every page shares one
 * SelectRuleVO that holds the selection and the settings read from the launching intent. Pages
 * report taps and navigation through onSelectCallback, handleSelect updates the rule, and the
 * header and bottom bar are redrawn from the page on top of the stack. Text typed in the header's
 * search field goes to SelectPersonPresenter2, which answers through showSearchResults by filling
 * the current search page or pushing a new one. On confirm, or on a single-choice tap, the rule's
 * biz type decides the outcome: the selection is returned to the caller, or it is used to open or
 * create chats, forward messages, add group members, save frequent users or send reminders.
 * onCreate must build the rule before the first page, because each page is created with it.
 */
package com.belrebex.qoffice.biz.contacts.selectperson;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.model.MailShareVO;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.dialog.DialogUtils;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.textview.NestedEditText;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.widget.dialog.ForwardTargetDialog;
import com.belrebex.core.widget.dialog.ShareOutsideDialog;
import com.belrebex.core.widget.dialog.ShareSuccessDialog;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.selectperson.fragment.SelectBaseFragment;
import com.belrebex.qoffice.biz.contacts.selectperson.fragment.SelectCallbackListener;
import com.belrebex.qoffice.biz.contacts.selectperson.fragment.SelectCommonFragment;
import com.belrebex.qoffice.biz.contacts.selectperson.fragment.SelectMainFragment;
import com.belrebex.qoffice.biz.contacts.selectperson.fragment.SelectMyGroupFragment;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectCallbackVo;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectFragmentVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectRuleVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectVO;
import com.belrebex.qoffice.biz.contacts.selectperson.presenter.SelectPersonPresenter2;
import com.belrebex.qoffice.biz.contacts.selectperson.presenter.SelectPersonView2;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.im.CreateGroupActivity;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.qoffice.biz.workbench.newremind.CreateOrEditNewRemindActivity;
import com.belrebex.router.model.IUserVo;
import com.belrebex.uban.R;
import com.belrebex.uban.ServerUrls;

import io.reactivex.observers.DisposableCompletableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

/**
 * 选人页面（新版）
 */
public class SelectPersonNewActivity extends AppBaseActivity implements SelectPersonView2, SelectCallbackListener {

    @BindView(R.id.back)
    FontIcon back;
    @BindView(com.belrebex.mail.R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.search_fi)
    FontIcon searchFi;
    @BindView(com.belrebex.ysx.R.id.header_layout)
    RelativeLayout headerLayout;
    @BindView(R.id.search_et)
    NestedEditText searchEt;
    @BindView(R.id.delete_iv)
    ImageView deleteIv;
    @BindView(com.belrebex.ysx.R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.select_content_layout)
    LinearLayout selectContentLayout;
    @BindView(R.id.choose_tv)
    TextView chooseTv;
    @BindView(R.id.confirm_btn)
    CustomizedButton confirmBtn;
    @BindView(R.id.select_bottom_layout)
    RelativeLayout selectBottomLayout;

    /**
     * Selection sets plus settings such as biz type, multiple choice and maximum count.
     * showFragment hands this same instance to every page, so a selection made on any page shows
     * in the bottom bar and in the result.
     */
    private SelectRuleVO rule;
    /**
     * Page history. pushFragment and popFragment are the only writers, and both leave
     * currentFragment equal to the top of this stack.
     */
    private Stack<SelectBaseFragment> fragments = new Stack<>();
    /**
     * The page on screen, read by the search watcher, back handling and header refresh. It stays
     * null until showFragment runs in onCreate.
     */
    private SelectBaseFragment currentFragment;


    /**
     * The backUser flag travels under the extra key returnUser, not backUser. The result reaches
     * the caller's onActivityResult with reqCode.
     */
    public static void start(Activity activity, long orgId, boolean backUser, int reqCode) {
        Intent i = new Intent(activity, SelectPersonNewActivity.class);
        i.putExtra("orgId", orgId);
        i.putExtra("returnUser", backUser);
        activity.startActivityForResult(i, reqCode);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_select_people_new;
    }

    /**
     * createPresenter delegates here. The rest of the class reaches this presenter by casting
     * getPresenter(), or once the presenter field, to SelectPersonPresenter2.
     */
    public SelectPersonPresenter2 onLineAdded() {
        return new SelectPersonPresenter2();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.resetBrightness(this);
        // The pages get their rule and callback only from showFragment, not from saved state, so
        // the system must not re-create them after a rotation; the first page is shown anew below.
        super.onCreate(null);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // An empty user id closes the activity before the rule, listeners or any page are set up.
        // Later code parses this id with Long.valueOf, so it must be present past this point.
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserId())) {
            finish();
            return;
        }
        // The rule has to exist before the first page is shown, because showFragment passes it to
        // the new page and refreshBottomBar reads it.
        rule = new SelectRuleVO(this, getIntent());
        onLineRemoved();
        showFragment(rule.getFirstFragmentVO());
    }

    @Override
    public MvpPresenter createPresenter() {
        return onLineAdded();
    }

    /**
     * Connects the header and bottom-bar views to their handlers. Clicks go through
     * bindDebouncedClick, while the search field gets the shared textWatcher and a key listener.
     */
    private void onLineRemoved() {
        bindDebouncedClick(back, v -> this.onBackClick(v));
        bindDebouncedClick(searchFi, v -> this.onSearchClick(v));
        searchEt.addTextChangedListener(textWatcher);
        searchEt.setOnKeyListener((v, keyCode, event) -> this.onSearchKey(v, keyCode, event));
        bindDebouncedClick(deleteIv, v -> this.onClearClick(v));
        bindDebouncedClick(confirmBtn, v -> this.onConfirmClick(v));
    }


    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Puts the current page into waiting-search mode. It clears the field without firing the
     * watcher, then redraws the header so the search layout replaces the title.
     */
    private void onSearchClick(View v) {
        setSearchText("");
        currentFragment.setWaitSearch(true);
        refreshTitleAndSearch();
        searchEt.requestFocus();
        // The keyboard is requested 200 ms later through the field's message queue, not within
        // this call.
        searchEt.postDelayed(() -> focusSearchInput(), 200);
    }

    private void focusSearchInput() {
        showKeyboard(SelectPersonNewActivity.this, searchEt);
    }

    /**
     * Enter released with a non-empty query only hides the keyboard, since searching itself is
     * driven by textWatcher. Returning false leaves the key to the field's default handling.
     */
    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_UP) {
            if (!searchEt.getText().toString().equals("")) {
                hideKeyboard();
            }
        }
        return false;
    }

    private void onClearClick(View v) {
        searchEt.setText("");
    }

    private void onConfirmClick(View v) {
        confirmSelection();
    }


    /**
     * Searches as the user types, but only while the current page is a search page or is waiting
     * for a query. Edits on any other page are ignored.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (currentFragment.hasWaitSearch() || currentFragment.isSearchType()) {
                SelectFragmentVO fragmentVO = currentFragment.getFragmentVo();
                // An empty query, or a page without a SelectFragmentVO, hides the clear icon and
                // stops. A search page is sent an empty result straight through showSearchResults,
                // while a waiting page cancels the presenter's search.
                if (s.length() <= 0 || fragmentVO == null) {
                    deleteIv.setVisibility(View.GONE);
                    if (currentFragment.isSearchType()) {
                        showSearchResults("", null, null, false);
                    } else {
                        ((SelectPersonPresenter2) getPresenter()).cancelSearch();
                    }
                    return;
                }
                ((SelectPersonPresenter2) getPresenter()).search(s.toString(), fragmentVO, fragmentVO.getData(), !currentFragment.isSearchType());
                // The clear icon appears only once a non-empty query has been sent. The fourth
                // search argument is true only when the page is waiting rather than already a
                // search page.
                deleteIv.setVisibility(View.VISIBLE);
            }
        }
    };


    /**
     * Changes the text with the watcher detached, so a programmatic change starts no search and no
     * cancel. Re-attaching afterwards leaves exactly one copy of the watcher on the field.
     */
    private void setSearchText(String text) {
        searchEt.removeTextChangedListener(textWatcher);
        searchEt.setText(text);
        searchEt.addTextChangedListener(textWatcher);
    }

    /**
     * Goes through a UserVo array, so every element must be a UserVo or toArray throws
     * ArrayStoreException.
     */
    private ArrayList<UserVo> toUserVoList(List<IUserVo> users) {
        ArrayList<UserVo> list = new ArrayList<>();
        Collections.addAll(list, users.toArray(new UserVo[0]));
        return list;
    }

    /**
     * Refuses an empty selection, or one above the rule's maximum, with a toast. Otherwise it
     * either lets the presenter load the selected users and dispatch them by biz type, or returns
     * the raw selection sets directly.
     */
    private void confirmSelection() {
        if (rule.getAllSetSize() <= 0) {
            showCenterToast(getString(com.belrebex.ysx.R.string.no_person_select));
            return;
        }
        if (rule.isOverMax()) {
            ToastUtils.showToast(this, getString(com.belrebex.ysx.R.string.exceed_max_select,
                    rule.getMaxCount()));
            return;
        }

        // When users must be returned, the presenter resolves the selection into user and branch
        // lists asynchronously. The raw List casts let its typed lists reach onPresenterResult.
        if (rule.shouldBackUsers()) {
            ((SelectPersonPresenter2) getPresenter()).loadSelectedUsers(rule, (users, branches) -> onPresenterResult((List) users, (List) branches));
        } else {
            returnSelectedUsers();
        }
    }

    /**
     * Copies both lists before dispatching, so the handlers below work on lists owned by this
     * activity.
     */
    private void onPresenterResult(List<IUserVo> users, List<IUserVo> branches) {
        dispatchSelection(new ArrayList<>(users), new ArrayList<>(branches));
    }

    /**
     * Chooses what the confirmed selection does, based on the rule's biz type. Types 8 and 23 skip
     * the switch and type 2 breaks out of it, so these three go on to createChatOrGroup. The other
     * listed types return, join, share, remind or start a chat, and any unlisted type returns the
     * branch list as the result.
     */
    private void dispatchSelection(List<IUserVo> users, List<IUserVo> branches) {
        int bizType = rule.getBizType();
        if (bizType != 8 && bizType != 23) {
            switch (bizType) {
                case 1:
                    // Type 1 returns the user list. Most other branches below work on the branches
                    // list instead.
                    returnUsers(users);
                    return;
                case 2:
                    break;
                case 3:
                    joinGroupByCid(branches);
                    return;
                case 4:
                    shareToUsers(branches);
                    return;
                // Builds a team reminder whose content is the intent's subject extra, or
                // mail_no_subject when that is empty or absent, with members taken from the user
                // list. It opens the reminder editor and closes the picker.
                case 10: {
                    TeamRemindVo vo = new TeamRemindVo();
                    String subject = getIntent().getStringExtra("subject");
                    vo.setContent(TextUtils.isEmpty(subject) ? getString(com.belrebex.ysx.R.string.mail_no_subject) : subject);
                    vo.setFromSource(1);
                    vo.setMembersFromUserVo(users);
                    CreateOrEditNewRemindActivity.start(this, vo);
                    finish();
                    return;
                }
                case 11:
                    startGroupChat(branches);
                    return;
                default:
                    // Unlisted types return the second list, not the first.
                    returnUsers(branches);
                    return;
            }
        }
        createChatOrGroup(users, branches);
    }

    /**
     * Handles one tapped user in single-choice mode with user return on. Type 16 asks before
     * sending a remind, 17 does nothing, 21 confirms by dialog before returning the user, and 22
     * opens a one-to-one chat without finishing. Type 23 reuses or creates a direct chat, and any
     * other type returns the user at once.
     */
    private void onUserClick(IUserVo user) {
        int bizType = rule.getBizType();
        switch (bizType) {
            case 16:
                showRemindDialog(user);
                break;
            case 17:
                break;
            case 21:
                DialogUtils.showConfirm(this, "将" + user.getName() + "的个人名片发送到本聊天？",
                        () -> confirmSingleUser(user));
                break;
            case 22:
                ChatDetailActivity.start(this, user.getUid(), user.getName());
                break;
            case 23: {
                // An existing direct group with this user is opened by its cid as type 2.
                // Otherwise a new conversation of type 3 is created under the user's name.
                GroupVo groupVo = DataManagerHub.getInstance().getContactsCache().findDirectGroup(user.getUid());
                if (groupVo != null) {
                    ChatDetailActivity.startChatById(this, String.valueOf(groupVo.cid), 2);
                    finish();
                } else {
                    List<IUserVo> list = new ArrayList<>();
                    list.add(user);
                    createChatWithName(list, user.getName(), 3);
                }
                break;
            }
            default:
                returnSingleUser(user);
        }
    }

    /**
     * Shared logic for starting group chat/personal chat.
     * <ul>
     * <li>Skip on empty input.</li>
     * <li>Skip if the only one selected is on-self.</li>
     * <li>Open a one-to-one chat with the only other member, if there is one member or two members and one of them is on-self.</li>
     * <li>Create group chat otherwise.</li>
     * </ul>
     *
     * @param branchs list of user vo
     */
    private void startGroupChat(List<IUserVo> branchs) {
        if (branchs == null || branchs.size() == 0) {
            return;
        }

        //跟自己的单独聊天
        if (branchs.size() == 1) {
            IUserVo userVo = branchs.get(0);
            //跟自己建群
            if (userVo.getUserId() == Long.valueOf(AccountManager.getInstance().getUserId())) {
                return;
            }
            showSendConfirm(userVo.getUid(), 1, userVo.getName());
            return;
        }

        //跟自己的单独聊天
        if (branchs.size() == 2) {
            IUserVo userVo0 = branchs.get(0);
            IUserVo userVo1 = branchs.get(1);
            if (userVo0.getUserId() == Long.valueOf(AccountManager.getInstance().getUserId())) {
                showSendConfirm(userVo1.getUid(), 1, userVo1.getName());
                return;
            } else if (userVo1.getUserId() == Long.valueOf(AccountManager.getInstance().getUserId())) {
                showSendConfirm(userVo0.getUid(), 1, userVo0.getName());
                return;
            }
        }

        // Reached by three or more members, or by two members when neither is the current user.
        // For example, members A, B and the current user pass both size checks and come here. The
        // group is named through default_group with the current user's name, and the returned cid
        // opens the confirm dialog as type 2.
        final String groupName = getString(com.belrebex.ysx.R.string.default_group,
                AccountManager.getInstance().getUserName());
        // Loading is dismissed in both callbacks. On failure, DataCallback2's own handling runs
        // first.
        showDefaultLoading();
        DataManagerHub.getInstance().getImData().createConversation(branchs, groupName, 0, 0L,
                new DataCallback2<String>(SelectPersonNewActivity.this) {
                    @Override
                    public void onDataSuccess(String cid) {
                        dismissLoading();
                        showSendConfirm(cid, 2, groupName);
                    }

                    @Override
                    public void onException(int errorCode, String errorMsg) {
                        super.onException(errorCode, errorMsg);
                        dismissLoading();
                    }
                });
    }

    /**
     * Asks the user to confirm the forward target. An outside share of a type-10 message uses
     * ShareOutsideDialog, whose callback also supplies text to send after the forward. Every other
     * case uses ForwardTargetDialog, with a single avatar for type 1 or a group avatar for type 2.
     */
    private void showSendConfirm(String conversationId, int conversationType, String name) {
        // All forward inputs come from the launching intent: srcGroupId defaults to 0, and a
        // single message, a message list or neither may be present.
        long srcFromId = getIntent().getLongExtra("srcGroupId", 0);
        ForwardMessageVo forwardMessageVo = getIntent().getParcelableExtra("message");
        ArrayList imList = (ArrayList) IntentWrapper.getExtra(getIntent(), "messageList");
        boolean fromOutside = getIntent().getBooleanExtra("fromOutside", false);
        if (forwardMessageVo != null && fromOutside && forwardMessageVo.getType() == 10) {
            ShareOutsideDialog dialog = new ShareOutsideDialog(this, string -> {
                sendForwardToChat(conversationId, name, conversationType, forwardMessageVo, string);
            }, forwardMessageVo);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            ForwardTargetDialog dialog = new ForwardTargetDialog(SelectPersonNewActivity.this, () -> {
                sendMessagesToChat(conversationId, name, conversationType, forwardMessageVo, srcFromId, imList);
            });
            if (conversationType == 1) {
                dialog.showSingleAvatar(conversationId, name);
            } else if (conversationType == 2) {
                // A group target must have a numeric conversation id, or Long.valueOf throws
                // NumberFormatException.
                dialog.showGroupAvatar(Long.valueOf(conversationId), name);
            }

            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Sends the forwarded message and an optional reply to the conversation. When no conversation
     * is cached, it builds a bare ChatConversation from cid, name and type. A success dialog then
     * lets the user go to the main screen or back, and both choices finish with RESULT_OK.
     */
    private void sendForwardToChat(String cid, String name, int conversationType, ForwardMessageVo forwardMessageVo, String string) {
        ChatConversation conversation = DataManagerHub.getInstance().getImData().getConversation(cid);
        if (conversation == null) {
            conversation = new ChatConversation();
            conversation.setCid(cid);
            conversation.setName(name);
            conversation.setConversationType(conversationType);
        }

        conversation.sendForwardMessage(forwardMessageVo, false, false);
        // An empty dialog input sends the forward alone, with no text reply.
        if (!TextUtils.isEmpty(string)) {
            conversation.sendTextWithReply(string, false, null, null, false, false);
        }

        // forwardMessageVo is non-null here, because only the outside-share path that checked it
        // calls this method.
        ShareSuccessDialog dialog = new ShareSuccessDialog(this, new ShareSuccessDialog.ShareSuccessCallback() {
            @Override
            public void onStay() {
                MainActivity.start(SelectPersonNewActivity.this);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onBack() {
                setResult(RESULT_OK);
                finish();
            }
        }, forwardMessageVo.getAssistant().getFrom());
        dialog.show();
    }

    /**
     * Forwards the single message when there is one, otherwise the message list. When neither
     * exists nothing is sent, but the toast still shows and the activity finishes with RESULT_OK.
     */
    private void sendMessagesToChat(String cid, String name, int conversationType, ForwardMessageVo forwardMessageVo, long srcFromId, ArrayList imList) {
        ChatConversation conversation = DataManagerHub.getInstance().getImData().getConversation(cid);
        if (conversation == null) {
            conversation = new ChatConversation();
            conversation.setCid(cid);
            conversation.setName(name);
            conversation.setConversationType(conversationType);
        }

        if (forwardMessageVo != null) {
            conversation.forwardMessage(srcFromId, forwardMessageVo, true);
        } else if (!CollectionUtils.isEmpty(imList)) {
            conversation.forwardMessages(srcFromId, imList);
        }
        ToastUtils.showToast(this, getString(com.belrebex.ysx.R.string.send_success));
        setResult(RESULT_OK);
        finish();
    }

    private void confirmSingleUser(IUserVo user) {
        returnSingleUser(user);
    }

    /**
     * Back unwinds one layer at a time. It first leaves waiting-search mode, then pops to the
     * previous page, and on the first page asks before closing the picker. The header back button
     * routes here too.
     */
    @Override
    public void onBackPressed() {
        if (currentFragment.hasWaitSearch()) {
            currentFragment.setWaitSearch(false);
            // Clearing through setSearchText fires no watcher, so no cancelSearch is issued on
            // this path.
            setSearchText("");
            refreshTitleAndSearch();

        } else {
            if (fragments.size() > 1) {
                popFragment();
            } else {
                com.belrebex.base.core.util.DialogUtils.showTextDialog(this, getString(com.belrebex.ysx.R.string.cancel_select_hint),
                        () -> SelectPersonNewActivity.this.finish());
            }
        }
    }

    /**
     * Maps page types to fragment classes. Types 2 and 6 to 12 share SelectCommonFragment, so the
     * type-12 search pages from showSearchResults use it too. Type 3 uses SelectMyGroupFragment,
     * and any other type gets SelectMainFragment.
     */
    private void showFragment(SelectFragmentVO fragmentVO) {
        SelectBaseFragment fragment;
        int fragmentType = fragmentVO.getFragmentType();
        switch (fragmentType) {
            case 2:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                fragment = SelectCommonFragment.newInstance(fragmentVO, rule, this);
                break;
            case 3:
                fragment = SelectMyGroupFragment.newInstance(fragmentVO, rule, this);
                break;
            default:
                fragment = SelectMainFragment.newInstance(fragmentVO, rule, this);
                break;
        }

        pushFragment(fragment);
    }

    /**
     * Pushes before replacing, so currentFragment and the stack top agree. commitAllowingStateLoss
     * lets the swap go through even after the state has been saved, and the header and bottom bar
     * are then redrawn for the new page.
     */
    private void pushFragment(SelectBaseFragment fragment) {
        fragments.push(fragment);
        currentFragment = fragment;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.select_content_layout, fragment).commitAllowingStateLoss();

        refreshTitleAndSearch();
        refreshBottomBar();
    }

    /**
     * Needs at least two pages, since peek on an emptied stack throws EmptyStackException, and
     * onBackPressed checks for more than one. The earlier page instance is attached again rather
     * than created anew.
     */
    private void popFragment() {
        fragments.pop();
        currentFragment = fragments.peek();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.select_content_layout, currentFragment).commitAllowingStateLoss();
        refreshTitleAndSearch();
        refreshBottomBar();

    }

    /**
     * Redraws the header for the current page. A search page shows the field holding its title as
     * the query, and a waiting page shows the field as it stands. Any other page shows its title,
     * hides the keyboard, and offers the search icon only on department pages.
     */
    private void refreshTitleAndSearch() {
        String title = currentFragment.getTitle();
        if (currentFragment.isSearchType()) {
            titleTv.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            searchFi.setVisibility(View.GONE);
            // The text is reset only when it differs, so typing on a search page keeps the cursor.
            // setSearchText keeps the reset from starting another search, and the cursor then
            // moves to the end of the title.
            if (!searchEt.getText().toString().equals(title)) {
                setSearchText(title);
                if (!TextUtils.isEmpty(title)) {
                    searchEt.setSelection(title.length());
                }
            }

        } else if (currentFragment.hasWaitSearch()) {
            titleTv.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            searchFi.setVisibility(View.GONE);

        } else {
            titleTv.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            if (currentFragment.isDeptType()) {
                searchFi.setVisibility(View.VISIBLE);
            } else {
                searchFi.setVisibility(View.GONE);
            }
            titleTv.setText(title);
            hideKeyboard();
        }
    }

    private void refreshBottomBar() {
        // The bar is shown only for multiple choice, and never on a type-11 page.
        if (!rule.isMultipleChoice() || currentFragment.getFragmentType() == 11) {
            selectBottomLayout.setVisibility(View.GONE);
        } else {
            selectBottomLayout.setVisibility(View.VISIBLE);
            // With all four sets empty, the bar shows a prompt and confirm is disabled. Otherwise
            // the nonzero counts are listed in user, branch, group, tag order. For example, 3
            // users and 2 groups give select_detail followed by 3人,2个群.
            if (rule.getUserSetSize() <= 0 && rule.getBranchSetSize() <= 0 && rule.getGroupSetSize() <= 0 && rule.getTagSetSize() <= 0) {
                chooseTv.setText("请选择");
                confirmBtn.setText(getString(com.belrebex.ysx.R.string.confirm));
                confirmBtn.setEnabled(false);
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(getString(com.belrebex.ysx.R.string.select_detail));
                // divide records whether a count has been written, so a comma only goes between
                // items and never before the first one.
                boolean divide = false;
                if (rule.getUserSetSize() > 0) {
                    sb.append(rule.getUserSetSize());
                    sb.append("人");
                    divide = true;
                }
                if (rule.getBranchSetSize() > 0) {
                    if (divide) {
                        sb.append(",");
                    }
                    sb.append(rule.getBranchSetSize());
                    sb.append("个部门");
                    divide = true;
                }
                if (rule.getGroupSetSize() > 0) {
                    if (divide) {
                        sb.append(",");
                    }
                    sb.append(rule.getGroupSetSize());
                    sb.append("个群");
                    divide = true;
                }
                if (rule.getTagSetSize() > 0) {
                    if (divide) {
                        sb.append(",");
                    }
                    sb.append(rule.getTagSetSize());
                    sb.append("个组");
                }
                chooseTv.setText(sb);
                confirmBtn.setText(getString(com.belrebex.ysx.R.string.confirm));
                confirmBtn.setEnabled(true);
            }
        }
    }

    /**
     * Applies selection changes from a page, and an empty or null list does nothing. Single choice
     * ends at once: with user return on, the first item's user goes through onUserClick, and
     * otherwise the rule records the change and the sets are returned. Multiple choice records the
     * change, refreshes the top page and bottom bar, and on additions has the presenter prefetch
     * group members.
     */
    private void handleSelect(List<SelectVO> selectVOList, boolean isAdd) {
        if (CollectionUtils.isEmpty(selectVOList)) {
            return;
        }
        if (!rule.isMultipleChoice()) {
            if (rule.shouldBackUsers()) {
                UserVo userVO = selectVOList.get(0).getUserVO();
                if (userVO != null) {
                    onUserClick(userVO);
                }
            } else {
                rule.handleSelect(selectVOList, isAdd);
                returnSelectedUsers();
            }
        } else {
            rule.handleSelect(selectVOList, isAdd);
            // The top of the stack is the same page as currentFragment.
            SelectBaseFragment fragment = fragments.peek();
            fragment.refreshData();
            refreshBottomBar();
            if (isAdd) {
                ((SelectPersonPresenter2) getPresenter()).prefetchGroupMembers(selectVOList);
            }
        }

    }

    /**
     * Routes page events by action code. Codes 1 and 3 add or remove one item, and 2 and 4 add or
     * remove a list. Code 5 cancels any search and opens a sub-page, and code 6 searches again
     * with the page title as the query against the given item, with the new-page flag set. Other
     * codes are ignored.
     */
    @Override
    public void onSelectCallback(SelectCallbackVo callbackVo) {
        int actionCode = callbackVo.getActionCode();
        switch (actionCode) {
            case 1:
                List<SelectVO> list = new ArrayList<>();
                list.add(callbackVo.getSelectVO());
                handleSelect(list, true);
                break;
            case 2:
                handleSelect(callbackVo.getSelectVOList(), true);
                break;
            case 3:
                List<SelectVO> single = new ArrayList<>();
                single.add(callbackVo.getSelectVO());
                handleSelect(single, false);
                break;
            case 4:
                handleSelect(callbackVo.getSelectVOList(), false);
                break;
            case 5:
                if (callbackVo.getSelectFragmentVO() != null) {
                    ((SelectPersonPresenter2) presenter).cancelSearch();
                    showFragment(callbackVo.getSelectFragmentVO());
                }
                break;
            case 6:
                ((SelectPersonPresenter2) getPresenter()).search(
                        currentFragment.getTitle(), currentFragment.getFragmentVo(),
                        callbackVo.getSelectVO(), true
                );
                break;
            default:
                break;
        }
    }

    /**
     * Presenter callback. With isNeedCreateFragment true, the current page leaves waiting mode and
     * a type-12 page carrying key, item and list is pushed. Otherwise the results reach the
     * current page only when key still equals the field's text. For example, after typing ab then
     * abc, a late answer for ab is dropped.
     */
    @Override
    public void showSearchResults(String key, SelectVO selectVO, List<SelectVO> list, boolean isNeedCreateFragment) {
        if (isNeedCreateFragment) {
            currentFragment.setWaitSearch(false);
            showFragment(new SelectFragmentVO(12, key, selectVO, list));
        } else {
            if (searchEt.getText().toString().equals(key)) {
                currentFragment.getFragmentVo().setList(list);
                currentFragment.getFragmentVo().setTitle(key);
                currentFragment.onAfterSelect();
            }
        }
    }

    /**
     * 返回成员信息
     */
    private void returnUsers(List<IUserVo> users) {
        // Every item is cast to UserVo, so any other IUserVo throws ClassCastException. userList
        // is added only for a non-empty list, while ret_data holds the list as given, even when it
        // is empty or null.
        Intent intent = new Intent();
        if (users != null && users.size() > 0) {
            ArrayList<UserVo> userList = new ArrayList<>();
            for (IUserVo userVo : users) {
                userList.add((UserVo) userVo);
            }
            IntentWrapper.putExtra(intent, "userList", userList);
        }
        IntentWrapper.putExtra(intent, "ret_data", users);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 返回成员信息
     */
    private void returnSingleUser(IUserVo user) {
        ArrayList<IUserVo> list = new ArrayList<>();
        list.add(user);
        returnUsers(list);
    }


    /**
     * Builds the result straight from the rule's user and branch sets, skipping entries without a
     * user or branch object. userList and ret_data carry the same list.
     */
    private void returnSelectedUsers() {
        Intent intent = new Intent();
        List<UserVo> userList = new ArrayList<>();
        for (SelectVO selectVO : rule.getUserSelectSet()) {
            UserVo userVO = selectVO.getUserVO();
            if (userVO != null) {
                userList.add(userVO);
            }
        }
        List<BranchVo> branchList = new ArrayList<>();
        for (SelectVO selectVO : rule.getBranchSelectSet()) {
            BranchVo branchVO = selectVO.getData(BranchVo.class);
            if (branchVO != null) {
                branchList.add(branchVO);
            }
        }
        IntentWrapper.putExtra(intent, "userList", userList);
        IntentWrapper.putExtra(intent, "branchList", branchList);
        IntentWrapper.putExtra(intent, "ret_data", userList);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 创建聊天或群组
     */
    private void createChatOrGroup(List<IUserVo> users, List<IUserVo> branches) {

        // For one user, type 8 opens a one-to-one chat carrying the mail extra, and type 2 reuses
        // a direct group or creates a type-1 conversation. Type 23 does nothing here. For any
        // other count, type 8 goes to group creation and type 2 creates a type-1 conversation
        // under the default group name.
        if (users.size() == 1) {
            String uid = users.get(0).getUid();
            String name = users.get(0).getName();
            if (rule.getBizType() == 8) {
                ChatDetailActivity.startWithMail(this, uid, name,
                        1, (MailShareVO) getIntent().getParcelableExtra("mail"));
                finish();
            } else if (rule.getBizType() == 2) {
                GroupVo vo = DataManagerHub.getInstance().getContactsCache().findDirectGroup(uid);
                if (vo == null) {
                    createChatWithName(users, name, 1);
                } else {
                    ChatDetailActivity.startChatById(this, String.valueOf(vo.cid), 2);
                    finish();
                }
            }

            return;
        }

        if (rule.getBizType() == 8) {
            String groupName = getString(com.belrebex.ysx.R.string.default_group, AccountManager.getInstance().getUserName());
            createGroup(users, groupName);
        } else if (rule.getBizType() == 2) {
            String groupName = getString(com.belrebex.ysx.R.string.default_group, AccountManager.getInstance().getUserName());
            createChatWithName(users, groupName, 1);
        }

    }

    /**
     * Hands the users, the name and the mail extra to CreateGroupActivity, then closes this picker
     * without waiting for a result.
     */
    private void createGroup(List<IUserVo> users, String groupName) {
        CreateGroupActivity.start(this, toUserVoList(users), groupName,
                (MailShareVO) getIntent().getParcelableExtra("mail"));
        finish();
    }

    /**
     * 创建会话，成功后进入聊天
     */
    private void createChatWithName(final List<IUserVo> imList, String
            name, int conversationType) {
        // Names that AppUtils.isValidName rejects stop here with a toast before anything is sent.
        // Accepted names are trimmed.
        if (!AppUtils.isValidName(name)) {
            ToastUtils.showToast(this, getString(com.belrebex.ysx.R.string.name_error));
            return;
        }
        name = name.trim();
        showDefaultLoading();
        // On success, the new cid opens the chat as type 2 and this picker finishes.
        DataManagerHub.getInstance().getImData().createConversation(imList, name, conversationType, 0L,
                new DataCallback2<String>(SelectPersonNewActivity.this) {
                    @Override
                    public void onDataSuccess(String cid) {
                        dismissLoading();
                        ChatDetailActivity.startChatById(SelectPersonNewActivity.this,
                                cid, 2);
                        SelectPersonNewActivity.this.finish();
                    }

                    @Override
                    public void onException(int errorCode, String errorMsg) {
                        dismissLoading();
                        // Code 631 shows a titled confirm dialog in place of the default handling,
                        // and confirming it opens a chat with another member. Every other code
                        // goes to DataCallback2's default handling.
                        if (errorCode == 631) {
                            DialogUtils.showTitledConfirm(SelectPersonNewActivity.this,
                                    getString(com.belrebex.ysx.R.string.schedule_remind),
                                    getString(com.belrebex.ysx.R.string.version_old),
                                    getString(com.belrebex.ysx.R.string.confirm),
                                    () -> remindOldVersion(imList));
                        } else {
                            super.onException(errorCode, errorMsg);
                        }
                    }

                    // Picks the last member whose uid differs from the current user's id. When
                    // none differs, uid stays empty and no chat opens. The text sent is
                    // version_old_remind, filled with ServerUrls.shareUrl.
                    private void remindOldVersion(List<IUserVo> imList) {
                        String uid = "";
                        String name = "";
                        for (IUserVo userVo : imList) {
                            if (!userVo.getUid().equals(AccountManager.getInstance().getUserId())) {
                                uid = userVo.getUid();
                                name = userVo.getName();
                            }
                        }
                        if (!TextUtils.isEmpty(uid)) {
                            ChatDetailActivity.startWithText(SelectPersonNewActivity.this, uid, name, 1,
                                    getString(com.belrebex.ysx.R.string.version_old_remind, ServerUrls.shareUrl));

                        }
                    }


                });
    }

    /**
     * Adds the selected members to the group whose cid comes from the intent, and that cid must
     * parse as a long. Success finishes the picker. Codes 629 and 630 show a toast and finish as
     * well, and any other error goes to the default handler.
     */
    private void joinGroupByCid(List<IUserVo> imList) {
        if (imList.size() == 0) {
            return;
        }

        String cid = getIntent().getStringExtra("cid");

        if (imList != null && imList.size() != 0) {
            showDefaultLoading();
            DataManagerHub.getInstance().getImData().addGroupMembers(Long.valueOf(cid), imList,
                    new DataCallback2<Void>(SelectPersonNewActivity.this) {
                        @Override
                        public void onDataSuccess(Void result) {
                            dismissLoading();
                            finish();
                        }

                        @Override
                        public void onException(int errorCode, String errorMsg) {
                            dismissLoading();
                            if (errorCode == 629 || errorCode == 630) {
                                ToastUtils.showToast(SelectPersonNewActivity.this, getString(com.belrebex.ysx.R.string.group_join_apply_msg));
                                finish();
                            } else {
                                super.onException(errorCode, errorMsg);
                            }
                        }
                    });
        } else {
            ToastUtils.showToast(this, getString(com.belrebex.ysx.R.string.no_person_select));
        }
    }

    /**
     * Saves the selection as frequent users through RxTransformers.ioToMainCompletable, keeping
     * the subscription in disposables. Completion finishes the picker, and errors become a toast
     * through ErrorMessages.handleFrequentError.
     */
    private void shareToUsers(List<IUserVo> imList) {
        if (imList.size() == 0) {
            return;
        }
        showDefaultLoading();
        disposables.add(DataManagerHub.getInstance().getFrequentUserSource().saveFrequentUsers(imList)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        dismissLoading();
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissLoading();
                        ErrorMessages.handleFrequentError(throwable,
                                (i, s) -> showErrorMessage(i, s));
                    }

                    private void showErrorMessage(Integer errCode, String toast) {
                        showShortToast(toast);
                    }
                }));
    }


    /**
     * Inflates the remind layout with the user's avatar and name, and shows it in a CommonDialog
     * whose confirm action calls sendRemind.
     */
    private void showRemindDialog(IUserVo user) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_meeting_room_remind, null);
        TextView tvDescription = layout.findViewById(R.id.description_tv);
        tvDescription.setText(getString(R.string.remind_dialog_description));

        AvatarImageView avatarIv = layout.findViewById(com.belrebex.ysx.R.id.avatar);
        TextView tvName = layout.findViewById(com.belrebex.ysx.R.id.name);
        avatarIv.setVisibility(View.VISIBLE);
        tvName.setVisibility(View.VISIBLE);
        avatarIv.setOrgUserAvatar(user.getName(), String.valueOf(user.getUid()));
        tvName.setText(user.getName());

        CommonDialog dialog = new CommonDialog(this, () -> sendRemind(user));
        dialog.setTitleAndDesc(getString(R.string.remind_dialog_title), "");
        dialog.setCustomView(layout);
        dialog.show();

    }

    /**
     * Sends a remind for the user in the current org. Success shows a toast, sets RESULT_OK and
     * finishes. Failure leaves the picker open and shows the message from handleMeetingRoomError.
     */
    private void sendRemind(IUserVo user) {
        long orgId = AccountManager.getInstance().getCurrentOrgId();
        DataManagerHub.getInstance().getMeetingRoomData().remindUser(orgId, String.valueOf(user.getUid()))
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        showToast(R.string.remind_dialog_send);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorMessages.handleMeetingRoomError(throwable, (integer, s) -> showErrorMessage(integer, s));
                    }

                    private void showErrorMessage(Integer errCode, String toast) {
                        showShortToast(toast);
                    }
                });

    }
}
