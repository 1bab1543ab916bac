/*
 * Client stubs for a remote service named "HomepageService". Each operation follows the same path.
 * A static pack method writes its arguments into a byte array sized exactly in advance. Either
 * invoke sends that array and a static unpack method turns the ResponseNode into an int status
 * while filling the caller's result object or list, or asyncCall sends it with a callback and only
 * its boolean is returned. Status comes first from the transport retcode, then from an int at the
 * head of the reply body, and -90006 is returned when decoding fails with no other code set. One
 * instance is shared through get(), created lazily under a static lock.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Gets invoke and asyncCall from RpcClient. Each operation passes the fixed service name together
 * with its own operation string, and that string is the only thing that tells apart operations
 * whose request bytes are identical.
 */
public class HomepageServiceClient extends RpcClient {
    /**
     * Guards only the first creation of the shared instance; once it exists, get() returns without
     * touching the lock.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();
    /**
     * Declared volatile so that a thread taking the unlocked fast path in get() and seeing a
     * non-null reference also sees a fully constructed object, as the Java memory model requires
     * for double-checked locking.
     */
    private static volatile HomepageServiceClient uniqInstance = null;

    /**
     * Double-checked lazy creation. The first caller builds the client under the lock, and all
     * later callers receive that same object without locking.
     */
    public static HomepageServiceClient get() {
        // Fast path: after the first successful creation this check alone serves the call.
        if (uniqInstance != null) {
            return uniqInstance ;
        }
        uniqLock_.lock();
        // Checked again under the lock because another thread may have created the instance while
        // this one waited; without the re-check a second client would be built and would replace
        // the first.
        if (uniqInstance != null) {
            // The lock is released by hand before each return, so every exit path from the locked
            // region has its own unlock call.
            uniqLock_.unlock();
            return uniqInstance ;
        }
        // Assigned while the lock is still held, so a thread that was waiting and then re-checks
        // sees this object instead of building another.
        uniqInstance = new HomepageServiceClient();
        uniqLock_.unlock();
        return uniqInstance;
    }

    /**
     * Builds the request body for "dashboard". For example, if _req.size() is 10 the array is 12
     * bytes: the byte 1, the byte 6, then the 10 bytes _req writes. The array is allocated once at
     * its final size, so _req.size() has to agree with what _req.packData actually writes.
     */
    public static byte[] __packDashboard(HRequestVo _req) {
        MessagePacker	__packer = new MessagePacker();
        // Two fixed bytes (the leading count and one tag) plus the request object itself.
        byte[] __bytes0 = new byte[	2+ _req.size()	];
        __packer.useBuffer(__bytes0);
        // The leading byte equals the number of packed arguments in every pack method here: 1 for
        // single-argument requests, 2 where a second value follows.
        __packer.writeByte((byte)1);
        // Tag 6 precedes each object value, and it is the same value the unpack side checks with
        // checkType for single-object replies.
        __packer.writeByte((byte)6);
        // The request object serializes itself through the same packer, continuing right after the
        // two bytes already written.
        _req.packData(__packer);
        return __bytes0;
    }

    /**
     * Decodes a reply that carries one Homepage object. It returns the transport retcode if that
     * is nonzero, otherwise the status int from the body, or -90006 when the body can't be decoded
     * and that status is 0.
     */
    public static int __unpackDashboard(ResponseNode __res, Homepage result) {
        // A nonzero retcode ends the call at once; the body is not read and result is left exactly
        // as the caller passed it.
        int __errcode = __res.getRetcode();
        if ( __errcode != 0 ) {
            return __errcode;
        }
        MessagePacker	__packer=new MessagePacker();
        // The packer reads from the reply body; every read below advances through it in order, so
        // the checks must stay in this sequence.
        __packer.readFrom(__res.getRspdata());
        try{
            // The first int of the body becomes the returned status. It is kept even if decoding
            // fails later, because the catch block prefers it over -90006.
            __errcode = __packer.readInt();
            // At least one byte must follow the status for the type header. A body holding only
            // the status int therefore raises a length error: with status 0 the call returns
            // -90006, with status 3 it returns 3.
            if ( __packer.remaining() < 1){
                throw new PackException(3,"PACK_LENGTH_ERROR");
            };
            // The header must carry tag 6, matching the tag the pack side writes before an object;
            // any other tag is reported as a type mismatch.
            if (!MessagePacker.checkType(__packer.readHeader().type , (byte)6)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            };
            if ( result == null ){
                result = new Homepage();
            }
            // Fills the caller's Homepage in place; its fields are overwritten by whatever
            // Homepage.unpackData reads.
            result.unpackData(__packer);
            return __errcode;
        } catch ( PackException e ) {
            // Worked cases: if readInt itself throws, __errcode is still the retcode 0, so -90006
            // is returned; if the status read was 5 and the header check then fails, 5 is
            // returned.
            return __errcode != 0 ? __errcode : -90006;
        }
    }

    /**
     * Convenience overload that forwards with timeout 10000 and toHost true, the defaults used by
     * every short overload in this class.
     */
    public int dashboard(HRequestVo _req,Homepage result ) {
        return dashboard( _req,result,10000,true);
    }

    public int dashboard(HRequestVo _req,Homepage result,int timeout,boolean toHost) {
        // Packing happens before the call, so an exception from _req.size() or packData is thrown
        // here before anything is sent.
        ResponseNode __res = invoke("HomepageService", "dashboard",__packDashboard( _req ), timeout,toHost);
        // Decoding depends on the status int and header inside the body as well as on the retcode,
        // so a reply with retcode 0 can still produce a nonzero result.
        return __unpackDashboard(__res,result);
    }

    /**
     * Async form with the same defaults as the blocking overload.
     */
    public boolean async_dashboard(HRequestVo _req,DashboardCallback callback ) {
        return async_dashboard( _req,callback,10000,true);
    }

    /**
     * Nothing is decoded on this path: the packed bytes and the callback go to asyncCall, and only
     * its boolean comes back to the caller.
     */
    public boolean async_dashboard(HRequestVo _req,DashboardCallback callback,int timeout, boolean toHost) {
        return asyncCall("HomepageService", "dashboard",__packDashboard( _req ), callback, timeout,toHost);
    }




    /**
     * Two-argument request: byte 2, tag 6, _req, tag 6, _aa. For example, with _req.size() 10 and
     * _aa.size() 20 the array is 3 + 10 + 20 = 33 bytes. The extra fixed byte compared with the
     * one-argument layout is the second tag.
     */
    public static byte[] __packSaveDashboard(HRequestVo _req,Homepage _aa) {
        MessagePacker	__packer = new MessagePacker();
        byte[] __bytes0 = new byte[	3+ _req.size()+_aa.size()	];
        __packer.useBuffer(__bytes0);
        __packer.writeByte((byte)2);
        __packer.writeByte((byte)6);
        _req.packData(__packer);
        // Separates the two objects so the receiver sees a tag ahead of each value; leaving it out
        // would make the array one byte short of its allocated length.
        __packer.writeByte((byte)6);
        _aa.packData(__packer);
        return __bytes0;
    }

    /**
     * Same decoding as for dashboard: one Homepage object after the status int, checked against
     * tag 6.
     */
    public static int __unpackSaveDashboard(ResponseNode __res, Homepage result) {
        int __errcode = __res.getRetcode();
        if ( __errcode != 0 ) {
            return __errcode;
        }
        MessagePacker	__packer=new MessagePacker();
        __packer.readFrom(__res.getRspdata());
        try{
            __errcode = __packer.readInt();
            if ( __packer.remaining() < 1){
                throw new PackException(3,"PACK_LENGTH_ERROR");
            };
            if (!MessagePacker.checkType(__packer.readHeader().type , (byte)6)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            };
            // A fresh Homepage is created only when the caller passes null, and unpackData then
            // reads into it instead.
            if ( result == null ){
                result = new Homepage();
            }
            result.unpackData(__packer);
            return __errcode;
        } catch ( PackException e ) {
            return __errcode != 0 ? __errcode : -90006;
        }
    }

    /**
     * _aa is sent to the service, and the reply is decoded into result; they are separate
     * parameters, and the code itself neither copies nor links them.
     */
    public int saveDashboard(HRequestVo _req,Homepage _aa,Homepage result ) {
        return saveDashboard( _req,_aa,result,10000,true);
    }

    /**
     * Both objects are packed before invoke is called, so their size() and packData must agree at
     * that moment.
     */
    public int saveDashboard(HRequestVo _req,Homepage _aa,Homepage result,int timeout,boolean toHost) {
        ResponseNode __res = invoke("HomepageService", "saveDashboard",__packSaveDashboard( _req,_aa ), timeout,toHost);
        return __unpackSaveDashboard(__res,result);
    }

    /**
     * The async variant sends the same two objects and returns only the asyncCall flag; no
     * Homepage result parameter is needed here.
     */
    public boolean async_saveDashboard(HRequestVo _req,Homepage _aa,SaveDashboardCallback callback ) {
        return async_saveDashboard( _req,_aa,callback,10000,true);
    }

    /**
     * Uses the same operation string as the blocking saveDashboard, so both forms reach the same
     * remote operation.
     */
    public boolean async_saveDashboard(HRequestVo _req,Homepage _aa,SaveDashboardCallback callback,int timeout, boolean toHost) {
        return asyncCall("HomepageService", "saveDashboard",__packSaveDashboard( _req,_aa ), callback, timeout,toHost);
    }




