/*
 * Lists the admins returned for one organisation and lets an organisation admin change the room
 * admins among them. onCreate wires up the list and asks AdminPresenter for the admins. The
 * presenter answers through showAdmins, onAdminsAdded, onAdminsRemoved and showMessage, while the
 * adapter reports taps through onAddMembers, onDeleteUser and onUserClick. New admins are picked
 * in SelectPersonActivity and arrive in onActivityResult. Both additions and removals are sent
 * with role 9. After an addition the whole list is reloaded; after a removal only the removed rows
 * are dropped locally.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.data.ContactSource;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.contacts.model.ListUserVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.meetingroom.adapter.MeetingRoomAdminAdapter;
import com.belrebex.qoffice.biz.meetingroom.mvp.AdminPresenter;
import com.belrebex.qoffice.biz.meetingroom.mvp.AdminSelectContract;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The meeting-room admins of an organisation: the organisation's admins (roles 0 and 5) and the
 * room admins (role 9). An organisation admin adds and removes room admins; anyone else sees
 * whom to contact.
 */
public class RoomAdminManagerActivity extends AppBaseActivity
        implements AdminSelectContract.AdminSelectView, MeetingRoomAdminAdapter.OnAdminActionListener {

    /**
     * Role sent with every add and delete request, so this screen only grants and revokes
     * room-admin rights.
     */
    private static final int ROOM_ADMIN_ROLE = 9;
    /**
     * Request code that onActivityResult matches to recognise the person picker's answer.
     */
    private static final int REQUEST_SELECT = 1001;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private long orgId;
    private AdminPresenter adminPresenter;
    private MeetingRoomAdminAdapter adapter;

    public static void start(Context context, long orgId) {
        context.startActivity(new Intent(context, RoomAdminManagerActivity.class).putExtra("orgId", orgId));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_room_admin_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        // Without the extra the current organisation is used, so a launcher that omits it still
        // loads a list.
        orgId = getIntent().getLongExtra("orgId", AccountManager.getInstance().getCurrentOrgId());
        adapter = new MeetingRoomAdminAdapter(new ArrayList<>(), this, 1);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        adminPresenter = new AdminPresenter(this);
        // The adapter has to exist before this call, since the presenter's answer goes to
        // showAdmins, which fills it.
        adminPresenter.loadAdmins(orgId);
    }

    @Override
    public void showAdmins(List<AdminInfo> adminInfos) {
        // Delete buttons show only when the signed-in user appears in the list with role 0 or 5.
        // For example, a user listed only with role 9 sees every row without delete.
        boolean orgAdmin = false;
        for (AdminInfo admin : adminInfos) {
            if (AccountManager.getInstance().getUserId().equals(admin.getUid())
                    && (admin.getRoles().contains(0) || admin.getRoles().contains(5))) {
                orgAdmin = true;
            }
        }
        List<ListUserVo> users = new ArrayList<>();
        for (AdminInfo admin : adminInfos) {
            ListUserVo user = new ListUserVo(admin);
            // The row's own showDelete value, set by ListUserVo, still applies; it only takes
            // effect for an organisation admin.
            user.setShowDelete(orgAdmin && user.isShowDelete());
            users.add(user);
        }
        adapter.setUsers(users);
    }

    @Override
    public void onAdminsAdded(List<AdminInfo> adminInfos) {
        // The added users' rows are not built here; reloading fetches the whole list, roles
        // included.
        adminPresenter.loadAdmins(orgId);
    }

    @Override
    public void onAdminsRemoved(ArrayList<String> adminIdArray) {
        // Drops the rows whose ids were removed, without another request.
        adapter.removeUsers(adminIdArray);
    }

    @Override
    public void showMessage(String message) {
        onMessage(message);
    }

    @Override
    public void onAddMembers() {
        SelectPersonActivity.startForGroup(this, orgId, 0, 1, 0, 1, REQUEST_SELECT);
    }

    @Override
    public void onDeleteUser(ListUserVo user) {
        // The deletion request is sent only from the dialog's confirm callback, and always for a
        // single uid.
        CommonDialog dialog = new CommonDialog(this, () -> {
            ArrayList<String> ids = new ArrayList<>();
            ids.add(user.getUid());
            adminPresenter.deleteAdmins(orgId, ids, ROOM_ADMIN_ROLE);
        });
        dialog.setTitleAndDesc("", user.getName());
        dialog.show();
    }

    @Override
    public void onUserClick(ListUserVo user) {
        PersonDetailActivity.start(this, user.getName(), user.getUid(), "", ContactSource.SOURCE_NULL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT && resultCode == Activity.RESULT_OK) {
            // The picker hands back its selection under "userList". A cancelled pick, a null list
            // or an empty list sends nothing.
            List<UserVo> users = (List<UserVo>) IntentWrapper.getExtra(data, "userList");
            if (users != null && !users.isEmpty()) {
                adminPresenter.addAdmins(orgId, ROOM_ADMIN_ROLE, users);
            }
        }
    }
}
