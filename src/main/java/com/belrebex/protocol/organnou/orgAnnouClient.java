/*
 * Client for the orgAnnou remote service, with four operations. Each operation has a static pack
 * method that builds the request bytes and a static unpack method that parses the reply. Its
 * blocking method runs pack, invoke and unpack in turn, and its async method hands the packed
 * bytes and a callback to asyncCall. Requests start with a field count byte, and a type tag byte
 * comes before each field. Replies are parsed only when the transport return code is zero; they
 * begin with an int status, and results go into holders or lists the caller supplies. A single
 * shared instance is built lazily by get().
 */
package com.belrebex.protocol.organnou;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class orgAnnouClient extends RpcClient
{
    /**
     * Guards creation of the single instance; it is only taken when the first unlocked check still
     * sees null.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();
    /**
     * volatile so that a thread which reads a non-null reference on the unlocked fast path also
     * sees a fully constructed client.
     */
    private static volatile orgAnnouClient uniqInstance = null;

    /**
     * Double-checked lazy creation. The unlocked read serves every call after the first, and the
     * second check under the lock stops two threads that both saw null from each building a
     * client. The lock is released on both exit paths.
     */
    public static orgAnnouClient get() {
        if (uniqInstance != null) {
            return uniqInstance;
        }

        uniqLock_.lock();

        if (uniqInstance != null) {
            uniqLock_.unlock();
            return uniqInstance;
        }

        uniqInstance = new orgAnnouClient();
        uniqLock_.unlock();
        
        return uniqInstance;
    }

    public static byte[] __packGetAnnouList(long orgId, long annouId) 
    {
        MessagePacker packer = new MessagePacker();
        // The buffer is sized exactly: 3 bytes for the count byte plus one tag byte per field,
        // then whatever sizeOf reports for each value. The packer therefore fills data completely.
        byte[] data = new byte[3 + MessagePacker.sizeOf(orgId) + MessagePacker.sizeOf(annouId)];
        packer.useBuffer(data);

        // field count, then a type tag before each field
        packer.writeByte((byte) 2);
        // The same tag byte precedes both long fields, which are written in argument order: orgId,
        // then annouId.
        packer.writeByte((byte) 2);
        packer.writeLong(orgId);
        packer.writeByte((byte) 2);
        packer.writeLong(annouId);

        return data;
    }

    /**
     * A nonzero transport return code is handed back unchanged. Otherwise this reads an int
     * status, a tagged list of OrgAnnouData and a tagged long timestamp, appending the elements to
     * rspdata and storing the timestamp.
     */
    public static int __unpackGetAnnouList(ResponseNode rspnode, ArrayList<OrgAnnouData> rspdata, LongHolder timestamp) 
    {
        if (rspnode.getRetcode() != 0) {
            return rspnode.getRetcode();
        }

        MessagePacker packer = new MessagePacker();
        packer.wrap(rspnode.getRspdata());

        // The value stays -90006 if even the leading status int cannot be read.
        int status = -90006;
        try {
        
            status = packer.readInt();

            // Requires at least 2 remaining, one for each tagged field that follows: the list and
            // the timestamp.
            if (packer.remaining() < 2) { 
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchesType(packer.readTag().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            int _len0 = packer.readInt();
            // Negative counts and counts above 10 * 1024 * 1024 = 10485760 are rejected before
            // ensureCapacity, so a corrupt length cannot force a huge allocation. A count of 0
            // adds nothing, and parsing goes straight to the timestamp tag.
            if (_len0 > 1024 * 1024 * 10 || _len0 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            rspdata.ensureCapacity(_len0);
            // Elements are appended, so entries already in rspdata stay in front. If an element
            // fails to unpack, the ones added before it remain in the list.
            for (int _ind0 = 0; _ind0 < _len0; ++_ind0) {

                OrgAnnouData _rspdata_ele0 = new OrgAnnouData();

                _rspdata_ele0.unpackData(packer);
                rspdata.add(_rspdata_ele0);
            }

            if (!MessagePacker.matchesType(packer.readTag().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            timestamp.setValue(packer.readLong());

        } catch (PackException pex) {

            // A nonzero status read from the reply is kept even when the body fails to parse. Only
            // a zero status is replaced by -90006, so a broken body is never reported as 0.
            if (status == 0) {
                
                status = -90006;
            }
        }

        return status;
    }

    /**
     * Blocking form with the defaults used throughout this client: a 10000 ms timeout and deflush
     * set to true.
     */
    public int getAnnouList(long orgId, long annouId, ArrayList<OrgAnnouData> rspdata, LongHolder timestamp) 
    {
        return getAnnouList(orgId, annouId, rspdata, timestamp, 10000, true); 
    }

    /**
     * Packs the request, invokes getAnnouList on orgAnnou and unpacks into the caller's rspdata
     * and timestamp. The int returned is either the transport code or the reply status.
     */
    public int getAnnouList(long orgId, long annouId, ArrayList<OrgAnnouData> rspdata, LongHolder timestamp, final int timeoutMs, final boolean deflush) 
    {
        byte[] reqdata = __packGetAnnouList(orgId, annouId);
        ResponseNode rspnode = invoke("orgAnnou", "getAnnouList", reqdata, timeoutMs, deflush);
        return __unpackGetAnnouList(rspnode, rspdata, timestamp);
    }

    public boolean async_getAnnouList(long orgId, long annouId, GetAnnouListCallback hobj) 
    {
        return async_getAnnouList(orgId, annouId, hobj, 10000, true); 
    }

    /**
     * Builds the same request bytes as the blocking form, but passes hobj to asyncCall instead of
     * unpacking here. The boolean result comes from asyncCall.
     */
    public boolean async_getAnnouList(long orgId, long annouId, GetAnnouListCallback hobj, final int timeoutMs, final boolean deflush) 
    {
        byte[] reqdata = __packGetAnnouList(orgId, annouId);
        return asyncCall("orgAnnou", "getAnnouList", reqdata, hobj, timeoutMs, deflush);
    }

    public static byte[] __packDelAnnouByUid(long orgId, int uid) 
    {
        MessagePacker packer = new MessagePacker();
        // Same layout as the getAnnouList request. orgId is a long, while uid is an int, so
        // sizeOf(uid) and writeInt(uid) must stay paired.
        byte[] data = new byte[3 + MessagePacker.sizeOf(orgId) + MessagePacker.sizeOf(uid)];
        packer.useBuffer(data);

        packer.writeByte((byte) 2);
        packer.writeByte((byte) 2);
        packer.writeLong(orgId);
        packer.writeByte((byte) 2);
        packer.writeInt(uid);

        return data;
    }

    /**
     * Reads an int status, then a single tagged string into rspdata. The remaining() threshold of
     * 1 matches that single field.
     */
    public static int __unpackDelAnnouByUid(ResponseNode rspnode, StringHolder rspdata) 
    {
        if (rspnode.getRetcode() != 0) {
            return rspnode.getRetcode();
        }

        MessagePacker packer = new MessagePacker();
        packer.wrap(rspnode.getRspdata());

        int status = -90006;
        try {
        
            status = packer.readInt();

            if (packer.remaining() < 1) { 
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchesType(packer.readTag().type, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            rspdata.setValue(packer.readString());

        } catch (PackException pex) {

            // Same rule as in __unpackGetAnnouList: only a zero status becomes -90006 on a parse
            // failure.
            if (status == 0) {
                
                status = -90006;
            }
        }

        return status;
    }

    public int delAnnouByUid(long orgId, int uid, StringHolder rspdata) 
    {
        // Defaults: 10000 ms timeout and deflush true.
        return delAnnouByUid(orgId, uid, rspdata, 10000, true); 
    }

    public int delAnnouByUid(long orgId, int uid, StringHolder rspdata, final int timeoutMs, final boolean deflush) 
    {
        byte[] reqdata = __packDelAnnouByUid(orgId, uid);
        ResponseNode rspnode = invoke("orgAnnou", "delAnnouByUid", reqdata, timeoutMs, deflush);
        return __unpackDelAnnouByUid(rspnode, rspdata);
    }

    public boolean async_delAnnouByUid(long orgId, int uid, DelAnnouByUidCallback hobj) 
    {
        return async_delAnnouByUid(orgId, uid, hobj, 10000, true); 
    }

    public boolean async_delAnnouByUid(long orgId, int uid, DelAnnouByUidCallback hobj, final int timeoutMs, final boolean deflush) 
    {
        byte[] reqdata = __packDelAnnouByUid(orgId, uid);
        return asyncCall("orgAnnou", "delAnnouByUid", reqdata, hobj, timeoutMs, deflush);
    }

    public static byte[] __packSaveAnnou(SendAnnouData data) 
    {
        MessagePacker packer = new MessagePacker();
        // The buffer is 2 bytes (a field count of 1 and one tag) plus data.size(). size() must
        // therefore cover exactly what packData writes into the fixed array.
        byte[] buf = new byte[2 + data.size()];

        packer.useBuffer(buf);

        packer.writeByte((byte) 1);
        packer.writeByte((byte) 6);

        // SendAnnouData writes its own fields after the single tag byte, as one nested value.
        data.packData(packer);

        return buf;
    }

    /**
     * Same parsing as __unpackDelAnnouByUid: an int status, then one tagged string into rspdata.
     */
    public static int __unpackSaveAnnou(ResponseNode rspnode, StringHolder rspdata) 
    {
        if (rspnode.getRetcode() != 0) {
            return rspnode.getRetcode();
        }

        MessagePacker packer = new MessagePacker();
        packer.wrap(rspnode.getRspdata());

        int status = -90006;
        try {
        
            status = packer.readInt();

            if (packer.remaining() < 1) { 
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchesType(packer.readTag().type, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            rspdata.setValue(packer.readString());

        } catch (PackException pex) {

            if (status == 0) {
                
                status = -90006;
            }
        }

        return status;
    }

    public int saveAnnou(SendAnnouData data, StringHolder rspdata) 
    {
        return saveAnnou(data, rspdata, 10000, true); 
    }

    /**
     * Packs data, invokes saveAnnou on orgAnnou and unpacks the string reply into rspdata.
     */
    public int saveAnnou(SendAnnouData data, StringHolder rspdata, final int timeoutMs, final boolean deflush) 
    {
        byte[] reqdata = __packSaveAnnou(data);
        ResponseNode rspnode = invoke("orgAnnou", "saveAnnou", reqdata, timeoutMs, deflush);
        return __unpackSaveAnnou(rspnode, rspdata);
    }

    public boolean async_saveAnnou(SendAnnouData data, SaveAnnouCallback hobj) 
    {
        return async_saveAnnou(data, hobj, 10000, true); 
    }

    /**
     * Sends the packed SendAnnouData through asyncCall with hobj, without unpacking here.
     */
    public boolean async_saveAnnou(SendAnnouData data, SaveAnnouCallback hobj, final int timeoutMs, final boolean deflush) 
    {
        byte[] reqdata = __packSaveAnnou(data);
        return asyncCall("orgAnnou", "saveAnnou", reqdata, hobj, timeoutMs, deflush);
    }

    public static byte[] __packRemindAnnou(long annouId, int remindType) 
    {
        MessagePacker packer = new MessagePacker();
        // Field count 2: annouId is written as a long and remindType as an int, each behind a tag
        // byte. The buffer is sized to match.
        byte[] data = new byte[3 + MessagePacker.sizeOf(annouId) + MessagePacker.sizeOf(remindType)];
        packer.useBuffer(data);

        packer.writeByte((byte) 2);
        packer.writeByte((byte) 2);
        packer.writeLong(annouId);
        packer.writeByte((byte) 2);
        packer.writeInt(remindType);

        return data;
    }

    /**
     * Identical to the other string-reply unpacks in this client: an int status, then one tagged
     * string.
     */
    public static int __unpackRemindAnnou(ResponseNode rspnode, StringHolder rspdata) 
    {
        if (rspnode.getRetcode() != 0) {
            return rspnode.getRetcode();
        }

        MessagePacker packer = new MessagePacker();
        packer.wrap(rspnode.getRspdata());

        int status = -90006;
        try {
        
            status = packer.readInt();

            if (packer.remaining() < 1) { 
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchesType(packer.readTag().type, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            rspdata.setValue(packer.readString());

        } catch (PackException pex) {

            if (status == 0) {
                
                status = -90006;
            }
        }

        return status;
    }

    public int remindAnnou(long annouId, int remindType, StringHolder rspdata) 
    {
        return remindAnnou(annouId, remindType, rspdata, 10000, true); 
    }

    /**
     * Packs the request, invokes remindAnnou on orgAnnou and unpacks the string reply into
     * rspdata.
     */
    public int remindAnnou(long annouId, int remindType, StringHolder rspdata, final int timeoutMs, final boolean deflush) 
    {
        byte[] reqdata = __packRemindAnnou(annouId, remindType);
        ResponseNode rspnode = invoke("orgAnnou", "remindAnnou", reqdata, timeoutMs, deflush);
        return __unpackRemindAnnou(rspnode, rspdata);
    }

    public boolean async_remindAnnou(long annouId, int remindType, RemindAnnouCallback hobj) 
    {
        return async_remindAnnou(annouId, remindType, hobj, 10000, true); 
    }

    /**
     * Async form. The reply goes to hobj, not to a holder.
     */
    public boolean async_remindAnnou(long annouId, int remindType, RemindAnnouCallback hobj, final int timeoutMs, final boolean deflush) 
    {
        byte[] reqdata = __packRemindAnnou(annouId, remindType);
        return asyncCall("orgAnnou", "remindAnnou", reqdata, hobj, timeoutMs, deflush);
    }

}
