/*
 * Holds one page of collection items and whether it is the last page; isEnd defaults to true.
 */
package com.belrebex.qoffice.biz.collection.model;

import java.util.List;

public class CollectionListVo {
    public List<CollectionVo> list;
    public boolean isEnd = true;

    public CollectionListVo() {
    }

    public CollectionListVo(List<CollectionVo> list, boolean isEnd) {
        this.list = list;
        this.isEnd = isEnd;
    }
}
