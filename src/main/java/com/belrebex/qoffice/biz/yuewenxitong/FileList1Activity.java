/*
 * Shows one folder of a shared cloud-disk space and lets the user open, upload, sort, rename,
 * move, mail or delete its entries. The activity is the view for a DiskFilePresenter built from
 * the org, share type, share id and folder id in the launch intent. It asks the presenter to load
 * or change files, and results arrive through the view methods it implements, such as showFiles,
 * removeFiles and setOptType. All of these work on one fileList, the same instance given to the
 * adapter, so every change is made in place and then redrawn. Other screens report back through
 * onActivityResult request codes or an EventBus cloud-disk event, and each of these ends in a
 * reload or a local patch of the list.
 */
package com.belrebex.qoffice.biz.yuewenxitong;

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
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.eventbus.EventCloudDisk;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.qoffice.biz.clouddisk.CreateOrRenameActivity;
import com.belrebex.qoffice.biz.clouddisk.DiskFileUtils;
import com.belrebex.qoffice.biz.clouddisk.DiskTransferManager;
import com.belrebex.qoffice.biz.clouddisk.download.DownloadFileActivity;
import com.belrebex.qoffice.biz.clouddisk.filelist.FileEditActivity;
import com.belrebex.qoffice.biz.clouddisk.index.DiskIndexActivity;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileState;
import com.belrebex.qoffice.biz.clouddisk.search.DiskSearchActivity;
import com.belrebex.qoffice.biz.clouddisk.select.DiskSelectDirOrFileActivity;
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
import java.util.List;

/**
 * 文件列表
 */
