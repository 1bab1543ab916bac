package us.zoom.sdk;

import android.content.Intent;

import us.zoom.androidlib.util.IListener;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type InMeetingShareController: screen and view sharing; the stand-in has no such engine, so InMeetingService offers none of it (the wrapper keeps its defaults).
 */
public interface InMeetingShareController {
    void addListener(InMeetingShareListener listener);

    void removeListener(InMeetingShareListener listener);

    MobileRTCSDKError startShareScreenSession(Intent data);

    MobileRTCSDKError startShareScreenContent();

    MobileRTCSDKError stopShareScreen();

    MobileRTCSDKError startShareViewSession();

    MobileRTCSDKError startShareViewContent(MobileRTCShareView view);

    MobileRTCSDKError stopShareView();

    boolean isShareLocked();

    MobileRTCSDKError lockShare(boolean lock);

    boolean isSharingOut();

    boolean isSharingScreen();

    boolean isOtherSharing();

    boolean isSenderSupportAnnotation(long userId);


    interface InMeetingShareListener extends IListener {
        void onShareActiveUser(long userId);

        void onShareUserReceivingStatus(long userId);
    }
}
