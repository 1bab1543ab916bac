/*
 * Holds one reminder attachment: a source code, a file size, a file name, a file type and two
 * URLs. It converts the attachment to and from the packer's layout, which is a field-count byte
 * followed by each field as a type tag byte and its value. packData writes the fields, size() adds
 * up the same bytes in the same order, and unpackData reads them back. unpackData finds each field
 * only by its position, so all three methods must list the six fields in the same order.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class RemindAttachment implements PackStruct {


    /**
     * 来源
     */
    protected int source_;

    /**
     * 文件大小
     */
    protected long filesize_;

    /**
     * 文件名称
     */
    protected String name_;

    /**
     * 文件类型
     */
    protected String filetype_;

    /**
     * 缩略图url
     */
    protected String smallUrl_;

    /**
     * 原图url
     */
    protected String originalUrl_;

    /**
     * Builds a new list on every call, holding the wire names in the order packData writes the
     * fields.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(6);
        names.add("source");
        names.add("filesize");
        names.add("name");
        names.add("filetype");
        names.add("smallUrl");
        names.add("originalUrl");
        return names;
    }

    public int getSource() {
        return source_;
    }

    public void setSource(int source) {
        this.source_ = source;
    }

    public long getFilesize() {
        return filesize_;
    }

    public void setFilesize(long filesize) {
        this.filesize_ = filesize;
    }

    public String getName() {
        return name_;
    }

    public void setName(String name) {
        this.name_ = name;
    }

    public String getFiletype() {
        return filetype_;
    }

    public void setFiletype(String filetype) {
        this.filetype_ = filetype;
    }

    public String getSmallUrl() {
        return smallUrl_;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl_ = smallUrl;
    }

    public String getOriginalUrl() {
        return originalUrl_;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl_ = originalUrl;
    }

    // one byte for the field count, then one type tag byte per field
    @Override
    public int size() {
        // Starts at 2: one count byte plus the first field's tag. Each later field adds its own
        // tag byte just before its value size, so the total is 1 + 6 tags + the six value sizes.
        int pos = 1 + 1;

        pos += MessagePacker.sizeInt(source_);
        pos += 1;

        pos += MessagePacker.sizeLong(filesize_);
        pos += 1;

        pos += MessagePacker.sizeString(name_);
        pos += 1;

        pos += MessagePacker.sizeString(filetype_);
        pos += 1;

        pos += MessagePacker.sizeString(smallUrl_);
        pos += 1;

        pos += MessagePacker.sizeString(originalUrl_);
        return pos;
    }

    @Override
    public void packData(MessagePacker v) {
        // The count lets unpackData check that enough fields are present and skip any extra ones.
        byte fieldNum = 6;
        v.putByte(fieldNum);

        // Tag 2 comes before both the int and the long, and tag 3 before each string; unpackData
        // expects exactly these tags.
        v.putByte((byte) 2);
        v.putInt(source_);

        v.putByte((byte) 2);
        v.putLong(filesize_);

        v.putByte((byte) 3);
        v.putString(name_);

        v.putByte((byte) 3);
        v.putString(filetype_);

        v.putByte((byte) 3);
        v.putString(smallUrl_);

        v.putByte((byte) 3);
        v.putString(originalUrl_);

    }

    @Override
    public void unpackData(MessagePacker v) throws PackException {
        byte fieldNum = v.getByte();

        // A count below 6 is rejected with code 3. A count above 127 reads as a negative byte and
        // is rejected here too.
        if (fieldNum < 6) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // A tag mismatch throws code 5 part way through, so fields decoded earlier in this call
        // keep their new values.
        if (!MessagePacker.matchType(v.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        source_ = v.getInt();

        if (!MessagePacker.matchType(v.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        filesize_ = v.getLong();

        if (!MessagePacker.matchType(v.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        name_ = v.getString();

        if (!MessagePacker.matchType(v.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        filetype_ = v.getString();

        if (!MessagePacker.matchType(v.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        smallUrl_ = v.getString();

        if (!MessagePacker.matchType(v.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        originalUrl_ = v.getString();
        // Fields past the sixth are skipped, so a sender that packs extra trailing fields still
        // decodes; with a count of exactly 6 the loop does nothing.
        for (int i = 6; i < (int) fieldNum; i++) {
            v.skipField();
        }
    }
}
