/*
 * Wraps a single title that is both its display text and its select id, so two rows with the same
 * title share one id.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.model.selectable;

import com.belrebex.router.model.Selectable;

/**
 * A plain text row of the picker (a section title such as "部门"); it cannot be picked, so it keeps
 * the disabled select type, and its title is its id.
 */
public class StringSelectable implements Selectable {

    private final String title;

    public StringSelectable(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getSelectId() {
        return title;
    }
}
