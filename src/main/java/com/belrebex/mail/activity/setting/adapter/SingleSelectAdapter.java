/*
 * Single-choice list over Account objects, shown by email, or plain strings. One index, starting
 * at 0, marks the selected row with the check icon and brand color. setSelectedIndex moves the
 * mark and redraws, but ignores -1.
 */
package com.belrebex.mail.activity.setting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.mail.Account;
import com.belrebex.mail.R;

import java.util.List;

/**
 * 单选项列表(通用).
 */
public class SingleSelectAdapter extends BaseListAdapter {
	private Context context;
	/**
	 * Defaults to 0, so the first row shows as selected until setSelectedIndex is called.
	 */
	private int selectedIndex = 0;

	public SingleSelectAdapter(Context context, List items) {
		super(context, items);
		this.context = context;
	}

	public void setSelectedIndex(int index) {
		// -1 keeps the current selection. Any other value is stored, and one past the end simply
		// matches no row.
		if (index == -1) return;
		selectedIndex = index;
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.common_select_item, null);
		}

		View line = ViewFinder.findCachedView(convertView, R.id.line);
		FontIcon selimv = ViewFinder.findCachedView(convertView, R.id.select_iv);
		TextView name = ViewFinder.findCachedView(convertView, R.id.name);

		if (position == 0) {
			line.setVisibility(View.GONE);
		} else {
			line.setVisibility(View.VISIBLE);
		}

		// Both branches set the icon and color because a recycled row may show the other state.
		if (position == selectedIndex) {
			selimv.setVisibility(View.VISIBLE);
			name.setTextColor(context.getResources().getColor(R.color.c_brand));
		} else {
			selimv.setVisibility(View.GONE);
			name.setTextColor(context.getResources().getColor(R.color.s_text_main_color));
		}

		// Text comes from the email for Account items and from the value itself for strings.
		if (items.get(position) instanceof Account) {
			name.setText(((Account)items.get(position)).getEmail());
		} else if (items.get(position) instanceof String) {
			name.setText((String)items.get(position));
		}

		return convertView;
	}
}
