/*
 * Pairs a long orgId with a customName string and serializes them for the packer. packData writes
 * the field count, then tag 2 with the long and tag 3 with the string. unpackData reads the same
 * order, fails with PackException code 3 when fewer than two fields arrive or code 5 on a tag
 * mismatch, and skips any extra fields. size() has to stay in step with packData.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

public class OrgCustomName implements Packable {


    protected long orgId_;
    protected String customName_;

    /**
     * Returns a new list of the field names in the order they are written and read.
     */
    public static java.util.ArrayList<String> names() {
        java.util.ArrayList<String> __fields = new java.util.ArrayList<String>(2);
        __fields.add("orgId");
        __fields.add("customName");
 
        return __fields;
    }

    
    public long  getOrgId() { return orgId_; }
    public void setOrgId( long _orgId ) { this.orgId_ = _orgId; }
    

    
    public String getCustomName() { return customName_; }
    public void setCustomName( String _customName ) { this.customName_ = _customName; }
    

    @Override
    public int size() {
        // 3 bytes of markers: the field count and the two type tags, 2 and 3.
        int __size = 3;
        __size += MessagePacker.sizeLong(orgId_);
        __size += MessagePacker.sizeString(customName_);
        
        return __size; 
    }

    @Override
    public void packData(MessagePacker packer) {
        // field count
        packer.packByte((byte)2);
        
        // Tag 2 marks this long, and it also marks int fields in other classes, so packLong here
        // and unpackLong below must agree on width.
        packer.packByte((byte)2);
        packer.packLong(orgId_);
        packer.packByte((byte)3);
        packer.packString(customName_);
        
    }
    
    @Override
    public void unpackData(MessagePacker unpacker) throws PackException {
        int elements = unpacker.unpackByte();
        // A peer that sends three or more fields still decodes; everything past customName is
        // skipped below.
        if( elements < 2 ) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        int curElement = 0;
        
        if( !MessagePacker.matchType(unpacker.unpackFieldType().baseType, (byte)2) ) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        
        orgId_ = unpacker.unpackLong();
        curElement++;
        
        // Decoding stops at the first wrong tag, so orgId_ may already hold a new value when this
        // throws.
        if( !MessagePacker.matchType(unpacker.unpackFieldType().baseType, (byte)3) ) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        
        customName_ = unpacker.unpackString();
        curElement++;
        // skip any remaining fields this class does not know
        for( int i = curElement; i < elements; i++ ) {
            unpacker.skipField();
        }
    }
    
    

}
