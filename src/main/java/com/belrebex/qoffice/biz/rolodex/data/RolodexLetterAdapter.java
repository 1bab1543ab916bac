/*
 * Assigns each RolodexInfo in the inherited mContactList the upper-case first letter of its name's
 * pinyin, which a letter index uses. sort and getFirstName both take that letter from
 * toSortLetter, so the order of entries and the index headers match.
 */
package com.belrebex.qoffice.biz.rolodex.data;

import com.belrebex.base.core.db.generator.RolodexInfo;
import com.belrebex.component.pinyin.PinyinUtils;
import com.belrebex.core.widget.letter.AbstractLetterIndexer;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RolodexLetterAdapter extends AbstractLetterIndexer<RolodexInfo> {

    public RolodexLetterAdapter(List<RolodexInfo> list) {
        super(list);
    }

    @Override
    protected String getFirstName(int position) {
        String firstName = "#";
        // A null list or an out-of-range position gets "#".
        if (mContactList != null && mContactList.size() > position) {
            firstName = toSortLetter(mContactList.get(position).getName());
        }
        return firstName;
    }

    @Override
    public void sort() {
        // Only the single letters are compared, and Collections.sort is stable, so names that
        // share an initial keep their incoming order.
        Collections.sort(mContactList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareNames((RolodexInfo) o1, (RolodexInfo) o2);
            }

            public int compareNames(RolodexInfo a, RolodexInfo b) {
                Collator collator = Collator.getInstance();
                String aName = a.getName();
                String bName = b.getName();
                String sSortKeyA = toSortLetter(aName);
                String sSortKeyB = toSortLetter(bName);
                return collator.compare(sSortKeyA, sSortKeyB);
            }
        });
    }


    /**
     * If the pinyin lookup throws, the key stays "#"; otherwise only the first character is kept
     * and upper-cased, so a lookup result of "ab" gives "A".
     */
    private static String toSortLetter(String c) {
        String sort_key = "#";
        try {
            sort_key = PinyinUtils.getFirstLetter(c);

        } catch (Exception e) {
            //解析异常
        }
        String sortKey = sort_key.length() > 0 ? sort_key.substring(0, 1) : sort_key;
        return sortKey.toUpperCase();
    }
}
