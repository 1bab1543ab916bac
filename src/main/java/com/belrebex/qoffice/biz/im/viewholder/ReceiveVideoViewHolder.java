/*
 * Received video row. It inflates the received video layout, finds the receive views and then the
 * VideoViewHelper views, and binds the base avatar and name before handing the message and this
 * holder to the helper.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class ReceiveVideoViewHolder extends ReceiveViewHolder {


    private VideoViewHelper videoHelper = new VideoViewHelper();

    public ReceiveVideoViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View ret = View.inflate(context, R.layout.chat_received_vedio, null);
        bindReceiveViews(ret);
        videoHelper.bindViews(ret);
        return ret;
    }

    @Override
    protected void bindContent(int position, MessageVo msg) {
        super.bindContent(position, msg);
        videoHelper.bindVideo(msg,this);

    }
}
