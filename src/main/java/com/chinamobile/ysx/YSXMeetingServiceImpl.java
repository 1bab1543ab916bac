/*
 * Wraps the underlying SDK's MeetingService behind the YSX meeting interface: it converts YSX
 * option and parameter objects into SDK ones, forwards calls, and relays SDK callbacks to one
 * stored YSX listener of each kind. Start, join and instant-meeting calls first record the meeting
 * id, number, type and kind in fields. For trial users they then ask the server through
 * OkHttpManage for a count and go ahead only while it is below limitCount; the caller learns the
 * outcome through YSXMessageListener, not the return value. When the SDK later reports a status
 * change, onMeetingStatusChanged reads those recorded fields to post status, instant-meeting and
 * invitation-reply requests to YSXSdk.SDK_HOST. For trial users it also runs a 30-minute timer
 * that warns when five minutes are left and then leaves the meeting, so status events refer to the
 * most recent start or join call on this instance.
 */
package com.chinamobile.ysx;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import com.chinamobile.ysx.utils.AppUtil;
import com.chinamobile.ysx.utils.OkHttpManage;

import java.io.IOException;
import java.util.HashMap;

import us.zoom.sdk.DialOutStatusListener;
import us.zoom.sdk.InstantMeetingOptions;
import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.StartMeetingOptions;
import us.zoom.sdk.StartMeetingParams4APIUser;
import us.zoom.sdk.StartMeetingParams4NormalUser;
import us.zoom.sdk.StartMeetingParamsWithoutLogin;
import us.zoom.sdk.ZoomSDK;

/**
 * Implements both SDK listener interfaces itself, so this one instance is what gets registered
 * with the SDK, and each SDK callback is forwarded from here to the matching YSX listener field.
 */
public class YSXMeetingServiceImpl implements YSXMeetingService, DialOutStatusListener, MeetingServiceListener {
    private static final String TAG = YSXMeetingServiceImpl.class.getCanonicalName();
    YSXSdk mYsxSDK = null;
    /**
     * Only one meeting listener is held at a time; addListener and removeListener both overwrite
     * it, and onMeetingStatusChanged calls it at the end of every status event.
     */
    YSXMeetingServiceListener ysxMeetingServiceListener;
    /**
     * Target of onDialOutStatusChanged; it is written by both addDialOutListener and
     * removeDialOutListener.
     */
    YSXDialOutStatusListener ysxDialOutStatusListener;
    Handler handler = new Handler();
    /**
     * Trial-user countdown, created lazily on the first in-meeting event and reused after that.
     */
    CountDownTimer countDownTimer;
    /**
     * Replaced by each start or join call; the trial timer sends its five-minute warning to
     * whichever listener was stored last.
     */
    YSXMessageListener ysxMessageListener;
    /**
     * Request bodies reused across calls: each map is created on first use and its keys are
     * overwritten by every request, so it holds only the latest values. postInviteMap is shared by
     * postInviteMeeting and postInviteAnswer.
     */
    private HashMap<String, Object> notifyMap;
    private HashMap<String, Object> createInstanceMap;
    private HashMap<String, Object> postInviteMap;
    /**
     * Recorded by start and join calls and read later in onMeetingStatusChanged; a meetingType of
     * 1 on a join makes entering the meeting also post an invitation reply.
     */
    int meetingType;
    String meetingNo;
    String participants;
    /**
     * Topic and participants are kept only by startInstantMeeting and sent later by
     * createInstanceMeeting.
     */
    String topic;
    /**
     * Holds one of INSTANCEMEETING, STARTMEETING or JOINMEETING and decides which server request
     * onMeetingStatusChanged sends when the meeting is entered.
     */
    String meetingTy;
    String meetingId;
    /**
     * A trial user may go ahead only while the count from queryNotVipCount is below this value:
     * counts 0 and 1 pass, while 2 or more get code 601.
     */
    int limitCount = 2;
    private final String INSTANCEMEETING = "instance";
    private final String STARTMEETING = "start";
    private final String JOINMEETING = "join";
    public YSXMeetingServiceImpl(YSXSdk mYsxSDK) {
        this.mYsxSDK = mYsxSDK;
    }

    /**
     * Returns null until the SDK reports that it is initialized; callers that check for null fall
     * back to a default value or do nothing.
     */
    private MeetingService getMeetingService() {
        ZoomSDK mZoomSDK = ZoomSDK.getInstance();
        if (mZoomSDK.isInitialized()) {
            return mZoomSDK.getMeetingService();
        }
        return null;
    }

    /**
     * Null input yields an options object with the SDK's defaults. Otherwise invite is forced
     * hidden, and driving mode, dial-in and dial-out are forced on (their no_ flags set to false)
     * whatever the input says; the remaining flags are copied.
     */
    private StartMeetingOptions getStartMeetingOpts(YSXStartMeetingOptions ysxStartMeetingOptions) {
        StartMeetingOptions startMeetingOptions = new StartMeetingOptions();
        if (ysxStartMeetingOptions != null) {
            startMeetingOptions.no_driving_mode = false;
            startMeetingOptions.no_invite = true;
            startMeetingOptions.no_meeting_end_message = ysxStartMeetingOptions.no_meeting_end_message;
            startMeetingOptions.no_meeting_error_message = ysxStartMeetingOptions.no_meeting_error_message;
            startMeetingOptions.no_titlebar = ysxStartMeetingOptions.no_titlebar;
            startMeetingOptions.no_bottom_toolbar = ysxStartMeetingOptions.no_bottom_toolbar;
            startMeetingOptions.no_dial_in_via_phone = false;
            startMeetingOptions.no_dial_out_to_phone = false;
            startMeetingOptions.no_disconnect_audio = ysxStartMeetingOptions.no_disconnect_audio;
            startMeetingOptions.no_share = ysxStartMeetingOptions.no_share;
            startMeetingOptions.no_video = ysxStartMeetingOptions.no_video;
            startMeetingOptions.invite_options = ysxStartMeetingOptions.invite_options;
            startMeetingOptions.meeting_views_options = ysxStartMeetingOptions.meeting_views_options;
            startMeetingOptions.participant_id = ysxStartMeetingOptions.participant_id;
            startMeetingOptions.custom_meeting_id = ysxStartMeetingOptions.custom_meeting_id;
            startMeetingOptions.no_audio = ysxStartMeetingOptions.no_audio;
        }

        return startMeetingOptions;
    }

