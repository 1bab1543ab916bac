/*
 * Built empty, then filled by set(), which assigns appId and isOrdered together in one call.
 */
package com.belrebex.core.eventbus;

/**
 * 刷新更多应用中心数据
 */
public class EventAppCenterLoad {
    public String appId;
    public boolean isOrdered;

    public EventAppCenterLoad() {
    }

    public void set(String appId, boolean isOrdered) {
        this.appId = appId;
        this.isOrdered = isOrdered;
    }
}
