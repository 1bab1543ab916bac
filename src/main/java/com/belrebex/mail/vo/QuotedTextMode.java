/*
 * A two-value switch with no data of its own.
 */
package com.belrebex.mail.vo;

/**
 * Whether the quoted original is shown under a reply being written.
 */
public enum QuotedTextMode {
    SHOW,
    HIDE
}
