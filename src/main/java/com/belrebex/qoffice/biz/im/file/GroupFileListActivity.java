/*
 * Lists the files and folders of one directory in a group's shared file space and lets the user
 * open, upload, delete, move, rename, forward or save them. The activity reads the organisation,
 * group, token and directory from its intent and hands them to a GroupFilePresenter. It then asks
 * the presenter to load the list and check manage rights. The presenter answers through the
 * GroupFileView callbacks, which change the single files list the adapter was built over and
 * redraw it. Row clicks and menus start other activities with request codes, and onActivityResult
 * maps each returned code to a reload, an upload prompt, a save or a delete; an EventBus
 * subscription held between onCreate and onDestroy also triggers reloads.
 */
package com.belrebex.qoffice.biz.im.file;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sankuai.waimai.router.Router;
import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.util.FileTypeIcons;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.ActionPopup;
import com.belrebex.base.core.widget.TipBar;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.eventbus.EventCloudDisk;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.clouddisk.CreateOrRenameActivity;
import com.belrebex.qoffice.biz.clouddisk.DiskTransferManager;
import com.belrebex.qoffice.biz.clouddisk.download.DownloadFileActivity;
import com.belrebex.qoffice.biz.clouddisk.filelist.FileEditActivity;
import com.belrebex.qoffice.biz.clouddisk.model.BaseFileInfo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileState;
import com.belrebex.qoffice.biz.clouddisk.select.DiskSelectDirOrFileActivity;
import com.belrebex.qoffice.biz.task.tasklist.other.WrapContentLinearLayoutManager;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.file.adapter.GroupFileAdapter;
import com.belrebex.qoffice.biz.im.file.datasource.LocalFileSourceImpl;
import com.belrebex.qoffice.biz.im.file.model.GroupSpaceFileVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.selectfile.DiskUploadSelectActivity;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.selector.MultiVideoSelectorActivity;
import com.belrebex.router.api.MailService;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableCompletableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the pull-to-refresh listener, the adapter's row-action listener and the view the
 * presenter calls back into; button clicks arrive through onClick from the debounced bindings.
 */
