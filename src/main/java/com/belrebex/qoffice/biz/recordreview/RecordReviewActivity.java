/*
 * Builds the record review screen: a tab strip over a pager holding two ReviewListFragment pages,
 * one made with 1 and one with 2, plus a create button that opens ReviewCreateActivity. The stored
 * user role decides the tab order, and the title list and fragment list are reordered together so
 * each title stays beside its page.
 */
package com.belrebex.qoffice.biz.recordreview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.qoffice.biz.recordreview.create.ReviewCreateActivity;
import com.belrebex.qoffice.biz.recordreview.fragment.ReviewListFragment;
import com.belrebex.qoffice.widget.TabLayoutAdapter;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordReviewActivity extends AppBaseActivity {
    @BindView(com.belrebex.uban.R.id.vp_container)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @Override
    public int getLayoutResId() {
        return com.belrebex.uban.R.layout.activity_record_review;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();

        // A missing role entry reads as 0, so it gets the same reversed order as role 0.
        int roleCode = SharedPrefs.getInstance().getIntOrDefault("user_role", 0);

        List<String> list = new ArrayList<>();
        list.add("我新建的");
        list.add("接收人是我的");

        // Role 0 sees the received tab first
        if (roleCode == 0) {
            Collections.reverse(list);
        }

        ReviewListFragment createdFragment = ReviewListFragment.newInstance(1);
        ReviewListFragment receivedFragment = ReviewListFragment.newInstance(2);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(createdFragment);
        fragments.add(receivedFragment);

        // This reverse must run under the same condition as the title reverse above. For role 0
        // the titles become [接收人是我的, 我新建的] and the fragments become [made with 2, made with 1], so
        // each index still pairs a title with its page.
        if (roleCode == 0) {
            Collections.reverse(fragments);
        }

        mTabLayout.setupWithViewPager(mViewPager);

        TabLayoutAdapter adapter = new TabLayoutAdapter(getSupportFragmentManager(), list, fragments);
        mViewPager.setAdapter(adapter);
    }

    @OnClick(com.belrebex.uban.R.id.create)
    void goCreate(View view) {
        ReviewCreateActivity.start(this);
    }
}
