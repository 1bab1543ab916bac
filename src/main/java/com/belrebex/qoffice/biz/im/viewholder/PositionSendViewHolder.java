/*
 * Shows a sent location. When a PositionVo is attached, its title is shown and the map image loads
 * from an existing local file if there is one, otherwise from the content passed through
 * appendFileType0. Tag, click, long press and bubble border are applied for every
 * PositionMessageVo, with or without a PositionVo.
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

import java.io.File;

public class PositionSendViewHolder extends SendViewHolder {
    private View positionLayout;
    private View maskView;
    private TextView positionText;
    private SimpleDraweeView positionImage;

    public PositionSendViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.chat_send_position, null);
        super.bindSendViews(view);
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
            String url = msg.content;
            PositionVo pos = msg.positionVo;
            if (pos != null) {
                positionText.setText(pos.getTitle());
                boolean localPath = false;
                String path = pos.getPath();
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    //存在本地图片
                    localPath = true;
                    url = "file://" + path;
                }
                if (!localPath && !TextUtils.isEmpty(msg.content)) {
                    url = ChatUtils.appendFileType0(msg.content);
                }
                // Loading happens only inside this block, so without a PositionVo no map image is
                // requested.
                loadNetworkImage(url, positionImage);
            }
            positionLayout.setTag(msg);
            positionLayout.setOnClickListener(this);
            positionLayout.setOnLongClickListener(longClickListener);
            setBubbleBorderBackground(maskView, vo.isNeedBack);
        }
    }
}
