/*
 * Groups the integer codes the meeting-topic structures use for operations, approval states, list
 * tabs, upload and collection states, user roles, an error code and internal state changes. The
 * same number recurs across groups, so a bare value only has meaning alongside the field or group
 * it belongs to.
 */
package com.belrebex.protocol.meetingtopicstruct;

public class MeetingTopicStructEnum {

	// 操作类型
	public static final int MEETING_TOPIC_APPLY_OPER_TYPE_DOING = 0;
	/**
	 * Operation codes start at 0, so AGREE is 1 and REPEAL is 2 here, while the approval-status
	 * group below gives them 2 and 3.
	 */
	public static final int MEETING_TOPIC_APPLY_OPER_TYPE_AGREE = 1;
	public static final int MEETING_TOPIC_APPLY_OPER_TYPE_REPEAL = 2;
	public static final int MEETING_TOPIC_APPLY_OPER_TYPE_CREATE = 3;
	
	// 议题申请审批状态
	public static final int TOPIC_APPLY_APPROVE_STATUS_DOING = 1;
	public static final int TOPIC_APPLY_APPROVE_STATUS_AGREE = 2;
	public static final int TOPIC_APPLY_APPROVE_STATUS_REPEAL = 3;
	
	// 会议议题列表tab分类
	public static final int MEETING_TOPIC_LIST_TYPE_MY_CREATE = 1;
	public static final int MEETING_TOPIC_LIST_TYPE_MY_FAVORITE = 2;
	
	// 议题申请列表tab分类
	public static final int MEETING_APPLY_LIST_TYPE_MY_CREATE = 1;
	public static final int MEETING_APPLY_LIST_TYPE_MY_APPROVE = 2;
	public static final int MEETING_APPLY_LIST_TYPE_MY_WAIT_APPROVE = 3;
	public static final int MEETING_APPLY_LIST_TYPE_MY_APPROVE_DONE = 4;
	
	// 议题数据上传状态 
	public static final int MEETING_TOPIC_DATA_STATUS_UPLOADED = 1;	//已上传
	public static final int MEETING_TOPIC_DATA_STATUS_NOT_UPLOAD = 2;	//未上传
	
	// 议题状态
	public static final int MEETING_TOPIC_STATUS_CREATE = 1;	// 创建
	public static final int MEETING_TOPIC_STATUS_APPROVING = 2;	// 审批中
	public static final int MEETING_TOPIC_STATUS_WAIT_FOR_MEETING = 3;	// 待开会
	public static final int MEETING_TOPIC_STATUS_IN_MEETING = 4;	// 会议中
	public static final int MEETING_TOPIC_STATUS_MEETING_DONE = 5;	// 会议完成
	/**
	 * Approval outcomes use 20 and 21, kept apart from the 1 to 5 meeting progression.
	 */
	public static final int MEETING_TOPIC_STATUS_APPROVE_PASS = 20;	// 议题审批已通过
	public static final int MEETING_TOPIC_STATUS_APPROVE_NOT_PASS = 21; // 议题审批未通过
	
	// 议题采集状态
	public static final int MEETING_TOPIC_COLLECT_STATUS_DOING = 1;
	public static final int MEETING_TOPIC_COLLECT_STATUS_DONE  = 2;
	/**
	 * 11 and 12 reuse the numbers of the ADMIN and DEPT_ADMIN user types and of two internal
	 * meeting states.
	 */
	public static final int MEETING_TOPIC_COLLECT_STATUS_NOT_UPLOAD = 11; // 未上传
	public static final int MEETING_TOPIC_COLLECT_STATUS_UPLOADED = 12;  // 已上传
	
	// 人员在议题中的类别
	public static final int MEETING_TOPIC_USER_TYPE_CREATOR = 0;  // 议题创建人
	public static final int MEETING_TOPIC_USER_TYPE_APPROVER = 1;  // 议题审批人
	public static final int MEETING_TOPIC_USER_TYPE_ADMIN = 11;  // 议题管理者
	public static final int MEETING_TOPIC_USER_TYPE_DEPT_ADMIN = 12;// 部门管理员
	public static final int MEETING_TOPIC_USER_TYPE_EXECUTIVE = 13;  // 列席人
	
	// 人员在部门中的类别
	public static final int MEETING_USER_DEPT_TYPE_DEPT_ADMIN = 1;// 部门管理员
	
	// 错误码
	public static final int ERROR_CODE_TOPIC_SEE_MSG = 1311;

	
	// 内部状态，并非对外状态
	// 议题
	public static final int INSIDE_TOPIC_STATUS_MEETING_CREATE = 11;	// 创建会议
	/**
	 * Internal meeting-state codes 11 to 14 don't overlap the public topic statuses 1 to 5, 20 and
	 * 21.
	 */
	public static final int INSIDE_TOPIC_STATUS_MEETING_START = 12;	// 会议开始
	public static final int INSIDE_TOPIC_STATUS_MEETING_END = 13;	// 会议结束
	public static final int INSIDE_TOPIC_STATUS_MEETING_CANCEL = 14;	// 会议取消
	
	// 议题申请
	public static final int  INSIDE_TOPIC_STATUS_TOPIC_APPLY_CREATE = 31;	// 议题申请新建
	/**
	 * Internal topic-application codes occupy 31 to 34, clear of the internal meeting states.
	 */
	public static final int  INSIDE_TOPIC_STATUS_TOPIC_APPLY_REPEAL  = 32;	// 议题申请撤销
	public static final int  INSIDE_TOPIC_STATUS_TOPIC_APPLY_AGREE_PASS = 33;	// 议题申请同意通过
	public static final int  INSIDE_TOPIC_STATUS_TOPIC_APPLY_AGREE_NOT_PASS  = 34;	// 议题申请同意不通过
}
