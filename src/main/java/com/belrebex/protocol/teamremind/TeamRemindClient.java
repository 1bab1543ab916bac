/*
 * Client stubs for the remote "TeamRemind" service, with each operation offered as a blocking
 * call, a callback-based async call, or, for closeReminds, a one-way notify. For every operation,
 * a static pack method writes the arguments into an exactly sized byte buffer: a field-count byte,
 * then a tag byte before each field. The blocking wrappers pass that buffer to the inherited
 * invoke and hand the ResponseNode to a static unpack method. The unpack method turns the reply
 * into an int status and fills any caller-supplied holder or struct. One lazily created shared
 * instance is reached through get().
 */
package com.belrebex.protocol.teamremind;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.protocol.remindstruct.CreateUser;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Adds no state of its own beyond the singleton fields, and every transport call goes through the
 * inherited invoke, asyncCall or notify with the service name "TeamRemind" and the operation name
 * as strings, so those strings must match the server's names exactly.
 */
public class TeamRemindClient extends RpcClient {
	/**
	 * Guards only the slow path of get(); it is never taken once the instance has been published.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	/**
	 * volatile so that a thread reading a non-null reference on the lock-free path in get() also
	 * sees the fully constructed client.
	 */
	private static volatile TeamRemindClient uniqInstance = null;
	/**
	 * Double-checked lazy initialisation: the first caller builds the client and later callers get
	 * the same object without locking.
	 */
	public static TeamRemindClient get() {
		// Fast path: after the first construction, calls return here without touching the lock.
		if (uniqInstance != null)
			return uniqInstance;
		uniqLock_.lock();
		// Re-checked under the lock because another thread may have created the instance between
		// the unlocked test and acquiring the lock; without this, two racing first callers would
		// each build a client.
		if (uniqInstance != null) {
			uniqLock_.unlock();
			return uniqInstance;
		}
		// Assigned while still holding the lock, so at most one construction happens even under
		// contention.
		uniqInstance = new TeamRemindClient();
		uniqLock_.unlock();
		return uniqInstance;
	}
	
	/**
	 * Packs four fields in a fixed order: subject (string), begin time (long), repeat flag (int),
	 * then the nested detail struct. Tag 2 is written before both the long and the int, and 6
	 * before the struct. __detail must be non-null because its size() is called while sizing the
	 * buffer.
	 */
	public static byte[] __packCreateTeamRemind(String __subject, long __beginTime, int __isRep, TeamRemindDetail __detail) {
		MessagePacker p_ = new MessagePacker();
		// The buffer is sized exactly: one byte for the field count, then for each field one tag
		// byte plus its encoded size. If a put call is added or removed without the matching term
		// here, the packer writes past the end or leaves unused bytes.
		byte[] buf_ = new byte[1+1+MessagePacker.sizeOfString(__subject)
								+1+MessagePacker.sizeOfLong(__beginTime)
								+1+MessagePacker.sizeOfInt(__isRep)
								+1+__detail.size()];
		p_.setPackBuffer(buf_);

		// The count must equal the number of tagged fields that follow, 4 here; adding an argument
		// means bumping it, adding the tag and put call, and adding a size term above.
		p_.putByte((byte)4); //写入structs大小
		p_.putByte((byte)3); //__subject
		p_.putString(__subject);
		p_.putByte((byte)2); //__beginTime
		p_.putLong(__beginTime);
		p_.putByte((byte)2); //__isRep
		p_.putInt(__isRep);
		p_.putByte((byte)6); //__detail
		// The struct writes its own encoding into the same packer, right after its tag, and is
		// expected to take exactly the __detail.size() bytes reserved for it.
		__detail.packData(p_);
		return buf_;
	}

