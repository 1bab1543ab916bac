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
     * hasMore tells the view whether to expect another page.
     */
    void appendFileList(List<DiskFileInfoVo> files, boolean hasMore);

    void setSortType(int sortType);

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
