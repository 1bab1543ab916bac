/*
 * Declares how protocol PortalComponent objects convert into PortalComponentVo view models, one at
 * a time or as a list.
 */
package com.belrebex.qoffice.biz.homepage.model.mapper;

import com.belrebex.protocol.portal.PortalComponent;
import com.belrebex.qoffice.biz.homepage.model.PortalComponentVo;

import java.util.ArrayList;

import org.mapstruct.factory.Mappers;

public abstract class PortalComponentMapper {

    /**
     * MapStruct's factory loads PortalComponentMapperImpl from this package by naming convention
     * and creates it.
     */
    public static PortalComponentMapper INSTANCE = Mappers.getMapper(PortalComponentMapper.class);

    public abstract ArrayList<PortalComponentVo> portalComponentListToVO(ArrayList<PortalComponent> dtoList);

    public abstract PortalComponentVo portalComponentToVO(PortalComponent dto);


}
