/*
 * Fills a notification-style card shared by mail, log and new-system messages. The constructor
 * looks up every child view at once, so the binder is ready as soon as it is built. bind tags the
 * root with the message, wires the holder's listeners, and picks a background from the need-back
 * flag. It then runs one independent instanceof branch per message type. Between them the branches
 * set the type label, title, sender, date and body text, plus a list of extra lines rebuilt inside
 * contentLayout.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.qoffice.biz.im.model.LogMessageVo;
import com.belrebex.qoffice.biz.im.model.MailMessageVo;
import com.belrebex.qoffice.biz.im.model.MailVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.NewSystemMessageVo;
import com.belrebex.qoffice.biz.im.model.NewSystemVo;
import com.belrebex.uban.R;

public class NotificationBinder {
    private View rootView;
    private TextView typeText;
    private TextView titleText;
    private TextView fromText;
    private LinearLayout contentLayout;
    private TextView dateText;
    private TextView contentText;

    /** 进入详情*/
    private View divideView;
    private View lookDetailView;
    private View bottomView;



    public NotificationBinder(View view) {
        rootView = view.findViewById(R.id.message_mail_root);
        typeText = view.findViewById(R.id.message_type);
        titleText = view.findViewById(R.id.email_title);
        fromText = view.findViewById(R.id.email_from);
        contentLayout = view.findViewById(R.id.message_content);
        dateText = view.findViewById(R.id.email_date);
        contentText = view.findViewById(R.id.email_content);
        divideView  = view.findViewById(com.belrebex.ysx.R.id.divide);
        lookDetailView  = view.findViewById(R.id.look_detail);
        bottomView = view.findViewById(com.belrebex.ysx.R.id.bottom);
    }


    /**
     * The root's tag carries the message so the holder, acting as click listener, can tell which
     * message was tapped.
     */
    protected void bind(MessageVo vo, BaseMessageHolder holder) {
        rootView.setTag(vo);
        rootView.setOnClickListener(holder);
        rootView.setOnLongClickListener(holder.longClickListener);

        // Both cases set the background explicitly, so a recycled view never keeps the wrong
        // shape.
        if (vo.isNeedBack) {
            rootView.setBackgroundResource(R.drawable.chat_bar_needback_shape);
        } else {
            rootView.setBackgroundResource(R.drawable.chat_bar_shape);
        }
        // For mail, the type label comes from a string resource and the title from the message
        // content. Body, sender and formatted send time come from the attached MailVo. An empty
        // body hides the content text, and an empty sender clears the sender text.
        if (vo instanceof MailMessageVo) {
            MailMessageVo mailVo = (MailMessageVo) vo;
            typeText.setText(rootView.getResources().getString(com.belrebex.ysx.R.string.mail));
            titleText.setText(mailVo.getContent());

            MailVo as = mailVo.mMailVo;
            if (as != null) {
                if (!TextUtils.isEmpty(as.getContent())) {
                    contentText.setVisibility(View.VISIBLE);
                    contentText.setText(as.getContent());
                } else {
                    contentText.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(as.getSender())) {
                    fromText.setText(as.getSender());
                } else {
                    fromText.setText("");
                }
                dateText.setText(DateTimeUtils.formatTime(as.getSendTime()));
            }



        }

        // For logs, each string in the log's content list becomes an inflated row in
        // contentLayout. The layout is emptied first so rows from a previous bind do not remain,
        // and a null or empty list hides it.
        if (vo instanceof LogMessageVo) {
            contentText.setVisibility(View.GONE);
            LogMessageVo logMessageVo = (LogMessageVo) vo;
            contentLayout.removeAllViews();
            if (logMessageVo.logVo != null) {
                // A non-empty color is parsed with Color.parseColor, which throws
                // IllegalArgumentException for an unrecognized format. The type label's background
                // must be a GradientDrawable, and mutate keeps the tint from reaching other views
                // that share the same drawable state.
                if (!TextUtils.isEmpty(logMessageVo.logVo.getColor())) {
                    ((GradientDrawable) typeText.getBackground().mutate()).setColor(Color.parseColor(logMessageVo.logVo.getColor()));
                }
                BaseMessageHolder.setTextOrHide(titleText, logMessageVo.logVo.getTitle());
                BaseMessageHolder.setTextOrHide(fromText, logMessageVo.logVo.getName());
                if (logMessageVo.logVo.getContent() != null && logMessageVo.logVo.getContent().size() > 0) {
                    contentLayout.setVisibility(View.VISIBLE);
                    for (String str : logMessageVo.logVo.getContent()) {
                        View itemView = View.inflate(holder.context, R.layout.chat_map_item, null);
                        TextView textView = (TextView) itemView.findViewById(R.id.chat_textview);
                        textView.setText(str);
                        contentLayout.addView(itemView);
                    }
                } else {
                    contentLayout.setVisibility(View.GONE);
                }
                String dateStr = DateTimeUtils.formatTime(logMessageVo.logVo.getTime());
                BaseMessageHolder.setTextOrHide(dateText, dateStr);
                typeText.setText(logMessageVo.logVo.getBizName());
            }
        }

        // New-system messages hide the bottom section and rebuild contentLayout from the desc
        // list, the same way log messages do.
        if (vo instanceof NewSystemMessageVo) {
            bottomView.setVisibility(View.GONE);
            NewSystemMessageVo newSystemMessageVo = (NewSystemMessageVo)vo;
            NewSystemVo newSystemVo = newSystemMessageVo.systemVo;
            contentLayout.removeAllViews();
            if (newSystemVo != null) {

                if (!TextUtils.isEmpty(newSystemVo.getColor())) {
                    ((GradientDrawable) typeText.getBackground().mutate()).setColor(Color.parseColor(newSystemVo.getColor()));
                }
                // Only messages with an action are clickable. Without one, the root's click
                // listener is removed and the divider and look-detail views are hidden; with one,
                // all three are restored, because the view may have shown another message before.
                if(TextUtils.isEmpty(newSystemVo.getAction())){
                    rootView.setOnClickListener(null);
                    divideView.setVisibility(View.GONE);
                    lookDetailView.setVisibility(View.GONE);
                }else{
                    rootView.setOnClickListener(holder);
                    divideView.setVisibility(View.VISIBLE);
                    lookDetailView.setVisibility(View.VISIBLE);
                }
                // The type label's height is set to 15dp for this message type.
                ViewGroup.LayoutParams layoutParams = typeText.getLayoutParams();
                layoutParams.height = AppUtils.dpToPx(typeText.getContext(),15);
                typeText.setLayoutParams(layoutParams);
                BaseMessageHolder.setTextOrHide(titleText, newSystemVo.getTitle());
                BaseMessageHolder.setTextOrHide(contentText, newSystemVo.getContent());
                // In this branch the content gets a gray color and no line limit.
                contentText.setTextColor(rootView.getResources().getColor(R.color.c_gray4));
                contentText.setMaxLines(Integer.MAX_VALUE);
                if (newSystemVo.getDesc() != null && newSystemVo.getDesc().size() > 0) {
                    contentLayout.setVisibility(View.VISIBLE);
                    for (String str : newSystemVo.getDesc()) {
                        View itemView = View.inflate(holder.context, R.layout.chat_map_item, null);
                        TextView textView = (TextView) itemView.findViewById(R.id.chat_textview);
                        textView.setText(str);
                        contentLayout.addView(itemView);
                    }
                } else {
                    contentLayout.setVisibility(View.GONE);
                }

            }
        }

    }
}
