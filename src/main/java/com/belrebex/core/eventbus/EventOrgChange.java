/*
 * Empty marker class with no fields; only its type carries meaning.
 */
package com.belrebex.core.eventbus;

/**
 * 群中的联系人信息修改
 */
public class EventOrgChange {

    public EventOrgChange() {

    }
}
