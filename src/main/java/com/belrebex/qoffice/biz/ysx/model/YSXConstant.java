/*
 * Names the two int direction codes, 0 and 1, used as call action values.
 */
package com.belrebex.qoffice.biz.ysx.model;

public class YSXConstant {
    public static final int ACTION_CALL_TO_ME = 0;
	/**
	 * 我发起的
	 */
    public static final int ACTION_CALL_FROM_ME = 1;
}
