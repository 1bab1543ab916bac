/*
 * Carries one chat entry made of six fields that are always present (chatType, status,
 * unreadCount, showCount, lastMsgId, message) and seven optional ones from groupId through deptId.
 * size(), packData and unpackData share a layout: a field-count byte, then a tag byte and a value
 * for each field in fixed order. Writers drop the longest run of trailing optional fields still at
 * their defaults. Readers accept six fields or more, fill the optional fields only as far as the
 * count reaches, and skip any fields past the thirteenth.
 */
package com.belrebex.protocol.msgstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class ChatRecord implements Packable {
    protected short chatType_;
    protected short status_;
    protected int unreadCount_;
    protected int showCount_;
    protected long lastMsgId_;
    /**
     * No default is assigned, so this stays null until it is set or unpacked; unlike the fields
     * below, it is always written.
     */
    protected byte[] message_;
    /**
     * The initial values of the next seven fields match the literal 0 and "" that size() and
     * packData compare against; changing one here without changing those checks makes an unset
     * field get written.
     */
    protected long groupId_ = 0;
    protected String uid_ = "";
    protected String name_ = "";
    protected short subType_ = 0;
    protected short top_ = 0;
    protected long orgId_ = 0;
    protected long deptId_ = 0;
    /**
     * 
     * @return String ArrayList
     */
    public static ArrayList<String> names() {
        // The order here matches the wire order used by packData and unpackData.
        ArrayList<String> list = 
                new ArrayList<String>(13);
        list.add("chatType");
        list.add("status");
        list.add("unreadCount");
        list.add("showCount");
        list.add("lastMsgId");
        list.add("message");
        list.add("groupId");
        list.add("uid");
        list.add("name");
        list.add("subType");
        list.add("top");
        list.add("orgId");
        list.add("deptId");
        return list;
    }

    public short getChatType() {
        return chatType_;
    }

    public void setChatType(short chatType) {
        this.chatType_ = chatType;
    }

    public short getStatus() {
        return status_;
    }

    public void setStatus(short status) {
        this.status_ = status;
    }

    public int getUnreadCount() {
        return unreadCount_;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount_ = unreadCount;
    }

    public int getShowCount() {
        return showCount_;
    }

    public void setShowCount(int showCount) {
        this.showCount_ = showCount;
    }

    public long getLastMsgId() {
        return lastMsgId_;
    }

    public void setLastMsgId(long lastMsgId) {
        this.lastMsgId_ = lastMsgId;
    }

    public byte[] getMessage() {
        return message_;
    }

    public void setMessage(byte[] message) {
        this.message_ = message;
    }

    public long getGroupId() {
        return groupId_;
    }

    public void setGroupId(long groupId) {
        this.groupId_ = groupId;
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

    public short getSubType() {
        return subType_;
    }

    public void setSubType(short subType) {
        this.subType_ = subType;
    }

    public short getTop() {
        return top_;
    }

    public void setTop(short top) {
        this.top_ = top;
    }

    public long getOrgId() {
        return orgId_;
    }

    public void setOrgId(long orgId) {
        this.orgId_ = orgId;
    }

    public long getDeptId() {
        return deptId_;
    }

    public void setDeptId(long deptId) {
        this.deptId_ = deptId;
    }

    @Override
    public int size() {
        // trailing fields that still hold their default values are not written
        byte _nvct = 13;
        // A field is dropped only if it and every field after it hold defaults. For example,
        // deptId 0, orgId 0 and top 1 give 13 - 2 = 11, so everything up to top is written even
        // when subType, name and uid are defaults. With all seven at their defaults the count
        // falls to 6.
        if (deptId_ == 0) {
            _nvct--;
            if (orgId_ == 0) {
                _nvct--;
                if (top_ == 0) {
                    _nvct--;
                    if (subType_ == 0) {
                        _nvct--;
                        if ("".equals(name_)) {
                            _nvct--;
                            if ("".equals(uid_)) {
                                _nvct--;
                                if (groupId_ == 0) {
                                    _nvct--;
                                }
                            }
                        }
                    }
                }
            }
        }
        // 7 covers the count byte and the tag bytes of the six required fields; each optional
        // field present below adds 1 for its tag plus the size of its value.
        int _len_ = 7 + MessagePacker.sizeOf(chatType_)
                + MessagePacker.sizeOf(status_)
                + MessagePacker.sizeOf(unreadCount_)
                + MessagePacker.sizeOf(showCount_)
                + MessagePacker.sizeOf(lastMsgId_)
                + MessagePacker.sizeOf(message_);
        // Each level tests the count that stops just before its field, so a count of 11 adds
        // groupId, uid, name, subType and top, then stops at the test for 11.
        if (_nvct != 6) {
            _len_++;
            _len_ += MessagePacker.sizeOf(groupId_);
            if (_nvct != 7) {
                _len_++;
                _len_ += MessagePacker.sizeOf(uid_);
                if (_nvct != 8) {
                    _len_++;
                    _len_ += MessagePacker.sizeOf(name_);
                    if (_nvct != 9) {
                        _len_++;
                        _len_ += MessagePacker.sizeOf(subType_);
                        if (_nvct != 10) {
                            _len_++;
                            _len_ += MessagePacker.sizeOf(top_);
                            if (_nvct != 11) {
                                _len_++;
                                _len_ += MessagePacker.sizeOf(orgId_);
                                if (_nvct != 12) {
                                    _len_++;
                                    _len_ += MessagePacker.sizeOf(deptId_);
                                }
                            }
                        }
                    }
                }
            }
        }
        return _len_;
    }

    @Override
    public void packData(MessagePacker pk) {
        // This count must match the one size() computes, or size() no longer describes the bytes
        // written here.
        byte _nvct = 13;
        if (deptId_ == 0) {
            _nvct--;
            if (orgId_ == 0) {
                _nvct--;
                if (top_ == 0) {
                    _nvct--;
                    if (subType_ == 0) {
                        _nvct--;
                        if ("".equals(name_)) {
                            _nvct--;
                            if ("".equals(uid_)) {
                                _nvct--;
                                if (groupId_ == 0) {
                                    _nvct--;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The count byte goes first, so a reader knows how many tagged fields follow before it
        // reads any of them.
        pk.putByte(_nvct);
        pk.putByte((byte)2);
        pk.putShort(chatType_);
        pk.putByte((byte)2);
        pk.putShort(status_);
        pk.putByte((byte)2);
        pk.putInt(unreadCount_);
        pk.putByte((byte)2);
        pk.putInt(showCount_);
        pk.putByte((byte)2);
        pk.putLong(lastMsgId_);
        // message_ gets a different tag from the fields around it, and unpackData checks for this
        // same tag before calling getBytes.
        pk.putByte((byte)8);
        pk.putBytes(message_);
        if (_nvct != 6) {
            pk.putByte((byte)2);
            pk.putLong(groupId_);
            if (_nvct != 7) {
                pk.putByte((byte)3);
                pk.putString(uid_);
                if (_nvct != 8) {
                    pk.putByte((byte)3);
                    pk.putString(name_);
                    if (_nvct != 9) {
                        pk.putByte((byte)2);
                        pk.putShort(subType_);
                        if (_nvct != 10) {
                            pk.putByte((byte)2);
                            pk.putShort(top_);
                            if (_nvct != 11) {
                                pk.putByte((byte)2);
                                pk.putLong(orgId_);
                                if (_nvct != 12) {
                                    pk.putByte((byte)2);
                                    pk.putLong(deptId_);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Optional fields absent from the input are left as they were before the call, not reset to
     * their declared defaults, so a reused instance can carry values over from an earlier record.
     */
    @Override
    public void unpackData(MessagePacker pk) throws PackException {
        byte _nvct = pk.getByte();
        // Fewer than six fields means a required field is missing, which is reported as code 3.
        if (_nvct < 6) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Each required field is checked against the tag packData writes for it. The first
        // mismatch throws code 5, and any fields read before it stay assigned.
        if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        chatType_ = pk.getShort();
        if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        status_ = pk.getShort();
        if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        unreadCount_ = pk.getInt();
        if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        showCount_ = pk.getInt();
        if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        lastMsgId_ = pk.getLong();
        if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)8)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        message_ = pk.getBytes();
        // Each nested level reads one more optional field only when the count reaches it, in the
        // order packData writes them; a count of 9 reads groupId, uid and name, then stops.
        if (_nvct >= 7) {
            if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            groupId_ = pk.getLong();
            if (_nvct >= 8) {
                if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)3)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                uid_ = pk.getString();
                if (_nvct >= 9) {
                    if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)3)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    name_ = pk.getString();
                    if (_nvct >= 10) {
                        if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)2)) {
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        }
                        subType_ = pk.getShort();
                        if (_nvct >= 11) {
                            if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)2)) {
                                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                            }
                            top_ = pk.getShort();
                            if (_nvct >= 12) {
                                if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)2)) {
                                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                }
                                orgId_ = pk.getLong();
                                if (_nvct >= 13) {
                                    if (!MessagePacker.matchType(pk.getFieldInfo().type, (byte)2)) {
                                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                    }
                                    deptId_ = pk.getLong();
                                }
                            }
                        }
                    }
                }
            }
        }
        // Counts above 13 mean the input carries more fields than this class knows; skipping them
        // keeps the packer positioned past this record.
        for (int _i_ = 13; _i_ < _nvct; _i_++) {
            pk.skipField();
        }
    }
}
