/*
 * Holds the four fields of a record-review update: a long id and three strings. It converts them
 * to and from the packer's binary layout. size() must match what packData writes, since the caller
 * allocates the request buffer from it. unpackData reads the fields back in packData's order,
 * checking a type code before each one. names() lists that same order.
 */
package com.belrebex.protocol.recordreview;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class RecordReviewUpdateVO implements PackStruct {

    protected long id_;

    protected String title_;

    protected String content_;

    protected String operatorName_;

    /**
     * Returns a new list in wire order: id, title, content, operatorName.
     */
    public static ArrayList<String> names(){
        ArrayList<String> fieldList = new ArrayList<String>(4);
        fieldList.add("id");
        fieldList.add("title");
        fieldList.add("content");
        fieldList.add("operatorName");

        return fieldList;
    }

    public long getId() {
        return id_;
    }

    public void setId(long id) {
        id_ = id;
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
        // The framing costs 5 bytes: 1 for the count and 1 type byte for each of the four fields.
        // The rest is the sizes of the long and the three strings.
        len += (1+MessagePacker.sizeLong(id_));
        len += (1+MessagePacker.sizeString(title_));
        len += (1+MessagePacker.sizeString(content_));
        len += (1+MessagePacker.sizeString(operatorName_));
        return len;
    }

    @Override
    public void packData(MessagePacker pk){
        // The count of 4 lets a reader with a shorter layout skip the extra fields.
        byte fieldNum = 4;
        pk.putByte(fieldNum);

        // id takes type code 2, and the three strings that follow take code 3.
        pk.putByte((byte) 2);
        pk.putLong(id_);

        pk.putByte((byte) 3);
        pk.putString(title_);

        pk.putByte((byte) 3);
        pk.putString(content_);

        pk.putByte((byte) 3);
        pk.putString(operatorName_);

    }

    @Override
    public void unpackData(MessagePacker pk) throws PackException {
        byte fieldNum = pk.getByte();
        // Fewer than four fields is rejected with error 3 before any field is read.
        if(fieldNum < 4 ){
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // A type mismatch throws error 5, and fields assigned before it keep their new values.
        if(!MessagePacker.matchType(pk.getFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        id_ = pk.getLong();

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
        operatorName_ = pk.getString();

        // Fields beyond the fourth are skipped, so decoding ends at the end of this struct.
        for(int i=4; i< fieldNum; i++){
            pk.skipField();
        }
    }


};
