/*
 * Screen for changing the account password. The three password fields share one text watcher,
 * which enables the finish button only when each trimmed field holds at least 8 characters. They
 * also share one focus listener, which colors the underline view beneath the field. Tapping finish
 * checks that the new and confirm entries match and pass a letters-and-digits rule, then sends the
 * phone, old and new passwords to the login data layer. On success it stores a salted PBKDF2 hash
 * of the new password in shared preferences under "password" and closes the screen.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class SettingPswActivity extends SwipeBackActivity {

    @BindView(R.id.etOldPsw)
    TextView etOldPsw;
    @BindView(R.id.etPsw)
    EditText etPsw;
    @BindView(R.id.etPswConfirm)
    EditText etConfirm;
    @BindView(R.id.finish)
    TextView btnFinish;
    @BindView(R.id.phoneNum)
    TextView tvPhone;

    /**
     * Underlines recolored by focusListener: line0 under the old password, line1 under the new
     * one, line2 under the confirmation.
     */
    @BindView(R.id.line0)
    View line0;
    @BindView(com.belrebex.ysx.R.id.line1)
    View line1;
    @BindView(com.belrebex.mail.R.id.line2)
    View line2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psw_setting);
        // Binding must run before initViews, or the bound fields would still be null when
        // listeners are attached.
        ButterKnife.bind(this);
        initBack();
        initViews();
    }

    private void initViews() {
        tvPhone.setText(AccountManager.getInstance().getPhone());
        etPsw.setOnFocusChangeListener(focusListener);
        etConfirm.setOnFocusChangeListener(focusListener);
        etOldPsw.setOnFocusChangeListener(focusListener);

        etPsw.addTextChangedListener(textWatcher);
        etConfirm.addTextChangedListener(textWatcher);
        etOldPsw.addTextChangedListener(textWatcher);
    }

    /**
     * Every change in any of the three fields re-checks all three, so the button state always
     * reflects the current contents of all fields together.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Lengths are of trimmed text, so "  abcdefg " counts as 7 and keeps the button
            // disabled.
            if (etPsw.getText().toString().trim().length() >= 8
                    && etConfirm.getText().toString().trim().length() >= 8
                    && etOldPsw.getText().toString().trim().length() >= 8) {
                btnFinish.setEnabled(true);
            } else {
                btnFinish.setEnabled(false);
            }
        }
    };

    @OnClick(R.id.finish)
    void setPsw() {

        // Validation runs before the loading indicator, so a rejected input only shows a toast and
        // sends nothing.
        if (!validateInput()) return;

        showLoading();
        DataManagerHub.getInstance().getLoginData()
                .modifyPassword(AccountManager.getInstance().getPhone(), etOldPsw.getText().toString(), etPsw.getText().toString(),
                        new DataCallback2<Void>(this) {
                            @Override
                            public void onDataSuccess(Void aVoid) {
                                hideLoading();
                                showToast(getString(com.belrebex.ysx.R.string.modify_password_success));
                                // The hash is of the untrimmed new password, the same text sent to
                                // the server.
                                SharedPrefs.getHelper().putString("password", saltedHash(etPsw.getText().toString()));
                                finish();
                            }

                            @Override
                            public void onException(int errCode, String message) {
                                // Base handling runs first, then the loading indicator shown
                                // before the request is hidden.
                                super.onException(errCode, message);
                                hideLoading();
                            }

                            public void onProgress(Void aVoid, int progress) {

                            }
                        });
    }

    /** The password kept on the device: a random salt and its PBKDF2 hash, both Base64, joined by ':'. */
    private static String saltedHash(String password) {
        // A fresh 16-byte salt per call means the same password yields a different stored string
        // each time.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        try {
            // 10000 iterations and a 256-bit key give a 32-byte hash; Base64 makes the salt 24
            // characters and the hash 44, so the stored value is 69 characters.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Algorithm or key-spec failures surface as an unchecked exception from inside the
            // success callback.
            throw new IllegalStateException(e);
        }
    }

    private boolean validateInput(){
        String password = etPsw.getText().toString();
        String confirm = etConfirm.getText().toString();
        // Exact, case-sensitive comparison with no trimming.
        if(!password.equals(confirm)){
            showToast(getString(com.belrebex.ysx.R.string.two_password_different));
            return false;
        }
        // Requires at least 8 characters, only ASCII letters and digits, and not all letters nor
        // all digits: "abcdefgh" and "12345678" fail, "abc_1234" fails on the underscore,
        // "abc12345" passes.
        if (!password.matches("^(?![a-zA-Z]+$)(?![0-9]+$)[a-zA-Z0-9]{8,}$")) {
            showToast(getString(com.belrebex.ysx.R.string.need_number_and_word));
            return false;
        }
        return true;
    }

    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only the three fields register this listener, so the final else branch handles the
            // confirmation field.
            if (v.getId() == R.id.etOldPsw) {
                if (hasFocus) {
                    line0.setBackgroundColor(getResources().getColor(R.color.c_brand));
                } else {
                    line0.setBackgroundColor(getResources().getColor(R.color.c_gray4));
                }
            } else if (v.getId() == R.id.etPsw) {
                if (hasFocus) {
                    line1.setBackgroundColor(getResources().getColor(R.color.c_brand));
                } else {
                    line1.setBackgroundColor(getResources().getColor(R.color.c_gray4));
                }
            } else {
                if (hasFocus) {
                    line2.setBackgroundColor(getResources().getColor(R.color.c_brand));
                } else {
                    line2.setBackgroundColor(getResources().getColor(R.color.c_gray4));
                }
            }
        }
    };
}
