/*
 * Integer codes for this service: 2501 to 2513 each appear once as error results, while the small
 * values 0, 1 and 2 are each reused by several state names.
 */
package com.belrebex.protocol.yunshixunstorage;

public class YunshixunStorageEnum{
	
	public final static int OVER = 1;
	public final static int REGISTERED = 2;
	
	public final static int NO_CREATE_PERMISSION = 2513;
	/**
	 * ONGOING, UNREGISTERED and AVAILABLE all equal 0, and OVER, REGISTERING and IN_SERVICE all
	 * equal 1, so a value only means one of them when compared within its own context.
	 */
	public final static int ONGOING = 0;
	
	public final static int CONFERENCE_ROOM_NOT_FOUND = 2507;
	public final static int REGISTERING = 1;
	
	public final static int CONFERENCE_OVER = 2510;
	
	public final static int UNREGISTERED = 0;
	
	public final static int AVAILABLE = 0;
	
	public final static int DEVICE_BOUND_ALREADY = 2506;
	
	public final static int REGISTERED_ALREADY = 2504;
	
	public final static int CONFERENCE_MEMBER_ALREADY_EXIST = 2511;
	
	public final static int CONFERENCE_MEMBER_NUM_LIMIT = 2512;
	
	public final static int CONFERENCE_NOT_FOUND = 2509;
	
	public final static int INTERNAL_ERR = 2501;
	
	public final static int CONFERENCE_ROOM_IN_SERVICE = 2508;
	
	public final static int UNREGISTERED_YET = 2505;
	
	public final static int MOBILE_INVALID = 2503;
	
	public final static int IN_SERVICE = 1;
	
	public final static int PARAM_ERR = 2502;
	
}
