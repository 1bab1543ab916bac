/*
 * Plain holder pairing an int id with a name, with a delete flag that starts as false.
 */
package com.belrebex.qoffice.biz.im.model;

public class SmileManagerVo {
    public int id;
    public String name;
    public boolean isDelete;

    public SmileManagerVo(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
