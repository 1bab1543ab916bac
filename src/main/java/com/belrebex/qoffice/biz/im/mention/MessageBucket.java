/*
 * Groups messages under a title; the message list starts empty and is never null.
 */
package com.belrebex.qoffice.biz.im.mention;

import com.belrebex.qoffice.biz.im.model.MessageVo;

import java.util.ArrayList;
import java.util.List;

public class MessageBucket {

    private String title;
    private List<MessageVo> messages = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the live list, so callers add messages to the bucket through it.
     */
    public List<MessageVo> getMessages() {
        return messages;
    }
}
