/*
 * Holds the snap logic shared by GravitySnapHelper and GravityPagerSnapHelper. attach prepares a
 * RecyclerView and fixes the layout direction. findSnapView then picks, for the current gravity,
 * the first or last visible item or its neighbour. calculateDistance turns a chosen view into the
 * x/y scroll that lines its edge up with the padded start or end. The methods share the lazily
 * built OrientationHelpers and the rtl flag, which swaps start and end when measuring.
 */
package com.belrebex.qoffice.widget.snaphelper;

import android.os.Build;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import java.util.Locale;

class GravitySnapDelegate {

    /**
     * Compared against Gravity.TOP, Gravity.BOTTOM, GravityCompat.START and GravityCompat.END; any
     * other value makes findSnapView return null.
     */
    private int gravity;

    private GravitySnapHelper.SnapCallback callback;

    // for vertical layouts, only support start or end gravity
    private OrientationHelper verticalHelper;
    // for horizontal layouts, support direction(rtl or ltr) and start(left) or end(right) gravity
    private OrientationHelper horizontalHelper;

    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Overwritten on every findSnapView call with whether a target view was found.
     */
    private boolean hasSnapView;
    /**
     * Read by the distance and snap-view methods. attach refreshes it only when gravity is START
     * or END; otherwise it keeps its previous value, which is false at first.
     */
    private boolean rtl;

    /**
     * When the list is already scrolled to its far edge, true still snaps to the boundary view
     * there, while false returns no snap view.
     */
    private boolean snapToEdge;

    public void attach(RecyclerView recyclerView) {
        if (recyclerView != null) {
            // SnapHelper's own attach throws IllegalStateException if a fling listener is already
            // set, so it is cleared here before super.attachToRecyclerView runs.
            recyclerView.setOnFlingListener(null);
            if (gravity == GravityCompat.START || gravity == GravityCompat.END) {
                // Taken from the default locale once, at attach time; a later locale change is
                // seen only after attaching again.
                rtl = isRtl();
            }
            // The scroll listener is registered only when a callback is present.
            if (callback != null) {
                recyclerView.addOnScrollListener(scrollListener);
            }
        }
    }