public class FileList1Activity extends SwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener, FileListAdapter1.FileActionListener, FilterTabLayout1.FilterSelectListener, FileListContract.FileListView {
    @BindView(com.belrebex.uban.R.id.back)
    FontIcon back;
    @BindView(com.belrebex.uban.R.id.title)
    TextView titleTv;
    @BindView(R.id.action_search)
    FontIcon actionSearch;
    @BindView(R.id.help_iv)
    FontIcon helpIv;
    @BindView(com.belrebex.uban.R.id.doc_tab_layout)
    FilterTabLayout1 docTabLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(com.belrebex.uban.R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(com.belrebex.base.R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.emptyview)
    StandardEmptyView emptyView;
    @BindView(com.belrebex.uban.R.id.bottom_menu_layout)
    View bottomMenuLayout;
    @BindView(com.belrebex.uban.R.id.create_dir_tv)
    View createDirTv;

    /**
     * Launch parameters read in onCreate and passed unchanged to the presenter and to every screen
     * opened from here. A missing extra reads as 0, and dirId 0 keeps the search action visible.
     */
    private int shareType;
    private long shareId;
    private long orgId;
    private long dirId;
    /**
     * Category 1 shows the document filter tabs. onCategorySelected changes it, and every
     * showFiles passes it to the adapter.
     */
    private int fileCategory = 1;
    /**
     * 0 sorts by time and 1 by name, as set from the sort popup and exposed through getSortType.
     */
    private int sortType = 0;
    /**
     * The single backing list for the adapter, filled in place by showFiles and trimmed by the
     * delete and remove callbacks.
     */
    private List<DiskFileInfoVo> fileList = new ArrayList<>();
    private DiskFilePresenter presenter;
    private FileListAdapter1 adapter;
    private OptionListDialog actionDialog;
    private CommonDialog deleteDialog;

    /**
     * Set only by clearFileList and reported through isLocked.
     */
    private boolean locked = false;
    private boolean menuEnabled = true;

    /**
     * The last opt type from setOptType. It drives the permission checks in onFileLongClick and
     * showFileMenu and is copied onto files opened in the viewer.
     */
    private int filterType;

    /**
     * Opens the top of an org's shared space with shareType fixed at 2. No dirId or shareId is
     * put, so both read as 0 in onCreate. Plain startActivity is used, so no result comes back.
     */
    public static void startForOrg(Context context, long orgId, String name) {
        Intent intent = new Intent(context, FileList1Activity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("shareType", 2);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    /**
     * Uses request code 556, which onActivityResult reloads on RESULT_OK. Because finish always
     * sets RESULT_OK, returning from a child folder refreshes the parent.
     */
    public static void startForResult(Activity activity, String name, long orgId, long dirId, long shareId, int shareType) {
        Intent intent = new Intent(activity, FileList1Activity.class);
        intent.putExtra("name", name);
        intent.putExtra("orgId", orgId);
        intent.putExtra("dirId", dirId);
        intent.putExtra("shareId", shareId);
        intent.putExtra("shareType", shareType);
        activity.startActivityForResult(intent, 556);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_file_index1);
        ButterKnife.bind(this);
        // Needed for onEventMainThread to receive EventCloudDisk, and paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);

        orgId = getIntent().getLongExtra("orgId", 0);
        shareType = getIntent().getIntExtra("shareType", 0);
        shareId = getIntent().getLongExtra("shareId", 0);
        dirId = getIntent().getLongExtra("dirId", 0);
        String name = getIntent().getStringExtra("name");
        // Without a name extra, the title is looked up from the local cloud-disk repository using
        // the same ids.
        if (TextUtils.isEmpty(name)) {
            name = CoreManager.getInstance().getCloudDiskLocalRepository().getDisplayName(this, orgId, shareType, shareId, dirId);
        }
        titleTv.setText(name);
        // Search is offered only when dirId is 0. Inside a subfolder it is hidden.
        if (dirId != 0) {
            actionSearch.setVisibility(View.GONE);
        } else {
            actionSearch.setVisibility(View.VISIBLE);
        }
        // The presenter gets the ids once, here, so they must be read from the intent before this
        // line.
        presenter = new DiskFilePresenter(this, orgId, shareType, shareId, dirId);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        adapter = new FileListAdapter1(this, this, fileList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        refreshLayout.setOnRefreshListener(this);
        docTabLayout.setAction(this);
        // The generic tab layout is always hidden; only docTabLayout is used for filtering.
        tabLayout.setVisibility(View.GONE);
        updateDocTabVisibility();
        // The first load passes true, which makes showFiles also ask the presenter to refresh
        // the opt type.
        presenter.loadFileList(true);
        // Each of these views routes to this activity's onClick through a debounced listener,
        // which guards against rapid double taps.
        bindDebouncedClick(findViewById(com.belrebex.uban.R.id.back), this);
        bindDebouncedClick(findViewById(com.belrebex.uban.R.id.create_dir_tv), this);
        bindDebouncedClick(findViewById(R.id.help_iv), this);
        bindDebouncedClick(findViewById(R.id.action_search), this);
        bindDebouncedClick(findViewById(R.id.action_more), this);
        bindDebouncedClick(findViewById(com.belrebex.uban.R.id.upload_tv), this);
        updateEmptyHint();
    }

    /**
     * Picks the empty-state subtitle from shareType: 1 gives the user-data text, 2 the
     * public-share text, and anything else the generic list text.
     */
    private void updateEmptyHint() {
        if (shareType == 1) {
            emptyView.setSubTitle2(getString(com.belrebex.uban.R.string.disk_user_data_empty));
        } else if (shareType == 2) {
            emptyView.setSubTitle2(getString(com.belrebex.uban.R.string.disk_public_share_empty));
        } else {
            emptyView.setSubTitle2(getString(com.belrebex.uban.R.string.disk_list_empty));
        }
    }

    /**
     * Records the opt type the presenter fetched, for permission checks and menus. Types 1 to 3
     * enable the menu, and any other value disables it. The bottom menu is always hidden here, and
     * the create-folder entry is hidden only for 1 to 4.
     */
    @Override
    public void setOptType(int optType) {
        adapter.setFilterType(optType);
        filterType = optType;
        switch (optType) {
            case 1:
            case 2:
            case 3:
                menuEnabled = true;
                bottomMenuLayout.setVisibility(View.GONE);
                createDirTv.setVisibility(View.GONE);
                break;
            case 4:
                bottomMenuLayout.setVisibility(View.GONE);
                menuEnabled = false;
                createDirTv.setVisibility(View.GONE);
                break;
            default:
                bottomMenuLayout.setVisibility(View.GONE);
                menuEnabled = false;
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.belrebex.uban.R.id.back:
                onBackPressed();
                break;
            case com.belrebex.uban.R.id.create_dir_tv:
                // The new folder is created under the current dirId of this share.
                CreateOrRenameActivity.startCreateDir(this, orgId, shareType, shareId, dirId, false);
                break;
            case R.id.action_search:
                DiskSearchActivity.startWithShare(this, shareId, shareType, orgId);
                break;
            case R.id.action_more:
                showSortMenu(v);
                break;
            case com.belrebex.uban.R.id.upload_tv:
                showUploadMenu();
                break;
            default:
                break;
        }
    }

    /**
     * Offers only the sort order that is not in use. With sortType 1 (name), the single item is
     * sort-by-time; otherwise it is sort-by-name. Choosing it flips sortType and reloads without
     * an opt-type refresh.
     */
    private void showSortMenu(View v) {
        final List<ActionPopup.ActionItem> items = new ArrayList<>();
        if (sortType == 1) {
            items.add(new ActionPopup.ActionItem("", getString(com.belrebex.uban.R.string.disk_sort_by_time)));
        } else {
            items.add(new ActionPopup.ActionItem("", getString(com.belrebex.uban.R.string.disk_sort_by_name)));
        }
        final ActionPopup popup = new ActionPopup(this, items);
        popup.setItemClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The popup tags each item view with its index into items. The label text, not the
                // index, picks the action, so the labels must equal these resource strings.
                final int pos = (int) v.getTag();
                String name = items.get(pos).content;
                if (name.equals(getString(R.string.edit))) {
                    FileEditActivity.startForShare(FileList1Activity.this, orgId, shareType, shareId, dirId, 0);
                } else if (name.equals(getString(com.belrebex.uban.R.string.disk_sort_by_time))) {
                    sortType = 0;
                    presenter.loadFileList(false);
                } else if (name.equals(getString(com.belrebex.uban.R.string.disk_sort_by_name))) {
                    sortType = 1;
                    presenter.loadFileList(false);
                }
                popup.dismiss();
            }
        });
        popup.showAtRight(v, this);
    }

