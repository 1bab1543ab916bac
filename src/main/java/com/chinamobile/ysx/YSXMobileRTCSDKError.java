package com.chinamobile.ysx;

/**
 * The <code>MobileRTCSDKError</code> is a enum class that represents errors. YSX SDK will return a
 * <code>MobileRTCSDKError</code> when you invoke any of its methods that can fail. You have to check the return to
 * see the fail reason.
 */
public enum YSXMobileRTCSDKError {
	/**SDK success.SDK服务正常*/
	SDKERR_SUCCESS,
	/**SDK Wrong Usage.*/
	SDKERR_WRONG_USEAGE,
	/**SDK Invalid Parameter.*/
	SDKERR_INVALID_PARAMETER,
	/**SDK not initalize.*/
	SDKERR_UNINITIALIZE,
	/**SDK authenticated failed.SDK未认证*/
	SDKERR_UNAUTHENTICATION,
	/**SDK Has No Permission to call the API.*/
	SDKERR_NO_PERMISSION,
	/**SDK other error.*/
	SDKERR_OTHER_ERROR
}
