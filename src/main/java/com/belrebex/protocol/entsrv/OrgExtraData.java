/*
 * Carries an int industryId, two strings (industryName and logoAddress) and a long tag, and
 * serializes them for the packer. packData writes a count of 4, then one type tag and value per
 * field. unpackData reads them in that exact order and throws PackException on too few fields
 * (code 3) or a wrong tag (code 5). size() gives the matching byte count. Fields beyond the fourth
 * are skipped, so a newer peer may append fields without breaking this reader.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

public class OrgExtraData implements Packable {


    protected int industryId_;
    protected String industryName_;
    protected String logoAddress_;
    protected long tag_;

    /**
     * Returns a new list of the field names in wire order on each call.
     */
    public static java.util.ArrayList<String> names() {
        java.util.ArrayList<String> __fields = new java.util.ArrayList<String>(4);
        __fields.add("industryId");
        __fields.add("industryName");
        __fields.add("logoAddress");
        __fields.add("tag");
 
        return __fields;
    }

    
    public int  getIndustryId() { return industryId_; }
    public void setIndustryId( int _industryId ) { this.industryId_ = _industryId; }
    

    
    public String getIndustryName() { return industryName_; }
    public void setIndustryName( String _industryName ) { this.industryName_ = _industryName; }
    

    
    public String getLogoAddress() { return logoAddress_; }
    public void setLogoAddress( String _logoAddress ) { this.logoAddress_ = _logoAddress; }
    

    
    public long  getTag() { return tag_; }
    public void setTag( long _tag ) { this.tag_ = _tag; }
    

    @Override
    public int size() {
        // 5 = one field-count byte plus one type tag per field (2, 3, 3, 2).
        int __size = 5;
        __size += MessagePacker.sizeInt(industryId_);
        __size += MessagePacker.sizeString(industryName_);
        __size += MessagePacker.sizeString(logoAddress_);
        __size += MessagePacker.sizeLong(tag_);
        
        return __size; 
    }

    @Override
    public void packData(MessagePacker packer) {
        // field count
        packer.packByte((byte)4);
        
        // The order industryId, industryName, logoAddress, tag must match unpackData and names();
        // moving one field shifts every later read.
        packer.packByte((byte)2);
        packer.packInt(industryId_);
        packer.packByte((byte)3);
        packer.packString(industryName_);
        packer.packByte((byte)3);
        packer.packString(logoAddress_);
        packer.packByte((byte)2);
        packer.packLong(tag_);
        
    }
    
    @Override
    public void unpackData(MessagePacker unpacker) throws PackException {
        int elements = unpacker.unpackByte();
        // A peer sending only three fields fails here even if those three are valid; five or more
        // pass, and the extras are skipped after tag_ is read.
        if( elements < 4 ) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        int curElement = 0;
        
        if( !MessagePacker.matchType(unpacker.unpackFieldType().baseType, (byte)2) ) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        
        industryId_ = unpacker.unpackInt();
        curElement++;
        
        if( !MessagePacker.matchType(unpacker.unpackFieldType().baseType, (byte)3) ) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        
        industryName_ = unpacker.unpackString();
        curElement++;
        
        // Both string fields share tag 3, so swapping industryName_ and logoAddress_ on one side
        // would pass these checks and silently exchange the values.
        if( !MessagePacker.matchType(unpacker.unpackFieldType().baseType, (byte)3) ) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        
        logoAddress_ = unpacker.unpackString();
        curElement++;
        
        // Tag 2 again, now read as a long, while the first tag 2 was read as an int; the tag alone
        // does not tell them apart.
        if( !MessagePacker.matchType(unpacker.unpackFieldType().baseType, (byte)2) ) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        
        tag_ = unpacker.unpackLong();
        curElement++;
        // skip any remaining fields this class does not know
        for( int i = curElement; i < elements; i++ ) {
            unpacker.skipField();
        }
    }
    
    

}
