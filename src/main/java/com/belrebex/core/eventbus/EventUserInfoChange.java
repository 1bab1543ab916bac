package com.belrebex.core.eventbus;

/**
 * <pre>
 *      desc   :用户个人信息改变事件
 * </pre>
 */
public class EventUserInfoChange {

    /**
     * Defaults to false, so a plain change event is not read as a deletion.
     */
    public boolean isDel = false;
}
