/*
 * Shows image messages as grid thumbnails in drawee views. Each thumbnail loads a remote URL built
 * from the message content, or falls back to the local picture path. Rows are reused through a
 * PictureHolder stored as the view's tag.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.im.model.ImageMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

import java.util.List;

public class PictureAdapter extends BaseListAdapter<MessageVo> {

    /**
     * Created once per adapter and used to inflate every cell.
     */
    private LayoutInflater INFLATER;

    public PictureAdapter(Context context, List<MessageVo> belongs) {
        super(context, belongs);
        INFLATER = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 生成ConvertView视图对象
        PictureHolder holder;
        View view = null;
        // The cast requires every item to be an ImageMessageVo; any other MessageVo subtype throws
        // ClassCastException here.
        final ImageMessageVo item = (ImageMessageVo) items.get(position);

        if (convertView == null) {
            // The holder is created only with a new view, so reused views skip the findViewById
            // lookup.
            holder = new PictureHolder();
            view = INFLATER.inflate(
                    R.layout.item_picture_manager_gridview, null);
            holder.imageView = (SimpleDraweeView) view
                    .findViewById(R.id.sdv_a_picture);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (PictureHolder) view.getTag();
        }

        // Content takes priority over the local picture: a message with content set shows the
        // remote copy even when a local path exists.
        if (item.getContent() != null && !TextUtils.isEmpty(item.getContent())) {

            String url = ChatUtils.appendFileType0(item.getContent());

            holder.imageView.setImageURI(Uri.parse(url));
        } else if (item.picture.getPath() != null) {
            String filePath = "file://" + item.picture.getPath();

            holder.imageView.setImageURI(Uri.parse(filePath));
        }

        return view;
    }

    class PictureHolder {
        SimpleDraweeView imageView;
    }

}
