/*
 * Holds a numeric id, a display label and an integer type, with a no-argument constructor and
 * setters for building it field by field.
 */
package com.belrebex.qoffice.biz.rolodex.data;

public class RolodexRef {
    private int type;
    private long id;
    private String label;

    public RolodexRef() {
    }

    public RolodexRef(long id, String label, int type) {
        this.id = id;
        this.label = label;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
