/*
 * Pairs an image string with an action string, both set at construction.
 */
package com.belrebex.core.eventbus;

public class EventShowAd {

    public String image; //"xmpush-zip:...|xmpush-pic:..."
    public String action;

    public EventShowAd(String image, String action) {
        this.image = image;
        this.action = action;
    }
}
