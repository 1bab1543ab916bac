/*
 * A text popup shown above an anchor view, with a downward arrow whose centre lines up with the
 * anchor's horizontal centre. setContent must come first, because calculatePosition reads the
 * arrow view's layout params and measured width. The vertical offset subtracts the inherited
 * popupHeight.
 */
package com.belrebex.core.widget.popup;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.base.R;

public class ArrowPopup extends BasePopup {

    /**
     * Screen coordinates for the popup's top-left corner. If the anchor is null they keep their
     * previous values, starting at -1.
     */
    protected int pointX = -1;
    protected int pointY = -1;

    private int arrowCenterX = 0;
    private int arrowMarginBottom = 0;
    private ImageView arrowView;

    public ArrowPopup(Context context) {
        super(context);
    }

    @Override
    protected Point calculatePosition(View anchor) {
        updateArrowPosition(anchor);
        return new Point(pointX, pointY);
    }

    // Places the popup above the anchor so that the arrow points at the anchor's horizontal center
    private void updateArrowPosition(View anchor) {
        if (anchor != null) {
            int[] anchorViewLocation = new int[2];
            anchor.getLocationOnScreen(anchorViewLocation);

            RelativeLayout.LayoutParams arrowLayoutParams = (RelativeLayout.LayoutParams)arrowView.getLayoutParams();
            arrowCenterX = arrowLayoutParams.leftMargin + arrowView.getMeasuredWidth() / 2;
            arrowMarginBottom = arrowLayoutParams.bottomMargin;

            // Example: anchor at x 100, 80 wide, arrow leftMargin 20 and 16 wide. Then
            // arrowCenterX = 28 and pointX = 100 + 40 - 28 = 112.
            pointX = anchorViewLocation[0] + anchor.getMeasuredWidth() / 2 - arrowCenterX;
            // Lifts the whole popup plus the arrow's bottom margin above the anchor's top edge.
            pointY = anchorViewLocation[1] - popupHeight - arrowMarginBottom;
        }
    }

    public void setAnimStyle(int animStyle) {
        popupWindow.setAnimationStyle(animStyle);
    }

    public void setContent(String target) {
        // Each call inflates a fresh layout and replaces arrowView, so the position always uses
        // the current content.
        View rootView = LayoutInflater.from(context).inflate(R.layout.qmui_popup_layout, null, false);
        arrowView = (ImageView)rootView.findViewById(R.id.arrow_down);
        TextView textView = (TextView)rootView.findViewById(R.id.context_tv);
        textView.setText(target);
        super.setContentView(rootView);
    }
}
