/*
 * Holds one in-meeting chat message: the ids and display names of sender and receiver, the text,
 * and a time value. Getters are public while setters are package-private, so only code in
 * com.chinamobile.ysx can fill in an instance, and other code can only read it.
 */
package com.chinamobile.ysx;

public class YSXInMeetingChatMessage {
    private String msgId;
    private long senderUserId;
    private String senderDisplayName;
    private long receiverUserId;
    private String receiverDisplayName;
    private String content;
    /**
     * Like the two user ids, time stays 0 until its setter is called, and the String fields stay
     * null until they are set.
     */
    private long time;

    public String getMsgId() {
        return msgId;
    }

    /**
     * The given value is stored as is, with no checking or conversion.
     */
    void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getSenderUserId() {
        return senderUserId;
    }

    void setSenderUserId(long senderUserId) {
        this.senderUserId = senderUserId;
    }

    public String getSenderDisplayName() {
        return senderDisplayName;
    }

    void setSenderDisplayName(String senderDisplayName) {
        this.senderDisplayName = senderDisplayName;
    }

    public long getReceiverUserId() {
        return receiverUserId;
    }

    void setReceiverUserId(long receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public String getReceiverDisplayName() {
        return receiverDisplayName;
    }

    void setReceiverDisplayName(String receiverDisplayName) {
        this.receiverDisplayName = receiverDisplayName;
    }

    public String getContent() {
        return content;
    }

    void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    void setTime(long time) {
        this.time = time;
    }
}
