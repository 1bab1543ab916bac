/*
 * Serializes four lists of ShortCutVo entries and one URL string to and from a MessagePacker
 * stream. The stream has a leading field count, a tag before each field, and trailing fields that
 * can be left off. size() predicts the byte length packData will write, so both must derive the
 * field count the same way and walk the fields in the same order. unpackData reads that order
 * back, checks each tag and list count, and skips any fields past the fifth. Getters and setters
 * return and store list references directly.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class EntServerInfo implements PackStruct {
    protected ArrayList<ShortCutVo> hotServerInfo_;
    protected ArrayList<ShortCutVo> ctServerInfo_;
    protected ArrayList<ShortCutVo> testServerInfo_;
    protected ArrayList<ShortCutVo> notOpenHotServerInfo_;
    /**
     * Starts as the empty string, which size and packData treat as absent; a null value is not
     * equal to "" and so is still counted and written.
     */
    protected String hotServerUrl_;

    public EntServerInfo() {
        this.hotServerUrl_ = "";
    }

    /**
     * Returns a new list of the wire field names, in the same order packData writes the fields.
     */
    public static ArrayList<String> names() {
        final ArrayList<String> fieldNames = new ArrayList<String>(5);
        fieldNames.add("hotServerInfo");
        fieldNames.add("ctServerInfo");
        fieldNames.add("testServerInfo");
        fieldNames.add("notOpenHotServerInfo");
        fieldNames.add("hotServerUrl");
        return fieldNames;
    }

    public ArrayList<ShortCutVo> getHotServerInfo() {
        return this.hotServerInfo_;
    }

    public void setHotServerInfo(final ArrayList<ShortCutVo> hotServerInfo) {
        this.hotServerInfo_ = hotServerInfo;
    }

    public ArrayList<ShortCutVo> getCtServerInfo() {
        return this.ctServerInfo_;
    }

    public void setCtServerInfo(final ArrayList<ShortCutVo> ctServerInfo) {
        this.ctServerInfo_ = ctServerInfo;
    }

    public ArrayList<ShortCutVo> getTestServerInfo() {
        return this.testServerInfo_;
    }

    public void setTestServerInfo(final ArrayList<ShortCutVo> testServerInfo) {
        this.testServerInfo_ = testServerInfo;
    }

    public ArrayList<ShortCutVo> getNotOpenHotServerInfo() {
        return this.notOpenHotServerInfo_;
    }

    public void setNotOpenHotServerInfo(final ArrayList<ShortCutVo> notOpenHotServerInfo) {
        this.notOpenHotServerInfo_ = notOpenHotServerInfo;
    }

    public String getHotServerUrl() {
        return this.hotServerUrl_;
    }

    public void setHotServerUrl(final String hotServerUrl) {
        this.hotServerUrl_ = hotServerUrl;
    }

    @Override
    public int size() {
        // trailing optional fields are left out when they hold default values
        byte packFieldsCount = 5;
        // Only trailing fields can be dropped, giving a count of 5, 4 or 3. The URL is left off
        // when empty, and the fourth list is left off only when the URL is too. For example, an
        // empty URL with a non-null fourth list gives 4. This block must match the one in packData
        // exactly or the predicted size will be wrong.
        if ("".equals(this.hotServerUrl_)) {
            --packFieldsCount;
            if (this.notOpenHotServerInfo_ == null) {
                --packFieldsCount;
            }
        }
        // field count byte plus the type bytes of the first three lists
        int size = 7;
        // A null list costs a single byte, matching the lone zero byte packData writes for it;
        // otherwise it costs the encoded count plus every element's own size. With all lists null,
        // an empty URL and a null fourth list, the total is 7 + 3 = 10.
        if (this.hotServerInfo_ == null) {
            ++size;
        } else {
            size += MessagePacker.sizeOfInt(this.hotServerInfo_.size());
            for (int i = 0; i < this.hotServerInfo_.size(); ++i) {
                size += this.hotServerInfo_.get(i).size();
            }
        }
        if (this.ctServerInfo_ == null) {
            ++size;
        } else {
            size += MessagePacker.sizeOfInt(this.ctServerInfo_.size());
            for (int i = 0; i < this.ctServerInfo_.size(); ++i) {
                size += this.ctServerInfo_.get(i).size();
            }
        }
        if (this.testServerInfo_ == null) {
            ++size;
        } else {
            size += MessagePacker.sizeOfInt(this.testServerInfo_.size());
            for (int i = 0; i < this.testServerInfo_.size(); ++i) {
                size += this.testServerInfo_.get(i).size();
            }
        }
        // Two tag bytes for the fourth list, added only when that list is written.
        if (packFieldsCount != 3) {
            ++size;
            ++size;
            if (this.notOpenHotServerInfo_ == null) {
                ++size;
            } else {
                size += MessagePacker.sizeOfInt(this.notOpenHotServerInfo_.size());
                for (int i = 0; i < this.notOpenHotServerInfo_.size(); ++i) {
                    size += this.notOpenHotServerInfo_.get(i).size();
                }
            }
            // Only at count 5: one tag byte plus the encoded URL.
            if (packFieldsCount != 4) {
                ++size;
                size += MessagePacker.sizeOfString(this.hotServerUrl_);
            }
        }
        return size;
    }

    @Override
    public void packData(final MessagePacker packer) {
        // Same count rule as size(); it is written first so a reader knows how many fields follow.
        byte packFieldsCount = 5;
        if ("".equals(this.hotServerUrl_)) {
            --packFieldsCount;
            if (this.notOpenHotServerInfo_ == null) {
                --packFieldsCount;
            }
        }
        packer.putByte(packFieldsCount);
        // These two tag bytes precede each list field, and size() counts them in its starting
        // value of 7.
        packer.putByte((byte) 4);
        packer.putByte((byte) 6);
        if (this.hotServerInfo_ == null) {
            // A null list is written as one zero byte instead of a count followed by elements.
            packer.putByte((byte) 0);
        } else {
            packer.putInt(this.hotServerInfo_.size());
            for (int i = 0; i < this.hotServerInfo_.size(); ++i) {
                this.hotServerInfo_.get(i).packData(packer);
            }
        }
        packer.putByte((byte) 4);
        packer.putByte((byte) 6);
        if (this.ctServerInfo_ == null) {
            packer.putByte((byte) 0);
        } else {
            packer.putInt(this.ctServerInfo_.size());
            for (int i = 0; i < this.ctServerInfo_.size(); ++i) {
                this.ctServerInfo_.get(i).packData(packer);
            }
        }
        packer.putByte((byte) 4);
        packer.putByte((byte) 6);
        if (this.testServerInfo_ == null) {
            packer.putByte((byte) 0);
        } else {
            packer.putInt(this.testServerInfo_.size());
            for (int i = 0; i < this.testServerInfo_.size(); ++i) {
                this.testServerInfo_.get(i).packData(packer);
            }
        }
        // The fourth list is written only if the count is 4 or 5, and the URL only if it is 5, so
        // trailing fields stay in declared order.
        if (packFieldsCount != 3) {
            packer.putByte((byte) 4);
            packer.putByte((byte) 6);
            if (this.notOpenHotServerInfo_ == null) {
                packer.putByte((byte) 0);
            } else {
                packer.putInt(this.notOpenHotServerInfo_.size());
                for (int i = 0; i < this.notOpenHotServerInfo_.size(); ++i) {
                    this.notOpenHotServerInfo_.get(i).packData(packer);
                }
            }
            if (packFieldsCount != 4) {
                packer.putByte((byte) 3);
                packer.putString(this.hotServerUrl_);
            }
        }
    }

    @Override
    public void unpackData(final MessagePacker packer) throws PackException {
        // Fewer than three fields means the three leading lists are not all present, so the
        // message is rejected.
        final byte packFieldsCount = packer.getByte();
        if (packFieldsCount < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int arraySize = packer.getInt();
        // Counts outside 0 to 10485760 are rejected before any list is allocated.
        if (arraySize > 10485760 || arraySize < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // A zero count leaves the field untouched, so on a new object it stays null. A positive
        // count replaces any earlier list with a fresh one that the loop below fills.
        if (arraySize > 0) {
            this.hotServerInfo_ = new ArrayList<ShortCutVo>(arraySize);
        }
        for (int i = 0; i < arraySize; ++i) {
            final ShortCutVo value = new ShortCutVo();
            value.unpackData(packer);
            this.hotServerInfo_.add(value);
        }
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        arraySize = packer.getInt();
        if (arraySize > 10485760 || arraySize < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (arraySize > 0) {
            this.ctServerInfo_ = new ArrayList<ShortCutVo>(arraySize);
        }
        for (int i = 0; i < arraySize; ++i) {
            final ShortCutVo value = new ShortCutVo();
            value.unpackData(packer);
            this.ctServerInfo_.add(value);
        }
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        arraySize = packer.getInt();
        if (arraySize > 10485760 || arraySize < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (arraySize > 0) {
            this.testServerInfo_ = new ArrayList<ShortCutVo>(arraySize);
        }
        for (int i = 0; i < arraySize; ++i) {
            final ShortCutVo value = new ShortCutVo();
            value.unpackData(packer);
            this.testServerInfo_.add(value);
        }
        // With a count of 3, the fourth list and the URL keep their current values, which on a new
        // object are null and "".
        if (packFieldsCount >= 4) {
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            arraySize = packer.getInt();
            if (arraySize > 10485760 || arraySize < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (arraySize > 0) {
                this.notOpenHotServerInfo_ = new ArrayList<ShortCutVo>(arraySize);
            }
            for (int k = 0; k < arraySize; ++k) {
                final ShortCutVo value2 = new ShortCutVo();
                value2.unpackData(packer);
                this.notOpenHotServerInfo_.add(value2);
            }
            if (packFieldsCount >= 5) {
                if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                this.hotServerUrl_ = packer.getString();
            }
        }
        // Fields beyond the fifth are skipped one by one, so a stream carrying more fields than
        // this class knows is still read to its end.
        for (int m = 5; m < packFieldsCount; ++m) {
            packer.skipField();
        }
    }
}
