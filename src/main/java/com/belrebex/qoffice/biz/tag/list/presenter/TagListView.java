/*
 * Receives the loaded tag groups and the id of a deleted tag, along with LoadingView's callbacks.
 */
package com.belrebex.qoffice.biz.tag.list.presenter;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.contacts.model.TagGroupVO;

import java.util.List;

public interface TagListView extends LoadingView {
    void showTagGroups(List<TagGroupVO> t);

    /**
     * 标签删除结果
     * @param tagId
     */
    void onTagDeleted(long tagId);
}
