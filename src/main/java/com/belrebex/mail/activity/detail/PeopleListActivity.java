/*
 * Shows the people involved in a mail and lets the user search them, open a person's detail page,
 * start a new mail to one of them, or hand the group to MailUtils.shareMail or MailActions.goYban.
 * start() passes the account, list and subject in the Intent and the share object through a static
 * field. onCreate reads these and binds the views. When the list is non-empty, it also builds the
 * adapter and looks up each address's in-app user on a background task. The lookup writes its
 * results into the same peopleList that the adapter and the search filter read, so later searches
 * and clicks see the matched users.
 */
package com.belrebex.mail.activity.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.model.MailShareVO;
import com.belrebex.base.core.util.UserSession;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.concurrent.thread.AsyncTaskCallback;
import com.belrebex.mail.Account;
import com.belrebex.mail.R2;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.detail.adapter.PeopleListAdapter;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.util.MailUtils;
import com.belrebex.mail.vo.PeopleListVo;
import com.sankuai.waimai.router.Router;
import com.belrebex.router.api.MailActions;
import com.belrebex.router.api.MailUserService;
import com.belrebex.router.model.IUserVo;
import com.belrebex.uban.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeopleListActivity extends MailBaseActivity implements PeopleListAdapter.PeopleListItemListener {


    /**
     * Static so start() can hand the share object over without putting it in the Intent. Each
     * screen keeps its own in mailShareVO; onDestroy clears the static when the screen closes for
     * good and it still holds that screen's object.
     */
    public static MailShareVO shareVO;
    /**
     * This screen's own share object, copied from the static in readIntentExtras and compared
     * against it in onDestroy.
     */
    private MailShareVO mailShareVO;
    /**
     * Filled from the Intent; the adapter holds this same list, and the background lookup sets
     * user objects on its entries.
     */
    private List<PeopleListVo> peopleList;
    private Account account;
    private String subject;
    private ListView peopleListView;
    private EditText searchEditText;
    private ImageView deleteImage;
    private ListView searchListView;
    /**
     * Reused for every search: cleared, refilled, then handed to the adapter.
     */
    private List<PeopleListVo> searchResults = new ArrayList<>();

    @BindView(R.id.title_more)
    View titleMore;
    @BindView(R.id.title_chat)
    View titleChat;

    private PeopleListAdapter adapter;

    /**
     * Session user's id, used as the key removed from the recipient map when getRecipients is
     * asked to leave the user out.
     */
    private long currentUid;
    private IUserVo currentUser;
    /**
     * Filled on the background task with each address that matched a user; onDataReceived only
     * checks whether it is non-empty.
     */
    private Map<String, IUserVo> userMapByEmail = new HashMap<>();


    /**
     * The share object goes into the static before startActivity so it is in place when the new
     * screen's readIntentExtras copies it. A later call replaces the object held for any screen
     * not yet created.
     */
    public static void start(Activity act, Account account, List<PeopleListVo> peopleList, List<PeopleListVo> toEmail, String subject, MailShareVO mailShareVO) {
        Intent intent = new Intent(act, PeopleListActivity.class);
        intent.putExtra("Account", account);
        intent.putExtra("data", (Serializable) peopleList);
        intent.putExtra("fromPerson", (Serializable) toEmail);
        intent.putExtra("subject", subject);
        shareVO = mailShareVO;
        act.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MailManager.getInstance().updateLastCheckTime();
        setContentView(com.belrebex.mail.R.layout.activity_people_list);
        loadCurrentUser();
        // Binding must follow setContentView because it finds titleMore and titleChat in the
        // inflated layout. readIntentExtras must run before setupAdapter, which reads peopleList
        // and account. initViews must also come first, because setupAdapter attaches the adapter
        // to peopleListView.
        ButterKnife.bind(this);
        initBack();
        readIntentExtras();
        initViews();
        setupAdapter();
    }

    private void loadCurrentUser() {
        currentUid = Long.valueOf(UserSession.getInstance().getUserId());
        currentUser = Router.getService(MailUserService.class, "app").getUserByUid(currentUid);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        account = (Account) intent.getSerializableExtra("Account");
        peopleList = (List<PeopleListVo>) intent.getSerializableExtra("data");
        subject = intent.getStringExtra("subject");
        mailShareVO = shareVO;
    }

    private List<IUserVo> getRecipients(boolean needSelf) {
        List<IUserVo> userVoList = new ArrayList<>();
        Map<Long, IUserVo> userVoMap = buildUserMap();
        // With needSelf false the session user is dropped; for example, a map holding ids 5 and
        // currentUid becomes just 5.
        if (!needSelf) {
            userVoMap.remove(currentUid);
        }
        userVoList.addAll(userVoMap.values());
        return userVoList;
    }


    /**
     * Keys the matched users by user id and skips entries with no user, so entries that resolve to
     * the same user collapse into one. For example, three entries where two share user id 7 and
     * one has no match give a map of size one.
     */
    private Map<Long, IUserVo> buildUserMap() {
        Map<Long, IUserVo> userVoMap = new HashMap<>();
        for (int i = 0; i < peopleList.size(); i++) {
            if (peopleList.get(i).getUserVo() == null) {
                continue;
            }
            userVoMap.put(peopleList.get(i).getUserVo().getUserId(), peopleList.get(i).getUserVo());
        }
        return userVoMap;
    }


    @OnClick(R2.id.title_chat)
    void goChat() {
        OfficeEvents.onEvent(ClickEvents.emailChatbuttonClick);
        List<IUserVo> userVoList = new ArrayList<>();
        // Builds the same list getRecipients(true) would, with the session user included.
        userVoList.addAll(buildUserMap().values());
        MailUtils.shareMail(this, userVoList, currentUser, subject, true, mailShareVO);
    }


    @OnClick(R2.id.title_more)
    void goYban() {
        OfficeEvents.onEvent(ClickEvents.emailUbanbuttonClick);
        List<IUserVo> userVoList = getRecipients(true);
        Router.getService(MailActions.class, "app").goYban(this, userVoList, currentUser, subject, "", "", "", true);
    }


    private void initViews() {
        peopleListView = (ListView) findViewById(com.belrebex.mail.R.id.lv_people_list);
        searchEditText = (EditText) findViewById(com.belrebex.mail.R.id.et_search);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text restores the full list and passes an empty key to the adapter.
                if (TextUtils.isEmpty(s)) {
                    searchResults.clear();
                    searchResults.addAll(peopleList);
                    adapter.setFilterData(searchResults, "");
                } else {
                    filterPeople(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        deleteImage = (ImageView) findViewById(com.belrebex.mail.R.id.img_delete);
        searchListView = (ListView) findViewById(com.belrebex.mail.R.id.search_listview);


        deleteImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Clearing the text fires onTextChanged with empty text, which restores the full
                // list before the list views are switched.
                searchEditText.setText("");
                peopleListView.setVisibility(View.VISIBLE);
                searchListView.setVisibility(View.GONE);
            }
        });
    }

    private void filterPeople(String filterKey) {
        searchResults.clear();
        for (PeopleListVo people : peopleList) {
            // Only entries with an empty title are searched. The match uses String.contains, so it
            // is case-sensitive: the key "li" matches the name "Alice" but not "Lisa".
            if (TextUtils.isEmpty(people.getTitle())) {
                IUserVo user = people.getUserVo();
                String email = people.getEmail();
                String name = people.getName();
                if (email.contains(filterKey) || name.contains(filterKey) || (user != null && user.getName().contains(filterKey))) {
                    searchResults.add(people);
                }
            }
        }
        adapter.setFilterData(searchResults, filterKey);
    }


    private void setupAdapter() {
        // With no people, no adapter is created and no lookup starts.
        if (peopleList.size() == 0) {
            return;
        }
        adapter = new PeopleListAdapter(this, account.getEmail(), this, peopleList);
        peopleListView.setAdapter(adapter);
        queryUsersByMail();
    }

    private void queryUsersByMail() {
        startTask("queryPeople", new AsyncTaskCallback<Object>() {

            @Override
            public Object doBackground() throws Exception {
                // Runs off the main thread. Each untitled entry's address is looked up one at a
                // time, and a match is stored both on the entry itself and in userMapByEmail.
                if (peopleList.size() > 0) {
                    for (int i = 0; i < peopleList.size(); i++) {
                        if (TextUtils.isEmpty(peopleList.get(i).getTitle())) {
                            IUserVo userVo =  Router.getService(MailUserService.class, "app").getUserByMail(peopleList.get(i).getEmail());
                            if (userVo != null) {
                                peopleList.get(i).setUserVo(userVo);
                                userMapByEmail.put(peopleList.get(i).getEmail(), userVo);
                            }
                        }
                    }
                }

                return super.doBackground();
            }



            @Override
            public void onDataReceived(Object o) {
                // The adapter is refreshed only if at least one address matched; otherwise the
                // list shown at creation stays as it was.
                if (userMapByEmail.size() > 0) {
                    adapter.setData(peopleList);
                }
            }
        });
    }

    @Override
    public void onPersonClicked(PeopleListVo people) {

        // A matched user opens the detail page by name and uid; an unmatched entry falls back to
        // the overload taking the raw address and display name.
        if (people.getUserVo() != null) {
            Router.getService(MailUserService.class, "app").startPersonDetailActivityForMail(this, people.getUserVo().getName(), people.getUserVo().getUid(), "");
        } else {
            Router.getService(MailUserService.class, "app").startPersonDetailActivityForMail(this, people.getEmail(), people.getName());
        }

    }

    @Override
    public void onWriteMailClicked(PeopleListVo people) {
        // The matched user's name wins over the name from the mail, but the address always comes
        // from the entry.
        String name = people.getUserVo() == null ? people.getName() : people.getUserVo().getName();
        MailWriteActivity.launchComposeToAddress(this, name, people.getEmail());
    }

    @Override
    protected void onDestroy() {
        // Releases the static share object when this screen closes, but not when it is only
        // recreated, nor when start() has since handed a newer screen its own object.
        if (!isChangingConfigurations() && shareVO == mailShareVO) {
            shareVO = null;
        }
        super.onDestroy();
    }
}
