/*
 * Serializes a request of ten required fields and one optional trailing flag to and from a
 * MessagePacker stream, mixing strings, ints and a long. size() predicts the bytes packData
 * writes, and both decide the field count from isWeb_ alone: 11 when it is true, 10 otherwise.
 * unpackData reads the fields back in the same fixed order, checking each tag, and skips any
 * fields past the eleventh.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class EntServerParam implements PackStruct {
    protected String uid_;
    protected String mobile_;
    protected long orgId_;
    protected int apiVer_;
    protected String hwToken_;
    protected String ecids_;
    protected String os_;
    protected int orgType_;
    protected String language_;
    protected String appVersion_;
    protected boolean isWeb_;

    /**
     * isWeb_ starts false, so when packData leaves the flag off, unpacking into a new object also
     * yields false.
     */
    public EntServerParam() {
        this.isWeb_ = false;
    }

    /**
     * Returns a new list of the wire field names in packing order; isWeb comes last because it is
     * the only field that can be left off.
     */
    public static ArrayList<String> names() {
        final ArrayList<String> fieldNames = new ArrayList<String>(11);
        fieldNames.add("uid");
        fieldNames.add("mobile");
        fieldNames.add("orgId");
        fieldNames.add("apiVer");
        fieldNames.add("hwToken");
        fieldNames.add("ecids");
        fieldNames.add("os");
        fieldNames.add("orgType");
        fieldNames.add("language");
        fieldNames.add("appVersion");
        fieldNames.add("isWeb");
        return fieldNames;
    }

    public String getUid() {
        return this.uid_;
    }

    public void setUid(final String uid) {
        this.uid_ = uid;
    }

    public String getMobile() {
        return this.mobile_;
    }

    public void setMobile(final String mobile) {
        this.mobile_ = mobile;
    }

    public long getOrgId() {
        return this.orgId_;
    }

    public void setOrgId(final long orgId) {
        this.orgId_ = orgId;
    }

    public int getApiVer() {
        return this.apiVer_;
    }

    public void setApiVer(final int apiVer) {
        this.apiVer_ = apiVer;
    }

    public String getHwToken() {
        return this.hwToken_;
    }

    public void setHwToken(final String hwToken) {
        this.hwToken_ = hwToken;
    }

    public String getEcids() {
        return this.ecids_;
    }

    public void setEcids(final String ecids) {
        this.ecids_ = ecids;
    }

    public String getOs() {
        return this.os_;
    }

    public void setOs(final String os) {
        this.os_ = os;
    }

    public int getOrgType() {
        return this.orgType_;
    }

    public void setOrgType(final int orgType) {
        this.orgType_ = orgType;
    }

    public String getLanguage() {
        return this.language_;
    }

    public void setLanguage(final String language) {
        this.language_ = language;
    }

    public String getAppVersion() {
        return this.appVersion_;
    }

    public void setAppVersion(final String appVersion) {
        this.appVersion_ = appVersion;
    }

    public boolean getIsWeb() {
        return this.isWeb_;
    }

    public void setIsWeb(final boolean isWeb) {
        this.isWeb_ = isWeb;
    }

    @Override
    public int size() {
        byte packFieldsCount = 10;
        // Only a true isWeb_ is sent; false is left off, and this rule must match the one in
        // packData.
        if (this.isWeb_) {
            ++packFieldsCount;
        }
        // One byte for the field count, then for each of the ten required fields one tag byte plus
        // the packer's size of its value.
        int size = 1 + 1 + MessagePacker.sizeOfString(this.uid_) + 1 + MessagePacker.sizeOfString(this.mobile_) + 1 + MessagePacker.sizeOfLong(this.orgId_) + 1 + MessagePacker.sizeOfInt(this.apiVer_) + 1 + MessagePacker.sizeOfString(this.hwToken_) + 1 + MessagePacker.sizeOfString(this.ecids_) + 1 + MessagePacker.sizeOfString(this.os_) + 1 + MessagePacker.sizeOfInt(this.orgType_) + 1 + MessagePacker.sizeOfString(this.language_) + 1 + MessagePacker.sizeOfString(this.appVersion_);
        // The flag adds a tag byte and one byte for its value, so with isWeb_ true this returns
        // two more than with it false.
        if (packFieldsCount != 10) {
            ++size;
            ++size;
        }
        return size;
    }

    @Override
    public void packData(final MessagePacker packer) {
        byte packFieldsCount = 10;
        if (this.isWeb_) {
            ++packFieldsCount;
        }
        // The count goes first so unpackData knows whether the flag follows.
        packer.putByte(packFieldsCount);
        packer.putByte((byte) 3);
        packer.putString(this.uid_);
        packer.putByte((byte) 3);
        packer.putString(this.mobile_);
        // The long orgId_ and the int fields share this tag value, so only the fixed field order
        // tells the reader whether to call getLong or getInt.
        packer.putByte((byte) 2);
        packer.putLong(this.orgId_);
        packer.putByte((byte) 2);
        packer.putInt(this.apiVer_);
        packer.putByte((byte) 3);
        packer.putString(this.hwToken_);
        packer.putByte((byte) 3);
        packer.putString(this.ecids_);
        packer.putByte((byte) 3);
        packer.putString(this.os_);
        packer.putByte((byte) 2);
        packer.putInt(this.orgType_);
        packer.putByte((byte) 3);
        packer.putString(this.language_);
        packer.putByte((byte) 3);
        packer.putString(this.appVersion_);
        // The flag is written last, after all required fields, and only at count 11.
        if (packFieldsCount != 10) {
            packer.putByte((byte) 1);
            packer.putBoolean(this.isWeb_);
        }
    }

    @Override
    public void unpackData(final MessagePacker packer) throws PackException {
        final byte packFieldsCount = packer.getByte();
        // Any count below 10 means required fields are missing, so the message is rejected before
        // any value is read.
        if (packFieldsCount < 10) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Each field is read only after its tag matches the expected one; a mismatch throws and
        // leaves the fields read so far already assigned.
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.uid_ = packer.getString();
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.mobile_ = packer.getString();
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.orgId_ = packer.getLong();
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.apiVer_ = packer.getInt();
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.hwToken_ = packer.getString();
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.ecids_ = packer.getString();
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.os_ = packer.getString();
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.orgType_ = packer.getInt();
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.language_ = packer.getString();
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.appVersion_ = packer.getString();
        // With a count of exactly 10 the flag is not read, and isWeb_ keeps its current value,
        // which is false on a new object.
        if (packFieldsCount >= 11) {
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 1)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            this.isWeb_ = packer.getBoolean();
        }
        // Fields past the eleventh are skipped so a longer message is still read to its end.
        for (int i = 11; i < packFieldsCount; ++i) {
            packer.skipField();
        }
    }
}
