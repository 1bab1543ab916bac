/*
 * Lists strings in a RecyclerView as single-choice or multiple-choice rows, using one row type for
 * the whole list. Each row shows its string, is marked when selectedItems contains it, and hides
 * its divider if it is last. Clicks reach the caller's listener with the row's string in the view
 * tag. The adapter only reads selectedItems, so the caller must update that list and notify the
 * adapter to redraw the marks.
 */
package com.belrebex.core.widget.dialog.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.ysx.R;

import java.util.List;

public class SelectDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context context;

	private List<String> items;
	private List<String> selectedItems;
	/**
	 * Returned for every position. 0 gives single-choice rows and 1 gives multiple-choice rows;
	 * any other value also gets single-choice rows through the default branch.
	 */
	private int viewType;
	private View.OnClickListener itemClickListener;

	public SelectDialogAdapter(Context context, List<String> items, List<String> selectedItems, int viewType, View.OnClickListener itemClickListener) {
		this.context = context;
		this.items = items;
		this.selectedItems = selectedItems;
		this.viewType = viewType;
		this.itemClickListener = itemClickListener;
	}

	@Override
	public int getItemViewType(int position) {
		return viewType;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		RecyclerView.ViewHolder holder;
		switch (viewType) {
			default:
			case 0:
				holder = new SingleViewHolder(inflater.inflate(R.layout.item_selector_single, parent, false));
				break;

			case 1:
				holder = new MultipleViewHolder(inflater.inflate(R.layout.item_selector_multiple, parent, false));
				break;
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof SingleViewHolder) {
			SingleViewHolder viewHolder = (SingleViewHolder) holder;
			viewHolder.bind(items.get(position));
		} else if (holder instanceof MultipleViewHolder) {
			MultipleViewHolder viewHolder = (MultipleViewHolder) holder;
			viewHolder.bind(items.get(position));
		}
	}

	@Override
	public int getItemCount() {
		// A null or empty list yields zero rows, so onBindViewHolder never reads from a null list.
		return CollectionUtils.isNotEmpty(items) ? items.size() : 0;
	}

	class SingleViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.content_tv)
		TextView contentTv;
		@BindView(R.id.check_fi)
		FontIcon checkFi;
		@BindView(com.belrebex.base.R.id.line_view)
		View lineView;

		SingleViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			// The listener receives the row view. bind stores the item string as its tag, so the
			// listener can read the clicked item with getTag().
			AppUtils.bindThrottledClick(view, itemClickListener);
		}

		void bind(String item) {
			itemView.setTag(item);
			contentTv.setText(item);
			// contains uses equals, so rows with equal strings are marked or unmarked together.
			if (selectedItems.contains(item)) {
				checkFi.setVisibility(View.VISIBLE);
			} else {
				checkFi.setVisibility(View.INVISIBLE);
			}
			// With 5 items, the row at position 4 satisfies 4 >= 5 - 1 and loses its divider,
			// while positions 0 to 3 keep theirs.
			if (getAdapterPosition() >= getItemCount() - 1) {
				lineView.setVisibility(View.GONE);// 最后一条去掉分割线
			} else {
				lineView.setVisibility(View.VISIBLE);
			}
		}
	}

	class MultipleViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.content_tv)
		TextView contentTv;
		@BindView(R.id.check_fi)
		FontIcon checkFi;
		@BindView(com.belrebex.base.R.id.line_view)
		View lineView;

		MultipleViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			AppUtils.bindThrottledClick(view, itemClickListener);
		}

		void bind(String item) {
			itemView.setTag(item);
			contentTv.setText(item);
			if (selectedItems.contains(item)) {
				// Multiple-choice rows always show the icon and switch its glyph and color instead
				// of its visibility.
				checkFi.setText(R.string.icon_font_xuanzhong1);
				checkFi.setTextColor(context.getResources().getColor(R.color.live_red));
			} else {
				checkFi.setText(R.string.icon_font_masheng90);
				checkFi.setTextColor(context.getResources().getColor(R.color.c_invalid));
			}
			if (getAdapterPosition() >= getItemCount() - 1) {
				lineView.setVisibility(View.GONE);// 最后一条去掉分割线
			} else {
				lineView.setVisibility(View.VISIBLE);
			}
		}
	}

}
