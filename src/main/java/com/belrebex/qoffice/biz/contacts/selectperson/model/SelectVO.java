/*
 * Wraps one Selectable item with a view-type code for a person-picker list, and derives the item's
 * label, selection type, id and identity from its concrete class. Display names come from a chain
 * of instanceof checks, while getType and getSelectId ask the Selectable itself. Equality and
 * hashing use only the type and select id. So the same item under different view types counts as
 * one entry in sets and lists.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.model;

import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.FrequentUserVo;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.TagGroupVO;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.selectperson.model.selectable.MoreSelectable;
import com.belrebex.qoffice.biz.contacts.selectperson.model.selectable.StringSelectable;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.router.model.Selectable;

public class SelectVO  {
    public static final int VIEW_TYPE_TITLE = 1;
    public static final int VIEW_TYPE_SUB_TITLE = 2;
    public static final int VIEW_TYPE_COMPANY = 3;
    public static final int VIEW_TYPE_BRANCH= 4;
    public static final int VIEW_TYPE_USER = 5;
    public static final int VIEW_TYPE_GROUP = 6;

    public static final int VIEW_TYPE_NAVIGATION = 7;
    public static final int VIEW_TYPE_ALL_CHECK = 8;

    public static final int VIEW_TYPE_TAG = 9;

    public static final int VIEW_TYPE_MORE = 10;

    public static final int VIEW_TYPE_SEARCH_EMPTY = 11;



    private int viewType;
    private Selectable data;

    public SelectVO(int viewType, Selectable data) {
        super();
        this.viewType = viewType;
        this.data = data;
    }

    /**
     * Leaves viewType at 0, which matches none of the VIEW_TYPE constants, so nextFragmentVO
     * returns null for such an item.
     */
    public SelectVO(Selectable data) {
        super();
        this.data = data;
    }

    /**
     * Only company, branch, tag and group rows lead to a further fragment: company and branch
     * share the code 9, tag uses 8 and group uses 6. Every other view type gives null.
     */
    public SelectFragmentVO nextFragmentVO() {
        switch (viewType){
            case VIEW_TYPE_COMPANY:
                return new SelectFragmentVO(9,this);
            case VIEW_TYPE_BRANCH:
                return new SelectFragmentVO(9,this);
            case VIEW_TYPE_TAG:
                return new SelectFragmentVO(8,this);
            case VIEW_TYPE_GROUP:
                return new SelectFragmentVO(6,this);
        }
        return null;
    }


    /**
     * The first matching instanceof branch wins; a null item or an unlisted class yields an empty
     * string rather than null.
     */
    public String getName() {
        if (data == null) {
            return ""
                    ;
        } else if (data instanceof StringSelectable) {
            return ((StringSelectable) data).getTitle();
        } else if (data instanceof OrganizationVo) {
            return ((OrganizationVo) data).name;
        } else if (data instanceof BranchVo) {
            return ((BranchVo) data).name;
        } else if (data instanceof TagGroupVO) {
            return ((TagGroupVO) data).getTagName();
        } else if (data instanceof UserVo) {
            return ((UserVo) data).name;
        } else if (data instanceof FrequentUserVo) {
            return ((FrequentUserVo) data).name;
        } else if (data instanceof GroupVo) {
            return ((GroupVo) data).name;
        } else if (data instanceof MoreSelectable){
            return ((MoreSelectable) data).getTitle();
        }
        return "";
    }

    /**
     * Returns the item only when it is an instance of clazz, else null, so callers can probe for a
     * type without risking a ClassCastException.
     */
    public <T> T getData(Class<T> clazz) {
        if (data == null) {
            return null;
        } else if (clazz.isInstance(data)) {
            return (T) data;
        }
        return null;
    }

    /**
     * A FrequentUserVo is turned into a new UserVo that carries only its uid and name; any other
     * kind of item gives null.
     */
    public UserVo getUserVO() {
        if (data instanceof UserVo) {
            return (UserVo) data;
        } else if (data instanceof FrequentUserVo) {
            return new UserVo(Long.valueOf(((FrequentUserVo) data).uid), ((FrequentUserVo) data).name);
        }
        return null;
    }

    public String getType() {
        if (data != null) {
            return data.getSelectType();
        }
        return "";
    }

    public String getSelectId() {
        if (data != null) {
            return data.getSelectId();
        }
        return "";
    }

    /**
     * Joins type and id, so type "T" and id "42" give "T_42"; with null data both parts are empty,
     * giving "_".
     */
    private String getUUID() {
        return getType() + "_" + getSelectId();
    }


    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }


    public Selectable getData() {
        return data;
    }

    public void setData(Selectable data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SelectVO vo = (SelectVO) o;

        // viewType is ignored here, so equal items shown as different row kinds compare equal.
        return this.getUUID().equals(vo.getUUID());
    }

    @Override
    public int hashCode() {
        return getUUID().hashCode();
    }
}
