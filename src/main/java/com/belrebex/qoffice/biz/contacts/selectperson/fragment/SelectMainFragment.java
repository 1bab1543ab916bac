/*
 * Builds the top-level select-person screen: clickable header rows above a tab pager of three
 * SelectCommonFragment lists. onCreateView creates the child fragments only once, but wires the
 * pager, tabs and click handlers on every view creation. The header rows open no screens
 * themselves. They send next-request callbacks carrying a new SelectFragmentVO, and the callback
 * listener acts on them. The selected tab's fragment is kept as the ScrollableLayout's current
 * scrollable container, and refreshData passes the refresh on to all three children.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.component.widget.viewpagerheader.ScrollableLayout;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectCallbackVo;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectFragmentVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectRuleVO;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;

public class SelectMainFragment extends SelectBaseFragment {

    @BindView(com.belrebex.uban.R.id.subordinate_layout)
    LinearLayout subordinateLayout;
    @BindView(R.id.common_contact_layout)
    LinearLayout commonContactLayout;
    @BindView(com.belrebex.uban.R.id.my_group_layout)
    LinearLayout myGroupLayout;
    @BindView(com.belrebex.uban.R.id.common_group_layout)
    LinearLayout commonGroupLayout;
    @BindView(com.belrebex.uban.R.id.head_layout)
    LinearLayout headLayout;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(com.belrebex.uban.R.id.view_pager)
    ViewPager viewPager;
    @BindView(com.belrebex.uban.R.id.view_divider)
    View viewDivider;
    @BindView(com.belrebex.uban.R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;

    private SelectCommonFragment subordinateFragment;
    private SelectCommonFragment contactFragment;
    private SelectCommonFragment groupFragment;

    /**
     * Indices 0, 1 and 2 hold the fragments of types 13, 14 and 15, in step with tabTitles. Both
     * the pager adapter and the tab listener index into this list.
     */
    private List<SelectCommonFragment> commonFragments = new ArrayList<>(3);
    private List<String> tabTitles = new ArrayList<>(3);

    @Override
    public int getLayoutResId() {
        return com.belrebex.uban.R.layout.fragment_select_main_new;
    }

    public static SelectMainFragment newInstance(SelectFragmentVO fragmentVo, SelectRuleVO ruleVo,
                                                 SelectCallbackListener callback) {
        SelectMainFragment fragment = new SelectMainFragment();
        fragment.initSelect(fragmentVo, ruleVo, callback);
        return fragment;
    }

    /**
     * Guards initFragments so a later onCreateView reuses the same child fragments and titles.
     * Without it, a second view creation would grow both lists from three entries to six.
     */
    private boolean initialized = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initFragments();

        initViews();
        onViewsReady();

        return view;
    }

    protected void initFragments() {
        if (!initialized) {
            tabTitles.add(getString(R.string.company));
            tabTitles.add(getString(R.string.branch_org));
            tabTitles.add(getString(R.string.sub_company));

            // All children share this fragment's rules and callback, so a selection made in any
            // tab reaches the same listener. Only the type code differs between them.
            contactFragment = SelectCommonFragment.newInstance(new SelectFragmentVO(13),
                    ruleVo, callback);
            groupFragment = SelectCommonFragment.newInstance(new SelectFragmentVO(14),
                    ruleVo, callback);
            subordinateFragment = SelectCommonFragment.newInstance(new SelectFragmentVO(15),
                    ruleVo, callback);

            commonFragments.add(contactFragment);
            commonFragments.add(groupFragment);
            commonFragments.add(subordinateFragment);
            initialized = true;
        }
    }

    private void initViews() {
        // The child fragment manager is used because the tab fragments are nested inside this
        // fragment.
        viewPager.setAdapter(new SelectPagerAdapter(getChildFragmentManager()));
        // Registers the first tab's list up front. Later tab changes update the container in
        // onTabSelected.
        scrollableLayout.getHelper().setCurrentScrollableContainer(commonFragments.get(0));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab's position equals its index in commonFragments, because the pager adapter
                // that the tabs are built from reads the same list.
                int position = tab.getPosition();
                scrollableLayout.getHelper().setCurrentScrollableContainer(commonFragments.get(position));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        bindDebouncedClick(subordinateLayout, (v) ->  onSubordinateClick(v));
        // 常用联系人
        bindDebouncedClick(commonContactLayout, (v) ->  openFrequentContacts(v));
        // 我的群组
        bindDebouncedClick(myGroupLayout, (v) ->  openMyGroups(v));
        // 常用群组
        bindDebouncedClick(commonGroupLayout, (v) ->  openCommonGroups(v));
    }

    private void openFrequentContacts(View v) {
        // Each header row sends a next request with a fresh descriptor: type 2 for frequent
        // contacts, 3 for my groups and 7 for common groups, each with its display title.
        dispatchCallback(SelectCallbackVo.nextRequest(new SelectFragmentVO(2,
                getString(R.string.frequent_contacts))));
    }

    private void openMyGroups(View v) {
        dispatchCallback(SelectCallbackVo.nextRequest(new SelectFragmentVO(3,
                getString(R.string.contacts_tab_my_group))));
    }

    private void openCommonGroups(View v) {
        dispatchCallback(SelectCallbackVo.nextRequest(new SelectFragmentVO(7,
                getString(R.string.common_group))));
    }

    private static void onSubordinateClick(View v) {
    }

    @Override
    public void refreshData() {
        // Each child may not have been created yet, so each is null-checked. A child's refreshData
        // only redraws its existing adapter.
        onViewsReady();
        if(contactFragment!=null){
            contactFragment.refreshData();
        }

        if(subordinateFragment!=null){
            subordinateFragment.refreshData();
        }

        if(groupFragment!=null){
            groupFragment.refreshData();
        }
    }

    private void onViewsReady() {
    }

    /**
     * Pages over the fixed children list. getItem returns the instances built in initFragments
     * rather than creating new ones, and getPageTitle gives the tab labels.
     */
    private class SelectPagerAdapter extends FragmentPagerAdapter {

        SelectPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // tabTitles and commonFragments are both filled with three entries in initFragments,
            // so any valid page position indexes both lists.
            return tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return commonFragments.get(position);
        }

        @Override
        public int getCount() {
            return commonFragments.size();
        }
    }

}
