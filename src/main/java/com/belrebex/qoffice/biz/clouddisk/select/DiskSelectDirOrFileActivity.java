/*
 * Lets the user pick a cloud-disk folder or file and hands the choice back through the activity
 * result. The launch methods fill intent extras, which onCreate reads into fields. selectType then
 * decides whether a bottom button moves, copies or saves into the shown folder, and what tapping a
 * file returns. The presenter loads the listing into fileList, which the adapter shares, and calls
 * back into showFiles, onMoveSuccess, onCopySuccess and openFile. Opening a subfolder starts
 * another instance with request code 101. Each instance forwards its child's result and finishes,
 * so a choice deep in the tree unwinds the whole stack back to the first caller.
 */
package com.belrebex.qoffice.biz.clouddisk.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.model.DiskVo;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.eventbus.EventCloudDisk;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.clouddisk.CreateOrRenameActivity;
import com.belrebex.qoffice.biz.clouddisk.DiskFileUtils;
import com.belrebex.qoffice.biz.clouddisk.DownloadObservable;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManagerImpl;
import com.belrebex.qoffice.biz.clouddisk.model.BaseFileInfo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.model.DownLoadFileInfo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 网盘文件夹或文件选择界面（选择移动、复制或保存的目标位置，或选择文件）
 */
