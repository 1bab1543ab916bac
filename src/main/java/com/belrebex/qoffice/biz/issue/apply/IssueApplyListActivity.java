/*
 * Screen with a tab strip over a ViewPager listing topic applications, choosing which list
 * fragments to show from the roles extra. onCreate builds fragment 1 under "我发起的" and fragment 2
 * under "我核准的", keeps one or both depending on the roles, hides the tab strip when only one
 * remains, and hands titles and fragments to a TabLayoutAdapter in matching order.
 */
package com.belrebex.qoffice.biz.issue.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.qoffice.biz.issue.apply.fragment.IssueApplyListFragment;
import com.belrebex.qoffice.widget.TabLayoutAdapter;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;

public class IssueApplyListActivity extends AppBaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(com.belrebex.uban.R.id.vp_container)
    ViewPager vpContainer;

    /**
     * roles must be present: onCreate calls contains on it directly.
     */
    public static void start(Context context, ArrayList<Integer> roles) {
        Intent intent = new Intent(context, IssueApplyListActivity.class);
        intent.putExtra("roles", roles);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return com.belrebex.uban.R.layout.activity_issue_apply_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        List<String> titles = new ArrayList<>();
        ArrayList<Integer> roles = getIntent().getIntegerArrayListExtra("roles");
        // Both fragments are created up front; only those added to fragments are shown.
        IssueApplyListFragment issueApplyListFragment1 = IssueApplyListFragment.newInstance(1);
        IssueApplyListFragment issueApplyListFragment2 = IssueApplyListFragment.newInstance(2);
        List<Fragment> fragments = new ArrayList<>();
        // Both 11 and 1, or neither, give two tabs; exactly one of them gives a single page with
        // the tabs hidden, for example roles [11] shows only "我发起的".
        if (roles.contains(11) && roles.contains(1)) { //既能发起，又能审核
            titles.add("我发起的");
            titles.add("我核准的");
            fragments.add(issueApplyListFragment1);
            fragments.add(issueApplyListFragment2);
        } else if (roles.contains(11)) {
            titles.add("我发起的");
            fragments.add(issueApplyListFragment1);
            tabLayout.setVisibility(View.GONE);
        } else if (roles.contains(1)) {
            titles.add("我核准的");
            fragments.add(issueApplyListFragment2);
            tabLayout.setVisibility(View.GONE);
        } else {
            titles.add("我发起的");
            titles.add("我核准的");
            fragments.add(issueApplyListFragment1);
            fragments.add(issueApplyListFragment2);
        }
        // titles and fragments are filled in the same order, so each title sits at the index of
        // its fragment.
        tabLayout.setupWithViewPager(vpContainer);
        TabLayoutAdapter adapter = new TabLayoutAdapter(this.getSupportFragmentManager(), titles, fragments);
        vpContainer.setAdapter(adapter);
    }
}