    /**
     * Copies only meetingNo and vanityID, so it accepts any YSXStartMeetingParams; the argument
     * must not be null because its fields are read directly.
     */
    private StartMeetingParams4NormalUser getStartMeetingParamsNormalUser(YSXStartMeetingParams ysxStartMeetingParams) {
        StartMeetingParams4NormalUser startMeetingParams4NormalUser = new StartMeetingParams4NormalUser();
        startMeetingParams4NormalUser.meetingNo = ysxStartMeetingParams.meetingNo;
        startMeetingParams4NormalUser.vanityID = ysxStartMeetingParams.vanityID;
        return startMeetingParams4NormalUser;
    }

    /**
     * Returns null unless the argument is a YSXStartMeetingParams4APIUser; the callers here invoke
     * it only after that same instanceof check.
     */
    private StartMeetingParams4APIUser getStartMeetingParams4APIUser(YSXStartMeetingParams ysxStartMeetingParams) {
        if (ysxStartMeetingParams instanceof YSXStartMeetingParams4APIUser) {
            StartMeetingParams4APIUser startMeetingParams4APIUser = new StartMeetingParams4APIUser();
            startMeetingParams4APIUser.meetingNo = ysxStartMeetingParams.meetingNo;
            startMeetingParams4APIUser.vanityID = ysxStartMeetingParams.vanityID;
            startMeetingParams4APIUser.displayName = ((YSXStartMeetingParams4APIUser) ysxStartMeetingParams).displayName;
            startMeetingParams4APIUser.userId = ((YSXStartMeetingParams4APIUser) ysxStartMeetingParams).userId;
            startMeetingParams4APIUser.zoomToken = ((YSXStartMeetingParams4APIUser) ysxStartMeetingParams).zoomToken;
            return startMeetingParams4APIUser;
        }
        return null;
    }

    /**
     * Returns null unless the argument is a YSXStartMeetingParamsWithoutLogin; besides the base
     * fields it copies both the access token and the token for the SDK.
     */
    private StartMeetingParamsWithoutLogin getStartMeetingParamsWithoutLogin(YSXStartMeetingParams ysxStartMeetingParams) {
        if (ysxStartMeetingParams instanceof YSXStartMeetingParamsWithoutLogin) {
            StartMeetingParamsWithoutLogin startMeetingParamsWithoutLogin = new StartMeetingParamsWithoutLogin();
            startMeetingParamsWithoutLogin.meetingNo = ysxStartMeetingParams.meetingNo;
            startMeetingParamsWithoutLogin.vanityID = ysxStartMeetingParams.vanityID;
            startMeetingParamsWithoutLogin.displayName = ((YSXStartMeetingParamsWithoutLogin) ysxStartMeetingParams).displayName;
            startMeetingParamsWithoutLogin.userId = ((YSXStartMeetingParamsWithoutLogin) ysxStartMeetingParams).userId;
            startMeetingParamsWithoutLogin.userType = ((YSXStartMeetingParamsWithoutLogin) ysxStartMeetingParams).userType;
            startMeetingParamsWithoutLogin.zoomAccessToken = ((YSXStartMeetingParamsWithoutLogin) ysxStartMeetingParams).zoomAccessToken;
            startMeetingParamsWithoutLogin.zoomToken = ((YSXStartMeetingParamsWithoutLogin) ysxStartMeetingParams).zoomToken;
            return startMeetingParamsWithoutLogin;
        }
        return null;
    }

    /**
     * Unlike the start-option conversion, driving mode and both dial flags are copied from the
     * input, and only no_invite is forced to true. Null input yields default options.
     */
    private InstantMeetingOptions getInstantMeetingOpts(YSXInstantMeetingOptions ysxInstantMeetingOptions) {
        InstantMeetingOptions instantMeetingOptions = new InstantMeetingOptions();
        if (ysxInstantMeetingOptions != null) {
            instantMeetingOptions.no_driving_mode = ysxInstantMeetingOptions.no_driving_mode;
            instantMeetingOptions.no_invite = true;
            instantMeetingOptions.no_meeting_end_message = ysxInstantMeetingOptions.no_meeting_end_message;
            instantMeetingOptions.no_meeting_error_message = ysxInstantMeetingOptions.no_meeting_error_message;
            instantMeetingOptions.no_titlebar = ysxInstantMeetingOptions.no_titlebar;
            instantMeetingOptions.no_bottom_toolbar = ysxInstantMeetingOptions.no_bottom_toolbar;
            instantMeetingOptions.no_dial_in_via_phone = ysxInstantMeetingOptions.no_dial_in_via_phone;
            instantMeetingOptions.no_dial_out_to_phone = ysxInstantMeetingOptions.no_dial_out_to_phone;
            instantMeetingOptions.no_disconnect_audio = ysxInstantMeetingOptions.no_disconnect_audio;
            instantMeetingOptions.no_share = ysxInstantMeetingOptions.no_share;
            instantMeetingOptions.no_video = ysxInstantMeetingOptions.no_video;
            instantMeetingOptions.invite_options = ysxInstantMeetingOptions.invite_options;
            instantMeetingOptions.meeting_views_options = ysxInstantMeetingOptions.meeting_views_options;
            instantMeetingOptions.participant_id = ysxInstantMeetingOptions.participant_id;
            instantMeetingOptions.custom_meeting_id = ysxInstantMeetingOptions.custom_meeting_id;
        }

        return instantMeetingOptions;
    }

