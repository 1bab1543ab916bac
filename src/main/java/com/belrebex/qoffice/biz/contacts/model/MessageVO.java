/*
 * A serializable holder with public fields and no behavior, so callers fill and read every field
 * directly, including its lists of texts, times, mids and members.
 */
package com.belrebex.qoffice.biz.contacts.model;

import com.belrebex.protocol.groupstruct.GroupUser;

import java.io.Serializable;
import java.util.List;

public class MessageVO implements Serializable {

    public String cid;
    public String name;
    public String lastMessage;
    public List<String> messages;
    public int count;
    public long sendTime;
    public int messageType;

    public List<Long> times;
    public List<String> mids;
    public List<GroupUser> members;
}
