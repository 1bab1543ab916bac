/*
 * Wraps one CollectionVo given to the constructor, kept in a public field that can be reassigned.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.collection.model.CollectionVo;

public class EventAddCollection {
    public CollectionVo collectionVo;

    public EventAddCollection(CollectionVo collectionVo) {
        this.collectionVo = collectionVo;
    }
}
