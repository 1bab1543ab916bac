/*
 * Serves as the cloud disk's entry screen for one organization, showing personal and organization
 * storage usage and three entries: my files, the organization's public space and shared files.
 * With selectType 0 the entries open browsing screens. With a positive selectType the screen is
 * the first step of a pick flow: it launches selection screens with request code 1000 and passes
 * their result back to its own caller in onActivityResult. onCreate reads the launch extras and
 * sets up fixed views, while onResume reloads usage and space state each time the screen returns
 * to the front.
 */
package com.belrebex.qoffice.biz.clouddisk.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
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
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.qoffice.biz.clouddisk.DiskTransferManager;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManager;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManagerImpl;
import com.belrebex.qoffice.biz.clouddisk.filelist.FileListActivity;
import com.belrebex.qoffice.biz.clouddisk.model.CloudDiskSpaceVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskIndexInfoVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskStatInfo;
import com.belrebex.qoffice.biz.clouddisk.search.DiskSearchActivity;
import com.belrebex.qoffice.biz.clouddisk.select.DiskSelectDirOrFileActivity;
import com.belrebex.qoffice.biz.clouddisk.sharefilelist.ShareFileListActivity;
import com.belrebex.qoffice.biz.clouddisk.widget.BaseItemMenu;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;
import com.belrebex.uban.ServerUrls;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class DiskIndexActivity extends SwipeBackActivity {
    @BindView(R.id.title_bar)
    TitleTopBar titleTopBar;
    @BindView(R.id.back)
    FontIcon back;
    @BindView(R.id.org_name_title)
    TextView orgNameTitle;
    @BindView(R.id.all_size_view)
    TextView allSizeView;
    @BindView(R.id.my_file_item)
    BaseItemMenu myFileItem;
    @BindView(R.id.public_item)
    BaseItemMenu publicItem;
    @BindView(R.id.share_item)
    BaseItemMenu shareItem;
    @BindView(R.id.close_btn)
    View closeBtn;
    @BindView(R.id.web_url)
    TextView webUrl;
    @BindView(R.id.banner_view)
    View bannerView;
    @BindView(R.id.action_search)
    View searchBtn;

    /**
     * Set in onCreate, which Android always runs before onResume triggers the two loaders that use
     * it.
     */
    private CloudDiskManager diskApi;

    /**
     * 团队id
     */
    private long       orgId;
    /**
     * 选择类型
     */
    private int         selectType = 0;
    /**
     * groupToken and groupId are only forwarded to the selection and shared-file screens; they
     * stay null and 0 when the launcher did not supply them.
     */
    private String groupToken;
    private long groupId;
    /**
     * Files handed in by startWithFile under diskFileInfoVos and forwarded to the next screens;
     * null for the other launchers.
     */
    private ArrayList<DiskFileInfoVo> fileInfoList;

    /**
     * Opens in browse mode: with no extras, orgId falls back to the current organization and
     * selectType to 0.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, DiskIndexActivity.class));
    }

    /**
     * Pick mode; the chosen result comes back to activity under reqCode once a child selection
     * screen returns RESULT_OK.
     */
    public static void startForSelect(Activity activity, long orgId, int selectType, int reqCode) {
        Intent intent = new Intent(activity, DiskIndexActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("selectType", selectType);
        activity.startActivityForResult(intent, reqCode);
    }

    public static void startForGroupSelect(Activity activity, long orgId, String groupToken, long groupId, int selectType, int reqCode) {
        Intent intent = new Intent(activity, DiskIndexActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("groupToken", groupToken);
        intent.putExtra("groupId", groupId);
        intent.putExtra("selectType", selectType);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * Starts without a result callback, wrapping the one file in a list and using selectType 6; an
     * orgId of 0 or below is replaced by the current organization, so -1 becomes
     * getCurrentOrgId().
     */
    public static void startWithFile(Context context, long orgId, DiskFileInfoVo fileInfo){
        ArrayList<DiskFileInfoVo> fileList = new ArrayList<>();
        fileList.add(fileInfo);
        Intent intent = new Intent(context, DiskIndexActivity.class);
        intent.putExtra("orgId", orgId <= 0 ? AccountManager.getInstance().getCurrentOrgId() : orgId);
        intent.putExtra("diskFileInfoVos", fileList);
        intent.putExtra("selectType", 6);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disk_index);
        ButterKnife.bind(this);
        initBack();
        // Without an orgId extra the current organization is used, so the title and every request
        // below share that id.
        orgId = getIntent().getLongExtra("orgId", AccountManager.getInstance().getCurrentOrgId());
        orgNameTitle.setText(AccountManager.getInstance().getOrgName(orgId));
        selectType = getIntent().getIntExtra("selectType", 0);
        groupToken = getIntent().getStringExtra("groupToken");
        groupId = getIntent().getLongExtra("groupId", 0);
        fileInfoList = (ArrayList<DiskFileInfoVo>) getIntent().getSerializableExtra("diskFileInfoVos");
        diskApi = new CloudDiskManagerImpl();
        webUrl.setText(getString(R.string.disk_index_banner_tip, ServerUrls.webUrl));
        // Any pick mode hides search and help; the banner is only checked in browse mode, so in
        // pick mode it keeps its layout visibility.
        if (selectType>0){
            searchBtn.setVisibility(View.GONE);
            titleTopBar.getHelpIv().setVisibility(View.GONE);
        }else {
            updateBannerVisibility();
        }
        // Help is also hidden unless the build is one of the two checked by AppUtils, so it shows
        // only in browse mode on those builds.
        if (!AppUtils.isCaiyunBuild()&&!AppUtils.isHunanBuild()){
            titleTopBar.getHelpIv().setVisibility(View.GONE);
        }
        setupMenuItems();
        // Asks the transfer manager to load its upload tasks as the disk section opens.
        DiskTransferManager.getInstance().fetchUploadTasks();
    }

    private void updateBannerVisibility() {
        // Defaults to true, so the banner shows until close_btn stores false.
        boolean isShowBanner = SharedPrefs.getInstance().getBooleanOrDefault("disk_index_banner", true);
        bannerView.setVisibility(isShowBanner ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so usage and space state refresh after returning from
        // a child screen.
        loadIndexInfo();
        loadSpaceInfo();
    }

    private void setupMenuItems() {
        myFileItem.setIcon(R.string.icon_font_wo68);
        myFileItem.setHaveBg(true);
        myFileItem.setTitle(R.string.disk_my_cloud);

        publicItem.setIconColor(R.color.c_a_blue);
        publicItem.setSubTitle(getString(R.string.disk_public_sub_title));

        shareItem.setIconColor(R.color.c_a_blue);
        shareItem.setSubTitle(getString(R.string.disk_share_sub_title));
    }


    private void loadIndexInfo() {
        final ArrayList<Long> orgIds = new ArrayList<>();
        // The index request takes a list of organizations; here it always holds just orgId.
        orgIds.add(orgId);
        compositeDisposable.add(diskApi.getDiskIndexInfo(orgIds)
                .compose(RxTransformers.ioToMainDelayErrorNoMap())
                .subscribeWith(new DisposableObserver<DiskIndexInfoVo>() {
            @Override
            public void onNext(DiskIndexInfoVo o) {
                showIndexInfo(o);
            }

            public void showIndexInfo(DiskIndexInfoVo o) {
                // Personal usage goes on the my-files entry; organization usage goes on the
                // header.
                myFileItem.setSizeTv(formatUsage(o.mDiskStatInfo));
                if (o.orgInfos != null && !o.orgInfos.isEmpty()) {
                    // Each non-null entry overwrites allSizeView, so with several organizations
                    // the last one the map yields is shown; with the single org requested it is
                    // that org's usage.
                    for (Long orgid : o.orgInfos.keySet()) {
                        DiskStatInfo orgInfo = o.orgInfos.get(orgid);
                        if (orgInfo != null) {
                            allSizeView.setText(formatUsage(orgInfo));
                        }
                    }
                }
            }

            // Errors are swallowed, leaving whatever text the views had before.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * Builds used/total; a negative totalSize means no limit, so totalSize -1 gives the formatted
     * used size, a slash and the unlimited string.
     */
    private String formatUsage(DiskStatInfo diskStatInfo) {
        String total;
        if (diskStatInfo.totalSize < 0) {
            total = getString(R.string.unlimited);
        } else {
            total = FileUtil.formatSize(diskStatInfo.totalSize);
        }
        return FileUtil.formatSize(diskStatInfo.useSize) + "/" + total;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled child leaves this screen open.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                // 1000 is the request code given to every child screen launched here; its data
                // becomes this screen's result and the screen closes, ending the pick flow, and
                // with null data it still closes without setting a result.
                case 1000:
                    if (data != null) {
                        setResult(RESULT_OK, data);
                    }
                    finish();
                    break;
                // Request code 6 only closes the screen.
                case 6:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    private void loadSpaceInfo() {
        // Only the public entry reflects the space state.
        compositeDisposable.add(diskApi.getDiskSpace(orgId)
                .compose(RxTransformers.ioToMainDelayErrorNoMap())
                .subscribeWith(new DisposableObserver<CloudDiskSpaceVo>() {
            @Override
            public void onNext(CloudDiskSpaceVo o) {
                showSpaceInfo(o);
            }

            public void showSpaceInfo(CloudDiskSpaceVo spaceVo) {
                applySpaceState(publicItem, spaceVo);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * The secure icon follows openSafe. For example, selectType 4 with openSafe and optType 2
     * enables the entry, selectType 1 with openSafe disables it, and with openSafe false only
     * optType 5 disables it.
     */
    private void applySpaceState(BaseItemMenu itemView, CloudDiskSpaceVo spaceVo) {
        itemView.getSecureIcon().setVisibility(spaceVo.openSafe ? View.VISIBLE : View.GONE);
        if (selectType == 0 && spaceVo.optType == 2){ //只有无意义模式支持
            // The settings button appears only in browse mode with optType 2, opening SpaceSetting
            // for this space.
            itemView.getSettingBtn().setVisibility(View.VISIBLE);
            itemView.getSettingBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SpaceSetting.start(DiskIndexActivity.this, spaceVo);
                }
            });
        }else{
            itemView.getSettingBtn().setVisibility(View.GONE);
        }
        if (selectType > 0) {
            //开启加密
            if (spaceVo.openSafe) {
                if (selectType == 1
                        || selectType == 3) {
                    setMenuItemEnabled(itemView, false);
                } else if (selectType == 4 && spaceVo.optType == 2) {
                    setMenuItemEnabled(itemView, true);
                } else {
                    setMenuItemEnabled(itemView, false);
                }
            } else {
                //没有开启加密
                if (spaceVo.optType == 5) {
                    // With safe mode off, other optType values make no call, so the entry keeps
                    // its current state.
                    setMenuItemEnabled(itemView, false);
                }
            }
        } else {
            // Browse mode always enables the entry, whatever the space reports.
            setMenuItemEnabled(itemView, true);
        }

    }

    private void setMenuItemEnabled(BaseItemMenu itemView, boolean enabled) {
        // Disabled means no click background, half opacity and not clickable.
        itemView.setBackgroundDrawable(enabled ? ContextCompat.getDrawable(this, R.drawable.white_item_click) : null);
        itemView.setAlpha(enabled ? 1.0f : 0.5f);
        itemView.setClickable(enabled);
    }

    @OnClick({R.id.my_file_item, R.id.public_item, R.id.share_item, R.id.close_btn, R.id.help_iv, R.id.action_search})
    public void onViewClicked(View view) {
        // Entries branch on selectType: positive values launch a selection screen with request
        // code 1000, so its result returns through onActivityResult; 0 opens the browsing screen
        // and logs a click event.
        switch (view.getId()) {
            case R.id.help_iv:
                CommonWebViewActivity.start(this,
                        "https://help.example/u-h5/show/index.html?name=Clouddisk_document-cy&dadian=");
                break;
            case R.id.my_file_item:
                // The selection launches for my files and public differ only in the value 1 versus
                // 2; the other fixed arguments are the same.
                if (selectType>0){
                    // 选择位置
                    DiskSelectDirOrFileActivity.launchSelectWithRequestCode(this, selectType,
                            orgId, groupToken, groupId, 1, 0, -1, fileInfoList, 1000);
                }else{
                    FileListActivity.launchForShare(this, getString(R.string.disk_my_cloud));
                    OfficeEvents.onEvent(ClickEvents.cloudstorageMycloudClick);

                }
                break;
            case R.id.public_item:
                if(selectType>0){
                    // 选择位置
                    DiskSelectDirOrFileActivity.launchSelectWithRequestCode(this, selectType,
                            orgId, groupToken, groupId, 2, 0, -1, fileInfoList, 1000);
                }else{
                    FileListActivity.launchForOrgNamed(this, orgId, getString(R.string.disk_public_item));
                    OfficeEvents.onEvent(ClickEvents.cloudstorageBusinesscloudPublicClick);
                }
                break;
            case R.id.share_item:
                // Shared files use the same screen in both modes, passing selectType and request
                // code 1000 so a pick made there also reaches onActivityResult.
                ShareFileListActivity.startForResult(this, orgId, groupToken, groupId, selectType, 1000, fileInfoList);
                OfficeEvents.onEvent(ClickEvents.cloudstorageBusinesscloudShareClick);
                break;
            case R.id.close_btn:
                // Hides the banner now and stores false so updateBannerVisibility keeps it hidden
                // on later launches.
                bannerView.setVisibility(View.GONE);
                SharedPrefs.getInstance().putBoolean("disk_index_banner", false);
                break;
            case R.id.action_search:
                // Search is scoped to orgId; onCreate hides its button in pick mode.
                DiskSearchActivity.startForOrg(this, orgId);
                break;
            default:
                break;
        }
    }
}
