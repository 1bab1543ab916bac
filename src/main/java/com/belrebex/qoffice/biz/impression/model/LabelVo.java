/*
 * Stores a label's name, count and myselfSet flag as public fields, with equality and hashing
 * based only on name.
 */
package com.belrebex.qoffice.biz.impression.model;

/**
 * An impression label on a person: its name, how many people gave it, and whether the current
 * user gave it. Labels are the same label when their names are equal.
 */
public class LabelVo {
    public String name;
    public int count;
    public boolean myselfSet;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LabelVo)) {
            return false;
        }
        // count and myselfSet are ignored, so a label named team with count 3 equals one named
        // team with count 1; two null names are also equal.
        return name == null ? ((LabelVo) o).name == null : name.equals(((LabelVo) o).name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