    /**
     * Builds instant-meeting options from start options, using the same forced values as
     * getStartMeetingOpts for invite, driving mode and the dial flags.
     */
    private InstantMeetingOptions getInstantMeetingOptsFromStartOptions(YSXStartMeetingOptions ysxStartMeetingOptions) {
        InstantMeetingOptions instantMeetingOptions = new InstantMeetingOptions();
        if (ysxStartMeetingOptions != null) {
            instantMeetingOptions.no_driving_mode = false;
            instantMeetingOptions.no_invite = true;
            instantMeetingOptions.no_meeting_end_message = ysxStartMeetingOptions.no_meeting_end_message;
            instantMeetingOptions.no_meeting_error_message = ysxStartMeetingOptions.no_meeting_error_message;
            instantMeetingOptions.no_titlebar = ysxStartMeetingOptions.no_titlebar;
            instantMeetingOptions.no_bottom_toolbar = ysxStartMeetingOptions.no_bottom_toolbar;
            instantMeetingOptions.no_dial_in_via_phone = false;
            instantMeetingOptions.no_dial_out_to_phone = false;
            instantMeetingOptions.no_disconnect_audio = ysxStartMeetingOptions.no_disconnect_audio;
            instantMeetingOptions.no_share = ysxStartMeetingOptions.no_share;
            instantMeetingOptions.no_video = ysxStartMeetingOptions.no_video;
            instantMeetingOptions.invite_options = ysxStartMeetingOptions.invite_options;
            instantMeetingOptions.meeting_views_options = ysxStartMeetingOptions.meeting_views_options;
            instantMeetingOptions.participant_id = ysxStartMeetingOptions.participant_id;
            instantMeetingOptions.custom_meeting_id = ysxStartMeetingOptions.custom_meeting_id;
        }

        return instantMeetingOptions;
    }

    /**
     * Forces no_invite to true and both dial flags to false, and copies the rest, including
     * webinar_token; null input yields default options.
     */
    private JoinMeetingOptions getJoinMeetingOptions(YSXJoinMeetingOptions ysxJoinMeetingOptions) {
        JoinMeetingOptions joinMeetingOptions = new JoinMeetingOptions();
        if (ysxJoinMeetingOptions != null) {
            joinMeetingOptions.no_driving_mode = ysxJoinMeetingOptions.no_driving_mode;
            joinMeetingOptions.no_invite = true;
            joinMeetingOptions.no_meeting_end_message = ysxJoinMeetingOptions.no_meeting_end_message;
            joinMeetingOptions.no_meeting_error_message = ysxJoinMeetingOptions.no_meeting_error_message;
            joinMeetingOptions.no_titlebar = ysxJoinMeetingOptions.no_titlebar;
            joinMeetingOptions.no_bottom_toolbar = ysxJoinMeetingOptions.no_bottom_toolbar;
            joinMeetingOptions.no_dial_in_via_phone = false;
            joinMeetingOptions.no_dial_out_to_phone = false;
            joinMeetingOptions.no_disconnect_audio = ysxJoinMeetingOptions.no_disconnect_audio;
            joinMeetingOptions.no_share = ysxJoinMeetingOptions.no_share;
            joinMeetingOptions.no_video = ysxJoinMeetingOptions.no_video;
            joinMeetingOptions.invite_options = ysxJoinMeetingOptions.invite_options;
            joinMeetingOptions.meeting_views_options = ysxJoinMeetingOptions.meeting_views_options;
            joinMeetingOptions.participant_id = ysxJoinMeetingOptions.participant_id;
            joinMeetingOptions.custom_meeting_id = ysxJoinMeetingOptions.custom_meeting_id;
            joinMeetingOptions.no_audio = ysxJoinMeetingOptions.no_audio;
            joinMeetingOptions.webinar_token = ysxJoinMeetingOptions.webinar_token;
        }

        return joinMeetingOptions;
    }

    /**
     * Keeps the YSX listener and registers this object, not the listener, with the SDK, so events
     * pass through onMeetingStatusChanged first. If the SDK is not yet initialized, the listener
     * is stored but nothing is registered, and no events arrive until addListener runs again.
     */
    @Override
    public void addListener(YSXMeetingServiceListener listener) {
        this.ysxMeetingServiceListener = listener;
        MeetingService meetingService = getMeetingService();
        if (meetingService != null) {
            meetingService.addListener(this);
        }
    }

    /**
     * Unregisters this object from the SDK, which stops forwarding meeting events to whichever
     * listener is stored.
     */
    @Override
    public void removeListener(YSXMeetingServiceListener listener) {
        this.ysxMeetingServiceListener = listener;
        MeetingService meetingService = getMeetingService();
        if (meetingService != null) {
            meetingService.removeListener(this);
        }
    }

    /**
     * Stores the dial-out listener and registers this object with the SDK, so that dial-out status
     * reaches onDialOutStatusChanged; nothing is registered before the SDK is initialized.
     */
    @Override
    public void addDialOutListener(YSXDialOutStatusListener dialOutListener) {
        this.ysxDialOutStatusListener = dialOutListener;
        MeetingService meetingService = getMeetingService();
        if (meetingService != null) {
            meetingService.addDialOutListener(this);
        }
    }

    @Override
    public void removeDialOutListener(YSXDialOutStatusListener dialOutListener) {
        this.ysxDialOutStatusListener = dialOutListener;
        MeetingService meetingService = getMeetingService();
        if (meetingService != null) {
            meetingService.removeDialOutListener(this);
        }
    }

