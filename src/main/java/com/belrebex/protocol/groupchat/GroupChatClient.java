/*
 * Client stubs for a remote group-chat service, built on RpcClient. Almost every operation has
 * four parts: a static pack method that writes the arguments into a tagged byte buffer, a static
 * unpack method that decodes the reply into holders and lists the caller passes in, a blocking
 * method that runs pack, invoke and unpack in that order, and an async method that packs and hands
 * a callback to asyncCall. notifyMsg is the exception: it is one-way, with no reply to decode.
 * Each request starts with a version byte, and several pack methods lower it when trailing
 * arguments hold their default values, so those fields are left off. Unpack methods return the
 * node's retcode when it is non-zero, otherwise the server's leading int, and -90006 when the body
 * cannot be decoded. get() lazily creates one shared instance.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.protocol.groupstruct.AckGroupMsg;
import com.belrebex.protocol.groupstruct.GroupInfo;
import com.belrebex.protocol.groupstruct.GroupMsgInfo;
import com.belrebex.protocol.groupstruct.GroupMsgUnreadInfo;
import com.belrebex.protocol.groupstruct.GroupRenewInfo;
import com.belrebex.protocol.groupstruct.GroupUnreadCount;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.protocol.groupstruct.JoinGroupApplyInfo;
import com.belrebex.protocol.msgstruct.DisplayMessage;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Inherits invoke, asyncCall and notify from RpcClient. Every request here goes to the service
 * named GroupChat, with an operation name string that matches the Java method name.
 */
public class GroupChatClient extends RpcClient {

    /**
     * Shared instance, created on first use. It is volatile so that a thread reading it non-null
     * in get() without the lock also sees a fully built object.
     */
    private static volatile GroupChatClient uniqInstance = null;
    /**
     * Guards only the first creation inside get(). Once uniqInstance is set, get() returns on its
     * first check and never locks again.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * Returns the shared client, creating it on the first call. Once creation is done the fast
     * path is a single volatile read, so repeated calls stay cheap.
     */
    public static GroupChatClient get(){
        if (uniqInstance != null) {
            return uniqInstance;
        } else {
            // Slow path. Several threads can get here at once while uniqInstance is still null, so
            // creation is serialised on uniqLock_.
            uniqLock_.lock();
            try {
                // Checks again under the lock. A thread that waited while another thread created
                // the instance must return that instance instead of building a second one.
                if (uniqInstance == null) {
                    uniqInstance = new GroupChatClient();
                }
                return uniqInstance;
            } finally {
                uniqLock_.unlock();
            }
        }
    }

