/*
 * Holds the eleven fields of a record-review result: two longs, eight strings and an int status.
 * It converts them to and from the packer's binary layout. size() must equal what packData writes,
 * because callers allocate buffers from it. unpackData reads the fields in the order packData
 * writes them and checks a type code before each one. names() gives that same order, so the field
 * order must be changed in all four places at once.
 */
package com.belrebex.protocol.recordreview;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.io.Serializable;
import java.util.ArrayList;

public class RecordReviewOut implements PackStruct, Serializable {

    protected long id_;

    protected long gmtModified_;

    protected String creator_;

    protected String creatorName_;

    protected String operatorName_;

    protected String operator_;

    protected String username_;

    protected String uid_;

    protected String title_;

    protected String content_;

    protected int status_;

    /**
     * Returns a new list whose order matches the wire order in packData and unpackData, not an
     * alphabetical order.
     */
    public static ArrayList<String> names(){
        ArrayList<String> fieldList = new ArrayList<String>(11);
        fieldList.add("id");
        fieldList.add("gmtModified");
        fieldList.add("creator");
        fieldList.add("creatorName");
        fieldList.add("operatorName");
        fieldList.add("operator");
        fieldList.add("username");
        fieldList.add("uid");
        fieldList.add("title");
        fieldList.add("content");
        fieldList.add("status");

        return fieldList;
    }

    public long getId() {
        return id_;
    }

    public void setId(long id) {
        id_ = id;
    }

    public long getGmtModified() {
        return gmtModified_;
    }

    public void setGmtModified(long gmtModified) {
        gmtModified_ = gmtModified;
    }

    public String getCreator() {
        return creator_;
    }

    public void setCreator(String creator) {
        creator_ = creator;
    }

    public String getCreatorName() {
        return creatorName_;
    }

    public void setCreatorName(String creatorName) {
        creatorName_ = creatorName;
    }

    public String getOperatorName() {
        return operatorName_;
    }

    public void setOperatorName(String operatorName) {
        operatorName_ = operatorName;
    }

    public String getOperator() {
        return operator_;
    }

    public void setOperator(String operator) {
        operator_ = operator;
    }

    public String getUsername() {
        return username_;
    }

    public void setUsername(String username) {
        username_ = username;
    }

    public String getUid() {
        return uid_;
    }

    public void setUid(String uid) {
        uid_ = uid;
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

    public int getStatus() {
        return status_;
    }

    public void setStatus(int status) {
        status_ = status;
    }

    @Override
    public int size(){
        // one byte for the field count, one type byte per field
        int len = 1;
        // The framing costs 12 bytes: 1 for the count and 1 type byte for each of the 11 fields.
        // The rest is the value sizes, with sizeLong used for id and gmtModified, sizeString for
        // the eight strings and sizeInt for status.
        len += (1+MessagePacker.sizeLong(id_));
        len += (1+MessagePacker.sizeLong(gmtModified_));
        len += (1+MessagePacker.sizeString(creator_));
        len += (1+MessagePacker.sizeString(creatorName_));
        len += (1+MessagePacker.sizeString(operatorName_));
        len += (1+MessagePacker.sizeString(operator_));
        len += (1+MessagePacker.sizeString(username_));
        len += (1+MessagePacker.sizeString(uid_));
        len += (1+MessagePacker.sizeString(title_));
        len += (1+MessagePacker.sizeString(content_));
        len += (1+MessagePacker.sizeInt(status_));
        return len;
    }

    @Override
    public void packData(MessagePacker pk){
        // Readers compare this count with the 11 they know; a larger count makes them skip the
        // extra fields.
        byte fieldNum = 11;
        pk.putByte(fieldNum);

        // Both long fields are preceded by type code 2.
        pk.putByte((byte) 2);
        pk.putLong(id_);

        pk.putByte((byte) 2);
        pk.putLong(gmtModified_);

        // Each of the eight string fields is preceded by type code 3.
        pk.putByte((byte) 3);
        pk.putString(creator_);

        pk.putByte((byte) 3);
        pk.putString(creatorName_);

        pk.putByte((byte) 3);
        pk.putString(operatorName_);

        pk.putByte((byte) 3);
        pk.putString(operator_);

        pk.putByte((byte) 3);
        pk.putString(username_);

        pk.putByte((byte) 3);
        pk.putString(uid_);

        pk.putByte((byte) 3);
        pk.putString(title_);

        pk.putByte((byte) 3);
        pk.putString(content_);

        // status is an int but still takes type code 2, the same code the longs use. unpackData
        // expects 2 here and reads the value with getInt, so the put and get widths must stay
        // paired.
        pk.putByte((byte) 2);
        pk.putInt(status_);

    }

    @Override
    public void unpackData(MessagePacker pk) throws PackException {
        byte fieldNum = pk.getByte();
        // Fewer than 11 fields is rejected with error 3 before anything is read.
        if(fieldNum < 11 ){
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Each field is checked with matchType against the code packData writes for it. A mismatch
        // throws error 5 and leaves the earlier fields already overwritten.
        if(!MessagePacker.matchType(pk.getFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        id_ = pk.getLong();

        if(!MessagePacker.matchType(pk.getFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        gmtModified_ = pk.getLong();

        if(!MessagePacker.matchType(pk.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // From here the strings are read in packData's order (creator, creatorName, operatorName,
        // operator, username, uid, title, content). Swapping two of them would decode silently,
        // because they share a type code.
        creator_ = pk.getString();

        if(!MessagePacker.matchType(pk.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        creatorName_ = pk.getString();

        if(!MessagePacker.matchType(pk.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        operatorName_ = pk.getString();

        if(!MessagePacker.matchType(pk.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        operator_ = pk.getString();

        if(!MessagePacker.matchType(pk.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        username_ = pk.getString();

        if(!MessagePacker.matchType(pk.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        uid_ = pk.getString();

        if(!MessagePacker.matchType(pk.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        title_ = pk.getString();

        if(!MessagePacker.matchType(pk.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        content_ = pk.getString();

        if(!MessagePacker.matchType(pk.getFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // status is read with getInt to match putInt in packData.
        status_ = pk.getInt();

        // Any fields beyond the eleventh are skipped so the stream ends exactly after this struct.
        for(int i=11; i< fieldNum; i++){
            pk.skipField();
        }
    }


};
