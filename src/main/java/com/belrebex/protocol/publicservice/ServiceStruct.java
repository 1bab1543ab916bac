/*
 * Holds three strings (service, sub service and phone) and converts them to and from the
 * MessagePacker wire format. size() must match exactly what packData writes: one count byte, then
 * for each field a type byte of 3 followed by the string. unpackData reads the fields back in the
 * same order, checks each type byte, and skips any extra fields after the third.
 */
package com.belrebex.protocol.publicservice;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 业务相关的唯一标识
 *
 */
public class ServiceStruct implements Packable {

    /**
	 * 名字空间里所有属性的名字
	 */
    public static ArrayList<String> names() {
        // The order here matches the packing order, so list position lines up with field position
        // on the wire.
        ArrayList<String> names = new ArrayList<String>(3);
        names.add("service");
        names.add("sub_service");
        names.add("phone");
        return names;
    }

    protected String service_;
    protected String subService_;
    protected String phone_;

    /**
	 * 获得业务相关的唯一命名空间
	 */
    public String getService() {
        return service_;
    }

    public void setService(String service) {
        this.service_ = service;
    }

    /**
	 * 获得业务的唯一子标记
	 */
    public String getSubService() {
        return subService_;
    }

    public void setSubService(String subService) {
        this.subService_ = subService;
    }

    /**
	 * 获得业务关联的手机号码
	 */
    public String getPhone() {
        return phone_;
    }

    public void setPhone(String phone) {
        this.phone_ = phone;
    }

    @Override
    public int size() {
        // 4 is the leading count byte plus one type byte for each of the three strings; the string
        // lengths come from MessagePacker.stringSize.
        return 4 + MessagePacker.stringSize(service_) + MessagePacker.stringSize(subService_) + MessagePacker.stringSize(phone_);
    }

    @Override
    public void packData(MessagePacker packer) {
        packer.writeByte((byte) 3);
        packer.writeByte((byte) (3));
        packer.writeString(service_);
        packer.writeByte((byte) (3));
        packer.writeString(subService_);
        packer.writeByte((byte) (3));
        packer.writeString(phone_);
    }

    @Override
    public void unpackData(MessagePacker unpacker) throws PackException {
        byte propertySize = unpacker.readByte();
        // A count below 3 means a required field is missing, so reading fails with code 3 before
        // any field is read.
        if (propertySize < 3) throw new PackException(3, "PACK_LENGTH_ERROR");
        if (!MessagePacker.typeMatches(unpacker.readHeader().type, (byte) 3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        service_ = unpacker.readString();
        if (!MessagePacker.typeMatches(unpacker.readHeader().type, (byte) 3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        subService_ = unpacker.readString();
        if (!MessagePacker.typeMatches(unpacker.readHeader().type, (byte) 3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        phone_ = unpacker.readString();
        // Extra fields are skipped so the reader ends up just past this struct; for example, a
        // count of 5 skips two fields.
        for (int i = 3; i < propertySize; ++i) {
            unpacker.skipField();
        }
    }
}
