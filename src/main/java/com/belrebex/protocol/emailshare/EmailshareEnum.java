/*
 * Declares three int constants, EMAIL, ANNOUN and PUBLIC, all equal to zero.
 */
package com.belrebex.protocol.emailshare;

public class EmailshareEnum{

	public static final int EMAIL = 0;
	public static final int ANNOUN = 0;
	public static final int PUBLIC = 0;

}
