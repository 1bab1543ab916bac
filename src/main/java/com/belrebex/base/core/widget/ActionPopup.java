/*
 * Shows a list of ActionItem rows in a PopupWindow anchored to a view. Each show call rebuilds the
 * rows into a reused inflated root and creates a fresh PopupWindow sized to the widest row. Items,
 * the click listener, the selected index and the dismiss listener must therefore be set before
 * showing to take effect. showAboveView places the popup above its anchor with matching right
 * edges, while showAtRight and showWithOffset drop it below the anchor with pixel offsets. Row
 * views are tagged with their index so the shared click listener can tell which item was tapped.
 */
package com.belrebex.base.core.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.PopupWindowCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.util.CollectionUtils;

import java.util.List;

public class ActionPopup {

    private Context context;
    private ViewGroup container;
    private LinearLayout itemContainer;
    private PopupWindow popupWindow;
    private OnClickListener itemClickListener;
    private List<ActionItem> items;
    /**
     * Index of the highlighted row, where -1 means none. buildPopup reads it, so it applies to
     * rows built afterwards.
     */
    private int selectedIndex = -1;
    /**
     * Only attached when buildPopup creates the window, so setting it after a show has no effect
     * until the next show.
     */
    OnDismissListener dismissListener;

    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public ActionPopup(Context context, List<ActionItem> items) {
        this.context = context;
        this.items = items;
    }

    public ActionPopup(Context context, List<ActionItem> items, OnClickListener listener) {
        this.context = context;
        this.items = items;
        itemClickListener = listener;
    }

