/*
 * MapStruct conversions for collection items between the database entity, the CollectionVo view
 * model and the CollectInfo protocol object.
 */
package com.belrebex.qoffice.biz.collection.model.mapper;

import com.belrebex.base.core.db.entity.CollectionEntity;
import com.belrebex.protocol.collect.CollectInfo;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;

import org.mapstruct.factory.Mappers;

public abstract class CollectionMapper {

    /**
     * Mappers.getMapper loads the implementation class named after this type with an Impl suffix.
     */
    public static CollectionMapper INSTANCE = Mappers.getMapper(CollectionMapper.class);

    public abstract CollectionVo db2Vo(CollectionEntity entity);

    public abstract CollectionEntity vo2Db(CollectionVo schedule);

    public abstract CollectionVo ace2Vo(CollectInfo collectInfo);

    public abstract CollectInfo vo2Ace(CollectionVo collectXV);
}
