/*
 * Declares a single action for clearing the mail conversation.
 */
package com.belrebex.router.api;

public interface ConversationClearer {
    void clearMailConversation();
}
