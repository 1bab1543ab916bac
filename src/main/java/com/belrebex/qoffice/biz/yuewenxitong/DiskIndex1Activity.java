/*
 * Shows the cloud-disk landing screen for one organisation, with a personal-files item and a
 * shared-space item. It works as a browsing screen, or as a picker when the launching intent
 * carries a positive selectType. onCreate reads the intent extras and prepares the fixed views.
 * Each onResume reloads usage figures and shared-space rights through CloudDiskManager, and the
 * RxJava replies update the two menu items on the main thread. In picker mode a click starts a
 * selection screen with request code 1000, and its OK result is handed back to this screen's
 * caller before it finishes. Subscriptions are added to the inherited compositeDisposable.
 */
package com.belrebex.qoffice.biz.yuewenxitong;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.FileUtil;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.qoffice.biz.clouddisk.DiskTransferManager;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManager;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManagerImpl;
import com.belrebex.qoffice.biz.clouddisk.filelist.FileListActivity;
import com.belrebex.qoffice.biz.clouddisk.index.SpaceSetting;
import com.belrebex.qoffice.biz.clouddisk.model.CloudDiskSpaceVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskIndexInfoVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskStatInfo;
import com.belrebex.qoffice.biz.clouddisk.search.DiskSearchActivity;
import com.belrebex.qoffice.biz.clouddisk.select.DiskSelectDirOrFileActivity;
import com.belrebex.qoffice.biz.clouddisk.widget.BaseItemMenu;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;
import com.belrebex.uban.ServerUrls;

import java.util.ArrayList;

import io.reactivex.observers.DisposableObserver;

public class DiskIndex1Activity extends SwipeBackActivity {

    @BindView(R.id.back)
    FontIcon back;
    @BindView(com.belrebex.ysx.R.id.action_search)
    View searchBtn;
    @BindView(R.id.my_file_item)
    BaseItemMenu myFileItem;
    @BindView(R.id.title_bar)
    TitleTopBar titleTopBar;
    @BindView(R.id.public_item)
    BaseItemMenu publicItem;
    @BindView(R.id.banner_view)
    View bannerView;
    @BindView(com.belrebex.ysx.R.id.close_btn)
    View closeBtn;
    @BindView(R.id.all_size_view)
    TextView allSizeView;
    @BindView(R.id.org_name_title)
    TextView orgNameTitle;
    @BindView(com.belrebex.ysx.R.id.web_url)
    TextView webUrl;
    @BindView(R.id.share_layout)
    LinearLayout shareLayout;
    /**
     * Besides hiding views, the exact value decides in applyPublicSpaceState whether the shared
     * item stays clickable (1, 3 and 4 are treated differently), and it is forwarded unchanged to
     * the selection screen.
     */
    private int selectType = 0;//0 完整版，大于 0 为选择模式
    /**
     * Used only as arguments to the selection screen; groupId defaults to 0 when the extra is
     * absent.
     */
    private String groupToken;
    private long groupId;
    private long orgId;
    private CloudDiskManager diskService;

