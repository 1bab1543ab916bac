/*
 * Holds an int setMobileType, a list of long deptId values and a deptName string, and converts
 * them to and from the packer's wire form. size() predicts the encoded byte count. packData writes
 * a field count, then each field's type tag and value. unpackData reads them back in the same
 * order, rejecting short or mistyped input with PackException and skipping trailing fields.
 * size(), packData, unpackData and names() all follow one field order, and changing one of them
 * without the others breaks the format.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

public class MobileType implements Packable {


    protected int setMobileType_;
    protected java.util.ArrayList<Long> deptId_;
    protected String deptName_;

    /**
     * Returns a new list of the field names in wire order on each call.
     */
    public static java.util.ArrayList<String> names() {
        java.util.ArrayList<String> __fields = new java.util.ArrayList<String>(3);
        __fields.add("setMobileType");
        __fields.add("deptId");
        __fields.add("deptName");
 
        return __fields;
    }

    
    public int  getSetMobileType() { return setMobileType_; }
    public void setSetMobileType( int _setMobileType ) { this.setMobileType_ = _setMobileType; }
    

    
    public java.util.ArrayList<Long> getDeptId() { return deptId_; }
    public void setDeptId( java.util.ArrayList<Long> _deptId ) { this.deptId_ = _deptId; }
    

    
    public String getDeptName() { return deptName_; }
    public void setDeptName( String _deptName ) { this.deptName_ = _deptName; }
    

    @Override
    public int size() {
        // Starts at 5 for the one-byte markers that packData writes: the field count plus the tags
        // 2, 4, 2 and 3.
        int __size = 5;
        __size += MessagePacker.sizeInt(setMobileType_);
        // A null list costs one byte, matching the single zero byte that packData writes for it.
        // Otherwise it costs the count plus each long; for example, two ids cost sizeInt(2) +
        // sizeLong(a) + sizeLong(b).
        if( null == deptId_ ) {
            __size += 1;
        }
        else {   
            __size += MessagePacker.sizeInt(deptId_.size());
            for( int i = 0; i <  deptId_.size(); i++ ) {
                __size += MessagePacker.sizeLong(deptId_.get(i));
            }
        }
        
        __size += MessagePacker.sizeString(deptName_);
        
        return __size; 
    }

    @Override
    public void packData(MessagePacker packer) {
        // field count
        packer.packByte((byte)3);
        
        packer.packByte((byte)2);
        packer.packInt(setMobileType_);
        // The list field is written as tag 4 followed by tag 2, the same tag used for the int and
        // long fields.
        packer.packByte((byte)4);
        
        packer.packByte((byte)2);
        if( null == deptId_ ) {
            packer.packByte((byte)0);
        }
        else {   
            packer.packInt(deptId_.size());
            for( int i = 0; i <  deptId_.size(); i++ ) {
                packer.packLong(deptId_.get(i));
            }
        }
        
        packer.packByte((byte)3);
        packer.packString(deptName_);
        
    }
    
    @Override
    public void unpackData(MessagePacker unpacker) throws PackException {
        // Fewer than the three known fields fails with code 3; more are accepted and skipped at
        // the end.
        int elements = unpacker.unpackByte();
        if( elements < 3 ) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        int curElement = 0;
        
        if( !MessagePacker.matchType(unpacker.unpackFieldType().baseType, (byte)2) ) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        
        setMobileType_ = unpacker.unpackInt();
        curElement++;
        
        if( !MessagePacker.matchType(unpacker.unpackFieldType().baseType, (byte)4) ) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int deptId_Size = unpacker.unpackInt();
        // Bounds the count to the range 0 to 10485760 (10 × 1024 × 1024) before allocating, so a
        // corrupt or negative count fails with code 3 instead of reserving a huge list.
        if( deptId_Size > 10485760 || deptId_Size < 0 ) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // A count of zero allocates nothing and leaves deptId_ as it was, so a freshly built
        // object keeps null rather than an empty list.
        if( deptId_Size > 0 ) {
            deptId_ = new java.util.ArrayList<Long>(deptId_Size);
        }
        for( int i = 0; i < deptId_Size; i++ ) {
            // Each element is boxed into a Long because the list holds objects, not primitive
            // longs.
            Long __field = new Long(unpacker.unpackLong());
            
            deptId_.add(__field);
        }
        curElement++;
    
        // A mismatch on any field aborts with code 5 and leaves the fields read before it already
        // assigned.
        if( !MessagePacker.matchType(unpacker.unpackFieldType().baseType, (byte)3) ) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        
        deptName_ = unpacker.unpackString();
        curElement++;
        // skip any remaining fields this class does not know
        for( int i = curElement; i < elements; i++ ) {
            unpacker.skipField();
        }
    }
    
    

}
