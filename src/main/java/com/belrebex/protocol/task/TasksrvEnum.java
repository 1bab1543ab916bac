/*
 * Holds plain int constants in separate groups whose values repeat across groups: NORMAL and
 * UNCOMPLETE are 0, and COMPLETE, STAR and SMS are 1. A value therefore only has meaning together
 * with the field it is compared against.
 */
package com.belrebex.protocol.task;

public class TasksrvEnum {
	public final static int NORMAL = 0;
	public final static int COMPLETE = 1;
	public final static int UNCOMPLETE = 0;
	public final static int STAR = 1;
	/**
	 * PHONE_AND_SMS (3) equals PHONE plus SMS (2 + 1), and APP takes the next power of two, 4.
	 */
	public final static int APP = 4;
	public final static int PHONE = 2;
	public final static int PHONE_AND_SMS = 3;
	public final static int SMS = 1;
	/**
	 * This group starts at 100, clear of the small values used above.
	 */
	public final static int CREATOR = 100;
	public final static int CHARGER = 101;
	public final static int MEMBER = 102;
	/**
	 * OP_ values run from 1 to 18 and MSG_OP_ values from 1 to 9, so the two sets overlap and must
	 * not be mixed.
	 */
	public static final int OP_STAR = 1;
	public static final int OP_MODIFY_CONTENT = 2;
	public static final int OP_MODIFY_PROGRESS = 3;
	public static final int OP_DELETE_TASK = 4;
	public static final int OP_MODIFY_CHARGER = 5;
	public static final int OP_ADD_MEMBERS = 6;
	public static final int OP_DELETE_MEMBERS = 7;
	public static final int OP_MODIFY_REMIND_TYPE = 8;
	public static final int OP_MODIFY_REMIND_TIME = 9;
	public static final int OP_CLOSE_REMIND = 10;
	public static final int OP_MODIFY_DEADLINE = 11;
	public static final int OP_DELETE_COMMENT = 12;
	public static final int OP_DELETE_ATTACHMENT = 13;
	public static final int OP_CREATE_GROUP = 14;
	public static final int OP_COMPLETE_TASK = 15;
	public static final int OP_ADD_SUB_TASK = 16;
	public static final int OP_PROMPT = 17;
	public static final int OP_MODIFY_MEMBERS = 18;
	public final static int MSG_OP_ADD_MEMBERS = 1;
	public final static int MSG_OP_ADD_CHARGER = 2;
	public final static int MSG_OP_DEL_MEMBERS = 3;
	public final static int MSG_OP_DEL_CHARGER = 4;
	public final static int MSG_OP_DEL_TASK = 5;
	public final static int MSG_OP_MOD_TASK = 6;
	public final static int MSG_OP_TASK_CLOSE = 7;
	public final static int MSG_OP_TASK_OPEN = 8;
	public final static int MSG_OP_OTHERS = 9;
	
	
	/**
	 * Codes 480 to 487 form a separate block.
	 */
	public final static int NO_PRIVILEGE = 480;
	public final static int NO_TASK = 481;
	public final static int NO_COMMENT = 482;
	public final static int UNKNOWN_TYPE = 483;
	public final static int DB_ERR = 484;
	public final static int CREATE_TIMER_TASK_ERR = 485;
	public final static int CREATE_SCHEDULE_TASK_ERR = 486;
	public final static int TASK_COMPLETE = 487;
	
}
