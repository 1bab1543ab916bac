/*
 * Holds one public int constant, PEER_HAVE_OLD_DATA, for publicemail code.
 */
package com.belrebex.protocol.publicemail;

public class PublicEmailEnum {
    public static final int PEER_HAVE_OLD_DATA = 390;
}
