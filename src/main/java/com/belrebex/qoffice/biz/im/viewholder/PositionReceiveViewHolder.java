/*
 * Shows a received location: a map image built from the message content through appendFileType0
 * and the place title from the attached PositionVo. The position layout carries the message as its
 * tag and forwards click and long press, and the mask gets the bubble border.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.PositionMessageVo;
import com.belrebex.qoffice.biz.im.model.PositionVo;
import com.belrebex.uban.R;

public class PositionReceiveViewHolder extends ReceiveViewHolder {
    private TextView positionText;
    private SimpleDraweeView positionImage;
    private View positionLayout;
    private View maskView;

    public PositionReceiveViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.chat_received_position, null);
        super.bindReceiveViews(view);
        positionText = (TextView) view.findViewById(R.id.chat_send_position);
        positionLayout = view.findViewById(R.id.chat_position_layout);
        positionImage = (SimpleDraweeView) view.findViewById(R.id.csp_img);
        maskView = view.findViewById(R.id.position_image_mask);
        return view;
    }

    @Override
    protected void bindContent(int position, MessageVo vo) {
        super.bindContent(position, vo);
        if (vo instanceof PositionMessageVo) {
            PositionMessageVo msg = (PositionMessageVo) vo;
            // The image loads only when content is present; the title below is set independently
            // of it.
            if (!TextUtils.isEmpty(msg.content)) {
                String url = ChatUtils.appendFileType0(msg.content);
                loadNetworkImage(url, positionImage);
            }
            PositionVo pos = msg.positionVo;
            // Without a PositionVo the title is not set, so the text view keeps whatever it showed
            // before.
            if (pos != null) {
                positionText.setText(pos.getTitle());
            }
            // These run for every PositionMessageVo, so a location bubble responds to taps even
            // without title or image.
            positionLayout.setTag(msg);
            positionLayout.setOnClickListener(this);
            positionLayout.setOnLongClickListener(longClickListener);
            setBubbleBorderBackground(maskView, vo.isNeedBack);
        }
    }
}