public class DiskSelectDirOrFileActivity extends SwipeBackActivity<SelectDirOrFilePresenter>
        implements SelectDirOrFileAdapter.FileSelectListener, SelectDirOrFileView {

    @BindView(R.id.title_bar)
    TitleTopBar titleBar;
    @BindView(com.belrebex.base.R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(com.belrebex.ysx.R.id.emptyview)
    StandardEmptyView emptyview;


    @BindView(R.id.create_dir_tv)
    TextView createDirTv;
    /**
     * The same list instance is handed to the adapter in onCreate, so showFiles and addFileToTop
     * edit it in place. Reassigning this field would leave the adapter showing the old list.
     */
    private List<BaseFileInfo> fileList = new ArrayList<>();
    @BindView(R.id.move_tv)
    TextView moveTv;
    @BindView(R.id.bottom_menu_layout)
    LinearLayout bottomMenuLayout;

    private SelectDirOrFileAdapter fileAdapter;
    private SelectDirOrFilePresenter presenter;
    /**
     * Chooses the mode and defaults to 1. In the shown code 2 moves, 6 copies and 4 saves into the
     * current folder, 3 and 5 pick a file, and any other value returns a tapped file as is.
     */
    private int selectType;
    long orgId;
    private int shareType;
    long shareId;

    /**
     * The folder currently listed. It is 0 for every public launcher, because only
     * startSelectActivity puts a dirId extra.
     */
    long dirId;
    /**
     * The folder the selected files come from. It is compared with dirId to refuse a move into the
     * same folder.
     */
    long srcDirId;
    /**
     * Files to move or copy, forwarded unchanged to child instances. It is null after onCreate
     * when the launcher put no diskFileInfoVos extra.
     */
    private ArrayList<DiskFileInfoVo> selectedFiles = new ArrayList<>();

    private String groupToken;
    long groupId;
    private boolean showCreateDir;
    private String title;

    /**
     * Opens the picker in move mode (selectType 2) for org or share files, with request code 113.
     * No dirId is passed, so the listing starts at folder 0.
     */
    public static void launchShareSelect(Activity activity, long orgId, int shareType, long shareId, long srcDirId, ArrayList<? extends BaseFileInfo> baseFileInfos) {
        Intent intent = new Intent(activity, DiskSelectDirOrFileActivity.class);
        intent.putExtra("selectType", 2);
        intent.putExtra("orgId", orgId);
        intent.putExtra("shareType", shareType);
        intent.putExtra("shareId", shareId);
        intent.putExtra("srcDirId", srcDirId);
        intent.putExtra("diskFileInfoVos", baseFileInfos);
        activity.startActivityForResult(intent, 113);
    }

    /**
     * Move mode for group files. The create-folder button follows showCreateDir, which otherwise
     * defaults to true.
     */
    public static void launchGroupSelect(Activity activity, String groupToken, long groupId, long srcDirId, ArrayList<? extends BaseFileInfo> baseFileInfos, boolean showCreateDir) {
        Intent intent = new Intent(activity, DiskSelectDirOrFileActivity.class);
        intent.putExtra("selectType", 2);
        intent.putExtra("groupToken", groupToken);
        intent.putExtra("groupId", groupId);
        intent.putExtra("srcDirId", srcDirId);
        intent.putExtra("diskFileInfoVos", baseFileInfos);
        intent.putExtra("showCreateDir", showCreateDir);
        activity.startActivityForResult(intent, 113);
    }

    /**
     * General launcher that passes every context field, so the caller picks both the mode and the
     * request code.
     */
    public static void launchSelectWithRequestCode(Activity activity, int selectType, long orgId, String groupToken, long groupId, int shareType, long shareId, long srcDirId, ArrayList<? extends BaseFileInfo> selectedFiles, int requestCode) {
        Intent intent = new Intent(activity, DiskSelectDirOrFileActivity.class);
        intent.putExtra("selectType", selectType);
        intent.putExtra("orgId", orgId);
        intent.putExtra("groupToken", groupToken);
        intent.putExtra("groupId", groupId);
        intent.putExtra("shareType", shareType);
        intent.putExtra("shareId", shareId);
        intent.putExtra("srcDirId", srcDirId);
        intent.putExtra("diskFileInfoVos", selectedFiles);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * File-pick mode 3 with share type 1 and no org or share id, so both read as 0.
     */
    public static void launchShareRootSelect(Activity activity,  int requestCode) {
        Intent intent = new Intent(activity, DiskSelectDirOrFileActivity.class);
        intent.putExtra("selectType", 3);
        intent.putExtra("shareType", 1);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launchOrgShareSelect(Activity activity, long orgId, int shareType, long shareId, int requestCode) {
        Intent intent = new Intent(activity, DiskSelectDirOrFileActivity.class);
        intent.putExtra("selectType", 3);
        intent.putExtra("orgId", orgId);
        intent.putExtra("shareType", shareType);
        intent.putExtra("shareId", shareId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Mode 5 returns a file that has a local path, downloading the file first when the path is
     * empty.
     */
    public static void launchPathSelect(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, DiskSelectDirOrFileActivity.class);
        intent.putExtra("selectType", 5);
        intent.putExtra("shareType", 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Save mode 4, where the result describes the folder the user stops in.
     */
    public static void launchSaveDestSelect(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, DiskSelectDirOrFileActivity.class);
        intent.putExtra("selectType", 4);
        intent.putExtra("shareType", 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as launchSaveDestSelect, but the result goes to the fragment's onActivityResult.
     */
    public static void launchSaveDestSelectFromFragment(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), DiskSelectDirOrFileActivity.class);
        intent.putExtra("selectType", 4);
        intent.putExtra("shareType", 1);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens one folder deeper with the same mode and context, passing the folder's name as the
     * title and its id as dirId. Request code 101 is what onActivityResult uses to forward the
     * child's result upward.
     */
    private void startSelectActivity(Activity activity, String name, String groupToken, long groupId, int selectType, long orgId, int shareType, long shareId, long dirId, long srcDirId, ArrayList<? extends BaseFileInfo> selectedFiles, boolean showCreateDir) {
        Intent intent = new Intent(activity, DiskSelectDirOrFileActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("groupToken", groupToken);
        intent.putExtra("groupId", groupId);
        intent.putExtra("selectType", selectType);
        intent.putExtra("orgId", orgId);
        intent.putExtra("shareType", shareType);
        intent.putExtra("shareId", shareId);
        intent.putExtra("dirId", dirId);
        intent.putExtra("srcDirId", srcDirId);
        intent.putExtra("diskFileInfoVos", selectedFiles);
        intent.putExtra("showCreateDir", showCreateDir);
        activity.startActivityForResult(intent, 101);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disk_select_dir_or_file);
        // initView runs before ButterKnife.bind, so initView must not touch any of the @BindView
        // fields because they are still null.
        initView();
        ButterKnife.bind(this);
        presenter = new SelectDirOrFilePresenter(this);
        // Defaults are mode 1, ids 0 and the create-folder button shown. The title stays null
        // unless a parent instance supplied the folder name.
        selectType = getIntent().getIntExtra("selectType", 1);
        orgId = getIntent().getLongExtra("orgId", 0);
        shareType = getIntent().getIntExtra("shareType", 0);
        shareId = getIntent().getLongExtra("shareId", 0);
        dirId = getIntent().getLongExtra("dirId", 0);
        srcDirId = getIntent().getLongExtra("srcDirId", 0);
        selectedFiles = (ArrayList<DiskFileInfoVo>) getIntent().getSerializableExtra("diskFileInfoVos");
        groupToken = getIntent().getStringExtra("groupToken");
        groupId = getIntent().getLongExtra("groupId", 0);
        showCreateDir = getIntent().getBooleanExtra("showCreateDir", true);
        title = getIntent().getStringExtra("name");

        // Title order is the name from a parent instance, else the group-files string when a group
        // token is present outside mode 3, else a display name looked up from orgId, shareType,
        // shareId and dirId.
        if (TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(groupToken) && selectType != 3) {
                title = getString(com.belrebex.ysx.R.string.group_file);
            } else {
                title = CoreManager.getInstance().getCloudDiskLocalRepository().getDisplayName(this, orgId, shareType, shareId, dirId);
            }
        }
        titleBar.setTitle(title);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        fileAdapter = new SelectDirOrFileAdapter(this, this, fileList);
        recyclerView.setAdapter(fileAdapter);

        // Only modes 2, 4 and 6 act on the shown folder, so only they show the bottom button and
        // put the adapter into select mode.
        if (selectType == 2 || selectType == 4 || selectType == 6) {
            bottomMenuLayout.setVisibility(View.VISIBLE);
            if (selectType == 2) {
                moveTv.setText(R.string.disk_move_here);
                moveTv.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // Equal ids are refused with a toast and never reach the presenter. For
                        // example, srcDirId 0 while the picker still shows folder 0 blocks the
                        // move.
                        if (dirId == srcDirId) {
                            //目标目录与源目录相同
                            showToast(R.string.disk_move_error_have_file);
                        } else {
                            presenter.moveFiles(orgId, shareType, shareId, dirId, srcDirId, groupToken, groupId, selectedFiles);
                        }

                    }
                });
            } else if (selectType == 6) {
                moveTv.setText(R.string.disk_copy_here);
                moveTv.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // Only the first selected file is copied. Nothing happens when the list is
                        // null or empty.
                        if (CollectionUtils.isNotEmpty(selectedFiles)) {
                            DiskFileInfoVo diskFileInfoVo = selectedFiles.get(0);
                            presenter.copyFile(shareType, shareId, dirId, diskFileInfoVo);
                        }
                    }
                });
            } else {
                moveTv.setText(R.string.disk_save_here);
                moveTv.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        Intent intent = new Intent();
                        // The result describes the current folder, not a file: its id is dirId and
                        // it carries the org and share context.
                        DiskFileInfoVo diskFileInfoVo = new DiskFileInfoVo();
                        diskFileInfoVo.orgId = DiskSelectDirOrFileActivity.this.orgId;
                        diskFileInfoVo.id = DiskSelectDirOrFileActivity.this.dirId;
                        diskFileInfoVo.shareId = DiskSelectDirOrFileActivity.this.shareId;
                        diskFileInfoVo.shareType = DiskSelectDirOrFileActivity.this.shareType;

                        intent.putExtra("diskFileInfoVo", diskFileInfoVo);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
            fileAdapter.setSelectMode(true);
        } else {
            fileAdapter.setSelectMode(false);
            bottomMenuLayout.setVisibility(View.GONE);
        }
        createDirTv.setVisibility(showCreateDir ? View.VISIBLE : View.GONE);

        // Loading starts only after the adapter exists, since showFiles notifies fileAdapter.
        presenter.loadFiles(groupToken, groupId, orgId, shareType, shareId, dirId, selectType);
    }

    @Override
    public void onFileClick(BaseFileInfo file) {
        // Folders open a child instance in every mode. Files that are not DiskFileInfoVo are
        // ignored.
        if (file.isDir) {
            startSelectActivity(this, file.name, groupToken, groupId, selectType, orgId, shareType, shareId, file.id, srcDirId, selectedFiles, showCreateDir);
        } else if (file instanceof DiskFileInfoVo) {
            DiskFileInfoVo fileInfoVo = (DiskFileInfoVo) file;
            if (selectType == 3) {
                // Mode 3 hands the file to the presenter, whose openFile callback below builds the
                // result.
                presenter.openFile(fileInfoVo, groupId, groupToken);
            } else if (selectType == 5) {
                //检查是否有文件path

                if (TextUtils.isEmpty(fileInfoVo.getFilePath())) {
                    //执行下载，然后返回
                    downloadAndFinish(fileInfoVo);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("diskFileInfoVo", fileInfoVo);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {
                // Other modes return the tapped file directly as the result.
                Intent intent = new Intent();
                intent.putExtra("diskFileInfoVo", fileInfoVo);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Requests the file's URL, then streams the file to a local path built from its name and hash.
     * Only after the download completes is the same fileInfoVo object returned as the result.
     */
    private void downloadAndFinish(DiskFileInfoVo fileInfoVo) {
        showLoading();
        String localPath = DiskFileUtils.getLocalFilePath(fileInfoVo.name, fileInfoVo.hashval);
        Observable<DownLoadFileInfo> observable = new CloudDiskManagerImpl()
                .getFileUrl(fileInfoVo.orgId, fileInfoVo.shareType, fileInfoVo.shareId, fileInfoVo.id, 2)
                .flatMap((Function<String, ObservableSource<DownLoadFileInfo>>) fileUrl -> {
                    return createDownloadObservable(localPath, fileUrl);
                });
        // Held by the screen's disposables, so the request is disposed of with the screen.
        // Progress items are ignored, and only completion and error update the UI.
        disposables.add(observable.compose(RxTransformers.<DownLoadFileInfo>ioToMainDelayError())
                .subscribeWith(new DisposableObserver<DownLoadFileInfo>() {
                    @Override
                    public void onNext(DownLoadFileInfo fileInfo) {

                    }

                    @Override
                    public void onError(Throwable ex) {
                        dismissLoading();
                        hideLoading();
                        // ErrorMessages maps the failure to a message, which is shown. The screen
                        // stays open, so the user can pick again.
                        ErrorMessages.handleFileError(ex, new com.annimon.stream.function.BiConsumer<Integer, String>() {
                            @Override
                            public void accept(Integer integer, String s) {
                                showError(s);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                        hideLoading();
                        Intent intent = new Intent();
                        intent.putExtra("diskFileInfoVo", fileInfoVo);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }));
    }

    /**
     * Wraps DownloadObservable with Observable.create, so the download starts only when flatMap
     * subscribes to it.
     */
    private static ObservableSource<DownLoadFileInfo> createDownloadObservable(String localPath, String fileUrl) throws Exception {
        DownloadObservable source = new DownloadObservable(fileUrl, localPath);
        return Observable.create(source);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 101 is a child instance's result. Its extras are copied under the same keys into
            // this instance's result, and this screen closes so the chain of folder screens
            // unwinds. Extras the child did not set are left out.
            if (requestCode == 101) {
                Intent intent = new Intent();
                if (data != null && data.hasExtra("diskFileInfoVo")) {
                    DiskFileInfoVo fileInfoVo = (DiskFileInfoVo) data.getSerializableExtra("diskFileInfoVo");
                    intent.putExtra("diskFileInfoVo", fileInfoVo);
                }
                if (data != null && data.hasExtra("info")) {
                    DiskVo diskVo = data.getParcelableExtra("info");
                    // content carries the file name alongside the DiskVo, matching what openFile
                    // returns.
                    intent.putExtra("content", diskVo.getFileName());
                    intent.putExtra("info", diskVo);
                }
                if (data != null && data.hasExtra("diskFileInfoVos")) {
                    ArrayList<DiskFileInfoVo> list = (ArrayList<DiskFileInfoVo>) data.getSerializableExtra("diskFileInfoVos");
                    intent.putExtra("diskFileInfoVos", list);
                }
                setResult(RESULT_OK, intent);

                finish();
            } else if (requestCode == 997 || requestCode == 996) {
                //将返回的文件插入列表顶部
                addFileToTop((BaseFileInfo) data.getSerializableExtra("diskFileInfoVo"));
                // This RESULT_OK without data stays in place if the user then backs out, while a
                // later pick replaces it.
                setResult(RESULT_OK);
            }
        }
    }

    @OnClick(R.id.create_dir_tv)
    public void onViewClicked(View view) {
        // A group token switches creation to the group call. Otherwise the org and share context
        // and the current folder are used.
        if (view.getId() == R.id.create_dir_tv) {
            if (TextUtils.isEmpty(groupToken)) {
                CreateOrRenameActivity.startCreateDir(DiskSelectDirOrFileActivity.this, orgId, shareType, shareId, dirId, false);
            } else {
                CreateOrRenameActivity.startGroupCreate(DiskSelectDirOrFileActivity.this, groupToken, groupId, dirId);
            }
        }
    }

    @Override
    public void showFiles(List<BaseFileInfo> loadFiles) {
        // Replaces the whole listing in place. An empty list shows the empty view.
        fileList.clear();
        fileList.addAll(loadFiles);
        fileAdapter.notifyDataSetChanged();
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (CollectionUtils.isEmpty(fileList)) {
            emptyview.setVisibility(View.VISIBLE);
        } else {
            emptyview.setVisibility(View.GONE);
        }
    }

    public void addFileToTop(BaseFileInfo fileInfo) {
        // New entries go to index 0 and the whole list is redrawn. The empty view is then hidden
        // because the list now has at least one item.
        fileList.add(0, fileInfo);
        fileAdapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    public void onMoveSuccess() {
        // Posts EventCloudDisk(1) so EventBus subscribers can react to the move. It then returns
        // the destination folder descriptor, which parent instances forward through the 101
        // branch.
        showToast(com.belrebex.ysx.R.string.disk_move_success);
        EventBus.getDefault().post(new EventCloudDisk(1));
        DiskFileInfoVo diskFileInfoVo = new DiskFileInfoVo();
        diskFileInfoVo.orgId = this.orgId;
        diskFileInfoVo.id = this.dirId;
        diskFileInfoVo.shareId = this.shareId;
        diskFileInfoVo.shareType = this.shareType;

        Intent intent = new Intent();
        intent.putExtra("diskFileInfoVo", diskFileInfoVo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCopySuccess() {
        showToast(com.belrebex.ysx.R.string.disk_copy_success);
        // No data is returned, so parent instances forward an empty intent.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showToast(String message) {
        // String messages share the showError display.
        showError(message);
    }

    @Override
    public void openFile(DiskFileInfoVo fileInfoVo, String publicId, long fileId) {
        Intent intent = new Intent();

        DiskVo diskVo = new DiskVo();
        diskVo.setFileSize(fileInfoVo.fileSize);
        diskVo.setFileName(fileInfoVo.name);
        diskVo.setMd5(fileInfoVo.hashval);
        // An empty publicId means a disk file, stored as fileId with type 2. Otherwise publicId
        // goes in as the code with type 1.
        if (TextUtils.isEmpty(publicId)) {
            diskVo.setFileId(fileId);
            diskVo.setType(2);
        } else {
            diskVo.setCode(publicId);
            diskVo.setType(1);
        }
        diskVo.setUserId(AccountManager.getInstance().getUserId());
        intent.putExtra("content", fileInfoVo.getName());
        intent.putExtra("info", diskVo);
        setResult(RESULT_OK, intent);
        finish();
    }
}
