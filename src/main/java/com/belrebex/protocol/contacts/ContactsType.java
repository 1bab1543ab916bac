/*
 * Integer constants for contacts types and for education member roles. The two groups both use the
 * value 1.
 */
package com.belrebex.protocol.contacts;

public class ContactsType {
	// 默认
	public static final int CONTACTS_TYPE_DEF = 0;
	// 教育
	public static final int CONTACTS_TYPE_EDU = 1;
	
	//教育：老师
	public static final int TYPE_TEACHER = 1;
	//教育：学生
	public static final int TYPE_STUDENT = 2;
	//教育：家长
	public static final int TYPE_PARENTS = 3;
}
