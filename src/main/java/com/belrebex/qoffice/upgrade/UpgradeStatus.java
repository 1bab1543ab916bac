/*
 * Reports whether the upgrade info last saved by the checker names a version newer than the
 * current one.
 */
package com.belrebex.qoffice.upgrade;

import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.qoffice.upgrade.model.VersionUpgradeInfo;

public class UpgradeStatus {

    /**
     * 是否有新版本
     */
    public static boolean isUpgradeAvailable() {
        // Returns false when nothing has been saved under this key.
        VersionUpgradeInfo upgradeInfo = (VersionUpgradeInfo) SharedPrefs.getInstance().getObject("versionupgradeinfo", VersionUpgradeInfo.class);
        return upgradeInfo != null && upgradeInfo.hasNewVersion();
    }

}
