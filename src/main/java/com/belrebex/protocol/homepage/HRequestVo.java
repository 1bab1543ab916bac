/*
 * Holds the request parameters sent to the homepage service and packs them into the tagged message
 * form. The first eleven fields are always written. Of the five optional fields after them,
 * trailing ones still at their defaults are left off, and the count byte tells the reader how many
 * follow. size() and packData run the same trimming logic to reach that count, so both must change
 * together or the reserved size will not match what is written. unpackData accepts eleven to
 * sixteen known fields and skips any extra ones.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class HRequestVo implements Packable {

    protected long orgId_;
    protected String uid_;
    protected String moible_;
    protected int apiVer_;
    protected String hwToken_;
    protected String ecids_;
    protected String os_;
    protected int orgType_;
    protected String language_;
    protected String appVersion_;
    protected int type_;
    /**
     * These initial values are what size() and packData treat as unset. They also remain on a
     * freshly created object that unpacks a message ending before these fields.
     */
    protected String outUid_ = "";
    protected String feature_ = "";
    protected long hpVer_ = 0;
    protected int isAdminView_ = 0;
    /**
     * roleIds_ has no default; only a non-null list causes the sixteenth field to be written.
     */
    protected ArrayList<Integer> roleIds_;

    /**
     * Sixteen wire names in packing order. The name for hpVer_ is spelled "hp_ver" here, so
     * callers matching by name must use that spelling.
     */
    public static ArrayList<String> names() {
        ArrayList<String> ns = new ArrayList<String>(16);
        ns.add("orgId");
        ns.add("uid");
        ns.add("moible");
        ns.add("apiVer");
        ns.add("hwToken");
        ns.add("ecids");
        ns.add("os");
        ns.add("orgType");
        ns.add("language");
        ns.add("appVersion");
        ns.add("type");
        ns.add("outUid");
        ns.add("feature");
        ns.add("hp_ver");
        ns.add("isAdminView");
        ns.add("roleIds");
        return ns;
    }

    public long getOrgId() {
        return this.orgId_;
    }

    public void setOrgId(long value) {
        this.orgId_ = value;
    }

    public String getUid() {
        return this.uid_;
    }

    public void setUid(String value) {
        this.uid_ = value;
    }

    public String getMoible() {
        return this.moible_;
    }

    public void setMoible(String value) {
        this.moible_ = value;
    }

    public int getApiVer() {
        return this.apiVer_;
    }

    public void setApiVer(int value) {
        this.apiVer_ = value;
    }

    public String getHwToken() {
        return this.hwToken_;
    }

    public void setHwToken(String value) {
        this.hwToken_ = value;
    }

    public String getEcids() {
        return this.ecids_;
    }

    public void setEcids(String value) {
        this.ecids_ = value;
    }

    public String getOs() {
        return this.os_;
    }

    public void setOs(String value) {
        this.os_ = value;
    }

    public int getOrgType() {
        return this.orgType_;
    }

    public void setOrgType(int value) {
        this.orgType_ = value;
    }

    public String getLanguage() {
        return this.language_;
    }

    public void setLanguage(String value) {
        this.language_ = value;
    }

    public String getAppVersion() {
        return this.appVersion_;
    }

    public void setAppVersion(String value) {
        this.appVersion_ = value;
    }

    public int getType() {
        return this.type_;
    }

    public void setType(int value) {
        this.type_ = value;
    }

    public String getOutUid() {
        return this.outUid_;
    }

    public void setOutUid(String value) {
        this.outUid_ = value;
    }

    public String getFeature() {
        return this.feature_;
    }

    public void setFeature(String value) {
        this.feature_ = value;
    }

    public long getHpVer() {
        return this.hpVer_;
    }

    public void setHpVer(long value) {
        this.hpVer_ = value;
    }

    public int getIsAdminView() {
        return this.isAdminView_;
    }

    public void setIsAdminView(int value) {
        this.isAdminView_ = value;
    }

    public ArrayList<Integer> getRoleIds() {
        return this.roleIds_;
    }

    public void setRoleIds(ArrayList<Integer> value) {
        this.roleIds_ = value;
    }

    @Override
    public int size() {
        // realCount starts at 15 and walks back from the last optional field. A non-null roleIds_
        // raises it to 16; otherwise each trailing field at its default removes one until a set
        // field stops the walk. With hpVer_ = 5 and the rest default it ends at 14, so isAdminView
        // and roleIds are not sized; with all defaults it ends at 11.
        byte realCount = (byte)((byte)15);
        do {
            if (roleIds_ != null) {
                realCount = (byte)(realCount + 1);
                break;
            }
            if (isAdminView_ != 0) {
                break;
            }
            realCount = (byte)(realCount - 1);
            if (hpVer_ != 0) {
                break;
            }
            realCount = (byte)(realCount - 1);
            // A null feature_ or outUid_ is not equal to "" and so counts as set, which stops the
            // walk here.
            if (!"".equals(feature_)) {
                break;
            }
            realCount = (byte)(realCount - 1);
            if (!"".equals(outUid_)) {
                break;
            }
            realCount = (byte)(realCount - 1);
        } while (false);
        // each role id is packed with its own variable length
        int roleIdsSize = 0;
        if (roleIds_ != null) {
            for (int i = 0; i < roleIds_.size(); i++) {
                roleIdsSize += MessagePacker.sizeInt(roleIds_.get(i));
            }
        }
        // One count byte, then a tag byte plus the value size for each of the eleven fixed fields.
        // Each optional term is added only when realCount passes its position, mirroring packData.
        // The list term is 2 bytes for the list and element tags, plus the packed length and the
        // elements.
        return 0 + 1 + 1 + MessagePacker.sizeLong(orgId_) + 1 + MessagePacker.sizeString(uid_) + 1
            + MessagePacker.sizeString(moible_) + 1 + MessagePacker.sizeInt(apiVer_) + 1
            + MessagePacker.sizeString(hwToken_) + 1 + MessagePacker.sizeString(ecids_) + 1
            + MessagePacker.sizeString(os_) + 1 + MessagePacker.sizeInt(orgType_) + 1
            + MessagePacker.sizeString(language_) + 1 + MessagePacker.sizeString(appVersion_) + 1
            + MessagePacker.sizeInt(type_) + (realCount <= 11 ? 0 : (1 + MessagePacker.sizeString(outUid_)))
            + (realCount <= 12 ? 0 : (1 + MessagePacker.sizeString(feature_))) + (realCount <= 13 ? 0 : (1 + MessagePacker.sizeLong(hpVer_)))
            + (realCount <= 14 ? 0 : (1 + MessagePacker.sizeInt(isAdminView_)))
            + (realCount <= 15 ? 0 : (2 + (roleIds_ == null ? 1 : (MessagePacker.sizeInt(roleIds_.size()) + 
                roleIdsSize))));
    }

    @Override
    public void packData(MessagePacker packer) {
        // Same trimming walk as in size(). The two copies must stay identical, because the count
        // written here decides which fields the reader expects.
        byte realCount = (byte)((byte)15);
        do {
            if (roleIds_ != null) {
                realCount = (byte)(realCount + 1);
                break;
            }
            if (isAdminView_ != 0) {
                break;
            }
            realCount = (byte)(realCount - 1);
            if (hpVer_ != 0) {
                break;
            }
            realCount = (byte)(realCount - 1);
            if (!"".equals(feature_)) {
                break;
            }
            realCount = (byte)(realCount - 1);
            if (!"".equals(outUid_)) {
                break;
            }
            realCount = (byte)(realCount - 1);
        } while (false);
        packer.putByte(realCount);
        // Tag 2 comes before the int and long values and tag 3 before the strings; unpackData
        // checks these same tags in the same order.
        packer.putByte((byte)2);
        packer.putLong(orgId_);
        packer.putByte((byte)3);
        packer.putString(uid_);
        packer.putByte((byte)3);
        packer.putString(moible_);
        packer.putByte((byte)2);
        packer.putInt(apiVer_);
        packer.putByte((byte)3);
        packer.putString(hwToken_);
        packer.putByte((byte)3);
        packer.putString(ecids_);
        packer.putByte((byte)3);
        packer.putString(os_);
        packer.putByte((byte)2);
        packer.putInt(orgType_);
        packer.putByte((byte)3);
        packer.putString(language_);
        packer.putByte((byte)3);
        packer.putString(appVersion_);
        packer.putByte((byte)2);
        packer.putInt(type_);
        // Optional fields are written in order up to realCount, so one set later field forces the
        // earlier ones out even at their defaults. For example, isAdminView_ = 1 also writes
        // outUid, feature and hpVer.
        if (realCount > 11) {
            packer.putByte((byte)3);
            packer.putString(outUid_);
        }
        if (realCount > 12) {
            packer.putByte((byte)3);
            packer.putString(feature_);
        }
        if (realCount > 13) {
            packer.putByte((byte)2);
            packer.putLong(hpVer_);
        }
        if (realCount > 14) {
            packer.putByte((byte)2);
            packer.putInt(isAdminView_);
        }
        if (realCount > 15) {
            // The list is written as tag 4, then the element tag 2, then the element count and
            // each element as an int.
            packer.putByte((byte)4);
            packer.putByte((byte)2);
            if (roleIds_ == null) {
                packer.putByte((byte)0);
            } else {
                packer.putInt(roleIds_.size());
                for (int i = 0; i < roleIds_.size(); i++) {
                    packer.putInt(roleIds_.get(i));
                }
            }
        }
        return;
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        // Fewer than eleven fields is a length error (code 3), since the first eleven are always
        // present.
        byte fieldCount = packer.getByte();
        if (fieldCount < (byte)11) {
            throw new PackException(3,
                "PACK_LENGTH_ERROR");
        }
        // Each fixed field's tag is checked before its value is read. A mismatch throws a type
        // error (code 5), and fields read before it stay assigned.
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
            throw new PackException(5,
                "PACK_TYPEMATCH_ERROR");
        }
        orgId_ = packer.getLong();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
            throw new PackException(5,
                "PACK_TYPEMATCH_ERROR");
        }
        uid_ = packer.getString();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
            throw new PackException(5,
                "PACK_TYPEMATCH_ERROR");
        }
        moible_ = packer.getString();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
            throw new PackException(5,
                "PACK_TYPEMATCH_ERROR");
        }
        apiVer_ = packer.getInt();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
            throw new PackException(5,
                "PACK_TYPEMATCH_ERROR");
        }
        hwToken_ = packer.getString();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
            throw new PackException(5,
                "PACK_TYPEMATCH_ERROR");
        }
        ecids_ = packer.getString();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
            throw new PackException(5,
                "PACK_TYPEMATCH_ERROR");
        }
        os_ = packer.getString();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
            throw new PackException(5,
                "PACK_TYPEMATCH_ERROR");
        }
        orgType_ = packer.getInt();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
            throw new PackException(5,
                "PACK_TYPEMATCH_ERROR");
        }
        language_ = packer.getString();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
            throw new PackException(5,
                "PACK_TYPEMATCH_ERROR");
        }
        appVersion_ = packer.getString();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
            throw new PackException(5,
                "PACK_TYPEMATCH_ERROR");
        }
        type_ = packer.getInt();
        // Optional fields are read in order, and reading stops at the first position beyond
        // fieldCount; unread fields keep their current values. For example, fieldCount 13 reads
        // outUid and feature and leaves hpVer_, isAdminView_ and roleIds_ untouched.
        do {
            if (fieldCount < 12) {
                break;
            }
            if (!MessagePacker.matchType(packer.readFieldType().baseType,
                (byte)3)) {
                throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
            }
            outUid_ = packer.getString();
            if (fieldCount < 13) {
                break;
            }
            if (!MessagePacker.matchType(packer.readFieldType().baseType,
                (byte)3)) {
                throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
            }
            feature_ = packer.getString();
            if (fieldCount < 14) {
                break;
            }
            if (!MessagePacker.matchType(packer.readFieldType().baseType,
                (byte)2)) {
                throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
            }
            hpVer_ = packer.getLong();
            if (fieldCount < 15) {
                break;
            }
            if (!MessagePacker.matchType(packer.readFieldType().baseType,
                (byte)2)) {
                throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
            }
            isAdminView_ = packer.getInt();
            if (fieldCount < 16) {
                break;
            }
            if (!MessagePacker.matchType(packer.readFieldType().baseType,
                (byte)4)) {
                throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
            }
            // The element count must lie between 0 and 10,485,760 (10 × 1024 × 1024), or a length
            // error is thrown before any list is allocated.
            int valueArrayLen = packer.getInt();
            if (valueArrayLen > 1024 * 1024 * 10 || valueArrayLen < 0) {
                throw new PackException(3,
                    "PACK_LENGTH_ERROR");
            }
            // The list is created only when there is at least one element; with a count of 0,
            // roleIds_ keeps its previous value.
            if (valueArrayLen > 0) {
                roleIds_ = new ArrayList<Integer>(valueArrayLen);
            }
            for (int i = 0; i < valueArrayLen; i++) {
                Integer value = new Integer(packer.getInt());
                roleIds_.add(value);
            }
        } while (false);
        // For fieldCount of 16 or less this is zero or negative and nothing is skipped. Above 16
        // the unknown trailing fields are skipped, so the packer ends after this record.
        int skipNum = fieldCount - 16;
        for (int i = 0; i < skipNum; i++) {
            packer.skipField();
        }
        return;
    }
}
