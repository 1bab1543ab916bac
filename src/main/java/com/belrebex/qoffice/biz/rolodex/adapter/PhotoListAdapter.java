/*
 * Shows a list of local image files, one row per path string, each row with a thumbnail and a
 * delete icon. The row position is stored as the delete icon's tag, and the single listener given
 * to the constructor handles every row, so that listener can read the tag to learn which photo was
 * tapped.
 */
package com.belrebex.qoffice.biz.rolodex.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.ysx.R;

import java.util.List;

public class PhotoListAdapter extends BaseListAdapter<String> {

	private View.OnClickListener clickListener;

	public PhotoListAdapter(Context context, List<String> list, View.OnClickListener onClickListener) {
		super(context, list);
		clickListener = onClickListener;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items == null ? null : items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_photo_list, null);
		}
		SimpleDraweeView imageView = (SimpleDraweeView) ViewFinder.findCachedView(convertView, R.id.im_photo_item);
		ImageView delView = (ImageView) ViewFinder.findCachedView(convertView, R.id.im_piclist_delete);
		imageView.setImageURI(Uri.parse("file://"+items.get(position)));
		delView.setTag(position);
		delView.setOnClickListener(clickListener);
		return convertView;
	}

}
