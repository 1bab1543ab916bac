/*
 * Hosts a tabbed mail search in which four MailSearchFragment pages sit in a ViewPager and every
 * edit of the search box is forwarded to the page currently shown. The activity owns the toolbar
 * state for batch editing (edit/delete button, select-all, cancel), while each fragment owns its
 * selection and edit mode and reports back through onResultsChanged, onListScrolled and
 * onSelectionChanged. The fragments list is the shared index: pager position n maps to
 * fragments.get(n), so it must be filled before any search or click handler runs. Deleting goes
 * through deleteSelected, which leaves edit mode first and then removes the messages in a
 * background task.
 */
package com.belrebex.mail.activity.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.fsck.k9.mail.MessagingException;
import com.belrebex.base.event.MessageEvent;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.concurrent.thread.AsyncTaskCallback;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.detail.fragment.MailSearchFragment;
import com.belrebex.mail.activity.setup.adapter.MailTabLaoutPagerAdapter;
import com.belrebex.mail.store.MailMessage;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MailSearchActivity extends MailBaseActivity implements ViewPager.OnPageChangeListener, MailSearchFragment.SearchListener {
    @BindView(R.id.edit_layout)
    LinearLayout editLayout;
    @BindView(R.id.img_delete)
    View imgDelete;
    @BindView(R.id.et_search)
    EditText searchInput;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.back)
    View searchBack;

    private MailManager mailManager;
    /**
     * One fragment per tab, in pager order. createFragments creates it, and every handler indexes
     * it with viewpager.getCurrentItem(), so its order must match the tab titles.
     */
    private List fragments;
    private MailTabLaoutPagerAdapter pagerAdapter;

    private Account account;
    private String folderName;
    /**
     * Mirrors the all-selected state the fragment last reported. It drives the select-all label
     * and is handed back to the fragment by selectAll, and it is reset to false on page change and
     * when back leaves edit mode.
     */
    private boolean allSelected = false;

    /**
     * Launches the search with request code 1001, and the caller gets RESULT_OK when the user
     * leaves with back outside edit mode. The Account travels as a Serializable extra and is read
     * back in onCreate.
     */
    public static void start(Activity activity, Account account, String folderName) {
        Intent intent = new Intent(activity, MailSearchActivity.class);
        intent.putExtra("Account", account);
        intent.putExtra("folderName", folderName);
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * Same as the Activity variant, but the result is delivered to the fragment's
     * onActivityResult.
     */
    public static void start(Fragment fragment, Account account, String folderName) {
        Intent intent = new Intent(fragment.getActivity(), MailSearchActivity.class);
        intent.putExtra("Account", account);
        intent.putExtra("folderName", folderName);
        fragment.startActivityForResult(intent, 1001);
    }

    @Override
    protected void onResume() {
        // Re-runs a non-empty query each time the activity returns to the foreground, while empty
        // text leaves the page as it is.
        super.onResume();
        if (!TextUtils.isEmpty(searchInput.getText())) {
            doSearch(searchInput.getText().toString());
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_mail_search);
        ButterKnife.bind(this);
        mailManager = MailManager.getInstance();
        // Both extras must be read before createFragments below, which passes them to every page.
        account = (Account) getIntent().getSerializableExtra("Account");
        folderName = getIntent().getStringExtra("folderName");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The back view is also bound to searchBack, but its click is wired here. Routing it
        // through onBackPressed means a tap first leaves edit mode, like the hardware back key.
        View backView = findViewById(R.id.back);
        backView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });

        // createFragments fills the fragments field as a side effect, so doSearch and the click
        // handlers can index it from here on.
        pagerAdapter = new MailTabLaoutPagerAdapter(this, getSupportFragmentManager(), createFragments(),
                R.array.mail_search);
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);

        // Attached after the pager is set up, because afterTextChanged calls doSearch, which looks
        // up the fragment by the current pager position.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                doSearch(s.toString());
            }
        });
        AppUtils.showKeyboard(this, searchInput);
    }

    /**
     * Sends the query to the visible page only, and other pages get it when selected through
     * onPageSelected. Input made only of spaces is sent as the empty string: "   " becomes "" once
     * spaces are removed, while " mail " is passed unchanged with its spaces.
     */
    private void doSearch(String key) {
        int position = viewpager.getCurrentItem();
        MailSearchFragment fragment = (MailSearchFragment) fragments.get(position);
        if (TextUtils.isEmpty(key.replace(" ", ""))) {
            fragment.search("");
        } else {
            fragment.search(key);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.hideKeyboard(this, searchInput);
    }

    /**
     * Builds one page per search type 1 to 4, all for the same account and folder, and list index
     * 0 to 3 is the pager position.
     */
    private List createFragments() {
        fragments = new ArrayList();
        fragments.add(MailSearchFragment.newInstance(account, folderName, 1));
        fragments.add(MailSearchFragment.newInstance(account, folderName, 2));
        fragments.add(MailSearchFragment.newInstance(account, folderName, 3));
        fragments.add(MailSearchFragment.newInstance(account, folderName, 4));

        return fragments;
    }

    /**
     * Puts the newly shown page back in browse mode and the toolbar in its initial state, then
     * searches with the current text so the page catches up with edits typed on another tab. The
     * raw text is passed here, so whitespace-only input reaches the fragment unchanged rather than
     * as the empty string.
     */
    @Override
    public void onPageSelected(int position) {
        AppUtils.hideKeyboard(this, searchInput);
        MailSearchFragment fragment = (MailSearchFragment) fragments.get(position);
        fragment.setEditMode(false);
        showEditButton(true);
        fragment.search(searchInput.getText().toString());
        // Cleared because the stored flag described the previous page's selection.
        allSelected = false;
        tvSelectAll.setText(R.string.select_all);
        fragment.clearSelection();
        tvEdit.setText(R.string.mail_lsit_edit);
        tvEdit.setTextColor(Color.parseColor("#F52D1E"));
        tvEdit.setEnabled(true);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onResultsChanged(List results) {
        if (results != null && results.size() > 0) {
            editLayout.setVisibility(View.VISIBLE);
        } else {
            editLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onListScrolled() {
        AppUtils.hideKeyboard(this, searchInput);
    }

    /**
     * True restores the normal "edit" button, and false shows the grey, disabled delete button
     * together with select-all and cancel.
     */
    public void showEditButton(boolean showEdit) {
        if (showEdit) {
            tvEdit.setText(R.string.mail_lsit_edit);
            tvEdit.setTextColor(Color.parseColor("#F52D1E"));
            tvEdit.setEnabled(true);
            tvSelectAll.setVisibility(View.INVISIBLE);
            tvCancel.setVisibility(View.INVISIBLE);
        } else {
            tvEdit.setText(R.string.mail_lsit_del);
            tvEdit.setTextColor(Color.parseColor("#8B8B8B"));
            tvEdit.setEnabled(false);
            tvSelectAll.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the fragment's current selection. The delete button is enabled only when at least
     * one message is selected: 0 selected gives grey and disabled, 3 selected gives enabled.
     */
    public void onSelectionChanged(HashMap<String, MailMessage> selects, boolean allSelected) {
        if (selects.size() > 0) {
            tvEdit.setTextColor(Color.parseColor("#F52D1E"));
            tvEdit.setEnabled(true);
        } else {
            tvEdit.setTextColor(Color.parseColor("#8B8B8B"));
            tvEdit.setEnabled(false);
        }

        // Stored so the next selectAll tap can hand this state back to the fragment.
        this.allSelected = allSelected;

        if (allSelected) {
            tvSelectAll.setText(R.string.mail_cancel_all_select);
        } else {
            tvSelectAll.setText(R.string.select_all);
        }

    }

    /**
     * isSelectMode is used here as the fragment's edit-mode test: when true, a tap deletes the
     * selection, otherwise it enters edit mode.
     */
    @OnClick(R.id.tv_edit)
    void goEdit() {
        int position = viewpager.getCurrentItem();
        MailSearchFragment fragment = (MailSearchFragment) fragments.get(position);
        if (fragment.isSelectMode()) {
            // deleteSelected leaves edit mode itself by calling onBackPressed.
            deleteSelected(fragment);
        } else {
            // The click event is recorded only when entering edit mode, not when deleting.
            OfficeEvents.onEvent(ClickEvents.emailSearchpageeditClick);
            fragment.setEditMode(true);
            showEditButton(false);
        }
    }

    @OnClick(R.id.img_delete)
    void clearSearchInput() {
        searchInput.setText("");
    }

    @OnClick(R.id.tv_cancel)
    void cancel() {
        int position = viewpager.getCurrentItem();
        MailSearchFragment fragment = (MailSearchFragment) fragments.get(position);
        // Unlike back, cancel does not clear the fragment's selection or reset allSelected and the
        // select-all label.
        fragment.setEditMode(false);
        showEditButton(true);
    }

    @OnClick(R.id.select_all)
    void selectAll() {
        int position = viewpager.getCurrentItem();
        MailSearchFragment fragment = (MailSearchFragment) fragments.get(position);
        // Passes the flag as last reported by onSelectionChanged, not a toggled value.
        fragment.setSelectAll(allSelected);
    }

    @Override
    public void onBackPressed() {
        int position = viewpager.getCurrentItem();
        MailSearchFragment fragment = (MailSearchFragment) fragments.get(position);
        // In edit mode back only leaves it and resets the toolbar, and a second press finishes the
        // activity with RESULT_OK.
        if (fragment.isSelectMode()) {
            fragment.clearSelection();
            fragment.setEditMode(false);
            showEditButton(true);
            allSelected = false;
            tvSelectAll.setText(R.string.select_all);
        } else {
            setResult(RESULT_OK);
            super.onBackPressed();
        }
    }

    private void deleteSelected(final MailSearchFragment fragment) {
        // The selection is copied into a list before onBackPressed, which in edit mode calls
        // clearSelection on this fragment. The list keeps the messages for both the background
        // delete and the later removeMessages.
        final HashMap<String, MailMessage> selects = fragment.getSelectedMessages();

        final List<MailMessage> selected = new ArrayList<>();
        selected.addAll(selects.values());

        // goEdit calls this only in select mode, so onBackPressed here leaves edit mode instead of
        // finishing the activity.
        onBackPressed();

        // Deletes the selected mails in the background, then refreshes the current list
        startTaskWithTitle("mailTask", "delMessages", new AsyncTaskCallback<Void>() {
            @Override
            public void onStart() {
                MailSearchActivity.this.showProgressDialog(getString(R.string.mail_delete), false);
            }

            @Override
            public void onComplete() {
                hideProgressDialog();
                // Posts a MessageEvent with code 11 on the default bus, then drops the deleted
                // messages from this page's list only.
                EventBus.getDefault().post(new MessageEvent(11));
                fragment.removeMessages(selected);
            }

            @Override
            public Void doInBackground() throws Exception {
                // A MessagingException is printed and not rethrown, so the background step still
                // returns normally.
                try {
                    mailManager.deleteMessages(selected);
                } catch (MessagingException e) {
                    e.printStackTrace();
                }
                return super.doInBackground();
            }

            @Override
            public void onProgressUpdate(long sumSize, long currentSize, Object... values) {
            }
        });
    }
}
