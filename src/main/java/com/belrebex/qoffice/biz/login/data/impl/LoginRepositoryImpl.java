/*
 * Implements the login repository on top of the generated protocol clients, in two styles.
 * Callback methods start an asynchronous client call, check the returned code, and hand the result
 * to the DataCallback on the ComponentManager handler or the UI thread. Rx methods wrap a
 * synchronous client call in an emitter that first runs the inherited connectivity check. The
 * web-client methods share two SharedPrefs flags, "webstatus_islogin" and "webstatus_isnotify",
 * which refreshWebStatus, kickOut, setNotify and reset write and isWebLoggedIn and isNotifyEnabled
 * read back, and they announce changes through EventWebLogin on the default EventBus.
 */
package com.belrebex.qoffice.biz.login.data.impl;

import android.text.TextUtils;

import com.belrebex.base.component.aace.AaceConfig;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.component.AppContext;
import com.belrebex.component.ComponentManager;
import com.belrebex.component.util.Md5Utils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.error.ErrorHelper;
import com.belrebex.core.eventbus.EventWebLogin;
import com.belrebex.protocol.entsrv.EntAdminResult;
import com.belrebex.protocol.entsrv.EntSrvClient;
import com.belrebex.protocol.imlogin.CheckcodeLoginCallback;
import com.belrebex.protocol.imlogin.DelGuardDeviceCallback;
import com.belrebex.protocol.imlogin.GetCheckCodeCallback;
import com.belrebex.protocol.imlogin.GetGuardDeviceCallback;
import com.belrebex.protocol.imlogin.GuardDevice;
import com.belrebex.protocol.imlogin.IMLoginClient;
import com.belrebex.protocol.imlogin.LoginStruct;
import com.belrebex.protocol.imlogin.ModifyPasswdCallback;
import com.belrebex.protocol.imlogin.NewPasswdLoginCallback;
import com.belrebex.protocol.imlogin.ScanTwoDimensionCodeCallback;
import com.belrebex.protocol.imlogin.TwoDimensionCodeConfirmCallback;
import com.belrebex.protocol.imlogin.VerifyCheckCodeCallback;
import com.belrebex.protocol.imlogin.VerifyLoginCheckCodeCallback;
import com.belrebex.protocol.privatelogin.LoginCallback;
import com.belrebex.protocol.privatelogin.LoginRequestPrivate;
import com.belrebex.protocol.privatelogin.LoginResponsePrivate;
import com.belrebex.protocol.privatelogin.PrivateLoginClient;
import com.belrebex.protocol.userstoragecenter.UserStorageCenterClient;
import com.belrebex.protocol.webstatus.GetNotifyCallback;
import com.belrebex.protocol.webstatus.KickOutCallback;
import com.belrebex.protocol.webstatus.SetNotifyCallback;
import com.belrebex.protocol.webstatus.WebStatusClient;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.login.data.LoginRepository;
import com.belrebex.uban.ServerUrls;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

/**
 * Extends NetworkChecker only to reach isThereInternetConnection, which every Rx method below
 * calls before touching the network.
 */
public class LoginRepositoryImpl extends NetworkChecker implements LoginRepository {

