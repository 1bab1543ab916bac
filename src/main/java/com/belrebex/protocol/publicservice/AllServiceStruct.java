/*
 * Holds an int id and three strings, and converts them to and from MessagePacker form through the
 * Packable methods. packData writes a count of 4, then a tag byte and a value for each field, in
 * names() order. unpackData reads the same sequence and checks each tag with matchType. size()
 * predicts the length that packData writes.
 */
package com.belrebex.protocol.publicservice;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class AllServiceStruct implements Packable {
    protected int id_;

    protected String service_;

    protected String subService_;

    protected String phone_;

    /**
     * Returns the wire field names in the order packData writes them, as a new list each time.
     */
    public static ArrayList<String> names() {
        ArrayList<String> fields_ = new ArrayList<String>(4);
        fields_.add("id");
        fields_.add("service");
        fields_.add("sub_service");
        fields_.add("phone");
        return fields_;
    }

    public int getId() {
        return id_;
    }

    public void setId(int id) {
        id_ = id;
    }

    public String getService() {
        return service_;
    }

    public void setService(String service) {
        service_ = service;
    }

    public String getSubService() {
        return subService_;
    }

    public void setSubService(String subService) {
        subService_ = subService;
    }

    public String getPhone() {
        return phone_;
    }

    public void setPhone(String phone) {
        phone_ = phone;
    }

    @Override
    public int size() {
        // The constant 5 covers the count byte and four tag bytes; intSize and stringSize add the
        // length of each value.
        return 5 + MessagePacker.intSize(id_) + MessagePacker.stringSize(service_) + MessagePacker.stringSize(subService_) + MessagePacker.stringSize(phone_);
    }

    @Override
    public void packData(MessagePacker _packer) {
        // unpackData reads this count back as len_. It must equal the number of tag-and-value
        // pairs that follow.
        _packer.putByte((byte) 4);
        _packer.putByte((byte) 2);
        _packer.putInt(id_);
        _packer.putByte((byte) 3);
        _packer.putString(service_);
        _packer.putByte((byte) 3);
        _packer.putString(subService_);
        _packer.putByte((byte) 3);
        _packer.putString(phone_);
    }

    @Override
    public void unpackData(MessagePacker _packer) throws PackException {
        int i_ = 0;
        // All four fields are required, so a count below 4 throws PACK_LENGTH_ERROR at the first
        // check, before anything past the count is read.
        byte len_ = _packer.getByte();
        if (len_ >= 4) {
            if (!MessagePacker.matchType(_packer.getFieldType().baseType, (byte) 2))
                throw (new PackException(5, "PACK_TYPEMATCH_ERROR"));
            id_ = _packer.getInt();
        }
        else {
            throw (new PackException(3, "PACK_LENGTH_ERROR"));
        }

        if (len_ >= 4) {
            if (!MessagePacker.matchType(_packer.getFieldType().baseType, (byte) 3))
                throw (new PackException(5, "PACK_TYPEMATCH_ERROR"));
            service_ = _packer.getString();
        }
        else {
            throw (new PackException(3, "PACK_LENGTH_ERROR"));
        }

        if (len_ >= 4) {
            if (!MessagePacker.matchType(_packer.getFieldType().baseType, (byte) 3))
                throw (new PackException(5, "PACK_TYPEMATCH_ERROR"));
            subService_ = _packer.getString();
        }
        else {
            throw (new PackException(3, "PACK_LENGTH_ERROR"));
        }

        if (len_ >= 4) {
            if (!MessagePacker.matchType(_packer.getFieldType().baseType, (byte) 3))
                throw (new PackException(5, "PACK_TYPEMATCH_ERROR"));
            phone_ = _packer.getString();
        }
        else {
            throw (new PackException(3, "PACK_LENGTH_ERROR"));
        }

        // Extra fields past the fourth are skipped, so a count of 5 still decodes with one
        // skipField call.
        for (i_ = 4; i_ < len_; i_++) {
            _packer.skipField();
        }

    }
}
