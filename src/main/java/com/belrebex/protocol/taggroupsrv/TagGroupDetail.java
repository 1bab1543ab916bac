/*
 * Packs a tag name, a creation time, a list of MemberUser entries and a long bId through
 * MessagePacker, and reads them back in the same order. The first three fields are always written
 * and bId only when nonzero, so the count byte is 3 or 4. size() adds up type bytes and value
 * sizes field by field. unpackData requires the three fixed fields, reads bId only when the count
 * reaches 4, and skips anything further.
 */
package com.belrebex.protocol.taggroupsrv;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

public class TagGroupDetail implements Packable {

    protected String  tagName_; //[in]
    protected long  createTime_; //[in]
    /**
     * May be null, in which case packData writes a zero byte in place of the length.
     */
    protected java.util.ArrayList<com.belrebex.protocol.remindstruct.MemberUser>  tagUsers_; //[in]
    /**
     * Zero is its default and is not sent.
     */
    protected long  bId_ = 0L; //[in]

    public static java.util.ArrayList<String> names() {
        java.util.ArrayList<String> fields = new java.util.ArrayList<String>(4);
        fields.add("tagName");
        fields.add("createTime");
        fields.add("tagUsers");
        fields.add("bId");
        return fields;
    }

    public TagGroupDetail() {
    }

    public String getTagName() {
        return tagName_;
    }

    public void setTagName(String tagName) {
        tagName_ = tagName;
    }

    public long getCreateTime() {
        return createTime_;
    }

    public void setCreateTime(long createTime) {
        createTime_ = createTime;
    }

    public java.util.ArrayList<com.belrebex.protocol.remindstruct.MemberUser> getTagUsers() {
        return tagUsers_;
    }

    public void setTagUsers(java.util.ArrayList<com.belrebex.protocol.remindstruct.MemberUser> tagUsers) {
        tagUsers_ = tagUsers;
    }

    public long getBId() {
        return bId_;
    }

    public void setBId(long bId) {
        bId_ = bId;
    }

    public int size() {
        int __h_size = 3;
        int __i;

        __h_size += MessagePacker.sizeOfString(tagName_);

        __h_size += MessagePacker.sizeOfLong(createTime_);

        __h_size += 1;
        // A null list counts one byte for the zero packData writes; otherwise it counts the length
        // prefix plus each MemberUser's own size().
        if (tagUsers_ == null)
            __h_size += 1;
        else {
            __h_size += MessagePacker.sizeOfInt(tagUsers_.size());
            for(__i = 0; __i < tagUsers_.size(); ++__i)
                __h_size += tagUsers_.get(__i).size();
        }

        __h_size += 1;
        // bId adds its type byte and encoded long only when nonzero, matching when packData
        // appends it.
        if(bId_ != 0L)
            __h_size += 1 + MessagePacker.sizeOfLong(bId_); 
        return __h_size;
    }

    public void packData(MessagePacker __packer) {
        int __i;

        // bId is left out while it holds its default
        byte _presence_size = bId_ == 0L ? (byte)3 : (byte)4;

        __packer.putByte(_presence_size); // field count

        // write tagName [in]

        __packer.putByte((byte)3);
        __packer.putString( tagName_);

        // write createTime [in]

        __packer.putByte((byte)2);
        __packer.putLong( createTime_);

        // write tagUsers [in]

        __packer.putByte((byte)4);
        // Element type 6 marks each item as a nested structure packed by MemberUser itself.
        __packer.putByte((byte)6); // element type
        if (tagUsers_ == null) {
            __packer.putByte((byte)0);
        } else {
            __packer.putInt(tagUsers_.size());
            for(__i = 0; __i < tagUsers_.size(); ++__i) {
                (tagUsers_.get(__i)).packData(__packer);
            }
        }

        // A zero bId stops here, so the reader sees a count of 3 and keeps its own bId_.
        if (_presence_size == 3) return;

        __packer.putByte((byte)2);
        __packer.putLong( bId_);
    }

    public void unpackData(MessagePacker __packer) throws PackException {
        byte __count = __packer.getByte();
        // Fewer than 3 fields is rejected with code 3, since tagName, createTime and tagUsers are
        // always sent.
        if (__count < 3)
            throw new PackException(3, "PACK_LENGTH_ERROR");

        if ( !MessagePacker.matchType(__packer.readFieldInfo().type, (byte)3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        tagName_ = __packer.getString(); // tagName [in]

        if ( !MessagePacker.matchType(__packer.readFieldInfo().type, (byte)2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        createTime_ = __packer.getLong(); // createTime [in]

        if ( !MessagePacker.matchType(__packer.readFieldInfo().type, (byte)4))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        int __anyLength = __packer.getInt(); 
        int __i;
        com.belrebex.protocol.remindstruct.MemberUser __item;

        // 10<<20 is 10,485,760; a negative or larger length throws before any list is allocated.
        if ( __anyLength > (10<<20) || __anyLength < 0) 
            throw new PackException(3, "PACK_LENGTH_ERROR");

        // A zero length leaves tagUsers_ as it was, which is null on a fresh object, rather than
        // making an empty list.
        if (__anyLength > 0)  
            tagUsers_ = new java.util.ArrayList<com.belrebex.protocol.remindstruct.MemberUser>(__anyLength);        
        for(__i = 0; __i < __anyLength; ++__i) {
            // Each element is a fresh MemberUser filled by its own unpackData, in the order
            // written.
            __item = new com.belrebex.protocol.remindstruct.MemberUser();
            __item.unpackData(__packer); // [in]
            tagUsers_.add(__item);
        }

        if (__count < 4) return;
        if ( !MessagePacker.matchType(__packer.readFieldInfo().type, (byte)2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        bId_ = __packer.getLong(); // bId [in]

        // skip remains
        for(int __idx = 4; __idx < __count; ++__idx)
            __packer.skipField();
    }
}
