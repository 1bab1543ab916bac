/*
 * Draft headers store the constant's name, so renaming a constant changes what saved drafts hold.
 */
package com.belrebex.mail.compose;

/**
 * The format a message is composed in.
 */
public enum MessageFormat {
    TEXT,
    HTML
}
