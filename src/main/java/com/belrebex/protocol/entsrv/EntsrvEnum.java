/*
 * Holds integer constants for this protocol package.
 */
package com.belrebex.protocol.entsrv;

public class EntsrvEnum {

    //通讯录单元
    public static final int CONTACTS = 3;
}
