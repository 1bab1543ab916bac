/*
 * Carries an int type; the field starts as TYPE_DEF (-1), but the one constructor always
 * overwrites it.
 */
package com.belrebex.core.eventbus;

public class EventCustomize {

    public static final int TYPE_DEF = -1;
    public static final int TYPE_MAIN_MENU = 1;  //主界面快捷键
    public int type = TYPE_DEF;

    public EventCustomize(int type) {
        this.type = type;
    }
}
