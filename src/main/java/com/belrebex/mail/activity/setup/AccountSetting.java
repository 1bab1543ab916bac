/*
 * Activity for entering or editing a mail account's incoming server settings and checking them in
 * two background steps. Without an "Account" extra it shows two tabbed forms (IMAP, then POP3)
 * prefilled from the passed address, password and optional MailConfig. With an Account it shows
 * one form for that account. saveSettings builds an Account from the visible form and refuses a
 * protocol switch on an existing account. It then adds the account through MailManager in the
 * background, binding organizations for new accounts, and on success verifySmtpLogin checks the
 * outgoing settings. Whatever the outgoing result, the activity re-adds the account and finishes
 * with RESULT_OK; an incoming failure instead deletes the account's database file and keeps the
 * screen open.
 */
package com.belrebex.mail.activity.setup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.component.concurrent.thread.AsyncTaskCallback;
import com.belrebex.mail.Account;
import com.belrebex.mail.R;
import com.belrebex.mail.R2;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.setup.adapter.MailTabLaoutPagerAdapter;
import com.belrebex.mail.activity.setup.fragment.MailSettingFragment;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.vo.MailConfig;

import io.reactivex.observers.DisposableCompletableObserver;

import java.util.ArrayList;

/**
 * 邮箱配置
 */
public class AccountSetting extends MailBaseActivity implements ViewPager.OnPageChangeListener, AppBaseActivity.CancelCallback, MailSettingFragment.MoreAction {
    @BindView(R2.id.back)
    View back;

    @BindView(R2.id.tab_content)
    LinearLayout tabContent;

    @BindView(R2.id.content)
    LinearLayout contentLayout;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @BindView(R2.id.btnRight)
    TextView btnRight;

    private MailTabLaoutPagerAdapter pagerAdapter;
    private ArrayList<MailSettingFragment> fragments;

    /**
     * Read from the extras for a new account, or taken from the existing account's email and store
     * URI.
     */
    private String address;
    private String password;
    // 1: POP3, 2: IMAP, 3: new account chosen from the tabs
    private int protocolType = -1;
    private MailManager accountManager;
    private Account account;
    /**
     * Set only for an existing account, so a rebuilt Account keeps the same identifier when it is
     * passed back to addAccount.
     */
    private String uuid;
    /**
     * May be null; read only when a new account is saved (protocolType 3).
     */
    private ArrayList<Long> bindOrgIds;
    private MailConfig mailConfig;

    /**
     * Used only in single-account mode, while fragments is used only in tab mode; saveSettings
     * picks between them by protocolType.
     */
    private MailSettingFragment settingFragment;

    private int currentPage = 0;

    /**
     * Starts the activity for a result with request code 10002; a null account selects the tab
     * mode. The extra keys, including "passWord", must match those read in onCreate.
     */
    public static void startWithCredentials(Activity activity, Account account, String address, String password, MailConfig mailConfig, ArrayList<Long> bindOrgIds) {
        Intent i = new Intent(activity, AccountSetting.class);
        i.putExtra("address", address);
        i.putExtra("passWord", password);
        i.putExtra("Account", account);
        i.putExtra("bindOrgIds", bindOrgIds);
        i.putExtra("mailConfig", mailConfig);
        activity.startActivityForResult(i, 10002);
    }

    /**
     * Passes only the Account, so bindOrgIds and mailConfig read as null in onCreate.
     */
    public static void start(Activity activity, Account account) {
        Intent i = new Intent(activity, AccountSetting.class);
        i.putExtra("Account", account);
        activity.startActivityForResult(i, 10002);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_setup_incoming);
        ButterKnife.bind(this);
        initBackButton();

