/*
 * Shows the settings layout with a back button and turns a tap on either row into an
 * IssueAdminActivity launch: 1 for the admin row and 2 for the other bound row.
 */
package com.belrebex.qoffice.biz.issue.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.uban.R;

/**
 * Topic settings (议题设置): who administers the topics and who approves them, each kept on
 * IssueAdminActivity (type 1 admins, type 2 approvers).
 */
public class IssueSettingActivity extends AppBaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, IssueSettingActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_issue_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
    }

    /**
     * Both rows share this handler; only tv_admin gives 1 and anything else gives 2, so a newly
     * bound id would also open as type 2.
     */
    @OnClick({R.id.tv_admin, R.id.tv_approver})
    public void onItemClicked(View view) {
        IssueAdminActivity.start(this, view.getId() == R.id.tv_admin ? 1 : 2);
    }
}
