/*
 * Renders each search hit as a row of the disk_index_item layout: the file name with the current
 * keyword highlighted, its path in the bottom line, and a type icon or thumbnail. The activity
 * sets the keyword through setKeyword before each refresh, and convert reads it on every bind.
 */
package com.belrebex.qoffice.biz.clouddisk.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.base.core.util.FileTypeIcons;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.base.core.widget.adapter.CommonAdapter;
import com.belrebex.base.core.widget.adapter.ViewHolder;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.uban.R;

import java.util.List;

public class DiskSearchAdapter extends CommonAdapter<DiskFileInfoVo> {

    /**
     * Null until the activity first shows a search result.
     */
    private String keyword;

    public DiskSearchAdapter(Context context, List<DiskFileInfoVo> dataList) {
        super(context, R.layout.disk_index_item, dataList);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(ViewHolder holder, DiskFileInfoVo data) {
        ChatUtils.setHighlightText((TextView) holder.getView(com.belrebex.mail.R.id.title_tv), data.name, keyword);

        holder.getView(R.id.bottom_layout).setVisibility(View.VISIBLE);
        ((TextView) holder.getView(R.id.bottom_tv1)).setText(data.getPaths());
        // The second bottom text is hidden and the separator line shown on every bind, since row
        // views get reused.
        holder.getView(R.id.bottom_tv2).setVisibility(View.GONE);
        holder.getView(com.belrebex.ysx.R.id.line).setVisibility(View.VISIBLE);

        // The thumbnail URL gets auth parameters from ChatUtils.addAuthParams before FileTypeIcons
        // uses it along with the name and isDir.
        FileTypeIcons.setFileIcon((FileIcon) holder.getView(com.belrebex.ysx.R.id.icon), data.name, data.isDir, ChatUtils.addAuthParams(data.thumbUrl));
    }
}
