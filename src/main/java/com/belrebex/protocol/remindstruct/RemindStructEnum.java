/*
 * Groups plain int codes by the description above each block: content type, source, update, read
 * and cancel flags, message kind, receiver or sender kind, sign-up state, notification channel,
 * part of day, member role and error codes. The same small values are reused from group to group;
 * for example 0x0001 is AUDIO, FROMEMAIL, UPDATED, READ, CREATE_MSG, CANCELED and PERSONREMIND at
 * once. A stored value therefore means something only together with the field that holds it.
 */
package com.belrebex.protocol.remindstruct;

public class RemindStructEnum {
    /**
     * 工作台内容类型
     */
    public static final int TEXT = 0x0000;                     // 文本
    /**
     * Content types run from 0 to 3, and TEXT (0) matches the value of an int field that was never
     * set.
     */
    public static final int AUDIO = 0x0001;                    // 声音
    public static final int VIDEO = 0x0002;                    // 视频
    public static final int IMAGE = 0x0003;                    // 图片

    /**
     * 来源
     */
    public static final int FROMNONE = 0x0000;                 // 空
    /**
     * FROMNONE is 0, so a source held in an int that was never assigned reads as FROMNONE.
     */
    public static final int FROMEMAIL = 0x0001;                // 邮箱提醒
    public static final int FROMTASK = 0x0002;                 // 任务提醒

    /**
     * 是否更新
     */
    public static final int NONUPDATED = 0x0000;                // 未更新
    /**
     * These 0/1 pairs for update, read and cancel state share their descriptions with
     * WorkBenchDetail's readStatus_, updateStatus_ and cancelStatus_.
     */
    public static final int UPDATED = 0x0001;                   // 更新

    /**
     * 是否已读
     */
    public static final int UNREAD = 0x0000;                    // 未读
    public static final int READ = 0x0001;                      // 已读

    /**
     * 提醒消息类型
     */
    public static final int CREATE_MSG = 0x0001;                // 创建消息
    /**
     * Message kinds start at 1, so 0 is not one of them.
     */
    public static final int CANCEL_MSG = 0x0002;                // 撤销消息
    public static final int REMOVE_MSG = 0x0003;                // 作废消息
    public static final int UPDATE_MSG = 0x0004;                // 修改消息
    public static final int REMIND_MSG = 0x0005;                // 提醒消息
    public static final int REPLAY_MSG = 0x0006;                // 回复消息
    public static final int DELETE_MSG = 0x0007;                // 删除消息

    /**
     * 提醒状态
     */
    public static final int CANCELED = 0x0001;                 // 已撤销
    public static final int NONCANCELED = 0x0000;                 // 未撤销

    /**
     * 接收和发送方
     */
    public static final int PERSONREMIND = 0x0001;                // 个人提醒（RECEIVE）
    /**
     * The receiver kinds are not declared in value order: TASKREMIND (0x0004) comes after
     * SCHEDULESHARE (0x000A).
     */
    public static final int TEAMREMIND = 0x0002;                // 团队提醒（RECEIVE）
    public static final int MEETINGINVITEREMIND = 0x0003;                // 会议邀请（RECEIVE）
    public static final int EVENTREMIND = 0x0005;                // 日程（RECEIVE）
    public static final int FESTIVALREMIND = 0x0006;                // 节日（RECEIVE）
    public static final int TEAMSCHEDULE = 0x0007;                // 团队日程（RECEIVE）
    public static final int MEETINGORDER = 0x0008;                //会议预定（RECEIVE）
    public static final int SCHEDULESHARE = 0x000A;                //日程分享（RECEIVE）
    public static final int TASKREMIND = 0x0004;                //任务提醒（RECEIVE)
    public static final int TRAVELREMIND = 0x000B;                //差旅（RECEIVE)

    /**
     * 报名状态
     */
    public static final int CONFIRMED = 0x0002;              // 通过
    public static final int REJECTED = 0x0002;              // 拒绝
    public static final int REFUSED = 0x0003;              // 驳回

    /**
     * 是否需要邮件提醒或短信提醒
     */
    public static final int DEFAULT = 0x0000;               // 默认
    /**
     * Channel values are not in declared order. DEFAULT is 0, BYSMS is 1, NOTREMIND is 2 and
     * APPANDSMS is 3.
     */
    public static final int NOTREMIND = 0x0002;             // 不提醒
    public static final int APPANDSMS = 0x0003;             // app 和短信提醒
    public static final int BYSMS = 0x0001;                 // 短信提醒

    /**
     * 全天和半天
     */
    public static final int MORNING = 0x0001;             // 上午
    public static final int AFTERNOON = 0x0002;             // 下午
    public static final int EVENING = 0x0003;             // 晚上

    /**
     * 团队日程中用户的人员身份
     */
    public static final int WORK_CREATOR = 0x0064;       // 创建者
    /**
     * Member roles use 0x0064 and up, which keeps them apart from the small codes above.
     */
    public static final int WORK_MEMBER = 0x0065;       // 团队成员
    public static final int WORK_SEC = 0x0066;

    /**
     * 错误码定义
     */
    public static final int WORK_CREATE_TIMER_TASK_ERR = 0x03E9;        // 创建延迟任务出错
    /**
     * The error codes fill the 0x03E9 to 0x03F9 range. SIGN_END (0x03F7) is declared before
     * NOT_MEMBER (0x03F6).
     */
    public static final int WORK_CREATE_WORK_BENCH_ERR = 0x03EA;        // 创建工作台任务出错
    public static final int NOT_EXIST = 0x03EB;        // 不存在
    public static final int NOT_ALLOW = 0x03EC;        // 不允许操作
    public static final int OVER_DUE = 0x03ED;        // 已经过期
    public static final int ERR_CANCELED = 0x03EE;        // 已经撤销
    public static final int ERR_MODEL = 0x03EF;        // 内容模型错误
    public static final int ERR_CREATE_TEAM = 0x03F0;        // 创建团队出错
    public static final int ERR_CHECK_CLASH = 0x03F1;        // 检查冲突出错
    public static final int ERR_LOST_MSG = 0x03F2;        // 丢失消息
    public static final int ERR_SIGN_CODE = 0x03F3;        // 报名码不正确
    public static final int ERR_STATUS = 0x03F4;        // 状态错误
    public static final int ALREADY_SIGN = 0x03F5;        // 已经报名
    public static final int SIGN_END = 0x03F7;        // 报名结束
    public static final int NOT_MEMBER = 0x03F6;        // 不是成员
    public static final int NOT_NEW_REMIND = 0x03F8;        // 没有最新的提醒消息
    public static final int SIGNED_UP = 0x03F9;        // 已经报名
    /**
     * Although these two sit in the error block, their values 0x000C and 0x000D lie outside the
     * 0x03E9 to 0x03F9 range.
     */
    public static final int MEETING_INVITE_SIGN_UP = 0x000C;        // 会议邀请报名
    public static final int VIDEO_MEETING_REMIND = 0x000D; //视频会议提醒


}
