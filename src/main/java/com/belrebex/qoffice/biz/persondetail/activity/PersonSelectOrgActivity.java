/*
 * Lists the organization ids passed in "orgIds" and marks the row whose id equals "orgId" with an
 * icon and the brand colour. Tapping any row returns that id as "select_org_id" with RESULT_OK and
 * finishes, so the selection is never changed in place. Names come from AccountManager for each
 * id.
 */
package com.belrebex.qoffice.biz.persondetail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.MBaseActivity;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.adapter.CommonAdapter;
import com.belrebex.base.core.widget.adapter.ViewHolder;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;

public class PersonSelectOrgActivity extends MBaseActivity {

    @BindView(R.id.select_list)
    RecyclerView selectList;

    private long orgId;
    private ArrayList<Long> orgIds;

    private SelectOrgAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.resetBrightness(this);
        super.onCreate(savedInstanceState);
        this.setContentView(com.belrebex.uban.R.layout.person_select_org);
        ButterKnife.bind(this);
        initBack();

        // A missing "orgId" extra gives 0, which highlights a row only if an id of 0 is listed.
        orgId = getIntent().getLongExtra("orgId", 0);
        // The cast is unchecked, so the caller must put an ArrayList of Long under "orgIds".
        orgIds = (ArrayList<Long>) getIntent().getSerializableExtra("orgIds");

        adapter = new SelectOrgAdapter(this, orgId, orgIds);
        selectList.setLayoutManager(new LinearLayoutManager(this));
        selectList.setAdapter(adapter);

    }

    /**
     * Inner, not static, so row clicks can call the activity's setResult and finish.
     */
    class SelectOrgAdapter extends CommonAdapter<Long> {

        /**
         * Set once in the constructor; rows are compared against it on every bind.
         */
        private long selectedOrgId;

        public SelectOrgAdapter(Context context, long orgId, List<Long> item) {
            super(context, com.belrebex.uban.R.layout.select_org_item, item);
            this.selectedOrgId = orgId;
        }

        /**
         * Empty hook with no footer content.
         */
        protected void convertFooter(ViewHolder holder, Long item) {

        }

        @Override
        public void convert(ViewHolder holder, Long item, int position) {

            holder.getView(R.id.more_icon).setVisibility(View.GONE);
            View lineView = holder.getView(R.id.line);

            // the last row shows no divider line
            if (position == items.size() -1) {

                lineView.setVisibility(View.INVISIBLE);
            } else {

                lineView.setVisibility(View.VISIBLE);
            }

            FontIcon selectIv = (FontIcon) holder.getView(R.id.select_iv);
            TextView nameTv = (TextView) holder.getView(R.id.name);

            // item is a Long and selectedOrgId a long, so the Long is unboxed and the ids are
            // compared by value.
            if (item == selectedOrgId) {

                selectIv.setVisibility(View.VISIBLE);
                nameTv.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_brand));
            } else {

                selectIv.setVisibility(View.INVISIBLE);
                nameTv.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_dark));
            }

            // An id that AccountManager does not resolve shows an empty name rather than failing.
            OrganizationVo organizationVo = AccountManager.getInstance().getOrgVo(item);
            nameTv.setText(organizationVo != null ? organizationVo.name : "");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    // The id is stored as a boxed Long under "select_org_id".
                    intent.putExtra("select_org_id", item);
                    setResult(RESULT_OK, intent);

                    finish();
                }
            });

        }
    }
}
