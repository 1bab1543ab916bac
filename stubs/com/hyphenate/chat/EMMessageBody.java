package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMMessageBody (not on Maven Central): the content
 * of a message.
 */
public abstract class EMMessageBody {
}
