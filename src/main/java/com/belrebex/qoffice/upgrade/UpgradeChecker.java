/*
 * Checks for a newer app build through the login client and emits at most one VersionUpgradeInfo
 * before completing. The blocking check runs inside the observable and is moved off the caller
 * through the background-to-main transformer. Any info found is also saved to shared preferences,
 * where UpgradeStatus reads it back.
 */
package com.belrebex.qoffice.upgrade;

import android.text.TextUtils;

import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.protocol.imlogin.IMLoginClient;
import com.belrebex.protocol.imlogin.UpdateStruct;
import com.belrebex.qoffice.upgrade.model.VersionUpgradeInfo;
import com.belrebex.uban.ServerUrls;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class UpgradeChecker extends NetworkChecker {

    public Observable<VersionUpgradeInfo> checkUpgrade() {
        return Observable.create(this::checkUpgradeAsync)
                .compose(RxTransformers.backgroundToMainDelayError());
    }

    private void checkUpgradeAsync(ObservableEmitter<VersionUpgradeInfo> emitter) throws Exception {
        // With no connection, the observable completes without emitting anything.
        if (isThereInternetConnection()) {
            UpdateStruct updateStruct = new UpdateStruct();
            // Passes the fixed current version string and a timeout argument of 10000. A status of
            // 0 marks a successful call whose results are read from updateStruct.
            int status = IMLoginClient.get().newUpdateCheck("1.7.4", 0, ServerUrls.platformType, updateStruct, 10000, true);
            if (status == 0 && !TextUtils.isEmpty(updateStruct.getAppUrl())) {
                VersionUpgradeInfo info = toUpgradeInfo(updateStruct);
                // The info is saved before this test, so an update whose status is zero is still
                // stored even though nothing is emitted.
                if (updateStruct.getStatus() != 0){
                    emitter.onNext(info);
                }
            }
        }
        emitter.onComplete();
    }

    private VersionUpgradeInfo toUpgradeInfo(UpdateStruct updateStruct) {
        VersionUpgradeInfo info = new VersionUpgradeInfo();
        info.setUrl(updateStruct.getAppUrl());
        info.setDescription(updateStruct.getDescript());
        info.setStatus(updateStruct.getStatus());
        info.setLastCheckTime(System.currentTimeMillis());
        info.setVersion(updateStruct.getUpdateToVersion());
        info.setAppSize(updateStruct.getAppSize());
        SharedPrefs.getInstance().putObject("versionupgradeinfo", info);
        return info;
    }

}
