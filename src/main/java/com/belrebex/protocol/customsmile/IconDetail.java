/*
 * Holds one icon's isGif flag, width, high, iconId and url. It encodes them as a field count
 * followed by tagged values in a fixed order, and unpackData reads the same order back. Reading
 * rejects fewer than five fields or a mismatched tag and skips any extra trailing fields. size()
 * must agree byte for byte with packData, because __packAddEmotIcon allocates exactly that many
 * bytes before packing.
 */
package com.belrebex.protocol.customsmile;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class IconDetail implements Packable {
    protected boolean isGif_;
    protected int width_;
    protected int high_;
    protected long iconId_;
    protected String url_;

    /**
     * Returns a new list on each call, in the same order in which the fields are packed.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(5);
        names.add("isGif");
        names.add("width");
        names.add("high");
        names.add("iconId");
        names.add("url");
        return names;
    }

    public boolean getIsGif() {
        return isGif_;
    }

    public void setIsGif(boolean isGif) {
        isGif_ = isGif;
    }

    public int getWidth() {
        return width_;
    }

    public void setWidth(int width) {
        width_ = width;
    }

    public int getHigh() {
        return high_;
    }

    public void setHigh(int high) {
        high_ = high;
    }

    public long getIconId() {
        return iconId_;
    }

    public void setIconId(long iconId) {
        iconId_ = iconId;
    }

    public String getUrl() {
        return url_;
    }

    public void setUrl(String url) {
        url_ = url;
    }

    @Override public int size() {
        // field count, five type tags and the boolean value
        int _size = 7;
        // Computed from the current values, so a setter called between size() and packData() would
        // leave the caller's buffer the wrong length.
        _size += MessagePacker.sizeOfInt(width_);
        _size += MessagePacker.sizeOfInt(high_);
        _size += MessagePacker.sizeOfLong(iconId_);
        _size += MessagePacker.sizeOfString(url_);
        return _size;
    }

    @Override public void packData(MessagePacker _packer) {
        // The count 5 must equal the number of tagged fields below; adding a field means changing
        // this count, size() and unpackData together.
        _packer.putByte((byte) 5);

        _packer.putByte((byte) 1);
        _packer.putBoolean(isGif_);

        _packer.putByte((byte) 2);
        _packer.putInt(width_);

        _packer.putByte((byte) 2);
        _packer.putInt(high_);

        _packer.putByte((byte) 2);
        _packer.putLong(iconId_);

        _packer.putByte((byte) 3);
        _packer.putString(url_);
    }

    @Override public void unpackData(MessagePacker _packer) throws PackException {
        // Fewer than five fields are rejected before any field is assigned; after that, a tag
        // mismatch throws with the earlier fields already overwritten.
        int _length = (int)_packer.getByte();
        if (_length < 5) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(_packer.getField().baseType, (byte) 1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        isGif_ = _packer.getBoolean();

        if (!MessagePacker.matchType(_packer.getField().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        width_ = _packer.getInt();

        if (!MessagePacker.matchType(_packer.getField().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        high_ = _packer.getInt();

        if (!MessagePacker.matchType(_packer.getField().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        iconId_ = _packer.getLong();

        if (!MessagePacker.matchType(_packer.getField().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        url_ = _packer.getString();
        // skip fields added after the known ones
        for (int i = 5; i < _length; ++i) {
            // With a count of 7, i runs 5 and 6, so two unknown fields are skipped and the packer
            // ends after this record.
            _packer.skipField();
        }
    }
}
