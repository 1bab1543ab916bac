package com.belrebex.protocol.offlinemsg;

/**
 * <p/>
 * 静态枚举类 ，封装了有缺省值的枚举
 * <p/>
 */

public class OfflineMsgEnum
{
	/**
	 * 枚举 离线服务 操作数据库失败
	 */
	public final static int OFFLINE_MSG_INSERT_DB_FAIL = 400;

	/**
	 * 枚举 离线服务传入参数错误
	 */
	public final static int OFFLINE_MSG_PARAM_FAIL = 402;

	/**
	 * 枚举 离线服务 读取数据库失败
	 */
	public final static int OFFLINE_MSG_READ_DB_FAIL = 401;

	/**
	 * 枚举 离线服务 获取消息偏移量已处理完
	 */
	public final static int OFFLINE_MSG_GET_OFFSET_OUT = 403;

	/**
	 * 枚举 值重复
	 */
	public final static int OFFLINE_MSG_REPEAT_ID = 404;

	/**
	 * 枚举 超出设置的值范围
	 */
	public final static int OFFLINE_MSG_OUTOF_NUMBER = 405;

}
