/*
 * Holds the five string fields of a record-review request and converts them to and from the
 * packer's binary layout. size() predicts how many bytes packData will write, so a caller can
 * allocate an exact buffer before packing. packData writes a field count, then a type byte and a
 * value for each field, and unpackData reads them back in the same order, checking each type byte.
 * names() lists the fields in that same order, so all three must change together.
 */
package com.belrebex.protocol.recordreview;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class RecordReviewIn implements PackStruct {

    protected String title_;

    protected String content_;

    protected String uid_;

    protected String username_;

    protected String operatorName_;

    /**
     * Returns a new list on each call, ordered exactly as packData writes the fields.
     */
    public static ArrayList<String> names(){
        ArrayList<String> fieldList = new ArrayList<String>(5);
        fieldList.add("title");
        fieldList.add("content");
        fieldList.add("uid");
        fieldList.add("username");
        fieldList.add("operatorName");

        return fieldList;
    }

    public String getTitle() {
        return title_;
    }

    public void setTitle(String title) {
        title_ = title;
    }

    public String getContent() {
        return content_;
    }

    public void setContent(String content) {
        content_ = content;
    }

    public String getUid() {
        return uid_;
    }

    public void setUid(String uid) {
        uid_ = uid;
    }

    public String getUsername() {
        return username_;
    }

    public void setUsername(String username) {
        username_ = username;
    }

    public String getOperatorName() {
        return operatorName_;
    }

    public void setOperatorName(String operatorName) {
        operatorName_ = operatorName;
    }

    @Override
    public int size(){
        // one byte for the field count, one type byte per field
        int len = 1;
        // Each term adds 1 for the type byte plus what sizeString reports for the value. It must
        // agree with what putString writes, because the caller sizes the output buffer from this
        // total.
        len += (1+MessagePacker.sizeString(title_));
        len += (1+MessagePacker.sizeString(content_));
        len += (1+MessagePacker.sizeString(uid_));
        len += (1+MessagePacker.sizeString(username_));
        len += (1+MessagePacker.sizeString(operatorName_));
        return len;
    }

    @Override
    public void packData(MessagePacker pk){
        // The count of 5 tells a reader how many fields follow; a reader that knows fewer fields
        // skips the rest.
        byte fieldNum = 5;
        pk.putByte(fieldNum);

        // Every field here is a string, so each is preceded by type code 3, the code unpackData
        // checks before calling getString.
        pk.putByte((byte) 3);
        pk.putString(title_);

        pk.putByte((byte) 3);
        pk.putString(content_);

        pk.putByte((byte) 3);
        pk.putString(uid_);

        pk.putByte((byte) 3);
        pk.putString(username_);

        pk.putByte((byte) 3);
        pk.putString(operatorName_);

    }

    @Override
    public void unpackData(MessagePacker pk) throws PackException {
        byte fieldNum = pk.getByte();
        // A count below 5 means required fields are absent, so decoding stops with error code 3
        // before any field is read.
        if(fieldNum < 5 ){
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // On a type mismatch error 5 is thrown, and any fields already assigned keep their newly
        // read values.
        if(!MessagePacker.matchType(pk.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        title_ = pk.getString();

        if(!MessagePacker.matchType(pk.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        content_ = pk.getString();

        if(!MessagePacker.matchType(pk.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        uid_ = pk.getString();

        if(!MessagePacker.matchType(pk.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        username_ = pk.getString();

        if(!MessagePacker.matchType(pk.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        operatorName_ = pk.getString();

        // Fields past the fifth, written by a sender with a longer layout, are skipped so the
        // stream ends up positioned after this struct.
        for(int i=5; i< fieldNum; i++){
            pk.skipField();
        }
    }


};
