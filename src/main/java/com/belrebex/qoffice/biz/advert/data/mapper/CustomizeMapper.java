/*
 * Converts advert data between three shapes: server CustomizeCo objects become greenDAO
 * CustomizeEntity rows for storage, and rows become Customize models for the UI. Both directions
 * copy the same nine fields one by one; tip and abstractStr on the model are never set here.
 */
package com.belrebex.qoffice.biz.advert.data.mapper;

import com.belrebex.base.core.db.generator.CustomizeEntity;
import com.belrebex.protocol.customize.CustomizeCo;
import com.belrebex.qoffice.biz.advert.data.model.Customize;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告领域层到数据层
 */

public class CustomizeMapper {

    public Customize toModel(CustomizeEntity customizeEntity) {
        Customize customize = new Customize();
        customize.setAction(customizeEntity.getAction());
        customize.setDescription(customizeEntity.getDescription());
        customize.setExtra(customizeEntity.getExtra());
        customize.setImgUrl(customizeEntity.getImgUrl());
        customize.setName(customizeEntity.getName());
        customize.setType(customizeEntity.getType());

        customize.setAppver(customizeEntity.getAppver());
        customize.setBeginMs(customizeEntity.getBeginMs());
        customize.setEndMs(customizeEntity.getEndMs());

        return customize;
    }

    /**
     * A null list, as AdLocalStore.queryByType returns without a session, yields an empty list, so
     * callers can iterate without a check.
     */
    public ArrayList<Customize> toModels(List<CustomizeEntity> customizeEntities) {

        ArrayList<Customize> customizes = new ArrayList<>();
        if (customizeEntities != null) {
            for (CustomizeEntity customizeEntity : customizeEntities) {
                customizes.add(toModel(customizeEntity));
            }
        }
        return customizes;
    }

    public CustomizeEntity toEntity(CustomizeCo customizeCo) {
        CustomizeEntity customizeEntity = new CustomizeEntity();
        customizeEntity.setAction(customizeCo.getAction());
        customizeEntity.setDescription(customizeCo.getDescr());
        // The server's extra is turned into a String here; Customize later parses it as JSON for
        // uuid, location and other settings.
        customizeEntity.setExtra(new String(customizeCo.getExtra()));
        customizeEntity.setImgUrl(customizeCo.getImgUrl());
        customizeEntity.setName(customizeCo.getName());
        customizeEntity.setType(customizeCo.getType());

        customizeEntity.setAppver(customizeCo.getAppVer());
        customizeEntity.setBeginMs(customizeCo.getBeginMs());
        customizeEntity.setEndMs(customizeCo.getEndMs());

        return customizeEntity;
    }


    /**
     * The input must not be null; order is kept, so entity i comes from element i of customizeCos.
     */
    public ArrayList<CustomizeEntity> toEntities(ArrayList<CustomizeCo> customizeCos) {

        ArrayList<CustomizeEntity> customizes = new ArrayList<>();

        for (CustomizeCo customizeCo : customizeCos) {
            customizes.add(toEntity(customizeCo));
        }
        return customizes;
    }

}
