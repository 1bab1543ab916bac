/*
 * Reduces each user's pinyin field, in place, to a single uppercase letter that serves as both
 * sort key and section key. An empty pinyin is derived from the name through PinyinUtils, and "#"
 * is used if that throws. The list is then sorted by this letter.
 */
package com.belrebex.core.widget.letter;

import android.text.TextUtils;

import com.belrebex.component.pinyin.PinyinUtils;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import java.util.Collections;
import java.util.List;

public class UserIndexer extends AbstractLetterIndexer<UserVo> {

    public UserIndexer(List<UserVo> list) {
        super(list);
    }

    @Override
    public String getFirstName(int position) {
        // After sort() this is the one-letter key, not the full pinyin.
        return mContactList.get(position).pinyin;
    }

    @Override
    public void sort() {
        for (UserVo vo : mContactList) {
            String pinyin = vo.pinyin;
            try {
                if (TextUtils.isEmpty(pinyin)) {
                    pinyin = PinyinUtils.getFirstLetter(vo.name);
                }
            } catch (Exception e) {
                pinyin = "#";
            }

            // Example: "zhang" becomes "Z" once uppercased.
            if (pinyin.length() > 0) {
                //只保留第一个字符
                pinyin = pinyin.substring(0, 1);
            }
            vo.pinyin = pinyin.toUpperCase();
        }

        // Collections.sort is stable, so users with the same letter keep their earlier relative
        // order.
        Collections.sort(mContactList, UserIndexer::compareByPinyin);
    }

    private static int compareByPinyin(UserVo a, UserVo b) {
        // Every pinyin value is set by sort() before this comparison runs.
        return a.pinyin.compareTo(b.pinyin);
    }

}
