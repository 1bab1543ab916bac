/*
 * Holds one ADDRESS_BOOK row, whose only column is a nullable Long id that AddressBookDao binds,
 * reads and fills in after insert.
 */
package com.belrebex.base.core.db.generator;

/**
 * Row of table "ADDRESS_BOOK"; the fields follow AddressBookDao.Properties in column order.
 */
public class AddressBook {

    private Long id;

    public AddressBook() {
    }

    public AddressBook(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