    /**
     * Forwarded as-is to the selection screen; null when the launching intent did not include it.
     */
    private ArrayList<DiskFileInfoVo> diskFileInfoVos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disk_index1);
        ButterKnife.bind(this);
        initBack();
        // Falls back to the account's current organisation when no orgId extra is given; this id
        // drives both server queries, the search screen and both item clicks.
        orgId = getIntent().getLongExtra("orgId", AccountManager.getInstance().getCurrentOrgId());
        orgNameTitle.setText(AccountManager.getInstance().getOrgName(orgId));
        selectType = getIntent().getIntExtra("selectType", 0);
        groupToken = getIntent().getStringExtra("groupToken");
        groupId = getIntent().getLongExtra("groupId", 0L);
        // Unchecked cast of a serialized extra.
        diskFileInfoVos = (ArrayList<DiskFileInfoVo>) getIntent().getSerializableExtra("diskFileInfoVos");
        diskService = new CloudDiskManagerImpl();
        // Fills ServerUrls.webUrl into the banner's format string.
        webUrl.setText(getString(com.belrebex.ysx.R.string.disk_index_banner_tip, ServerUrls.webUrl));
        // In picker mode search and help are hidden and the banner preference is not applied.
        if (selectType > 0) {
            searchBtn.setVisibility(View.GONE);
            titleTopBar.getHelpIv().setVisibility(View.GONE);
        } else {
            initDefaultView();
        }
        // Runs after the branch above, so unless one of these two build checks passes, the help
        // icon is hidden in both modes.
        if (!AppUtils.isCaiyunBuild() && !AppUtils.isHunanBuild()) {
            titleTopBar.getHelpIv().setVisibility(View.GONE);
        }

        initMenuItems();
        // Starts a fetch on the shared DiskTransferManager; nothing here waits for its outcome.
        DiskTransferManager.getInstance().fetchUploadTasks();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume lets figures and rights changed in screens opened from here,
        // such as SpaceSetting, show on return.
        loadOrgDiskInfo();
        loadPublicSpaceInfo();
        refreshDisk();
    }

    private void initDefaultView() {
        // Defaults to true, so the banner shows until the close button stores false under this
        // key.
        boolean isShowBanner = SharedPrefs.getInstance().getBooleanOrDefault("disk_index_banner", true);
        bannerView.setVisibility(isShowBanner ? View.VISIBLE : View.GONE);
    }


    private void initMenuItems() {
        myFileItem.setIcon(com.belrebex.ysx.R.string.icon_font_wo68);
        myFileItem.setHaveBg(true);
        myFileItem.setTitle(R.string.disk_my_cloud);
        publicItem.setIconColor(com.belrebex.ysx.R.color.c_a_blue);
        publicItem.setSubTitle(getString(R.string.disk_public_sub_title));
        publicItem.hideSettingBtn();
    }

    /**
     * Asks for index info with a one-element list holding orgId. ioToMainDelayError runs the
     * request off the main thread and delivers results on it; onError does nothing, so a failure
     * leaves the previous texts shown.
     */
    private void loadOrgDiskInfo() {
        ArrayList<Long> uids = new ArrayList<>();
        uids.add(orgId);
        DisposableObserver<DiskIndexInfoVo> diskObserver = diskService.getDiskIndexInfo(uids)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<DiskIndexInfoVo>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(DiskIndexInfoVo diskInfo) {
                        myFileItem.setSizeTv(formatSizeText(diskInfo.mDiskStatInfo));
                        // Each non-null entry of orgInfos overwrites allSizeView, so with several
                        // entries the last one iterated is the one shown.
                        if (diskInfo.orgInfos != null && !diskInfo.orgInfos.isEmpty()) {
                            for (Long orgId : diskInfo.orgInfos.keySet()) {
                                DiskStatInfo diskStatInfo = diskInfo.orgInfos.get(orgId);
                                if (diskStatInfo != null) {
                                    allSizeView.setText(formatSizeText(diskStatInfo));
                                }
                            }
                        }
                    }

                });

        // Added to the inherited compositeDisposable so it can be disposed together with the other
        // subscriptions.
        compositeDisposable.add(diskObserver);
    }

    /**
     * Builds "used/total". Example: useSize 1024 and totalSize -1 give formatSize(1024) + "/" +
     * the unlimited string; any negative total means unlimited, while zero is formatted as a size.
     */
    private String formatSizeText(DiskStatInfo diskStatInfo) {
        String totalSize;
        if (diskStatInfo.totalSize < 0) {
            totalSize = getString(R.string.unlimited);
        } else {
            totalSize = FileUtil.formatSize(diskStatInfo.totalSize);
        }
        return FileUtil.formatSize(diskStatInfo.useSize) + "/" + totalSize;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored and the screen stays open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 1000 is the request code of both selection launches below; the selection's data
                // intent becomes this screen's result, and without data no result is set here
                // before finishing.
                case 1000:
                    if (data != null) {
                        setResult(RESULT_OK, data);
                    }
                    finish();
                    break;
                // An OK result for code 6 only closes the screen, without forwarding data.
                case 6:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * help_iv has no field in this class; its click reaches this method through the binding class.
     */
    @OnClick({com.belrebex.ysx.R.id.action_search, com.belrebex.ysx.R.id.close_btn, com.belrebex.ysx.R.id.help_iv, R.id.my_file_item, R.id.public_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.belrebex.ysx.R.id.action_search:
                DiskSearchActivity.startForOrg(this, orgId);
                break;
            case com.belrebex.ysx.R.id.close_btn:
                bannerView.setVisibility(View.GONE);
                // Persisting false keeps the banner hidden on later launches too, since
                // initDefaultView reads this key.
                SharedPrefs.getInstance().putBoolean("disk_index_banner", false);
                break;
            case com.belrebex.ysx.R.id.help_iv:
                CommonWebViewActivity.start(this, "https://note.api.office-cloud.example/u-h5/show/index.html?name=Clouddisk_document-cy&dadian=");
                break;
            case R.id.my_file_item:
                // Both items open the same selection screen and differ only in the value 1 or 2
                // passed after groupId; request code 1000 routes the result to onActivityResult.
                if (selectType > 0) {
                    DiskSelectDirOrFileActivity.launchSelectWithRequestCode(this, selectType, orgId, groupToken, groupId, 1, 0, -1, diskFileInfoVos, 1000);
                } else {
                    // Browsing mode opens the list screen with a fixed title literal and records a
                    // click event.
                    FileListActivity.launchForShare(this, "单位文件");
                    OfficeEvents.onEvent(ClickEvents.cloudstorageMycloudClick);
                }
                break;
            case R.id.public_item:
                if (selectType > 0) {
                    DiskSelectDirOrFileActivity.launchSelectWithRequestCode(this, selectType, orgId, groupToken, groupId, 2, 0, -1, diskFileInfoVos, 1000);
                } else {
                    FileList1Activity.startForOrg(this, orgId, "共享文件");
                    OfficeEvents.onEvent(ClickEvents.cloudstorageBusinesscloudPublicClick);
                }
                break;
            default:
                break;
        }

    }

    private void refreshDisk() {

    }

    /**
     * Fetches the shared-space record for orgId; as in loadOrgDiskInfo, replies arrive on the main
     * thread and failures change nothing.
     */
    private void loadPublicSpaceInfo() {
        DisposableObserver<CloudDiskSpaceVo> publicSpaceObserver = diskService.getDiskSpace(orgId)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<CloudDiskSpaceVo>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CloudDiskSpaceVo spaceVo) {
                        applyPublicSpaceState(publicItem, spaceVo);
                    }
                });
        compositeDisposable.add(publicSpaceObserver);
    }

    /**
     * Sets the secure icon, the setting button and whether the item can be clicked. Traces:
     * browsing mode with optType 2 shows the setting button and enables the item; selectType 4
     * with openSafe true and optType 2 enables it; selectType 1 or 3 with openSafe true disables
     * it.
     */
    private void applyPublicSpaceState(BaseItemMenu itemMenu, final CloudDiskSpaceVo spaceVo) {
        itemMenu.getSecureIcon().setVisibility(spaceVo.openSafe ? View.VISIBLE : View.GONE);

        // The setting button appears only outside picker mode and only for optType 2; the listener
        // captures this spaceVo, and the next reload replaces it with a listener holding the fresh
        // record.
        if (selectType == 0 && spaceVo.optType == 2) {
            itemMenu.getSettingBtn().setVisibility(View.VISIBLE);
            itemMenu.getSettingBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpaceSetting.start(DiskIndex1Activity.this, spaceVo);
                }
            });
        } else {
            itemMenu.getSettingBtn().setVisibility(View.GONE);
        }

        if (selectType > 0) {
            if (spaceVo.openSafe) {
                if (selectType == 1 || selectType == 3) {
                    setMenuEnabled(itemMenu, false);
                } else if (selectType == 4 && spaceVo.optType == 2) {
                    setMenuEnabled(itemMenu, true);
                } else {
                    setMenuEnabled(itemMenu, false);
                }
            } else {
                // There is no else branch, so when openSafe is false any optType other than 5
                // keeps whatever enabled state the item already had.
                if (spaceVo.optType == 5) {
                    setMenuEnabled(itemMenu, false);
                }
            }
        } else {
            setMenuEnabled(itemMenu, true);
        }
    }

    /**
     * Disabling clears the background, halves opacity and stops clicks; enabling restores the
     * click drawable and full opacity.
     */
    private void setMenuEnabled(BaseItemMenu itemMenu, boolean enabled) {
        itemMenu.setBackgroundDrawable(enabled ? ContextCompat.getDrawable(this, com.belrebex.ysx.R.drawable.white_item_click) : null);
        itemMenu.setAlpha(enabled ? 1f : 0.5f);
        itemMenu.setClickable(enabled);
    }
}
