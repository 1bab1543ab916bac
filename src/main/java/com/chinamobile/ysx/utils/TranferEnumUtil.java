/*
 * Converts an error value from the Zoom SDK into the matching YSX error constant so callers see
 * one error type.
 */
package com.chinamobile.ysx.utils;

import com.chinamobile.ysx.YSXMobileRTCSDKError;

import us.zoom.sdk.MobileRTCSDKError;

public class TranferEnumUtil {
    /**
     * Values are compared by identity against six known constants, and each one returns the YSX
     * constant of the same name.
     */
    public static YSXMobileRTCSDKError tranferMobileRTCSDKError(MobileRTCSDKError error) {
        if (MobileRTCSDKError.SDKERR_SUCCESS == error) {
            return YSXMobileRTCSDKError.SDKERR_SUCCESS;
        } else if (MobileRTCSDKError.SDKERR_WRONG_USEAGE == error) {
            return YSXMobileRTCSDKError.SDKERR_WRONG_USEAGE;
        } else if (MobileRTCSDKError.SDKERR_INVALID_PARAMETER == error) {
            return YSXMobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        } else if (MobileRTCSDKError.SDKERR_UNINITIALIZE == error) {
            return YSXMobileRTCSDKError.SDKERR_UNINITIALIZE;
        } else if (MobileRTCSDKError.SDKERR_UNAUTHENTICATION == error) {
            return YSXMobileRTCSDKError.SDKERR_UNAUTHENTICATION;
        } else if (MobileRTCSDKError.SDKERR_NO_PERMISSION == error) {
            return YSXMobileRTCSDKError.SDKERR_NO_PERMISSION;
        } else {
            return YSXMobileRTCSDKError.SDKERR_OTHER_ERROR;
        }
    }
}
