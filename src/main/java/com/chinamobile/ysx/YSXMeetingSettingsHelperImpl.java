/*
 * Forwards every meeting setting to the settings helper of the ZoomSDK singleton, exposing it
 * under the YSXMeetingSettingsHelper type. Each method first calls getMeetingSettingsHelper, which
 * looks up the SDK afresh and yields null until the SDK reports itself initialized. With no
 * helper, setters return without doing anything and getters return false, 0 or null. Values read
 * before initialization therefore look like real settings, and values written before it are not
 * kept. Callers need to initialize the SDK before applying or reading any setting here; the class
 * holds no state of its own.
 */
package com.chinamobile.ysx;

import us.zoom.sdk.MeetingSettingsHelper;
import us.zoom.sdk.ZoomSDK;

public class YSXMeetingSettingsHelperImpl implements YSXMeetingSettingsHelper {

    /**
     * Returns null rather than throwing when the SDK is not yet initialized. The helper is not
     * cached, so a change in initialization state is seen on the next call.
     */
    private MeetingSettingsHelper getMeetingSettingsHelper() {
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        // The initialization check comes first, so the SDK is only asked for its settings helper
        // once isInitialized is true.
        boolean ret = zoomSDK.isInitialized();
        if (!ret)
            return null;

        return zoomSDK.getMeetingSettingsHelper();
    }

    /**
     * Setters follow one pattern: fetch the helper, forward the argument unchanged, and drop the
     * call silently when the helper is null. No value is validated here.
     */
    @Override
    public void setAutoConnectVoIPWhenJoinMeeting(boolean b) {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            helper.setAutoConnectVoIPWhenJoinMeeting(b);
    }

    /**
     * Getters follow the matching pattern, returning the SDK value or a fixed default when the SDK
     * is uninitialized.
     */
    @Override
    public boolean isAutoConnectVoIPWhenJoinMeetingEnabled() {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            return helper.isAutoConnectVoIPWhenJoinMeetingEnabled();
        // False here also means the SDK is not initialized, so a caller cannot tell an off setting
        // from a missing SDK by this value alone.
        return false;
    }

    @Override
    public void setMuteMyMicrophoneWhenJoinMeeting(boolean b) {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            helper.setMuteMyMicrophoneWhenJoinMeeting(b);
    }

    @Override
    public boolean isMuteMyMicrophoneWhenJoinMeetingEnabled() {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            return helper.isMuteMyMicrophoneWhenJoinMeetingEnabled();
        return false;
    }

    @Override
    public void setTurnOffMyVideoWhenJoinMeeting(boolean b) {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            helper.setTurnOffMyVideoWhenJoinMeeting(b);
    }

    @Override
    public boolean isTurnOffMyVideoWhenJoinMeetingEnabled() {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            return helper.isTurnOffMyVideoWhenJoinMeetingEnabled();
        return false;
    }

    /**
     * Kubi support is declared on YSXMeetingSettingsHelper and is passed straight through to the
     * same-named SDK method.
     */
    @Override
    public void setKubiDeviceEnabled(boolean b) {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            helper.setKubiDeviceEnabled(b);
    }

    /**
     * The helper lookup shares the opening line of the method body but works the same as in the
     * other getters.
     */
    @Override
    public boolean isKubiDeviceEnabled() {MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            return helper.isKubiDeviceEnabled();
        return false;
    }

    @Override
    public void setPreferredCameraAntibanding(String s) {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            helper.setPreferredCameraAntibanding(s);
    }

    @Override
    public String getPreferredCameraAntibanding() {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            return helper.getPreferredCameraAntibanding();
        // Unlike the boolean getters, this returns null when uninitialized, so comparing with
        // ANTIBANDING_AUTO.equals(result) avoids a NullPointerException where result.equals(...)
        // would throw.
        return null;
    }

    @Override
    public boolean isHideNoVideoUsersEnabled() {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            return helper.isHideNoVideoUsersEnabled();
        return false;
    }

    @Override
    public void setHideNoVideoUsersEnabled(boolean b) {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            helper.setHideNoVideoUsersEnabled(b);
    }

    @Override
    public boolean isSwitchVideoLayoutAccordingToUserCountEnabled() {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            return helper.isSwitchVideoLayoutAccordingToUserCountEnabled();
        return false;
    }

    @Override
    public void setSwitchVideoLayoutAccordingToUserCountEnabled(boolean b) {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            helper.setSwitchVideoLayoutAccordingToUserCountEnabled(b);
    }

