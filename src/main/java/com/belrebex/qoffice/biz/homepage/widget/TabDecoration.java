/*
 * Draws, over the top of a RecyclerView, the section header for the first visible row, so the
 * header sticks there, and sends touches in that strip to the header view. Each onDrawOver gets,
 * binds, measures and lays out the header and stores its height in headerBottom. The touch
 * listener added in the constructor reads headerView and headerBottom to decide what to capture.
 * Nothing is captured before the first draw, because headerView starts as null.
 */
package com.belrebex.qoffice.biz.homepage.widget;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.base.core.util.AppLogger;

/**
 * 实现sticky的效果
 */
public class TabDecoration extends RecyclerView.ItemDecoration {

    /**
     * Maps any position to its header's position, tells whether a position is a header, and builds
     * and binds the header view; a null from createHeaderView skips drawing for that frame.
     */
    public interface TabAdapter
    {
        boolean isHeaderPosition(int pos);
        View createHeaderView(int pos);
        void bindHeader(View headerView,int pos);
        int getHeaderPosition(int pos);
    }

    private View headerView;
    /**
     * The header's bottom edge in pixels, which equals its measured height because it is laid out
     * at y 0.
     */
    private int headerBottom;
    private int headerPosition ;
    private TabAdapter adapter;


    private float downX;    //手指按下的时候的X坐标
    private float downY;    //手指按下的时候的Y坐标

    public TabDecoration(RecyclerView recyclerView, TabAdapter adapter) {
        this.adapter = adapter;
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                //限制只在header区域内拦截触摸事件
                if (e.getY() <= headerBottom && headerView != null) {
                    dispatchHeaderTouch(rv, e);
                    // Returning true makes RecyclerView send the rest of this gesture to
                    // onTouchEvent below rather than to its own scrolling.
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                //限制只在header区域内拦截触摸事件
                if (e.getY() <= headerBottom && headerView != null) {
                    dispatchHeaderTouch(rv, e);
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }


    /**
     * 将事件向下传递
     */
    private void dispatchHeaderTouch(RecyclerView recyclerView, MotionEvent e) {
        if(hasMoved(e)){
            MotionEvent event = MotionEvent.obtain(e);
            // Offsetting by the header's left and top makes the coordinates relative to the header
            // before they are dispatched to it directly.
            event.offsetLocation(-headerView.getLeft(), -headerView.getTop());
            headerView.dispatchTouchEvent(event);
            AppLogger.logDebug("dispatchMotion", e.toString());
        }

        // The header is only drawn in onDrawOver, so a redraw is asked for to show its changed
        // state: at once on each MOVE, and one second after UP.
        if(e.getAction() == MotionEvent.ACTION_MOVE && headerPosition >= 0){
            //刷新UI
            recyclerView.postInvalidate();
        } else if(e.getAction() == MotionEvent.ACTION_UP && headerPosition >= 0){
            recyclerView.postInvalidateDelayed(1000);
        }
    }


    private boolean hasMoved(MotionEvent ev)
    {
        // DOWN records the start point and is passed on. A MOVE is held back when x or y equals
        // the recorded value, so down at (10, 50) then move to (10, 60) is not dispatched. UP and
        // other actions pass.
        if  (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            downX = ev.getX();
            downY = ev.getY();
        }
        else if  (ev.getAction() == MotionEvent.ACTION_MOVE)
        {
            float x = ev.getX();
            float y = ev.getY();
            if  (downX == x || downY == y)
            {
                return false;
            }
        }
        return  true;
    }



    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int viewAdapterPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        // -1 (NO_POSITION) means the top child has no adapter position, as while it is being
        // removed.
        if (viewAdapterPosition == -1) {
            return;
        }

        headerView = findHeaderView(viewAdapterPosition, parent);
        if (headerView == null) {
            return;
        }

        measureHeader(parent, headerView);

        // 找到与header底部相接的子View
        View childInContact = findChildAtY(parent, headerView.getBottom());
        if (childInContact == null) {
            return;
        }
        // When the row under the header's bottom edge is the next header, it pushes the sticky one
        // up: header height 120 with the next header's top at 80 draws it at -40.
        if (childInContact != null && adapter.isHeaderPosition(parent.getChildAdapterPosition(childInContact))) {
            drawPushedHeader(c, headerView, childInContact);
        }else if(childInContact.getTop() <= 0) {
            drawHeader(c, headerView);
        }
    }

    private View findHeaderView(int position, RecyclerView parent) {
        headerPosition = adapter.getHeaderPosition(position);
        View headerView = adapter.createHeaderView(headerPosition);
        if (headerView == null) {
            return null;
        }
        adapter.bindHeader(headerView, headerPosition);

        return headerView;
    }

    private void drawHeader(Canvas c, View headerView) {
        c.save();
        c.translate(0, 0);
        headerView.draw(c);
        c.restore();
    }

    private void drawPushedHeader(Canvas c, View mViewHeader, View childInContact) {
        c.save();

        c.translate(0, childInContact.getTop() - mViewHeader.getHeight());
        mViewHeader.draw(c);
        c.restore();
    }

    /** 列表中纵向覆盖坐标y的子View */
    private View findChildAtY(RecyclerView parent, int y) {
        for (int i = 0; i < parent.getChildCount(); i++)
        {
            View child = parent.getChildAt(i);
            // Top is inclusive and bottom exclusive, so a y on the border between two rows picks
            // the lower row.
            if (child.getBottom() > y && child.getTop() <= y) {
                return child;
            }
        }
        return null;
    }

    private void measureHeader(ViewGroup parent, View headerView)
    {
        // The width is fixed to the list width and the height is left unspecified, less the list's
        // padding, so the header's layout params decide its size; the header must have layout
        // params.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), headerView.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), headerView.getLayoutParams().height);
        headerView.measure(childWidthSpec, childHeightSpec);
        // Laying out at (0, 0) puts the header at the list's top-left, so the touch offset in
        // dispatchHeaderTouch is zero.
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerBottom = headerView.getMeasuredHeight());
    }
}
