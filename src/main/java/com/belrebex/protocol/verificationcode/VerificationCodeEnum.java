/*
 * Integer codes for the verification-code protocol: two small type values and three result codes.
 */
package com.belrebex.protocol.verificationcode;

public class VerificationCodeEnum {
    public final static int SALARY_BACK = 1;
    public final static int SALARY_MOBILE = 2;
    public final static int INTERNAL_ERR =2201;
    public final static int NO_MODULE =2202;
    public final static int CODE_INVALID =2203;

}
