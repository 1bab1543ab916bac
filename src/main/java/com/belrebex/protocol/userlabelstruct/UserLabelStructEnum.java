/*
 * Integer constants shared by the label protocol: 0 and 1 for a label's closed and activated
 * states, and return codes 400 to 403.
 */
package com.belrebex.protocol.userlabelstruct;

public class UserLabelStructEnum
{
	/**
	 * 标签关闭
	 */
	public static final int CLOSED = 0;

	/**
	 * 标签启动
	 */
	public static final int ACTIVIATED = 1;

	/**
	 * 数据库错误	
	 */
	public static final int RET_ERR_DATABASE = 400;

	public static final int RET_ERR_NOT_ONE_ORG = 401;

	/**
	 * 用户没有登录	
	 */
	public static final int RET_ERR_USER_NOT_LOGIN = 402;

	/**
	 * 没有权限
	 */
	public static final int RET_ERR_FORBIDEEN = 403;


}
