/*
 * Sent video row. It inflates the send video layout, finds the send views and then the
 * VideoViewHelper views, and binds the base status and avatar before handing the message and this
 * holder to the helper.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class SendVideoViewHolder extends SendViewHolder {



    VideoViewHelper videoHelper = new VideoViewHelper();

    public SendVideoViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View ret = View.inflate(context, R.layout.chat_send_vedio, null);
        bindSendViews(ret);
        videoHelper.bindViews(ret);
        return ret;
    }

    @Override
    protected void bindContent(int position, MessageVo msg) {
        super.bindContent(position, msg);
        videoHelper.bindVideo(msg,this);

    }
}
