/*
 * Wraps a meeting SDK (ZoomSDK) and an IM client (EMClient) behind one process-wide singleton that
 * apps reach through getInstance. The public initSDK stores the context, posts to a config
 * endpoint whose reply decides whether IM uses a private server, initialises the IM client, and
 * schedules the private initSDK on a Handler to initialise ZoomSDK. Login runs as a fixed chain.
 * An HTTP login by password or token yields a YSXUser, IMLogin signs into IM with a password
 * derived from that user, and IM success triggers sdkLogin on the meeting SDK. Service getters
 * lazily build and cache one implementation each, most gated on ZoomSDK being initialised.
 */
package com.chinamobile.ysx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.chinamobile.ysx.auther.LoginResult;
import com.chinamobile.ysx.auther.Sign;
import com.chinamobile.ysx.auther.SipDeviceInfo;
import com.chinamobile.ysx.auther.YSXLoginResultListener;
import com.chinamobile.ysx.auther.bean.YSXUser;
import com.chinamobile.ysx.bean.IMServer;
import com.chinamobile.ysx.im.Constants;
import com.chinamobile.ysx.im.InviteMeeting;
import com.chinamobile.ysx.im.YSXIMMessageEvent;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.chinamobile.ysx.utils.AppUtil;
import com.chinamobile.ysx.utils.PreferenceUtil;
import com.chinamobile.ysx.utils.StringUtil;
import com.chinamobile.ysx.utils.TimeUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMTextMessageBody;
import com.belrozo.videobox.ptapp.PTApp;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKAuthenticationListener;
import us.zoom.sdk.ZoomSDKInitializeListener;

/**
 * Registers itself with ZoomSDK as the initialise and authentication listener and forwards those
 * callbacks to the single YSX listener stored for each, so a later registration replaces the
 * earlier listener rather than adding to it.
 */
public class YSXSdk implements ZoomSDKAuthenticationListener, ZoomSDKInitializeListener {
	private final static String TAG = YSXSdk.class.getName();
	
	private static final String VERSION = "4.1.32128.0910";
	/**
	 * Sent as Version in both login requests and also folded into the token-login sign.
	 */
	private static final String VERSIONNAME = "1.9.1.1.0118.494";
	public static final String SDKVERSION = "V1.9.0";
	/** The video SDK's server (-Duban.ysx.sdk.url moves it). */
	static final String SDK_HOST = System.getProperty("uban.ysx.sdk.url", "https://api.meeting.example");
	/**
	 * Counts runs of the private initSDK. The public initSDK reads it to pick the retry delay (200
	 * ms below 5, 1000 ms from 5 on) and stops scheduling once it exceeds 1000.
	 */
	int initCount = 0;
	YSXSdkAuthenticationListener mYsxSDKAuthenticationListener;
	
	/**
	 * Web domain passed to ZoomSDK.initialize by the delayed init, because the public initSDK
	 * takes no domain argument.
	 */
	private final String domain = "launcher.meeting.example";
	/**
	 * 控制SDK不要出现两个单例
	 */
	static YSXSdk mYsxSDK;
	/**
	 * Service objects below are created on first request by their getters and then reused for the
	 * singleton's lifetime.
	 */
	YSXMeetingService mMeetingService;
	YSXSdkInitializeListener mYsxSDKInitializeListener;
	YSXAccountService mAccountService = null;
	YSXPreMeetingService mPreMeetingService = null;
	YSXInMeetingService mInMeetingService = null;
	YSXMeetingSettingsHelper mMeetingSettingsHelper = null;
	Handler mHandler ;
	private Context mContext; 
	private YSXUser mYSXUser;
	YSXLoginResultListener mYsxLoginResultListener;
	/**
	 * Lower-cased IM password set in IMLogin. sdkLogin reuses it as the meeting-SDK password, and
	 * it is always set before the IM success callback calls sdkLogin.
	 */
	private String mAImPwd;
	private TelephonyManager tm;
	private PowerManager.WakeLock wl = null;
	private boolean enableKeyguard = true;
	
	YSXIMMessageEvent mYSXIMMessageEvent;
	
