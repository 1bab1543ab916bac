/*
 * Event object carrying a visit type flag and the resulting visit detail id.
 */
package com.belrebex.core.eventbus;

public class EventVisitor {
    public int visitType;//是完成还是新建 0/1
    public long visitDetailId; //新建或完成之后的id值
}