    /**
     * Returns -1 on every path. The real outcome goes to ysxMessageListener: the SDK result code,
     * 601 when a trial user has reached limitCount, or 602 when the count query fails. An empty
     * meetingId or meetingNo shows a toast and returns before any callback.
     */
    @Override
    public int startMeeting(final Context context, String meetingId, final int type, int meetingType, final String meetingNo, final String username,
                            final YSXStartMeetingOptions opts, final YSXMessageListener ysxMessageListener) {
        // Fields are stored before validation, so onMeetingStatusChanged uses these values even
        // when this call returns early.
        this.ysxMessageListener = ysxMessageListener;
        this.meetingId = meetingId;
        this.meetingNo = meetingNo;
        this.meetingType = meetingType;
        this.meetingTy = STARTMEETING;
        if (TextUtils.isEmpty(meetingId)) {
            Toast.makeText(context, context.getResources().getString(R.string.needmeetingid), Toast.LENGTH_SHORT).show();
            return -1;
        }

        if (TextUtils.isEmpty(meetingNo)) {
            Toast.makeText(context, context.getResources().getString(R.string.needmeetingnum), Toast.LENGTH_SHORT).show();
            return -1;
        }
        // Trial users take an asynchronous path: the SDK call happens inside the count callback,
        // after this method has already returned -1.
        if (AppUtil.getInstance().getYSXUser().isTrial()) {
            OkHttpManage.getInstance().queryNotVipCount(new YSXMeetingCountCallBackListener() {
                @Override
                public void countCallBackSuccess(int count) {
                    // Example with limitCount 2: a count of 1 starts the meeting, and a count of 2
                    // reports 601 instead.
                    if (count < limitCount) {
                        // If the SDK is not initialized at this point, neither a result nor an
                        // error reaches the listener.
                        MeetingService meetingService = getMeetingService();
                        if (meetingService != null) {
                            // The user id and token come from the stored YSX user, not from the
                            // caller; only type, meetingNo, username and options come from the
                            // arguments.
                            int result = meetingService.startMeeting(context, AppUtil.getInstance().getYSXUser().getUserId(),
                                    AppUtil.getInstance().getYSXUser().getToken(), type, meetingNo, username, getStartMeetingOpts(opts));
                            ysxMessageListener.onCallBack(result, "");
                        }
                    } else {
                        ysxMessageListener.onCallBack(601, context.getResources().getString(R.string.limittwo));
                    }
                }

                @Override
                public void countCallBackFail(int errorCode, String errorMsg) {
                    // The server's errorCode and errorMsg are not passed on; the caller always
                    // gets 602 with the same text.
                    ysxMessageListener.onCallBack(602, context.getResources().getString(R.string.cannotgettimes));
                }
            });
        } else {
            // Non-trial users call the SDK synchronously, so the listener is invoked before this
            // method returns.
            MeetingService meetingService = getMeetingService();
            if (meetingService != null) {
                int result = meetingService.startMeeting(context, AppUtil.getInstance().getYSXUser().getUserId(), AppUtil.getInstance().getYSXUser().getToken(), type, String.valueOf(meetingNo), username, getStartMeetingOpts(opts));
                ysxMessageListener.onCallBack(result, "");
            }
        }
        return -1;
    }

    /**
     * Same flow and result codes as startMeeting, but the SDK overload used depends on the runtime
     * type of startMeetingParams, chosen below.
     */
    @Override
    public int startMeetingWithParams(final Context context, String meetingId, int meetingType, final String meetingNo,
                                      final YSXStartMeetingParams startMeetingParams, final YSXStartMeetingOptions startMeetingOptions, final YSXMessageListener ysxMessageListener) {
        this.ysxMessageListener = ysxMessageListener;
        this.meetingId = meetingId;
        this.meetingNo = meetingNo;
        this.meetingType = meetingType;
        this.meetingTy = STARTMEETING;
        if (TextUtils.isEmpty(meetingId)) {
            Toast.makeText(context, context.getResources().getString(R.string.needmeetingid), Toast.LENGTH_SHORT).show();
            return -1;
        }

        if (TextUtils.isEmpty(meetingNo)) {
            Toast.makeText(context, context.getResources().getString(R.string.needmeetingnum), Toast.LENGTH_SHORT).show();
            return -1;
        }
        if (AppUtil.getInstance().getYSXUser().isTrial()) {
            OkHttpManage.getInstance().queryNotVipCount(new YSXMeetingCountCallBackListener() {
                @Override
                public void countCallBackSuccess(int count) {
                    if (count < limitCount) {
                        MeetingService meetingService = getMeetingService();
                        if (meetingService != null) {
                            // Stays -1 when startMeetingParams is null, because null fails every
                            // instanceof test.
                            int result = -1;
                            // Only one branch can win. The first check skips the subtypes, so
                            // a subclass instance is sent using its most specific
                            // parameter type. If none match, -1 is reported.
                            if ((startMeetingParams instanceof YSXStartMeetingParams || startMeetingParams instanceof YSXStartMeetingParams4NormalUser)
                                    && !(startMeetingParams instanceof YSXStartMeetingParamsWithoutLogin) && !(startMeetingParams instanceof YSXStartMeetingParams4APIUser)) {
                                result = meetingService.startMeetingWithParams(context, getStartMeetingParamsNormalUser(startMeetingParams),
                                        getStartMeetingOpts(startMeetingOptions));
                            }
                            if (startMeetingParams instanceof YSXStartMeetingParamsWithoutLogin) {
                                result = meetingService.startMeetingWithParams(context, getStartMeetingParamsWithoutLogin(startMeetingParams),
                                        getStartMeetingOpts(startMeetingOptions));
                            }
                            if (startMeetingParams instanceof YSXStartMeetingParams4APIUser) {
                                result = meetingService.startMeetingWithParams(context, getStartMeetingParams4APIUser(startMeetingParams),
                                        getStartMeetingOpts(startMeetingOptions));
                            }

                            ysxMessageListener.onCallBack(result, "");

                        }
                    } else {
                        ysxMessageListener.onCallBack(601, context.getResources().getString(R.string.limittwo));
                    }
                }

                @Override
                public void countCallBackFail(int errorCode, String errorMsg) {
                    ysxMessageListener.onCallBack(602, context.getResources().getString(R.string.cannotgettimes));
                }
            });
        } else {
            MeetingService meetingService = getMeetingService();
            if (meetingService != null) {
                // Same type dispatch as the trial path; for example, a
                // YSXStartMeetingParams4APIUser is excluded from the first branch, fails the
                // WithoutLogin test, and is sent by the third branch with its displayName, userId
                // and zoomToken.
                int result = -1;
                if ((startMeetingParams instanceof YSXStartMeetingParams || startMeetingParams instanceof YSXStartMeetingParams4NormalUser)
                        && !(startMeetingParams instanceof YSXStartMeetingParamsWithoutLogin) && !(startMeetingParams instanceof YSXStartMeetingParams4APIUser)) {
                    result = meetingService.startMeetingWithParams(context, getStartMeetingParamsNormalUser(startMeetingParams),
                            getStartMeetingOpts(startMeetingOptions));
                }
                if (startMeetingParams instanceof YSXStartMeetingParamsWithoutLogin) {
                    result = meetingService.startMeetingWithParams(context, getStartMeetingParamsWithoutLogin(startMeetingParams),
                            getStartMeetingOpts(startMeetingOptions));
                }
                if (startMeetingParams instanceof YSXStartMeetingParams4APIUser) {
                    result = meetingService.startMeetingWithParams(context, getStartMeetingParams4APIUser(startMeetingParams),
                            getStartMeetingOpts(startMeetingOptions));
                }

                ysxMessageListener.onCallBack(result, "");

            }
        }

        return -1;
    }

