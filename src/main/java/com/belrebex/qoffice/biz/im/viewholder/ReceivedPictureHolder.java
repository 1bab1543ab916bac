/*
 * Renders a received sticker or picture message. On each bind the image is sized from the sticker
 * metadata, tagged with the message, and loaded from a URL derived from the message content.
 * Clicks are wired once at inflation, while the long-click listener and the bordered background
 * are set on every bind.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.im.model.CustomSmileMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class ReceivedPictureHolder extends ReceiveViewHolder {

    private SimpleDraweeView pictureImage;
    private View pictureMask;

    public ReceivedPictureHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.chat_received_picture, null);
        super.bindReceiveViews(view);
        pictureImage = (SimpleDraweeView) view.findViewById(R.id.picture_receive_image);
        // The click listener is set once here rather than per bind, because it does not depend on
        // the message.
        pictureImage.setOnClickListener(this);
        pictureMask = view.findViewById(R.id.picture_receive_image_mask);
        return view;
    }
    @Override
    protected void bindContent(int position, final MessageVo msgVo) {
        super.bindContent(position, msgVo);
        if(msgVo instanceof CustomSmileMessageVo){
            CustomSmileMessageVo smileMessage = (CustomSmileMessageVo)msgVo;
            // Sizing runs on every bind, even when content is empty and nothing gets loaded;
            // customSmileVo may be null here.
            adjustSmileSize(smileMessage.customSmileVo, pictureImage, pictureMask);
            pictureImage.setTag(msgVo);

            // With empty content no load is started at all.
            if(!TextUtils.isEmpty(smileMessage.content)){
                String url = smileMessage.content;
                // With metadata, a GIF gets addAuthParams and any other image gets
                // appendFileType0. Without metadata the raw content string is loaded as is.
                if (smileMessage.customSmileVo != null) {
                    if(smileMessage.customSmileVo.isGif()){
                        url = ChatUtils.addAuthParams(smileMessage.content);
                    }else{
                        url = ChatUtils.appendFileType0(smileMessage.content);
                    }
                }
                loadNetworkImage(url, pictureImage);
            }
            pictureImage.setOnLongClickListener(longClickListener);
            setBubbleBorderBackground(pictureMask, msgVo.isNeedBack);
        }
    }
}
