/*
 * Holds one node of a tree of titled entries, each with an optional list of child entries. Its
 * static helpers read one level of that tree: one lists the titles in order, and the other finds
 * the entry whose title matches a chosen text.
 */
package com.belrebex.base.core.widget.timepicker.model;

import android.text.TextUtils;

import com.belrebex.component.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CascadeVo {

    private String title;

    private List<CascadeVo> subdata;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CascadeVo> getSubdata() {
        return subdata;
    }

    public void setSubdata(List<CascadeVo> subdata) {
        this.subdata = subdata;
    }

    /**
     * A null or empty list gives a new empty list, and null titles are copied as they are.
     */
    public static List<String> transformCascadeText(List<CascadeVo> cascadeList) {
        if (CollectionUtils.isEmpty(cascadeList)) {
            return new ArrayList<>();
        }
        List<String> list = new ArrayList<>(cascadeList.size());
        for (CascadeVo vo : cascadeList) {
            list.add(vo.getTitle());
        }
        return list;
    }

    /**
     * Returns the first entry with an equal title, or null when the list or title is empty or
     * nothing matches.
     */
    public static CascadeVo getCascadeVo(List<CascadeVo> cascadeList, String title) {
        if (CollectionUtils.isEmpty(cascadeList) || TextUtils.isEmpty(title)) {
            return null;
        }
        for (CascadeVo vo : cascadeList) {
            if (title.equals(vo.getTitle())) {
                return vo;
            }
        }
        return null;
    }

}
