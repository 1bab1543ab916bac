/*
 * Displays a sent sticker inside the send bubble. It loads SmileMessageVo stickers from their data
 * and any other message by treating its content as an image name. For animated stickers it hides
 * both the send progress indicator and the static image.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.SmileMessageVo;
import com.belrebex.uban.R;

public class SendSmileViewHolder extends SendViewHolder {

    private SimpleDraweeView smileImage;


    public SendSmileViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View contentView = View.inflate(context, R.layout.chat_send_smile, null);
        super.bindSendViews(contentView);
        smileImage = (SimpleDraweeView) contentView.findViewById(R.id.smile_send_image);
        return contentView;
    }

    @Override
    protected void bindContent(int position, MessageVo message) {
        super.bindContent(position, message);

        // The superclass binds send status first, which is why the progress view can be overridden
        // below for animated stickers.
        if (message instanceof SmileMessageVo) {
            SmileMessageVo messageVo = (SmileMessageVo) message;
            loadSmile(messageVo, smileImage);
            // Animated stickers hide the send spinner and make the image INVISIBLE rather than
            // GONE, so the image keeps its space in the layout. A null smileVo is treated as not
            // animated.
            if (messageVo.smileVo != null && messageVo.smileVo.isAnimate) {
                sendProgress.setVisibility(View.GONE);
                smileImage.setVisibility(View.INVISIBLE);
            } else {
                smileImage.setVisibility(View.VISIBLE);
            }
        } else {
            // On this fallback path the image's visibility is not touched, so it keeps whatever
            // the previous bind left.
            loadImageByName(message.content, smileImage);
        }
        smileImage.setTag(message);
        smileImage.setOnLongClickListener(longClickListener);
    }

}