    /**
     * Only topic is required. It and the participant string are kept for createInstanceMeeting,
     * which runs once the SDK reports that the meeting has been entered; meetingId and meetingNo
     * are not set here but are filled from the SDK at that point.
     */
    @Override
    public int startInstantMeeting(final Context context, String topic, String partcipants, final YSXInstantMeetingOptions opts, final YSXMessageListener ysxMessageListener) {
        this.ysxMessageListener = ysxMessageListener;
        this.topic = topic;
        this.participants = partcipants;
        this.meetingTy = INSTANCEMEETING;
        if (TextUtils.isEmpty(topic)) {
            Toast.makeText(context, context.getResources().getString(R.string.pleaseinputtopic), Toast.LENGTH_SHORT).show();
            return -1;
        }

        if (AppUtil.getInstance().getYSXUser().isTrial()) {
            OkHttpManage.getInstance().queryNotVipCount(new YSXMeetingCountCallBackListener() {
                @Override
                public void countCallBackSuccess(int count) {
                    if (count < limitCount) {
                        MeetingService meetingService = getMeetingService();
                        if (meetingService != null) {
                            // opts may be null; getInstantMeetingOpts then supplies default
                            // options.
                            int result = meetingService.startInstantMeeting(context, getInstantMeetingOpts(opts));
                            ysxMessageListener.onCallBack(result, "");
                        }
                    } else {
                        ysxMessageListener.onCallBack(601, context.getResources().getString(R.string.limittwo));
                    }
                }

                @Override
                public void countCallBackFail(int errorCode, String errorMsg) {
                    ysxMessageListener.onCallBack(602, context.getResources().getString(R.string.cannotgettimes));
                }
            });
        } else {
            MeetingService meetingService = getMeetingService();
            if (meetingService != null) {
                int result = meetingService.startInstantMeeting(context, getInstantMeetingOpts(opts));
                ysxMessageListener.onCallBack(result, "");
            }
        }

        return -1;
    }

    /**
     * meetingType is stored so that, on entering the meeting, a value of 1 posts an invitation
     * reply with action 1. Result codes follow the same scheme as startMeeting, and -1 is returned
     * in every case.
     */
    @Override
    public int joinMeeting(final Context context, String meetingId, final String meetingNo, int meetingType, final String username, final String password, final YSXJoinMeetingOptions opts, final YSXMessageListener ysxMessageListener) {
        this.ysxMessageListener = ysxMessageListener;
        this.meetingId = meetingId;
        this.meetingNo = meetingNo;
        this.meetingType = meetingType;
        this.meetingTy = JOINMEETING;
        if (TextUtils.isEmpty(meetingId)) {
            Toast.makeText(context, context.getResources().getString(R.string.needmeetingid), Toast.LENGTH_SHORT).show();
            return -1;
        }
        if (TextUtils.isEmpty(meetingNo)) {
            Toast.makeText(context, context.getResources().getString(R.string.needmeetingnum), Toast.LENGTH_SHORT).show();
            return -1;
        }
        if (AppUtil.getInstance().getYSXUser().isTrial()) {
            OkHttpManage.getInstance().queryNotVipCount(new YSXMeetingCountCallBackListener() {
                @Override
                public void countCallBackSuccess(int count) {
                    if (count < limitCount) {
                        MeetingService meetingService = getMeetingService();
                        if (meetingService != null) {
                            // username and password go straight to the SDK; only meetingNo, not
                            // meetingId, identifies the meeting to join, while meetingId is kept
                            // for the server notifications.
                            int result = meetingService.joinMeeting(context, meetingNo, username, password, getJoinMeetingOptions(opts));
                            ysxMessageListener.onCallBack(result, "");
                        }
                    } else {
                        ysxMessageListener.onCallBack(601, context.getResources().getString(R.string.limittwo));
                    }
                }

                @Override
                public void countCallBackFail(int errorCode, String errorMsg) {
                    ysxMessageListener.onCallBack(602, context.getResources().getString(R.string.cannotgettimes));
                }
            });
        } else {
            MeetingService meetingService = getMeetingService();
            if (meetingService != null) {
                int result = meetingService.joinMeeting(context, meetingNo, username, password, getJoinMeetingOptions(opts));
                ysxMessageListener.onCallBack(result, "");
            }
        }
        return -1;
    }

