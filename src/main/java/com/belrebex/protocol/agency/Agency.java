/*
 * Holds one agency record of six fields and converts it to and from the packer's tagged binary
 * form. size() predicts the byte count that packData writes, so the two must change together, and
 * unpackData reads the same layout back. The layout is a field-count byte, then for each field in
 * a fixed order a type-tag byte and the value: tag 2 for the long id and tag 3 for each of the
 * five strings. names() lists the field names in that same order.
 */
package com.belrebex.protocol.agency;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * agency 数据结构
 */
public class Agency implements Packable
{
    /**
     * Identifier, the first field on the wire, written with putLong under tag 2.
     */
    protected long id_;
    // 机构名称
    protected String name_;
    // 负责人职务
    protected String duty_;
    // 负责人名称
    protected String contact_;
    // 负责人联系方式
    protected String contactMobile_;
    // 机构地址
    protected String contactAddress_;

    /**
     * Builds a new list on each call, in the same order that packData writes the fields.
     */
    public static ArrayList<String> names() {
        ArrayList<String> v = new ArrayList<String>(6);
        v.add("id");
        v.add("name");
        v.add("duty");
        v.add("contact");
        v.add("contactMobile");
        v.add("contactAddress");
        return v;
    }
    public long getId() {
        return id_;
    }
    public void setId(long id) {
        id_ = id;
    }
    public String getName() {
        return name_;
    }
    public void setName(String name) {
        name_ = name;
    }
    public String getDuty() {
        return duty_;
    }
    public void setDuty(String duty) {
        duty_ = duty;
    }
    public String getContact() {
        return contact_;
    }
    public void setContact(String contact) {
        contact_ = contact;
    }
    public String getContactMobile() {
        return contactMobile_;
    }
    public void setContactMobile(String contactMobile) {
        contactMobile_ = contactMobile;
    }
    public String getContactAddress() {
        return contactAddress_;
    }
    public void setContactAddress(String contactAddress) {
        contactAddress_ = contactAddress;
    }


    public int size()
    { 
        // Starts at 7 for the fixed overhead: the field-count byte plus one tag byte for each of
        // the six fields. The encoded value sizes are added below.
        int len = 7;
            
        len += MessagePacker.sizeOfLong(id_);
        len += MessagePacker.sizeOfString(name_);
        len += MessagePacker.sizeOfString(duty_);
        len += MessagePacker.sizeOfString(contact_);
        len += MessagePacker.sizeOfString(contactMobile_);
        len += MessagePacker.sizeOfString(contactAddress_);

        return len;
    }

    /**
     * Writes the six fields with no length prefix. The packer's output buffer needs room for
     * size() bytes, and the field order must match unpackData.
     */
    public void packData(MessagePacker packer)
    {
        // field count
        packer.putByte((byte)6);

        // id (int64)
        packer.putByte((byte)2);
        packer.putLong(id_);

        // name (string)
        packer.putByte((byte)3);
        packer.putString(name_);

        // duty
        packer.putByte((byte)3);
        packer.putString(duty_);

        // contact
        packer.putByte((byte)3);
        packer.putString(contact_);

        // contactMobile
        packer.putByte((byte)3);
        packer.putString(contactMobile_);

        // contactAddress
        packer.putByte((byte)3);
        packer.putString(contactAddress_);

    }

    public void unpackData(MessagePacker packer) throws PackException
    {
        // Number of fields this class understands. Any further fields counted in cnt are skipped
        // at the end.
        int attrCnt = 6;
        
        // A sender may announce more than six fields. Fewer than six fails before any field is
        // read, so no field is changed.
        int cnt = packer.readByte();
        if(cnt < attrCnt) 
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        
        // id
        if (MessagePacker.matchType(packer.readTypeDescriptor().type,(byte)2))
        {
            // The tag of each field is checked before its value is read. A mismatch throws with
            // code 5, and the fields read before it keep their new values.
            id_ = packer.readLong();
        }
        else 
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        // name
        if (MessagePacker.matchType(packer.readTypeDescriptor().type,(byte)3))
        {
            name_ = packer.readString();
        }
        else 
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        // duty
        if (MessagePacker.matchType(packer.readTypeDescriptor().type,(byte)3))
        {
            duty_ = packer.readString();
        }
        else
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        // contact
        if (MessagePacker.matchType(packer.readTypeDescriptor().type,(byte)3))
        {
            contact_ = packer.readString();
        }
        else
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        // contactMobile
        if (MessagePacker.matchType(packer.readTypeDescriptor().type,(byte)3))
        {
            contactMobile_ = packer.readString();
        }
        else
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        // contactAddress
        if (MessagePacker.matchType(packer.readTypeDescriptor().type,(byte)3))
        {
            contactAddress_ = packer.readString();
        }
        else
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        
        // skip reserved attrs;
        for(int i = attrCnt; i < cnt; i++)
        {
            // Skipping the surplus fields leaves the packer after this record. This matters when
            // the record sits inside an array or another struct, as in Page.
            packer.skipField();
        }
    }
}
