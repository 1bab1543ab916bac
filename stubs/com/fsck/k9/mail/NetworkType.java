/*
 * Stands in for K-9's com.fsck.k9.mail.NetworkType: the kind of connection, the key of the
 * per-account compression setting.
 */
package com.fsck.k9.mail;

public enum NetworkType {
    WIFI,
    MOBILE,
    OTHER
}
