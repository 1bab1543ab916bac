/*
 * Builds the workbench's scene lists and app-entry lists, and launches the screen, web page or
 * external app behind each entry. buildAppModelsForRoles and buildWorkScenes create AppModel
 * objects whose lambdas call the private open* helpers. Those helpers come in Activity and Context
 * overloads, and Java picks the Activity ones where the captured variable is typed Activity, so
 * each builder reaches its own copies. getAppIconRes and getSceneBackgroundRes turn the same
 * display names into drawable resources, so a name added to a builder also needs a matching case
 * there. Other static helpers validate app ids, classify legacy codes, collect message sources for
 * special codes and turn message content types into preview text, and no instance state is kept.
 */
package com.belrebex.qoffice.biz.work.scene;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.sankuai.waimai.router.Router;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.announcement.AnnouncementActivity;
import com.belrebex.qoffice.biz.clouddisk.index.DiskIndexActivity;
import com.belrebex.qoffice.biz.im.data.MessageDataSource;
import com.belrebex.qoffice.biz.issue.apply.IssueApplyListActivity;
import com.belrebex.qoffice.biz.issue.center.IssueCenterActivity;
import com.belrebex.qoffice.biz.issue.collect.IssueCollectActivity;
import com.belrebex.qoffice.biz.issue.setting.IssueSettingActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.meetingroom.RoomIndexActivity;
import com.belrebex.qoffice.biz.task.addtask.AddTaskActivity;
import com.belrebex.qoffice.biz.task.tasklist.TaskListActivity;
import com.belrebex.qoffice.biz.vote.votelist.VoteListActivity;
import com.belrebex.qoffice.biz.wage.wagelist.WageListActivity;
import com.belrebex.qoffice.biz.work.model.AppModel;
import com.belrebex.qoffice.biz.work.model.WorkScene;
import com.belrebex.qoffice.biz.work.repository.WorkCountManager;
import com.belrebex.qoffice.biz.workbench.meetremind.CreateOrEditMeetActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.MyMeetingActivity;
import com.belrebex.router.api.MailService;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class WorkAppRegistry {

    /**
     * Public, non-final static set to 3, so any caller may read it or replace it for every other
     * caller at once.
     */
    public static int maxRowCount = 3;

    /**
     * The double-brace initializer creates an anonymous HashSet subclass and fills it once at
     * class load. The field is final, but the set itself can still change through add or remove.
     * Entries are boxed Long values, so lookups must pass a Long: an Integer 10 does not equal a
     * Long 10, and contains would return false.
     */
    public static final java.util.Set<Long> hiddenAppIds = new HashSet<Long>() {
        {
            add(10l);
            add(14l);
            add(15l);
            add(16l);
            add(17l);
        }
    };

    /**
     * 特殊应用ID映射（用于获取消息数据）
     */
    public static final List<String> specialAppCodes = new ArrayList<String>() {
        {
            // loadSpecialApps returns its entries in this order. "10107" and "10103" are also
            // accepted by isLegacyAppCode.
            add("10107");
            add("10103");
            add("10123");
        }
    };
    /**
     * getAppIconRes returns an entry of this array by position, so inserting, removing or
     * reordering entries changes the icon of every name after that point. The array holds 39
     * entries, indexes 0 to 38, and the highest index getAppIconRes uses is 38. A new case must
     * stay below the array length, or the lookup throws ArrayIndexOutOfBoundsException.
     */
    public static int[] sceneIconResIds =
            new int[]{
                    R.drawable.daiqianpi_1,
                    R.drawable.chengyuejian_1,
                    R.drawable.gongwenliebiao_1,
                    R.drawable.fahuiyi_1,
                    R.drawable.wodericheng_1,
                    R.drawable.huiyishiyuding_1,
                    R.drawable.shipinhuiyi_1,
                    R.drawable.shenpi_1,
                    R.drawable.yingjipingtai_1,
                    R.drawable.renwu_1,
                    R.drawable.xiangxuntong_1,
                    R.drawable.gonggao_1,
                    R.drawable.zhishiku_1,
                    R.drawable.youjian_1,
                    R.drawable.gongzitiao_1,
                    R.drawable.gongzuobaogao_1,
                    R.drawable.toupiao_1,
                    R.drawable.houqinfuwu_1,
                    R.drawable.chengpichengyue_1,
                    R.drawable.shipinshikuang_1,
                    R.drawable.yuewenxitong_1,
                    R.drawable.gongwuyongche_1,
                    R.drawable.wodehuiyi_1,

                    R.drawable.zuzhijigou,

                    R.drawable.huiyuanqingkuang,
                    R.drawable.jiandushuju,
                    R.drawable.yewushuju,
                    R.drawable.zuzhiguanli,

                    R.drawable.huiyuanguanli,
                    R.drawable.laomogongjiang,
                    R.drawable.ganbuguanli,
                    R.drawable.kunnanbangfu,
                    R.drawable.yiliaohuzhu,
                    R.drawable.puhuihuodong,
                    R.drawable.yitishenpi,
                    R.drawable.yitishezhi,
                    R.drawable.yitishouji,
                    R.drawable.yitizhongxin,
                    R.drawable.zhigongdianzishuwu,

            };

    /**
     * 判断是否是有效的应用ID
     */
    public static boolean isValidAppId(String appId) {
        try {
            // Long.valueOf accepts only an optional sign followed by digits. A null, empty,
            // space-padded or non-numeric string throws and falls to the catch, which gives false.
            // Traces: "10105" passes; "10104" is in range but excluded explicitly; "10000" and
            // "20000" fail the range test; "19999" passes the range test but is excluded. The
            // accepted ids are therefore 10001 to 19998, minus 12000, 11101 and 10104.
            long id = Long.valueOf(appId);
            // 只保留 10001-19998 范围内且不在排除列表中的应用
            return id > 10000 && id < 20000 &&
                    id != 12000 &&
                    id != 19999 && id != 11101 && id != 10104;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断是否是遗留应用编码
     */
    public static boolean isLegacyAppCode(String appCode) {
        // Exact, case-sensitive string comparisons against six codes, with no numeric parsing, so
        // "010100" or "10100 " return false. A null appCode throws NullPointerException, because
        // equals is called on it.
        return appCode.equals("10100") || appCode.equals("10102") || appCode.equals("10109") || appCode.equals("10107") || appCode.equals("10115") || appCode.equals("10103");
    }

    /**
     * 加载特殊应用的消息数据
     */
    public static List<MessageDataSource> loadSpecialApps() {
        // Returns a new list with exactly one entry per code in specialAppCodes, in the same
        // order, which is three entries with the current codes.
        List<MessageDataSource> specialApps = new ArrayList<>();
        for (String code : specialAppCodes) {
            // Whatever getMessageDataSource returns for a code is added without a check. This
            // method does no filtering, so callers see the data layer's result as is.
            specialApps.add(DataManagerHub.getInstance().getImData().getMessageDataSource(code));
        }
        return specialApps;
    }

    /**
     * 获取消息预览文本
     * 根据消息类型返回对应的预览文本
     */
    public static String getMessagePreview(int contentType, String content) {
        // The strings come from the application's Resources, so this works without an Activity and
        // uses the application's configuration.
        Resources resources = AppContext.getApplication().getResources();

        // Types 4 and 12 share one string. Only the pass-through group below returns the content
        // itself. Every other listed type maps to a fixed resource string, and any unlisted type,
        // such as 0 or 11, falls to the unknown string.
        switch (contentType) {
            case 4:
            case 12:
                return resources.getString(com.belrebex.ysx.R.string.conversation_smile);

            case 16:
                return resources.getString(com.belrebex.ysx.R.string.conversation_mail_title);

            case 2:
                return resources.getString(com.belrebex.ysx.R.string.conversation_image);

            case 3:
                return resources.getString(com.belrebex.ysx.R.string.conversation_voice);

            case 5:
                return resources.getString(com.belrebex.ysx.R.string.conversation_file);

            case 6:
                return resources.getString(com.belrebex.ysx.R.string.conversation_vote);

            case 7:
                return resources.getString(com.belrebex.ysx.R.string.conversation_card);

            case 26:
                return resources.getString(com.belrebex.ysx.R.string.conversation_position);

            case 10:
                return resources.getString(com.belrebex.ysx.R.string.conversation_link);

            // 这些类型直接显示原内容
            case 1:
            case 8:
            case 9:
            case 18:
            case 19:
            case 22:
            case 25:
            case 27:
            case 14001:
                // content is returned unchanged. For example, type 14001 with "hello" gives
                // "hello", and a null content for any of these types gives null.
                return content;

            case 30:
                return resources.getString(com.belrebex.ysx.R.string.conversation_custom_smile);

            case 31:
                return resources.getString(com.belrebex.ysx.R.string.conversation_multi_message);

            default:
                return resources.getString(com.belrebex.ysx.R.string.conversation_unkown);
        }
    }

    /**
     * 构建应用列表
     * 根据场景名称返回对应的应用列表
     */
    public static List<AppModel> buildAppModels(String sceneName, Activity context) {
        // Delegates with an empty role list, so the 会议管理 scene takes its final branch and offers
        // only 会议通知 and 我的会议.
        return buildAppModelsForRoles(sceneName, context, new ArrayList<Integer>());
    }

    public static List<AppModel> buildAppModelsForRoles(String sceneName, Activity context, java.util.ArrayList<Integer> rolesInfo) {
        // The count is read once here and captured by the 议题中心 lambda, so a later tap uses the
        // value from build time, not the current one. The holder must already have a value:
        // casting null to Integer succeeds, but unboxing it into int throws NullPointerException.
        int count = (Integer) WorkCountManager.getInstance().getCountHolder().getValue();
        List<AppModel> apps = new ArrayList<>();

        // Scene names are matched by calling equals on sceneName. A null name throws
        // NullPointerException, and an unknown name returns an empty list.
        if (sceneName.equals("公文办理")) {
            // context is typed Activity here, so these lambdas bind to the Activity overloads of
            // the open helpers.
            apps.add(new AppModel("新建公文", () -> openNewOfficialDocWeb(context)));
            apps.add(new AppModel("待办公文", () -> openPendingOfficialDocWeb(context)));
            apps.add(new AppModel("已办公文", () -> openDoneOfficialDocWeb(context)));
            apps.add(new AppModel("待阅公文", () -> openUnreadOfficialDocWeb(context)));
        } else if (sceneName.equals("审批")) {
            apps.add(new AppModel("请销假", () -> openLeaveApprovalWeb(context)));
            apps.add(new AppModel("出差审批", () -> openTripApprovalWeb(context)));
            apps.add(new AppModel("公务用车", () -> openCarAppBrowser(context)));
            apps.add(new AppModel("差旅报销", () -> openExpenseApprovalWeb(context)));
        } else if (sceneName.equals("会议管理")) {
            // Roles are tested in a fixed order of precedence (11, then 12, then 1, then 13), and
            // only the first match decides the list. Example: roles [1, 12] skip the 11 branch and
            // take the 12 branch with four entries, then gain 议题核准 because 1 is present, five
            // entries in all. Roles [1, 13] get the role-1 list and never the room booking entry.
            if (rolesInfo.contains(11)) {
                apps.add(new AppModel("会议室预定", () -> openRoomBooking(context)));
                apps.add(new AppModel("会议通知", () -> openCreateMeeting(context)));
                apps.add(new AppModel("我的会议", () -> openMyMeetings(context)));
                apps.add(new AppModel("会议纪要", () -> openMeetingSummaryWeb(context)));
                // The whole role list is passed on to the approval list screen, not only the role
                // that matched here.
                apps.add(new AppModel("议题核准", () -> openIssueApplyList(context, rolesInfo)));
                apps.add(new AppModel("议题中心", () -> openIssueCenter(context, count)));
                apps.add(new AppModel("议题收集", () -> openIssueCollect(context)));
                apps.add(new AppModel("议题设置", () -> openIssueSettings(context)));
            } else if (rolesInfo.contains(12)) {
                apps.add(new AppModel("会议通知", () -> openCreateMeetingFromNotice(context)));
                apps.add(new AppModel("我的会议", () -> openMyMeetingsFromNotice(context)));
                apps.add(new AppModel("议题申报", () -> openIssueCollectForApply(context)));
                apps.add(new AppModel("议题中心", () -> openIssueCenterForApply(context)));
                if (rolesInfo.contains(1)) {
                    apps.add(new AppModel("议题核准", () -> openIssueApplyListFromIssues(context, rolesInfo)));
                }
            } else if (rolesInfo.contains(1)) {
                apps.add(new AppModel("我的会议", () -> openMyMeetingsFromMine(context)));
                apps.add(new AppModel("议题核准", () -> openIssueApplyListForApprove(context, rolesInfo)));
            } else if (rolesInfo.contains(13)) {
                apps.add(new AppModel("会议室预定", () -> openRoomBookingFromMeeting(context)));
                apps.add(new AppModel("会议通知", () -> openCreateMeetingFromRoom(context)));
                apps.add(new AppModel("我的会议", () -> openMyMeetingsFromRoom(context)));
            } else {//其他人
                // Any role list without 11, 12, 1 or 13 ends here, including the empty list from
                // buildAppModels.
                apps.add(new AppModel("会议通知", () -> openCreateMeetingNotice(context)));
                apps.add(new AppModel("我的会议", () -> openMyMeetingsNotice(context)));
            }
        } else if (sceneName.equals("活动管理")) {
            // buildWorkScenes has no 活动管理 scene, and getSceneBackgroundRes has no case for it, so
            // this scene gets the default background.
            apps.add(new AppModel("新建活动", () -> openAddTask(context)));
            apps.add(new AppModel("我的活动", () -> openTaskList(context)));
            apps.add(new AppModel("知会我的", () -> openCcTasks(context)));
            apps.add(new AppModel("星标活动", () -> openStarredActivities(context)));

        } else if (sceneName.equals("综合服务")) {
            // This list has six entries, including mail and vote. buildWorkScenes builds 综合服务 with
            // only four entries, in a different order.
            apps.add(new AppModel("通知公告", () -> openAnnouncements(context)));
            apps.add(new AppModel("工资条", () -> openWageList(context)));
            apps.add(new AppModel("云盘", () -> openDiskIndex(context)));
            apps.add(new AppModel("邮件", () -> openMail(context)));
            apps.add(new AppModel("投票", () -> openVoteList(context)));
            apps.add(new AppModel("云书屋", () -> openCloudBookstore(context)));
        } else if (sceneName.equals("工会业务")) {
            // 工会业务：集成各业务网页
            apps.add(new AppModel("组织管理", () -> openOrganizationWeb(context)));
            // All seven union entries open the same URL from getBusinessLoginUrl. They differ only
            // in their names and in the icons getAppIconRes assigns to them.
            apps.add(new AppModel("会员管理", () -> openMemberWeb(context)));
            apps.add(new AppModel("劳模工匠", () -> openLaborWeb(context)));
            apps.add(new AppModel("干部管理", () -> openCadreWeb(context)));
            apps.add(new AppModel("困难帮扶", () -> openHardshipWeb(context)));
            apps.add(new AppModel("医疗互助", () -> openMedicalWeb(context)));
            apps.add(new AppModel("普惠活动", () -> openCharityWeb(context)));
        }
        // Each call returns a new list, and nothing is cached between calls.
        return apps;
    }


    // ==================== 公文办理 ====================

    private static void openNewOfficialDocWeb(Activity context) {
        // The four document helpers load the same web page and differ only in the keys triple in
        // the URL fragment. All of them go through startWithCookie with true, like the approval
        // and meeting summary pages.
        String url = "https://oa.example:9801/official-h5-pro/2/index.html#/";
        CommonWebViewActivity.startWithCookie(context, url, true);
    }

    private static void openPendingOfficialDocWeb(Activity context) {
        String url = "https://oa.example:9801/official-h5-pro/2/index.html#/?keys=1,0,0";
        CommonWebViewActivity.startWithCookie(context, url, true);
    }

    private static void openDoneOfficialDocWeb(Activity context) {
        String url = "https://oa.example:9801/official-h5-pro/2/index.html#/?keys=1,1,0";
        CommonWebViewActivity.startWithCookie(context, url, true);
    }

    private static void openUnreadOfficialDocWeb(Activity context) {
        String url = "https://oa.example:9801/official-h5-pro/2/index.html#/?keys=2,1,0";
        CommonWebViewActivity.startWithCookie(context, url, true);
    }

    // ==================== 审批相关 ====================

    private static void openLeaveApprovalWeb(Activity context) {
        // The approval helpers share one web app and differ only in the trailing number of the
        // create route.
        String url = "https://oa.example:9801/api/approve/1/index.html#/create/1001";
        CommonWebViewActivity.startWithCookie(context, url, true);
    }

    private static void openTripApprovalWeb(Activity context) {
        String url2 = "https://oa.example:9801/api/approve/1/index.html#/create/1003";
        CommonWebViewActivity.startWithCookie(context, url2, true);
    }

     private static void openCarAppBrowser(Activity context) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity. In that case a toast is shown and nothing is started.
        Intent intent1 = context.getPackageManager().getLaunchIntentForPackage("com.gpschina.browser");
        if (intent1 == null) {
            ToastUtils.showToast(context, "应用未安装");
        } else {
            context.startActivity(intent1);
        }

    }

    private static void openExpenseApprovalWeb(Activity context) {
        String url = "https://oa.example:9801/api/approve/1/index.html#/create/1018";
        CommonWebViewActivity.startWithCookie(context, url, true);
    }

    // ==================== 会议管理 ====================

    private static void openRoomBooking(Activity context) {
        // The org id is read when the entry is tapped, so the booking screen opens for whichever
        // org is current at that moment, not when the list was built.
        long orgId = AccountManager.getInstance().getCurrentOrgId();
        RoomIndexActivity.start(context, orgId);
    }

    private static void openCreateMeeting(Activity context) {
        CreateOrEditMeetActivity.startCreate(context);
    }

    private static void openMyMeetings(Activity context) {
        MyMeetingActivity.start(context);
    }

    private static void openMeetingSummaryWeb(Activity context) {
        String url = "https://oa.example:9801/api/diary/index.html#/meeting-summary";
        CommonWebViewActivity.startWithCookie(context, url, true);
    }

    // 议题核准
    private static void openIssueApplyList(Activity context, java.util.ArrayList roleIds) {
        // roleIds is a raw ArrayList here, so its element type is not checked at this point.
        IssueApplyListActivity.start(context, roleIds);
    }

    // 议题中心
    private static void openIssueCenter(Activity context, int count) {
        // Only a count of exactly 1 is forwarded as is; every other value becomes 11. Example: a
        // count of 0 or 5 passes 11, and a count of 1 passes 1.
        IssueCenterActivity.start(context, count != 1 ? 11 : count);
    }

    // 议题收集
    private static void openIssueCollect(Activity context) {
        IssueCollectActivity.start(context, true);
    }

    // 议题设置
    private static void openIssueSettings(Activity context) {
        IssueSettingActivity.start(context);
    }

    /**
     * The role-specific helpers from here down make the same calls as openCreateMeeting,
     * openMyMeetings, openRoomBooking and openIssueApplyList. Because each branch has its own
     * copy, a behaviour change must be repeated in every copy it should affect.
     */
    private static void openCreateMeetingFromNotice(Activity context) {
        CreateOrEditMeetActivity.startCreate(context);
    }

    private static void openMyMeetingsFromNotice(Activity context) {
        MyMeetingActivity.start(context);
    }

    // 议题申报
    private static void openIssueCollectForApply(Activity context) {
        // Unlike openIssueCollect, this goes through startWithType with an extra argument of 1.
        IssueCollectActivity.startWithType(context, true, 1);
    }

    // 议题中心（申报版）
    private static void openIssueCenterForApply(Activity context) {
        // Always passes 12, whatever the work count, whereas openIssueCenter passes 11 or 1.
        IssueCenterActivity.start(context, 12);
    }

    // 议题核准（申报版）
    private static void openIssueApplyListFromIssues(Activity context, java.util.ArrayList roleIds) {
        IssueApplyListActivity.start(context, roleIds);
    }

    // 我的会议
    private static void openMyMeetingsFromMine(Activity context) {
        MyMeetingActivity.start(context);
    }

    // 议题核准（核准版）
    private static void openIssueApplyListForApprove(Activity context, java.util.ArrayList roleIds) {
        IssueApplyListActivity.start(context, roleIds);
    }

    private static void openRoomBookingFromMeeting(Activity context) {
        long orgId = AccountManager.getInstance().getCurrentOrgId();
        RoomIndexActivity.start(context, orgId);
    }

    private static void openCreateMeetingFromRoom(Activity context) {
        CreateOrEditMeetActivity.startCreate(context);
    }

    private static void openMyMeetingsFromRoom(Activity context) {
        MyMeetingActivity.start(context);
    }

    private static void openCreateMeetingNotice(Activity context) {
        CreateOrEditMeetActivity.startCreate(context);
    }

    private static void openMyMeetingsNotice(Activity context) {
        MyMeetingActivity.start(context);
    }
    private static void openAddTask(Activity context) {
        // The task id argument is null, and the casts fix the argument types that the newIntent
        // call is resolved against.
        Intent intent = AddTaskActivity.newIntent((Context) context, (Long) null);
        context.startActivity(intent);
    }

    private static void openTaskList(Activity context) {
        // Opens the task list through newIntent with no list type, while the next two helpers call
        // start with 3 and with 4.
        Intent intent1 = TaskListActivity.newIntent(context);
        context.startActivity(intent1);
    }

    private static void openCcTasks(Activity context) {
        // 知会我的
        TaskListActivity.start(context, 3);
    }

    private static void openStarredActivities(Activity context) {
        TaskListActivity.start(context, 4);
    }

    // ==================== 综合服务 ====================

    private static void openAnnouncements(Activity context) {
        AnnouncementActivity.start(context);
    }

    private static void openWageList(Activity context) {
        WageListActivity.start(context);
    }

    private static void openDiskIndex(Activity context) {
        DiskIndexActivity.start(context);
    }

    private static void openMail(Activity context) {
     // The service is looked up by its interface and the key "mail". If the lookup yields null,
     // the tap does nothing and shows no message.
     MailService mailService = Router.getService(MailService.class, "mail");
     if (mailService != null) {
         mailService.startMailApp(context, "");
     }
    }

    private static void openVoteList(Activity context) {
        VoteListActivity.start(context);
    }

    private static void openCloudBookstore(Activity context) {
        // Unlike the document and approval pages, this page and the union pages open through plain
        // start rather than startWithCookie.
        String url = "http://books.example/index";
        CommonWebViewActivity.start(context, url);
    }

    // ==================== 工会业务 ====================

    /**
     * 组织管理
     * 打开业务登录页面
     */
    private static void openOrganizationWeb(Activity context) {
        // The URL is rebuilt on every tap, so a change to the system property takes effect at the
        // next tap.
        String url = getBusinessLoginUrl();
        CommonWebViewActivity.start(context, url);
    }

    /**
     * 会员管理
     * 打开业务登录页面
     */
    private static void openMemberWeb(Activity context) {
        String url = getBusinessLoginUrl();
        CommonWebViewActivity.start(context, url);
    }

    /**
     * 劳模工匠
     * 打开业务登录页面
     */
    private static void openLaborWeb(Activity context) {
        String url = getBusinessLoginUrl();
        CommonWebViewActivity.start(context, url);
    }

    /**
     * 干部管理
     * 打开业务登录页面
     */
    private static void openCadreWeb(Activity context) {
        String url = getBusinessLoginUrl();
        CommonWebViewActivity.start(context, url);
    }

    /**
     * 困难帮扶
     * 打开业务登录页面
     */
    private static void openHardshipWeb(Activity context) {
        String url = getBusinessLoginUrl();
        CommonWebViewActivity.start(context, url);
    }

    /**
     * 医疗互助
     * 打开业务登录页面
     */
    private static void openMedicalWeb(Activity context) {
        String url = getBusinessLoginUrl();
        CommonWebViewActivity.start(context, url);
    }

    /**
     * 普惠活动
     * 打开业务登录页面
     */
    private static void openCharityWeb(Activity context) {
        String url = getBusinessLoginUrl();
        CommonWebViewActivity.start(context, url);
    }

    /**
     * 获取业务登录页面URL
     */
    public static String getBusinessLoginUrl() {
        // The property value, or the default when the property is unset, gets
        // "business/loginMobile" appended directly. A configured base must therefore end with a
        // slash; without one, the last part of the base and the path run together into one
        // segment.
        return System.getProperty("uban.business.url", "http://203.0.113.10:20001/") + "business/loginMobile";
    }

    // ==================== 公共方法 ====================


    /**
     * 获取应用图标资源ID
     */
    public static int getAppIconRes(String appCode) {
        // Any name no case matches keeps index 0, so an unknown or misspelled name gets the first
        // icon instead of failing. A null name throws NullPointerException, because a switch on a
        // String calls hashCode on it.
        int i = 0;
        // Each value is a position in sceneIconResIds, not a code, and several names share one
        // position. For example, 出差审批 and 公务用车 both give 21, and 差旅报销 and 呈批呈阅 both give 18.
        // Trace: 云书屋 gives 38, the last entry.
        switch (appCode) {
            case "公文签批":
            case "待阅公文":
                i = 0;
                break;
            case "已办公文":
            case "呈阅件":
                i = 1;
                break;
            case "待办公文":
            case "公文列表":
                i = 2;
                break;
            case "会议通知":
            case "会议发布":
                i = 3;
                break;
            case "我的活动":
            case "日程管理":
                i = 4;
                break;
            case "会议室预定":
                i = 5;
                break;
            case "视频会议":
                i = 6;
                break;
            case "请销假":
            case "审批事项":
                i = 7;
                break;
            case "出差审批":
                i = 21;
                break;
            case "应急平台":
                i = 8;
                break;
            case "任务管理":
                i = 9;
                break;
            case "知会我的":
            case "湘汛通":
                i = 10;
                break;
            case "通知公告":
                i = 11;
                break;
            case "差旅报销":
                i = 18;
                break;
            case "工作报告":
            case "会议纪要":
                i = 15;
                break;
            case "星标活动":
                i = 8;
                break;
            case "新建活动":
                i = 19;
                break;
            case "云盘":
                i = 12;
                break;
            case "邮件":
                i = 13;
                break;
            case "工资条":
                i = 14;
                break;
            case "视频实况":
                i = 19;
                break;
            case "云书屋":
                i = 38;
                break;
            case "阅文系统":
            case "新建公文":
                i = 20;
                break;
            case "公务用车":
                i = 21;
                break;
            case "后勤服务":
                i = 17;
                break;
            case "呈批呈阅":
                i = 18;
                break;
            case "组织管理":
                i = 27;
                break;
            case "会员管理":
                i = 28;
                break;
            case "劳模工匠":
                i = 29;
                break;
            case "干部管理":
                i = 30;
                break;
            case "困难帮扶":
                i = 31;
                break;
            case "医疗互助":
                i = 32;
                break;
            case "普惠活动":
                i = 33;
                break;
            case "议题核准":
            case "议题申报":
                i = 34;
                break;
            case "议题设置":
                i = 35;
                break;
            case "议题收集":
                i = 36;
                break;
            case "议题中心":
                i = 37;
                break;
            case "投票":
                i = 16;
                break;
            case "我的会议":
                i = 22;
                break;
        }
        SharedPrefs.getInstance().getInt("skin_type");
        return sceneIconResIds[i];
    }


    /**
     * 场景配置列表
     * 包含场景名称、应用列表
     */
    public static List<WorkScene> buildWorkScenes(Context context) {
        // Builds a fixed, role-independent set of four scenes in this order: 公文办理, 审批, 会议管理, 综合服务.
        // No 活动管理 or 工会业务 scene is created here. context is typed Context, so the lambdas bind to
        // the Context overloads further down.
        List<WorkScene> scenes = new ArrayList<>();

        // 1. 公文办理
        WorkScene gongwenbanli = new WorkScene("公文办理", context);
        scenes.add(gongwenbanli);

        List<AppModel> gongwenbanliApps = new ArrayList<>();
        gongwenbanli.setAppModels(gongwenbanliApps);
        gongwenbanliApps.add(new AppModel("新建公文", () -> openNewOfficialDocWeb(context)));
        gongwenbanliApps.add(new AppModel("待办公文", () -> openPendingOfficialDocWeb(context)));
        gongwenbanliApps.add(new AppModel("已办公文", () -> openDoneOfficialDocWeb(context)));
        gongwenbanliApps.add(new AppModel("待阅公文", () -> openUnreadOfficialDocWeb(context)));

        // 2. 审批

        WorkScene scene = new WorkScene("审批", context,
                () -> openApprovalCenterWeb(context));
        // Only this scene gets a third constructor argument: a lambda that opens the approval
        // center page through startWithToken rather than startWithCookie.
        scenes.add(scene);
        List<AppModel> shenpiaApps = new ArrayList<>();
        scene.setAppModels(shenpiaApps);
        shenpiaApps.add(new AppModel("请销假", () -> openLeaveApprovalWeb(context)));
        shenpiaApps.add(new AppModel("出差审批", () -> openTripApprovalWeb(context)));
        shenpiaApps.add(new AppModel("公务用车", () -> openCarAppBrowser(context)));
        shenpiaApps.add(new AppModel("差旅报销", () -> openExpenseApprovalWeb(context)));

        // 3. 会议管理（第三位）
        WorkScene meetingScene = new WorkScene("会议管理", context);
        scenes.add(meetingScene);

        List<AppModel> meetingApps = new ArrayList<>();
        meetingScene.setAppModels(meetingApps);
        // Unlike the role-11 branch of buildAppModelsForRoles, this list checks no roles and has
        // no issue entries.
        meetingApps.add(new AppModel("会议室预定", () -> openRoomBooking(context)));
        meetingApps.add(new AppModel("会议通知", () -> openCreateMeeting(context)));
        meetingApps.add(new AppModel("我的会议", () -> openMyMeetings(context)));
        meetingApps.add(new AppModel("会议纪要", () -> openMeetingSummaryWeb(context)));

        // 4. 综合服务（第四位）
        WorkScene comprehensiveScene = new WorkScene("综合服务", context);
        scenes.add(comprehensiveScene);

        List<AppModel> comprehensiveApps = new ArrayList<>();
        comprehensiveScene.setAppModels(comprehensiveApps);
        comprehensiveApps.add(new AppModel("通知公告", () -> openAnnouncements(context)));
        comprehensiveApps.add(new AppModel("工资条", () -> openWageList(context)));
        // Here 云书屋 comes before 云盘, the reverse of the order in buildAppModelsForRoles.
        comprehensiveApps.add(new AppModel("云书屋", () -> openCloudBookstore(context)));
        comprehensiveApps.add(new AppModel("云盘", () -> openDiskIndex(context)));

        return scenes;
    }

    // ==================== 以下是WorkScene使用的打开方法 ====================

    private static void openNewOfficialDocWeb(Context context) {
        // These Context overloads repeat the Activity ones above, with identical URLs and calls. A
        // URL change must be made in both copies, or the two builders will open different pages.
        String url = "https://oa.example:9801/official-h5-pro/2/index.html#/";
        CommonWebViewActivity.startWithCookie(context, url, true);
    }

    private static void openPendingOfficialDocWeb(Context context) {
        String url = "https://oa.example:9801/official-h5-pro/2/index.html#/?keys=1,0,0";
        CommonWebViewActivity.startWithCookie(context, url, true);
    }

    private static void openDoneOfficialDocWeb(Context context) {
        String url = "https://oa.example:9801/official-h5-pro/2/index.html#/?keys=1,1,0";
        CommonWebViewActivity.startWithCookie(context, url, true);
    }

    private static void openUnreadOfficialDocWeb(Context context) {
        String url = "https://oa.example:9801/official-h5-pro/2/index.html#/?keys=2,1,0";
        CommonWebViewActivity.startWithCookie(context, url, true);
    }

    private static void openApprovalCenterWeb(Context context) {
        // The org id is read on each tap. The other arguments are constants, and the URL points at
        // the root route of the same approval app that the create pages use.
        long orgId = AccountManager.getInstance().getCurrentOrgId();
        String baseUrl = "https://oa.example:9801/api/approve/1/index.html";
        String projectCode = "5";
        String username = "";
        String url = baseUrl + "#/";
        CommonWebViewActivity.startWithToken(context, url, "", false, projectCode, orgId, username, false);
    }

    private static void openLeaveApprovalWeb(Context context) {
        String url = "https://oa.example:9801/api/approve/1/index.html#/create/1001";
        CommonWebViewActivity.startWithCookie(context, url, true);
    }

    private static void openTripApprovalWeb(Context context) {
        String url = "https://oa.example:9801/api/approve/1/index.html#/create/1003";
        CommonWebViewActivity.startWithCookie(context, url, true);
    }

    private static void openCarAppBrowser(Context context) {
        Intent intent1 = context.getPackageManager().getLaunchIntentForPackage("com.gpschina.browser");
        if (intent1 == null) {
            ToastUtils.showToast(context, "应用未安装");
        } else {
            context.startActivity(intent1);
        }
    }

    private static void openExpenseApprovalWeb(Context context) {
        String url = "https://oa.example:9801/api/approve/1/index.html#/create/1018";
        CommonWebViewActivity.startWithCookie(context, url, true);
    }

    private static void openRoomBooking(Context context) {
        long orgId = AccountManager.getInstance().getCurrentOrgId();
        RoomIndexActivity.start(context, orgId);
    }

    private static void openCreateMeeting(Context context) {
        CreateOrEditMeetActivity.startCreate(context);
    }

    private static void openMyMeetings(Context context) {
        MyMeetingActivity.start(context);
    }

    private static void openMeetingSummaryWeb(Context context) {
        String url = "https://oa.example:9801/api/diary/index.html#/meeting-summary";
        CommonWebViewActivity.startWithCookie(context, url, true);
    }

    private static void openAnnouncements(Context context) {
        AnnouncementActivity.start(context);
    }

    private static void openWageList(Context context) {
        WageListActivity.start(context);
    }

    private static void openCloudBookstore(Context context) {
        String url = "http://books.example/index";
        CommonWebViewActivity.start(context, url);
    }

    private static void openDiskIndex(Context context) {
        DiskIndexActivity.start(context);
    }

    /**
     * 获取场景背景图资源ID
     */
    public static int getSceneBackgroundRes(String sceneName) {
        // Calling equals on the literal makes this null-safe: null and any unlisted name, such as
        // 活动管理, fall through to the default background.
        if ("公文办理".equals(sceneName)) {
            return R.drawable.scene_gongwenbanli;
        }
        if ("审批".equals(sceneName)) {
            return R.drawable.scene_office;
        }
        if ("会议管理".equals(sceneName)) {
            return R.drawable.scene_huiyiguanli;
        }
        if ("综合服务".equals(sceneName)) {
            return R.drawable.scene_affair;
        }
        if ("工会业务".equals(sceneName)) {
            return R.drawable.scene_gonghui;
        }
        return R.drawable.scene_bg_shanshui;
    }

}
