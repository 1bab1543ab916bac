/*
 * Shows a cloud-disk, group or local file either in a download fragment or in a reader fragment
 * inside one container, or as pages of a ViewPager when a file list is passed. The static
 * launchers set a "launch" code (11 disk or URL, 12 file info, 21 local path) and extras; onCreate
 * reads them and either builds the pager adapter or calls showFileFragment, which picks a fragment
 * by checking for a local copy. When a DownloadFragment finishes, onFileReady stores the new path
 * and calls showFileFragment again, so the same decision now finds the file and swaps in a
 * ReaderFragment.
 */
package com.belrebex.qoffice.biz.clouddisk.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.model.DiskVo;
import com.belrebex.component.util.Md5Utils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManager;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManagerImpl;
import com.belrebex.qoffice.biz.clouddisk.DiskFileUtils;
import com.belrebex.qoffice.biz.clouddisk.adapter.MultiDownloadAdapter;
import com.belrebex.qoffice.biz.clouddisk.model.BaseFileInfo;
import com.belrebex.qoffice.biz.im.model.DiskMessageVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 通过diskVo 打开的， 代表的是文档云盘，
 * 有fileInfo的，代表是文件的浏览，
 * 没有fileInfo的，则用于直接打开一个本地文件，或者下载一个网络文件；
 */
public class DownloadFileActivity extends AppBaseActivity implements ViewPager.OnPageChangeListener, DownloadFragment.DownloadListener2 {

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    //打开本地文件的
    public static void openFile(Context cxt, String filePath, String fileName, long size) {
        // Launch code 21 makes showFileFragment open the given path in a reader with no existence
        // check and no download step.
        Intent intent = new Intent(cxt, DownloadFileActivity.class);
        intent.putExtra("launch", 21);
        intent.putExtra("filePath", filePath);
        intent.putExtra("fileName", fileName);
        intent.putExtra("fileSize", size);
        cxt.startActivity(intent);
    }

