/*
 * Shows one cloud-disk folder as a filterable, sortable file list and routes every user action on
 * it to a FileListPresenter. The static launchers put orgId, shareType, shareId, dirId and name
 * into the intent, and onCreate reads them, builds the presenter, the adapter over the shared
 * fileList and the seven type tabs, then starts the first load. The presenter calls back into the
 * view methods (showFiles, setOptType, removeFiles, markUploadFailed and others) and reads
 * tabIndex, sortMode and isLocked through the getters. Tab, filter, menu and adapter events change
 * that state and call loadFiles again. Results from child screens come back through
 * onActivityResult keyed by request code, and an EventBus subscription, registered in onCreate and
 * removed in onDestroy, also triggers reloads.
 */
package com.belrebex.qoffice.biz.clouddisk.filelist;

import android.app.Activity;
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
import com.belrebex.base.core.util.FileTypeIcons;
import com.belrebex.base.core.widget.ActionPopup;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.eventbus.EventCloudDisk;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.qoffice.biz.clouddisk.CreateOrRenameActivity;
import com.belrebex.qoffice.biz.clouddisk.DiskFileUtils;
import com.belrebex.qoffice.biz.clouddisk.DiskTransferManager;
import com.belrebex.qoffice.biz.clouddisk.download.DownloadFileActivity;
import com.belrebex.qoffice.biz.clouddisk.filelist.adapter.FileListAdapter;
import com.belrebex.qoffice.biz.clouddisk.filelist.adapter.FileViewHolder;
import com.belrebex.qoffice.biz.clouddisk.index.DiskIndexActivity;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileState;
import com.belrebex.qoffice.biz.clouddisk.search.DiskSearchActivity;
import com.belrebex.qoffice.biz.clouddisk.select.DiskSelectDirOrFileActivity;
import com.belrebex.qoffice.biz.clouddisk.widget.FilterTabLayout;
import com.belrebex.qoffice.biz.task.tasklist.other.WrapContentLinearLayoutManager;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.selectfile.DiskUploadSelectActivity;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.selector.MultiVideoSelectorActivity;
import com.belrebex.router.api.MailService;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 云盘文件索引页
 */
