/*
 * Gives callers blocking and asynchronous access to the remote "FileOptCenter" service, with one
 * group of members for each remote method. Every group follows the same path. A static pack method
 * writes the arguments into a byte array sized exactly for them. The blocking form sends that
 * array through the inherited invoke and passes the returned ResponseNode to the matching static
 * unpack method. The async form sends the same bytes through asyncCall along with a callback.
 * Unpack methods turn a reply into an int result and fill holders or maps that the caller
 * supplies. The only shared state is the single lazily created instance returned by get().
 */
package com.belrebex.protocol.fileoptcenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.protocol.fileoptstruct.FileUploadBaseInfo;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Every request goes through the inherited invoke or asyncCall. This class only turns arguments
 * into bytes and replies back into values; timeout and needRetry are passed on untouched, so their
 * effect is decided in RpcClient.
 */
public class FileOptCenterClient extends RpcClient {
	/**
	 * Held only on the slow path of get(), while uniqInstance is checked again and possibly
	 * created.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	/**
	 * Declared volatile so that a thread seeing a non-null value in the unlocked check of get()
	 * also sees the fully constructed client.
	 */
	private static volatile FileOptCenterClient uniqInstance = null;

	/**
	 * Uses double-checked lazy creation. The first check avoids locking once the instance exists.
	 * The second check, made under the lock, stops two threads that both saw null from each
	 * building a client. Every caller therefore receives the same object.
	 */
	public static FileOptCenterClient get() {
		if ( uniqInstance != null ) return uniqInstance;

		uniqLock_.lock();
		if ( uniqInstance != null ) {
			// Each return path unlocks explicitly before returning. Any new path through this
			// block must do the same, or the lock stays held and later callers of get() block.
			uniqLock_.unlock();
			return uniqInstance;
		}
		// Built while the lock is held, so the volatile write is the only point at which other
		// threads can first observe the instance.
		uniqInstance = new FileOptCenterClient();
		uniqLock_.unlock();
		return uniqInstance;
	}


    /**
     * Request layout: one byte giving the number of top-level arguments, then for each argument a
     * type byte followed by its value. Here there is one argument, written with type byte 6 and
     * filled by FileUploadBaseInfo.packData.
     */
    public static byte[] __packReadyUpload(FileUploadBaseInfo __param_baseInfo) {
        MessagePacker __packer = new MessagePacker();
        // The two extra bytes are the count byte and the type byte. For example, if size() reports
        // 40, the array is 42 bytes. size() must equal exactly what packData writes, because the
        // buffer is fixed before packing starts.
        byte[] __packret = new byte[__param_baseInfo.size() + 2];
        __packer.setOutBuffer(__packret);
        __packer.putByte((byte)1);
        __packer.putByte((byte)6);
        __param_baseInfo.packData(__packer);
        return __packret;
    }

