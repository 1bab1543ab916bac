/*
 * Builds a letter index over OrgViewItem rows for the base letter indexer. The letters come from
 * the pinyin of each row's userVo. getFirstName reads the letter for one position. sort() orders
 * person rows by that letter and returns 0 whenever a branch row is involved.
 */
package com.belrebex.qoffice.biz.contacts.model;

import android.text.TextUtils;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.core.widget.letter.AbstractLetterIndexer;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactsIndex extends AbstractLetterIndexer<OrgViewItem> {

    public ContactsIndex(List<OrgViewItem> contactList) {
        super(contactList);
    }

    /**
     * Returns the upper-cased first pinyin character of the user at position start, or "#" when
     * AppUtils.isAllDigits accepts it. An out-of-range position, a null userVo or an empty pinyin
     * gives an empty string.
     */
    @Override
    protected String getFirstName(int start) {
        String fristName = "";

        if (mContactList != null && mContactList.size() > start && mContactList.get(start).userVo != null) {

            String sortKey = mContactList.get(start).userVo.pinyin;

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

    @Override
    public void sort() {
        // Collections.sort is stable, and the comparator returns 0 whenever either row has a
        // branchVo.
        Collections.sort(mContactList, new Comparator<OrgViewItem>(){

            @Override
            public int compare(OrgViewItem lhs, OrgViewItem rhs) {
                int ret = 0;

                if (lhs.branchVo == null && rhs.branchVo == null) {
                    // Collator uses the default locale's rules to compare the letters, instead of
                    // raw character codes.
                    Comparator<Object> cmp = Collator.getInstance();

                    String p1 = "#";
                    try {
                        // A null userVo gives "#". A null pinyin makes the next line throw, and
                        // the catch also sets "#".
                        p1 = lhs.userVo == null ? "#" : lhs.userVo.pinyin;
                        p1 = p1.toUpperCase().substring(0, 1);
                    } catch (Exception e) {
                        p1 = "#";
                    }
                    if (TextUtils.isEmpty(p1)) {
                        p1 = "#";
                    }

                    String p2 = "#";
                    try {
                        p2 = rhs.userVo == null ? "#" : rhs.userVo.pinyin;
                        p2 = p2.toUpperCase().substring(0, 1);
                    } catch (Exception e) {
                        p2 = "#";
                    }
                    if (TextUtils.isEmpty(p2)) {
                        p2 = "#";
                    }

                    // Digit letters go after all non-digit letters, and two digit letters count as
                    // equal; e.g. "L" against "9" gives -1. "#" is not a digit, so it is compared
                    // by the Collator.
                    if (AppUtils.isAllDigits(p1) && AppUtils.isAllDigits(p2)) {
                        // both numeric: treated as equal
                    } else if (AppUtils.isAllDigits(p1) && !AppUtils.isAllDigits(p2)) {
                        ret = 1;
                    } else if (!AppUtils.isAllDigits(p1) && AppUtils.isAllDigits(p2)) {
                        ret = -1;
                    } else {
                        ret = cmp.compare(p1, p2);
                    }
                }

                return ret;
            }

        });
    }
}