public class FileListActivity extends SwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener,
        TabLayout.OnTabChangeListener, FileListContract.FileListView, FileListAdapter.OnItemActionListener, FilterTabLayout.OnFilterChangeListener {

    /**
     * Index of the selected type tab, 0 to 6 in the order the tabs are added in onCreate;
     * onFilterSelected also writes into it. The presenter reads it through getFileType, and
     * showFiles hands it to the adapter as the filter type.
     */
    private int tabIndex = 0;
    /**
     * 0 sorts by time and 1 sorts by name. The presenter reads this value through getSortMode.
     */
    private int sortMode = 0;//默认时间排序

    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(com.belrebex.base.R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(com.belrebex.uban.R.id.doc_tab_layout)
    FilterTabLayout docTabLayout;
    @BindView(com.belrebex.uban.R.id.back)
    FontIcon back;
    @BindView(com.belrebex.uban.R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(com.belrebex.uban.R.id.title)
    TextView titleTv;
    @BindView(R.id.action_search)
    FontIcon actionSearch;
    @BindView(R.id.emptyview)
    StandardEmptyView emptyView;
    @BindView(com.belrebex.uban.R.id.bottom_menu_layout)
    View bottomMenuLayout;
    @BindView(com.belrebex.uban.R.id.create_dir_tv)
    View createDirTv;
    @BindView(R.id.help_iv)
    FontIcon helpIv;

    /**
     * Like the three ids below, read from intent extras in onCreate with 0 when the extra is
     * absent, then passed unchanged to the presenter and to every child screen.
     */
    private long orgId; //企业id
    private int shareType;
    private long shareId;
    private long dirId;

    /**
     * The same list object is handed to the adapter, so it is always changed in place and followed
     * by notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private List<DiskFileInfoVo> fileList = new ArrayList<>();

    /**
     * Holds the opt type last passed to setOptType. It drives the permission checks and is copied
     * into optType on files opened for viewing.
     */
    private int viewMode;

    private FileListAdapter adapter;
    /**
     * Both dialogs are kept in fields so their own item listeners can dismiss them.
     */
    private OptionListDialog moreMenuDialog;
    private OptionListDialog uploadDialog;

    /**
     * Set once an auth error is reported. The presenter reads it back through isLocked.
     */
    private boolean isLocked = false;
    /**
     * Written only by setOptType and gates the Edit entry in the more menu; it starts true, so
     * Edit is offered until the first opt type arrives.
     */
    private boolean canCreate = true;

    private FileListPresenter fileListPresenter;
    /**
     * Held in a field so the confirm callback can dismiss the dialog it belongs to.
     */
    private CommonDialog deleteDialog;

    /**
     * No name extra is set, so onCreate looks the title up in the local repository; dirId stays 0,
     * so the root of the org share opens with search visible.
     */
    public static void launchForOrg(Context context, long orgId) {
        Intent intent = new Intent(context, FileListActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("shareType", 2);
        context.startActivity(intent);
    }

    public static void launchForOrgNamed(Context context, long orgId, String name) {
        Intent intent = new Intent(context, FileListActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("shareType", 2);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    /**
     * No orgId is passed, so it reads as 0 in onCreate.
     */
    public static void launchForShare(Context context, String name) {
        Intent intent = new Intent(context, FileListActivity.class);
        intent.putExtra("shareType", 1);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    /**
     * Used for subfolders; onActivityResult reloads on request code 556, and since finish always
     * sets RESULT_OK, backing out of any subfolder refreshes the parent.
     */
    public static void launchForResult(Activity context, String name, long orgId, long dirId, long shareId, int shareType) {
        Intent intent = new Intent(context, FileListActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("orgId", orgId);
        intent.putExtra("dirId", dirId);
        intent.putExtra("shareId", shareId);
        intent.putExtra("shareType", shareType);
        context.startActivityForResult(intent, 556);
    }

    @Override
    protected void onCreate(Bundle b) {
        // Views must be bound before any field access below, and the presenter must exist before
        // the loadFiles call and the click bindings that reach it.
        super.onCreate(b);
        setContentView(com.belrebex.uban.R.layout.activity_file_index);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        orgId = getIntent().getLongExtra("orgId", 0);
        shareType = getIntent().getIntExtra("shareType", 0);
        shareId = getIntent().getLongExtra("shareId", 0);
        dirId = getIntent().getLongExtra("dirId", 0);
        String title = getIntent().getStringExtra("name");
        // A missing or empty name extra falls back to a display name built from the org, share and
        // dir ids.
        if (TextUtils.isEmpty(title)) {
            title = CoreManager.getInstance().getCloudDiskLocalRepository().getDisplayName(this, orgId, shareType, shareId, dirId);
        }
        titleTv.setText(title);
        // Search is offered only at the share root, where dirId is 0.
        if (dirId != 0) {
            actionSearch.setVisibility(View.GONE);
        } else {
            actionSearch.setVisibility(View.VISIBLE);
        }
        fileListPresenter = new FileListPresenter(this, orgId, shareType, shareId, dirId);
        final WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FileListAdapter(this, this, fileList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        refreshLayout.setOnRefreshListener(this);

        docTabLayout.setAction(this);

        tabLayout.addTab(tabLayout.newTab().setText(com.belrebex.uban.R.string.disk_file_index_all));
        tabLayout.addTab(tabLayout.newTab().setText(com.belrebex.uban.R.string.disk_file_index_word));
        tabLayout.addTab(tabLayout.newTab().setText(com.belrebex.uban.R.string.disk_file_index_pic));
        tabLayout.addTab(tabLayout.newTab().setText(com.belrebex.uban.R.string.disk_file_index_zip));
        tabLayout.addTab(tabLayout.newTab().setText(com.belrebex.uban.R.string.disk_file_index_video));
        tabLayout.addTab(tabLayout.newTab().setText(com.belrebex.uban.R.string.disk_file_index_audio));
        tabLayout.addTab(tabLayout.newTab().setText(com.belrebex.uban.R.string.disk_file_index_other));
        // Attached after all seven tabs exist, so tab positions 0 to 6 line up with the cases in
        // onTabSelected.
        tabLayout.setOnTabChangeListener(this);

        fileListPresenter.loadFiles(true);

        // Each of these six views is routed to onClick, which dispatches on the view id.
        bindDebouncedClick(findViewById(com.belrebex.uban.R.id.back),this);
        bindDebouncedClick(findViewById(com.belrebex.uban.R.id.create_dir_tv),this);
        bindDebouncedClick(findViewById(R.id.help_iv),this);
        bindDebouncedClick(findViewById(R.id.action_search),this);
        bindDebouncedClick(findViewById(R.id.action_more),this);
        bindDebouncedClick(findViewById(com.belrebex.uban.R.id.upload_tv),this);

        // The empty-state text depends on shareType: one string for 1, one for 2 and a generic one
        // for every other value.
        if (shareType == 1) {
            emptyView.setSubTitle2(getString(com.belrebex.uban.R.string.disk_user_data_empty));
        } else if (shareType == 2) {
            emptyView.setSubTitle2(getString(com.belrebex.uban.R.string.disk_public_share_empty));
        } else {
            emptyView.setSubTitle2(getString(com.belrebex.uban.R.string.disk_list_empty));
        }
    }

    /**
     * Opt type 1 to 3 allows uploading and creating folders. 4 allows uploading only, so the
     * create-folder entry is hidden. Any other value hides the bottom menu and disables editing.
     */
    @Override
    public void setOptType(int optType) {
        adapter.setSpaceType(optType);
        viewMode = optType;
        switch (optType) {
            case 1:
            case 2:
            case 3:
                canCreate = true;
                bottomMenuLayout.setVisibility(View.VISIBLE);
                createDirTv.setVisibility(View.VISIBLE);
                break;
            case 4:
                bottomMenuLayout.setVisibility(View.VISIBLE);
                canCreate = false;
                createDirTv.setVisibility(View.GONE);
                break;
            default:
                bottomMenuLayout.setVisibility(View.GONE);
                canCreate = false;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        // Create-folder opens CreateOrRenameActivity with the current location; the list refreshes
        // only if that screen returns RESULT_OK with a request code handled in onActivityResult.
        switch (v.getId()) {
            case com.belrebex.uban.R.id.back:
                this.onBackPressed();
                break;
            case R.id.action_search:
                DiskSearchActivity.startWithShare(this, shareId, shareType, orgId);
                break;
            case R.id.action_more:
                showMoreMenu(v);
                break;
            case com.belrebex.uban.R.id.upload_tv:
                showUploadChooser();
                break;
            case com.belrebex.uban.R.id.create_dir_tv:
                CreateOrRenameActivity.startCreateDir(this, orgId, shareType, shareId, dirId, false);
            default:
                break;
        }
    }

    /**
     * Builds at most two entries: Edit when canCreate is true, and one sort toggle naming the mode
     * not in use. For example, sortMode 0 (time) shows only the sort-by-name entry.
     */
    private void showMoreMenu(View v) {
        List<ActionPopup.ActionItem> actionItems = new ArrayList<>();
        if (canCreate) {
            actionItems.add(new ActionPopup.ActionItem("", getString(R.string.edit)));
        }
        if (sortMode == 1) {
            actionItems.add(new ActionPopup.ActionItem("", getString(com.belrebex.uban.R.string.disk_sort_by_time)));
        } else {
            actionItems.add(new ActionPopup.ActionItem("", getString(com.belrebex.uban.R.string.disk_sort_by_name)));
        }
        final ActionPopup popup = new ActionPopup(this, actionItems);
        popup.setItemClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The tagged position indexes actionItems, and the entry is then matched by its
                // text, because the position of the sort entry shifts by one depending on whether
                // Edit was added.
                int position = (int) view.getTag();
                String text = actionItems.get(position).content;
                if (text.equals(getString(R.string.edit))) {
                    // A file id of 0 opens the edit screen for the whole folder without a
                    // preselected file.
                    FileEditActivity.startForShare(FileListActivity.this, orgId, shareType, shareId, dirId, 0);
                } else if (text.equals(getString(com.belrebex.uban.R.string.disk_sort_by_time))) {
                    // sortMode has to be set before loadFiles, because the presenter reads it back
                    // through getSortMode during the load.
                    sortMode = 0;
                    fileListPresenter.loadFiles(false);
                } else if (text.equals(getString(com.belrebex.uban.R.string.disk_sort_by_name))) {
                    sortMode = 1;
                    fileListPresenter.loadFiles(false);
                }
                popup.dismiss();
            }
        });
        popup.showAtRight(v, this);
    }

    private void showUploadChooser() {
        // Positions 0, 1 and 2 of the upload string array open the picture, video and file
        // selectors. Each call passes 9 together with the request code (10001, 10004 or 1000) that
        // onActivityResult matches to collect the chosen paths.
        uploadDialog = new OptionListDialog(this, getResources().getString(R.string.upload_file), getResources().getStringArray(R.array.upload), new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0://图片
                        MultiPictureSelectorActivity.launchForDisk(FileListActivity.this, 0, 10001, 9);
                        break;
                    case 1://视频
                        MultiVideoSelectorActivity.startFromDisk(FileListActivity.this, 10004, 9);
                        break;
                    case 2: //文件
                        DiskUploadSelectActivity.startWithCount(FileListActivity.this, 9, 1000);
                        break;
                }
                // Dismissed after any tap, including a position that matches no case.
                uploadDialog.dismiss();
            }
        });
        uploadDialog.show();
    }

    /**
     * Waits 400 ms before hiding the spinner and doing a full reload, which also refetches the opt type.
     */
    @Override
    public void onRefresh() {
        // Posting on the refresh layout runs the reload on the UI thread after the delay.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                fileListPresenter.loadFiles(true);
            }
        }, 400);
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The list is scrolled to the top first so the newly filtered list starts from its
        // beginning.
        recyclerView.scrollToPosition(0);
        // Positions 0 to 6 copy straight into tabIndex; a position outside that range leaves the
        // previous value in place.
        switch (tab.getPosition()) {
            case 0:
                tabIndex = 0;
                break;
            case 1:
                tabIndex = 1;
                break;
            case 2:
                tabIndex = 2;
                break;
            case 3:
                tabIndex = 3;
                break;
            case 4:
                tabIndex = 4;
                break;
            case 5:
                tabIndex = 5;
                break;
            case 6:
                tabIndex = 6;
                break;
        }
        updateDocTabVisibility();
        // Reloads after tabIndex is set, because the presenter reads the new type through
        // getFileType.
        fileListPresenter.loadFiles(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * The document sub-filter bar is shown only while tab 1 is selected.
     */
    private void updateDocTabVisibility() {
        if (tabIndex == 1) {
            docTabLayout.setVisibility(View.VISIBLE);
        } else {
            docTabLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onFileLongPressed(DiskFileInfoVo fileInfo) {
        // Editing needs DiskFileUtils.hasPermission for the current opt type and the file owner's
        // uid. Only a FINISHED file passes its id; a file still transferring opens the edit screen
        // with id 0, like the folder-wide edit.
        if (DiskFileUtils.hasPermission(viewMode, fileInfo.uid)) {
            long fileId = fileInfo.status == DiskFileState.FINISHED.value() ? fileInfo.id : 0;
            FileEditActivity.startForShare(this, orgId, shareType, shareId, dirId, fileId);
        } else {
            showShortToast("您无权编辑");
        }

    }


    @Override
    public void onFileOpened(DiskFileInfoVo fileInfo) {
        // Folders open a nested list using the folder's own org, share and shareType values rather
        // than this screen's.
        if (fileInfo.isDir) {
            FileListActivity.launchForResult(this, fileInfo.name, fileInfo.orgId, fileInfo.id, fileInfo.shareId, fileInfo.shareType);
        } else {
            String ext = CacheDirUtils.getFileExtension(fileInfo.name);
            // An image opens a gallery of every image in the current list, in list order, starting
            // at the tapped one. Example: with [doc, imgA, txt, imgB] and imgB tapped, photoList
            // is [imgA, imgB] and index is 1.
            if (FileTypeIcons.imageExtensions.contains(ext)) {//图片浏览
                ArrayList<DiskFileInfoVo> photoList = new ArrayList<>();
                int index = 0;
                for (int i = 0; i < fileList.size(); i++) {
                    if (FileTypeIcons.imageExtensions.contains(CacheDirUtils.getFileExtension(fileList.get(i).name))) {
                        // Relies on DiskFileInfoVo.equals; if no entry matches, index stays 0 and
                        // the gallery starts at the first image.
                        if (fileList.get(i).equals(fileInfo)) {
                            index = photoList.size();
                        }
                        // Each file sent to the viewer carries the current opt type so the viewer
                        // can apply the same permissions.
                        fileList.get(i).optType = viewMode;
                        photoList.add(fileList.get(i));
                    }
                }
                DownloadFileActivity.openFileListForResult(FileListActivity.this, orgId, shareType, shareId, photoList, index, 500);

            } else {
                fileInfo.optType = viewMode;
                DownloadFileActivity.openFileForResult(FileListActivity.this, orgId, shareType, shareId, fileInfo, 500);
            }
        }
    }

    @Override
    public void onMoreClicked(DiskFileInfoVo fileInfo) {
        showFileMenu(fileInfo);
    }

    @Override
    public void onFileDetailClicked(DiskFileInfoVo fileInfo) {
        // The detail action goes straight to the delete confirmation.
        showDeleteConfirm(fileInfo);
    }

    @Override
    public void onFileHolderBound(DiskFileInfoVo file, FileViewHolder vh) {
        // Each time a row is bound, the presenter is asked for that file's upload URL along with
        // the holder that displays it.
        fileListPresenter.requestUploadUrl(file, vh);
    }

    @Override
    public void onFileChecked(DiskFileInfoVo fileInfo, boolean isChecked) {
        // The checked state goes to the presenter's cancelTransfer together with the file.
        fileListPresenter.cancelTransfer(fileInfo, isChecked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so a cancelled child screen changes nothing
        // here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Codes 113, 555 and 556 (and 997, 998 below) only trigger a reload, which picks
                // up whatever the child screen changed.
                case 113:
                case 555:
                case 556://子级目录返回
                    fileListPresenter.loadFiles(false);
                    break;
                // Result of the file viewer. A del_fileid other than the default -1 means the
                // viewer asked for a deletion; otherwise a returned DiskFileInfoVo is patched into
                // the list, and with neither a full reload runs.
                case 500://浏览返回
                    if (data != null) {
                        long fileId = data.getLongExtra("del_fileid", -1);
                        DiskFileInfoVo fileInfo = null;
                        if (data.hasExtra("diskFileInfoVo")) {
                            fileInfo = (DiskFileInfoVo) data.getSerializableExtra("diskFileInfoVo");
                        }
                        if (fileId != -1) {//删除
                            List<DiskFileInfoVo> delFileList = new ArrayList<>();
                            for (DiskFileInfoVo file : fileList) {
                                // Every entry with the returned id is collected, and deleteFiles
                                // is called only if at least one was found.
                                if (file.getId() == fileId) {
                                    delFileList.add(file);
                                }
                            }
                            if (CollectionUtils.isNotEmpty(delFileList)) {
                                fileListPresenter.deleteFiles(delFileList);
                            }
                        } else if (fileInfo != null) {
                            updateFileInfo(fileInfo);
                        } else {
                            fileListPresenter.loadFiles(true);
                        }
                    } else {
                        fileListPresenter.loadFiles(true);
                    }

                    break;
                // Each selector returns its paths under its own key (bitmapUrls, paths,
                // VideoUrls), and all three go to uploadFiles with the same flag.
                case 10001://图库
                    String[] bitmapUrls = data.getStringArrayExtra("bitmapUrls");
                    fileListPresenter.uploadFiles(bitmapUrls, true);
                    break;
                case 1000://文件选择
                    String[] paths = data.getStringArrayExtra("paths");
                    fileListPresenter.uploadFiles(paths, true);
                    break;
                case 10004://视频
                    String[] videoPaths = data.getStringArrayExtra("VideoUrls");
                    fileListPresenter.uploadFiles(videoPaths, true);
                    break;
                case 997:
                case 998:
                    fileListPresenter.loadFiles(false);
                    break;
            }
        }
    }


    @Override
    public void onFilterSelected(int filterIndex) {
        this.tabIndex = filterIndex;
        recyclerView.scrollToPosition(0);
        fileListPresenter.loadFiles(false);
    }


    /**
     * The empty view is visible exactly when fileList holds no entries; it is called after each
     * change that can empty or refill the list.
     */
    private void updateEmptyView() {
        if (CollectionUtils.isEmpty((Collection<?>) fileList)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }


    /**
     * Only the listing from the server refetches the opt type. It then comes back through
     * setOptType and resets the menus and permissions.
     */
    @Override
    public void showFiles(List<DiskFileInfoVo> files, boolean fromServer) {
        if (fromServer) {
            fileListPresenter.loadOptType();
        }
        // The contents are swapped in place in the adapter's own list, and the filter type is
        // refreshed before the redraw.
        fileList.clear();
        fileList.addAll(files);
        adapter.setFilterType(tabIndex);
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }


    /**
     * Choice of menu entries: a file not FINISHED gets only delete; a folder gets the folder
     * array; with opt type 5 a file gets the read-only array unless shareType is 4 or safeOptType
     * is 1; a file the user has permission on gets the full array when safeOptType is 0 and the
     * safe array otherwise; any other file gets the read-only array only when safeOptType is 0.
     * Every case not covered leaves the array empty.
     */
    private void showFileMenu(final DiskFileInfoVo fileInfo) {
        String[] strings = new String[]{};
        if (fileInfo.status != DiskFileState.FINISHED.value()) {
            strings = new String[]{getString(com.belrebex.uban.R.string.disk_menu_del)};
        } else if (fileInfo.isDir) {
            strings = getResources().getStringArray(com.belrebex.uban.R.array.item_more_dir);
        } else {
            if (viewMode == 5) {
                if (shareType != 4 && fileInfo.safeOptType != 1) {
                    strings = getResources().getStringArray(com.belrebex.uban.R.array.item_more_file_only_read);
                }
            } else if (DiskFileUtils.hasPermission(viewMode, fileInfo.uid)) {
                if (fileInfo.safeOptType == 0) {
                    strings = getResources().getStringArray(com.belrebex.uban.R.array.item_more_file);
                } else {
                    strings = getResources().getStringArray(com.belrebex.uban.R.array.item_more_file_safe);
                }
            } else {
                if (fileInfo.safeOptType == 0) {
                    strings = getResources().getStringArray(com.belrebex.uban.R.array.item_more_file_only_read);
                }
            }
        }
        // The dialog subtitle names the creator, or is empty when no user name is known.
        String tip = TextUtils.isEmpty(fileInfo.userName) ? "" : "创建人：" + fileInfo.userName;

        final String[] finalStrings = strings;
        moreMenuDialog = new OptionListDialog(this, fileInfo.name, tip, strings, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {
                // An empty option array leaves the dialog open with nothing to act on.
                if (finalStrings == null || finalStrings.length == 0) {
                    return;
                }
                // Entries are matched by text because the option arrays differ in content and
                // order between cases.
                if (finalStrings[i].equals(getString(com.belrebex.uban.R.string.disk_menu_del))) {
                    showDeleteConfirm(fileInfo);
                } else if (finalStrings[i].equals(getString(com.belrebex.uban.R.string.disk_menu_send_im))) {
                    OfficeEvents.onEvent(ClickEvents.sharetoconversationClick);
                    SelectChatActivity.startWithFile(FileListActivity.this, fileInfo);
                } else if (finalStrings[i].equals(getString(com.belrebex.uban.R.string.disk_menu_rename))) {
                    CreateOrRenameActivity.startRename(FileListActivity.this, orgId, shareType, shareId, fileInfo.id, fileInfo.isDir, fileInfo.name, false);
                } else if (finalStrings[i].equals(getString(com.belrebex.uban.R.string.disk_menu_send_mail))) {
                    sendFileByMail(fileInfo);
                } else if (finalStrings[i].equals(getString(com.belrebex.uban.R.string.disk_menu_move))) {
                    ArrayList<DiskFileInfoVo> files = new ArrayList<>();
                    files.add(fileInfo);
                    // Moving passes a single-file list together with the current location to the
                    // target picker.
                    DiskSelectDirOrFileActivity.launchShareSelect(FileListActivity.this, orgId, shareType, shareId, dirId, files);
                } else if (finalStrings[i].equals(getString(com.belrebex.uban.R.string.disk_menu_copy))) {
                    DiskIndexActivity.startWithFile(FileListActivity.this, orgId, fileInfo);
                }
                moreMenuDialog.dismiss();
            }
        });
        moreMenuDialog.show();
    }

    @Override
    public void removeFiles(List<DiskFileInfoVo> delFileList) {
        // removeAll relies on DiskFileInfoVo.equals to find the entries to drop.
        fileList.removeAll(delFileList);
        adapter.notifyDataSetChanged();
        showToast(com.belrebex.uban.R.string.disk_del_success);
        updateEmptyView();
    }

    @Override
    public void appendFiles(List<DiskFileInfoVo> targetFiles) {
        // Nothing is appended locally; after the loading indicator is hidden, the whole list is
        // reloaded from the presenter.
        dismissLoading();
        fileListPresenter.loadFiles(false);
    }

    @Override
    public void updateFile(DiskFileInfoVo targetFile) {
        // Only redraws; targetFile itself is not looked up or copied into fileList.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeFile(DiskFileInfoVo diskFileInfoVo) {
        // Unlike removeFiles, this shows no toast and does not update the empty view.
        fileList.remove(diskFileInfoVo);
        adapter.notifyDataSetChanged();
    }

    private void sendFileByMail(DiskFileInfoVo fileInfoVo) {
        // Mailing needs a local copy; an empty path shows the download_disk_file toast instead.
        String filePath = fileInfoVo.getFilePath();
        if (!TextUtils.isEmpty(filePath)) {
            File f = new File(filePath);
            // The limit is 20 * 1024 * 1024 = 20,971,520 bytes. A path whose file does not exist
            // skips the size check and still goes to the mail screen.
            if (f.exists() && f.length() > 20 * 1024 * 1024) {
                ToastUtils.showToast(this, getString(R.string.most_send_mail_file_size));
            } else {
                // The mail screen comes from the router service registered under "mail"; if none
                // is found, nothing happens.
                MailService mailService = Router.getService(MailService.class, "mail");
                if (mailService != null)
                    mailService.startActivityAddAttachment(this, filePath, fileInfoVo.getName());
            }
        } else {
            showToast(R.string.download_disk_file);
        }
    }

    @Override
    public void showError(String message) {
        showShortToast(message);
    }


    @Override
    public void onAuthError() {
        // Once set, nothing in this class clears the flag; the bottom menu is hidden and the list
        // is emptied so no file stays visible.
        isLocked = true;
        bottomMenuLayout.setVisibility(View.GONE);
        fileList.clear();
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    public boolean isLocked() {
        return isLocked;
    }

    @Override
    public int getSortMode() {
        return sortMode;
    }

    @Override
    public int getFileType() {
        return tabIndex;
    }

    @Override
    public FileListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void markUploadFailed(DiskFileInfoVo fileInfo) {
        // Only the first entry with a matching id is marked ERROR and redrawn; with no match, no
        // redraw happens.
        if (CollectionUtils.isNotEmpty(fileList)) {
            for (DiskFileInfoVo lcFfileInfo : fileList) {
                if (lcFfileInfo.id == fileInfo.id) {
                    lcFfileInfo.status = DiskFileState.ERROR.value();
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }


    public void updateFileInfo(DiskFileInfoVo fileInfoVo) {
        // Copies only name and time onto the first entry with the same id; the list is redrawn
        // even when nothing matched.
        for (DiskFileInfoVo localFileInfo : fileList) {
            if (localFileInfo.id == fileInfoVo.id) {
                localFileInfo.name = fileInfoVo.name;
                localFileInfo.time = fileInfoVo.time;
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        // The result is always RESULT_OK, which a parent list uses as its cue to reload on request
        // code 556.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The greenrobot EventBus delivers events to this method on the main thread; only type 1
     * triggers a reload and other types are ignored.
     */
    public void onEventMainThread(EventCloudDisk event) {
        if (event.type == 1) {
            fileListPresenter.loadFiles(false);
        }
    }

    public void showDeleteConfirm(final DiskFileInfoVo fileInfo) {
        deleteDialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                deleteDialog.dismiss();
                // A file still transferring is cancelled through DiskTransferManager and dropped
                // locally at once; a FINISHED file is deleted through the presenter.
                if (fileInfo.status != DiskFileState.FINISHED.value()) {
                    DiskTransferManager.getInstance().deleteUpload(fileInfo, true);
                    fileList.remove(fileInfo);
                    adapter.notifyDataSetChanged();
                    updateEmptyView();
                } else {
                    List<DiskFileInfoVo> files = new ArrayList<>();
                    files.add(fileInfo);
                    fileListPresenter.deleteFiles(files);
                }
            }
        });
        deleteDialog.setConfirmText(getString(com.belrebex.uban.R.string.disk_del_confirm));
        deleteDialog.setCancelText(getString(R.string.cancel));
        // The description text depends on whether the item is a folder or a file.
        deleteDialog.setTitleAndDesc("", getString(fileInfo.isDir ? com.belrebex.uban.R.string.disk_del_dir_tip : com.belrebex.uban.R.string.disk_del_file_tip));
        deleteDialog.show();
    }
}
