package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMClient (not on Maven Central). No IM service is
 * rebuilt: the client opens a local session on login, so that the app's code that follows the
 * login runs; no message ever arrives through it.
 */
public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatManager chatManager = new EMChatManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void login(String user, String password, EMCallBack callback) {
        callback.onSuccess();
    }

    /** Returns 0, no error: the local session simply ends. */
    public int logout(boolean unbindToken) {
        return 0;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        callback.onSuccess();
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
