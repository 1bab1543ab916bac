/*
 * Two groups of int codes. The values 1, 2 and 4 appear in both groups, so a code only has meaning
 * alongside the group it belongs to.
 */
package com.belrebex.protocol.homepage;

public class HomepageEnum {
	public final static int WE_OWN = 0;
	public final static int USER = 1;
	public final static int DEPT = 2;
	public final static int UBAN_APPSTORE = 3;
	public final static int ORG = 4;
	public final static int DING_ZHI = 5;
	
	public final static int HUAWEI = 1;
	public final static int ISV = 2;
	public final static int YD_MOBILE  = 4;
	
}
