/*
 * Fetches the current user's roles as a UserRoleVo through one shared instance; the work runs only
 * when the Observable is subscribed, once per subscriber.
 */
package com.belrebex.qoffice.biz.work.repository;

import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.protocol.userrole.UserRoleServiceClient;
import com.belrebex.protocol.userrole.UserRoleVo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class UserRoleRepository extends NetworkChecker {

    private static UserRoleRepository instance = null;

    private UserRoleRepository() {
    }

    public static UserRoleRepository getInstance() {
        if (instance == null) {
            synchronized (UserRoleRepository.class) {
                if (instance == null) {
                    instance = new UserRoleRepository();
                }
            }
        }
        return instance;
    }

    public Observable<UserRoleVo> getUserRole() {
        return Observable.create(emitter -> fetchUserRole(emitter));
    }

    private void fetchUserRole(ObservableEmitter emitter) throws Exception {
        // If the connectivity check fails, this method emits no value or error itself.
        if (!isThereInternetConnection(emitter)) {
            return;
        }
        UserRoleVo userRole = new UserRoleVo();
        int ret = UserRoleServiceClient.get().getRoles(userRole);
        // Status 0 emits the UserRoleVo given to the client and completes, while a nonzero status
        // is wrapped in an AceException.
        if (ret == 0) {
            emitter.onNext(userRole);
            emitter.onComplete();
        } else {
            emitter.onError(new AceException(ret));
        }
    }
}
