/*
 * Carries a single success flag fixed by the constructor argument.
 */
package com.belrebex.core.eventbus;

/**
 * 加入组织成功
 */
public class EventQrcodeSuccess {
    public boolean isSuccess;
    public EventQrcodeSuccess(boolean isSuccess){
        this.isSuccess = isSuccess;
    }
}
