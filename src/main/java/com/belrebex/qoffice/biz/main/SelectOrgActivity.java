/*
 * Lists the user's organisation ids from AccountManager and marks the current one with a tick and
 * the brand colour. Tapping a row stores that organisation as current and finishes with RESULT_OK;
 * leaving with back returns the default cancelled result.
 */
package com.belrebex.qoffice.biz.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrebex.base.core.MBaseActivity;
import com.belrebex.base.core.widget.adapter.CommonAdapter;
import com.belrebex.base.core.widget.adapter.ViewHolder;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

/**
 * The work tab's org switch: lists the user's organisations, makes the tapped one current and
 * returns RESULT_OK, after which WorkFragment reloads from AccountManager.
 */
public class SelectOrgActivity extends MBaseActivity {

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectOrgActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_select_org);
        initBack();
        // Read once at creation, so the marks show the organisation that was current when the
        // screen opened; this stays correct because a tap ends the screen at once.
        final long currentOrgId = AccountManager.getInstance().getCurrentOrgId();
        RecyclerView list = findViewById(R.id.select_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new CommonAdapter<Long>(this, R.layout.select_org_item, AccountManager.getInstance().getOrgIds()) {
            @Override
            protected void convert(ViewHolder holder, final Long orgId, int position) {
                holder.getView(R.id.more_icon).setVisibility(View.GONE);
                // The divider is hidden on the last row only, keeping its space; for example, with
                // three organisations the row at position 2 gets INVISIBLE.
                holder.getView(R.id.line).setVisibility(position == items.size() - 1 ? View.INVISIBLE : View.VISIBLE);
                // The boxed Long is unboxed against the primitive, so this compares values, not
                // instances.
                boolean selected = orgId == currentOrgId;
                holder.getView(R.id.select_iv).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                TextView nameTv = (TextView) holder.getView(R.id.name);
                nameTv.setTextColor(getResources().getColor(selected ? R.color.c_brand : R.color.c_dark));
                OrganizationVo org = AccountManager.getInstance().getOrgVo(orgId);
                // An id with no known organisation shows an empty name instead of failing.
                nameTv.setText(org != null ? org.name : "");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the organisation that is already current still sets it and
                        // returns RESULT_OK.
                        AccountManager.getInstance().setCurrentOrgId(orgId);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        });
    }
}
