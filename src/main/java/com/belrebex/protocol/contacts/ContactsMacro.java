/*
 * Holds one shared integer constant, CONTACTS_DIV_NUM, set to 4096.
 */
package com.belrebex.protocol.contacts;

public class ContactsMacro {

	public final static int CONTACTS_DIV_NUM = 4096;
}
