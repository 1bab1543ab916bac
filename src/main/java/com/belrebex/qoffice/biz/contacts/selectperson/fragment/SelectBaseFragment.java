/*
 * Base for the select-person screens. initSelect stores the fragment descriptor, the selection
 * rules and the callback, and subclasses read these and hand them on to child fragments and
 * adapters. The helpers read the descriptor behind null checks. Before initSelect, a fragment
 * therefore reports type 0, an empty title and no pending search, and dispatchCallback does
 * nothing. Subclasses must implement refreshData and may override onAfterSelect.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.fragment;

import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.core.MvpPresenter;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectCallbackVo;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectFragmentVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectRuleVO;

public abstract class SelectBaseFragment<P extends MvpPresenter> extends BaseFragment<P> {

    protected SelectRuleVO ruleVo;
    protected SelectFragmentVO fragmentVo;
    protected SelectCallbackListener callback;

    /**
     * Call this before the view is created: SelectCommonFragment reads fragmentVo in onCreateView,
     * and both newInstance factories call it right after construction.
     */
    public void initSelect(SelectFragmentVO fragmentVo, SelectRuleVO ruleVo,
                           SelectCallbackListener callback) {
        this.fragmentVo = fragmentVo;
        this.ruleVo = ruleVo;
        this.callback = callback;
    }

    public void dispatchCallback(SelectCallbackVo callbackVo) {
        if (callback != null) {
            callback.onSelectCallback(callbackVo);
        }
    }

    public int getFragmentType() {
        return fragmentVo != null ? fragmentVo.getFragmentType() : 0;
    }

    public boolean isSearchType() {
        // Type codes tested here: 12 is the search list, and 1 or 9 count as department lists.
        return getFragmentType() == 12;
    }

    public boolean isDeptType(){
        return getFragmentType() == 1 || getFragmentType() == 9;
    }

    public String getTitle() {
        return fragmentVo != null ? fragmentVo.getTitle() : "";
    }

    public boolean hasWaitSearch() {
        // The search fragment itself never reports a pending search. Other types report one only
        // when their descriptor's waitSearch flag is set.
        return  !isSearchType()&&fragmentVo != null && fragmentVo.getWaitSearch();
    }

    public void setWaitSearch(boolean waitSearch) {
        if (fragmentVo != null) {
            fragmentVo.setWaitSearch(waitSearch);
        }
    }

    public SelectFragmentVO getFragmentVo() {
        return fragmentVo;
    }

    public abstract void refreshData();

    /**
     * Does nothing by default. SelectCommonFragment overrides it to reload its list through the
     * presenter.
     */
    public void onAfterSelect(){

    }

}
