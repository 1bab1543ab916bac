/*
 * Callback contract through which GroupFilePresenter updates the file screen: list display,
 * inserts, replacement and removals, manage-right state, adapter access, plus loading from
 * LoadingView.
 */
package com.belrebex.qoffice.biz.im.file;

import android.support.v7.widget.RecyclerView;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.im.file.model.GroupSpaceFileVo;

import java.util.List;

public interface GroupFileView extends LoadingView {

    void showFiles(List<GroupSpaceFileVo> files);

    RecyclerView.Adapter getAdapter();

    void removeFile(GroupSpaceFileVo vo);

    void showNewFiles(List<GroupSpaceFileVo> files);

    void removeFiles(List<GroupSpaceFileVo> vos);

    void setManageRight(boolean value);

    void replaceFile(GroupSpaceFileVo original, GroupSpaceFileVo newFile);
}
