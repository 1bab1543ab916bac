/*
 * Plain holder for one row of a person-detail list. It pairs a key and a value with three int
 * tags: a row kind (TYPE_*), a value kind (DATATYPE_*) and a click action (CLICK_*). Department id
 * and name are optional extras set through setters, and the public vo field is assigned directly.
 * No value passed in is checked against the declared constants.
 */
package com.belrebex.qoffice.biz.persondetail.model;

import com.belrebex.qoffice.biz.contacts.model.UserVo;

public class SinRecycleElem {
    public int getClickType() {
        return clickType;
    }

    public int getDatatype() {
        return datatype;
    }

    private int type;
    private int clickType;
    private int datatype;
    private String key;
    private String value;
    /**
     * Stays 0 until setDepartmentId is called.
     */
    private long departmentId;
    private String departmentName;
    /**
     * Public and not set by the constructor, so it stays null until a caller assigns it.
     */
    public UserVo vo;
    /**
     * Click-action codes stored in clickType, with CLICK_NULL (-1) meaning the row has no action.
     */
    public static final int CLICK_NULL=-1;
    public static final int CLICK_PHONE=0;
    public static final int CLICK_SHORTNUM=1;
    public static final int CLICK_GUDING=2;
    public static final int CLICK_OTHER=3;
    public static final int CLICK_DEPART=4;
    //data type
    public static final int TYPE_ITEM=0; //普通item
    public static final int TYPE_REMARK=1; //备注
    public static final int TYPE_DIVIDER=2; //条带
    //value type
    public static final int DATATYPE_TEXT=0; //文本
    public static final int DATATYPE_PHONE=1; //手机号或友信
    /**
     * Value kinds stored in datatype alongside the commented ones above.
     */
    public static final int DATATYPE_PHONE_HIDE=2;
    public static final int DATATYPE_EMAIL=3;
    public static final int DATATYPE_CUSTOM=4;
    public static final int DATATYPE_DEPART=5;
    public static final int DATATYPE_FIXED_PHONE=6; //固定电话


    /**
     * type, datatype and click are all int, so passing them in the wrong order still compiles and
     * simply mislabels the row.
     */
    public SinRecycleElem(String key, String value, int type, int datatype, int click) {
        this.key=key;
        this.value=value;
        this.type=type;
        this.datatype=datatype;
        this.clickType=click;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDatatype(int datatype) {
        this.datatype = datatype;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public int getType() {
        return type;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }
}
