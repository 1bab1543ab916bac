/*
 * Holds an int id, a string name and a boolean flag, and converts them to and from the packer's
 * tagged form. packData writes the count 3 and then each field with its type code. unpackData
 * reads and checks them in the same order, and size() totals their encoded length, so the three
 * must stay aligned.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class CustomUpdateDo implements Packable {

    protected int customId_;
    protected String customName_;
    protected boolean canModify_;



    /**
     * Wire names in pack order: the int, the string, then the boolean.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(3);
        names.add("customId");
        names.add("customName");
        names.add("canModify");
        return names;
    }


    public int getCustomId() {
        return customId_;
    }

    public void setCustomId(int customId) {
        this.customId_ = customId;
    }

    public String getCustomName() {
        return customName_;
    }

    public void setCustomName(String customName) {
        this.customName_ = customName;
    }

    public boolean getCanModify() {
        return canModify_;
    }

    public void setCanModify(boolean canModify) {
        this.canModify_ = canModify;
    }

    @Override
    public int size() {
        // One byte is counted for the field count written first by packData.
        int size_ = 1; //field count
        size_ += 1 + MessagePacker.sizeOfInt(customId_); //customId
        size_ += 1 + MessagePacker.sizeOfString(customName_); //customName
        // A boolean counts as one type byte plus one value byte.
        size_ += 1 + 1; //canModify
        return size_;
    }

    @Override
    public void packData(MessagePacker packer_) {
        packer_.writeByte((byte) (3)); //field count
        packer_.writeByte((byte) (2)); //type
        packer_.writeInt(customId_);
        packer_.writeByte((byte) (3)); //type
        packer_.writeString(customName_);
        // Code 1 tags the boolean; unpackData rejects any other code at this position.
        packer_.writeByte((byte) (1)); //type
        packer_.writeBool(canModify_);
    }

    @Override
    public void unpackData(MessagePacker packer_) throws PackException {
        byte length = packer_.fieldCount();
        // Fewer than 3 fields fails with code 3 before anything is assigned.
        if (length < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Each type check runs before its read; a mismatch throws code 5 with earlier fields
        // already set.
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        customId_ = packer_.readInt();
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        customName_ = packer_.readString();
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        canModify_ = packer_.readBool();
        // Fields beyond the third are skipped; a count of 4 skips one.
        for (int $i = 3; $i < length; ++$i) {
            packer_.skipField();
        }
    }
}
