/*
 * Lets the user pick several users and branches of one organization, browsing or searching, and
 * returns them as result lists on confirm. Fragments are swapped in one container, and a stack
 * holds the ones they replaced so back can restore them. Two maps hold the selections: they are
 * given to the first browsing fragment, and confirm and the exit prompt read them. Typing in the
 * search box posts delayed search tasks to a shared handler and shows a reusable search fragment.
 */
package com.belrebex.qoffice.biz.contacts;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.ComponentManager;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.fragment.SearchMultiFragment;
import com.belrebex.qoffice.biz.contacts.fragment.SelectMultiFragment;
import com.belrebex.qoffice.biz.contacts.search.SearchResult;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.router.model.IBranchVo;
import com.belrebex.router.model.IUserVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class SelectMultiActivity extends SwipeBackActivity {

    @BindView(R.id.btn_confirm)
    CustomizedButton mConfirmBtn;
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.et_search_layout)
    View mSearchLayout;
    @BindView(com.belrebex.ysx.R.id.et_search)
    EditText mSearchTextView;
    @BindView(com.belrebex.ysx.R.id.img_delete)
    ImageView mSearchCloseView;
    @BindView(R.id.search)
    View mSearchView;

    /**
     * Read from the "orgId" extra, defaulting to 0 when absent; it picks the title and the root
     * fragment.
     */
    private long orgId;
    private FragmentManager fragmentManager;
    private Fragment currentFragment;
    /**
     * Holds fragments that switchFragment replaced, newest on top; currentFragment itself is never
     * in it.
     */
    private Stack<Fragment> fragmentStack = new Stack<>();

    private SearchMultiFragment searchFragment;
    /**
     * Keyed by id, so selecting the same branch or user twice keeps a single entry.
     */
    private Map<Long, IBranchVo> selectedBranches = new HashMap<>();
    private Map<Long, IUserVo> selectedUsers = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        orgId = getIntent().getLongExtra("orgId", 0);
        setupSearch();
        fragmentManager = getSupportFragmentManager();
        SelectMultiFragment fragment = SelectMultiFragment.newInstance(orgId, 0);
        // The maps are handed over before the fragment is shown; confirm and confirmExit read
        // these same fields.
        fragment.setSelectedItems(selectedUsers, selectedBranches);

        // currentFragment is still null here, so nothing is pushed and the stack starts empty.
        switchFragment(fragment);
    }

    private void setupSearch() {
        String orgName = AccountManager.getInstance().getOrgName(orgId);
        if (!TextUtils.isEmpty(orgName)) {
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
                // Debounce: each change cancels the pending task and posts a new one 50 ms later.
                // Typing "a" then "ab" within 50 ms removes the "a" task, so only the "ab" task
                // runs.
                if (s.length() > 0) {
                    if (searchTask != null) {
                        ComponentManager.getInstance().getHandler().removeCallbacks(searchTask);
                    }

                    Handler handler = ComponentManager.getInstance().getHandler();

                    handler.postDelayed(searchTask = new SearchTask(s.toString()), 50);
                    mSearchCloseView.setVisibility(View.VISIBLE);
                } else {
                    mSearchCloseView.setVisibility(View.GONE);
                    resetSearch();
                }
            }
        });
        mSearchTextView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Enter, on key-up with non-empty text, only hides the keyboard; returning false
                // lets the EditText still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (!mSearchTextView.getText().toString().equals("")) {
                            hideKeyboard();
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_multi;
    }

    @OnClick(R.id.back)
    void onBack(){
        onBackPressed();
    }

    @OnClick(R.id.search)
    void onSearch(){
        // Enters search mode: the search box replaces the title, and the search fragment is shown
        // with empty results.
        mTitleView.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.VISIBLE);
        mSearchView.setVisibility(View.GONE);
        AppUtils.showKeyboard(this, mSearchTextView);
        resetSearch();
    }

    @OnClick(R.id.img_delete)
    void onClearText(){
        mSearchTextView.setText("");
    }

    @OnClick(R.id.btn_confirm)
    void confirm(){
        Intent intent = new Intent();
        // The values are copied into new lists, ordered by HashMap iteration rather than by
        // selection order.
        IntentWrapper.putExtra(intent, "userList", new ArrayList<>(selectedUsers.values()));
        IntentWrapper.putExtra(intent, "branchList", new ArrayList<>(selectedBranches.values()));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void resetSearch() {
        showSearchResults(null, "");
    }

    @Override
    public void onBackPressed() {
        // Leaving search mode clears the text, and the watcher then calls resetSearch. The stack
        // is popped below only if the search fragment is current after that.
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
        // An empty stack means the root fragment is showing, so back now leads toward closing the
        // activity.
        if (fragmentStack.size() > 0) {
            replaceFragment(fragmentStack.pop());
        } else {
            confirmExit();
        }
    }

    private void confirmExit() {
        // The prompt appears only when something is selected. Confirming it finishes without
        // calling setResult, so the caller gets RESULT_CANCELED.
        if (selectedUsers.size() > 0 || selectedBranches.size() > 0) {
            final CommonDialog dialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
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
     * Pushes the outgoing fragment; back calls replaceFragment directly so it does not push it
     * again.
     */
    private void switchFragment(Fragment next) {
        if (currentFragment != null) {
            fragmentStack.add(currentFragment);
        }
        replaceFragment(next);
    }

    private void replaceFragment(Fragment next) {
        currentFragment = next;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.select_peopel_content, next);
        // Allows the swap even after instance state was saved, at the cost of it being lost on
        // restore.
        transaction.commitAllowingStateLoss();
    }

    private void showSearchResults(List<SearchResult> searchResults, String searchText) {
        // Created once and reused, so later calls only update its data.
        if (searchFragment == null) {
            searchFragment = SearchMultiFragment.newInstance();
        }
        searchFragment.setData(searchResults, searchText);
        if (currentFragment == searchFragment) {
            searchFragment.refreshEmptyState();
        } else {
            // Example: the stack is [root, search] and a fragment opened from search is current.
            // The search fragment is popped back rather than pushed a second time; with a
            // single-entry stack it is pushed instead.
            if (fragmentStack.size() > 1 && searchFragment == fragmentStack.peek()) {
                replaceFragment(fragmentStack.pop());
            } else {
                switchFragment(searchFragment);
            }
        }
    }

    /**
     * Carries the query text as it was when the task was posted, and runs on the shared handler.
     */
    class SearchTask implements Runnable {
        private String query;

        public SearchTask(String query) {
            this.query = query;
        }

        @Override
        public void run() {
            List<Long> ids = new ArrayList<>();
            ids.add(orgId);
        }
    }

    /**
     * Keeps the last posted task so the watcher can remove it before posting the next.
     */
    private SearchTask searchTask;
}
