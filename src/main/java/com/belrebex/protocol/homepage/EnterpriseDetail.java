/*
 * Carries one enterprise record and converts it to and from the packed message form through the
 * Packable methods. Callers fill it with the setters, and size() tells the packer how many bytes
 * packData will write; unpackData reads the same layout back into the fields. The layout is a
 * field-count byte followed by seven tagged values in a fixed order. size(), packData and
 * unpackData must keep that order and those tags in step.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class EnterpriseDetail implements Packable {

    protected String appId_;
    protected String orgName_;
    protected long orgId_;
    protected String appSecret_;
    protected String appToken_;
    protected String ipList_;
    protected String callbackUrl_;

    /**
     * Returns the wire field names in the same order packData writes them. A new list is built on
     * every call, so callers may change it.
     */
    public static ArrayList<String> names() {
        ArrayList<String> ns = new ArrayList<String>(7);
        ns.add("appId");
        ns.add("orgName");
        ns.add("orgId");
        ns.add("appSecret");
        ns.add("appToken");
        ns.add("ipList");
        ns.add("callbackUrl");
        return ns;
    }

    public String getAppId() {
        return this.appId_;
    }

    public void setAppId(String value) {
        this.appId_ = value;
    }

    public String getOrgName() {
        return this.orgName_;
    }

    public void setOrgName(String value) {
        this.orgName_ = value;
    }

    public long getOrgId() {
        return this.orgId_;
    }

    public void setOrgId(long value) {
        this.orgId_ = value;
    }

    public String getAppSecret() {
        return this.appSecret_;
    }

    public void setAppSecret(String value) {
        this.appSecret_ = value;
    }

    public String getAppToken() {
        return this.appToken_;
    }

    public void setAppToken(String value) {
        this.appToken_ = value;
    }

    public String getIpList() {
        return this.ipList_;
    }

    public void setIpList(String value) {
        this.ipList_ = value;
    }

    public String getCallbackUrl() {
        return this.callbackUrl_;
    }

    public void setCallbackUrl(String value) {
        this.callbackUrl_ = value;
    }

    @Override
    public int size() {
        // One byte for the field count, then one tag byte plus the packed value size for each of
        // the seven fields. For example, each string field adds 1 + sizeString and orgId adds 1 +
        // sizeLong.
        return 0 + 1 + 1 + MessagePacker.sizeString(appId_) + 1 + MessagePacker.sizeString(orgName_) + 1
            + MessagePacker.sizeLong(orgId_) + 1 + MessagePacker.sizeString(appSecret_) + 1
            + MessagePacker.sizeString(appToken_) + 1 + MessagePacker.sizeString(ipList_) + 1
            + MessagePacker.sizeString(callbackUrl_);
    }

    @Override
    public void packData(MessagePacker packer) {
        // The count byte is always 7 here; the reader uses it to know how many tagged fields
        // follow.
        packer.putByte((byte)7);
        // Each value is preceded by its type tag, 3 before every string and 2 before the long
        // orgId, matching the checks in unpackData.
        packer.putByte((byte)3);
        packer.putString(appId_);
        packer.putByte((byte)3);
        packer.putString(orgName_);
        packer.putByte((byte)2);
        packer.putLong(orgId_);
        packer.putByte((byte)3);
        packer.putString(appSecret_);
        packer.putByte((byte)3);
        packer.putString(appToken_);
        packer.putByte((byte)3);
        packer.putString(ipList_);
        packer.putByte((byte)3);
        packer.putString(callbackUrl_);
        return;
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        // Fewer than seven fields is a length error (code 3). More are accepted, so a message with
        // extra trailing fields can still be read.
        byte fieldCount = packer.getByte();
        if (fieldCount < (byte)7) {
            throw new PackException(3,
                "PACK_LENGTH_ERROR");
        }
        // Each tag is checked before its value is read. A mismatch throws a type error (code 5),
        // and any fields read before it stay assigned.
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
            throw new PackException(5,
                "PACK_TYPEMATCH_ERROR");
        }
        appId_ = packer.getString();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
            throw new PackException(5,
                "PACK_TYPEMATCH_ERROR");
        }
        orgName_ = packer.getString();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
            throw new PackException(5,
                "PACK_TYPEMATCH_ERROR");
        }
        orgId_ = packer.getLong();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
            throw new PackException(5,
                "PACK_TYPEMATCH_ERROR");
        }
        appSecret_ = packer.getString();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
            throw new PackException(5,
                "PACK_TYPEMATCH_ERROR");
        }
        appToken_ = packer.getString();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
            throw new PackException(5,
                "PACK_TYPEMATCH_ERROR");
        }
        ipList_ = packer.getString();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
            throw new PackException(5,
                "PACK_TYPEMATCH_ERROR");
        }
        callbackUrl_ = packer.getString();
        // Fields beyond the seventh are skipped one by one, so the packer ends after this record;
        // with exactly seven the loop does not run.
        int skipNum = fieldCount - 7;
        for (int i = 0; i < skipNum; i++) {
            packer.skipField();
        }
        return;
    }
}
