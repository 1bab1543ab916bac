/*
 * Runs a multi-select edit screen over the files of one directory, backed either by a shared
 * cloud-disk space or by a group's file space; a non-empty groupToken picks the group path
 * everywhere. On create it reads the launch extras, binds views, preselects the optional starting
 * item and loads the directory, keeping only finished entries in a list it shares with the
 * adapter. The adapter reports selection changes back through onSelectionCountChanged, which
 * drives the count label and the delete and move buttons. Deleting goes through a confirm dialog,
 * and a successful delete or move finishes with RESULT_OK.
 */
package com.belrebex.qoffice.biz.clouddisk.filelist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.biz.clouddisk.DiskFileUtils;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManager;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManagerImpl;
import com.belrebex.qoffice.biz.clouddisk.filelist.adapter.FileEditListAdapter;
import com.belrebex.qoffice.biz.clouddisk.model.BaseFileInfo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileState;
import com.belrebex.qoffice.biz.clouddisk.model.mapper.CloudDiskMapper;
import com.belrebex.qoffice.biz.clouddisk.select.DiskSelectDirOrFileActivity;
import com.belrebex.qoffice.biz.im.file.datasource.GroupFileService;
import com.belrebex.qoffice.biz.im.file.datasource.GroupSpaceFileServiceImpl;
import com.belrebex.ysx.R;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class FileEditActivity extends AppBaseActivity implements FileEditListAdapter.SelectionListener {

    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(com.belrebex.uban.R.id.select_file_size_tv)
    TextView selectFileSizeTv;
    @BindView(com.belrebex.uban.R.id.select_all_tv)
    TextView selectAllBtn;
    @BindView(com.belrebex.uban.R.id.edit_layout)
    LinearLayout editLayout;
    @BindView(com.belrebex.base.R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(com.belrebex.uban.R.id.edit_line)
    View editLine;
    @BindView(com.belrebex.uban.R.id.del_tv)
    View delBtn;
    @BindView(com.belrebex.uban.R.id.move_tv)
    View moveBtn;
    @BindView(com.belrebex.uban.R.id.edit_bottom_layout)
    LinearLayout editBottomLayout;


    /**
     * These launch values are read once in onCreate; any extra the caller did not set reads as 0
     * or null.
     */
    private long orgId;
    private int shareType;
    private long shareId;
    private long dirId;
    private long fileId; //进入编辑模式的默认选中文件或者文件夹
    private String groupToken;
    private long groupId;
    private FileEditListAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is only ever modified in place and
     * never reassigned.
     */
    private List<BaseFileInfo> fileList = new ArrayList<>();

    private CommonDialog confirmDialog;
    private CloudDiskManager diskFileService;
    private GroupFileService groupFileService;


    /**
     * One shared instance is subscribed by loadFiles; errors are ignored, leaving the list as it
     * was.
     */
    private DisposableObserver fileListObserver = new DisposableObserver<List<BaseFileInfo>>() {

        @Override
        public void onComplete() {

        }

        @Override
        public void onError(Throwable throwable) {
        }

        @Override
        public void onNext(List<BaseFileInfo> response) {

            // Replaces the contents with only entries whose status is FINISHED; for example, a
            // response of three items with one still in another state leaves two rows.
            fileList.clear();
            for (BaseFileInfo info : response) {
                if (info.status == DiskFileState.FINISHED.value()) {
                    fileList.add(info);
                }
            }
            adapter.notifyDataSetChanged();
        }
    };

    //删除文件的结果回调
    private DisposableCompletableObserver actionObserver = newActionObserver();

    /**
     * A disposable observer accepts only one subscription, so deleteFiles builds a new one for
     * each request.
     */
    private DisposableCompletableObserver newActionObserver() {
        return new DisposableCompletableObserver() {

        @Override
        public void onComplete() {
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onError(Throwable throwable) {
            // Only the message is used: it is shown as a toast and the code is dropped.
            ErrorMessages.handleFileError(throwable, (code, msg) -> showError(code, msg));
        }

        private void showError(Integer code, String msg) {
            showToast(msg);
        }
        };
    }


    /**
     * Launches for a shared cloud-disk space with request code 555; groupToken stays unset, so the
     * activity takes the share paths. A fileId of 0 means nothing is preselected.
     */
    public static void startForShare(Activity activity, long orgId, int shareType, long shareId, long dirId, long fileId) {
        activity.overridePendingTransition(0, 0);
        Intent intent = new Intent(activity, FileEditActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("shareType", shareType);
        intent.putExtra("shareId", shareId);
        intent.putExtra("dirId", dirId);
        intent.putExtra("id", fileId);
        activity.startActivityForResult(intent, 555);
    }

    /**
     * Group variant: orgId, shareType and shareId are not passed and read as 0, while a non-empty
     * token selects the group service and repository.
     */
    public static void startForGroup(Activity activity, String token, long groupId, long dirId, long fileId) {
        activity.overridePendingTransition(0, 0);
        Intent intent = new Intent(activity, FileEditActivity.class);
        intent.putExtra("groupToken", token);
        intent.putExtra("groupId", groupId);
        intent.putExtra("dirId", dirId);
        intent.putExtra("id", fileId);
        activity.startActivityForResult(intent, 555);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_file_edit);
        ButterKnife.bind(this);
        // Delete and move stay disabled until the adapter reports a non-zero selection count.
        delBtn.setEnabled(false);
        moveBtn.setEnabled(false);

        orgId = getIntent().getLongExtra("orgId", 0);
        shareType = getIntent().getIntExtra("shareType", 0);
        shareId = getIntent().getLongExtra("shareId", 0);
        dirId = getIntent().getLongExtra("dirId", 0);
        fileId = getIntent().getLongExtra("id", 0);
        groupToken = getIntent().getStringExtra("groupToken");
        groupId = getIntent().getLongExtra("groupId", 0);

        diskFileService = new CloudDiskManagerImpl();
        groupFileService = new GroupSpaceFileServiceImpl();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileEditListAdapter(this, this, fileList);
        adapter.setEditMode(true);
        recyclerView.setAdapter(adapter);

        // The starting item is selected before any files load, so the label shows 1 right away;
        // with fileId 0 it shows 0.
        if (fileId != 0) {
            adapter.selectItem(fileId);
            selectFileSizeTv.setText(getString(com.belrebex.uban.R.string.disk_select_file_size, 1));
        } else {
            selectFileSizeTv.setText(getString(com.belrebex.uban.R.string.disk_select_file_size, 0));
        }


        loadFiles();

        bindDebouncedClick(delBtn, this);
        bindDebouncedClick(moveBtn, this);
        bindDebouncedClick(findViewById(R.id.cancel_tv), this);
        bindDebouncedClick(findViewById(com.belrebex.uban.R.id.select_all_tv), this);
    }

    @Override
    protected void onPause() {
        // Clears the transition animation when the screen goes to the background or closes.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    public void confirmDeleteFiles() {
        // The selection is captured now, so the dialog deletes exactly the items selected when it
        // opened.
        final ArrayList<BaseFileInfo> selectedFiles = adapter.getSelectedFiles();

        String message = getString(com.belrebex.uban.R.string.disk_del_file_tip);
        // Selection types 1, 2 and 3 choose the file, folder and multiple-item wording; any other
        // value keeps the single-file message set above.
        switch (DiskFileUtils.getSelectionType(selectedFiles)) {
            case 1:
                message = getString(com.belrebex.uban.R.string.disk_del_file_tip);
                break;
            case 2:
                message = getString(com.belrebex.uban.R.string.disk_del_dir_tip);
                break;
            case 3:
                message = getString(com.belrebex.uban.R.string.disk_del_multiple_file_tip);
                break;
        }

        confirmDialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // The dialog is read through the field inside its own callback, so it must be
                // assigned before it can be confirmed.
                confirmDialog.dismiss();
                deleteFiles(selectedFiles);
            }
        });
        confirmDialog.setConfirmText(getString(com.belrebex.uban.R.string.disk_del_confirm));
        confirmDialog.setCancelText(getString(R.string.cancel));
        confirmDialog.setTitleAndDesc("", message);
        confirmDialog.show();
    }

    private void loadFiles() {
        // Both branches deliver to fileListObserver; the share branch first maps repository rows
        // into BaseFileInfo, while the group repository's items go straight through.
        if (TextUtils.isEmpty(groupToken)) {
            disposables.add(CoreManager.getInstance().getCloudDiskLocalRepository().loadDiskFiles(orgId, shareType, shareId, dirId, 0).map((list) -> toBaseFileInfos(list))
                    .compose(RxTransformers.ioToMainDelayError())
                    .subscribeWith(fileListObserver));
        } else {
            disposables.add(CoreManager.getInstance().getGroupSpaceFileRepository().queryFiles(groupId, dirId, 0)
                    .compose(RxTransformers.ioToMainDelayError())
                    .subscribeWith(fileListObserver));
        }
    }

    /**
     * Raw List types let the mapper's result pass to the observer without a cast; an exception
     * thrown while mapping reaches the stream as an error.
     */
    private static List toBaseFileInfos(List response) throws Exception {
        return CloudDiskMapper.INSTANCE.toBaseFileInfo(response);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel still ends with RESULT_OK because finish is overridden below.
            case R.id.cancel_tv:
                finish();
                break;
            case com.belrebex.uban.R.id.del_tv:
                confirmDeleteFiles();
                break;
            case com.belrebex.uban.R.id.move_tv:
                if (TextUtils.isEmpty(groupToken)) {
                    // The move picker receives the current selection; its outcome comes back to
                    // onActivityResult.
                    DiskSelectDirOrFileActivity.launchShareSelect(this, orgId, shareType, shareId, dirId, adapter.getSelectedFiles());
                } else {
                    DiskSelectDirOrFileActivity.launchGroupSelect(this, groupToken, groupId, dirId, adapter.getSelectedFiles(), true);
                }
                break;
            case com.belrebex.uban.R.id.select_all_tv:
                // Toggles: when every item is selected this clears the selection, otherwise it
                // selects all.
                if (adapter.isAllSelected()) {
                    adapter.clearSelection();
                } else {
                    adapter.selectAll();
                }
                break;
        }
    }

    public void deleteFiles(List<BaseFileInfo> files) {
        // An empty list makes no request, so nothing finishes the screen.
        if (CollectionUtils.isNotEmpty(files)) {
            // A fresh observer per call because the previous one is already subscribed.
            actionObserver = newActionObserver();
            if (TextUtils.isEmpty(groupToken)) {
                disposables.add(diskFileService.deleteFilesInShare(orgId, shareType, shareId, dirId, files)
                        .compose(RxTransformers.ioToMainCompletable())
                        .subscribeWith(actionObserver));
            } else {
                disposables.add(groupFileService.deleteFiles(groupId, groupToken, dirId, files)
                        .compose(RxTransformers.ioToMainCompletable())
                        .subscribeWith(actionObserver));
            }
        }
    }


    @Override
    public void onSelectionCountChanged(int count) {
        // Example: count 3 puts 3 into the size label and enables both buttons; count 0 disables
        // them.
        selectFileSizeTv.setText(getString(com.belrebex.uban.R.string.disk_select_file_size, count));
        if (count == 0) {
            delBtn.setEnabled(false);
            moveBtn.setEnabled(false);
        } else {
            delBtn.setEnabled(true);
            moveBtn.setEnabled(true);
        }
        updateSelectAllText();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; 113 closes this screen with RESULT_OK, and 997
        // carries a new file to show at the top.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 113:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 997:
                    if (data.hasExtra("diskFileInfoVo")) {
                        BaseFileInfo info = (BaseFileInfo) data.getSerializableExtra("diskFileInfoVo");
                        addFileInfo(info);
                    }
                    break;
            }
        }
    }


    @Override
    public void finish() {
        // Every exit path, including cancel, reports RESULT_OK to the launching activity.
        setResult(RESULT_OK);
        super.finish();
    }

    public void addFileInfo(BaseFileInfo info) {
        // Inserting into the shared list updates the adapter's data directly; the full refresh
        // then redraws every row.
        fileList.add(0, info); //添加到列表顶部
        adapter.notifyDataSetChanged();
    }


    private void updateSelectAllText() {
        // Keeps the label in step with the toggle in onClick: it offers cancel-all when everything
        // is selected.
        if (adapter.isAllSelected()) {
            selectAllBtn.setText(com.belrebex.uban.R.string.disk_select_cancel_all);
        } else {
            selectAllBtn.setText(com.belrebex.uban.R.string.disk_select_all);
        }
    }
}
