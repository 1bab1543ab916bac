/*
 * Shows a grid of share targets and reports the choice to a ShareListener. show() fills the item
 * list with three default entries when it is empty; the first show() then triggers onCreate(),
 * which inflates the layout and binds ShareAdapter to that same list. Tapping an item dismisses
 * and then passes the item to onItemClick, and tapping the background calls onItemCancel and then
 * dismisses.
 */
package com.belrebex.base.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.widget.adapter.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog {
	private TextView titleView;
	private GridView gridView;
	private List<ShareItem> items = new ArrayList<ShareItem>();
	private View backgroundView;
	private ShareAdapter adapter;
	private Context context;
	/**
	 * Field initializers run after Dialog's constructor, so getContext() is already usable here;
	 * an empty string hides the title view.
	 */
	private String hintText = getContext().getResources().getString(R.string.setting_share_hint);
	private ShareListener listener;

	private ShareDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_share);
		setupViews();
	}

	/**
	 * The context is stored after this(...) returns; ShareAdapter uses it to inflate rows.
	 */
	public ShareDialog(Context context, ShareListener listener) {
		this(context, R.style.share_dialog);
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void show() {
		// Filling only an empty list keeps repeated show() calls from adding duplicates, and the
		// items are in place before super.show() because the adapter reads this list directly.
		if (items.size() == 0) {
			items.add(new ShareItem(R.drawable.sz_ic_xx, R.string.contacts_tab));
			items.add(new ShareItem(R.drawable.share_ic_copy, R.string.share_copy));

			items.add(new ShareItem(R.drawable.share_ic_browser, R.string.share_browser));

		}
		super.show();
	}

	private void setupViews() {
		backgroundView = findViewById(R.id.dialog_bg);

		// grid view
		gridView = (GridView) findViewById(R.id.dialog_content);
		adapter = new ShareAdapter();
		gridView.setAdapter(adapter);

		// on touch
		backgroundView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemCancel();
				}
				dismiss();
			}
		});
		titleView = (TextView) findViewById(R.id.title);
		if (TextUtils.isEmpty(hintText)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(hintText);
		}

	}

	/**
	 * Reads the dialog's items, context and listener directly rather than holding copies.
	 */
	class ShareAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position serves as the id, since items carry none.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = View.inflate(context, R.layout.view_share_item, null);

			}
			final ShareItem shareItem = items.get(position);
			ImageView imageView = (ImageView) ViewFinder.findCachedView(convertView, R.id.share_image);
			imageView.setImageResource(shareItem.iconRes);
			TextView textView = (TextView) ViewFinder.findCachedView(convertView, R.id.share_text);

			textView.setText(shareItem.textRes);

			// A new listener is attached on every bind, so a recycled view reports the item now at
			// its position.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissal comes before the callback, so the listener runs with the dialog
					// already closing.
					dismiss();
					if (listener != null) {
						listener.onItemClick(shareItem);
					}
				}
			});
			return convertView;
		}

	}

	public interface ShareListener {

		void onItemClick(ShareItem item);

		void onItemCancel();
	}

	/**
	 * Holds resource ids, a drawable for the icon and a string for the label, which getView()
	 * passes straight to the views.
	 */
	public static class ShareItem {
		public int iconRes;
		public int textRes;

		public ShareItem(int iconRes, int textRes) {
			this.textRes = textRes;
			this.iconRes = iconRes;
		}
	}

}
