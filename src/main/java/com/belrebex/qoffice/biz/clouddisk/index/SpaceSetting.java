/*
 * Lets a user switch a disk space's safe mode and see the space's admins. onCreate takes the space
 * from the intent, shows its stored safe state without firing the switch listener, then asks
 * CloudDiskManager for the space's members and keeps those of type 2 in admins. Both the grid
 * adapter and the admin list screen read that list. Toggling the switch calls updateSafe, which
 * changes space.openSafe only after the server accepts and otherwise puts the switch back. Both
 * requests are added to the inherited disposables.
 */
package com.belrebex.qoffice.biz.clouddisk.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManager;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManagerImpl;
import com.belrebex.qoffice.biz.clouddisk.index.adapter.DiskSpaceAdminAdapter;
import com.belrebex.qoffice.biz.clouddisk.model.CloudDiskSpaceVo;
import com.belrebex.qoffice.biz.clouddisk.model.ShareGroupUserVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

import java.util.ArrayList;

/**
 * Settings of a disk space its admin may change: the safe mode (files of a safe space cannot be
 * taken out of the disk) and the list of the space's admins.
 */
public class SpaceSetting extends AppBaseActivity {

    @BindView(R.id.safe_btn)
    SwitchButton safeBtn;
    @BindView(R.id.user_list)
    RecyclerView userList;
    @BindView(R.id.admin_size_tv)
    TextView adminSizeTv;

    /**
     * Shared by reference with DiskSpaceAdminAdapter, so it is cleared and refilled in place and
     * never replaced; the adapter is then told to redraw.
     */
    private final ArrayList<UserVo> admins = new ArrayList<>();
    private CloudDiskManager diskApi;
    private CloudDiskSpaceVo space;

    public static void start(Context context, CloudDiskSpaceVo space) {
        context.startActivity(new Intent(context, SpaceSetting.class).putExtra("space", space));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_space_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        space = (CloudDiskSpaceVo) getIntent().getSerializableExtra("space");
        diskApi = new CloudDiskManagerImpl();
        // Sets the starting state before the listener below exists and without events, so opening
        // the screen sends no update.
        safeBtn.setCheckedNoEvent(space.openSafe);
        safeBtn.setOnCheckedChangeListener((button, checked) -> updateSafe(checked));
        // Six avatars per row.
        userList.setLayoutManager(new GridLayoutManager(this, 6));
        userList.setAdapter(new DiskSpaceAdminAdapter(this, admins));
        // Shows a count of 0 until the member list arrives.
        adminSizeTv.setText(getString(R.string.disk_space_admin_count, 0));
        disposables.add(diskApi.getShareGroupUsers(space.orgId, space.shareId)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(users -> {
                    // Clearing first keeps a repeated result from doubling the list.
                    admins.clear();
                    for (ShareGroupUserVo user : users) {
                        // type 2 marks an admin of the space
                        if (user.type == 2) {
                            // UserVo gets a numeric uid, so the string uid of the member is parsed
                            // first.
                            admins.add(new UserVo(parseUid(user.uid), user.name));
                        }
                    }
                    adminSizeTv.setText(getString(R.string.disk_space_admin_count, admins.size()));
                    userList.getAdapter().notifyDataSetChanged();
                }, this::showError));
    }

    /**
     * Turns a member's string uid into a long. A uid that is not a decimal long, such as "12a", or
     * a null uid, becomes 0 instead of failing the whole list.
     */
    private static long parseUid(String uid) {
        try {
            return Long.parseLong(uid);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void updateSafe(boolean safe) {
        showLoading();
        // The server call needs shareType as well as the org and share ids used for the member
        // load.
        disposables.add(diskApi.updateSpaceSafe(space.orgId, space.shareType, space.shareId, safe)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe(() -> {
                    hideLoading();
                    // The local copy changes only on success, so it always holds the last state
                    // the server confirmed.
                    space.openSafe = safe;
                }, e -> {
                    // On failure the switch returns to the confirmed state without firing its
                    // listener, which would otherwise send the old value again.
                    safeBtn.setCheckedNoEvent(space.openSafe);
                    showError(e);
                }));
    }

    /**
     * Used by both the member load and the toggle. hideLoading here balances the showLoading of
     * updateSafe; the member load never calls showLoading.
     */
    private void showError(Throwable e) {
        ErrorMessages.handleFileError(e, (code, msg) -> {
            hideLoading();
            onMessage(msg);
        });
    }

    @OnClick(R.id.user_layout)
    void onViewClicked() {
        // Passes the admins loaded so far; before the load returns this list is empty.
        DiskSpaceAdminList.start(this, admins);
    }
}
