/*
 * Runs the search screen for contacts, group chats, chat messages and related lists. Each edit,
 * once the contacts index flag in SharedPrefs is set, posts a SearchRunnable to the main handler
 * 50 ms later. The runnable picks a search method by searchType, which comes from the launching
 * intent and changes when a tab is selected. Every search method asks the contacts data holder
 * from DataManagerHub and hands the reply to showResults, which drops replies from older searches
 * by comparing the keyword object with activeKeyword. With the box empty, the screen shows the
 * stored history of tapped results and a grid of search finds from the local ad store. Tapping a
 * result opens its detail screen, records user or group history, or reopens this screen with a
 * narrower searchType.
 */
package com.belrebex.qoffice.biz.contacts.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.MBaseActivity;
import com.belrebex.base.core.util.AppLogger;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.dialog.DialogUtils;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.AutoLoadListView;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.eventbus.EventContactsIndexEnd;
import com.belrebex.core.search.IndexManager;
import com.belrebex.core.search.index.SearchExecutor;
import com.belrebex.core.widget.tagview.FlowLayoutIconView;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.advert.data.mapper.CustomizeMapper;
import com.belrebex.qoffice.biz.advert.data.model.Customize;
import com.belrebex.qoffice.biz.contacts.data.ContactSource;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.qoffice.biz.contacts.model.MessageVO;
import com.belrebex.qoffice.biz.contacts.model.SearchHistoryVO;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.orgstruct.OrgStructActivity;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.rolodex.RolodexInfoActivity;
import com.belrebex.uban.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchActivity extends MBaseActivity implements TextWatcher, AdapterView.OnItemClickListener, AutoLoadListView.OnLoadMoreListener {
    @BindView(R.id.clear_btn)
    View clearBtn;
    @BindView(R.id.no_history_tv)
    View noHistoryTv;
    @BindView(com.belrebex.ysx.R.id.img_delete)
    View deleteImg;
    @BindView(com.belrebex.ysx.R.id.et_search)
    EditText editText;
    @BindView(com.belrebex.ysx.R.id.no_result_view)
    View noResultView;
    @BindView(R.id.global_search_listview)
    AutoLoadListView listView;
    @BindView(R.id.sv_search_hint)
    View hintScrollView;
    @BindView(R.id.sv_history_layout)
    View historyView;
    @BindView(R.id.flow_user_history)
    FlowLayoutIconView mContactHistoryFlowLayout;
    @BindView(R.id.flow_app_history)
    FlowLayoutIconView mAppHistoryFlowLayout;
    @BindView(com.belrebex.ysx.R.id.tv_no_result)
    TextView noResultTV;
    @BindView(R.id.no_result_fix)
    View noResultFixText;
    @BindView(R.id.contact_update_layout)
    View mContactView;
    @BindView(R.id.search_find_list)
    RecyclerView searchFindList;
    @BindView(R.id.linear_search_find)
    View searchFindView;

    @BindView(com.belrebex.ysx.R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * Backs the result list; created once in onCreate over the results list and later given new
     * lists through updateData or appendData.
     */
    private SearchResultAdapter searchAdapter;

    private SearchFindAdapter searchFindAdapter;
    /**
     * Items shown in the two-column find grid, refilled by loadSearchFinds; showResults and
     * showHistory show the grid only when this is non-empty.
     */
    private List<Customize.SearchFind> searchFinds;
    /**
     * Selects which search SearchRunnable.run performs and which history is shown. It is set from
     * the intent extra and, when tabs are shown, changed by the tab listener: 0 all, 17 people, 3
     * groups, 16 chat messages.
     */
    private int searchType;

    /**
     * Initial text from the intent; onCreate puts it in the box, which starts a search through
     * afterTextChanged.
     */
    private String searchKey;
    /**
     * Organisation ids passed by startForOrg; null when the screen was opened another way, and
     * forwarded unchanged to the org searches.
     */
    private List<Long> orgIds;
    private Long deptId;
    /**
     * Last SearchRunnable posted to the shared main handler, kept so a newer edit, a tab switch or
     * onDestroy can remove it before it runs.
     */
    private SearchRunnable pendingSearch;
    /**
     * Keyword object of the latest non-load-more search that has run; showResults compares each
     * reply's keyword against it by reference.
     */
    private String activeKeyword;
    /**
     * Cached copy of the indextFinishFlag preference, re-read in onResume, afterTextChanged and
     * refreshVisibility because indexing can finish while this screen is open.
     */
    private boolean indexFinished;
    private boolean noTabLayout;

    /**
     * SharedPrefs keys under which the histories of tapped users and tapped groups are stored as
     * JSON lists.
     */
    private final String userHistoryKey = "search_user_history";
    private final String groupHistoryKey = "search_group_history";

    /**
     * Starts as the adapter's list; it is cleared when the text is cleared or the index is
     * rebuilt.
     */
    private List<SearchResult> results = new ArrayList<>();

    /**
     * Opens the all-types search (type 0) with an empty box, so onCreate shows history and raises
     * the keyboard.
     */
    public static void startAll(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("key", "");
        context.startActivity(intent);
    }

    /**
     * Opens the search with a given type and initial text; a non-empty key starts searching as
     * soon as onCreate puts it in the box.
     */
    public static void start(Context context, int type, String key) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    public static void startWithHint(Context context, int type, String key, String hint) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("key", key);
        intent.putExtra("hint", hint);
        context.startActivity(intent);
    }

    /**
     * 没有tabLayout的搜索
     */
    public static void startWithoutTabLayout(Context context, int type, String key) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("key", key);
        intent.putExtra("noTabLayout", true);
        context.startActivity(intent);
    }

    /**
     * Carries the same extras as startWithoutTabLayout; onItemClick uses it to reopen this screen
     * without tabs for one result kind.
     */
    public static void startWithoutTabLayout2(Context context, int type, String key) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("key", key);
        intent.putExtra("noTabLayout", true);
        context.startActivity(intent);
    }

    /**
     * Used for org-scoped searches. orgIds is put into the intent as Serializable, so it must be a
     * serializable list such as ArrayList; a null deptId is read back as 0 in onCreate.
     */
    public static void startForOrg(Context context, boolean noTabLayout, int type, String key, List<Long> orgIds, Long deptId) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("key", key);
        intent.putExtra("deptId", deptId);
        intent.putExtra("noTabLayout", noTabLayout);
        intent.putExtra("orgIds", (Serializable) orgIds);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.resetBrightness(this);
        super.onCreate(savedInstanceState);
        // Missing extras give type 0, tabs shown and deptId 0; key and orgIds may be null.
        searchType = getIntent().getIntExtra("type", 0);
        noTabLayout = getIntent().getBooleanExtra("noTabLayout", false);
        searchKey = getIntent().getStringExtra("key");
        deptId = getIntent().getLongExtra("deptId", 0l);
        orgIds = (List<Long>) getIntent().getSerializableExtra("orgIds");

        // The adapter is attached before the text is set below, because setting a non-empty key
        // fires afterTextChanged, which clears and updates the adapter.
        searchAdapter = new SearchResultAdapter(this, results);
        listView.setAdapter(searchAdapter);
        listView.setOnItemClickListener(this);
        listView.setLoadMoreListener(this);
        noResultFixText.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        initView();
        deleteImg.setOnClickListener(this);
        editText.addTextChangedListener(this);
        // Enter on key-up with non-empty text runs the search at once; returning false leaves the
        // event unconsumed, so the EditText still receives it.
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP
                    && !editText.getText().toString().equals("")) {
                submitSearch();
            }
            return false;
        });
        // The watcher is already attached, so setting the key here runs afterTextChanged, which
        // posts the first search when the index flag is set.
        if (!TextUtils.isEmpty(searchKey)) {
            editText.setText(searchKey);
            editText.setSelection(searchKey.length());
        }
        // initHistory may already call showHistory through refreshVisibility; the branch below
        // then sets tab visibility and the hint panels.
        initHistory();
        // Without tabs, a preset key hides the hint and history panels right away; with tabs, the
        // listener is attached only after all four tabs are added.
        if (noTabLayout) {
            tabLayout.setVisibility(View.GONE);

            if (editText.getText().length() > 0) {
                hintScrollView.setVisibility(View.GONE);
                historyView.setVisibility(View.GONE);
            } else {
                showHistory();
            }

        } else {
            tabLayout.setVisibility(View.VISIBLE);
            setupTabs();
        }
        // The keyboard is raised only for an empty box, 500 ms later; showKeyboard checks that the
        // activity is still alive because the delay can outlast it.
        if (editText.getText() == null || TextUtils.isEmpty(editText.getText().toString())) {
            ThreadUtils.postDelayed(this::showKeyboard, 500);
        }
        // The find grid is set up last; loadSearchFinds reads the local store directly on this
        // thread and fills it.
        searchFinds = new ArrayList<>();
        searchFindList.setLayoutManager(new GridLayoutManager(this, 2));
        searchFindList.setNestedScrollingEnabled(false);
        searchFindAdapter = new SearchFindAdapter(this, R.layout.search_find_item, searchFinds);
        searchFindList.setAdapter(searchFindAdapter);

        loadSearchFinds();
    }

    /** Enter runs the search for the current text at once, without the typing delay. */
    private void submitSearch() {
        removePendingSearch();
        ThreadUtils.mainHandler.post(pendingSearch = new SearchRunnable(getKeyword(), false));
        hideKeyboard(this, editText);
    }

    /** Takes this screen's queued search, if any, off the shared main handler. */
    private void removePendingSearch() {
        if (pendingSearch != null) {
            ThreadUtils.mainHandler.removeCallbacks(pendingSearch);
        }
    }

    /** Drops the queued search and the remote paging cursor, which still point at the old index. */
    private void clearSearchState() {
        removePendingSearch();
        DataManagerHub.getInstance().getContactsPersonData().release();
    }

    private void showKeyboard() {
        if (!isActivityDestroyed()) {
            cn.dreamtobe.kpswitch.util.KeyboardUtil.showKeyboard(editText);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        indexFinished = SharedPrefs.getInstance().getBooleanOrDefault("indextFinishFlag", false);
        if (indexFinished && editText.getText().length() == 0) {
            showHistory();
        }
    }

    /**
     * Tab positions 0 to 3 map to searchType 0, 17, 3 and 16, and each selection logs its own
     * click event.
     */
    private void setupTabs() {
        tabLayout.addTab(tabLayout.newTab().setText(R.string.search_tab_all));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.search_tab_people));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.search_tab_group));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.search_tab_chat_msg));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {

                    /* 全部 */
                    case 0:
                        searchType = 0;
                        OfficeEvents.onEvent(ClickEvents.searchSwitchtabAllClick);
                        break;

                    /* 人员 */
                    case 1:
                        searchType = 17;
                        OfficeEvents.onEvent(ClickEvents.searchSwitchtabPersonnelClick);
                        break;

                    /* 群聊 */
                    case 2:
                        searchType = 3;
                        OfficeEvents.onEvent(ClickEvents.searchSwitchtabGroupchatClick);
                        break;

                    /* 聊天记录 */
                    case 3:
                        searchType = 16;
                        OfficeEvents.onEvent(ClickEvents.searchSwitchtabChatClick);
                        break;
                }
                if (editText.getText().length() > 0) {
                    searchFindView.setVisibility(View.GONE);
                    hintScrollView.setVisibility(View.GONE);
                    historyView.setVisibility(View.GONE);
                    // Switching tabs changes searchType and then re-runs the current text with the
                    // new type after the same 50 ms delay as typing. An earlier pending search is
                    // removed first, and showResults drops replies from any earlier search.
                    removePendingSearch();
                    ThreadUtils.mainHandler.postDelayed(pendingSearch = new SearchRunnable(getKeyword(), false), 50);
                } else {
                    // With an empty box a tab switch only redraws history, which loadAllHistory
                    // filters by the new searchType.
                    showHistory();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Reads the entries of type 4 from the local ad store, maps them to Customize models and adds
     * each model's find list to searchFinds. The grid section is hidden when nothing is found and
     * refreshed otherwise.
     */
    private void loadSearchFinds() {
        CustomizeMapper mapper = new CustomizeMapper();
        ArrayList<Customize> customizes = mapper.toModels(CoreManager.getInstance().getAdLocalStore().queryByType(4));
        searchFinds.clear();
        if (!CollectionUtils.isEmpty(customizes)) {
            for (Customize customize : customizes) {
                searchFinds.addAll(customize.getSearchFinds());
            }
        }
        if (CollectionUtils.isEmpty(searchFinds)) {
            searchFindView.setVisibility(View.GONE);
        } else {
            searchFindView.setVisibility(View.VISIBLE);
            searchFindAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes this screen's queued SearchRunnable from the shared main handler. The delayed
        // showKeyboard checks isActivityDestroyed itself.
        removePendingSearch();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Three view ids are handled here; super.onClick is still called for every click,
        // including ones not matched below.
        int id = v.getId();
        if (id == R.id.clear_btn) {
            // Clearing history removes both stored lists and redraws, which then shows the
            // empty-history state.
            OfficeEvents.onEvent(ClickEvents.searchClearHistoryClick);
            SharedPrefs.getInstance().remove(userHistoryKey);
            SharedPrefs.getInstance().remove(groupHistoryKey);
            showHistory();
        } else if (id == com.belrebex.ysx.R.id.img_delete) {
            // Emptying the box also runs afterTextChanged, which shows history; the explicit clear
            // below empties the list even when the index flag is not set and the watcher returns
            // early.
            if (!TextUtils.isEmpty(editText.getText())) {
                listView.setVisibility(View.VISIBLE);
                hintScrollView.setVisibility(View.GONE);
                noResultView.setVisibility(View.GONE);
                editText.setText("");
                results.clear();
                searchAdapter.updateData(results, "");
            }
        } else if (id == R.id.no_result_fix) {
            DialogUtils.showTitledConfirm(SearchActivity.this, getString(com.belrebex.ysx.R.string.search_fix_dialog_title),
                    getString(com.belrebex.ysx.R.string.search_fix_text), getString(com.belrebex.ysx.R.string.search_fix_button),
                    new CommonDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            SearchActivity.this.showShortToast("正在重建，请稍后...");
                            // The rebuild runs on the SearchExecutor thread. Only success is
                            // posted back to the main thread; an exception is logged and leaves
                            // the screen as it was.
                            SearchExecutor.getInstance().post(() -> {
                                rebuildIndex();
                            });
                        }

                        private void rebuildIndex() {
                            try {
                                IndexManager.instance.getContactsIndex().rebuildForOrgIds(null);
                                ThreadUtils.post(this::onRebuildSuccess);
                            } catch (Exception e) {
                                AppLogger.logError("sync_contacts", "rebuild exception", e);
                            }
                        }

                        private void onRebuildSuccess() {
                            // The rebuild can finish after this screen is destroyed, in which case
                            // the reset is skipped. Emptying the box fires afterTextChanged, which
                            // shows history; the lines after it hide the hint panel again and show
                            // the emptied list.
                            if (!SearchActivity.this.isActivityDestroyed()) {
                                SearchActivity.this.clearSearchState();
                                ToastUtils.showToast(SearchActivity.this, "重建索引成功，请重新搜索");
                                editText.setText("");
                                results.clear();
                                listView.setVisibility(View.VISIBLE);
                                hintScrollView.setVisibility(View.GONE);
                                noResultView.setVisibility(View.GONE);
                                noResultFixText.setVisibility(View.GONE);
                                searchAdapter.updateData(results, "");
                                SearchActivity.this.hideKeyboard(SearchActivity.this, editText);
                            }
                        }
                    });
        }
        super.onClick(v);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        indexFinished = SharedPrefs.getInstance().getBooleanOrDefault("indextFinishFlag", false);
        if (!indexFinished) return;

        if (s.length() > 0) {
            clearResults();
            hintScrollView.setVisibility(View.GONE);
            historyView.setVisibility(View.GONE);
            noHistoryTv.setVisibility(View.GONE);
            if (indexFinished) {
                mContactView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                hintScrollView.setVisibility(View.GONE);
            }

            removePendingSearch();
            ThreadUtils.mainHandler.postDelayed(pendingSearch = new SearchRunnable(s.toString().toLowerCase(), false), 50);
        } else {

            noResultView.setVisibility(View.GONE);
            noResultFixText.setVisibility(View.GONE);
            showHistory();
            clearResults();
        }
        // Called in both the empty and non-empty branches, so the contacts data holder is released
        // after every edit.
        DataManagerHub.getInstance().getContactsPersonData().release();
    }

    /**
     * The adapter is given an empty keyword in both branches; results starts non-null, so the
     * first branch is the one taken.
     */
    private void clearResults() {
        if (null != results) {
            results.clear();
            searchAdapter.updateData(results, "");
        } else {
            searchAdapter.updateData(results, "");
        }
    }

    /**
     * Every search method below follows one pattern: it asks the contacts data holder from
     * DataManagerHub, and its DataCallback2, built with this activity, passes the reply to
     * showResults together with the keyword object it was given, which keeps the identity check
     * working.
     */
    private void searchAll(String keyword) {
        DataManagerHub.getInstance().getContactsPersonData().searchAll(keyword, new DataCallback2<List<SearchResult>>(this) {
            @Override
            public void onDataSuccess(List<SearchResult> data) {
                showResults(data, keyword);
            }
        });
    }

    private void showResults(List results, String keyword) {
        // Searches finish asynchronously and can come back out of order. A result whose keyword no
        // longer matches the current text is stale and is dropped, so an older, slower search
        // cannot overwrite newer results. This only works because every caller passes the same
        // lowercased form that getKeyword() returns. A reply from a search other than the latest
        // one started (for example from another tab with the same text) is also dropped.
        if (!keyword.equals(getKeyword()) || keyword != activeKeyword) {
            return;
        }

        // The find grid comes back only for type 0, when the search found nothing and there are
        // finds to show.
        if (searchType == 0 && !CollectionUtils.isEmpty(searchFinds) && CollectionUtils.isEmpty(results)) {
            searchFindView.setVisibility(View.VISIBLE);
        } else {
            searchFindView.setVisibility(View.GONE);
        }

        // A null or empty reply hides the list and shows the no-result view; the offer to rebuild
        // the index appears only for types 0, 1 and 17.
        if (results == null || results.size() == 0) {
            listView.setVisibility(View.GONE);
            hintScrollView.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.VISIBLE);
            if (searchType == 0 || searchType == 1 || searchType == 17) {
                noResultFixText.setVisibility(View.VISIBLE);
            } else {
                noResultFixText.setVisibility(View.GONE);
            }
        } else {
            listView.setVisibility(View.VISIBLE);
            hintScrollView.setVisibility(View.GONE);
            mContactView.setVisibility(View.GONE);

            noResultView.setVisibility(View.GONE);
            noResultFixText.setVisibility(View.GONE);
            // Only this branch gives the adapter a non-empty list, and the list scrolls back to
            // the top so the first new match is visible.
            searchAdapter.updateData(results, keyword);
            listView.setSelection(0);
        }
    }

    /**
     * Serves searchType 14, the only type that pages. A first page goes through showResults and
     * its stale check. A load-more page bypasses that check: it stops the loading indicator and is
     * appended as it is, after setting multipleChoice to false on each row when exactly one org id
     * is given.
     */
    private void searchOrgPaged(final List<Long> orgIds, Long deptId, String keyword, boolean isLoadMore) {
        DataManagerHub.getInstance().getContactsPersonData().searchUserIdsRemote(orgIds, deptId, keyword, isLoadMore, new DataCallback2<List<SearchResult>>(this) {
            @Override
            public void onDataSuccess(List<SearchResult> data) {
                if (isLoadMore) {
                    listView.setLoading(false);
                    if (CollectionUtils.isNotEmpty(orgIds) && orgIds.size() == 1) {
                        for (SearchResult searchResult : data) {
                            searchResult.multipleChoice = false;
                        }
                    }
                    searchAdapter.appendData(data);
                } else {
                    showResults(data, keyword);
                }
            }
        });
    }

    /**
     * Used for searchType 17, the people tab; orgIds may be null and deptId 0 when the screen was
     * not opened by startForOrg.
     */
    private void searchOrgMembers(List<Long> orgIds, Long deptId, String keyword) {
        DataManagerHub.getInstance().getContactsPersonData().searchContactsByIds(orgIds, deptId, keyword, new DataCallback2<List<SearchResult>>(this) {
            @Override
            public void onDataSuccess(List<SearchResult> data) {
                showResults(data, keyword);
            }
        });
    }

    private void searchOrgContacts(List<Long> orgIds, Long deptId, String keyword) {
        DataManagerHub.getInstance().getContactsPersonData().searchUserIds(orgIds, deptId, keyword, new DataCallback2<List<SearchResult>>(this) {
            @Override
            public void onDataSuccess(List<SearchResult> data) {
                showResults(data, keyword);
            }
        });
    }

    private void searchMobileContacts(String keyword) {
        DataManagerHub.getInstance().getContactsPersonData().searchMobileData(keyword, new DataCallback2<List<SearchResult>>(this) {
            @Override
            public void onDataSuccess(List<SearchResult> data) {
                showResults(data, keyword);
            }
        });
    }

    //群聊搜索
    private void searchGroups(String keyword) {
        DataManagerHub.getInstance().getContactsPersonData().searchGroups(keyword, noTabLayout || searchType != 3, new DataCallback2<List<SearchResult>>(this) {
            @Override
            public void onDataSuccess(List<SearchResult> data) {
                showResults(data, keyword);
            }
        });
    }

    private void searchExternal(String keyword) {
        DataManagerHub.getInstance().getContactsPersonData().searchPublicServices(keyword, new DataCallback2<List<SearchResult>>(this) {
            @Override
            public void onDataSuccess(List<SearchResult> data) {
                showResults(data, keyword);
            }
        });
    }

    //聊天记录搜索
    private void searchChats(String keyword) {
        // This is reached only with searchType 16, so the second argument equals noTabLayout, as
        // for searchGroups.
        DataManagerHub.getInstance().getContactsPersonData().searchChatsData(keyword, noTabLayout || searchType != 16, new DataCallback2<List<SearchResult>>(this) {
            @Override
            public void onDataSuccess(List<SearchResult> data) {
                showResults(data, keyword);
            }
        });
    }

    private void searchSubOrgs(String keyword) {
        DataManagerHub.getInstance().getContactsPersonData().searchSubOrgData(keyword, new DataCallback2<List<SearchResult>>(this) {
            @Override
            public void onDataSuccess(List<SearchResult> data) {
                showResults(data, keyword);
            }
        });
    }

    private void searchSubGroups(String keyword) {
        DataManagerHub.getInstance().getContactsPersonData().searchSubGroupData(keyword, new DataCallback2<List<SearchResult>>(this) {
            @Override
            public void onDataSuccess(List<SearchResult> data) {
                showResults(data, keyword);
            }
        });
    }

    private void searchSubUsers(String keyword) {
        DataManagerHub.getInstance().getContactsPersonData().searchRolodexResults(keyword, new DataCallback2<List<SearchResult>>(this) {
            @Override
            public void onDataSuccess(List<SearchResult> data) {
                showResults(data, keyword);
            }
        });
    }

    /**
     * Used for searchType 9, which onItemClick opens through startWithoutTabLayout2; that starter
     * passes no orgIds, so the list here is null in that case.
     */
    private void searchDepartments(List<Long> orgIds, String keyword) {
        DataManagerHub.getInstance().getContactsPersonData().searchDepartments(orgIds, keyword, new DataCallback2<List<SearchResult>>(this) {
            @Override
            public void onDataSuccess(List<SearchResult> data) {
                showResults(data, keyword);
            }
        });
    }

    /**
     * Chooses an action from result.type. Tapping a user (1), mobile contact (8) or group (7)
     * records it in history before opening it. Message rows (10 passes chat kind 1 and the name,
     * 11 passes kind 2) open the chat at the message's time when there is a single match,
     * otherwise the message list. The other rows reopen this screen without tabs using the current
     * keyword: 5 to type 14 with orgIds, 16 to 9, 4 to 2, 3 to 3, 2 to 4, 12 to 5, 13 to 6, 14 to
     * 8 and 20 to 16.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object object = searchAdapter.getItem(position);
        if (object == null) {
            return;
        }
        if (object instanceof SearchResult) {
            SearchResult result = (SearchResult) searchAdapter.getItem(position);
            if (result.type == 1) {
                if (result.type == 1) {
                    OfficeEvents.onEvent(ClickEvents.searchResultlistPersonnelOrgCardClick);
                } else {
                    OfficeEvents.onEvent(ClickEvents.searchResultlistPersonnelShareCardClick);
                }
                addUserHistory(result.userVo);
                PersonDetailActivity.start(this, result.userVo.orgId, result.userVo.uid + "", result.userVo.name, result.userVo.mobile, ContactSource.SOURCE_CONTACTS, "");
            } else if (result.type == 15) {
                OrgStructActivity.start(this, result.branchVo.orgId, result.branchVo.departmentId, result.branchVo.name);
                OfficeEvents.onEvent(ClickEvents.searchResultlistDeptCardClick);
            } else if (result.type == 8) {
                addContactHistory(result.contacts);
                PersonDetailActivity.start(this, result.contacts.getName(), "", result.contacts.getPhoneNumber(), ContactSource.SOURCE_MOBILE);
                OfficeEvents.onEvent(ClickEvents.searchResultlistPersonnelPhoneCardClick);
            } else if (result.type == 7) {
                OfficeEvents.onEvent(ClickEvents.searchResultlistGroupCardClick);
                addGroupHistory(result.groupVo);
                ChatDetailActivity.startWithMainOption(this, String.valueOf(result.groupVo.cid), 2, false);
            } else if (result.type == 6) {
                ChatUtils.callPhoneWithText(this, result.serviceVo.phone, result.serviceVo.subService, "");
                OfficeEvents.onEvent(ClickEvents.searchResultlistOthersClick);
            } else if (result.type == 10) {
                OfficeEvents.onEvent(ClickEvents.searchResultlistChatCardClick);
                if (result.messageVo.count == 1) {
                    ChatDetailActivity.startAtTime(this, result.messageVo.cid, result.messageVo.name, 1, result.messageVo.sendTime, false);
                } else {
                    openMessageList(result.messageVo, 1);
                }
            } else if (result.type == 11) {
                OfficeEvents.onEvent(ClickEvents.searchResultlistGroupMsgClick);
                if (result.messageVo.count == 1) {
                    ChatDetailActivity.startAtTime(this, result.messageVo.cid, "", 2, result.messageVo.sendTime, false);
                } else {
                    openMessageList(result.messageVo, 2);
                }
            } else if (result.type == 5) {
                // The current org ids are forwarded so the paged org search stays within them;
                // deptId is sent as 0.
                startForOrg(this, true, 14, getKeyword(), orgIds, 0l);
                OfficeEvents.onEvent(ClickEvents.searchResultlistPersonnelMoreClick);
            } else if (result.type == 16) {
                startWithoutTabLayout2(this, 9, getKeyword());
                OfficeEvents.onEvent(ClickEvents.searchResultlistDeptMoreClick);
            } else if (result.type == 4) {
                startWithoutTabLayout2(this, 2, getKeyword());
                OfficeEvents.onEvent(ClickEvents.searchResultlistPersonnelMoreClick);
            } else if (result.type == 3) {
                startWithoutTabLayout2(this, 3, getKeyword());
                OfficeEvents.onEvent(ClickEvents.searchResultlistGroupMoreClick);
            } else if (result.type == 2) {
                startWithoutTabLayout2(this, 4, getKeyword());
            } else if (result.type == 12) {
                startWithoutTabLayout2(this, 5, getKeyword());
            } else if (result.type == 13) {
                startWithoutTabLayout2(this, 6, getKeyword());
                OfficeEvents.onEvent(ClickEvents.searchResultlistGroupMoreClick);
            } else if (result.type == 14) {
                startWithoutTabLayout2(this, 8, getKeyword());
            } else if (result.type == 9) {
                RolodexInfoActivity.start(this, result.rolodexItem.getInfo());
                OfficeEvents.onEvent(ClickEvents.searchResultlistOthersClick);
            } else if (result.type == 20) {
                startWithoutTabLayout2(this, 16, getKeyword());
                OfficeEvents.onEvent(ClickEvents.searchResultlistChatMoreClick);
            }
        }
    }

    /**
     * Returns the box text in lowercase (default locale), or an empty string for an empty box.
     * showResults compares replies against this, so it must match the form afterTextChanged posts.
     */
    private String getKeyword(){
        if (TextUtils.isEmpty(editText.getText())) {
            return "";
        }
        return editText.getText().toString().toLowerCase();
    }

    /**
     * Turns one grouped message result into a list of SearchGroup rows, one per matching message,
     * and opens MessageListActivity. It reads indexes 0 to count-1 of mids, messages and times, so
     * each of those lists must hold at least count entries. Every row shares the chat's cid and
     * name, and Collections.sort uses SearchGroup's own ordering.
     */
    private void openMessageList(MessageVO messages, int type) {
        List<SearchGroup> result = new ArrayList<>();
        for (int i = 0; i < messages.count; i++) {
            SearchGroup msg = new SearchGroup();
            msg.mid = messages.mids.get(i);
            msg.avatar = messages.cid;
            msg.pinyin = messages.name;
            msg.members = msg.toMembers(messages.members);
            msg.remark = messages.messages.get(i);
            msg.sortTime = messages.times.get(i);
            msg.type = type;
            result.add(msg);
        }
        Collections.sort(result);
        MessageListActivity.open(this, result, messages.name, getKeyword());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Only a focused EditText counts; any other view, or null, returns false. The box's window
     * location is compared with the event's x and y using strict inequalities, so a touch on the
     * exact edge counts as outside. Example: a box at left 10, top 50, 300 wide and 40 high
     * accepts x in (10, 310) and y in (50, 90); a touch at (320, 60) is outside.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Redraws the empty-box state. The find grid needs type 0, some finds and an empty box.
     * History is built for every type but 16 when the box is empty; loadAllHistory adds user
     * entries for 0 and 17 and group entries for 0 and 3, so other types get an empty list. With
     * no entries, the hint panel stays visible without the history section, and the no-history
     * text appears only for type 0. A non-empty box or type 16 hides all three panels.
     */
    private void showHistory() {

        if (searchType == 0 && !CollectionUtils.isEmpty(searchFinds) && editText.getText().length() <= 0) {
            searchFindView.setVisibility(View.VISIBLE);
        } else {
            searchFindView.setVisibility(View.GONE);
        }

        if (searchType != 16 && editText.getText().length() <= 0) {
            // 显示历史记录
            List<SearchHistoryVO> searchHistories = loadAllHistory();
            if (!CollectionUtils.isEmpty(searchHistories)) {
                hintScrollView.setVisibility(View.VISIBLE);
                historyView.setVisibility(View.VISIBLE);
                noHistoryTv.setVisibility(View.GONE);

                mContactHistoryFlowLayout.setVisibility(View.VISIBLE);
                mContactHistoryFlowLayout.setData(searchHistories);
                // A history tap opens the entry by its saveType: 0 opens a person, by phone when
                // one is stored and by uid otherwise; 1 opens the group chat using uid as its id.
                // The listener captures this same list, so positions match what setData drew.
                mContactHistoryFlowLayout.setItemClickListener(position -> {
                    OfficeEvents.onEvent(ClickEvents.searchSearchHistoryClick);
                    SearchHistoryVO vo = searchHistories.get(position);
                    if (vo.getSaveType() == 0) {
                        if (TextUtils.isEmpty(vo.getPhone())) {
                            PersonDetailActivity.start(this, vo.getName(), vo.getUid(), "", ContactSource.SOURCE_NULL);
                        } else {
                            PersonDetailActivity.start(this, vo.getName(), "", vo.getPhone(), ContactSource.SOURCE_MOBILE);
                        }
                    } else if (vo.getSaveType() == 1) {
                        ChatDetailActivity.startWithMainOption(this, String.valueOf(vo.getUid()), 2, false);
                    }
                });

                // Posted to the view so the trimming runs on a later pass of the main loop, after
                // setData; it also cuts the stored histories.
                mContactHistoryFlowLayout.post(this::trimContactHistory);
            } else {
                mContactHistoryFlowLayout.setVisibility(View.GONE);
            }
            mAppHistoryFlowLayout.setVisibility(View.GONE);

            if (CollectionUtils.isEmpty(searchHistories)) {
                hintScrollView.setVisibility(View.VISIBLE);
                historyView.setVisibility(View.GONE);
                if (searchType == 0) {
                    noHistoryTv.setVisibility(View.VISIBLE);
                } else {
                    noHistoryTv.setVisibility(View.GONE);
                }
            }
        } else {
            hintScrollView.setVisibility(View.GONE);
            historyView.setVisibility(View.GONE);
            noHistoryTv.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the flow layout to its first two lines: when it has laid out more than two, every
     * child past those lines is removed. Example: lines of 4, 3 and 3 icons give count 7, so with
     * 10 children indexes 9, 8 and 7 are removed. Then both stored histories are cut to the 20
     * most recently added entries, which keeps the saved lists bounded because addHistory never
     * caps them.
     */
    private void trimContactHistory() {
        if (mContactHistoryFlowLayout != null) {
            List contactLines = mContactHistoryFlowLayout.getLines();
            if (contactLines != null && contactLines.size() > 2) {

                List firstLineIcons = (List) contactLines.get(0);
                List secondLineIcons = (List) contactLines.get(1);

                int count = firstLineIcons.size() + secondLineIcons.size();
                for (int i = mContactHistoryFlowLayout.getChildCount() - 1; i >= count; i--) {
                    mContactHistoryFlowLayout.removeViewAt(i);
                }
            }

        }

        trimUserHistory(20);
        trimGroupHistory(20);
    }

    /**
     * Calls refreshVisibility only when the account has at least one org id; with none, the later
     * steps in onCreate decide the panels.
     */
    private void initHistory() {
        List<Long> ids = AccountManager.getInstance().getOrgIds();
        if (ids != null && ids.size() != 0) {
            refreshVisibility();
        }
    }

    public void addUserHistory(UserVo vo) {
        SearchHistoryVO historyVO = new SearchHistoryVO(vo);
        addHistory(userHistoryKey, historyVO);
    }

    public void addContactHistory(Contacts contacts) {
        SearchHistoryVO searchHistoryVO = new SearchHistoryVO(contacts);
        addHistory(userHistoryKey, searchHistoryVO);
    }

    /**
     * 只保留count条用户搜索历史记录
     */
    private void trimUserHistory(int count) {
        trimHistory(userHistoryKey, count);
    }

    private void addGroupHistory(GroupVo vo) {
        SearchHistoryVO historyVO = new SearchHistoryVO(vo);
        addHistory(groupHistoryKey, historyVO);
    }

    /**
     * 只保留count条群组记录
     */
    private void trimGroupHistory(int count) {
        trimHistory(groupHistoryKey, count);
    }

    /**
     * Loads the stored list for the key (null becomes an empty list), puts the entry at index 0
     * and saves the whole list back. contains and remove go through SearchHistoryVO.equals, so an
     * entry equal to a stored one is moved to the front instead of added twice.
     */
    private void addHistory(String historyKey, SearchHistoryVO searchHistoryVO) {
        List<SearchHistoryVO> list = loadHistory(historyKey);
        if (list == null) {
            list = new ArrayList<>();
        }

        if (!list.contains(searchHistoryVO)) {
            list.add(0, searchHistoryVO);
        } else {
            list.remove(searchHistoryVO);
            list.add(0, searchHistoryVO);
        }

        SharedPrefs.getInstance().putObject(historyKey, list);
    }

    /**
     * Cuts the stored list to its first count entries and saves it; a missing list, or one already
     * within count, is left as it is and not rewritten. Example: 25 entries with count 20 removes
     * indexes 24 down to 20 and keeps the 20 at the front. A negative count skips the removal but
     * still saves the list unchanged.
     */
    private void trimHistory(String key, int count) {
        List<SearchHistoryVO> list = loadHistory(key);
        if (list == null) {
            return;
        }

        if (list.size() <= count) {
            return;
        }

        if (count >= 0 && count < list.size()) {
            for (int i = list.size() - 1; i >= count; i--) {
                list.remove(i);
            }
        }

        SharedPrefs.getInstance().putObject(key, list);
    }

    /**
     * Reads the JSON list stored under the key through Gson, with the TypeToken supplying the
     * element type; callers treat a null result as no history.
     */
    private List<SearchHistoryVO> loadHistory(String key) {
        return (List<SearchHistoryVO>) SharedPrefs.getInstance().getObject(key, new TypeToken<List<SearchHistoryVO>>() {
        }.getType());
    }

    private List<SearchHistoryVO> loadUserHistory() {
        return loadHistory(userHistoryKey);
    }

    private List<SearchHistoryVO> loadGroupHistory() {
        return loadHistory(groupHistoryKey);
    }

    /**
     * Merges the user and group lists allowed for the current searchType and sorts them with the
     * newest saveTime first; for any type other than 0, 3 and 17 it returns an empty list.
     */
    private List<SearchHistoryVO> loadAllHistory() {
        List<SearchHistoryVO> result = new ArrayList<>();

        if (searchType == 0 || searchType == 17) {
            List<SearchHistoryVO> userHistory = loadUserHistory();
            if (!CollectionUtils.isEmpty(userHistory)) {
                result.addAll(userHistory);
            }
        }

        if (searchType == 0 || searchType == 3) {
            List<SearchHistoryVO> groupHistory = loadGroupHistory();
            if (!CollectionUtils.isEmpty(groupHistory)) {
                result.addAll(groupHistory);
            }
        }

        Collections.sort(result, (o1, o2) -> compareBySaveTime(o1, o2));

        return result;
    }

    /**
     * Orders by saveTime, newest first: saveTimes 200 and 100 give -1, so the entry saved at 200
     * comes first. Comparing instead of subtracting means large long values cannot overflow the
     * int result.
     */
    private static int compareBySaveTime(SearchHistoryVO o1, SearchHistoryVO o2) {

        if (o1.getSaveTime() > o2.getSaveTime()) {
            return -1;
        } else if (o1.getSaveTime() < o2.getSaveTime()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onLoadMore() {
        if (searchType == 14) {
            ThreadUtils.mainHandler.postDelayed(pendingSearch = new SearchRunnable(editText.getText().toString().toLowerCase(), true), 50);
        } else {
            if (listView != null) {
                listView.setLoading(false);
            }
        }
    }

    /**
     * Posted to the main handler by edits, Enter, tab switches and load-more. It reads searchType
     * when it runs, not when it is posted, and calls the matching search method; a type with no
     * case (such as 7 or 10) does nothing, so no reply reaches showResults.
     */
    class SearchRunnable implements Runnable {
        private String keyword;
        private boolean isLoadMore;

        public SearchRunnable(String keyword, boolean isLoadMore) {
            // A copy of its own, so showResults can tell this search's replies (by identity) from
            // those of another search with the same text.
            this.keyword = new String(keyword);
            this.isLoadMore = isLoadMore;
        }

        @Override
        public void run() {
            // A load-more leaves activeKeyword alone, so the page already shown still counts as
            // current; a new search replaces it, which makes every earlier reply stale.
            if (!isLoadMore) {
                activeKeyword = keyword;
            }
            switch (searchType) {
                case 0:
                    searchAll(keyword);
                    break;
                case 1:
                    searchOrgContacts(orgIds, deptId, keyword);
                    break;
                case 2:
                    searchMobileContacts(keyword);
                    break;
                case 3:
                    // 群聊搜索
                    searchGroups(keyword);
                    break;
                case 4:
                    searchExternal(keyword);
                    break;
                case 5:
                    searchSubOrgs(keyword);
                    break;
                case 6:
                    searchSubGroups(keyword);
                    break;
                case 8:
                    searchSubUsers(keyword);
                    break;
                case 9:
                    searchDepartments(orgIds, keyword);
                    break;
                case 14:
                    searchOrgPaged(orgIds, deptId, keyword, isLoadMore);
                    break;
                case 16:
                    searchChats(keyword);
                    break;
                case 17:
                    searchOrgMembers(orgIds, deptId, keyword);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receives EventContactsIndexEnd on the main thread, so the screen leaves the index-update
     * view once indexing ends.
     */
    public void onEventMainThread(EventContactsIndexEnd event) {
        refreshVisibility();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Switches between two states by the index flag. While indexing is unfinished, the update view
     * is shown and the list and history panels are hidden; once it is done, history is redrawn,
     * the update view is hidden and the list is shown. The hint panel is hidden after showHistory
     * runs, so the setting showHistory gave it does not last.
     */
    private void refreshVisibility() {
        indexFinished = SharedPrefs.getInstance().getBooleanOrDefault("indextFinishFlag", false);
        if (!indexFinished) {
            historyView.setVisibility(View.GONE);
            noHistoryTv.setVisibility(View.GONE);
            hintScrollView.setVisibility(View.GONE);
            mContactView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            showHistory();
            mContactView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            hintScrollView.setVisibility(View.GONE);
        }
    }
}
