/*
 * Carries a code and a payInfo; the constructor sets only code, leaving payInfo null.
 */
package com.belrebex.router.model;

public class EventWeixinAuth {
    public String code;
    public String payInfo;

    public EventWeixinAuth(String code) {
        this.code = code;
    }

}
