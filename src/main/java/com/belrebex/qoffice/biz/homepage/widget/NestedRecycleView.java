/*
 * A RecyclerView that keeps the down event of every gesture from its own interception and
 * handling, and leaves all later events to RecyclerView.
 */
package com.belrebex.qoffice.biz.homepage.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 按下事件不拦截并直接消费，其余事件交给RecyclerView处理
 */

public class NestedRecycleView extends RecyclerView {


    public NestedRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Not intercepting DOWN lets the touched child receive it, so child presses and clicks
        // still begin.
        if(e.getAction() == MotionEvent.ACTION_DOWN){
            return false;
        }else{
            return super.onInterceptTouchEvent(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning true on DOWN keeps this view as the gesture's target when no child takes it,
        // so MOVE and UP still arrive here.
        if(e.getAction() == MotionEvent.ACTION_DOWN){
            return true;
        }else{
            return super.onTouchEvent(e);
        }
    }
}
