/*
 * Shows one list of selectable people or groups described by a SelectFragmentVO, using a
 * SelectAdapter and a SelectPersonPresenter. onCreateView builds the adapter over the items list,
 * then loadData either asks the presenter to load the fragment or only redraws. showItems, the
 * SelectPersonView callback, refills that same list in place and notifies the adapter. In search
 * mode a touch on the list hides the keyboard, and the list is exposed as a ScrollableHelper
 * container for the enclosing tab screen.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.belrebex.base.R;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.viewpagerheader.ScrollableHelper;
import com.belrebex.core.widget.ChatBgView;
import com.belrebex.qoffice.biz.contacts.selectperson.OrgStructPrefs;
import com.belrebex.qoffice.biz.contacts.selectperson.adapter.SelectAdapter;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectFragmentVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectRuleVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectVO;
import com.belrebex.qoffice.biz.contacts.selectperson.presenter.SelectPersonPresenter;
import com.belrebex.qoffice.biz.contacts.selectperson.presenter.SelectPersonView;

import java.util.ArrayList;
import java.util.List;

public class SelectCommonFragment extends SelectBaseFragment<SelectPersonPresenter> implements
        SelectPersonView, ScrollableHelper.ScrollableContainer {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(com.belrebex.ysx.R.id.water_view)
    ChatBgView waterView;

    protected SelectAdapter adapter;
    /**
     * The adapter is built over this list instance, so results are copied into it rather than
     * assigned as a new list.
     */
    protected List<SelectVO> items = new ArrayList<>();
    /**
     * Set after the first presenter load. If onCreateView runs again on the same instance,
     * loadData then only redraws unless needLoad forces a reload.
     */
    protected boolean dataLoaded = false;

    @Override
    public int getLayoutResId() {
        return com.belrebex.uban.R.layout.fragment_select_common;
    }

    @Override
    public SelectPersonPresenter createPresenter() {
        return new SelectPersonPresenter();
    }

    public static SelectCommonFragment newInstance(SelectFragmentVO fragmentVo, SelectRuleVO ruleVo,
                                             SelectCallbackListener callback) {
        SelectCommonFragment fragment = new SelectCommonFragment();
        fragment.initSelect(fragmentVo, ruleVo, callback);
        return fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SelectAdapter(getActivity(), items, fragmentVo, ruleVo, callback, getPresenter());
        recyclerView.setAdapter(adapter);
        if(isSearchType()){
            // The listener returns false, so the RecyclerView still gets the touch for scrolling.
            // It only hides the soft keyboard first.
            recyclerView.setOnTouchListener((v, event) -> onTouch(v, event));
        }

        loadData();

        // The watermark background shows only for fragment types 9 and 10. Every other type hides
        // it explicitly.
        if(showWaterMark()){
            waterView.setVisibility(View.VISIBLE);
        }else{
            waterView.setVisibility(View.GONE);
        }

        return view;
    }

    private boolean onTouch(View v, MotionEvent event){
        if (getActivity() != null) {
            ((AppBaseActivity) getActivity()).hideKeyboard();
        }
        return false;
    }

    private boolean showWaterMark(){
        return fragmentVo.getFragmentType() == 9
                || fragmentVo.getFragmentType() == 10;
    }

    protected void loadData() {
        if (needLoad()) {
            getPresenter().loadFragment(fragmentVo, ruleVo);
            dataLoaded = true;
        } else {
            refreshData();
        }
    }

    protected boolean needLoad() {
        // Special case for type 9: when the descriptor's showAllUser flag differs from
        // OrgStructPrefs.isOrgStructMember() and its data has view type 4, the flag is flipped and
        // a reload is forced even after a load. Example: member true and showAllUser false sets
        // the flag to true and returns true. Otherwise a load happens only the first time.
        if(fragmentVo.getFragmentType() == 9 && OrgStructPrefs.isOrgStructMember() != fragmentVo.getShowAllUser() &&
                fragmentVo.getData() != null && fragmentVo.getData().getViewType() == 4) {
            fragmentVo.setShowAllUser(!fragmentVo.getShowAllUser());
            return true;
        }
        return !dataLoaded;
    }

    @Override
    public void showItems(List<SelectVO> selectVOList) {
        items.clear();
        // Null or empty results leave the list empty and still notify the adapter, so the previous
        // rows disappear.
        if (CollectionUtils.isNotEmpty(selectVOList)) {
            items.addAll(selectVOList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshData() {
        // May be called before onCreateView has built the adapter, for example from
        // SelectMainFragment.refreshData, so a null adapter is skipped.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAfterSelect() {
        // After a selection the list is reloaded through the presenter, not just redrawn.
        getPresenter().loadFragment(fragmentVo, ruleVo);
    }

    @Override
    public View getContentView() {
        // SelectMainFragment registers each tab's fragment as the ScrollableLayout's current
        // container, and this is the view it hands over.
        return recyclerView;
    }
}
