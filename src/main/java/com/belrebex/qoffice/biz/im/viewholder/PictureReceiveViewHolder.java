/*
 * Shows a received picture. createContentView caches the image and its mask and wires the image's
 * click to this holder once. bindContent sizes the image from the picture's stored dimensions,
 * builds a load URL from the message content and draws the bubble border on the mask. All of it
 * depends on picture metadata: without msg.picture only the base binding runs.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.im.model.ImageMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class PictureReceiveViewHolder extends ReceiveViewHolder {
    private SimpleDraweeView pictureImage;
    private View maskView;

    public PictureReceiveViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.chat_received_picture, null);
        super.bindReceiveViews(view);
        pictureImage = (SimpleDraweeView) view.findViewById(R.id.picture_receive_image);
        pictureImage.setOnClickListener(this);
        maskView = view.findViewById(R.id.picture_receive_image_mask);
        return view;
    }

    @Override
    protected void bindContent(int position, MessageVo vo) {
        super.bindContent(position, vo);
        if (vo instanceof ImageMessageVo) {
            ImageMessageVo msg = (ImageMessageVo) vo;
            if (msg.picture != null) {
                // The stored width and height decide how big the image and its mask are drawn.
                adjustImageSize(msg.picture.getWidth(), msg.picture.getHeight(), pictureImage, maskView);
                pictureImage.setTag(vo);
                // With empty content no load starts, but tag, long-press and border are still set
                // below.
                if (!TextUtils.isEmpty(msg.content)) {
                    String url = msg.content;
                    if (msg.picture != null) {
                        // GIFs get auth parameters through addAuthParams, and other images go
                        // through appendFileType0, so the two kinds load from different URL forms.
                        if (msg.picture.isGif()) {
                            url = ChatUtils.addAuthParams(msg.content);
                        } else {
                            url = ChatUtils.appendFileType0(msg.content);
                        }
                    }
                    loadNetworkImage(url, pictureImage);
                }
                pictureImage.setOnLongClickListener(longClickListener);
                // The mask drawn over the image draws the bubble border, and isNeedBack decides
                // the style.
                setBubbleBorderBackground(maskView, vo.isNeedBack);
            }
        }
    }
}