    /**
     * Like joinMeeting, but params is handed to the SDK unchanged and only the options are
     * converted.
     */
    @Override
    public int joinMeetingWithParams(final Context context, final String meetingId, final String meetingNo, int meetingType, final YSXJoinMeetingParams params, final YSXJoinMeetingOptions opts, final YSXMessageListener ysxMessageListener) {
        this.ysxMessageListener = ysxMessageListener;
        this.meetingId = meetingId;
        this.meetingNo = meetingNo;
        this.meetingType = meetingType;
        this.meetingTy = JOINMEETING;
        if (TextUtils.isEmpty(meetingId)) {
            Toast.makeText(context, context.getResources().getString(R.string.needmeetingid), Toast.LENGTH_SHORT).show();
            return -1;
        }
        if (TextUtils.isEmpty(meetingNo)) {
            Toast.makeText(context, context.getResources().getString(R.string.needmeetingnum), Toast.LENGTH_SHORT).show();
            return -1;
        }
        if (AppUtil.getInstance().getYSXUser().isTrial()) {
            OkHttpManage.getInstance().queryNotVipCount(new YSXMeetingCountCallBackListener() {
                @Override
                public void countCallBackSuccess(int count) {
                    if (count < limitCount) {
                        MeetingService meetingService = getMeetingService();
                        if (meetingService != null) {
                            int result = meetingService.joinMeetingWithParams(context, params, getJoinMeetingOptions(opts));
                            ysxMessageListener.onCallBack(result, "");
                        }
                    } else {
                        ysxMessageListener.onCallBack(601, context.getResources().getString(R.string.limittwo));
                    }
                }

                @Override
                public void countCallBackFail(int errorCode, String errorMsg) {
                    ysxMessageListener.onCallBack(602, context.getResources().getString(R.string.cannotgettimes));
                }
            });
        } else {
            MeetingService meetingService = getMeetingService();
            if (meetingService != null) {
                int result = meetingService.joinMeetingWithParams(context, params, getJoinMeetingOptions(opts));
                ysxMessageListener.onCallBack(result, "");
            }
        }
        return -1;
    }

    /**
     * Returns null when the SDK is not initialized; otherwise it returns the mapped status, which
     * is MEETING_STATUS_UNKNOWN for any SDK status that has no YSX counterpart.
     */
    @Override
    public YSXMeetingStatus getMeetingStatus() {
        MeetingService meetingService = getMeetingService();
        if (meetingService != null) {
            return transferMeetingStatus(meetingService.getMeetingStatus());
        }

        return null;
    }

    /**
     * end is passed through to the SDK unchanged; nothing happens when the SDK is not initialized.
     */
    @Override
    public void leaveCurrentMeeting(boolean end) {
        MeetingService meetingService = getMeetingService();
        if (meetingService != null) {
            meetingService.leaveCurrentMeeting(end);
        }
    }

    @Override
    public void pauseCurrentMeeting() {
        MeetingService meetingService = getMeetingService();
        if (meetingService != null) {
            meetingService.pauseCurrentMeeting();
        }
    }

    @Override
    public void resumeCurrentMeeting() {
        MeetingService meetingService = getMeetingService();
        if (meetingService != null) {
            meetingService.resumeCurrentMeeting();
        }
    }

    @Override
    public void returnToMeeting(Context context) {
        MeetingService meetingService = getMeetingService();
        if (meetingService != null) {
            meetingService.returnToMeeting(context);
        }
    }

    /**
     * Returns an empty string rather than null when the SDK is not ready, while
     * getCurrentMeetingUrl returns null in the same case.
     */
    @Override
    public String getCurrentMeetingID() {
        MeetingService meetingService = getMeetingService();
        if (meetingService != null) {
            return meetingService.getCurrentRtcMeetingID();
        }
        return "";
    }

    /**
     * Returns 0 when the SDK is not ready, which callers can tell apart from a real meeting
     * number.
     */
    @Override
    public long getCurrentMeetingNumber() {
        MeetingService meetingService = getMeetingService();
        if (meetingService != null) {
            return meetingService.getCurrentRtcMeetingNumber();
        }
        return 0l;
    }

    @Override
    public String getCurrentMeetingUrl() {
        MeetingService meetingService = getMeetingService();
        if (meetingService != null) {
            return meetingService.getCurrentMeetingUrl();
        }

        return null;
    }

    @Override
    public boolean isCurrentMeetingLocked() {
        MeetingService meetingService = getMeetingService();
        if (meetingService != null) {
            return meetingService.isCurrentMeetingLocked();
        }

        return false;
    }

    @Override
    public boolean isCurrentMeetingHost() {
        MeetingService meetingService = getMeetingService();
        if (meetingService != null) {
            return meetingService.isCurrentMeetingHost();
        }

        return false;
    }

    /**
     * Returns false without dialing when the SDK is not initialized; otherwise the SDK's result is
     * returned, and later status changes arrive through onDialOutStatusChanged.
     */
    @Override
    public boolean dialOutUser(String phoneNumber, String name, boolean isInit) {
        MeetingService meetingService = getMeetingService();
        if (meetingService != null) {
            return meetingService.dialOutUser(phoneNumber, name, isInit);
        }

        return false;
    }

