/*
 * Syncs adverts from the server into AdLocalStore and serves them by location, filtered by close
 * marks kept in PrefsManager. refresh downloads on a background thread, replaces the stored rows
 * and posts EventCustomize(-1); getByLocation reads the stored ad rows and drops those marked
 * closed; markClosed writes a mark, and clear wipes the marks and posts the same event.
 */
package com.belrebex.qoffice.biz.advert.data.impl;

import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.component.concurrent.thread.BackgroundExecutor;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.prefs.PrefsManager;
import com.belrebex.core.eventbus.EventCustomize;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.customize.CustomizeCo;
import com.belrebex.protocol.customize.MultipleCustomizeClient;
import com.belrebex.qoffice.biz.advert.data.AdLocalStore;
import com.belrebex.qoffice.biz.advert.data.AdRepository;
import com.belrebex.qoffice.biz.advert.data.mapper.CustomizeMapper;
import com.belrebex.qoffice.biz.advert.data.model.Customize;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

/**
 * 广告manager
 */

public class AdRepositoryImpl extends NetworkChecker implements AdRepository {

    @Override
    public void refresh(final int type, final boolean force) {

        final CustomizeMapper customizeMapper = new CustomizeMapper();
        final AdLocalStore localStore = CoreManager.getInstance().getAdLocalStore();
        final String userId = AccountManager.getInstance().getUserId();
        // When isThereInternetConnection is false it returns before any work, so no event is
        // posted and stored rows stay as they were.
        if (!isThereInternetConnection()) return;

        final long orgId = AccountManager.getInstance().getCurrentOrgId();
        BackgroundExecutor.create(new Runnable() {
            @Override
            public void run() {
                ArrayList<CustomizeCo> customizeCos = new ArrayList<>();
                ArrayList<Long> orgIds = new ArrayList<>();
                orgIds.add(orgId);
                // Only when rc is 0 are the fetch time stored per user and the table replaced, so
                // any other result keeps the previous rows. The event is posted in both cases.
                int rc = MultipleCustomizeClient.get().getAllBy(0, "1.7.4", orgIds, customizeCos);
                if (rc == 0) {
                    long newVersion = System.currentTimeMillis();
                    SharedPrefs.getInstance().putLong("banner_update_time_" + userId, newVersion);
                    localStore.clear();
                    localStore.insertAll(customizeMapper.toEntities(customizeCos));
                }

                EventBus.getDefault().post(new EventCustomize(-1));
            }
        }).threadType(1).group("BannerManagerImpl").named("query").submit();
    }

    @Override
    public ArrayList<Customize> getByLocation(int location) {
        ArrayList<Customize> advertises = new CustomizeMapper().toModels(CoreManager.getInstance().getAdLocalStore().queryByType(Customize.TYPE_AD));
        ArrayList<Customize> result = new ArrayList<>();

        if (advertises == null) return result;

        // An ad passes when its extra location equals the one asked for or is LOCATION_ALL (2),
        // and its close mark for this location is unset. For location 8, an ad with location 2 is
        // listed until key "8_<uuid>" is true.
        for (Customize customize: advertises) {
            if (customize.getLocation() == location || customize.getLocation() == Customize.LOCATION_ALL) {
                if (!isClosed(customize, location)) {
                    result.add(customize);
                }
            }
        }

        return result;
    }

    @Override
    public void markClosed(Customize customize, int location) {
        // Marks are per location and uuid, so closing an ad on one screen leaves it listed for
        // other locations; ads with no uuid in extra share one key such as "8_".
        PrefsManager.getInstance().putBoolean(location + "_" + customize.getUUid(), true);
    }

    private boolean isClosed(Customize customize, int location) {
       return PrefsManager.getInstance().getBooleanWithDefault(location + "_" + customize.getUUid(), false);
    }

    @Override
    public void clear() {
        PrefsManager prefsManager = PrefsManager.getInstance();
        Map<String, ?> map = prefsManager.getAll();

        // 清除各位置保存的关闭标记（键以 "位置_" 开头）
        if (!CollectionUtils.isEmpty(map)) {
            // Prefixes 0 to 13 are checked, so close marks for locations 0 to 13 are removed.
            // "1_" does not match "10_", so locations 10 to 13 are checked by their own prefixes.
            for (String key: map.keySet()) {
                for (int i = 0; i < 14; i ++) {
                    if (key.startsWith(i + "_")) {
                        prefsManager.edit().remove(key).apply();
                    }
                }
            }
        }

        EventBus.getDefault().post(new EventCustomize(-1));
    }
}
