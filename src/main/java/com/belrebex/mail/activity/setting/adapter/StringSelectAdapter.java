/*
 * Lists strings plus one trailing "none" row, marking the row equal to the selected value.
 * setSelectedValue stores the value, clears hasSelection and redraws. getView sets hasSelection
 * when it draws the matching row, and the trailing row shows the mark only while hasSelection is
 * still false. The result therefore relies on the matching row being drawn before the trailing row
 * in the same pass.
 */
package com.belrebex.mail.activity.setting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.mail.R;

import java.util.List;

/**
 * 字符串项目列表(通用).
 */
public class StringSelectAdapter extends BaseListAdapter<String> {
	private Context context;
	private String selectedValue = "";
	/**
	 * Set only by getView when it draws the matching row; setSelectedValue clears it.
	 */
	private boolean hasSelection = false;

	public StringSelectAdapter(Context context, List items) {
		super(context, items);
		this.context = context;
	}

	public void setSelectedValue(String value) {
		selectedValue = value;
		hasSelection = false;
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getCount() {
		// One slot past the items for the "none" row: 3 strings give 4 rows, with "none" at
		// position 3.
		return super.getCount() + 1;
	}

	public String getValue(int position) {
		// The "none" position maps to an empty string, so getItem never indexes past the list.
		if (position < items.size()) {
			return items.get(position);
		}

		return "";
	}

	@Override
	public Object getItem(int position) {
		return getValue(position);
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

        // Every row starts unselected because recycled views may still show the mark.
        selimv.setVisibility(View.GONE);
        name.setTextColor(context.getResources().getColor(R.color.s_text_main_color));

		// Trailing "none" row, e.g. position 3 when there are 3 items.
		if (items.size() == position) {
			name.setText(R.string.none);
			if (!hasSelection) {
				selimv.setVisibility(View.VISIBLE);
				name.setTextColor(context.getResources().getColor(R.color.c_brand));
			}
			return convertView;
		}

		String item = items.get(position);
		name.setText(item);

		// Matched with equals. The flag stays true until the next setSelectedValue.
		if (item.equals(selectedValue)) {
			selimv.setVisibility(View.VISIBLE);
			name.setTextColor(context.getResources().getColor(R.color.c_brand));
			hasSelection = true;
		}

		return convertView;
	}
}
