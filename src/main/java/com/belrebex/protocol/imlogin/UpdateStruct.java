/*
 * Carries seven values, status, updateToVersion, appUrl, descript, startUpdate, endUpdate and
 * appSize, and moves them through the packer's tagged format. packData writes a field count
 * followed by a tag and a value for each field in a fixed order. unpackData reads the same order
 * back and rejects unexpected tags, and size predicts the packed byte length.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class UpdateStruct implements Packable{

    /**
     * Builds a fresh list on each call, in the order packData writes the fields; the seventh entry
     * is spelled app_size, while the field and its accessors use appSize.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(7);
        names.add("status");
        names.add("updateToVersion");
        names.add("appUrl");
        names.add("descript");
        names.add("startUpdate");
        names.add("endUpdate");
        names.add("app_size");
        return names;
    }

    protected int status_;
    public int getStatus() {
        return status_;
    }
    public void setStatus(int status) {
        status_ = status;
    }
    protected String updateToVersion_;
    public String getUpdateToVersion() {
        return updateToVersion_;
    }
    public void setUpdateToVersion(String updateToVersion) {
        updateToVersion_ = updateToVersion;
    }
    protected String appUrl_;
    public String getAppUrl() {
        return appUrl_;
    }
    public void setAppUrl(String appUrl) {
        appUrl_ = appUrl;
    }
    protected String descript_;
    public String getDescript() {
        return descript_;
    }
    public void setDescript(String descript) {
        descript_ = descript;
    }
    protected int startUpdate_;
    public int getStartUpdate() {
        return startUpdate_;
    }
    public void setStartUpdate(int startUpdate) {
        startUpdate_ = startUpdate;
    }
    protected int endUpdate_;
    public int getEndUpdate() {
        return endUpdate_;
    }
    public void setEndUpdate(int endUpdate) {
        endUpdate_ = endUpdate;
    }
    protected int appSize_;
    public int getAppSize() {
        return appSize_;
    }
    public void setAppSize(int appSize) {
        appSize_ = appSize;
    }

    @Override
    public int size() {
        // 8 is one byte for the field count plus one tag byte for each of the seven fields (1 +
        // 7); intSize and stringSize add the value bytes, computed from the current field
        // contents.
        int _size = 8;
        _size += MessagePacker.intSize(status_);
        _size += MessagePacker.stringSize(updateToVersion_);
        _size += MessagePacker.stringSize(appUrl_);
        _size += MessagePacker.stringSize(descript_);
        _size += MessagePacker.intSize(startUpdate_);
        _size += MessagePacker.intSize(endUpdate_);
        _size += MessagePacker.intSize(appSize_);
        return _size;
    }

    @Override
    public void packData(MessagePacker packer) {
        // The leading byte is the field count, 7, which unpackData reads back with readLength;
        // adding a field means raising this count, the size constant and the names list together.
        packer.writeTypeTag((byte)7);
        /* status */
        packer.writeTypeTag((byte) 2);
        packer.writeInt(status_);
        /* updateToVersion */
        packer.writeTypeTag((byte) 3);
        packer.writeString(updateToVersion_);
        /* appUrl */
        packer.writeTypeTag((byte) 3);
        packer.writeString(appUrl_);
        /* descript */
        packer.writeTypeTag((byte) 3);
        packer.writeString(descript_);
        /* startUpdate */
        packer.writeTypeTag((byte) 2);
        packer.writeInt(startUpdate_);
        /* endUpdate */
        packer.writeTypeTag((byte) 2);
        packer.writeInt(endUpdate_);
        /* appSize */
        packer.writeTypeTag((byte) 2);
        packer.writeInt(appSize_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        // The count is read as a byte; fewer than 7 fields fails with code 3 before any field is
        // assigned.
        byte _fieldCount = packer.readLength();
        if (_fieldCount < 7) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        /* status */
        if (!MessagePacker.isTypeMatch(packer.readHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        status_ = packer.readInt();
        /* updateToVersion */
        if (!MessagePacker.isTypeMatch(packer.readHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        updateToVersion_ = packer.readString();
        /* appUrl */
        if (!MessagePacker.isTypeMatch(packer.readHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        appUrl_ = packer.readString();
        /* descript */
        if (!MessagePacker.isTypeMatch(packer.readHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        descript_ = packer.readString();
        /* startUpdate */
        if (!MessagePacker.isTypeMatch(packer.readHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        startUpdate_ = packer.readInt();
        /* endUpdate */
        if (!MessagePacker.isTypeMatch(packer.readHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        endUpdate_ = packer.readInt();
        /* appSize */
        if (!MessagePacker.isTypeMatch(packer.readHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        appSize_ = packer.readInt();
        // Fields past the seventh are skipped, so a message that appends further fields can still
        // be read.
        for (int i = 7; i < _fieldCount; i++) {
            packer.skipUnknown();
        }
    }

}
