package com.belrebex.qoffice.biz.login.data;

import com.belrebex.base.core.util.DataCallback;
import com.belrebex.protocol.imlogin.GuardDevice;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * Login, verification-code, QR-code, guard-device and web-session operations. Callback methods
 * report through DataCallback, and the Rx methods report through their stream.
 */
public interface LoginRepository {

    void loginByNewPassword(String phone, String password, GuardDevice device, boolean isForceLogin,
                            DataCallback<Boolean> callback);

    void loginByPassword(String phone, String password, GuardDevice device,
                         DataCallback<Boolean> callback);

    void loginByCheckCode(String phone, String code, GuardDevice device,
                          DataCallback<Boolean> callback);

    void getCheckCode(String phone, int type, DataCallback<String> callback);

    void verifyCheckCode(String phone, String areaCode, String code, String name,
                         GuardDevice guardDevice, DataCallback<Void> callback);

    void modifyPassword(String mobile, String oldPassword, String newPassword, DataCallback<Void> callback);

    void scanTwoDimensionCode(String scanCode, String mobile, DataCallback<String> callback);

    void confirmTwoDimensionCode(String qrcode, String userId, DataCallback<Void> callback);

    void getGuardDevices(DataCallback<ArrayList<GuardDevice>> callback);

    void deleteGuardDevice(String uuid, DataCallback<Void> callback);

    void verifyLoginCheckCode(String phone, String code, GuardDevice device,
            DataCallback<Void> callback);

    /**
     * Emits the server's boolean answer once, then completes.
     */
    Observable<Boolean> confirmWebLogin(boolean accept);

    Completable setUidOrg(long orgId);

    Observable<Object> sendAuthCode(String phone, int type, int areaCode);

    Observable<Object> replaceMobile(String oldPhone, String newPhone, String smsCode);

    Observable<Object> verifyPassword(String password);

    void refreshWebStatus();

    void kickOut(DataCallback<Void> dataCallback);

    void setNotify(boolean notify, DataCallback<Void> dataCallback);

    /**
     * Reads locally cached flags that the web status calls write, so these reads make no network
     * call.
     */
    boolean isNotifyEnabled();

    /**
     * The web client's status as asked at login or pushed since. It asks nothing: the work tab
     * calls it from its EventWebLogin handler, which an answer's EventWebLogin would call again.
     */
    boolean isWebLoggedIn();

    /** Forgets the web-client status of the previous session and asks the server for this one's. */
    void reset();

    default void setPassword(String userId, String code, String phone, String password, GuardDevice device, DataCallback<Void> callback) {
        verifyCheckCode(phone, userId, code, password, device, callback);
    }

    /** Makes orgId the user's current organisation on the server; failures are left to the next login. */
    default void selectOrg(Long orgId) { setUidOrg(orgId).onErrorComplete().subscribe(); }

}