    /**
     * Results come in two layers. A nonzero transport code in the ResponseNode is returned before
     * the payload is read; otherwise the first int of the payload is the service's code. Then come
     * a field-count byte and four typed fields in a fixed order: a bool and three strings. Holders
     * are set one at a time, so a failure midway leaves earlier holders filled and later ones
     * unchanged.
     */
    public static int __unpackReadyUpload(ResponseNode rn, BooleanHolder _bool, StringHolder _name, StringHolder _url, StringHolder _token) {
        int _retcode = rn.getRetcode();;
        if (0!=_retcode) return _retcode;

        MessagePacker __packer = new MessagePacker();
        __packer.setInBuffer(rn.getRspdata());
        // If even the leading int cannot be read, the reply is treated as unreadable and -90006 is
        // returned without touching any holder.
        try { _retcode = __packer.unpackInt(); }
        catch (PackException ex) {return -90006;}

        // Fields are decoded even when the service code just read is nonzero, so holders may be
        // filled alongside an error code.
        try {

            // The count byte must be at least 4, the number of fields read below. A larger count
            // passes the check, and any fields after the fourth are left unread.
            if( __packer.unpackByte() < 4 )
                throw new PackException(3, "PACK_LENGTH_ERROR");

            // A bool field is marked by base type 1. Any other type aborts with
            // PACK_TYPEMATCH_ERROR before the value is read, so _bool keeps whatever it held.
            if(!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte)1)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            _bool.setValue(__packer.unpackBool());

            // Base type 3 marks a string, the same byte the pack methods write before each
            // putString.
            if(!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		    _name.setValue(__packer.unpackString());

            if(!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		    _url.setValue(__packer.unpackString());

            if(!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		    _token.setValue(__packer.unpackString());

        } catch (PackException ex) {
            // The service's own nonzero code takes precedence over the decode failure. For
            // example, service code 5 with a truncated body returns 5, while code 0 with a
            // truncated body returns -90006. Callers therefore see -90006 only when success was
            // reported but the fields could not be read.
            if (0 != _retcode) return _retcode;
            return -90006;
        }
        // Reaching here means all four holders were set. The value returned is the service's code,
        // which is 0 on success.
        return _retcode;
    }

    public int readyUpload(FileUploadBaseInfo __param_baseInfo, BooleanHolder _bool, StringHolder _name, StringHolder _url, StringHolder _token) {
        // Supplies timeout 10000 and needRetry true, the same defaults every short overload in
        // this class passes on.
        return readyUpload(__param_baseInfo, _bool,  _name,  _url,  _token, 10000, true);
    }

    /**
     * The result comes from one of three places: the ResponseNode's retcode, the service's leading
     * int, or -90006 for an unreadable reply. The holders are completely filled only when the
     * decoder reaches its final return.
     */
    public int readyUpload(FileUploadBaseInfo __param_baseInfo, BooleanHolder _bool, StringHolder _name, StringHolder _url, StringHolder _token, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packReadyUpload(__param_baseInfo);
        ResponseNode rn_ = invoke("FileOptCenter", "readyUpload", __reqbuf_, timeout, needRetry);
        return __unpackReadyUpload(rn_, _bool, _name, _url, _token);
    }

    public boolean async_readyUpload(FileUploadBaseInfo __param_baseInfo, ReadyUploadCallback callback_) {
        return async_readyUpload(__param_baseInfo, callback_, 10000, true);
    }

    /**
     * Packs the same request as the blocking form, but returns only the boolean that asyncCall
     * reports. No unpack method runs on this path, so decoding the reply is left to asyncCall and
     * callback_.
     */
    public boolean async_readyUpload(FileUploadBaseInfo __param_baseInfo, ReadyUploadCallback callback_, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packReadyUpload(__param_baseInfo);
        return asyncCall("FileOptCenter",  "readyUpload",  __reqbuf_, callback_, timeout, needRetry);
    }


    /**
     * One string argument gives count byte 1 and type byte 3, then the string. The buffer is
     * therefore 2 plus sizeString(token); for a token that sizeString measures as 12, it is 14
     * bytes.
     */
    public static byte[] __packUploadFail(String __param_token) {
        MessagePacker __packer = new MessagePacker();
        byte[] __packret = new byte[2+ MessagePacker.sizeString(__param_token)];
        __packer.setOutBuffer(__packret);
        __packer.putByte((byte)1);
        __packer.putByte((byte)3);
        __packer.putString(__param_token);
        return __packret;
    }

    /**
     * This reply carries only the service code. Nothing after the leading int is read, and no
     * field-count check is made.
     */
    public static int __unpackUploadFail(ResponseNode rn) {
        int _retcode = rn.getRetcode();;
        if (0!=_retcode) return _retcode;

        MessagePacker __packer = new MessagePacker();
        __packer.setInBuffer(rn.getRspdata());
        try { _retcode = __packer.unpackInt(); }
        catch (PackException ex) {return -90006;}

        // Returns the service code as read, 0 included. A payload with extra bytes after the int
        // is still accepted.
        return _retcode;
    }

    public int uploadFail(String __param_token) {
        return uploadFail(__param_token, 10000, true);
    }

    /**
     * Blocking call whose only result is the int code, since the uploadFail reply has no fields.
     */
    public int uploadFail(String __param_token, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packUploadFail(__param_token);
        ResponseNode rn_ = invoke("FileOptCenter", "uploadFail", __reqbuf_, timeout, needRetry);
        return __unpackUploadFail(rn_);
    }

    public boolean async_uploadFail(String __param_token, UploadFailCallback callback_) {
        return async_uploadFail(__param_token, callback_, 10000, true);
    }

    /**
     * Sends the token bytes without decoding anything locally; the returned boolean is asyncCall's
     * own result.
     */
    public boolean async_uploadFail(String __param_token, UploadFailCallback callback_, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packUploadFail(__param_token);
        return asyncCall("FileOptCenter",  "uploadFail",  __reqbuf_, callback_, timeout, needRetry);
    }


    /**
     * Uses the same byte layout as __packUploadFail, with the name in place of the token. The two
     * requests differ only in the remote method name given to invoke or asyncCall.
     */
    public static byte[] __packUploadSuc(String __param_name) {
        MessagePacker __packer = new MessagePacker();
        byte[] __packret = new byte[2+ MessagePacker.sizeString(__param_name)];
        __packer.setOutBuffer(__packret);
        __packer.putByte((byte)1);
        __packer.putByte((byte)3);
        __packer.putString(__param_name);
        return __packret;
    }

    /**
     * Expects at least two string fields, url then token, each checked against base type 3 before
     * it is read. A type mismatch on token leaves url already set.
     */
    public static int __unpackUploadSuc(ResponseNode rn, StringHolder _url, StringHolder _token) {
        int _retcode = rn.getRetcode();;
        if (0!=_retcode) return _retcode;

        MessagePacker __packer = new MessagePacker();
        __packer.setInBuffer(rn.getRspdata());
        try { _retcode = __packer.unpackInt(); }
        catch (PackException ex) {return -90006;}

        try {

            // The threshold 2 matches the two fields read below. Raising the field count in this
            // reply requires raising this number together with the reads.
            if( __packer.unpackByte() < 2 )
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if(!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		    _url.setValue(__packer.unpackString());

            if(!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		    _token.setValue(__packer.unpackString());

        } catch (PackException ex) {
            // Follows the same precedence as the other decoders: a nonzero service code wins over
            // a decode error, and -90006 appears only when the service reported 0.
            if (0 != _retcode) return _retcode;
            return -90006;
        }
        return _retcode;
    }

    public int uploadSuc(String __param_name, StringHolder _url, StringHolder _token) {
        return uploadSuc(__param_name, _url, _token, 10000, true);
    }

    /**
     * _url and _token are filled only through __unpackUploadSuc; when invoke's transport code is
     * nonzero, neither holder is touched.
     */
    public int uploadSuc(String __param_name, StringHolder _url, StringHolder _token, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packUploadSuc(__param_name);
        ResponseNode rn_ = invoke("FileOptCenter", "uploadSuc", __reqbuf_, timeout, needRetry);
        return __unpackUploadSuc(rn_, _url, _token);
    }

    public boolean async_uploadSuc(String __param_name, UploadSucCallback callback_) {
        return async_uploadSuc(__param_name, callback_, 10000, true);
    }

    public boolean async_uploadSuc(String __param_name, UploadSucCallback callback_, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packUploadSuc(__param_name);
        return asyncCall("FileOptCenter",  "uploadSuc",  __reqbuf_, callback_, timeout, needRetry);
    }


    /**
     * Seven arguments give count byte 7. The constant 9 is the count byte, 7 type bytes, and 1 raw
     * byte for spaceType. Each long and string is measured by MessagePacker from its actual value.
     * The put sequence below fixes the order on the wire, so sizing and writing must list the same
     * fields.
     */
    public static byte[] __packCopyFileCDisk2GSpace(long __param_bid, String __param_path, long __param_orgId, long __param_size, long __param_uid, byte __param_spaceType, long __param_spaceId) {
        MessagePacker __packer = new MessagePacker();
        byte[] __packret = new byte[9+ MessagePacker.sizeLong(__param_bid)+ MessagePacker.sizeString(__param_path)+ MessagePacker.sizeLong(__param_orgId)+ MessagePacker.sizeLong(__param_size)+ MessagePacker.sizeLong(__param_uid)+ MessagePacker.sizeLong(__param_spaceId)];
        __packer.setOutBuffer(__packret);
        __packer.putByte((byte)7);
        __packer.putByte((byte)2);
        // Type byte 2 precedes every long argument; the unpack methods expect the same byte before
        // each unpackLong.
        __packer.putLong(__param_bid);
        __packer.putByte((byte)3);
        __packer.putString(__param_path);
        __packer.putByte((byte)2);
        __packer.putLong(__param_orgId);
        __packer.putByte((byte)2);
        __packer.putLong(__param_size);
        __packer.putByte((byte)2);
        __packer.putLong(__param_uid);
        // spaceType is written as a single raw byte after type byte 1. That is why it contributes
        // a fixed byte to the constant rather than a size call.
        __packer.putByte((byte)1);
        __packer.putByte(__param_spaceType);
        __packer.putByte((byte)2);
        __packer.putLong(__param_spaceId);
        return __packret;
    }

    /**
     * The reply holds one long field (base type 2), which is copied into _fileId. The count byte
     * only has to be at least 1.
     */
    public static int __unpackCopyFileCDisk2GSpace(ResponseNode rn, LongHolder _fileId) {
        int _retcode = rn.getRetcode();;
        if (0!=_retcode) return _retcode;

        MessagePacker __packer = new MessagePacker();
        __packer.setInBuffer(rn.getRspdata());
        try { _retcode = __packer.unpackInt(); }
        catch (PackException ex) {return -90006;}

        try {

            if( __packer.unpackByte() < 1 )
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if(!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            // Set only after the type check succeeds, so on a mismatch _fileId keeps its previous
            // value and the service code or -90006 is returned.
            _fileId.setValue(__packer.unpackLong());

        } catch (PackException ex) {
            if (0 != _retcode) return _retcode;
            return -90006;
        }
        return _retcode;
    }

    public int copyFileCDisk2GSpace(long __param_bid, String __param_path, long __param_orgId, long __param_size, long __param_uid, byte __param_spaceType, long __param_spaceId, LongHolder _fileId) {
        return copyFileCDisk2GSpace(__param_bid, __param_path,  __param_orgId,  __param_size,  __param_uid,  __param_spaceType,  __param_spaceId,  _fileId, 10000, true);
    }

    /**
     * Arguments are passed to the packer in declaration order; the only output is _fileId, filled
     * from the reply.
     */
    public int copyFileCDisk2GSpace(long __param_bid, String __param_path, long __param_orgId, long __param_size, long __param_uid, byte __param_spaceType, long __param_spaceId, LongHolder _fileId, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packCopyFileCDisk2GSpace(__param_bid, __param_path, __param_orgId, __param_size, __param_uid, __param_spaceType, __param_spaceId);
        ResponseNode rn_ = invoke("FileOptCenter", "copyFileCDisk2GSpace", __reqbuf_, timeout, needRetry);
        return __unpackCopyFileCDisk2GSpace(rn_, _fileId);
    }

    public boolean async_copyFileCDisk2GSpace(long __param_bid, String __param_path, long __param_orgId, long __param_size, long __param_uid, byte __param_spaceType, long __param_spaceId, CopyFileCDisk2GSpaceCallback callback_) {
        return async_copyFileCDisk2GSpace(__param_bid, __param_path, __param_orgId, __param_size, __param_uid, __param_spaceType, __param_spaceId, callback_, 10000, true);
    }

    /**
     * Packs the same seven values as the blocking form; the boolean result only tells whether
     * asyncCall accepted the request.
     */
    public boolean async_copyFileCDisk2GSpace(long __param_bid, String __param_path, long __param_orgId, long __param_size, long __param_uid, byte __param_spaceType, long __param_spaceId, CopyFileCDisk2GSpaceCallback callback_, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packCopyFileCDisk2GSpace(__param_bid, __param_path, __param_orgId, __param_size, __param_uid, __param_spaceType, __param_spaceId);
        return asyncCall("FileOptCenter",  "copyFileCDisk2GSpace",  __reqbuf_, callback_, timeout, needRetry);
    }


    /**
     * Like __packCopyFileCDisk2GSpace, but the single size is replaced by a list of ids, so the
     * length is built up step by step. The base 10 is the count byte, 7 type bytes, 1 element-type
     * byte for the list, and the raw spaceType byte. For three ids, sizeInt(3) and one sizeLong
     * per id are added on top.
     */
    public static byte[] __packCopyFilesCDisk2GSpace(long __param_bid, String __param_path, long __param_orgId, ArrayList<Long> __param_fileIds, long __param_uid, byte __param_spaceType, long __param_spaceId) {
        MessagePacker __packer = new MessagePacker();
        int __packretsize = 10+ MessagePacker.sizeLong(__param_bid)+ MessagePacker.sizeString(__param_path)+ MessagePacker.sizeLong(__param_orgId)+ MessagePacker.sizeLong(__param_uid)+ MessagePacker.sizeLong(__param_spaceId);
        // A null list is counted as 1 byte, because a single zero byte is written in its place
        // instead of an int count.
        if (null == __param_fileIds) {
            __packretsize += 1;
        } else {
            __packretsize += MessagePacker.sizeInt(__param_fileIds.size());
            // Each element is measured by its own value, matching the putLong of the same element
            // below. The two loops must walk the list identically or the buffer size will not
            // match what is written.
            for (int __packi = 0;__packi < __param_fileIds.size(); __packi++) {
                __packretsize +=  MessagePacker.sizeLong(__param_fileIds.get(__packi));
            }
        }
        byte[] __packret = new byte[__packretsize];
        __packer.setOutBuffer(__packret);
        __packer.putByte((byte)7);
        __packer.putByte((byte)2);
        __packer.putLong(__param_bid);
        __packer.putByte((byte)3);
        __packer.putString(__param_path);
        __packer.putByte((byte)2);
        __packer.putLong(__param_orgId);
        // A list field is type byte 4 followed by element type 2 (long), then the count and the
        // elements.
        __packer.putByte((byte)4);
        __packer.putByte((byte)2);
        // This branch must stay in step with the sizing branch above: one zero byte for null,
        // otherwise an int count plus the elements.
        if (null == __param_fileIds) {
            __packer.putByte((byte)0);
        } else {
            __packer.putInt(__param_fileIds.size());
            for (int __packi = 0; __packi < __param_fileIds.size(); __packi++) {
                // longValue() unboxes each element, so a null inside the list fails with
                // NullPointerException by this point at the latest.
                __packer.putLong(__param_fileIds.get(__packi).longValue());
            }
        }
        __packer.putByte((byte)2);
        __packer.putLong(__param_uid);
        __packer.putByte((byte)1);
        __packer.putByte(__param_spaceType);
        __packer.putByte((byte)2);
        __packer.putLong(__param_spaceId);
        return __packret;
    }

    /**
     * The reply is a single map field, base type 5, decoded as a count followed by key/value pairs
     * of longs. Entries are added to the caller's TreeMap without clearing it first: existing
     * entries remain, and a key sent twice keeps its last value.
     */
    public static int __unpackCopyFilesCDisk2GSpace(ResponseNode rn, TreeMap<Long, Long> _fileIds) {
        int _retcode = rn.getRetcode();;
        if (0!=_retcode) return _retcode;

        MessagePacker __packer = new MessagePacker();
        __packer.setInBuffer(rn.getRspdata());
        try { _retcode = __packer.unpackInt(); }
        catch (PackException ex) {return -90006;}

        try {

            if( __packer.unpackByte() < 1 )
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if(!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte)5)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            int __mcount = __packer.unpackInt();
            // A negative count, or one above 10485760, is rejected before the loop starts, so a
            // corrupt count cannot start a loop of that length.
            if (__mcount > 10485760 || __mcount < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
            for(int i = 0; i<__mcount; i++) {
                // Each pair is read key first, then value. A failure partway through leaves the
                // pairs already put in _fileIds.
                Long __mkey = new Long(__packer.unpackLong());
                Long __mvalue = new Long(__packer.unpackLong());
                _fileIds.put(__mkey, __mvalue);
            }

        } catch (PackException ex) {
            if (0 != _retcode) return _retcode;
            return -90006;
        }
        return _retcode;
    }

    public int copyFilesCDisk2GSpace(long __param_bid, String __param_path, long __param_orgId, ArrayList<Long> __param_fileIds, long __param_uid, byte __param_spaceType, long __param_spaceId, TreeMap<Long, Long> _fileIds) {
        return copyFilesCDisk2GSpace(__param_bid, __param_path,  __param_orgId,  __param_fileIds,  __param_uid,  __param_spaceType,  __param_spaceId,  _fileIds, 10000, true);
    }

    /**
     * The id list goes out and the id map comes back through _fileIds, which the caller must
     * supply as non-null, since the decoder calls put on it.
     */
    public int copyFilesCDisk2GSpace(long __param_bid, String __param_path, long __param_orgId, ArrayList<Long> __param_fileIds, long __param_uid, byte __param_spaceType, long __param_spaceId, TreeMap<Long, Long> _fileIds, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packCopyFilesCDisk2GSpace(__param_bid, __param_path, __param_orgId, __param_fileIds, __param_uid, __param_spaceType, __param_spaceId);
        ResponseNode rn_ = invoke("FileOptCenter", "copyFilesCDisk2GSpace", __reqbuf_, timeout, needRetry);
        return __unpackCopyFilesCDisk2GSpace(rn_, _fileIds);
    }

    public boolean async_copyFilesCDisk2GSpace(long __param_bid, String __param_path, long __param_orgId, ArrayList<Long> __param_fileIds, long __param_uid, byte __param_spaceType, long __param_spaceId, CopyFilesCDisk2GSpaceCallback callback_) {
        return async_copyFilesCDisk2GSpace(__param_bid, __param_path, __param_orgId, __param_fileIds, __param_uid, __param_spaceType, __param_spaceId, callback_, 10000, true);
    }

    /**
     * Serializes the list exactly as the blocking form does, including a null list sent as one
     * zero byte.
     */
    public boolean async_copyFilesCDisk2GSpace(long __param_bid, String __param_path, long __param_orgId, ArrayList<Long> __param_fileIds, long __param_uid, byte __param_spaceType, long __param_spaceId, CopyFilesCDisk2GSpaceCallback callback_, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packCopyFilesCDisk2GSpace(__param_bid, __param_path, __param_orgId, __param_fileIds, __param_uid, __param_spaceType, __param_spaceId);
        return asyncCall("FileOptCenter",  "copyFilesCDisk2GSpace",  __reqbuf_, callback_, timeout, needRetry);
    }


    /**
     * Holds the same seven kinds of value as the CDisk-to-GSpace copy, but in a different order,
     * starting with bid and spaceType. The constant 9 again covers the count byte, 7 type bytes,
     * and the raw spaceType byte.
     */
    public static byte[] __packCopyFileGSpace2CDisk(long __param_bid, byte __param_spaceType, long __param_spaceId, long __param_uid, long __param_fileId, long __param_orgId, String __param_path) {
        MessagePacker __packer = new MessagePacker();
        byte[] __packret = new byte[9+ MessagePacker.sizeLong(__param_bid)+ MessagePacker.sizeLong(__param_spaceId)+ MessagePacker.sizeLong(__param_uid)+ MessagePacker.sizeLong(__param_fileId)+ MessagePacker.sizeLong(__param_orgId)+ MessagePacker.sizeString(__param_path)];
        __packer.setOutBuffer(__packret);
        __packer.putByte((byte)7);
        __packer.putByte((byte)2);
        __packer.putLong(__param_bid);
        // The type-1 marker and raw spaceType byte come second here, whereas the reverse copy
        // writes them sixth. The positions are not interchangeable between the two requests.
        __packer.putByte((byte)1);
        __packer.putByte(__param_spaceType);
        __packer.putByte((byte)2);
        __packer.putLong(__param_spaceId);
        __packer.putByte((byte)2);
        __packer.putLong(__param_uid);
        __packer.putByte((byte)2);
        __packer.putLong(__param_fileId);
        __packer.putByte((byte)2);
        __packer.putLong(__param_orgId);
        __packer.putByte((byte)3);
        __packer.putString(__param_path);
        return __packret;
    }

    /**
     * There are no output fields. Only the service's leading int is returned, or -90006 if that
     * int cannot be read.
     */
    public static int __unpackCopyFileGSpace2CDisk(ResponseNode rn) {
        int _retcode = rn.getRetcode();;
        if (0!=_retcode) return _retcode;

        MessagePacker __packer = new MessagePacker();
        __packer.setInBuffer(rn.getRspdata());
        try { _retcode = __packer.unpackInt(); }
        catch (PackException ex) {return -90006;}

        return _retcode;
    }

    public int copyFileGSpace2CDisk(long __param_bid, byte __param_spaceType, long __param_spaceId, long __param_uid, long __param_fileId, long __param_orgId, String __param_path) {
        return copyFileGSpace2CDisk(__param_bid, __param_spaceType,  __param_spaceId,  __param_uid,  __param_fileId,  __param_orgId,  __param_path, 10000, true);
    }

    /**
     * Returns only the int code; a value of 0 is the only sign that the copy request succeeded.
     */
    public int copyFileGSpace2CDisk(long __param_bid, byte __param_spaceType, long __param_spaceId, long __param_uid, long __param_fileId, long __param_orgId, String __param_path, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packCopyFileGSpace2CDisk(__param_bid, __param_spaceType, __param_spaceId, __param_uid, __param_fileId, __param_orgId, __param_path);
        ResponseNode rn_ = invoke("FileOptCenter", "copyFileGSpace2CDisk", __reqbuf_, timeout, needRetry);
        return __unpackCopyFileGSpace2CDisk(rn_);
    }

    public boolean async_copyFileGSpace2CDisk(long __param_bid, byte __param_spaceType, long __param_spaceId, long __param_uid, long __param_fileId, long __param_orgId, String __param_path, CopyFileGSpace2CDiskCallback callback_) {
        return async_copyFileGSpace2CDisk(__param_bid, __param_spaceType, __param_spaceId, __param_uid, __param_fileId, __param_orgId, __param_path, callback_, 10000, true);
    }

    public boolean async_copyFileGSpace2CDisk(long __param_bid, byte __param_spaceType, long __param_spaceId, long __param_uid, long __param_fileId, long __param_orgId, String __param_path, CopyFileGSpace2CDiskCallback callback_, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packCopyFileGSpace2CDisk(__param_bid, __param_spaceType, __param_spaceId, __param_uid, __param_fileId, __param_orgId, __param_path);
        return asyncCall("FileOptCenter",  "copyFileGSpace2CDisk",  __reqbuf_, callback_, timeout, needRetry);
    }


    /**
     * The fixed part covers bid, spaceId and uid. The list is then measured, and orgId and path
     * are added afterwards, following the order in which they are written. The constant 10 breaks
     * down as in __packCopyFilesCDisk2GSpace: count byte, 7 type bytes, element-type byte, and raw
     * spaceType byte.
     */
    public static byte[] __packCopyFilesGSpace2CDisk(long __param_bid, byte __param_spaceType, long __param_spaceId, long __param_uid, ArrayList<Long> __param_fileIds, long __param_orgId, String __param_path) {
        MessagePacker __packer = new MessagePacker();
        int __packretsize = 10+ MessagePacker.sizeLong(__param_bid)+ MessagePacker.sizeLong(__param_spaceId)+ MessagePacker.sizeLong(__param_uid);
        if (null == __param_fileIds) {
            __packretsize += 1;
        } else {
            __packretsize += MessagePacker.sizeInt(__param_fileIds.size());
            for (int __packi = 0;__packi < __param_fileIds.size(); __packi++) {
                __packretsize +=  MessagePacker.sizeLong(__param_fileIds.get(__packi));
            }
        }
        // orgId and path come after the list on the wire, so their sizes are added after it too.
        __packretsize+=MessagePacker.sizeLong(__param_orgId);
        __packretsize+=MessagePacker.sizeString(__param_path);
        byte[] __packret = new byte[__packretsize];
        __packer.setOutBuffer(__packret);
        __packer.putByte((byte)7);
        __packer.putByte((byte)2);
        __packer.putLong(__param_bid);
        __packer.putByte((byte)1);
        __packer.putByte(__param_spaceType);
        __packer.putByte((byte)2);
        __packer.putLong(__param_spaceId);
        __packer.putByte((byte)2);
        __packer.putLong(__param_uid);
        __packer.putByte((byte)4);
        __packer.putByte((byte)2);
        // A null list is written as one zero byte, matching the 1 byte reserved for it in the
        // sizing branch.
        if (null == __param_fileIds) {
            __packer.putByte((byte)0);
        } else {
            __packer.putInt(__param_fileIds.size());
            for (int __packi = 0; __packi < __param_fileIds.size(); __packi++) {
                __packer.putLong(__param_fileIds.get(__packi).longValue());
            }
        }
        __packer.putByte((byte)2);
        __packer.putLong(__param_orgId);
        __packer.putByte((byte)3);
        __packer.putString(__param_path);
        return __packret;
    }

    /**
     * Like the single-file reverse copy, this reply carries only the service code; no per-file
     * results are decoded.
     */
    public static int __unpackCopyFilesGSpace2CDisk(ResponseNode rn) {
        int _retcode = rn.getRetcode();;
        if (0!=_retcode) return _retcode;

        MessagePacker __packer = new MessagePacker();
        __packer.setInBuffer(rn.getRspdata());
        try { _retcode = __packer.unpackInt(); }
        catch (PackException ex) {return -90006;}

        return _retcode;
    }

    public int copyFilesGSpace2CDisk(long __param_bid, byte __param_spaceType, long __param_spaceId, long __param_uid, ArrayList<Long> __param_fileIds, long __param_orgId, String __param_path) {
        return copyFilesGSpace2CDisk(__param_bid, __param_spaceType,  __param_spaceId,  __param_uid,  __param_fileIds,  __param_orgId,  __param_path, 10000, true);
    }

    /**
     * The order of the list and the remaining arguments follows __packCopyFilesGSpace2CDisk, with
     * the list placed between uid and orgId.
     */
    public int copyFilesGSpace2CDisk(long __param_bid, byte __param_spaceType, long __param_spaceId, long __param_uid, ArrayList<Long> __param_fileIds, long __param_orgId, String __param_path, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packCopyFilesGSpace2CDisk(__param_bid, __param_spaceType, __param_spaceId, __param_uid, __param_fileIds, __param_orgId, __param_path);
        ResponseNode rn_ = invoke("FileOptCenter", "copyFilesGSpace2CDisk", __reqbuf_, timeout, needRetry);
        return __unpackCopyFilesGSpace2CDisk(rn_);
    }

    public boolean async_copyFilesGSpace2CDisk(long __param_bid, byte __param_spaceType, long __param_spaceId, long __param_uid, ArrayList<Long> __param_fileIds, long __param_orgId, String __param_path, CopyFilesGSpace2CDiskCallback callback_) {
        return async_copyFilesGSpace2CDisk(__param_bid, __param_spaceType, __param_spaceId, __param_uid, __param_fileIds, __param_orgId, __param_path, callback_, 10000, true);
    }

    public boolean async_copyFilesGSpace2CDisk(long __param_bid, byte __param_spaceType, long __param_spaceId, long __param_uid, ArrayList<Long> __param_fileIds, long __param_orgId, String __param_path, CopyFilesGSpace2CDiskCallback callback_, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packCopyFilesGSpace2CDisk(__param_bid, __param_spaceType, __param_spaceId, __param_uid, __param_fileIds, __param_orgId, __param_path);
        return asyncCall("FileOptCenter",  "copyFilesGSpace2CDisk",  __reqbuf_, callback_, timeout, needRetry);
    }


    /**
     * Three arguments (long, string, long) give 4 = 1 count byte + 3 type bytes. Here the file id
     * travels as a string, unlike the long ids of the CDisk copies.
     */
    public static byte[] __packCopyGSpaceFile(long __param_bid, String __param_fileId, long __param_uid) {
        MessagePacker __packer = new MessagePacker();
        byte[] __packret = new byte[4+ MessagePacker.sizeLong(__param_bid)+ MessagePacker.sizeString(__param_fileId)+ MessagePacker.sizeLong(__param_uid)];
        __packer.setOutBuffer(__packret);
        __packer.putByte((byte)3);
        __packer.putByte((byte)2);
        __packer.putLong(__param_bid);
        __packer.putByte((byte)3);
        __packer.putString(__param_fileId);
        __packer.putByte((byte)2);
        __packer.putLong(__param_uid);
        return __packret;
    }

    /**
     * One string field (base type 3) is expected and copied into _fileId.
     */
    public static int __unpackCopyGSpaceFile(ResponseNode rn, StringHolder _fileId) {
        int _retcode = rn.getRetcode();;
        if (0!=_retcode) return _retcode;

        MessagePacker __packer = new MessagePacker();
        __packer.setInBuffer(rn.getRspdata());
        try { _retcode = __packer.unpackInt(); }
        catch (PackException ex) {return -90006;}

        try {

            if( __packer.unpackByte() < 1 )
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if(!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		    _fileId.setValue(__packer.unpackString());

        } catch (PackException ex) {
            if (0 != _retcode) return _retcode;
            return -90006;
        }
        return _retcode;
    }

    public int copyGSpaceFile(long __param_bid, String __param_fileId, long __param_uid, StringHolder _fileId) {
        return copyGSpaceFile(__param_bid, __param_fileId,  __param_uid,  _fileId, 10000, true);
    }

    /**
     * The input id and the returned id are both strings; the reply's id arrives in the _fileId
     * holder.
     */
    public int copyGSpaceFile(long __param_bid, String __param_fileId, long __param_uid, StringHolder _fileId, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packCopyGSpaceFile(__param_bid, __param_fileId, __param_uid);
        ResponseNode rn_ = invoke("FileOptCenter", "copyGSpaceFile", __reqbuf_, timeout, needRetry);
        return __unpackCopyGSpaceFile(rn_, _fileId);
    }

    public boolean async_copyGSpaceFile(long __param_bid, String __param_fileId, long __param_uid, CopyGSpaceFileCallback callback_) {
        return async_copyGSpaceFile(__param_bid, __param_fileId, __param_uid, callback_, 10000, true);
    }

    public boolean async_copyGSpaceFile(long __param_bid, String __param_fileId, long __param_uid, CopyGSpaceFileCallback callback_, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packCopyGSpaceFile(__param_bid, __param_fileId, __param_uid);
        return asyncCall("FileOptCenter",  "copyGSpaceFile",  __reqbuf_, callback_, timeout, needRetry);
    }


    /**
     * The constant 5 is the count byte, 3 type bytes, and the list's element-type byte. The uid
     * list is sized the same way as the id lists above, with 1 byte for null.
     */
    public static byte[] __packCopyGSpaceFiles(long __param_bid, String __param_fileId, ArrayList<Long> __param_uids) {
        MessagePacker __packer = new MessagePacker();
        int __packretsize = 5+ MessagePacker.sizeLong(__param_bid)+ MessagePacker.sizeString(__param_fileId);
        if (null == __param_uids) {
            __packretsize += 1;
        } else {
            __packretsize += MessagePacker.sizeInt(__param_uids.size());
            for (int __packi = 0;__packi < __param_uids.size(); __packi++) {
                __packretsize +=  MessagePacker.sizeLong(__param_uids.get(__packi));
            }
        }
        byte[] __packret = new byte[__packretsize];
        __packer.setOutBuffer(__packret);
        __packer.putByte((byte)3);
        __packer.putByte((byte)2);
        __packer.putLong(__param_bid);
        __packer.putByte((byte)3);
        __packer.putString(__param_fileId);
        __packer.putByte((byte)4);
        __packer.putByte((byte)2);
        // The null branch writes the single zero byte that the sizing step counted as 1.
        if (null == __param_uids) {
            __packer.putByte((byte)0);
        } else {
            __packer.putInt(__param_uids.size());
            for (int __packi = 0; __packi < __param_uids.size(); __packi++) {
                __packer.putLong(__param_uids.get(__packi).longValue());
            }
        }
        return __packret;
    }

    /**
     * The reply map has long keys and string values. Each value is read with unpackString after
     * its key, and pairs are added to the caller's map without clearing it.
     */
    public static int __unpackCopyGSpaceFiles(ResponseNode rn, TreeMap<Long, String> _fileIds) {
        int _retcode = rn.getRetcode();;
        if (0!=_retcode) return _retcode;

        MessagePacker __packer = new MessagePacker();
        __packer.setInBuffer(rn.getRspdata());
        try { _retcode = __packer.unpackInt(); }
        catch (PackException ex) {return -90006;}

        try {

            if( __packer.unpackByte() < 1 )
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if(!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte)5)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            int __mcount = __packer.unpackInt();
            // Uses the same bound as the other map replies: counts below 0 or above 10485760 are
            // rejected before any pair is read.
            if (__mcount > 10485760 || __mcount < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
            for(int i = 0; i<__mcount; i++) {
                Long __mkey = new Long(__packer.unpackLong());
                String __mvalue = __packer.unpackString();
                _fileIds.put(__mkey, __mvalue);
            }

        } catch (PackException ex) {
            if (0 != _retcode) return _retcode;
            return -90006;
        }
        return _retcode;
    }

    public int copyGSpaceFiles(long __param_bid, String __param_fileId, ArrayList<Long> __param_uids, TreeMap<Long, String> _fileIds) {
        return copyGSpaceFiles(__param_bid, __param_fileId,  __param_uids,  _fileIds, 10000, true);
    }

    /**
     * _fileIds receives one entry per pair in the reply; keys already present in the caller's map
     * are overwritten.
     */
    public int copyGSpaceFiles(long __param_bid, String __param_fileId, ArrayList<Long> __param_uids, TreeMap<Long, String> _fileIds, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packCopyGSpaceFiles(__param_bid, __param_fileId, __param_uids);
        ResponseNode rn_ = invoke("FileOptCenter", "copyGSpaceFiles", __reqbuf_, timeout, needRetry);
        return __unpackCopyGSpaceFiles(rn_, _fileIds);
    }

    public boolean async_copyGSpaceFiles(long __param_bid, String __param_fileId, ArrayList<Long> __param_uids, CopyGSpaceFilesCallback callback_) {
        return async_copyGSpaceFiles(__param_bid, __param_fileId, __param_uids, callback_, 10000, true);
    }

    public boolean async_copyGSpaceFiles(long __param_bid, String __param_fileId, ArrayList<Long> __param_uids, CopyGSpaceFilesCallback callback_, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packCopyGSpaceFiles(__param_bid, __param_fileId, __param_uids);
        return asyncCall("FileOptCenter",  "copyGSpaceFiles",  __reqbuf_, callback_, timeout, needRetry);
    }


    /**
     * Five arguments and no raw byte fields give 6 = 1 count byte + 5 type bytes. Two longs and
     * three strings are each measured by value.
     */
    public static byte[] __packCopyFile2GSpace(long __param_fromBid, String __param_fromNid, long __param_toBid, String __param_fromGid, String __param_toGid) {
        MessagePacker __packer = new MessagePacker();
        byte[] __packret = new byte[6+ MessagePacker.sizeLong(__param_fromBid)+ MessagePacker.sizeString(__param_fromNid)+ MessagePacker.sizeLong(__param_toBid)+ MessagePacker.sizeString(__param_fromGid)+ MessagePacker.sizeString(__param_toGid)];
        __packer.setOutBuffer(__packret);
        __packer.putByte((byte)5);
        __packer.putByte((byte)2);
        __packer.putLong(__param_fromBid);
        __packer.putByte((byte)3);
        __packer.putString(__param_fromNid);
        __packer.putByte((byte)2);
        __packer.putLong(__param_toBid);
        __packer.putByte((byte)3);
        __packer.putString(__param_fromGid);
        __packer.putByte((byte)3);
        __packer.putString(__param_toGid);
        return __packret;
    }

    /**
     * The reply holds one long id (base type 2), just as in __unpackCopyFileCDisk2GSpace, although
     * the arguments sent are different.
     */
    public static int __unpackCopyFile2GSpace(ResponseNode rn, LongHolder _fileId) {
        int _retcode = rn.getRetcode();;
        if (0!=_retcode) return _retcode;

        MessagePacker __packer = new MessagePacker();
        __packer.setInBuffer(rn.getRspdata());
        try { _retcode = __packer.unpackInt(); }
        catch (PackException ex) {return -90006;}

        try {

            if( __packer.unpackByte() < 1 )
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if(!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            _fileId.setValue(__packer.unpackLong());

        } catch (PackException ex) {
            if (0 != _retcode) return _retcode;
            return -90006;
        }
        return _retcode;
    }

    public int copyFile2GSpace(long __param_fromBid, String __param_fromNid, long __param_toBid, String __param_fromGid, String __param_toGid, LongHolder _fileId) {
        return copyFile2GSpace(__param_fromBid, __param_fromNid,  __param_toBid,  __param_fromGid,  __param_toGid,  _fileId, 10000, true);
    }

    /**
     * The only output is the long id in _fileId, filled only when the reply decodes as far as that
     * field.
     */
    public int copyFile2GSpace(long __param_fromBid, String __param_fromNid, long __param_toBid, String __param_fromGid, String __param_toGid, LongHolder _fileId, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packCopyFile2GSpace(__param_fromBid, __param_fromNid, __param_toBid, __param_fromGid, __param_toGid);
        ResponseNode rn_ = invoke("FileOptCenter", "copyFile2GSpace", __reqbuf_, timeout, needRetry);
        return __unpackCopyFile2GSpace(rn_, _fileId);
    }

    public boolean async_copyFile2GSpace(long __param_fromBid, String __param_fromNid, long __param_toBid, String __param_fromGid, String __param_toGid, CopyFile2GSpaceCallback callback_) {
        return async_copyFile2GSpace(__param_fromBid, __param_fromNid, __param_toBid, __param_fromGid, __param_toGid, callback_, 10000, true);
    }

    public boolean async_copyFile2GSpace(long __param_fromBid, String __param_fromNid, long __param_toBid, String __param_fromGid, String __param_toGid, CopyFile2GSpaceCallback callback_, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packCopyFile2GSpace(__param_fromBid, __param_fromNid, __param_toBid, __param_fromGid, __param_toGid);
        return asyncCall("FileOptCenter",  "copyFile2GSpace",  __reqbuf_, callback_, timeout, needRetry);
    }


    /**
     * The constant 6 is 1 count byte, 4 type bytes, and the raw spaceType byte. Only the three
     * longs need size calls.
     */
    public static byte[] __packCopyCDiskFile(long __param_bid, byte __param_spaceType, long __param_spaceId, long __param_uid) {
        MessagePacker __packer = new MessagePacker();
        byte[] __packret = new byte[6+ MessagePacker.sizeLong(__param_bid)+ MessagePacker.sizeLong(__param_spaceId)+ MessagePacker.sizeLong(__param_uid)];
        __packer.setOutBuffer(__packret);
        __packer.putByte((byte)4);
        __packer.putByte((byte)2);
        __packer.putLong(__param_bid);
        __packer.putByte((byte)1);
        __packer.putByte(__param_spaceType);
        __packer.putByte((byte)2);
        __packer.putLong(__param_spaceId);
        __packer.putByte((byte)2);
        __packer.putLong(__param_uid);
        return __packret;
    }

    /**
     * The reply's single field is a string id (base type 3), not a long.
     */
    public static int __unpackCopyCDiskFile(ResponseNode rn, StringHolder _fileId) {
        int _retcode = rn.getRetcode();;
        if (0!=_retcode) return _retcode;

        MessagePacker __packer = new MessagePacker();
        __packer.setInBuffer(rn.getRspdata());
        try { _retcode = __packer.unpackInt(); }
        catch (PackException ex) {return -90006;}

        try {

            if( __packer.unpackByte() < 1 )
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if(!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		    _fileId.setValue(__packer.unpackString());

        } catch (PackException ex) {
            if (0 != _retcode) return _retcode;
            return -90006;
        }
        return _retcode;
    }

    public int copyCDiskFile(long __param_bid, byte __param_spaceType, long __param_spaceId, long __param_uid, StringHolder _fileId) {
        return copyCDiskFile(__param_bid, __param_spaceType,  __param_spaceId,  __param_uid,  _fileId, 10000, true);
    }

    /**
     * Four arguments go out; _fileId receives the string id from the reply.
     */
    public int copyCDiskFile(long __param_bid, byte __param_spaceType, long __param_spaceId, long __param_uid, StringHolder _fileId, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packCopyCDiskFile(__param_bid, __param_spaceType, __param_spaceId, __param_uid);
        ResponseNode rn_ = invoke("FileOptCenter", "copyCDiskFile", __reqbuf_, timeout, needRetry);
        return __unpackCopyCDiskFile(rn_, _fileId);
    }

    public boolean async_copyCDiskFile(long __param_bid, byte __param_spaceType, long __param_spaceId, long __param_uid, CopyCDiskFileCallback callback_) {
        return async_copyCDiskFile(__param_bid, __param_spaceType, __param_spaceId, __param_uid, callback_, 10000, true);
    }

    public boolean async_copyCDiskFile(long __param_bid, byte __param_spaceType, long __param_spaceId, long __param_uid, CopyCDiskFileCallback callback_, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packCopyCDiskFile(__param_bid, __param_spaceType, __param_spaceId, __param_uid);
        return asyncCall("FileOptCenter",  "copyCDiskFile",  __reqbuf_, callback_, timeout, needRetry);
    }


    /**
     * The constant 7 is 1 count byte, 4 type bytes, the list's element-type byte, and the raw
     * spaceType byte. A null uid list adds 1 more byte.
     */
    public static byte[] __packCopyCDiskFiles(long __param_bid, byte __param_spaceType, long __param_spaceId, ArrayList<Long> __param_uids) {
        MessagePacker __packer = new MessagePacker();
        int __packretsize = 7+ MessagePacker.sizeLong(__param_bid)+ MessagePacker.sizeLong(__param_spaceId);
        if (null == __param_uids) {
            __packretsize += 1;
        } else {
            __packretsize += MessagePacker.sizeInt(__param_uids.size());
            for (int __packi = 0;__packi < __param_uids.size(); __packi++) {
                __packretsize +=  MessagePacker.sizeLong(__param_uids.get(__packi));
            }
        }
        byte[] __packret = new byte[__packretsize];
        __packer.setOutBuffer(__packret);
        __packer.putByte((byte)4);
        __packer.putByte((byte)2);
        __packer.putLong(__param_bid);
        __packer.putByte((byte)1);
        __packer.putByte(__param_spaceType);
        __packer.putByte((byte)2);
        __packer.putLong(__param_spaceId);
        __packer.putByte((byte)4);
        __packer.putByte((byte)2);
        // The zero byte written here for null corresponds to the += 1 in the sizing branch.
        if (null == __param_uids) {
            __packer.putByte((byte)0);
        } else {
            __packer.putInt(__param_uids.size());
            for (int __packi = 0; __packi < __param_uids.size(); __packi++) {
                __packer.putLong(__param_uids.get(__packi).longValue());
            }
        }
        return __packret;
    }

    /**
     * Decodes a long-to-string map into the caller's TreeMap, with the same count bound and no
     * clearing of existing entries.
     */
    public static int __unpackCopyCDiskFiles(ResponseNode rn, TreeMap<Long, String> _fileIds) {
        int _retcode = rn.getRetcode();;
        if (0!=_retcode) return _retcode;

        MessagePacker __packer = new MessagePacker();
        __packer.setInBuffer(rn.getRspdata());
        try { _retcode = __packer.unpackInt(); }
        catch (PackException ex) {return -90006;}

        try {

            if( __packer.unpackByte() < 1 )
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if(!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte)5)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            int __mcount = __packer.unpackInt();
            if (__mcount > 10485760 || __mcount < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
            for(int i = 0; i<__mcount; i++) {
                Long __mkey = new Long(__packer.unpackLong());
                String __mvalue = __packer.unpackString();
                _fileIds.put(__mkey, __mvalue);
            }

        } catch (PackException ex) {
            if (0 != _retcode) return _retcode;
            return -90006;
        }
        return _retcode;
    }

    public int copyCDiskFiles(long __param_bid, byte __param_spaceType, long __param_spaceId, ArrayList<Long> __param_uids, TreeMap<Long, String> _fileIds) {
        return copyCDiskFiles(__param_bid, __param_spaceType,  __param_spaceId,  __param_uids,  _fileIds, 10000, true);
    }

    /**
     * _fileIds is filled with pairs from the reply map; a reply that fails partway leaves the
     * pairs read before the failure in place.
     */
    public int copyCDiskFiles(long __param_bid, byte __param_spaceType, long __param_spaceId, ArrayList<Long> __param_uids, TreeMap<Long, String> _fileIds, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packCopyCDiskFiles(__param_bid, __param_spaceType, __param_spaceId, __param_uids);
        ResponseNode rn_ = invoke("FileOptCenter", "copyCDiskFiles", __reqbuf_, timeout, needRetry);
        return __unpackCopyCDiskFiles(rn_, _fileIds);
    }

    public boolean async_copyCDiskFiles(long __param_bid, byte __param_spaceType, long __param_spaceId, ArrayList<Long> __param_uids, CopyCDiskFilesCallback callback_) {
        return async_copyCDiskFiles(__param_bid, __param_spaceType, __param_spaceId, __param_uids, callback_, 10000, true);
    }

    public boolean async_copyCDiskFiles(long __param_bid, byte __param_spaceType, long __param_spaceId, ArrayList<Long> __param_uids, CopyCDiskFilesCallback callback_, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packCopyCDiskFiles(__param_bid, __param_spaceType, __param_spaceId, __param_uids);
        return asyncCall("FileOptCenter",  "copyCDiskFiles",  __reqbuf_, callback_, timeout, needRetry);
    }


    /**
     * The constant 8 is 1 count byte, 6 type bytes, and the raw spaceType byte. The two strings
     * come last, after the three longs.
     */
    public static byte[] __packCopyFile2CDisk(long __param_fromBid, byte __param_spaceType, long __param_spaceId, long __param_uid, String __param_fromNid, String __param_fromGid) {
        MessagePacker __packer = new MessagePacker();
        byte[] __packret = new byte[8+ MessagePacker.sizeLong(__param_fromBid)+ MessagePacker.sizeLong(__param_spaceId)+ MessagePacker.sizeLong(__param_uid)+ MessagePacker.sizeString(__param_fromNid)+ MessagePacker.sizeString(__param_fromGid)];
        __packer.setOutBuffer(__packret);
        __packer.putByte((byte)6);
        __packer.putByte((byte)2);
        __packer.putLong(__param_fromBid);
        __packer.putByte((byte)1);
        __packer.putByte(__param_spaceType);
        __packer.putByte((byte)2);
        __packer.putLong(__param_spaceId);
        __packer.putByte((byte)2);
        __packer.putLong(__param_uid);
        __packer.putByte((byte)3);
        __packer.putString(__param_fromNid);
        __packer.putByte((byte)3);
        __packer.putString(__param_fromGid);
        return __packret;
    }

    /**
     * Only the service code is decoded; this reply has no fields.
     */
    public static int __unpackCopyFile2CDisk(ResponseNode rn) {
        int _retcode = rn.getRetcode();;
        if (0!=_retcode) return _retcode;

        MessagePacker __packer = new MessagePacker();
        __packer.setInBuffer(rn.getRspdata());
        try { _retcode = __packer.unpackInt(); }
        catch (PackException ex) {return -90006;}

        return _retcode;
    }

    public int copyFile2CDisk(long __param_fromBid, byte __param_spaceType, long __param_spaceId, long __param_uid, String __param_fromNid, String __param_fromGid) {
        return copyFile2CDisk(__param_fromBid, __param_spaceType,  __param_spaceId,  __param_uid,  __param_fromNid,  __param_fromGid, 10000, true);
    }

    /**
     * Returns the int code only; nothing is written back to the caller.
     */
    public int copyFile2CDisk(long __param_fromBid, byte __param_spaceType, long __param_spaceId, long __param_uid, String __param_fromNid, String __param_fromGid, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packCopyFile2CDisk(__param_fromBid, __param_spaceType, __param_spaceId, __param_uid, __param_fromNid, __param_fromGid);
        ResponseNode rn_ = invoke("FileOptCenter", "copyFile2CDisk", __reqbuf_, timeout, needRetry);
        return __unpackCopyFile2CDisk(rn_);
    }

    public boolean async_copyFile2CDisk(long __param_fromBid, byte __param_spaceType, long __param_spaceId, long __param_uid, String __param_fromNid, String __param_fromGid, CopyFile2CDiskCallback callback_) {
        return async_copyFile2CDisk(__param_fromBid, __param_spaceType, __param_spaceId, __param_uid, __param_fromNid, __param_fromGid, callback_, 10000, true);
    }

    public boolean async_copyFile2CDisk(long __param_fromBid, byte __param_spaceType, long __param_spaceId, long __param_uid, String __param_fromNid, String __param_fromGid, CopyFile2CDiskCallback callback_, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packCopyFile2CDisk(__param_fromBid, __param_spaceType, __param_spaceId, __param_uid, __param_fromNid, __param_fromGid);
        return asyncCall("FileOptCenter",  "copyFile2CDisk",  __reqbuf_, callback_, timeout, needRetry);
    }


    /**
     * Two string arguments give 3 = 1 count byte + 2 type bytes.
     */
    public static byte[] __packCopyFileAgain(String __param_fromNid, String __param_fromGid) {
        MessagePacker __packer = new MessagePacker();
        byte[] __packret = new byte[3+ MessagePacker.sizeString(__param_fromNid)+ MessagePacker.sizeString(__param_fromGid)];
        __packer.setOutBuffer(__packret);
        __packer.putByte((byte)2);
        __packer.putByte((byte)3);
        __packer.putString(__param_fromNid);
        __packer.putByte((byte)3);
        __packer.putString(__param_fromGid);
        return __packret;
    }

    /**
     * One string field is expected and copied into _fileId.
     */
    public static int __unpackCopyFileAgain(ResponseNode rn, StringHolder _fileId) {
        int _retcode = rn.getRetcode();;
        if (0!=_retcode) return _retcode;

        MessagePacker __packer = new MessagePacker();
        __packer.setInBuffer(rn.getRspdata());
        try { _retcode = __packer.unpackInt(); }
        catch (PackException ex) {return -90006;}

        try {

            if( __packer.unpackByte() < 1 )
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if(!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		    _fileId.setValue(__packer.unpackString());

        } catch (PackException ex) {
            if (0 != _retcode) return _retcode;
            return -90006;
        }
        return _retcode;
    }

    public int copyFileAgain(String __param_fromNid, String __param_fromGid, StringHolder _fileId) {
        return copyFileAgain(__param_fromNid, __param_fromGid,  _fileId, 10000, true);
    }

    /**
     * The string id from the reply lands in _fileId; the two string inputs are sent in the order
     * fromNid, fromGid.
     */
    public int copyFileAgain(String __param_fromNid, String __param_fromGid, StringHolder _fileId, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packCopyFileAgain(__param_fromNid, __param_fromGid);
        ResponseNode rn_ = invoke("FileOptCenter", "copyFileAgain", __reqbuf_, timeout, needRetry);
        return __unpackCopyFileAgain(rn_, _fileId);
    }

    public boolean async_copyFileAgain(String __param_fromNid, String __param_fromGid, CopyFileAgainCallback callback_) {
        return async_copyFileAgain(__param_fromNid, __param_fromGid, callback_, 10000, true);
    }

    public boolean async_copyFileAgain(String __param_fromNid, String __param_fromGid, CopyFileAgainCallback callback_, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packCopyFileAgain(__param_fromNid, __param_fromGid);
        return asyncCall("FileOptCenter",  "copyFileAgain",  __reqbuf_, callback_, timeout, needRetry);
    }


    /**
     * Uses the same byte layout as __packCopyFileAgain, two strings of type 3, with nodeId and
     * groupId in those positions.
     */
    public static byte[] __packGetCopyDownUrl(String __param_nodeId, String __param_groupId) {
        MessagePacker __packer = new MessagePacker();
        byte[] __packret = new byte[3+ MessagePacker.sizeString(__param_nodeId)+ MessagePacker.sizeString(__param_groupId)];
        __packer.setOutBuffer(__packret);
        __packer.putByte((byte)2);
        __packer.putByte((byte)3);
        __packer.putString(__param_nodeId);
        __packer.putByte((byte)3);
        __packer.putString(__param_groupId);
        return __packret;
    }

    /**
     * Reads a single string field into _url. Any later fields in the reply are ignored.
     */
    public static int __unpackGetCopyDownUrl(ResponseNode rn, StringHolder _url) {
        int _retcode = rn.getRetcode();;
        if (0!=_retcode) return _retcode;

        MessagePacker __packer = new MessagePacker();
        __packer.setInBuffer(rn.getRspdata());
        try { _retcode = __packer.unpackInt(); }
        catch (PackException ex) {return -90006;}

        try {

            if( __packer.unpackByte() < 1 )
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if(!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		    _url.setValue(__packer.unpackString());

        } catch (PackException ex) {
            if (0 != _retcode) return _retcode;
            return -90006;
        }
        return _retcode;
    }

    public int getCopyDownUrl(String __param_nodeId, String __param_groupId, StringHolder _url) {
        return getCopyDownUrl(__param_nodeId, __param_groupId,  _url, 10000, true);
    }

    /**
     * _url is set only after the transport code, the service's leading int and the field checks
     * have all been read.
     */
    public int getCopyDownUrl(String __param_nodeId, String __param_groupId, StringHolder _url, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packGetCopyDownUrl(__param_nodeId, __param_groupId);
        ResponseNode rn_ = invoke("FileOptCenter", "getCopyDownUrl", __reqbuf_, timeout, needRetry);
        return __unpackGetCopyDownUrl(rn_, _url);
    }

    public boolean async_getCopyDownUrl(String __param_nodeId, String __param_groupId, GetCopyDownUrlCallback callback_) {
        return async_getCopyDownUrl(__param_nodeId, __param_groupId, callback_, 10000, true);
    }

    public boolean async_getCopyDownUrl(String __param_nodeId, String __param_groupId, GetCopyDownUrlCallback callback_, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packGetCopyDownUrl(__param_nodeId, __param_groupId);
        return asyncCall("FileOptCenter",  "getCopyDownUrl",  __reqbuf_, callback_, timeout, needRetry);
    }


    /**
     * Three string arguments give 4 = 1 count byte + 3 type bytes. suffix is the third field on
     * the wire.
     */
    public static byte[] __packGetCopyPreviewUrl(String __param_nodeId, String __param_groupId, String __param_suffix) {
        MessagePacker __packer = new MessagePacker();
        byte[] __packret = new byte[4+ MessagePacker.sizeString(__param_nodeId)+ MessagePacker.sizeString(__param_groupId)+ MessagePacker.sizeString(__param_suffix)];
        __packer.setOutBuffer(__packret);
        __packer.putByte((byte)3);
        __packer.putByte((byte)3);
        __packer.putString(__param_nodeId);
        __packer.putByte((byte)3);
        __packer.putString(__param_groupId);
        __packer.putByte((byte)3);
        __packer.putString(__param_suffix);
        return __packret;
    }

    /**
     * Decodes the same single-string reply as __unpackGetCopyDownUrl; only the remote method name
     * differs.
     */
    public static int __unpackGetCopyPreviewUrl(ResponseNode rn, StringHolder _url) {
        int _retcode = rn.getRetcode();;
        if (0!=_retcode) return _retcode;

        MessagePacker __packer = new MessagePacker();
        __packer.setInBuffer(rn.getRspdata());
        try { _retcode = __packer.unpackInt(); }
        catch (PackException ex) {return -90006;}

        try {

            if( __packer.unpackByte() < 1 )
                throw new PackException(3, "PACK_LENGTH_ERROR");

            if(!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		    _url.setValue(__packer.unpackString());

        } catch (PackException ex) {
            if (0 != _retcode) return _retcode;
            return -90006;
        }
        return _retcode;
    }

    public int getCopyPreviewUrl(String __param_nodeId, String __param_groupId, String __param_suffix, StringHolder _url) {
        return getCopyPreviewUrl(__param_nodeId, __param_groupId,  __param_suffix,  _url, 10000, true);
    }

    /**
     * Sends nodeId, groupId and suffix in that order; the returned string goes into _url.
     */
    public int getCopyPreviewUrl(String __param_nodeId, String __param_groupId, String __param_suffix, StringHolder _url, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packGetCopyPreviewUrl(__param_nodeId, __param_groupId, __param_suffix);
        ResponseNode rn_ = invoke("FileOptCenter", "getCopyPreviewUrl", __reqbuf_, timeout, needRetry);
        return __unpackGetCopyPreviewUrl(rn_, _url);
    }

    public boolean async_getCopyPreviewUrl(String __param_nodeId, String __param_groupId, String __param_suffix, GetCopyPreviewUrlCallback callback_) {
        return async_getCopyPreviewUrl(__param_nodeId, __param_groupId, __param_suffix, callback_, 10000, true);
    }

    /**
     * Packs the three strings and queues them through asyncCall; any decoding of the reply is left
     * to asyncCall and callback_.
     */
    public boolean async_getCopyPreviewUrl(String __param_nodeId, String __param_groupId, String __param_suffix, GetCopyPreviewUrlCallback callback_, int timeout, boolean needRetry) {
        byte[] __reqbuf_ = __packGetCopyPreviewUrl(__param_nodeId, __param_groupId, __param_suffix);
        return asyncCall("FileOptCenter",  "getCopyPreviewUrl",  __reqbuf_, callback_, timeout, needRetry);
    }


}