    /**
     * Documented as the user count used when switching the video layout by user count is enabled;
     * here it is forwarded like any other value.
     */
    @Override
    public int getSwitchVideoLayoutUserCountThreshold() {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            return helper.getSwitchVideoLayoutUserCountThreshold();
        // 0 is returned when uninitialized, which also looks like a real threshold: reading it
        // before init and writing it back after init would store 0.
        return 0;
    }

    @Override
    public void setSwitchVideoLayoutUserCountThreshold(int i) {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            helper.setSwitchVideoLayoutUserCountThreshold(i);
    }

    @Override
    public void setGalleryVideoViewDisabled(boolean b) {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            helper.setGalleryVideoViewDisabled(b);
    }

    @Override
    public boolean isGalleryVideoViewDisabled() {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            return helper.isGalleryVideoViewDisabled();
        return false;
    }

    @Override
    public int getGalleryViewCapacity() {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            return helper.getGalleryViewCapacity();
        // Capacity is the number of thumbnails per gallery page, so 0 here means the SDK is not
        // initialized, not an empty gallery.
        return 0;
    }

    /**
     * No range check is made: a zero or negative capacity goes to the SDK unchanged.
     */
    @Override
    public void setGalleryViewCapacity(int i) {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            helper.setGalleryViewCapacity(i);
    }

    @Override
    public boolean isAlwaysShowMeetingToolbarEnabled() {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            return helper.isAlwaysShowMeetingToolbarEnabled();
        return false;
    }

    @Override
    public void setAlwaysShowMeetingToolbarEnabled(boolean b) {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            helper.setAlwaysShowMeetingToolbarEnabled(b);
    }

    @Override
    public boolean isNoVideoTileOnShareScreenEnabled() {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            return helper.isNoVideoTileOnShareScreenEnabled();
        return false;
    }

    @Override
    public void setLargeShareVideoSceneEnabled(boolean b) {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            helper.setLargeShareVideoSceneEnabled(b);
    }

    @Override
    public boolean isLargeShareVideoSceneEnabled() {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            return helper.isLargeShareVideoSceneEnabled();
        return false;
    }

    /**
     * Pairs with isNoVideoTileOnShareScreenEnabled above, even though the large-share pair sits
     * between them.
     */
    @Override
    public void setNoVideoTileOnShareScreenEnabled(boolean b) {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            helper.setNoVideoTileOnShareScreenEnabled(b);
    }

    @Override
    public boolean isNoLeaveMeetingButtonForHostEnabled() {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            return helper.isNoLeaveMeetingButtonForHostEnabled();
        return false;
    }

    @Override
    public void setNoLeaveMeetingButtonForHostEnabled(boolean b) {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            helper.setNoLeaveMeetingButtonForHostEnabled(b);
    }

    @Override
    public boolean isNoUserJoinOrLeaveTipEnabled() {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            return helper.isNoUserJoinOrLeaveTipEnabled();
        return false;
    }

    @Override
    public void setNoUserJoinOrLeaveTipEnabled(boolean b) {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            helper.setNoUserJoinOrLeaveTipEnabled(b);
    }

    /**
     * Forwarded like the other setters; when the SDK is uninitialized the choice is lost and must
     * be applied again after initialization.
     */
    @Override
    public void setHideFullPhoneNumber4PureCallinUser(boolean b) {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            helper.setHideFullPhoneNumber4PureCallinUser(b);
    }

    @Override
    public boolean isCustomizedMeetingUIEnabled() {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            return helper.isCustomizedMeetingUIEnabled();
        return false;
    }

    @Override
    public void setCustomizedMeetingUIEnabled(boolean b) {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            helper.setCustomizedMeetingUIEnabled(b);
    }

    @Override
    public void setNoInviteH323RoomCallOutEnabled(boolean b) {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            helper.setNoInviteH323RoomCallOutEnabled(b);
    }

    /**
     * A null or empty channel id is forwarded unchanged; this class does not check it.
     */
    @Override
    public void setConfNotificatonChannelId(String s) {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            helper.setConfNotificatonChannelId(s);
    }

    @Override
    public void setClaimHostWithHostKeyActionEnabled(boolean b) {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            helper.setClaimHostWithHostKeyActionEnabled(b);
    }

    @Override
    public void setClosedCaptionHidden(boolean enabled) {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            helper.setClosedCaptionHidden(enabled);
    }

    @Override
    public boolean isHideClosedCaption() {
        MeetingSettingsHelper helper = getMeetingSettingsHelper();
        if (helper != null)
            return helper.isHideClosedCaption();
        // Returns false when uninitialized, which reads the same as captions not being hidden.
        return false;
    }

}
