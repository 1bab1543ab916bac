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
     * Exactly one of publicId or fileId is meaningful: publicId with fileId 0, or empty publicId
     * with a fileId.
     */
    void openFile(DiskFileInfoVo file, String publicId, long fileId);

    void onMoveSuccess();
}
