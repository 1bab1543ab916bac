/*
 * Holds two strings, uid and name, and serializes them for the packer. packData writes the field
 * count 2, then each value under tag 3. unpackData reads uid and then name, throws PackException
 * code 3 on fewer than two fields or code 5 on a non-string tag, and skips extra fields. size()
 * must match what packData writes.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

public class Principal implements Packable {


    protected String uid_;
    protected String name_;

    /**
     * Returns a new list of the field names in the order they are written and read.
     */
    public static java.util.ArrayList<String> names() {
        java.util.ArrayList<String> __fields = new java.util.ArrayList<String>(2);
        __fields.add("uid");
        __fields.add("name");
 
        return __fields;
    }

    
    public String getUid() { return uid_; }
    public void setUid( String _uid ) { this.uid_ = _uid; }
    

    
    public String getName() { return name_; }
    public void setName( String _name ) { this.name_ = _name; }
    

    @Override
    public int size() {
        // 3 bytes of markers: the field count and one tag 3 per string.
        int __size = 3;
        __size += MessagePacker.sizeString(uid_);
        __size += MessagePacker.sizeString(name_);
        
        return __size; 
    }

    @Override
    public void packData(MessagePacker packer) {
        // field count
        packer.packByte((byte)2);
        
        // Both fields carry tag 3, so the order alone tells uid from name; swapping them on one
        // side would pass the type checks and exchange the values.
        packer.packByte((byte)3);
        packer.packString(uid_);
        packer.packByte((byte)3);
        packer.packString(name_);
        
    }
    
    @Override
    public void unpackData(MessagePacker unpacker) throws PackException {
        int elements = unpacker.unpackByte();
        // Fewer than two fields fails with code 3; more are allowed and skipped after name_.
        if( elements < 2 ) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        int curElement = 0;
        
        if( !MessagePacker.matchType(unpacker.unpackFieldType().baseType, (byte)3) ) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        
        uid_ = unpacker.unpackString();
        curElement++;
        
        // If this check fails, uid_ already holds the value just read.
        if( !MessagePacker.matchType(unpacker.unpackFieldType().baseType, (byte)3) ) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        
        name_ = unpacker.unpackString();
        curElement++;
        // skip any remaining fields this class does not know
        for( int i = curElement; i < elements; i++ ) {
            unpacker.skipField();
        }
    }
    
    

}
