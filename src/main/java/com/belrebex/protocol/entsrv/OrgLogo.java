/*
 * Pairs a long orgId with a logoAddress string and serializes them for the packer. packData writes
 * the field count 2, then tag 2 with the long and tag 3 with the string. unpackData reads them
 * back in that order, throws PackException code 3 if fewer than two fields are announced or code 5
 * if a tag does not match, and skips any further fields. size() mirrors packData byte for byte.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

public class OrgLogo implements Packable {


    protected long orgId_;
    protected String logoAddress_;

    /**
     * Returns a new list of the field names in wire order on each call.
     */
    public static java.util.ArrayList<String> names() {
        java.util.ArrayList<String> __fields = new java.util.ArrayList<String>(2);
        __fields.add("orgId");
        __fields.add("logoAddress");
 
        return __fields;
    }

    
    public long  getOrgId() { return orgId_; }
    public void setOrgId( long _orgId ) { this.orgId_ = _orgId; }
    

    
    public String getLogoAddress() { return logoAddress_; }
    public void setLogoAddress( String _logoAddress ) { this.logoAddress_ = _logoAddress; }
    

    @Override
    public int size() {
        // 3 covers the field-count byte and the tags 2 and 3; the value sizes come from
        // MessagePacker.
        int __size = 3;
        __size += MessagePacker.sizeLong(orgId_);
        __size += MessagePacker.sizeString(logoAddress_);
        
        return __size; 
    }

    @Override
    public void packData(MessagePacker packer) {
        // field count
        packer.packByte((byte)2);
        
        // Reordering these two fields would make unpackData reject every message with code 5,
        // because the tags would no longer line up.
        packer.packByte((byte)2);
        packer.packLong(orgId_);
        packer.packByte((byte)3);
        packer.packString(logoAddress_);
        
    }
    
    @Override
    public void unpackData(MessagePacker unpacker) throws PackException {
        int elements = unpacker.unpackByte();
        if( elements < 2 ) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        int curElement = 0;
        
        // Reads and checks the tag before each value, so a wrong tag throws before any bytes of
        // the value are consumed.
        if( !MessagePacker.matchType(unpacker.unpackFieldType().baseType, (byte)2) ) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        
        orgId_ = unpacker.unpackLong();
        curElement++;
        
        if( !MessagePacker.matchType(unpacker.unpackFieldType().baseType, (byte)3) ) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        
        // logoAddress_ is assigned whatever unpackString returns, with no further check here.
        logoAddress_ = unpacker.unpackString();
        curElement++;
        // skip any remaining fields this class does not know
        for( int i = curElement; i < elements; i++ ) {
            unpacker.skipField();
        }
    }
    
    

}
