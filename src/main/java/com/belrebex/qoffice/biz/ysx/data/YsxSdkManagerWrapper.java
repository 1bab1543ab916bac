/*
 * Drives the meeting SDK for the app: it initializes the SDK, logs in with an account token
 * fetched through YsxManagerCallback, and starts, instant-starts or joins meetings once an SDK
 * token exists. Setup is a chain that re-enters the private init until each stage holds. Login
 * info is fetched first, then initSDK runs, and its result registers this object as meeting
 * listener. Last, loginByToken stores the SDK token and reports success to the latest initResult.
 * Messages pushed after login become join, leave and mute actions, and status changes complete
 * pending or requested instant meetings.
 */
package com.belrebex.qoffice.biz.ysx.data;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.chinamobile.ysx.YSXInstantMeetingOptions;
import com.chinamobile.ysx.YSXJoinMeetingOptions;
import com.chinamobile.ysx.YSXMeetingService;
import com.chinamobile.ysx.YSXMeetingServiceListener;
import com.chinamobile.ysx.YSXMeetingStatus;
import com.chinamobile.ysx.YSXSdk;
import com.chinamobile.ysx.YSXSdkInitializeListener;
import com.chinamobile.ysx.YSXStartMeetingOptions;
import com.belrebex.base.core.ActivityHolder;
import com.belrebex.base.core.model2.ConferenceEventStub;
import com.belrebex.base.core.util.AppLogger;
import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.base.core.util.UserSession;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.protocol.yunshixunstorage.YSXLoginInfo;
import com.belrebex.qoffice.biz.ysx.model.MeetingInfo;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class YsxSdkManagerWrapper implements YSXMeetingServiceListener, YSXSdkInitializeListener, YsxSdkManager {

    /**
     * Passed with APP_SECRET to initSDK. API_KEY and API_SECRET go with the account token to
     * loginByToken.
     */
    private static final String APP_KEY = "YOUR_APP_KEY";

    private static final String APP_SECRET = "YOUR_APP_SECRET";

    private static final String API_KEY = "YOUR_API_KEY";

    private static final String API_SECRET = "YOUR_API_SECRET";

    /**
     * Supplies account login info and receives pushed meeting actions. When it is null, setup
     * fails with a message.
     */
    private YsxManagerCallback managerCallback;

    /**
     * Token from loginByToken. A non-empty value means setup finished, and all three meeting calls
     * check it through initSuccess.
     */
    private String mSdkToken;
    /**
     * Result callback of the latest init caller. Each init call replaces it, and every later
     * success or failure is reported to it.
     */
    private com.annimon.stream.function.BiConsumer<Boolean, String> initResult;

    /**
     * Topic, participants and callback of an instant meeting that waits for the user to leave the
     * current one. They are cleared once the instant meeting is in progress.
     */
    private String createInstantTopic;

    private String createInstantParticipants;

    private com.annimon.stream.function.Consumer<Boolean> createInstantMeetingRunnable;

    /**
     * True between an accepted instant-start request and the in-meeting status that completes it.
     */
    private boolean createInstantMeeting = false;

    public YsxSdkManagerWrapper(YsxManagerCallback managerCallback) {
        this.managerCallback = managerCallback;
    }

    @Override
    public void onMeetingStatusChanged(YSXMeetingStatus ysxMeetingStatus, int i, int i1) {
        if (ysxMeetingStatus == YSXMeetingStatus.MEETING_STATUS_FAILED && i == 4) {
            ToastUtils.showToast(mContext, "Version of ysxSDK is too low!");
        }
        // A pending start is set when the user agreed to leave the current meeting. The new
        // instant meeting is started only once the old one reports IDLE, and the flag is
        // cleared first so this runs a single time.
        if (mbPendingStartMeeting && ysxMeetingStatus == YSXMeetingStatus.MEETING_STATUS_IDLE) {
            mbPendingStartMeeting = false;
            startInstantMeeting(ActivityHolder.getInstance().getActivity(), createInstantTopic, createInstantParticipants, createInstantMeetingRunnable);
        }

        // Entering DISCONNECTING posts the same conference event as a successful login.
        if (ysxMeetingStatus == YSXMeetingStatus.MEETING_STATUS_DISCONNECTING) {
            EventBus.getDefault().post(new ConferenceEventStub());
        }

        // An instant meeting counts as created only when the in-meeting status arrives with code
        // 0. The caller's callback then gets true, and all instant-meeting state is reset so later
        // status changes do not fire it again.
        if (createInstantMeeting && ysxMeetingStatus == YSXMeetingStatus.MEETING_STATUS_INMEETING && i == 0) {
            if (createInstantMeetingRunnable != null) createInstantMeetingRunnable.accept(true);
            createInstantMeeting = false;
            createInstantMeetingRunnable = null;
            createInstantTopic = null;
            createInstantParticipants = null;
        }
    }

    @Override
    public void onYSXSdkInitializeResult(int i, int i1) {
        // A non-zero result reports failure with both codes and stops, and the meeting listener is
        // not registered.
        if (i != 0) {
            callbackInitResult(false, "Failed to initialize ysxSDK. Error: " + i + ", internalErrorCode=" + i1);
            return;
        }

        YSXMeetingService meetingService = this.mYSXSdk.getMeetingService();
        if (meetingService != null) {
            // Registering here, after a successful SDK init, is what routes status changes into
            // onMeetingStatusChanged.
            meetingService.addListener(this);
        }

        init();
    }

    @Override
    public synchronized void init(com.annimon.stream.function.BiConsumer<Boolean, String> initResult) {
        this.initResult = initResult;
        ThreadUtils.post(this::init);
    }

    private void init() {
        // Fetched account info is reused for 22 hours (22*60*60*1000 = 79,200,000 ms). For
        // example, info fetched at 09:00 still serves at 18:00 but is refetched on any init after
        // 07:00 the next day.
        if (mYSXLoginInfo != null && !TextUtils.isEmpty(mYSXLoginInfo.getToken()) && System.currentTimeMillis() - mYSXLoginInfoTime < 22 * 60 * 60 * 1000) {//有token，没过期
            if (!mYSXSdk.isInitialized()) {
                // The result arrives in onYSXSdkInitializeResult, which calls init again, and with
                // the SDK initialized that call leads to login.
                mYSXSdk.initSDK(mContext, APP_KEY, APP_SECRET, this);
            } else {
                if (TextUtils.isEmpty(mSdkToken)) {
                    login();
                } else {
                    callbackInitResult(true, "");
                }
            }
        } else {
            // When there is no usable token or it is too old, login info is fetched, and a
            // successful fetch stamps the time and re-enters init.
            getYsxUserInfo();
        }
    }

    public boolean initSuccess() {
        return !TextUtils.isEmpty(mSdkToken);
    }

    private void callbackInitResult(boolean success, String msg) {
        if (success) {
            AppLogger.logToGlobalTag("@@@@ yunshixun: callbackInitResult success date:" + UserSession.getInstance().getServerTime());
        } else {
            AppLogger.logToGlobalTag("@@@@ yunshixun: callbackInitResult fail: " + msg + "  date:" + UserSession.getInstance().getServerTime());
        }
        if (initResult != null) {
            ThreadUtils.post(() -> {
                initResult.accept(success, msg);
            });
        }
    }

    @Override
    public void recycle() {
        ThreadUtils.post(() -> {
            try {
                // Logs out only when an SDK token exists and the SDK reports a login. Clearing the
                // account info and token makes the next init fetch info and log in again.
                if (!TextUtils.isEmpty(mSdkToken) && mYSXSdk.isLoggedIn())
                    mYSXSdk.sdkLogout();
                mYSXLoginInfo = null;
                mSdkToken = null;
            } catch (Exception e) {
            }
        });
    }

    private void getYsxUserInfo() {
        if (managerCallback != null) {
            managerCallback.fetchLoginInfo(loginInfo -> {
                // A result without a token counts as failure rather than being stored.
                if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getToken())) {
                    mYSXLoginInfo = loginInfo;
                    mYSXLoginInfoTime = System.currentTimeMillis();
                    init();
                } else {
                    callbackInitResult(false, "没有获取到云视讯账号信息");
                }
            }, errStr -> {
                callbackInitResult(false, errStr);
            });
        } else {
            callbackInitResult(false, "没有查询云视讯用户的接口");
        }
    }

    private void login() {
        // The first lambda handles the login result, and the second handles pushed JSON messages.
        mYSXSdk.loginByToken(mYSXLoginInfo.getToken(), API_KEY, API_SECRET, (result) -> {
            if (!TextUtils.isEmpty(result.getSdktoken())) {
                mSdkToken = result.getSdktoken();
                EventBus.getDefault().post(new ConferenceEventStub());
                callbackInitResult(true, "");
            } else {
                callbackInitResult(false, result.getMessage());
            }
        }, (message) -> {
            // Messages that arrive while the app user is not logged in are dropped.
            if (!UserSession.getInstance().isLoggedIn()) {
                return;
            }

            try {
                AppLogger.logToGlobalTag("@@@@ yunshixun: message callback: " + message + "  date:" + UserSession.getInstance().getServerTime());
                // Strings shorter than five characters are skipped without parsing. A missing
                // Action becomes -1 and matches no case, so that message does nothing.
                if (!TextUtils.isEmpty(message) && message.length() >= 5) {
                    JSONObject jsonObject = new JSONObject(message);
                    int action = jsonObject.optInt("Action", -1);
                    String id = jsonObject.optString("MeetingId");
                    String no = jsonObject.optString("MeetingNo");
                    switch (action) {
                        // Actions 0 and 1 go unchanged to the callback as the meeting action,
                        // along with the message's meeting id and number.
                        case 0:
                        case 1:
                            if (managerCallback != null) {
                                managerCallback.onMeetingAction(mContext, id, no, action);
                            }
                            break;
                        // Action 7 leaves the current meeting. Actions 8 and 9 mute and unmute
                        // local audio in a posted task and log the SDK's return value.
                        case 7:
                            YSXSdk.getInstance().getMeetingService().leaveCurrentMeeting(true);
                            break;
                        case 8:
                            ThreadUtils.post(() -> {
                                AppLogger.logDebugLine("@@@@ yunshixun: message callback:", "error: " + mYSXSdk.getInMeetingService().getInMeetingAudioController().muteMyAudio(true));
                            });
                            break;
                        case 9:
                            ThreadUtils.post(() -> {
                                AppLogger.logDebugLine("@@@@ yunshixun: message callback:", "error: " + mYSXSdk.getInMeetingService().getInMeetingAudioController().muteMyAudio(false));
                            });
                            break;
                    }
                }
            } catch (Exception e) {
                // Parse errors and exceptions from actions 0, 1 and 7 are caught here, while the
                // posted mute tasks run outside this try.
                e.printStackTrace();
            }

        });
    }

    @Override
    public void startMeeting(Activity activity, MeetingInfo meetingInfo) {
        // Does nothing until login has produced an SDK token.
        if (!initSuccess()) return;
        YSXMeetingService ysxMeetingService = mYSXSdk.getMeetingService();

        // While a meeting is active, the same number returns to it and a different one asks the
        // user to leave first. Either way nothing new starts in this call, and a non-numeric
        // meeting number ends it silently.
        if (ysxMeetingService.getMeetingStatus() != YSXMeetingStatus.MEETING_STATUS_IDLE) {
            long noId;
            try {
                noId = Long.parseLong(meetingInfo.getMeetingNo());
            } catch (NumberFormatException e) {
                return;
            }

            long meetingNo = ysxMeetingService.getCurrentMeetingNumber();
            if (meetingNo == noId) {
                ysxMeetingService.returnToMeeting(mContext);
            } else {
                // Confirming leaves the current meeting and clears any pending instant start, so
                // the IDLE status that follows starts nothing.
                DialogUtils.showTextDialog(activity, activity.getString(R.string.ysx_open_meet_hint), () -> {
                    mbPendingStartMeeting = false;
                    ysxMeetingService.leaveCurrentMeeting(false);
                });
            }
            return;
        }

        YSXStartMeetingOptions opts = new YSXStartMeetingOptions();
        opts.no_disconnect_audio = true;
        opts.invite_options = 255;
        opts.no_audio = false;
        opts.no_video = false;
        ysxMeetingService.startMeeting(mContext, meetingInfo.getId(), 99, meetingInfo.getMeetingType(), meetingInfo.getMeetingNo(), UserSession.getInstance().getMyName(), opts, (i, s) -> {
            if (i != 0) {
                ToastUtils.showToast(mContext, s);
            }
        });
    }

    @Override
    public void startInstantMeeting(Activity activity, String topic, String participants, com.annimon.stream.function.Consumer<Boolean> createInstantMeetingRunnable) {
        if (!initSuccess()) return;
        YSXMeetingService ysxMeetingService = mYSXSdk.getMeetingService();
        // With a null activity no dialog can be shown, so the instant meeting is requested even
        // while a meeting is active.
        if (ysxMeetingService.getMeetingStatus() != YSXMeetingStatus.MEETING_STATUS_IDLE && activity != null) {
            DialogUtils.showTextDialog(activity, activity.getString(R.string.ysx_open_meet_hint), () -> {
                // These fields let onMeetingStatusChanged call this method again with the same
                // arguments once the current meeting reaches IDLE.
                mbPendingStartMeeting = true;
                createInstantTopic = topic;
                createInstantParticipants = participants;
                this.createInstantMeetingRunnable = createInstantMeetingRunnable;
                ysxMeetingService.leaveCurrentMeeting(false);
            });
            return;
        }
        YSXInstantMeetingOptions opts = new YSXInstantMeetingOptions();
        ysxMeetingService.startInstantMeeting(mContext, topic, participants, opts, (i, s) -> {
            // Success only means the request was accepted. The callback is kept and gets true
            // later from onMeetingStatusChanged, while a failure answers false at once and shows
            // the SDK message.
            if (i == 0) {
                createInstantMeeting = true;
                this.createInstantMeetingRunnable = createInstantMeetingRunnable;
            } else {
                if (createInstantMeetingRunnable != null) createInstantMeetingRunnable.accept(false);
                ToastUtils.showToast(mContext, s);
            }
        });
    }

    @Override
    public void joinMeeting(MeetingInfo meetingInfo) {
        if (!initSuccess()) return;
        YSXMeetingService ysxMeetingService = mYSXSdk.getMeetingService();

        YSXJoinMeetingOptions opts = new YSXJoinMeetingOptions();
        opts.no_disconnect_audio = true;
        opts.no_audio = false;
        opts.no_video = false;
        // Uses the same option flags as startMeeting except the invite setting, and a failure
        // shows the SDK message as a toast.
        ysxMeetingService.joinMeeting(mContext, meetingInfo.getId(), meetingInfo.getMeetingNo(), meetingInfo.getMeetingType(), UserSession.getInstance().getMyName(), "", opts, (i, s) -> {
            if (i != 0) {
                ToastUtils.showToast(mContext, s);
            }
        });
    }

    @Override
    public String getToken() {
        return mSdkToken;
    }

    @Override
    public boolean isTrialAccount() {
        // Missing account info counts as trial, and otherwise the account is trial unless it is
        // marked as a full member.
        if (mYSXLoginInfo == null || !mYSXLoginInfo.getIsFullMember()) {
            return true;
        }
        return false;
    }

    protected Context mContext;
    private YSXSdk mYSXSdk;

    public String getCurrentMeetingID() {
        return mYSXSdk.getMeetingService().getCurrentMeetingID();
    }

    public long getCurrentMeetingNumber() {
        return mYSXSdk.getMeetingService().getCurrentMeetingNumber();
    }

    private YSXLoginInfo mYSXLoginInfo;//云视迅帐号信息
    private long mYSXLoginInfoTime;//云视迅帐号信息时间
    private boolean mbPendingStartMeeting = false;//是否在立即开会

    {
        mContext = AppContext.getApplication();
        mYSXSdk = YSXSdk.getInstance();
    }

}
