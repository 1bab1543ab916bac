/*
 * Shows a list of strings in a dialog in one of two modes. With a caller-supplied
 * OnItemClickListener, that listener receives item clicks and decides whether to dismiss. With
 * SelectableItem entries, their labels are copied into the list, and a built-in listener
 * optionally dismisses and then calls the clicked entry's onSelected(). The layout and adapter are
 * built in onCreate(), which runs on first show, and a background tap dismisses.
 */
package com.belrebex.base.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListDialog extends Dialog {
	private ListView listView;
	private AdapterView.OnItemClickListener itemClickListener;
	/**
	 * Raw list handed to ListDialogAdapter; it holds Strings here, which the adapter renders as
	 * view type 0.
	 */
	private List items;
	private TextView titleView;
	private View backgroundView;
	private String title;
	private Context context;
	/**
	 * selectedText and selectedId are passed to the adapter for highlighting, and -1 means no id
	 * is selected.
	 */
	private String selectedText;
	private long selectedId = -1;
	private List<SelectableItem> entries;
	private boolean dismissOnItemClick;

	public ListDialog(Context context, String title, String[] items, AdapterView.OnItemClickListener itemClickListener) {
		super(context, R.style.share_dialog);
		this.context = context;
		this.itemClickListener = itemClickListener;
		// Arrays.asList wraps the array without copying, so the list is fixed-size and tracks
		// writes to the array.
		this.items = Arrays.asList(items);
		this.title = title;
	}

	public ListDialog(Context context, List<SelectableItem> entries, boolean dismissOnItemClick) {
		super(context, R.style.share_dialog);
		this.context = context;
		this.entries = entries;
		this.itemClickListener = null;
		if (items == null) {
			items = new ArrayList<>();
		}
		this.dismissOnItemClick = dismissOnItemClick;

		// Labels are appended in entry order, and null entries contribute no label.
		if (entries != null && entries.size() > 0) {
			for (int i = 0; i < entries.size(); i++) {
				if (entries.get(i) != null) {
					items.add(entries.get(i).getLabel());
				}
			}
		}
	}

	public ListDialog(Context context, String[] items, AdapterView.OnItemClickListener itemClickListener) {
		super(context, R.style.share_dialog);
		this.context = context;
		this.itemClickListener = itemClickListener;
		this.items = Arrays.asList(items);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setupList must run first because it inflates the layout and assigns the titleView used
		// just below.
		setupList(selectedText, selectedId);
		// Only the constructor that takes a title sets one, so dialogs built with the other two
		// constructors hide the title bar.
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
			findViewById(R.id.layout_title).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.layout_title).setVisibility(View.GONE);
		}
	}

	private void setupList(String selectedText, long selectedId) {
		setContentView(R.layout.list_dialog);
		setCanceledOnTouchOutside(true);
		backgroundView = findViewById(R.id.dialog_bg);
		// ButterKnife's DebouncingOnClickListener filters out rapid repeated clicks on the
		// background.
		backgroundView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				dismiss();
			}
		});
		listView = (ListView) findViewById(R.id.dialog_list);
		titleView = (TextView) findViewById(R.id.dialog_title);
		ListDialogAdapter adapter = new ListDialogAdapter(context, items, selectedText, selectedId);
		listView.setAdapter(adapter);
		if (itemClickListener != null) {
			listView.setOnItemClickListener(itemClickListener);
		} else {
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Dismissal happens before onSelected(), and the click position is used
					// directly as an index into entries.
					if (dismissOnItemClick) {
						dismiss();
					}
					entries.get(position).onSelected();
				}
			});
		}
	}
}
