/*
 * Lists mail attachments, one row per AttachmentInfo2, reusing recycled row views through a
 * ViewHolder2 stored as the view's tag. Each row shows the file name, a type icon chosen from the
 * name, and a formatted size. The size and the visibility of the download marker depend on whether
 * the attachment's part has no body and is a LocalBody.
 */
package com.belrebex.mail.activity.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.base.core.util.FileTypeIcons;
import com.belrebex.base.core.util.FileUtil;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.mail.R;
import com.belrebex.mail.model.AttachmentInfo2;
import com.belrebex.mail.model.LocalBody;

import java.util.List;

public class AttachmentAdapter extends BaseListAdapter<AttachmentInfo2> {

    private LayoutInflater inflater;

    public AttachmentAdapter(Context context, List<AttachmentInfo2> objs) {
        super(context, objs);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Row views are inflated once and their child views kept in the tag, so a recycled
        // convertView skips inflation and the findViewById lookups.
        AttachmentInfo2 info = items.get(position);
        ViewHolder2 holder;
        if (convertView == null) {
            holder = new ViewHolder2();
            convertView = inflater.inflate(R.layout.adapter_mail_attachment, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.sizeView = (TextView) convertView.findViewById(R.id.tv_size);
            holder.iconView = (FileIcon) convertView.findViewById(R.id.im_fileType);
            holder.downloadView = (ImageView) convertView.findViewById(R.id.have_download);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        holder.titleView.setText(info.fileName);
        // The icon is chosen from the file name alone; the empty third argument is passed through
        // unchanged.
        FileTypeIcons.bindFileIcon(holder.iconView, info.fileName, "");

        long size = info.size;
        // When the part has no body and is a LocalBody, the marker is hidden and the shown size is
        // three quarters of info.size, e.g. 1000 bytes shows as 750. The cast truncates, so 3
        // shows as 2.
        if (isPartiallyDownloaded(info)) {
            holder.downloadView.setVisibility(View.GONE);
            size = (long) (size * 0.75);
        } else {
            holder.downloadView.setVisibility(View.VISIBLE);
            holder.titleView.setTag(info.fileName);
        }
        holder.sizeView.setText(FileUtil.formatSize(size));
        return convertView;
    }

    private boolean isPartiallyDownloaded(AttachmentInfo2 attachmentInfo) {
        // Both checks read attachmentInfo.part, so part must be non-null for every item or drawing
        // the row fails.
        return hasNoBody(attachmentInfo) && hasLocalBody(attachmentInfo);
    }

    private boolean hasNoBody(AttachmentInfo2 attachmentInfo) {
        return attachmentInfo.part.getBody() == null;
    }

    private boolean hasLocalBody(AttachmentInfo2 attachmentInfo) {
        return attachmentInfo.part instanceof LocalBody;
    }

    class ViewHolder2 {
        TextView titleView;
        TextView sizeView;
        FileIcon iconView;
        ImageView downloadView;
    }
}
