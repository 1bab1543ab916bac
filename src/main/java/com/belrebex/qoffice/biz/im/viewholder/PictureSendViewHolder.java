package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.im.model.ImageMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

import java.io.File;

public class PictureSendViewHolder extends SendViewHolder {
    private SimpleDraweeView pictureImage;
    private View maskView;

    public PictureSendViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.chat_send_picture, null);
        super.bindSendViews(view);
        pictureImage = (SimpleDraweeView) view.findViewById(R.id.picture_send_image);
        pictureImage.setOnClickListener(this);
        maskView = view.findViewById(R.id.picture_send_image_mask);
        return view;
    }

    @Override
    protected void bindContent(int position, MessageVo vo) {
        super.bindContent(position, vo);
        if (vo instanceof ImageMessageVo) {
            ImageMessageVo msg = (ImageMessageVo) vo;
            if (msg.picture != null) {
                adjustImageSize(msg.picture.getWidth(), msg.picture.getHeight(), pictureImage, maskView);
            }
            // Unlike sizing, tag and long press are set even without picture metadata, so the
            // bubble stays interactive.
            pictureImage.setTag(vo);
            pictureImage.setOnLongClickListener(longClickListener);

            String url = msg.content;
            if (msg.picture != null) {
                String path = msg.picture.getPath();
                boolean localPath = false;
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    //存在本地图片
                    localPath = true;
                    url = "file://" + path;
                }
                if (!localPath && !TextUtils.isEmpty(msg.content)) {
                    if (msg.picture.isGif()) {
                        url = ChatUtils.addAuthParams(msg.content);
                    } else {
                        url = ChatUtils.appendFileType0(msg.content);
                    }
                }
            } else if (!TextUtils.isEmpty(msg.content)) {
                url = ChatUtils.appendFileType0(msg.content);
            }
            // An empty URL skips loading, for example when there is no local file and no content.
            if (!TextUtils.isEmpty(url)) {
                loadNetworkImage(url, pictureImage);
            }
            setBubbleBorderBackground(maskView, vo.isNeedBack);
        }
    }
}
