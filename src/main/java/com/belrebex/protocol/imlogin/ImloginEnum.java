/*
 * Plain int constants rather than an enum, so the compiler cannot tell the groups apart and
 * accepts any int where these are expected. The groups reuse small values. Login result codes form
 * their own block from 301 to 336 with no gaps.
 */
package com.belrebex.protocol.imlogin;

public class ImloginEnum {
	
	public static final int AUTHENTICATION_ENTERPRISE = 1;
	public static final int TEAM_ENTERPRISE = 2;
	
	/**
	 * SEND_SEC shares 1 with SILENT_UPDATE, and VOICE shares 2 with PROMPT_UPDATE. A bare number
	 * therefore cannot show which group it came from, so compare it only against the constants of
	 * the group expected.
	 */
	public static final int SEND_FIRST = 0;
	public static final int SEND_SEC = 1;
	public static final int VOICE = 2;
	/**
	 * Update modes are not declared in value order: NO_NEED_UPDATE is 0, SILENT_UPDATE 1,
	 * PROMPT_UPDATE 2 and FORCE_UPDATE 3.
	 */
	public static final int PROMPT_UPDATE = 2;
	public static final int SILENT_UPDATE = 1;
	// 强制升级
	public static final int FORCE_UPDATE = 3;
	// 本地已是最新可以直接使用
	public static final int NO_NEED_UPDATE = 0;
	/**
	 * Codes from 302 run upward by one, and 301 is declared separately at the end. Check the whole
	 * block before choosing a new code so a duplicate is not introduced.
	 */
	public static final int LOGIN_MUL_UID = 302;
	public static final int LOGIN_CHECKCODE_ERROR = 303;
	public static final int LOGIN_CHECKCODE_TIMEOUT = 304;
	public static final int LOGIN_NO_PASSWD = 305;
	public static final int LOGIN_USERID_EMPTY = 306;
	public static final int LOGIN_OLD_PWD_ERROR = 307;
	public static final int LOGIN_PWD_ERROR = 308;
	public static final int LOGIN_TOKEN_ERROR = 309;
	public static final int LOGIN_TOKEN_TIMEOUT = 310;
	public static final int LOGIN_DB_ERROR = 311;
	public static final int LOGIN_UPDATE_DB_ERROR = 312;
	public static final int LOGIN_SENDSMS_ERROR = 313;
	public static final int LOGIN_PASSWD_EMPTY = 314;
	public static final int LOGIN_NO_VALID_LICENSE = 315;
	public static final int LOGIN_NEED_UPDATE = 316;
	public static final int LOGIN_BUSINESS_TOKEN_ERROR = 317;
	public static final int LOGIN_BUSINESS_TOKEN_TIMEOUT = 318;
	public static final int LOGIN_TWODIMENSIONCODE_TOEKN_TIMEOUT = 319;
	public static final int LOGIN_TWODIMENSIONCODE_NOT_SCAN = 320;
	public static final int LOGIN_TWODIMENSIONCODE_SCAN_SUCCESS = 321;
	public static final int LOGIN_TWODIMENSIONCODE_CONFIRM_TIMEOUT = 322;
	public static final int LOGIN_TWODIMENSIONCODE_CONFIRM_ERROR = 323;
	public static final int LOGIN_TWODIMENSIONCODE_NO_TOKEN = 324;
	public static final int LOGIN_DEVICE_NEED_VERIFY = 325;
	public static final int LOGIN_NEED_PLAIN_PASSWORD  = 326;
	public static final int LOGIN_USER_NOT_SET_PASSWD = 327;
	public static final int LOGIN_NO_PRIVILEGE = 328;
	public static final int LOGIN_NEED_REGISTER = 329;
	public static final int LOGIN_CHECKCODE_TOO_FREQUENCY = 330;
	public static final int LOGIN_NOT_ALLOW_LOGIN_WEB = 331;
	public static final int LOGIN_CMCC_4G_ERROR = 332;
	public static final int LOGIN_ZHEJIANG_ENERGY_ERROR = 333;
	public static final int LOGIN_INVOKE_HY_FOUND_RET = 334;
	public static final int LOGIN_HY_ERROR = 335;
	public static final int LOGIN_WRONG_PASSWORD_LIMITED = 336;
	
	/**
	 * This fills the low end of the 301 to 336 range, even though it appears after the other login
	 * codes.
	 */
	public static final int LOGIN_NO_USER_OR_NOT_ALLOW = 301;
	
}
