/*
 * Groups members under a letter index by the first letter of their pinyin. sort orders the list by
 * that letter and getFirstName gives each row the same letter, so rows sharing a letter end up
 * next to each other.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.adapter;

import android.text.TextUtils;

import com.belrebex.base.qoffice.biz.orderroom.model.PinyinMemberAble;
import com.belrebex.core.widget.letter.AbstractLetterIndexer;

import java.util.Collections;
import java.util.List;

public class MemberPinyinAdapter extends AbstractLetterIndexer<PinyinMemberAble> {


    public MemberPinyinAdapter(List<PinyinMemberAble> contactList) {
        super(contactList);
    }

    @Override
    protected String getFirstName(int position) {
        return firstLetter(mContactList.get(position).getPinyin());
    }

    @Override
    public void sort() {
        // Collections.sort is stable and only first letters are compared, so members with the same
        // letter keep their input order.
        Collections.sort(mContactList, (first, second) -> compareByPinyin(first, second));
    }

    private int compareByPinyin(PinyinMemberAble first, PinyinMemberAble second) {
        String pinyin1 = firstLetter(first.getPinyin());
        String pinyin2 = firstLetter(second.getPinyin());

        return pinyin1.compareTo(pinyin2);
    }

    /**
     * Null or empty pinyin falls back to "#". Since '#' (0x23) is below 'A' (0x41), those members
     * sort ahead of all letter groups.
     */
    private String firstLetter(String pinyin) {
        try {
            if (!TextUtils.isEmpty(pinyin)) {
                return pinyin.substring(0, 1).toUpperCase();
            }
        } catch (Exception e) {

        }

        return "#";
    }
}
