package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;

import com.belrebex.base.core.model.MailShareVO;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;

/**
 * The chat screen: one conversation (type 1 single, 2 group) opened by its cid.
 */
public class ChatDetailActivity extends SwipeBackActivity {
    /**
     * Position of the voice message that should start playing once its row is bound; -1 for none.
     */
    public static int voicePlayingPosition = -1;

    public static void startChatById(Context context, String cid, int type) {
        context.startActivity(intent(context, cid, null, type));
    }

    public static void start(Context context, String uid, String name) {
        start(context, uid, name, 1);
    }

    public static void start(Context context, String cid, String name, int type) {
        context.startActivity(intent(context, cid, name, type));
    }

    public static void openChat(Context context, String uid, String name, int type) {
        start(context, uid, name, type);
    }

    public static void startAtTime(Context context, String cid, String name, int type, long time, boolean fromChatSearch) {
        context.startActivity(intent(context, cid, name, type).putExtra("time", time).putExtra("fromChatSearch", fromChatSearch));
    }

    public static void startWithText(Context context, String uid, String name, int type, String text) {
        context.startActivity(intent(context, uid, name, type).putExtra("text", text));
    }

    public static void startWithMainOption(Context context, String cid, int type, boolean toMain) {
        startWithMainFlag(context, cid, null, type, toMain);
    }

    public static void startWithMainFlag(Context context, String cid, String name, int type, boolean toMain) {
        context.startActivity(intent(context, cid, name, type).putExtra("toMain", toMain));
    }

    public static void startWithMail(Context context, String cid, String name, int type, MailShareVO mail) {
        context.startActivity(intent(context, cid, name, type).putExtra("mail", mail));
    }

    public static void startWithMailNoName(Context context, String cid, int type, MailShareVO mail) {
        startWithMail(context, cid, null, type, mail);
    }

    public static void startWithForward(Context context, String cid, String name, int type, ForwardMessageVo forward, boolean toMain) {
        context.startActivity(intent(context, cid, name, type).putExtra("forward", forward).putExtra("toMain", toMain));
    }

    public static void startBida(Context context, String uid, String name) {
        context.startActivity(intent(context, uid, name, 1).putExtra("bida", true));
    }

    public static void startBidaChat(Context context, String cid) {
        context.startActivity(intent(context, cid, null, 2).putExtra("bida", true));
    }

    public static void startBidaWithMain(Context context, String cid, String name, int type, boolean toMain) {
        context.startActivity(intent(context, cid, name, type).putExtra("bida", true).putExtra("toMain", toMain));
    }

    private static Intent intent(Context context, String cid, String name, int type) {
        Intent intent = new Intent(context, ChatDetailActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("name", name);
        intent.putExtra("type", type);
        return intent;
    }
}
