package us.zoom.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.belrozo.videobox.ptapp.PTApp;

import java.util.Locale;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) entry point ZoomSDK. It is no video service:
 * it initialises with the app key and secret it is given, keeps the login made through PTApp, and
 * hands out the stand-in MeetingService and InMeetingService, which move through the meeting
 * states and call the app's listeners. It offers no scheduling on a Zoom web account
 * (PreMeetingService), no meeting-UI settings and no cloud drives. Results reach the listeners on
 * the main thread, as with the SDK.
 */
public class ZoomSDK {
    /** Results given to ZoomSDKInitializeListener. */
    public static final int ERROR_SUCCESS = 0;
    public static final int ERROR_INVALID_ARGUMENTS = 1;

    private static final String KEY_IS_APP_VERIFIED = "is_app_verified";
    private static final String KEY_LAST_APP_KEY = "last_verified_app_key";
    private static final String KEY_LAST_APP_SECRET = "last_verified_app_secret";

    private static ZoomSDK sInstance;

    private Context mContext;
    private boolean mInitialized;
    private String mDomain;
    private Locale mLocale;
    private final MeetingSession mSession = new MeetingSession();
    private MeetingService mMeetingService;
    private InMeetingService mInMeetingService;

    public static synchronized ZoomSDK getInstance() {
        if (sInstance == null) {
            sInstance = new ZoomSDK();
        }
        return sInstance;
    }

    /**
     * Takes the app key and secret; with a context and both values the SDK is ready, otherwise
     * the listener is told ERROR_INVALID_ARGUMENTS.
     */
    public void initialize(Context context, String appKey, String appSecret, String domain, boolean enableLog,
                           final ZoomSDKInitializeListener listener) {
        final int result;
        // Any non-empty key and secret succeed here, unlike the Zoom SDK, which checks the pair
        // with the Zoom web service and reports an error code when it is refused.
        if (context == null || isEmpty(appKey) || isEmpty(appSecret)) {
            result = ERROR_INVALID_ARGUMENTS;
        } else {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            mDomain = domain;
            mInitialized = true;
            result = ERROR_SUCCESS;
        }
        if (listener != null) {
            SDKMainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    listener.onZoomSDKInitializeResult(result, 0);
                }
            });
        }
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    /** A meeting needs a microphone; without one the device is not supported. */
    public boolean isDeviceSupported(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }

    /** There is no Zoom server to check the app and its key pair against, so none is verified. */
    public boolean verifyApp(String appKey, String appSecret, boolean enableLog) {
        return false;
    }

    public String getPreferenceKeyIsAppVerified() {
        return KEY_IS_APP_VERIFIED;
    }

    public String getPreferenceKeyLastVerifiedAppKey() {
        return KEY_LAST_APP_KEY;
    }

    public String getPreferenceKeyLastVerifiedAppSecret() {
        return KEY_LAST_APP_SECRET;
    }

    public boolean isLoggedIn() {
        return mInitialized && PTApp.getInstance().isWebSignedOn();
    }

    /** Signs on again with the remembered login, if any; 0 when a login was started. */
    public int tryAutoLoginZoom() {
        if (!mInitialized) {
            return ERROR_INVALID_ARGUMENTS;
        }
        return PTApp.getInstance().autoLogin();
    }

    public boolean logoutZoom() {
        return mInitialized && PTApp.getInstance().logout();
    }

    public void addAuthenticationListener(ZoomSDKAuthenticationListener listener) {
        PTApp.getInstance().addAuthenticationListener(listener);
    }

    public void removeAuthenticationListener(ZoomSDKAuthenticationListener listener) {
        PTApp.getInstance().removeAuthenticationListener(listener);
    }

    public MeetingService getMeetingService() {
        if (!mInitialized) {
            return null;
        }
        if (mMeetingService == null) {
            mMeetingService = new MeetingService(mSession);
        }
        return mMeetingService;
    }

    public InMeetingService getInMeetingService() {
        if (mInMeetingService == null) {
            mInMeetingService = new InMeetingService(mSession);
        }
        return mInMeetingService;
    }

    /** No Zoom web account to schedule on. */
    public PreMeetingService getPreMeetingService() {
        return null;
    }

    /** No meeting UI to set up. */
    public MeetingSettingsHelper getMeetingSettingsHelper() {
        return null;
    }

    public void setDomain(String domain) {
        mDomain = domain;
    }

    public String getDomain() {
        return mDomain;
    }

    public void setSdkLocale(Context context, Locale locale) {
        // The locale is only stored for getSdkLocale here; the Zoom SDK also switches the language
        // of its meeting screens.
        mLocale = locale;
    }

    public Locale getSdkLocale(Context context) {
        if (mLocale != null) {
            return mLocale;
        }
        return context != null ? context.getResources().getConfiguration().locale : Locale.getDefault();
    }

    /** The stand-in shares no files from cloud drives, so no drive key is taken. */
    public boolean setDropBoxAppKeyPair(Context context, String key, String secret) {
        return false;
    }

    public boolean setOneDriveClientId(Context context, String clientId) {
        return false;
    }

    public boolean setBoxAppKeyPair(Context context, String key, String secret) {
        return false;
    }

    public boolean setGoogleDriveInfo(Context context, String clientId, String clientSecret) {
        return false;
    }

    Context getContext() {
        return mContext;
    }

    static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
