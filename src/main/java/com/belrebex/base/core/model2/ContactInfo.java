/*
 * Holds a contact's name, description and link in public, mutable fields filled by the
 * constructor.
 */
package com.belrebex.base.core.model2;

public class ContactInfo {
    public String name;
    public String description;
    public String link;

    public ContactInfo(String name, String description, String link) {
        this.name = name;
        this.description = description;
        this.link = link;
    }
}
