package com.belrebex.qoffice.biz.work.model;

/**
 * Concrete subclass that Mappers.getMapper finds for WorkMapper.INSTANCE. It adds nothing, so all
 * behaviour comes from WorkMapper.
 */
public class WorkMapperImpl extends WorkMapper {

}
