/*
 * Plain holder pairing a name with a count and a type.
 */
package com.belrebex.qoffice.biz.im.mention;

public class LabelCount {
    public int type;
    public String name;
    public int count;

    /**
     * Arguments come as name, count, type, not in field order.
     */
    public LabelCount(String name, int count, int type) {
        this.type = type;
        this.name = name;
        this.count = count;
    }
}
