/*
 * Event carrying one version string, set through the constructor or the setter and read through
 * getHomepageV. The value is null when the no-argument constructor is used and nothing is set
 * later.
 */
package com.belrebex.core.eventbus;

/**
 * @description: 工作台版本号变化事件
 */
public class EventWorkVersionChanged {
    private String homepageV;

    public EventWorkVersionChanged() {

    }

    public EventWorkVersionChanged(String v) {
        homepageV = v;
    }

    public String getHomepageV() {
        return homepageV;
    }

    public void setHomepageV(String v) {
        homepageV = v;
    }
}
