/*
 * Holds int constants in separate groups: approval states 0 to 3, whether approval is needed 0 to
 * 2, result codes 1301 to 1310, two negative room-state values and equipment numbers 1 to 5. The
 * same number appears in several groups, so a value only has meaning together with the field it
 * came from.
 */
package com.belrebex.protocol.meetingroom;

public class MeetingRoomEnum {

	public static final int APPROVING = 0;
	public static final int PASS = 1;
	public static final int REJECT = 2;
	public static final int REVOKE = 3;
	
	public static final int NOT_NEED_APPROVAL = 0; 
	public static final int NEED_APPROVAL = 1;
	public static final int NO_CONCERN_WITH_APPROVAL = 2;

	/**
	 * These result codes use their own 1301–1310 range, apart from the small values above.
	 */
	public static final int DB_ERR = 1301;
	public static final int NO_MEETING_ROOM = 1302;
	public static final int NO_BOOKING =1303;
	public static final int NO_POWER = 1304;
	public static final int TIME_CONFLICT = 1305;
	public static final int TIME_LIMIT = 1306;
	public static final int PARAM_ERR = 1307;
	public static final int INVOKE_ERR = 1308;
	public static final int UNAVAILABLE =1309;
	public static final int MEETING_APPROVING =1310;
	
	///////////////////////////////////////////////////////////////////////////
	//会议室情况
	////////////////////////////////////////////////////////////////////////////
	public static final int INDEPENDENT = -1;
	//会议中断
	public final static int INTERRUPT = -2;
	public static final int PROJECTER = 1;
	public static final int MIKE = 2;
	public static final int WHITE_BOARD = 3;
	public static final int LASER_POINTER = 4;
	public static final int ADAPTER = 5;



}
