/*
 * Turns a push message into an Intent that opens MainActivity with extras naming what to show. The
 * public overload with a String parses the JSON fields type, from, name and extra and hands them
 * to the private overload, which maps the type code to extras. startPushActivity uses the same
 * mapping but falls back to a bare MainActivity intent when the mapping returns null. The class is
 * registered with the router under key "app" for ChatConstants and also answers that interface's
 * fixed numbers.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sankuai.waimai.router.annotation.RouterService;
import com.belrebex.base.core.util.AppLogger;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.router.api.ChatConstants;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

@RouterService(interfaces = ChatConstants.class, key = "app")
public class PushIntentProvider implements ChatConstants {

    /**
     * If the message is not valid JSON the error is only printed and type stays 0, so the result
     * is null; a JSON object without "type" also yields 0 through optInt.
     */
    public Intent getPushIntent(Context context, String message) {
        String from = "";
        String name = "";
        int type = 0;
        String extra = "";

        try {
            AppLogger.logDebug("-------", message);
            JSONObject jsonObject = new JSONObject(message);
            type = jsonObject.optInt("type");
            from = jsonObject.optString("from");
            name = jsonObject.optString("name");
            extra = jsonObject.optString("extra");
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return getPushIntent(context, type, from, name, extra);
    }

    public void startPushActivity(Context context, int type, String from, String name, String extra) {
        Intent intent = getPushIntent(context, type, from, name, extra);
        if (intent == null) {
            intent = new Intent(context, MainActivity.class);
            // A random action makes each intent differ from the others under Intent.filterEquals.
            intent.setAction(UUID.randomUUID().toString());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    /**
     * Mapping: 0 gives null; 1 and 14 open a chat of type 1 with its name; 3 and 26 open a chat of
     * type 2; 8 sets launch_type from extra; 17 is like 1 plus "jump" and an optional "action";
     * any other code gets the intent with no extras.
     */
    private Intent getPushIntent(Context context, int type, String from, String name, String extra){
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(UUID.randomUUID().toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        switch (type) {
            case 0:
                return null;
            case 1:
            case 14:
                intent.putExtra("cid", from);
                intent.putExtra("type", 1);
                intent.putExtra("chatname", name);
                intent.putExtra("launch_type", 1);
                break;
            case 8:
                try {
                    JSONObject jsonObject = new JSONObject(new String(extra));
                    String errorCode = jsonObject.optString("errorCode");
                    // errorCode "200" gives launch_type 9; any other value, including a missing
                    // one (optString returns ""), gives 10; if extra is not valid JSON, no
                    // launch_type is set.
                    if (errorCode.equals("200")) {
                        intent.putExtra("launch_type", 9);
                    }else{
                        intent.putExtra("launch_type", 10);
                    }
                    break;
                } catch (JSONException exception) {

                }
                break;
            case 3:
            case 26:
                intent.putExtra("cid", from);
                intent.putExtra("type", 2);
                intent.putExtra("launch_type", 1);
                break;
            case 17:
                intent.putExtra("cid", from);
                intent.putExtra("type", 1);
                intent.putExtra("chatname", name);
                intent.putExtra("jump", true);
                intent.putExtra("launch_type", 1);
                try {
                    JSONObject object = new JSONObject(extra);
                    String action=object.optString("action");
                    // The action extra is added only when non-empty; a parse failure keeps the
                    // extras already put.
                    if(!TextUtils.isEmpty(action))intent.putExtra("action",action);
                } catch (Exception e) {

                }
                break;
            default:
                break;
        }
        return intent;
    }

    @Override
    public int TYPE_P2P() {
        return 1;
    }

    @Override
    public int MESSAGE_STATUS_FAIL() {
        return 2;
    }

    @Override
    public int MAX_GROUP_NUMBER_NUM() {
        return 1000;
    }
}