    /**
     * Produces the same bytes as __packDashboard for the same _req; only the operation string
     * passed to invoke tells the two calls apart.
     */
    public static byte[] __packResetDashboard(HRequestVo _req) {
        MessagePacker	__packer = new MessagePacker();
        byte[] __bytes0 = new byte[	2+ _req.size()	];
        __packer.useBuffer(__bytes0);
        __packer.writeByte((byte)1);
        __packer.writeByte((byte)6);
        _req.packData(__packer);
        return __bytes0;
    }

    /**
     * Decodes one Homepage exactly as dashboard does; the status rules and the -90006 fallback are
     * the same.
     */
    public static int __unpackResetDashboard(ResponseNode __res, Homepage result) {
        int __errcode = __res.getRetcode();
        if ( __errcode != 0 ) {
            return __errcode;
        }
        MessagePacker	__packer=new MessagePacker();
        __packer.readFrom(__res.getRspdata());
        try{
            __errcode = __packer.readInt();
            if ( __packer.remaining() < 1){
                throw new PackException(3,"PACK_LENGTH_ERROR");
            };
            if (!MessagePacker.checkType(__packer.readHeader().type , (byte)6)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            };
            if ( result == null ){
                result = new Homepage();
            }
            result.unpackData(__packer);
            return __errcode;
        } catch ( PackException e ) {
            return __errcode != 0 ? __errcode : -90006;
        }
    }

    /**
     * Default overload with timeout 10000 and toHost true.
     */
    public int resetDashboard(HRequestVo _req,Homepage result ) {
        return resetDashboard( _req,result,10000,true);
    }

    public int resetDashboard(HRequestVo _req,Homepage result,int timeout,boolean toHost) {
        // The operation string "resetDashboard" is what selects this operation, since the request
        // bytes match dashboard's.
        ResponseNode __res = invoke("HomepageService", "resetDashboard",__packResetDashboard( _req ), timeout,toHost);
        return __unpackResetDashboard(__res,result);
    }

    /**
     * Async reset: packs the request and returns the asyncCall result without decoding anything.
     */
    public boolean async_resetDashboard(HRequestVo _req,ResetDashboardCallback callback ) {
        return async_resetDashboard( _req,callback,10000,true);
    }

    public boolean async_resetDashboard(HRequestVo _req,ResetDashboardCallback callback,int timeout, boolean toHost) {
        return asyncCall("HomepageService", "resetDashboard",__packResetDashboard( _req ), callback, timeout,toHost);
    }




    /**
     * One-argument request with the same layout as the other single-argument packs: byte 1, tag 6,
     * then _req.
     */
    public static byte[] __packGetAllData(HRequestVo _req) {
        MessagePacker	__packer = new MessagePacker();
        byte[] __bytes0 = new byte[	2+ _req.size()	];
        __packer.useBuffer(__bytes0);
        __packer.writeByte((byte)1);
        __packer.writeByte((byte)6);
        _req.packData(__packer);
        return __bytes0;
    }

