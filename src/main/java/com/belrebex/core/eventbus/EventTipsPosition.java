/*
 * Holds tip coordinates. The three-float constructor sets isShow to true, while the empty one sets
 * it to false and leaves the coordinates at 0.
 */
package com.belrebex.core.eventbus;

/**
 * 通知tips显示的位置
 */
public class EventTipsPosition {
    public float top;
    public float right;
    public float bottom;

    public boolean isShow;

    public EventTipsPosition(float top, float right, float bottom) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        isShow = true;
    }

    public EventTipsPosition() {
        //不显示
        isShow = false;
    }
}
