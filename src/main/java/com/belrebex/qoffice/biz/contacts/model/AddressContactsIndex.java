/*
 * Builds a letter index over a list of Contacts for the base letter indexer. sort() rewrites each
 * contact's sort key to a single upper-case character and then orders the list by that key.
 * getFirstName later reads the first character of the key at a position, so it sees the keys that
 * sort() left behind.
 */
package com.belrebex.qoffice.biz.contacts.model;

import android.text.TextUtils;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.pinyin.PinyinUtils;
import com.belrebex.core.widget.letter.AbstractLetterIndexer;

import java.util.Collections;
import java.util.List;

public class AddressContactsIndex extends AbstractLetterIndexer<Contacts> {

    public AddressContactsIndex(List<Contacts> contactList) {
        super(contactList);
    }

    /**
     * Returns the upper-cased first character of the key at position start, or "#" when
     * AppUtils.isAllDigits accepts that character; e.g. "zhang" gives "Z" and "3abc" gives "#". An
     * out-of-range position, a null key or an empty key gives an empty string.
     */
    @Override
    protected String getFirstName(int start) {
        String fristName = "";

        if (mContactList != null && mContactList.size() > start && mContactList.get(start).getSortKey() != null) {

            String sortKey = mContactList.get(start).getSortKey();

            if (!TextUtils.isEmpty(sortKey)) {

                try {
                    fristName = sortKey.toUpperCase().substring(0, 1);

                    if (AppUtils.isAllDigits(fristName)) {
                        fristName = "#";
                    }

                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        }

        return fristName;
    }

    /**
     * Cuts each key down to its first character, upper-cased. An empty key is first filled from
     * PinyinUtils.getFirstLetter of the name, and "#" is used if that call throws.
     */
    @Override
    public void sort() {

        for (Contacts contact: mContactList) {

            String firstLetter;

            String fristName = contact.getSortKey();

            try {

                if (TextUtils.isEmpty(fristName)) {
                    fristName = PinyinUtils.getFirstLetter(contact.getName());

                }
                firstLetter = fristName;

            } catch (Exception ignore) {
                firstLetter = "#";
            }

            if (firstLetter.length() > 0) {
                firstLetter = firstLetter.substring(0, 1);
            }
            firstLetter = firstLetter.toUpperCase();

            contact.setSortKey(firstLetter);
        }

        // Plain String comparison of the one-character keys, so "#" and digits, which are not
        // turned into "#" here, sort before letters.
        Collections.sort(mContactList, (entry1, entry2) -> entry1.getSortKey().compareTo(entry2.getSortKey()));
    }
}
