/*
 * Combines an app id string with two nested Packable objects, AppDescInfo and DeveloperInfo, and
 * encodes all three in the MessagePacker format. size, packData and unpackData delegate to the
 * nested objects' own methods. Each nested object is framed by a tag of 6 followed by its own
 * count and fields. The order is appId, then appDesc_, then developer_, and it must match in every
 * method.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class AppExtraInfo implements Packable {

    protected String appId_;

    /**
     * Created eagerly so that size and packData, which call into it with no null check, work on a
     * new instance. A null passed to setAppDesc breaks both.
     */
    protected AppDescInfo appDesc_ = new AppDescInfo();

    protected DeveloperInfo developer_ = new DeveloperInfo();

    public static ArrayList<String> names() {
        ArrayList<String> fieldList = new ArrayList<String>(3);
        fieldList.add("appId");
        fieldList.add("appDesc");
        fieldList.add("developer");
        return fieldList;
    }

    public String getAppId() {
        return appId_;
    }

    public void setAppId(String _appId) {
        appId_ = _appId;
    }

    public AppDescInfo getAppDesc() {
        return appDesc_;
    }

    public void setAppDesc(AppDescInfo _appDesc) {
        appDesc_ = _appDesc;
    }

    public DeveloperInfo getDeveloper() {
        return developer_;
    }

    public void setDeveloper(DeveloperInfo _developer) {
        developer_ = _developer;
    }

    @Override
    public int size() {
        // 1 + 3 covers this object's count byte and its three tags. Nested size() results already
        // include their own count and tag bytes.
        int __totalSize = 1 + 3;
        __totalSize += MessagePacker.sizeOfString(appId_);
        __totalSize += appDesc_.size();
        __totalSize += developer_.size();
        return __totalSize;
    }

    @Override
    public void packData(MessagePacker _messageUnpacker) {
        _messageUnpacker.writeTag((byte) 3);

        _messageUnpacker.writeTag((byte) 3);
        _messageUnpacker.writeString(appId_);

        // Tag 6 frames a nested object. The nested packData then writes its own count and fields
        // right after.
        _messageUnpacker.writeTag((byte) 6);
        appDesc_.packData(_messageUnpacker);

        _messageUnpacker.writeTag((byte) 6);
        developer_.packData(_messageUnpacker);

    }

    @Override
    public void unpackData(MessagePacker _messageUnpacker) throws PackException {

        byte _len = _messageUnpacker.readLength();
        if (_len < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!MessagePacker.checkType(_messageUnpacker.readHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        appId_ = _messageUnpacker.readString();
        // If the field was set to null, a new instance is made so the nested unpackData has a
        // target.
        if (!MessagePacker.checkType(_messageUnpacker.readHeader().type, (byte) 6)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        if (appDesc_ == null) {
            appDesc_ = new AppDescInfo();
        }

        appDesc_.unpackData(_messageUnpacker);
        if (!MessagePacker.checkType(_messageUnpacker.readHeader().type, (byte) 6)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        if (developer_ == null) {
            developer_ = new DeveloperInfo();
        }

        developer_.unpackData(_messageUnpacker);
        // skip any extra fields beyond the known ones
        for (int i = 3; i < _len; i++) {
            _messageUnpacker.skipField();
        }
    }

}
