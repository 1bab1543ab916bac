/*
 * Lets the user pick one organization from a list and returns its id, in one of two modes fixed by
 * how the screen was started. With start the selected users are passed, and the outsiders are
 * worked out locally from the contacts. With startForGroup a group id is passed, and the outsiders
 * come from getUsersOutsideOrg. choose runs that lookup through
 * RxTransformers.ioToMainDelayError() and asks for confirmation only when someone would be
 * removed. finishWith then either returns the result at once or first changes the group's type.
 */
package com.belrebex.qoffice.biz.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Picks the organization a group becomes internal to, when the user belongs to several. The
 * members outside the chosen one are removed after a confirmation; for an existing group the type
 * is changed on the server here. The result carries "orgId".
 */
public class SelectCreateGroupOrgActivity extends SwipeBackActivity {

    /**
     * Set by SelectCreateGroupOrgActivity_ViewBinding; onCreate uses it right after
     * super.onCreate.
     */
    @BindView(R.id.listview)
    ListView listView;

    /**
     * Same order as the names shown, so a list position indexes straight into it.
     */
    private long[] orgIds;
    /**
     * Non-null only when started through start; choose and finishWith use it to tell the two modes
     * apart.
     */
    private List<UserVo> users;
    /**
     * 0 when started through start, where it is never read.
     */
    private long groupId;

    public static void start(Activity activity, List<OrganizationVo> orgs, List<UserVo> users, int requestCode) {
        Intent intent = new Intent(activity, SelectCreateGroupOrgActivity.class);
        putOrgs(intent, orgs);
        // Copied into an ArrayList because this Intent extra requires one.
        intent.putParcelableArrayListExtra("users", new ArrayList<>(users));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * No "users" extra is added, so users stays null in onCreate and choose asks the server.
     */
    public static void startForGroup(Activity activity, List<OrganizationVo> orgs, long groupId, int requestCode) {
        Intent intent = new Intent(activity, SelectCreateGroupOrgActivity.class);
        putOrgs(intent, orgs);
        intent.putExtra("groupId", groupId);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The organizations travel as their ids and names. */
    private static void putOrgs(Intent intent, List<OrganizationVo> orgs) {
        // Two parallel arrays of equal length: index i holds the id and the name of orgs.get(i).
        long[] ids = new long[orgs.size()];
        String[] names = new String[orgs.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = orgs.get(i).id;
            names[i] = orgs.get(i).name;
        }
        intent.putExtra("orgIds", ids);
        intent.putExtra("orgNames", names);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_create_group_org;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
        orgIds = getIntent().getLongArrayExtra("orgIds");
        users = getIntent().getParcelableArrayListExtra("users");
        groupId = getIntent().getLongExtra("groupId", 0L);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getIntent().getStringArrayExtra("orgNames")));
        // The adapter lists orgNames in order, so position picks the matching entry of orgIds.
        listView.setOnItemClickListener((parent, view, position, id) -> choose(orgIds[position]));
    }

    private void choose(long orgId) {
        showLoading();
        Observable<List<String>> outside = users != null
                ? Observable.fromCallable(() -> usersOutside(orgId))
                : DataManagerHub.getInstance().getImData().getUsersOutsideOrg(groupId, orgId).map(groupUsers -> {
                    List<String> uids = new ArrayList<>();
                    for (GroupUser user : groupUsers) {
                        uids.add(user.getUserId());
                    }
                    return uids;
                });
        disposables.add(outside.compose(RxTransformers.ioToMainDelayError()).subscribe(uids -> {
            hideLoading();
            // Nobody to remove: the result goes out without a dialog; for an existing group
            // modifyGroupType still runs, with an empty list.
            if (uids.isEmpty()) {
                finishWith(orgId, uids);
                return;
            }
            CommonDialog dialog = new CommonDialog(this);
            // With 3 outsiders the description ends in the count 3 followed by 人, the number of
            // members to be removed.
            dialog.setTitleAndDesc("升级为内部群", "升级为内部群，将移除群内不属于所选单位的" + uids.size() + "人");
            dialog.setConfirmText("确定移除");
            // Only the confirm button continues; otherwise the screen stays open and another
            // organization can be picked.
            dialog.setConfirmCallback(() -> finishWith(orgId, uids));
            dialog.show();
        }, this::showError));
    }

    /** The selected people (never the user) who are not users of the organization. */
    private List<String> usersOutside(long orgId) {
        // A non-numeric account id throws NumberFormatException here, which reaches showError
        // through the Observable's error path.
        long me = Long.parseLong(AccountManager.getInstance().getUserId());
        List<Long> uids = new ArrayList<>();
        for (UserVo user : users) {
            // Skips the user and anyone whose orgId already equals the chosen one; only the rest
            // are checked against the contacts.
            if (user.uid != me && user.orgId != orgId) {
                uids.add(user.uid);
            }
        }
        Set<Long> inOrg = new HashSet<>();
        // Those the contacts place in the organization drop out: uids 11, 12 and 13 with only 12
        // found give "11" and "13".
        for (UserVo user : CoreManager.getInstance().getContactsManager().getUsersByUidsInOrg(uids, orgId)) {
            inOrg.add(user.uid);
        }
        List<String> outside = new ArrayList<>();
        for (Long uid : uids) {
            if (!inOrg.contains(uid)) {
                outside.add(String.valueOf(uid));
            }
        }
        return outside;
    }

    private void finishWith(long orgId, List<String> removedUids) {
        // For a new group nothing is sent to the server; only orgId goes back.
        if (users != null) {
            returnResult(orgId);
            return;
        }
        showLoading();
        // Type 5 binds the group to orgId and sends the outsiders' ids; the result is set only
        // after the server accepts.
        disposables.add(DataManagerHub.getInstance().getImData().modifyGroupType(groupId, 5, orgId, new ArrayList<>(removedUids))
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe(() -> {
                    hideLoading();
                    returnResult(orgId);
                }, this::showError));
    }

    private void returnResult(long orgId) {
        Intent intent = new Intent();
        intent.putExtra("orgId", orgId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Hides the spinner for both failing calls; ErrorMessages.handle turns the throwable into a
     * message, shown as a toast.
     */
    private void showError(Throwable throwable) {
        hideLoading();
        ErrorMessages.handle(throwable, (code, message) -> ToastUtils.showToast(this, message));
    }
}
