/*
 * Holds a number and a text string and converts them to and from MessagePacker binary form as a
 * two-field record. packData writes a field-count byte, then each string after a type byte of 3.
 * size() must match exactly what packData writes. unpackData reads the count, checks each field's
 * type tag in the same order, and skips any trailing fields it does not know.
 */
package com.belrebex.protocol.worknum;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 业务中的各类提示信息
 * @class WorkNumText
 */
public class WorkNumText implements Packable
{
    protected String num_ ;

    protected String text_ ;

    /**
     * 返回所有字段的名字
     */
    public static ArrayList<String> names(){
        ArrayList<String> ret = new ArrayList<String>(2);
        ret.add("num");
        ret.add("text");
        return ret;
    }

    public String getNum() {
        return num_;
    }

    public void setNum(String num) {
        this.num_ = num;
    }

    public String getText() {
        return text_;
    }

    public void setText(String text) {
        this.text_ = text;
    }

    /**
     * 返回二进制数据的字节数
     * @return int
     */
    @Override
    public int size(){
        // Starts at 1 for the field-count byte. Each string then adds 1 for its type byte plus its
        // packed size.
        int _s = 1;
        _s += 1 + MessagePacker.sizeOfString(num_);
        _s += 1 + MessagePacker.sizeOfString(text_);
        return _s;
    }

    /**
     * 打包成二进制数据
     * @param _msg_packer  
     * @return void
     */
    @Override
    public void packData(MessagePacker _msg_packer){
        // Field count: it must stay equal to the number of fields written below and to the 2 that
        // unpackData reads.
        _msg_packer.writeByte((byte) 2);
        _msg_packer.writeByte((byte) 3);
        _msg_packer.writeString(num_);
        _msg_packer.writeByte((byte) 3);
        _msg_packer.writeString(text_);
    }

    /**
     * 解包成业务对象
     * @param _msg_packer  
     * @return void
     * @throws PackException  
     */
    @Override
    public void unpackData(MessagePacker _msg_packer) throws PackException{
        byte _fieldnum = _msg_packer.available();
        // With fewer than two fields, num or text would be missing, so decoding stops before any
        // read.
        if (_fieldnum < 2)
        {
            throw new PackException(3,
                    "PACK_LENGTH_ERROR");
        };

        if (!MessagePacker.checkType(_msg_packer.readHeader().type, (byte) 3)){
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        };
        num_ = _msg_packer.readString();

        if (!MessagePacker.checkType(_msg_packer.readHeader().type, (byte) 3)){
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        };
        text_ = _msg_packer.readString();

        // Extra fields past num and text are consumed here, so the packer ends up positioned after
        // this whole record.
        for(int i=2;i<_fieldnum;i++){
            _msg_packer.skipField();
        }
    }
}
