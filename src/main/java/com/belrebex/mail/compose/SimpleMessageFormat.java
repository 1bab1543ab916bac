/*
 * Has the same two constants as MessageFormat and names the editor's current text kind.
 */
package com.belrebex.mail.compose;

/**
 * The format of the text being edited: plain text or HTML.
 */
public enum SimpleMessageFormat {
    TEXT,
    HTML
}
