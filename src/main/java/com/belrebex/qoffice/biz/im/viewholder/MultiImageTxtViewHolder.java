/*
 * Shows a card of several articles. The first article fills the title text and image, the second
 * fills a fixed row, and each further article gets a newly inflated row appended to
 * imageContainer. Each bound row shows its article's title and picture, carries the message and
 * the article index as tags, and opens the article's URL in CommonWebViewActivity on tap.
 * bindContent does not call super.bindContent. It relies only on the views cached by
 * createContentView.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.qoffice.biz.im.model.Articles;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.MultiImageTxtMessage;
import com.belrebex.qoffice.biz.im.model.MultiImageTxtVo;
import com.belrebex.uban.R;

import java.util.List;

public class MultiImageTxtViewHolder extends BaseMessageHolder {
    ViewGroup imageContainer;
    TextView titleText;
    SimpleDraweeView titleImage;
    TextView itemText;
    SimpleDraweeView itemImage;
    View itemLayout;
    View dividerView;

    public MultiImageTxtViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.chat_multi_imagetxt, null);
        bindCommonViews(view);
        imageContainer = (ViewGroup) view.findViewById(R.id.multi_image_layout);
        titleText = (TextView) view.findViewById(com.belrebex.ysx.R.id.title_text);
        titleImage = (SimpleDraweeView) view.findViewById(R.id.title_image);
        itemText = (TextView) view.findViewById(R.id.multi_item_text);
        itemImage = (SimpleDraweeView) view.findViewById(R.id.multi_item_image);
        dividerView = view.findViewById(com.belrebex.ysx.R.id.divider);
        itemLayout = view.findViewById(R.id.multi_item_layout);
        // The divider is hidden once, at creation; bindContent never shows it again.
        dividerView.setVisibility(View.GONE);
        return view;
    }

    @Override
    protected void bindContent(int position, MessageVo vo) {
        if (vo instanceof MultiImageTxtMessage) {
            // Extra rows from a previous bind are removed first so a recycled holder does not
            // stack rows. Only rows for index 2 and up live in this container.
            imageContainer.removeAllViews();
            MultiImageTxtMessage message = (MultiImageTxtMessage) vo;
            MultiImageTxtVo multiVo = message.imageTxtVo;
            if (multiVo != null) {
                List<Articles> list = multiVo.getArticles();
                if (list != null) {
                    final int len = list.size();
                    // With 4 articles, index 0 fills the title views, index 1 the fixed row, and
                    // indices 2 and 3 each get an inflated row.
                    if (len > 0) {
                        // The title image is passed as the clickable view, so only the image gets
                        // the tag, the click and the long-press handlers, not the title text.
                        bindArticle(titleText, titleImage, titleImage, message, 0);
                    }
                    if (len > 1) {
                        itemLayout.setVisibility(View.VISIBLE);
                        bindArticle(itemText, itemImage, itemLayout, message, 1);
                    } else {
                        // With fewer than two articles the fixed row is hidden, so a second
                        // article from an earlier bind does not remain visible.
                        itemLayout.setVisibility(View.GONE);
                    }

                    if (len > 2) {
                        for (int i = 2; i < len; i++) {
                            // This local itemLayout shadows the field of the same name and refers
                            // only to the new row.
                            View itemLayout = View.inflate(context, R.layout.chat_multiimage_item, null);
                            TextView textView = (TextView) itemLayout.findViewById(R.id.multi_item_text);
                            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) itemLayout.findViewById(R.id.multi_item_image);
                            // Each extra row is full width, and its height in pixels comes from
                            // the multi_item_height dimension.
                            imageContainer.addView(itemLayout, ViewGroup.LayoutParams.MATCH_PARENT, context
                                    .getResources().getDimensionPixelSize(com.belrebex.ysx.R.dimen.multi_item_height));
                            bindArticle(textView, simpleDraweeView, itemLayout, message, i);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the article at position from the message's own list, so position must be a valid index
     * into it. The keyed tag stores the index and the plain tag stores the message, which lets the
     * long-press handler recover both. DebouncingOnClickListener drops taps that follow too
     * quickly, so a double tap opens the page once.
     */
    private void bindArticle(TextView titleText, SimpleDraweeView titleImage, View itemLayout, final MultiImageTxtMessage message, int position) {
        final Articles article = message.imageTxtVo.getArticles().get(position);
        titleText.setText(article.getTitle());
        titleImage.setImageURI(Uri.parse(article.getPicUrl()));
        itemLayout.setTag(R.id.multi_image_layout, position);
        itemLayout.setTag(message);
        itemLayout.setOnLongClickListener(longClickListener);
        itemLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                CommonWebViewActivity.start(context, article.getUrl());
            }
        });
    }
}
