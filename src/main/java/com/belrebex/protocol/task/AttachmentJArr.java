/*
 * AttachmentJArr wraps a single string, jsonArr, in the same count-prefixed packed form. The count
 * is always 1, so size is 1 + 1 + the string size, and packData always writes the field.
 * unpackData requires at least one field, throws PACK_LENGTH_ERROR on a count of 0, and skips any
 * extra fields.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class AttachmentJArr implements Packable {
    
    /**
     * jsonArr_ is not assigned here, so it stays null until setJsonArr or unpackData sets it.
     */
    public AttachmentJArr() {
        
    }
    
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(1);
        names.add("jsonArr");
        return names;
    }

    
    public String getJsonArr() {
        return jsonArr_;
    }

    public void setJsonArr(String jsonArr) {
        this.jsonArr_ = jsonArr;
    }
    
    
    
    @Override
    public int size() {
        // The count is fixed at 1, so the check below always passes and the field is always
        // counted and written.
        byte flag = (byte) 1;
                
        int len = 1;
        if (0 != flag) {
            //jsonArr : string(3:STRING)
            len += 1 + MessagePacker.sizeOfString(jsonArr_);
        }
        return len;
    }
    
    @Override
    public void packData(MessagePacker packer) {
        byte flag = (byte) 1;
                
        packer.writeByte(flag);
        if (0 != flag) {
            //jsonArr : string(3:STRING)
            packer.writeByte((byte) 3);
            packer.writeString(jsonArr_);
        }        
    }
    
    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte total = packer.readByte();
        int pos = 0;
        if (total >= pos+1) {
            if(!MessagePacker.checkType(packer.readHeader().type, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            jsonArr_ = packer.readString();
            ++pos;
        } else {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Fields after the first are skipped; for example, a count of 3 skips 2.
        while (pos < total) {
            packer.skipField();
            ++pos;
        }
    }
    
    protected String jsonArr_;
}
