/*
 * Binds a folder's files into list rows and forwards taps, long presses and more-icon clicks to an
 * OnItemActionListener. Each row shows the name, time, an icon and, for files, the size; only the
 * last row also shows a summary of how many folders and files the list holds, worded by the
 * current filter type. The space type decides both whether long press is offered and, through
 * DiskFileUtils, which items count as the user's own. Per-row transfer display is handed to the
 * holder together with the shared DiskTransferManager.
 */
package com.belrebex.qoffice.biz.clouddisk.filelist.adapter;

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

public class FileListAdapter extends RecyclerView.Adapter<FileViewHolder> {
  // 目录数、文件数
  private int[] typeCounts = {0, 0};
  /**
   * Replaced by the constructor's list, kept by reference; the adapter itself never edits it.
   */
  private List<DiskFileInfoVo> files = new ArrayList<>();
  private Context context;
  private OnItemActionListener listener;
  private DiskTransferManager fileCache;

  private int spaceType;
  private int filterType;

  public interface OnItemActionListener {
    void onFileOpened(DiskFileInfoVo file);

    void onFileLongPressed(DiskFileInfoVo file);

    void onFileChecked(DiskFileInfoVo file, boolean checked);

    void onFileHolderBound(DiskFileInfoVo file, FileViewHolder holder);

    void onFileDetailClicked(DiskFileInfoVo file);

    void onMoreClicked(DiskFileInfoVo file);
  }

  public FileListAdapter(OnItemActionListener listener, Context context, List<DiskFileInfoVo> files) {
    this.listener = listener;
    this.files = files;
    this.context = context;
    this.fileCache = DiskTransferManager.getInstance();
  }

  /**
   * Rebinds all rows because the space type changes long-press and more-icon behaviour.
   */
  public void setSpaceType(int spaceType) {
    this.spaceType = spaceType;
    notifyDataSetChanged();
  }

  /**
   * Does not rebind; the new wording appears the next time the last row is bound.
   */
  public void setFilterType(int filterType) {
    this.filterType = filterType;
  }

  /**
   * Recounts folders and files over the whole list on each call, then joins the two parts with a
   * comma, hiding the view when both counts are zero. Example: 2 folders and 3 files under filter
   * 2 gives the folder string for 2, a comma, then the file string for 3 with the picture type
   * name.
   */
  private void updateFileCountText(TextView textView) {
    typeCounts = new int[]{0, 0};

    for (DiskFileInfoVo file : files) {
      if (file.isDir) {
        typeCounts[0]++;
      } else {
        typeCounts[1]++;
      }
    }

    String totalCount = "";

    if (typeCounts[0] > 0) {
      totalCount += context.getString(R.string.disk_dir_size, typeCounts[0]);
    }

    if (typeCounts[1] > 0) {
      String typeName = context.getString(R.string.disk_file);

      // Filter values not listed keep the generic file word; 11 to 14 use fixed format labels
      // instead of string resources.
      switch (filterType) {
        case 1:
          typeName = context.getString(R.string.disk_file_index_word);
          break;
        case 2:
          typeName = context.getString(R.string.disk_file_index_pic);
          break;
        case 3:
          typeName = context.getString(R.string.disk_file_index_zip);
          break;
        case 4:
          typeName = context.getString(R.string.disk_file_index_video);
          break;
        case 5:
          typeName = context.getString(R.string.disk_file_index_audio);
          break;
        case 11:
          typeName = "DOC";
          break;
        case 12:
          typeName = "XLS";
          break;
        case 13:
          typeName = "PPT";
          break;
        case 14:
          typeName = "PDF";
          break;
      }

      String fileCount = context.getString(R.string.disk_file_size, typeCounts[1], typeName);

      if (TextUtils.isEmpty(totalCount)) {
        totalCount = fileCount;
      } else {
        totalCount += "," + fileCount;
      }
    }

    if (!TextUtils.isEmpty(totalCount)) {
      textView.setText(totalCount);
      textView.setVisibility(View.VISIBLE);
    } else {
      textView.setVisibility(View.GONE);
    }
  }

  @Override
  public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.disk_index_item, parent, false);
    return new FileViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final FileViewHolder holder, int position) {
    final DiskFileInfoVo file = files.get(position);
    holder.titleTv.setText(file.name);
    holder.bottomTv1.setText(DateTimeUtils.formatTime(file.time));

    if (file.isDir) {
      holder.bottomTv2.setVisibility(View.GONE);
    } else {
      holder.bottomTv2.setVisibility(View.VISIBLE);
      holder.bottomTv2.setText(FileUtil.formatSize(file.fileSize));
    }

    FileTypeIcons.setFileIcon(holder.icon, file.name, file.isDir, ChatUtils.addAuthParams(file.thumbUrl));

    // A tap opens the item only when its status is FINISHED, so items still transferring ignore
    // taps.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          if (file.status == DiskFileState.FINISHED.value()) {
            listener.onFileOpened(file);
          }
        }
      }
    });

    // Own finished items, folders included, get the more icon; others' items get it only when they
    // are finished non-folder files.
    if (isOwnFile(file)) {
      if (file.status == DiskFileState.FINISHED.value()) {
        holder.moreIcon.setVisibility(View.VISIBLE);
      } else {
        holder.moreIcon.setVisibility(View.GONE);
      }
    } else {
      if (!file.isDir && file.status == DiskFileState.FINISHED.value()) {
        holder.moreIcon.setVisibility(View.VISIBLE);
      } else {
        holder.moreIcon.setVisibility(View.GONE);
      }
    }

    holder.itemCb.setVisibility(View.GONE);
    // Space type 4 gets no long-press handler; elsewhere the handler always consumes the event by
    // returning true.
    holder.itemView.setOnLongClickListener(spaceType == 4 ? null : new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (listener != null) {
          listener.onFileLongPressed(file);
        }
        return true;
      }
    });

    // Butter Knife's debouncing listener drops clicks that arrive in quick succession, so the menu
    // is not opened twice.
    holder.moreIcon.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (listener != null) {
          listener.onMoreClicked(file);
        }
      }
    });
    holder.line.setVisibility(View.VISIBLE);

    // Only the final position builds the summary, and every other position must hide it, because a
    // recycled holder that was last before can be reused for another row.
    if (position == files.size() - 1) {
      updateFileCountText(holder.fileCountTv);
    } else {
      holder.fileCountTv.setVisibility(View.GONE);
    }

    // Per-file transfer display is delegated to the holder with the shared transfer manager and
    // listener.
    holder.bind(context, file, fileCache, listener);
  }

  private boolean isOwnFile(DiskFileInfoVo file) {
    return DiskFileUtils.hasPermission(spaceType, file.uid);
  }

  @Override
  public int getItemCount() {
    if (CollectionUtils.isNotEmpty(files)) {
      return files.size();
    }
    return 0;
  }
}
