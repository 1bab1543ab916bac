/*
 * Event holding a user id, a name, a long deadline and a description, all set by the single
 * constructor and exposed as public fields.
 */
package com.belrebex.core.eventbus;

/**
 * 当发生禁言事件的时候,会收到这个事件
 */
public class ForbidUserEvent {
    public String uid;
    public String name;
    public long deadline;
    public String desc;


    public ForbidUserEvent(String uid,String name,long deadline, String desc){
        this.uid=uid;
        this.name=name;
        this.deadline=deadline;
        this.desc=desc;
    }

}
