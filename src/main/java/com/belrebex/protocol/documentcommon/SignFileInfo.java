/*
 * Carries three strings, two ints and two doubles and converts them to and from the MessagePacker
 * wire form. All seven fields are always written, so packData has no trimming step and size is a
 * plain sum: the count byte, one type byte per field and each value's size. unpackData needs at
 * least seven fields. It reads them in the fixed order with a type check before each and skips any
 * extra fields that follow.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class SignFileInfo implements PackStruct {
    protected String fileName_;

    protected String fileUrl_;

    protected int posType_;

    protected int page_;

    protected double posX_;

    protected double posY_;

    protected String key_;

    /**
     * default constructor
     */
    public SignFileInfo() {
        // No field is trimmed on packing, so every value, null strings included, is passed to
        // MessagePacker as it stands.
        fileName_ = null;
        fileUrl_ = null;
        posType_ = (int) 0;
        page_ = (int) 0;
        posX_ = (double) 0;
        posY_ = (double) 0;
        key_ = null;
    }

    public static ArrayList<String> names() {
        // The order matches the order in which packData writes and unpackData reads the fields.
        ArrayList<String> ret = new ArrayList<String>(7);
        ret.add("fileName");
        ret.add("fileUrl");
        ret.add("posType");
        ret.add("page");
        ret.add("posX");
        ret.add("posY");
        ret.add("key");
        return ret;
    }

    public String getFileName() {
        return fileName_;
    }

    public void setFileName(String value) {
        fileName_ = value;
        return;
    }

    public String getFileUrl() {
        return fileUrl_;
    }

    public void setFileUrl(String value) {
        fileUrl_ = value;
        return;
    }

    public int getPosType() {
        return posType_;
    }

    public void setPosType(int value) {
        posType_ = value;
        return;
    }

    public int getPage() {
        return page_;
    }

    public void setPage(int value) {
        page_ = value;
        return;
    }

    public double getPosX() {
        return posX_;
    }

    public void setPosX(double value) {
        posX_ = value;
        return;
    }

    public double getPosY() {
        return posY_;
    }

    public void setPosY(double value) {
        posY_ = value;
        return;
    }

    public String getKey() {
        return key_;
    }

    public void setKey(String value) {
        key_ = value;
        return;
    }

    /*
     * size
     */
    @Override
    public int size() {
        // The first 2 bytes are the count byte and fileName_'s type byte; each later field adds 1
        // for its own type byte before its value size.
        int len = 0;

        len += 2;
        len += MessagePacker.sizeString(fileName_);

        len += 1;
        len += MessagePacker.sizeString(fileUrl_);

        len += 1;
        len += MessagePacker.sizeInt(posType_);

        len += 1;
        len += MessagePacker.sizeInt(page_);

        len += 1;
        len += MessagePacker.sizeDouble(posX_);

        len += 1;
        len += MessagePacker.sizeDouble(posY_);

        len += 1;
        len += MessagePacker.sizeString(key_);

        return len;
    }

    /*-------------------------------------------------------*/
    /* pack 对象 */
    /*-------------------------------------------------------*/
    @Override
    public void packData(MessagePacker out) {
        // The count is fixed at 7 whatever the contents, which is why size needs no count logic.
        byte elemCount = 0;

        /*-------------------------------------------------------*/
        /* 确定 elemCount */
        /*-------------------------------------------------------*/

        elemCount = (byte) 7;

        /*-------------------------------------------------------*/
        /* pack elemCount */
        /*-------------------------------------------------------*/
        out.putByte(elemCount);

        /*-------------------------------------------------------*/
        /* pack fileName */
        /*-------------------------------------------------------*/
        out.putByte((byte) 3);
        // Type byte 3 comes before each string, and unpackData expects the same byte at this
        // position.
        out.putString(fileName_);

        /*-------------------------------------------------------*/
        /* pack fileUrl */
        /*-------------------------------------------------------*/
        out.putByte((byte) 3);
        out.putString(fileUrl_);

        /*-------------------------------------------------------*/
        /* pack posType */
        /*-------------------------------------------------------*/
        out.putByte((byte) 2);
        // Type byte 2 comes before each int.
        out.putInt(posType_);

        /*-------------------------------------------------------*/
        /* pack page */
        /*-------------------------------------------------------*/
        out.putByte((byte) 2);
        out.putInt(page_);

        /*-------------------------------------------------------*/
        /* pack posX */
        /*-------------------------------------------------------*/
        out.putByte((byte) 7);
        // Type byte 7 comes before each double, and unpackData checks for it before getDouble.
        out.putDouble(posX_);

        /*-------------------------------------------------------*/
        /* pack posY */
        /*-------------------------------------------------------*/
        out.putByte((byte) 7);
        out.putDouble(posY_);

        /*-------------------------------------------------------*/
        /* pack key */
        /*-------------------------------------------------------*/
        out.putByte((byte) 3);
        out.putString(key_);
    }

    /*-------------------------------------------------------*/
    /* unpack 对象 */
    /*-------------------------------------------------------*/
    @Override
    public void unpackData(MessagePacker in) throws PackException {
        byte elemCount = 0;

        // The count byte tells how many fields follow; at least seven must be present.
        elemCount = in.getByte();

        // A shorter struct fails with code 3 before any field of this object is changed.
        if (elemCount < 7) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        {
            // Each block checks the field's type against the byte packData writes at this
            // position. A mismatch throws code 5, and fields read before it have already been
            // overwritten.
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            fileName_ = in.getString();
        }

        {
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            fileUrl_ = in.getString();
        }

        {
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            posType_ = in.getInt();
        }

        {
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            page_ = in.getInt();
        }

        {
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 7)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            posX_ = in.getDouble();
        }

        {
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 7)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            posY_ = in.getDouble();
        }

        {
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            key_ = in.getString();
        }

        // Fields past the seventh are consumed with skipField, so the stream is left after the
        // whole struct.
        for (int i = 7; i < elemCount; i++) {
            in.skipField();
        }
    }

}
