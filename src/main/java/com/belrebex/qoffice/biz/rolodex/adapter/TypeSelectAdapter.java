/*
 * Shows a list of option strings and makes the check view visible on each row equal to the option
 * chosen at construction; the adapter never changes that choice.
 */
package com.belrebex.qoffice.biz.rolodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.uban.R;

public class TypeSelectAdapter extends BaseAdapter {

	private Context context;
	private String[] options;
	private String selectedOption;
	public TypeSelectAdapter(Context context, String[] options, String selectedOption) {
		this.context = context;
		this.options = options;
		this.selectedOption = selectedOption;
	}

    @Override
    public int getCount() {
        // Null options gives an empty list.
        return options == null ? 0 : options.length;
    }

    @Override
    public Object getItem(int position) {
        return options == null ? null : options[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_select_type, null);
		}
		TextView typeText = (TextView) ViewFinder.findCachedView(view, R.id.type);
        typeText.setText(options[position]);

        View select = ViewFinder.findCachedView(view, R.id.select);
        // selectedOption must be non-null here. If options holds duplicates of it, each duplicate
        // shows the check view.
        if (selectedOption.equals(options[position])) {
            select.setVisibility(View.VISIBLE);
        } else {
            select.setVisibility(View.GONE);
        }
		return view;
	}
}
