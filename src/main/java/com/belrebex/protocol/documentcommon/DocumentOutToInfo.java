/*
 * Carries three strings (title, reference number and files) and packs them with MessagePacker as a
 * record of three string-tagged fields. size() counts exactly what packData() writes. unpackData()
 * reads the three strings in order, rejects fewer than three fields and skips any beyond them.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DocumentOutToInfo implements Packable {
    protected String title_;
    protected String refNo_;
    protected String files_;

    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList(3);
        list.add("title");
        list.add("refNo");
        list.add("files");
        return list;
    }

    public DocumentOutToInfo() {
    }

    public String getTitle() {
        return this.title_;
    }

    public void setTitle(String title) {
        this.title_ = title;
    }

    public String getRefNo() {
        return this.refNo_;
    }

    public void setRefNo(String refNo) {
        this.refNo_ = refNo;
    }

    public String getFiles() {
        return this.files_;
    }

    public void setFiles(String files) {
        this.files_ = files;
    }

    @Override
    public int size() {
        // The 4 is the field-count byte plus one tag byte per string; each string's length comes
        // from sizeOfString.
        return 4 + MessagePacker.sizeOfString(this.title_) + MessagePacker.sizeOfString(this.refNo_) + MessagePacker.sizeOfString(this.files_);
    }

    @Override
    public void packData(MessagePacker packer) {
        packer.putByte((byte) 3);
        packer.putByte((byte) 3);
        packer.putString(this.title_);
        packer.putByte((byte) 3);
        packer.putString(this.refNo_);
        packer.putByte((byte) 3);
        packer.putString(this.files_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte fieldCount = packer.getByte();
        // All three fields are required, so a shorter record throws PACK_LENGTH_ERROR.
        if (fieldCount < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        } else {
            // Each string tag is checked before its value is read. A mismatch throws
            // PACK_TYPEMATCH_ERROR, with any earlier strings already assigned.
            if (MessagePacker.matchType(packer.getField().baseType, (byte) 3)) {
                this.title_ = packer.getString();
                if (MessagePacker.matchType(packer.getField().baseType, (byte) 3)) {
                    this.refNo_ = packer.getString();
                    if (MessagePacker.matchType(packer.getField().baseType, (byte) 3)) {
                        this.files_ = packer.getString();

                        // skip fields added by newer protocol versions
                        for (int skipIndex = 3; skipIndex < fieldCount; ++skipIndex) {
                            // Consumes trailing extra fields, so the packer ends at the end of
                            // this record.
                            packer.skipField();
                        }

                    } else {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                } else {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
        }
    }
}
