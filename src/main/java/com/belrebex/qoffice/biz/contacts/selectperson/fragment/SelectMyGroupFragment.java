/*
 * Shows two group tabs, public and private, each a SelectCommonFragment page inside a ViewPager
 * linked to a TabLayout. The titles and fragments lists are filled once and side by side, so index
 * 0 is the public page and index 1 the private one. The inner adapter reads both lists by
 * position. Both child pages get the same rules object and callback as this fragment, so
 * selections made in either tab reach one handler. refreshData passes each refresh on to both
 * children.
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

import butterknife.BindView;

import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectFragmentVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectRuleVO;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;

public class SelectMyGroupFragment extends SelectBaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(com.belrebex.uban.R.id.view_pager)
    ViewPager viewPager;

    @BindView(com.belrebex.uban.R.id.view_divider)
    View viewDivider;

    /**
     * Holds the pages in tab order. getCount uses its size, so it must stay the same length as
     * titles.
     */
    private List<SelectCommonFragment> fragments = new ArrayList<>(2);
    private List<String> titles = new ArrayList<>(2);

    /**
     * Guards initFragments so that a second onCreateView, as when the view is rebuilt, does not
     * add the two tabs again.
     */
    private boolean initialized = false;

    private SelectCommonFragment publicGroupFragment;
    private SelectCommonFragment privateGroupFragment;

    public static SelectMyGroupFragment newInstance(SelectFragmentVO fragmentVO, SelectRuleVO ruleVO, SelectCallbackListener callbackListener) {
        SelectMyGroupFragment fragment = new SelectMyGroupFragment();
        // Hands the page description, rules and listener to initSelect before the fragment is
        // returned.
        fragment.initSelect(fragmentVO, ruleVO, callbackListener);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return com.belrebex.uban.R.layout.fragment_select_my_group;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initFragments();
        // setupViewPager uses the bound viewPager and tabLayout, so it runs once the view exists
        // and after initFragments has filled the lists the adapter reads.
        setupViewPager();

        updateViews();

        return view;
    }

    protected void initFragments() {
        if (!initialized) {
            titles.add(getString(R.string.public_group));
            titles.add(getString(R.string.private_group));

            publicGroupFragment = SelectCommonFragment.newInstance(new SelectFragmentVO(SelectFragmentVO.FRAGMENT_MY_GROUP_PUBLIC), ruleVo, callback);
            privateGroupFragment = SelectCommonFragment.newInstance(new SelectFragmentVO(SelectFragmentVO.FRAGMENT_MY_GROUP_PRIVATE), ruleVo, callback);

            fragments.add(publicGroupFragment);
            fragments.add(privateGroupFragment);
            initialized = true;
        }
    }

    private void setupViewPager() {
        // The child fragment manager ties the two tab pages to this fragment rather than to the
        // activity.
        viewPager.setAdapter(new GroupPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void refreshData() {
        updateViews();
        // The null checks cover a refresh before the first onCreateView, when the children do not
        // exist yet.
        if (publicGroupFragment != null) {
            publicGroupFragment.refreshData();
        }
        if (privateGroupFragment != null) {
            privateGroupFragment.refreshData();
        }
    }

    private void updateViews() {

    }

    private class GroupPagerAdapter extends FragmentPagerAdapter {

        GroupPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
