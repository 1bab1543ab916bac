/*
 * Contract for paged loading, adding and deleting collection items as RxJava streams, with offset
 * choosing where a page starts.
 */
package com.belrebex.qoffice.biz.collection.remote;

import com.belrebex.qoffice.biz.collection.model.CollectionListVo;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface CollectionDataSource {
    Observable<CollectionListVo> fetchPage(long offset);

    Completable add(CollectionVo vo);

    Completable delete(String id);
}
