/*
 * Groups picture messages into buckets, each shown as a titled row with a non-scrolling grid
 * backed by its own PictureAdapter. Tapping a picture turns the bucket position and the grid
 * position into one flat index. That index is used to open ShowImageActivity on the full pictures
 * list. It points at the right picture only when pictures holds the buckets' messages in the same
 * order, bucket after bucket.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.scrollview.NoScrollGridView;
import com.belrebex.qoffice.biz.im.ShowImageActivity;
import com.belrebex.qoffice.biz.im.mention.MessageBucket;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class PictureGroupAdapter extends BaseListAdapter<MessageBucket> {
    private LayoutInflater INFLATER;

    /**
     * The flat picture list handed to the image viewer; its indexes must line up with all buckets
     * joined in order.
     */
    private ArrayList<PictureVo> pictures;

    public PictureGroupAdapter(Context context, List<MessageBucket> belongs, ArrayList<PictureVo> pictures) {
        super(context, belongs);
        this.pictures = pictures;
        INFLATER = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Returns 0 for a null or empty list, so a null list does not throw here.
        return items == null || items.size() == 0 ? 0
                : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 生成ConvertView视图对象
        GroupHolder holder;
        View view = null;
        final MessageBucket item = items.get(position);
        // A new PictureAdapter is built on every bind, recycled rows included, so the grid always
        // shows this bucket's messages.
        PictureAdapter pictureAdapter = new PictureAdapter(context, item.getMessages());

        if (convertView == null) {
            holder = new GroupHolder();
            view = INFLATER.inflate(
                    R.layout.item_picture_manager, null);
            holder.timeView = (TextView) view
                    .findViewById(R.id.tv_pic_time);
            holder.gridView = (NoScrollGridView) view
                    .findViewById(R.id.gv_pic_manager);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (GroupHolder) view.getTag();
        }

        holder.timeView.setText(item.getTitle());

        holder.gridView.setAdapter(pictureAdapter);
        // The listener is replaced on every bind, so a recycled row never keeps a previous
        // bucket's position.
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                int selectIndex = 0;
                // Adds the sizes of all earlier buckets and then the tapped grid position. For
                // example, with buckets of 4 and 3 pictures, tapping the third picture (pos 2) of
                // the second bucket gives 4 + 2 = 6.
                for (int i = 0; i < position; i++) {
                    MessageBucket bucket = items.get(i);
                    int size = bucket.getMessages().size();
                    selectIndex += size;
                }
                selectIndex += pos;

                ShowImageActivity.startWithUrls(context, pictures, selectIndex, false, true);
            }
        });

        return view;
    }

    class GroupHolder {
        TextView timeView;
        GridView gridView;
    }
}
