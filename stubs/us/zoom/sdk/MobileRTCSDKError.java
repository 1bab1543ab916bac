package us.zoom.sdk;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type MobileRTCSDKError: the result of an in-meeting call.
 */
public enum MobileRTCSDKError {
    SDKERR_SUCCESS,
    SDKERR_INVALID_PARAMETER,
    SDKERR_NO_PERMISSION,
    SDKERR_UNAUTHENTICATION,
    SDKERR_UNINITIALIZE,
    SDKERR_WRONG_USEAGE,
    SDKERR_OTHER_ERROR
}