    public void setItemClickListener(OnClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Negative indexes are ignored entirely. A valid index is stored for the next build. When
     * inflated children already exist and the index is below their count, the root's children are
     * recolored: brand color for the chosen one, default gray icon and dark title for the rest.
     */
    public void setSelectedIndex(int selectedIndex) {
        if (selectedIndex >= 0) {
            this.selectedIndex = selectedIndex;
            if (container != null && container.getChildCount() > 0 && selectedIndex < container.getChildCount()) {
                for (int i = 0; i < container.getChildCount(); i++) {
                    View view = container.getChildAt(i);
                    TextView icon = view.findViewById(R.id.popupview_icon);
                    TextView title = view.findViewById(R.id.popupview_content);
                    if (i == this.selectedIndex) {
                        icon.setTextColor(context.getResources().getColor(R.color.c_brand));
                        title.setTextColor(context.getResources().getColor(R.color.c_brand));
                    } else {
                        icon.setTextColor(context.getResources().getColor(R.color.c_gray5));
                        title.setTextColor(context.getResources().getColor(R.color.c_dark));
                    }
                }
            }
        }
    }

    public void setItems(List<ActionItem> items) {
        this.items = items;
    }

    /**
     * The root layout is inflated once and kept. Its item list is cleared on every call so rows
     * never pile up, and a new PopupWindow is created each time.
     */
    private void buildPopup() {
        if (container == null) {
            container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.top_right_pop_layout, null);
            itemContainer = container.findViewById(R.id.ll_container);
        }

        itemContainer.removeAllViews();
        // The popup is at least 130dp wide; rows can only widen it.
        int maxWidth = AppUtils.dpToPx(context, 130);
        if (CollectionUtils.isNotEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                ActionItem item = items.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.top_right_pop_item, null);
                // The first row hides its divider, so no line is drawn above the top item.
                if (i == 0) {
                    view.findViewById(R.id.divide).setVisibility(View.GONE);
                }
                TextView icon = view.findViewById(R.id.popupview_icon);
                TextView title = view.findViewById(R.id.popupview_content);
                AvatarImageView img = view.findViewById(R.id.popupview_avatar);
                // Color priority is the brand color for the selected row, then a nonzero item
                // color, then the default gray icon with a dark title. An item color of 0
                // therefore means the defaults.
                if (i == selectedIndex) {
                    icon.setTextColor(context.getResources().getColor(R.color.c_brand));
                    title.setTextColor(context.getResources().getColor(R.color.c_brand));
                } else {
                    if (item.color != 0) {
                        icon.setTextColor(item.color);
                        title.setTextColor(item.color);
                    } else {
                        icon.setTextColor(context.getResources().getColor(R.color.c_gray5));
                        title.setTextColor(context.getResources().getColor(R.color.c_dark));
                    }
                }

                if (TextUtils.isEmpty(item.iconText)) {
                    icon.setVisibility(View.GONE);
                } else {
                    icon.setText(item.iconText);
                }

                // An avatar URL replaces the icon glyph: the avatar is shown square (radius 0),
                // the icon is hidden, and iconText is passed along with the URL.
                if (!TextUtils.isEmpty(item.avatarUrl)) {
                    img.setVisibility(View.VISIBLE);
                    img.setRadius(0);
                    icon.setVisibility(View.GONE);
                    img.setOrgUserAvatar(item.avatarUrl, item.iconText);
                }
                title.setText(item.content);

                // The estimate is the measured title text plus 95dp when an icon glyph exists, or
                // 60dp otherwise. For example, 200px of text at density 2 with an icon gives 200 +
                // 190 = 390px, beating the 260px minimum.
                int width = AppUtils.measureTextWidth(title, item.content);
                if (!TextUtils.isEmpty(item.iconText)) {
                    width = width + AppUtils.dpToPx(context, 45 + 50);
                } else {
                    width = width + AppUtils.dpToPx(context, 30 + 30);
                }
                if (width > maxWidth) {
                    maxWidth = width;
                }
                // measure(0, 0) passes UNSPECIFIED specs, giving the row's natural width, which
                // also raises maxWidth if it exceeds the estimate.
                view.measure(0, 0);
                if (view.getMeasuredWidth() > maxWidth) {
                    maxWidth = view.getMeasuredWidth();
                }
                // The tag holds the item index for the click listener to read back.
                view.setTag(i);
                view.setOnClickListener(itemClickListener);
                itemContainer.addView(view);
            }
        }

        // The same width goes to the item list and the window, so every row stretches to the
        // widest one.
        itemContainer.getLayoutParams().width = maxWidth;
        popupWindow = new PopupWindow(container, maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(container);
        if (dismissListener != null) {
            popupWindow.setOnDismissListener(dismissListener);
        }
    }

    /**
     * Adds the anchor's x inside its parent to the parent's own x and subtracts the sum from the
     * screen width. For example, a 1080px screen with the parent at 40 and the anchor at 900 gives
     * 140. showWithOffset negates this to shift the popup 140px left, and likewise turns the 8dp
     * into an upward shift.
     */
    public void showAtRight(View view, AppBaseActivity context) {

        float x = view.getX();
        ViewParent parent = view.getParent();
        float y = ((View)parent).getX();
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        showWithOffset(view, (int)((float)screenWidth - y - x), AppUtils.dpToPx(this.context, 8), context);
    }


    public void showAboveView(View anchorView, AppBaseActivity context) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        // buildPopup fixes the window width. The measure that follows uses toMeasureSpec, so the
        // content is measured at exactly that width with an unconstrained height, giving the size
        // the offsets need.
        buildPopup();
        //让popupWindow自适应大小
        popupWindow.getContentView().measure(toMeasureSpec(popupWindow.getWidth()), toMeasureSpec(popupWindow.getHeight()));
        // The window is shown non-focusable, the activity's status bar is refreshed, and only then
        // is focus enabled through update(). The empty ColorDrawable gives the window a
        // background, which PopupWindow uses for outside-touch handling.
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.update();
        // Both offsets move the popup from the drop-down spot below the anchor. x lines the
        // popup's right edge up with the anchor's, and y lifts it by its own height plus the
        // anchor's so it sits on top. For example, a 300x200 popup and a 100x50 anchor give -200
        // and -250.
        int offsetX = -(popupWindow.getContentView().getMeasuredWidth() - anchorView.getWidth());
        int offsetY = -(popupWindow.getContentView().getMeasuredHeight() + anchorView.getHeight());
        PopupWindowCompat.showAsDropDown(popupWindow, anchorView, offsetX, offsetY, Gravity.START);
        context.refreshStatusBar();
        popupWindow.setFocusable(true);
        popupWindow.update();
    }

    /**
     * Offsets are subtracted, so a positive offsetX moves the popup left and a positive offsetY
     * moves it up from the drop-down spot below the anchor. Does nothing when there are no items.
     */
    public void showWithOffset(View anchorView, int offsetX, int offsetY, AppBaseActivity context) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        buildPopup();
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.update();
        PopupWindowCompat.showAsDropDown(popupWindow, anchorView, -offsetX, -offsetY, 0);
        context.refreshStatusBar();
        popupWindow.setFocusable(true);
        popupWindow.update();
    }

    /**
     * PopupWindow里面view的测量
     *
     * @param size size
     * @return size
     */
    private static int toMeasureSpec(int size) {
        // WRAP_CONTENT becomes UNSPECIFIED and any other size becomes EXACTLY at that size; for
        // example, width 390 yields EXACTLY 390. getSize strips the mode bits, so for WRAP_CONTENT
        // the size part is meaningless, but UNSPECIFIED ignores it.
        int mode = View.MeasureSpec.UNSPECIFIED;
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        int realSize = View.MeasureSpec.getSize(size);
        return View.MeasureSpec.makeMeasureSpec(realSize, mode);
    }

    /**
     * Does nothing before the first show or when the popup is already dismissed.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }

        return false;
    }

    /**
     * Plain data for one row: glyph text for the icon, the title, an optional avatar URL and an
     * optional color, where 0 means the default colors.
     */
    public static class ActionItem {
        public String iconText;
        public String content;
        public String avatarUrl;
        public int color;

        public ActionItem() {
        }

        public ActionItem(String iconText, String content) {
            this.iconText = iconText;
            this.content = content;
        }

        public ActionItem(String iconText, String content, int color) {
            this.iconText = iconText;
            this.content = content;
            this.color = color;
        }

        public ActionItem(String iconText, String content, String avatarUrl) {
            this.iconText = iconText;
            this.content = content;
            this.avatarUrl = avatarUrl;
        }


        /**
         * Equality and hash depend on content only. Two items with the same title but different
         * icons or colors are equal, so list lookups such as indexOf find an item by title alone.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ActionItem that = (ActionItem) o;

            return content != null ? content.equals(that.content) : that.content == null;
        }

        @Override
        public int hashCode() {
            return content != null ? content.hashCode() : 0;
        }
    }
}
