/*
 * Serializes an application record of ten strings followed by a long organization id to and from a
 * MessagePacker stream. All eleven fields are always written, so the count byte is fixed and
 * size() needs no branching. unpackData demands at least eleven fields, reads them in the same
 * order after checking each tag, and skips any extras. With no constructor, the string fields
 * start null and orgId_ starts at 0, and those values are passed to the packer as they are.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class EnterpriseAppInfo implements PackStruct {
    protected String appId_;
    protected String appSecret_;
    protected String appToken_;
    protected String ipList_;
    protected String callbackUrl_;
    protected String h5Url_;
    protected String adminUrl_;
    protected String appName_;
    protected String appIcon_;
    protected String appDesc_;
    /**
     * orgId_ is the only field that is not a string, and it is packed last with putLong and read
     * with getLong.
     */
    protected long orgId_;

    /**
     * Returns a new list of the eleven wire field names in the order packData writes them.
     */
    public static ArrayList<String> names() {
        final ArrayList<String> fieldNames = new ArrayList<String>(11);
        fieldNames.add("appId");
        fieldNames.add("appSecret");
        fieldNames.add("appToken");
        fieldNames.add("ipList");
        fieldNames.add("callbackUrl");
        fieldNames.add("h5Url");
        fieldNames.add("adminUrl");
        fieldNames.add("appName");
        fieldNames.add("appIcon");
        fieldNames.add("appDesc");
        fieldNames.add("orgId");
        return fieldNames;
    }

    public String getAppId() {
        return this.appId_;
    }

    public void setAppId(final String appId) {
        this.appId_ = appId;
    }

    public String getAppSecret() {
        return this.appSecret_;
    }

    public void setAppSecret(final String appSecret) {
        this.appSecret_ = appSecret;
    }

    public String getAppToken() {
        return this.appToken_;
    }

    public void setAppToken(final String appToken) {
        this.appToken_ = appToken;
    }

    public String getIpList() {
        return this.ipList_;
    }

    public void setIpList(final String ipList) {
        this.ipList_ = ipList;
    }

    public String getCallbackUrl() {
        return this.callbackUrl_;
    }

    public void setCallbackUrl(final String callbackUrl) {
        this.callbackUrl_ = callbackUrl;
    }

    public String getH5Url() {
        return this.h5Url_;
    }

    public void setH5Url(final String h5Url) {
        this.h5Url_ = h5Url;
    }

    public String getAdminUrl() {
        return this.adminUrl_;
    }

    public void setAdminUrl(final String adminUrl) {
        this.adminUrl_ = adminUrl;
    }

    public String getAppName() {
        return this.appName_;
    }

    public void setAppName(final String appName) {
        this.appName_ = appName;
    }

    public String getAppIcon() {
        return this.appIcon_;
    }

    public void setAppIcon(final String appIcon) {
        this.appIcon_ = appIcon;
    }

    public String getAppDesc() {
        return this.appDesc_;
    }

    public void setAppDesc(final String appDesc) {
        this.appDesc_ = appDesc;
    }

    public long getOrgId() {
        return this.orgId_;
    }

    public void setOrgId(final long orgId) {
        this.orgId_ = orgId;
    }

    @Override
    public int size() {
        // One byte for the count, then for each field a tag byte plus the packer's size of its
        // value. With ten strings and one long, the count and tag bytes alone add 12.
        int size = 1 + 1 + MessagePacker.sizeOfString(this.appId_) + 1 + MessagePacker.sizeOfString(this.appSecret_) + 1 + MessagePacker.sizeOfString(this.appToken_) + 1 + MessagePacker.sizeOfString(this.ipList_) + 1 + MessagePacker.sizeOfString(this.callbackUrl_) + 1 + MessagePacker.sizeOfString(this.h5Url_) + 1 + MessagePacker.sizeOfString(this.adminUrl_) + 1 + MessagePacker.sizeOfString(this.appName_) + 1 + MessagePacker.sizeOfString(this.appIcon_) + 1 + MessagePacker.sizeOfString(this.appDesc_) + 1 + MessagePacker.sizeOfLong(this.orgId_);
        return size;
    }

    @Override
    public void packData(final MessagePacker packer) {
        // No field is optional, so the count is always 11 and must equal the number of fields
        // written below.
        final byte packFieldsCount = 11;
        packer.putByte(packFieldsCount);
        packer.putByte((byte) 3);
        // A field that was never set is still null when handed to putString here.
        packer.putString(this.appId_);
        packer.putByte((byte) 3);
        packer.putString(this.appSecret_);
        packer.putByte((byte) 3);
        packer.putString(this.appToken_);
        packer.putByte((byte) 3);
        packer.putString(this.ipList_);
        packer.putByte((byte) 3);
        packer.putString(this.callbackUrl_);
        packer.putByte((byte) 3);
        packer.putString(this.h5Url_);
        packer.putByte((byte) 3);
        packer.putString(this.adminUrl_);
        packer.putByte((byte) 3);
        packer.putString(this.appName_);
        packer.putByte((byte) 3);
        packer.putString(this.appIcon_);
        packer.putByte((byte) 3);
        packer.putString(this.appDesc_);
        // The long orgId_ goes last. Its tag value is the same one EntServerParam uses for int
        // fields, so the reader relies on field order to call getLong.
        packer.putByte((byte) 2);
        packer.putLong(this.orgId_);
    }

    @Override
    public void unpackData(final MessagePacker packer) throws PackException {
        final byte packFieldsCount = packer.getByte();
        // Fewer than eleven fields means the message lacks fields this class requires, so it
        // throws before reading any value.
        if (packFieldsCount < (byte) 11) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        } else {
            // Every string field follows the same step: match the tag, then read the value. A
            // mismatch throws, leaving earlier fields overwritten and later ones unchanged.
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            this.appId_ = packer.getString();
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            this.appSecret_ = packer.getString();
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            this.appToken_ = packer.getString();
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            this.ipList_ = packer.getString();
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            this.callbackUrl_ = packer.getString();
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            this.h5Url_ = packer.getString();
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            this.adminUrl_ = packer.getString();
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            this.appName_ = packer.getString();
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            this.appIcon_ = packer.getString();
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            this.appDesc_ = packer.getString();
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            this.orgId_ = packer.getLong();
            // Fields past the eleventh are skipped so a message with more fields can still be read
            // to its end.
            for (int i = 11; i < packFieldsCount; ++i) {
                packer.skipField();
            }
            return;
        }
    }
}
