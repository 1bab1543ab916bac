/*
 * Groups int constants for salary notes: publish states, main amount kinds, other amount kinds,
 * and result codes. Values repeat across groups, such as 2 for both BONUS and REAL, so each
 * constant only has meaning beside the field it is compared with.
 */
package com.belrebex.protocol.salarynote;

public class SalaryNoteEnum {
	public final static int TO_PUBLISH = 0;
	public final static int PUBLISHED = 1;
	public final static int REVOKED = 2;
	public final static int DELETED = 3;
	//薪酬单主要金额构成
	public final static int SALARY = 1;
	public final static int BONUS = 2;
	public final static int SUBSIDY = 3;
	public final static int REIMBURSEMENT  = 4;
	//薪酬单其他金额构成
	public final static int REAL = 2;
	public final static int OTHER = 6;
    
    /**
     * These codes span negative and non-negative values and share numbers with the groups above;
     * for example, NAME and NAME_ERR are both 1.
     */
    public final static int DB_ERR = -1;
    public final static int PARSE_ERR = -2;
    public final static int INVALID_FILE = -3;
    public final static int MOBILE_ERR = 3;
    public final static int MOBILE_DUPLICATE = 5;
    public final static int NAME_ERR = 1;
    public final static int HEAD_ERR = -4;
    public final static int REMARK_ERR = -5;
    public final static int PERMISSION_ERR = 4;
    public final static int UID_ERR = 0;
    public final static int MONEY_ERR = 2;
    public final static int NAME = 1;
    public final static int NO_SALARY = -8;
    /**
     * REISSUE shares 5 with MOBILE_DUPLICATE, and TIMING_PUBLISH shares 4 with PERMISSION_ERR.
     */
    public final static int REISSUE = 5;//补发
    public final static int TIMING_PUBLISH = 4;//定时发布
}
