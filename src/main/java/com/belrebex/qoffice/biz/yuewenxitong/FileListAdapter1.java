/*
 * RecyclerView adapter that shows a list of cloud-disk entries, one FileViewHolder1 row each. It
 * also puts a folder/file count summary under the last row. For each row, bindItem fills name,
 * time, size and icon and wires click, long-click and more-icon callbacks to FileActionListener.
 * It then hands the row to FileViewHolder1.bindFile, which overlays live upload state from the
 * shared DiskTransferManager. filterType gates long-click and permission checks. fileCategory only
 * picks the wording of the count summary.
 */
package com.belrebex.qoffice.biz.yuewenxitong;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.FileTypeIcons;
import com.belrebex.base.core.util.FileUtil;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.clouddisk.DiskFileUtils;
import com.belrebex.qoffice.biz.clouddisk.DiskTransferManager;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileState;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class FileListAdapter1 extends RecyclerView.Adapter {
    public interface FileActionListener {
        void onFileLongClick(DiskFileInfoVo vo);

        void onFileReupload(DiskFileInfoVo vo, FileViewHolder1 holder);

        void onFileTransferToggled(DiskFileInfoVo vo, boolean isStart);

        void onFileClicked(DiskFileInfoVo vo);

        void onMoreClicked(DiskFileInfoVo vo);

        void onFileDeleted(DiskFileInfoVo vo);
    }

    /**
     * The cast holds because onCreateViewHolder always builds a FileViewHolder1.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder1 itemHolder = (FileViewHolder1) holder;
        bindItem(itemHolder,position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);

    }

    /**
     * fileCategory chooses the label in the footer. filterType changes long-click wiring and
     * canOperate. counts is scratch space, [folders, files], rebuilt on every footer update.
     */
    private FileActionListener    listener;
    private List<DiskFileInfoVo> files       = new ArrayList<>();
    private int                  fileCategory;
    private int                  filterType;

    private Context               context;
    private DiskTransferManager   diskManager;
    private int[]                 counts = {0, 0};

    /**
     * The caller's list is kept by reference, so outside changes show up on the next bind.
     */
    public FileListAdapter1(FileActionListener listener, Context context, List<DiskFileInfoVo> files) {
        this.listener = listener;
        this.files = files;
        this.context = context;
        diskManager = DiskTransferManager.getInstance();
    }

    /**
     * Changing filterType rebinds every row, because it alters long-click wiring.
     */
    public void setFilterType(int filterType) {
        this.filterType = filterType;
        notifyDataSetChanged();
    }
    /**
     * No notify here: the new category only shows once the last row is bound again.
     */
    public void setFileCategory(int fileCategory){
        this.fileCategory = fileCategory;
    }

    /**
     * The count covers the whole list, not only visible rows. Example: 2 folders, 3 files and
     * category 11 give the folder string, then a comma, then the file string built with 3 and
     * "DOC". A category without a case keeps the generic disk_file label.
     */
    private void updateFooter(TextView footerView) {
        counts = new int[]{0, 0};
        for (DiskFileInfoVo vo : files) {
            if (vo.isDir) {
                counts[0] = counts[0] + 1;
            } else {
                counts[1] = counts[1] + 1;
            }
        }
        String text = "";
        if (counts[0] > 0) {
            text += (context.getString(R.string.disk_dir_size, counts[0]));

        }
        if (counts[1] > 0) {
            String categoryName = context.getString(R.string.disk_file);
            switch (fileCategory) {
                case 1:
                    categoryName = context.getString(R.string.disk_file_index_word);
                    break;
                case 2:
                    categoryName = context.getString(R.string.disk_file_index_pic);
                    break;
                case 3:
                    categoryName = context.getString(R.string.disk_file_index_zip);
                    break;

                case 4:
                    categoryName = context.getString(R.string.disk_file_index_video);
                    break;
                case 5:
                    categoryName = context.getString(R.string.disk_file_index_audio);
                    break;
                case 11:
                    categoryName = "DOC";
                    break;
                case 13:
                    categoryName = "PPT";
                    break;

                case 12:
                    categoryName = "XLS";
                    break;
                case 14:
                    categoryName = "PDF";
                    break;
            }
            String fileHeader = context.getString(R.string.disk_file_size, counts[1], categoryName);
            if (TextUtils.isEmpty(text)) {
                text = fileHeader;
            } else {
                text += ("," + fileHeader);
            }
        }
        if (!TextUtils.isEmpty(text)) {
            footerView.setText(text);
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
    }

    public FileViewHolder1 createItemViewHolder(ViewGroup parent, int viewType) {
        return new FileViewHolder1(LayoutInflater.from(context).inflate(R.layout.disk_index_item, parent, false));
    }

    /**
     * Order matters: plain fields are set first, then bindFile runs last. Its applyStatus can then
     * hide the bottom layout and show progress or menu for items that are still uploading.
     */
    public void bindItem(FileViewHolder1 holder, int position) {
        final DiskFileInfoVo item = files.get(position);
        holder.titleTv.setText(item.name);
        holder.bottomTv1.setText(DateTimeUtils.formatTime(item.time));
        if (item.isDir) {
            holder.bottomTv2.setVisibility(View.GONE);

        } else {
            holder.bottomTv2.setVisibility(View.VISIBLE);
            holder.bottomTv2.setText(FileUtil.formatSize(item.fileSize));
        }
        FileTypeIcons.setFileIcon(holder.icon, item.name, item.isDir, ChatUtils.addAuthParams(item.thumbUrl));
        // Taps forward only finished items. Rows still waiting, uploading, stopped or failed
        // ignore taps on the row body.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if(item.status == DiskFileState.FINISHED.value()){
                        listener.onFileClicked(item);
                    }
                }
            }
        });
        // moreIcon ends up hidden on every path here. FileViewHolder1.onFinished makes it visible
        // when an upload completes while the row is on screen.
        if (canOperate(item)) {
            if (item.status == DiskFileState.FINISHED.value()) {
                holder.moreIcon.setVisibility(View.GONE);
            } else {
                holder.moreIcon.setVisibility(View.GONE);
            }
        } else {
            if (item.isDir || item.status != DiskFileState.FINISHED.value()) {
                holder.moreIcon.setVisibility(View.GONE);
            } else {
                holder.moreIcon.setVisibility(View.GONE);
            }
        }
        holder.itemCb.setVisibility(View.GONE);


        // Holders are recycled, so filterType 4 must set null explicitly to remove a long-click
        // listener left from an earlier bind.
        holder.itemView.setOnLongClickListener(filterType == 4 ? null : new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onFileLongClick(item);
                }
                return true;
            }
        });

        holder.moreIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (listener != null) {
                    listener.onMoreClicked(item);
                }
            }
        });

        holder.line.setVisibility(View.VISIBLE);

        // Only the last row shows the summary. Every other row hides its fileCountTv, so a
        // recycled former last row doesn't keep stale text.
        if (position == files.size() - 1) {//footer
            updateFooter(holder.fileCountTv);
        } else {
            holder.fileCountTv.setVisibility(View.GONE);
        }

        holder.bindFile(context, item,diskManager,listener);
    }

    /**
     * Permission is decided from the current filterType and the item's uid by DiskFileUtils.
     */
    private boolean canOperate(DiskFileInfoVo item) {
        return DiskFileUtils.hasPermission(filterType, item.uid);
    }


    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        return CollectionUtils.isNotEmpty(files) ? files.size() : 0;
    }


}
