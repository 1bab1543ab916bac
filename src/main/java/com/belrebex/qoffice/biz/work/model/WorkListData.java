package com.belrebex.qoffice.biz.work.model;

/**
 * Row wrapper for the work list, pairing a payload with a TYPE_ constant. The one-argument data
 * constructor leaves type at 0, which matches none of the constants.
 */
public class WorkListData<T> {

    public static final int TYPE_PERSONAL = 1;

    public static final int TYPE_SEARCH = 2;

    public static final int TYPE_ENTERPRISE_SHORTCUT = 3;

    public static final int TYPE_SHORTCUT = 4;

    public static final int TYPE_BANNER = 5;

    public static final int TYPE_SETTING = 6;

    public static final int TYPE_SCENE_TWO = 7;

    public static final int TYPE_SCENE_THREE = 8;

    public static final int TYPE_SCENE_FOUR = 9;

    public static final int TYPE_SCENE_FIVE = 10;

    public static final int TYPE_SCENE_SIX = 11;

    public static final int TYPE_PLACEHOLDER = 12;

    public static final int TYPE_EDU_CARD = 13;

    public static final int TYPE_PLACEHOLDER_WHITE = 14;

    public static final int TYPE_APPROVE_NUMBER = 15;

    public static final int TYPE_GRID_APP = 16;

    public static final int TYPE_MESSAGE_BOX = 17;

    public static final int TYPE_SCENE_DEMO = 18;

    /**
     * The value 19 is not used by any constant here.
     */
    public static final int TYPE_PLACEHOLDER_GRAY = 20;

    private T data;

    private int type;

    public WorkListData(T data, int type) {
        this.data = data;
        this.type = type;
    }

    public WorkListData(T data) {
        this.data = data;
    }

    public WorkListData(int type) {
        this.type = type;
    }

    public WorkListData() {
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