        accountManager = MailManager.getInstance();
        Intent intent = getIntent();
        bindOrgIds = (ArrayList<Long>) intent.getSerializableExtra("bindOrgIds");
        mailConfig = (MailConfig) intent.getSerializableExtra("mailConfig");
        // The presence of the Account extra alone decides between the tabbed new-account flow and
        // the single-form edit flow.
        if (intent.getSerializableExtra("Account") == null) {
            protocolType = 3;
            address = intent.getStringExtra("address");
            password = intent.getStringExtra("passWord");
            setupTabs();
        } else {
            Account account = (Account) intent.getSerializableExtra("Account");
            String inserver = account.getStoreUri().toLowerCase();
            if (inserver.contains("pop3")) {
                protocolType = 1;
            } else if (inserver.contains("imap")) {
                protocolType = 2;
            }
            uuid = account.getUuid();
            address = account.getEmail();
            password = account.getStoreUri().split(":")[2].split("@")[0];
            showAccountFragment(account);
        }
    }

    private void setupTabs() {
        tabContent.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);

        fragments = new ArrayList<>();
        if (mailConfig == null) {
            // Tab order is fixed: index 0 is the IMAP form (type 2), index 1 the POP3 form (type
            // 1). currentPage indexes this list, so reordering here changes which form saveSettings
            // reads.
            fragments.add(MailSettingFragment.newInstance(address, password, 2, null, null, this));
            fragments.add(MailSettingFragment.newInstance(address, password, 1, null, null, this));
        } else {
            // Only the tab whose protocol matches the config's incoming server receives the
            // config; the other gets null and starts from defaults.
            boolean imap = mailConfig.getIncoming().contains("imap");
            fragments.add(MailSettingFragment.newInstance(address, password, 2, null, imap ? mailConfig : null, this));
            fragments.add(MailSettingFragment.newInstance(address, password, 1, null, !imap ? mailConfig : null, this));
        }
        pagerAdapter = new MailTabLaoutPagerAdapter(this, getSupportFragmentManager(), fragments, R.array.mail_setting_port);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void showAccountFragment(Account account) {
        tabContent.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Uses the same "imap" test as onCreate, but any URI without "imap" gets the POP3 form
        // (type 1), even when protocolType stayed -1.
        settingFragment = MailSettingFragment.newInstance(address, password, account.getStoreUri().toLowerCase().contains("imap") ? 2 : 1, account, null, this);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content, settingFragment);
        fragmentTransaction.commit();
    }

    @OnClick(R2.id.btnRight)
    void saveSettings() {
        // Checked before building the account, so nothing is saved while offline.
        if (!AppUtils.isNetworkAvailable()) {
            showMessageRes(R.string.mail_net_work_error);
            return;
        }
        if (protocolType == 3) {
            account = fragments.get(currentPage).buildAccount();
        } else {
            account = settingFragment.buildAccount();
        }
        // Substring test on the built store URI; e.g. an existing IMAP account (type 2) whose form
        // now yields a URI containing "pop" shows the "IMAP"/"POP3" message and stops. New
        // accounts (type 3) skip both checks.
        String inserver = account.getStoreUri().toLowerCase();
        if (inserver.contains("pop") && protocolType == 2) {
            showMessage(getString(R.string.mail_can_not_change, "IMAP", "POP3"));
            return;
        } else if (inserver.contains("imap") && protocolType == 1) {
            showMessage(getString(R.string.mail_can_not_change, "POP3", "IMAP"));
            return;
        }
        if (!TextUtils.isEmpty(uuid))
            account.setUuid(uuid);

        // First step: adds the account in the background and, on success, chains the outgoing
        // check. The loading dialog and this activity's cancel callback are set up before the work
        // starts.
        startTaskWithTitle("login", "login", new AsyncTaskCallback<Void>() {
            @Override
            public void onPreExecute() {
                showLoadingMessage(getString(R.string.mail_config_checking));
                setCancelCallback(AccountSetting.this);
            }

            @Override
            public void onPostExecute() {
                dismissLoading();
            }

            @Override
            public Void executeInBackground() throws Exception {
                accountManager.addAccount(account);
                if (protocolType == 3)
                    bindOrganizations();
                return super.executeInBackground();
            }

            @Override
            public void onResult(Void result) {
                super.onResult(result);
                // The outgoing check starts only after the incoming step succeeded.
                verifySmtpLogin();
            }

            @Override
            public void onError(Throwable e) {
                // Removes the account's database file so a failed setup leaves no local store
                // behind; the activity stays open for another attempt.
                account.delDBFile(AccountSetting.this);
                showMessageRes(R.string.mail_setting_error);
            }

            @Override
            public void onCancelled() {
                super.onCancelled();
            }

        });
    }

    /**
     * Second step: checks the SMTP settings of the account built in saveSettings, then finishes
     * with RESULT_OK either way, recording the outcome in the account's SMTP flag.
     */
    private void verifySmtpLogin() {
        startTaskWithTitle("login", "login", new AsyncTaskCallback<Void>() {
            @Override
            public void onPreExecute() {
                showLoadingMessage(getString(R.string.mail_config_checking));
                setCancelCallback(AccountSetting.this);
            }

            @Override
            public void onPostExecute() {
                dismissLoading();
            }

            @Override
            public Void executeInBackground() throws Exception {
                accountManager.checkOutgoingSettings(account);
                return super.executeInBackground();
            }

            @Override
            public void onResult(Void result) {
                super.onResult(result);
                showMessageRes(R.string.mail_setting_success);
                // The flag is set before saving the config and re-adding the account, so both see
                // the verified state.
                account.setHaveLoginSMTP(true);
                saveAccountConfig(account);
                finishWithResult();
            }

            @Override
            public void onProgress(long percont, long total, Object... values) {
                super.onProgress(percont, total, values);
            }

            @Override
            public void onError(Throwable e) {
                showMessageRes(R.string.mail_setting_outgoing_error);
                // Outgoing failure still finishes with RESULT_OK; only the flag records that SMTP
                // login did not succeed.
                account.setHaveLoginSMTP(false);
                finishWithResult();
            }

            @Override
            public void onCancelled() {
                super.onCancelled();
            }

        });
    }

    /**
     * Passes the account to addAccount again after its SMTP flag was set, then returns RESULT_OK
     * to the caller that used request code 10002.
     */
    private void finishWithResult() {
        accountManager.addAccount(account);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * No-op for a null or empty list; errors and completion of the binding call are both ignored.
     */
    private void bindOrganizations() {
        if (bindOrgIds == null || bindOrgIds.size() == 0)
            return;
        // 绑定用户到企业
        accountManager.bindMailAccounts(bindOrgIds, address).compose(RxTransformers.ioToMainCompletable()).subscribe(
                new DisposableCompletableObserver() {
                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void saveAccountConfig(Account account) {
        accountManager.saveMailConfig(account.getEmail().split("@")[1] + "_" + (account.isImap() ? "imap" : "pop3"), account.config)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe(
                new DisposableCompletableObserver() {
                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Cancel callback registered by both background steps; it only logs the "login" task name.
     */
    @Override
    public void onCancelled() {
        logMessage("login");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps track of the visible tab so saveSettings reads the form the user is looking at.
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Implements MailSettingFragment.MoreAction; this activity is handed to each form it creates.
     * Disabling makes btnRight unclickable and greys its text, so saveSettings cannot run.
     */
    @Override
    public void setSaveEnabled(boolean save) {
        if (save) {
            btnRight.setClickable(true);
            btnRight.setTextColor(getResources().getColor(R.color.s_text_main_color));
        } else {
            btnRight.setClickable(false);
            btnRight.setTextColor(getResources().getColor(R.color.c_gray4));
        }
    }
}
