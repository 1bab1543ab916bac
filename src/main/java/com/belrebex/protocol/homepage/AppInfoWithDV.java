/*
 * Holds one app record of up to nineteen fields and converts it to and from the MessagePacker wire
 * form: a count byte, then a type tag and a value for each field in a fixed order. The first
 * fourteen fields are always sent; the last five are optional and are trimmed from the end while
 * they still hold the defaults the constructor sets. size() and packData compute that count with
 * the same rule and walk the same nested chain, so size() matches the bytes packData writes.
 * unpackData reads the count, checks each tag, fills only the fields the count covers, and skips
 * any beyond nineteen.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class AppInfoWithDV implements Packable {
    protected String appId_;
    protected int appType_;
    protected String h5Feature_;
    protected String androidPackage_;
    protected String androidActivity_;
    protected String iosSchema_;
    protected String appName_;
    protected String icon_;
    protected int version_;
    protected int needAuth_;
    protected int appPosition_;
    protected int tag_;
    protected int source_;
    protected String adminUrl_;
    /**
     * tokenType_ through webUrl_ are the optional trailing fields; each is written only when the
     * count reaches its position, 15 through 19.
     */
    protected int tokenType_;
    protected long orgId_;
    protected int status_;
    protected int isAllOrg_;
    protected String webUrl_;

    /**
     * These defaults are the values that mark an optional field as absent when packing:
     * Integer.MAX_VALUE for the int fields, 2147483647L (the same number as a long) for orgId_,
     * and "" for webUrl_. The defaults for appType_ through source_ are written regardless,
     * because those fields are required.
     */
    public AppInfoWithDV() {
        this.appType_ = Integer.MAX_VALUE;
        this.version_ = Integer.MAX_VALUE;
        this.needAuth_ = Integer.MAX_VALUE;
        this.appPosition_ = Integer.MAX_VALUE;
        this.tag_ = Integer.MAX_VALUE;
        this.source_ = Integer.MAX_VALUE;
        this.tokenType_ = Integer.MAX_VALUE;
        this.orgId_ = 2147483647L;
        this.status_ = Integer.MAX_VALUE;
        this.isAllOrg_ = Integer.MAX_VALUE;
        this.webUrl_ = "";
    }

    /**
     * Returns a new list on each call, giving the wire names in the exact order packData writes
     * the fields; several differ from the Java names, e.g. need_auth for needAuth_.
     */
    public static ArrayList<String> names() {
        final ArrayList<String> list = new ArrayList<String>(19);
        list.add("app_id");
        list.add("app_type");
        list.add("h5_feature");
        list.add("androidPackage");
        list.add("androidActivity");
        list.add("iosSchema");
        list.add("app_name");
        list.add("icon");
        list.add("version");
        list.add("need_auth");
        list.add("app_position");
        list.add("tag");
        list.add("source");
        list.add("adminUrl");
        list.add("tokenType");
        list.add("orgId");
        list.add("status");
        list.add("isAllOrg");
        list.add("webUrl");
        return list;
    }

    public String getAppId() {
        return this.appId_;
    }

    public void setAppId(final String appId_) {
        this.appId_ = appId_;
    }

    public int getAppType() {
        return this.appType_;
    }

    public void setAppType(final int appType_) {
        this.appType_ = appType_;
    }

    public String getH5Feature() {
        return this.h5Feature_;
    }

    public void setH5Feature(final String h5Feature_) {
        this.h5Feature_ = h5Feature_;
    }

    public String getAndroidPackage() {
        return this.androidPackage_;
    }

    public void setAndroidPackage(final String androidPackage_) {
        this.androidPackage_ = androidPackage_;
    }

    public String getAndroidActivity() {
        return this.androidActivity_;
    }

    public void setAndroidActivity(final String androidActivity_) {
        this.androidActivity_ = androidActivity_;
    }

    public String getIosSchema() {
        return this.iosSchema_;
    }

    public void setIosSchema(final String iosSchema_) {
        this.iosSchema_ = iosSchema_;
    }

    public String getAppName() {
        return this.appName_;
    }

    public void setAppName(final String appName_) {
        this.appName_ = appName_;
    }

    public String getIcon() {
        return this.icon_;
    }

    public void setIcon(final String icon_) {
        this.icon_ = icon_;
    }

    public int getVersion() {
        return this.version_;
    }

    public void setVersion(final int version_) {
        this.version_ = version_;
    }

    public int getNeedAuth() {
        return this.needAuth_;
    }

    public void setNeedAuth(final int needAuth_) {
        this.needAuth_ = needAuth_;
    }

    public int getAppPosition() {
        return this.appPosition_;
    }

    public void setAppPosition(final int appPosition_) {
        this.appPosition_ = appPosition_;
    }

    public int getTag() {
        return this.tag_;
    }

    public void setTag(final int tag_) {
        this.tag_ = tag_;
    }

    public int getSource() {
        return this.source_;
    }

    public void setSource(final int source_) {
        this.source_ = source_;
    }

    public String getAdminUrl() {
        return this.adminUrl_;
    }

    public void setAdminUrl(final String adminUrl_) {
        this.adminUrl_ = adminUrl_;
    }

    public int getTokenType() {
        return this.tokenType_;
    }

    public void setTokenType(final int tokenType_) {
        this.tokenType_ = tokenType_;
    }

    public long getOrgId() {
        return this.orgId_;
    }

    public void setOrgId(final long orgId_) {
        this.orgId_ = orgId_;
    }

    public int getStatus() {
        return this.status_;
    }

    public void setStatus(final int status_) {
        this.status_ = status_;
    }

    public int getIsAllOrg() {
        return this.isAllOrg_;
    }

    public void setIsAllOrg(final int isAllOrg_) {
        this.isAllOrg_ = isAllOrg_;
    }

    public String getWebUrl() {
        return this.webUrl_;
    }

    /**
     * Any value other than "" makes the count 19, so all five optional fields are then written,
     * including those still at their defaults.
     */
    public void setWebUrl(final String webUrl_) {
        this.webUrl_ = webUrl_;
    }

    @Override
    public int size() {
        // Starts from 18 and either adds webUrl_ to reach 19 or, when webUrl_ is "", drops
        // trailing fields one by one while each equals its default, stopping at the first
        // non-default one. Example: webUrl_ "", isAllOrg_ at its default, status_ = 3 gives 17, so
        // tokenType_, orgId_ and status_ are sent even if the first two are at their defaults.
        byte length = 18;
        // A null webUrl_ is not equal to "", so it takes the else branch and counts as present.
        if ("".equals(this.webUrl_)) {
            if (this.isAllOrg_ == Integer.MAX_VALUE) {
                --length;
                if (this.status_ == Integer.MAX_VALUE) {
                    --length;
                    if (this.orgId_ == 2147483647L) {
                        --length;
                        if (this.tokenType_ == Integer.MAX_VALUE) {
                            --length;
                        }
                    }
                }
            }
        }
        else {
            // With webUrl_ present nothing is trimmed, because the reader finds fields only by
            // position and every optional field before webUrl_ must be written.
            ++length;
        }
        // Covers the fourteen required fields: 2 is the count byte plus the first tag, and each
        // later 1 is a tag byte.
        int size = 0 + 2 + MessagePacker.sizeString(this.appId_) + 1 + MessagePacker.sizeInt(this.appType_) + 1 + MessagePacker.sizeString(this.h5Feature_) + 1 + MessagePacker.sizeString(this.androidPackage_) + 1 + MessagePacker.sizeString(this.androidActivity_) + 1 + MessagePacker.sizeString(this.iosSchema_) + 1 + MessagePacker.sizeString(this.appName_) + 1 + MessagePacker.sizeString(this.icon_) + 1 + MessagePacker.sizeInt(this.version_) + 1 + MessagePacker.sizeInt(this.needAuth_) + 1 + MessagePacker.sizeInt(this.appPosition_) + 1 + MessagePacker.sizeInt(this.tag_) + 1 + MessagePacker.sizeInt(this.source_) + 1 + MessagePacker.sizeString(this.adminUrl_);
        // Each nesting level adds one more optional field's tag and value, so a count of n covers
        // the optional fields up to position n; with 14 none is added.
        if (length != 14) {
            ++size;
            size += MessagePacker.sizeInt(this.tokenType_);
            if (length != 15) {
                ++size;
                // orgId_ is a long, so it is sized with sizeLong even though its tag byte is the
                // same as the int fields'.
                size += MessagePacker.sizeLong(this.orgId_);
                if (length != 16) {
                    ++size;
                    size += MessagePacker.sizeInt(this.status_);
                    if (length != 17) {
                        ++size;
                        size += MessagePacker.sizeInt(this.isAllOrg_);
                        if (length != 18) {
                            ++size;
                            size += MessagePacker.sizeString(this.webUrl_);
                        }
                    }
                }
            }
        }
        return size;
    }

    @Override
    public void packData(final MessagePacker out) {
        // Same count rule as size(); the two must stay identical or the predicted length will not
        // match the bytes written.
        byte length = 18;
        if ("".equals(this.webUrl_)) {
            if (this.isAllOrg_ == Integer.MAX_VALUE) {
                --length;
                if (this.status_ == Integer.MAX_VALUE) {
                    --length;
                    if (this.orgId_ == 2147483647L) {
                        --length;
                        if (this.tokenType_ == Integer.MAX_VALUE) {
                            --length;
                        }
                    }
                }
            }
        }
        else {
            ++length;
        }
        // The count byte goes first so the reader knows how many optional fields follow.
        out.putByte(length);
        // Each value is preceded by a tag byte, 2 before int and long fields and 3 before string
        // fields, which unpackData checks with matchType.
        out.putByte((byte) 3);
        out.putString(this.appId_);
        out.putByte((byte) 2);
        out.putInt(this.appType_);
        out.putByte((byte) 3);
        out.putString(this.h5Feature_);
        out.putByte((byte) 3);
        out.putString(this.androidPackage_);
        out.putByte((byte) 3);
        out.putString(this.androidActivity_);
        out.putByte((byte) 3);
        out.putString(this.iosSchema_);
        out.putByte((byte) 3);
        out.putString(this.appName_);
        out.putByte((byte) 3);
        out.putString(this.icon_);
        out.putByte((byte) 2);
        out.putInt(this.version_);
        out.putByte((byte) 2);
        out.putInt(this.needAuth_);
        out.putByte((byte) 2);
        out.putInt(this.appPosition_);
        out.putByte((byte) 2);
        out.putInt(this.tag_);
        out.putByte((byte) 2);
        out.putInt(this.source_);
        out.putByte((byte) 3);
        out.putString(this.adminUrl_);
        // Writes the optional fields in position order up to the count; a gap in the middle cannot
        // occur because trimming only drops fields from the end.
        if (length != 14) {
            out.putByte((byte) 2);
            out.putInt(this.tokenType_);
            if (length != 15) {
                out.putByte((byte) 2);
                // orgId_ is written with putLong after tag 2, and unpackData reads it back with
                // getLong.
                out.putLong(this.orgId_);
                if (length != 16) {
                    out.putByte((byte) 2);
                    out.putInt(this.status_);
                    if (length != 17) {
                        out.putByte((byte) 2);
                        out.putInt(this.isAllOrg_);
                        if (length != 18) {
                            out.putByte((byte) 3);
                            out.putString(this.webUrl_);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void unpackData(final MessagePacker in) throws PackException {
        // A count below 14 is rejected before any field is assigned; a later tag mismatch throws
        // after earlier fields have already been overwritten.
        int length = in.getByte();
        if (length < 14) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.appId_ = in.getString();
        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.appType_ = in.getInt();
        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.h5Feature_ = in.getString();
        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.androidPackage_ = in.getString();
        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.androidActivity_ = in.getString();
        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.iosSchema_ = in.getString();
        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.appName_ = in.getString();
        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.icon_ = in.getString();
        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.version_ = in.getInt();
        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.needAuth_ = in.getInt();
        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.appPosition_ = in.getInt();
        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.tag_ = in.getInt();
        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.source_ = in.getInt();
        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.adminUrl_ = in.getString();
        // Each optional field is read only when the count covers its position; fields beyond the
        // count keep their current values, which on a fresh instance are the constructor's
        // defaults. Example: a count of 16 fills tokenType_ and orgId_ and leaves status_,
        // isAllOrg_ and webUrl_ untouched.
        if (length >= 15) {
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            this.tokenType_ = in.getInt();
            if (length >= 16) {
                if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)2)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                this.orgId_ = in.getLong();
                if (length >= 17) {
                    if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)2)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    this.status_ = in.getInt();
                    if (length >= 18) {
                        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)2)) {
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        }
                        this.isAllOrg_ = in.getInt();
                        if (length >= 19) {
                            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)3)) {
                                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                            }
                            this.webUrl_ = in.getString();
                        }
                    }
                }
            }
        }
        // Fields past the nineteenth are skipped unread, so a record with extra trailing fields
        // still decodes; for counts of 19 or fewer the loop does nothing.
        for (int i = 19; i < length; ++i) {
            in.skipField();
        }
    }
}
