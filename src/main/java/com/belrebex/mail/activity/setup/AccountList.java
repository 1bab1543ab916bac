/*
 * Activity listing mail accounts, with pull-to-refresh, a footer to add accounts and a help icon.
 * onCreate reads the accounts from MailManager, builds the adapter and starts an inbox sync for
 * each account, and each finished sync redraws the list. onResume reloads the accounts; with fewer
 * than two it hands over to LoginForMailActivity and finishes. onResume also runs a one-time
 * launch action taken from the "type" and "pushAccount" extras. Row taps arrive in onAccountClick
 * with an action code that picks the screen to open.
 */
package com.belrebex.mail.activity.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.sankuai.waimai.router.Router;
import com.belrebex.base.event.MessageEvent;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.concurrent.thread.AsyncTaskCallback;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.detail.MailFlagListActivity;
import com.belrebex.mail.activity.detail.MailWaitSendListActivity;
import com.belrebex.mail.activity.list.MailListActivity;
import com.belrebex.mail.activity.setting.MailSetting;
import com.belrebex.mail.activity.setup.adapter.MailAccountListAdapter;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.router.api.ActivityRouter;
import com.belrebex.router.api.MailActions;
import com.belrebex.uban.R;

import java.io.Serializable;
import java.util.List;

public class AccountList extends MailBaseActivity implements SwipeRefreshLayout.OnRefreshListener, MailAccountListAdapter.AccountClickListener {

    /**
     * Starts with no extras, so launchType stays 0 and no launch action runs.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AccountList.class);
        context.startActivity(intent);
    }

    @BindView(R.id.address_list)
    ListView addressList;
    @BindView(R.id.help_iv)
    View helpIv;
    @BindView(R.id.refreshable_view)
    SwipeRefreshLayout refreshableView;

    @OnClick(R.id.help_iv)
    void goHelpWeb() {
        // Opens the help page through the router's ActivityRouter, titled with the chat_mail
        // string.
        Router.getService(ActivityRouter.class, "app").startActivity(this, "https://statics.mailapp.example/FAQ/mail.html", getString(com.belrebex.mail.R.string.chat_mail));
    }

    private MailAccountListAdapter adapter;
    private MailManager accountManager;
    private List<Account> accounts;
    // 1: 打开推送账号的收件箱, 2: 打开待发送列表
    private int launchType = 0;
    /**
     * Set only from the "pushAccount" extra and used only when launchType is 1.
     */
    private Account pushAccount = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancels any pending mail notification when this screen opens.
        Router.getService(MailActions.class, "app").cancelMailNotification();
        setContentView(com.belrebex.mail.R.layout.activity_mail_account_list);
        ButterKnife.bind(this);
        initBack();

        refreshableView.setOnRefreshListener(this);
        refreshableView.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        accountManager = MailManager.getInstance();
        accounts = MailManager.getInstance().getAccounts();
        adapter = new MailAccountListAdapter(this, accounts, this, accountManager);
        // The footer is added before setAdapter, which ListView requires on older platform
        // versions.
        addressList.addFooterView(createFooterView());
        addressList.setAdapter(adapter);

        // Defaults to 0, which matches no case in onResume.
        launchType = getIntent().getIntExtra("type", 0);

        Serializable account = getIntent().getSerializableExtra("pushAccount");
        if (account != null) {
            pushAccount = (Account)account;
        }
        // Runs after accounts is loaded, since it iterates that list.
        syncInboxFolders();
        // The help icon stays visible only when one of the two AppUtils build checks is true.
        if (!AppUtils.isCaiyunBuild() && !AppUtils.isHunanBuild()) {
            helpIv.setVisibility(View.GONE);
        }

    }

    private View createFooterView() {
        View addEditLayout = LayoutInflater.from(this).inflate(com.belrebex.mail.R.layout.mail_account_list_foot, null);
        View addBtn = addEditLayout.findViewById(com.belrebex.mail.R.id.add_layout);

        addBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Adding is refused with a toast that states the limit once the count reaches
                // getMaxAccounts().
                if (accountManager.canAddAccount()) {
                    LoginForMailActivity.start(AccountList.this, false, false);
                } else {
                    Toast.makeText(AccountList.this, getString(com.belrebex.mail.R.string.mail_max_count, accountManager.getMaxAccounts()), Toast.LENGTH_LONG).show();
                }
            }
        });

        return addEditLayout;
    }

    @Override
    protected void onResume() {
        accounts = MailManager.getInstance().getAccounts();
        // With zero or one account this screen is replaced by LoginForMailActivity; with two or
        // more the adapter gets the fresh list.
        if (accounts.size() == 1 || accounts.size() == 0) {
            LoginForMailActivity.start(this, true, true);
            finish();
        } else {
            adapter.setAccounts(accounts);
        }
        // Runs on both paths, including after finish() above.
        switch (launchType) {
            case 1:
                if (pushAccount != null) {
                    MailListActivity.start(this, pushAccount, pushAccount.getInboxFolderName());
                }
                break;
            case 2:
                MailWaitSendListActivity.startActivityWithoutIndex(this);
                break;
        }
        // Cleared so the push or pending-send screen opens only on the first resume, not on every
        // return.
        launchType = 0;
        super.onResume();
    }

    @Override
    public void onAccountClick(Account account, int actionType) {
        // Codes from the adapter: 1 opens the pending-send list, 2 the account's folder list, 3
        // its inbox, and 4 the flag list titled mail_all_flag. Other codes do nothing.
        switch (actionType) {
            case 1:
                MailWaitSendListActivity.startActivity(this);
                break;

            case 2:
                FolderListActivity.start(this, account, false);
                break;

            case 3:
                MailListActivity.start(this, account, account.getInboxFolderName());
                break;

            case 4:
                MailFlagListActivity.start(this, getString(com.belrebex.mail.R.string.mail_all_flag));
                break;
        }
    }

    @OnClick(R.id.action_setting)
    void setting() {
        MailSetting.start(this);
    }

    public void onEventMainThread(MessageEvent event) {
        int what = event.type;
        // Event types 4, 7 and 9 redraw the list; all others are ignored.
        switch (what) {
            case 4:
            case 7:
            case 9:
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Makes one synchronizeMailbox call per account on its inbox folder. Each completion redraws
     * the list, guarded by a null check on the adapter.
     */
    private void syncInboxFolders() {
        for (int i = 0; i < accounts.size(); i++) {
            Account account = accounts.get(i);
            accountManager.synchronizeMailbox(account, account.getInboxFolderName(), false, new AsyncTaskCallback<Void>() {
                @Override
                public void onDataReceived(Void aVoid) {
                    if (adapter != null) adapter.notifyDataSetChanged();
                }
            }, null);
        }
    }

    @Override
    public void onRefresh() {
        // After 400 ms the spinner is stopped and a new sync starts, so the spinner does not wait
        // for the sync to finish.
        refreshableView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshableView.isRefreshing()) {
                    refreshableView.setRefreshing(false);
                }
                syncInboxFolders();
            }
        }, 400);
    }
}
