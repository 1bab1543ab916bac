/*
 * Runs the shared login flow. login checks the network, doLogin rejects an empty password and
 * shows a loading message, and requestLogin picks one of two login-data calls by the shape of the
 * phone string. Callback errors go to handleGuardError, which either opens the guard-device screen
 * or an error dialog, or else leaves them to the callback's default handling. onLoginSuccess saves
 * the password map and the Base64-encoded last account, posts EventLogout, and picks the next
 * screen. Subclasses set fromWhere, savedPasswords, presetPhone and forwardMessage, which
 * onLoginSuccess reads.
 */
package com.belrebex.qoffice.biz.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.NetworkUtil2;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.component.util.Md5Utils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.eventbus.EventLogout;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.protocol.imlogin.GuardDevice;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.setting.handlock.LockSetupActivity;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class LoginBaseActivity extends SwipeBackActivity {

    protected String fromWhere;
    /**
     * Maps an account to its stored password. An empty value keeps the account known but with
     * nothing to prefill.
     */
    protected HashMap<String, String> savedPasswords;
    protected String presetPhone;
    protected ForwardMessageVo forwardMessage;

    /**
     * Hides the keyboard first. When offline, it only shows a toast and sends no request.
     */
    protected void login(final String phone, final String password, final boolean rememberPassword, final boolean usingSavedPassword) {
        hideKeyboard();
        if (NetworkUtil2.isNetworkAvailable(this)) {
            doLogin(phone, password, rememberPassword, usingSavedPassword);
        } else {
            ToastUtils.showToast(this, getString(R.string.no_network));
        }
    }

    protected void doLogin(final String phone, final String password, final boolean rememberPassword, final boolean usingSavedPassword) {
        // Only the password is checked here; an empty phone still reaches requestLogin.
        if (TextUtils.isEmpty(password)) {
            showCenterToast(getString(R.string.need_number_and_word));
            return;
        }

        showLoadingMessage(getString(R.string.login_loading));
        requestLogin(phone, password, rememberPassword, usingSavedPassword);
    }

    protected void requestLogin(final String phone, final String password, final boolean rememberPassword,
                                final boolean usingSavedPassword) {
        // Built once and reused by the retry below.
        final GuardDevice guardDevice = ChatUtils.buildGuardDevice((Context) this);
        // An 11-character string starting with "1" takes loginByNewPassword with a hashed
        // password. Anything else, such as a 10-character value or one with letters, takes
        // loginByPassword with the password unchanged.
        if (phone.startsWith("1") && phone.length() == 11) {
            // a saved password is already hashed
            final String finalPassword = usingSavedPassword ? password : Md5Utils.md5String(password);
            DataManagerHub.getInstance().getLoginData().loginByNewPassword(phone, finalPassword, guardDevice, false, new DataCallback2(this) {
                @Override
                public void onDataSuccess(Object o) {
                    onLoginResult((Boolean) o);
                }

                // Passes the Boolean from the server as onLoginSuccess's last argument, which
                // there decides whether the first org is selected.
                public void onLoginResult(Boolean success) {
                    onLoginSuccess(phone, finalPassword, rememberPassword, success);
                }

                @Override
                public void onException(int errorCode, String errorMsg) {
                    dismissLoading();
                    // Only code 326 triggers a retry, and only once. The retry sends the unhashed
                    // password with the flag true and has no retry of its own, while success still
                    // stores finalPassword in the map.
                    if (errorCode == 326) {
                        // retry once with the raw password and the flag set
                        DataManagerHub.getInstance().getLoginData().loginByNewPassword(phone, password, guardDevice, true, new DataCallback2(LoginBaseActivity.this) {
                            @Override
                            public void onDataSuccess(Object o) {
                                onLoginResult((Boolean) o);
                            }

                            public void onLoginResult(Boolean success) {
                                onLoginSuccess(phone, finalPassword, rememberPassword, success);
                            }

                            @Override
                            public void onException(int errorCode, String errorMsg) {
                                dismissLoading();
                                if (handleGuardError(errorCode, phone, finalPassword, rememberPassword)) {
                                    return;
                                }
                                // Codes that are neither a guard code nor a dialog code fall back
                                // to DataCallback2's own handling.
                                super.onException(errorCode, errorMsg);
                            }
                        });
                    } else {
                        if (handleGuardError(errorCode, phone, finalPassword, rememberPassword)) {
                            return;
                        }
                        super.onException(errorCode, errorMsg);
                    }
                }
            });
        } else {
            // The password goes out exactly as given, whether typed or loaded from savedPasswords.
            DataManagerHub.getInstance().getLoginData().loginByPassword(phone, password, guardDevice, new DataCallback2(this) {
                @Override
                public void onDataSuccess(Object o) {
                    onLoginResult((Boolean) o);
                }

                public void onLoginResult(Boolean success) {
                    onLoginSuccess(phone, password, rememberPassword, success);
                }

                @Override
                public void onException(int errorCode, String errorMsg) {
                    dismissLoading();
                    if (handleGuardError(errorCode, phone, password, rememberPassword)) {
                        return;
                    }
                    super.onException(errorCode, errorMsg);
                }
            });
        }
    }

    /**
     * Code 325 opens AttentionGuardDevicesActivity with the credentials and remember choice so it
     * can continue from there. Other codes go to showLoginErrorDialog. The method returns false
     * only when neither one takes the error.
     */
    protected boolean handleGuardError(int errorCode, String phone, String password, boolean rememberPassword) {
        if (errorCode == 325) {
            AttentionGuardDevicesActivity.start(this, phone, password, rememberPassword);
            return true;
        }
        return showLoginErrorDialog(errorCode, phone);
    }

    /**
     * With remembering off, the account stays in the map with an empty password.
     * loadLastLoginAccount then finds the key but fills no password.
     */
    protected void rememberAccountPassword(String phone, String password, boolean rememberPassword) {
        if (rememberPassword) {
            if (!savedPasswords.containsKey(phone)) {
                savedPasswords.put(phone, password);
            } else {
                savedPasswords.remove(phone);
                savedPasswords.put(phone, password);
            }
        } else {
            savedPasswords.put(phone, "");
        }
    }

    protected void onLoginSuccess(String phone, String password, boolean rememberPassword, boolean usingSavedPassword) {
        dismissLoading();
        // 保存用户名密码
        if (!TextUtils.isEmpty(phone)) {
            // Loaded here when a subclass did not fill the map.
            if (savedPasswords == null) {
                savedPasswords = AppUtils.loadAccountInfo();
            }
            rememberAccountPassword(phone, password, rememberPassword);
            AppUtils.saveAccountInfo(savedPasswords);
            // Written encoded. loadLastLoginAccount decodes any stored value longer than 11
            // characters.
            SharedPrefs.getHelper().putString("lastestLoginAccount", new String(Base64.encode(phone.getBytes(),
                    Base64.DEFAULT)));
        }
        // isFinish is set to true. LoginActivity answers this event by finishing.
        EventLogout logout = new EventLogout();
        logout.isFinish = true;
        EventBus.getDefault().post(logout);

        // The lock-setup path is taken only when the account just used equals the phone passed in,
        // so logging in with another account falls through to the branches below.
        if (fromWhere != null && fromWhere.equals("handLock") && presetPhone.equals(phone)) {
            LockSetupActivity.start(this, "login");
        } else if (forwardMessage != null) {
            SelectChatActivity.startFromOutside(this, forwardMessage);
        } else {
            setGestureSkipped(true);
            List<Long> orgIds = AccountManager.getInstance().getOrgIds();
            // The first org is selected only when the last argument is true and the account has at
            // least one org.
            if (usingSavedPassword && orgIds.size() > 0) {
                DataManagerHub.getInstance().getLoginData().selectOrg(orgIds.get(0));
            }
            MainActivity.startForLogin(this, true);
        }
    }

    /**
     * Only codes 327 and 336 produce a dialog; any other code returns false. It returns true once
     * a dialog is built, even if the activity is destroyed and the dialog is not shown.
     */
    private boolean showLoginErrorDialog(int errorCode, String phone) {
        String title = "";
        String positiveTitle = "";
        String negativeTitle = "";
        if (errorCode == 327) {
            title = getString(R.string.please_set_password);
        } else if (errorCode == 336) {
            title = "你已三次输错密码，建议使用验证码登录，或十分钟后重新尝试";
            positiveTitle = "验证码登录";
            negativeTitle = "稍后重试";
        }
        if (!TextUtils.isEmpty(title)) {
            CommonDialog dialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // Confirm opens InputPhoneActivity with the phone, using mode 3 for code 327
                    // and mode 1 for code 336.
                    if (errorCode == 327) {
                        InputPhoneActivity.launch(LoginBaseActivity.this, phone, 3);
                    } else if (errorCode == 336) {
                        InputPhoneActivity.launch(LoginBaseActivity.this, phone, 1);
                    }
                }
            });
            dialog.setTitleAndDesc(title, "");
            if (!TextUtils.isEmpty(positiveTitle)) {
                dialog.setConfirmText(positiveTitle);
            }
            if (!TextUtils.isEmpty(negativeTitle)) {
                dialog.setCancelText(negativeTitle);
            }

            if (!isActivityDestroyed()) {
                dialog.show();
            }
            return true;
        } else {
            return false;
        }
    }

}