    @Override
    public boolean cancelDialOut(boolean isInit) {
        MeetingService meetingService = getMeetingService();
        if (meetingService != null) {
            return meetingService.cancelDialOut(isInit);
        }

        return false;
    }

    @Override
    public boolean isDialOutInProgress() {
        MeetingService meetingService = getMeetingService();
        if (meetingService != null) {
            return meetingService.isDialOutInProgress();
        }

        return false;
    }

    @Override
    public boolean isDialoutSupported() {
        MeetingService meetingService = getMeetingService();
        if (meetingService != null) {
            return meetingService.isDialoutSupported();
        }

        return false;
    }

    @Override
    public boolean isInviteRoomSystemSupported() {
        MeetingService meetingService = getMeetingService();
        if (meetingService != null) {
            return meetingService.isInviteRoomSystemSupported();
        }

        return false;
    }

    @Override
    public boolean tryRetrieveMicrophone() {
        MeetingService meetingService = getMeetingService();
        if (meetingService != null) {
            return meetingService.tryRetrieveMicrophone();
        }

        return false;
    }

    /**
     * Called by the SDK after addDialOutListener has registered this object;
     * ysxDialOutStatusListener must be non-null by then, or the forward throws a
     * NullPointerException.
     */
    @Override
    public void onDialOutStatusChanged(int status) {
        ysxDialOutStatusListener.onDialOutStatusChanged(status);
    }

