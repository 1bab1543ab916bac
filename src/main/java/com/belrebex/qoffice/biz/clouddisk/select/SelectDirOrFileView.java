package com.belrebex.qoffice.biz.clouddisk.select;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.clouddisk.model.BaseFileInfo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;

import java.util.List;

/**
 * Callbacks the presenter drives; all are invoked on the main thread after the io-to-main
 * transformers.
 */
public interface SelectDirOrFileView extends LoadingView {
    void showFiles(List<BaseFileInfo> list);

    void onCopySuccess();

    void showToast(String msg);

    /**
     * Exactly one of path or size is meaningful: path with size 0, or empty path with a size.
     */
    void openFile(DiskFileInfoVo file, String path, long size);

    void onMoveSuccess();
}
