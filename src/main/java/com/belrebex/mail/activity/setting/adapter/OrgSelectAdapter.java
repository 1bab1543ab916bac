/*
 * Shows organizations as a multi-select list, keeping the chosen ones in a map keyed by
 * organization id. Tapping a row toggles its id in or out of the map and calls
 * notifyDataSetChanged, so every visible row is rebuilt. Only rows whose id is in the map show the
 * check icon and brand color. getSelectedOrgs hands out this same map object, so callers see
 * selections as they change.
 */
package com.belrebex.mail.activity.setting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.mail.R;
import com.belrebex.router.model.IOrganizationVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组织选择列表(多选)
 */
public class OrgSelectAdapter extends BaseListAdapter<IOrganizationVo> {
	private Context context;
	/**
	 * Keyed by getId(), so entries sharing an id count as one selection.
	 */
	private Map<Long, IOrganizationVo> selectedOrgs = new HashMap<>();


	public OrgSelectAdapter(Context context, List<IOrganizationVo> items) {
		super(context, items);
		this.context = context;
	}

	public Map<Long, IOrganizationVo> getSelectedOrgs() {
		return selectedOrgs;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final IOrganizationVo org = items.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.common_select_item, null);
		}

		View line = ViewFinder.findCachedView(convertView, R.id.line);
		FontIcon selimv = ViewFinder.findCachedView(convertView, R.id.select_iv);
		TextView name = ViewFinder.findCachedView(convertView, R.id.name);

		// The divider is hidden above the first row only.
		if (position == 0) {
			line.setVisibility(View.GONE);
		} else {
			line.setVisibility(View.VISIBLE);
		}

		// A row is selected when its id is in the map. Both branches set the icon and color
		// because rows are recycled.
		if (selectedOrgs.get(org.getId()) != null) {
			selimv.setVisibility(View.VISIBLE);
			name.setTextColor(context.getResources().getColor(R.color.c_brand));
		} else {
			selimv.setVisibility(View.GONE);
			name.setTextColor(context.getResources().getColor(R.color.s_text_main_color));
		}

		name.setText(items.get(position).getName());

		// A fresh listener captures this position's org, replacing the one left on a recycled row.
		// The debouncing base ignores rapid repeat taps.
		convertView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				if (selectedOrgs.get(org.getId()) != null) {
					selectedOrgs.remove(org.getId());
				} else {
					selectedOrgs.put(org.getId(), org);
				}
				notifyDataSetChanged();
			}
		});

		return convertView;
	}
}
