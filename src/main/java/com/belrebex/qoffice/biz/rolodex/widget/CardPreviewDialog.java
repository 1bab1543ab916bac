/*
 * Builds its only view in code: a SimpleDraweeView that fills a black full-screen window and fits
 * the image inside it. Callers load the picture into the public cardPic and may set a listener to
 * hear how the preview ended.
 */
package com.belrebex.qoffice.biz.rolodex.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Full-screen preview of a card picture: a tap on the picture confirms, back cancels.
 */
public class CardPreviewDialog extends Dialog {

    public interface CardPreviewListener {
        void onConfirm();

        void onCancel();
    }

    public final SimpleDraweeView cardPic;
    private CardPreviewListener listener;

    public CardPreviewDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        cardPic = new SimpleDraweeView(context);
        cardPic.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        setContentView(cardPic, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        // With a listener, the tap only calls onConfirm and leaves the dialog open; without one,
        // the tap just closes it.
        cardPic.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            } else {
                dismiss();
            }
        });
        // Runs on back or another cancel but not on dismiss(); without a listener nothing happens.
        setOnCancelListener(dialog -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public void setListener(CardPreviewListener listener) {
        this.listener = listener;
    }
}
