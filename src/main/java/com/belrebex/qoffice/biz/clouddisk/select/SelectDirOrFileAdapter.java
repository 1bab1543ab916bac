/*
 * Shows a list of cloud-disk entries as rows and reports row taps to a FileSelectListener.
 * RecyclerView calls onCreateViewHolder and onBindViewHolder, which delegate to
 * createItemViewHolder and bindItemViewHolder. Binding fills the name, time, size and icon from
 * the BaseFileInfo at that position and sets the row's click handling. setSelectMode switches a
 * flag that is read on every bind and then redraws all rows, so in select mode only directories
 * stay tappable.
 */
package com.belrebex.qoffice.biz.clouddisk.select;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.util.FileTypeIcons;
import com.belrebex.base.core.util.FileUtil;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.clouddisk.model.BaseFileInfo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class SelectDirOrFileAdapter extends RecyclerView.Adapter<SelectDirOrFileAdapter.ViewHolder> {

    private Context context;
    private FileSelectListener listener;
    /**
     * Held by reference, since the constructor assigns the caller's list in place of this default,
     * so later changes by the caller appear once the adapter is notified.
     */
    private List<? extends BaseFileInfo> files = new ArrayList<>();
    /**
     * When true, files are shown disabled and only directories respond to taps; read in
     * bindItemViewHolder.
     */
    private boolean selectMode;

    public SelectDirOrFileAdapter(Context context, FileSelectListener listener, List<? extends BaseFileInfo> files) {
        this.context = context;
        this.listener = listener;
        this.files = files;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Every bound row depends on the flag, so all rows are rebound rather than a range.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Returns zero rows when CollectionUtils reports the list empty, so files.get is not
        // reached for it.
        if (CollectionUtils.isEmpty(files)) {
            return 0;
        }
        return files.size();
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.disk_index_item, null));
    }

    public void bindItemViewHolder(final ViewHolder holder, int position) {
        final BaseFileInfo fileInfoVo = files.get(position);
        holder.titleTv.setText(fileInfoVo.name);
        holder.bottomLayout.setVisibility(View.VISIBLE);
        holder.bottomTv1.setText(DateTimeUtils.formatTime(fileInfoVo.time));
        TextView tv = holder.bottomTv2;
        RelativeLayout layout = holder.rootLayout;

        // Directories hide the size line and files show the formatted byte size; the visibility is
        // set both ways because a holder is reused for either kind.
        if (fileInfoVo.isDir) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(FileUtil.formatSize(fileInfoVo.fileSize));
        }
        // The thumbnail URL is passed through ChatUtils.addAuthParams before going to
        // FileTypeIcons along with the name and directory flag.
        FileTypeIcons.setFileIcon(holder.icon, fileInfoVo.name, fileInfoVo.isDir, ChatUtils.addAuthParams(fileInfoVo.thumbUrl));

        if (selectMode) {
            // A file in select mode is dimmed, has no pressed state and its old click listener
            // is cleared, so a recycled row cannot fire.
            if (!fileInfoVo.isDir) {
                layout.setAlpha(0.5f);
                layout.setBackground(null);
                layout.setOnClickListener(null);
            } else {
                layout.setBackgroundDrawable(ContextCompat.getDrawable(context, com.belrebex.ysx.R.drawable.white_item_click));
                layout.setAlpha(1f);
                layout.setOnClickListener(new FileClickListener(fileInfoVo));
            }
        } else {
            // Outside select mode every entry, file or directory, gets the pressable background,
            // full opacity and a fresh listener, which undoes any dimming left on a recycled row.
            layout.setBackgroundDrawable(ContextCompat.getDrawable(context, com.belrebex.ysx.R.drawable.white_item_click));
            layout.setAlpha(1f);
            layout.setOnClickListener(new FileClickListener(fileInfoVo));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.belrebex.ysx.R.id.root_layout)
        RelativeLayout rootLayout;
        @BindView(com.belrebex.mail.R.id.title_tv)
        TextView titleTv;
        @BindView(com.belrebex.ysx.R.id.icon)
        FileIcon icon;
        @BindView(R.id.bottom_tv1)
        TextView bottomTv1;
        @BindView(R.id.bottom_tv2)
        TextView bottomTv2;
        @BindView(R.id.bottom_layout)
        LinearLayout bottomLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Captures the entry at bind time, and each bind installs a new instance, so a tap reports the
     * entry currently shown. Taps are dropped when the adapter's listener is null.
     */
    class FileClickListener implements View.OnClickListener {

        private BaseFileInfo fileInfo;

        public FileClickListener(BaseFileInfo fileInfo) {
            this.fileInfo = fileInfo;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onFileClick(fileInfo);
            }
        }
    }

    public interface FileSelectListener {
        public void onFileClick(BaseFileInfo info);
    }
}
