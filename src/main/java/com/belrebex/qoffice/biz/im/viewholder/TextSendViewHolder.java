/*
 * Shows a sent text message. bindContent formats the content, makes it selectable, tags it and
 * wires long press, single click and, if clickHandler is set, a touch handler. The red flag picks
 * brand-colored text on the feedback bubble, otherwise dark text on the regular sent bubble.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class TextSendViewHolder extends SendViewHolder {
    /**
     * Public, so code outside this holder can read the text and bubble views.
     */
    public TextView contentText;
    public View layoutView;

    public TextSendViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.chat_send_message, null);
        super.bindSendViews(view);
        layoutView = view.findViewById(R.id.message_send_layout);
        contentText = (TextView) view.findViewById(R.id.message_send_content);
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
        // Without a clickHandler, no touch listener is set on the text here.
        if (clickHandler != null) {
            contentText.setOnTouchListener(clickHandler);
        }
        // Both branches reset color and background, so a reused view does not keep the red
        // feedback look.
        if (vo.isNeedRed()) {
            contentText.setTextColor(context.getResources().getColor(R.color.c_brand));
            layoutView.setBackgroundResource(R.drawable.xx_qp_me_red_feedback);
        } else {
            contentText.setTextColor(context.getResources().getColor(R.color.c_dark));
            layoutView.setBackgroundResource(R.drawable.xx_qp_me_red);
        }
    }
}
