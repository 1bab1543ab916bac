/*
 * Holds a success flag, a message and a long id, and is the result type the callbacks in this
 * package fill from responses. packData writes the count 3 and then each field with its type code.
 * unpackData reads and checks them in the same order, and size() totals the encoded length of that
 * sequence.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class EntAdminResult implements Packable {

    protected boolean success_;
    protected String message_;
    protected long id_;



    /**
     * Wire names in pack order: the boolean, the string, then the long.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(3);
        names.add("success");
        names.add("message");
        names.add("id");
        return names;
    }


    public boolean getSuccess() {
        return success_;
    }

    public void setSuccess(boolean success) {
        this.success_ = success;
    }

    public String getMessage() {
        return message_;
    }

    public void setMessage(String message) {
        this.message_ = message;
    }

    public long getId() {
        return id_;
    }

    public void setId(long id) {
        this.id_ = id;
    }

    @Override
    public int size() {
        // One byte is counted for the field count; the boolean then counts as two bytes.
        int size_ = 1; //field count
        size_ += 1 + 1; //success
        size_ += 1 + MessagePacker.sizeOfString(message_); //message
        size_ += 1 + MessagePacker.sizeOfLong(id_); //id
        return size_;
    }

    @Override
    public void packData(MessagePacker packer_) {
        // The boolean comes first with code 1, followed by the string with code 3 and the long
        // with code 2.
        packer_.writeByte((byte) (3)); //field count
        packer_.writeByte((byte) (1)); //type
        packer_.writeBool(success_);
        packer_.writeByte((byte) (3)); //type
        packer_.writeString(message_);
        packer_.writeByte((byte) (2)); //type
        packer_.writeLong(id_);
    }

    @Override
    public void unpackData(MessagePacker packer_) throws PackException {
        byte length = packer_.fieldCount();
        // Fewer than 3 fields fails with code 3; a wrong type code fails with code 5 before that
        // value is read.
        if (length < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        success_ = packer_.readBool();
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        message_ = packer_.readString();
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        id_ = packer_.readLong();
        // Fields after the third are skipped; a count of 5 skips two.
        for (int $i = 3; $i < length; ++$i) {
            packer_.skipField();
        }
    }
}