    private void showUploadMenu() {
        uploadDialog = new OptionListDialog(this, getResources().getString(R.string.upload_file), getResources().getStringArray(R.array.upload), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // Up to 9 pictures. Their paths come back under 10001 in the bitmapUrls
                        // extra.
                        MultiPictureSelectorActivity.launchForDisk(FileList1Activity.this, 0, 10001, 9);
                        break;
                    case 1:
                        // Up to 9 videos, returned under 10004 in the VideoUrls extra.
                        MultiVideoSelectorActivity.startFromDisk(FileList1Activity.this, 10004, 9);
                        break;
                    case 2:
                        // General file picker with a count of 9. onActivityResult uploads the
                        // paths extra for request 1000.
                        DiskUploadSelectActivity.startWithCount(FileList1Activity.this, 9, 1000);
                        break;
                    default:
                        break;
                }
                // The dialog closes after any row, including positions without an action.
                uploadDialog.dismiss();
            }
        });
        uploadDialog.show();
    }

    private OptionListDialog uploadDialog;

    /**
     * The doc filter tabs show only for category 1. This runs only from onCreate, so later
     * category changes do not toggle them here.
     */
    private void updateDocTabVisibility() {
        if (fileCategory == 1) {
            docTabLayout.setVisibility(View.VISIBLE);
        } else {
            docTabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFileLongClick(DiskFileInfoVo file) {
        // Editing needs hasPermission for the current opt type and the file owner's uid. Without
        // it, a toast says the user has no right to edit.
        if (DiskFileUtils.hasPermission(filterType, file.uid)) {
            long fileId = 0;
            // Only a finished file is preselected in the edit screen. Unfinished uploads pass 0.
            if (file.status == DiskFileState.FINISHED.value()) {
                fileId = file.id;
            }
            FileEditActivity.startForShare(this, orgId, shareType, shareId, dirId, fileId);
        } else {
            showShortToast("您无权编辑");
        }
    }

    @Override
    public void onFileClicked(DiskFileInfoVo file) {
        if (file.isDir) {
            // A folder opens a new instance of this activity for result, carrying the folder's own
            // org, share and id.
            FileList1Activity.startForResult(this, file.name, file.orgId, file.id, file.shareId, file.shareType);
        } else {
            String ext = CacheDirUtils.getFileExtension(file.name);
            // For an image, every image in the list is opened as a gallery so the viewer can swipe
            // between them.
            if (FileTypeIcons.imageExtensions.contains(ext)) {
                ArrayList<DiskFileInfoVo> images = new ArrayList<>();
                int position = 0;
                for (int i = 0; i < fileList.size(); i++) {
                    if (FileTypeIcons.imageExtensions.contains(CacheDirUtils.getFileExtension(fileList.get(i).name))) {
                        // equals finds the tapped entry, and position is the number of images
                        // before it. For example, [doc, a.jpg, b.png, c.jpg] with c.jpg tapped
                        // gives images [a.jpg, b.png, c.jpg] and position 2.
                        if (fileList.get(i).equals(file)) {
                            position = images.size();
                        }
                        // Each image carries the current opt type so the viewer gets the same
                        // permission level as this list.
                        fileList.get(i).optType = filterType;
                        images.add(fileList.get(i));
                    }
                }
                DownloadFileActivity.openFileListForResult(this, orgId, shareType, shareId, images, position, 500);
            } else {
                file.optType = filterType;
                // Both viewer paths use request code 500, whose result is handled in
                // onActivityResult.
                DownloadFileActivity.openFileForResult(this, orgId, shareType, shareId, file, 500);
            }
        }
    }


    @Override
    public void onMoreClicked(DiskFileInfoVo file) {
        showFileMenu(file);
    }

    @Override
    public void onFileDeleted(DiskFileInfoVo file) {
        confirmDelete(file);
    }

    @Override
    public void onFileReupload(DiskFileInfoVo file, FileViewHolder1 viewHolder) {
        presenter.updateFileInfo(file, viewHolder);
    }

    @Override
    public void onFileTransferToggled(DiskFileInfoVo file, boolean enabled) {
        presenter.cancelTransfer(file, enabled);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act; a cancelled screen leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 556 is a child folder of this activity; these codes reload without an opt-type
                // refresh.
                case 113:
                case 555:
                case 556:
                    presenter.loadFileList(false);
                    break;
                case 500:
                    // Code 500 comes from the file viewer. A deleted id (-1 when absent) takes
                    // priority and is handed to deleteFiles, which is also the delete path in
                    // confirmDelete. Next comes an updated file, which patches name and time in
                    // place. With neither, or with no data, the list is reloaded with a count
                    // refresh.
                    if (data != null) {
                        long id = data.getLongExtra("del_fileid", -1);
                        DiskFileInfoVo info = null;
                        if (data.hasExtra("diskFileInfoVo")) {
                            info = (DiskFileInfoVo) data.getSerializableExtra("diskFileInfoVo");
                        }
                        if (id != -1) {
                            List<DiskFileInfoVo> list = new ArrayList<>();
                            for (DiskFileInfoVo file : fileList) {
                                if (file.getId() == id) {
                                    list.add(file);
                                }
                            }
                            if (CollectionUtils.isNotEmpty(list)) {
                                presenter.deleteFiles(list);
                            }
                        } else if (info != null) {
                            updateLocalFile(info);
                        } else {
                            presenter.loadFileList(true);
                        }
                    } else {
                        presenter.loadFileList(true);
                    }
                    break;
                case 997:
                case 998:
                    presenter.loadFileList(false);
                    break;
                // Each picker's path array goes to uploadFiles with true. The extra name differs
                // per picker: paths, bitmapUrls or VideoUrls.
                case 1000:
                    presenter.uploadFiles(data.getStringArrayExtra("paths"), true);
                    break;
                case 10001:
                    presenter.uploadFiles(data.getStringArrayExtra("bitmapUrls"), true);
                    break;
                case 10004:
                    presenter.uploadFiles(data.getStringArrayExtra("VideoUrls"), true);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCategorySelected(int categoryType) {
        // Stores the category returned by getFileCategory, then scrolls to the top so the reloaded
        // list starts at its first row.
        fileCategory = categoryType;
        recyclerView.scrollToPosition(0);
        presenter.loadFileList(false);
    }

    private void updateEmptyView() {
        if (CollectionUtils.isEmpty(fileList)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFiles(List<DiskFileInfoVo> files, boolean fromServer) {
        if (fromServer) {
            presenter.refreshOptType();
        }
        // The contents are replaced in place on the instance given to the adapter in onCreate. The
        // adapter receives the current category before it is notified.
        fileList.clear();
        fileList.addAll(files);
        adapter.setFileCategory(fileCategory);
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    /**
     * Builds the menu from file state. An unfinished transfer gets only delete, and a finished
     * folder gets the folder menu. A finished file under opt type other than 5 gets the full or
     * safe menu with permission, depending on safeOptType, and read-only without permission when
     * safeOptType is 0. Under opt type 5, read-only is offered unless shareType is 4 or
     * safeOptType is 1. Any other case leaves items empty.
     */
    private void showFileMenu(final DiskFileInfoVo file) {
        String[] items = new String[0];
        if (file.status != DiskFileState.FINISHED.value()) {
            items = new String[]{getString(com.belrebex.uban.R.string.disk_menu_del)};
        } else if (file.isDir) {
            items = getResources().getStringArray(com.belrebex.uban.R.array.item_more_dir);
        } else if (filterType != 5) {
            if (DiskFileUtils.hasPermission(filterType, file.uid)) {
                if (file.safeOptType == 0) {
                    items = getResources().getStringArray(com.belrebex.uban.R.array.item_more_file);
                } else {
                    items = getResources().getStringArray(com.belrebex.uban.R.array.item_more_file_safe);
                }
            } else if (file.safeOptType == 0) {
                items = getResources().getStringArray(com.belrebex.uban.R.array.item_more_file_only_read);
            }
        } else if (shareType != 4 && file.safeOptType != 1) {
            items = getResources().getStringArray(com.belrebex.uban.R.array.item_more_file_only_read);
        }
        // The subtitle reads 创建人： (creator) followed by the user name, or is blank when there is
        // no name.
        String creator = TextUtils.isEmpty(file.userName) ? "" : "创建人：" + file.userName;
        // A final copy is kept for the listener, because items is reassigned above.
        final String[] menuItems = items;
        actionDialog = new OptionListDialog(this, file.name, creator, items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With an empty menu, a click does nothing and the dialog stays open.
                if (menuItems != null && menuItems.length != 0) {
                    // Actions are chosen by comparing the row's label with string resources, so
                    // the menu arrays must use exactly these texts.
                    String item = menuItems[position];
                    if (item.equals(getString(com.belrebex.uban.R.string.disk_menu_del))) {
                        confirmDelete(file);
                    } else if (item.equals(getString(com.belrebex.uban.R.string.disk_menu_send_im))) {
                        OfficeEvents.onEvent(ClickEvents.DISK_SEND_IM);
                        SelectChatActivity.startWithFile(FileList1Activity.this, file);
                    } else if (item.equals(getString(com.belrebex.uban.R.string.disk_menu_rename))) {
                        CreateOrRenameActivity.startRename(FileList1Activity.this, orgId, shareType, shareId, file.id, file.isDir, file.name, false);
                    } else if (item.equals(getString(com.belrebex.uban.R.string.disk_menu_send_mail))) {
                        sendMail(file);
                    } else if (item.equals(getString(com.belrebex.uban.R.string.disk_menu_move))) {
                        ArrayList<DiskFileInfoVo> list = new ArrayList<>();
                        list.add(file);
                        // The move screen receives the current dirId as the folder the file is in.
                        DiskSelectDirOrFileActivity.launchShareSelect(FileList1Activity.this, orgId, shareType, shareId, dirId, list);
                    } else if (item.equals(getString(com.belrebex.uban.R.string.disk_menu_copy))) {
                        DiskIndexActivity.startWithFile(FileList1Activity.this, orgId, file);
                    }
                    actionDialog.dismiss();
                }
            }
        });
        actionDialog.show();
    }

    /**
     * Needs a local path; without one, a toast asks the user to download the file first. The size
     * check applies only when the file exists, otherwise the path goes to mail as is. The mail
     * module is looked up by router key mail, and if it is absent nothing happens.
     */
    private void sendMail(DiskFileInfoVo file) {
        String filePath = file.getFilePath();
        if (!TextUtils.isEmpty(filePath)) {
            File localFile = new File(filePath);
            // 附件大小上限 20MB
            if (localFile.exists() && localFile.length() > 20971520L) {
                ToastUtils.showToast(this, getString(R.string.most_send_mail_file_size));
            } else {
                MailService mailService = Router.getService(MailService.class, "mail");
                if (mailService != null) {
                    mailService.startActivityAddAttachment(this, filePath, file.getName());
                }
            }
        } else {
            showToast(R.string.download_disk_file);
        }
    }

    public void confirmDelete(final DiskFileInfoVo file) {
        deleteDialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                deleteDialog.dismiss();
                // An unfinished transfer is cancelled and removed locally at once. A finished file
                // goes through deleteFiles, and removeFiles later removes it and shows the
                // delete-success toast.
                if (file.status != DiskFileState.FINISHED.value()) {
                    DiskTransferManager.getInstance().deleteUpload(file, true);
                    fileList.remove(file);
                    adapter.notifyDataSetChanged();
                    updateEmptyView();
                } else {
                    ArrayList<DiskFileInfoVo> list = new ArrayList<>();
                    list.add(file);
                    presenter.deleteFiles(list);
                }
            }
        });
        deleteDialog.setConfirmText(getString(com.belrebex.uban.R.string.disk_del_confirm));
        deleteDialog.setCancelText(getString(R.string.cancel));
        // No title is set. The description uses a different warning for folders and files.
        deleteDialog.setTitleAndDesc("", getString(file.isDir ? com.belrebex.uban.R.string.disk_del_dir_tip : com.belrebex.uban.R.string.disk_del_file_tip));
        deleteDialog.show();
    }


    /**
     * greenrobot EventBus calls this on the main thread for each posted EventCloudDisk. Only type
     * 1 reloads, without an opt-type refresh.
     */
    public void onEventMainThread(EventCloudDisk event) {
        if (event.type == 1) {
            presenter.loadFileList(false);
        }
    }

    /**
     * Patches only the name and time of the first entry with the same id. An unknown id changes
     * nothing, but the adapter is redrawn either way.
     */
    public void updateLocalFile(DiskFileInfoVo file) {
        for (DiskFileInfoVo temp : fileList) {
            if (temp.id == file.id) {
                temp.name = file.name;
                temp.time = file.time;
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        // Every exit, including back, reports RESULT_OK, so an opener using code 556 reloads.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate so that no more events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removes by equals, so the presenter must pass the same objects or ones equal to them.
     */
    @Override
    public void removeFiles(List<DiskFileInfoVo> deletedFiles) {
        fileList.removeAll(deletedFiles);
        adapter.notifyDataSetChanged();
        showToast(com.belrebex.uban.R.string.disk_del_success);
        updateEmptyView();
    }

    @Override
    public void appendFiles(List<DiskFileInfoVo> fileList) {
        // The parameter shadows the fileList field. Instead of inserting the given files, the
        // loading indicator is dismissed and the whole list is reloaded.
        dismissLoading();
        presenter.loadFileList(false);
    }

    @Override
    public void updateFile(DiskFileInfoVo file) {
        // Only redraws all rows; no entry of fileList is changed here.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeFile(DiskFileInfoVo file) {
        // Removes by equals, without the toast or empty-view update that removeFiles does.
        fileList.remove(file);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorMessage(String msg) {
        showShortToast(msg);
    }

    @Override
    public void clearFileList() {
        // Sets locked to true, which is never reset in this class, so isLocked stays true
        // afterwards.
        locked = true;
        bottomMenuLayout.setVisibility(View.GONE);
        fileList.clear();
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override
    public int getSortType() {
        // 0 for time order and 1 for name order, as set in showSortMenu.
        return sortType;
    }

    @Override
    public int getFileCategory() {
        return fileCategory;
    }

    @Override
    public FileListAdapter1 getFileAdapter() {
        return adapter;
    }

    @Override
    public void markUploadFailed(DiskFileInfoVo file) {
        // Marks the first entry with a matching id as ERROR and redraws. If nothing matches, the
        // list is left as is and not redrawn.
        if (CollectionUtils.isNotEmpty(fileList)) {
            for (DiskFileInfoVo temp : fileList) {
                if (temp.id == file.id) {
                    temp.status = DiskFileState.ERROR.value();
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped after 400 ms whether or not loading has finished. The reload then
        // refreshes the opt type too.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                presenter.loadFileList(true);
            }
        }, 400);
    }
}
