/*
 * Declares two public int constants, 110 and 1111, for reference by name.
 */
package com.belrebex.protocol.schedulesharesrv;

public class ScheduleshareSrvEnum {
    static final public int  NOT_ALLOW_DEL_ERR = 110;
    static final public int BOOK_REPEAT_ERR = 1111;
}
