/*
 * Shows a shared cloud-disk space's name and member counts, and lets the user rename it, browse
 * its members in three groups, or delete or leave it. onCreate reads the space from the intent,
 * picks delete or leave by optType, loads the members and routes clicks to onClick. Results come
 * back through onActivityResult from the member and rename screens, and the outcome is returned to
 * the caller that used start. The three member lists are refilled on every update and passed to
 * MemberListActivity on each group tap.
 */
package com.belrebex.qoffice.biz.clouddisk.sharefilelist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.biz.clouddisk.CreateOrRenameActivity;
import com.belrebex.qoffice.biz.clouddisk.StorageStats;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManager;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManagerImpl;
import com.belrebex.qoffice.biz.clouddisk.model.CloudDiskSpaceVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.model.ShareGroupUserVo;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

public class FileAttributesActivity extends SwipeBackActivity {

    @BindView(R.id.admin_size_tv)
    TextView adminSizeTv;
    @BindView(R.id.edit_size_tv)
    TextView editSizeTv;
    @BindView(R.id.browse_size_tv)
    TextView browseSizeTv;

    @BindView(R.id.dir_name_tv)
    TextView dirNameTv;

    @BindView(R.id.del_btn)
    View delBtn;
    @BindView(R.id.quit_btn)
    View quitBtn;

    private CloudDiskManager diskApi;

    /**
     * Members are split by ShareGroupUserVo.type in updateMemberCounts, which clears and rebuilds
     * all three lists on each update, so they match the counts shown.
     */
    private ArrayList<ShareGroupUserVo> adminMembers = new ArrayList<>();
    private ArrayList<ShareGroupUserVo> editMembers = new ArrayList<>();
    private ArrayList<ShareGroupUserVo> browseMembers = new ArrayList<>();

    private long orgId;
    private long shareId;
    private String dirName;
    /**
     * A value of 1 shows the delete button and allows renaming; any other value, including the
     * missing-extra default -1, shows the leave button and a toast on rename.
     */
    private int optType;

    public static void start(Activity context, long orgId, long shareId, String dirName, int optType) {
        Intent intent = new Intent(context, FileAttributesActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("shareId", shareId);
        intent.putExtra("dirName", dirName);
        intent.putExtra("optType", optType);
        // Request code 999 marks this screen for the launching activity, which gets RESULT_OK with
        // diskSpaceVo after a rename, or with del_share_id after a delete or leave.
        context.startActivityForResult(intent, 999);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_attributes);
        ButterKnife.bind(this);

        diskApi = new CloudDiskManagerImpl();

        // Missing extras fall back to -1, which is then used as-is in the member request.
        orgId = getIntent().getLongExtra("orgId", -1);
        shareId = getIntent().getLongExtra("shareId", -1);
        dirName = getIntent().getStringExtra("dirName");
        optType = getIntent().getIntExtra("optType", -1);

        dirNameTv.setText(dirName);

        if (optType == 1) {
            delBtn.setVisibility(View.VISIBLE);
            quitBtn.setVisibility(View.GONE);

        } else {
            quitBtn.setVisibility(View.VISIBLE);
            delBtn.setVisibility(View.GONE);
        }

        StorageStats.getInstance().logExternalStorage();
        StorageStats.getInstance().logRootStorage();

        // Runs after ButterKnife.bind because its result writes to the bound count views.
        loadMembers();

        setOnClickListener(findViewById(R.id.back), this);
        setOnClickListener(findViewById(R.id.admin_layout), this);
        setOnClickListener(findViewById(R.id.edit_layout), this);
        setOnClickListener(findViewById(R.id.browse_layout), this);
        setOnClickListener(findViewById(R.id.name_layout), this);
        setOnClickListener(findViewById(R.id.del_btn), this);
        setOnClickListener(findViewById(R.id.quit_btn), this);
    }

    private void loadMembers() {
        // Only onNext acts: the emitted list replaces the three groups through updateMemberCounts.
        disposables.add(diskApi.getShareGroupUsers(orgId, shareId)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<ArrayList<ShareGroupUserVo>>() {
                    @Override
                    public void onNext(ArrayList<ShareGroupUserVo> users) {
                        onMembers(users);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onMembers(ArrayList<ShareGroupUserVo> users) {
                        updateMemberCounts(users);
                    }
                })
        );
    }

