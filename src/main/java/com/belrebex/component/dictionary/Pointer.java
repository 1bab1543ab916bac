/*
 * Mutable int cursor shared across ByteIo calls, so each read or write moves the offset forward
 * for the next one.
 */
package com.belrebex.component.dictionary;

public class Pointer {
    protected int value; // 指针的位置，整形

    public Pointer() {
        this.value = 0;
    }

    public Pointer(int v) {
        this.value = v;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
