package com.belrebex.qoffice.biz.yuewenxitong;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;

import java.util.List;

/**
 * Contract between a file list screen and whatever loads its data.
 */
public interface FileListContract {
  interface FileListView extends LoadingView {

    void removeFiles(List<DiskFileInfoVo> files);

    /**
     * Replaces the list; fromServer is true for the listing fetched from the server and false for
     * the cached one.
     */
    void showFiles(List<DiskFileInfoVo> files, boolean fromServer);

    void setOptType(int optType);

    void appendFiles(List<DiskFileInfoVo> files);

    boolean isLocked();

    int getSortType();

    void updateFile(DiskFileInfoVo file);

    void removeFile(DiskFileInfoVo file);

    void showErrorMessage(String message);

    void markUploadFailed(DiskFileInfoVo file);

    default void showLoading2() { showLoading(); }

    void clearFileList();

    /**
     * Gives the file category the list is filtered by.
     */
    int getFileCategory();

    FileListAdapter1 getFileAdapter();
  }
}
