/*
 * Holds an int duration, a string url and an optional list of ints, and packs them with
 * MessagePacker in that order. The field count is 2 when voiceBand_ is null and 3 otherwise.
 * size() must predict exactly the bytes packData() writes, and unpackData() reads the same order
 * back and skips any fields past the third.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class RAttachment implements Packable {
    public RAttachment() {
    }


    protected int duration_;
    protected String url_;
    /**
     * Null drops the field from the wire entirely (count 2), while an empty list is still sent,
     * with count 3 and an element count of 0.
     */
    protected ArrayList<Integer> voiceBand_;

    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(3);
        list.add("duration");
        list.add("url");
        list.add("voiceBand");
        return list;
    }


    public int getDuration() {
        return this.duration_;
    }

    public void setDuration(int duration) {
        this.duration_ = duration;
    }

    public String getUrl() {
        return this.url_;
    }

    public void setUrl(String url) {
        this.url_ = url;
    }

    public ArrayList<Integer> getVoiceBand() {
        return this.voiceBand_;
    }

    public void setVoiceBand(ArrayList<Integer> voiceBand) {
        this.voiceBand_ = voiceBand;
    }


    @Override
    public int size() {
        // Number of fields to write; the trailing list is omitted when null.
        byte validFlag;
        if (voiceBand_ == null) {
            validFlag = (byte) 2;
        } else {
            validFlag = (byte) 3;
        }

        int total = 0;
        // Two bytes: the field count and the type tag of duration_.
        total += 2;
        total += MessagePacker.sizeOfInt(duration_);
        total += 1;
        total += MessagePacker.sizeOfString(url_);
        if (validFlag != 2) {
            // List tag and element-type tag, which together take two bytes.
            total += 1;
            total += 1;
            if (voiceBand_ == null) {
                total += 1;
            } else {
                // For example, [5, 7] costs sizeOfInt(2) + sizeOfInt(5) + sizeOfInt(7); a null
                // element would throw NullPointerException when it is unboxed.
                total += MessagePacker.sizeOfInt(voiceBand_.size());
                for (int i1 = 0; i1 < voiceBand_.size(); i1++) {
                    total += MessagePacker.sizeOfInt(voiceBand_.get(i1));
                }
            }
        }
        return total;
    }

    @Override
    public void packData(MessagePacker packer) {
        // Number of fields to write; the trailing list is omitted when null.
        byte validFlag;
        if (voiceBand_ == null) {
            validFlag = (byte) 2;
        } else {
            validFlag = (byte) 3;
        }

        packer.writeTag((byte)validFlag);
        packer.writeTag((byte)2);
        packer.writeInt(this.duration_);
        packer.writeTag((byte)3);
        packer.writeString(this.url_);
        if (validFlag != 2) {
            // Tag 4 marks a list and the 2 after it marks int elements, written as bare ints after
            // the count.
            packer.writeTag((byte)4);
            packer.writeTag((byte)2);
            if (this.voiceBand_ == null) {
                packer.writeTag((byte) 0);
            } else {
                packer.writeInt(voiceBand_.size());
                for (int i = 0; i < voiceBand_.size(); i++) {
                    packer.writeInt((int) voiceBand_.get(i));
                }
            }
        }
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte validFlag = packer.readByte();
        // A count below 2 is rejected with code 3.
        if (validFlag < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (MessagePacker.checkType(packer.getHeader().type, (byte)2) == false) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.duration_ = packer.readInt();
        if (MessagePacker.checkType(packer.getHeader().type, (byte)3) == false) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.url_ = packer.readString();
        if (validFlag >= 3) {
            if (MessagePacker.checkType(packer.getHeader().type, (byte)4) == false) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
                int length = packer.readInt();
                if (length > 10485760 || length < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                // A count of zero leaves voiceBand_ as it was, which is null on a new instance.
                if (length > 0) {
                    this.voiceBand_ = new ArrayList<Integer>(length);
                }
                for (int i = 0; i < length; i++) {
                    Integer voiceBand_ = new Integer(packer.readInt());
                    this.voiceBand_.add(voiceBand_);
                }
            }
        }
        // Skip any trailing fields beyond the known ones.
        for (int i1 = 3; i1 < validFlag; i1++) {
            // Runs only for counts above 3; a count of 5 skips two fields.
            packer.skipField();
        }
    }
}
