/*
 * Shows a folder's files in a RecyclerView and tracks which of them the user has picked. Selection
 * is kept as a map from file id to true, separate from the list, so it survives rebinding, and
 * most changes report the new count through SelectionListener. setEditMode toggles the checkbox UI
 * and always starts with an empty selection, while row binding decides from the file's owner, type
 * and status whether the more icon appears.
 */
package com.belrebex.qoffice.biz.clouddisk.filelist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.base.core.util.FileTypeIcons;
import com.belrebex.base.core.util.FileUtil;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.clouddisk.DiskFileUtils;
import com.belrebex.qoffice.biz.clouddisk.model.BaseFileInfo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileState;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileEditListAdapter extends RecyclerView.Adapter<FileViewHolder> {
  private boolean editMode = false;
  /**
   * Only ids mapped to true count as picked; deselecting removes the key rather than storing
   * false.
   */
  private Map<Long, Boolean> selectedIds = new HashMap<>();
  private List<BaseFileInfo> files = new ArrayList<>();
  private Context context;
  private int currentUid;
  private FileEditListAdapter.SelectionListener listener;

  public interface SelectionListener {
    void onSelectionCountChanged(int count);
  }

  /**
   * The list is stored by reference, so later changes to it show after the next notify.
   */
  public FileEditListAdapter(SelectionListener listener, Context context, List<BaseFileInfo> files) {
    this.listener = listener;
    this.files = files;
    this.context = context;
  }

  /**
   * Switching mode in either direction discards the current selection, and no count callback fires
   * here.
   */
  public void setEditMode(boolean editMode) {
    this.selectedIds.clear();
    this.editMode = editMode;
    notifyDataSetChanged();
  }

  public void selectItem(long id) {
    selectedIds.put(id, true);
    notifyDataSetChanged();

    if (listener != null) {
      listener.onSelectionCountChanged(selectedIds.size());
    }
  }

  /**
   * With an empty list the map is left as it is, but the count is still reported.
   */
  public void selectAll() {
    if (CollectionUtils.isNotEmpty(files)) {
      selectedIds.clear();
      for (BaseFileInfo file : files) {
        selectedIds.put(file.id, true);
      }

      notifyDataSetChanged();
    }

    if (listener != null) {
      listener.onSelectionCountChanged(selectedIds.size());
    }
  }

  public void clearSelection() {
    selectedIds.clear();
    if (listener != null) {
      listener.onSelectionCountChanged(selectedIds.size());
    }
    notifyDataSetChanged();
  }

  /**
   * Compares counts only: for example, 3 selected ids against 3 files gives true.
   */
  public boolean isAllSelected() {
    return selectedIds.size() == files.size();
  }

  /**
   * Walks each true entry and scans the whole list for files with that id, so the result follows
   * map iteration order, not list order; with n files and k picks this takes n*k comparisons, and
   * two files sharing an id are both added.
   */
  public ArrayList<BaseFileInfo> getSelectedFiles() {
    ArrayList<BaseFileInfo> selected = new ArrayList<>();
    if (CollectionUtils.isNotEmpty(files) && !selectedIds.isEmpty()) {
      for (Map.Entry<Long, Boolean> entry : selectedIds.entrySet()) {
        if (entry.getValue()) {
          for (BaseFileInfo file : files) {
            if (file.id == entry.getKey()) {
              selected.add(file);
            }
          }
        }
      }
    }

    return selected;
  }

  /**
   * The null check keeps a missing key from being unboxed into a NullPointerException.
   */
  private boolean isItemSelected(long id) {
    return selectedIds.get(id) != null && selectedIds.get(id);
  }

  @Override
  public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.disk_index_item, parent, false);
    return new FileViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final FileViewHolder holder, final int position) {
    final BaseFileInfo info = files.get(position);
    holder.titleTv.setText(info.name);
    holder.bottomTv1.setText(DateTimeUtils.formatTime(info.time));

    if (info.isDir) {
      holder.bottomTv2.setVisibility(View.GONE);
    } else {
      holder.bottomTv2.setVisibility(View.VISIBLE);
      holder.bottomTv2.setText(FileUtil.formatSize(info.fileSize));
    }
    FileTypeIcons.setFileIcon(holder.icon, info.name, info.isDir, ChatUtils.addAuthParams(info.thumbUrl));

    // Tapping a row toggles its id and sets the checkbox directly instead of rebinding, then
    // reports the count; this handler is attached in both modes.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!isItemSelected(info.id)) {
          selectedIds.put(info.id, true);
          holder.itemCb.setChecked(true);
        } else {
          selectedIds.remove(info.id);
          holder.itemCb.setChecked(false);
        }

        if (listener != null) {
          listener.onSelectionCountChanged(selectedIds.size());
        }
      }
    });

    // In edit mode the checkbox mirrors the saved selection and long press is removed; otherwise
    // the more icon shows for own finished items, folders included, but for others' items only
    // when they are finished non-folder files.
    if (editMode) {
      holder.moreIcon.setVisibility(View.GONE);
      holder.itemCb.setVisibility(View.VISIBLE);
      holder.itemCb.setChecked(isItemSelected(info.id));
      holder.itemView.setOnLongClickListener(null);
    } else {
      if (isOwnFile(info)) {
        if (info.status == DiskFileState.FINISHED.value()) {
          holder.moreIcon.setVisibility(View.VISIBLE);
        } else {
          holder.moreIcon.setVisibility(View.GONE);
        }
      } else {
        if (!info.isDir && info.status == DiskFileState.FINISHED.value()) {
          holder.moreIcon.setVisibility(View.VISIBLE);
        } else {
          holder.moreIcon.setVisibility(View.GONE);
        }
      }

      holder.itemCb.setVisibility(View.GONE);
    }

    holder.line.setVisibility(View.VISIBLE);
  }

  private boolean isOwnFile(BaseFileInfo info) {
    return DiskFileUtils.hasPermission(currentUid, info.uid);
  }

  @Override
  public int getItemCount() {
    if (CollectionUtils.isNotEmpty(files)) {
      return files.size();
    }
    return 0;
  }
}