    /**
     * Decodes a reply that carries a list of DataVo. After the status int it expects tag 4, then
     * an int count, then that many elements. Elements are appended to the caller's list.
     */
    public static int __unpackGetAllData(ResponseNode __res, ArrayList<DataVo> result) {
        int __errcode = __res.getRetcode();
        if ( __errcode != 0 ) {
            return __errcode;
        }
        MessagePacker	__packer=new MessagePacker();
        __packer.readFrom(__res.getRspdata());
        try{
            __errcode = __packer.readInt();
            if ( __packer.remaining() < 1){
                throw new PackException(3,"PACK_LENGTH_ERROR");
            };
            // List replies use tag 4 where single objects use 6; a reply holding a single object
            // would fail here with a type mismatch.
            if (!MessagePacker.checkType(__packer.readHeader().type , (byte)4)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            };
            // Element count as sent by the service, read right after the header.
            int  __len2 = __packer.readInt();
            // Counts below 0 or above 10485760 are rejected before ensureCapacity can try to
            // allocate for them. For example, a count of -1 with status 0 returns -90006.
            if ( __len2 > 10485760 || __len2 < 0 ){
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            // result must be non-null: unlike the object replies there is no null branch, and a
            // null list throws NullPointerException here, which the PackException handler does not
            // catch.
            result.ensureCapacity(__len2);
            // Appends after any entries already in result; the list is not cleared, so reusing one
            // list across calls accumulates elements. If element k fails to decode, elements 0 to
            // k-1 stay in the list and the call returns the status or -90006.
            for ( int  i2=0; i2 < __len2; i2++) {
                DataVo __tp3;
                __tp3 = new DataVo();
                __tp3.unpackData(__packer);
                result.add( __tp3 );
            }
            return __errcode;
        } catch ( PackException e ) {
            return __errcode != 0 ? __errcode : -90006;
        }
    }

    /**
     * Default overload; the caller should pass a non-null, usually empty, list to receive the
     * elements.
     */
    public int getAllData(HRequestVo _req,ArrayList<DataVo> result ) {
        return getAllData( _req,result,10000,true);
    }

    public int getAllData(HRequestVo _req,ArrayList<DataVo> result,int timeout,boolean toHost) {
        // The list is filled only on this blocking path; the async variants below take no result
        // list.
        ResponseNode __res = invoke("HomepageService", "getAllData",__packGetAllData( _req ), timeout,toHost);
        return __unpackGetAllData(__res,result);
    }

    public boolean async_getAllData(HRequestVo _req,GetAllDataCallback callback ) {
        return async_getAllData( _req,callback,10000,true);
    }

    /**
     * Packs the request and returns only the flag from asyncCall.
     */
    public boolean async_getAllData(HRequestVo _req,GetAllDataCallback callback,int timeout, boolean toHost) {
        return asyncCall("HomepageService", "getAllData",__packGetAllData( _req ), callback, timeout,toHost);
    }




    /**
     * Same layout as the other single-argument requests: count byte 1, tag 6, then _req. Whatever
     * selects the shortcut type must travel inside _req, since nothing else is written.
     */
    public static byte[] __packGetShortcutsByType(HRequestVo _req) {
        MessagePacker	__packer = new MessagePacker();
        byte[] __bytes0 = new byte[	2+ _req.size()	];
        __packer.useBuffer(__bytes0);
        __packer.writeByte((byte)1);
        __packer.writeByte((byte)6);
        _req.packData(__packer);
        return __bytes0;
    }

    /**
     * Decodes a ShortCutVo list with the same count bound and append behaviour as the DataVo list
     * decoder.
     */
    public static int __unpackGetShortcutsByType(ResponseNode __res, ArrayList<ShortCutVo> result) {
        int __errcode = __res.getRetcode();
        if ( __errcode != 0 ) {
            return __errcode;
        }
        MessagePacker	__packer=new MessagePacker();
        __packer.readFrom(__res.getRspdata());
        try{
            __errcode = __packer.readInt();
            if ( __packer.remaining() < 1){
                throw new PackException(3,"PACK_LENGTH_ERROR");
            };
            if (!MessagePacker.checkType(__packer.readHeader().type , (byte)4)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            };
            int  __len2 = __packer.readInt();
            if ( __len2 > 10485760 || __len2 < 0 ){
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            // Pre-sizes the list for the announced count; the bound check above keeps this below
            // 10485760 extra slots.
            result.ensureCapacity(__len2);
            for ( int  i2=0; i2 < __len2; i2++) {
                ShortCutVo __tp3;
                __tp3 = new ShortCutVo();
                // Each element reads itself from the shared packer, so the packer's position after
                // one element is where the next one starts.
                __tp3.unpackData(__packer);
                result.add( __tp3 );
            }
            return __errcode;
        } catch ( PackException e ) {
            return __errcode != 0 ? __errcode : -90006;
        }
    }

    /**
     * Default overload with timeout 10000 and toHost true.
     */
    public int getShortcutsByType(HRequestVo _req,ArrayList<ShortCutVo> result ) {
        return getShortcutsByType( _req,result,10000,true);
    }

    public int getShortcutsByType(HRequestVo _req,ArrayList<ShortCutVo> result,int timeout,boolean toHost) {
        // A nonzero return leaves result either unchanged (transport error) or partly filled
        // (decode error part-way through the list).
        ResponseNode __res = invoke("HomepageService", "getShortcutsByType",__packGetShortcutsByType( _req ), timeout,toHost);
        return __unpackGetShortcutsByType(__res,result);
    }

    public boolean async_getShortcutsByType(HRequestVo _req,GetShortcutsByTypeCallback callback ) {
        return async_getShortcutsByType( _req,callback,10000,true);
    }

    /**
     * Async form; returns asyncCall's boolean.
     */
    public boolean async_getShortcutsByType(HRequestVo _req,GetShortcutsByTypeCallback callback,int timeout, boolean toHost) {
        return asyncCall("HomepageService", "getShortcutsByType",__packGetShortcutsByType( _req ), callback, timeout,toHost);
    }




    /**
     * Same request bytes as the other single-argument packs; "getAllOps" in the invoke call is
     * what makes it a different operation.
     */
    public static byte[] __packGetAllOps(HRequestVo _req) {
        MessagePacker	__packer = new MessagePacker();
        byte[] __bytes0 = new byte[	2+ _req.size()	];
        __packer.useBuffer(__bytes0);
        __packer.writeByte((byte)1);
        __packer.writeByte((byte)6);
        _req.packData(__packer);
        return __bytes0;
    }

    /**
     * Same element type and decoding as getShortcutsByType: status int, tag 4, bounded count, then
     * ShortCutVo elements appended to result.
     */
    public static int __unpackGetAllOps(ResponseNode __res, ArrayList<ShortCutVo> result) {
        int __errcode = __res.getRetcode();
        if ( __errcode != 0 ) {
            return __errcode;
        }
        MessagePacker	__packer=new MessagePacker();
        __packer.readFrom(__res.getRspdata());
        try{
            __errcode = __packer.readInt();
            if ( __packer.remaining() < 1){
                throw new PackException(3,"PACK_LENGTH_ERROR");
            };
            if (!MessagePacker.checkType(__packer.readHeader().type , (byte)4)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            };
            int  __len2 = __packer.readInt();
            if ( __len2 > 10485760 || __len2 < 0 ){
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            result.ensureCapacity(__len2);
            for ( int  i2=0; i2 < __len2; i2++) {
                ShortCutVo __tp3;
                __tp3 = new ShortCutVo();
                __tp3.unpackData(__packer);
                result.add( __tp3 );
            }
            return __errcode;
        } catch ( PackException e ) {
            return __errcode != 0 ? __errcode : -90006;
        }
    }

    /**
     * Default overload with timeout 10000 and toHost true.
     */
    public int getAllOps(HRequestVo _req,ArrayList<ShortCutVo> result ) {
        return getAllOps( _req,result,10000,true);
    }

    public int getAllOps(HRequestVo _req,ArrayList<ShortCutVo> result,int timeout,boolean toHost) {
        // Status and list handling are shared with the other ShortCutVo list calls, so callers can
        // treat their return codes the same way.
        ResponseNode __res = invoke("HomepageService", "getAllOps",__packGetAllOps( _req ), timeout,toHost);
        return __unpackGetAllOps(__res,result);
    }

    public boolean async_getAllOps(HRequestVo _req,GetAllOpsCallback callback ) {
        return async_getAllOps( _req,callback,10000,true);
    }

    public boolean async_getAllOps(HRequestVo _req,GetAllOpsCallback callback,int timeout, boolean toHost) {
        return asyncCall("HomepageService", "getAllOps",__packGetAllOps( _req ), callback, timeout,toHost);
    }




    /**
     * One-argument request; its bytes match __packGetAllOps for the same _req.
     */
    public static byte[] __packGetAllShortcut(HRequestVo _req) {
        MessagePacker	__packer = new MessagePacker();
        byte[] __bytes0 = new byte[	2+ _req.size()	];
        __packer.useBuffer(__bytes0);
        __packer.writeByte((byte)1);
        __packer.writeByte((byte)6);
        _req.packData(__packer);
        return __bytes0;
    }

    /**
     * ShortCutVo list decoder; the count bound also stops a corrupt count from driving
     * ensureCapacity.
     */
    public static int __unpackGetAllShortcut(ResponseNode __res, ArrayList<ShortCutVo> result) {
        int __errcode = __res.getRetcode();
        if ( __errcode != 0 ) {
            return __errcode;
        }
        MessagePacker	__packer=new MessagePacker();
        __packer.readFrom(__res.getRspdata());
        try{
            __errcode = __packer.readInt();
            if ( __packer.remaining() < 1){
                throw new PackException(3,"PACK_LENGTH_ERROR");
            };
            if (!MessagePacker.checkType(__packer.readHeader().type , (byte)4)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            };
            int  __len2 = __packer.readInt();
            if ( __len2 > 10485760 || __len2 < 0 ){
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            result.ensureCapacity(__len2);
            for ( int  i2=0; i2 < __len2; i2++) {
                ShortCutVo __tp3;
                __tp3 = new ShortCutVo();
                __tp3.unpackData(__packer);
                result.add( __tp3 );
            }
            return __errcode;
        } catch ( PackException e ) {
            return __errcode != 0 ? __errcode : -90006;
        }
    }

    /**
     * Default overload with timeout 10000 and toHost true.
     */
    public int getAllShortcut(HRequestVo _req,ArrayList<ShortCutVo> result ) {
        return getAllShortcut( _req,result,10000,true);
    }

    public int getAllShortcut(HRequestVo _req,ArrayList<ShortCutVo> result,int timeout,boolean toHost) {
        // Operation string "getAllShortcut"; the request body alone does not distinguish it from
        // the other single-argument calls.
        ResponseNode __res = invoke("HomepageService", "getAllShortcut",__packGetAllShortcut( _req ), timeout,toHost);
        return __unpackGetAllShortcut(__res,result);
    }

    public boolean async_getAllShortcut(HRequestVo _req,GetAllShortcutCallback callback ) {
        return async_getAllShortcut( _req,callback,10000,true);
    }

    /**
     * Async form; no decoding, only the asyncCall flag.
     */
    public boolean async_getAllShortcut(HRequestVo _req,GetAllShortcutCallback callback,int timeout, boolean toHost) {
        return asyncCall("HomepageService", "getAllShortcut",__packGetAllShortcut( _req ), callback, timeout,toHost);
    }




    /**
     * Two-argument request whose second value is a list. The size starts at 4 fixed bytes: count
     * byte, tag 6 for _req, tag 4 for the list and tag 6 for its elements. With _req.size() 10 and
     * a null list the array is 4 + 10 + 1 = 15 bytes: 2, 6, the request, 4, 6, 0. With three
     * elements of size 8 it is 4 + 10 + sizeOfInt(3) + 24.
     */
    public static byte[] __packSaveCommonUtils(HRequestVo _req,ArrayList<ShortCutVo> _utils) {
        MessagePacker	__packer = new MessagePacker();
        int size = 4;
        size += _req.size();
        // A null list costs exactly one byte, the 0 written in its place below.
        if ( _utils == null ) size++;
        else {
            // The count is written with writeInt, so its size comes from the packer's own
            // sizeOfInt instead of a fixed width.
            size += MessagePacker.sizeOfInt(_utils.size());
            // Sums each element's size() so the buffer matches what the packData calls below will
            // write.
            for ( int  i2=0; i2 < _utils.size(); i2++) {
                size += _utils.get(i2).size();
            }
        }
        byte[] __bytes0 = new byte[size];
        __packer.useBuffer(__bytes0);
        __packer.writeByte((byte)2);
        __packer.writeByte((byte)6);
        _req.packData(__packer);
        // List tag followed by the element tag; both are written even when the list is null.
        __packer.writeByte((byte)4);
        __packer.writeByte((byte)6);
        if (  _utils == null ) {
            // A null list is written as a single 0 byte where the count would be; a non-null empty
            // list instead goes through writeInt with 0, whose length is whatever sizeOfInt(0)
            // reports.
            __packer.writeByte((byte)0);
        } else {
            __packer.writeInt( _utils.size()  );
            // Elements are packed in list order; the list must not change between the size pass
            // above and this loop, or the byte count will no longer match.
            for (int  i0=0; i0 < _utils.size(); i0++){
                _utils.get(i0).packData(__packer);
            }
        }
        return __bytes0;
    }

    /**
     * Reply with no payload beyond the status int: any bytes after it are ignored, and the only
     * decode failure possible is a body too short for readInt, which returns -90006.
     */
    public static int __unpackSaveCommonUtils(ResponseNode __res) {
        int __errcode = __res.getRetcode();
        if ( __errcode != 0 ) {
            return __errcode;
        }
        MessagePacker	__packer=new MessagePacker();
        __packer.readFrom(__res.getRspdata());
        try{
            __errcode = __packer.readInt();
            return __errcode;
        } catch ( PackException e ) {
            return __errcode != 0 ? __errcode : -90006;
        }
    }

    /**
     * Default overload with timeout 10000 and toHost true; the return value is the only result of
     * the save.
     */
    public int saveCommonUtils(HRequestVo _req,ArrayList<ShortCutVo> _utils ) {
        return saveCommonUtils( _req,_utils,10000,true);
    }

    public int saveCommonUtils(HRequestVo _req,ArrayList<ShortCutVo> _utils,int timeout,boolean toHost) {
        // Null and empty lists are written differently by the pack method, so passing null is not
        // the same on the wire as passing an empty list.
        ResponseNode __res = invoke("HomepageService", "saveCommonUtils",__packSaveCommonUtils( _req,_utils ), timeout,toHost);
        return __unpackSaveCommonUtils(__res);
    }

    public boolean async_saveCommonUtils(HRequestVo _req,ArrayList<ShortCutVo> _utils,SaveCommonUtilsCallback callback ) {
        return async_saveCommonUtils( _req,_utils,callback,10000,true);
    }

    /**
     * Async form; the list is packed before asyncCall, so later changes to _utils do not affect
     * the bytes already built.
     */
    public boolean async_saveCommonUtils(HRequestVo _req,ArrayList<ShortCutVo> _utils,SaveCommonUtilsCallback callback,int timeout, boolean toHost) {
        return asyncCall("HomepageService", "saveCommonUtils",__packSaveCommonUtils( _req,_utils ), callback, timeout,toHost);
    }




    /**
     * Two-object request: byte 2, tag 6, _req, tag 6, _vo. The size is 3 plus both objects'
     * size().
     */
    public static byte[] __packGetShortcutVisiableSetting(HRequestVo _req,ShortCutVo _vo) {
        MessagePacker	__packer = new MessagePacker();
        byte[] __bytes0 = new byte[	3+ _req.size()+_vo.size()	];
        __packer.useBuffer(__bytes0);
        __packer.writeByte((byte)2);
        __packer.writeByte((byte)6);
        _req.packData(__packer);
        __packer.writeByte((byte)6);
        _vo.packData(__packer);
        return __bytes0;
    }

    /**
     * Decodes one VisibleSetting object after the status int, with the same tag-6 check and -90006
     * fallback as the Homepage decoders.
     */
    public static int __unpackGetShortcutVisiableSetting(ResponseNode __res, VisibleSetting result) {
        int __errcode = __res.getRetcode();
        if ( __errcode != 0 ) {
            return __errcode;
        }
        MessagePacker	__packer=new MessagePacker();
        __packer.readFrom(__res.getRspdata());
        try{
            __errcode = __packer.readInt();
            if ( __packer.remaining() < 1){
                throw new PackException(3,"PACK_LENGTH_ERROR");
            };
            if (!MessagePacker.checkType(__packer.readHeader().type , (byte)6)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            };
            if ( result == null ){
                result = new VisibleSetting();
            }
            // The reply fields land in the caller's VisibleSetting object.
            result.unpackData(__packer);
            return __errcode;
        } catch ( PackException e ) {
            return __errcode != 0 ? __errcode : -90006;
        }
    }

    /**
     * Default overload with timeout 10000 and toHost true.
     */
    public int getShortcutVisiableSetting(HRequestVo _req,ShortCutVo _vo,VisibleSetting result ) {
        return getShortcutVisiableSetting( _req,_vo,result,10000,true);
    }

    public int getShortcutVisiableSetting(HRequestVo _req,ShortCutVo _vo,VisibleSetting result,int timeout,boolean toHost) {
        // _vo travels as the second packed object; result receives the decoded setting.
        ResponseNode __res = invoke("HomepageService", "getShortcutVisiableSetting",__packGetShortcutVisiableSetting( _req,_vo ), timeout,toHost);
        return __unpackGetShortcutVisiableSetting(__res,result);
    }

    public boolean async_getShortcutVisiableSetting(HRequestVo _req,ShortCutVo _vo,GetShortcutVisiableSettingCallback callback ) {
        return async_getShortcutVisiableSetting( _req,_vo,callback,10000,true);
    }

    /**
     * Async form; returns asyncCall's flag.
     */
    public boolean async_getShortcutVisiableSetting(HRequestVo _req,ShortCutVo _vo,GetShortcutVisiableSettingCallback callback,int timeout, boolean toHost) {
        return asyncCall("HomepageService", "getShortcutVisiableSetting",__packGetShortcutVisiableSetting( _req,_vo ), callback, timeout,toHost);
    }




    /**
     * Same layout as the ShortCutVo variant, with a DataVo as the second object.
     */
    public static byte[] __packGetDataVisiableSetting(HRequestVo _req,DataVo _vo) {
        MessagePacker	__packer = new MessagePacker();
        byte[] __bytes0 = new byte[	3+ _req.size()+_vo.size()	];
        __packer.useBuffer(__bytes0);
        __packer.writeByte((byte)2);
        __packer.writeByte((byte)6);
        _req.packData(__packer);
        __packer.writeByte((byte)6);
        _vo.packData(__packer);
        return __bytes0;
    }

    /**
     * Same decoding as __unpackGetShortcutVisiableSetting; the reply type is identical even though
     * the request object differs.
     */
    public static int __unpackGetDataVisiableSetting(ResponseNode __res, VisibleSetting result) {
        int __errcode = __res.getRetcode();
        if ( __errcode != 0 ) {
            return __errcode;
        }
        MessagePacker	__packer=new MessagePacker();
        __packer.readFrom(__res.getRspdata());
        try{
            __errcode = __packer.readInt();
            if ( __packer.remaining() < 1){
                throw new PackException(3,"PACK_LENGTH_ERROR");
            };
            if (!MessagePacker.checkType(__packer.readHeader().type , (byte)6)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            };
            if ( result == null ){
                result = new VisibleSetting();
            }
            result.unpackData(__packer);
            return __errcode;
        } catch ( PackException e ) {
            return __errcode != 0 ? __errcode : -90006;
        }
    }

    /**
     * Default overload with timeout 10000 and toHost true.
     */
    public int getDataVisiableSetting(HRequestVo _req,DataVo _vo,VisibleSetting result ) {
        return getDataVisiableSetting( _req,_vo,result,10000,true);
    }

    public int getDataVisiableSetting(HRequestVo _req,DataVo _vo,VisibleSetting result,int timeout,boolean toHost) {
        // Operation string "getDataVisiableSetting" is passed as written, spelling included.
        ResponseNode __res = invoke("HomepageService", "getDataVisiableSetting",__packGetDataVisiableSetting( _req,_vo ), timeout,toHost);
        return __unpackGetDataVisiableSetting(__res,result);
    }

    public boolean async_getDataVisiableSetting(HRequestVo _req,DataVo _vo,GetDataVisiableSettingCallback callback ) {
        return async_getDataVisiableSetting( _req,_vo,callback,10000,true);
    }

    /**
     * Async form; nothing is decoded here.
     */
    public boolean async_getDataVisiableSetting(HRequestVo _req,DataVo _vo,GetDataVisiableSettingCallback callback,int timeout, boolean toHost) {
        return asyncCall("HomepageService", "getDataVisiableSetting",__packGetDataVisiableSetting( _req,_vo ), callback, timeout,toHost);
    }




    /**
     * One-argument request, same bytes as the other single-argument packs.
     */
    public static byte[] __packGetDefaultGroups(HRequestVo _req) {
        MessagePacker	__packer = new MessagePacker();
        byte[] __bytes0 = new byte[	2+ _req.size()	];
        __packer.useBuffer(__bytes0);
        __packer.writeByte((byte)1);
        __packer.writeByte((byte)6);
        _req.packData(__packer);
        return __bytes0;
    }

    /**
     * Decodes a ShortCutGroup list: tag 4, count limited to 0..10485760, elements appended to
     * result in the order received.
     */
    public static int __unpackGetDefaultGroups(ResponseNode __res, ArrayList<ShortCutGroup> result) {
        int __errcode = __res.getRetcode();
        if ( __errcode != 0 ) {
            return __errcode;
        }
        MessagePacker	__packer=new MessagePacker();
        __packer.readFrom(__res.getRspdata());
        try{
            __errcode = __packer.readInt();
            if ( __packer.remaining() < 1){
                throw new PackException(3,"PACK_LENGTH_ERROR");
            };
            if (!MessagePacker.checkType(__packer.readHeader().type , (byte)4)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            };
            int  __len2 = __packer.readInt();
            if ( __len2 > 10485760 || __len2 < 0 ){
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            result.ensureCapacity(__len2);
            for ( int  i2=0; i2 < __len2; i2++) {
                ShortCutGroup __tp3;
                __tp3 = new ShortCutGroup();
                // Each group reads its own nested content from the packer; a failure inside one
                // group ends the loop and leaves the earlier groups in result.
                __tp3.unpackData(__packer);
                result.add( __tp3 );
            }
            return __errcode;
        } catch ( PackException e ) {
            return __errcode != 0 ? __errcode : -90006;
        }
    }

    /**
     * Default overload with timeout 10000 and toHost true.
     */
    public int getDefaultGroups(HRequestVo _req,ArrayList<ShortCutGroup> result ) {
        return getDefaultGroups( _req,result,10000,true);
    }

    public int getDefaultGroups(HRequestVo _req,ArrayList<ShortCutGroup> result,int timeout,boolean toHost) {
        // Blocking call whose return is the transport retcode, the body status, or -90006.
        ResponseNode __res = invoke("HomepageService", "getDefaultGroups",__packGetDefaultGroups( _req ), timeout,toHost);
        return __unpackGetDefaultGroups(__res,result);
    }

    public boolean async_getDefaultGroups(HRequestVo _req,GetDefaultGroupsCallback callback ) {
        return async_getDefaultGroups( _req,callback,10000,true);
    }

    /**
     * Async form; returns asyncCall's flag.
     */
    public boolean async_getDefaultGroups(HRequestVo _req,GetDefaultGroupsCallback callback,int timeout, boolean toHost) {
        return asyncCall("HomepageService", "getDefaultGroups",__packGetDefaultGroups( _req ), callback, timeout,toHost);
    }




    /**
     * Request bytes match __packDashboard; the pack method name and the operation string
     * "dashboard_v65" differ in form.
     */
    public static byte[] __packDashboardV65(HRequestVo _req) {
        MessagePacker	__packer = new MessagePacker();
        byte[] __bytes0 = new byte[	2+ _req.size()	];
        __packer.useBuffer(__bytes0);
        __packer.writeByte((byte)1);
        __packer.writeByte((byte)6);
        _req.packData(__packer);
        return __bytes0;
    }

    /**
     * Same single-Homepage decoding as __unpackDashboard: status int, tag 6 check, then unpackData
     * into result.
     */
    public static int __unpackDashboardV65(ResponseNode __res, Homepage result) {
        int __errcode = __res.getRetcode();
        if ( __errcode != 0 ) {
            return __errcode;
        }
        MessagePacker	__packer=new MessagePacker();
        __packer.readFrom(__res.getRspdata());
        try{
            __errcode = __packer.readInt();
            if ( __packer.remaining() < 1){
                throw new PackException(3,"PACK_LENGTH_ERROR");
            };
            if (!MessagePacker.checkType(__packer.readHeader().type , (byte)6)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            };
            if ( result == null ){
                result = new Homepage();
            }
            result.unpackData(__packer);
            return __errcode;
        } catch ( PackException e ) {
            return __errcode != 0 ? __errcode : -90006;
        }
    }

    /**
     * Default overload with timeout 10000 and toHost true.
     */
    public int dashboard_v65(HRequestVo _req,Homepage result ) {
        return dashboard_v65( _req,result,10000,true);
    }

    public int dashboard_v65(HRequestVo _req,Homepage result,int timeout,boolean toHost) {
        // The underscored name is the string handed to invoke; renaming the Java method does not
        // change it.
        ResponseNode __res = invoke("HomepageService", "dashboard_v65",__packDashboardV65( _req ), timeout,toHost);
        return __unpackDashboardV65(__res,result);
    }

    public boolean async_dashboard_v65(HRequestVo _req,DashboardV65Callback callback ) {
        return async_dashboard_v65( _req,callback,10000,true);
    }

    /**
     * Async form using the same operation string.
     */
    public boolean async_dashboard_v65(HRequestVo _req,DashboardV65Callback callback,int timeout, boolean toHost) {
        return asyncCall("HomepageService", "dashboard_v65",__packDashboardV65( _req ), callback, timeout,toHost);
    }




    /**
     * Same layout and size arithmetic as __packSaveCommonUtils, with DataVo elements: 4 fixed
     * bytes plus _req, then either one 0 byte for null or sizeOfInt(count) plus the sum of element
     * sizes.
     */
    public static byte[] __packSaveMyDataCards(HRequestVo _req,ArrayList<DataVo> _vos) {
        MessagePacker	__packer = new MessagePacker();
        int size = 4;
        size += _req.size();
        if ( _vos == null ) size++;
        else {
            // The count's encoded size depends on the packer's int format, so it is asked for here
            // instead of being assumed.
            size += MessagePacker.sizeOfInt(_vos.size());
            for ( int  i2=0; i2 < _vos.size(); i2++) {
                size += _vos.get(i2).size();
            }
        }
        byte[] __bytes0 = new byte[size];
        __packer.useBuffer(__bytes0);
        __packer.writeByte((byte)2);
        __packer.writeByte((byte)6);
        _req.packData(__packer);
        // List tag 4 and element tag 6, written whether or not _vos is null.
        __packer.writeByte((byte)4);
        __packer.writeByte((byte)6);
        if (  _vos == null ) {
            __packer.writeByte((byte)0);
        } else {
            // Count first, then the elements, matching the order the list decoders read a count
            // and then the items.
            __packer.writeInt( _vos.size()  );
            for (int  i0=0; i0 < _vos.size(); i0++){
                _vos.get(i0).packData(__packer);
            }
        }
        return __bytes0;
    }

    /**
     * Status-only reply: the call succeeds or fails only through the int at the head of the body.
     */
    public static int __unpackSaveMyDataCards(ResponseNode __res) {
        int __errcode = __res.getRetcode();
        if ( __errcode != 0 ) {
            return __errcode;
        }
        MessagePacker	__packer=new MessagePacker();
        __packer.readFrom(__res.getRspdata());
        try{
            __errcode = __packer.readInt();
            return __errcode;
        } catch ( PackException e ) {
            return __errcode != 0 ? __errcode : -90006;
        }
    }

    /**
     * Default overload with timeout 10000 and toHost true.
     */
    public int saveMyDataCards(HRequestVo _req,ArrayList<DataVo> _vos ) {
        return saveMyDataCards( _req,_vos,10000,true);
    }

    public int saveMyDataCards(HRequestVo _req,ArrayList<DataVo> _vos,int timeout,boolean toHost) {
        // A null _vos is sent as a single 0 byte, not as an int count of 0.
        ResponseNode __res = invoke("HomepageService", "saveMyDataCards",__packSaveMyDataCards( _req,_vos ), timeout,toHost);
        return __unpackSaveMyDataCards(__res);
    }

    public boolean async_saveMyDataCards(HRequestVo _req,ArrayList<DataVo> _vos,SaveMyDataCardsCallback callback ) {
        return async_saveMyDataCards( _req,_vos,callback,10000,true);
    }

    /**
     * Async form; the list is packed at call time.
     */
    public boolean async_saveMyDataCards(HRequestVo _req,ArrayList<DataVo> _vos,SaveMyDataCardsCallback callback,int timeout, boolean toHost) {
        return asyncCall("HomepageService", "saveMyDataCards",__packSaveMyDataCards( _req,_vos ), callback, timeout,toHost);
    }




    /**
     * One-argument request, same bytes as the other single-argument packs.
     */
    public static byte[] __packGetAllDataCards(HRequestVo _req) {
        MessagePacker	__packer = new MessagePacker();
        byte[] __bytes0 = new byte[	2+ _req.size()	];
        __packer.useBuffer(__bytes0);
        __packer.writeByte((byte)1);
        __packer.writeByte((byte)6);
        _req.packData(__packer);
        return __bytes0;
    }

    /**
     * DataVo list decoder identical to __unpackGetAllData apart from its name; entries are
     * appended to result.
     */
    public static int __unpackGetAllDataCards(ResponseNode __res, ArrayList<DataVo> result) {
        int __errcode = __res.getRetcode();
        if ( __errcode != 0 ) {
            return __errcode;
        }
        MessagePacker	__packer=new MessagePacker();
        __packer.readFrom(__res.getRspdata());
        try{
            __errcode = __packer.readInt();
            if ( __packer.remaining() < 1){
                throw new PackException(3,"PACK_LENGTH_ERROR");
            };
            if (!MessagePacker.checkType(__packer.readHeader().type , (byte)4)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            };
            int  __len2 = __packer.readInt();
            if ( __len2 > 10485760 || __len2 < 0 ){
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            result.ensureCapacity(__len2);
            for ( int  i2=0; i2 < __len2; i2++) {
                DataVo __tp3;
                __tp3 = new DataVo();
                __tp3.unpackData(__packer);
                result.add( __tp3 );
            }
            return __errcode;
        } catch ( PackException e ) {
            return __errcode != 0 ? __errcode : -90006;
        }
    }

    /**
     * Default overload with timeout 10000 and toHost true.
     */
    public int getAllDataCards(HRequestVo _req,ArrayList<DataVo> result ) {
        return getAllDataCards( _req,result,10000,true);
    }

    public int getAllDataCards(HRequestVo _req,ArrayList<DataVo> result,int timeout,boolean toHost) {
        // The caller's list keeps its earlier content, so clearing it between calls is up to the
        // caller.
        ResponseNode __res = invoke("HomepageService", "getAllDataCards",__packGetAllDataCards( _req ), timeout,toHost);
        return __unpackGetAllDataCards(__res,result);
    }

    public boolean async_getAllDataCards(HRequestVo _req,GetAllDataCardsCallback callback ) {
        return async_getAllDataCards( _req,callback,10000,true);
    }

    /**
     * Async form; returns asyncCall's flag.
     */
    public boolean async_getAllDataCards(HRequestVo _req,GetAllDataCardsCallback callback,int timeout, boolean toHost) {
        return asyncCall("HomepageService", "getAllDataCards",__packGetAllDataCards( _req ), callback, timeout,toHost);
    }




    /**
     * Two-argument request whose second value is a string: byte 2, tag 6, _req, tag 3, then the
     * string. The size is 3 + _req.size() + sizeString(content), so the string's encoded size has
     * to come from the same packer class that writes it.
     */
    public static byte[] __packSaveHomepageV(HRequestVo _req,String content) {
        MessagePacker	__packer = new MessagePacker();
        byte[] __bytes0 = new byte[	3+ _req.size()+MessagePacker.sizeString(content)	];
        __packer.useBuffer(__bytes0);
        __packer.writeByte((byte)2);
        __packer.writeByte((byte)6);
        _req.packData(__packer);
        // Tag 3 precedes the string the way 6 precedes objects and 4 precedes lists.
        __packer.writeByte((byte)3);
        // Written last, so it fills the buffer up to the length counted by sizeString.
        __packer.writeString(content);
        return __bytes0;
    }

    /**
     * Status-only reply; trailing bytes after the status int are not read.
     */
    public static int __unpackSaveHomepageV(ResponseNode __res) {
        int __errcode = __res.getRetcode();
        if ( __errcode != 0 ) {
            return __errcode;
        }
        MessagePacker	__packer=new MessagePacker();
        __packer.readFrom(__res.getRspdata());
        try{
            __errcode = __packer.readInt();
            return __errcode;
        } catch ( PackException e ) {
            return __errcode != 0 ? __errcode : -90006;
        }
    }

    /**
     * Default overload with timeout 10000 and toHost true.
     */
    public int saveHomepageV(HRequestVo _req,String content ) {
        return saveHomepageV( _req,content,10000,true);
    }

    public int saveHomepageV(HRequestVo _req,String content,int timeout,boolean toHost) {
        // Only the status reports the outcome; no content comes back.
        ResponseNode __res = invoke("HomepageService", "saveHomepageV",__packSaveHomepageV( _req,content ), timeout,toHost);
        return __unpackSaveHomepageV(__res);
    }

    public boolean async_saveHomepageV(HRequestVo _req,String content,SaveHomepageVCallback callback ) {
        return async_saveHomepageV( _req,content,callback,10000,true);
    }

    /**
     * Async form; returns asyncCall's flag.
     */
    public boolean async_saveHomepageV(HRequestVo _req,String content,SaveHomepageVCallback callback,int timeout, boolean toHost) {
        return asyncCall("HomepageService", "saveHomepageV",__packSaveHomepageV( _req,content ), callback, timeout,toHost);
    }




    /**
     * Two-object request: byte 2, tag 6, _req, tag 6, the DataVo. It is the same layout as
     * __packGetDataVisiableSetting, sent under a different operation string.
     */
    public static byte[] __packClickDataCard(HRequestVo _req,DataVo _vo) {
        MessagePacker	__packer = new MessagePacker();
        byte[] __bytes0 = new byte[	3+ _req.size()+_vo.size()	];
        __packer.useBuffer(__bytes0);
        __packer.writeByte((byte)2);
        __packer.writeByte((byte)6);
        _req.packData(__packer);
        __packer.writeByte((byte)6);
        _vo.packData(__packer);
        return __bytes0;
    }

    /**
     * Status-only reply; -90006 appears only if the body is too short to hold the status int.
     */
    public static int __unpackClickDataCard(ResponseNode __res) {
        int __errcode = __res.getRetcode();
        if ( __errcode != 0 ) {
            return __errcode;
        }
        MessagePacker	__packer=new MessagePacker();
        __packer.readFrom(__res.getRspdata());
        try{
            __errcode = __packer.readInt();
            return __errcode;
        } catch ( PackException e ) {
            return __errcode != 0 ? __errcode : -90006;
        }
    }

    /**
     * Default overload with timeout 10000 and toHost true.
     */
    public int clickDataCard(HRequestVo _req,DataVo _vo ) {
        return clickDataCard( _req,_vo,10000,true);
    }

    public int clickDataCard(HRequestVo _req,DataVo _vo,int timeout,boolean toHost) {
        // The whole DataVo is packed and sent, not just an identifier; compare clickDataCardV1,
        // which sends a long.
        ResponseNode __res = invoke("HomepageService", "clickDataCard",__packClickDataCard( _req,_vo ), timeout,toHost);
        return __unpackClickDataCard(__res);
    }

    public boolean async_clickDataCard(HRequestVo _req,DataVo _vo,ClickDataCardCallback callback ) {
        return async_clickDataCard( _req,_vo,callback,10000,true);
    }

    /**
     * Async form; returns asyncCall's flag.
     */
    public boolean async_clickDataCard(HRequestVo _req,DataVo _vo,ClickDataCardCallback callback,int timeout, boolean toHost) {
        return asyncCall("HomepageService", "clickDataCard",__packClickDataCard( _req,_vo ), callback, timeout,toHost);
    }




    /**
     * One-argument request, same bytes as the other single-argument packs.
     */
    public static byte[] __packGetWorkConfigV1(HRequestVo _req) {
        MessagePacker	__packer = new MessagePacker();
        byte[] __bytes0 = new byte[	2+ _req.size()	];
        __packer.useBuffer(__bytes0);
        __packer.writeByte((byte)1);
        __packer.writeByte((byte)6);
        _req.packData(__packer);
        return __bytes0;
    }

    /**
     * Decodes one Work object after the status int, with the tag 6 check; result is filled in
     * place.
     */
    public static int __unpackGetWorkConfigV1(ResponseNode __res, Work result) {
        int __errcode = __res.getRetcode();
        if ( __errcode != 0 ) {
            return __errcode;
        }
        MessagePacker	__packer=new MessagePacker();
        __packer.readFrom(__res.getRspdata());
        try{
            __errcode = __packer.readInt();
            if ( __packer.remaining() < 1){
                throw new PackException(3,"PACK_LENGTH_ERROR");
            };
            if (!MessagePacker.checkType(__packer.readHeader().type , (byte)6)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            };
            if ( result == null ){
                result = new Work();
            }
            result.unpackData(__packer);
            return __errcode;
        } catch ( PackException e ) {
            return __errcode != 0 ? __errcode : -90006;
        }
    }

    /**
     * Default overload with timeout 10000 and toHost true.
     */
    public int getWorkConfigV1(HRequestVo _req,Work result ) {
        return getWorkConfigV1( _req,result,10000,true);
    }

    public int getWorkConfigV1(HRequestVo _req,Work result,int timeout,boolean toHost) {
        // Return value follows the shared rule: retcode, then body status, then -90006 on a decode
        // failure with status 0.
        ResponseNode __res = invoke("HomepageService", "getWorkConfigV1",__packGetWorkConfigV1( _req ), timeout,toHost);
        return __unpackGetWorkConfigV1(__res,result);
    }

    public boolean async_getWorkConfigV1(HRequestVo _req,GetWorkConfigV1Callback callback ) {
        return async_getWorkConfigV1( _req,callback,10000,true);
    }

    /**
     * Async form; returns asyncCall's flag.
     */
    public boolean async_getWorkConfigV1(HRequestVo _req,GetWorkConfigV1Callback callback,int timeout, boolean toHost) {
        return asyncCall("HomepageService", "getWorkConfigV1",__packGetWorkConfigV1( _req ), callback, timeout,toHost);
    }




    /**
     * List request for WorkCard elements with the same size arithmetic as the other list saves.
     * For example, with _req.size() 10 and two cards of size 12: 4 + 10 + sizeOfInt(2) + 24 bytes.
     */
    public static byte[] __packSaveMyWorkCardsConfig(HRequestVo _req,ArrayList<WorkCard> _vos) {
        MessagePacker	__packer = new MessagePacker();
        int size = 4;
        size += _req.size();
        // One byte for the 0 marker that replaces the count when the list is null.
        if ( _vos == null ) size++;
        else {
            size += MessagePacker.sizeOfInt(_vos.size());
            for ( int  i2=0; i2 < _vos.size(); i2++) {
                size += _vos.get(i2).size();
            }
        }
        byte[] __bytes0 = new byte[size];
        __packer.useBuffer(__bytes0);
        __packer.writeByte((byte)2);
        __packer.writeByte((byte)6);
        _req.packData(__packer);
        // List and element tags written ahead of the count, in the same order as the other list
        // requests.
        __packer.writeByte((byte)4);
        __packer.writeByte((byte)6);
        if (  _vos == null ) {
            __packer.writeByte((byte)0);
        } else {
            __packer.writeInt( _vos.size()  );
            for (int  i0=0; i0 < _vos.size(); i0++){
                // Each WorkCard writes itself; its size() and packData must agree for the total to
                // match the buffer.
                _vos.get(i0).packData(__packer);
            }
        }
        return __bytes0;
    }

    /**
     * Status-only reply for the save.
     */
    public static int __unpackSaveMyWorkCardsConfig(ResponseNode __res) {
        int __errcode = __res.getRetcode();
        if ( __errcode != 0 ) {
            return __errcode;
        }
        MessagePacker	__packer=new MessagePacker();
        __packer.readFrom(__res.getRspdata());
        try{
            __errcode = __packer.readInt();
            return __errcode;
        } catch ( PackException e ) {
            return __errcode != 0 ? __errcode : -90006;
        }
    }

    /**
     * Default overload with timeout 10000 and toHost true.
     */
    public int saveMyWorkCardsConfig(HRequestVo _req,ArrayList<WorkCard> _vos ) {
        return saveMyWorkCardsConfig( _req,_vos,10000,true);
    }

    public int saveMyWorkCardsConfig(HRequestVo _req,ArrayList<WorkCard> _vos,int timeout,boolean toHost) {
        // Packing walks the list twice (sizes, then data), so _vos must not be changed by another
        // thread during this call.
        ResponseNode __res = invoke("HomepageService", "saveMyWorkCardsConfig",__packSaveMyWorkCardsConfig( _req,_vos ), timeout,toHost);
        return __unpackSaveMyWorkCardsConfig(__res);
    }

    public boolean async_saveMyWorkCardsConfig(HRequestVo _req,ArrayList<WorkCard> _vos,SaveMyWorkCardsConfigCallback callback ) {
        return async_saveMyWorkCardsConfig( _req,_vos,callback,10000,true);
    }

    /**
     * Async form; returns asyncCall's flag.
     */
    public boolean async_saveMyWorkCardsConfig(HRequestVo _req,ArrayList<WorkCard> _vos,SaveMyWorkCardsConfigCallback callback,int timeout, boolean toHost) {
        return asyncCall("HomepageService", "saveMyWorkCardsConfig",__packSaveMyWorkCardsConfig( _req,_vos ), callback, timeout,toHost);
    }




    /**
     * One-argument request, same bytes as the other single-argument packs.
     */
    public static byte[] __packGetAllWorkCards(HRequestVo _req) {
        MessagePacker	__packer = new MessagePacker();
        byte[] __bytes0 = new byte[	2+ _req.size()	];
        __packer.useBuffer(__bytes0);
        __packer.writeByte((byte)1);
        __packer.writeByte((byte)6);
        _req.packData(__packer);
        return __bytes0;
    }

    /**
     * WorkCard list decoder: tag 4, bounded count, elements appended to result; result must not be
     * null.
     */
    public static int __unpackGetAllWorkCards(ResponseNode __res, ArrayList<WorkCard> result) {
        int __errcode = __res.getRetcode();
        if ( __errcode != 0 ) {
            return __errcode;
        }
        MessagePacker	__packer=new MessagePacker();
        __packer.readFrom(__res.getRspdata());
        try{
            __errcode = __packer.readInt();
            if ( __packer.remaining() < 1){
                throw new PackException(3,"PACK_LENGTH_ERROR");
            };
            if (!MessagePacker.checkType(__packer.readHeader().type , (byte)4)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            };
            int  __len2 = __packer.readInt();
            if ( __len2 > 10485760 || __len2 < 0 ){
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            result.ensureCapacity(__len2);
            for ( int  i2=0; i2 < __len2; i2++) {
                WorkCard __tp3;
                __tp3 = new WorkCard();
                __tp3.unpackData(__packer);
                result.add( __tp3 );
            }
            return __errcode;
        } catch ( PackException e ) {
            return __errcode != 0 ? __errcode : -90006;
        }
    }

    /**
     * Default overload with timeout 10000 and toHost true.
     */
    public int getAllWorkCards(HRequestVo _req,ArrayList<WorkCard> result ) {
        return getAllWorkCards( _req,result,10000,true);
    }

    public int getAllWorkCards(HRequestVo _req,ArrayList<WorkCard> result,int timeout,boolean toHost) {
        // Operation string "getAllWorkCards"; the Edu variant later in this class uses a different
        // string with the same bytes and decoding.
        ResponseNode __res = invoke("HomepageService", "getAllWorkCards",__packGetAllWorkCards( _req ), timeout,toHost);
        return __unpackGetAllWorkCards(__res,result);
    }

    public boolean async_getAllWorkCards(HRequestVo _req,GetAllWorkCardsCallback callback ) {
        return async_getAllWorkCards( _req,callback,10000,true);
    }

    /**
     * Async form; returns asyncCall's flag.
     */
    public boolean async_getAllWorkCards(HRequestVo _req,GetAllWorkCardsCallback callback,int timeout, boolean toHost) {
        return asyncCall("HomepageService", "getAllWorkCards",__packGetAllWorkCards( _req ), callback, timeout,toHost);
    }




    /**
     * Two-object request with a Work as the second value: 3 fixed bytes plus both sizes.
     */
    public static byte[] __packSaveOrgWorkcardsConfig(HRequestVo _req,Work _work) {
        MessagePacker	__packer = new MessagePacker();
        byte[] __bytes0 = new byte[	3+ _req.size()+_work.size()	];
        __packer.useBuffer(__bytes0);
        __packer.writeByte((byte)2);
        __packer.writeByte((byte)6);
        _req.packData(__packer);
        __packer.writeByte((byte)6);
        _work.packData(__packer);
        return __bytes0;
    }

    /**
     * Decodes the Work the service returns after the save; it goes into result, not into _work.
     */
    public static int __unpackSaveOrgWorkcardsConfig(ResponseNode __res, Work result) {
        int __errcode = __res.getRetcode();
        if ( __errcode != 0 ) {
            return __errcode;
        }
        MessagePacker	__packer=new MessagePacker();
        __packer.readFrom(__res.getRspdata());
        try{
            __errcode = __packer.readInt();
            if ( __packer.remaining() < 1){
                throw new PackException(3,"PACK_LENGTH_ERROR");
            };
            if (!MessagePacker.checkType(__packer.readHeader().type , (byte)6)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            };
            if ( result == null ){
                result = new Work();
            }
            result.unpackData(__packer);
            return __errcode;
        } catch ( PackException e ) {
            return __errcode != 0 ? __errcode : -90006;
        }
    }

    /**
     * Default overload with timeout 10000 and toHost true.
     */
    public int saveOrgWorkcardsConfig(HRequestVo _req,Work _work,Work result ) {
        return saveOrgWorkcardsConfig( _req,_work,result,10000,true);
    }

    public int saveOrgWorkcardsConfig(HRequestVo _req,Work _work,Work result,int timeout,boolean toHost) {
        // _work is the object sent; result is the object filled from the reply. The code neither
        // requires them to differ nor links them.
        ResponseNode __res = invoke("HomepageService", "saveOrgWorkcardsConfig",__packSaveOrgWorkcardsConfig( _req,_work ), timeout,toHost);
        return __unpackSaveOrgWorkcardsConfig(__res,result);
    }

    public boolean async_saveOrgWorkcardsConfig(HRequestVo _req,Work _work,SaveOrgWorkcardsConfigCallback callback ) {
        return async_saveOrgWorkcardsConfig( _req,_work,callback,10000,true);
    }

    /**
     * Async form; returns asyncCall's flag.
     */
    public boolean async_saveOrgWorkcardsConfig(HRequestVo _req,Work _work,SaveOrgWorkcardsConfigCallback callback,int timeout, boolean toHost) {
        return asyncCall("HomepageService", "saveOrgWorkcardsConfig",__packSaveOrgWorkcardsConfig( _req,_work ), callback, timeout,toHost);
    }




    /**
     * One-argument request, same bytes as the other single-argument packs.
     */
    public static byte[] __packGetOrgWorkcardsConfig(HRequestVo _req) {
        MessagePacker	__packer = new MessagePacker();
        byte[] __bytes0 = new byte[	2+ _req.size()	];
        __packer.useBuffer(__bytes0);
        __packer.writeByte((byte)1);
        __packer.writeByte((byte)6);
        _req.packData(__packer);
        return __bytes0;
    }

    /**
     * Single Work decoder, the same as __unpackGetWorkConfigV1 apart from its name.
     */
    public static int __unpackGetOrgWorkcardsConfig(ResponseNode __res, Work result) {
        int __errcode = __res.getRetcode();
        if ( __errcode != 0 ) {
            return __errcode;
        }
        MessagePacker	__packer=new MessagePacker();
        __packer.readFrom(__res.getRspdata());
        try{
            __errcode = __packer.readInt();
            if ( __packer.remaining() < 1){
                throw new PackException(3,"PACK_LENGTH_ERROR");
            };
            if (!MessagePacker.checkType(__packer.readHeader().type , (byte)6)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            };
            if ( result == null ){
                result = new Work();
            }
            result.unpackData(__packer);
            return __errcode;
        } catch ( PackException e ) {
            return __errcode != 0 ? __errcode : -90006;
        }
    }

    /**
     * Default overload with timeout 10000 and toHost true.
     */
    public int getOrgWorkcardsConfig(HRequestVo _req,Work result ) {
        return getOrgWorkcardsConfig( _req,result,10000,true);
    }

    public int getOrgWorkcardsConfig(HRequestVo _req,Work result,int timeout,boolean toHost) {
        // Reads the Work that the save operation above also returns, using its own operation
        // string.
        ResponseNode __res = invoke("HomepageService", "getOrgWorkcardsConfig",__packGetOrgWorkcardsConfig( _req ), timeout,toHost);
        return __unpackGetOrgWorkcardsConfig(__res,result);
    }

    public boolean async_getOrgWorkcardsConfig(HRequestVo _req,GetOrgWorkcardsConfigCallback callback ) {
        return async_getOrgWorkcardsConfig( _req,callback,10000,true);
    }

    /**
     * Async form; returns asyncCall's flag.
     */
    public boolean async_getOrgWorkcardsConfig(HRequestVo _req,GetOrgWorkcardsConfigCallback callback,int timeout, boolean toHost) {
        return asyncCall("HomepageService", "getOrgWorkcardsConfig",__packGetOrgWorkcardsConfig( _req ), callback, timeout,toHost);
    }




    /**
     * Two-argument request with a long: byte 2, tag 6, _req, tag 2, then dataId. The buffer is 3 +
     * _req.size() + sizeLong(dataId). Because sizeLong is given the actual value, the buffer fits
     * whatever length the packer writes for that number.
     */
    public static byte[] __packClickDataCardV1(HRequestVo _req,long dataId) {
        MessagePacker	__packer = new MessagePacker();
        byte[] __bytes0 = new byte[	3+ _req.size()+MessagePacker.sizeLong(dataId)	];
        __packer.useBuffer(__bytes0);
        __packer.writeByte((byte)2);
        __packer.writeByte((byte)6);
        _req.packData(__packer);
        // Tag 2 precedes the long, in the same position where tag 6 precedes the DataVo in
        // __packClickDataCard.
        __packer.writeByte((byte)2);
        __packer.writeLong(dataId);
        return __bytes0;
    }

    /**
     * Status-only reply, decoded like the other saves and clicks.
     */
    public static int __unpackClickDataCardV1(ResponseNode __res) {
        int __errcode = __res.getRetcode();
        if ( __errcode != 0 ) {
            return __errcode;
        }
        MessagePacker	__packer=new MessagePacker();
        __packer.readFrom(__res.getRspdata());
        try{
            __errcode = __packer.readInt();
            return __errcode;
        } catch ( PackException e ) {
            return __errcode != 0 ? __errcode : -90006;
        }
    }

    /**
     * Default overload with timeout 10000 and toHost true.
     */
    public int clickDataCardV1(HRequestVo _req,long dataId ) {
        return clickDataCardV1( _req,dataId,10000,true);
    }

    public int clickDataCardV1(HRequestVo _req,long dataId,int timeout,boolean toHost) {
        // Sends only the id, so the request is smaller than the DataVo-based clickDataCard.
        ResponseNode __res = invoke("HomepageService", "clickDataCardV1",__packClickDataCardV1( _req,dataId ), timeout,toHost);
        return __unpackClickDataCardV1(__res);
    }

    public boolean async_clickDataCardV1(HRequestVo _req,long dataId,ClickDataCardV1Callback callback ) {
        return async_clickDataCardV1( _req,dataId,callback,10000,true);
    }

    /**
     * Async form; returns asyncCall's flag.
     */
    public boolean async_clickDataCardV1(HRequestVo _req,long dataId,ClickDataCardV1Callback callback,int timeout, boolean toHost) {
        return asyncCall("HomepageService", "clickDataCardV1",__packClickDataCardV1( _req,dataId ), callback, timeout,toHost);
    }




    /**
     * One-argument request, same bytes as the other single-argument packs.
     */
    public static byte[] __packGetWorkConfigEdu(HRequestVo _req) {
        MessagePacker	__packer = new MessagePacker();
        byte[] __bytes0 = new byte[	2+ _req.size()	];
        __packer.useBuffer(__bytes0);
        __packer.writeByte((byte)1);
        __packer.writeByte((byte)6);
        _req.packData(__packer);
        return __bytes0;
    }

    /**
     * Single Work decoder; tag 6 must follow the status int, otherwise the call returns the status
     * or -90006.
     */
    public static int __unpackGetWorkConfigEdu(ResponseNode __res, Work result) {
        int __errcode = __res.getRetcode();
        if ( __errcode != 0 ) {
            return __errcode;
        }
        MessagePacker	__packer=new MessagePacker();
        __packer.readFrom(__res.getRspdata());
        try{
            __errcode = __packer.readInt();
            if ( __packer.remaining() < 1){
                throw new PackException(3,"PACK_LENGTH_ERROR");
            };
            if (!MessagePacker.checkType(__packer.readHeader().type , (byte)6)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            };
            if ( result == null ){
                result = new Work();
            }
            result.unpackData(__packer);
            return __errcode;
        } catch ( PackException e ) {
            return __errcode != 0 ? __errcode : -90006;
        }
    }

    /**
     * Default overload with timeout 10000 and toHost true.
     */
    public int getWorkConfigEdu(HRequestVo _req,Work result ) {
        return getWorkConfigEdu( _req,result,10000,true);
    }

    public int getWorkConfigEdu(HRequestVo _req,Work result,int timeout,boolean toHost) {
        // Operation string "getWorkConfigEdu"; the request and reply formats match
        // getWorkConfigV1.
        ResponseNode __res = invoke("HomepageService", "getWorkConfigEdu",__packGetWorkConfigEdu( _req ), timeout,toHost);
        return __unpackGetWorkConfigEdu(__res,result);
    }

    public boolean async_getWorkConfigEdu(HRequestVo _req,GetWorkConfigEduCallback callback ) {
        return async_getWorkConfigEdu( _req,callback,10000,true);
    }

    /**
     * Async form; returns asyncCall's flag.
     */
    public boolean async_getWorkConfigEdu(HRequestVo _req,GetWorkConfigEduCallback callback,int timeout, boolean toHost) {
        return asyncCall("HomepageService", "getWorkConfigEdu",__packGetWorkConfigEdu( _req ), callback, timeout,toHost);
    }




    /**
     * One-argument request, same bytes as __packGetAllWorkCards.
     */
    public static byte[] __packGetAllWorkCardsEdu(HRequestVo _req) {
        MessagePacker	__packer = new MessagePacker();
        byte[] __bytes0 = new byte[	2+ _req.size()	];
        __packer.useBuffer(__bytes0);
        __packer.writeByte((byte)1);
        __packer.writeByte((byte)6);
        _req.packData(__packer);
        return __bytes0;
    }

    /**
     * WorkCard list decoder identical to __unpackGetAllWorkCards; the count bound and append
     * behaviour are the same.
     */
    public static int __unpackGetAllWorkCardsEdu(ResponseNode __res, ArrayList<WorkCard> result) {
        int __errcode = __res.getRetcode();
        if ( __errcode != 0 ) {
            return __errcode;
        }
        MessagePacker	__packer=new MessagePacker();
        __packer.readFrom(__res.getRspdata());
        try{
            __errcode = __packer.readInt();
            if ( __packer.remaining() < 1){
                throw new PackException(3,"PACK_LENGTH_ERROR");
            };
            if (!MessagePacker.checkType(__packer.readHeader().type , (byte)4)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            };
            int  __len2 = __packer.readInt();
            if ( __len2 > 10485760 || __len2 < 0 ){
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            result.ensureCapacity(__len2);
            for ( int  i2=0; i2 < __len2; i2++) {
                WorkCard __tp3;
                __tp3 = new WorkCard();
                __tp3.unpackData(__packer);
                result.add( __tp3 );
            }
            return __errcode;
        } catch ( PackException e ) {
            return __errcode != 0 ? __errcode : -90006;
        }
    }

    /**
     * Default overload with timeout 10000 and toHost true.
     */
    public int getAllWorkCardsEdu(HRequestVo _req,ArrayList<WorkCard> result ) {
        return getAllWorkCardsEdu( _req,result,10000,true);
    }

    public int getAllWorkCardsEdu(HRequestVo _req,ArrayList<WorkCard> result,int timeout,boolean toHost) {
        // Only the operation string separates this from getAllWorkCards.
        ResponseNode __res = invoke("HomepageService", "getAllWorkCardsEdu",__packGetAllWorkCardsEdu( _req ), timeout,toHost);
        return __unpackGetAllWorkCardsEdu(__res,result);
    }

    public boolean async_getAllWorkCardsEdu(HRequestVo _req,GetAllWorkCardsEduCallback callback ) {
        return async_getAllWorkCardsEdu( _req,callback,10000,true);
    }

    /**
     * Async form; returns asyncCall's flag.
     */
    public boolean async_getAllWorkCardsEdu(HRequestVo _req,GetAllWorkCardsEduCallback callback,int timeout, boolean toHost) {
        return asyncCall("HomepageService", "getAllWorkCardsEdu",__packGetAllWorkCardsEdu( _req ), callback, timeout,toHost);
    }




    /**
     * One-argument request, same bytes as __packGetDefaultGroups.
     */
    public static byte[] __packGetDefaultGroupsWithTpl(HRequestVo _req) {
        MessagePacker	__packer = new MessagePacker();
        byte[] __bytes0 = new byte[	2+ _req.size()	];
        __packer.useBuffer(__bytes0);
        __packer.writeByte((byte)1);
        __packer.writeByte((byte)6);
        _req.packData(__packer);
        return __bytes0;
    }

    /**
     * ShortCutGroup list decoder matching __unpackGetDefaultGroups: tag 4, a count from 0 to
     * 10485760, groups appended to result.
     */
    public static int __unpackGetDefaultGroupsWithTpl(ResponseNode __res, ArrayList<ShortCutGroup> result) {
        int __errcode = __res.getRetcode();
        if ( __errcode != 0 ) {
            return __errcode;
        }
        MessagePacker	__packer=new MessagePacker();
        __packer.readFrom(__res.getRspdata());
        try{
            __errcode = __packer.readInt();
            if ( __packer.remaining() < 1){
                throw new PackException(3,"PACK_LENGTH_ERROR");
            };
            if (!MessagePacker.checkType(__packer.readHeader().type , (byte)4)) {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            };
            int  __len2 = __packer.readInt();
            if ( __len2 > 10485760 || __len2 < 0 ){
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            result.ensureCapacity(__len2);
            for ( int  i2=0; i2 < __len2; i2++) {
                ShortCutGroup __tp3;
                __tp3 = new ShortCutGroup();
                __tp3.unpackData(__packer);
                result.add( __tp3 );
            }
            return __errcode;
        } catch ( PackException e ) {
            return __errcode != 0 ? __errcode : -90006;
        }
    }

    /**
     * Default overload with timeout 10000 and toHost true.
     */
    public int getDefaultGroupsWithTpl(HRequestVo _req,ArrayList<ShortCutGroup> result ) {
        return getDefaultGroupsWithTpl( _req,result,10000,true);
    }

    public int getDefaultGroupsWithTpl(HRequestVo _req,ArrayList<ShortCutGroup> result,int timeout,boolean toHost) {
        // The groups are decoded by the same steps as getDefaultGroups; only the operation string
        // differs.
        ResponseNode __res = invoke("HomepageService", "getDefaultGroupsWithTpl",__packGetDefaultGroupsWithTpl( _req ), timeout,toHost);
        return __unpackGetDefaultGroupsWithTpl(__res,result);
    }

    public boolean async_getDefaultGroupsWithTpl(HRequestVo _req,GetDefaultGroupsWithTplCallback callback ) {
        return async_getDefaultGroupsWithTpl( _req,callback,10000,true);
    }

    /**
     * Async form; like every async method here, it returns asyncCall's flag and decodes nothing
     * itself.
     */
    public boolean async_getDefaultGroupsWithTpl(HRequestVo _req,GetDefaultGroupsWithTplCallback callback,int timeout, boolean toHost) {
        return asyncCall("HomepageService", "getDefaultGroupsWithTpl",__packGetDefaultGroupsWithTpl( _req ), callback, timeout,toHost);
    }
}
