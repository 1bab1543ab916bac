/*
 * Holds a single login helper that stores a login result listener and an IM message listener, and
 * sends a form-encoded POST with OkHttp. Callers get the instance through getInstance, hand over
 * listeners with initLoginHelper, then call login. login prints the response body to standard
 * output and returns nothing to the caller.
 */
package com.chinamobile.ysx.http;

import android.app.Activity;
import android.content.Context;

import com.chinamobile.ysx.auther.YSXLoginResultListener;
import com.chinamobile.ysx.im.YSXIMMessageService;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class LoginHelper {
    private static final String HUA_WEI_PUSH_APP_ID = "YOUR_HUAWEI_PUSH_APP_ID";
    private static final String MI_PUSH_APP_ID = "YOUR_MI_PUSH_APP_ID";
    private static final String MI_PUSH_APP_KEY = "YOUR_MI_PUSH_APP_KEY";
    /**
     * Created lazily by getInstance; it is package-visible and not final, so other classes in this
     * package can read or reassign it.
     */
    static LoginHelper mLoginHelper;
    private Context mContext;

    private YSXIMMessageService mIImMessageListener;
    private YSXLoginResultListener mILoginResultListener;


    public static synchronized LoginHelper getInstance() {
        if (mLoginHelper == null) {
            mLoginHelper = new LoginHelper();
        }
        return mLoginHelper;
    }


    /**
     * Overwrites any listeners stored earlier; passing null clears them.
     */
    public void initLoginHelper(YSXLoginResultListener loginResultListener, YSXIMMessageService imMessageListener) {
        mILoginResultListener = loginResultListener;
        mIImMessageListener = imMessageListener;
    }


    public void onCreate(Activity activity) {
        startAppServer();
    }

    public void onResume() {

    }

    public void onDestroy() {

    }


    private void startAppServer() {

    }

    /**
     * Creates a new OkHttpClient on every call and runs the request synchronously, so the calling
     * thread waits until the whole body has been read.
     */
    public void login(Context context, final String account, final String password) {


        // The context stays referenced by the singleton after this method returns.
        mContext = context;

        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("键", "值")
                .add("键", "值" )
                .build();

        Request request = new Request.Builder()
                .url("https://www.baidu.com/")
                .post(body)//将请求体放在post中
                .build();
        Call call = client.newCall(request);

        try {
            // execute() blocks until the response arrives; string() then reads the whole body into
            // memory and closes it.
            Response response = call.execute();
            String responseData = response.body().string();
            System.out.println(responseData);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private void zmLogin() {

    }

    private void hunXinLogin(final String jid, final String userAccount, final String zoomToken) {

    }

    private void skip() {

    }


}
