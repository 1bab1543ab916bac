/*
 * Renders a sent sticker or picture message and prefers a local file copy over the network.
 * bindContent sizes and tags the image, then picks one URL: the stored path as a file URI when
 * that file exists, otherwise the content string passed through ChatUtils. The image is loaded
 * only when that URL is non-empty. Unlike the received variant, a message without sticker metadata
 * still goes through appendFileType0.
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

import java.io.File;

public class SentPictureHolder extends SendViewHolder {

    private SimpleDraweeView pictureImage;
    private View pictureMask;

    public SentPictureHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.chat_send_picture, null);
        super.bindSendViews(view);
        pictureImage = (SimpleDraweeView) view.findViewById(R.id.picture_send_image);
        // The click listener is set once at inflation; the long-click listener is set again on
        // every bind.
        pictureImage.setOnClickListener(this);
        pictureMask = view.findViewById(R.id.picture_send_image_mask);
        return view;
    }
    @Override
    protected void bindContent(int position, final MessageVo msgVo) {
        super.bindContent(position, msgVo);
        if(msgVo instanceof CustomSmileMessageVo){
            CustomSmileMessageVo smileMessage = (CustomSmileMessageVo)msgVo;
            adjustSmileSize(smileMessage.customSmileVo, pictureImage, pictureMask);
            pictureImage.setTag(msgVo);
            pictureImage.setOnLongClickListener(longClickListener);
            // Starting value. It is used unchanged only when metadata exists, there is no local
            // file, and content is empty.
            String url = smileMessage.content;
            if (smileMessage.customSmileVo != null){
                boolean loadLocal = false;
                String path = smileMessage.customSmileVo.getPath();

                // prefer the local copy when it still exists
                if(!TextUtils.isEmpty(path) && new File(path).exists()){
                    loadLocal = true;
                    url = "file://" + path;
                }
                // A network URL is built only when no local copy was chosen. GIFs get
                // addAuthParams and any other image gets appendFileType0.
                if(!loadLocal && !TextUtils.isEmpty(smileMessage.content)){
                    if(smileMessage.customSmileVo.isGif()){
                        url = ChatUtils.addAuthParams(smileMessage.content);
                    }else{
                        url = ChatUtils.appendFileType0(smileMessage.content);
                    }
                }
            } else if(!TextUtils.isEmpty(smileMessage.content)){
                url = ChatUtils.appendFileType0(smileMessage.content);
            }
            // An empty url, such as no local file and empty content, leaves the image unloaded on
            // this bind.
            if(!TextUtils.isEmpty(url)){
                loadNetworkImage(url, pictureImage);
            }
            // The border background on the mask follows isNeedBack, matching the received picture
            // bubble.
            setBubbleBorderBackground(pictureMask, msgVo.isNeedBack);
        }
    }
}