    /**
     * Sorts users into three lists and writes each size into its count view: types 1 and 2 count
     * as admin, 3 as edit, and any other type as browse. For example, types 1, 2, 3, 4 show 2, 1
     * and 1, and an empty list shows 0 in all three.
     */
    private void updateMemberCounts(ArrayList<ShareGroupUserVo> users){
        adminMembers.clear();
        editMembers.clear();
        browseMembers.clear();

        if (CollectionUtils.isNotEmpty(users)) {
            for (ShareGroupUserVo user : users) {
                if (user.type == 2 ||
                        user.type == 1) {
                    adminMembers.add(user);
                } else if (user.type == 3) {
                    editMembers.add(user);
                } else {
                    browseMembers.add(user);
                }
            }
        }

        adminSizeTv.setText(getString(R.string.disk_member_size, adminMembers.size()));
        editSizeTv.setText(getString(R.string.disk_member_size, editMembers.size()));
        browseSizeTv.setText(getString(R.string.disk_member_size, browseMembers.size()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 997 carries a users list that replaces all three groups and their counts.
                case 997:
                    updateMemberCounts((ArrayList<ShareGroupUserVo>) data.getSerializableExtra("users"));
                    break;
                // 998 carries the renamed space: the name is shown, kept for the next rename, and
                // passed on as this activity's own result.
                case 998:
                    CloudDiskSpaceVo vo = (CloudDiskSpaceVo) data.getSerializableExtra("diskSpaceVo");
                    dirNameTv.setText(vo.name);
                    dirName = vo.name;

                    Intent intent = new Intent();
                    intent.putExtra("diskSpaceVo", vo);
                    setResult(Activity.RESULT_OK, intent);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.admin_layout:
                //查看管理员
                MemberListActivity.launch(this, 2, orgId, shareId,
                        optType, adminMembers, editMembers, browseMembers);
                break;
            case R.id.edit_layout:
                //可编辑
                MemberListActivity.launch(this, 3, orgId, shareId,
                        optType, adminMembers, editMembers, browseMembers);
                break;
            case R.id.browse_layout:
                //可浏览
                MemberListActivity.launch(this, 5, orgId, shareId,
                        optType, adminMembers, editMembers, browseMembers);
                break;
            case R.id.name_layout:
                // The DiskFileInfoVo only carries the current name to startRename.
                if (optType == 1) {
                    DiskFileInfoVo vo = new DiskFileInfoVo();
                    vo.name = dirName;

                    CreateOrRenameActivity.startRename(this, orgId, 4,
                            shareId, 0, true, vo.name, true);
                } else {
                    showToast("仅创建者可编辑");
                }

                break;
            case R.id.del_btn:
                showConfirmDialog(true);
                break;
            case R.id.quit_btn:
                showConfirmDialog(false);
                break;
        }
    }

    /**
     * Held so the confirm callback can dismiss it; each call replaces it with a new dialog.
     */
    private CommonDialog dialog;
    public void showConfirmDialog(boolean isDelete) {
        dialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // The dialog is dismissed before the request starts, and isDelete picks both the
                // call and the confirmation text.
                deleteOrQuitShare(isDelete);
            }
        });

        dialog.setConfirmText(getString(com.belrebex.ysx.R.string.confirm));
        dialog.setCancelText(getString(com.belrebex.ysx.R.string.cancel));
        // The title is left empty; only the description differs between delete and leave.
        dialog.setTitleAndDesc("", getString(isDelete ? R.string.disk_del_share_dir : R.string.disk_quit_share_dir));
        dialog.show();
    }

    /**
     * One request covers both cases, chosen by isDelete. On success the caller receives RESULT_OK
     * with del_share_id and this screen closes; on failure the handled message is toasted and the
     * screen stays open.
     */
    private void deleteOrQuitShare(boolean isDelete) {
        disposables.add(
                diskApi.deleteOrQuitSpace(isDelete, orgId, shareId)
                        .compose(RxTransformers.ioToMainCompletable())
                        .subscribeWith(new DisposableCompletableObserver() {
                            @Override
                            public void onError(Throwable throwable) {
                                hideLoading();
                                ErrorMessages.handleFileError(throwable, (errorCode, errorMessage) -> showError(errorCode, errorMessage));
                            }

                            private void showError(Integer errCode, String errMsg) {
                                FileAttributesActivity.this.showToast(errMsg);
                            }

                            @Override
                            public void onComplete() {
                                hideLoading();
                                Intent intent = new Intent();
                                // This result replaces any diskSpaceVo result set earlier by a
                                // rename, since the later setResult wins.
                                intent.putExtra("del_share_id", shareId);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        })
        );
    }

}
