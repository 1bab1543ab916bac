/*
 * Adapts a mixed list for ListDialog rows. Plain Strings and DialogItems share one row layout and
 * differ only in where the text and id come from. Each row is drawn in the main text color and
 * switched to the brand color when it matches the selected id or selected text given to the
 * constructor.
 */
package com.belrebex.base.core.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;

import java.util.List;

public class ListDialogAdapter extends BaseListAdapter<Object> {
	private LayoutInflater inflater;
	private Context context2;
	private long selectedId = -1;
	private String selectedText;

	public ListDialogAdapter(Context context, List list, String selectedText, long selectedId) {
		super(context, list);
		inflater = LayoutInflater.from(context);
		context2 = context;
		this.selectedId = selectedId;
		this.selectedText = selectedText;
	}

	@Override
	public Object getItem(int position) {
		// A null or empty list yields null instead of an index error.
		if (items == null || items.size() == 0)
			return null;
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Strings are type 0; anything else is type 1 and is cast to DialogItem in getView().
	 */
	@Override
	public int getItemViewType(int position) {
		if (items.get(position) instanceof String) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		int type = getItemViewType(position);
		// For String rows the id stays -1, so they can match only by selectedText.
		long id = -1;
		String text = "";
		if (convertView == null) {
			// Recycled views are reused as they are, so everything a row shows is set again on
			// each call.
			convertView = inflater.inflate(R.layout.item_dialog_list2, null);
		}

		TextView tv = (TextView) ViewFinder.findCachedView(convertView, R.id.dialog_list_item_tv);
		switch (type) {
		case 0:
			text = (String) items.get(position);
			break;
		case 1:

			DialogItem item = (DialogItem) items.get(position);
			text = item.getText();
			id = item.getId();
			break;
		}
		tv.setText(text);
		//selected
		tv.setTextColor(context2.getResources().getColor(R.color.s_text_main_color));
		// Example: with selectedId -1 and selectedText "B" over ["A", "B"], only row 1 is colored;
		// a DialogItem with id 5 matches selectedId 5 whatever its text. Empty text never matches
		// selectedText.
		if ((selectedId != -1 && selectedId == id) || (!TextUtils.isEmpty(text) && text.equals(selectedText))) {
			tv.setTextColor(context2.getResources().getColor(R.color.c_brand));
		}
		return convertView;
	}
}
