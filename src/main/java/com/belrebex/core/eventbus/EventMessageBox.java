/*
 * Carries either a single MessageVo or a list of them, depending on which constructor is used. The
 * field that is not passed stays null.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.im.model.MessageVo;

import java.util.List;

/**
 * 刷新系统通知列表(系统公告和邮件)
 */
public class EventMessageBox {
    public MessageVo messageVo;
    public List<MessageVo> list;

    public EventMessageBox(MessageVo messageVo) {
        this.messageVo = messageVo;
    }

    public EventMessageBox(List<MessageVo> list) {
        this.list = list;
    }
}
