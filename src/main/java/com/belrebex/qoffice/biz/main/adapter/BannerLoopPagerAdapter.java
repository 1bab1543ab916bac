/*
 * Supplies pages for a looping banner pager from a list of Customize ads; each page inflates a
 * banner layout, loads the ad image and wires a touch handler and a close button. A
 * press-and-release that barely moves sends a click event, notifies the listener and opens the
 * ad's action URL. When the ad has more than one action, the tapped horizontal segment picks which
 * one. The close button goes through removeItem, which records the ad as closed in the advert data
 * store, and then sends a close event. getRealCount both sizes the pager and shows or hides it and
 * its hint view; getView reads items directly, so setItems should supply the list before pages are
 * built.
 */
package com.belrebex.qoffice.biz.main.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.OfficeDoc;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.rollviewpager.RollPagerView;
import com.belrebex.component.widget.rollviewpager.adapter.LoopPagerAdapter;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.advert.data.model.Customize;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;

public class BannerLoopPagerAdapter extends LoopPagerAdapter {

    private ArrayList<Customize> items = null;
    private float aspectRatio = 0;
    private LayoutInflater inflater;
    private Context context;
    private RollPagerView pagerView;
    /**
     * The module type from the constructor; it scopes removals in the advert data store.
     */
    private int moduleType;
    /**
     * Touch-down coordinates are shared by every page's touch handler, so they hold the most
     * recent ACTION_DOWN of any page.
     */
    private float downX;
    private float downY;
    /**
     * This is the maximum movement in pixels on each axis, exclusive, for a release to count as a
     * tap; e.g. down at (10,10) and up at (12,12) is a tap, but up at (13,10) is not.
     */
    private float touchSlop = 3;

    private OnBannerListener listener;


    public BannerLoopPagerAdapter(RollPagerView pagerView, Context context, int moduleType, OnBannerListener listener) {
        super(pagerView);
        this.pagerView = pagerView;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.moduleType = moduleType;
    }

    /**
     * Keeps the given list by reference and refreshes the pager; later removeItem calls modify
     * this same list.
     */
    public void setItems(ArrayList<Customize> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Does nothing when the list is null or empty. Otherwise it removes the first equal element
     * and marks the ad closed for this module type even if it was not in the list. It then tells
     * the listener once the list is empty and refreshes.
     */
    public void removeItem(final Customize customize) {

        if (CollectionUtils.isNotEmpty(items)) {
            items.remove(customize);
            DataManagerHub.getInstance().getAdvertData().markClosed(customize, moduleType);

            if (items == null || items.size() == 0) {
                if (listener != null) {
                    listener.onEmpty();
                }
            }

            notifyDataSetChanged();
        }


    }

    @Override
    public View getView(ViewGroup container, int position) {
        // The position indexes items directly, so it must lie within the current list size.
        final Customize customize = items.get(position);
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.banner_item, null);
        final ViewHolder holder = new ViewHolder(view);

        // Without an image URL the view keeps what the layout shows; an aspect ratio of 0 turns
        // off Fresco's ratio-based sizing.
        if (!TextUtils.isEmpty(customize.getImgUrl())) {
            if (aspectRatio != 0) {
                holder.img.setAspectRatio(aspectRatio);
            } else {
                holder.img.setAspectRatio(0);
            }
            holder.img.setImageURI(customize.getImgUrl());
        }
        holder.img.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // The lambda captures this page's ad and holder, so the shared handler knows which ad and
        // image were touched.
        holder.img.setOnTouchListener((v, event) -> handleTouch(customize, holder, v, event));


        holder.close.setAlpha(0.2f);
        holder.close.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The ad is removed before the event code runs, so a malformed image URL cannot
                // block the removal; parsing errors are swallowed.
                removeItem(customize);
                try {
                    // The ids mid and eid come from the image URL's query string, and the event is
                    // sent only when both are present; content "2" marks the close path, while the
                    // tap path uses "1".
                    Uri uri = Uri.parse(customize.getImgUrl());
                    String mid = uri.getQueryParameter("mid");
                    String eid = uri.getQueryParameter("eid");
                    if (!TextUtils.isEmpty(mid) && !TextUtils.isEmpty(eid)) {
                        OfficeDoc doc = new OfficeDoc("",mid, eid);
                        doc.setContent("2");
                        OfficeEvents.onEvent(doc);
                    }

                } catch (Exception e) {

                }

            }
        });
        return view;
    }

    private boolean handleTouch(Customize customize, ViewHolder holder, View v, MotionEvent event) {
        // Masking drops the pointer-index bits, so secondary-pointer actions fall to the default
        // branch.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // Returning true for ACTION_DOWN keeps the gesture on this view, so the matching
            // ACTION_UP arrives here.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Only a release within touchSlop of the press counts as a tap; swipes between
                // pages fall through without redirecting.
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    // This is the default target, replaced below when a segment action applies.
                    String actionUrl = customize.getAction();
                    try {
                        Uri uri = Uri.parse(customize.getImgUrl());
                        String mid = uri.getQueryParameter("mid");
                        String eid = uri.getQueryParameter("eid");
                        if (!TextUtils.isEmpty(mid) && !TextUtils.isEmpty(eid)) {
                            OfficeDoc doc = new OfficeDoc("",mid, eid);
                            doc.setContent("1");
                            OfficeEvents.onEvent(doc);
                        }

                    } catch (Exception e) {

                    }
                    if (listener != null) {
                        listener.onBannerClick();
                    }
                    // pick the action of the horizontal segment that was tapped
                    if (customize.getActions() != null && customize.getActions().length() > 1) {
                        int length = customize.getActions().length();
                        float x = event.getX();
                        int p = 0;
                        // Integer division of the image width: with 3 actions and width 300,
                        // segmentWidth is 100, and x = 250 walks q through 100 and 200 to 300,
                        // giving p = 2, the third action. An x exactly on a boundary, such as 100,
                        // stays in the lower segment.
                        int segmentWidth = holder.img.getWidth() / length;
                        int q = segmentWidth;
                        while (x > q) {
                            q += segmentWidth;
                            p++;
                        }
                        // A tap past the last full segment (possible when the width does not
                        // divide evenly, e.g. width 301 and x = 300.5) leaves p equal to length,
                        // so the default action is kept.
                        if (p < length) {
                            try {
                                actionUrl = (String) customize.getActions().get(p);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }


                    // The redirect happens on every tap, using the default action when no segment
                    // action was chosen or reading it failed.
                    CommonRedirectActivity.start(context, actionUrl);
                }
                break;
            default:
                // Other actions, such as move or cancel, are left unconsumed.
                return false;
        }
        return true;
    }


    @Override
    public int getRealCount() {
        // Besides counting, this hides the whole pager when the list is null or empty and shows it
        // otherwise, so emptying the list collapses the banner.
        if (CollectionUtils.isEmpty((Collection) items)) {
            pagerView.setVisibility(View.GONE);
            return 0;
        }

        pagerView.setVisibility(View.VISIBLE);

        // The hint view is hidden for a single item and shown for two or more.
        if (items.size() == 1) {
            pagerView.setHintViewVisibility(View.GONE);
        } else {
            pagerView.setHintViewVisibility(View.VISIBLE);
        }

        return items.size();
    }

    static class ViewHolder {
        @BindView(R.id.img)
        SimpleDraweeView img;
        @BindView(R.id.close)
        View close;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * onEmpty fires after a close empties the list; onBannerClick fires on each tap, before the
     * redirect.
     */
    public interface OnBannerListener {
        void onEmpty();

        void onBannerClick();
    }
}
