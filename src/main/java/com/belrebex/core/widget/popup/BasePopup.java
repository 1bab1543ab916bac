/*
 * Wraps one PopupWindow per instance. A subclass builds its content, passes it to setContentView
 * and implements calculatePosition. show then asks for the point and places the window there in
 * screen coordinates. popupHeight is only valid after setContentView, so that call must come
 * before show.
 */
package com.belrebex.core.widget.popup;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow shown at a position that the subclass works out from the anchor view. The content
 * is measured when it is set, so calculatePosition can use popupHeight and the children's sizes.
 */
public abstract class BasePopup {

    protected Context context;
    protected PopupWindow popupWindow;
    protected int popupHeight;

    public BasePopup(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        // Focusable, so the popup takes key input and the back key closes it; together with
        // outside touches, this dismisses it without a close button.
        popupWindow.setFocusable(true);
    }

    protected void setContentView(View contentView) {
        // UNSPECIFIED in both directions gives the content's natural size, which is the size
        // WRAP_CONTENT gives the window.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        popupHeight = contentView.getMeasuredHeight();
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Screen position of the popup's top-left corner for this anchor.
     */
    protected abstract Point calculatePosition(View anchor);

    public void show(View anchor) {
        Point point = calculatePosition(anchor);
        // NO_GRAVITY makes x and y offsets from the screen's top-left corner; the anchor supplies
        // only the window token.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, point.x, point.y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }
}
