/*
 * The callbacks CollectionPresenter drives: results of a cache load, a page fetch and a delete,
 * plus the inherited loading and message methods.
 */
package com.belrebex.qoffice.biz.collection;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.collection.model.CollectionListVo;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;

import java.util.List;

public interface CollectionView extends LoadingView {

    void onListLoaded(CollectionListVo listVo, boolean refresh);

    void onCollectionDeleted(CollectionVo collectionVo);

    void onCollectionsLoaded(List<CollectionVo> collections);

}
