/*
 * Carries one request from a selection page to its SelectCallbackListener: an action code plus a
 * payload. The static factories pick the code, and each private constructor fills only one of the
 * three payload fields, so the code tells the receiver which getter is non-null. A single SelectVO
 * comes with add-one, delete-one and search-more, the list with add-list and delete-list, and the
 * SelectFragmentVO with opening a new page.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.model;

import java.util.List;

public class SelectCallbackVo {
    public final static int ACTION_ADD_ONE = 1;  // 单个添加
    public final static int ACTION_ADD_LIST = 2; // 批量添加
    public final static int ACTION_DELETE_ONE = 3; // 单个删除
    public final static int ACTION_DELETE_LIST = 4; // 批量删除
    public final static int ACTION_NEW_FRAGMENT = 5; // 进入下一层
    public final static int ACTION_SEARCH_MORE = 6; // 搜索更多

    private int actionCode;
    private SelectFragmentVO selectFragmentVO;
    private SelectVO selectVO;
    private List<SelectVO> selectVOList;

    /**
     * isDelete chooses between the delete and add codes; for example selectRequest(vo, true)
     * yields code 3 with getSelectVO() set and the other payloads null.
     */
    public static SelectCallbackVo selectRequest(SelectVO selectvo, boolean isDelete) {
        if (isDelete) {
            return new SelectCallbackVo(ACTION_DELETE_ONE, selectvo);
        } else {
            return new SelectCallbackVo(ACTION_ADD_ONE, selectvo);
        }
    }
    public static SelectCallbackVo selectRequest(List<SelectVO> selectvoList, boolean isDelete) {
        if (isDelete) {
            return new SelectCallbackVo(ACTION_DELETE_LIST, selectvoList);
        } else {
            return new SelectCallbackVo(ACTION_ADD_LIST, selectvoList);
        }
    }

    /**
     * Asks the listener to open the page described by data.
     */
    public static SelectCallbackVo nextRequest(SelectFragmentVO data) {
        return new SelectCallbackVo(ACTION_NEW_FRAGMENT, data);
    }

    public static SelectCallbackVo searchMoreRequest(SelectVO data) {
        return new SelectCallbackVo(ACTION_SEARCH_MORE, data);
    }

    private SelectCallbackVo(int actionCode, SelectFragmentVO selectFragmentVO) {
        this.actionCode = actionCode;
        this.selectFragmentVO = selectFragmentVO;
    }

    private SelectCallbackVo(int actionCode, SelectVO selectVO) {
        this.actionCode = actionCode;
        this.selectVO = selectVO;
    }

    private SelectCallbackVo(int actionCode, List<SelectVO> selectList) {
        this.actionCode = actionCode;
        this.selectVOList = selectList;
    }

    public int getActionCode() {
        return actionCode;
    }

    /**
     * The setters change the code and the payload independently, so a caller using them must keep
     * the code-to-payload pairing itself.
     */
    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    public SelectFragmentVO getSelectFragmentVO() {
        return selectFragmentVO;
    }

    public void setSelectFragmentVO(SelectFragmentVO selectFragmentVO) {
        this.selectFragmentVO = selectFragmentVO;
    }

    public SelectVO getSelectVO() {
        return selectVO;
    }

    public void setSelectVO(SelectVO selectVO) {
        this.selectVO = selectVO;
    }

    public List<SelectVO> getSelectVOList() {
        return selectVOList;
    }

    public void setSelectVOList(List<SelectVO> selectVOList) {
        this.selectVOList = selectVOList;
    }
}
