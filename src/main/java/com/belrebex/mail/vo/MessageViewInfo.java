/*
 * Result of MessageParser.parse, which adds exactly one container. The list reference is final but
 * the list itself is mutable, so callers add to it rather than replace it.
 */
package com.belrebex.mail.vo;

import com.belrebex.mail.model.AttachmentInfo2;
import com.fsck.k9.mail.Part;

import java.util.ArrayList;
import java.util.List;

/**
 * A message prepared for display: one container per shown message (the message itself), each
 * with its HTML text and its attachments.
 */
public class MessageViewInfo {
    public final List<MessageViewContainer> containers = new ArrayList<>();

    public static class MessageViewContainer {
        public final Part rootPart;
        /**
         * When built by MessageParser.parse this is HTML and never null.
         */
        public final String text;
        public final List<AttachmentInfo2> attachments;

        public MessageViewContainer(Part rootPart, String text, List<AttachmentInfo2> attachments) {
            this.rootPart = rootPart;
            this.text = text;
            this.attachments = attachments;
        }
    }
}
