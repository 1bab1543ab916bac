/*
 * A plain holder filled by its producer and read by other screens. setUnread sets the count, and
 * add appends an entry, in call order, with the subject, the sent time and the listener to run
 * when the entry is clicked. The fields are public and items is a mutable list.
 */
package com.belrebex.router.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Summary of the first mail account's inbox for screens outside the mail module: the unread count
 * and one entry per message, each with the click action that opens it.
 */
public class OuterMailInfo {

    public int unread;
    public final List<Item> items = new ArrayList<>();

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void add(String subject, long sentTime, View.OnClickListener onClick) {
        items.add(new Item(subject, sentTime, onClick));
    }

    public static class Item {
        public final String subject;
        public final long sentTime;
        public final View.OnClickListener onClick;

        /**
         * Package-private, so outside code creates entries only through add.
         */
        Item(String subject, long sentTime, View.OnClickListener onClick) {
            this.subject = subject;
            this.sentTime = sentTime;
            this.onClick = onClick;
        }
    }
}
