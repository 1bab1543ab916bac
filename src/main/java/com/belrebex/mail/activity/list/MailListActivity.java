package com.belrebex.mail.activity.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.MessagingException;
import com.belrebex.base.event.MessageEvent;
import com.belrebex.base.core.MBaseActivity;
import com.belrebex.base.core.widget.NoScrollViewPager;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.base.core.widget.dialog.ListDialog;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.mail.Account;
import com.belrebex.mail.R;
import com.belrebex.mail.R2;
import com.belrebex.mail.activity.detail.MailWriteActivity;
import com.belrebex.mail.store.MailMessage;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.util.MailUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mailbox screen for one folder, with three tabs: all, unread and with attachments. Each tab is a
 * MailListFragment, and they share one message list, loadedMails.
 */
public class MailListActivity extends MBaseActivity implements ViewPager.OnPageChangeListener, MailListContract.View2, MailManager.MailManagerListener {

    @BindView(R2.id.back)
    FontIcon back;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R2.id.progress)
    ProgressBar progress;
    @BindView(R2.id.viewpager)
    NoScrollViewPager viewPager;
    @BindView(R2.id.edit_menu)
    LinearLayout editMenu;
    @BindView(R2.id.tv_del)
    TextView tvDel;
    @BindView(R2.id.tv_set)
    TextView tvSet;
    @BindView(R2.id.tv_set_all_read)
    TextView tvSetAllRead;
    @BindView(R2.id.tv_select_size)
    TextView selectSize;
    @BindView(R2.id.tv_select)
    TextView tvSelect;
    @BindView(R2.id.editBar)
    View editBar;
    @BindView(R2.id.topBar)
    View topBar;
    @BindView(R2.id.top_btn)
    View toTopBtn;
    @BindView(R2.id.action_search)
    View actionSearch;
    private Account account;
    private String folderName;
    private MailListPresenter presenter;
    private ArrayList<MailListFragment> fragments;
    private MailListFragment currentFragment;
    private MailPagerAdapter pagerAdapter;
    private HashMap<String, MailMessage> selectedMails;
    private Unbinder unbinder;
    private List<MailMessage> loadedMails;
    private ListDialog menuDialog;

    public static void start(Context context, Account account, String folderName) {
        Intent intent = new Intent(context, MailListActivity.class);
        intent.putExtra("Account", account);
        intent.putExtra("FolderName", folderName);
        context.startActivity(intent);
    }

    /**
     * The folder name is required. Without it the activity finishes before any view or presenter
     * work. The account is read but not null-checked, and initViews dereferences it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_list);
        unbinder = ButterKnife.bind(this);
        this.presenter = new MailListPresenter(this);
        account = (Account) getIntent().getSerializableExtra("Account");
        folderName = getIntent().getStringExtra("FolderName");
        if (TextUtils.isEmpty(folderName)) {
            finish();
            return;
        }
        MailUtils.setFolderName(title, folderName);
        initViews();
        loadFolder();
        // refresh runs after initViews, because it uses currentFragment, which initViews sets.
        refresh(true);
    }

    /**
     * Back first leaves select mode. Only outside select mode does it close the screen.
     */
    @Override
    public void onBackPressed() {
        if (currentFragment.isSelectMode()) {
            setSelectMode(false, null);
        } else {
            super.onBackPressed();
        }
    }

    private void initViews() {
        fragments = new ArrayList<>();
        // The fragment for type 1 is the initial current tab. The three types line up with the tab
        // titles in MailPagerAdapter by index.
        currentFragment = MailListFragment.newInstance(account, folderName, 1);
        fragments.add(currentFragment);
        fragments.add(MailListFragment.newInstance(account, folderName, 2));
        fragments.add(MailListFragment.newInstance(account, folderName, 3));
        pagerAdapter = new MailPagerAdapter(getSupportFragmentManager(), this, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        tvDel.setClickable(false);
        tvSet.setClickable(false);
        // The "set" menu is hidden inside the drafts folder. The emptiness check prevents a match
        // when the account has no drafts folder.
        if (!TextUtils.isEmpty(account.getDraftsFolderName())) {
            if (folderName.equals(account.getDraftsFolderName())) {
                tvSet.setVisibility(View.GONE);
            }
        }
    }

    @Override
    @OnClick({R2.id.back, R2.id.tv_del, R2.id.tv_set, R2.id.tv_set_all_read, R2.id.action_new_email, R2.id.top_btn, R2.id.action_search})
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.tv_set) {
            showSetMenu();
        } else if (view.getId() == R.id.tv_del) {
            // Delete does nothing until a selection map exists. The button is also unclickable
            // while the selection is empty.
            if (selectedMails != null) {
                List<MailMessage> mailMessages = new ArrayList<>(selectedMails.values());
                presenter.deleteMessages(mailMessages);
            }
        } else if (view.getId() == R.id.tv_set_all_read) {
            OfficeEvents.onEvent(ClickEvents.emailListpageReadallbuttonClick);
            markAllRead();
        } else if (view.getId() == R.id.action_new_email) {
            OfficeEvents.onEvent(ClickEvents.emailWritebuttonClick);
            MailWriteActivity.launchComposeWithAccount(this, account);
        } else if (view.getId() == R.id.top_btn) {
            currentFragment.scrollToTop();
        } else if (view.getId() == R.id.action_search) {
            currentFragment.onTopMenuClick();
        }
    }


    /**
     * Passes the full loaded list, not the selection, so it acts on every loaded mail.
     * loadedMails is null until showMessages has run.
     */
    public void markAllRead() {
        presenter.markMessagesRead(account, folderName, loadedMails);
    }

    @OnClick(R2.id.tv_cancel)
    void cancelSelect() {
        setSelectMode(false, null);
    }

    @OnClick(R2.id.tv_select)
    void selectAll() {
        // Toggle: selects all when not all are selected, and clears the selection otherwise.
        currentFragment.setAllSelected(!currentFragment.isAllSelected());
    }

    /**
     * The counter is reset to 0 on every call. Leaving select mode also resets the selection
     * through updateSelection, and with it the delete and set buttons.
     */
    public void setSelectMode(boolean selectMode, MailMessage message) {
        currentFragment.setMessageSelected(selectMode, message);
        selectSize.setText(getString(R.string.mail_select_size, 0));
        if (selectMode) {
            tabLayout.setVisibility(View.GONE);
            // Swiping between tabs is blocked while selecting, because the selection belongs to
            // the current fragment.
            viewPager.setNoScroll(true);
            topBar.setVisibility(View.GONE);
            editBar.setVisibility(View.VISIBLE);
            editMenu.setVisibility(View.VISIBLE);
            // "All read" is enabled only when the current fragment reports unread mail.
            if (currentFragment.hasUnread()) {
                tvSetAllRead.setTextColor(getResources().getColor(R.color.c_dark));
                tvSetAllRead.setClickable(true);
            } else {
                tvSetAllRead.setTextColor(Color.parseColor("#8B8B8B"));
                tvSetAllRead.setClickable(false);
            }
        } else {
            updateSelection(new HashMap<String, MailMessage>());
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setNoScroll(false);
            topBar.setVisibility(View.VISIBLE);
            editBar.setVisibility(View.GONE);
            editMenu.setVisibility(View.GONE);
            tvSelect.setText(getString(R.string.select_all));
        }
    }

    /**
     * Keeps the given map as the current selection. Buttons that act on the selection are enabled
     * only when it is non-empty.
     */
    public void updateSelection(HashMap<String, MailMessage> selectedMails) {
        if (currentFragment.isAllSelected()) {
            tvSelect.setText(getString(R.string.mail_cancel_all_select));
        } else {
            tvSelect.setText(getString(R.string.select_all));
        }
        selectSize.setText(getString(R.string.mail_select_size, selectedMails.size()));
        this.selectedMails = selectedMails;
        if (selectedMails.size() > 0) {
            tvDel.setTextColor(Color.parseColor("#F52D1E"));
            tvDel.setClickable(true);
            tvSet.setTextColor(getResources().getColor(R.color.c_dark));
            tvSet.setClickable(true);
        } else {
            tvDel.setTextColor(Color.parseColor("#8B8B8B"));
            tvDel.setClickable(false);
            tvSet.setTextColor(getResources().getColor(R.color.c_gray4));
            tvSet.setClickable(false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Switching tabs drops the selection. The new tab is then fed the shared list, so every
        // tab shows the same fetched messages.
        setSelectMode(false, null);
        selectedMails = new HashMap<>();
        currentFragment = pagerAdapter.getFragment(position);
        currentFragment.setMessages(loadedMails);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onMessage(String message) {
    }

    public void onEventMainThread(MessageEvent event) {
    }

    @Override
    public void onMessageUpdated(MailMessage message) {
        currentFragment.addMessage(message);
    }

    @Override
    public void onComplete() {
        currentFragment.stopLoading();
    }

    @Override
    public void showMessages(List<MailMessage> messageList) {
        // Cached so that tabs selected later get the same list in onPageSelected.
        loadedMails = messageList;
        currentFragment.setMessages(messageList);
    }


    private void showSetMenu() {
        menuDialog = new ListDialog(this, new String[]{getString(R.string.mail_list_set_read), getString(R.string.mail_list_set_un_read), getString(R.string.mail_list_set_flag)}, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        markSelectedRead();
                        break;
                    case 1:
                        markSelectedUnread();
                        break;
                    case 2:
                        flagSelected();
                        break;
                }
                // Runs for every menu item, so after any action the screen leaves select mode and
                // the map is reset.
                setSelectMode(false, null);
                menuDialog.dismiss();
            }
        });
        menuDialog.show();
    }

    /**
     * Only messages whose state would change are sent to the presenter. That avoids redundant
     * server calls.
     */
    private void markSelectedRead() {
        for (MailMessage message : selectedMails.values()) {
            if (!message.isSet(Flag.SEEN)) {
                markRead(message);
            }
        }
    }

    private void markSelectedUnread() {
        for (MailMessage message : selectedMails.values()) {
            if (message.isSet(Flag.SEEN)) {
                markUnread(message);
            }
        }
    }

    private void flagSelected() {
        for (MailMessage message : selectedMails.values()) {
            if (!message.isSet(Flag.FLAGGED)) {
                setFlag(message, Flag.FLAGGED);
            }
        }

    }

    @Override
    public void onMessagesDeleted(List<MailMessage> messageList) {
        currentFragment.removeMessages(messageList);
        setSelectMode(false, null);
    }

    @Override
    public void onError(Throwable error) {
        MailUtils.showErrorDialog(MailUtils.getErrorType(error), account.getEmail(), this);
        // Can be called before initViews, for example on an early load failure, so a null check is
        // needed here.
        if (currentFragment != null) {
            currentFragment.stopRefresh();
        }
    }


    @Override
    public void onMessagesMarkedRead() {
        setSelectMode(false, null);
        if (currentFragment != null) {
            currentFragment.markAllSeen();
        }
    }


    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }


    public void setFlag(MailMessage message, Flag flag) {
        presenter.toggleFlag(account, message, folderName, flag);
    }

    /**
     * The local SEEN flag is set after the presenter call. If setFlag fails, the error is only
     * logged and the UI may differ from the server.
     */
    public void markRead(MailMessage message) {
        presenter.markMessageRead(account, folderName, message.getUid());
        try {
            message.setFlag(Flag.SEEN, true);
        } catch (MessagingException e) {
            e.printStackTrace();
        }
    }

    public void markUnread(MailMessage message) {
        presenter.markMessageUnread(account, message, folderName);
        try {
            message.setFlag(Flag.SEEN, false);
        } catch (MessagingException e) {
            e.printStackTrace();
        }
    }


    public void loadFolder() {
        presenter.loadMails(account, folderName);
    }


    public void refresh(boolean force) {
        currentFragment.startLoading();
        presenter.synchronizeMailbox(account, folderName, force, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to every tab, not only the visible one, because any tab may have
        // started the request.
        for (Fragment fragment : fragments) {
            dispatchActivityResult(fragment, requestCode, resultCode, data);
        }
    }

    /**
     * FragmentStatePagerAdapter over a fixed list. getCount comes from tabTitles, so the fragment
     * list must have at least three entries.
     */
    class MailPagerAdapter extends FragmentStatePagerAdapter {
        public final int[] tabTitles = {R.string.mail_more_action_all, R.string.mail_more_action_unread, R.string.mail_more_action_have_attchment};
        private ArrayList<MailListFragment> fragments;
        private FragmentManager fragmentManager;
        private Context context;

        @Override
        public int getItemPosition(Object object) {
            // Unknown fragments return POSITION_NONE so the pager drops them. Otherwise the result
            // is the index in the list.
            if (object == null || !fragments.contains(object)) {
                return POSITION_NONE;
            }
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i).equals(object)) {
                    return i;
                }
            }
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        public MailListFragment getFragment(int position) {
            return fragments.get(position);
        }

        public MailPagerAdapter(FragmentManager fm, Context context, ArrayList<MailListFragment> fragments) {
            super(fm);
            this.context = context;
            this.fragmentManager = fm;
            this.fragments = fragments;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the title lookup in range, for example position 4 gives
            // tabTitles[1].
            return context.getString(tabTitles[position % tabTitles.length]);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

    @Override
    public void onMessageCount(int size) {
        currentFragment.updateHasMore(size);
    }


    public void setToTopVisible(boolean isVisible) {
        toTopBtn.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setSearchVisible(boolean isVisible) {
        actionSearch.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

}
