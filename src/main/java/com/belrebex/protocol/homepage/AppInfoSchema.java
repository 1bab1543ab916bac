/*
 * Holds one app record of ten fields and converts it to and from the MessagePacker wire form: a
 * count byte, then a type tag and a value for each field in a fixed order. size() predicts the
 * byte length that packData writes, so both must apply the same rule for the optional tenth field
 * canScope_, which is sent only when it is non-zero. unpackData reads the fields back in the same
 * order, checks each tag, and skips any fields beyond ten. names() lists the wire names in that
 * same order.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class AppInfoSchema implements Packable {
    /**
     * The first nine fields are always written; canScope_ is the only optional one.
     */
    protected int canDisable_;
    protected int hasAdmin_;
    protected String adminUrl_;
    protected String icon_;
    protected String appName_;
    protected String appId_;
    protected int status_;
    protected int appSrc_;
    protected int canDetail_;
    protected int canScope_;

    /**
     * canScope_ starts at zero, which marks it as absent when packing and is the value a fresh
     * instance keeps after unpacking a nine-field record.
     */
    public AppInfoSchema() {
        this.canScope_ = 0;
    }

    /**
     * Returns a new list on each call, giving the wire names in the exact order packData writes
     * the fields; some wire names differ from the Java field names, e.g. app_name for appName_.
     */
    public static ArrayList<String> names() {
        final ArrayList<String> list = new ArrayList<String>(10);
        list.add("canDisable");
        list.add("hasAdmin");
        list.add("adminUrl");
        list.add("icon");
        list.add("app_name");
        list.add("app_id");
        list.add("status");
        list.add("app_src");
        list.add("canDetail");
        list.add("canScope");
        return list;
    }

    public int getCanDisable() {
        return this.canDisable_;
    }

    public void setCanDisable(final int canDisable_) {
        this.canDisable_ = canDisable_;
    }

    public int getHasAdmin() {
        return this.hasAdmin_;
    }

    public void setHasAdmin(final int hasAdmin_) {
        this.hasAdmin_ = hasAdmin_;
    }

    public String getAdminUrl() {
        return this.adminUrl_;
    }

    public void setAdminUrl(final String adminUrl_) {
        this.adminUrl_ = adminUrl_;
    }

    public String getIcon() {
        return this.icon_;
    }

    public void setIcon(final String icon_) {
        this.icon_ = icon_;
    }

    public String getAppName() {
        return this.appName_;
    }

    public void setAppName(final String appName_) {
        this.appName_ = appName_;
    }

    public String getAppId() {
        return this.appId_;
    }

    public void setAppId(final String appId_) {
        this.appId_ = appId_;
    }

    public int getStatus() {
        return this.status_;
    }

    public void setStatus(final int status_) {
        this.status_ = status_;
    }

    public int getAppSrc() {
        return this.appSrc_;
    }

    public void setAppSrc(final int appSrc_) {
        this.appSrc_ = appSrc_;
    }

    public int getCanDetail() {
        return this.canDetail_;
    }

    public void setCanDetail(final int canDetail_) {
        this.canDetail_ = canDetail_;
    }

    public int getCanScope() {
        return this.canScope_;
    }

    public void setCanScope(final int canScope_) {
        this.canScope_ = canScope_;
    }

    @Override
    public int size() {
        // The field count is 9, or 10 when canScope_ is non-zero, the same rule packData uses.
        byte length = 9;
        if (this.canScope_ != 0) {
            ++length;
        }
        // The leading 2 covers the count byte plus the first field's tag, and each following 1 is
        // one field's tag byte. Example with canScope_ = 5: the count is 10, so the block below
        // adds one tag byte plus sizeInt(5).
        int size = 0 + 2 + MessagePacker.sizeInt(this.canDisable_) + 1 + MessagePacker.sizeInt(this.hasAdmin_) + 1 + MessagePacker.sizeString(this.adminUrl_) + 1 + MessagePacker.sizeString(this.icon_) + 1 + MessagePacker.sizeString(this.appName_) + 1 + MessagePacker.sizeString(this.appId_) + 1 + MessagePacker.sizeInt(this.status_) + 1 + MessagePacker.sizeInt(this.appSrc_) + 1 + MessagePacker.sizeInt(this.canDetail_);
        if (length != 9) {
            ++size;
            size += MessagePacker.sizeInt(this.canScope_);
        }
        return size;
    }

    @Override
    public void packData(final MessagePacker out) {
        byte length = 9;
        if (this.canScope_ != 0) {
            ++length;
        }
        // The count byte goes first so the reader knows whether canScope_ follows.
        out.putByte(length);
        // Each value is preceded by a tag byte, 2 before int fields and 3 before string fields,
        // which unpackData checks with matchType.
        out.putByte((byte) 2);
        out.putInt(this.canDisable_);
        out.putByte((byte) 2);
        out.putInt(this.hasAdmin_);
        out.putByte((byte) 3);
        out.putString(this.adminUrl_);
        out.putByte((byte) 3);
        out.putString(this.icon_);
        out.putByte((byte) 3);
        out.putString(this.appName_);
        out.putByte((byte) 3);
        out.putString(this.appId_);
        out.putByte((byte) 2);
        out.putInt(this.status_);
        out.putByte((byte) 2);
        out.putInt(this.appSrc_);
        out.putByte((byte) 2);
        out.putInt(this.canDetail_);
        if (length != 9) {
            out.putByte((byte) 2);
            out.putInt(this.canScope_);
        }
    }

    @Override
    public void unpackData(final MessagePacker in) throws PackException {
        // A count below nine is rejected before anything is assigned, but a later tag mismatch
        // throws after earlier fields have already been overwritten.
        int length = in.getByte();
        if (length < 9) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.canDisable_ = in.getInt();
        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.hasAdmin_ = in.getInt();
        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.adminUrl_ = in.getString();
        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.icon_ = in.getString();
        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.appName_ = in.getString();
        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.appId_ = in.getString();
        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.status_ = in.getInt();
        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.appSrc_ = in.getInt();
        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.canDetail_ = in.getInt();
        // A nine-field record leaves canScope_ unchanged; on a fresh instance that is 0.
        if (length >= 10) {
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte)2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            this.canScope_ = in.getInt();
        }
        // Fields past the tenth are skipped unread, so a record with extra trailing fields still
        // decodes; for counts of 9 or 10 the loop does nothing.
        for (int i = 10; i < length; ++i) {
            in.skipField();
        }
    }
}
