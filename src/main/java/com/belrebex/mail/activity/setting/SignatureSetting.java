/*
 * Edits mail signatures either as one shared signature for every account or as one signature per
 * account. refreshHeaders builds one editor row for the chosen mode, and each row's
 * SignatureWatcher copies its trimmed text into signatureMap, keyed by the row title. signatureMap
 * outlives mode switches, so typed text survives toggling. Signatures are stored only when the
 * user leaves through the system back key or the back view, both of which reach saveSignatures
 * before the activity closes.
 */
package com.belrebex.mail.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.mail.Account;
import com.belrebex.mail.R;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.manager.MailSettings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignatureSetting extends MailBaseActivity {
    @BindView(R.id.one_account_layout)
    LinearLayout oneAccountLayout;
    @BindView(R.id.all_account_layout)
    LinearLayout allAccountLayout;
    @BindView(R.id.add_layout)
    LinearLayout addLayout;
    @BindView(R.id.select_iv)
    FontIcon selectIv;
    @BindView(R.id.select_iv2)
    FontIcon selectIv2;
    private MailManager accountManager;
    private boolean useForAll = false;
    /**
     * Keys are account emails in per-account mode and the all_account string in shared mode,
     * because each key is the row title passed to addHeader.
     */
    private Map<String, String> signatureMap = new HashMap<>();

    public static void start(Activity context) {
        Intent intent = new Intent(context, SignatureSetting.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature_setting);
        ButterKnife.bind(this);
        accountManager = MailManager.getInstance();
        useForAll = MailSettings.isSignatureForAll();
        refreshHeaders(useForAll);
    }

    private void refreshHeaders(boolean forAll) {
        // Old rows are removed first so that toggling modes replaces the editors rather than
        // stacking them.
        addLayout.removeAllViews();
        if (forAll) {
            selectIv.setVisibility(View.VISIBLE);
            selectIv2.setVisibility(View.GONE);
            String allAccountSignature = MailSettings.getAllAccountSignature();
            // With no stored shared signature, the row starts with the mail_from string.
            addHeader(getString(R.string.all_account), allAccountSignature == null ? getString(R.string.mail_from) : allAccountSignature);
        } else {
            selectIv.setVisibility(View.GONE);
            selectIv2.setVisibility(View.VISIBLE);
            List<Account> accounts = accountManager.getAccounts();
            for (int i = 0; i < accounts.size(); i++) {
                addHeader(accounts.get(i).getEmail(), accounts.get(i).getSignature(false));
            }
        }
    }

    private void addHeader(String email, String signature) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_signature_setting_header, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        EditText etSignature = (EditText) view.findViewById(R.id.et_signature);
        SignatureWatcher watcher = new SignatureWatcher(email);
        // The watcher is attached before setText, so filling the field already triggers
        // afterTextChanged and puts the starting text into signatureMap even if the user never
        // edits it.
        etSignature.addTextChangedListener(watcher);
        title.setText(email);
        // Text typed earlier in this screen wins over the stored value; edit a@x to "Hi", switch
        // to all and back, and the a@x row shows "Hi" again.
        if (!TextUtils.isEmpty(signatureMap.get(email))) {
            etSignature.setText(signatureMap.get(email));
        } else {
            etSignature.setText(signature);
        }
        // Puts the cursor at the end of the prefilled text.
        etSignature.setSelection(etSignature.getText().toString().length());
        addLayout.addView(view);
    }

    @OnClick(R.id.all_account_layout)
    void forAll() {
        useForAll = true;
        refreshHeaders(useForAll);
    }

    @OnClick(R.id.one_account_layout)
    void forOne() {
        useForAll = false;
        refreshHeaders(useForAll);
    }

    @Override
    public void onBackPressed() {
        // Saving runs before super.onBackPressed so it completes while the activity and its views
        // still exist.
        saveSignatures();
        super.onBackPressed();

    }

    private void saveSignatures() {
        List<Account> accounts = accountManager.getAccounts();
        for (int i = 0; i < accounts.size(); i++) {
            Account account = accounts.get(i);
            // In shared mode each account's own signature becomes the mail_from string, and the
            // shared text from signatureMap goes to MailSettings, rewritten with the same value on
            // every pass; with no accounts, only the mode flag below is stored.
            if (useForAll) {
                account.setSignature(getString(R.string.mail_from));
                MailSettings.setAllAccountSignature(signatureMap.get(getString(R.string.all_account)));
            } else {
                // In per-account mode each account takes the trimmed text its row last held,
                // looked up by its email.
                account.setSignature(signatureMap.get(account.getEmail()));
            }
        }
        // The edited accounts are written back through MailManager so the changes are stored.
        accountManager.setAccounts(accounts);
        MailSettings.setSignatureForAll(useForAll);
        showMessageRes(R.string.mail_save_success);
    }


    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    /**
     * An inner class rather than a static one, so it can write to the activity's signatureMap.
     */
    class SignatureWatcher implements TextWatcher {
        private String email;

        SignatureWatcher(String email) {
            this.email = email;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Trimmed before storing, so a signature of only spaces is saved as an empty string.
            signatureMap.put(email, editable.toString().trim());
        }
    }
}
