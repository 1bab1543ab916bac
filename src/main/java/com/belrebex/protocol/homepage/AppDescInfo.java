/*
 * Holds three text fields describing an app (an abstract, a text introduction and an image
 * introduction) and encodes them in the MessagePacker format. Every field is a string, so each
 * carries tag code 3. unpackData reads them back strictly by position after checking the field
 * count.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class AppDescInfo implements Packable {

    protected String appAbstract_;

    protected String textIntroduction_;

    protected String imgIntroduction_;

    /**
     * Field names in the order packData writes and unpackData reads them; a fresh list is returned
     * each time.
     */
    public static ArrayList<String> names() {
        ArrayList<String> fieldList = new ArrayList<String>(3);
        fieldList.add("appAbstract");
        fieldList.add("textIntroduction");
        fieldList.add("imgIntroduction");
        return fieldList;
    }

    public String getAppAbstract() {
        return appAbstract_;
    }

    public void setAppAbstract(String _appAbstract) {
        appAbstract_ = _appAbstract;
    }

    public String getTextIntroduction() {
        return textIntroduction_;
    }

    public void setTextIntroduction(String _textIntroduction) {
        textIntroduction_ = _textIntroduction;
    }

    public String getImgIntroduction() {
        return imgIntroduction_;
    }

    public void setImgIntroduction(String _imgIntroduction) {
        imgIntroduction_ = _imgIntroduction;
    }

    @Override
    public int size() {
        // One count byte and three tag bytes give 4. Each string then adds whatever sizeOfString
        // reports. Containers such as AppExtraInfo add this total to their own.
        int __totalSize = 1 + 3;
        __totalSize += MessagePacker.sizeOfString(appAbstract_);
        __totalSize += MessagePacker.sizeOfString(textIntroduction_);
        __totalSize += MessagePacker.sizeOfString(imgIntroduction_);
        return __totalSize;
    }

    @Override
    public void packData(MessagePacker _messageUnpacker) {
        // The first 3 is the field count. The 3 on each tag line after it is the string type code.
        _messageUnpacker.writeTag((byte) 3);

        _messageUnpacker.writeTag((byte) 3);
        _messageUnpacker.writeString(appAbstract_);

        _messageUnpacker.writeTag((byte) 3);
        _messageUnpacker.writeString(textIntroduction_);

        _messageUnpacker.writeTag((byte) 3);
        _messageUnpacker.writeString(imgIntroduction_);

    }

    @Override
    public void unpackData(MessagePacker _messageUnpacker) throws PackException {

        byte _len = _messageUnpacker.readLength();
        // A count below three fails with code 3 before any string is read.
        if (_len < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // Because all tags are equal, this check cannot detect two swapped strings. Only the
        // shared write and read order keeps them apart.
        if (!MessagePacker.checkType(_messageUnpacker.readHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        appAbstract_ = _messageUnpacker.readString();
        if (!MessagePacker.checkType(_messageUnpacker.readHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        textIntroduction_ = _messageUnpacker.readString();
        if (!MessagePacker.checkType(_messageUnpacker.readHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        imgIntroduction_ = _messageUnpacker.readString();
        // skip any extra fields beyond the known ones
        for (int i = 3; i < _len; i++) {
            // Fields beyond the third are skipped so the stream ends right after this object.
            _messageUnpacker.skipField();
        }
    }

}
