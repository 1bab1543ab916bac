/*
 * Hand-written implementation of the four conversions declared in CollectionMapper. Each method
 * returns null for null input. Otherwise it creates a new target and copies the same seven
 * properties: uid, name, uniqueId, collectTime, contentType, uidType and content. No other
 * property is read or set, so a field added to one side stays unset on the other until each
 * affected method copies it.
 */
package com.belrebex.qoffice.biz.collection.model.mapper;

import com.belrebex.base.core.db.entity.CollectionEntity;
import com.belrebex.protocol.collect.CollectInfo;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;

/**
 * Keep this exact name and package, because Mappers.getMapper finds the implementation by that
 * name when building INSTANCE.
 */
public class CollectionMapperImpl extends CollectionMapper {

    @Override
    public CollectionVo db2Vo(CollectionEntity entity) {
        // Null input gives a null result rather than an empty object, so callers mapping lists or
        // optional values must handle null results.
        if (entity == null) {
            return null;
        }

        CollectionVo collectionVo = new CollectionVo();

        collectionVo.setUid(entity.getUid());
        collectionVo.setName(entity.getName());
        collectionVo.setUniqueId(entity.getUniqueId());
        collectionVo.setCollectTime(entity.getCollectTime());
        collectionVo.setContentType(entity.getContentType());
        collectionVo.setUidType(entity.getUidType());
        collectionVo.setContent(entity.getContent());

        return collectionVo;
    }

    @Override
    public CollectionEntity vo2Db(CollectionVo collectionVo) {
        if (collectionVo == null) {
            return null;
        }

        CollectionEntity collectionEntity = new CollectionEntity();

        collectionEntity.setUniqueId(collectionVo.getUniqueId());
        collectionEntity.setUid(collectionVo.getUid());
        collectionEntity.setName(collectionVo.getName());
        collectionEntity.setCollectTime(collectionVo.getCollectTime());
        collectionEntity.setContentType(collectionVo.getContentType());
        collectionEntity.setContent(collectionVo.getContent());
        collectionEntity.setUidType(collectionVo.getUidType());

        return collectionEntity;
    }

    /**
     * Any property the protocol object leaves unset stays at the CollectionVo default, because no
     * fallback values are applied.
     */
    @Override
    public CollectionVo ace2Vo(CollectInfo collectInfo) {
        if (collectInfo == null) {
            return null;
        }

        CollectionVo collectionVo = new CollectionVo();

        collectionVo.setUid(collectInfo.getUid());
        collectionVo.setName(collectInfo.getName());
        collectionVo.setUniqueId(collectInfo.getUniqueId());
        collectionVo.setCollectTime(collectInfo.getCollectTime());
        collectionVo.setContentType(collectInfo.getContentType());
        collectionVo.setUidType(collectInfo.getUidType());
        collectionVo.setContent(collectInfo.getContent());

        return collectionVo;
    }

    /**
     * Together with ace2Vo, a protocol object can pass through the view model and back with the
     * same seven properties carried each way.
     */
    @Override
    public CollectInfo vo2Ace(CollectionVo collectionVo) {
        if (collectionVo == null) {
            return null;
        }

        CollectInfo collectInfo = new CollectInfo();

        collectInfo.setUid(collectionVo.getUid());
        collectInfo.setName(collectionVo.getName());
        collectInfo.setUniqueId(collectionVo.getUniqueId());
        collectInfo.setCollectTime(collectionVo.getCollectTime());
        collectInfo.setContentType(collectionVo.getContentType());
        collectInfo.setContent(collectionVo.getContent());
        collectInfo.setUidType(collectionVo.getUidType());

        return collectInfo;
    }
}
