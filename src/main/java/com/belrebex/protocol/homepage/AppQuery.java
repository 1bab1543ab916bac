/*
 * Holds three required fields (orgId_, src_, appId_) and converts them to and from the
 * MessagePacker layout: a count byte, then a type tag and value for each field in order. size()
 * predicts the bytes packData() writes, and unpackData() reads them back, checks each tag, and
 * skips extra fields.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * struct AppQuery {
 * <p>
 * 0 require long orgId, 公司ID
 * <p>
 * 1 require int src
 * <p>
 * 2 require string appId, 应用ID
 * <p>
 * };
 */
public class AppQuery implements Packable {

    /**
     * Returns a new list of the three wire names in field-index order.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(3);
        names.add("orgId");
        names.add("src");
        names.add("appId");
        return names;
    }

    protected long orgId_;
    protected int src_;
    protected String appId_;

    public AppQuery() {
    }


    public long getOrgId() {
        return orgId_;
    }

    public void setOrgId(long v) {
        this.orgId_ = v;
    }


    public int getSrc() {
        return src_;
    }

    public void setSrc(int v) {
        this.src_ = v;
    }


    public String getAppId() {
        return appId_;
    }

    public void setAppId(String v) {
        this.appId_ = v;
    }


    @Override
    public int size() {
        // field count byte plus one header byte per field
        int len=4;
        len += MessagePacker.sizeOfLong(orgId_);
        len += MessagePacker.sizeOfInt(src_);
        len += MessagePacker.sizeOfString(appId_);

        return len;
    }


    @Override
    public void packData(MessagePacker _os) {
        // optItems always ends at 1, so the count byte is always 3, the number of fields that
        // follow.
        byte optItems = 0;
        optItems += 1;
        _os.writeByte((byte) (optItems + 2));

        _os.writeByte((byte) 2);
        _os.writeLong(orgId_);

        _os.writeByte((byte) 2);
        _os.writeInt(src_);

        _os.writeByte((byte) 3);
        _os.writeString(appId_);
    }

    @Override
    public void unpackData(MessagePacker _os) throws PackException {
        int _n=0;
        byte _t;
        byte _count;

        // A count below 3 means a required field is missing. A count above 3 makes the final loop
        // skip each extra field, so the stream ends past this record.
        _count = _os.readByte();
        if(_count<3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");

        }

        _t = _os.readHeader().type;
        _n++;
        if (!MessagePacker.matchesType(_t, (byte) 2)) {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        orgId_ = _os.readLong();

        _t = _os.readHeader().type;
        _n++;
        if (!MessagePacker.matchesType(_t, (byte) 2)) {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        src_ = _os.readInt();

        _t = _os.readHeader().type;
        _n++;
        if (!MessagePacker.matchesType(_t, (byte) 3)) {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        appId_ = _os.readString();

        for(;_n<_count;++_n) {
            _os.skip();
        }
    }
}
