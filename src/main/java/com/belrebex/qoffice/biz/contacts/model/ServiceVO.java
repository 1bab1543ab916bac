/*
 * A public-service entry that maps both ways to its database row and one way from its network
 * struct, carrying id, service, sub-service and phone.
 */
package com.belrebex.qoffice.biz.contacts.model;

import com.belrebex.base.core.db.generator.PublicService;
import com.belrebex.protocol.publicservice.AllServiceStruct;

import java.io.Serializable;

/**
 * 特号服务
 */

public class ServiceVO implements Serializable {

    public Long id;
    public String service;
    public String subService;
    public String phone;
    
    /**
     * No mapping reads or writes this count, so callers must fill it and it is never stored.
     */
    public int subServiceCount; // 该二级服务下的子服务数量

    public ServiceVO setFromDb(PublicService publicService) {
        id = publicService.getId();
        service = publicService.getService();
        subService = publicService.getSubService();
        phone = publicService.getPhone();
        return this;
    }

    public PublicService getFromDb() {
        PublicService servicedb = new PublicService();
        servicedb.setId(id);
        servicedb.setService(service);
        servicedb.setSubService(subService);
        servicedb.setPhone(phone);
        return servicedb;
    }

    public void setFromNet(AllServiceStruct publicServiceStructStruct) {
        // The network id is cast to long and autoboxed into the Long field. Before any load the
        // field is null, and getFromDb passes that null through to the row.
        id = (long) publicServiceStructStruct.getId();
        service = publicServiceStructStruct.getService();
        subService = publicServiceStructStruct.getSubService();
        phone = publicServiceStructStruct.getPhone();
    }
}
