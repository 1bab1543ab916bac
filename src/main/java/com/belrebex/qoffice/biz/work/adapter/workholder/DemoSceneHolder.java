/*
 * Binds a fixed workbench grid inside a RecyclerView row. bind picks one of two icon sets from the
 * stored skin type, fills the scene tiles and shortcut icons, shows a capped pending-approval
 * badge and switches three red dots on or off from the special apps list. Clicks are routed by
 * view id to web pages, router URIs, other installed apps or in-app activities. For three
 * shortcuts, opening the screen also clears that conversation's unread count and posts a
 * conversation change event. That step reads redDotItems, so bind must have run first.
 */
package com.belrebex.qoffice.biz.work.adapter.workholder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sankuai.waimai.router.Router;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.clouddisk.index.DiskIndexActivity;
import com.belrebex.qoffice.biz.im.data.MessageDataSource;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.task.tasklist.TaskListActivity;
import com.belrebex.qoffice.biz.work.SecondActivity;
import com.belrebex.qoffice.biz.work.scene.WorkAppRegistry;
import com.belrebex.qoffice.biz.workbench.main.SdContainerActivity;
import com.belrebex.base.core.util.RegionCode;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DemoSceneHolder extends RecyclerView.ViewHolder {

    /**
     * Indexes 0 to 4 are backgrounds for the five SimpleDraweeView scene tiles, and here all five
     * use the same drawable. Index 5 onward are shortcut icons that bind reads by fixed position,
     * so this array must keep the same order and length as alternateSceneIcons.
     */
    public static int[] defaultSceneIcons = new int[]{
            R.drawable.scene_wave_bg,
            R.drawable.scene_wave_bg,
            R.drawable.scene_wave_bg,
            R.drawable.scene_wave_bg,
            R.drawable.scene_wave_bg,

            R.drawable.daiqianpi,
            R.drawable.chengyuejian,
            R.drawable.gongwenliebiao,
            R.drawable.wodericheng,
            R.drawable.shipinhuiyi,
            R.drawable.shenpi,
            R.drawable.yingjipingtai,
            R.drawable.renwu,
            R.drawable.gonggao,
            R.drawable.zhishiku,
            R.drawable.xiangxuntong,
            R.drawable.houqinfuwu,
            R.drawable.gongwuyongche,
    };

    /**
     * Used when skin_type is 2. It must line up index for index with defaultSceneIcons, because
     * bind reads whichever array it picks with the same positions.
     */
    public static int[] alternateSceneIcons = new int[]{
            R.drawable.scene_gongwenbanli,
            R.drawable.scene_huiyiguanli,
            R.drawable.scene_jiguanshiwu,
            R.drawable.scene_qita,
            R.drawable.scene_yingjiguanli,

            R.drawable.daiqianpi_1,
            R.drawable.chengyuejian_1,
            R.drawable.gongwenliebiao_1,
            R.drawable.wodehuiyi_1,
            R.drawable.shipinhuiyi_1,
            R.drawable.shenpi_1,
            R.drawable.yingjipingtai_1,
            R.drawable.renwu_1,
            R.drawable.gonggao_1,
            R.drawable.zhishiku_1,
            R.drawable.xiangxuntong_1,
            R.drawable.houqinfuwu_1,
            R.drawable.gongwuyongche_1,
    };

    /**
     * These views are injected by ButterKnife in the constructor, so each id must exist in the row
     * layout this holder is created with.
     */
    @BindView(R.id.iv_daiqianpi)
    ImageView mIvDaiqianpi;
    @BindView(R.id.tv_daiqianpi_count)
    TextView mTvDaiqianpiCount;
    @BindView(R.id.tv_daiqianpi)
    TextView mTvDaiqianpi;
    @BindView(R.id.iv_gongwenliebiao)
    ImageView mIvGongwenliebiao;
    @BindView(R.id.iv_wodericheng)
    ImageView mIvWodericheng;
    @BindView(R.id.iv_shipinhuiyi)
    ImageView mIvShipinhuiyi;
    @BindView(R.id.iv_yingjipingtai)
    ImageView mIvYingjipingtai;
    @BindView(R.id.tv_yingjipingtai)
    TextView mTvYingjipingtai;
    @BindView(R.id.tv_shenpi)
    TextView mTvShenpi;
    @BindView(R.id.iv_renwuguanli)
    ImageView mIvRenwuguanli;
    @BindView(R.id.sdv_gongwenbanli)
    SimpleDraweeView mSdvGongwenbanli;
    @BindView(R.id.sdv_huiyiguanli)
    SimpleDraweeView mSdvHuiyiguanli;
    @BindView(R.id.sdv_jiguanshiwu)
    SimpleDraweeView mSdvJiguanshiwu;
    @BindView(R.id.sdv_qita)
    SimpleDraweeView mSdvQita;
    @BindView(R.id.iv_xiangxuntong)
    ImageView mIvXiangxuntong;
    @BindView(R.id.iv_zhishiku)
    ImageView mIvZhishiku;
    @BindView(R.id.iv_houqinfuwu)
    ImageView mIvHouqinfuwu;
    @BindView(R.id.iv_gongwuyongche)
    ImageView mIvGongwuyongche;
    @BindView(R.id.ll_yingjipingtai_root)
    View mLlYingjipingtaiRoot;
    @BindView(R.id.sdv_yingjiguanli)
    SimpleDraweeView mSdvYingjiguanli;
    @BindView(R.id.red_dot_richeng)
    View mRedDotRicheng;
    @BindView(R.id.red_dot_renwu)
    View mRedDotRenwu;
    @BindView(R.id.red_dot_yunpan)
    View mRedDotYunpan;

    private Context context;
    /**
     * Filled by bind through loadRedDots and read by openTab, which indexes into it directly.
     */
    private List<MessageDataSource> redDotItems; // 日程/任务/云盘
    private int mode;

    public void bind(int mode, int unApprovalCount) {
        this.mode = mode;
        int[] icons;
        // Any skin_type value other than 2 falls back to the default icons.
        if (SharedPrefs.getInstance().getInt("skin_type") == 2) {
            icons = alternateSceneIcons;
        } else {
            icons = defaultSceneIcons;
        }

        setSceneImage(icons[0], mSdvGongwenbanli);
        setSceneImage(icons[1], mSdvHuiyiguanli);
        setSceneImage(icons[2], mSdvJiguanshiwu);
        setSceneImage(icons[3], mSdvQita);
        setSceneImage(icons[4], mSdvYingjiguanli);

        // Mode 0 gives the first shortcut the icons[6] picture and its label and hides the row at
        // mLlYingjipingtaiRoot. Any other mode uses icons[5] with the other label and shows that
        // row.
        if (mode == 0) {
            mIvDaiqianpi.setImageResource(icons[6]);
            mTvDaiqianpi.setText("呈阅件");
            mLlYingjipingtaiRoot.setVisibility(View.GONE);
        } else {
            mIvDaiqianpi.setImageResource(icons[5]);
            mTvDaiqianpi.setText("公文签批");
            mLlYingjipingtaiRoot.setVisibility(View.VISIBLE);
        }
        // These icons are set the same way in both modes.
        mIvGongwenliebiao.setImageResource(icons[7]);
        mIvWodericheng.setImageResource(icons[8]);
        mIvShipinhuiyi.setImageResource(icons[9]);
        mIvYingjipingtai.setImageResource(icons[11]);
        mIvRenwuguanli.setImageResource(icons[12]);

        mIvXiangxuntong.setImageResource(icons[15]);
        mIvZhishiku.setImageResource(icons[14]);
        mIvHouqinfuwu.setImageResource(icons[16]);
        mIvGongwuyongche.setImageResource(icons[17]);

        if (unApprovalCount > 0) {
            mTvDaiqianpiCount.setVisibility(View.VISIBLE);
            // Caps the badge text: 5 shows "5" and 98 shows "98", while 99 or anything larger
            // shows "99+".
            String currentCountStr = unApprovalCount < 99 ? "" + unApprovalCount : "99+";
            mTvDaiqianpiCount.setText(currentCountStr);
        } else {
            mTvDaiqianpiCount.setVisibility(View.GONE);
        }

        // Runs at the end of every bind so that redDotItems is refreshed, because later click
        // handling depends on it.
        loadRedDots();
    }

    /**
     * ButterKnife.bind has to run here, before bind is called, so the annotated view fields are
     * not null.
     */
    protected DemoSceneHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    private void loadRedDots() {
        // 日程 任务 云盘
        redDotItems = WorkAppRegistry.loadSpecialApps();
        // The dots are updated only when exactly three items come back. Any other size leaves
        // every dot in its previous visibility state. Positions 0, 1 and 2 map to the schedule,
        // task and disk dots.
        if (redDotItems.size() == 3) {
            setRedDotVisibility(redDotItems.get(0), mRedDotRicheng);
            setRedDotVisibility(redDotItems.get(1), mRedDotRenwu);
            setRedDotVisibility(redDotItems.get(2), mRedDotYunpan);
        }
    }

    private void setRedDotVisibility(MessageDataSource data, View redDot) {
        // A missing item is treated as zero unread, so its dot is hidden.
        if (data == null || data.getUnreadCount() <= 0) {
            redDot.setVisibility(View.GONE);
        } else {
            redDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a res-scheme URI whose path is the numeric resource id, so SimpleDraweeView loads the
     * local drawable through its URI pipeline.
     */
    private void setSceneImage(int resId, SimpleDraweeView imageView) {
        Uri uri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(resId))
                .build();
        imageView.setImageURI(uri);
    }

    @OnClick({R.id.ll_daiqianpi, R.id.ll_gongwenliebiao, R.id.ll_shipinhuiyi, R.id.ll_yingjipingtai,
            R.id.ll_xiangxuntong, R.id.ll_zhishiku, R.id.ll_houqinfuwu, R.id.ll_gongwuyongche,
            R.id.rl_gongwenbanli, R.id.rl_huiyiguanli, R.id.rl_jiguanshiwu, R.id.rl_qita, R.id.rl_yingjiguanli,
            R.id.rl_wodehuiyi, R.id.rl_renwuguanli, R.id.rl_zhishiku,
            R.id.ll_wodehuiyi, R.id.ll_renwuguanli})
    public void onViewClicked(View view) {
        // Taken from the clicked view on every click, and used by this dispatch and by the
        // activities it starts.
        context = view.getContext();
        switch (view.getId()) {
            case R.id.ll_daiqianpi:
                CommonWebViewActivity.startWithCookie(context, "https://office-portal.example:9801/api/official/1/index.html#/list-todo", true);
                break;
            case R.id.ll_gongwenliebiao:
                CommonWebViewActivity.startWithCookie(context, "https://office-portal.example:9801/api/official/1/index.html#/list-done", true);
                break;
            case R.id.ll_shipinhuiyi:
                Router.startUri(context, "/ysx/videoMeetList");
                break;
            case R.id.ll_xiangxuntong:
                String packageName = "com.huitu.hunfb";
                PackageManager packageManager = context.getPackageManager();
                // The launch intent only serves to check that the package is installed. When it
                // is, a fresh explicit intent to one named activity in that package is started
                // instead.
                Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                if (launchIntent == null) {
                    ToastUtils.showToast(context, "应用未安装");
                } else {
                    ComponentName cn = new ComponentName("com.huitu.hunfb", "com.huitu.hunfb.activity.ActLogoIPProv");
                    launchIntent = new Intent();
                    launchIntent.setComponent(cn);
                    context.startActivity(launchIntent);
                }
                break;
            case R.id.ll_houqinfuwu:
                ToastUtils.showToast(context, "系统建设中");
                break;
            case R.id.ll_gongwuyongche:
                String serviceCode = "APP_ID_PLACEHOLDER";
                // The base URL comes from the uban.car.url system property and falls back to a
                // built-in address. The token value is built by AccountManager from the service
                // code, the region code and the current org id.
                String url = System.getProperty("uban.car.url", "http://203.0.113.21/") + "Mobile/MHome/UbanIndex?token=" + AccountManager.getInstance().buildEncodedParams(serviceCode, RegionCode.YOUBAN.getCode(), 0L, AccountManager.getInstance().getCurrentOrgId(), null);
                CommonWebViewActivity.start(context, url);
                break;

            case R.id.ll_yingjipingtai:
                String packageName1 = "com.gsafety.mtems";
                PackageManager packageManager1 = context.getPackageManager();
                Intent launchIntent1 = packageManager1.getLaunchIntentForPackage(packageName1);
                // A null launch intent means the package is not installed or has no launcher
                // entry, so a toast is shown and nothing is started.
                if (launchIntent1 == null) {
                    ToastUtils.showToast(context, "应用未安装");
                } else {
                    context.startActivity(launchIntent1);
                }
                break;

            // The list row and the tile both open the task list and then clear redDotItems index
            // 1.
            case R.id.ll_renwuguanli:
            case R.id.rl_renwuguanli:
                context.startActivity(TaskListActivity.newIntent(context));
                openTab(1);
                break;
            // Both meeting ids start SdContainerActivity and then clear index 0, the first red dot
            // item.
            case R.id.ll_wodehuiyi:
            case R.id.rl_wodehuiyi:
                SdContainerActivity.start(context);
                openTab(0);
                break;
            // Both disk ids open the disk index and then clear index 2.
            case R.id.ll_zhishiku:
            case R.id.rl_zhishiku:
                DiskIndexActivity.start(context);
                openTab(2);
                break;
            // Each scene tile opens SecondActivity with its own title string, and the title is the
            // only thing that differs between these cases.
            case R.id.rl_gongwenbanli:
                SecondActivity.start(context, "公文办理");
                break;
            case R.id.rl_huiyiguanli:
                SecondActivity.start(context, "会议管理");
                break;
            case R.id.rl_jiguanshiwu:
                SecondActivity.start(context, "机关事务");
                break;
            case R.id.rl_qita:
                SecondActivity.start(context, "综合服务");
                break;
            case R.id.rl_yingjiguanli:
                SecondActivity.start(context, "应急管理");
                break;
        }
    }

    /**
     * Clears the unread count of the conversation at tabIndex, but only when that count is
     * positive, using its id, type and last message id. Callers pass 0, 1 or 2, so redDotItems
     * must already hold that many entries from an earlier bind.
     */
    private void openTab(int tabIndex) {
        MessageDataSource data = redDotItems.get(tabIndex);
        if (data != null) {
            if (data.getUnreadCount() > 0) {
                DataManagerHub.getInstance().getImData().clearUnread(
                        data.getConversationId(), data.getConversationType(), data.getLastMessageId());
            }
        }
        // Posted whether or not anything was cleared, so listeners refresh after every shortcut
        // open.
        EventBus.getDefault().post(new EventConversationChange(""));
    }
}
