/*
 * Builds a letter index over CloudContactVo entries for the base letter indexer. sort() rewrites
 * each sortkey to one upper-case character and orders the list by it. getFirstName reads the first
 * character of the sortkey at a position back for the index.
 */
package com.belrebex.qoffice.biz.contacts.model;

import android.text.TextUtils;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.pinyin.PinyinUtils;
import com.belrebex.core.widget.letter.AbstractLetterIndexer;

import java.util.Collections;
import java.util.List;

public class CloudContactsIndex extends AbstractLetterIndexer<CloudContactVo> {

    public CloudContactsIndex(List<CloudContactVo> contactList) {
        super(contactList);
    }

    /**
     * Returns the upper-cased first character of the sortkey at position start, or "#" when
     * AppUtils.isAllDigits accepts it; e.g. "li" gives "L". An out-of-range position or a null or
     * empty sortkey gives an empty string.
     */
    @Override
    protected String getFirstName(int start) {
        String fristName = "";

        if (mContactList != null && mContactList.size() > start && mContactList.get(start).sortkey != null) {

            String sortKey = mContactList.get(start).sortkey;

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
     * Cuts each sortkey to its first character, upper-cased. An empty key is first filled from the
     * pinyin first letter of username, with "#" used if that call throws.
     */
    @Override
    public void sort() {

        for (CloudContactVo contact: mContactList) {

            String firstLetter;

            String fristName = contact.sortkey;

            try {

                if (TextUtils.isEmpty(fristName)) {
                    fristName = PinyinUtils.getFirstLetter(contact.username);

                }
                firstLetter = fristName;

            } catch (Exception ignore) {
                firstLetter = "#";
            }

            if (firstLetter.length() > 0) {
                firstLetter = firstLetter.substring(0, 1);
            }
            firstLetter = firstLetter.toUpperCase();

            contact.sortkey = firstLetter;
        }

        // Compares the one-character keys as plain Strings, so "#" and digits come before letters.
        Collections.sort(mContactList, (entry1, entry2) -> entry1.sortkey.compareTo(entry2.sortkey));
    }
}
