/*
 * Pager adapter that shows each item, taken as a local file path, in a MagicImageView inflated
 * from the photo preview list item layout.
 */
package com.belrebex.qoffice.biz.camera;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.component.widget.magicimage.MagicImageView;
import com.belrebex.ysx.R;

import java.util.List;

public class BigVPAdapter extends BaseVPAdapter {
    private Activity activity2;
    public BigVPAdapter(List items, Activity activity) {
        super(items, activity);
        activity2 = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cache is looked up at position modulo the item count and filled at the raw position;
        // a cached view is returned without being added to the container again.
        if (views.containsKey(position % items.size()) && views.get(position % items.size()) != null) {
            return views.get(position % items.size());
        } else {
            View view = LayoutInflater.from(activity2).inflate(R.layout.adapter_photo_preview_listitem, null);
            ((MagicImageView) view.findViewById(R.id.im_camera_photo_item)).setImageURI(Uri.parse("file://" + items.get(position)));
            container.addView(view);
            views.put(position, view);
            return view;
        }
    }
}
