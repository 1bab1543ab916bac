package com.belrebex.mail.activity.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.fsck.k9.mail.MessagingException;
import com.sankuai.waimai.router.Router;
import com.belrebex.base.event.MessageEvent;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.concurrent.thread.AsyncTaskCallback;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.mail.Account;
import com.belrebex.mail.R;
import com.belrebex.mail.R2;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.detail.MailWaitSendListActivity;
import com.belrebex.mail.activity.detail.MailWriteActivity;
import com.belrebex.mail.activity.list.MailListActivity;
import com.belrebex.mail.activity.setting.MailSetting;
import com.belrebex.mail.activity.setup.adapter.MailFolderListAdapter;
import com.belrebex.mail.store.LocalStore;
import com.belrebex.mail.store.LocalFolder;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.router.api.ActivityRouter;
import com.belrebex.router.api.MailActions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FolderListActivity extends MailBaseActivity implements SwipeRefreshLayout.OnRefreshListener, MailFolderListAdapter.FolderClickListener {

    @BindView(R2.id.folder_list)
    ListView folderList;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.help_iv)
    View helpIv;

    @BindView(R2.id.refreshable_view)
    SwipeRefreshLayout refreshableView;

    private MailFolderListAdapter folderAdapter;
    private Account account;
    private boolean addFooter;
    private View headerView;
    private MailManager accountManager;

    public static void start(Context context, Account account, boolean addFooter) {
        Intent intent = new Intent(context, FolderListActivity.class);
        intent.putExtra("Account", account);
        intent.putExtra("addFooter", addFooter);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 清除邮件通知
        Router.getService(MailActions.class, "app").cancelMailNotification();
        setContentView(R.layout.activity_mail_folder_list);
        ButterKnife.bind(this);
        initBackButton();
        refreshableView.setOnRefreshListener(this);
        refreshableView.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        accountManager = MailManager.getInstance();
        // The screen needs an account; without the extra it closes before any view is filled.
        if (getIntent().getSerializableExtra("Account") == null) {
            finish();
            return;
        }
        account = (Account) getIntent().getSerializableExtra("Account");
        addFooter = getIntent().getBooleanExtra("addFooter", false);

        title.setText(account.getEmail());

        initHeaderView();

        if (addFooter) {
            // The footer must be added before setAdapter, as ListView requires for header and
            // footer views.
            folderList.addFooterView(createFooterView());
        }
        folderAdapter = new MailFolderListAdapter(this, getFolderList(), this, account);
        folderList.setAdapter(folderAdapter);
        loadFolders();

        syncInboxFolder();

        // The help icon is shown only in the primary and secondary flavors.
        if (!AppUtils.isCaiyunBuild() && !AppUtils.isHunanBuild())
            helpIv.setVisibility(View.GONE);

    }

    private View createFooterView() {
        View footerView = LayoutInflater.from(this).inflate(R.layout.mail_account_list_foot, null);
        View addLayout = footerView.findViewById(R.id.add_layout);
        addLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (accountManager.canAddAccount())
                    LoginForMailActivity.start(FolderListActivity.this, false, false);
                else
                    Toast.makeText(FolderListActivity.this, getString(R.string.mail_max_count, accountManager.getMaxAccounts()), Toast.LENGTH_LONG).show();
            }
        });
        return footerView;
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_mail_folder_list_header, null);

        headerView.findViewById(R.id.action1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MailListActivity.start(FolderListActivity.this, account, account.getInboxFolderName());
            }
        });

        headerView.findViewById(R.id.action2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MailListActivity.start(FolderListActivity.this, account, account.getSentFolderName());
            }
        });

        headerView.findViewById(R.id.action3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MailWriteActivity.launchComposeWithAccount(FolderListActivity.this, account);
            }
        });
        // The header is added during onCreate before setAdapter, for the same ListView reason as
        // the footer.
        folderList.addHeaderView(headerView);
    }

    private void updateUnreadCount() {
        final TextView dot1 = (TextView) headerView.findViewById(R.id.action1_dot);
        if (account == null)
            return;
        try {
            // A missing inbox folder surfaces as a NullPointerException, caught below, and hides
            // the badge.
            int unreadCount = account.getLocalStore().getLocalFolder(account.getInboxFolderName()).getUnreadMessageCount();
            if (unreadCount == 0) {
                dot1.setVisibility(View.GONE);
            } else {
                dot1.setVisibility(View.VISIBLE);
                // The badge is capped: 150 unread shows "99+", 42 shows "42".
                dot1.setText(unreadCount > 99 ? "99+" : unreadCount + "");
            }
        } catch (MessagingException e) {
            dot1.setVisibility(View.GONE);
            e.printStackTrace();
        } catch (NullPointerException e) {
            dot1.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // The account is reloaded by email so edits made in other screens are picked up when
        // returning here.
        account = accountManager.getAccountByEmail(account.getEmail());
        List<Account> accounts = MailManager.getInstance().getAccounts();
        // In footer mode this screen serves exactly one account. With none or several, it hands
        // off to the login screen and closes.
        if (addFooter && (accounts.size() == 0 || accounts.size() > 1)) {
            LoginForMailActivity.start(this, true, true);
            finish();
        } else if (!CollectionUtils.isEmpty(accounts) && accounts.size() == 1) {
            account = accounts.get(0);
            title.setText(account.getEmail());
            loadFolders();
        }
        if (folderAdapter != null)
            folderAdapter.notifyDataSetChanged();
        updateUnreadCount();
        super.onResume();
    }

    private List<LocalFolder> getFolderList() {
        List<LocalFolder> folders = null;
        try {
            LocalStore store = account.getLocalStore();
            // System folders (inbox, sent) are taken out because the header actions already open
            // them.
            folders = store.getPersonalNamespaces(false);
            List<LocalFolder> systemFolders = new ArrayList<>();
            for (LocalFolder folder : folders) {
                if (folder.getName().equals(account.getSentFolderName()) || folder.getName().equals(account.getInboxFolderName())) {
                    systemFolders.add(folder);
                }
            }
            folders.removeAll(systemFolders);
            LocalFolder flagBox = store.getLocalFolder(getString(R.string.mail_flag_box));
            // The flag box is put first only when other folders remain, so an account without
            // extra folders shows an empty list and no header.
            if (folders != null && folders.size() != 0)
                folders.add(0, flagBox);
        } catch (MessagingException e) {
            e.printStackTrace();
        }
        if (folders != null && folders.size() != 0)
            headerView.setVisibility(View.VISIBLE);
        else
            headerView.setVisibility(View.GONE);
        // May return null when the store query fails.
        return folders;
    }

    private void loadFolders() {
        startTask("getFolders", new AsyncTaskCallback<Void>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public void onPostExecute() {
                dismissLoading();
                super.onPostExecute();
            }

            @Override
            public Void executeInBackground() throws Exception {
                // Folders are refreshed from the server off the main thread, then the list is
                // rebuilt from the local store in onResult.
                accountManager.syncFolders(account);
                return super.executeInBackground();
            }

            @Override
            public void onResult(Void result) {
                super.onResult(result);
                folderAdapter.setFolders(getFolderList());
                updateUnreadCount();
            }

            @Override
            public void onProgress(long percont, long total, Object... values) {
                super.onProgress(percont, total, values);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void onFolderClick(LocalFolder item) {
        // "Outbox" opens the pending-send list rather than a server folder list.
        if (item.getName().equals("Outbox")) {
            MailWaitSendListActivity.startActivity(this);
        } else {
            MailListActivity.start(FolderListActivity.this, account, item.getName());
        }
    }

    /**
     * Called by EventBus on the main thread. Event types 4, 7, 9 and 13 refresh the list and the
     * unread badge; all others are ignored.
     */
    public void onEventMainThread(MessageEvent event) {
        switch (event.type) {
            case 4:
            case 7:
            case 9:
            case 13:
                if (folderAdapter != null) {
                    folderAdapter.notifyDataSetChanged();
                    updateUnreadCount();
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R2.id.help_iv)
    void goHelpWeb() {
        Router.getService(ActivityRouter.class, "app")
                .startActivity(this, "https://statics.mailhelp.example/FAQ/mail/help.html",
                        getString(R.string.chat_mail));
    }

    @OnClick(R2.id.action_setting)
    void setting() {
        MailSetting.start(this);
    }

    private void syncInboxFolder() {
        // 连同收件箱中的邮件一起同步
        accountManager.synchronizeMailbox(account,
                account.getInboxFolderName(),
                false,
                new AsyncTaskCallback<Void>() {
                    @Override
                    public void onProgress(long percont, long total, Object... values) {
                        // Every progress step posts event 14 so other screens can react as the
                        // inbox syncs.
                        EventBus.getDefault().post(new MessageEvent(14));
                    }

                    @Override
                    public void onResult(Void result) {
                        if (folderAdapter != null)
                            folderAdapter.notifyDataSetChanged();
                    }
                },
                null);
    }

    @Override
    public void onRefresh() {
        // The spinner shows for 400 ms before the sync starts; it is stopped before the sync runs
        // rather than when it ends.
        refreshableView.postDelayed(this::finishRefresh, 400);
    }

    private void finishRefresh() {
        if (refreshableView.isRefreshing())
            refreshableView.setRefreshing(false);

        syncInboxFolder();
    }
}
