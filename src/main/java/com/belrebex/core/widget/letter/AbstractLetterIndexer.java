/*
 * Builds a letter section index over a list for a ListView's SectionIndexer. The constructor and
 * each update call the subclass sort(). They then walk the sorted list through getFirstName and
 * record each new leading character, with its start position, in the parallel lists mSections and
 * mPositions. The lookup methods convert between section index, letter and list position using
 * those two lists. A new section starts only when the letter differs from the previous row's
 * letter, so sort() has to put equal letters next to each other.
 */
package com.belrebex.core.widget.letter;

import android.text.TextUtils;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractLetterIndexer<T> implements SectionIndexer {

    protected List<String> mSections = new ArrayList<>(); //保存直接出现的字母

    protected List<Integer> mPositions = new ArrayList<>(); //保存直接出现的字母的起始位置

    private int mCount; //用来记录listview 的总长度

    /**
     * sort() reorders this list in place, and the caller sees that order.
     */
    protected List<T> mContactList;

    public AbstractLetterIndexer(List<T> list) {
        this.mContactList = list;
        init(); //初始化方法
    }

    /**
     * 对list集合进行排序
     */
    public abstract void sort();

    protected abstract String  getFirstName(int position);

    private void init() {
        // A null or empty list leaves the index empty.
        if (mContactList == null || mContactList.size() <= 0) {
            return;
        }

        sort();
        //更新listview 的行数
        mCount = mContactList.size();
        String previous = null;
        for (int i = 0; i < mCount; i++) {
            String firstName = getFirstName(i);
            // Only the first character of the key counts.
            if (firstName.length() > 1) {
                firstName = firstName.substring(0, 1);
            }
            // Rows with an empty key add no section and fall into the section before them.
            if (!TextUtils.isEmpty(firstName)) {
                if (!firstName.equals(previous)) {
                    mSections.add(firstName);
                    mPositions.add(i);
                    previous = firstName;
                }
            }
        }
    }

    public int getSectionForItem(String density) {
        return mSections.indexOf(density);
    }

    @Override
    public int getPositionForSection(int sectionIndex) { // 分类
        if (sectionIndex >= 0 && sectionIndex < mSections.size()) {
            return mPositions.get(sectionIndex);
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        if (position >= 0 && position < mCount) {

            // 从后往前找到第一个起始位置不大于 position 的分组
            for (int i = mPositions.size() - 1; i >= 0; i--) {
                // Example: starts [0, 5, 9] place position 7 in section 1.
                if (position >= mPositions.get(i)) {
                    return i;
                }
            }

            // A position before the first section start, such as a leading row with an empty key,
            // maps to section 0.
            return 0;
        }
        return -1;
    }

    /**
     * 获取从该列表位置开始的分组索引，没有则返回-1
     */
    public int getAlphaSession(int section) {
        if (section >= 0 && section < mCount) {
            // Exact match only: starts [0, 5, 9] give 1 for position 5 and -1 for position 6.
            return mPositions.indexOf(section);
        }

        return -1;
    }

    @Override
    public Object[] getSections() {
        return mSections.toArray();
    }

    /**
     * 更新Indexer
     */
    public void updateIndexer() {
        clearIndexr();
        init();
    }

    /**
     * 清除indexer
     */
    public void clearIndexr() {
        mSections.clear();
        mPositions.clear();
        mCount = 0;
    }

    /**
     * 更新数据并更新Indexer
     */
    public void updateIndexer(List<T> list) {
        mContactList = list;
        // A null list is swapped for an empty one, so init leaves the index empty.
        if (mContactList == null) {
            mContactList = new ArrayList<>();
        }
        updateIndexer();
    }

    public List<String> getSessions() {
        // Returns the live section list, which changes on every update.
        return mSections;
    }

    /**
     * 根据分组索引获取分组的首字母
     */
    public String getSessionAlpha(int sessionIndex) {
        if (sessionIndex >= 0 && sessionIndex < mSections.size()) {
            return mSections.get(sessionIndex);
        }
        // An out-of-range index gives an empty string instead of throwing.
        return "";
    }
}
