/*
 * Holds the message box card's data: a list of recent messages, each with a title and a time
 * string, and an unread count that is set on its own rather than taken from the list size.
 */
package com.belrebex.qoffice.biz.work.model;

import java.util.List;

/**
 * The work tab's message box card: the latest conversations (title and time) and how many
 * messages are unread.
 */
public class MessageBox {
    private List<NewMessage> messages;
    private int newMessageCount;

    public List<NewMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<NewMessage> messages) {
        this.messages = messages;
    }

    public int getNewMessageCount() {
        return newMessageCount;
    }

    public void setNewMessageCount(int newMessageCount) {
        this.newMessageCount = newMessageCount;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing MessageBox, as in box.new
     * NewMessage().
     */
    public class NewMessage {
        private String title;
        private String time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
