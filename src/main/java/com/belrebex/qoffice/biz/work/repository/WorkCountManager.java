/*
 * Supplies counts and the user's admin status from several repositories. The backlog total sums
 * per-organization counts for every org the account belongs to. The apply count is a single number
 * fetched by data id. The admin status is derived from the current org's admin list and cached in
 * countHolder, which getCountHolder returns while refreshing it asynchronously.
 */
package com.belrebex.qoffice.biz.work.repository;

import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.backlog.remote.BacklogRepository;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.work.model.WorkData;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class WorkCountManager implements WorkCountSource {

    private static WorkCountManager instance = null;
    private final IntHolder countHolder = new IntHolder();

    private WorkCountManager() {
    }

    public static WorkCountManager getInstance() {
        if (instance == null) {
            synchronized (WorkCountManager.class) {
                if (instance == null) {
                    instance = new WorkCountManager();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<Integer> getBacklogTotal() {
        // The cast requires getOrgIds to return an ArrayList; any other List type throws
        // ClassCastException here.
        ArrayList<Long> orgIds = (ArrayList<Long>) AccountManager.getInstance().getOrgIds();
        return BacklogRepository.getInstance()
                .getBacklogCounts(orgIds)
                .map(WorkCountManager::sumCounts);
    }

    /**
     * Adds up the map's values, which must be Integer: {1: 2, 2: 5} gives 7, and an empty map
     * gives 0.
     */
    private static Integer sumCounts(TreeMap counts) throws Exception {
        int sum = 0;
        for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
            sum = sum + (Integer) entry.getValue();
        }
        return sum;
    }

    @Override
    public Observable<Integer> getApplyCount() {
        WorkData workData = new WorkData();
        // The apply count is the work number requested with data id 41.
        workData.setDataId(41);
        return WorkNumRepository.getInstance()
                .getWorkNum(workData);
    }

    // 判断是否为管理员
    public Observable<Integer> getAdminStatus() {
        long orgId = AccountManager.getInstance().getCurrentOrgId();
        // Each emitted status is also written to countHolder before it reaches the subscriber.
        return DataManagerHub.getInstance()
                .getContactsSource()
                .getAdmins(orgId)
                .map(WorkCountManager::resolveAdminStatus)
                .doOnNext(countHolder::setValue);
    }

    /**
     * The admin status last loaded by getAdminStatus (0 before the first load); each call reloads
     * it in the background for the next caller.
     */
    public IntHolder getCountHolder() {
        // Both callbacks are empty, so a failed reload leaves the previous value in place.
        getAdminStatus().compose(RxTransformers.ioToMainDelayError()).subscribe(status -> { }, e -> { });
        return countHolder;
    }

    // Status code from the current user's roles; 3 when the user has no roles in the list
    private static Integer resolveAdminStatus(List<AdminInfo> admins) throws Exception {
        // The first entry with roles whose uid matches the user decides: roles [3, 5] give 1, [3]
        // gives 2 and [2] gives 4. An entry with empty roles is skipped even for this user.
        for (AdminInfo admin : admins) {
            if (CollectionUtils.isEmpty(admin.getRoles())) {
                continue;
            }
            if (!AccountManager.getInstance().getUserId().equals(admin.getUid())) {
                continue;
            }
            List<Integer> roles = admin.getRoles();
            if (roles.contains(0) || roles.contains(5)) {
                return 1;
            }
            if (roles.contains(3)) {
                return 2;
            }
            return 4;
        }
        return 3;
    }
}
