/*
 * Builds its layout in code with no XML: a title, a subtitle and a 220 dp RollPagerView stacked
 * vertically. setData() fills in the texts and installs a looping adapter whose pages come from
 * the given button list. The adapter holds that list itself, not a copy, so later changes to it
 * show up in pages built afterwards. Each page is made fresh in getView(): an image, then a row
 * with a font icon and its text.
 */
package com.belrebex.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.rollviewpager.RollPagerView;
import com.belrebex.component.widget.rollviewpager.adapter.LoopPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A title and subtitle over a rolling banner with one page per button: the button's picture, and
 * under it its font icon and text.
 */
public class RollPagerBtnView extends LinearLayout {

    /**
     * Mutable holder that the caller fills in. buttons starts as an empty list, so with no buttons
     * getRealCount() returns 0.
     */
    public static class PagerData {
        public String title;
        public String subTitle;
        public List<BtnItem> buttons = new ArrayList<>();
    }

    /**
     * Immutable button. imageRes is a drawable resource id for the page image; text and icon are
     * shown exactly as given.
     */
    public static class BtnItem {
        public final String text;
        public final String icon;
        public final int imageRes;

        public BtnItem(String text, String icon, int imageRes) {
            this.text = text;
            this.icon = icon;
            this.imageRes = imageRes;
        }
    }

    private final TextView titleView;
    private final TextView subTitleView;
    private final RollPagerView pagerView;

    /**
     * Children are added in the order title, subtitle, pager. The pager fills the width and is 220
     * dp tall, converted to pixels for the screen density.
     */
    public RollPagerBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        subTitleView = new TextView(context);
        addView(subTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        pagerView = new RollPagerView(context);
        addView(pagerView, new LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dpToPx(context, 220)));
    }

    /**
     * Each call replaces the adapter with a new one over the new list.
     */
    public void setData(PagerData data) {
        titleView.setText(data.title);
        subTitleView.setText(data.subTitle);
        final List<BtnItem> buttons = data.buttons;
        pagerView.setAdapter(new LoopPagerAdapter(pagerView) {
            @Override
            public View getView(ViewGroup container, int position) {
                // The list is indexed directly, so position must lie within 0..buttons.size()-1.
                BtnItem item = buttons.get(position);
                Context context = container.getContext();
                LinearLayout page = new LinearLayout(context);
                page.setOrientation(VERTICAL);
                page.setGravity(Gravity.CENTER);
                ImageView image = new ImageView(context);
                image.setImageResource(item.imageRes);
                page.addView(image, new LayoutParams(AppUtils.dpToPx(context, 160), AppUtils.dpToPx(context, 140)));
                LinearLayout label = new LinearLayout(context);
                label.setGravity(Gravity.CENTER_VERTICAL);
                // Gets a null AttributeSet, so it keeps its defaults. The icon string becomes its
                // text.
                FontIcon icon = new FontIcon(context, null);
                icon.setText(item.icon);
                label.addView(icon);
                TextView text = new TextView(context);
                text.setText(item.text);
                label.addView(text);
                page.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                return page;
            }

            @Override
            public int getRealCount() {
                // The size is read on every call, not fixed when setData() ran.
                return buttons.size();
            }
        });
    }
}