public class GroupFileListActivity extends SwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener,
        GroupFileAdapter.FileActionListener,GroupFileView {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(com.belrebex.base.R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.back)
    FontIcon back;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.create_dir_tv)
    View createDirTv;
    @BindView(com.belrebex.ysx.R.id.help_iv)
    FontIcon helpIv;
    @BindView(com.belrebex.ysx.R.id.emptyview)
    StandardEmptyView emptyView;
    @BindView(R.id.ap_tip)
    TipBar apTip;
    @BindView(R.id.bottom_menu_layout)
    View bottomMenuLayout;

    /**
     * Built once in onCreate over the files list and this activity as action listener; the view
     * callbacks below only ever refresh this one instance.
     */
    private GroupFileAdapter adapter;

    private long orgId;
    private long dirId;
    private long groupId;
    private String groupToken;

    /**
     * Last dialog of each kind is kept in a field so its own click callback can dismiss it.
     */
    private OptionListDialog menuDialog;
    private OptionListDialog uploadDialog;
    private CommonDialog confirmDialog;
    /**
     * Starts from the intent extra (false when absent, as with start) and is overwritten by
     * setManageRight once the presenter's check returns.
     */
    private boolean canEdit;
    private int sortType = 0;//0默认按时间排序 1按名字排序

    /**
     * Group file chosen for saving to the personal disk; held while the destination picker
     * (request 114) is open and read back in onActivityResult.
     */
    private GroupSpaceFileVo pendingFile;
    /**
     * The same list object handed to the adapter in onCreate; the view callbacks edit it in place
     * and never reassign it, so adapter and activity see the same rows.
     */
    private List<GroupSpaceFileVo> files = new ArrayList<>();
    private boolean unused = false;
    /**
     * Group members keyed by user id, filled in onCreate from the contacts cache; showFileMenu
     * looks up a file's uid here for the creator line, and it stays empty if the group isn't
     * cached.
     */
    private Map<String, GroupUser> memberMap = new HashMap<>();


    /**
     * Opens the group's top-level directory: dirId 0 and no name or canEdit extra, so the title
     * falls back to the generic group-file string and editing stays off until the manage-right
     * check answers.
     */
    public static void start(Context context, long orgId, String groupToken, long groupId) {
        Intent i = new Intent(context, GroupFileListActivity.class);
        i.putExtra("orgId", orgId);
        i.putExtra("groupToken", groupToken);
        i.putExtra("groupId", groupId);
        i.putExtra("dirId", 0);
        context.startActivity(i);
    }

    /**
     * Opens a subdirectory; onFileClick uses it for folder rows, so each level runs in its own
     * activity and carries the current canEdit forward as its starting value.
     */
    public static void startInDir(Context context, long orgId, String groupToken, long groupId, long dirId, String
            name, boolean canEdit) {
        Intent i = new Intent(context, GroupFileListActivity.class);
        i.putExtra("orgId", orgId);
        i.putExtra("groupToken", groupToken);
        i.putExtra("groupId", groupId);
        i.putExtra("dirId", dirId);
        i.putExtra("name", name);
        i.putExtra("canEdit", canEdit);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_file_list);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; while registered, onEventMainThread receives
        // EventCloudDisk posts.
        EventBus.getDefault().register(this);
        DiskTransferManager.getInstance().fetchDownloadTasks();

        // Missing extras fall back to 0 or false. The presenter receives these query params next,
        // before the first load and the manage-right check are requested.
        orgId = getIntent().getLongExtra("orgId", 0);
        dirId = getIntent().getLongExtra("dirId", 0);
        groupId = getIntent().getLongExtra("groupId", 0);
        String name = getIntent().getStringExtra("name");
        groupToken = getIntent().getStringExtra("groupToken");
        canEdit = getIntent().getBooleanExtra("canEdit", false);

        ((GroupFilePresenter) presenter).setQueryParams(orgId, groupId, groupToken, dirId);

        RecyclerView.LayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GroupFileAdapter(this, files, this,emptyView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        refreshLayout.setOnRefreshListener(this);

        // An empty or absent name extra, as from start, shows the generic group-file title.
        String title = TextUtils.isEmpty(name) ? getString(com.belrebex.ysx.R.string.group_file) : name;
        titleTv.setText(title);

        ((GroupFilePresenter) presenter).loadFiles(true, sortType);
        ((GroupFilePresenter) presenter).checkManageRight();

        bindClickListeners();

        // Only members of a cached group reach memberMap; a null group leaves the map empty and
        // every creator line blank.
        GroupVo groupVo = DataManagerHub.getInstance().getContactsCache().getGroup(groupId);
        if (groupVo != null) {
            memberMap.clear();
            if (CollectionUtils.isNotEmpty(groupVo.members)) {
                for (GroupUser user : groupVo.members) {
                    memberMap.put(user.getUserId(), user);
                }
            }
        }
    }

    /**
     * All five views share this activity as listener, so onClick tells them apart by view id.
     */
    private void bindClickListeners() {
        bindDebouncedClick(findViewById(R.id.back), this);
        bindDebouncedClick(findViewById(R.id.create_dir_tv), this);
        bindDebouncedClick(findViewById(com.belrebex.ysx.R.id.help_iv), this);
        bindDebouncedClick(findViewById(com.belrebex.ysx.R.id.action_more), this);
        bindDebouncedClick(findViewById(R.id.upload_tv), this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == com.belrebex.ysx.R.id.action_more) {
            showMoreMenu(view);
        } else if (id == R.id.create_dir_tv) {
            CreateOrRenameActivity.startGroupCreate(this, groupToken, groupId, dirId);
        } else if (id == R.id.upload_tv) {
            showUploadDialog();
        }
    }

    /**
     * The popup holds at most two entries: Edit only when canEdit, then whichever sort order is
     * not active, so sortType 1 offers sort by time and 0 offers sort by name.
     */
    private void showMoreMenu(View view) {
        List<ActionPopup.ActionItem> menuItems = new ArrayList<>();
        if (canEdit) {
            menuItems.add(new ActionPopup.ActionItem("", getString(com.belrebex.ysx.R.string.edit)));
        }
        if (sortType == 1) {
            menuItems.add(new ActionPopup.ActionItem("", getString(R.string.disk_sort_by_time)));
        } else {
            menuItems.add(new ActionPopup.ActionItem("", getString(R.string.disk_sort_by_name)));
        }

        final ActionPopup actionPopup = new ActionPopup(this, menuItems);
        actionPopup.setItemClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view's tag is its index into menuItems; the action is then chosen by
                // comparing that item's text with the same string resources used to build it. A
                // sort change reloads with false as first argument, unlike onCreate and onRefresh,
                // which pass true.
                int index = (int) v.getTag();
                String title = menuItems.get(index).content;
                if (title.equals(getString(com.belrebex.ysx.R.string.edit))) {
                    FileEditActivity.startForGroup(GroupFileListActivity.this, groupToken, groupId, dirId, 0);
                } else if (title.equals(getString(R.string.disk_sort_by_time))){
                    sortType = 0;
                    ((GroupFilePresenter) presenter).loadFiles(false,sortType);
                }else if (title.equals(getString(R.string.disk_sort_by_name))){
                    sortType = 1;
                    ((GroupFilePresenter) presenter).loadFiles(false,sortType);
                }
                actionPopup.dismiss();
            }
        });
        actionPopup.showAtRight(view, this);
    }

    /**
     * Positions follow the upload string array: 0 pictures (request 10001), 1 videos (10004), 2
     * local files (1000), each capped at 9 picks; the picked paths return through onActivityResult
     * to showUploadNotifyDialog.
     */
    private void showUploadDialog() {
        uploadDialog = new OptionListDialog(this, getResources().getString(com.belrebex.ysx.R.string.upload_file),
                getResources().getStringArray(com.belrebex.ysx.R.array.upload), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        MultiPictureSelectorActivity.launchForDisk(GroupFileListActivity.this, 0, 10001, 9);
                        break;
                    case 1:
                        MultiVideoSelectorActivity.startFromDisk(GroupFileListActivity.this, 10004, 9);
                        break;
                    case 2:
                        DiskUploadSelectActivity.startWithCount(GroupFileListActivity.this, 9, 1000);
                        break;
                }
                uploadDialog.dismiss();
            }
        });
        uploadDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancelled picker, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // These codes only need the list reloaded with the current sortType.
                case 113:
                case 555:
                case 556:
                    ((GroupFilePresenter) presenter).loadFiles(false, sortType);
                    break;
                case 1000:
                    // Each picker returns its paths under its own extra key, but all three feed
                    // the same notify prompt.
                    String[] paths = data.getStringArrayExtra("paths");
                    showUploadNotifyDialog(paths);
                    break;
                case 10001:
                    String[] urls = data.getStringArrayExtra("bitmapUrls");
                    showUploadNotifyDialog(urls);
                    break;
                case 10004:
                    String[] uris = data.getStringArrayExtra("VideoUrls");
                    showUploadNotifyDialog(uris);
                    break;
                case 995:
                case 996:
                    ((GroupFilePresenter) presenter).loadFiles(false, sortType);
                    break;
                case 114:
                    // Request 114 is the save-destination picker opened from the file menu; a save
                    // happens only for a DiskFileInfoVo result while pendingFile is set.
                    BaseFileInfo baseFileInfo = (BaseFileInfo) data.getSerializableExtra("diskFileInfoVo");
                    if (baseFileInfo instanceof DiskFileInfoVo) {
                        DiskFileInfoVo fileInfo = (DiskFileInfoVo) baseFileInfo;
                        if (pendingFile != null) {
                            saveToDisk(pendingFile.groupId,pendingFile.groupToken,pendingFile.id, fileInfo);
                        }
                    }
                    break;
                case 500:
                    // Request 500 comes from the preview opened in onFileClick. A del_fileid other
                    // than -1 means the file was deleted there, so rows in files with that id go
                    // to the presenter's delete; with no id, or no data, the list is simply
                    // reloaded.
                    if (data != null) {
                        long fileid = data.getLongExtra("del_fileid", -1);
                        if (fileid != -1) {
                            List<GroupSpaceFileVo> temp = new ArrayList<>();
                            for (GroupSpaceFileVo vo : files) {
                                if (vo.getId() == fileid) {
                                    temp.add(vo);
                                }
                            }
                            if (CollectionUtils.isNotEmpty(temp)) {
                                ((GroupFilePresenter) presenter).deleteFiles(temp);
                            }
                        } else {
                            ((GroupFilePresenter) presenter).loadFiles(false, sortType);
                        }

                    } else {
                        ((GroupFilePresenter) presenter).loadFiles(false, sortType);
                    }
                    break;
            }
        }
    }

    /**
     * Shows loading, runs the save on an io thread through LocalFileSourceImpl and comes back to
     * the main thread; either outcome hides loading, success shows a toast and a failure shows
     * only the message text from ErrorMessages.handleFileError. The subscription is added to
     * disposables. Org id, share type, share id and id come from the chosen destination, followed
     * by folderId, groupId and groupToken; onActivityResult passes pendingFile.id as folderId.
     */
    public void saveToDisk(long groupId,String groupToken,long folderId, DiskFileInfoVo data) {
        showLoading();
        DisposableCompletableObserver subscriber = new DisposableCompletableObserver() {

            @Override
            public void onComplete() {
                hideLoading();
                showToast(com.belrebex.ysx.R.string.disk_save_success);
            }

            @Override
            public void onError(Throwable throwable) {
                hideLoading();
                ErrorMessages.handleFileError(throwable, (resultCode,
                        resultMessage) -> showErrorMessage(resultCode, resultMessage));
            }

            private void showErrorMessage(Integer resultCode, String resultMessage) {
                showShortToast(resultMessage);
            }
        };
        disposables.add(new LocalFileSourceImpl().saveToDisk(data.orgId, data.shareType, data.shareId, data.id,
                folderId, groupId,groupToken).compose(RxTransformers.ioToMainCompletable()).subscribeWith(subscriber));
    }

    /**
     * Asks whether group members should be notified of the upload, with buttons labelled notify
     * and don't notify; both start the upload of the same paths and differ only in the boolean
     * given to uploadLocalFiles.
     */
    public void showUploadNotifyDialog(String[] paths) {
        confirmDialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                ((GroupFilePresenter) presenter).uploadLocalFiles(paths, true);
            }
        });
        confirmDialog.setCancelCallback(new CommonDialog.CancelCallback() {
            @Override
            public void onCancel() {
                ((GroupFilePresenter) presenter).uploadLocalFiles(paths, false);
            }
        });
        confirmDialog.setConfirmText("通知");
        confirmDialog.setCancelText("不通知");
        confirmDialog.setTitleAndDesc("", "上传是否通知群内成员");
        confirmDialog.show();
    }

    /**
     * Items depend on state: an unfinished upload offers delete only; a finished folder offers the
     * dir menu array to managers and nothing to others; a finished file offers the group-file
     * array to managers and send to chat, save to disk and send by mail to others.
     */
    private void showFileMenu(final GroupSpaceFileVo file) {
        final String[] items;
        if (file.status != DiskFileState.FINISHED.value()) {
            items = new String[] { getString(R.string.disk_menu_del) };
        } else {
            if (file.isDir) {
                if (canManage(file)) {
                    items = getResources().getStringArray(R.array.item_more_dir);
                } else {
                    items = new String[0];
                }
            } else {
                if (canManage(file)) {
                    items = getResources().getStringArray(R.array.item_more_group_file);
                } else {
                    items = new String[] { getString(R.string.disk_menu_send_im), getString(com.belrebex.ysx.R.string
                            .save_to_disk_a), getString(R.string.disk_menu_send_mail) };
                }
            }
        }
        // Subtitle reads "creator:" plus the member's name when the file's uid is in memberMap,
        // otherwise it stays empty.
        String userName = "";
        if (memberMap.get(file.uid) != null) {
            userName = "创建人：" + memberMap.get(file.uid).getUserName();
        }
        menuDialog = new OptionListDialog(this, file.name, userName, items, new AdapterView
                .OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Actions are matched by item text, not position, so the menu arrays must hold the
                // same strings as the resources compared below; an empty item array returns before
                // any matching.
                if (items == null || items.length == 0) {
                    return;
                }
                if (items[position].equals(getString(R.string.disk_menu_del))) {
                    // 删除此文件或文件夹
                    showDeleteConfirm(file);
                } else if (items[position].equals(getString(R.string.disk_menu_rename))) {
                    CreateOrRenameActivity.startGroupFile(GroupFileListActivity.this, groupToken, groupId,
                            file, false);
                } else if (items[position].equals(getString(R.string.disk_menu_move))) {
                    // 移到
                    ArrayList<GroupSpaceFileVo> infoList = new ArrayList<>();
                    infoList.add(file);
                    DiskSelectDirOrFileActivity.launchGroupSelect(GroupFileListActivity.this, groupToken, groupId, dirId,
                            infoList, canEdit);
                } else if (items[position].equals(getString(R.string.disk_menu_move))) {
                    // 移到
                    ArrayList<GroupSpaceFileVo> infoList = new ArrayList<>();
                    infoList.add(file);
                    DiskSelectDirOrFileActivity.launchGroupSelect(GroupFileListActivity.this, groupToken, groupId, dirId,
                            infoList, canEdit);
                } else if (items[position].equals(getString(R.string.disk_menu_send_mail))) {
                    sendByMail(file);
                } else if (items[position].equals(getString(R.string.disk_menu_send_im))) {
                    SelectChatActivity.startWithFile(GroupFileListActivity.this, file);
                } else if (items[position].equals(getString(com.belrebex.ysx.R.string.save_to_disk_a))) {
                    // Remembered before opening the picker because the chosen destination arrives
                    // later in onActivityResult under request 114.
                    pendingFile = file;
                    DiskSelectDirOrFileActivity.launchSaveDestSelect(GroupFileListActivity.this, 114);
                }
                menuDialog.dismiss();
            }
        });
        menuDialog.show();
    }

    /**
     * True for anyone with the group manage right, or for the user whose id equals the file's uid,
     * so uploaders can manage their own files.
     */
    private boolean canManage(GroupSpaceFileVo vo) {
        return canEdit || AccountManager.getInstance().getUserId().equals(vo.uid);
    }

    /**
     * Mail needs a local copy: an empty path shows the download_disk_file toast instead. A local
     * file above 20 * 1024 * 1024 = 20,971,520 bytes is refused; otherwise the service registered
     * under "mail" gets path and name, and nothing happens when no such service is found.
     */
    private void sendByMail(BaseFileInfo fileInfo) {
        String path = fileInfo.getFilePath();
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists() && file.length() > 20 * 1024 * 1024) {
                ToastUtils.showToast(this, getString(com.belrebex.ysx.R.string.most_send_mail_file_size));
            } else {
                MailService mailService = Router.getService(MailService.class, "mail");
                if (mailService != null) {
                    mailService.startActivityAddAttachment(this, path, fileInfo.getName());
                }
            }
        } else {
            showToast(com.belrebex.ysx.R.string.download_disk_file);
        }
    }

    @Override
    public void onRefresh() {
        // Waits 400 ms, hides the spinner, then asks the presenter for a fresh list with true as
        // first argument, as onCreate does.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                ((GroupFilePresenter) presenter).loadFiles(true, sortType);
            }
        }, 400);
    }

    @Override
    public void finish() {
        // Every exit reports RESULT_OK to a caller that started this activity for a result.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventCloudDisk event) {
        // Only events of type 1 reload the list; other types are ignored here.
        if (event.type == 1) {
            ((GroupFilePresenter) presenter).loadFiles(false, sortType);
        }
    }

    /**
     * Confirming on an unfinished upload cancels it through cancelUpload with true; a finished
     * item is deleted as a one-element list. The description switches between folder and file
     * wording.
     */
    public void showDeleteConfirm(final GroupSpaceFileVo file) {
        confirmDialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                confirmDialog.dismiss();
                if (file.status != DiskFileState.FINISHED.value()) {
                    ((GroupFilePresenter) presenter).cancelUpload(file, true);
                } else {
                    List<GroupSpaceFileVo> temp = new ArrayList<>();
                    temp.add(file);
                    ((GroupFilePresenter) presenter).deleteFiles(temp);
                }
            }
        });
        confirmDialog.setConfirmText(getString(R.string.disk_del_confirm));
        confirmDialog.setCancelText(getString(com.belrebex.ysx.R.string.cancel));
        confirmDialog.setTitleAndDesc("", getString(file.isDir ? R.string.disk_del_dir_tip : R.string
                .disk_del_file_tip));
        confirmDialog.show();
    }

    @Override
    public void showFiles(List<GroupSpaceFileVo> files) {
        // Replaces the contents in place so the list the adapter was given keeps matching what is
        // shown.
        this.files.clear();
        this.files.addAll(files);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNewFiles(List<GroupSpaceFileVo> files) {
        // New files are put at the front of the current list, ahead of the rows already shown.
        this.files.addAll(0, files);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void replaceFile(GroupSpaceFileVo oldFile, GroupSpaceFileVo newFile) {
        // Redraws all rows without changing the list; neither argument is read.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeFiles(List<GroupSpaceFileVo> fileList) {
        // removeAll matches by equals, so only rows equal to the passed objects disappear.
        this.files.removeAll(fileList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeFile(GroupSpaceFileVo file) {
        this.files.remove(file);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setManageRight(boolean isAvailable) {
        // The manage-right answer overrides the canEdit flag passed in the intent. It also drives the
        // adapter's operable state and whether the create-folder entry is visible.
        canEdit = isAvailable;
        adapter.setOperable(isAvailable);
        createDirTv.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * Opens the group edit screen only for managers; the id passed is the file's id once its
     * upload is finished and 0 otherwise, the same 0 the more-menu Edit entry sends.
     */
    @Override
    public void onFileLongClick(GroupSpaceFileVo vo) {
        if (canEdit) {
            FileEditActivity.startForGroup(this, groupToken, groupId, dirId, vo.status == DiskFileState.FINISHED.value
                    () ? vo.id : 0);
        } else {
            showShortToast("您无权编辑");
        }
    }

    /**
     * Folders open a nested activity. An image opens a gallery of every image in the current list,
     * in list order, positioned on the tapped one: for [a.doc, b.jpg, c.png] and a tap on c.png
     * the gallery gets [b.jpg, c.png] at position 1. Other files open a single preview; both
     * previews use request 500 so deletions made there are handled in onActivityResult.
     */
    @Override
    public void onFileClick(GroupSpaceFileVo vo) {
        if (vo.isDir) {
            startInDir(GroupFileListActivity.this, orgId, groupToken, groupId, vo.id, vo.name,canEdit);
        } else {
            String ext = CacheDirUtils.getFileExtension(vo.name);
            if (FileTypeIcons.imageExtensions.contains(ext)) {
                ArrayList<GroupSpaceFileVo> fileList = new ArrayList<>();
                // Stays 0, the first image, if no entry in files equals vo.
                int clickPosition = 0;
                for (int i = 0; i < files.size(); i++) {
                    if (FileTypeIcons.imageExtensions.contains(CacheDirUtils.getFileExtension(files.get(i).name))) {
                        if (files.get(i).equals(vo)) {
                            clickPosition = fileList.size();
                        }
                        fileList.add(files.get(i));
                    }
                }
                DownloadFileActivity.openGroupFileListForResult(this, groupToken, groupId, fileList,
                        clickPosition, 500);
            } else {
                DownloadFileActivity.openGroupFileForResult(this, groupToken, groupId, vo, 500);
            }
        }
    }

    @Override
    public void onMoreClick(GroupSpaceFileVo vo) {
        showFileMenu(vo);
    }

    @Override
    public void onDelete(GroupSpaceFileVo vo) {
        showDeleteConfirm(vo);
    }

    /**
     * Row start and stop go straight to the presenter; stopping cancels with false, whereas the
     * delete confirmation cancels with true.
     */
    @Override
    public void onStart(GroupSpaceFileVo vo, boolean resume) {
        ((GroupFilePresenter) presenter).startUpload(vo, resume);
    }

    @Override
    public void onStop(GroupSpaceFileVo vo, boolean resume) {
        ((GroupFilePresenter) presenter).cancelUpload(vo, false);
    }

    /**
     * Each call builds a new GroupFilePresenter bound to this view.
     */
    @Override
    public MvpPresenter getPresenter() {
        return createPresenter();
    }

    public GroupFilePresenter createPresenter() {
        return new GroupFilePresenter(this);
    }
}
