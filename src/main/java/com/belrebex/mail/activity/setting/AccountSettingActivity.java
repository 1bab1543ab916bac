/*
 * Shows the settings of one mail account passed in the launching Intent under the "Account" key:
 * the account's email as the title, an auto-reply switch, links to server and image-loading
 * settings, and account deletion. onCreate reads the extra and builds a MailSettings for it. It
 * wires the switch so each toggle writes straight through to MailSettings. Deletion goes through a
 * confirm dialog. The dialog removes the account and its database file, refreshes the remaining
 * accounts or clears conversations when none are left, and closes the screen.
 */
package com.belrebex.mail.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.waimai.router.Router;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.mail.Account;
import com.belrebex.mail.R;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.setup.AccountSetting;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.manager.MailSettings;
import com.belrebex.router.api.ConversationClearer;

import java.util.List;

/**
 * 邮箱设置界面
 */
public class AccountSettingActivity extends MailBaseActivity {

    @BindView(R.id.service_setting_layout)
    LinearLayout serviceSettingLayout;
    @BindView(R.id.replying_setting_layout)
    LinearLayout replyingSettingLayout;
    @BindView(R.id.bind_setting_layout)
    LinearLayout bindSettingLayout;
    @BindView(R.id.uc_setting_layout)
    LinearLayout ucSettingLayout;
    @BindView(R.id.del_layout)
    LinearLayout delLayout;
    @BindView(R.id.replying_swbt)
    SwitchButton replyingSwbt;
    @BindView(R.id.title)
    TextView title;

    private MailManager accountManager;

    private CommonDialog deleteDialog;

    private Account account;

    private MailSettings mailSettings;

    /**
     * Puts the account into the Intent as a Serializable extra under "Account", the same key
     * onCreate reads back.
     */
    public static void start(Activity activity, Account account) {
        Intent intent = new Intent(activity, AccountSettingActivity.class);
        intent.putExtra("Account", account);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        ButterKnife.bind(this);
        initBack();
        accountManager = MailManager.getInstance();
        // Without an account there is nothing to configure, so the screen closes early; the return
        // keeps the rest of onCreate from running with account still null.
        if (getIntent().getSerializableExtra("Account") == null) {
            finish();
            return;
        }
        account = (Account) getIntent().getSerializableExtra("Account");
        mailSettings = new MailSettings(account);
        title.setText(account.getEmail());
        // The switch is set to the stored value before the listener is attached, so this initial
        // setChecked does not write the value back to MailSettings.
        replyingSwbt.setChecked(mailSettings.isReplying());

        replyingSwbt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mailSettings.setReplying(isChecked);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.service_setting_layout)
    void goServiceSetting() {
        // Opens the server settings for this account, passing its email followed by an empty
        // string and two nulls as the remaining arguments.
        AccountSetting.startWithCredentials(this, account, account.getEmail(), "", null, null);
    }


    @OnClick(R.id.load_img_setting_layout)
    void goLoadImgSetting() {
        // Type 1 makes CommonSelectActivity show the image-loading choices for this account.
        CommonSelectActivity.start(this, account, 1);
    }


    @OnClick(R.id.del_layout)
    void delAccount() {
        showDeleteDialog();
    }


    /**
     * Runs after the account has been removed. If MailManager still lists accounts they are
     * refreshed; only when the list is null or empty is the app-level conversation clearer called.
     */
    private void clearMailData(){
        List<Account> list = MailManager.getInstance().getAccounts();
        if(list != null && list.size() != 0){
            MailManager.getInstance().refreshAccounts();
        }else {
            Router.getService(ConversationClearer.class, "app").clearMailConversation();
        }
    }

    private void showDeleteDialog() {
        // A second tap while the dialog is showing is ignored, so only one delete dialog is open
        // at a time.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }

        deleteDialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // Order matters: clearMailData must run after removeAccount so that its account
                // count no longer includes this account.
                accountManager.removeAccount(account);
                account.delDBFile(AccountSettingActivity.this);
                clearMailData();
                finish();
                deleteDialog.dismiss();
            }
        });
        deleteDialog.setConfirmText(getString(R.string.mail_del_account_confirm));
        deleteDialog.setCancelText(getString(R.string.mail_del_account_cancel));
        deleteDialog.setTitleAndDesc("", getString(R.string.mail_del_account_dialog));
        deleteDialog.show();
    }

}
