/*
 * Confirms sharing a forwarded message with an optional remark. The constructor fills a preview
 * into a custom view for CommonDialog: the message's content, plus its assistant's text, image and
 * source. It registers the dialog itself as the confirm callback so that onConfirm can read the
 * remark box.
 */
package com.belrebex.core.widget.dialog;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.ysx.R;

public class ShareOutsideDialog extends CommonDialog implements CommonDialog.ConfirmCallback {

    private ShareCallback callback;

    private TextView titleView2, contentView, fromView;
    private EditText editText;
    private SimpleDraweeView imageView;
    private ForwardMessageVo message;

    public ShareOutsideDialog(Context context, ShareCallback callback, ForwardMessageVo message) {
        super(context);
        this.callback = callback;

        // Registering itself means the base dialog's confirm action lands in onConfirm below.
        setConfirmCallback(this);
        this.message = message;

        View view = View.inflate(context, R.layout.dialog_share_outside, null);

        editText = (EditText) view.findViewById(R.id.et_text);

        titleView2 = (TextView) view.findViewById(com.belrebex.uban.R.id.title);
        // message and its assistant are dereferenced here and below, so neither may be null.
        titleView2.setText(this.message.getContent());
        contentView = (TextView) view.findViewById(R.id.content);
        contentView.setText(this.message.getAssistant().getContent());
        imageView = (SimpleDraweeView) view.findViewById(R.id.image);
        String imgUrl = this.message.getAssistant().getImage();
        // With no image URL, the image view gets neither a request nor a placeholder.
        if (!TextUtils.isEmpty(imgUrl)) {
            Uri uri = Uri.parse(imgUrl);
            // The placeholder shows while Fresco loads the image from the parsed URI.
            imageView.getHierarchy().setPlaceholderImage(com.belrebex.uban.R.drawable.chat_picture_holder);
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
            imageView.setController(Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).build());
        }
        fromView = (TextView) view.findViewById(R.id.from);
        fromView.setText(this.message.getAssistant().getFrom());
        setCustomView(view);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onConfirm() {
        // Surrounding whitespace is trimmed, so a remark of only spaces reaches the callback as an
        // empty string.
        String remark = editText.getText().toString().trim();
        if (callback != null) {
            callback.onShareClick(remark);
        }
    }

    public interface ShareCallback {
        void onShareClick(String remark);
    }
}
