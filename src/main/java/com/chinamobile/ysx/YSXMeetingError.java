/*
 * Integer meeting error codes. Zero is success, and 1 to 21 form a contiguous block of join and
 * registration failures. 99 to 101 are generic errors for arguments, unknown causes and state, and
 * 601 to 603 cover meeting limits and timing.
 */
package com.chinamobile.ysx;

public interface YSXMeetingError {
	
	public final static int MEETING_ERROR_SUCCESS = 0;
	public final static int MEETING_ERROR_INCORRECT_MEETING_NUMBER = 1; /*入会号不正确*/
	public final static int MEETING_ERROR_TIMEOUT = 2;	/*连接会议超时*/
	public final static int MEETING_ERROR_NETWORK_UNAVAILABLE = 3;	/*网络不可用*/
	public final static int MEETING_ERROR_CLIENT_INCOMPATIBLE = 4;	/*上/下载最新版本*/
	public final static int MEETING_ERROR_NETWORK_ERROR = 5;	/*网络错误*/
	public final static int MEETING_ERROR_MMR_ERROR = 6;	/*MMR错误*/
	public final static int MEETING_ERROR_SESSION_ERROR = 7;	/*SESSION错误*/
	public final static int MEETING_ERROR_MEETING_OVER = 8;	/*会议已经结束*/
	public final static int MEETING_ERROR_MEETING_NOT_EXIST = 9;	/*会议不存在*/
	public final static int MEETING_ERROR_USER_FULL = 10;	/*人数已满*/
	public final static int MEETING_ERROR_NO_MMR = 11;	/*服务接入繁忙,请稍后尝试*/
	public final static int MEETING_ERROR_LOCKED = 12;	/*会议已经锁住,不允许进入*/
	public final static int MEETING_ERROR_RESTRICTED = 13;		/*不允许该用户进入该会议*/
	public final static int MEETING_ERROR_RESTRICTED_JBH = 14;	/*不允许该用户提前进入会议 */
	public final static int MEETING_ERROR_WEB_SERVICE_FAILED = 15; /*入会验证错误*/
	public final static int MEETING_ERROR_REGISTER_WEBINAR_FULL = 16;		/*注册已满*/
	public final static int MEETING_ERROR_DISALLOW_HOST_RESGISTER_WEBINAR = 17;	/*不允许主持人报名webinar*/
	public final static int MEETING_ERROR_DISALLOW_PANELIST_REGISTER_WEBINAR = 18;	/*不允许嘉宾报名webinar*/
	public final static int MEETING_ERROR_HOST_DENY_EMAIL_REGISTER_WEBINAR = 19;		/*主持人不允许此Email注册*/
	public final static int MEETING_ERROR_WEBINAR_ENFORCE_LOGIN = 20;		/*webinar要求登录*/
	public final static int MEETING_ERROR_EXIT_WHEN_WAITING_HOST_START = 21;		/*等待主持人开始时退出*/
	/**
	 * These are declared out of numeric order, with 99 after 101, so check the values rather than
	 * the position when adding a code.
	 */
	public final static int MEETING_ERROR_UNKNOWN = 100;	/*未知错误*/
	public final static int MEETING_ERROR_INVALID_STATUS = 101;		/*非法状态*/
	public final static int MEETING_ERROR_INVALID_ARGUMENTS = 99;	/*非法参数*/
	/**
	 * The 600 block begins at 601, and values such as 22 or 600 are not assigned, so code that
	 * switches on these constants should treat any unlisted value as unrecognized.
	 */
	public final static int MEETING_ERROR_LIMIT = 601;	/* 会议受限*/
	public final static int MEETING_ERROR_CAN_NOT_GET_TIMES = 602;	/* 无法获取循环时间*/
	public final static int MEETING_ERROR_MEETING_WILL_FINISH = 603;	/* 会议即将结束*/
}
