/*
 * One shared OkHttpClient sends form-encoded POSTs asynchronously. The count query builds its URL
 * from the settings, posts the saved user's token and id, and parses the JSON reply; every outcome
 * is posted through one main-thread Handler, so the listener always runs there. The other three
 * calls share post(), which turns each map value into a string and passes the caller's OkHttp
 * Callback straight to the request.
 */
package com.chinamobile.ysx.utils;

import android.os.Handler;
import android.os.Looper;

import com.chinamobile.ysx.YSXMeetingCountCallBackListener;
import com.chinamobile.ysx.auther.bean.YSXUser;
import com.chinamobile.ysx.http.Httpurl;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP calls to the meeting server. The meeting count is asked at the address in the setting
 * KEY_COUNT_SERVER (Httpurl.url_getCount_root when unset); the other posts go to the URL their
 * caller gives, with the map as form fields.
 */
public class OkHttpManage {
    public static final String KEY_COUNT_SERVER = "YSX_COUNT_SERVER";

    private static final String PATH_JOIN_COUNT = "/meeting/getJoinMeetingCount";

    private static OkHttpManage sInstance;

    /**
     * One client for all calls, so connections and threads are shared.
     */
    private final OkHttpClient mClient = new OkHttpClient();
    /**
     * Main-looper handler; every count result reaches the listener through it.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpManage getInstance() {
        if (sInstance == null) {
            sInstance = new OkHttpManage();
        }
        return sInstance;
    }

    /**
     * Asks the server how many meetings the logged-in (non-VIP) user has had. The answer
     * {"Code":0,"Data":count} gives countCallBackSuccess; anything else, a failed request or no
     * logged-in user gives countCallBackFail. The listener is called on the main thread.
     */
    public void queryNotVipCount(final YSXMeetingCountCallBackListener listener) {
        YSXUser user = AppUtil.getInstance().getYSXUser();
        // Checked before any network call. The listener still hears the failure, later and on the
        // main thread, with code -1.
        if (user == null || StringUtil.isEmptyOrNull(user.getToken())) {
            failCount(listener, -1, "no logged-in user");
            return;
        }
        // Example: with no saved server, the URL is Httpurl.url_getCount_root followed by
        // "/meeting/getJoinMeetingCount".
        String url = PreferenceUtil.readStringValue(KEY_COUNT_SERVER, Httpurl.url_getCount_root) + PATH_JOIN_COUNT;
        FormBody body = new FormBody.Builder()
                .add("Token", user.getToken())
                .add("UserId", user.getUserId() == null ? "" : user.getUserId())
                .build();
        mClient.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure reports -1 with the exception's message.
                failCount(listener, -1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on OkHttp's thread; the body is read once, here, and a missing body counts
                // as "".
                String text = response.body() == null ? "" : response.body().string();
                try {
                    JSONObject json = new JSONObject(text);
                    // A missing or non-numeric Code throws JSONException and ends in the catch.
                    int code = json.getInt("Code");
                    if (code != 0) {
                        // A non-zero Code is passed on with the server's Message, or "" when there
                        // is none.
                        failCount(listener, code, json.optString("Message"));
                        return;
                    }
                    final int count = json.getInt("Data");
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.countCallBackSuccess(count);
                        }
                    });
                } catch (JSONException e) {
                    // An unparsable reply reports the HTTP status, e.g. 200 with a body that is
                    // not JSON, or 500 with an error page.
                    failCount(listener, response.code(), e.getMessage());
                }
            }
        });
    }

    private void failCount(final YSXMeetingCountCallBackListener listener, final int code, final String msg) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.countCallBackFail(code, msg);
            }
        });
    }

    public void notifyMeetingStatusChange(String url, Map<String, Object> params, Callback callback) {
        post(url, params, callback);
    }

    public void createInstanceMeeting(String url, Map<String, Object> params, Callback callback) {
        post(url, params, callback);
    }

    public void postInviteMeeting(String url, Map<String, Object> params, Callback callback) {
        post(url, params, callback);
    }

    private void post(String url, Map<String, Object> params, Callback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // Null values become empty fields; other values use String.valueOf, so 3 becomes "3".
            body.add(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        // Unlike the count query, nothing goes through the handler, so the callback runs on
        // OkHttp's thread.
        mClient.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(callback);
    }
}
