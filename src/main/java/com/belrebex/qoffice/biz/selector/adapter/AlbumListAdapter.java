/*
 * Binds a list of AlbumMedia entries to rows of the album menu. Each row shows the album title, a
 * cover thumbnail, a photo count, a check mark for the selected album and a video badge. The
 * adapter keeps the caller's list by reference and reads it on each bind, so changes to that list
 * appear once the adapter is told its data changed.
 */
package com.belrebex.qoffice.biz.selector.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.component.widget.magicimage.MagicImageView;
import com.belrebex.qoffice.biz.selector.support.AlbumMedia;
import com.belrebex.uban.R;

import java.util.List;

public class AlbumListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Positions index straight into this list; it is never copied here.
     */
    protected List<AlbumMedia> albums;

    public AlbumListAdapter(Context context, List<AlbumMedia> items) {
        this.context = context;
        this.albums = items;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Rows are recycled, so every visibility below is set in both branches on each bind;
        // otherwise a reused row would keep a previous album's badge or check mark.
        if (view == null) {
            view = View.inflate(context, R.layout.multi_picture_menu_item, null);
        }
        MagicImageView thumbmail = (MagicImageView) ViewFinder.findCachedView(view, R.id.multi_picture_select_menu_thumbmail);
        TextView     textView = ViewFinder.findCachedView(view, R.id.multi_picture_select_menu_textview);
        TextView select = ViewFinder.findCachedView(view, R.id.multi_picture_select_menu_count_textview);
        View   check          = ViewFinder.findCachedView(view, R.id.multi_picture_select_check);
        AlbumMedia album = albums.get(position);
        textView.setText(album.title);
        View videoView = ViewFinder.findCachedView(view, R.id.multi_picture_select_menu_vedio);
        // Bucket id 0 is the synthetic entry MediaManager.getAlbums puts first. For other albums
        // the text is the album size followed by a unit string resource, e.g. 12 then the suffix.
        if(album.bucketId == 0) { //全部时不显示
            select.setVisibility(View.GONE);
        } else {
            select.setVisibility(View.VISIBLE);
            select.setText(album.count+context.getString(com.belrebex.ysx.R.string.zhang));
        }
        //选中图标
        if (album.selected) {
            check.setVisibility(View.VISIBLE);
        } else {
            check.setVisibility(View.GONE);
        }

        // Bucket -1 is the single bucket that MediaManager files every video under, so only that
        // row gets the video badge.
        if (album.bucketId == -1) {
            videoView.setVisibility(View.VISIBLE);
        } else {
            videoView.setVisibility(View.GONE);
        }
        // Video covers go through setVideoImage to get a frame. Both branches request size 300
        // with the same placeholder drawable.
        if(!album.video) {
            thumbmail.setLocalImage(album.coverPath, 300, context.getResources().getDrawable(R.drawable.xx_ic_slt), null);
        } else {
            thumbmail.setVideoImage(album.coverPath, 300, context.getResources().getDrawable(R.drawable.xx_ic_slt), null);
        }

        return view;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        // With an empty list the position itself is returned instead of an album.
        if (albums.isEmpty()) {
            return position;
        }
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (albums.isEmpty()) {
            return 0;
        }
        // The id is the album's bucket id, so the combined row reports 0 and the video row -1. An
        // empty list also gives 0.
        return albums.get(position).bucketId;
    }

}
