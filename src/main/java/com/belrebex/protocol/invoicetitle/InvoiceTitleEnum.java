/*
 * Defines one named int constant, ITET_NO_AUTHORITY, with the value 1010.
 */
package com.belrebex.protocol.invoicetitle;

public class InvoiceTitleEnum {

    // 无权限
    public static final int ITET_NO_AUTHORITY = 1010;
}