    //直接打开在线文件
    public static void openFileForResult(Activity activity, long orgId, int shareType, long shareId, BaseFileInfo fileInfo, int REQUEST_CODE) {
        // Launch code 12 with one file; filePath is unset, so the first showFileFragment pass
        // always shows a DownloadFragment.
        Intent intent = new Intent(activity, DownloadFileActivity.class);
        intent.putExtra("data", fileInfo);
        intent.putExtra("orgId", orgId);
        intent.putExtra("shareType", shareType);
        intent.putExtra("shareId", shareId);
        intent.putExtra("launch", 12);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    //直接打开在线群文件
    public static void openGroupFileForResult(Activity activity, String groupToken, long groupId, BaseFileInfo fileInfo, int REQUEST_CODE) {
        Intent intent = new Intent(activity, DownloadFileActivity.class);
        intent.putExtra("data", fileInfo);
        intent.putExtra("launch", 12);
        intent.putExtra("groupToken", groupToken);
        intent.putExtra("groupId", groupId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void openFileListForResult(Activity activity, long orgId, int shareType, long shareId,
                                             ArrayList<? extends BaseFileInfo> datas, int position, int REQUEST_CODE) {
        Intent intent = new Intent(activity, DownloadFileActivity.class);
        // With "datas" set, onCreate takes the list path and "position" selects the first visible
        // page; any single "data" extra is replaced by datas[position].
        intent.putExtra("datas", datas);
        intent.putExtra("position", position);
        intent.putExtra("orgId", orgId);
        intent.putExtra("shareType", shareType);
        intent.putExtra("shareId", shareId);
        intent.putExtra("launch", 12);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void openGroupFileListForResult(Activity activity, String groupToken, long groupId,
                                                  ArrayList<? extends BaseFileInfo> datas, int position, int REQUEST_CODE) {
        Intent intent = new Intent(activity, DownloadFileActivity.class);
        intent.putExtra("datas", datas);
        intent.putExtra("position", position);
        intent.putExtra("groupToken", groupToken);
        intent.putExtra("groupId", groupId);
        intent.putExtra("launch", 12);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void openDisk(Context context, DiskVo diskVo) {
        // Launch code 11 routes through the DiskVo branch of showFileFragment, which prefers a
        // local copy before downloading.
        Intent intent = new Intent(context, DownloadFileActivity.class);
        intent.putExtra("diskVo", diskVo);
        intent.putExtra("launch", 11);
        context.startActivity(intent);
    }

    public static void openDiskHidden(Context context, DiskVo diskVo, boolean isHide) {
        Intent intent = new Intent(context, DownloadFileActivity.class);
        intent.putExtra("diskVo", diskVo);
        intent.putExtra("launch", 11);
        // isHide is read back in showFragment and turned into read-only mode for any
        // ReaderFragment.
        intent.putExtra("isHide", isHide);
        context.startActivity(intent);
    }

	/**
	 * Builds a DiskVo holding only url, name and size, so showFileFragment resolves it by download
	 * URL rather than by code or fileId.
	 */
	public static void openDownloadUrl(Context context, String downloadUrl, String fileName, long fileSize, boolean isHide) {
		DiskVo diskVo = new DiskVo();
		diskVo.setDownloadUrl(downloadUrl);
		diskVo.setFileName(fileName);
		diskVo.setFileSize(fileSize);
		Intent intent = new Intent(context, DownloadFileActivity.class);
		intent.putExtra("diskVo", diskVo);
		intent.putExtra("launch", 11);
		intent.putExtra("isHide", isHide);
		context.startActivity(intent);
	}

    public static void openDiskMessage(Context context, DiskMessageVo diskMessage, GroupVo groupVo) {
        Intent intent = new Intent(context, DownloadFileActivity.class);
        DiskVo diskVo = diskMessage.disk;
        intent.putExtra("diskVo", diskVo);
        if (groupVo != null) {
            // Only group types 2 and 5 pass the group's org as "mOrgId"; otherwise onCreate falls
            // back to the account's current org.
            if (groupVo.type == 2 || groupVo.type == 5) {
                intent.putExtra("mOrgId", groupVo.orgId);
            }
            intent.putExtra("groupToken", groupVo.groupToken);
            intent.putExtra("groupId", groupVo.cid);
        }
        intent.putExtra("launch", 11);
        context.startActivity(intent);
    }

    public static void startDownload(Context context, String downloadUrl, String fileName, long fileSize) {
        DiskVo diskVo = new DiskVo();
        diskVo.setDownloadUrl(downloadUrl);
        diskVo.setFileName(fileName);
        diskVo.setFileSize(fileSize);
        Intent intent = new Intent(context, DownloadFileActivity.class);
        intent.putExtra("diskVo", diskVo);
        intent.putExtra("launch", 11);
        context.startActivity(intent);
    }

    /**
     * isForce only matters in the URL branch of showFileFragment, where an existing local copy is
     * deleted so the file is downloaded again.
     */
    public static void startForcedDownload(Context context, String downloadUrl, String fileName, long fileSize, boolean isForce) {
        DiskVo diskVo = new DiskVo();
        diskVo.setDownloadUrl(downloadUrl);
        diskVo.setFileName(fileName);
        diskVo.setFileSize(fileSize);
        Intent intent = new Intent(context, DownloadFileActivity.class);
        intent.putExtra("diskVo", diskVo);
        intent.putExtra("isForce", isForce);
        intent.putExtra("launch", 11);
        context.startActivity(intent);
    }

    private DiskVo diskVo;
    private String groupToken;
    private long groupId;
    private CloudDiskManager diskPresenter;
    private int position;
    private long orgId;
    private long shareId;
    private int shareType;
    private MultiDownloadAdapter adapter;
    private ArrayList<? extends BaseFileInfo> dataList;
    private BaseFileInfo fileInfo;
    private Fragment currentFragment;
    /**
     * Path of the file to read: the "filePath" extra at start, then each path reported by
     * onFileReady; showFileFragment reads it and, for coded disk files, overwrites it.
     */
    private String filePath;
    private String fileName;
    private long fileSize;

    /**
     * Defaults to the account's current org unless the launcher passed "mOrgId".
     */
    private long currentOrgId = 0;
    private boolean isForce = false;
    private boolean hidden = false;

    /**
     * Selects the branch of showFileFragment; read with a default of 11.
     */
    private int launchType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_file);
        ButterKnife.bind(this);
        diskPresenter = new CloudDiskManagerImpl();
        // A missing "launch" extra counts as 11, so an Intent without it must carry a DiskVo or
        // the activity finishes.
        launchType = getIntent().getIntExtra("launch", 11);
        diskVo = getIntent().getParcelableExtra("diskVo");
        currentOrgId = getIntent().getLongExtra("mOrgId", AccountManager.getInstance().getCurrentOrgId());
        isForce = getIntent().getBooleanExtra("isForce", false);
        position = getIntent().getIntExtra("position", 0);
        orgId = getIntent().getLongExtra("orgId", 0);
        shareId = getIntent().getLongExtra("shareId", 0);
        shareType = getIntent().getIntExtra("shareType", 0);
        groupToken = getIntent().getStringExtra("groupToken");
        groupId = getIntent().getLongExtra("groupId", 0);
        if (getIntent().getSerializableExtra("data") != null) {
            fileInfo = (BaseFileInfo) getIntent().getSerializableExtra("data");
        }
        // A list overrides "data": fileInfo becomes the entry at position, so position must lie
        // inside the list.
        if (getIntent().getSerializableExtra("datas") != null) {
            dataList = (ArrayList<BaseFileInfo>) getIntent().getSerializableExtra("datas");
            fileInfo = dataList.get(position);
        }

        // A non-empty list hands every page to MultiDownloadAdapter; the activity registers itself
        // so onPageSelected tracks the visible file.
        if (CollectionUtils.isNotEmpty(dataList)) {
            adapter = new MultiDownloadAdapter(groupToken, groupId, orgId, shareType, shareId,
                    getSupportFragmentManager(), dataList);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(position);
            viewPager.addOnPageChangeListener(this);
        } else {
            filePath = getIntent().getStringExtra("filePath");
            fileName = getIntent().getStringExtra("fileName");
            fileSize = getIntent().getLongExtra("fileSize", 0);
            // No list: the local path is read first so showFileFragment can open it directly under
            // launch types 13 and 21.
            showFileFragment();
        }

    }

    /**
     * Re-entered from onFileReady, so each branch must give the same answer twice, first showing a
     * download and then, once the file exists, a reader.
     */
    private void showFileFragment() {
        // In list mode the pager owns the pages, so no single fragment is placed in the container.
        if (CollectionUtils.isNotEmpty(dataList)) {
           return;
        }
        switch (launchType) {
            case 11:
                if (diskVo == null) {
                    finish();
                    return;
                }
                String filePath = diskVo.getFilePath();
                // A literal "null" text path is treated like an empty one, so no File is built
                // from it.
                File file = TextUtils.isEmpty(filePath) || "null".equals(filePath) ? null : new File(filePath);
                if (file != null && file.exists()) {
                    currentFragment = ReaderFragment.createWithDiskVo(groupId, groupToken, filePath, diskVo);
                    showFragment(currentFragment);
                    return;
                }

                // Types 1 and 2 check only this.filePath, which is set once onFileReady reports
                // the downloaded path.
                if (diskVo.getType() == 1 || diskVo.getType() == 2) {
                    File wpsFile = TextUtils.isEmpty(this.filePath) ? null : new File(this.filePath);
                    if (wpsFile == null || !wpsFile.exists()) {
                        currentFragment = DownloadFragment.newInstanceWithDiskVo(groupToken, groupId, diskVo);
                        showFragment(currentFragment);
                    } else {
                        currentFragment = ReaderFragment.createWithDiskVo(groupId, groupToken,
                                wpsFile.getAbsolutePath(), diskVo);
                        showFragment(currentFragment);
                    }
                    return;
                }

                // Files without a code are keyed by their download URL; this branch is also taken
                // for any other type whenever a download URL is present.
                if (diskVo.getType() == 0 ||
                        !TextUtils.isEmpty(diskVo.getDownloadUrl())) {
                    //没有code, 用文件的url 做index
                    if (!TextUtils.isEmpty(this.filePath) && new File(this.filePath).exists()) {
                        currentFragment = ReaderFragment.createWithFileUrl(diskVo.getDownloadUrl(),
                            this.filePath, diskVo.getFileName(), diskVo.getFileSize());
                        showFragment(currentFragment);
                        return;
                    }
                    // This assigns the local variable declared above, not the field, so
                    // this.filePath is left unchanged here.
                    filePath = DiskFileUtils.getLocalPathWithoutToken(diskVo.getFileName(), diskVo.getDownloadUrl());
                    File localFile = new File(filePath);
                    if (localFile.exists()){
                        // Example: startForcedDownload with a copy already on disk deletes it and
                        // shows a DownloadFragment; when it completes, onFileReady sets
                        // this.filePath and the check above opens the reader.
                        if (isForce) {
                            localFile.delete();
                            currentFragment = DownloadFragment.newInstanceWithDiskVo(groupToken, groupId, diskVo);
                            showFragment(currentFragment);
                        } else {
                            currentFragment = ReaderFragment.createWithFileUrl(diskVo.getDownloadUrl(),
                                filePath, diskVo.getFileName(), diskVo.getFileSize());
                            showFragment(currentFragment);
                        }
                        return;
                    } else {
                        currentFragment = DownloadFragment.newInstanceWithDiskVo(groupToken, groupId, diskVo);
                        showFragment(currentFragment);
                        return;
                    }
                } else{
                    // Without a code the md5 of the fileId is stored on the DiskVo, so the joined
                    // key is still derived from the file's identity.
                    if (TextUtils.isEmpty(diskVo.getCode())) {
                        diskVo.setMd5(Md5Utils.md5String(diskVo.getFileId()));
                    }
                    // The field is overwritten with the expected local path, so a later call finds
                    // the downloaded file by the same key.
                    this.filePath = DiskFileUtils.getLocalFilePath(diskVo.getFileName(),
                            DiskFileUtils.joinStrings(diskVo.getMd5(),
                                    diskVo.getCode(),
                                    diskVo.getFileId())); //本地已下载过这个文件
                    if (new File(this.filePath).exists()) {
                        currentFragment = ReaderFragment.createWithDiskVo(groupId, groupToken, this.filePath, diskVo);
                        showFragment(currentFragment);
                    } else {
                        currentFragment = DownloadFragment.newInstanceWithDiskVo(groupToken, groupId, diskVo);
                        showFragment(currentFragment);
                    }
                }
                break;
            case 12:
                // With no fileInfo nothing is shown and the container stays empty.
                if (fileInfo != null) {
                    if (fileExists(this.filePath)) {
                        currentFragment = ReaderFragment.createWithFileInfo(groupToken, groupId, orgId, shareType, shareId,
                                this.filePath, fileInfo);
                        showFragment(currentFragment);
                    } else {
                        currentFragment = DownloadFragment.newInstance(groupToken, groupId, fileInfo, false);
                        showFragment(currentFragment);
                    }
                }
                break;
            case 13:
                // Shows a reader only if the path exists; otherwise the container stays empty.
                if (fileExists(this.filePath)) {
                    currentFragment = ReaderFragment.createWithFileUrl("",
                            this.filePath, fileName, fileSize);
                    showFragment(currentFragment);
                }
                break;
            case 21:
                currentFragment = ReaderFragment.createWithFileUrl("",
                        this.filePath, fileName, fileSize);
                showFragment(currentFragment);
                break;
            default:
                break;

        }
    }

    /**
     * Every fragment change goes through here so the read-only flag is applied the same way for
     * each reader.
     */
    private void showFragment(Fragment fragment) {
        if (fragment instanceof ReaderFragment) {
            ((ReaderFragment) fragment).setReadOnly(getIntent().hasExtra("isHide") ? getIntent().getBooleanExtra("isHide", false) : false);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_container, fragment);
        // Allowing state loss lets a download callback that arrives after state is saved still
        // swap fragments instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    /**
     * False for null or empty paths as well as for paths with no file behind them.
     */
    private boolean fileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        } else {
            File file = new File(filePath);
            if (file.exists()) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources()
                .getConfiguration()
                .orientation != Configuration.ORIENTATION_LANDSCAPE) {
            int orientation = getResources()
                    .getConfiguration()
                    .orientation;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request 113 returns a chosen folder; the current file's dirId is moved to it and
            // RESULT_OK tells the caller to refresh.
            if (requestCode == 113) {
                BaseFileInfo disk = (BaseFileInfo) data.getSerializableExtra("diskFileInfoVo");
                if (fileInfo != null && disk != null) {
                    fileInfo.dirId = disk.id;
                }
                setResult(RESULT_OK);
            } else if (requestCode == 995 || requestCode == 998) {
                BaseFileInfo disk = (BaseFileInfo) data.getSerializableExtra("diskFileInfoVo");
                if (currentFragment != null && currentFragment instanceof ReaderFragment) {
                    ((ReaderFragment) currentFragment).updateFileName(disk.name);
                }
                if (adapter != null && viewPager != null) {
                    int position = viewPager.getCurrentItem();
                    ((ReaderFragment) adapter.getItem(position)).updateFileName(disk.name);
                }
                setResult(RESULT_OK, data);
            }
        }
        // The result is always forwarded to the shown fragment, whatever the code, so it can react
        // to its own requests.
        if (currentFragment != null) {
            dispatchActivityResult(currentFragment, requestCode, resultCode, data);
        }
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps position and fileInfo in step with the visible page, so a folder move from
        // onActivityResult changes the file the user is viewing.
        this.position = position;
        fileInfo = dataList.get(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Each DownloadFragment attached to this activity's fragment manager, including pager
        // pages, reports completion to onFileReady.
        if (fragment instanceof DownloadFragment) {
            ((DownloadFragment) fragment).setDownloadListener(this);
        }
    }

    //下载完成
    @Override
    public void onFileReady(long fileId, String filePath, String fileName, long size) {
        // In list mode the adapter swaps the current page for a reader on the downloaded path;
        // otherwise the stored path drives a second showFileFragment pass.
        if (adapter != null) {
            adapter.replaceFragment(fileId, viewPager.getCurrentItem(), filePath);
        } else {
            this.filePath = filePath;
            this.fileName = fileName;
            this.fileSize = size;
            showFileFragment();
        }
    }
}
