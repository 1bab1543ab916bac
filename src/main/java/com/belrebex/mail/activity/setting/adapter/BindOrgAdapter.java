/*
 * Supplies a ListView with one row per organization, inflating bind_org_item and showing each
 * organization's name, with the divider hidden on the last row. A null list gives zero rows.
 * getItem delegates to getOrganization, which returns null for a position at or past the end.
 */
package com.belrebex.mail.activity.setting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.mail.R;
import com.belrebex.router.model.IOrganizationVo;

import java.util.List;

/**
 * 绑定默认直属邮箱列表. 
 */
public class BindOrgAdapter extends BaseAdapter{
	/**
	 * May be null: getCount treats that as empty, while getOrganization and getView read it
	 * directly.
	 */
	private List<IOrganizationVo> organizations;
	private Context context;


	public BindOrgAdapter(Context context, List<IOrganizationVo> organizations) {
		this.organizations = organizations;
		this.context = context;
	}

	@Override
	public int getCount() {
		return organizations == null ? 0 : organizations.size();
	}

	@Override
	public Object getItem(int position) {
		return getOrganization(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public IOrganizationVo getOrganization(int position) {
		// A position equal to or beyond the size returns null rather than throwing. For example,
		// position 3 of a 3-item list returns null.
		if (position >= organizations.size()) {
			return null;
		}

		return organizations.get(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused, and a new row is inflated only when the list passes none.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.bind_org_item, null);
		}
		
		View line = ViewFinder.findCachedView(convertView,R.id.line);
		TextView name = ViewFinder.findCachedView(convertView,R.id.name);

		// The divider is hidden only on the final row, e.g. position 2 of 3 rows. Both branches
		// set visibility because a recycled row may carry the other state.
		if (position == getCount() - 1) {
			line.setVisibility(View.GONE);
		} else {
			line.setVisibility(View.VISIBLE);
		}

		name.setText(organizations.get(position).getName());
		return convertView;
	}
}
