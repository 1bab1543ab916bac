/*
 * Lists organizations with their counts so one can be picked; BacklogListActivity opens it for a
 * result. start puts the count map and the current id into the intent, and onCreate reads them
 * back into SwitchOrgAdapter. A selection returns the id as selectedOrgId with RESULT_OK and
 * closes the screen.
 */
package com.belrebex.qoffice.biz.backlog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.backlog.adapter.SwitchOrgAdapter;
import com.belrebex.uban.R;

import java.util.HashMap;
import java.util.TreeMap;

public class SwitchOrgActivity extends SwipeBackActivity implements SwitchOrgAdapter.OrgSelectListener {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    public static void start(Activity activity, TreeMap<Long, Integer> orgCounts, long selectedOrg, int reqCode) {
        Intent intent = new Intent(activity, SwitchOrgActivity.class);
        // The TreeMap goes into the intent as a Serializable extra.
        intent.putExtra("orgNums", orgCounts);
        intent.putExtra("selectedOrg", selectedOrg);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        HashMap<Long, Integer> orgMap = (HashMap<Long, Integer>) getIntent().getSerializableExtra("orgNums");
        // Falls back to 0 if the extra is absent.
        long selectedOrg = getIntent().getLongExtra("selectedOrg", 0);

        SwitchOrgAdapter adapter = new SwitchOrgAdapter(orgMap, selectedOrg, this, this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(adapter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_switch_org;
    }

    @Override
    public void onOrgSelected(long orgId) {
        // This key must match what BacklogListActivity reads for request 1001.
        Intent intent = new Intent();
        intent.putExtra("selectedOrgId", orgId);
        setResult(RESULT_OK, intent);
        finish();
    }
}