	/**
	 * Returns the transport code if the call itself failed. Otherwise it returns the server's
	 * status int, and when the reply carries a long it stores that in __id. The holder is written
	 * only on the success path, so after a failure it keeps whatever value the caller put in it.
	 */
	public static int __unpackCreateTeamRemind(ResponseNode node, LongHolder __id) {
		// A non-zero code from the transport layer is passed straight back and the response body
		// is not read at all.
		if (node.getRetcode() != 0) {
			return node.getRetcode();
		}

		MessagePacker up_ = new MessagePacker();
		up_.setUnpackBuffer(node.getRspdata());

		int ret_ = 0;
		try {
			// The reply body always starts with the server's int status; if even that cannot be
			// read, the fixed code -90006 is returned.
			ret_ = up_.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		// Reads the optional output section: at least one field must be present, and its type must
		// match tag 2 before the long is taken.
		try {
			if (up_.unpackFieldCount() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			// matchType compares the received field type with the expected tag; on a mismatch a
			// PackException is thrown and caught just below rather than reading a value of the
			// wrong kind.
			if (MessagePacker.matchType(up_.unpackFieldType().baseType, (byte)2))
				__id.setValue(up_.unpackLong());

			else
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		} catch (PackException e) {
			// When the output cannot be decoded, a non-zero server status is preferred as the
			// result, since an error reply may carry no payload. Only a zero status with a broken
			// body becomes -90006; for example, status 0 with no fields yields -90006, while
			// status 5 with no fields yields 5.
			if (ret_ != 0)
				return ret_;
			else
				return -90006;
		}
		return ret_;
	}

	/**
	 * Convenience overload using the defaults shared by every blocking call in this class: timeout
	 * 10000 and retry enabled.
	 */
	public int createTeamRemind(String __subject, long __beginTime, int __isRep, TeamRemindDetail __detail, LongHolder __id) {
		return createTeamRemind(__subject, __beginTime, __isRep, __detail, __id, 10000, true);
	}

	/**
	 * Packs, calls invoke synchronously, then unpacks; __id receives the long from the reply only
	 * when the unpack succeeds.
	 */
	public int createTeamRemind(String __subject, long __beginTime, int __isRep, TeamRemindDetail __detail, LongHolder __id, int timeout, boolean retry) {
		return __unpackCreateTeamRemind(invoke("TeamRemind", "createTeamRemind", __packCreateTeamRemind(__subject, __beginTime, __isRep, __detail), timeout, retry), __id);
	}


	/**
	 * Async overload with the same defaults; the reply goes to the callback instead of being
	 * unpacked here.
	 */
	public boolean async_createTeamRemind(String __subject, long __beginTime, int __isRep, TeamRemindDetail __detail, CreateTeamRemindCallback callback) {
		return async_createTeamRemind(__subject, __beginTime, __isRep, __detail, callback, 10000, true);
	}

	/**
	 * The request is packed on the calling thread before asyncCall is made, so a null __detail
	 * fails here rather than later. The boolean comes straight from asyncCall and does not carry
	 * the server's status.
	 */
	public boolean async_createTeamRemind(String __subject, long __beginTime, int __isRep, TeamRemindDetail __detail, CreateTeamRemindCallback callback, int timeout, boolean retry) {
		return asyncCall("TeamRemind", "createTeamRemind", __packCreateTeamRemind(__subject, __beginTime, __isRep, __detail), callback, timeout, retry);
	}

	/**
	 * Same layout as the create request, but with a leading long __src, so the count byte becomes
	 * 5 and the buffer gains one tag byte plus sizeOfLong(__src).
	 */
	public static byte[] __packAddTeamRemind(long __src, String __subject, long __beginTime, int __isRep, TeamRemindDetail __detail) {
		MessagePacker p_ = new MessagePacker();
		byte[] buf_ = new byte[1+1+MessagePacker.sizeOfLong(__src)
								+1+MessagePacker.sizeOfString(__subject)
								+1+MessagePacker.sizeOfLong(__beginTime)
								+1+MessagePacker.sizeOfInt(__isRep)
								+1+__detail.size()];
		p_.setPackBuffer(buf_);

		// Five fields follow: src, subject, beginTime, isRep and detail, in exactly this order,
		// which the server reads positionally by tag.
		p_.putByte((byte)5); //写入structs大小
		p_.putByte((byte)2); //__src
		p_.putLong(__src);
		p_.putByte((byte)3); //__subject
		p_.putString(__subject);
		p_.putByte((byte)2); //__beginTime
		p_.putLong(__beginTime);
		p_.putByte((byte)2); //__isRep
		p_.putInt(__isRep);
		p_.putByte((byte)6); //__detail
		__detail.packData(p_);
		return buf_;
	}

	/**
	 * Status-only reply: returns the transport code, the server's int, or -90006 if the int cannot
	 * be read. Any bytes after the int are ignored.
	 */
	public static int __unpackAddTeamRemind(ResponseNode node) {
		if (node.getRetcode() != 0) {
			return node.getRetcode();
		}

		MessagePacker up_ = new MessagePacker();
		up_.setUnpackBuffer(node.getRspdata());

		int ret_ = 0;
		try {
			ret_ = up_.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		return ret_;
	}

	/**
	 * Blocking call with timeout 10000 and retry enabled; the result is the int from
	 * __unpackAddTeamRemind.
	 */
	public int addTeamRemind(long __src, String __subject, long __beginTime, int __isRep, TeamRemindDetail __detail) {
		return addTeamRemind(__src, __subject, __beginTime, __isRep, __detail, 10000, true);
	}

	public int addTeamRemind(long __src, String __subject, long __beginTime, int __isRep, TeamRemindDetail __detail, int timeout, boolean retry) {
		return __unpackAddTeamRemind(invoke("TeamRemind", "addTeamRemind", __packAddTeamRemind(__src, __subject, __beginTime, __isRep, __detail), timeout, retry));
	}


	/**
	 * Async variant with the same defaults; the packed request is built before dispatch.
	 */
	public boolean async_addTeamRemind(long __src, String __subject, long __beginTime, int __isRep, TeamRemindDetail __detail, AddTeamRemindCallback callback) {
		return async_addTeamRemind(__src, __subject, __beginTime, __isRep, __detail, callback, 10000, true);
	}

	public boolean async_addTeamRemind(long __src, String __subject, long __beginTime, int __isRep, TeamRemindDetail __detail, AddTeamRemindCallback callback, int timeout, boolean retry) {
		return asyncCall("TeamRemind", "addTeamRemind", __packAddTeamRemind(__src, __subject, __beginTime, __isRep, __detail), callback, timeout, retry);
	}

	/**
	 * Single-field request: count 1, tag 2, then the id, so the buffer is 1 + 1 +
	 * sizeOfLong(__remindId). The del, getTeamRemindDetail, open, close and recall requests use
	 * this identical layout and differ only in the operation name.
	 */
	public static byte[] __packCancelTeamRemind(long __remindId) {
		MessagePacker p_ = new MessagePacker();
		byte[] buf_ = new byte[1+1+MessagePacker.sizeOfLong(__remindId)];
		p_.setPackBuffer(buf_);

		p_.putByte((byte)1); //写入structs大小
		p_.putByte((byte)2); //__remindId
		p_.putLong(__remindId);
		return buf_;
	}

	/**
	 * Same status-only decoding as __unpackAddTeamRemind.
	 */
	public static int __unpackCancelTeamRemind(ResponseNode node) {
		if (node.getRetcode() != 0) {
			return node.getRetcode();
		}

		MessagePacker up_ = new MessagePacker();
		up_.setUnpackBuffer(node.getRspdata());

		int ret_ = 0;
		try {
			ret_ = up_.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		return ret_;
	}

	/**
	 * Blocking cancel with the default timeout and retry; returns the server status or an error
	 * code.
	 */
	public int cancelTeamRemind(long __remindId) {
		return cancelTeamRemind(__remindId, 10000, true);
	}

	public int cancelTeamRemind(long __remindId, int timeout, boolean retry) {
		return __unpackCancelTeamRemind(invoke("TeamRemind", "cancelTeamRemind", __packCancelTeamRemind(__remindId), timeout, retry));
	}


	public boolean async_cancelTeamRemind(long __remindId, CancelTeamRemindCallback callback) {
		return async_cancelTeamRemind(__remindId, callback, 10000, true);
	}

	public boolean async_cancelTeamRemind(long __remindId, CancelTeamRemindCallback callback, int timeout, boolean retry) {
		return asyncCall("TeamRemind", "cancelTeamRemind", __packCancelTeamRemind(__remindId), callback, timeout, retry);
	}

	/**
	 * Byte-for-byte the same encoding as __packCancelTeamRemind; only the operation name passed to
	 * invoke distinguishes a delete.
	 */
	public static byte[] __packDelTeamRemind(long __remindId) {
		MessagePacker p_ = new MessagePacker();
		byte[] buf_ = new byte[1+1+MessagePacker.sizeOfLong(__remindId)];
		p_.setPackBuffer(buf_);

		p_.putByte((byte)1); //写入structs大小
		p_.putByte((byte)2); //__remindId
		p_.putLong(__remindId);
		return buf_;
	}

	/**
	 * Status-only decoding, identical to the other single-status replies.
	 */
	public static int __unpackDelTeamRemind(ResponseNode node) {
		if (node.getRetcode() != 0) {
			return node.getRetcode();
		}

		MessagePacker up_ = new MessagePacker();
		up_.setUnpackBuffer(node.getRspdata());

		int ret_ = 0;
		try {
			ret_ = up_.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		return ret_;
	}

	public int delTeamRemind(long __remindId) {
		return delTeamRemind(__remindId, 10000, true);
	}

	public int delTeamRemind(long __remindId, int timeout, boolean retry) {
		return __unpackDelTeamRemind(invoke("TeamRemind", "delTeamRemind", __packDelTeamRemind(__remindId), timeout, retry));
	}


	public boolean async_delTeamRemind(long __remindId, DelTeamRemindCallback callback) {
		return async_delTeamRemind(__remindId, callback, 10000, true);
	}

	public boolean async_delTeamRemind(long __remindId, DelTeamRemindCallback callback, int timeout, boolean retry) {
		return asyncCall("TeamRemind", "delTeamRemind", __packDelTeamRemind(__remindId), callback, timeout, retry);
	}

	/**
	 * Same single-id encoding; the detail comes back in the reply and is read by
	 * __unpackGetTeamRemindDetail.
	 */
	public static byte[] __packGetTeamRemindDetail(long __remindId) {
		MessagePacker p_ = new MessagePacker();
		byte[] buf_ = new byte[1+1+MessagePacker.sizeOfLong(__remindId)];
		p_.setPackBuffer(buf_);

		p_.putByte((byte)1); //写入structs大小
		p_.putByte((byte)2); //__remindId
		p_.putLong(__remindId);
		return buf_;
	}

	/**
	 * Fills tr in place from a struct-typed field (tag 6) that follows the status.
	 */
	public static int __unpackGetTeamRemindDetail(ResponseNode node, TeamRemindInfo tr) {
		if (node.getRetcode() != 0) {
			return node.getRetcode();
		}

		MessagePacker up_ = new MessagePacker();
		up_.setUnpackBuffer(node.getRspdata());

		int ret_ = 0;
		try {
			ret_ = up_.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (up_.unpackFieldCount() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (MessagePacker.matchType(up_.unpackFieldType().baseType, (byte)6)) {
				// If tr is null, a new object is created and filled only inside this method, and
				// the caller's reference stays null. Callers that need the data pass their own
				// instance.
				if(tr == null) tr = new TeamRemindInfo();
				// Reading advances the shared packer, so the struct must be the last item in the
				// reply, or any following fields would have to be read after it.
				tr.unpackData(up_);
			}

			else
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		} catch (PackException e) {
			if (ret_ != 0)
				return ret_;
			else
				return -90006;
		}
		return ret_;
	}

	/**
	 * Blocking fetch with the default timeout and retry; tr is filled only when the return value
	 * comes from a successful decode.
	 */
	public int getTeamRemindDetail(long __remindId, TeamRemindInfo tr) {
		return getTeamRemindDetail(__remindId, tr, 10000, true);
	}

	public int getTeamRemindDetail(long __remindId, TeamRemindInfo tr, int timeout, boolean retry) {
		return __unpackGetTeamRemindDetail(invoke("TeamRemind", "getTeamRemindDetail", __packGetTeamRemindDetail(__remindId), timeout, retry), tr);
	}


	public boolean async_getTeamRemindDetail(long __remindId, GetTeamRemindDetailCallback callback) {
		return async_getTeamRemindDetail(__remindId, callback, 10000, true);
	}

	public boolean async_getTeamRemindDetail(long __remindId, GetTeamRemindDetailCallback callback, int timeout, boolean retry) {
		return asyncCall("TeamRemind", "getTeamRemindDetail", __packGetTeamRemindDetail(__remindId), callback, timeout, retry);
	}

	/**
	 * Packs a list of ids as a single field: count 1, tag 4, element tag 2, then an int length and
	 * each id as a long.
	 */
	public static byte[] __packGetTeamRemindDetails(ArrayList<Long> __remindIds) {
		MessagePacker p_ = new MessagePacker();
		int _len = 0;
		// A null list is encoded as an empty list: 3 header bytes plus one zero byte in place of
		// the length int.
		if (__remindIds == null) {
			_len = 3+1;
		} else {
			// The 3 covers the count byte, tag 4 and element tag 2; for ids [7, 9], the total is 3
			// + sizeOfInt(2) + sizeOfLong(7) + sizeOfLong(9).
			_len = 3+MessagePacker.sizeOfInt(__remindIds.size());

			for (int _i = 0; _i < __remindIds.size(); _i++) {
				_len = _len + MessagePacker.sizeOfLong(__remindIds.get(_i));
			}
		}

		byte[] buf_ = new byte[_len];
		p_.setPackBuffer(buf_);

		p_.putByte((byte)1); //写入structs大小
		p_.putByte((byte)4); //__remindIds
		p_.putByte((byte)2);
		// This branch must stay in step with the sizing branch above: null writes just the byte 0
		// (1 byte reserved), and a non-null list writes the int length then each element.
		if (__remindIds == null) {
			p_.putByte((byte)0);
		} else {
			p_.putInt(__remindIds.size());
			for (int _i = 0; _i < __remindIds.size(); _i++) {
				// Each Long is unboxed here, so the list must not contain null elements.
				p_.putLong(__remindIds.get(_i));
			}
		}
		return buf_;
	}

	/**
	 * Decodes a map field (tag 5) of long keys to structs into the caller's TreeMap; entries are
	 * added to whatever it already holds.
	 */
	public static int __unpackGetTeamRemindDetails(ResponseNode node, TreeMap<Long, TeamRemindInfo> __trs) {
		if (node.getRetcode() != 0) {
			return node.getRetcode();
		}

		MessagePacker up_ = new MessagePacker();
		up_.setUnpackBuffer(node.getRspdata());

		int ret_ = 0;
		try {
			ret_ = up_.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (up_.unpackFieldCount() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (MessagePacker.matchType(up_.unpackFieldType().baseType, (byte)5)) {
				// The entry count is read as an int before any entries are decoded.
				int _trs_len = up_.unpackInt();
				// Counts outside 0 to 10*1024*1024 (10485760) are rejected as a length error
				// before the loop, so a corrupt count cannot drive an enormous loop.
				if (_trs_len > 10*1024*1024 || _trs_len < 0)
					 throw new PackException(3, "PACK_LENGTH_ERROR");
				for (int _i_trs = 0; _i_trs < _trs_len; _i_trs++) {
					// Key then value are read alternately for each entry; a failure part way
					// through leaves the entries already put in __trs there.
					Long _k = new Long(up_.unpackLong());
					TeamRemindInfo _v = new TeamRemindInfo();
					_v.unpackData(up_);
					// TreeMap.put replaces any earlier value for the same key, so a repeated key
					// in the reply keeps only its last struct, and the map iterates in ascending
					// id order.
					__trs.put(_k, _v);
				}
			}

			else
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		} catch (PackException e) {
			if (ret_ != 0)
				return ret_;
			else
				return -90006;
		}
		return ret_;
	}

	/**
	 * Blocking batch fetch with the default timeout and retry; a null id list is sent as an empty
	 * list.
	 */
	public int getTeamRemindDetails(ArrayList<Long> __remindIds, TreeMap<Long, TeamRemindInfo> __trs) {
		return getTeamRemindDetails(__remindIds, __trs, 10000, true);
	}

	/**
	 * Results are merged into __trs, which must be non-null; clearing it beforehand is up to the
	 * caller.
	 */
	public int getTeamRemindDetails(ArrayList<Long> __remindIds, TreeMap<Long, TeamRemindInfo> __trs, int timeout, boolean retry) {
		return __unpackGetTeamRemindDetails(invoke("TeamRemind", "getTeamRemindDetails", __packGetTeamRemindDetails(__remindIds), timeout, retry), __trs);
	}


	/**
	 * Async batch fetch; the list is packed before dispatch, so later changes to __remindIds do
	 * not affect the request.
	 */
	public boolean async_getTeamRemindDetails(ArrayList<Long> __remindIds, GetTeamRemindDetailsCallback callback) {
		return async_getTeamRemindDetails(__remindIds, callback, 10000, true);
	}

	public boolean async_getTeamRemindDetails(ArrayList<Long> __remindIds, GetTeamRemindDetailsCallback callback, int timeout, boolean retry) {
		return asyncCall("TeamRemind", "getTeamRemindDetails", __packGetTeamRemindDetails(__remindIds), callback, timeout, retry);
	}

	/**
	 * Three fields: id (tag 2), detail struct (tag 6) and a boolean flag (tag 1). Unlike the
	 * create calls, isRep is a boolean here.
	 */
	public static byte[] __packModTeamRemindDetail(long __remindId, TeamRemindDetail __detail, boolean __isRep) {
		MessagePacker p_ = new MessagePacker();
		// The final "+1+1" reserves the tag byte and one byte for the boolean value written by
		// putBoolean.
		byte[] buf_ = new byte[1+1+MessagePacker.sizeOfLong(__remindId)
								+1+__detail.size()
								+1+1];
		p_.setPackBuffer(buf_);

		p_.putByte((byte)3); //写入structs大小
		p_.putByte((byte)2); //__remindId
		p_.putLong(__remindId);
		p_.putByte((byte)6); //__detail
		__detail.packData(p_);
		// The boolean goes last, so the field order differs from the create requests, where the
		// repeat flag precedes the detail.
		p_.putByte((byte)1); //__isRep
		p_.putBoolean(__isRep);
		return buf_;
	}

	/**
	 * Status-only reply decoded like the other single-status operations.
	 */
	public static int __unpackModTeamRemindDetail(ResponseNode node) {
		if (node.getRetcode() != 0) {
			return node.getRetcode();
		}

		MessagePacker up_ = new MessagePacker();
		up_.setUnpackBuffer(node.getRspdata());

		int ret_ = 0;
		try {
			ret_ = up_.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		return ret_;
	}

	/**
	 * Blocking modify with timeout 10000 and retry enabled.
	 */
	public int modTeamRemindDetail(long __remindId, TeamRemindDetail __detail, boolean __isRep) {
		return modTeamRemindDetail(__remindId, __detail, __isRep, 10000, true);
	}

	public int modTeamRemindDetail(long __remindId, TeamRemindDetail __detail, boolean __isRep, int timeout, boolean retry) {
		return __unpackModTeamRemindDetail(invoke("TeamRemind", "modTeamRemindDetail", __packModTeamRemindDetail(__remindId, __detail, __isRep), timeout, retry));
	}


	public boolean async_modTeamRemindDetail(long __remindId, TeamRemindDetail __detail, boolean __isRep, ModTeamRemindDetailCallback callback) {
		return async_modTeamRemindDetail(__remindId, __detail, __isRep, callback, 10000, true);
	}

	public boolean async_modTeamRemindDetail(long __remindId, TeamRemindDetail __detail, boolean __isRep, ModTeamRemindDetailCallback callback, int timeout, boolean retry) {
		return asyncCall("TeamRemind", "modTeamRemindDetail", __packModTeamRemindDetail(__remindId, __detail, __isRep), callback, timeout, retry);
	}

	/**
	 * Single-id request, identical in bytes to the cancel, del and close encodings.
	 */
	public static byte[] __packOpenRemind(long __remindId) {
		MessagePacker p_ = new MessagePacker();
		byte[] buf_ = new byte[1+1+MessagePacker.sizeOfLong(__remindId)];
		p_.setPackBuffer(buf_);

		p_.putByte((byte)1); //写入structs大小
		p_.putByte((byte)2); //__remindId
		p_.putLong(__remindId);
		return buf_;
	}

	/**
	 * Status-only decoding.
	 */
	public static int __unpackOpenRemind(ResponseNode node) {
		if (node.getRetcode() != 0) {
			return node.getRetcode();
		}

		MessagePacker up_ = new MessagePacker();
		up_.setUnpackBuffer(node.getRspdata());

		int ret_ = 0;
		try {
			ret_ = up_.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		return ret_;
	}

	public int openRemind(long __remindId) {
		return openRemind(__remindId, 10000, true);
	}

	public int openRemind(long __remindId, int timeout, boolean retry) {
		return __unpackOpenRemind(invoke("TeamRemind", "openRemind", __packOpenRemind(__remindId), timeout, retry));
	}


	public boolean async_openRemind(long __remindId, OpenRemindCallback callback) {
		return async_openRemind(__remindId, callback, 10000, true);
	}

	public boolean async_openRemind(long __remindId, OpenRemindCallback callback, int timeout, boolean retry) {
		return asyncCall("TeamRemind", "openRemind", __packOpenRemind(__remindId), callback, timeout, retry);
	}

	/**
	 * Single-id request for closing one remind; the batch form is __packCloseReminds.
	 */
	public static byte[] __packCloseRemind(long __remindId) {
		MessagePacker p_ = new MessagePacker();
		byte[] buf_ = new byte[1+1+MessagePacker.sizeOfLong(__remindId)];
		p_.setPackBuffer(buf_);

		p_.putByte((byte)1); //写入structs大小
		p_.putByte((byte)2); //__remindId
		p_.putLong(__remindId);
		return buf_;
	}

	public static int __unpackCloseRemind(ResponseNode node) {
		if (node.getRetcode() != 0) {
			return node.getRetcode();
		}

		MessagePacker up_ = new MessagePacker();
		up_.setUnpackBuffer(node.getRspdata());

		int ret_ = 0;
		try {
			ret_ = up_.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		return ret_;
	}

	public int closeRemind(long __remindId) {
		return closeRemind(__remindId, 10000, true);
	}

	public int closeRemind(long __remindId, int timeout, boolean retry) {
		return __unpackCloseRemind(invoke("TeamRemind", "closeRemind", __packCloseRemind(__remindId), timeout, retry));
	}


	public boolean async_closeRemind(long __remindId, CloseRemindCallback callback) {
		return async_closeRemind(__remindId, callback, 10000, true);
	}

	public boolean async_closeRemind(long __remindId, CloseRemindCallback callback, int timeout, boolean retry) {
		return asyncCall("TeamRemind", "closeRemind", __packCloseRemind(__remindId), callback, timeout, retry);
	}

	/**
	 * Same list encoding as __packGetTeamRemindDetails, including the one-byte zero written for a
	 * null list.
	 */
	public static byte[] __packCloseReminds(ArrayList<Long> __remindIds) {
		MessagePacker p_ = new MessagePacker();
		int _len = 0;
		if (__remindIds == null) {
			_len = 3+1;
		} else {
			_len = 3+MessagePacker.sizeOfInt(__remindIds.size());

			for (int _i = 0; _i < __remindIds.size(); _i++) {
				_len = _len + MessagePacker.sizeOfLong(__remindIds.get(_i));
			}
		}

		byte[] buf_ = new byte[_len];
		p_.setPackBuffer(buf_);

		p_.putByte((byte)1); //写入structs大小
		p_.putByte((byte)4); //__remindIds
		p_.putByte((byte)2);
		if (__remindIds == null) {
			p_.putByte((byte)0);
		} else {
			p_.putInt(__remindIds.size());
			for (int _i = 0; _i < __remindIds.size(); _i++) {
				p_.putLong(__remindIds.get(_i));
			}
		}
		return buf_;
	}

	/**
	 * Defaults retry to true; no timeout applies because this path uses notify instead of invoke.
	 */
	public boolean closeReminds(ArrayList<Long> __remindIds) {
		return closeReminds(__remindIds, true);
	}

	/**
	 * Sent one-way with notify: no ResponseNode is unpacked, so the boolean is only what notify
	 * reports, not a server status.
	 */
	public boolean closeReminds(ArrayList<Long> __remindIds, boolean retry) {
		return notify("TeamRemind", "closeReminds", __packCloseReminds(__remindIds), retry);
	}

	/**
	 * Four fields: remind id (long), user id (int), mobile (string) and status (int); tags 2, 2, 3
	 * and 2 follow the same long/int-versus-string pattern as the other requests.
	 */
	public static byte[] __packModUserStatus(long __remindId, int __userId, String __mobile, int __status) {
		MessagePacker p_ = new MessagePacker();
		// __mobile is measured with sizeOfString here and written with putString below; the two
		// must agree on its encoding.
		byte[] buf_ = new byte[1+1+MessagePacker.sizeOfLong(__remindId)
								+1+MessagePacker.sizeOfInt(__userId)
								+1+MessagePacker.sizeOfString(__mobile)
								+1+MessagePacker.sizeOfInt(__status)];
		p_.setPackBuffer(buf_);

		p_.putByte((byte)4); //写入structs大小
		p_.putByte((byte)2); //__remindId
		p_.putLong(__remindId);
		p_.putByte((byte)2); //__userId
		p_.putInt(__userId);
		p_.putByte((byte)3); //__mobile
		p_.putString(__mobile);
		p_.putByte((byte)2); //__status
		p_.putInt(__status);
		return buf_;
	}

	/**
	 * Fills __user from a struct field (tag 6) after the status. As in
	 * __unpackGetTeamRemindDetail, a null __user is replaced only locally.
	 */
	public static int __unpackModUserStatus(ResponseNode node, CreateUser __user) {
		if (node.getRetcode() != 0) {
			return node.getRetcode();
		}

		MessagePacker up_ = new MessagePacker();
		up_.setUnpackBuffer(node.getRspdata());

		int ret_ = 0;
		try {
			ret_ = up_.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (up_.unpackFieldCount() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			// The struct is read only when the type matches; any other type is thrown as a
			// type-match error and folded into the return code below.
			if (MessagePacker.matchType(up_.unpackFieldType().baseType, (byte)6)) {
				if(__user == null) __user = new CreateUser();
				__user.unpackData(up_);
			}

			else
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		} catch (PackException e) {
			if (ret_ != 0)
				return ret_;
			else
				return -90006;
		}
		return ret_;
	}

	/**
	 * Blocking call with the default timeout and retry; __user receives the server's struct on
	 * success.
	 */
	public int modUserStatus(long __remindId, int __userId, String __mobile, int __status, CreateUser __user) {
		return modUserStatus(__remindId, __userId, __mobile, __status, __user, 10000, true);
	}

	public int modUserStatus(long __remindId, int __userId, String __mobile, int __status, CreateUser __user, int timeout, boolean retry) {
		return __unpackModUserStatus(invoke("TeamRemind", "modUserStatus", __packModUserStatus(__remindId, __userId, __mobile, __status), timeout, retry), __user);
	}


	/**
	 * The async form has no __user parameter; decoding the struct is left to the callback's
	 * handling of the reply.
	 */
	public boolean async_modUserStatus(long __remindId, int __userId, String __mobile, int __status, ModUserStatusCallback callback) {
		return async_modUserStatus(__remindId, __userId, __mobile, __status, callback, 10000, true);
	}

	public boolean async_modUserStatus(long __remindId, int __userId, String __mobile, int __status, ModUserStatusCallback callback, int timeout, boolean retry) {
		return asyncCall("TeamRemind", "modUserStatus", __packModUserStatus(__remindId, __userId, __mobile, __status), callback, timeout, retry);
	}

	/**
	 * Two fields, a long id and an int user id, both behind tag 2, so the count byte is 2.
	 */
	public static byte[] __packSendPrompt(long __remindId, int __userId) {
		MessagePacker p_ = new MessagePacker();
		byte[] buf_ = new byte[1+1+MessagePacker.sizeOfLong(__remindId)
								+1+MessagePacker.sizeOfInt(__userId)];
		p_.setPackBuffer(buf_);

		p_.putByte((byte)2); //写入structs大小
		p_.putByte((byte)2); //__remindId
		p_.putLong(__remindId);
		p_.putByte((byte)2); //__userId
		p_.putInt(__userId);
		return buf_;
	}

	/**
	 * Status-only decoding.
	 */
	public static int __unpackSendPrompt(ResponseNode node) {
		if (node.getRetcode() != 0) {
			return node.getRetcode();
		}

		MessagePacker up_ = new MessagePacker();
		up_.setUnpackBuffer(node.getRspdata());

		int ret_ = 0;
		try {
			ret_ = up_.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		return ret_;
	}

	/**
	 * Blocking call with the default timeout 10000 and retry enabled.
	 */
	public int sendPrompt(long __remindId, int __userId) {
		return sendPrompt(__remindId, __userId, 10000, true);
	}

	public int sendPrompt(long __remindId, int __userId, int timeout, boolean retry) {
		return __unpackSendPrompt(invoke("TeamRemind", "sendPrompt", __packSendPrompt(__remindId, __userId), timeout, retry));
	}


	public boolean async_sendPrompt(long __remindId, int __userId, SendPromptCallback callback) {
		return async_sendPrompt(__remindId, __userId, callback, 10000, true);
	}

	public boolean async_sendPrompt(long __remindId, int __userId, SendPromptCallback callback, int timeout, boolean retry) {
		return asyncCall("TeamRemind", "sendPrompt", __packSendPrompt(__remindId, __userId), callback, timeout, retry);
	}

	/**
	 * Single-id request with the shared one-long layout.
	 */
	public static byte[] __packRecallRemind(long __remindId) {
		MessagePacker p_ = new MessagePacker();
		byte[] buf_ = new byte[1+1+MessagePacker.sizeOfLong(__remindId)];
		p_.setPackBuffer(buf_);

		p_.putByte((byte)1); //写入structs大小
		p_.putByte((byte)2); //__remindId
		p_.putLong(__remindId);
		return buf_;
	}

	/**
	 * Status-only decoding.
	 */
	public static int __unpackRecallRemind(ResponseNode node) {
		if (node.getRetcode() != 0) {
			return node.getRetcode();
		}

		MessagePacker up_ = new MessagePacker();
		up_.setUnpackBuffer(node.getRspdata());

		int ret_ = 0;
		try {
			ret_ = up_.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		return ret_;
	}

	public int recallRemind(long __remindId) {
		return recallRemind(__remindId, 10000, true);
	}

	public int recallRemind(long __remindId, int timeout, boolean retry) {
		return __unpackRecallRemind(invoke("TeamRemind", "recallRemind", __packRecallRemind(__remindId), timeout, retry));
	}


	public boolean async_recallRemind(long __remindId, RecallRemindCallback callback) {
		return async_recallRemind(__remindId, callback, 10000, true);
	}

	public boolean async_recallRemind(long __remindId, RecallRemindCallback callback, int timeout, boolean retry) {
		return asyncCall("TeamRemind", "recallRemind", __packRecallRemind(__remindId), callback, timeout, retry);
	}

	/**
	 * Two fields: id then the detail struct, with count 2; __detail must be non-null for sizing.
	 */
	public static byte[] __packModNewTeamRemind(long __remindId, TeamRemindDetail __detail) {
		MessagePacker p_ = new MessagePacker();
		byte[] buf_ = new byte[1+1+MessagePacker.sizeOfLong(__remindId)
								+1+__detail.size()];
		p_.setPackBuffer(buf_);

		// The count matches the two tagged fields that follow.
		p_.putByte((byte)2); //写入structs大小
		p_.putByte((byte)2); //__remindId
		p_.putLong(__remindId);
		p_.putByte((byte)6); //__detail
		__detail.packData(p_);
		return buf_;
	}

	/**
	 * Status-only decoding; any extra fields in the reply are left unread.
	 */
	public static int __unpackModNewTeamRemind(ResponseNode node) {
		if (node.getRetcode() != 0) {
			return node.getRetcode();
		}

		MessagePacker up_ = new MessagePacker();
		up_.setUnpackBuffer(node.getRspdata());

		int ret_ = 0;
		try {
			ret_ = up_.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		return ret_;
	}

	public int modNewTeamRemind(long __remindId, TeamRemindDetail __detail) {
		return modNewTeamRemind(__remindId, __detail, 10000, true);
	}

	public int modNewTeamRemind(long __remindId, TeamRemindDetail __detail, int timeout, boolean retry) {
		return __unpackModNewTeamRemind(invoke("TeamRemind", "modNewTeamRemind", __packModNewTeamRemind(__remindId, __detail), timeout, retry));
	}


	public boolean async_modNewTeamRemind(long __remindId, TeamRemindDetail __detail, ModNewTeamRemindCallback callback) {
		return async_modNewTeamRemind(__remindId, __detail, callback, 10000, true);
	}

	public boolean async_modNewTeamRemind(long __remindId, TeamRemindDetail __detail, ModNewTeamRemindCallback callback, int timeout, boolean retry) {
		return asyncCall("TeamRemind", "modNewTeamRemind", __packModNewTeamRemind(__remindId, __detail), callback, timeout, retry);
	}

	/**
	 * Same wire layout as __packCreateTeamRemind, field for field; only the operation name sent
	 * with it differs.
	 */
	public static byte[] __packCreateNewRemind(String __subject, long __beginTime, int __isRep, TeamRemindDetail __detail) {
		MessagePacker p_ = new MessagePacker();
		byte[] buf_ = new byte[1+1+MessagePacker.sizeOfString(__subject)
								+1+MessagePacker.sizeOfLong(__beginTime)
								+1+MessagePacker.sizeOfInt(__isRep)
								+1+__detail.size()];
		p_.setPackBuffer(buf_);

		p_.putByte((byte)4); //写入structs大小
		p_.putByte((byte)3); //__subject
		p_.putString(__subject);
		p_.putByte((byte)2); //__beginTime
		p_.putLong(__beginTime);
		p_.putByte((byte)2); //__isRep
		p_.putInt(__isRep);
		p_.putByte((byte)6); //__detail
		__detail.packData(p_);
		return buf_;
	}

	/**
	 * Identical decoding to __unpackCreateTeamRemind: status first, then a long written into __id
	 * when a tag-2 field is present.
	 */
	public static int __unpackCreateNewRemind(ResponseNode node, LongHolder __id) {
		if (node.getRetcode() != 0) {
			return node.getRetcode();
		}

		MessagePacker up_ = new MessagePacker();
		up_.setUnpackBuffer(node.getRspdata());

		int ret_ = 0;
		try {
			ret_ = up_.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (up_.unpackFieldCount() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			// On success, __id is overwritten with the new long; on any decode failure it is left
			// as it was.
			if (MessagePacker.matchType(up_.unpackFieldType().baseType, (byte)2))
				__id.setValue(up_.unpackLong());

			else
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		} catch (PackException e) {
			if (ret_ != 0)
				return ret_;
			else
				return -90006;
		}
		return ret_;
	}

	/**
	 * Blocking create using the default timeout and retry.
	 */
	public int createNewRemind(String __subject, long __beginTime, int __isRep, TeamRemindDetail __detail, LongHolder __id) {
		return createNewRemind(__subject, __beginTime, __isRep, __detail, __id, 10000, true);
	}

	public int createNewRemind(String __subject, long __beginTime, int __isRep, TeamRemindDetail __detail, LongHolder __id, int timeout, boolean retry) {
		return __unpackCreateNewRemind(invoke("TeamRemind", "createNewRemind", __packCreateNewRemind(__subject, __beginTime, __isRep, __detail), timeout, retry), __id);
	}


	public boolean async_createNewRemind(String __subject, long __beginTime, int __isRep, TeamRemindDetail __detail, CreateNewRemindCallback callback) {
		return async_createNewRemind(__subject, __beginTime, __isRep, __detail, callback, 10000, true);
	}

	public boolean async_createNewRemind(String __subject, long __beginTime, int __isRep, TeamRemindDetail __detail, CreateNewRemindCallback callback, int timeout, boolean retry) {
		return asyncCall("TeamRemind", "createNewRemind", __packCreateNewRemind(__subject, __beginTime, __isRep, __detail), callback, timeout, retry);
	}

	/**
	 * Same layout as __packAddTeamRemind, with __src first and a count of 5.
	 */
	public static byte[] __packAddNewRemind(long __src, String __subject, long __beginTime, int __isRep, TeamRemindDetail __detail) {
		MessagePacker p_ = new MessagePacker();
		byte[] buf_ = new byte[1+1+MessagePacker.sizeOfLong(__src)
								+1+MessagePacker.sizeOfString(__subject)
								+1+MessagePacker.sizeOfLong(__beginTime)
								+1+MessagePacker.sizeOfInt(__isRep)
								+1+__detail.size()];
		p_.setPackBuffer(buf_);

		// Five fields, matching the five size terms in the buffer computation above.
		p_.putByte((byte)5); //写入structs大小
		p_.putByte((byte)2); //__src
		p_.putLong(__src);
		p_.putByte((byte)3); //__subject
		p_.putString(__subject);
		p_.putByte((byte)2); //__beginTime
		p_.putLong(__beginTime);
		p_.putByte((byte)2); //__isRep
		p_.putInt(__isRep);
		p_.putByte((byte)6); //__detail
		__detail.packData(p_);
		return buf_;
	}

	/**
	 * Status-only decoding.
	 */
	public static int __unpackAddNewRemind(ResponseNode node) {
		if (node.getRetcode() != 0) {
			return node.getRetcode();
		}

		MessagePacker up_ = new MessagePacker();
		up_.setUnpackBuffer(node.getRspdata());

		int ret_ = 0;
		try {
			ret_ = up_.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		return ret_;
	}

	/**
	 * Blocking call with the default timeout 10000 and retry enabled.
	 */
	public int addNewRemind(long __src, String __subject, long __beginTime, int __isRep, TeamRemindDetail __detail) {
		return addNewRemind(__src, __subject, __beginTime, __isRep, __detail, 10000, true);
	}

	public int addNewRemind(long __src, String __subject, long __beginTime, int __isRep, TeamRemindDetail __detail, int timeout, boolean retry) {
		return __unpackAddNewRemind(invoke("TeamRemind", "addNewRemind", __packAddNewRemind(__src, __subject, __beginTime, __isRep, __detail), timeout, retry));
	}


	public boolean async_addNewRemind(long __src, String __subject, long __beginTime, int __isRep, TeamRemindDetail __detail, AddNewRemindCallback callback) {
		return async_addNewRemind(__src, __subject, __beginTime, __isRep, __detail, callback, 10000, true);
	}

	public boolean async_addNewRemind(long __src, String __subject, long __beginTime, int __isRep, TeamRemindDetail __detail, AddNewRemindCallback callback, int timeout, boolean retry) {
		return asyncCall("TeamRemind", "addNewRemind", __packAddNewRemind(__src, __subject, __beginTime, __isRep, __detail), callback, timeout, retry);
	}

	/**
	 * Three fields: id (tag 2), detail struct (tag 6) and update time (long, tag 2), with the long
	 * placed after the struct.
	 */
	public static byte[] __packModNewRemindDetail(long __remindId, TeamRemindDetail __detail, long __updateTime) {
		MessagePacker p_ = new MessagePacker();
		byte[] buf_ = new byte[1+1+MessagePacker.sizeOfLong(__remindId)
								+1+__detail.size()
								+1+MessagePacker.sizeOfLong(__updateTime)];
		p_.setPackBuffer(buf_);

		// The count of 3 must match the three tagged fields that follow.
		p_.putByte((byte)3); //写入structs大小
		p_.putByte((byte)2); //__remindId
		p_.putLong(__remindId);
		p_.putByte((byte)6); //__detail
		__detail.packData(p_);
		p_.putByte((byte)2); //__updateTime
		p_.putLong(__updateTime);
		return buf_;
	}

	/**
	 * Returns the status, and on success stores the long from the reply in __update.
	 */
	public static int __unpackModNewRemindDetail(ResponseNode node, LongHolder __update) {
		if (node.getRetcode() != 0) {
			return node.getRetcode();
		}

		MessagePacker up_ = new MessagePacker();
		up_.setUnpackBuffer(node.getRspdata());

		int ret_ = 0;
		try {
			ret_ = up_.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (up_.unpackFieldCount() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			// Only a long-typed field (tag 2) is accepted for __update; any other type is turned
			// into -90006 or the server's non-zero status.
			if (MessagePacker.matchType(up_.unpackFieldType().baseType, (byte)2))
				__update.setValue(up_.unpackLong());

			else
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		} catch (PackException e) {
			if (ret_ != 0)
				return ret_;
			else
				return -90006;
		}
		return ret_;
	}

	/**
	 * Blocking modify with the default timeout and retry; __update must be non-null because
	 * setValue is called on it after a successful decode.
	 */
	public int modNewRemindDetail(long __remindId, TeamRemindDetail __detail, long __updateTime, LongHolder __update) {
		return modNewRemindDetail(__remindId, __detail, __updateTime, __update, 10000, true);
	}

	public int modNewRemindDetail(long __remindId, TeamRemindDetail __detail, long __updateTime, LongHolder __update, int timeout, boolean retry) {
		return __unpackModNewRemindDetail(invoke("TeamRemind", "modNewRemindDetail", __packModNewRemindDetail(__remindId, __detail, __updateTime), timeout, retry), __update);
	}


	/**
	 * Async form with the same defaults; the returned long reaches the callback instead of a
	 * holder.
	 */
	public boolean async_modNewRemindDetail(long __remindId, TeamRemindDetail __detail, long __updateTime, ModNewRemindDetailCallback callback) {
		return async_modNewRemindDetail(__remindId, __detail, __updateTime, callback, 10000, true);
	}

	public boolean async_modNewRemindDetail(long __remindId, TeamRemindDetail __detail, long __updateTime, ModNewRemindDetailCallback callback, int timeout, boolean retry) {
		return asyncCall("TeamRemind", "modNewRemindDetail", __packModNewRemindDetail(__remindId, __detail, __updateTime), callback, timeout, retry);
	}

	/**
	 * Two longs, each behind tag 2: the item id and the update time.
	 */
	public static byte[] __packDelNewRemindDetail(long __id, long __updateTime) {
		MessagePacker p_ = new MessagePacker();
		byte[] buf_ = new byte[1+1+MessagePacker.sizeOfLong(__id)
								+1+MessagePacker.sizeOfLong(__updateTime)];
		p_.setPackBuffer(buf_);

		// The count of 2 pairs with the two tagged long fields written below.
		p_.putByte((byte)2); //写入structs大小
		p_.putByte((byte)2); //__id
		p_.putLong(__id);
		p_.putByte((byte)2); //__updateTime
		p_.putLong(__updateTime);
		return buf_;
	}

	/**
	 * Status-only decoding, like the other single-status replies.
	 */
	public static int __unpackDelNewRemindDetail(ResponseNode node) {
		if (node.getRetcode() != 0) {
			return node.getRetcode();
		}

		MessagePacker up_ = new MessagePacker();
		up_.setUnpackBuffer(node.getRspdata());

		int ret_ = 0;
		try {
			ret_ = up_.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		return ret_;
	}

	/**
	 * Blocking delete with timeout 10000 and retry enabled.
	 */
	public int delNewRemindDetail(long __id, long __updateTime) {
		return delNewRemindDetail(__id, __updateTime, 10000, true);
	}

	public int delNewRemindDetail(long __id, long __updateTime, int timeout, boolean retry) {
		return __unpackDelNewRemindDetail(invoke("TeamRemind", "delNewRemindDetail", __packDelNewRemindDetail(__id, __updateTime), timeout, retry));
	}


	public boolean async_delNewRemindDetail(long __id, long __updateTime, DelNewRemindDetailCallback callback) {
		return async_delNewRemindDetail(__id, __updateTime, callback, 10000, true);
	}

	/**
	 * The request is packed before asyncCall, and the boolean reflects only the dispatch, not the
	 * server's result.
	 */
	public boolean async_delNewRemindDetail(long __id, long __updateTime, DelNewRemindDetailCallback callback, int timeout, boolean retry) {
		return asyncCall("TeamRemind", "delNewRemindDetail", __packDelNewRemindDetail(__id, __updateTime), callback, timeout, retry);
	}

}
