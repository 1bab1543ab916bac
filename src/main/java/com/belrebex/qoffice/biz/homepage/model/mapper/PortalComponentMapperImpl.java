/*
 * Implementation behind PortalComponentMapper.INSTANCE: the list method passes each element
 * through the single-object method, which copies eight fields into a new view model.
 */
package com.belrebex.qoffice.biz.homepage.model.mapper;

import com.belrebex.protocol.portal.PortalComponent;
import com.belrebex.qoffice.biz.homepage.model.PortalComponentVo;

import java.util.ArrayList;

public class PortalComponentMapperImpl extends PortalComponentMapper{

    @Override
    public PortalComponentVo portalComponentToVO(PortalComponent dto) {
        // A null source gives null, not an empty view model, so callers must check the result.
        if ( dto == null ) {
            return null;
        }

        PortalComponentVo vo = new PortalComponentVo();

        vo.setName( dto.getName() );
        vo.setType( dto.getType() );
        vo.setOrderNo( dto.getOrderNo() );
        vo.setDataSource( dto.getDataSource() );
        vo.setShowItemNum( dto.getShowItemNum() );
        vo.setContentType( dto.getContentType() );
        vo.setContent( dto.getContent() );
        vo.setMoreAction( dto.getMoreAction() );

        return vo;
    }

    @Override
    public ArrayList<PortalComponentVo> portalComponentListToVO(ArrayList<PortalComponent> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // The result keeps the input's size and order, and a null element becomes a null entry. An
        // empty input still gets a new empty list.
        ArrayList<PortalComponentVo> list1 = new ArrayList<>();
        for ( PortalComponent portalComponent : dtoList ) {
            list1.add( portalComponentToVO( portalComponent ) );
        }

        return list1;
    }
}
