/*
 * Binds a video message's thumbnail, duration and bubble border into views found in a host
 * holder's layout. A holder calls bindViews once, which also rounds the thumbnail's corners by
 * 4dp. It then calls bindVideo on each bind, passing itself so the helper can reuse its click and
 * long-click listeners and its image sizing and loading methods. A local thumbnail file is
 * preferred over the remote url when it exists on disk.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.AppContext;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.VedioMessageVo;
import com.belrebex.uban.R;

import java.io.File;

public class VideoViewHelper {

    private SimpleDraweeView videoImage;
    private View maskView;
    private TextView sizeText;
    private TextView durationText;


    public void bindViews(View contentView) {
        videoImage = (SimpleDraweeView) contentView.findViewById(R.id.vedio_image);
        maskView = contentView.findViewById(R.id.vedio_image_mask);
        sizeText = (TextView) contentView.findViewById(R.id.vedio_size);
        durationText = (TextView) contentView.findViewById(R.id.vedio_duration);
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setCornersRadius(AppUtils.dpToPx(AppContext.getApplication(), 4));
        videoImage.getHierarchy().setRoundingParams(roundingParams);
    }


    public void bindVideo(MessageVo message, BaseMessageHolder helper) {
        // Tag and listeners are set before the type check, so even a message that is not a
        // VedioMessageVo still responds to taps and long presses.
        videoImage.setTag(message);
        videoImage.setOnClickListener(helper);
        videoImage.setOnLongClickListener(helper.longClickListener);

        if (message instanceof VedioMessageVo) {
            VedioMessageVo messageVo = (VedioMessageVo) message;
            if (messageVo.vedioVo != null) {
                // The thumbnail and mask are resized from the video's stored width and height
                // before any image is loaded.
                helper.adjustImageSize(messageVo.vedioVo.getWidth(), messageVo.vedioVo.getHeight(), videoImage, maskView);
                videoImage.setTag(messageVo);
                videoImage.setOnLongClickListener(helper.longClickListener);
                String pictureUrl = messageVo.vedioVo.getPictureUrl();
                String picPath = messageVo.vedioVo.getPicturePath();
                boolean needAddPrefile = true;
                if (!TextUtils.isEmpty(picPath)) {
                    File file = new File(picPath);
                    if (file.exists()) {
                        needAddPrefile = false;
                        pictureUrl = "file://" + picPath;
                    }
                }
                if (needAddPrefile) {
                    // Only the remote url passes through ChatUtils.appendFileType0; a local file
                    // URI is used as is.
                    pictureUrl = ChatUtils.appendFileType0(pictureUrl);
                }
                if (!TextUtils.isEmpty(pictureUrl)) {
                    helper.loadNetworkImage(pictureUrl, videoImage);
                }
                // The duration is in seconds and printed after "0:", zero-padded for single
                // digits: 15 gives "0:15" and 5 gives "0:05".
                if (messageVo.vedioVo.getDuration() > 9) {
                    durationText.setText("0:" + messageVo.vedioVo.getDuration());
                } else {
                    durationText.setText("0:0" + messageVo.vedioVo.getDuration());
                }
                // The bubble border reflects isNeedBack in the same way the other message types
                // do.
                helper.setBubbleBorderBackground(maskView, messageVo.isNeedBack);
            }
        }
    }

}
