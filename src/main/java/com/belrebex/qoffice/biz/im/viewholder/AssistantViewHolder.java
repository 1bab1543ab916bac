/*
 * Renders a simple assistant card with a title, an optional content line and an optional wide
 * banner image. The banner's height is fixed once, when the view is created. bindContent acts only
 * on AssistantMessageVo messages that carry an AssistantVo.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.qoffice.biz.im.model.AssistantMessageVo;
import com.belrebex.qoffice.biz.im.model.AssistantVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class AssistantViewHolder extends BaseMessageHolder {

    TextView titleText;
    TextView contentText;
    SimpleDraweeView imageView;
    View rootView;

    public AssistantViewHolder(Context context) {
        super(context);
    }


    @Override
    public View createContentView() {
        View contentView = View.inflate(context, R.layout.chat_assistant, null);
        bindCommonViews(contentView);
        titleText = (TextView) contentView.findViewById(R.id.chat_assistant_title);
        contentText = (TextView) contentView.findViewById(R.id.chat_assistant_content);
        imageView = (SimpleDraweeView) contentView.findViewById(R.id.chat_assistant_image);
        rootView = contentView.findViewById(R.id.chat_assistant_root);
        // The banner spans the screen width minus 20dp and keeps a 610:300 ratio. For example, on
        // a 1080px-wide screen at density 3, width = 1080 - 60 = 1020 and height = 1020 * 300 /
        // 610 = 501 with integer division.
        int sizeWidth = context.getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(context, 20);
        int sizeHeight = sizeWidth * 300 / 610;
        ViewGroup.LayoutParams param = imageView.getLayoutParams();
        // Only the height is overridden; the width comes from the layout, so the layout is
        // expected to stretch the image horizontally.
        param.height = sizeHeight;
        imageView.setLayoutParams(param);
        return contentView;
    }

    @Override
    protected void bindContent(int position, MessageVo message) {
        // The root is tagged and wired before the type check, so clicks and long presses reach the
        // holder even when the message is not an AssistantMessageVo.
        rootView.setTag(message);
        rootView.setOnClickListener(this);
        rootView.setOnLongClickListener(longClickListener);
        if (message instanceof AssistantMessageVo) {
            AssistantMessageVo assistantMessageVo = (AssistantMessageVo) message;
            AssistantVo msgVo = assistantMessageVo.assistantVo;
            if (msgVo != null) {
                setTextOrHide(titleText, msgVo.getTitle());
                // Empty content hides the content line outright. Non-empty content goes through
                // setTextOrHide like the title.
                if (!TextUtils.isEmpty(msgVo.getContent())) {
                    setTextOrHide(contentText, msgVo.getContent());
                } else {
                    contentText.setVisibility(View.GONE);

                }
                String imageUrl = msgVo.getImage();
                // The image view is collapsed when there is no url, so a card without a banner
                // takes no vertical space.
                if (!TextUtils.isEmpty(imageUrl)) {
                    imageView.setVisibility(View.VISIBLE);
                    loadNetworkImage(imageUrl, imageView);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        }
    }


}
