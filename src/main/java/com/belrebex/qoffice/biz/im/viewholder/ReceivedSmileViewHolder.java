/*
 * Displays a received sticker image inside a receive bubble. SmileMessageVo messages are loaded
 * from their sticker data. Any other message type falls back to loading an image whose name is the
 * message's content text. Both paths tag the image with the message and attach the holder's
 * long-click listener.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.SmileMessageVo;
import com.belrebex.uban.R;

public class ReceivedSmileViewHolder extends ReceiveViewHolder {

    private SimpleDraweeView smileImage;



    public ReceivedSmileViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View contentView = View.inflate(context, R.layout.chat_received_smile, null);
        super.bindReceiveViews(contentView);
        smileImage = (SimpleDraweeView) contentView.findViewById(R.id.smile_receive_image);
        return contentView;
    }


    @Override
    protected void bindContent(int position, MessageVo message) {
        // Common receive-side views such as sender and avatar are bound by the superclass before
        // the sticker image is filled.
        super.bindContent(position, message);

        if (message instanceof SmileMessageVo) {
            SmileMessageVo messageVo = (SmileMessageVo) message;
            loadSmile(messageVo, smileImage);
        } else {
            loadImageByName(message.content, smileImage);
        }
        // Tagging the image lets the shared long-click listener know which message was pressed.
        smileImage.setTag(message);
        smileImage.setOnLongClickListener(longClickListener);

    }

}
