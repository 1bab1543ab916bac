/*
 * Named integer constants 500 to 503 for frequent-contacts outcomes, distinct from the client's
 * -90006 decode failure value.
 */
package com.belrebex.protocol.frequentcontacts;

public class FrequentcontactsEnum {
    public static final int CONTACTS_USER_FULL = 500;
    /* uid不存在 */
    public static final int NO_USER_ID = 501;
    public static final int NO_CONTACTS_USER_ID = 502;
    /* 一些数据库操作错误 */
    public static final int DB_ERROR = 503;
}
