/*
 * Gives each group member a one-letter section key in firstPinyin and sorts the members by that
 * key, then by full pinyin. The key comes from the first available of three sources, in order. The
 * first is the name's first character, when it matches the Latin-letter pattern. The second is the
 * first character of the stored pinyin. The last is a letter derived from the name through
 * PinyinUtils, or "#" if that derivation throws.
 */
package com.belrebex.core.widget.letter;

import android.text.TextUtils;

import com.belrebex.component.pinyin.PinyinUtils;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;

import java.util.Collections;
import java.util.List;

public class GroupMemberIndexer extends AbstractLetterIndexer<GroupMemberVo> {

    public GroupMemberIndexer(List<GroupMemberVo> list) {
        super(list);
    }

    @Override
    protected String getFirstName(int position) {
        // Reads the key that sort() writes; the base class runs sort() before it reads any keys.
        return mContactList.get(position).firstPinyin;
    }

    @Override
    public void sort() {
        for (GroupMemberVo vo : mContactList) {
            String pinyin = "";
            if (!TextUtils.isEmpty(vo.name)) {
                String s = String.valueOf(vo.name.charAt(0));
                // A name starting with a character the pattern accepts uses that character,
                // uppercased, as the key.
                if (s.matches("^[a-z,A-Z].*$")) {
                    pinyin = s.toUpperCase();
                }
            }
            if (TextUtils.isEmpty(pinyin) && !TextUtils.isEmpty(vo.pinyin)) {
                // The stored pinyin's first character is used as is here; it is uppercased when
                // the key is assigned.
                pinyin = vo.pinyin.substring(0, 1);
            }
            try {
                if (TextUtils.isEmpty(pinyin)) {
                    pinyin = PinyinUtils.getFirstLetter(vo.name);
                    // Only a derived letter is written back into vo.pinyin; compareByPinyin
                    // treats a null vo.pinyin as empty.
                    vo.pinyin = pinyin;
                }
            } catch (Exception e) {
                // A failed derivation puts the member in the "#" section.
                pinyin = "#";
            }

            // An empty result stays empty, which gives an empty key and adds no section.
            if (pinyin.length() > 0) {
                //只保留第一个字符
                pinyin = pinyin.substring(0, 1);
            }
            vo.firstPinyin = pinyin.toUpperCase();
        }

        // Sorts the caller's list in place.
        Collections.sort(mContactList, GroupMemberIndexer::compareByPinyin);
    }

    /**
     * firstPinyin is compared without a null check; every member gets one during sort().
     */
    private static int compareByPinyin(GroupMemberVo a, GroupMemberVo b) {
        //当首字母相同的时候就按照拼音来排序
        if (a.firstPinyin.equals(b.firstPinyin)) {
            return (a.pinyin == null ? "" : a.pinyin).compareTo(b.pinyin == null ? "" : b.pinyin);
        } else {
            //首字母不同就只比较首字母
            return a.firstPinyin.compareTo(b.firstPinyin);
        }
    }

}
