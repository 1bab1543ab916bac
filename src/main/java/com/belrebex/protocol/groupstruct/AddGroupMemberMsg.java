/*
 * Holds a group-membership change and converts it to and from the MessagePacker byte format. The
 * message has four fields that are always sent (userId, userName, memberList, groupName) and nine
 * optional trailing ones. size and packData both compute the same field count _cc from the current
 * values. Trailing fields that still hold their initial defaults are left out, and both methods
 * stop at that count, so the two must stay in step. unpackData reads as many fields as the
 * incoming count says. Any field not sent keeps its initializer, so a fresh object rebuilt from
 * the packed bytes holds the same defaults. Both lists hold GroupUser entries, which pack and
 * unpack themselves.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class AddGroupMemberMsg implements Packable {
    protected String userId_;

    protected String userName_;

    /**
     * When this is null, packData writes a single zero byte in place of a count. When it is
     * non-null, packData writes the list size and then each GroupUser.
     */
    protected ArrayList<GroupUser> memberList_;

    protected String groupName_;

    /**
     * The initializers of this field and every later field are exactly the defaults that size and
     * packData compare against when deciding how many trailing fields to drop. Changing an
     * initializer without changing those checks would stop the field from being omitted.
     */
    protected boolean isNew_ = false;

    protected String creatorId_ = "";

    protected boolean isActivate_ = false;

    /**
     * Unlike the other optional fields, this one's default is null. An empty but non-null list
     * therefore counts as set and keeps this field and all earlier ones on the wire.
     */
    protected ArrayList<GroupUser> notactiveList_;

    protected int type_ = -1;

    protected String groupNotice_ = "";

    protected long orgId_ = -1;

    protected long departmentId_ = -1;

    protected String groupToken_ = "";


    public AddGroupMemberMsg () {
    }

    public String getUserId () {
        return userId_;
    }

    public void setUserId (String userId) {
        this.userId_ = userId;
    }

    public String getUserName () {
        return userName_;
    }

    public void setUserName (String userName) {
        this.userName_ = userName;
    }

    public ArrayList<GroupUser> getMemberList () {
        return memberList_;
    }

    public void setMemberList (ArrayList<GroupUser> memberList) {
        this.memberList_ = memberList;
    }

    public String getGroupName () {
        return groupName_;
    }

    public void setGroupName (String groupName) {
        this.groupName_ = groupName;
    }

    public boolean getIsNew () {
        return isNew_;
    }

    public void setIsNew (boolean isNew) {
        this.isNew_ = isNew;
    }

    public String getCreatorId () {
        return creatorId_;
    }

    public void setCreatorId (String creatorId) {
        this.creatorId_ = creatorId;
    }

    public boolean getIsActivate () {
        return isActivate_;
    }

    public void setIsActivate (boolean isActivate) {
        this.isActivate_ = isActivate;
    }

    public ArrayList<GroupUser> getNotactiveList () {
        return notactiveList_;
    }

    public void setNotactiveList (ArrayList<GroupUser> notactiveList) {
        this.notactiveList_ = notactiveList;
    }

    public int getType () {
        return type_;
    }

    public void setType (int type) {
        this.type_ = type;
    }

    public String getGroupNotice () {
        return groupNotice_;
    }

    public void setGroupNotice (String groupNotice) {
        this.groupNotice_ = groupNotice;
    }

    public long getOrgId () {
        return orgId_;
    }

    public void setOrgId (long orgId) {
        this.orgId_ = orgId;
    }

    public long getDepartmentId () {
        return departmentId_;
    }

    public void setDepartmentId (long departmentId) {
        this.departmentId_ = departmentId;
    }

    public String getGroupToken () {
        return groupToken_;
    }

    public void setGroupToken (String groupToken) {
        this.groupToken_ = groupToken;
    }


    /**
     * Returns the exact byte count packData will write for the same field values. It mirrors
     * packData step by step, including the early returns at each value of _cc.
     */
    public int size () {

        // trailing optional fields are dropped only while all later ones still hold their defaults
        byte _cc = ("".equals(this.groupToken_)) ? (byte) 12 : (byte) 13;
        // Only a default groupToken allows any trimming. Each nested check then removes one more
        // field, working backwards. For example, with groupToken "", departmentId -1 and orgId 7,
        // the count is 11, so orgId is the last field sent. With every optional field at its
        // default, the count reaches 4.
        if (_cc == 12) {
            if (this.departmentId_ == -1) {
                _cc--;
                if (this.orgId_ == -1) {
                    _cc--;
                    if ("".equals(this.groupNotice_)) {
                        _cc--;
                        if (this.type_ == -1) {
                            _cc--;
                            if (this.notactiveList_ == null) {
                                _cc--;
                                if (!this.isActivate_) {
                                    _cc--;
                                    if ("".equals(this.creatorId_)) {
                                        _cc--;
                                        if (!this.isNew_) {
                                            _cc--;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The initial 1 is the count byte. Each following 1 is the tag byte of the next field.
        int _ms = 1;
        _ms += 1;
        _ms += MessagePacker.sizeString(this.userId_);
        _ms += 1;
        _ms += MessagePacker.sizeString(this.userName_);
        // The list field carries two tag bytes, 4 and 6, before its count.
        _ms += 2;
        // A null list costs one byte for the zero written in place of a count.
        if (this.memberList_ == null) {
            _ms += 1;
        } else {
            _ms += MessagePacker.sizeInt(this.memberList_.size());
            for (int i = 0; i < this.memberList_.size(); i++) {
                _ms += this.memberList_.get(i).size();
            }
        }

        _ms += 1;
        _ms += MessagePacker.sizeString(this.groupName_);
        // A count of 4 means only the four required fields are sent, so the size ends after
        // groupName.
        if (_cc == 4) {
            return _ms;
        }
        _ms += 1;
        _ms += 1;

        if (_cc == 5) {
            return _ms;
        }
        _ms += 1;
        _ms += MessagePacker.sizeString(this.creatorId_);

        if (_cc == 6) {
            return _ms;
        }
        _ms += 1;
        _ms += 1;
        if (_cc == 7) {
            return _ms;
        }
        // This is the first of the notactiveList tag bytes. The block below adds the second tag
        // byte and the list contents, then continues the same step-by-step stopping pattern.
        _ms += 1;

        {
            _ms += 1;
            if (this.notactiveList_ == null) {
                _ms += 1;
            } else {
                _ms += MessagePacker.sizeInt(this.notactiveList_.size());
                for (int i = 0; i < this.notactiveList_.size(); i++) {
                    _ms += this.notactiveList_.get(i).size();
                }
            }

            if (_cc == 8) {
                return _ms;
            }
            _ms += 1;
            _ms += MessagePacker.sizeInt(this.type_);

            if (_cc == 9) {
                return _ms;
            }
            _ms += 1;
            _ms += MessagePacker.sizeString(this.groupNotice_);

            if (_cc == 10) {
                return _ms;
            }
            _ms += 1;
            _ms += MessagePacker.sizeLong(this.orgId_);

            if (_cc == 11) {
                return _ms;
            }
            _ms += 1;
            _ms += MessagePacker.sizeLong(this.departmentId_);

            if (_cc == 12) {
                return _ms;
            }
            _ms += 1;
            _ms += MessagePacker.sizeString(this.groupToken_);
        }

        return _ms;
    }

    /**
     * Writes the count byte first and then exactly that many fields in names order. It returns as
     * soon as the field at position _cc has been written. Because of this, the count byte and the
     * field bytes that follow always agree.
     */
    public void packData (MessagePacker _os) {
        // trailing optional fields are dropped only while all later ones still hold their defaults
        byte _cc = ("".equals(this.groupToken_)) ? (byte) 12 : (byte) 13;
        if (_cc == 12) {
            if (this.departmentId_ == -1) {
                _cc--;
                if (this.orgId_ == -1) {
                    _cc--;
                    if ("".equals(this.groupNotice_)) {
                        _cc--;
                        if (this.type_ == -1) {
                            _cc--;
                            if (this.notactiveList_ == null) {
                                _cc--;
                                if (!this.isActivate_) {
                                    _cc--;
                                    if ("".equals(this.creatorId_)) {
                                        _cc--;
                                        if (!this.isNew_) {
                                            _cc--;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        _os.putByte(_cc);
        _os.putByte((byte) 3);
        _os.putString(this.userId_);
        _os.putByte((byte) 3);
        _os.putString(this.userName_);
        _os.putByte((byte) 4);
        _os.putByte((byte) 6);
        // Writes a zero byte instead of an int count when the list is null. size accounts for that
        // case as one byte.
        if (this.memberList_ == null) {
            _os.putByte((byte) 0);
        } else {
            _os.putInt(this.memberList_.size());
            for (int i = 0; i < this.memberList_.size(); i++) {
                this.memberList_.get(i).packData(_os);
            }
        }
        _os.putByte((byte) 3);
        _os.putString(this.groupName_);
        if (_cc == 4) {
            return;
        }
        _os.putByte((byte) 1);
        _os.putBoolean(this.isNew_);

        if (_cc == 5) {
            return;
        }
        _os.putByte((byte) 3);
        _os.putString(this.creatorId_);

        if (_cc == 6) {
            return;
        }
        _os.putByte((byte) 1);
        _os.putBoolean(this.isActivate_);
        if (_cc == 7) {
            return;
        }
        // As with memberList, tags 4 and 6 are written before notactiveList's count and elements.
        _os.putByte((byte) 4);
        {
            _os.putByte((byte) 6);
            if (this.notactiveList_ == null) {
                _os.putByte((byte) 0);
            } else {
                _os.putInt(this.notactiveList_.size());
                for (int i = 0; i < this.notactiveList_.size(); i++) {
                    this.notactiveList_.get(i).packData(_os);
                }
            }

            if (_cc == 8) {
                return;
            }
            // type_ is an int but is written behind the same tag 2 that precedes the long fields.
            // unpackData checks that tag and then reads it with getInt.
            _os.putByte((byte) 2);
            _os.putInt(this.type_);

            if (_cc == 9) {
                return;
            }
            _os.putByte((byte) 3);
            _os.putString(this.groupNotice_);

            if (_cc == 10) {
                return;
            }
            _os.putByte((byte) 2);
            _os.putLong(this.orgId_);

            if (_cc == 11) {
                return;
            }
            _os.putByte((byte) 2);
            _os.putLong(this.departmentId_);

            if (_cc == 12) {
                return;
            }
            _os.putByte((byte) 3);
            _os.putString(this.groupToken_);
        }

    }

    /**
     * Reads the four required fields, then stops after whichever optional field matches the
     * incoming count. Fields that are not read keep their current values, which on a fresh object
     * are the initializers.
     */
    public void unpackData (MessagePacker _os) throws PackException {
        byte _mc = _os.getByte();
        if (_mc < 4) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(_os.unpackFieldType().baseType,
                (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.userId_ = _os.getString();
        if (!MessagePacker.matchType(_os.unpackFieldType().baseType,
                (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.userName_ = _os.getString();
        if (!MessagePacker.matchType(_os.unpackFieldType().baseType,
                (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // Element counts above 10485760 or below zero are rejected before any list is allocated.
        int memberCount = _os.getInt();
        if (memberCount > 10485760 || memberCount < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // A count of 0 does not assign memberList_, so on a fresh object it stays null. That
        // matches the null that packData writes as a zero count.
        if (memberCount > 0) {
            this.memberList_ = new ArrayList<GroupUser>(memberCount);

        }
        // Each GroupUser reads its own fields from the same stream. The elements must be read
        // before groupName so the stream stays aligned.
        for (int i = 0; i < memberCount; i++) {
            GroupUser member = new GroupUser();
            member.unpackData(_os);
            this.memberList_.add(member);
        }
        if (!MessagePacker.matchType(_os.unpackFieldType().baseType,
                (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.groupName_ = _os.getString();

        // _lave records the position of the first field not yet read. Each count check below ends
        // decoding once every field the sender wrote has been consumed.
        int _lave = 13;
        if (_mc < 5) {
            for (int _q = 4; _q < _mc; _q++) {
                _os.skipField();
            }
            return;
        }

        _lave = 5;
        if (!MessagePacker.matchType(_os.unpackFieldType().baseType,
                (byte) 1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.isNew_ = _os.getBoolean();

        if (_mc < 6) {
            for (int _q = _lave; _q < _mc; _q++) {
                _os.skipField();
            }
            return;
        }
        _lave = 6;
        if (!MessagePacker.matchType(_os.unpackFieldType().baseType,
                (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.creatorId_ = _os.getString();

        if (_mc < 7) {
            for (int _q = _lave; _q < _mc; _q++) {
                _os.skipField();
            }
            return;
        }
        _lave = 7;
        if (!MessagePacker.matchType(_os.unpackFieldType().baseType,
                (byte) 1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.isActivate_ = _os.getBoolean();

        if (_mc < 8) {
            for (int _q = _lave; _q < _mc; _q++) {
                _os.skipField();
            }
            return;
        }
        _lave = 8;
        if (!MessagePacker.matchType(_os.unpackFieldType().baseType,
                (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int notactiveCount = _os.getInt();
        if (notactiveCount > 10485760 || notactiveCount < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // As with memberList, a count of 0 leaves notactiveList_ unassigned, so it keeps its
        // default of null.
        if (notactiveCount > 0) {
            this.notactiveList_ = new ArrayList<GroupUser>(notactiveCount);

        }
        for (int i = 0; i < notactiveCount; i++) {
            GroupUser notactiveUser = new GroupUser();
            notactiveUser.unpackData(_os);
            this.notactiveList_.add(notactiveUser);
        }

        if (_mc < 9) {
            for (int _q = _lave; _q < _mc; _q++) {
                _os.skipField();
            }
            return;
        }
        _lave = 9;
        if (!MessagePacker.matchType(_os.unpackFieldType().baseType,
                (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.type_ = _os.getInt();

        if (_mc < 10) {
            for (int _q = _lave; _q < _mc; _q++) {
                _os.skipField();
            }
            return;
        }
        _lave = 10;
        if (!MessagePacker.matchType(_os.unpackFieldType().baseType,
                (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.groupNotice_ = _os.getString();

        if (_mc < 11) {
            for (int _q = _lave; _q < _mc; _q++) {
                _os.skipField();
            }
            return;
        }
        _lave = 11;
        if (!MessagePacker.matchType(_os.unpackFieldType().baseType,
                (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.orgId_ = _os.getLong();

        if (_mc < 12) {
            for (int _q = _lave; _q < _mc; _q++) {
                _os.skipField();
            }
            return;
        }
        _lave = 12;
        if (!MessagePacker.matchType(_os.unpackFieldType().baseType,
                (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.departmentId_ = _os.getLong();

        if (_mc < 13) {
            for (int _q = _lave; _q < _mc; _q++) {
                _os.skipField();
            }
            return;
        }
        _lave = 13;
        if (!MessagePacker.matchType(_os.unpackFieldType().baseType,
                (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.groupToken_ = _os.getString();
        // A count above 13 means fields this class does not know. They are skipped, so a count of
        // 15 leads to two skipField calls after groupToken.
        for (int i = 13; i < _mc; i++) {
            _os.skipField();
        }

    }

    /**
     * Returns a new list on each call, in the order the fields are packed. This is also the order
     * in which trailing optional fields are dropped, starting from the end.
     */
    public static ArrayList<String> names () {
        ArrayList<String> fields = new ArrayList<String>(13);
        fields.add("userId");
        fields.add("userName");
        fields.add("memberList");
        fields.add("groupName");
        fields.add("isNew");
        fields.add("creatorId");
        fields.add("isActivate");
        fields.add("notactiveList");
        fields.add("type");
        fields.add("groupNotice");
        fields.add("orgId");
        fields.add("departmentId");
        fields.add("groupToken");

        return fields;
    }
}
