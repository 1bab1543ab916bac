/*
 * Carries a department's id, name and member users in the packer's tagged binary form. It works
 * like a three-field counterpart of TopicCollectDept: size() predicts the bytes that packData()
 * emits, and unpackData() reads the same sequence back. Each field is preceded by a type byte, the
 * list is written as a count followed by self-packed users, and fields beyond the third are
 * skipped on read.
 */
package com.belrebex.protocol.meetingtopicstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class TopicCollectDeptSrvInfo implements PackStruct {


    /**
     * Starts at -1 and is packed unchanged when never set.
     */
    protected long deptId_ = -1;

    protected String deptName_;

    protected ArrayList<MeetingTopicCommonUser> users_;

    public TopicCollectDeptSrvInfo() {
    }

    /**
     * Lists the fields in the order packData() and unpackData() handle them.
     */
    public static ArrayList<String> names() {
        ArrayList<String> n = new ArrayList<String>(3);

        n.add("deptId");
        n.add("deptName");
        n.add("users");

        return n;
    }

    /**
     * @return Returns the deptId_.
     */
    public long getDeptId() {
        return deptId_;
    }

    /**
     * @param deptId The deptId_ to set.
     */
    public void setDeptId(final long deptId) {
        deptId_ = deptId;
    }

    /**
     * @return Returns the deptName_.
     */
    public String getDeptName() {
        return deptName_;
    }

    /**
     * @param deptName The deptName_ to set.
     */
    public void setDeptName(final String deptName) {
        deptName_ = deptName;
    }

    /**
     * @return Returns the users_.
     */
    public ArrayList<MeetingTopicCommonUser> getUsers() {
        return users_;
    }

    /**
     * @param users The users_ to set.
     */
    public void setUsers(final ArrayList<MeetingTopicCommonUser> users) {
        users_ = users;
    }

    @Override
    public int size() {
        // field count byte plus one type byte per scalar field and two per list field
        int size = 5;
        // The starting 5 is 1 count byte + 1 + 1 type bytes for the two scalars + 2 for the list;
        // each payload follows in write order.
        size += MessagePacker.sizeLong(deptId_);

        size += MessagePacker.sizeString(deptName_);

        // A null list is counted as the one zero byte written in its place; otherwise the count's
        // size and every user's own size() are added.
        if (users_ == null) {
            size += 1;
        } else {
            size += MessagePacker.sizeInt(users_.size());
            for (int i = 0, l = users_.size(); i < l; i++) {
                size += users_.get(i).size();
            }
        }

        return size;
    }

    @Override
    public void packData(final MessagePacker packer) {
        packer.putByte((byte) 3 );
        packer.putByte((byte) 2);
        packer.putLong((long) deptId_);
        packer.putByte((byte) 3);
        packer.putString((String) deptName_);
        packer.putByte((byte) 4 );
        packer.putByte( (byte) 6 );
        if (users_ == null) {
            packer.putByte((byte) 0 );
        } else {
            packer.putInt(users_.size());
            for (int i = 0, l = users_.size(); i <l; i++) {
                users_.get(i).packData(packer);
            }
        }

    }

    @Override
    public void unpackData(final MessagePacker packer) throws PackException {
        // A count byte above 127 is negative as a Java byte, so it is rejected here along with any
        // count under three.
        final byte size_ = packer.readByte();
        if (size_ < 3)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        // unknown trailing fields are skipped after the known ones
        byte index = 3;
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        deptId_ = packer.readLong();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        deptName_ = packer.readString();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 4))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        // A count outside 0 to 10485760 raises a length error before any list is allocated.
        int users__size = packer.readInt();
        if (users__size>10485760||users__size<0)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        // Only a positive count creates a new list; zero leaves users_ as it was, null on a fresh
        // object.
        if (users__size>0)
            users_ = new ArrayList<MeetingTopicCommonUser>(users__size);
        for (int i1=0; i1<users__size; ++i1) {
            MeetingTopicCommonUser users__item_;
            users__item_ = new MeetingTopicCommonUser() ;
            users__item_.unpackData(packer);
            users_.add(users__item_);
        }

        // Counts above three mean a longer encoding; each surplus field is skipped, for example
        // one skip when the count is 4.
        for (; index < size_; index ++) {
            packer.skipField();
        }
    }


}
