/*
 * Bundles a MessageVo with display details such as title, unread count and flags. There is no
 * constructor, so every field starts at its default value.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.im.model.MessageVo;

/**
 * 显示推送消息
 */
public class EventPushMessage {
    public MessageVo messageVo;
    public boolean isSecurity;
    public int conversationType;
    public String clearCid;

    public boolean isAt;  //如果是消息，是不是专属你的
    public boolean isReply;
    public int unreadCount;
    public String title;

}