    private boolean isRtl() {
        // TextUtils.getLayoutDirectionFromLocale exists from API 17, so older platforms are
        // treated as left-to-right.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return false;
        }
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Returns {dx, dy}, and an axis the manager can't scroll stays 0. Horizontally only START
     * aligns the start edge; any other gravity aligns the end. Vertically only TOP aligns the
     * start. Example: with START and no rtl, a view decorated from 40 with start padding 16 gives
     * dx 24, a positive scroll that brings its edge to the padding.
     */
    public int[] calculateDistance(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            if (gravity == GravityCompat.START) {
                out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager), false);
            } else {
                out[0] = distanceToEnd(targetView, getHorizontalHelper(layoutManager), false);
            }
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            if (gravity == Gravity.TOP) {
                out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager), false);
            } else {
                out[1] = distanceToEnd(targetView, getVerticalHelper(layoutManager), false);
            }
        } else {
            out[1] = 0;
        }
        return out;
    }

    /**
     * The helper follows the gravity, not the manager's orientation: TOP and BOTTOM measure on the
     * vertical axis, START and END on the horizontal one.
     */
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snapView = null;
        if (layoutManager instanceof LinearLayoutManager) {
            if (gravity == Gravity.TOP) {
                snapView = findStartSnapView(layoutManager, getVerticalHelper(layoutManager));
            } else if (gravity == Gravity.BOTTOM) {
                snapView = findEndSnapView(layoutManager, getVerticalHelper(layoutManager));
            } else if (gravity == GravityCompat.START) {
                snapView = findStartSnapView(layoutManager, getHorizontalHelper(layoutManager));
            } else if (gravity == GravityCompat.END) {
                snapView = findEndSnapView(layoutManager, getHorizontalHelper(layoutManager));
            }
        }
        hasSnapView = snapView != null;
        return snapView;
    }

    /**
     * In RTL this calls distanceToEnd with force set to true, which measures the end edge directly
     * and stops the swap from recursing. Otherwise the result is the decorated start minus the
     * padded start, positive when the view lies past the padding.
     */
    private int distanceToStart(View targetView, OrientationHelper helper, boolean force) {
        return rtl && !force ? distanceToEnd(targetView, helper, true) :
                helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    /**
     * Mirror of distanceToStart. A view ending at 500 with the padded end at 480 gives 20; in RTL
     * the start edge is measured instead.
     */
    private int distanceToEnd(View targetView, OrientationHelper helper, boolean force) {
        return rtl && !force ? distanceToStart(targetView, helper, true) :
                helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
    }

    private View findStartSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        final boolean reverseLayout = linearLayoutManager.getReverseLayout();
        // In a reversed layout the highest adapter position sits at the start edge, so it comes
        // from findLastVisibleItemPosition.
        final int firstVisiblePosition = reverseLayout ?
                linearLayoutManager.findLastVisibleItemPosition()
                : linearLayoutManager.findFirstVisibleItemPosition();
        // Step from the boundary item to its neighbour: 1 in a list, or the span count in a grid,
        // where a whole row lies between them.
        int span = 1;
        if (layoutManager instanceof GridLayoutManager) {
            span = ((GridLayoutManager) layoutManager).getSpanCount() - 1;
            span += 1;
        }
        if (firstVisiblePosition == RecyclerView.NO_POSITION) {
            return null;
        }
        final View boundaryView = layoutManager.findViewByPosition(firstVisiblePosition);
        final float percentThreshold = 0.5f;
        // The fraction of the boundary view still on screen. Non-RTL, this is its decorated end
        // over its decorated size, so a 200-px item ending at 120 gives 0.6, which passes the 0.5
        // threshold.
        final float distance = rtl ?
                (float) (helper.getTotalSpace() - helper.getDecoratedStart(boundaryView))
                        / helper.getDecoratedMeasurement(boundaryView) :
                (float) helper.getDecoratedEnd(boundaryView)
                        / helper.getDecoratedMeasurement(boundaryView);
        // True when the last item, or the first when reversed, is completely visible, meaning the
        // list can't scroll further toward its end.
        final boolean isScrollToEnd = reverseLayout ?
                linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 :
                linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
        // snap to the next boundaryView
        if (distance > percentThreshold && !isScrollToEnd) {
            // More than half of the boundary item is showing and there is room left to scroll.
            return boundaryView;
        }
        // snap to the end
        if (isScrollToEnd && snapToEdge) {
            return boundaryView;
        }
        // At the edge with snapToEdge false, returning null leaves the list where it stopped.
        if (isScrollToEnd) {
            return null;
        }
        // scroll back to current position
        return reverseLayout ?
                layoutManager.findViewByPosition(firstVisiblePosition - span)
                : layoutManager.findViewByPosition(firstVisiblePosition + span);
    }

    /**
     * Mirror of findStartSnapView for the end edge. It uses the last visible item (the first when
     * reversed) and measures how much of it shows from the end side. The list counts as at its
     * edge when the first item (the last when reversed) is completely visible. The fallback
     * neighbour lies span positions back, or forward when reversed.
     */
    private View findEndSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        final boolean reverseLayout = linearLayoutManager.getReverseLayout();
        final int lastVisiblePosition = reverseLayout ?
                linearLayoutManager.findFirstVisibleItemPosition()
                : linearLayoutManager.findLastVisibleItemPosition();
        int span = 1;
        if (layoutManager instanceof GridLayoutManager) {
            span = ((GridLayoutManager) layoutManager).getSpanCount() - 1;
            span += 1;
        }
        if (lastVisiblePosition == RecyclerView.NO_POSITION) {
            return null;
        }
        final View boundaryView = layoutManager.findViewByPosition(lastVisiblePosition);
        final float percentThreshold = 0.5f;
        // Non-RTL, this is the total space minus the view's decorated start, over its size. A
        // 200-px item starting at 900 in 1000 px gives 0.5, which fails the strict > test.
        final float distance = rtl ?
                (float) helper.getDecoratedEnd(boundaryView)
                        / helper.getDecoratedMeasurement(boundaryView) :
                (float) (helper.getTotalSpace() - helper.getDecoratedStart(boundaryView))
                        / helper.getDecoratedMeasurement(boundaryView);
        final boolean isScrollToEnd = reverseLayout ?
                linearLayoutManager.findLastCompletelyVisibleItemPosition() ==
                        layoutManager.getItemCount() - 1
                : linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;
        // snap to the next boundaryView
        if (distance > percentThreshold && !isScrollToEnd) {
            return boundaryView;
        }
        // snap to the end
        if (isScrollToEnd && snapToEdge) {
            return boundaryView;
        }
        if (isScrollToEnd) {
            return null;
        }
        // scroll back to current position
        return reverseLayout ?
                layoutManager.findViewByPosition(lastVisiblePosition + span)
                : layoutManager.findViewByPosition(lastVisiblePosition - span);
    }

    /**
     * Built on first use and then reused, so it stays bound to the first layout manager passed in,
     * even if a different one arrives later.
     */
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    /**
     * Same lazy caching as getVerticalHelper, for the horizontal axis.
     */
    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }


}
