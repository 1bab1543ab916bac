/*
 * Describes one member of a team schedule by uid, name and sort order, using the count-byte and
 * tagged-field layout. The order is optional on the wire. size(), packData and unpackData all
 * check whether order_ still holds its initial 9999, which makes the count byte 2 or 3.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class TeamScheduleUser implements PackStruct {


    /**
     * id
     */
    protected String uid_;

    /**
     * 名字
     */
    protected String name_;

    /**
     * 排序
     */
    protected int order_ = 9999;

    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(3);
        names.add("uid");
        names.add("name");
        names.add("order");
        return names;
    }

    public String getUid() {
        return uid_;
    }

    public void setUid(String uid) {
        this.uid_ = uid;
    }

    public String getName() {
        return name_;
    }

    public void setName(String name) {
        this.name_ = name;
    }

    public int getOrder() {
        return order_;
    }

    public void setOrder(int order) {
        this.order_ = order;
    }

    // the default order value is left out of the packed data
    @Override
    public int size() {
        byte fieldNum;
        // Example: order 9999 gives a count of 2 and a size of 2 + sizeString(uid) + 1 +
        // sizeString(name). Order 5 gives a count of 3 and adds 1 + sizeInt(5).
        if (order_ == 9999) {
            fieldNum = 2;
        } else {
            fieldNum = 3;
        }
        int pos = 1 + 1;

        pos += MessagePacker.sizeString(uid_);
        pos += 1;

        pos += MessagePacker.sizeString(name_);
        if (fieldNum != 2) {
            pos += 1;

            pos += MessagePacker.sizeInt(order_);
        }
        return pos;
    }

    @Override
    public void packData(MessagePacker v) {
        byte fieldNum;
        // This must test the same condition as size(), otherwise the counted size and the bytes
        // written disagree.
        if (order_ == 9999) {
            fieldNum = 2;
        } else {
            fieldNum = 3;
        }
        v.putByte(fieldNum);

        v.putByte((byte) 3);
        v.putString(uid_);

        v.putByte((byte) 3);
        v.putString(name_);

        if (fieldNum != 2) {
            v.putByte((byte) 2);
            v.putInt(order_);
        }
    }

    @Override
    public void unpackData(MessagePacker v) throws PackException {
        byte fieldNum = v.getByte();

        // Only uid and name are required, so a count of 2 is accepted.
        if (fieldNum < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!MessagePacker.matchType(v.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        uid_ = v.getString();

        if (!MessagePacker.matchType(v.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        name_ = v.getString();

        // With a count of 2, order_ is not touched. A fresh object keeps 9999, but a reused object
        // keeps its previous order.
        if (fieldNum >= 3) {
            if (!MessagePacker.matchType(v.unpackFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            order_ = v.getInt();
        }
        // Starts at 3, so only fields after order are skipped; a count of 2 or 3 skips nothing.
        for (int i = 3; i < (int) fieldNum; i++) {
            v.skipField();
        }
    }
}
