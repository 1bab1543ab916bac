/*
 * Groups integer constants: three notification kinds numbered 0 to 2 and five error status codes
 * from 700 to 706.
 */
package com.belrebex.protocol.contacts;

public class ContactsEnum {

	public static final int ORG_CONTACTS_NOTIFY = 0;
	public static final int ORG_CONF_NOTIFY = 1;
	public static final int ORG_ADMIN_NOTIFY = 2;
	/**
	 * The error codes skip 702 and 703.
	 */
	public static final int ONTACTS_SERVER_ERROR = 700;
	public static final int ONTACTS_PARAM_ERROR = 701;
	public static final int ONTACTS_NO_RESOURCE = 704;
	public static final int ONTACTS_ERROR_VERSION = 705;
	public static final int ONTACTS_DEPARTMENT_OUT_SIZE = 706;

}
