/*
 * Declares the callbacks a file-list screen offers its presenter: result delivery, single-file
 * updates, loading and error display, and the lock, sort and filter state the presenter reads
 * before loading.
 */
package com.belrebex.qoffice.biz.clouddisk.filelist;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.clouddisk.filelist.adapter.FileListAdapter;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;

import java.util.List;

public interface FileListContract {

  interface FileListView extends LoadingView {
    /**
     * 显示文件列表
     */
    void showFiles(List<DiskFileInfoVo> files, boolean fromServer);

    /**
     * 删除文件
     */
    void removeFiles(List<DiskFileInfoVo> files);

    /**
     * Receives the share's opt type, its permission level.
     */
    void setOptType(int optType);

    /**
     * 追加文件
     */
    void appendFiles(List<DiskFileInfoVo> files);

    void onAuthError();

    void updateFile(DiskFileInfoVo file);

    void removeFile(DiskFileInfoVo file);

    void markUploadFailed(DiskFileInfoVo file);

    /**
     * Shows the standard loading indicator unless an implementation overrides it.
     */
    default void showLoading2() { showLoading(); }

    boolean isLocked();

    int getSortMode();

    int getFileType();

    void showError(String error);

    /**
     * Exposes the list adapter so callers can refresh rows directly.
     */
    FileListAdapter getAdapter();
  }
}
