/*
 * Shows a received text message. bindContent formats the content with TextFormatUtils, makes it
 * selectable, tags it with the message and wires long press, single click and, when clickHandler
 * is set, a touch handler. Text color and bubble background are set in both branches of the red
 * check.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class TextReceiveViewHolder extends ReceiveViewHolder {
    private TextView contentText;
    private View layoutView;

    public TextReceiveViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.chat_received_message, null);
        super.bindReceiveViews(view);
        layoutView = view.findViewById(R.id.message_receive_layout);
        contentText = (TextView) view.findViewById(R.id.message_receive_content);
        return view;
    }

    @Override
    protected void bindContent(int position, MessageVo vo) {
        super.bindContent(position, vo);
        contentText.setText(TextFormatUtils.formatText(context, vo.content));
        showSelectableText(contentText);
        contentText.setTag(vo);
        contentText.setOnLongClickListener(longClickListener);
        contentText.setOnClickListener(singleClickListener);
        // With no clickHandler, no touch listener is attached here.
        if (clickHandler != null) {
            contentText.setOnTouchListener(clickHandler);
        }
        // Both branches set color and background, so a recycled view never keeps the red style
        // from an earlier message.
        if (vo.isNeedRed()) {
            contentText.setTextColor(context.getResources().getColor(R.color.c_brand));
            layoutView.setBackgroundResource(R.drawable.xx_qp_me_red_feedback);
        } else {
            contentText.setTextColor(context.getResources().getColor(com.belrebex.ysx.R.color.s_text_main_color));
            layoutView.setBackgroundResource(R.drawable.xx_qp_other_white);
        }
    }
}