    /**
     * Posts the status code with the user's token, meeting id and number to the server. The
     * request is asynchronous and its outcome is only logged. meetingNo must be a decimal string
     * that fits in a long, for example "987654321" becomes 987654321L; anything else makes
     * Long.parseLong throw NumberFormatException before the request is sent.
     */
    private void notifyMeetingStatusChange(int status, String meetingId, String meetingNo) {
        if (notifyMap == null) {
            notifyMap = new HashMap<>();
        }
        notifyMap.put("Status", status);
        notifyMap.put("Token", AppUtil.getInstance().getYSXUser().getToken());
        notifyMap.put("MeetingId", meetingId);
        notifyMap.put("MeetingNo", Long.parseLong(meetingNo));
        OkHttpManage.getInstance().notifyMeetingStatusChange(YSXSdk.SDK_HOST + "/message/meetingStatusChange", notifyMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("ex", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // ResponseBody.string() consumes the body, so it can be read only once, here for
                // logging.
                Log.e("response", response.body().string());
            }
        });
    }

    /**
     * Registers an instant meeting with the server. Only topic and participants come from the
     * parameters; MeetingId and MeetingNo are read from the fields, which onMeetingStatusChanged
     * sets from the SDK just before calling this.
     */
    private void createInstanceMeeting(String topic, String participants) {
        if (createInstanceMap == null) {
            createInstanceMap = new HashMap<>();
        }
        createInstanceMap.put("MeetingId", meetingId);
        createInstanceMap.put("Topic", topic);
        createInstanceMap.put("Participants", participants);
        createInstanceMap.put("MeetingNo", Long.parseLong(meetingNo));
        createInstanceMap.put("OpenHostVideo", true);
        createInstanceMap.put("Token", AppUtil.getInstance().getYSXUser().getToken());
        OkHttpManage.getInstance().createInstanceMeeting(YSXSdk.SDK_HOST + "/meeting/createInstantMeeting", createInstanceMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The status notification is sent only after the creation request has returned a
                // response. OkHttp calls onResponse for any HTTP reply, error statuses included,
                // so this runs then too; on a network failure neither request follows.
                notifyMeetingStatusChange(3, meetingId, meetingNo);
            }
        });
    }

    /**
     * Sends an invitation reply for the meeting recorded by the last join call, using the stored
     * meetingId and meetingNo; meetingNo must parse as a long, as in notifyMeetingStatusChange.
     */
    private void postInviteMeeting(int action) {
        if (postInviteMap == null) {
            postInviteMap = new HashMap<>();
        }
        postInviteMap.put("Ticket", AppUtil.getInstance().getYSXUser().getApiTicket());
        postInviteMap.put("MeetingId", meetingId);
        postInviteMap.put("MeetingNo", Long.parseLong(meetingNo));
        postInviteMap.put("Action", action);
        postInviteMap.put("Token", AppUtil.getInstance().getYSXUser().getToken());
        OkHttpManage.getInstance().postInviteMeeting(YSXSdk.SDK_HOST + "/message/inviteAnswer", postInviteMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("ex", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("response", response.body().string());
            }
        });
    }

    /**
     * Public form of postInviteMeeting that takes the meeting id, number and action from the
     * caller and leaves the stored fields untouched. It writes into the same postInviteMap, so the
     * values of whichever of the two ran last remain there.
     */
    @Override
    public void postInviteAnswer(String meetingId, String meetingNo, int action) {
        if (postInviteMap == null) {
            postInviteMap = new HashMap<>();
        }
        postInviteMap.put("Ticket", AppUtil.getInstance().getYSXUser().getApiTicket());
        postInviteMap.put("MeetingId", meetingId);
        postInviteMap.put("MeetingNo", Long.parseLong(meetingNo));
        postInviteMap.put("Action", action);
        postInviteMap.put("Token", AppUtil.getInstance().getYSXUser().getToken());
        OkHttpManage.getInstance().postInviteMeeting(YSXSdk.SDK_HOST + "/message/inviteAnswer", postInviteMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("ex", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("response", response.body().string());
            }
        });
    }

    /**
     * Maps the eight SDK statuses checked below one to one by identity; any other value, null
     * included, becomes MEETING_STATUS_UNKNOWN.
     */
    private YSXMeetingStatus transferMeetingStatus(MeetingStatus status) {
        if (MeetingStatus.MEETING_STATUS_IDLE == status) {
            return YSXMeetingStatus.MEETING_STATUS_IDLE;
        }

        if (MeetingStatus.MEETING_STATUS_CONNECTING == status) {
            return YSXMeetingStatus.MEETING_STATUS_CONNECTING;
        }

        if (MeetingStatus.MEETING_STATUS_WAITINGFORHOST == status) {
            return YSXMeetingStatus.MEETING_STATUS_WAITINGFORHOST;
        }

        if (MeetingStatus.MEETING_STATUS_INMEETING == status) {
            return YSXMeetingStatus.MEETING_STATUS_INMEETING;
        }

        if (MeetingStatus.MEETING_STATUS_DISCONNECTING == status) {
            return YSXMeetingStatus.MEETING_STATUS_DISCONNECTING;
        }

        if (MeetingStatus.MEETING_STATUS_RECONNECTING == status) {
            return YSXMeetingStatus.MEETING_STATUS_RECONNECTING;
        }

        if (MeetingStatus.MEETING_STATUS_FAILED == status) {
            return YSXMeetingStatus.MEETING_STATUS_FAILED;
        }

        if (MeetingStatus.MEETING_STATUS_IN_WAITING_ROOM == status) {
            return YSXMeetingStatus.MEETING_STATUS_IN_WAITING_ROOM;
        }

        return YSXMeetingStatus.MEETING_STATUS_UNKNOWN;
    }

    /**
     * Ensures the five-minute warning is sent only once per timer run; it is reset each time the
     * timer is restarted.
     */
    private boolean isFirstShow = true;

    /**
     * Handles each SDK status event in a fixed order: the trial timer, the timer cancel on
     * disconnect, server notifications built from the stored fields, and finally forwarding the
     * mapped status to ysxMeetingServiceListener.
     */
    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingEvent, int errorCode,
                                       int internalErrorCode) {
        Log.i(TAG, "onMeetingEvent, meetingEvent=" + meetingEvent + ", errorCode=" + errorCode +
                ", internalErrorCode=" + internalErrorCode);


        // Only an in-meeting event for a trial user enters this block, and such an event starts or
        // restarts the trial countdown below.
        if (AppUtil.getInstance().getYSXUser().isTrial() && meetingEvent == MeetingStatus.MEETING_STATUS_INMEETING) {
            if (meetingEvent == MeetingStatus.MEETING_STATUS_DISCONNECTING) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            } else {
                isFirstShow = true;
                if (countDownTimer == null) {
                    // Total length 1000*60*30 = 1,800,000 ms with a tick every 5000 ms; because
                    // the instance is created only once, repeated in-meeting events reuse it.
                    countDownTimer = new CountDownTimer(1000 * 60 * 30, 5000) {
                        @Override
                        public void onTick(long l) {
                            // 1000*60*5 = 300,000 ms remaining, so about 25 minutes into the
                            // countdown the first tick at or below this sends code 603, once.
                            if (l <= 1000 * 60 * 5) {
                                if (isFirstShow) {
                                    if (ysxMessageListener != null) {
                                        ysxMessageListener.onCallBack(603, "Leave the meeting in five minutes");
                                    }
                                    isFirstShow = false;
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            // When the full 30 minutes elapse, leaveCurrentMeeting is called with
                            // end set to false.
                            MeetingService mMeetingService = getMeetingService();
                            mMeetingService.leaveCurrentMeeting(false);
                        }
                    };
                }
                // Cancelling before start makes another in-meeting event restart the full 30
                // minutes on the single timer, instead of letting the old run continue.
                countDownTimer.cancel();
                countDownTimer.start();//开始计时
            }
        }

        // Disconnecting stops the countdown for every user, so onFinish does not fire for a
        // meeting that is already being left.
        if (meetingEvent == MeetingStatus.MEETING_STATUS_DISCONNECTING) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }

        if (MeetingStatus.MEETING_STATUS_INMEETING == meetingEvent) {
            MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
            // An instant meeting has no id or number until the SDK creates it, so both are read
            // from the SDK here before createInstanceMeeting sends them; for example, a current
            // number of 123456789 is stored as "123456789" and parsed back to a long in the
            // request. Start and join calls have already stored both, so they only post status 3.
            if (meetingTy.equals(INSTANCEMEETING)) {
                meetingNo = String.valueOf(meetingService.getCurrentRtcMeetingNumber());
                meetingId = meetingService.getCurrentRtcMeetingID();
                createInstanceMeeting(topic, participants);
            } else {
                notifyMeetingStatusChange(3, meetingId, meetingNo);
            }

            // A join with meetingType 1 also posts an invitation reply with action 1, after the
            // status request above has been issued.
            if (meetingTy.equals(JOINMEETING) && meetingType == 1) {
                postInviteMeeting(1);
            }

        }
        // Status 6 is reported on failure when a meeting number is known, and status 7 on
        // disconnecting. Both use the meetingId and meetingNo stored by the last start or join call.
        if (MeetingStatus.MEETING_STATUS_FAILED == meetingEvent && !TextUtils.isEmpty(meetingNo)) {
            notifyMeetingStatusChange(6, meetingId, meetingNo);
        }
        if (MeetingStatus.MEETING_STATUS_DISCONNECTING == meetingEvent) {
            notifyMeetingStatusChange(7, meetingId, meetingNo);
        }

        // Forwarding comes last, after every server request for this event has been issued; the
        // listener is the one stored by addListener.
        ysxMeetingServiceListener.onMeetingStatusChanged(transferMeetingStatus(meetingEvent), errorCode, internalErrorCode);
    }


}
