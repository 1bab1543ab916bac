/*
 * Carries message results for conversation cid: either one MessageVo or a list, plus flags and
 * counts describing the load. errorCode stays 0 unless set, which the field's comment treats as
 * success.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.im.model.MessageVo;

import java.util.List;

public class EventReceiveMessage {
    public MessageVo messageVo;

    public boolean isAdd; //是加载旧消息，还是加载新消息
    public boolean isInit;
    public boolean isFlat;  //加载旧消息时候，是不是说明加载到最后了
    public String cid;
    public int animationType;
    public List<MessageVo> list;
    public long deleteMid;
    public int addOldCounts;
    public int errorCode;   //为0表示正常获取到最新消息


    public EventReceiveMessage(String cid) {
        this.cid = cid;
    }

    public EventReceiveMessage(String cid, MessageVo messageVo) {
        this.cid = cid;
        this.messageVo = messageVo;
    }

    public EventReceiveMessage() {
    }
}
