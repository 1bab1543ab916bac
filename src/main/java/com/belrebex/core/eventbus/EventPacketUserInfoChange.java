/*
 * Records where the change came from: FROM_RECORD (1) or FROM_DETAIL (2). The empty constructor
 * leaves from at 0, which matches neither.
 */
package com.belrebex.core.eventbus;

/**
 * 红包详情头像点击跳转人员信息-修改返回刷新
 */
public class EventPacketUserInfoChange {

    public int from;

    //来自红包记录列表
    public static final int FROM_RECORD = 1;
    //来自红包详情列表
    public static final int FROM_DETAIL = 2;

    public EventPacketUserInfoChange() {
    }

    public EventPacketUserInfoChange(int from) {
        this.from = from;
    }

}
