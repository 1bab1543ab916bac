/*
 * Sets up a tabbed pager of visit records for the current user in the current organisation.
 * onCreate asks AccountManager whether the user is an org admin and whether the user is an admin
 * at all, passes both answers to TabAdapter, and then links the tab strip to the pager.
 */
package com.belrebex.qoffice.biz.visitor.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.visitor.ui.adapter.TabAdapter;
import com.belrebex.uban.R;

/**
 * Visit records in tabs: visits I registered, visits I receive, and for an organisation admin
 * every visit (for a department admin the department's).
 */
public class VisitRecordsActivity extends AppBaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_container)
    ViewPager vpContainer;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VisitRecordsActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_visit_records;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        long orgId = AccountManager.getInstance().getCurrentOrgId();
        String uid = AccountManager.getInstance().getUserId();
        boolean orgAdmin = AccountManager.getInstance().isOrgAdmin(orgId, uid);
        // role is 2 when isAdmin holds and 0 otherwise; it is worked out separately from orgAdmin,
        // and TabAdapter gets both.
        int role = AccountManager.getInstance().isAdmin(orgId, uid) ? 2 : 0;
        vpContainer.setAdapter(new TabAdapter(this, getSupportFragmentManager(), orgAdmin, role));
        // Runs after setAdapter, so the tab strip can be built from the pager's adapter.
        tabLayout.setupWithViewPager(vpContainer);
    }
}