	/**
	 * Attached to the IM chat manager only after IM login succeeds. Only onMessageReceived acts,
	 * and the other callbacks ignore their events.
	 */
	EMMessageListener msgListener = new YSXIMMessageListener(){
		@Override
		public void onMessageReceived(List<EMMessage> messages) {
			if(messages != null && messages.size() > 0){
				for(int i=0; i < messages.size(); i++){
					EMMessage message = messages.get(i);
					if(message != null){
						// Every message body is cast to a text body, and its text is expected to
						// be JSON carrying a SendTime field.
						String content = ((EMTextMessageBody)message.getBody()).getMessage();
						if(StringUtil.isEmptyOrNull(content)){
							continue;
						}
						String SendTime = "";
						// A message is dropped only when SendTime parses and falls outside
						// TimeUtil's notify window. If the text is not JSON or lacks SendTime, the
						// JSONException is caught and the message is still forwarded.
						try {
							JSONObject contenObj = new JSONObject(content);
							SendTime = contenObj.getString("SendTime");
							SendTime = TimeUtil.formatTime(SendTime);
							if(!TimeUtil.isWithinNotifyWindow(SendTime)){
								continue;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Forwards the raw text, not the parsed object, to the event stored by
						// loginTask or loginByToken, which ran before IM login attached this
						// listener.
						mYSXIMMessageEvent.onTextMessage(content);
					}
				}
			}
		}

		@Override
		public void onCmdMessageReceived(List<EMMessage> messages) {
		}

		@Override
		public void onMessageChanged(EMMessage message, Object change) {
		}

		@Override
		public void onMessageDelivered(List<EMMessage> messages) {
		}

		@Override
		public void onMessageRead(List<EMMessage> messages) {
		}
	};
	
	
	/**
	 * 初始化
	 * @param context
	 * @param appKey
	 * @param appSecret
	 * @param webDomain
	 * @param enableLog
	 * @param mYsxSDKInitializeListener
	 */
    private void initSDK(Context context,String appKey, String appSecret,String webDomain,boolean enableLog, YSXSdkInitializeListener mYsxSDKInitializeListener){
    	// Incremented on every run, including when ZoomSDK is already initialised, so the public
    	// initSDK's pacing counts each attempt.
    	initCount++;
    	this.mYsxSDKInitializeListener = mYsxSDKInitializeListener;
    	ZoomSDK mSDK = ZoomSDK.getInstance();
    	
        // The first run starts ZoomSDK initialisation with this object as listener, and the result
        // arrives later in onZoomSDKInitializeResult. If ZoomSDK is already initialised, the
        // listener is told success (0,0) at once on the calling thread.
        if(!mSDK.isInitialized()){
        	mSDK.initialize(context, appKey, appSecret, webDomain,enableLog,this);
        	
        }else{
        	this.mYsxSDKInitializeListener.onYSXSdkInitializeResult(0,0);
        }
    }
    
    /**
     * 验证包名、SHA1、appKey、appSecret的合法性
     * @param appKey
     * @param appSecret
     * @param enableLog
     */
    public void verifyApp(String appKey, String appSecret,boolean enableLog){
    	// Does nothing until ZoomSDK is initialised, so it belongs after a successful init result.
    	ZoomSDK mSDK = ZoomSDK.getInstance();
        if(mSDK.isInitialized()){
        	mSDK.verifyApp(appKey, appSecret,enableLog);
        }
    }
    
    /**
     * SDK回调-初始化
     */
    @Override
	public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
		Log.e(TAG, "SDKInitializeResult, errorCode=" + errorCode + ", internalErrorCode=" + internalErrorCode);
		// Relays the codes unchanged to the listener stored by the private initSDK, the only place
		// that field is set.
		mYsxSDKInitializeListener.onYSXSdkInitializeResult(errorCode,internalErrorCode);
	}

    /**
     * 	SDK回调-认证
     */
	@Override
	public void onZoomSDKLoginResult(long result) {
		// Forwards to the listener stored by addYsxAuthenticationListener, so that method must
		// have run before ZoomSDK reports a login.
		mYsxSDKAuthenticationListener.onYsxSDKLoginResult(result);
		Log.e(TAG, "sdkloginresult=="+result);

	}
	
	@Override
	public void onZoomSDKLogoutResult(long result) {
		mYsxSDKAuthenticationListener.onYsxSDKLogoutResult(result);

	}
	
	@Override
	public void onZoomIdentityExpired() {
		mYsxSDKAuthenticationListener.onYsxIdentityExpired();

	}

	

	/**
	 * 获取SDK的唯一实例
	 * 
	 * @return
	 */

	public static synchronized YSXSdk getInstance() {
		// Lazy creation under the class lock. The default constructor sets up no ZoomSDK or IM
		// state; that happens only in initSDK.
		if (mYsxSDK == null) {
			mYsxSDK = new YSXSdk();
			
		}
		return mYsxSDK;
	}
	
	/**
	 * 添加验证结果回调
	 * @param ysxSdkAuthenticationListener
	 */
	public void addYsxAuthenticationListener(YSXSdkAuthenticationListener ysxSdkAuthenticationListener){
    	// Stores the YSX listener and registers this object with ZoomSDK, which then calls
    	// onZoomSDKLoginResult and the other callbacks that forward to the stored listener.
    	this.mYsxSDKAuthenticationListener = ysxSdkAuthenticationListener;
    	ZoomSDK mSDK = ZoomSDK.getInstance();
    	if(null!=mSDK){
    		mSDK.addAuthenticationListener(this);
    	}
	}
	/**
	 * 移除验证结果回调
	 * @param ysxSdkAuthenticationListener
	 */
	
	public void removeYsxAuthenticationListener(YSXSdkAuthenticationListener ysxSdkAuthenticationListener){
    	// Unregisters this object from ZoomSDK authentication events; the stored YSX listener
    	// field is overwritten with the argument.
    	this.mYsxSDKAuthenticationListener = ysxSdkAuthenticationListener;
    	ZoomSDK mSDK = ZoomSDK.getInstance();
    	
    	if(null!=mSDK){
    		mSDK.removeAuthenticationListener(this);
    	}
	}

	
	/**
	 * Entry point. It saves the context and prepares preferences, fires the asynchronous config
	 * request, then schedules ZoomSDK init on the Handler. The request and the scheduled init
	 * proceed independently, so ZoomSDK may finish before IM is configured.
	 */
	public void initSDK(Context context,final String appKey, final String appSecret,final YSXSdkInitializeListener listener){
		if(context == null){
			Log.e("YSXSDK", "context can not be null");
			// A null context is reported as (1,-1) through the given listener, and nothing else
			// runs.
			listener.onYSXSdkInitializeResult(1,-1);
			return;
		}
		// mContext must be set before the config callback runs, because initHuanXin and
		// getUserByToken read it. PreferenceUtil is initialised next because the callback writes
		// and initHuanXin reads preferences.
		mContext = context;
		//初始化SharedPreferences
		PreferenceUtil.initialize(mContext);
		
		OkHttpClient mOkHttpClient = new OkHttpClient();
		FormBody formBody = new FormBody.Builder().build();
		Request request = new Request.Builder()
				.url(SDK_HOST + "/config/getConfig")
				.post(formBody)
				.build();
		Call call = mOkHttpClient.newCall(request);
		// Runs on an OkHttp worker thread. On network failure IM is initialised with default
		// servers; on a reply, IM init runs only if the body parses as JSON.
		call.enqueue(new Callback() {

			@Override
			public void onFailure(Call arg0, IOException arg1) {
				try {
					initHuanXin();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onResponse(Call arg0, Response response) throws IOException {
				String responseBodyStr = response.body().string();

				try {
					JSONObject responseBodyJson = new JSONObject(
							responseBodyStr);
					// A Data object marks a private IM server, so the flag and server fields are
					// stored for initHuanXin. Without Data the flag is cleared, so server values
					// saved by an earlier run are ignored.
					if(responseBodyJson.has("Data")){
						PreferenceUtil.saveBooleanValue("IS_IM_PRIVATESERVER", true);
						JSONObject dataJson = responseBodyJson.getJSONObject("Data");
						 parseImServer(dataJson);
					}else{
						PreferenceUtil.saveBooleanValue("IS_IM_PRIVATESERVER", false);
					}
					try {
						initHuanXin();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		// Beyond 1000 attempts no further ZoomSDK init is scheduled, though the config request
		// above has still been sent.
		if(initCount > 1000){
			return;
		}
		// Created on the first call with the no-argument constructor, so it binds to the calling
		// thread's Looper; that thread must have one, such as the main thread.
		if(mHandler==null){
			mHandler = new Handler();
		}
		// For example, initCount 3 gives a 200 ms wait and initCount 7 a 1000 ms wait. Either way
		// the private initSDK runs with the fixed domain and logging enabled.
		if(initCount>=5){
		  mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				 initSDK(mContext, appKey, appSecret, domain, true, listener);
			}
		}, 1000);
		}else if(initCount<5){
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					 initSDK(mContext, appKey, appSecret, domain, true, listener);
			}
		  }, 200);
		}
	}
	
	
	/**
	 * Returns false rather than asking ZoomSDK while it is not initialised.
	 */
	public  boolean isDeviceSupported(Context context) {
		ZoomSDK mSDK = ZoomSDK.getInstance();
        if(mSDK.isInitialized()){
        	return mSDK.isDeviceSupported(context);
        }
		return false;
	}
	
	
	
	/**
	 * Reads ZoomSDK state directly, and the service getters below gate on this.
	 */
	public boolean isInitialized() {
		ZoomSDK mSDK = ZoomSDK.getInstance();
		return mSDK.isInitialized();
	}

	/**
	 * 登出SDK
	 * 
	 * @return
	 */
	private boolean zmlogout() {
		ZoomSDK mSDK = ZoomSDK.getInstance();
		return mSDK.logoutZoom();
	}

	public boolean isLoggedIn() {
		ZoomSDK mSDK = ZoomSDK.getInstance();
		return mSDK.isLoggedIn();
	}

	public int tryAutoLogin() {
		ZoomSDK mSDK = ZoomSDK.getInstance();
		return mSDK.tryAutoLoginZoom();

	}

	/**
	 * Ignored silently before initialisation; getDomain likewise returns null then.
	 */
	public void setDomain(String domain) {
		ZoomSDK mSDK = ZoomSDK.getInstance();
		if(mSDK.isInitialized()){
			 mSDK.setDomain(domain);
		}
	}

	public String getDomain() {
		ZoomSDK mSDK = ZoomSDK.getInstance();
		if(mSDK.isInitialized()){
			return mSDK.getDomain();
		}
		return null;
	}

	/**
	 * Unlike most wrappers here, the locale methods and the Dropbox, Box and Google Drive setters
	 * call ZoomSDK without an initialisation check.
	 */
	public void setSdkLocale(android.content.Context context, Locale locale) {
		ZoomSDK mSDK = ZoomSDK.getInstance();
		mSDK.setSdkLocale(context, locale);
	}

	public Locale getSdkLocale(android.content.Context context) {
		ZoomSDK mSDK = ZoomSDK.getInstance();
		return  mSDK.getSdkLocale(context);
	}

	public boolean setDropBoxAppKeyPair(Context context, String dropboxKey,
			String dropboxSecret) {
		ZoomSDK mSDK = ZoomSDK.getInstance();
		return  mSDK.setDropBoxAppKeyPair(context, dropboxKey, dropboxSecret);
	}

	public boolean setOneDriveClientId(Context context, String clientId) {
		ZoomSDK mSDK = ZoomSDK.getInstance();
		if(mSDK.isInitialized()){
		   return	mSDK.setOneDriveClientId(context, clientId);
		}
		return false;
	}

	public boolean setBoxAppKeyPair(Context context, String boxKey,
			String boxSecret) {
		ZoomSDK mSDK = ZoomSDK.getInstance();
		return  mSDK.setBoxAppKeyPair(context, boxKey, boxSecret);
	}

	public boolean setGoogleDriveInfo(Context context, String clientId,
			String clientSecret) {
		ZoomSDK mSDK = ZoomSDK.getInstance();
		return mSDK.setGoogleDriveInfo(context, clientId, clientSecret);
	}
	
	/**
	 * Returns null before initialisation and afterwards caches the first instance, so a caller
	 * that got null must ask again after init.
	 */
	public YSXAccountService getAccountService(){
		if(!isInitialized()){
			return null;
		}
		if(null == mAccountService){
			mAccountService = new YSXAccoutServiceImpl();
		}
		return mAccountService;
	}
	
	
	/**
	 * 获取MeetingService
	 * @return
	 */
	public YSXMeetingService getMeetingService(){
		if(!isInitialized()){
			return null;
		}
		if(null == mMeetingService){
			mMeetingService = new YSXMeetingServiceImpl(this);
		}
		return mMeetingService;
	}
	/**
	 * 获取PreMeetingService
	 * @return
	 */
	public YSXPreMeetingService getPreMeetingService(){
		if(!isInitialized()){
			return null;
		}
		// Also returns null until PTApp reports a web sign-on.
		if(!PTApp.getInstance().isWebSignedOn()){
			return null;
		}
		if(null == mPreMeetingService){
			mPreMeetingService = new YSXPreMeetingServiceImpl();
		}
		return mPreMeetingService;
	}
	/**
	 * 获取InMeetingService
	 * @return
	 */
	public YSXInMeetingService getInMeetingService(){
		// No initialisation check here or in getMeetingSettingsHelper, so the instance is built on
		// first request whatever the SDK state.
		if(null == mInMeetingService){
			mInMeetingService = new YSXInMeetingServiceImpl();
		}
		return mInMeetingService;
	}
	/** 会议设置工具对象接口*/
	public YSXMeetingSettingsHelper getMeetingSettingsHelper(){
		if(null == mMeetingSettingsHelper){
			mMeetingSettingsHelper = new YSXMeetingSettingsHelperImpl();
		}
		return mMeetingSettingsHelper;
	}
	
	/**
	 * These three return null before initialisation instead of asking ZoomSDK.
	 */
	public String getPreferenceKeyLastVerifiedAppSecret() {
		ZoomSDK mSDK = ZoomSDK.getInstance();
		if(mSDK.isInitialized()){
			return mSDK.getPreferenceKeyLastVerifiedAppSecret();
		}
		return null;
	}

	public String getPreferenceKeyLastVerifiedAppKey() {
		
		ZoomSDK mSDK = ZoomSDK.getInstance();
		if(mSDK.isInitialized()){
			return mSDK.getPreferenceKeyLastVerifiedAppKey();
		}
		return null;
	}

	public String getPreferenceKeyIsAppVerified() {
		ZoomSDK mSDK = ZoomSDK.getInstance();
		if(mSDK.isInitialized()){
			return mSDK.getPreferenceKeyIsAppVerified();
		}
		return null;
	}
	
	private YSXSdk setImListener(){
		return YSXSdk.getInstance();
	}
	
	/**
	 * Stores both callbacks before the request is sent because the HTTP, IM and meeting-SDK steps
	 * all report through them later on other threads. A second call replaces them for any login
	 * still in flight.
	 */
	public void loginTask(final String UserName,
            final String Pwd,
            final String Key,final String Secret,YSXLoginResultListener mYsxLoginResultListener,YSXIMMessageEvent mYSXIMMessageEvent) {
		this.mYsxLoginResultListener = mYsxLoginResultListener;
		this.mYSXIMMessageEvent = mYSXIMMessageEvent;
		getUser(UserName, Pwd, Key,Secret);
	}
	
	private void getUser(final String UserName,
            final String Pwd,
            final String Key,final String Secret){
		OkHttpClient mOkHttpClient = new OkHttpClient();
		// The Sign field is getMD5Str of (getMD5Str of key + "Android" + mobile + password)
		// concatenated with the secret, with no lower-casing of either step.
		FormBody formBody = new FormBody.Builder()
				.add("Mobile", UserName)
				.add("Password", Pwd)
				.add("Device", "Android")
				.add("APIKey", Key)
				.add("Version", VERSIONNAME)
				.add("OS", android.os.Build.VERSION.RELEASE+"|"+android.os.Build.MODEL+"|"+android.os.Build.BRAND)
				.add("Sign", Sign.getMD5Str(Sign.getMD5Str(Key + "Android" + UserName + Pwd) + Secret))
				.build();
		Request request = new Request.Builder()
				.url(SDK_HOST + "/user/loginByPwd")
				.post(formBody)
				.build();
		
		Call call = mOkHttpClient.newCall(request);
		call.enqueue(new Callback() {
			
			@Override
			public void onResponse(Call arg0, Response response) throws IOException{
				// The whole body is read once. Replies are judged only by their JSON Code,
				// whatever the HTTP status.
				String responseBodyStr = response.body().string();
				try {
					JSONObject responseBodyJson = new JSONObject(
							responseBodyStr);
					int returnCode = responseBodyJson.getInt("Code");
					// Code 0 parses Data into mYSXUser and continues in IMLogin, and the listener
					// hears the outcome later from sdkLogin. Any other code goes to the listener
					// with the server's Message.
					if(returnCode==0){
						Object dataObject = responseBodyJson.get("Data");
						JSONObject data = (JSONObject) dataObject;
						mYSXUser  = parseUser(data);
						IMLogin(mYSXUser.getIMId(),mYSXUser.getUserId(),mYSXUser.getEnterpriseId());
					}else{
						mYsxLoginResultListener.onLoginResult(new LoginResult(responseBodyJson.getInt("Code"),responseBodyJson.getString("Message")));
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
					// JSON errors here and network failures below are both reported with code 9
					// and the exception message.
					mYsxLoginResultListener.onLoginResult(new LoginResult(9, e.getMessage()));
				}
			}
			
			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mYsxLoginResultListener.onLoginResult(new LoginResult(9, arg1.getMessage()));
			}
		});
	}
	
	/**
	 * Logs out of IM and ZoomSDK unconditionally. The server-side offline notice is sent only when
	 * a user was obtained by one of the logins.
	 */
	public void sdkLogout() {
		EMClient.getInstance().logout(true);
		ZoomSDK.getInstance().logoutZoom();
		if(null == mYSXUser){
			return;
		}
		// A second, asynchronous IM logout whose callbacks ignore the outcome.
		EMClient.getInstance().logout(false,new EMCallBack() {
			
			@Override
			public void onSuccess() {
			}
			
			@Override
			public void onProgress(int arg0, String arg1) {
			}
			
			@Override
			public void onError(int arg0, String arg1) {
			}
		});
		OkHttpClient mOkHttpClient = new OkHttpClient();
		// Sends the stored user token as Ticket with the user id; the reply is ignored.
		FormBody formBody = new FormBody.Builder()
				.add("Ticket", mYSXUser.getToken())
				.add("UserId", mYSXUser.getUserId())
				.add("Device", "Android")
		        .add("Token", "Token")
				.build();
		Request request = new Request.Builder()
				.url(SDK_HOST + "/user/offline")
				.post(formBody)
				.build();
		
		Call call = mOkHttpClient.newCall(request);
		call.enqueue(new Callback() {
			
			@Override
			public void onResponse(Call arg0, Response response) throws IOException {
				
			}
			
			@Override
			public void onFailure(Call arg0, IOException arg1) {
				
			}
		});
    }
	
	/**
	 * 通过token免登
	 * @param Token
	 * @param Key
	 * @param Secret
	 * @param mYsxLoginResultListener
	 * @param mYSXIMMessageEvent
	 */
	public void loginByToken(
            final String Token,
            final String Key,final String Secret,YSXLoginResultListener mYsxLoginResultListener,YSXIMMessageEvent mYSXIMMessageEvent) {
		this.mYsxLoginResultListener = mYsxLoginResultListener;
		this.mYSXIMMessageEvent = mYSXIMMessageEvent;
		getUserByToken(Token,Key,Secret);
	}
	
	
	private void getUserByToken(final String token,final String key,final String secret){
		// Locale string such as zh_CN is sent as Lang. mContext comes from initSDK, so that must
		// have run first or this throws.
		String lan = mContext.getResources().getConfiguration().locale.toString();
		
		OkHttpClient mOkHttpClient = new OkHttpClient();
	    // Lower-cases each hash step: getMD5Str of (lower-cased getMD5Str of key + "Android" +
	    // token + VERSIONNAME) + secret, lower-cased again. The password login does not do this.
	    String sign = Sign.getMD5Str(Sign.getMD5Str(key + "Android" + token+VERSIONNAME).toLowerCase() + secret).toLowerCase();
		FormBody formBody = new FormBody.Builder()
				.add("Token", token)
				.add("Device", "Android")
				.add("Version", VERSIONNAME)
				.add("APIKey", key)
				.add("Lang", lan)
                .add("OS",android.os.Build.VERSION.RELEASE+"|"+android.os.Build.MODEL+"|"+android.os.Build.BRAND)
				.add("Sign", sign)
				.build();
		Request request = new Request.Builder()
				.url(SDK_HOST + "/user/loginByToken")
				.post(formBody)
				.build();
		
		Call call = mOkHttpClient.newCall(request);
		call.enqueue(new Callback() {
			
			@Override
			public void onResponse(Call arg0, Response response) throws IOException{
				String responseBodyStr = response.body().string();
				try {
					JSONObject responseBodyJson = new JSONObject(
							responseBodyStr);
					int returnCode = responseBodyJson.getInt("Code");
					// Same handling as the password login: Code 0 builds the user and continues
					// into IMLogin, and other codes go to the listener.
					if(returnCode==0){
						Object dataObject = responseBodyJson.get("Data");
						JSONObject data = (JSONObject) dataObject;
						mYSXUser  = parseUser(data);
						IMLogin(mYSXUser.getIMId(),mYSXUser.getUserId(),mYSXUser.getEnterpriseId());
					}else{
						mYsxLoginResultListener.onLoginResult(new LoginResult(responseBodyJson.getInt("Code"),responseBodyJson.getString("Message")));
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
					mYsxLoginResultListener.onLoginResult(new LoginResult(9, e.getMessage()));
				}
			}
			
			@Override
			public void onFailure(Call arg0, IOException arg1) {
				mYsxLoginResultListener.onLoginResult(new LoginResult(9, arg1.getMessage()));
			}
		});
	}
	
	@SuppressLint("TrulyRandom")
	private static SSLSocketFactory createSSLSocketFactory() {
		SSLSocketFactory ssfFactory = null;
		try {
			SSLContext sc = SSLContext.getInstance("TLS");
			// null trust managers: use the platform's default certificate validation
			sc.init(null, null, new SecureRandom());
			ssfFactory = sc.getSocketFactory();
		} catch (Exception e) {
		}
		return ssfFactory;
	}

	private static class TrustAllHostnameVerifier implements HostnameVerifier {
		@Override
		public boolean verify(String hostname, SSLSession session) {
			return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
		}
	}
	
	private InviteMeeting parseInviteMeetingInfo(String content){
		if(StringUtil.isEmptyOrNull(content)){
			return null;
		}
		try {
			com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(content);
			if(object != null){
				long MeetingNo = 0;
				String MeetingId = "";
				int action = -1;
				String topic = "";
				String ids = "";
				String startTime = "";
				int meetingType = 0;
				String sendTime = "";
				String userName = "";
				String headPath = "";
				if(object.containsKey("MeetingNo")){
					MeetingNo = object.getLongValue("MeetingNo");
				}
				if(object.containsKey("MeetingId")){
					MeetingId = object.getString("MeetingId");
				}
				if(object.containsKey("Action")){
					action = object.getIntValue("Action");
				}
				if(object.containsKey("Topic")){
					topic = object.getString("Topic");
				}
				if(object.containsKey("Id")){
					ids = object.getString("Id");
				}
				if(object.containsKey("StartTime")){
					startTime = object.getString("StartTime");
				}
				if(object.containsKey("MeetingType")){
					meetingType = object.getIntValue("MeetingType");
				}
				
				if(object.containsKey("SendTime")){
					sendTime = object.getString("SendTime");
				}
				if(object.containsKey("UserName")){
					userName = object.getString("UserName");
				}
				if(object.containsKey("HeadPath")){
					headPath = object.getString("HeadPath");
				}
				InviteMeeting inviteMeeting = new InviteMeeting();
				inviteMeeting.setAction(action);
				inviteMeeting.setIds(ids);
				inviteMeeting.setMeetingId(MeetingId);
				inviteMeeting.setMeetingNo(MeetingNo);
				inviteMeeting.setMeetingType(meetingType);
				inviteMeeting.setStartTime(startTime);
				inviteMeeting.setTopic(topic);
				inviteMeeting.setSendTime(sendTime);
				inviteMeeting.setUserName(userName);
				inviteMeeting.setHeadPath(headPath);
				return inviteMeeting;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	private List<SipDeviceInfo> parseSipInfo(String content){
		if(StringUtil.isEmptyOrNull(content)){
			return null;
		}
		try {
			JSONObject object = new JSONObject(content);
			List<SipDeviceInfo> sips = new ArrayList<>();
			if(object != null){
				long MeetingNo = 0;
				String sendTime = "";
				if(object.has("MeetingNo")){
					MeetingNo = object.getLong("MeetingNo");
				}
				if(object.has("SendTime")){
					sendTime = object.getString("SendTime");
				}
				if(object.has("Devices")){
					JSONArray jsonArray = object.getJSONArray("Devices");
					if(jsonArray != null){
						for(int i = 0; i < jsonArray.length(); i++){
							JSONObject ob = jsonArray.getJSONObject(i);
							int DeviceType = 0;
							String IP = "";
							if(ob != null){
								if(ob.has("DeviceType")){
									DeviceType = ob.getInt("DeviceType");
								}
								if(ob.has("IP")){
									IP = ob.getString("IP");
								}
								SipDeviceInfo info = new SipDeviceInfo();
								info.setMeetingNo(MeetingNo);
								info.setSendTime(sendTime);
								info.setDeviceType(DeviceType);
								info.setIp(IP);
								sips.add(info);
							}
						}
					}
				}
			}
			return sips;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Copies only the keys present, leaving the rest at YSXUser defaults, and persists the user
	 * through AppUtil before returning. Any exception yields null.
	 */
	private YSXUser parseUser(JSONObject object){
		try{
			YSXUser user = new YSXUser();
			if(object.has("UserId")){
				user.setUserId(object.getString("UserId"));
			}
			if(object.has("Email")){
				user.setEmail(object.getString("Email"));
			}
			if(object.has("IMId")){
				user.setIMId(object.getString("IMId"));
			}
			if(object.has("EnterpriseId")){
				user.setEnterpriseId(object.getString("EnterpriseId"));
			}
			if(object.has("UserName")){
				user.setUserName(object.getString("UserName"));
			}
			if(object.has("Token")){
				user.setToken(object.getString("Token"));
			}
			if(object.has("Expires")){
				user.setExpires(object.getInt("Expires"));
			}
			if(object.has("IsTrial")){
				user.setTrial(object.getBoolean("IsTrial"));
			}
			AppUtil.getInstance().saveYSXUser(user);
			return user;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Only the preference writes matter to the rest of this class: initHuanXin reads IM_APPKEY,
	 * IM_IMServer, IM_ImPort and IM_RestServer. The caller discards the returned IMServer.
	 */
	private IMServer parseImServer(JSONObject object){
		IMServer server = new IMServer();
		try{
			if(object.has("AppKey")){
				server.setAppKey(object.getString("AppKey"));
				PreferenceUtil.saveStringValue("IM_APPKEY", object.getString("AppKey"));
			}
			if(object.has("ChatServer")){
				server.setAppKey(object.getString("ChatServer"));
				PreferenceUtil.saveStringValue("IM_IMServer", object.getString("ChatServer"));
			}
			if(object.has("ChatPort")){
				server.setAppKey(object.getString("ChatPort"));
				PreferenceUtil.saveStringValue("IM_ImPort", object.getString("ChatPort"));
			}
			if(object.has("RestServer")){
				server.setAppKey(object.getString("RestServer"));
				PreferenceUtil.saveStringValue("IM_RestServer", object.getString("RestServer"));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return server;
	}
	
	private void IMLogin(String imName, String id,String eid) {
		// IM password is the first 20 characters of getMD5Str(userId + enterpriseId), lower-cased.
		// The same value is kept in mAImPwd so sdkLogin can reuse it.
		String IMpwd = Sign.getMD5Str(id+eid).substring(0, 20);
		if(!StringUtil.isEmptyOrNull(IMpwd)){
			mAImPwd = IMpwd.toLowerCase();
		}
		try {
			// On success, groups and conversations are loaded, the message listener is attached
			// and sdkLogin continues the chain. On error only a log line is written.
			EMClient.getInstance().login(imName,IMpwd.toLowerCase(), new EMCallBack() {
				@Override
				public void onSuccess() {
					EMClient.getInstance().groupManager().loadAllGroups();
					EMClient.getInstance().chatManager().loadAllConversations();
					EMClient.getInstance().chatManager().addMessageListener(msgListener);
					Log.e("IMLogin", " 登录IM服务器成功！");
					sdkLogin();
				}

				@Override
				public void onError(int arg0, String arg1) {
					Log.e("IM   onError", "=="+arg1);
				}

				@Override
				public void onProgress(int arg0, String arg1) {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		 
	}

	
	
	/**
	 * Uses the account email and IM password as meeting-SDK credentials. It returns 1 before
	 * initialisation and 6 when either credential is empty; otherwise it reports code 0 with the
	 * token before calling loginZoom and returns loginZoom's result.
	 */
	private int sdkLogin(){
		if(!isInitialized()){
			return 1;
		}
		String user = mYSXUser.getEmail();
		if ((user == null) ||(user.length() == 0) || (mAImPwd == null) || (mAImPwd.length() == 0)){
			mYsxLoginResultListener.onLoginResult(new LoginResult(6, "无效的邮箱或密码",mYSXUser.getToken()));
			return 6;
		}
		mYsxLoginResultListener.onLoginResult(new LoginResult(0, "成功",mYSXUser.getToken()));
		return PTApp.getInstance().loginZoom(user, mAImPwd, true);
	}
	
	/**
	 * Must run before any EMClient login. It reads the preferences written from the config reply.
	 */
	private void initHuanXin() {
        EMOptions options = new EMOptions();
        
        //初始化小米云推送的appid和appKey
        options.setMipushConfig(Constants.MI_PUSH_APP_ID, Constants.MI_PUSH_APP_KEY);
        
        // With the private-server flag, DNS config is turned off and server, port, REST server and
        // app key come from preferences. Integer.parseInt throws NumberFormatException when
        // IM_ImPort is empty, and the callers catch it before EMClient.init runs.
        if(PreferenceUtil.readBooleanValue("IS_IM_PRIVATESERVER", false)){
        	options.enableDNSConfig(false);
        	options.setIMServer(PreferenceUtil.readStringValue("IM_IMServer", ""));
        	options.setImPort(Integer.parseInt(PreferenceUtil.readStringValue("IM_ImPort", "")));
        	options.setRestServer(PreferenceUtil.readStringValue("IM_RestServer", ""));
        	options.setAppKey(PreferenceUtil.readStringValue("IM_APPKEY", ""));
        }

		// Automatic invitation acceptance and auto-login are both turned off for the IM client.
		options.setAcceptInvitationAlways(false);
		options.setAutoLogin(false);
        EMClient.getInstance().init(mContext, options);
        EMClient.getInstance().setDebugMode(true);
    }
	
	public YSXUser getYSXuser(){
		return mYSXUser;
	}
	/*
	 * 获取SDK版本号
	 */
	public String getVersion(Context context) {
		// Returns the SDKVERSION constant; the context argument is not read.
		return SDKVERSION;
	}
}
