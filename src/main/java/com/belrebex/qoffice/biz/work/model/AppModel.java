/*
 * Describes one entry in a work-app grid as a display name, an icon resource and a Runnable for
 * that entry. The string constants are the fixed names that identify each app. The two-argument
 * constructor passes the name to WorkAppRegistry to get the icon, so the name has to match what
 * that registry knows. Every field can be changed through setters. The no-argument constructor
 * leaves name and action null and icon 0.
 */
package com.belrebex.qoffice.biz.work.model;

import com.belrebex.qoffice.biz.work.scene.WorkAppRegistry;

public class AppModel {

    /**
     * Each value below can be stored as an AppModel name and passed as the key to
     * WorkAppRegistry.getAppIconRes by the two-argument constructor. Changing a value changes that
     * icon lookup.
     */
    public static final String QINGJIA = "请销假";
    public static final String CHUCHAI = "出差审批";
    public static final String BAOZHANG = "差旅报销";
    public static final String DAIQIANPI = "公文签批";
    public static final String SHENPI = "审批事项";

    public static final String HUIYIJIYAO = "会议纪要";
    public static final String WODEHUIYI = "我的会议";
    public static final String HUIYISHIYUDING = "会议室预定";
    public static final String FABUHUIYI = "会议通知";
    public static final String FAHUIYI = "会议发布";
    public static final String SHIPINHUIYI = "视频会议";

    public static final String GONGWENLIEBIAO = "公文列表";
    public static final String YIBANGONGWEN = "已办公文";
    public static final String DAIBANGONGWEN = "待办公文";
    public static final String DAIYUEGONGWEN = "待阅公文";
    public static final String CHENGYUANJIAN = "呈阅件";
    public static final String YUEWENXITONG = "阅文系统";
    public static final String XINJIANGONGWEN = "新建公文";
    public static final String CHENGPICHENGYUE = "呈批呈阅";

    public static final String TOUPIAO = "投票";
    public static final String LAOMOGONGJIANG = "劳模工匠";
    public static final String KUNNANBANGFU = "困难帮扶";
    public static final String PUHUIHUODONG = "普惠活动";
    public static final String WODEHUODONG = "我的活动";
    public static final String GANBUGUANLI = "干部管理";
    public static final String ZUZHIGUANLI = "组织管理";
    public static final String HUIYUANGUANLI = "会员管理";
    public static final String XINJIANHUODONG = "新建活动";

    public static final String WODERICHENG = "日程管理";

    public static final String YITISHENBAO = "议题申报";
    public static final String YITISHOUJI = "议题收集";
    public static final String YITIHEZHUN = "议题核准";
    public static final String YITISHEZHI = "议题设置";
    public static final String YINGJIPINGTAI = "应急平台";

    public static final String XINGBIAOHUODONG = "星标活动";
    public static final String YITIZHONGXIN = "议题中心";
    public static final String YUNPAN = "云盘";
    public static final String GONGWUYONGCHE = "公务用车";
    public static final String ZHIHUIWODE = "知会我的";
    public static final String GONGGAO = "通知公告";
    public static final String SHIPINSHIKUANG = "视频实况";
    public static final String YOUJIAN = "邮件";
    public static final String YILIAOHUZHU = "医疗互助";
    public static final String HOUQINFUWU = "后勤服务";
    public static final String GONGZITIAO = "工资条";
    public static final String XIANGXUNTONG = "湘汛通";
    public static final String ZHIGONGDIANZISHUWU = "云书屋";

    public static final String GONGZUOBAOGAO = "工作报告";
    public static final String RENWU = "任务管理";

    private String name;
    /**
     * Icon resource id. It is 0 when the object comes from the no-argument constructor and setIcon
     * is never called.
     */
    private int icon;
    /**
     * Action for this entry. It is null after the no-argument constructor, and nothing in this
     * class checks it before use.
     */
    private Runnable action;

    public AppModel(String name, int icon, Runnable action) {
        this.name = name;
        this.icon = icon;
        this.action = action;
    }

    /**
     * Use this form when the icon should come from the registry's mapping for the name instead of
     * being given directly.
     */
    public AppModel(String name, Runnable action) {
        this.name = name;
        this.icon = WorkAppRegistry.getAppIconRes(name);
        this.action = action;
    }

    public AppModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public Runnable getAction() {
        return action;
    }

    public void setAction(Runnable action) {
        this.action = action;
    }
}
