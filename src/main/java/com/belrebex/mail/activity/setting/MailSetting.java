/*
 * Main mail settings screen: it shows the accounts from MailManager and sends each adapter
 * callback to the matching screen (account settings, login for a new account, signatures,
 * organization binding, or the update-time choice). The list is rebuilt in onResume, so accounts
 * changed on those screens appear when the user returns. Adding an account first checks
 * MailManager's limit.
 */
package com.belrebex.mail.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.setting.adapter.MailAccountAdapter;
import com.belrebex.mail.activity.setup.LoginForMailActivity;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.uban.R;

import java.util.List;

/**
 * The adapter is handed this activity both as context and as the listener that receives its row
 * and button callbacks.
 */
public class MailSetting extends SwipeBackActivity implements MailAccountAdapter.AccountActionListener {
    private MailAccountAdapter adapter;
    private MailManager accountManager;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.address_list)
    ListView addressListView;

    public static void start(Context context) {
        Intent intent = new Intent(context, MailSetting.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.mail.R.layout.activity_mail_setting);
        ButterKnife.bind(this);
        initView();
        accountManager = MailManager.getInstance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new adapter is made on every resume instead of in onCreate, so the list reflects edits
        // made on the screens opened from here.
        List<Account> accounts = MailManager.getInstance().getAccounts();
        adapter = new MailAccountAdapter(this, this, accounts);
        addressListView.setAdapter(adapter);
    }

    @Override
    public void onAccountSelected(Account account) {
        AccountSettingActivity.start(this, account);
    }

    @Override
    public void onAddAccount() {
        // When the limit is reached, no login screen opens and the toast shows getMaxAccounts
        // formatted into the message.
        if (accountManager.canAddAccount()) {
            LoginForMailActivity.start(this, false, false);
        } else {
            Toast.makeText(this, getString(com.belrebex.mail.R.string.mail_max_count, accountManager.getMaxAccounts()), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSignatureClick() {
        SignatureSetting.start(this);
    }

    @Override
    public void onBindClick() {
        BindOrgSelectActivity.start(this);
    }

    @Override
    public void onUpdateTimeClick() {
        // The casts select the start overload that takes an Activity and an Account; this call
        // passes no account and the value 2.
        CommonSelectActivity.start((Activity) this, (Account) null, 2);
    }
}
