/*
 * Holds one option's id, name, image URL and voter count, and converts them to and from the
 * MessagePacker format. names() lists the four fields in the order they are written. size() adds
 * up the bytes that packData writes, and unpackData reads the same layout back. Each field is
 * preceded by a one-byte type tag that the reader checks, so all three methods must keep the same
 * order and tags.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class SimpVoteOption implements Packable {

    protected int optionId_;

    protected String name_;

    /**
     * Starts as an empty string rather than null, unlike name_.
     */
    protected String imgUrl_ = "";

    protected long voterCounts_;

    public SimpVoteOption() {
    }

    public static ArrayList<String> names() {
        // Returns a new list on each call, in the same order that packData writes the fields.
        ArrayList<String> __names = new ArrayList<String>(4);
        __names.add("optionId");
        __names.add("name");
        __names.add("imgUrl");
        __names.add("voterCounts");
        return __names;
    }

    public int getOptionId() {
        return optionId_;
    }

    public void setOptionId(int optionId) {
        optionId_ = optionId;
    }

    public String getName() {
        return name_;
    }

    public void setName(String name) {
        name_ = name;
    }

    public String getImgUrl() {
        return imgUrl_;
    }

    public void setImgUrl(String imgUrl) {
        imgUrl_ = imgUrl;
    }

    public long getVoterCounts() {
        return voterCounts_;
    }

    public void setVoterCounts(long voterCounts) {
        voterCounts_ = voterCounts;
    }

    @Override
    public int size() {
        int __tdtSize = 0;

        // These 2 bytes are the leading field-count byte plus optionId's tag. Each later field
        // adds 1 byte for its tag before its value's size.
        __tdtSize += 2;
        __tdtSize += MessagePacker.intSize(optionId_);

        __tdtSize += 1;
        __tdtSize += MessagePacker.stringSize(name_);

        __tdtSize += 1;
        __tdtSize += MessagePacker.stringSize(imgUrl_);

        __tdtSize += 1;
        __tdtSize += MessagePacker.longSize(voterCounts_);

        return __tdtSize;
    }

    @Override
    public void packData(MessagePacker __tdtMsgPacker) {
        // The count is written first so a reader knows how many fields follow. Tag 2 precedes the
        // int and the long, and tag 3 precedes each string.
        int __tdtNameCount = 4;
        __tdtMsgPacker.putByte((byte) __tdtNameCount);

        __tdtMsgPacker.putByte((byte) 2);
        __tdtMsgPacker.putInt(optionId_);

        __tdtMsgPacker.putByte((byte) 3);
        __tdtMsgPacker.putString(name_);

        __tdtMsgPacker.putByte((byte) 3);
        __tdtMsgPacker.putString(imgUrl_);

        __tdtMsgPacker.putByte((byte) 2);
        __tdtMsgPacker.putLong(voterCounts_);

    }

    @Override
    public void unpackData(MessagePacker __tdtMsgPacker) throws PackException {
        int __tdtExistCount = 4;
        byte __tdtNameCount = __tdtMsgPacker.getByte();
        // A message with fewer than four fields fails with code 3. One with more is accepted, and
        // its extra fields are skipped after these four, so messages that append fields stay
        // readable.
        if(__tdtNameCount < __tdtExistCount) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // The type of each field must match the expected tag, or unpacking stops with code 5.
        // Fields read before the failure stay assigned.
        if(!MessagePacker.typeMatches(__tdtMsgPacker.readField().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        optionId_ = __tdtMsgPacker.getInt();

        if(!MessagePacker.typeMatches(__tdtMsgPacker.readField().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        name_ = __tdtMsgPacker.getString();

        if(!MessagePacker.typeMatches(__tdtMsgPacker.readField().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        imgUrl_ = __tdtMsgPacker.getString();

        if(!MessagePacker.typeMatches(__tdtMsgPacker.readField().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        voterCounts_ = __tdtMsgPacker.getLong();

        // Skips the fields after the fourth. For example, a count byte of 6 skips two fields.
        for(int __tdtNameIndex = __tdtExistCount; __tdtNameIndex < __tdtNameCount; ++__tdtNameIndex) {
            __tdtMsgPacker.skipField();
        }
    }
}
