/*
 * Describes one page of the selection flow: a type from the FRAGMENT_ constants, an optional
 * title, an optional SelectVO item with an optional list, and two flags. SelectMyGroupFragment and
 * SelectRuleVO build these, and SelectCallbackVo.nextRequest carries one to ask for a new page.
 * Each constructor sets only the fields it names, and the rest stay null or false. Readers must
 * therefore handle pages built with only a type.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.model;

import android.text.TextUtils;

import com.belrebex.router.model.Selectable;

import java.util.List;

public class SelectFragmentVO {
    public final static int FRAGMENT_MAIN = 1;     // 返回主界面；
    public final static int FRAGMENT_COMMON_CONTACT = 2;     // 通讯录
    public final static int FRAGMENT_MY_GROUP_MAIN = 3;    // 我的群组
    public final static int FRAGMENT_MY_GROUP_PUBLIC = 4;   // 我的群组--公共群组
    public final static int FRAGMENT_MY_GROUP_PRIVATE = 5;      // 我的群组--私有群组
    public final static int FRAGMENT_MY_GROUP_DETAIL = 6;      // 我的群组--详情页
    public final static int FRAGMENT_COMMON_TAG = 7;        // 常用组
    public final static int FRAGMENT_COMMON_TAG_DETAIL = 8;         // 常用组--详情
    public final static int FRAGMENT_BRANCH = 9;        // 部门树状架构
    public final static int FRAGMENT_BRANCH_APPOINT = 10;   // 部门固定人员
    public final static int FRAGMENT_SELECT_DETAIL = 11;    // 选择界面详情页面
    public final static int FRAGMENT_SEARCH = 12;       // 搜索页面
    public final static int FRAGMENT_MAIN_COMPANY = 13; // 顶层为公司架构
    public final static int FRAGMENT_BRANCH_ORG = 14; // 部门预先定义好的固定组织
    public final static int FRAGMENT_SUB_COMPANY = 15; // 公司架构等待查询

    /**
     * Holds one of the FRAGMENT_ values; nothing here checks that the number is one of them.
     */
    private int fragmentType;
    private String title;
    private SelectVO data;   // 详情页用这个。
    private List<SelectVO> list; // 详情页用这个
    private boolean waitSearch = false;// 进入等待搜索状态
    private boolean showAllUser = false; //显示所有用户

    public SelectFragmentVO(int type) {
        this.fragmentType = type;
    }

    public SelectFragmentVO(int type, SelectVO data) {
        this.fragmentType = type;
        this.data = data;
    }

    public SelectFragmentVO(int type, String title) {
        this.fragmentType = type;
        this.title = title;
    }

    public SelectFragmentVO(int type, String title, SelectVO data) {
        this.fragmentType = type;
        this.title = title;
        this.data = data;
    }

    public SelectFragmentVO(int type, String title, SelectVO data, List<SelectVO> list) {
        this.fragmentType = type;
        this.title = title;
        this.data = data;
        this.list = list;
    }

    /**
     * Returns the payload of data through data.getData(clazz), or null when data or its payload is
     * missing.
     */
    public <T> T getRealData(Class<T> clazz) {
        if (data != null && data.getData() != null) {
            return data.getData(clazz);
        }
        return null;
    }

    /**
     * Returns the raw Selectable payload of data, or null when there is no item.
     */
    public Selectable getRealData() {
        if (data == null) {
            return null;
        }
        return data.getData();
    }

    /**
     * The title falls back in order: the explicit title if non-empty, else the item's name, else
     * an empty string. For example, new SelectFragmentVO(FRAGMENT_BRANCH, item) shows
     * item.getName().
     */
    public String getTitle() {
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return data != null ? data.getName() : "";

    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFragmentType() {
        return fragmentType;
    }

    public void setFragmentType(int fragmentType) {
        this.fragmentType = fragmentType;
    }

    public SelectVO getData() {
        return data;
    }

    public void setData(SelectVO data) {
        this.data = data;
    }

    public List<SelectVO> getList() {
        return list;
    }

    public void setList(List<SelectVO> list) {
        this.list = list;
    }

    /**
     * Both flags start false and change only through these setters.
     */
    public boolean getWaitSearch() {
        return waitSearch;
    }

    public void setWaitSearch(boolean waitSearch) {
        this.waitSearch = waitSearch;
    }

    public boolean getShowAllUser() {
        return showAllUser;
    }

    public void setShowAllUser(boolean showAllUser) {
        this.showAllUser = showAllUser;
    }
}
