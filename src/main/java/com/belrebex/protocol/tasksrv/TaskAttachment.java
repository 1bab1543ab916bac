/*
 * Describes one file attached to a task and encodes it with MessagePacker as a count byte followed
 * by six tagged fields in fixed order. Because every field is always written, size() is a fixed
 * overhead plus each value's encoded size. unpackData() reads the same sequence back and skips any
 * fields beyond the six it knows.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class TaskAttachment implements Packable {

    protected int source_;

    protected long filesize_;

    protected String name_;

    protected String filetype_;

    protected String smallUrl_;

    protected String originalUrl_;


    public TaskAttachment(){
    }


    /**
     * Field names in packing order, matching the six values packData() writes.
     */
    public static ArrayList<String> names(){
        ArrayList<String> ret = new ArrayList<String>(6);
        ret.add("source");
        ret.add("filesize");
        ret.add("name");
        ret.add("filetype");
        ret.add("smallUrl");
        ret.add("originalUrl");
        return ret;
    }

    public int getSource(){
        return this.source_;
    }
    public void setSource(int source){
        this.source_ = source;
    }

    public long getFilesize(){
        return this.filesize_;
    }
    public void setFilesize(long filesize){
        this.filesize_ = filesize;
    }

    public String getName(){
        return this.name_;
    }
    public void setName(String name){
        this.name_ = name;
    }

    public String getFiletype(){
        return this.filetype_;
    }
    public void setFiletype(String filetype){
        this.filetype_ = filetype;
    }

    public String getSmallUrl(){
        return this.smallUrl_;
    }
    public void setSmallUrl(String smallUrl){
        this.smallUrl_ = smallUrl;
    }

    public String getOriginalUrl(){
        return this.originalUrl_;
    }
    public void setOriginalUrl(String originalUrl){
        this.originalUrl_ = originalUrl;
    }


    @Override
    public int size(){
        // 7 bytes of overhead: one count byte and one tag byte per field; the rest is the encoded
        // size of each value.
        int ret = 7;

        ret += MessagePacker.sizeInt( source_ );

        ret += MessagePacker.sizeLong( filesize_ );

        ret += MessagePacker.sizeString( name_ );

        ret += MessagePacker.sizeString( filetype_ );

        ret += MessagePacker.sizeString( smallUrl_ );

        ret += MessagePacker.sizeString( originalUrl_ );
        return ret;
    }

    @Override
    public void packData(MessagePacker packer){
        // Always 6 because no field here is optional, so size() can use a fixed overhead.
        byte plays = 6;

        packer.putByte(plays);
        // Tag 2 precedes both the int and the long field, and tag 3 precedes each of the four
        // strings; unpackData() checks the same tags in the same order.
        packer.putByte((byte) 2);
        packer.putInt(source_);

        packer.putByte((byte) 2);
        packer.putLong(filesize_);

        packer.putByte((byte) 3);
        packer.putString(name_);

        packer.putByte((byte) 3);
        packer.putString(filetype_);

        packer.putByte((byte) 3);
        packer.putString(smallUrl_);

        packer.putByte((byte) 3);
        packer.putString(originalUrl_);
    }

    @Override
    public void unpackData(MessagePacker unpacker) throws PackException{
        // A count below 6 means required fields are absent, and the data is rejected before any
        // field is assigned.
        byte plays = unpacker.getByte();
        byte playsRequired = 6;
        if ( plays < playsRequired ) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        else {
            // Fields are assigned one at a time, so a type mismatch partway through leaves the
            // earlier fields already updated when the exception is thrown.
            boolean okey = MessagePacker.matchType(unpacker.readFieldType().baseType, (byte) 2);
            if (!okey) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            source_ = unpacker.getInt();

            okey = MessagePacker.matchType(unpacker.readFieldType().baseType, (byte) 2);
            if (!okey) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            filesize_ = unpacker.getLong();

            okey = MessagePacker.matchType(unpacker.readFieldType().baseType, (byte) 3);
            if (!okey) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            name_ = unpacker.getString();

            okey = MessagePacker.matchType(unpacker.readFieldType().baseType, (byte) 3);
            if (!okey) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            filetype_ = unpacker.getString();

            okey = MessagePacker.matchType(unpacker.readFieldType().baseType, (byte) 3);
            if (!okey) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            smallUrl_ = unpacker.getString();

            okey = MessagePacker.matchType(unpacker.readFieldType().baseType, (byte) 3);
            if (!okey) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            originalUrl_ = unpacker.getString();

            // Extra fields are skipped so that data carrying more fields still decodes; a count of
            // 8 skips two fields.
            if ( plays > playsRequired ) {
                for(int i = playsRequired; i < plays; ++i){
                    unpacker.skipField();
                }
            }
        }

    }


}
