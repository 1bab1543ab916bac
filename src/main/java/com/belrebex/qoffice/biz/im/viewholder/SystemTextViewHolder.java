/*
 * Renders system text lines in the chat. If the current user revoked their own message within the
 * last three minutes, it appends a tappable suffix. Tapping the suffix posts the revoked text on
 * the default EventBus so a listener can put it back for editing. Every other message is shown as
 * its plain content.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.belrebex.core.eventbus.EventRevokeText;
import com.belrebex.core.widget.TextLinkHelper;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.TextMessageVo;
import com.belrebex.qoffice.biz.im.model.TextVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

public class SystemTextViewHolder extends BaseMessageHolder {

    private TextView contentText;

    public SystemTextViewHolder(Context context) {
        super(context);
    }


    @Override
    public View createContentView() {
        View contentView = View.inflate(context, R.layout.chat_system, null);
        bindCommonViews(contentView);
        contentText = (TextView) contentView.findViewById(R.id.chat_system_text);

        return contentView;
    }

    @Override
    protected void bindContent(int position, MessageVo message) {
        if (message instanceof TextMessageVo) {
            TextMessageVo messageVo = (TextMessageVo) message;
            final TextVo textVo = messageVo.textVo;
            //撤回的消息逻辑
            if (!TextUtils.isEmpty(messageVo.sendId) && messageVo.sendId.equals(AccountManager.getInstance().getUserId())
                    && textVo != null && textVo.getRevokeTime() > 0 && !TextUtils.isEmpty(textVo.getRevokeText()) && (AccountManager.getInstance().getServerTime() - textVo.getRevokeTime()) < 1000 * 60 * 3) {
                String text = message.content + "，点击编辑";
                // LinkMovementMethod is needed for the ClickableSpan below to receive taps.
                contentText.setMovementMethod(LinkMovementMethod.getInstance());
                SpannableString spanableInfo = new SpannableString(text);
                TextLinkHelper.LinkSpan span = new TextLinkHelper.LinkSpan(false) {

                    @Override
                    public void onClick(View widget) {
                        EventBus.getDefault().post(new EventRevokeText(textVo.getRevokeText()));
                    }
                };
                // The span starts one character past the original content, skipping the appended
                // full-width comma, and runs to the end. With content of length 10 the text has
                // length 15, and the span covers indices 11 to 15.
                spanableInfo.setSpan(span, message.content.length() + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                contentText.setText(spanableInfo);
                // Returning here keeps the plain-text fallback below from overwriting the
                // spannable.
                return;
            }
        }
        contentText.setText(message.content);
    }

}
