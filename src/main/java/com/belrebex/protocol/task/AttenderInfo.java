/*
 * AttenderInfo packs uid (a long, type 2) followed by mobile and username (strings, type 3),
 * behind a count byte that is always 3. Every field is always written; none are trimmed.
 * unpackData needs a count of at least 3 and throws PACK_LENGTH_ERROR otherwise. It then checks
 * each type byte, reads all three fields in order and skips any further fields.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class AttenderInfo implements Packable {
    
    /**
     * Only uid_ is set here; mobile_ and username_ stay null until a setter or unpackData assigns
     * them.
     */
    public AttenderInfo() {
        this.uid_ = 0;
    }
    
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(3);
        names.add("uid");
        names.add("mobile");
        names.add("username");
        return names;
    }

    
    public long getUid() {
        return uid_;
    }

    public void setUid(long uid) {
        this.uid_ = uid;
    }

    
    public String getMobile() {
        return mobile_;
    }

    public void setMobile(String mobile) {
        this.mobile_ = mobile;
    }

    
    public String getUsername() {
        return username_;
    }

    public void setUsername(String username) {
        this.username_ = username;
    }
    
    
    
    @Override
    public int size() {
        // The fixed count of 3 makes every nested check pass. The size is 1 count byte plus, for
        // each field, 1 type byte and the size of its value.
        byte flag = (byte) 3;
                
        int len = 1;
        if (0 != flag) {
            //uid : long(2:LONG)
            len += 1 + MessagePacker.sizeOfLong(uid_);
            if (1 != flag) {
                //mobile : string(3:STRING)
                len += 1 + MessagePacker.sizeOfString(mobile_);
                if (2 != flag) {
                    //username : string(3:STRING)
                    len += 1 + MessagePacker.sizeOfString(username_);
                }
            }
        }
        return len;
    }
    
    @Override
    public void packData(MessagePacker packer) {
        // Writes the count, then each field's type byte and value, in the same order unpackData
        // reads them.
        byte flag = (byte) 3;
        
        packer.writeByte(flag);
        if (0 != flag) {
            //uid : long(2:LONG)
            packer.writeByte((byte) 2);
            packer.writeLong(uid_);
            if (1 != flag) {
                //mobile : string(3:STRING)
                packer.writeByte((byte) 3);
                packer.writeString(mobile_);
                if (2 != flag) {
                    //username : string(3:STRING)
                    packer.writeByte((byte) 3);
                    packer.writeString(username_);
                }
            }
        }        
    }
    
    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte total = packer.readByte();
        int pos = 0;
        // No field is optional here: a count of 0, 1 or 2 is a length error rather than a partial
        // read, so the object keeps its prior values.
        if (total >= 3) {
            if(!MessagePacker.checkType(packer.readHeader().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            uid_ = packer.readLong();
            ++pos;
            if(!MessagePacker.checkType(packer.readHeader().type, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            mobile_ = packer.readString();
            ++pos;
            if(!MessagePacker.checkType(packer.readHeader().type, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            username_ = packer.readString();
            ++pos;
        } else {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // With a total of 5, pos ends at 3 and two unknown fields are skipped.
        while (pos < total) {
            packer.skipField();
            ++pos;
        }
    }
    
    protected long uid_;
    protected String mobile_;
    protected String username_;
}
