/*
 * Groups integer constants for the meeting invite protocol: return codes, meeting role codes and
 * the push state of work reminders, with the meaning of each noted beside it.
 */
package com.belrebex.protocol.meetinginvite;

public class MeetingInviteEnum {
    // 返回码
    public static final int RET_GETDB_ERR = 3;// 数据库连接错|
    public static final int RET_SEE_MSG = 1311;// [提示]只有参会人可见正文信息|
    /**
     * This is the only negative return code here, so a test such as code > 0 does not catch it.
     */
    public static final int RET_MEETING_INVITE_ORGID_ERR = -300;// 企业不可用

    public static final int RET_GHETMIID_ERR = 1000;// 会议ID|
    public static final int RET_BOOKROOM_ERR = 1001;// 预订会议室失败|
    public static final int RET_EDITROOM_ERR = 1002;// 修改会议室信息失败|
    public static final int RET_DELROOM_REE = 1003;// 删除会议室失败|
    public static final int RET_DEL_APPROVING_ERR = 1004;// 会议室正在审批不能删除|
    public static final int RET_OLDVER_DOAPPROVE_ERR = 1005;// 老版本审批不允许操作|
    public static final int RET_OLDVER_ERR = 1006;// 老版本不允许发起审批|
    public static final int RET_HIGHLINE_ERR = 1007;// 超过最大预约时间|
    public static final int RET_TIME_INTERVAL_ERR = 1008;// 选择时间有误|

    // 会议角色
    public static final int MEETING_WORK_ROLE_CREATOR = 100; // 主持人
    /**
     * Role codes take the values 100 to 102, apart from the push states 0 to 2 below.
     */
    public static final int MEETING_WORK_ROLE_MEMBER = 101;     // 普通与会人
    public static final int MEETING_WORK_ROLE_SEC = 102;       // 秘书

    // 工作提醒类型
    public static final int M_NOT_PUSHED = 0;// 未推送|
    public static final int M_PUSHED = 1;// 已推送|
    public static final int M_CANCELED = 2;// 已取消|

}