    @Override
    public void loginByNewPassword(final String phone, String password, GuardDevice device,
                                    boolean isForceLogin, final DataCallback<Boolean> callback) {
        // The protocol layer calls process on its own thread, so all the work is posted to the
        // ComponentManager handler before it touches account state or the caller.
        NewPasswdLoginCallback cb = new NewPasswdLoginCallback() {
            @Override
            protected void process(final int code, final LoginStruct loginStruct) {
                ComponentManager.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The success branch runs only when reportError returns true. In that
                        // branch loginStruct is read without a null check.
                        if (ErrorHelper.reportError(code, callback)) {
                            // Data kept for the previous account is cleared before the new session
                            // is recorded, so nothing from the old user survives into this login.
                            DataManagerHub.getInstance().clearAll();
                            AccountManager.getInstance().login(phone, loginStruct, true);
                            if (callback != null) {
                                // Passes the server's first-login flag through as the Boolean
                                // result.
                                callback.onDataReceived(loginStruct.getIsFirstLogin());
                            }
                        }
                    }
                });
            }
        };

        IMLoginClient.get().async_newPasswdLogin(phone, password, "1.7.4",
                device, isForceLogin, ServerUrls.platformType,
                AaceConfig.getInstance().deviceId, cb, 10000, false);
    }

    @Override
    public void loginByPassword(final String phone, String password, GuardDevice device,
                            final DataCallback<Boolean> callback) {

        // The private-login server takes a free login name, so the phone argument is sent as that
        // name.
        LoginRequestPrivate request = new LoginRequestPrivate();
        request.setLoginName(phone);
        request.setPassword(password);

        PrivateLoginClient.get().async_login(request, "1.7.4", device, false,
                AaceConfig.getInstance().deviceId, ServerUrls.platformType, new LoginCallback() {
            @Override
            protected void process(final int code, final LoginStruct loginStruct,
                                   final LoginResponsePrivate loginResponsePrivate) {
                ComponentManager.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Success needs all three conditions. For example, code 0 with an empty
                        // mobile still falls into the error branch.
                        if (code == 0 && loginResponsePrivate != null && !TextUtils.isEmpty(loginResponsePrivate.getMobile())) {
                            DataManagerHub.getInstance().clearAll();
                            // The account is recorded under the mobile the server returns, not
                            // under the name the user typed.
                            AccountManager.getInstance().login(loginResponsePrivate.getMobile(), loginStruct, true);
                            if (callback != null) {
                                callback.onDataReceived(loginStruct.getIsFirstLogin());
                            }
                        } else {
                            // A server-supplied message wins and is reported with code -1.
                            // Otherwise the raw code is mapped through getLoginErrorMessage. So
                            // code 0 with no mobile and no message is reported as code 0.
                            if (loginResponsePrivate != null && !TextUtils.isEmpty(loginResponsePrivate.getErrMsg())) {
                                if (callback != null) {
                                    callback.onException(-1, loginResponsePrivate.getErrMsg());
                                }
                            } else {
                                if (callback != null) {
                                    callback.onException(code, ErrorHelper.getLoginErrorMessage(code));
                                }
                            }
                        }
                    }
                });
            }
        }, 10000, false);
    }

    @Override
    public void loginByCheckCode(final String phone, String code, GuardDevice device,
                                 final DataCallback<Boolean> callback) {

        CheckcodeLoginCallback cb = new CheckcodeLoginCallback() {
            @Override
            protected void process(int code, final LoginStruct loginStruct) {
                // Here reportError runs on the protocol thread before anything is posted; only the
                // success path moves to the UI thread.
                if (ErrorHelper.reportError(code, callback)) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //清除数据
                            DataManagerHub.getInstance().clearAll();
                            AccountManager.getInstance().login(phone, loginStruct, true);
                            if (callback != null) {
                                callback.onDataReceived(loginStruct.getIsFirstLogin());
                            }

                        }
                    });
                }
            }
        };
        IMLoginClient.get().async_checkcodeLogin(phone, code, "1.7.4", device,
                ServerUrls.platformType,
                AaceConfig.getInstance().deviceId, cb, 10000, false);
    }

    @Override
    public void getCheckCode(String phone, int type, final DataCallback<String> callback) {

        GetCheckCodeCallback getCheckCodeCallback = new GetCheckCodeCallback() {
            @Override
            protected void process(final int code, final String msg) {
                ComponentManager.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Both the error check and the delivery happen on the handler thread.
                        if (ErrorHelper.reportError(code, callback) && callback != null) {
                            callback.onDataReceived(msg);
                        }
                    }
                });

            }
        };
        IMLoginClient.get().async_getCheckCode(phone, type, ServerUrls.platformType, "1.7.4",
                getCheckCodeCallback, 10000, false);
    }

    @Override
    public void verifyCheckCode(String phone, String userName, String code, String password,
        GuardDevice device, final DataCallback<Void> callback) {

        // The parameter named code is shadowed here by the server result code, so the outer check
        // code is not visible inside this callback.
        VerifyCheckCodeCallback cb = new VerifyCheckCodeCallback() {
            @Override
            protected void process(final int code) {
                ComponentManager.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ErrorHelper.reportError(code, callback) && callback != null) {
                            callback.onDataReceived(null);
                        }
                    }
                });
            }
        };
        // Arguments are sent in the order phone, userName, MD5 of the password, then the check
        // code. The password never leaves the device in plain form.
        IMLoginClient.get().async_verifyCheckCode(phone, userName, Md5Utils.md5String(password),
                code, device, ServerUrls.platformType, cb, 10000, false);

    }

    @Override
    public void modifyPassword(String mobile, String oldPassword, String newPassword, final DataCallback<Void> callback) {

        ModifyPasswdCallback cb = new ModifyPasswdCallback() {
            @Override
            protected void process(final int code) {
                ComponentManager.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // These two result codes bypass reportError and are reported with the
                        // LOGIN_ORIGIN_PWD_ERROR string. Every other code goes through reportError
                        // as usual.
                        if (code == 311 || code == 308) {
                            String errMsg = AppContext.getApplication().getResources().getString(R.string.LOGIN_ORIGIN_PWD_ERROR);
                            callback.onException(code, errMsg);
                        } else {
                            if (ErrorHelper.reportError(code, callback) && callback != null) {
                                callback.onDataReceived(null);
                            }
                        }
                    }
                });
            }
        };
        // Both passwords are MD5-hashed before sending. Unlike the login calls, no extra call
        // arguments follow the callback.
        IMLoginClient.get().async_modifyPasswd(mobile, Md5Utils.md5String(oldPassword), Md5Utils.md5String(newPassword), cb);

    }

    @Override
    public void scanTwoDimensionCode(String scanCode, String mobile, final DataCallback<String> callback) {
        ScanTwoDimensionCodeCallback cb = new ScanTwoDimensionCodeCallback() {
            @Override
            protected void process(final int code, final String msg) {
                // reportError runs on the protocol thread; only the message of a successful scan
                // is posted to the handler.
                if (ErrorHelper.reportError(code, callback)) {
                    ComponentManager.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onDataReceived(msg);
                            }
                        }
                    });
                }
            }
        };
        IMLoginClient.get().async_scanTwoDimensionCode(scanCode, mobile, cb);
    }

    @Override
    public void confirmTwoDimensionCode(String scanCode, String mobile, final DataCallback<Void> callback) {
        TwoDimensionCodeConfirmCallback cb = new TwoDimensionCodeConfirmCallback() {
            @Override
            protected void process(final int code) {
                // Same pattern as the scan: reportError runs on the protocol thread, and only
                // success is posted.
                if (ErrorHelper.reportError(code, callback)) {
                    ComponentManager.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onDataReceived(null);
                            }
                        }
                    });
                }
            }
        };
        IMLoginClient.get()
                .async_twoDimensionCodeConfirm(scanCode, mobile, ServerUrls.platformType, cb);
    }

    @Override
    public Observable<Boolean> confirmWebLogin(boolean accept) {
        // No scheduler is applied here, so the synchronous client call runs on whatever thread
        // subscribes.
        return Observable.create(emitter -> subscribeConfirmWebLogin(accept, emitter));
    }

    /**
     * When the connectivity check fails, this method emits nothing itself; any terminal signal is
     * left to that check.
     */
    private void subscribeConfirmWebLogin(final boolean accept, ObservableEmitter<Boolean> emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            String phone = AccountManager.getInstance().getPhone();
            // Returns the server's boolean answer for the current account's phone, taken from
            // AccountManager at subscription time.
            boolean ret = WebStatusClient.get().confirmWebLogin(phone, accept);
            emitter.onNext(ret);
            emitter.onComplete();
        }
    }

    @Override
    public void getGuardDevices(final DataCallback<ArrayList<GuardDevice>> callback) {
        GetGuardDeviceCallback callback1 = new GetGuardDeviceCallback() {
            @Override
            protected void process(final int code, final ArrayList<GuardDevice> list) {

                // The device list is posted to the handler only after reportError returns true.
                if (ErrorHelper.reportError(code, callback)) {
                    ComponentManager.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onDataReceived(list);
                            }

                        }
                    });
                }

            }
        };
        IMLoginClient.get().async_getGuardDevice(ServerUrls.platformType, callback1);
    }

    @Override
    public void deleteGuardDevice(String uuid, final DataCallback<Void> callback) {
        DelGuardDeviceCallback callback1 = new DelGuardDeviceCallback() {
            @Override
            protected void process(final int code) {
                if (ErrorHelper.reportError(code, callback)) {
                    ComponentManager.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onDataReceived(null);
                            }

                        }
                    });
                }
            }
        };
        IMLoginClient.get().async_delGuardDevice(ServerUrls.platformType, uuid, callback1);
    }

    @Override
    public void verifyLoginCheckCode(String phone, String code, GuardDevice device,
            final DataCallback<Void> callback) {
        VerifyLoginCheckCodeCallback cb = new VerifyLoginCheckCodeCallback() {
            @Override
            protected void process(final int code) {
                // reportError runs on the protocol thread before the success result is posted.
                if (ErrorHelper.reportError(code, callback)) {
                    ComponentManager.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onDataReceived(null);
                            }
                        }
                    });
                }
            }
        };
        IMLoginClient.get().async_verifyLoginCheckCode(phone, code, device,
                ServerUrls.platformType, cb, 10000, false);
    }

    @Override
    public void refreshWebStatus() {
        // Asks the server for the notify setting and uses the outcome to decide whether a web
        // client is logged in.
        GetNotifyCallback callback = new GetNotifyCallback() {
            @Override
            protected void process(final int code, final boolean notify) {
                EventWebLogin event = new EventWebLogin();
                // Code 0 means a web session exists, and the server's notify value is stored with
                // it. Any other code marks the web client as logged out and leaves the stored
                // notify flag as it was.
                if (code == 0) {
                    event.isLogin = true;
                    SharedPrefs.getInstance().putBoolean("webstatus_islogin", true);
                    SharedPrefs.getInstance().putBoolean("webstatus_isnotify", notify);
                } else {
                    event.isLogin = false;
                    SharedPrefs.getInstance().putBoolean("webstatus_islogin", false);
                }
                // The event is posted from the protocol thread, not from the handler or the UI
                // thread.
                EventBus.getDefault().post(event);
            }
        };
        WebStatusClient.get().async_getNotify(callback);
    }

    @Override
    public void kickOut(final DataCallback<Void> dataCallback) {
        KickOutCallback callback = new KickOutCallback() {
            @Override
            protected void process(final int code) {
                if (ErrorHelper.reportError(code, dataCallback)) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After a successful kick-out, the flag is cleared and the event is
                            // posted before the caller is told, so listeners already see the
                            // logged-out state.
                            EventWebLogin event = new EventWebLogin();
                            event.isLogin = false;
                            SharedPrefs.getInstance().putBoolean("webstatus_islogin", false);
                            EventBus.getDefault().post(event);
                            dataCallback.onDataReceived(null);
                        }
                    });
                }
            }
        };
        WebStatusClient.get().async_kickOut(callback);
    }

    @Override
    public void reset() {
        // Both flags are cleared first, so until the server answers, isWebLoggedIn and
        // isNotifyEnabled report false instead of values from the previous session.
        SharedPrefs.getInstance().putBoolean("webstatus_islogin", false);
        SharedPrefs.getInstance().putBoolean("webstatus_isnotify", false);
        // The answer arrives asynchronously and updates the flags and posts an EventWebLogin.
        refreshWebStatus();
    }

    @Override
    public boolean isNotifyEnabled() {
        // Reads only the cached flag; it is false until some call has stored a value.
        return SharedPrefs.getInstance().getBooleanOrDefault("webstatus_isnotify", false);
    }

    @Override
    public boolean isWebLoggedIn() {
        // Same as isNotifyEnabled: it reads the cached flag and defaults to false.
        return SharedPrefs.getInstance().getBooleanOrDefault("webstatus_islogin", false);
    }

    @Override
    public void setNotify(final boolean notify, final DataCallback<Void> dataCallback) {
        SetNotifyCallback callback = new SetNotifyCallback() {
            @Override
            protected void process(final int code) {
                // On success the new notify value is stored on the protocol thread right away.
                // Only the callback is moved to the UI thread.
                if (ErrorHelper.reportError(code, dataCallback)) {
                    SharedPrefs.getInstance().putBoolean("webstatus_isnotify", notify);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dataCallback.onDataReceived(null);
                        }
                    });
                }
            }
        };
        WebStatusClient.get().async_setNotify(notify, callback);
    }

    @Override
    public Completable setUidOrg(long orgId) {
        // The cast picks the CompletableOnSubscribe overload for the lambda. The work runs on the
        // background scheduler, and no observeOn is applied.
        return Completable
            .create((CompletableOnSubscribe) emitter -> subscribeSetUidOrg(orgId, emitter))
            .subscribeOn(RxTransformers.backgroundScheduler());
    }

    private void subscribeSetUidOrg(final long orgId, CompletableEmitter emitter)
        throws Exception {
        // The Completable completes only after setUidOrg returns. An exception thrown by the
        // client call reaches the emitter as an error through the create operator.
        if (isThereInternetConnection(emitter)) {
            UserStorageCenterClient.get().setUidOrg(orgId);
            emitter.onComplete();
        }
    }

    @Override
    public Observable<Object> sendAuthCode(String phone, int authType, int areaCode) {
        // The cast selects the ObservableOnSubscribe overload. ioToMainDelayError applies the
        // schedulers from RxTransformers for the synchronous call below.
        return Observable
            .create((ObservableOnSubscribe<Object>) emitter -> subscribeSendAuthCode(phone, authType, areaCode, emitter))
            .compose(RxTransformers.ioToMainDelayError());
    }

    /**
     * Emits one placeholder Object and then completes on success, because callers only need the
     * completion signal.
     */
    private void subscribeSendAuthCode(String phone, int authType, int areaCode,
            ObservableEmitter<Object> emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {

            EntAdminResult result = new EntAdminResult();
            // The client returns a status code and fills result with the server's message. A
            // non-zero code becomes an AceException carrying that code and message.
            int ret = EntSrvClient.get().sendAuthCode(phone, authType, areaCode, result);
            if (ret == 0) {
                emitter.onNext(new Object());
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(ret, result.getMessage()));
            }
        }
    }

    @Override
    public Observable<Object> replaceMobile(String oldPhone, String newPhone, String smsCode) {
        return Observable
            .create((ObservableOnSubscribe<Object>) emitter -> subscribeReplaceMobile(oldPhone, newPhone, smsCode, emitter))
            .compose(RxTransformers.ioToMainDelayError());
    }

    private void subscribeReplaceMobile(String oldPhone, String newPhone, String smsCode, ObservableEmitter<Object> emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {

            EntAdminResult result = new EntAdminResult();
            // Same contract as sendAuthCode. Zero emits one placeholder and completes; any other
            // code fails with the server's message taken from result.
            int ret = EntSrvClient.get().replaceMobile(oldPhone, newPhone, smsCode, result);
            if (ret == 0) {
                emitter.onNext(new Object());
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(ret, result.getMessage()));
            }
        }
    }


    @Override
    public Observable<Object> verifyPassword(String password) {
        return Observable
            .create((ObservableOnSubscribe<Object>) emitter -> subscribeVerifyPassword(password, emitter))
            .compose(RxTransformers.ioToMainDelayError());
    }

    /**
     * Verifies the password against the user id that AccountManager holds when the subscription
     * runs.
     */
    private void subscribeVerifyPassword(String password, ObservableEmitter<Object> emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {

            String uid = AccountManager.getInstance().getUserId();
            // The password is passed to the client as given, without the MD5 step used by the
            // login and modify-password calls.
            int ret = EntSrvClient.get().verifyPasswd(uid, password);
            if (ret == 0) {
                emitter.onNext(new Object());
                emitter.onComplete();
            } else {
                // This call yields no server message, so every non-zero code fails with the same
                // fixed text and its own code.
                emitter.onError(new AceException(ret, "密码错误 请重试"));
            }
        }
    }
}