    /**
     * Builds the createGroup request. The version byte says how far the positional field list
     * goes: 2 ends after name and members, 3 adds _type, 4 adds the course id list, and 5 adds
     * _orgId. The method picks the lowest version that still carries every argument that differs
     * from its default.
     */
    static public byte[] __packCreateGroup(String _groupName, ArrayList<GroupUser> _stuGroupUsers, int _type, ArrayList<String> _courseId, long _orgId)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version;
        // Version choice, traced. _orgId 7 gives 5 whatever else is passed. _orgId 0 with a
        // non-null _courseId gives 4. _orgId 0, a null list and _type 3 give 3. All three at their
        // defaults (0, null, 0) give 2. Fields are positional, so sending a later field forces
        // every earlier optional field onto the wire as well.
        if (_orgId == 0)
        {
            t_version = (byte)4;
            if (_courseId == null)
            {
                t_version = (byte)3;
                if (_type == 0)
                {
                    t_version = (byte)2;
                }
            }
        }
        else
        {
            t_version = (byte)5;
        }
        // The starting 4 counts the version byte, the string tag before the name, and the two tag
        // bytes (list, then element type) before the member list.
        int t_size = 4;
        t_size += MessagePacker.sizeString(_groupName);
        // A null member list is sent as a single 0 byte in place of a count (see the matching
        // write below), so the size pass reserves exactly one byte for it.
        if (_stuGroupUsers == null)
            t_size ++;
        else
        {
            // Each GroupUser reports its own packed size. This has to match what its packData
            // writes, because the buffer below is fixed at this total.
            t_size += MessagePacker.sizeInt(_stuGroupUsers.size());
            for(int i = 0; i < _stuGroupUsers.size(); i ++)
            {
                t_size += _stuGroupUsers.get(i).size();
            }
        }
        // Each nested block counts exactly what the matching nested block in the write pass emits:
        // a tag plus the int from version 3, two list tags plus the list from version 4, and a tag
        // plus the long at version 5.
        if(t_version !=2)
        {
            t_size ++;
            t_size += MessagePacker.sizeInt(_type);
            if(t_version!=3)
            {
                t_size += 2;
                // At version 4 and 5 a null course list still costs one byte, because the list
                // slot exists in the layout even when it is empty.
                if (_courseId == null)
                    t_size ++;
                else
                {
                    t_size += MessagePacker.sizeInt(_courseId.size());
                    for(int i = 0; i < _courseId.size(); i ++)
                    {
                        t_size += MessagePacker.sizeString(_courseId.get(i));
                    }
                }
                if(t_version !=4)
                {
                    t_size ++;
                    t_size += MessagePacker.sizeLong(_orgId);
                }
            }
        }
        // The buffer is allocated once at the computed size and never grown. If a field is added,
        // dropped or reordered, the size pass above and the write pass below must change together.
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        // The version goes first so the reader knows which optional trailing fields to expect
        // before it reads any of them.
        packer.putByte(t_version);
        // A one-byte type tag comes before every field. Across this class, 3 comes before strings,
        // 2 before ints and longs, 1 before booleans, 8 before byte arrays, 4 before lists, and 6
        // marks struct elements.
        packer.putByte((byte)3);
        packer.putString(_groupName);
        // A list is written as tag 4, then the element tag (6 here, for GroupUser structs), then
        // the count and the elements in order.
        packer.putByte((byte)4);
        packer.putByte((byte)6);
        if (_stuGroupUsers == null)
        {
            // A single 0 byte takes the place of the count. The size pass counted one byte for
            // this case.
            packer.putByte((byte)0);
        }
        else
        {
            packer.putInt(_stuGroupUsers.size());
            for(int i = 0; i < _stuGroupUsers.size(); i ++)
            {
                // Each member writes itself through the same packer, so its bytes follow straight
                // after the count with no separator.
                _stuGroupUsers.get(i).packData(packer);
            }
        }
        // Mirrors the size pass: at version 2 the request ends after the member list.
        if(t_version != 2)
        {
            packer.putByte((byte)2);
            packer.putInt(_type);
            if(t_version != 3)
            {
                // The course id list uses element tag 3 because its elements are strings.
                packer.putByte((byte)4);
                packer.putByte((byte)3);
                if (_courseId == null)
                {
                    packer.putByte((byte)0);
                }
                else
                {
                    packer.putInt(_courseId.size());
                    for(int i = 0; i < _courseId.size(); i ++)
                    {
                        packer.putString(_courseId.get(i));
                    }
                }
                // _orgId is written only at version 5, and version 5 is chosen only when _orgId is
                // non-zero, so an organisation id of 0 never reaches the wire.
                if(t_version != 4)
                {
                    packer.putByte((byte)2);
                    packer.putLong(_orgId);
                }
            }
        }
        return t_data;
    }

    /**
     * Decodes the createGroup reply. The new group id goes into _nGid and the name into
     * _strGgroupName; from reply version 3 on, course ids are appended to _courseId. Returns the
     * node's retcode if it is non-zero, otherwise the server's result int, or -90006 for a body
     * that cannot be decoded.
     */
    static public int __unpackCreateGroup(ResponseNode node, LongHolder _nGid, StringHolder _strGgroupName, ArrayList<String> _courseId)
    {
        // A non-zero retcode on the node is returned before any body byte is read, so every output
        // is left exactly as the caller passed it.
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        // Decoding starts at the first byte of the reply body. Every get and getField call below
        // moves the same read position forward.
        packer.setInBuffer(node.getRspdata());
        try
        {
            // The server's result code comes first. It is what the method returns whenever the
            // fields after it decode without error.
            int t_retval = packer.getInt();
            // The loop body runs once: every path inside ends in break. A decode failure therefore
            // lands in the inner catch and then falls through to the single return below.
            while(true){
                try
                {
                    // Replies below version 2 do not carry the fields read here. They are rejected
                    // as a length error and handled by the inner catch.
                    byte t_version = packer.getByte();
                    if (t_version < (byte)2)
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    // getField reads the next type tag. Anything other than 2 here means the reply
                    // layout is not the one this method expects, and decoding stops.
                    if(MessagePacker.matchType(packer.getField().type, (byte)2)){
                        _nGid.setValue(packer.getLong());
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    if(MessagePacker.matchType(packer.getField().type, (byte)3)){
                        _strGgroupName.setValue(packer.getString());
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    // The course id list exists only from reply version 3. A version 2 reply ends
                    // after the name and is still a success.
                    if(t_version >=(byte)3)
                    {
                        if(MessagePacker.matchType(packer.getField().type, (byte)4)){
                            int t_length = packer.getInt();
                            // Rejects a negative count, or one above 1024 * 1024 * 10 =
                            // 10,485,760, before ensureCapacity, so a corrupt count cannot make
                            // the list reserve a huge backing array.
                            if (t_length > 1024 * 1024 * 10 || t_length < 0)
                                throw new PackException(3, "PACK_LENGTH_ERROR");
                            // Entries are appended. Whatever _courseId already held stays in front
                            // of them, so a caller that wants only this reply's ids passes an
                            // empty list.
                            _courseId.ensureCapacity(t_length);
                            for(int i = 0; i < t_length; i ++)
                            {
                                _courseId.add(packer.getString());
                            }
                        }
                        else
                        {
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        }
                    }
                    break;
                }catch (PackException e){
                    // A decode failure becomes -90006 only when the server reported 0. A non-zero
                    // server code is kept, since an error reply may legitimately stop after the
                    // code. Outputs set before the failure keep their new values.
                    if(t_retval==0) t_retval = -90006;
                    break;
                }
            }
            return t_retval;
        }
        catch(PackException e)
        {
            // Reached only when even the leading result int cannot be read from the body.
            return -90006;
        }
    }

    /**
     * Blocking form with the default timeout of 10 * 1000 and connect true. _courseId is sent in
     * the request, and _courseId1 receives the course ids from the reply.
     */
    public int createGroup(String _groupName, ArrayList<GroupUser> _stuGroupUsers, int _type, ArrayList<String> _courseId, long _orgId, LongHolder _nGid, StringHolder _strGgroupName, ArrayList<String> _courseId1)
    {
        return createGroup(_groupName, _stuGroupUsers, _type, _courseId, _orgId, _nGid, _strGgroupName, _courseId1, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation createGroup, then unpack, all on the calling thread. The outputs
     * are filled only after invoke returns a node.
     */
    public int createGroup(String _groupName, ArrayList<GroupUser> _stuGroupUsers, int _type, ArrayList<String> _courseId, long _orgId, LongHolder _nGid, StringHolder _strGgroupName, ArrayList<String> _courseId1, int timeout, boolean connect)
    {
        byte[] t_data = __packCreateGroup(_groupName, _stuGroupUsers, _type, _courseId, _orgId);
        ResponseNode t_node = invoke("GroupChat", "createGroup", t_data, timeout, connect);
        return __unpackCreateGroup(t_node, _nGid, _strGgroupName, _courseId1);
    }

    /**
     * Asynchronous form with the same defaults as the blocking one: timeout 10 * 1000 and connect
     * true.
     */
    public boolean async_createGroup(String _groupName, ArrayList<GroupUser> _stuGroupUsers, int _type, ArrayList<String> _courseId, long _orgId, CreateGroupCallback callback)
    {
        return async_createGroup(_groupName, _stuGroupUsers, _type, _courseId, _orgId, callback, 10 * 1000, true);
    }

    /**
     * Only packs the request and passes it, with the callback, to asyncCall. No unpack method runs
     * here, so the reply does not reach the holders the blocking form uses. Returns asyncCall's
     * boolean unchanged.
     */
    public boolean async_createGroup(String _groupName, ArrayList<GroupUser> _stuGroupUsers, int _type, ArrayList<String> _courseId, long _orgId, CreateGroupCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packCreateGroup(_groupName, _stuGroupUsers, _type, _courseId, _orgId);
        return asyncCall("GroupChat", "createGroup", t_data, callback, timeout, connect);
    }

    /**
     * Version 2 request with two fields: the group id as tag 2 plus a long, then the new name as
     * tag 3 plus a string.
     */
    static public byte[] __packModifyGroupName(long _nGid, String _strGroupName)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)2;
        // 2 covers the version byte and the long's tag. The 1 added two steps later is the
        // string's tag, so the total is 2 + sizeLong + 1 + sizeString.
        int t_size = 2;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += 1;
        t_size += MessagePacker.sizeString(_strGroupName);
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)3);
        packer.putString(_strGroupName);
        return t_data;
    }

    /**
     * Replies for this operation carry only the result int, and any bytes after it are never
     * looked at.
     */
    static public int __unpackModifyGroupName(ResponseNode node)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            // The loop returns on its first pass, so the result int is the only field this reply
            // is expected to hold.
            int t_retval = packer.getInt();
            while(true){
                return t_retval;
            }
        }
        catch(PackException e)
        {
            // A body too short to hold the result int gives -90006.
            return -90006;
        }
    }

    /**
     * Blocking call with the default timeout of 10 * 1000 and connect true.
     */
    public int modifyGroupName(long _nGid, String _strGroupName)
    {
        return modifyGroupName(_nGid, _strGroupName, 10 * 1000, true);
    }

    /**
     * Returns the node's retcode if it is non-zero, otherwise the server's result code. This
     * operation has no other output.
     */
    public int modifyGroupName(long _nGid, String _strGroupName, int timeout, boolean connect)
    {
        byte[] t_data = __packModifyGroupName(_nGid, _strGroupName);
        ResponseNode t_node = invoke("GroupChat", "modifyGroupName", t_data, timeout, connect);
        return __unpackModifyGroupName(t_node);
    }

    /**
     * Asynchronous form with the default timeout and connect true.
     */
    public boolean async_modifyGroupName(long _nGid, String _strGroupName, ModifyGroupNameCallback callback)
    {
        return async_modifyGroupName(_nGid, _strGroupName, callback, 10 * 1000, true);
    }

    /**
     * Passes the packed bytes and the callback to asyncCall. The reply is not decoded here.
     */
    public boolean async_modifyGroupName(long _nGid, String _strGroupName, ModifyGroupNameCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packModifyGroupName(_nGid, _strGroupName);
        return asyncCall("GroupChat", "modifyGroupName", t_data, callback, timeout, connect);
    }

    /**
     * Same byte layout as __packModifyGroupName: version 2, the group id long, then the notice
     * string behind tag 3. The method adds no checks of its own on the notice value.
     */
    static public byte[] __packModifyGroupNotice(long _nGid, String _strNotice)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)2;
        int t_size = 2;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += 1;
        t_size += MessagePacker.sizeString(_strNotice);
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)3);
        packer.putString(_strNotice);
        return t_data;
    }

    /**
     * Result-only reply, read the same way as __unpackModifyGroupName.
     */
    static public int __unpackModifyGroupNotice(ResponseNode node)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                return t_retval;
            }
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    /**
     * Blocking call with the default timeout of 10 * 1000 and connect true.
     */
    public int modifyGroupNotice(long _nGid, String _strNotice)
    {
        return modifyGroupNotice(_nGid, _strNotice, 10 * 1000, true);
    }

    /**
     * Sends under operation name modifyGroupNotice. The outcome is only the result code that
     * __unpackModifyGroupNotice returns.
     */
    public int modifyGroupNotice(long _nGid, String _strNotice, int timeout, boolean connect)
    {
        byte[] t_data = __packModifyGroupNotice(_nGid, _strNotice);
        ResponseNode t_node = invoke("GroupChat", "modifyGroupNotice", t_data, timeout, connect);
        return __unpackModifyGroupNotice(t_node);
    }

    public boolean async_modifyGroupNotice(long _nGid, String _strNotice, ModifyGroupNoticeCallback callback)
    {
        return async_modifyGroupNotice(_nGid, _strNotice, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous hand-off to asyncCall. No reply decoding happens in this method.
     */
    public boolean async_modifyGroupNotice(long _nGid, String _strNotice, ModifyGroupNoticeCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packModifyGroupNotice(_nGid, _strNotice);
        return asyncCall("GroupChat", "modifyGroupNotice", t_data, callback, timeout, connect);
    }

    /**
     * Group id followed by the user id string, at version 2. The byte count is 2 + sizeLong + 1 +
     * sizeString.
     */
    static public byte[] __packModifyGroupCreator(long _nGid, String _strUid)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)2;
        int t_size = 2;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += 1;
        t_size += MessagePacker.sizeString(_strUid);
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)3);
        packer.putString(_strUid);
        return t_data;
    }

    /**
     * Only the result int is read from this reply, and it comes back as the return value.
     */
    static public int __unpackModifyGroupCreator(ResponseNode node)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                return t_retval;
            }
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int modifyGroupCreator(long _nGid, String _strUid)
    {
        return modifyGroupCreator(_nGid, _strUid, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation modifyGroupCreator, then unpack. The return value is the only
     * result.
     */
    public int modifyGroupCreator(long _nGid, String _strUid, int timeout, boolean connect)
    {
        byte[] t_data = __packModifyGroupCreator(_nGid, _strUid);
        ResponseNode t_node = invoke("GroupChat", "modifyGroupCreator", t_data, timeout, connect);
        return __unpackModifyGroupCreator(t_node);
    }

    public boolean async_modifyGroupCreator(long _nGid, String _strUid, ModifyGroupCreatorCallback callback)
    {
        return async_modifyGroupCreator(_nGid, _strUid, callback, 10 * 1000, true);
    }

    /**
     * Packs and passes the bytes to asyncCall with the callback. The callback, not this method,
     * sees the reply.
     */
    public boolean async_modifyGroupCreator(long _nGid, String _strUid, ModifyGroupCreatorCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packModifyGroupCreator(_nGid, _strUid);
        return asyncCall("GroupChat", "modifyGroupCreator", t_data, callback, timeout, connect);
    }

    /**
     * Boolean form of the two-field layout: the group id, then tag 1 and the flag. The size adds 1
     * for the tag and 1 for the boolean byte, so the total is 2 + sizeLong + 2.
     */
    static public byte[] __packModifyGroupBackMask(long _nGid, boolean _cBackMask)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)2;
        int t_size = 2;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += 1;
        // The boolean's own byte. Unlike ints and strings, its size does not depend on the value.
        t_size ++;
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)1);
        packer.putBoolean(_cBackMask);
        return t_data;
    }

    /**
     * Result-only reply, the same way as the other modify operations.
     */
    static public int __unpackModifyGroupBackMask(ResponseNode node)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                return t_retval;
            }
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int modifyGroupBackMask(long _nGid, boolean _cBackMask)
    {
        return modifyGroupBackMask(_nGid, _cBackMask, 10 * 1000, true);
    }

    /**
     * Blocking form. Apart from the operation name, the request bytes are identical to those of
     * the other group-id-plus-boolean calls.
     */
    public int modifyGroupBackMask(long _nGid, boolean _cBackMask, int timeout, boolean connect)
    {
        byte[] t_data = __packModifyGroupBackMask(_nGid, _cBackMask);
        ResponseNode t_node = invoke("GroupChat", "modifyGroupBackMask", t_data, timeout, connect);
        return __unpackModifyGroupBackMask(t_node);
    }

    public boolean async_modifyGroupBackMask(long _nGid, boolean _cBackMask, ModifyGroupBackMaskCallback callback)
    {
        return async_modifyGroupBackMask(_nGid, _cBackMask, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form. asyncCall's boolean is returned unchanged.
     */
    public boolean async_modifyGroupBackMask(long _nGid, boolean _cBackMask, ModifyGroupBackMaskCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packModifyGroupBackMask(_nGid, _cBackMask);
        return asyncCall("GroupChat", "modifyGroupBackMask", t_data, callback, timeout, connect);
    }

    /**
     * Same byte shape as __packModifyGroupBackMask, with _cIsSendBida as the flag. Only the
     * operation name sent with it tells the two requests apart.
     */
    static public byte[] __packModifyGroupBida(long _nGid, boolean _cIsSendBida)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)2;
        int t_size = 2;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += 1;
        t_size ++;
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)1);
        packer.putBoolean(_cIsSendBida);
        return t_data;
    }

    /**
     * Reads only the result int.
     */
    static public int __unpackModifyGroupBida(ResponseNode node)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                return t_retval;
            }
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int modifyGroupBida(long _nGid, boolean _cIsSendBida)
    {
        return modifyGroupBida(_nGid, _cIsSendBida, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation modifyGroupBida, then unpack, in that order.
     */
    public int modifyGroupBida(long _nGid, boolean _cIsSendBida, int timeout, boolean connect)
    {
        byte[] t_data = __packModifyGroupBida(_nGid, _cIsSendBida);
        ResponseNode t_node = invoke("GroupChat", "modifyGroupBida", t_data, timeout, connect);
        return __unpackModifyGroupBida(t_node);
    }

    public boolean async_modifyGroupBida(long _nGid, boolean _cIsSendBida, ModifyGroupBidaCallback callback)
    {
        return async_modifyGroupBida(_nGid, _cIsSendBida, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form. The reply is handled through the callback.
     */
    public boolean async_modifyGroupBida(long _nGid, boolean _cIsSendBida, ModifyGroupBidaCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packModifyGroupBida(_nGid, _cIsSendBida);
        return asyncCall("GroupChat", "modifyGroupBida", t_data, callback, timeout, connect);
    }

    /**
     * Always version 4, with four fields in a fixed order: group id, _nType as an int, _nTypeExtra
     * as a long, then the course id list. Unlike __packCreateGroup, no argument value shortens the
     * request.
     */
    static public byte[] __packModifyGroupType(long _nGid, int _nType, long _nTypeExtra, ArrayList<String> _courseId)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)4;
        // 6 = the version byte + tags for the long, the int and the second long + the two list
        // tags.
        int t_size = 6;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += MessagePacker.sizeInt(_nType);
        t_size += MessagePacker.sizeLong(_nTypeExtra);
        // A null list costs one byte, the 0 written later in place of a count.
        if (_courseId == null)
            t_size ++;
        else
        {
            t_size += MessagePacker.sizeInt(_courseId.size());
            for(int i = 0; i < _courseId.size(); i ++)
            {
                t_size += MessagePacker.sizeString(_courseId.get(i));
            }
        }
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)2);
        packer.putInt(_nType);
        packer.putByte((byte)2);
        packer.putLong(_nTypeExtra);
        // List header: tag 4, element tag 3 for strings, then either the count and strings or the
        // single 0 byte for null.
        packer.putByte((byte)4);
        packer.putByte((byte)3);
        if (_courseId == null)
        {
            packer.putByte((byte)0);
        }
        else
        {
            packer.putInt(_courseId.size());
            for(int i = 0; i < _courseId.size(); i ++)
            {
                packer.putString(_courseId.get(i));
            }
        }
        return t_data;
    }

    /**
     * Result-only reply.
     */
    static public int __unpackModifyGroupType(ResponseNode node)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                return t_retval;
            }
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int modifyGroupType(long _nGid, int _nType, long _nTypeExtra, ArrayList<String> _courseId)
    {
        return modifyGroupType(_nGid, _nType, _nTypeExtra, _courseId, 10 * 1000, true);
    }

    /**
     * Blocking form. Only the result code comes back.
     */
    public int modifyGroupType(long _nGid, int _nType, long _nTypeExtra, ArrayList<String> _courseId, int timeout, boolean connect)
    {
        byte[] t_data = __packModifyGroupType(_nGid, _nType, _nTypeExtra, _courseId);
        ResponseNode t_node = invoke("GroupChat", "modifyGroupType", t_data, timeout, connect);
        return __unpackModifyGroupType(t_node);
    }

    public boolean async_modifyGroupType(long _nGid, int _nType, long _nTypeExtra, ArrayList<String> _courseId, ModifyGroupTypeCallback callback)
    {
        return async_modifyGroupType(_nGid, _nType, _nTypeExtra, _courseId, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form with the caller's timeout and connect flag.
     */
    public boolean async_modifyGroupType(long _nGid, int _nType, long _nTypeExtra, ArrayList<String> _courseId, ModifyGroupTypeCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packModifyGroupType(_nGid, _nType, _nTypeExtra, _courseId);
        return asyncCall("GroupChat", "modifyGroupType", t_data, callback, timeout, connect);
    }

    /**
     * Version 3 when _courseId is non-null, 2 otherwise. At version 2 the request ends after the
     * member list, so a null course list is left out entirely instead of being sent as an empty
     * marker.
     */
    static public byte[] __packAddMembers(long _nGid, ArrayList<GroupUser> _stuMembers, ArrayList<String> _courseId)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)2;
        if (_courseId != null)
        {
            t_version = (byte)3;
        }
        // 4 = the version byte + the long's tag + the two tags before the member list.
        int t_size = 4;
        t_size += MessagePacker.sizeLong(_nGid);
        if (_stuMembers == null)
            t_size ++;
        else
        {
            t_size += MessagePacker.sizeInt(_stuMembers.size());
            for(int i = 0; i < _stuMembers.size(); i ++)
            {
                t_size += _stuMembers.get(i).size();
            }
        }
        // Version 3 adds the second list's two tags plus its count and strings.
        if(t_version !=2)
        {
            t_size += 2;
            if (_courseId == null)
                t_size ++;
            else
            {
                t_size += MessagePacker.sizeInt(_courseId.size());
                for(int i = 0; i < _courseId.size(); i ++)
                {
                    t_size += MessagePacker.sizeString(_courseId.get(i));
                }
            }
        }
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)4);
        packer.putByte((byte)6);
        if (_stuMembers == null)
        {
            packer.putByte((byte)0);
        }
        else
        {
            packer.putInt(_stuMembers.size());
            for(int i = 0; i < _stuMembers.size(); i ++)
            {
                _stuMembers.get(i).packData(packer);
            }
        }
        // The course id list follows the members only at version 3.
        if(t_version != 2)
        {
            packer.putByte((byte)4);
            packer.putByte((byte)3);
            if (_courseId == null)
            {
                packer.putByte((byte)0);
            }
            else
            {
                packer.putInt(_courseId.size());
                for(int i = 0; i < _courseId.size(); i ++)
                {
                    packer.putString(_courseId.get(i));
                }
            }
        }
        return t_data;
    }

    /**
     * Decodes the addMembers reply: the result int, a version byte, then a string list appended to
     * _courseId. Any reply version of 1 or more must carry the list; version 0 skips it and
     * returns the server's code.
     */
    static public int __unpackAddMembers(ResponseNode node, ArrayList<String> _courseId)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                try
                {
                    byte t_version = packer.getByte();
                    if(t_version >=(byte)1)
                    {
                        if(MessagePacker.matchType(packer.getField().type, (byte)4)){
                            // Same bound as the other lists: the count must be from 0 to
                            // 10,485,760, otherwise decoding stops with a length error.
                            int t_length = packer.getInt();
                            if (t_length > 1024 * 1024 * 10 || t_length < 0)
                                throw new PackException(3, "PACK_LENGTH_ERROR");
                            // Appends to the caller's list. Earlier contents are kept.
                            _courseId.ensureCapacity(t_length);
                            for(int i = 0; i < t_length; i ++)
                            {
                                _courseId.add(packer.getString());
                            }
                        }
                        else
                        {
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        }
                    }
                    break;
                }catch (PackException e){
                    if(t_retval==0) t_retval = -90006;
                    break;
                }
            }
            return t_retval;
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    /**
     * _courseId is sent in the request, and _courseId1 collects the ids the reply returns. The
     * default timeout is 10 * 1000 and connect is true.
     */
    public int addMembers(long _nGid, ArrayList<GroupUser> _stuMembers, ArrayList<String> _courseId, ArrayList<String> _courseId1)
    {
        return addMembers(_nGid, _stuMembers, _courseId, _courseId1, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation addMembers, then unpack into _courseId1.
     */
    public int addMembers(long _nGid, ArrayList<GroupUser> _stuMembers, ArrayList<String> _courseId, ArrayList<String> _courseId1, int timeout, boolean connect)
    {
        byte[] t_data = __packAddMembers(_nGid, _stuMembers, _courseId);
        ResponseNode t_node = invoke("GroupChat", "addMembers", t_data, timeout, connect);
        return __unpackAddMembers(t_node, _courseId1);
    }

    public boolean async_addMembers(long _nGid, ArrayList<GroupUser> _stuMembers, ArrayList<String> _courseId, AddMembersCallback callback)
    {
        return async_addMembers(_nGid, _stuMembers, _courseId, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form. Only the request-side lists are used, and the reply goes to the callback.
     */
    public boolean async_addMembers(long _nGid, ArrayList<GroupUser> _stuMembers, ArrayList<String> _courseId, AddMembersCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packAddMembers(_nGid, _stuMembers, _courseId);
        return asyncCall("GroupChat", "addMembers", t_data, callback, timeout, connect);
    }

    /**
     * Version 2 request: the group id long, then the nickname string behind tag 3.
     */
    static public byte[] __packModifyNick(long _nGid, String _strNick)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)2;
        int t_size = 2;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += 1;
        t_size += MessagePacker.sizeString(_strNick);
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)3);
        packer.putString(_strNick);
        return t_data;
    }

    /**
     * Reads only the result int.
     */
    static public int __unpackModifyNick(ResponseNode node)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                return t_retval;
            }
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int modifyNick(long _nGid, String _strNick)
    {
        return modifyNick(_nGid, _strNick, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation modifyNick, then unpack. The return value is the only result.
     */
    public int modifyNick(long _nGid, String _strNick, int timeout, boolean connect)
    {
        byte[] t_data = __packModifyNick(_nGid, _strNick);
        ResponseNode t_node = invoke("GroupChat", "modifyNick", t_data, timeout, connect);
        return __unpackModifyNick(t_node);
    }

    public boolean async_modifyNick(long _nGid, String _strNick, ModifyNickCallback callback)
    {
        return async_modifyNick(_nGid, _strNick, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form through asyncCall.
     */
    public boolean async_modifyNick(long _nGid, String _strNick, ModifyNickCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packModifyNick(_nGid, _strNick);
        return asyncCall("GroupChat", "modifyNick", t_data, callback, timeout, connect);
    }

    /**
     * Version 4, four fields in a fixed order: group id, apply message, group nickname, and
     * _strOssId, with each string behind tag 3. The size is 5 (version byte + four tags) +
     * sizeLong + three sizeString values.
     */
    static public byte[] __packJoinGroup(long _nGid, String _strApplyMsg, String _strGroupNickName, String _strOssId)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)4;
        int t_size = 5;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += MessagePacker.sizeString(_strApplyMsg);
        t_size += MessagePacker.sizeString(_strGroupNickName);
        t_size += MessagePacker.sizeString(_strOssId);
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)3);
        packer.putString(_strApplyMsg);
        packer.putByte((byte)3);
        packer.putString(_strGroupNickName);
        packer.putByte((byte)3);
        packer.putString(_strOssId);
        return t_data;
    }

    /**
     * Result-only reply.
     */
    static public int __unpackJoinGroup(ResponseNode node)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                return t_retval;
            }
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int joinGroup(long _nGid, String _strApplyMsg, String _strGroupNickName, String _strOssId)
    {
        return joinGroup(_nGid, _strApplyMsg, _strGroupNickName, _strOssId, 10 * 1000, true);
    }

    /**
     * Blocking form with the caller's timeout and connect flag. The three strings are sent in the
     * order they are declared.
     */
    public int joinGroup(long _nGid, String _strApplyMsg, String _strGroupNickName, String _strOssId, int timeout, boolean connect)
    {
        byte[] t_data = __packJoinGroup(_nGid, _strApplyMsg, _strGroupNickName, _strOssId);
        ResponseNode t_node = invoke("GroupChat", "joinGroup", t_data, timeout, connect);
        return __unpackJoinGroup(t_node);
    }

    public boolean async_joinGroup(long _nGid, String _strApplyMsg, String _strGroupNickName, String _strOssId, JoinGroupCallback callback)
    {
        return async_joinGroup(_nGid, _strApplyMsg, _strGroupNickName, _strOssId, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form. The request bytes match the blocking form exactly.
     */
    public boolean async_joinGroup(long _nGid, String _strApplyMsg, String _strGroupNickName, String _strOssId, JoinGroupCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packJoinGroup(_nGid, _strApplyMsg, _strGroupNickName, _strOssId);
        return asyncCall("GroupChat", "joinGroup", t_data, callback, timeout, connect);
    }

    /**
     * Group id plus one user id string, at version 2.
     */
    static public byte[] __packKickoutMember(long _nGid, String _strUid)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)2;
        int t_size = 2;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += 1;
        t_size += MessagePacker.sizeString(_strUid);
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)3);
        packer.putString(_strUid);
        return t_data;
    }

    /**
     * Reads only the result int.
     */
    static public int __unpackKickoutMember(ResponseNode node)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                return t_retval;
            }
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int kickoutMember(long _nGid, String _strUid)
    {
        return kickoutMember(_nGid, _strUid, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation kickoutMember, then unpack.
     */
    public int kickoutMember(long _nGid, String _strUid, int timeout, boolean connect)
    {
        byte[] t_data = __packKickoutMember(_nGid, _strUid);
        ResponseNode t_node = invoke("GroupChat", "kickoutMember", t_data, timeout, connect);
        return __unpackKickoutMember(t_node);
    }

    public boolean async_kickoutMember(long _nGid, String _strUid, KickoutMemberCallback callback)
    {
        return async_kickoutMember(_nGid, _strUid, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_kickoutMember(long _nGid, String _strUid, KickoutMemberCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packKickoutMember(_nGid, _strUid);
        return asyncCall("GroupChat", "kickoutMember", t_data, callback, timeout, connect);
    }

    /**
     * Version 2 with the group id and a list of string ids behind tags 4 and 3. A null list is
     * sent as the single 0 byte, so the version never changes.
     */
    static public byte[] __packKickoutMembers(long _nGid, ArrayList<String> _courseId)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)2;
        int t_size = 2;
        t_size += MessagePacker.sizeLong(_nGid);
        // This 2 is the list's two tag bytes. The earlier 2 covered the version byte and the
        // long's tag.
        t_size += 2;
        if (_courseId == null)
            t_size ++;
        else
        {
            t_size += MessagePacker.sizeInt(_courseId.size());
            for(int i = 0; i < _courseId.size(); i ++)
            {
                t_size += MessagePacker.sizeString(_courseId.get(i));
            }
        }
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)4);
        packer.putByte((byte)3);
        if (_courseId == null)
        {
            packer.putByte((byte)0);
        }
        else
        {
            packer.putInt(_courseId.size());
            for(int i = 0; i < _courseId.size(); i ++)
            {
                packer.putString(_courseId.get(i));
            }
        }
        return t_data;
    }

    /**
     * Result-only reply.
     */
    static public int __unpackKickoutMembers(ResponseNode node)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                return t_retval;
            }
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int kickoutMembers(long _nGid, ArrayList<String> _courseId)
    {
        return kickoutMembers(_nGid, _courseId, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation kickoutMembers, then unpack. All ids go in one request.
     */
    public int kickoutMembers(long _nGid, ArrayList<String> _courseId, int timeout, boolean connect)
    {
        byte[] t_data = __packKickoutMembers(_nGid, _courseId);
        ResponseNode t_node = invoke("GroupChat", "kickoutMembers", t_data, timeout, connect);
        return __unpackKickoutMembers(t_node);
    }

    public boolean async_kickoutMembers(long _nGid, ArrayList<String> _courseId, KickoutMembersCallback callback)
    {
        return async_kickoutMembers(_nGid, _courseId, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form of the batch removal.
     */
    public boolean async_kickoutMembers(long _nGid, ArrayList<String> _courseId, KickoutMembersCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packKickoutMembers(_nGid, _courseId);
        return asyncCall("GroupChat", "kickoutMembers", t_data, callback, timeout, connect);
    }

    /**
     * Group id plus one boolean, at version 2. The total is 2 + sizeLong + 2, as in
     * __packModifyGroupBackMask.
     */
    static public byte[] __packSetGroupMute(long _nGid, boolean _cIsSetMute)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)2;
        int t_size = 2;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += 1;
        t_size ++;
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)1);
        packer.putBoolean(_cIsSetMute);
        return t_data;
    }

    /**
     * Reads only the result int.
     */
    static public int __unpackSetGroupMute(ResponseNode node)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                return t_retval;
            }
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int setGroupMute(long _nGid, boolean _cIsSetMute)
    {
        return setGroupMute(_nGid, _cIsSetMute, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation setGroupMute, then unpack.
     */
    public int setGroupMute(long _nGid, boolean _cIsSetMute, int timeout, boolean connect)
    {
        byte[] t_data = __packSetGroupMute(_nGid, _cIsSetMute);
        ResponseNode t_node = invoke("GroupChat", "setGroupMute", t_data, timeout, connect);
        return __unpackSetGroupMute(t_node);
    }

    public boolean async_setGroupMute(long _nGid, boolean _cIsSetMute, SetGroupMuteCallback callback)
    {
        return async_setGroupMute(_nGid, _cIsSetMute, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_setGroupMute(long _nGid, boolean _cIsSetMute, SetGroupMuteCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packSetGroupMute(_nGid, _cIsSetMute);
        return asyncCall("GroupChat", "setGroupMute", t_data, callback, timeout, connect);
    }

    /**
     * Group id plus the avatar string, at version 2. The size is 2 + sizeLong + 1 + sizeString.
     */
    static public byte[] __packSetGroupAvatar(long _nGid, String _strAvatar)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)2;
        int t_size = 2;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += 1;
        t_size += MessagePacker.sizeString(_strAvatar);
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)3);
        packer.putString(_strAvatar);
        return t_data;
    }

    /**
     * Result-only reply.
     */
    static public int __unpackSetGroupAvatar(ResponseNode node)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                return t_retval;
            }
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int setGroupAvatar(long _nGid, String _strAvatar)
    {
        return setGroupAvatar(_nGid, _strAvatar, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation setGroupAvatar, then unpack.
     */
    public int setGroupAvatar(long _nGid, String _strAvatar, int timeout, boolean connect)
    {
        byte[] t_data = __packSetGroupAvatar(_nGid, _strAvatar);
        ResponseNode t_node = invoke("GroupChat", "setGroupAvatar", t_data, timeout, connect);
        return __unpackSetGroupAvatar(t_node);
    }

    public boolean async_setGroupAvatar(long _nGid, String _strAvatar, SetGroupAvatarCallback callback)
    {
        return async_setGroupAvatar(_nGid, _strAvatar, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_setGroupAvatar(long _nGid, String _strAvatar, SetGroupAvatarCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packSetGroupAvatar(_nGid, _strAvatar);
        return asyncCall("GroupChat", "setGroupAvatar", t_data, callback, timeout, connect);
    }

    /**
     * Version 1 with the group id as its only field: 2 bytes for the version and the tag, plus
     * sizeLong.
     */
    static public byte[] __packQuitGroup(long _nGid)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)1;
        int t_size = 2;
        t_size += MessagePacker.sizeLong(_nGid);
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        return t_data;
    }

    /**
     * Reads only the result int.
     */
    static public int __unpackQuitGroup(ResponseNode node)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                return t_retval;
            }
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int quitGroup(long _nGid)
    {
        return quitGroup(_nGid, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation quitGroup, then unpack.
     */
    public int quitGroup(long _nGid, int timeout, boolean connect)
    {
        byte[] t_data = __packQuitGroup(_nGid);
        ResponseNode t_node = invoke("GroupChat", "quitGroup", t_data, timeout, connect);
        return __unpackQuitGroup(t_node);
    }

    public boolean async_quitGroup(long _nGid, QuitGroupCallback callback)
    {
        return async_quitGroup(_nGid, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_quitGroup(long _nGid, QuitGroupCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packQuitGroup(_nGid);
        return asyncCall("GroupChat", "quitGroup", t_data, callback, timeout, connect);
    }

    /**
     * Byte for byte the same as __packQuitGroup. Only the operation name passed to invoke or
     * asyncCall differs.
     */
    static public byte[] __packDestroyGroup(long _nGid)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)1;
        int t_size = 2;
        t_size += MessagePacker.sizeLong(_nGid);
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        return t_data;
    }

    /**
     * Result-only reply.
     */
    static public int __unpackDestroyGroup(ResponseNode node)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                return t_retval;
            }
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int destroyGroup(long _nGid)
    {
        return destroyGroup(_nGid, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation destroyGroup, then unpack.
     */
    public int destroyGroup(long _nGid, int timeout, boolean connect)
    {
        byte[] t_data = __packDestroyGroup(_nGid);
        ResponseNode t_node = invoke("GroupChat", "destroyGroup", t_data, timeout, connect);
        return __unpackDestroyGroup(t_node);
    }

    public boolean async_destroyGroup(long _nGid, DestroyGroupCallback callback)
    {
        return async_destroyGroup(_nGid, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_destroyGroup(long _nGid, DestroyGroupCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packDestroyGroup(_nGid);
        return asyncCall("GroupChat", "destroyGroup", t_data, callback, timeout, connect);
    }

    /**
     * Version 4 adds _nMessageCount as a fourth field, and a count of 0 selects version 3 and
     * leaves it out. Example: a count of 20 writes tag 2 and the int 20 after the end message id,
     * while a count of 0 stops after the two id strings.
     */
    static public byte[] __packGetGroupBaseInfo(long _nGid, String _strStartMsgId, String _strEndMsgId, int _nMessageCount)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)4;
        if (_nMessageCount == 0)
            t_version = (byte)3;
        // 4 = the version byte + the long's tag + the tags of the two strings.
        int t_size = 4;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += MessagePacker.sizeString(_strStartMsgId);
        t_size += MessagePacker.sizeString(_strEndMsgId);
        if(t_version !=3)
        {
            t_size ++;
            t_size += MessagePacker.sizeInt(_nMessageCount);
        }
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)3);
        packer.putString(_strStartMsgId);
        packer.putByte((byte)3);
        packer.putString(_strEndMsgId);
        if(t_version != 3)
        {
            packer.putByte((byte)2);
            packer.putInt(_nMessageCount);
        }
        return t_data;
    }

    /**
     * Expects reply version 1 or more holding one struct field (tag 6). The caller's GroupInfo is
     * filled in place by its own unpackData, which reads that struct's bytes from the shared
     * packer.
     */
    static public int __unpackGetGroupBaseInfo(ResponseNode node, GroupInfo _stuGroupInfo)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                try
                {
                    byte t_version = packer.getByte();
                    if (t_version < (byte)1)
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    // The struct has to be tagged 6. Any other tag counts as a type mismatch and
                    // stops decoding.
                    if(!MessagePacker.matchType(packer.getField().type, (byte)6))
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    if (_stuGroupInfo == null)
                        _stuGroupInfo = new GroupInfo();
                    _stuGroupInfo.unpackData(packer);
                    break;
                }catch (PackException e){
                    if(t_retval==0) t_retval = -90006;
                    break;
                }
            }
            return t_retval;
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int getGroupBaseInfo(long _nGid, String _strStartMsgId, String _strEndMsgId, int _nMessageCount, GroupInfo _stuGroupInfo)
    {
        return getGroupBaseInfo(_nGid, _strStartMsgId, _strEndMsgId, _nMessageCount, _stuGroupInfo, 10 * 1000, true);
    }

    /**
     * The group's data arrives through the _stuGroupInfo object passed in. The return value
     * carries only the result code.
     */
    public int getGroupBaseInfo(long _nGid, String _strStartMsgId, String _strEndMsgId, int _nMessageCount, GroupInfo _stuGroupInfo, int timeout, boolean connect)
    {
        byte[] t_data = __packGetGroupBaseInfo(_nGid, _strStartMsgId, _strEndMsgId, _nMessageCount);
        ResponseNode t_node = invoke("GroupChat", "getGroupBaseInfo", t_data, timeout, connect);
        return __unpackGetGroupBaseInfo(t_node, _stuGroupInfo);
    }

    public boolean async_getGroupBaseInfo(long _nGid, String _strStartMsgId, String _strEndMsgId, int _nMessageCount, GetGroupBaseInfoCallback callback)
    {
        return async_getGroupBaseInfo(_nGid, _strStartMsgId, _strEndMsgId, _nMessageCount, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form. The caller's GroupInfo plays no part here.
     */
    public boolean async_getGroupBaseInfo(long _nGid, String _strStartMsgId, String _strEndMsgId, int _nMessageCount, GetGroupBaseInfoCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packGetGroupBaseInfo(_nGid, _strStartMsgId, _strEndMsgId, _nMessageCount);
        return asyncCall("GroupChat", "getGroupBaseInfo", t_data, callback, timeout, connect);
    }

    /**
     * Sends a list of group ids as longs (tags 4, then 2) followed by the message count. The count
     * is always written, so this request has a single version, 2.
     */
    static public byte[] __packGetGroupsBaseInfo(ArrayList<Long> _courseId, int _nMessageCount)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)2;
        // 4 = the version byte + the two list tags + the int's tag.
        int t_size = 4;
        if (_courseId == null)
            t_size ++;
        else
        {
            t_size += MessagePacker.sizeInt(_courseId.size());
            for(int i = 0; i < _courseId.size(); i ++)
            {
                // longValue() unboxes each element, so a null element fails here with a
                // NullPointerException before any byte is written.
                t_size += MessagePacker.sizeLong(_courseId.get(i).longValue());
            }
        }
        t_size += MessagePacker.sizeInt(_nMessageCount);
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)4);
        packer.putByte((byte)2);
        if (_courseId == null)
        {
            packer.putByte((byte)0);
        }
        else
        {
            packer.putInt(_courseId.size());
            for(int i = 0; i < _courseId.size(); i ++)
            {
                packer.putLong(_courseId.get(i).longValue());
            }
        }
        packer.putByte((byte)2);
        packer.putInt(_nMessageCount);
        return t_data;
    }

    /**
     * Needs reply version 2 and reads two lists in order: GroupInfo structs appended to _courseId,
     * then long values appended to _courseId1. If the second list fails to decode, the first keeps
     * what was already added.
     */
    static public int __unpackGetGroupsBaseInfo(ResponseNode node, ArrayList<GroupInfo> _courseId, ArrayList<Long> _courseId1)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                try
                {
                    byte t_version = packer.getByte();
                    if (t_version < (byte)2)
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    if(MessagePacker.matchType(packer.getField().type, (byte)4)){
                        int t_length = packer.getInt();
                        if (t_length > 1024 * 1024 * 10 || t_length < 0)
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        _courseId.ensureCapacity(t_length);
                        for(int i = 0; i < t_length; i ++)
                        {
                            // A fresh GroupInfo for each element, each filled by its own
                            // unpackData from the packer's current position.
                            GroupInfo t_element = new GroupInfo();
                            t_element.unpackData(packer);
                            _courseId.add(t_element);
                        }
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    if(MessagePacker.matchType(packer.getField().type, (byte)4)){
                        int t_length = packer.getInt();
                        if (t_length > 1024 * 1024 * 10 || t_length < 0)
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        _courseId1.ensureCapacity(t_length);
                        for(int i = 0; i < t_length; i ++)
                        {
                            // Each long is boxed into a new Long before it is appended.
                            _courseId1.add(new Long(packer.getLong()));
                        }
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    break;
                }catch (PackException e){
                    if(t_retval==0) t_retval = -90006;
                    break;
                }
            }
            return t_retval;
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int getGroupsBaseInfo(ArrayList<Long> _courseId, int _nMessageCount, ArrayList<GroupInfo> _courseId1, ArrayList<Long> _courseId2)
    {
        return getGroupsBaseInfo(_courseId, _nMessageCount, _courseId1, _courseId2, 10 * 1000, true);
    }

    /**
     * _courseId is the request's id list. _courseId1 and _courseId2 receive the two lists from the
     * reply.
     */
    public int getGroupsBaseInfo(ArrayList<Long> _courseId, int _nMessageCount, ArrayList<GroupInfo> _courseId1, ArrayList<Long> _courseId2, int timeout, boolean connect)
    {
        byte[] t_data = __packGetGroupsBaseInfo(_courseId, _nMessageCount);
        ResponseNode t_node = invoke("GroupChat", "getGroupsBaseInfo", t_data, timeout, connect);
        return __unpackGetGroupsBaseInfo(t_node, _courseId1, _courseId2);
    }

    public boolean async_getGroupsBaseInfo(ArrayList<Long> _courseId, int _nMessageCount, GetGroupsBaseInfoCallback callback)
    {
        return async_getGroupsBaseInfo(_courseId, _nMessageCount, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form. Only the request arguments are used.
     */
    public boolean async_getGroupsBaseInfo(ArrayList<Long> _courseId, int _nMessageCount, GetGroupsBaseInfoCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packGetGroupsBaseInfo(_courseId, _nMessageCount);
        return asyncCall("GroupChat", "getGroupsBaseInfo", t_data, callback, timeout, connect);
    }

    /**
     * Version 2 with the group id and _nTimestamp, both as tag-2 longs. 3 = the version byte + two
     * tags.
     */
    static public byte[] __packGetGroupInfo(long _nGid, long _nTimestamp)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)2;
        int t_size = 3;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += MessagePacker.sizeLong(_nTimestamp);
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)2);
        packer.putLong(_nTimestamp);
        return t_data;
    }

    /**
     * Needs reply version 3 or more: a GroupRenewInfo struct, a boolean into _bIsFirst, and a
     * GroupUser list appended to _stuGroupStuUsers. Version 4 adds a second GroupUser list,
     * appended to _stuKickOut.
     */
    static public int __unpackGetGroupInfo(ResponseNode node, GroupRenewInfo _stuGroupInfo, BooleanHolder _bIsFirst, ArrayList<GroupUser> _stuGroupStuUsers, ArrayList<GroupUser> _stuKickOut)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                try
                {
                    byte t_version = packer.getByte();
                    if (t_version < (byte)3)
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    if(!MessagePacker.matchType(packer.getField().type, (byte)6))
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    if (_stuGroupInfo == null)
                        _stuGroupInfo = new GroupRenewInfo();
                    _stuGroupInfo.unpackData(packer);
                    // The boolean's tag is read right after the struct, so unpackData must consume
                    // exactly the struct's bytes for this read to line up.
                    if(MessagePacker.matchType(packer.getField().type, (byte)1)){
                        _bIsFirst.setValue(packer.getBoolean());
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    if(MessagePacker.matchType(packer.getField().type, (byte)4)){
                        int t_length = packer.getInt();
                        if (t_length > 1024 * 1024 * 10 || t_length < 0)
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        _stuGroupStuUsers.ensureCapacity(t_length);
                        for(int i = 0; i < t_length; i ++)
                        {
                            GroupUser t_element = new GroupUser();
                            t_element.unpackData(packer);
                            _stuGroupStuUsers.add(t_element);
                        }
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    // A version 3 reply stops after the first list, and _stuKickOut then stays as
                    // it was passed in.
                    if(t_version >=(byte)4)
                    {
                        if(MessagePacker.matchType(packer.getField().type, (byte)4)){
                            int t_length = packer.getInt();
                            if (t_length > 1024 * 1024 * 10 || t_length < 0)
                                throw new PackException(3, "PACK_LENGTH_ERROR");
                            _stuKickOut.ensureCapacity(t_length);
                            for(int i = 0; i < t_length; i ++)
                            {
                                GroupUser t_element = new GroupUser();
                                t_element.unpackData(packer);
                                _stuKickOut.add(t_element);
                            }
                        }
                        else
                        {
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        }
                    }
                    break;
                }catch (PackException e){
                    if(t_retval==0) t_retval = -90006;
                    break;
                }
            }
            return t_retval;
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int getGroupInfo(long _nGid, long _nTimestamp, GroupRenewInfo _stuGroupInfo, BooleanHolder _bIsFirst, ArrayList<GroupUser> _stuGroupStuUsers, ArrayList<GroupUser> _stuKickOut)
    {
        return getGroupInfo(_nGid, _nTimestamp, _stuGroupInfo, _bIsFirst, _stuGroupStuUsers, _stuKickOut, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation getGroupInfo, then unpack into the four outputs. A failure
     * part-way through leaves earlier outputs filled.
     */
    public int getGroupInfo(long _nGid, long _nTimestamp, GroupRenewInfo _stuGroupInfo, BooleanHolder _bIsFirst, ArrayList<GroupUser> _stuGroupStuUsers, ArrayList<GroupUser> _stuKickOut, int timeout, boolean connect)
    {
        byte[] t_data = __packGetGroupInfo(_nGid, _nTimestamp);
        ResponseNode t_node = invoke("GroupChat", "getGroupInfo", t_data, timeout, connect);
        return __unpackGetGroupInfo(t_node, _stuGroupInfo, _bIsFirst, _stuGroupStuUsers, _stuKickOut);
    }

    public boolean async_getGroupInfo(long _nGid, long _nTimestamp, GetGroupInfoCallback callback)
    {
        return async_getGroupInfo(_nGid, _nTimestamp, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form. The request carries only the group id and timestamp.
     */
    public boolean async_getGroupInfo(long _nGid, long _nTimestamp, GetGroupInfoCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packGetGroupInfo(_nGid, _nTimestamp);
        return asyncCall("GroupChat", "getGroupInfo", t_data, callback, timeout, connect);
    }

    /**
     * Version 4 with four fixed fields: the group id, _strUserId, then _nN and _nLastGId as ints.
     * The size is 2 + sizeLong + 1 + sizeString + 1 + sizeInt + 1 + sizeInt.
     */
    static public byte[] __packGetGroupMembersBatch(long _nGid, String _strUserId, int _nN, int _nLastGId)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)4;
        int t_size = 2;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += 1;
        t_size += MessagePacker.sizeString(_strUserId);
        t_size += 1;
        t_size += MessagePacker.sizeInt(_nN);
        t_size += 1;
        t_size += MessagePacker.sizeInt(_nLastGId);
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)3);
        packer.putString(_strUserId);
        packer.putByte((byte)2);
        packer.putInt(_nN);
        packer.putByte((byte)2);
        packer.putInt(_nLastGId);
        return t_data;
    }

    /**
     * Needs reply version 2: GroupUser entries appended to _stuGroupStuUsers, then _bHasMore set
     * from the trailing boolean.
     */
    static public int __unpackGetGroupMembersBatch(ResponseNode node, ArrayList<GroupUser> _stuGroupStuUsers, BooleanHolder _bHasMore)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                try
                {
                    byte t_version = packer.getByte();
                    if (t_version < (byte)2)
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    if(MessagePacker.matchType(packer.getField().type, (byte)4)){
                        int t_length = packer.getInt();
                        if (t_length > 1024 * 1024 * 10 || t_length < 0)
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        _stuGroupStuUsers.ensureCapacity(t_length);
                        for(int i = 0; i < t_length; i ++)
                        {
                            GroupUser t_element = new GroupUser();
                            t_element.unpackData(packer);
                            _stuGroupStuUsers.add(t_element);
                        }
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    // The flag follows the list. If the list fails to decode, _bHasMore is not
                    // set.
                    if(MessagePacker.matchType(packer.getField().type, (byte)1)){
                        _bHasMore.setValue(packer.getBoolean());
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    break;
                }catch (PackException e){
                    if(t_retval==0) t_retval = -90006;
                    break;
                }
            }
            return t_retval;
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int getGroupMembersBatch(long _nGid, String _strUserId, int _nN, int _nLastGId, ArrayList<GroupUser> _stuGroupStuUsers, BooleanHolder _bHasMore)
    {
        return getGroupMembersBatch(_nGid, _strUserId, _nN, _nLastGId, _stuGroupStuUsers, _bHasMore, 10 * 1000, true);
    }

    /**
     * Results are appended, so a caller that loops over batches can pass the same list each time
     * and collect every batch in it.
     */
    public int getGroupMembersBatch(long _nGid, String _strUserId, int _nN, int _nLastGId, ArrayList<GroupUser> _stuGroupStuUsers, BooleanHolder _bHasMore, int timeout, boolean connect)
    {
        byte[] t_data = __packGetGroupMembersBatch(_nGid, _strUserId, _nN, _nLastGId);
        ResponseNode t_node = invoke("GroupChat", "getGroupMembersBatch", t_data, timeout, connect);
        return __unpackGetGroupMembersBatch(t_node, _stuGroupStuUsers, _bHasMore);
    }

    public boolean async_getGroupMembersBatch(long _nGid, String _strUserId, int _nN, int _nLastGId, GetGroupMembersBatchCallback callback)
    {
        return async_getGroupMembersBatch(_nGid, _strUserId, _nN, _nLastGId, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form with the four request arguments.
     */
    public boolean async_getGroupMembersBatch(long _nGid, String _strUserId, int _nN, int _nLastGId, GetGroupMembersBatchCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packGetGroupMembersBatch(_nGid, _strUserId, _nN, _nLastGId);
        return asyncCall("GroupChat", "getGroupMembersBatch", t_data, callback, timeout, connect);
    }

    /**
     * A _nMessageCount of 0 gives version 1 with only the timestamp; any other count gives version
     * 2 with the count appended. Example: (ts, 0) packs 2 + sizeLong bytes, and (ts, 5) adds 1 +
     * sizeInt(5) more.
     */
    static public byte[] __packGetJoinedGroups(long _nTimestamp, int _nMessageCount)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version;
        if (_nMessageCount == 0)
            t_version = (byte)1;
        else
            t_version = (byte)2;
        int t_size = 2;
        t_size += MessagePacker.sizeLong(_nTimestamp);
        if(t_version != 1)
        {
            t_size ++;
            t_size += MessagePacker.sizeInt(_nMessageCount);
        }
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nTimestamp);
        if(t_version != 1)
        {
            packer.putByte((byte)2);
            packer.putInt(_nMessageCount);
        }
        return t_data;
    }

    /**
     * Needs reply version 3: a boolean into _bIsFirst, a GroupInfo list appended to _stuGroups,
     * then a long written to _nTimestamp.
     */
    static public int __unpackGetJoinedGroups(ResponseNode node, BooleanHolder _bIsFirst, ArrayList<GroupInfo> _stuGroups, LongHolder _nTimestamp)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                try
                {
                    byte t_version = packer.getByte();
                    if (t_version < (byte)3)
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    if(MessagePacker.matchType(packer.getField().type, (byte)1)){
                        _bIsFirst.setValue(packer.getBoolean());
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    if(MessagePacker.matchType(packer.getField().type, (byte)4)){
                        int t_length = packer.getInt();
                        if (t_length > 1024 * 1024 * 10 || t_length < 0)
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        _stuGroups.ensureCapacity(t_length);
                        for(int i = 0; i < t_length; i ++)
                        {
                            GroupInfo t_element = new GroupInfo();
                            t_element.unpackData(packer);
                            _stuGroups.add(t_element);
                        }
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    // The reply's timestamp is written last, so it is set only when the boolean
                    // and the whole list decoded.
                    if(MessagePacker.matchType(packer.getField().type, (byte)2)){
                        _nTimestamp.setValue(packer.getLong());
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    break;
                }catch (PackException e){
                    if(t_retval==0) t_retval = -90006;
                    break;
                }
            }
            return t_retval;
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    /**
     * _nTimestamp is sent in the request, and _nTimestamp1 receives the timestamp carried in the
     * reply.
     */
    public int getJoinedGroups(long _nTimestamp, int _nMessageCount, BooleanHolder _bIsFirst, ArrayList<GroupInfo> _stuGroups, LongHolder _nTimestamp1)
    {
        return getJoinedGroups(_nTimestamp, _nMessageCount, _bIsFirst, _stuGroups, _nTimestamp1, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation getJoinedGroups, then unpack into the three outputs.
     */
    public int getJoinedGroups(long _nTimestamp, int _nMessageCount, BooleanHolder _bIsFirst, ArrayList<GroupInfo> _stuGroups, LongHolder _nTimestamp1, int timeout, boolean connect)
    {
        byte[] t_data = __packGetJoinedGroups(_nTimestamp, _nMessageCount);
        ResponseNode t_node = invoke("GroupChat", "getJoinedGroups", t_data, timeout, connect);
        return __unpackGetJoinedGroups(t_node, _bIsFirst, _stuGroups, _nTimestamp1);
    }

    public boolean async_getJoinedGroups(long _nTimestamp, int _nMessageCount, GetJoinedGroupsCallback callback)
    {
        return async_getJoinedGroups(_nTimestamp, _nMessageCount, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_getJoinedGroups(long _nTimestamp, int _nMessageCount, GetJoinedGroupsCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packGetJoinedGroups(_nTimestamp, _nMessageCount);
        return asyncCall("GroupChat", "getJoinedGroups", t_data, callback, timeout, connect);
    }

    /**
     * Sends the message body as raw bytes behind tag 8. _cRoleAck true raises the version from 4
     * to 5 and appends the flag. When it is false, the request is two bytes shorter and ends after
     * _cNeedAck.
     */
    static public byte[] __packSendMsg(long _nGid, int _nSubType, byte[] _nMessage, boolean _cNeedAck, boolean _cRoleAck)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)4;
        if (_cRoleAck)
            t_version = (byte)5;
        // 6 = the version byte + four tags (long, int, bytes, boolean) + the byte for _cNeedAck.
        // Version 5 adds a tag and a byte for _cRoleAck.
        int t_size = 6;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += MessagePacker.sizeInt(_nSubType);
        t_size += MessagePacker.sizeBytes(_nMessage);
        if(t_version !=4)
        {
            t_size += 2;
        }
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)2);
        packer.putInt(_nSubType);
        packer.putByte((byte)8);
        packer.putBytes(_nMessage);
        packer.putByte((byte)1);
        packer.putBoolean(_cNeedAck);
        if(t_version != 4)
        {
            packer.putByte((byte)1);
            packer.putBoolean(_cRoleAck);
        }
        return t_data;
    }

    /**
     * From reply version 2, two longs in order: the message id, then the sequence id. Both use tag
     * 2, so only their position tells them apart.
     */
    static public int __unpackSendMsg(ResponseNode node, LongHolder _nMessageId, LongHolder _nSeqId)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                try
                {
                    byte t_version = packer.getByte();
                    if (t_version < (byte)2)
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    if(MessagePacker.matchType(packer.getField().type, (byte)2)){
                        _nMessageId.setValue(packer.getLong());
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    if(MessagePacker.matchType(packer.getField().type, (byte)2)){
                        _nSeqId.setValue(packer.getLong());
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    break;
                }catch (PackException e){
                    if(t_retval==0) t_retval = -90006;
                    break;
                }
            }
            return t_retval;
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int sendMsg(long _nGid, int _nSubType, byte[] _nMessage, boolean _cNeedAck, boolean _cRoleAck, LongHolder _nMessageId, LongHolder _nSeqId)
    {
        return sendMsg(_nGid, _nSubType, _nMessage, _cNeedAck, _cRoleAck, _nMessageId, _nSeqId, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation sendMsg, then unpack. The ids are set only when the reply decodes
     * that far.
     */
    public int sendMsg(long _nGid, int _nSubType, byte[] _nMessage, boolean _cNeedAck, boolean _cRoleAck, LongHolder _nMessageId, LongHolder _nSeqId, int timeout, boolean connect)
    {
        byte[] t_data = __packSendMsg(_nGid, _nSubType, _nMessage, _cNeedAck, _cRoleAck);
        ResponseNode t_node = invoke("GroupChat", "sendMsg", t_data, timeout, connect);
        return __unpackSendMsg(t_node, _nMessageId, _nSeqId);
    }

    public boolean async_sendMsg(long _nGid, int _nSubType, byte[] _nMessage, boolean _cNeedAck, boolean _cRoleAck, SendMsgCallback callback)
    {
        return async_sendMsg(_nGid, _nSubType, _nMessage, _cNeedAck, _cRoleAck, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form. The ids come back only through the callback.
     */
    public boolean async_sendMsg(long _nGid, int _nSubType, byte[] _nMessage, boolean _cNeedAck, boolean _cRoleAck, SendMsgCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packSendMsg(_nGid, _nSubType, _nMessage, _cNeedAck, _cRoleAck);
        return asyncCall("GroupChat", "sendMsg", t_data, callback, timeout, connect);
    }

    /**
     * Version 1 request whose only field is a list of AckGroupMsg structs (tags 4 and 6). Each
     * element's own size() and packData decide its bytes.
     */
    static public byte[] __packAckReadMsg(ArrayList<AckGroupMsg> _courseId)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)1;
        // 3 = the version byte + the list tag + the element tag.
        int t_size = 3;
        if (_courseId == null)
            t_size ++;
        else
        {
            t_size += MessagePacker.sizeInt(_courseId.size());
            for(int i = 0; i < _courseId.size(); i ++)
            {
                t_size += _courseId.get(i).size();
            }
        }
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)4);
        packer.putByte((byte)6);
        if (_courseId == null)
        {
            packer.putByte((byte)0);
        }
        else
        {
            packer.putInt(_courseId.size());
            for(int i = 0; i < _courseId.size(); i ++)
            {
                _courseId.get(i).packData(packer);
            }
        }
        return t_data;
    }

    /**
     * From reply version 1, long values are appended to the caller's list. A version 0 reply
     * leaves the list untouched.
     */
    static public int __unpackAckReadMsg(ResponseNode node, ArrayList<Long> _courseId)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                try
                {
                    byte t_version = packer.getByte();
                    if(t_version >=(byte)1)
                    {
                        if(MessagePacker.matchType(packer.getField().type, (byte)4)){
                            int t_length = packer.getInt();
                            if (t_length > 1024 * 1024 * 10 || t_length < 0)
                                throw new PackException(3, "PACK_LENGTH_ERROR");
                            _courseId.ensureCapacity(t_length);
                            for(int i = 0; i < t_length; i ++)
                            {
                                _courseId.add(new Long(packer.getLong()));
                            }
                        }
                        else
                        {
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        }
                    }
                    break;
                }catch (PackException e){
                    if(t_retval==0) t_retval = -90006;
                    break;
                }
            }
            return t_retval;
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int ackReadMsg(ArrayList<AckGroupMsg> _courseId, ArrayList<Long> _courseId1)
    {
        return ackReadMsg(_courseId, _courseId1, 10 * 1000, true);
    }

    /**
     * _courseId holds the AckGroupMsg entries sent, and _courseId1 collects the longs returned.
     */
    public int ackReadMsg(ArrayList<AckGroupMsg> _courseId, ArrayList<Long> _courseId1, int timeout, boolean connect)
    {
        byte[] t_data = __packAckReadMsg(_courseId);
        ResponseNode t_node = invoke("GroupChat", "ackReadMsg", t_data, timeout, connect);
        return __unpackAckReadMsg(t_node, _courseId1);
    }

    public boolean async_ackReadMsg(ArrayList<AckGroupMsg> _courseId, AckReadMsgCallback callback)
    {
        return async_ackReadMsg(_courseId, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_ackReadMsg(ArrayList<AckGroupMsg> _courseId, AckReadMsgCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packAckReadMsg(_courseId);
        return asyncCall("GroupChat", "ackReadMsg", t_data, callback, timeout, connect);
    }

    /**
     * Builds a one-way notification: group id, group name, sub-type, message bytes, _cNeedAck,
     * message id and sequence id. _cRoleAck is appended only when it is true, which also makes the
     * version 8 instead of 7.
     */
    static public byte[] __packNotifyMsg(long _nGid, String _strGroupName, int _nSubType, byte[] _nMessage, boolean _cNeedAck, long _nMessageId, long _nSeqId, boolean _cRoleAck)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)7;
        if (_cRoleAck)
            t_version = (byte)8;
        // 9 = the version byte + seven tags + the _cNeedAck byte. Version 8 adds 2 for the extra
        // tag and boolean.
        int t_size = 9;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += MessagePacker.sizeString(_strGroupName);
        t_size += MessagePacker.sizeInt(_nSubType);
        t_size += MessagePacker.sizeBytes(_nMessage);
        t_size += MessagePacker.sizeLong(_nMessageId);
        t_size += MessagePacker.sizeLong(_nSeqId);
        if(t_version != 7)
        {
            t_size += 2;
        }
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)3);
        packer.putString(_strGroupName);
        packer.putByte((byte)2);
        packer.putInt(_nSubType);
        packer.putByte((byte)8);
        packer.putBytes(_nMessage);
        packer.putByte((byte)1);
        packer.putBoolean(_cNeedAck);
        packer.putByte((byte)2);
        packer.putLong(_nMessageId);
        packer.putByte((byte)2);
        packer.putLong(_nSeqId);
        if(t_version != 7)
        {
            packer.putByte((byte)1);
            packer.putBoolean(_cRoleAck);
        }
        return t_data;
    }

    /**
     * One-way send with connect true. There is no timeout and no reply to decode.
     */
    public boolean notifyMsg(long _nGid, String _strGroupName, int _nSubType, byte[] _nMessage, boolean _cNeedAck, long _nMessageId, long _nSeqId, boolean _cRoleAck) {
        return notifyMsg(_nGid, _strGroupName, _nSubType, _nMessage, _cNeedAck, _nMessageId, _nSeqId, _cRoleAck, true);
    }

    /**
     * Uses notify instead of invoke, so the caller gets notify's boolean back, not a result code
     * from the service.
     */
    public boolean notifyMsg(long _nGid, String _strGroupName, int _nSubType, byte[] _nMessage, boolean _cNeedAck, long _nMessageId, long _nSeqId, boolean _cRoleAck, boolean connect) {
        byte[] t_data = __packNotifyMsg(_nGid, _strGroupName, _nSubType, _nMessage, _cNeedAck, _nMessageId, _nSeqId, _cRoleAck);
        return notify("GroupChat", "notifyMsg", t_data, connect);
    }

    /**
     * A _nMessageId of 0 gives version 1 with only the group id; any other id gives version 2 and
     * appends it. Example: id 0 packs 2 + sizeLong bytes, and id 42 adds 1 + sizeLong(42).
     */
    static public byte[] __packClearGroupUnreadMsgCount(long _nGid, long _nMessageId)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)1;
        if (_nMessageId != 0)
            t_version = (byte)2;
        // 1 + 1 is the version byte and the long's tag.
        int t_size = 1;
        t_size += 1;
        t_size += MessagePacker.sizeLong(_nGid);
        if(t_version != 1)
        {
            t_size ++;
            t_size += MessagePacker.sizeLong(_nMessageId);
        }
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        if(t_version != 1)
        {
            packer.putByte((byte)2);
            packer.putLong(_nMessageId);
        }
        return t_data;
    }

    /**
     * Reads only the result int.
     */
    static public int __unpackClearGroupUnreadMsgCount(ResponseNode node)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                return t_retval;
            }
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int clearGroupUnreadMsgCount(long _nGid, long _nMessageId)
    {
        return clearGroupUnreadMsgCount(_nGid, _nMessageId, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation clearGroupUnreadMsgCount, then unpack.
     */
    public int clearGroupUnreadMsgCount(long _nGid, long _nMessageId, int timeout, boolean connect)
    {
        byte[] t_data = __packClearGroupUnreadMsgCount(_nGid, _nMessageId);
        ResponseNode t_node = invoke("GroupChat", "clearGroupUnreadMsgCount", t_data, timeout, connect);
        return __unpackClearGroupUnreadMsgCount(t_node);
    }

    public boolean async_clearGroupUnreadMsgCount(long _nGid, long _nMessageId, ClearGroupUnreadMsgCountCallback callback)
    {
        return async_clearGroupUnreadMsgCount(_nGid, _nMessageId, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_clearGroupUnreadMsgCount(long _nGid, long _nMessageId, ClearGroupUnreadMsgCountCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packClearGroupUnreadMsgCount(_nGid, _nMessageId);
        return asyncCall("GroupChat", "clearGroupUnreadMsgCount", t_data, callback, timeout, connect);
    }

    /**
     * The request takes no arguments, so it is only a version byte of 0 with no fields after it.
     */
    static public byte[] __packGetGroupUnreadMsgCount()
    {
        return new byte[]{0};
    }

    /**
     * Needs reply version 2 and reads two lists: GroupUnreadCount entries appended to _courseId,
     * then DisplayMessage entries appended to _lastMessage.
     */
    static public int __unpackGetGroupUnreadMsgCount(ResponseNode node, ArrayList<GroupUnreadCount> _courseId, ArrayList<DisplayMessage> _lastMessage)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                try
                {
                    byte t_version = packer.getByte();
                    if (t_version < (byte)2)
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    if(MessagePacker.matchType(packer.getField().type, (byte)4)){
                        int t_length = packer.getInt();
                        if (t_length > 1024 * 1024 * 10 || t_length < 0)
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        _courseId.ensureCapacity(t_length);
                        for(int i = 0; i < t_length; i ++)
                        {
                            GroupUnreadCount t_element = new GroupUnreadCount();
                            t_element.unpackData(packer);
                            _courseId.add(t_element);
                        }
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    if(MessagePacker.matchType(packer.getField().type, (byte)4)){
                        int t_length = packer.getInt();
                        if (t_length > 1024 * 1024 * 10 || t_length < 0)
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        // The second list is bounded the same way, and it is reached only when the
                        // first list decoded completely.
                        _lastMessage.ensureCapacity(t_length);
                        for(int i = 0; i < t_length; i ++)
                        {
                            DisplayMessage t_element = new DisplayMessage();
                            t_element.unpackData(packer);
                            _lastMessage.add(t_element);
                        }
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    break;
                }catch (PackException e){
                    if(t_retval==0) t_retval = -90006;
                    break;
                }
            }
            return t_retval;
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int getGroupUnreadMsgCount(ArrayList<GroupUnreadCount> _courseId, ArrayList<DisplayMessage> _lastMessage)
    {
        return getGroupUnreadMsgCount(_courseId, _lastMessage, 10 * 1000, true);
    }

    /**
     * Pack the empty request, invoke on operation getGroupUnreadMsgCount, then unpack into both
     * lists.
     */
    public int getGroupUnreadMsgCount(ArrayList<GroupUnreadCount> _courseId, ArrayList<DisplayMessage> _lastMessage, int timeout, boolean connect)
    {
        byte[] t_data = __packGetGroupUnreadMsgCount();
        ResponseNode t_node = invoke("GroupChat", "getGroupUnreadMsgCount", t_data, timeout, connect);
        return __unpackGetGroupUnreadMsgCount(t_node, _courseId, _lastMessage);
    }

    public boolean async_getGroupUnreadMsgCount(GetGroupUnreadMsgCountCallback callback)
    {
        return async_getGroupUnreadMsgCount(callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form. The request is the single version byte.
     */
    public boolean async_getGroupUnreadMsgCount(GetGroupUnreadMsgCountCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packGetGroupUnreadMsgCount();
        return asyncCall("GroupChat", "getGroupUnreadMsgCount", t_data, callback, timeout, connect);
    }

    /**
     * Empty request, the same single 0 byte as __packGetGroupUnreadMsgCount.
     */
    static public byte[] __packGetUnreadMsgCount()
    {
        return new byte[]{0};
    }

    /**
     * Needs reply version 2: a GroupUnreadCount list appended to _courseId, then a map field (tag
     * 5) in which each entry is a long key followed by a GroupMsgInfo struct.
     */
    static public int __unpackGetUnreadMsgCount(ResponseNode node, ArrayList<GroupUnreadCount> _courseId, TreeMap<Long, GroupMsgInfo>  _messageMap)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                try
                {
                    byte t_version = packer.getByte();
                    if (t_version < (byte)2)
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    if(MessagePacker.matchType(packer.getField().type, (byte)4)){
                        int t_length = packer.getInt();
                        if (t_length > 1024 * 1024 * 10 || t_length < 0)
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        _courseId.ensureCapacity(t_length);
                        for(int i = 0; i < t_length; i ++)
                        {
                            GroupUnreadCount t_element = new GroupUnreadCount();
                            t_element.unpackData(packer);
                            _courseId.add(t_element);
                        }
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    // Tag 5 marks the map. There is no ensureCapacity step because a TreeMap has
                    // no capacity to reserve.
                    if(MessagePacker.matchType(packer.getField().type, (byte)5)){
                        int t_length = packer.getInt();
                        if (t_length > 1024 * 1024 * 10 || t_length < 0)
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        for(int i = 0; i < t_length; i ++)
                        {
                            Long t_key = new Long(packer.getLong());
                            GroupMsgInfo t_value = new GroupMsgInfo();
                            t_value.unpackData(packer);
                            // put replaces any entry already under the same key, so a key repeated
                            // in the reply keeps only its last value, and keys already in
                            // _messageMap can be overwritten.
                            _messageMap.put(t_key, t_value);
                        }
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    break;
                }catch (PackException e){
                    if(t_retval==0) t_retval = -90006;
                    break;
                }
            }
            return t_retval;
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int getUnreadMsgCount(ArrayList<GroupUnreadCount> _courseId, TreeMap<Long, GroupMsgInfo>  _messageMap)
    {
        return getUnreadMsgCount(_courseId, _messageMap, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation getUnreadMsgCount, then unpack. The map comes back ordered by key,
     * as TreeMap keeps it.
     */
    public int getUnreadMsgCount(ArrayList<GroupUnreadCount> _courseId, TreeMap<Long, GroupMsgInfo>  _messageMap, int timeout, boolean connect)
    {
        byte[] t_data = __packGetUnreadMsgCount();
        ResponseNode t_node = invoke("GroupChat", "getUnreadMsgCount", t_data, timeout, connect);
        return __unpackGetUnreadMsgCount(t_node, _courseId, _messageMap);
    }

    public boolean async_getUnreadMsgCount(GetUnreadMsgCountCallback callback)
    {
        return async_getUnreadMsgCount(callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_getUnreadMsgCount(GetUnreadMsgCountCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packGetUnreadMsgCount();
        return asyncCall("GroupChat", "getUnreadMsgCount", t_data, callback, timeout, connect);
    }

    /**
     * Version 2 with the group id and _nMessageId as two tag-2 longs. The size is 2 + sizeLong + 1
     * + sizeLong.
     */
    static public byte[] __packGetGroupMsgUnreadList(long _nGid, long _nMessageId)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)2;
        int t_size = 2;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += 1;
        t_size += MessagePacker.sizeLong(_nMessageId);
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)2);
        packer.putLong(_nMessageId);
        return t_data;
    }

    /**
     * Needs reply version 2: string ids appended to _courseId, then _IsAll set from the trailing
     * boolean.
     */
    static public int __unpackGetGroupMsgUnreadList(ResponseNode node, ArrayList<String> _courseId, BooleanHolder _IsAll)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                try
                {
                    byte t_version = packer.getByte();
                    if (t_version < (byte)2)
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    if(MessagePacker.matchType(packer.getField().type, (byte)4)){
                        int t_length = packer.getInt();
                        if (t_length > 1024 * 1024 * 10 || t_length < 0)
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        _courseId.ensureCapacity(t_length);
                        for(int i = 0; i < t_length; i ++)
                        {
                            _courseId.add(packer.getString());
                        }
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    if(MessagePacker.matchType(packer.getField().type, (byte)1)){
                        _IsAll.setValue(packer.getBoolean());
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    break;
                }catch (PackException e){
                    if(t_retval==0) t_retval = -90006;
                    break;
                }
            }
            return t_retval;
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int getGroupMsgUnreadList(long _nGid, long _nMessageId, ArrayList<String> _courseId, BooleanHolder _IsAll)
    {
        return getGroupMsgUnreadList(_nGid, _nMessageId, _courseId, _IsAll, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation getGroupMsgUnreadList, then unpack.
     */
    public int getGroupMsgUnreadList(long _nGid, long _nMessageId, ArrayList<String> _courseId, BooleanHolder _IsAll, int timeout, boolean connect)
    {
        byte[] t_data = __packGetGroupMsgUnreadList(_nGid, _nMessageId);
        ResponseNode t_node = invoke("GroupChat", "getGroupMsgUnreadList", t_data, timeout, connect);
        return __unpackGetGroupMsgUnreadList(t_node, _courseId, _IsAll);
    }

    public boolean async_getGroupMsgUnreadList(long _nGid, long _nMessageId, GetGroupMsgUnreadListCallback callback)
    {
        return async_getGroupMsgUnreadList(_nGid, _nMessageId, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_getGroupMsgUnreadList(long _nGid, long _nMessageId, GetGroupMsgUnreadListCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packGetGroupMsgUnreadList(_nGid, _nMessageId);
        return asyncCall("GroupChat", "getGroupMsgUnreadList", t_data, callback, timeout, connect);
    }

    /**
     * Same layout as __packGetGroupMsgUnreadList: two longs at version 2.
     */
    static public byte[] __packGetGroupMsgUnreadInfo(long _nGid, long _nMessageId)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)2;
        int t_size = 2;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += 1;
        t_size += MessagePacker.sizeLong(_nMessageId);
        byte[] t_data = new byte [t_size];

        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)2);
        packer.putLong(_nMessageId);
        return t_data;
    }

    /**
     * Needs reply version 3: two GroupUser lists in a fixed order, appended to _iosPush and then
     * _androidPush, and a final boolean into _IsAll.
     */
    static public int __unpackGetGroupMsgUnreadInfo(ResponseNode node, ArrayList<GroupUser> _iosPush, ArrayList<GroupUser> _androidPush, BooleanHolder _IsAll)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                try
                {
                    byte t_version = packer.getByte();
                    if (t_version < (byte)3)
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    if(MessagePacker.matchType(packer.getField().type, (byte)4)){
                        int t_length = packer.getInt();
                        if (t_length > 1024 * 1024 * 10 || t_length < 0)
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        _iosPush.ensureCapacity(t_length);
                        for(int i = 0; i < t_length; i ++)
                        {
                            GroupUser t_element = new GroupUser();
                            t_element.unpackData(packer);
                            _iosPush.add(t_element);
                        }
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    // The second list follows the first straight away. If the two were swapped on
                    // the wire, they would still decode, because both use the same element type.
                    if(MessagePacker.matchType(packer.getField().type, (byte)4)){
                        int t_length = packer.getInt();
                        if (t_length > 1024 * 1024 * 10 || t_length < 0)
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        _androidPush.ensureCapacity(t_length);
                        for(int i = 0; i < t_length; i ++)
                        {
                            GroupUser t_element = new GroupUser();
                            t_element.unpackData(packer);
                            _androidPush.add(t_element);
                        }
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    if(MessagePacker.matchType(packer.getField().type, (byte)1)){
                        _IsAll.setValue(packer.getBoolean());
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    break;
                }catch (PackException e){
                    if(t_retval==0) t_retval = -90006;
                    break;
                }
            }
            return t_retval;
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int getGroupMsgUnreadInfo(long _nGid, long _nMessageId, ArrayList<GroupUser> _iosPush, ArrayList<GroupUser> _androidPush, BooleanHolder _IsAll)
    {
        return getGroupMsgUnreadInfo(_nGid, _nMessageId, _iosPush, _androidPush, _IsAll, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation getGroupMsgUnreadInfo, then unpack into the three outputs.
     */
    public int getGroupMsgUnreadInfo(long _nGid, long _nMessageId, ArrayList<GroupUser> _iosPush, ArrayList<GroupUser> _androidPush, BooleanHolder _IsAll, int timeout, boolean connect)
    {
        byte[] t_data = __packGetGroupMsgUnreadInfo(_nGid, _nMessageId);
        ResponseNode t_node = invoke("GroupChat", "getGroupMsgUnreadInfo", t_data, timeout, connect);
        return __unpackGetGroupMsgUnreadInfo(t_node, _iosPush, _androidPush, _IsAll);
    }

    public boolean async_getGroupMsgUnreadInfo(long _nGid, long _nMessageId, GetGroupMsgUnreadInfoCallback callback)
    {
        return async_getGroupMsgUnreadInfo(_nGid, _nMessageId, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_getGroupMsgUnreadInfo(long _nGid, long _nMessageId, GetGroupMsgUnreadInfoCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packGetGroupMsgUnreadInfo(_nGid, _nMessageId);
        return asyncCall("GroupChat", "getGroupMsgUnreadInfo", t_data, callback, timeout, connect);
    }

    /**
     * Empty request: a single version byte of 0.
     */
    static public byte[] __packGetUserOfflineUnreadData()
    {
        return new byte[]{0};
    }

    /**
     * From reply version 1, GroupMsgUnreadInfo structs are appended to _courseId.
     */
    static public int __unpackGetUserOfflineUnreadData(ResponseNode node, ArrayList<GroupMsgUnreadInfo> _courseId)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                try
                {
                    byte t_version = packer.getByte();
                    if (t_version < (byte)1)
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    if(MessagePacker.matchType(packer.getField().type, (byte)4)){
                        int t_length = packer.getInt();
                        if (t_length > 1024 * 1024 * 10 || t_length < 0)
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        _courseId.ensureCapacity(t_length);
                        for(int i = 0; i < t_length; i ++)
                        {
                            GroupMsgUnreadInfo t_element = new GroupMsgUnreadInfo();
                            t_element.unpackData(packer);
                            _courseId.add(t_element);
                        }
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    break;
                }catch (PackException e){
                    if(t_retval==0) t_retval = -90006;
                    break;
                }
            }
            return t_retval;
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int getUserOfflineUnreadData(ArrayList<GroupMsgUnreadInfo> _courseId)
    {
        return getUserOfflineUnreadData(_courseId, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation getUserOfflineUnreadData, then unpack.
     */
    public int getUserOfflineUnreadData(ArrayList<GroupMsgUnreadInfo> _courseId, int timeout, boolean connect)
    {
        byte[] t_data = __packGetUserOfflineUnreadData();
        ResponseNode t_node = invoke("GroupChat", "getUserOfflineUnreadData", t_data, timeout, connect);
        return __unpackGetUserOfflineUnreadData(t_node, _courseId);
    }

    public boolean async_getUserOfflineUnreadData(GetUserOfflineUnreadDataCallback callback)
    {
        return async_getUserOfflineUnreadData(callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_getUserOfflineUnreadData(GetUserOfflineUnreadDataCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packGetUserOfflineUnreadData();
        return asyncCall("GroupChat", "getUserOfflineUnreadData", t_data, callback, timeout, connect);
    }

    /**
     * Empty request: a single version byte of 0.
     */
    static public byte[] __packGetUserGroupMutes()
    {
        return new byte[]{0};
    }

    /**
     * From reply version 1, long values are appended to _courseId.
     */
    static public int __unpackGetUserGroupMutes(ResponseNode node, ArrayList<Long> _courseId)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                try
                {
                    byte t_version = packer.getByte();
                    if (t_version < (byte)1)
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    if(MessagePacker.matchType(packer.getField().type, (byte)4)){
                        int t_length = packer.getInt();
                        if (t_length > 1024 * 1024 * 10 || t_length < 0)
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        _courseId.ensureCapacity(t_length);
                        for(int i = 0; i < t_length; i ++)
                        {
                            _courseId.add(new Long(packer.getLong()));
                        }
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    break;
                }catch (PackException e){
                    if(t_retval==0) t_retval = -90006;
                    break;
                }
            }
            return t_retval;
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int getUserGroupMutes(ArrayList<Long> _courseId)
    {
        return getUserGroupMutes(_courseId, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation getUserGroupMutes, then unpack.
     */
    public int getUserGroupMutes(ArrayList<Long> _courseId, int timeout, boolean connect)
    {
        byte[] t_data = __packGetUserGroupMutes();
        ResponseNode t_node = invoke("GroupChat", "getUserGroupMutes", t_data, timeout, connect);
        return __unpackGetUserGroupMutes(t_node, _courseId);
    }

    public boolean async_getUserGroupMutes(GetUserGroupMutesCallback callback)
    {
        return async_getUserGroupMutes(callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_getUserGroupMutes(GetUserGroupMutesCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packGetUserGroupMutes();
        return asyncCall("GroupChat", "getUserGroupMutes", t_data, callback, timeout, connect);
    }

    /**
     * Version 6 with six fields, always written: the group id and _nTimestamp as longs, _nSize as
     * an int, then _cBegin, _bContainStart and _cRoleAck as booleans. No argument value shortens
     * it.
     */
    static public byte[] __packGetGroupMsg(long _nGid, long _nTimestamp, int _nSize, boolean _cBegin, boolean _bContainStart, boolean _cRoleAck)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)6;
        // 10 = the version byte + six tags + three boolean bytes.
        int t_size = 10;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += MessagePacker.sizeLong(_nTimestamp);
        t_size += MessagePacker.sizeInt(_nSize);
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)2);
        packer.putLong(_nTimestamp);
        packer.putByte((byte)2);
        packer.putInt(_nSize);
        packer.putByte((byte)1);
        packer.putBoolean(_cBegin);
        packer.putByte((byte)1);
        packer.putBoolean(_bContainStart);
        packer.putByte((byte)1);
        packer.putBoolean(_cRoleAck);
        return t_data;
    }

    /**
     * Needs reply version 2: GroupMsgInfo entries appended to _courseId, then _IsRead set from a
     * boolean. The unpack methods for getMsg, getMsgByDesc, getMsgByType and getStorageMsg read
     * the same shape.
     */
    static public int __unpackGetGroupMsg(ResponseNode node, ArrayList<GroupMsgInfo> _courseId, BooleanHolder _IsRead)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                try
                {
                    byte t_version = packer.getByte();
                    if (t_version < (byte)2)
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    if(MessagePacker.matchType(packer.getField().type, (byte)4)){
                        int t_length = packer.getInt();
                        if (t_length > 1024 * 1024 * 10 || t_length < 0)
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        _courseId.ensureCapacity(t_length);
                        for(int i = 0; i < t_length; i ++)
                        {
                            GroupMsgInfo t_element = new GroupMsgInfo();
                            t_element.unpackData(packer);
                            _courseId.add(t_element);
                        }
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    if(MessagePacker.matchType(packer.getField().type, (byte)1)){
                        _IsRead.setValue(packer.getBoolean());
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    break;
                }catch (PackException e){
                    if(t_retval==0) t_retval = -90006;
                    break;
                }
            }
            return t_retval;
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int getGroupMsg(long _nGid, long _nTimestamp, int _nSize, boolean _cBegin, boolean _bContainStart, boolean _cRoleAck, ArrayList<GroupMsgInfo> _courseId, BooleanHolder _IsRead)
    {
        return getGroupMsg(_nGid, _nTimestamp, _nSize, _cBegin, _bContainStart, _cRoleAck, _courseId, _IsRead, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation getGroupMsg, then unpack.
     */
    public int getGroupMsg(long _nGid, long _nTimestamp, int _nSize, boolean _cBegin, boolean _bContainStart, boolean _cRoleAck, ArrayList<GroupMsgInfo> _courseId, BooleanHolder _IsRead, int timeout, boolean connect)
    {
        byte[] t_data = __packGetGroupMsg(_nGid, _nTimestamp, _nSize, _cBegin, _bContainStart, _cRoleAck);
        ResponseNode t_node = invoke("GroupChat", "getGroupMsg", t_data, timeout, connect);
        return __unpackGetGroupMsg(t_node, _courseId, _IsRead);
    }

    public boolean async_getGroupMsg(long _nGid, long _nTimestamp, int _nSize, boolean _cBegin, boolean _bContainStart, boolean _cRoleAck, GetGroupMsgCallback callback)
    {
        return async_getGroupMsg(_nGid, _nTimestamp, _nSize, _cBegin, _bContainStart, _cRoleAck, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form carrying all six request fields.
     */
    public boolean async_getGroupMsg(long _nGid, long _nTimestamp, int _nSize, boolean _cBegin, boolean _bContainStart, boolean _cRoleAck, GetGroupMsgCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packGetGroupMsg(_nGid, _nTimestamp, _nSize, _cBegin, _bContainStart, _cRoleAck);
        return asyncCall("GroupChat", "getGroupMsg", t_data, callback, timeout, connect);
    }

    /**
     * Version 3 with three fields: two longs and the _nSize int. 4 = the version byte + three
     * tags.
     */
    static public byte[] __packGetMsg(long _nGid, long _nTimestamp, int _nSize)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)3;
        int t_size = 4;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += MessagePacker.sizeLong(_nTimestamp);
        t_size += MessagePacker.sizeInt(_nSize);
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)2);
        packer.putLong(_nTimestamp);
        packer.putByte((byte)2);
        packer.putInt(_nSize);
        return t_data;
    }

    /**
     * Same reply shape as __unpackGetGroupMsg: a message list, then _IsRead.
     */
    static public int __unpackGetMsg(ResponseNode node, ArrayList<GroupMsgInfo> _courseId, BooleanHolder _IsRead)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                try
                {
                    byte t_version = packer.getByte();
                    if (t_version < (byte)2)
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    if(MessagePacker.matchType(packer.getField().type, (byte)4)){
                        int t_length = packer.getInt();
                        if (t_length > 1024 * 1024 * 10 || t_length < 0)
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        _courseId.ensureCapacity(t_length);
                        for(int i = 0; i < t_length; i ++)
                        {
                            GroupMsgInfo t_element = new GroupMsgInfo();
                            t_element.unpackData(packer);
                            _courseId.add(t_element);
                        }
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    if(MessagePacker.matchType(packer.getField().type, (byte)1)){
                        _IsRead.setValue(packer.getBoolean());
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    break;
                }catch (PackException e){
                    if(t_retval==0) t_retval = -90006;
                    break;
                }
            }
            return t_retval;
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int getMsg(long _nGid, long _nTimestamp, int _nSize, ArrayList<GroupMsgInfo> _courseId, BooleanHolder _IsRead)
    {
        return getMsg(_nGid, _nTimestamp, _nSize, _courseId, _IsRead, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation getMsg, then unpack.
     */
    public int getMsg(long _nGid, long _nTimestamp, int _nSize, ArrayList<GroupMsgInfo> _courseId, BooleanHolder _IsRead, int timeout, boolean connect)
    {
        byte[] t_data = __packGetMsg(_nGid, _nTimestamp, _nSize);
        ResponseNode t_node = invoke("GroupChat", "getMsg", t_data, timeout, connect);
        return __unpackGetMsg(t_node, _courseId, _IsRead);
    }

    public boolean async_getMsg(long _nGid, long _nTimestamp, int _nSize, GetMsgCallback callback)
    {
        return async_getMsg(_nGid, _nTimestamp, _nSize, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_getMsg(long _nGid, long _nTimestamp, int _nSize, GetMsgCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packGetMsg(_nGid, _nTimestamp, _nSize);
        return asyncCall("GroupChat", "getMsg", t_data, callback, timeout, connect);
    }

    /**
     * A _nMsgId of -1 gives version 3 and leaves it out; any other value, 0 included, gives
     * version 4 and appends it as an int. Example: -1 packs 4 + two sizeLong + sizeInt bytes, and
     * 0 adds a tag plus sizeInt(0).
     */
    static public byte[] __packGetMsgByDesc(long _nGid, long _nTimestamp, int _nSize, int _nMsgId)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)3;
        if (_nMsgId != -1)
            t_version = (byte)4;
        int t_size = 4;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += MessagePacker.sizeLong(_nTimestamp);
        t_size += MessagePacker.sizeInt(_nSize);
        if(t_version != 3)
        {
            t_size ++;
            t_size += MessagePacker.sizeInt(_nMsgId);
        }
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)2);
        packer.putLong(_nTimestamp);
        packer.putByte((byte)2);
        packer.putInt(_nSize);
        if(t_version != 3)
        {
            packer.putByte((byte)2);
            packer.putInt(_nMsgId);
        }
        return t_data;
    }

    /**
     * Same reply shape as __unpackGetGroupMsg.
     */
    static public int __unpackGetMsgByDesc(ResponseNode node, ArrayList<GroupMsgInfo> _courseId, BooleanHolder _IsRead)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                try
                {
                    byte t_version = packer.getByte();
                    if (t_version < (byte)2)
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    if(MessagePacker.matchType(packer.getField().type, (byte)4)){
                        int t_length = packer.getInt();
                        if (t_length > 1024 * 1024 * 10 || t_length < 0)
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        _courseId.ensureCapacity(t_length);
                        for(int i = 0; i < t_length; i ++)
                        {
                            GroupMsgInfo t_element = new GroupMsgInfo();
                            t_element.unpackData(packer);
                            _courseId.add(t_element);
                        }
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    if(MessagePacker.matchType(packer.getField().type, (byte)1)){
                        _IsRead.setValue(packer.getBoolean());
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    break;
                }catch (PackException e){
                    if(t_retval==0) t_retval = -90006;
                    break;
                }
            }
            return t_retval;
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int getMsgByDesc(long _nGid, long _nTimestamp, int _nSize, int _nMsgId, ArrayList<GroupMsgInfo> _courseId, BooleanHolder _IsRead)
    {
        return getMsgByDesc(_nGid, _nTimestamp, _nSize, _nMsgId, _courseId, _IsRead, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation getMsgByDesc, then unpack.
     */
    public int getMsgByDesc(long _nGid, long _nTimestamp, int _nSize, int _nMsgId, ArrayList<GroupMsgInfo> _courseId, BooleanHolder _IsRead, int timeout, boolean connect)
    {
        byte[] t_data = __packGetMsgByDesc(_nGid, _nTimestamp, _nSize, _nMsgId);
        ResponseNode t_node = invoke("GroupChat", "getMsgByDesc", t_data, timeout, connect);
        return __unpackGetMsgByDesc(t_node, _courseId, _IsRead);
    }

    public boolean async_getMsgByDesc(long _nGid, long _nTimestamp, int _nSize, int _nMsgId, GetMsgByDescCallback callback)
    {
        return async_getMsgByDesc(_nGid, _nTimestamp, _nSize, _nMsgId, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_getMsgByDesc(long _nGid, long _nTimestamp, int _nSize, int _nMsgId, GetMsgByDescCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packGetMsgByDesc(_nGid, _nTimestamp, _nSize, _nMsgId);
        return asyncCall("GroupChat", "getMsgByDesc", t_data, callback, timeout, connect);
    }

    /**
     * Three versions. 5 when _nMsgType is not -1, with both ints written; 4 when only _nMsgId is
     * not -1; 3 when both are -1. Fields are positional, so a type filter forces _nMsgId onto the
     * wire too: (msgId -1, type 2) sends -1 for the id, followed by 2.
     */
    static public byte[] __packGetMsgByType(long _nGid, long _nTimestamp, int _nSize, int _nMsgId, int _nMsgType)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version;
        if (_nMsgType == -1)
        {
            t_version = (byte)4;
            if (_nMsgId == -1)
                t_version = (byte)3;
        }
        else
        {
            t_version = (byte)5;
        }
        int t_size = 4;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += MessagePacker.sizeLong(_nTimestamp);
        t_size += MessagePacker.sizeInt(_nSize);
        // Nested to match the write order: the version 4 block holds _nMsgId, and the inner block
        // holds _nMsgType for version 5.
        if(t_version != 3)
        {
            t_size ++;
            t_size += MessagePacker.sizeInt(_nMsgId);
            if(t_version != 4)
            {
                t_size ++;
                t_size += MessagePacker.sizeInt(_nMsgType);
            }
        }
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)2);
        packer.putLong(_nTimestamp);
        packer.putByte((byte)2);
        packer.putInt(_nSize);
        if(t_version != 3)
        {
            packer.putByte((byte)2);
            packer.putInt(_nMsgId);
            if(t_version != 4)
            {
                packer.putByte((byte)2);
                packer.putInt(_nMsgType);
            }
        }
        return t_data;
    }

    /**
     * Same reply shape as __unpackGetGroupMsg.
     */
    static public int __unpackGetMsgByType(ResponseNode node, ArrayList<GroupMsgInfo> _courseId, BooleanHolder _IsRead)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                try
                {
                    byte t_version = packer.getByte();
                    if (t_version < (byte)2)
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    if(MessagePacker.matchType(packer.getField().type, (byte)4)){
                        int t_length = packer.getInt();
                        if (t_length > 1024 * 1024 * 10 || t_length < 0)
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        _courseId.ensureCapacity(t_length);
                        for(int i = 0; i < t_length; i ++)
                        {
                            GroupMsgInfo t_element = new GroupMsgInfo();
                            t_element.unpackData(packer);
                            _courseId.add(t_element);
                        }
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    if(MessagePacker.matchType(packer.getField().type, (byte)1)){
                        _IsRead.setValue(packer.getBoolean());
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    break;
                }catch (PackException e){
                    if(t_retval==0) t_retval = -90006;
                    break;
                }
            }
            return t_retval;
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int getMsgByType(long _nGid, long _nTimestamp, int _nSize, int _nMsgId, int _nMsgType, ArrayList<GroupMsgInfo> _courseId, BooleanHolder _IsRead)
    {
        return getMsgByType(_nGid, _nTimestamp, _nSize, _nMsgId, _nMsgType, _courseId, _IsRead, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation getMsgByType, then unpack.
     */
    public int getMsgByType(long _nGid, long _nTimestamp, int _nSize, int _nMsgId, int _nMsgType, ArrayList<GroupMsgInfo> _courseId, BooleanHolder _IsRead, int timeout, boolean connect)
    {
        byte[] t_data = __packGetMsgByType(_nGid, _nTimestamp, _nSize, _nMsgId, _nMsgType);
        ResponseNode t_node = invoke("GroupChat", "getMsgByType", t_data, timeout, connect);
        return __unpackGetMsgByType(t_node, _courseId, _IsRead);
    }

    public boolean async_getMsgByType(long _nGid, long _nTimestamp, int _nSize, int _nMsgId, int _nMsgType, GetMsgByTypeCallback callback)
    {
        return async_getMsgByType(_nGid, _nTimestamp, _nSize, _nMsgId, _nMsgType, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_getMsgByType(long _nGid, long _nTimestamp, int _nSize, int _nMsgId, int _nMsgType, GetMsgByTypeCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packGetMsgByType(_nGid, _nTimestamp, _nSize, _nMsgId, _nMsgType);
        return asyncCall("GroupChat", "getMsgByType", t_data, callback, timeout, connect);
    }

    /**
     * Version 4 with four fields: two longs, the _nSize int and the _cBegin boolean. 6 = the
     * version byte + four tags + the boolean byte.
     */
    static public byte[] __packGetStorageMsg(long _nGid, long _nTimestamp, int _nSize, boolean _cBegin)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)4;
        int t_size = 6;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += MessagePacker.sizeLong(_nTimestamp);
        t_size += MessagePacker.sizeInt(_nSize);
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)2);
        packer.putLong(_nTimestamp);
        packer.putByte((byte)2);
        packer.putInt(_nSize);
        packer.putByte((byte)1);
        packer.putBoolean(_cBegin);
        return t_data;
    }

    /**
     * Same reply shape as __unpackGetGroupMsg.
     */
    static public int __unpackGetStorageMsg(ResponseNode node, ArrayList<GroupMsgInfo> _courseId, BooleanHolder _IsRead)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                try
                {
                    byte t_version = packer.getByte();
                    if (t_version < (byte)2)
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    if(MessagePacker.matchType(packer.getField().type, (byte)4)){
                        int t_length = packer.getInt();
                        if (t_length > 1024 * 1024 * 10 || t_length < 0)
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        _courseId.ensureCapacity(t_length);
                        for(int i = 0; i < t_length; i ++)
                        {
                            GroupMsgInfo t_element = new GroupMsgInfo();
                            t_element.unpackData(packer);
                            _courseId.add(t_element);
                        }
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    if(MessagePacker.matchType(packer.getField().type, (byte)1)){
                        _IsRead.setValue(packer.getBoolean());
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    break;
                }catch (PackException e){
                    if(t_retval==0) t_retval = -90006;
                    break;
                }
            }
            return t_retval;
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int getStorageMsg(long _nGid, long _nTimestamp, int _nSize, boolean _cBegin, ArrayList<GroupMsgInfo> _courseId, BooleanHolder _IsRead)
    {
        return getStorageMsg(_nGid, _nTimestamp, _nSize, _cBegin, _courseId, _IsRead, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation getStorageMsg, then unpack.
     */
    public int getStorageMsg(long _nGid, long _nTimestamp, int _nSize, boolean _cBegin, ArrayList<GroupMsgInfo> _courseId, BooleanHolder _IsRead, int timeout, boolean connect)
    {
        byte[] t_data = __packGetStorageMsg(_nGid, _nTimestamp, _nSize, _cBegin);
        ResponseNode t_node = invoke("GroupChat", "getStorageMsg", t_data, timeout, connect);
        return __unpackGetStorageMsg(t_node, _courseId, _IsRead);
    }

    public boolean async_getStorageMsg(long _nGid, long _nTimestamp, int _nSize, boolean _cBegin, GetStorageMsgCallback callback)
    {
        return async_getStorageMsg(_nGid, _nTimestamp, _nSize, _cBegin, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_getStorageMsg(long _nGid, long _nTimestamp, int _nSize, boolean _cBegin, GetStorageMsgCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packGetStorageMsg(_nGid, _nTimestamp, _nSize, _cBegin);
        return asyncCall("GroupChat", "getStorageMsg", t_data, callback, timeout, connect);
    }

    /**
     * Version 3 with two longs and the _nSize int, the same bytes as __packGetMsg.
     */
    static public byte[] __packGetStorageMsgByTime(long _nGid, long _nTimestamp, int _nSize)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)3;
        int t_size = 4;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += MessagePacker.sizeLong(_nTimestamp);
        t_size += MessagePacker.sizeInt(_nSize);
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)2);
        packer.putLong(_nTimestamp);
        packer.putByte((byte)2);
        packer.putInt(_nSize);
        return t_data;
    }

    /**
     * Unlike the other message queries, this reply has only the GroupMsgInfo list and no trailing
     * boolean, required from version 1.
     */
    static public int __unpackGetStorageMsgByTime(ResponseNode node, ArrayList<GroupMsgInfo> _courseId)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                try
                {
                    byte t_version = packer.getByte();
                    if (t_version < (byte)1)
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    if(MessagePacker.matchType(packer.getField().type, (byte)4)){
                        int t_length = packer.getInt();
                        if (t_length > 1024 * 1024 * 10 || t_length < 0)
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        _courseId.ensureCapacity(t_length);
                        for(int i = 0; i < t_length; i ++)
                        {
                            GroupMsgInfo t_element = new GroupMsgInfo();
                            t_element.unpackData(packer);
                            _courseId.add(t_element);
                        }
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    break;
                }catch (PackException e){
                    if(t_retval==0) t_retval = -90006;
                    break;
                }
            }
            return t_retval;
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int getStorageMsgByTime(long _nGid, long _nTimestamp, int _nSize, ArrayList<GroupMsgInfo> _courseId)
    {
        return getStorageMsgByTime(_nGid, _nTimestamp, _nSize, _courseId, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation getStorageMsgByTime, then unpack into the one list.
     */
    public int getStorageMsgByTime(long _nGid, long _nTimestamp, int _nSize, ArrayList<GroupMsgInfo> _courseId, int timeout, boolean connect)
    {
        byte[] t_data = __packGetStorageMsgByTime(_nGid, _nTimestamp, _nSize);
        ResponseNode t_node = invoke("GroupChat", "getStorageMsgByTime", t_data, timeout, connect);
        return __unpackGetStorageMsgByTime(t_node, _courseId);
    }

    public boolean async_getStorageMsgByTime(long _nGid, long _nTimestamp, int _nSize, GetStorageMsgByTimeCallback callback)
    {
        return async_getStorageMsgByTime(_nGid, _nTimestamp, _nSize, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_getStorageMsgByTime(long _nGid, long _nTimestamp, int _nSize, GetStorageMsgByTimeCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packGetStorageMsgByTime(_nGid, _nTimestamp, _nSize);
        return asyncCall("GroupChat", "getStorageMsgByTime", t_data, callback, timeout, connect);
    }

    /**
     * The group id plus one boolean, at version 2.
     */
    static public byte[] __packModifyGroupJoinOnlyAdmin(long _nGid, boolean _bJoinOnlyAdmin)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)2;
        int t_size = 2;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += 1;
        t_size ++;
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)1);
        packer.putBoolean(_bJoinOnlyAdmin);
        return t_data;
    }

    /**
     * Reads only the result int.
     */
    static public int __unpackModifyGroupJoinOnlyAdmin(ResponseNode node)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                return t_retval;
            }
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int modifyGroupJoinOnlyAdmin(long _nGid, boolean _bJoinOnlyAdmin)
    {
        return modifyGroupJoinOnlyAdmin(_nGid, _bJoinOnlyAdmin, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation modifyGroupJoinOnlyAdmin, then unpack.
     */
    public int modifyGroupJoinOnlyAdmin(long _nGid, boolean _bJoinOnlyAdmin, int timeout, boolean connect)
    {
        byte[] t_data = __packModifyGroupJoinOnlyAdmin(_nGid, _bJoinOnlyAdmin);
        ResponseNode t_node = invoke("GroupChat", "modifyGroupJoinOnlyAdmin", t_data, timeout, connect);
        return __unpackModifyGroupJoinOnlyAdmin(t_node);
    }

    public boolean async_modifyGroupJoinOnlyAdmin(long _nGid, boolean _bJoinOnlyAdmin, ModifyGroupJoinOnlyAdminCallback callback)
    {
        return async_modifyGroupJoinOnlyAdmin(_nGid, _bJoinOnlyAdmin, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_modifyGroupJoinOnlyAdmin(long _nGid, boolean _bJoinOnlyAdmin, ModifyGroupJoinOnlyAdminCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packModifyGroupJoinOnlyAdmin(_nGid, _bJoinOnlyAdmin);
        return asyncCall("GroupChat", "modifyGroupJoinOnlyAdmin", t_data, callback, timeout, connect);
    }

    /**
     * The group id plus one boolean, at version 2, the same bytes as
     * __packModifyGroupJoinOnlyAdmin.
     */
    static public byte[] __packModifyGroupJoinAuth(long _nGid, boolean _bJoinAuth)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)2;
        int t_size = 2;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += 1;
        t_size ++;
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)1);
        packer.putBoolean(_bJoinAuth);
        return t_data;
    }

    /**
     * Result-only reply.
     */
    static public int __unpackModifyGroupJoinAuth(ResponseNode node)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                return t_retval;
            }
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int modifyGroupJoinAuth(long _nGid, boolean _bJoinAuth)
    {
        return modifyGroupJoinAuth(_nGid, _bJoinAuth, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation modifyGroupJoinAuth, then unpack.
     */
    public int modifyGroupJoinAuth(long _nGid, boolean _bJoinAuth, int timeout, boolean connect)
    {
        byte[] t_data = __packModifyGroupJoinAuth(_nGid, _bJoinAuth);
        ResponseNode t_node = invoke("GroupChat", "modifyGroupJoinAuth", t_data, timeout, connect);
        return __unpackModifyGroupJoinAuth(t_node);
    }

    public boolean async_modifyGroupJoinAuth(long _nGid, boolean _bJoinAuth, ModifyGroupJoinAuthCallback callback)
    {
        return async_modifyGroupJoinAuth(_nGid, _bJoinAuth, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_modifyGroupJoinAuth(long _nGid, boolean _bJoinAuth, ModifyGroupJoinAuthCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packModifyGroupJoinAuth(_nGid, _bJoinAuth);
        return asyncCall("GroupChat", "modifyGroupJoinAuth", t_data, callback, timeout, connect);
    }

    /**
     * Version 1 with the group id as its only field. 1 + 1 is the version byte and the tag.
     */
    static public byte[] __packCheckJoinApply(long _nGid)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)1;
        int t_size = 1;
        t_size += 1;
        t_size += MessagePacker.sizeLong(_nGid);
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        return t_data;
    }

    /**
     * Needs reply version 2: a long into _nCount, then JoinGroupApplyInfo entries appended to
     * _courseId.
     */
    static public int __unpackCheckJoinApply(ResponseNode node, LongHolder _nCount, ArrayList<JoinGroupApplyInfo> _courseId)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                try
                {
                    byte t_version = packer.getByte();
                    if (t_version < (byte)2)
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    if(MessagePacker.matchType(packer.getField().type, (byte)2)){
                        _nCount.setValue(packer.getLong());
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    if(MessagePacker.matchType(packer.getField().type, (byte)4)){
                        int t_length = packer.getInt();
                        if (t_length > 1024 * 1024 * 10 || t_length < 0)
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        _courseId.ensureCapacity(t_length);
                        for(int i = 0; i < t_length; i ++)
                        {
                            JoinGroupApplyInfo t_element = new JoinGroupApplyInfo();
                            t_element.unpackData(packer);
                            _courseId.add(t_element);
                        }
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    break;
                }catch (PackException e){
                    if(t_retval==0) t_retval = -90006;
                    break;
                }
            }
            return t_retval;
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int checkJoinApply(long _nGid, LongHolder _nCount, ArrayList<JoinGroupApplyInfo> _courseId)
    {
        return checkJoinApply(_nGid, _nCount, _courseId, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation checkJoinApply, then unpack into the count and the list.
     */
    public int checkJoinApply(long _nGid, LongHolder _nCount, ArrayList<JoinGroupApplyInfo> _courseId, int timeout, boolean connect)
    {
        byte[] t_data = __packCheckJoinApply(_nGid);
        ResponseNode t_node = invoke("GroupChat", "checkJoinApply", t_data, timeout, connect);
        return __unpackCheckJoinApply(t_node, _nCount, _courseId);
    }

    public boolean async_checkJoinApply(long _nGid, CheckJoinApplyCallback callback)
    {
        return async_checkJoinApply(_nGid, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_checkJoinApply(long _nGid, CheckJoinApplyCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packCheckJoinApply(_nGid);
        return asyncCall("GroupChat", "checkJoinApply", t_data, callback, timeout, connect);
    }

    /**
     * The group id plus the _cUid string, at version 2.
     */
    static public byte[] __packPassJoinApply(long _nGid, String _cUid)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)2;
        int t_size = 2;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += 1;
        t_size += MessagePacker.sizeString(_cUid);
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)3);
        packer.putString(_cUid);
        return t_data;
    }

    /**
     * From reply version 1, reads one long into _nCount. After a decode failure, _nCount keeps
     * whatever it held before.
     */
    static public int __unpackPassJoinApply(ResponseNode node, LongHolder _nCount)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                try
                {
                    byte t_version = packer.getByte();
                    if (t_version < (byte)1)
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    if(MessagePacker.matchType(packer.getField().type, (byte)2)){
                        _nCount.setValue(packer.getLong());
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    break;
                }catch (PackException e){
                    if(t_retval==0) t_retval = -90006;
                    break;
                }
            }
            return t_retval;
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int passJoinApply(long _nGid, String _cUid, LongHolder _nCount)
    {
        return passJoinApply(_nGid, _cUid, _nCount, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation passJoinApply, then unpack.
     */
    public int passJoinApply(long _nGid, String _cUid, LongHolder _nCount, int timeout, boolean connect)
    {
        byte[] t_data = __packPassJoinApply(_nGid, _cUid);
        ResponseNode t_node = invoke("GroupChat", "passJoinApply", t_data, timeout, connect);
        return __unpackPassJoinApply(t_node, _nCount);
    }

    public boolean async_passJoinApply(long _nGid, String _cUid, PassJoinApplyCallback callback)
    {
        return async_passJoinApply(_nGid, _cUid, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_passJoinApply(long _nGid, String _cUid, PassJoinApplyCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packPassJoinApply(_nGid, _cUid);
        return asyncCall("GroupChat", "passJoinApply", t_data, callback, timeout, connect);
    }

    /**
     * Byte for byte the same as __packPassJoinApply. Only the operation name differs.
     */
    static public byte[] __packDelJoinApply(long _nGid, String _cUid)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)2;
        int t_size = 2;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += 1;
        t_size += MessagePacker.sizeString(_cUid);
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)3);
        packer.putString(_cUid);
        return t_data;
    }

    /**
     * The same decoding as __unpackPassJoinApply: one long into _nCount.
     */
    static public int __unpackDelJoinApply(ResponseNode node, LongHolder _nCount)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                try
                {
                    byte t_version = packer.getByte();
                    if (t_version < (byte)1)
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    if(MessagePacker.matchType(packer.getField().type, (byte)2)){
                        _nCount.setValue(packer.getLong());
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    break;
                }catch (PackException e){
                    if(t_retval==0) t_retval = -90006;
                    break;
                }
            }
            return t_retval;
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int delJoinApply(long _nGid, String _cUid, LongHolder _nCount)
    {
        return delJoinApply(_nGid, _cUid, _nCount, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation delJoinApply, then unpack.
     */
    public int delJoinApply(long _nGid, String _cUid, LongHolder _nCount, int timeout, boolean connect)
    {
        byte[] t_data = __packDelJoinApply(_nGid, _cUid);
        ResponseNode t_node = invoke("GroupChat", "delJoinApply", t_data, timeout, connect);
        return __unpackDelJoinApply(t_node, _nCount);
    }

    public boolean async_delJoinApply(long _nGid, String _cUid, DelJoinApplyCallback callback)
    {
        return async_delJoinApply(_nGid, _cUid, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_delJoinApply(long _nGid, String _cUid, DelJoinApplyCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packDelJoinApply(_nGid, _cUid);
        return asyncCall("GroupChat", "delJoinApply", t_data, callback, timeout, connect);
    }

    /**
     * The group id plus one boolean, at version 2.
     */
    static public byte[] __packModifyGroupAt(long _nGid, boolean _bIsAt)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)2;
        int t_size = 2;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += 1;
        t_size ++;
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)1);
        packer.putBoolean(_bIsAt);
        return t_data;
    }

    /**
     * Reads only the result int.
     */
    static public int __unpackModifyGroupAt(ResponseNode node)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                return t_retval;
            }
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int modifyGroupAt(long _nGid, boolean _bIsAt)
    {
        return modifyGroupAt(_nGid, _bIsAt, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation modifyGroupAt, then unpack.
     */
    public int modifyGroupAt(long _nGid, boolean _bIsAt, int timeout, boolean connect)
    {
        byte[] t_data = __packModifyGroupAt(_nGid, _bIsAt);
        ResponseNode t_node = invoke("GroupChat", "modifyGroupAt", t_data, timeout, connect);
        return __unpackModifyGroupAt(t_node);
    }

    public boolean async_modifyGroupAt(long _nGid, boolean _bIsAt, ModifyGroupAtCallback callback)
    {
        return async_modifyGroupAt(_nGid, _bIsAt, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_modifyGroupAt(long _nGid, boolean _bIsAt, ModifyGroupAtCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packModifyGroupAt(_nGid, _bIsAt);
        return asyncCall("GroupChat", "modifyGroupAt", t_data, callback, timeout, connect);
    }

    /**
     * Version 3: the group id, a list of string ids, then _bGag. The boolean comes after the list,
     * so a null list still takes its one 0 byte before the flag.
     */
    static public byte[] __packGagGroupMember(long _nGid, ArrayList<String> _courseId, boolean _bGag)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)3;
        // 6 = the version byte + the long's tag + two list tags + the boolean tag + the boolean
        // byte.
        int t_size = 6;
        t_size += MessagePacker.sizeLong(_nGid);
        if (_courseId == null)
            t_size ++;
        else
        {
            t_size += MessagePacker.sizeInt(_courseId.size());
            for(int i = 0; i < _courseId.size(); i ++)
            {
                t_size += MessagePacker.sizeString(_courseId.get(i));
            }
        }
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)4);
        packer.putByte((byte)3);
        if (_courseId == null)
        {
            packer.putByte((byte)0);
        }
        else
        {
            packer.putInt(_courseId.size());
            for(int i = 0; i < _courseId.size(); i ++)
            {
                packer.putString(_courseId.get(i));
            }
        }
        packer.putByte((byte)1);
        packer.putBoolean(_bGag);
        return t_data;
    }

    /**
     * Result-only reply.
     */
    static public int __unpackGagGroupMember(ResponseNode node)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                return t_retval;
            }
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int gagGroupMember(long _nGid, ArrayList<String> _courseId, boolean _bGag)
    {
        return gagGroupMember(_nGid, _courseId, _bGag, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation gagGroupMember, then unpack. One flag applies to every id in the
     * list.
     */
    public int gagGroupMember(long _nGid, ArrayList<String> _courseId, boolean _bGag, int timeout, boolean connect)
    {
        byte[] t_data = __packGagGroupMember(_nGid, _courseId, _bGag);
        ResponseNode t_node = invoke("GroupChat", "gagGroupMember", t_data, timeout, connect);
        return __unpackGagGroupMember(t_node);
    }

    public boolean async_gagGroupMember(long _nGid, ArrayList<String> _courseId, boolean _bGag, GagGroupMemberCallback callback)
    {
        return async_gagGroupMember(_nGid, _courseId, _bGag, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_gagGroupMember(long _nGid, ArrayList<String> _courseId, boolean _bGag, GagGroupMemberCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packGagGroupMember(_nGid, _courseId, _bGag);
        return asyncCall("GroupChat", "gagGroupMember", t_data, callback, timeout, connect);
    }

    /**
     * Version 1 whose only field is a list of longs (tags 4 and 2). 3 = the version byte + the two
     * list tags.
     */
    static public byte[] __packGetUserGagGroups(ArrayList<Long> _courseId)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)1;
        int t_size = 3;
        if (_courseId == null)
            t_size ++;
        else
        {
            t_size += MessagePacker.sizeInt(_courseId.size());
            for(int i = 0; i < _courseId.size(); i ++)
            {
                t_size += MessagePacker.sizeLong(_courseId.get(i).longValue());
            }
        }
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)4);
        packer.putByte((byte)2);
        if (_courseId == null)
        {
            packer.putByte((byte)0);
        }
        else
        {
            packer.putInt(_courseId.size());
            for(int i = 0; i < _courseId.size(); i ++)
            {
                packer.putLong(_courseId.get(i).longValue());
            }
        }
        return t_data;
    }

    /**
     * From reply version 1, long values are appended to the caller's list.
     */
    static public int __unpackGetUserGagGroups(ResponseNode node, ArrayList<Long> _courseId)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                try
                {
                    byte t_version = packer.getByte();
                    if (t_version < (byte)1)
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    if(MessagePacker.matchType(packer.getField().type, (byte)4)){
                        int t_length = packer.getInt();
                        if (t_length > 1024 * 1024 * 10 || t_length < 0)
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        _courseId.ensureCapacity(t_length);
                        for(int i = 0; i < t_length; i ++)
                        {
                            _courseId.add(new Long(packer.getLong()));
                        }
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    break;
                }catch (PackException e){
                    if(t_retval==0) t_retval = -90006;
                    break;
                }
            }
            return t_retval;
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int getUserGagGroups(ArrayList<Long> _courseId, ArrayList<Long> _courseId1)
    {
        return getUserGagGroups(_courseId, _courseId1, 10 * 1000, true);
    }

    /**
     * _courseId is sent in the request, and _courseId1 collects the longs from the reply.
     */
    public int getUserGagGroups(ArrayList<Long> _courseId, ArrayList<Long> _courseId1, int timeout, boolean connect)
    {
        byte[] t_data = __packGetUserGagGroups(_courseId);
        ResponseNode t_node = invoke("GroupChat", "getUserGagGroups", t_data, timeout, connect);
        return __unpackGetUserGagGroups(t_node, _courseId1);
    }

    public boolean async_getUserGagGroups(ArrayList<Long> _courseId, GetUserGagGroupsCallback callback)
    {
        return async_getUserGagGroups(_courseId, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_getUserGagGroups(ArrayList<Long> _courseId, GetUserGagGroupsCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packGetUserGagGroups(_courseId);
        return asyncCall("GroupChat", "getUserGagGroups", t_data, callback, timeout, connect);
    }

    /**
     * Three bytes in all: version 1, tag 1 and the flag. There is no group id, so the request is
     * not tied to any group.
     */
    static public byte[] __packSetUserJoinControl(boolean _bControl)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)1;
        int t_size = 3;
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)1);
        packer.putBoolean(_bControl);
        return t_data;
    }

    /**
     * Reads only the result int.
     */
    static public int __unpackSetUserJoinControl(ResponseNode node)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                return t_retval;
            }
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int setUserJoinControl(boolean _bControl)
    {
        return setUserJoinControl(_bControl, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation setUserJoinControl, then unpack.
     */
    public int setUserJoinControl(boolean _bControl, int timeout, boolean connect)
    {
        byte[] t_data = __packSetUserJoinControl(_bControl);
        ResponseNode t_node = invoke("GroupChat", "setUserJoinControl", t_data, timeout, connect);
        return __unpackSetUserJoinControl(t_node);
    }

    public boolean async_setUserJoinControl(boolean _bControl, SetUserJoinControlCallback callback)
    {
        return async_setUserJoinControl(_bControl, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_setUserJoinControl(boolean _bControl, SetUserJoinControlCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packSetUserJoinControl(_bControl);
        return asyncCall("GroupChat", "setUserJoinControl", t_data, callback, timeout, connect);
    }

    /**
     * Empty request: a single version byte of 0.
     */
    static public byte[] __packGetUserJoinControl()
    {
        return new byte[]{0};
    }

    /**
     * From reply version 1, reads one boolean into _bIsControl.
     */
    static public int __unpackGetUserJoinControl(ResponseNode node, BooleanHolder	_bIsControl)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                try
                {
                    byte t_version = packer.getByte();
                    if (t_version < (byte)1)
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    if(MessagePacker.matchType(packer.getField().type, (byte)1)){
                        _bIsControl.setValue(packer.getBoolean());
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    break;
                }catch (PackException e){
                    if(t_retval==0) t_retval = -90006;
                    break;
                }
            }
            return t_retval;
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int getUserJoinControl(BooleanHolder	_bIsControl)
    {
        return getUserJoinControl(_bIsControl, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation getUserJoinControl, then unpack.
     */
    public int getUserJoinControl(BooleanHolder	_bIsControl, int timeout, boolean connect)
    {
        byte[] t_data = __packGetUserJoinControl();
        ResponseNode t_node = invoke("GroupChat", "getUserJoinControl", t_data, timeout, connect);
        return __unpackGetUserJoinControl(t_node, _bIsControl);
    }

    public boolean async_getUserJoinControl(GetUserJoinControlCallback callback)
    {
        return async_getUserJoinControl(callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_getUserJoinControl(GetUserJoinControlCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packGetUserJoinControl();
        return asyncCall("GroupChat", "getUserJoinControl", t_data, callback, timeout, connect);
    }

    /**
     * The group id plus the _cUid string, at version 2.
     */
    static public byte[] __packPassJoinInvite(long _nGid, String _cUid)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)2;
        int t_size = 2;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += 1;
        t_size += MessagePacker.sizeString(_cUid);
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)3);
        packer.putString(_cUid);
        return t_data;
    }

    /**
     * Result-only reply.
     */
    static public int __unpackPassJoinInvite(ResponseNode node)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                return t_retval;
            }
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int passJoinInvite(long _nGid, String _cUid)
    {
        return passJoinInvite(_nGid, _cUid, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation passJoinInvite, then unpack.
     */
    public int passJoinInvite(long _nGid, String _cUid, int timeout, boolean connect)
    {
        byte[] t_data = __packPassJoinInvite(_nGid, _cUid);
        ResponseNode t_node = invoke("GroupChat", "passJoinInvite", t_data, timeout, connect);
        return __unpackPassJoinInvite(t_node);
    }

    public boolean async_passJoinInvite(long _nGid, String _cUid, PassJoinInviteCallback callback)
    {
        return async_passJoinInvite(_nGid, _cUid, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_passJoinInvite(long _nGid, String _cUid, PassJoinInviteCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packPassJoinInvite(_nGid, _cUid);
        return asyncCall("GroupChat", "passJoinInvite", t_data, callback, timeout, connect);
    }

    /**
     * Version 1 with the group id as its only field.
     */
    static public byte[] __packOpenCloudDisk(long _nGid)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)1;
        int t_size = 2;
        t_size += MessagePacker.sizeLong(_nGid);
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        return t_data;
    }

    /**
     * From reply version 1, reads one long into _nDiskId. _nDiskId is left unchanged if that field
     * fails to decode.
     */
    static public int __unpackOpenCloudDisk(ResponseNode node, LongHolder _nDiskId)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                try
                {
                    byte t_version = packer.getByte();
                    if (t_version < (byte)1)
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    if(MessagePacker.matchType(packer.getField().type, (byte)2)){
                        _nDiskId.setValue(packer.getLong());
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    break;
                }catch (PackException e){
                    if(t_retval==0) t_retval = -90006;
                    break;
                }
            }
            return t_retval;
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int openCloudDisk(long _nGid, LongHolder _nDiskId)
    {
        return openCloudDisk(_nGid, _nDiskId, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation openCloudDisk, then unpack.
     */
    public int openCloudDisk(long _nGid, LongHolder _nDiskId, int timeout, boolean connect)
    {
        byte[] t_data = __packOpenCloudDisk(_nGid);
        ResponseNode t_node = invoke("GroupChat", "openCloudDisk", t_data, timeout, connect);
        return __unpackOpenCloudDisk(t_node, _nDiskId);
    }

    public boolean async_openCloudDisk(long _nGid, OpenCloudDiskCallback callback)
    {
        return async_openCloudDisk(_nGid, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_openCloudDisk(long _nGid, OpenCloudDiskCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packOpenCloudDisk(_nGid);
        return asyncCall("GroupChat", "openCloudDisk", t_data, callback, timeout, connect);
    }

    /**
     * Version 1 with the group id only, the same bytes as __packOpenCloudDisk.
     */
    static public byte[] __packCloseCloudDisk(long _nGid)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)1;
        int t_size = 2;
        t_size += MessagePacker.sizeLong(_nGid);
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        return t_data;
    }

    /**
     * Result-only reply.
     */
    static public int __unpackCloseCloudDisk(ResponseNode node)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                return t_retval;
            }
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int closeCloudDisk(long _nGid)
    {
        return closeCloudDisk(_nGid, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation closeCloudDisk, then unpack.
     */
    public int closeCloudDisk(long _nGid, int timeout, boolean connect)
    {
        byte[] t_data = __packCloseCloudDisk(_nGid);
        ResponseNode t_node = invoke("GroupChat", "closeCloudDisk", t_data, timeout, connect);
        return __unpackCloseCloudDisk(t_node);
    }

    public boolean async_closeCloudDisk(long _nGid, CloseCloudDiskCallback callback)
    {
        return async_closeCloudDisk(_nGid, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_closeCloudDisk(long _nGid, CloseCloudDiskCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packCloseCloudDisk(_nGid);
        return asyncCall("GroupChat", "closeCloudDisk", t_data, callback, timeout, connect);
    }

    /**
     * Version 2 with the group id and _nOrgId as two tag-2 longs. The size is 2 + sizeLong + 1 +
     * sizeLong.
     */
    static public byte[] __packCheckGroup4Org(long _nGid, long _nOrgId)
    {
        MessagePacker packer = new MessagePacker();
        byte t_version = (byte)2;
        int t_size = 2;
        t_size += MessagePacker.sizeLong(_nGid);
        t_size += 1;
        t_size += MessagePacker.sizeLong(_nOrgId);
        byte[] t_data = new byte [t_size];
        packer.setOutBuffer(t_data);
        packer.putByte(t_version);
        packer.putByte((byte)2);
        packer.putLong(_nGid);
        packer.putByte((byte)2);
        packer.putLong(_nOrgId);
        return t_data;
    }

    /**
     * From reply version 1, GroupUser entries are appended to _courseId.
     */
    static public int __unpackCheckGroup4Org(ResponseNode node, ArrayList<GroupUser> _courseId)
    {
        int t_retcode = node.getRetcode();
        if (t_retcode != 0)
            return t_retcode;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try
        {
            int t_retval = packer.getInt();
            while(true){
                try
                {
                    byte t_version = packer.getByte();
                    if (t_version < (byte)1)
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    if(MessagePacker.matchType(packer.getField().type, (byte)4)){
                        int t_length = packer.getInt();
                        if (t_length > 1024 * 1024 * 10 || t_length < 0)
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        _courseId.ensureCapacity(t_length);
                        for(int i = 0; i < t_length; i ++)
                        {
                            GroupUser t_element = new GroupUser();
                            t_element.unpackData(packer);
                            _courseId.add(t_element);
                        }
                    }
                    else
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    break;
                }catch (PackException e){
                    if(t_retval==0) t_retval = -90006;
                    break;
                }
            }
            return t_retval;
        }
        catch(PackException e)
        {
            return -90006;
        }
    }

    public int checkGroup4Org(long _nGid, long _nOrgId, ArrayList<GroupUser> _courseId)
    {
        return checkGroup4Org(_nGid, _nOrgId, _courseId, 10 * 1000, true);
    }

    /**
     * Pack, invoke on operation checkGroup4Org, then unpack into the caller's list.
     */
    public int checkGroup4Org(long _nGid, long _nOrgId, ArrayList<GroupUser> _courseId, int timeout, boolean connect)
    {
        byte[] t_data = __packCheckGroup4Org(_nGid, _nOrgId);
        ResponseNode t_node = invoke("GroupChat", "checkGroup4Org", t_data, timeout, connect);
        return __unpackCheckGroup4Org(t_node, _courseId);
    }

    public boolean async_checkGroup4Org(long _nGid, long _nOrgId, CheckGroup4OrgCallback callback)
    {
        return async_checkGroup4Org(_nGid, _nOrgId, callback, 10 * 1000, true);
    }

    /**
     * Asynchronous form.
     */
    public boolean async_checkGroup4Org(long _nGid, long _nOrgId, CheckGroup4OrgCallback callback, int timeout, boolean connect)
    {
        byte[] t_data = __packCheckGroup4Org(_nGid, _nOrgId);
        return asyncCall("GroupChat", "checkGroup4Org", t_data, callback, timeout, connect);
    }

}
