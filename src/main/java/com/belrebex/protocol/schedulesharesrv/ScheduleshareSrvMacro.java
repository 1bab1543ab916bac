/*
 * Declares one public int constant, 100, for reference by name elsewhere.
 */
package com.belrebex.protocol.schedulesharesrv;

public class ScheduleshareSrvMacro {
    static final public int DIV_KEY_NUM = 100;
}
