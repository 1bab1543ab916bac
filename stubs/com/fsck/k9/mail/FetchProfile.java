/*
 * Stands in for K-9's com.fsck.k9.mail.FetchProfile: the list of message items a Folder.fetch
 * call should load from the server.
 */
package com.fsck.k9.mail;

import java.util.ArrayList;

public class FetchProfile extends ArrayList<FetchProfile.Item> {
    public enum Item {
        /** The message flags. */
        FLAGS,
        /** Headers, size and dates. */
        ENVELOPE,
        /** The MIME structure of the message. */
        STRUCTURE,
        /** The body limited to the account's download size. */
        BODY_SANE,
        /** The whole body. */
        BODY
    }
}
