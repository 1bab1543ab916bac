/*
 * Lets the user pick departments of one organisation and returns them as "userList" when
 * confirmed. The user browses a stack of SelectDepartmentFragment pages, starting at the root and
 * drilling into sub-departments, plus one reusable search page. The picks live in
 * selectedBranches, which is handed to the page fragments, the horizontal strip adapter and the
 * search fragment. EventSelectBranch events from the EventBus drive drilling in, adding and
 * removing, and each change goes through refreshSelection to update the confirm button, the strip
 * and the current fragment's refresh callback. Back closes search first, then pops the fragment
 * stack, then asks before discarding a non-empty selection.
 */
package com.belrebex.qoffice.biz.contacts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.ComponentManager;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.component.widget.recyclerview.RecyclerItemClickListener;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.eventbus.EventSelectBranch;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.adapter.SelectedBranchAdapter;
import com.belrebex.qoffice.biz.contacts.fragment.SearchDepartmentFragment;
import com.belrebex.qoffice.biz.contacts.fragment.SelectDepartmentFragment;
import com.belrebex.qoffice.biz.contacts.search.SearchResult;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.router.model.IBranchVo;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 选择部门
 */
public class SelectDepartActivity extends SwipeBackActivity {
    /**
     * Read from "count", defaulting to 0. A value of 1 means single mode, above 1 caps how many
     * can be picked, and 0 or less puts no cap on the count, because every limit check requires
     * maxCount > 1.
     */
    private int maxCount;
    /**
     * 0 for multi-select, 1 for single-select; set in onCreate from maxCount and passed to every
     * page and the search fragment.
     */
    private int selectMode;
    private int bizType;
    /**
     * When non-empty, only the root page receives these ids, and the search button is hidden.
     */
    private ArrayList<Long> departmentIds;
    private boolean selectedAll;
    /**
     * Read with a default of true, and none of the starters here put this extra.
     */
    private boolean haveRootDept;
    private FragmentManager fragmentManager;
    /**
     * The page being shown; it is never on fragmentStack, which holds only the pages to return to.
     */
    private Fragment currentFragment;
    private SearchDepartmentFragment searchFragment;
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.btn_confirm)
    CustomizedButton mConfirmBtn;
    @BindView(R.id.et_search_layout)
    View mSearchLayout;
    @BindView(com.belrebex.ysx.R.id.et_search)
    EditText mSearchTextView;
    @BindView(com.belrebex.ysx.R.id.img_delete)
    ImageView mSearchCloseView;
    @BindView(R.id.search)
    View mSearchView;
    @BindView(com.belrebex.base.R.id.recycler_view)
    RecyclerView mSelectRecyclerView;

    /**
     * The most recently scheduled search; a result whose task no longer matches this field is
     * dropped.
     */
    private SearchTask searchTask;
    private long orgId;
    private ArrayList<IBranchVo> selectedBranches = new ArrayList<>();
    private SelectedBranchAdapter branchAdapter;
    /**
     * Set to the latest shown fragment that implements PersonSelectCallback, and kept when a
     * fragment that does not implement it is shown.
     */
    private SelectPersonActivity.PersonSelectCallback parentCallback;
    private Stack<Fragment> fragmentStack = new Stack<>();

    /**
     * Every starter sets orgId and count and returns the result under requestCode; the variants
     * differ only in whether department ids, selectedAll or a preselected branch list are added.
     */
    public static void startWithIds(Activity activity,long orgId, ArrayList<Long> departmentIds, boolean selectedAll, int count, int requestCode) {
        Intent intent = new Intent(activity, SelectDepartActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("departments", departmentIds);
        intent.putExtra("count", count);
        intent.putExtra("selectedAll", selectedAll);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWithIdsAndBranches(Activity activity, long orgId, ArrayList<Long> departmentIds, ArrayList<IBranchVo> branches, int count, int requestCode) {
        Intent intent = new Intent(activity, SelectDepartActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("departments", departmentIds);
        intent.putExtra("count", count);
        IntentWrapper.putExtra(intent,"selectedList", branches);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWithBranches(Activity activity, long orgId, ArrayList<IBranchVo> branches, int count, int requestCode) {
        Intent intent = new Intent(activity, SelectDepartActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("count", count);
        IntentWrapper.putExtra(intent,"selectedList", branches);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity activity, long orgId, int count, int requestCode) {
        Intent intent = new Intent(activity, SelectDepartActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("count", count);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        orgId = getIntent().getLongExtra("orgId", 0);

        maxCount = getIntent().getIntExtra("count", 0);
        selectedAll = getIntent().getBooleanExtra("selectedAll", false);
        haveRootDept = getIntent().getBooleanExtra("haveRootDept", true);
        departmentIds = (ArrayList<Long>) getIntent().getSerializableExtra("departments");
        // A caller that limits the choice to given department ids gets no search entry point.
        if (CollectionUtils.isNotEmpty(departmentIds)) {
            mSearchView.setVisibility(View.GONE);
        } else {
            mSearchView.setVisibility(View.VISIBLE);
        }

        bizType = getIntent().getIntExtra("bizType", 0);
        // Example: count 1 gives selectMode 1, while count 0 or 5 gives 0; the mode is fixed for
        // the whole session.
        selectMode = 0;
        if (maxCount == 1) {
            selectMode = 1;
        }

        // Preselected branches come through IntentWrapper under "selectedList", matching the
        // starters that pass branches.
        List<IBranchVo> selected = (List<IBranchVo>) IntentWrapper.getExtra(getIntent(),"selectedList");
        if (selected != null && selected.size() > 0) {
            selectedBranches.addAll(selected);
        }

        // Registered here and unregistered in onDestroy; onEvent below receives EventSelectBranch
        // posts while the activity lives.
        EventBus.getDefault().register(this);

        setupViews();
        updateConfirmButton();

        fragmentManager = getSupportFragmentManager();
        // The root page opens department 0 of the organisation and is the only page given
        // departmentIds and selectedAll.
        SelectDepartmentFragment f = SelectDepartmentFragment.newInstance(orgId, 0, selectMode, bizType);
        f.setData(selectedBranches, departmentIds, selectedAll, haveRootDept);
        pushFragment(f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles three kinds of event: drilling into a branch, adding or removing a batch, and
     * toggling one branch. In single mode a pick replaces the selection and confirms at once.
     */
    public void onEvent(EventSelectBranch event) {
        if (event.isNext) {
            // A department that is already selected is not opened as a sub-page.
            if (!ChatUtils.containsBranch(selectedBranches, event.branchVo)) {
                SelectDepartmentFragment f = SelectDepartmentFragment.newInstance(event.branchVo.getOrgId(), event.branchVo.getDepartmentId(), selectMode, bizType);
                // Sub-pages get no department-id limit and selectedAll false; only the selection
                // and haveRootDept carry down.
                f.setData(selectedBranches, null, false, haveRootDept);
                pushFragment(f);
            }
        } else {
            // Hitting the cap mid-batch keeps the items already added and stops there. With
            // maxCount 5, three selected and a batch of four new ones, two are added and the third
            // triggers the toast and return. Items already selected are skipped without counting.
            if (event.departmentList != null) { //批量选择或取消
                for (IBranchVo item : event.departmentList) {
                    if (event.isAdd) {
                        if (!ChatUtils.containsBranch(selectedBranches, item)) {
                            //如果有上限做下判断
                            if (maxCount > 1 && selectedBranches.size() >= maxCount) {
                                ToastUtils.showToast(this, getString(com.belrebex.ysx.R.string.exceed_max_department_select, maxCount));
                                refreshSelection(true);
                                return;
                            }

                            selectedBranches.add(item);
                        }
                    } else {
                        if (ChatUtils.containsBranch(selectedBranches, item)) {
                            removeBranch(item);
                        }
                    }
                }
            } else if (event.branchVo != null) {
                if (maxCount == 1) {
                    // Single mode replaces any earlier selection, so only the pick is returned.
                    selectedBranches.clear();
                    selectedBranches.add(event.branchVo);
                    confirm();
                    return;
                } else {
                    // Outside single mode a tap toggles the branch: it is removed if present,
                    // otherwise added subject to the cap.
                    if (ChatUtils.containsBranch(selectedBranches, event.branchVo)) {
                        removeBranch(event.branchVo);
                    } else {
                        if (maxCount > 1 && selectedBranches.size() >= maxCount) {
                            ToastUtils.showToast(this, getString(com.belrebex.ysx.R.string.exceed_max_department_select, maxCount));
                            refreshSelection(true);
                            return;
                        }
                        selectedBranches.add(event.branchVo);
                    }
                }
            }

            // The cap paths above call refreshSelection themselves before returning, so it runs
            // once on every path that changes nothing else.
            refreshSelection(true);
        }
    }

    /**
     * Matches on department id alone and removes only the first match; the break right after the
     * removal stops the loop before it iterates the list it just changed.
     */
    private void removeBranch(IBranchVo branchVo) {
        if (selectedBranches.size() > 0) {
            for (IBranchVo b : selectedBranches) {
                if (branchVo.getDepartmentId() == b.getDepartmentId()) {
                    selectedBranches.remove(b);
                    break;
                }
            }
        }
    }

    private void setupViews() {
        // The title keeps its layout text when the organisation has no name.
        String orgName = AccountManager.getInstance().getOrgName(orgId);
        if(!TextUtils.isEmpty(orgName)){
            mTitleView.setText(orgName);
        }
        mSearchTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounces typing: each change cancels the pending search and posts a new one 50
                // ms later. Typing "abc" quickly therefore runs a single search for "abc".
                // Clearing the text cancels any pending search and resets the results.
                if (s.length() > 0) {
                    if (searchTask != null) {
                        ComponentManager.getInstance().getHandler().removeCallbacks(searchTask);
                    }
                    // The new task is stored in searchTask as it is posted, which is what
                    // onSearchResult compares against to detect stale replies.
                    ComponentManager.getInstance().getHandler().postDelayed(searchTask = new SearchTask(s.toString()), 50);

                    mSearchCloseView.setVisibility(View.VISIBLE);
                } else {
                    if (searchTask != null) {
                        ComponentManager.getInstance().getHandler().removeCallbacks(searchTask);
                        searchTask = null;
                    }
                    mSearchCloseView.setVisibility(View.GONE);
                    resetSearchResult();
                }
            }
        });
        mSearchTextView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false lets the EditText still handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    // Enter hides the keyboard only when some text is typed.
                    String res = mSearchTextView.getText().toString();
                    if (!res.equals(""))
                        hideKeyboard();
                }
                return false;
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mSelectRecyclerView, RecyclerView.HORIZONTAL, false);
        layoutManager.setScrollMode(2);
        mSelectRecyclerView.setLayoutManager(layoutManager);
        branchAdapter = new SelectedBranchAdapter(this, selectedBranches);
        mSelectRecyclerView.setAdapter(branchAdapter);

        // Tapping a chip in the strip removes that branch; refreshSelection(false) keeps the strip
        // from jumping to its end.
        mSelectRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position >= 0 && position < selectedBranches.size()) {
                    selectedBranches.remove(position);
                    refreshSelection(false);
                }
            }
        }));

        // Preselected branches make the strip scroll to the last chip and refresh the button and
        // parent at startup.
        if(selectedBranches.size()>0){
            refreshSelection(true);
        }
    }

    /**
     * Updates the confirm button, redraws the strip and optionally scrolls it to the newest chip,
     * then lets the current fragment refresh its checkmarks through notifyParent.
     */
    private void refreshSelection(boolean needScroll) {
        updateConfirmButton();
        branchAdapter.notifyDataSetChanged();

        if (needScroll) {
            mSelectRecyclerView.scrollToPosition(selectedBranches.size() - 1);
        }

        notifyParent();
    }

    private void notifyParent() {
        if (parentCallback != null) {
            parentCallback.refresh();
        }
    }

    /**
     * Multi-select with a cap shows a count, for example max 5 with 2 picked formats "selected"
     * with 2 and 5. With nothing picked or no cap it shows plain confirm text. Single mode hides
     * the button, since a pick confirms immediately.
     */
    private void updateConfirmButton() {
        if (selectMode == 0) {
            if (maxCount > 1) {
                if (selectedBranches.size() > 0) {
                    mConfirmBtn.setText(getString(com.belrebex.ysx.R.string.selected, selectedBranches.size(), maxCount));
                } else {
                    mConfirmBtn.setText(getString(com.belrebex.ysx.R.string.confirm));
                }
            } else {
                mConfirmBtn.setText(getString(com.belrebex.ysx.R.string.confirm));
            }
        } else {
            mConfirmBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the shared handler after the debounce delay and searches departments in this
     * organisation only.
     */
    class SearchTask implements Runnable {
        private String keyword;

        public SearchTask(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void run() {
            List<Long> orgIds = new ArrayList<>();
            orgIds.add(orgId);
            DataManagerHub.getInstance().getContactsPersonData().searchDepartments(orgIds, keyword, new DataCallback2(SelectDepartActivity.this) {
                @Override
                protected void onDataSuccess(Object o) {
                    onSearchResult((List<SearchResult>) o);
                }

                protected void onSearchResult(List<SearchResult> result) {
                    // A newer keystroke or a cleared box has replaced searchTask, so a late reply
                    // for an old keyword is dropped instead of overwriting newer results.
                    if (searchTask != SearchTask.this) {
                        return;
                    }
                    List<IBranchVo> branches = new ArrayList<>();
                    if (result != null) {
                        for (SearchResult searchResult : result) {
                            // Search results without a branchVo are skipped.
                            if (searchResult.branchVo != null) {
                                branches.add(searchResult.branchVo);
                            }
                        }
                    }

                    showSearchResults(branches, keyword);
                }
            });
        }
    }

    @OnClick(R.id.btn_back)
    void onBack() {
        onBackPressed();
    }

    /**
     * Swaps the title for the search box and opens the search page empty through
     * resetSearchResult, which pushes it onto the page stack.
     */
    @OnClick(R.id.search)
    void onSearch() {
        mTitleView.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.VISIBLE);
        mSearchView.setVisibility(View.GONE);

        AppUtils.showKeyboard(this, mSearchTextView);

        resetSearchResult();
    }

    @OnClick(R.id.img_delete)
    void onClearText() {
        mSearchTextView.setText("");
    }

    /**
     * Also called directly from onEvent in single mode. The selection is returned under the key
     * "userList" through IntentWrapper, so callers must read that key.
     */
    @OnClick(R.id.btn_confirm)
    void confirm() {
        Intent intent = new Intent();
        IntentWrapper.putExtra(intent,"userList", selectedBranches);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A null result list with an empty keyword makes the search page show its empty state.
     */
    private void resetSearchResult() {
        showSearchResults(null, "");
    }

    @Override
    public void onBackPressed() {
        // When search is open, back first closes the search UI. Clearing the text also resets the
        // search results through the text watcher. If the page shown is not the search page, back
        // stops there; otherwise it goes on to pop the page under it.
        if (mSearchLayout.getVisibility() == View.VISIBLE) {
            mTitleView.setVisibility(View.VISIBLE);
            mSearchLayout.setVisibility(View.GONE);
            mSearchTextView.setText("");
            mSearchView.setVisibility(View.VISIBLE);

            hideKeyboard();

            if (currentFragment != searchFragment) {
                return;
            }
        }

        // The stack acts as this activity's own back history; exiting happens only once every
        // pushed page has been popped.
        if (fragmentStack.size() > 0) {
            replaceFragment(fragmentStack.pop());
        } else {
            exitWithConfirm();
        }
    }

    /**
     * A non-empty selection needs confirmation before leaving. Either way finish runs without
     * setResult, so the caller gets no "userList".
     */
    private void exitWithConfirm() {
        if (selectedBranches.size() > 0) {
            CommonDialog dialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    finish();
                }
            });
            dialog.setDialogTitle(getString(com.belrebex.ysx.R.string.cancel_select_hint));
            dialog.show();

        } else {
            finish();
        }
    }

    /**
     * The current page goes onto the stack before being replaced, so back can restore it; the
     * first push has nothing to save.
     */
    private void pushFragment(Fragment f) {
        if (currentFragment != null) {
            fragmentStack.add(currentFragment);
        }

        replaceFragment(f);
    }

    /**
     * Also called when popping, so currentFragment and parentCallback always follow the page
     * shown. commitAllowingStateLoss keeps a commit after the state is saved from throwing, and
     * the transaction is not added to the fragment manager's back stack.
     */
    private void replaceFragment(Fragment f) {
        currentFragment = f;
        if (f instanceof SelectPersonActivity.PersonSelectCallback) {
            parentCallback = (SelectPersonActivity.PersonSelectCallback) f;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.select_peopel_content, f);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Creates the search page once and refreshes its data on each call. If it is showing, it only
     * refreshes. If the user drilled from search into a department, the search page sits on top of
     * the stack: with stack [root, child, search], typing pops it back into view, leaving [root,
     * child], instead of pushing a second copy.
     */
    private void showSearchResults(List<IBranchVo> branches, String keyword) {
        if (searchFragment == null) {
            searchFragment = SearchDepartmentFragment.newInstance();
        }
        searchFragment.setData(selectedBranches, branches, keyword, selectMode);

        if (currentFragment == searchFragment) {
            searchFragment.refreshEmptyState();
        } else {
            if (fragmentStack.size() > 1 && searchFragment == fragmentStack.peek()) {
                replaceFragment(fragmentStack.pop());
            } else {
                pushFragment(searchFragment);
            }
        }
    }

    /**
     * The layout is supplied through this override; onCreate itself never calls setContentView.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_select_people;
    }
}
