/*
 * Client for the remote DepartmentGroupCenter service with four operations (getDepartmentGroups,
 * delDepartmentGroup, createDepartmentGroup, checkDepartmentGroup), each taking orgId and id. For
 * each, a static pack method builds the request bytes and a static unpack method decodes the
 * ResponseNode into caller-supplied holders or a list, returning an int status. Blocking overloads
 * pass the bytes to invoke and unpack at once; async overloads pass them to asyncCall with a
 * callback whose __process later runs the same unpack method.
 */
package com.belrebex.protocol.departmentgroup;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class DepartmentGroupCenterClient extends RpcClient {
    
    /**
     * Guards creation of uniqInstance; held only while get() rechecks and, if still empty,
     * constructs the instance.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();
    /**
     * volatile so a thread reading it outside the lock in get() sees a fully published instance
     * once it is non-null.
     */
    private static volatile DepartmentGroupCenterClient uniqInstance = null;
    
    /**
     * Double-checked lazy creation: the unlocked read serves the common case, and the second read
     * under uniqLock_ stops racing threads from each constructing a client.
     */
    public static DepartmentGroupCenterClient get() {
        DepartmentGroupCenterClient value = uniqInstance;
        if (null != value) {
            return value;
        }
        uniqLock_.lock();
        value = uniqInstance;
        if (null != value) {
            uniqLock_.unlock();
            return value;
        }
        uniqInstance = new DepartmentGroupCenterClient();
        uniqLock_.unlock();
        return uniqInstance;
    }
    
    public static byte[] __packGetDepartmentGroups(long orgId, long id) {
        MessagePacker packer_ = new MessagePacker();
        // Exact request size: one byte for each of the three writeByte calls plus the encoded
        // length of each long as given by sizeOf.
        byte[] buffer_ = new byte[3 + MessagePacker.sizeOf(orgId) + MessagePacker.sizeOf(id)];
        packer_.setBuffer(buffer_);
        
        // Each long is written after a (byte)2 tag, the same tag the unpack methods require via
        // typeMatches before readLong.
        packer_.writeByte((byte)2);
        packer_.writeByte((byte)2);
        packer_.writeLong(orgId);
        packer_.writeByte((byte)2);
        packer_.writeLong(id);
        return buffer_;
    }
    
    /**
     * Decodes a leading int status, then a list of longs appended to groupIds and a long stored in
     * nameVid; groupIds is not cleared and may keep elements added before a failure.
     */
    public static int __unpackGetDepartmentGroups(ResponseNode rn, ArrayList<Long> groupIds, LongHolder nameVid) {
        // A nonzero transport-level retcode is returned unchanged and the response body is not
        // read, leaving groupIds and nameVid untouched.
        int retcode = rn.getRetcode();
        if (retcode != 0)
            return retcode;
            
        MessagePacker upk = new MessagePacker();
        upk.load(rn.getRspdata());
        
        // -90006 is the status returned whenever the body cannot be decoded, including when even
        // the leading int is missing.
        int retcode_ = -90006;
        try {
            retcode_ = upk.readInt();
        } catch (PackException e) {
            return -90006;
        }
        
        try {
            // Fewer than 2 remaining is treated as a length error and handled by the catch below.
            if (upk.remaining() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            // field 1: list of longs
            if (!MessagePacker.typeMatches(upk.readHeader().type, (byte)4))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            int length_ = upk.readInt();
            // Rejects negative counts and anything above 10485760 (10 × 1024 × 1024) before
            // ensureCapacity, so a count of -1 or 20000000 goes straight to the catch.
            if (length_ > 10485760 || length_ < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            groupIds.ensureCapacity(length_);
            for (int i = 0; i < length_; i++) {
                groupIds.add(new Long(upk.readLong()));
            }
            
            if (!MessagePacker.typeMatches(upk.readHeader().type, (byte)2))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            nameVid.setValue(upk.readLong());
        } catch (PackException e) {
            // A nonzero server status from the leading int wins over the generic -90006; status 0
            // with a broken body becomes -90006.
            if (retcode_ != 0)
                return retcode_;
            else
                return -90006;
        }
        // Returned even when nonzero: the body decoded, but the caller must still check the server
        // status.
        return retcode_;
    }
    
    /**
     * Blocking call with the defaults used throughout this class: timeout 10000 and twoway true.
     */
    public int getDepartmentGroups(long orgId, long id, ArrayList<Long> groupIds, LongHolder nameVid) {
        return this.getDepartmentGroups(orgId, id, groupIds, nameVid, 10000, true);
    }
    
    public int getDepartmentGroups(long orgId, long id, ArrayList<Long> groupIds, LongHolder nameVid, int timeout,
            boolean twoway) {
        // invoke blocks for the ResponseNode; its retcode and body are interpreted only by the
        // unpack call that follows.
        ResponseNode rn = invoke("DepartmentGroupCenter", "getDepartmentGroups",
                __packGetDepartmentGroups(orgId, id), timeout, twoway);
        return __unpackGetDepartmentGroups(rn, groupIds, nameVid);
    }
    
    /**
     * Returns asyncCall's boolean, not the operation's status; the status arrives later in the
     * callback's process(retcode, groupIds, nameVid).
     */
    public boolean async_getDepartmentGroups(long orgId, long id, GetDepartmentGroupsCallback callbacker) {
        return this.async_getDepartmentGroups(orgId, id, callbacker, 10000, true);
    }
    
    public boolean async_getDepartmentGroups(long orgId, long id, GetDepartmentGroupsCallback callbacker, int timeout,
            boolean twoway) {
        return asyncCall("DepartmentGroupCenter", "getDepartmentGroups",
                __packGetDepartmentGroups(orgId, id), callbacker, timeout, twoway);
    }
    
    /**
     * Same request layout as __packGetDepartmentGroups; only the method name passed to invoke or
     * asyncCall tells the operations apart.
     */
    public static byte[] __packDelDepartmentGroup(long orgId, long id) {
        MessagePacker packer_ = new MessagePacker();
        byte[] buffer_ = new byte[3 + MessagePacker.sizeOf(orgId) + MessagePacker.sizeOf(id)];
        packer_.setBuffer(buffer_);
        
        packer_.writeByte((byte)2);
        packer_.writeByte((byte)2);
        packer_.writeLong(orgId);
        packer_.writeByte((byte)2);
        packer_.writeLong(id);
        return buffer_;
    }
    
    /**
     * Decodes a leading int status followed by one long stored in groupId, with the same error
     * handling as __unpackGetDepartmentGroups.
     */
    public static int __unpackDelDepartmentGroup(ResponseNode rn, LongHolder groupId) {
        int retcode = rn.getRetcode();
        if (retcode != 0)
            return retcode;
            
        MessagePacker upk = new MessagePacker();
        upk.load(rn.getRspdata());
        
        int retcode_ = -90006;
        try {
            retcode_ = upk.readInt();
        } catch (PackException e) {
            return -90006;
        }
        
        try {
            if (upk.remaining() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.typeMatches(upk.readHeader().type, (byte)2))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            // groupId is set only after the type check passes; on any earlier failure the holder
            // keeps its prior value.
            groupId.setValue(upk.readLong());
        } catch (PackException e) {
            if (retcode_ != 0)
                return retcode_;
            else
                return -90006;
        }
        return retcode_;
    }
    
    public int delDepartmentGroup(long orgId, long id, LongHolder groupId) {
        return this.delDepartmentGroup(orgId, id, groupId, 10000, true);
    }
    
    public int delDepartmentGroup(long orgId, long id, LongHolder groupId, int timeout, boolean twoway) {
        ResponseNode rn = invoke("DepartmentGroupCenter", "delDepartmentGroup",
                __packDelDepartmentGroup(orgId, id), timeout, twoway);
        return __unpackDelDepartmentGroup(rn, groupId);
    }
    
    public boolean async_delDepartmentGroup(long orgId, long id, DelDepartmentGroupCallback callbacker) {
        return this.async_delDepartmentGroup(orgId, id, callbacker, 10000, true);
    }
    
    public boolean async_delDepartmentGroup(long orgId, long id, DelDepartmentGroupCallback callbacker, int timeout,
            boolean twoway) {
        return asyncCall("DepartmentGroupCenter", "delDepartmentGroup",
                __packDelDepartmentGroup(orgId, id), callbacker, timeout, twoway);
    }
    
    /**
     * Same request layout as the other pack methods.
     */
    public static byte[] __packCreateDepartmentGroup(long orgId, long id) {
        MessagePacker packer_ = new MessagePacker();
        byte[] buffer_ = new byte[3 + MessagePacker.sizeOf(orgId) + MessagePacker.sizeOf(id)];
        packer_.setBuffer(buffer_);
        
        packer_.writeByte((byte)2);
        
        packer_.writeByte((byte)2);
        packer_.writeLong(orgId);
        packer_.writeByte((byte)2);
        packer_.writeLong(id);
        return buffer_;
    }
    
    /**
     * Decodes two longs in order, groupId then nameVid; if the second fails its type check,
     * groupId has already been set even though an error status is returned.
     */
    public static int __unpackCreateDepartmentGroup(ResponseNode rn, LongHolder groupId, LongHolder nameVid) {
        int retcode = rn.getRetcode();
        if (retcode != 0)
            return retcode;
            
        MessagePacker upk = new MessagePacker();
        upk.load(rn.getRspdata());
        
        int retcode_ = -90006;
        try {
            retcode_ = upk.readInt();
        } catch (PackException e) {
            return -90006;
        }
        
        try {
            // Threshold 2 matches the two fields read below.
            if (upk.remaining() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.typeMatches(upk.readHeader().type, (byte)2))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            groupId.setValue(upk.readLong());
            
            if (!MessagePacker.typeMatches(upk.readHeader().type, (byte)2))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            nameVid.setValue(upk.readLong());
        } catch (PackException e) {
            if (retcode_ != 0)
                return retcode_;
            else
                return -90006;
        }
        return retcode_;
    }
    
    public int createDepartmentGroup(long orgId, long id, LongHolder groupId, LongHolder nameVid) {
        return this.createDepartmentGroup(orgId, id, groupId, nameVid, 10000, true);
    }
    
    public int createDepartmentGroup(long orgId, long id, LongHolder groupId, LongHolder nameVid, int timeout,
            boolean twoway) {
        ResponseNode rn = invoke("DepartmentGroupCenter", "createDepartmentGroup",
                __packCreateDepartmentGroup(orgId, id), timeout, twoway);
        return __unpackCreateDepartmentGroup(rn, groupId, nameVid);
    }
    
    public boolean async_createDepartmentGroup(long orgId, long id, CreateDepartmentGroupCallback callbacker) {
        return this.async_createDepartmentGroup(orgId, id, callbacker, 10000, true);
    }
    
    public boolean async_createDepartmentGroup(long orgId, long id, CreateDepartmentGroupCallback callbacker,
            int timeout, boolean twoway) {
        return asyncCall("DepartmentGroupCenter", "createDepartmentGroup",
                __packCreateDepartmentGroup(orgId, id), callbacker, timeout, twoway);
    }
    
    public static byte[] __packCheckDepartmentGroup(long orgId, long id) {
        MessagePacker packer_ = new MessagePacker();
        byte[] buffer_ = new byte[3 + MessagePacker.sizeOf(orgId) + MessagePacker.sizeOf(id)];
        packer_.setBuffer(buffer_);
        
        packer_.writeByte((byte)2);
        packer_.writeByte((byte)2);
        packer_.writeLong(orgId);
        packer_.writeByte((byte)2);
        packer_.writeLong(id);
        return buffer_;
    }
    
    /**
     * Decodes flag, a single long read after the leading int status; error handling matches the
     * other unpack methods.
     */
    public static int __unpackCheckDepartmentGroup(ResponseNode rn, LongHolder flag) {
        int retcode = rn.getRetcode();
        if (retcode != 0)
            return retcode;
            
        MessagePacker upk = new MessagePacker();
        upk.load(rn.getRspdata());
        
        int retcode_ = -90006;
        try {
            retcode_ = upk.readInt();
        } catch (PackException e) {
            return -90006;
        }
        
        try {
            if (upk.remaining() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.typeMatches(upk.readHeader().type, (byte)2))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            flag.setValue(upk.readLong());
        } catch (PackException e) {
            if (retcode_ != 0)
                return retcode_;
            else
                return -90006;
        }
        return retcode_;
    }
    
    public int checkDepartmentGroup(long orgId, long id, LongHolder flag) {
        return this.checkDepartmentGroup(orgId, id, flag, 10000, true);
    }
    
    /**
     * Returns the status from __unpackCheckDepartmentGroup; flag is written only when the body
     * decodes.
     */
    public int checkDepartmentGroup(long orgId, long id, LongHolder flag, int timeout, boolean twoway) {
        ResponseNode rn = invoke("DepartmentGroupCenter", "checkDepartmentGroup",
                __packCheckDepartmentGroup(orgId, id), timeout, twoway);
        return __unpackCheckDepartmentGroup(rn, flag);
    }
    
    public boolean async_checkDepartmentGroup(long orgId, long id, CheckDepartmentGroupCallback callbacker) {
        return this.async_checkDepartmentGroup(orgId, id, callbacker, 10000, true);
    }
    
    public boolean async_checkDepartmentGroup(long orgId, long id, CheckDepartmentGroupCallback callbacker,
            int timeout, boolean twoway) {
        return asyncCall("DepartmentGroupCenter", "checkDepartmentGroup",
                __packCheckDepartmentGroup(orgId, id), callbacker, timeout, twoway);
    }
}
