/*
 * Client stub for a remote service named "DocumentCommonMgr". Each operation has a static __pack
 * method that writes its arguments into an exactly sized byte array, and a static __unpack method
 * that decodes the ResponseNode into holders, lists or maps supplied by the caller. Two instance
 * overloads join them through the inherited invoke call. Every request starts with a byte equal to
 * the number of fields, and each field sits behind a one-byte type tag that the unpack side checks
 * with MessagePacker.matchType before reading. Unpack returns the transport retcode when it is
 * nonzero, otherwise the service's own int code. It returns -90006 when the body cannot be decoded
 * and no nonzero code was read first.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Every pack and unpack method builds its own local MessagePacker, so no packer state is shared
 * between calls. The only static state is the lazily created instance behind get().
 */
public class DocumentCommonMgrClient extends RpcClient {

	/**
	 * Guards only the creation branch of get(); the lock-free fast path never takes it.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();

	/**
	 * Declared volatile so that a thread on the unlocked fast path of get() sees a fully
	 * constructed client published by another thread.
	 */
	private static volatile DocumentCommonMgrClient uniqInstance = null;

	/**
	 * Double-checked lazy creation. The unlocked read returns at once once the field is set. The
	 * second read under uniqLock_ stops two threads that both saw null from each building a
	 * client.
	 */
	public static DocumentCommonMgrClient get() {
		if (uniqInstance != null) {
			return uniqInstance;
		}

		uniqLock_.lock();
		// Another thread may have created the client while this one waited for the lock. The lock
		// is released on this early-return path as well as on the creation path below.
		if (uniqInstance != null) {
			uniqLock_.unlock();
			return uniqInstance;
		}

		uniqInstance = new DocumentCommonMgrClient();

		uniqLock_.unlock();
		return uniqInstance;
	}

	/**
	 * Writes the field count 2, then tag 2 and docId, then tag 6 and the flow struct. The buffer
	 * is allocated once from the computed length and returned whole, so the length must equal what
	 * the put calls write: sizeOfLong(docId) + flowInfo.size() + 3 single bytes (the count and two
	 * tags). flowInfo must be non-null because size() is called on it.
	 */
	public static byte[] __packAddDocumentFlow(long docId, DocumentFlowMgr flowInfo) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 3 + flowInfo.size()];
		_pk_.setOutputBuffer(_reqdata_);

		// Leading byte counts the fields that follow: docId and flowInfo.
		_pk_.putByte((byte) 2);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		_pk_.putByte((byte) 6);
		flowInfo.packData(_pk_);
		return _reqdata_;
	}

	/**
	 * Decodes the reply into flowId and msg and returns the status. A nonzero transport retcode is
	 * returned at once, leaving both holders untouched. Otherwise the first int of the body is the
	 * service's code. If even that int cannot be read, -90006 is returned.
	 */
	public static int __unpackAddDocumentFlow(ResponseNode _rn_, LongHolder flowId, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			// The service code is read before the field list, so it is kept even when the fields
			// after it fail to decode.
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			// The reply must announce at least two fields. Extra fields beyond flowId and msg pass
			// this check and are simply left unread.
			if (_pk_.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			// Tag 2 must precede the long. A mismatch aborts through the catch below, and any
			// holder already set before the failure keeps its new value.
			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			flowId.setValue(_pk_.getLong());

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		// Reached only after a decode failure. A nonzero service code read earlier wins over the
		// generic -90006: a code of 7 with a truncated body still returns 7, while a code of 0
		// returns -90006.
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	/**
	 * Convenience overload that passes 10000 as the timeout and true for retry.
	 */
	public int addDocumentFlow(long docId, DocumentFlowMgr flowInfo, LongHolder flowId, StringHolder msg) {
		return addDocumentFlow(docId, flowInfo, flowId, msg, 10000, true);
	}

	/**
	 * Packs, calls the remote method "addDocumentFlow" through the inherited invoke, and decodes
	 * the result in one expression. flowId and msg must be non-null, since setValue on a null
	 * holder throws NullPointerException and only PackException is caught.
	 */
	public int addDocumentFlow(long docId, DocumentFlowMgr flowInfo, LongHolder flowId, StringHolder msg, int _timeout_, boolean _retry_) {
		return __unpackAddDocumentFlow(invoke("DocumentCommonMgr", "addDocumentFlow",
						__packAddDocumentFlow(docId, flowInfo), _timeout_, _retry_), flowId, msg);
	}

	/**
	 * Byte layout is identical to __packAddDocumentFlow: count 2, docId, then the struct. No
	 * separate flow id is sent; only the remote method name passed to invoke differs.
	 */
	public static byte[] __packModDocumentFlow(long docId, DocumentFlowMgr flowInfo) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 3 + flowInfo.size()];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 2);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		_pk_.putByte((byte) 6);
		flowInfo.packData(_pk_);
		return _reqdata_;
	}

	/**
	 * The modify reply carries one string field, so the field-count check below compares against 1
	 * instead of 2.
	 */
	public static int __unpackModDocumentFlow(ResponseNode _rn_, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// msg is the only output. With a nonzero service code and a well-formed body, the text
			// is still stored and the nonzero code is returned.
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	/**
	 * Defaults match the other operations: 10000 and retry enabled.
	 */
	public int modDocumentFlow(long docId, DocumentFlowMgr flowInfo, StringHolder msg) {
		return modDocumentFlow(docId, flowInfo, msg, 10000, true);
	}

	/**
	 * Only msg is written back. Any change to the flow is reported solely through the returned
	 * code and the text.
	 */
	public int modDocumentFlow(long docId, DocumentFlowMgr flowInfo, StringHolder msg, int _timeout_, boolean _retry_) {
		return __unpackModDocumentFlow(invoke("DocumentCommonMgr", "modDocumentFlow",
						__packModDocumentFlow(docId, flowInfo), _timeout_, _retry_), msg);
	}

	/**
	 * Two longs, each behind tag 2, after a count of 2. The length is both sizeOfLong values plus
	 * 3 single bytes.
	 */
	public static byte[] __packDelDocumentFlow(long docId, long flowId) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 3 + MessagePacker.sizeOfLong(flowId)];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 2);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		_pk_.putByte((byte) 2);
		_pk_.putLong(flowId);
		return _reqdata_;
	}

	/**
	 * Same one-string reply shape as the modify decoder. msg is set only if the count is at least
	 * 1 and the tag is 3.
	 */
	public static int __unpackDelDocumentFlow(ResponseNode _rn_, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int delDocumentFlow(long docId, long flowId, StringHolder msg) {
		return delDocumentFlow(docId, flowId, msg, 10000, true);
	}

	/**
	 * Sends the document id and flow id and returns the service code, the transport retcode, or
	 * -90006.
	 */
	public int delDocumentFlow(long docId, long flowId, StringHolder msg, int _timeout_, boolean _retry_) {
		return __unpackDelDocumentFlow(invoke("DocumentCommonMgr", "delDocumentFlow",
						__packDelDocumentFlow(docId, flowId), _timeout_, _retry_), msg);
	}

	/**
	 * Byte for byte the same body as __packDelDocumentFlow. The remote method name alone selects
	 * retrieval instead of deletion.
	 */
	public static byte[] __packGetDocumentFlow(long docId, long flowId) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 3 + MessagePacker.sizeOfLong(flowId)];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 2);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		_pk_.putByte((byte) 2);
		_pk_.putLong(flowId);
		return _reqdata_;
	}

	/**
	 * Decodes a flow struct followed by msg. The struct is filled through unpackData on the object
	 * passed in, so the caller sees the data in the instance it supplied.
	 */
	public static int __unpackGetDocumentFlow(ResponseNode _rn_, DocumentFlowMgr flowInfo, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			// Tag 6 marks an embedded struct, which reads its own fields from the same packer and
			// leaves the position at the next tag.
			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// When the argument is null, a local instance absorbs the struct so the stream still
			// advances to msg. The decoded flow is then not visible to the caller.
			if (flowInfo == null) {
				flowInfo = new DocumentFlowMgr();
			}
			flowInfo.unpackData(_pk_);

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int getDocumentFlow(long docId, long flowId, DocumentFlowMgr flowInfo, StringHolder msg) {
		return getDocumentFlow(docId, flowId, flowInfo, msg, 10000, true);
	}

	/**
	 * flowInfo is an in/out argument. Pass a non-null instance to receive the decoded flow.
	 */
	public int getDocumentFlow(long docId, long flowId, DocumentFlowMgr flowInfo, StringHolder msg, int _timeout_, boolean _retry_) {
		return __unpackGetDocumentFlow(invoke("DocumentCommonMgr", "getDocumentFlow",
						__packGetDocumentFlow(docId, flowId), _timeout_, _retry_), flowInfo, msg);
	}

	/**
	 * Single-field request: count 1, tag 2, docId, hence the fixed + 2.
	 */
	public static byte[] __packGetDocumentFlowList(long docId) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 2];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 1);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		return _reqdata_;
	}

	/**
	 * Appends decoded flows to flowList without clearing it, so entries already in the list stay
	 * ahead of the new ones.
	 */
	public static int __unpackGetDocumentFlowList(ResponseNode _rn_, ArrayList<DocumentFlowMgr> flowList, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			// Tag 4 marks a list field. Its payload is an int element count followed by that many
			// packed structs, with no per-element tag.
			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			{
				int ___ii____ = 0;
				int ___nn____ = _pk_.getInt();
				// Counts below 0 or above 10485760 are rejected as a length error. This happens
				// before ensureCapacity, so the capacity reserved is bounded by that limit.
				if ((___nn____ > 10485760) || (___nn____ < 0)) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				flowList.ensureCapacity(___nn____);
				while (___ii____ < ___nn____) {
					// A fresh struct is created per element. If unpackData throws partway, the
					// elements added before it remain in flowList even though the call then
					// reports failure.
					DocumentFlowMgr ___tp____ = new DocumentFlowMgr();
					___tp____.unpackData(_pk_);
					flowList.add(___tp____);
					++___ii____;
				}
			}

			// msg comes after the whole list, so a list that fails to decode leaves msg unset.
			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int getDocumentFlowList(long docId, ArrayList<DocumentFlowMgr> flowList, StringHolder msg) {
		return getDocumentFlowList(docId, flowList, msg, 10000, true);
	}

	/**
	 * flowList must be non-null; it receives the flows in the order the reply lists them.
	 */
	public int getDocumentFlowList(long docId, ArrayList<DocumentFlowMgr> flowList, StringHolder msg, int _timeout_, boolean _retry_) {
		return __unpackGetDocumentFlowList(invoke("DocumentCommonMgr", "getDocumentFlowList",
						__packGetDocumentFlowList(docId), _timeout_, _retry_), flowList, msg);
	}

	/**
	 * Count 2, tag 2 and docId, tag 3 and the string f. The length adds sizeOfString(f) to the 3
	 * single bytes.
	 */
	public static byte[] __packAddDocumentSignFile(long docId, String f) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 3 + MessagePacker.sizeOfString(f)];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 2);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		_pk_.putByte((byte) 3);
		_pk_.putString(f);
		return _reqdata_;
	}

	/**
	 * Same reply shape as the flow-add decoder: a long id behind tag 2, then msg behind tag 3.
	 */
	public static int __unpackAddDocumentSignFile(ResponseNode _rn_, LongHolder id, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// id is written before msg is checked, so a bad msg tag still leaves the new id in the
			// holder while the call returns a failure code.
			id.setValue(_pk_.getLong());

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int addDocumentSignFile(long docId, String f, LongHolder id, StringHolder msg) {
		return addDocumentSignFile(docId, f, id, msg, 10000, true);
	}

	/**
	 * Returns the id the reply carries for the stored file through the id holder.
	 */
	public int addDocumentSignFile(long docId, String f, LongHolder id, StringHolder msg, int _timeout_, boolean _retry_) {
		return __unpackAddDocumentSignFile(invoke("DocumentCommonMgr", "addDocumentSignFile",
						__packAddDocumentSignFile(docId, f), _timeout_, _retry_), id, msg);
	}

	/**
	 * Three fields (docId, flowId, f), so the count byte is 3. The fixed part is 4 bytes: the
	 * count plus one tag per field.
	 */
	public static byte[] __packModDocumentSignFile(long docId, long flowId, String f) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 4 + MessagePacker.sizeOfLong(flowId)
				+ MessagePacker.sizeOfString(f)];
		_pk_.setOutputBuffer(_reqdata_);

		// The count byte must change together with the number of fields written below; the unpack
		// side of the service reads it first.
		_pk_.putByte((byte) 3);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		_pk_.putByte((byte) 2);
		_pk_.putLong(flowId);
		_pk_.putByte((byte) 3);
		_pk_.putString(f);
		return _reqdata_;
	}

	/**
	 * One-string reply. A count of 0 in the body fails with a length error and yields the service
	 * code or -90006.
	 */
	public static int __unpackModDocumentSignFile(ResponseNode _rn_, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int modDocumentSignFile(long docId, long flowId, String f, StringHolder msg) {
		return modDocumentSignFile(docId, flowId, f, msg, 10000, true);
	}

	/**
	 * The explicit timeout and retry are passed straight through to invoke.
	 */
	public int modDocumentSignFile(long docId, long flowId, String f, StringHolder msg,
			int _timeout_, boolean _retry_) {
		return __unpackModDocumentSignFile(invoke("DocumentCommonMgr", "modDocumentSignFile",
						__packModDocumentSignFile(docId, flowId, f), _timeout_, _retry_), msg);
	}

	/**
	 * Two-long body like the flow delete: docId and then flowId, each after tag 2.
	 */
	public static byte[] __packDelDocumentSignFile(long docId, long flowId) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 3 + MessagePacker.sizeOfLong(flowId)];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 2);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		_pk_.putByte((byte) 2);
		_pk_.putLong(flowId);
		return _reqdata_;
	}

	/**
	 * Decoding mirrors the other single-string replies. The returned int is the only success
	 * signal, since msg is informational text.
	 */
	public static int __unpackDelDocumentSignFile(ResponseNode _rn_, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int delDocumentSignFile(long docId, long flowId, StringHolder msg) {
		return delDocumentSignFile(docId, flowId, msg, 10000, true);
	}

	public int delDocumentSignFile(long docId, long flowId, StringHolder msg, int _timeout_,
			boolean _retry_) {
		return __unpackDelDocumentSignFile(invoke("DocumentCommonMgr", "delDocumentSignFile",
						__packDelDocumentSignFile(docId, flowId), _timeout_, _retry_), msg);
	}

	/**
	 * Same layout as __packDelDocumentSignFile; the remote method name selects the read.
	 */
	public static byte[] __packGetDocumentSignFile(long docId, long flowId) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 3 + MessagePacker.sizeOfLong(flowId)];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 2);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		_pk_.putByte((byte) 2);
		_pk_.putLong(flowId);
		return _reqdata_;
	}

	/**
	 * Reads two strings in order, fileName then msg. Both use tag 3, so matchType cannot detect
	 * the two being swapped; the order alone decides which holder gets which text.
	 */
	public static int __unpackGetDocumentSignFile(ResponseNode _rn_, StringHolder fileName, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			// The count must be at least 2 because both strings are required.
			if (_pk_.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			fileName.setValue(_pk_.getString());

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int getDocumentSignFile(long docId, long flowId, StringHolder fileName, StringHolder msg) {
		return getDocumentSignFile(docId, flowId, fileName, msg, 10000, true);
	}

	/**
	 * Both fileName and msg must be non-null holders.
	 */
	public int getDocumentSignFile(long docId, long flowId, StringHolder fileName, StringHolder msg,
			int _timeout_, boolean _retry_) {
		return __unpackGetDocumentSignFile(invoke("DocumentCommonMgr", "getDocumentSignFile",
						__packGetDocumentSignFile(docId, flowId), _timeout_, _retry_), fileName, msg);
	}

	/**
	 * One-field request carrying only docId.
	 */
	public static byte[] __packGetDocumentSignFileList(long docId) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 2];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 1);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		return _reqdata_;
	}

	/**
	 * Fills a map from long keys to strings. Entries are added to whatever the map already holds
	 * and are not cleared first.
	 */
	public static int __unpackGetDocumentSignFileList(ResponseNode _rn_, TreeMap<Long, String> list, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			// Tag 5 marks a map field: an int entry count, then alternating key and value with no
			// per-entry tags.
			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 5)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			{
				int ___ii____ = 0;
				int ___nn____ = _pk_.getInt();
				// Counts are limited to the range 0..10485760, and an empty map (count 0) is valid
				// and adds nothing.
				if ((___nn____ > 10485760) || (___nn____ < 0)) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				while (___ii____ < ___nn____) {
					// Each entry is a long key then a string. put replaces the value of a repeated
					// key, so keys 4, 4 and 9 give two entries, with the later value kept for 4.
					Long ___tpk__ = new Long(_pk_.getLong());
					String ___tpv__ = _pk_.getString();
					list.put(___tpk__, ___tpv__);
					++___ii____;
				}
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int getDocumentSignFileList(long docId, TreeMap<Long, String> list, StringHolder msg) {
		return getDocumentSignFileList(docId, list, msg, 10000, true);
	}

	/**
	 * list is a TreeMap, so callers read the entries back in ascending key order regardless of the
	 * order in the reply.
	 */
	public int getDocumentSignFileList(long docId, TreeMap<Long, String> list, StringHolder msg,
			int _timeout_, boolean _retry_) {
		return __unpackGetDocumentSignFileList(invoke("DocumentCommonMgr", "getDocumentSignFileList",
						__packGetDocumentSignFileList(docId), _timeout_, _retry_), list, msg);
	}

	/**
	 * Same byte layout as __packAddDocumentSignFile: docId after tag 2, the file string after tag
	 * 3.
	 */
	public static byte[] __packAddDocumentBodyFile(long docId, String f) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 3 + MessagePacker.sizeOfString(f)];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 2);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		_pk_.putByte((byte) 3);
		_pk_.putString(f);
		return _reqdata_;
	}

	/**
	 * Reply with a long id and then msg, checked in that order.
	 */
	public static int __unpackAddDocumentBodyFile(ResponseNode _rn_, LongHolder id, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			// Fewer than two announced fields means the reply cannot contain both the id and msg.
			if (_pk_.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			id.setValue(_pk_.getLong());

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int addDocumentBodyFile(long docId, String f, LongHolder id, StringHolder msg) {
		return addDocumentBodyFile(docId, f, id, msg, 10000, true);
	}

	/**
	 * Same flow as addDocumentSignFile, but routed to the remote method "addDocumentBodyFile".
	 */
	public int addDocumentBodyFile(long docId, String f, LongHolder id, StringHolder msg,
			int _timeout_, boolean _retry_) {
		return __unpackAddDocumentBodyFile(invoke("DocumentCommonMgr", "addDocumentBodyFile",
						__packAddDocumentBodyFile(docId, f), _timeout_, _retry_), id, msg);
	}

	/**
	 * Mirrors __packModDocumentSignFile: count 3, two longs, then the string, with 4 fixed bytes
	 * in the length.
	 */
	public static byte[] __packModDocumentBodyFile(long docId, long flowId, String f) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 4 + MessagePacker.sizeOfLong(flowId)
				+ MessagePacker.sizeOfString(f)];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 3);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		_pk_.putByte((byte) 2);
		_pk_.putLong(flowId);
		_pk_.putByte((byte) 3);
		_pk_.putString(f);
		return _reqdata_;
	}

	/**
	 * Success and failure are distinguished only by the return value; msg may be set in either
	 * case.
	 */
	public static int __unpackModDocumentBodyFile(ResponseNode _rn_, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int modDocumentBodyFile(long docId, long flowId, String f, StringHolder msg) {
		return modDocumentBodyFile(docId, flowId, f, msg, 10000, true);
	}

	/**
	 * The parameter named flowId is sent as the second long of the request.
	 */
	public int modDocumentBodyFile(long docId, long flowId, String f, StringHolder msg,
			int _timeout_, boolean _retry_) {
		return __unpackModDocumentBodyFile(invoke("DocumentCommonMgr", "modDocumentBodyFile",
						__packModDocumentBodyFile(docId, flowId, f), _timeout_, _retry_), msg);
	}

	/**
	 * Both ids are longs, so the length is sizeOfLong twice plus the count and two tags.
	 */
	public static byte[] __packDelDocumentBodyFile(long docId, long flowId) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 3 + MessagePacker.sizeOfLong(flowId)];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 2);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		_pk_.putByte((byte) 2);
		_pk_.putLong(flowId);
		return _reqdata_;
	}

	/**
	 * Decodes the delete reply. A transport retcode other than 0 skips decoding entirely.
	 */
	public static int __unpackDelDocumentBodyFile(ResponseNode _rn_, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int delDocumentBodyFile(long docId, long flowId, StringHolder msg) {
		return delDocumentBodyFile(docId, flowId, msg, 10000, true);
	}

	public int delDocumentBodyFile(long docId, long flowId, StringHolder msg, int _timeout_,
			boolean _retry_) {
		return __unpackDelDocumentBodyFile(invoke("DocumentCommonMgr", "delDocumentBodyFile",
						__packDelDocumentBodyFile(docId, flowId), _timeout_, _retry_), msg);
	}

	/**
	 * Body identical to the body-file delete request.
	 */
	public static byte[] __packGetDocumentBodyFile(long docId, long flowId) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 3 + MessagePacker.sizeOfLong(flowId)];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 2);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		_pk_.putByte((byte) 2);
		_pk_.putLong(flowId);
		return _reqdata_;
	}

	/**
	 * Two tag-3 strings read positionally: the first goes to fileName, the second to msg.
	 */
	public static int __unpackGetDocumentBodyFile(ResponseNode _rn_, StringHolder fileName, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			fileName.setValue(_pk_.getString());

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int getDocumentBodyFile(long docId, long flowId, StringHolder fileName, StringHolder msg) {
		return getDocumentBodyFile(docId, flowId, fileName, msg, 10000, true);
	}

	/**
	 * fileName receives the first string of the reply only when both strings decode.
	 */
	public int getDocumentBodyFile(long docId, long flowId, StringHolder fileName, StringHolder msg,
			int _timeout_, boolean _retry_) {
		return __unpackGetDocumentBodyFile(invoke("DocumentCommonMgr", "getDocumentBodyFile",
						__packGetDocumentBodyFile(docId, flowId), _timeout_, _retry_), fileName, msg);
	}

	/**
	 * Only docId is sent, behind tag 2.
	 */
	public static byte[] __packGetDocumentBodyFileList(long docId) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 2];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 1);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		return _reqdata_;
	}

	/**
	 * Map decoding shared in shape with the sign-file list. New entries merge into the caller's
	 * map by key.
	 */
	public static int __unpackGetDocumentBodyFileList(ResponseNode _rn_, TreeMap<Long, String> list, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 5)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			{
				int ___ii____ = 0;
				int ___nn____ = _pk_.getInt();
				// A negative count or one above 10485760 is treated as a length error before any
				// entry is read.
				if ((___nn____ > 10485760) || (___nn____ < 0)) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				while (___ii____ < ___nn____) {
					Long ___tpk__ = new Long(_pk_.getLong());
					String ___tpv__ = _pk_.getString();
					list.put(___tpk__, ___tpv__);
					++___ii____;
				}
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int getDocumentBodyFileList(long docId, TreeMap<Long, String> list, StringHolder msg) {
		return getDocumentBodyFileList(docId, list, msg, 10000, true);
	}

	public int getDocumentBodyFileList(long docId, TreeMap<Long, String> list, StringHolder msg,
			int _timeout_, boolean _retry_) {
		// Routed to "getDocumentBodyFileList"; the decoded map is left in list.
		return __unpackGetDocumentBodyFileList(invoke("DocumentCommonMgr", "getDocumentBodyFileList",
						__packGetDocumentBodyFileList(docId), _timeout_, _retry_), list, msg);
	}

	/**
	 * docId, then a struct behind tag 6. sealCreate.size() supplies the struct's byte count, so
	 * sealCreate must be non-null.
	 */
	public static byte[] __packAddDocumentSeal(long docId, SealCreate sealCreate) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 3 + sealCreate.size()];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 2);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		_pk_.putByte((byte) 6);
		sealCreate.packData(_pk_);
		return _reqdata_;
	}

	/**
	 * Reply with a long seal id and then msg. sealId is set before msg is checked.
	 */
	public static int __unpackAddDocumentSeal(ResponseNode _rn_, LongHolder sealId, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			sealId.setValue(_pk_.getLong());

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int addDocumentSeal(long docId, SealCreate sealCreate, LongHolder sealId, StringHolder msg) {
		return addDocumentSeal(docId, sealCreate, sealId, msg, 10000, true);
	}

	/**
	 * sealId and msg are outputs; the returned int is the status.
	 */
	public int addDocumentSeal(long docId, SealCreate sealCreate, LongHolder sealId,
			StringHolder msg, int _timeout_, boolean _retry_) {
		return __unpackAddDocumentSeal(invoke("DocumentCommonMgr", "addDocumentSeal",
						__packAddDocumentSeal(docId, sealCreate), _timeout_, _retry_), sealId, msg);
	}

	/**
	 * Three fields: docId, sealId and the struct. The count byte is 3, and the length is both
	 * sizeOfLong values + sealCreate.size() + 4.
	 */
	public static byte[] __packModDocumentSeal(long docId, long sealId, SealCreate sealCreate) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 4 + MessagePacker.sizeOfLong(sealId)
				+ sealCreate.size()];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 3);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		_pk_.putByte((byte) 2);
		_pk_.putLong(sealId);
		// The struct goes last, after the two longs, matching the order the length was computed
		// in.
		_pk_.putByte((byte) 6);
		sealCreate.packData(_pk_);
		return _reqdata_;
	}

	/**
	 * Single-string reply, decoded after the service code.
	 */
	public static int __unpackModDocumentSeal(ResponseNode _rn_, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int modDocumentSeal(long docId, long sealId, SealCreate sealCreate, StringHolder msg) {
		return modDocumentSeal(docId, sealId, sealCreate, msg, 10000, true);
	}

	/**
	 * sealCreate is packed as given; nothing in it is read back.
	 */
	public int modDocumentSeal(long docId, long sealId, SealCreate sealCreate, StringHolder msg,
			int _timeout_, boolean _retry_) {
		return __unpackModDocumentSeal(invoke("DocumentCommonMgr", "modDocumentSeal",
						__packModDocumentSeal(docId, sealId, sealCreate), _timeout_, _retry_), msg);
	}

	/**
	 * Two longs with tag 2 each, after a count of 2.
	 */
	public static byte[] __packDelDocumentSeal(long docId, long sealId) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 3 + MessagePacker.sizeOfLong(sealId)];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 2);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		_pk_.putByte((byte) 2);
		_pk_.putLong(sealId);
		return _reqdata_;
	}

	/**
	 * A count below 1 is a length error, and the return then falls back to the service code or
	 * -90006.
	 */
	public static int __unpackDelDocumentSeal(ResponseNode _rn_, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int delDocumentSeal(long docId, long sealId, StringHolder msg) {
		return delDocumentSeal(docId, sealId, msg, 10000, true);
	}

	public int delDocumentSeal(long docId, long sealId, StringHolder msg, int _timeout_,
			boolean _retry_) {
		return __unpackDelDocumentSeal(invoke("DocumentCommonMgr", "delDocumentSeal",
						__packDelDocumentSeal(docId, sealId), _timeout_, _retry_), msg);
	}

	/**
	 * Same bytes as __packDelDocumentSeal; only the remote method name differs.
	 */
	public static byte[] __packGetDocumentSeal(long docId, long sealId) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 3 + MessagePacker.sizeOfLong(sealId)];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 2);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		_pk_.putByte((byte) 2);
		_pk_.putLong(sealId);
		return _reqdata_;
	}

	/**
	 * Decodes a seal struct then msg. The struct is unpacked into the caller's object.
	 */
	public static int __unpackGetDocumentSeal(ResponseNode _rn_, SealInfo seal, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// A null seal is replaced by a local object so msg can still be reached, but the
			// decoded seal is then not visible to the caller.
			if (seal == null) {
				seal = new SealInfo();
			}
			seal.unpackData(_pk_);

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int getDocumentSeal(long docId, long sealId, SealInfo seal, StringHolder msg) {
		return getDocumentSeal(docId, sealId, seal, msg, 10000, true);
	}

	/**
	 * seal is an in/out argument, so pass a non-null instance to receive the data.
	 */
	public int getDocumentSeal(long docId, long sealId, SealInfo seal, StringHolder msg,
			int _timeout_, boolean _retry_) {
		return __unpackGetDocumentSeal(invoke("DocumentCommonMgr", "getDocumentSeal",
						__packGetDocumentSeal(docId, sealId), _timeout_, _retry_), seal, msg);
	}

	/**
	 * One-field request with docId only.
	 */
	public static byte[] __packGetDocumentSealList(long docId) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 2];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 1);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		return _reqdata_;
	}

	/**
	 * Appends one decoded seal per element to sealObjList, keeping existing entries.
	 */
	public static int __unpackGetDocumentSealList(ResponseNode _rn_, ArrayList<SealInfo> sealObjList, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			{
				int ___ii____ = 0;
				int ___nn____ = _pk_.getInt();
				// The element count is validated against 0..10485760 before capacity is reserved.
				if ((___nn____ > 10485760) || (___nn____ < 0)) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				sealObjList.ensureCapacity(___nn____);
				while (___ii____ < ___nn____) {
					// Each element gets a new object, so list entries never share state with each
					// other.
					SealInfo ___tp____ = new SealInfo();
					___tp____.unpackData(_pk_);
					sealObjList.add(___tp____);
					++___ii____;
				}
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int getDocumentSealList(long docId, ArrayList<SealInfo> sealObjList, StringHolder msg) {
		return getDocumentSealList(docId, sealObjList, msg, 10000, true);
	}

	public int getDocumentSealList(long docId, ArrayList<SealInfo> sealObjList, StringHolder msg,
			int _timeout_, boolean _retry_) {
		return __unpackGetDocumentSealList(invoke("DocumentCommonMgr", "getDocumentSealList",
						__packGetDocumentSealList(docId), _timeout_, _retry_), sealObjList, msg);
	}

	/**
	 * docId, then the role struct behind tag 6. The length is sizeOfLong(docId) + roleInfo.size()
	 * + 3.
	 */
	public static byte[] __packAddDocumentRoleInfo(long docId, DocumentRoleInfo roleInfo) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 3 + roleInfo.size()];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 2);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		_pk_.putByte((byte) 6);
		roleInfo.packData(_pk_);
		return _reqdata_;
	}

	/**
	 * Unlike the other add replies, this one carries only msg and no generated id, so the count
	 * check is against 1.
	 */
	public static int __unpackAddDocumentRoleInfo(ResponseNode _rn_, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int addDocumentRoleInfo(long docId, DocumentRoleInfo roleInfo, StringHolder msg) {
		return addDocumentRoleInfo(docId, roleInfo, msg, 10000, true);
	}

	/**
	 * Only msg comes back; the role data is sent and not read back.
	 */
	public int addDocumentRoleInfo(long docId, DocumentRoleInfo roleInfo, StringHolder msg,
			int _timeout_, boolean _retry_) {
		return __unpackAddDocumentRoleInfo(invoke("DocumentCommonMgr", "addDocumentRoleInfo",
						__packAddDocumentRoleInfo(docId, roleInfo), _timeout_, _retry_), msg);
	}

	/**
	 * Same layout as the role add request; the remote method name selects modification.
	 */
	public static byte[] __packModDocumentRoleInfo(long docId, DocumentRoleInfo roleInfo) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 3 + roleInfo.size()];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 2);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		_pk_.putByte((byte) 6);
		roleInfo.packData(_pk_);
		return _reqdata_;
	}

	/**
	 * Single-string reply decoded the same way as the other modify operations.
	 */
	public static int __unpackModDocumentRoleInfo(ResponseNode _rn_, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int modDocumentRoleInfo(long docId, DocumentRoleInfo roleInfo, StringHolder msg) {
		return modDocumentRoleInfo(docId, roleInfo, msg, 10000, true);
	}

	public int modDocumentRoleInfo(long docId, DocumentRoleInfo roleInfo, StringHolder msg,
			int _timeout_, boolean _retry_) {
		return __unpackModDocumentRoleInfo(invoke("DocumentCommonMgr", "modDocumentRoleInfo",
						__packModDocumentRoleInfo(docId, roleInfo), _timeout_, _retry_), msg);
	}

	/**
	 * One-field request carrying docId.
	 */
	public static byte[] __packGetDocumentRoleList(long docId) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 2];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 1);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		return _reqdata_;
	}

	/**
	 * Decodes a list of role structs and then msg, appending each role to roleList.
	 */
	public static int __unpackGetDocumentRoleList(ResponseNode _rn_, ArrayList<DocumentRoleInfo> roleList, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			{
				int ___ii____ = 0;
				int ___nn____ = _pk_.getInt();
				// Lengths outside 0..10485760 abort decoding before roleList grows.
				if ((___nn____ > 10485760) || (___nn____ < 0)) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				roleList.ensureCapacity(___nn____);
				while (___ii____ < ___nn____) {
					DocumentRoleInfo ___tp____ = new DocumentRoleInfo();
					___tp____.unpackData(_pk_);
					roleList.add(___tp____);
					++___ii____;
				}
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int getDocumentRoleList(long docId, ArrayList<DocumentRoleInfo> roleList, StringHolder msg) {
		return getDocumentRoleList(docId, roleList, msg, 10000, true);
	}

	public int getDocumentRoleList(long docId, ArrayList<DocumentRoleInfo> roleList, StringHolder msg,
			int _timeout_, boolean _retry_) {
		return __unpackGetDocumentRoleList(invoke("DocumentCommonMgr", "getDocumentRoleList",
						__packGetDocumentRoleList(docId), _timeout_, _retry_), roleList, msg);
	}

	/**
	 * Here the role is identified by a string sent behind tag 3, not by a long. The length adds
	 * sizeOfString(id).
	 */
	public static byte[] __packDelDocumentRoleInfo(long docId, String id) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 3 + MessagePacker.sizeOfString(id)];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 2);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		_pk_.putByte((byte) 3);
		_pk_.putString(id);
		return _reqdata_;
	}

	/**
	 * Single-string reply; msg is set only on a well-formed body.
	 */
	public static int __unpackDelDocumentRoleInfo(ResponseNode _rn_, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int delDocumentRoleInfo(long docId, String id, StringHolder msg) {
		return delDocumentRoleInfo(docId, id, msg, 10000, true);
	}

	public int delDocumentRoleInfo(long docId, String id, StringHolder msg, int _timeout_,
			boolean _retry_) {
		return __unpackDelDocumentRoleInfo(invoke("DocumentCommonMgr", "delDocumentRoleInfo",
						__packDelDocumentRoleInfo(docId, id), _timeout_, _retry_), msg);
	}

	/**
	 * Only docId is sent, behind tag 2.
	 */
	public static byte[] __packGetUserDocumentRole(long docId) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 2];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 1);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		return _reqdata_;
	}

	/**
	 * Decodes a list of ints. Each element is read with getInt without its own tag and boxed, then
	 * appended after any ids already in vecRoleId.
	 */
	public static int __unpackGetUserDocumentRole(ResponseNode _rn_, ArrayList<Integer> vecRoleId, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			{
				int ___ii____ = 0;
				// The count comes first; values outside 0..10485760 fail as a length error.
				int ___nn____ = _pk_.getInt();
				if ((___nn____ > 10485760) || (___nn____ < 0)) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				vecRoleId.ensureCapacity(___nn____);
				while (___ii____ < ___nn____) {
					Integer ___tp____ = new Integer(_pk_.getInt());
					vecRoleId.add(___tp____);
					++___ii____;
				}
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int getUserDocumentRole(long docId, ArrayList<Integer> vecRoleId, StringHolder msg) {
		return getUserDocumentRole(docId, vecRoleId, msg, 10000, true);
	}

	public int getUserDocumentRole(long docId, ArrayList<Integer> vecRoleId, StringHolder msg,
			int _timeout_, boolean _retry_) {
		// vecRoleId must be non-null; the role ids are appended to it.
		return __unpackGetUserDocumentRole(invoke("DocumentCommonMgr", "getUserDocumentRole",
						__packGetUserDocumentRole(docId), _timeout_, _retry_), vecRoleId, msg);
	}

	/**
	 * Four fields: docId, flowId and two struct lists. The buffer starts at the fixed size and
	 * grows as each list is measured, so its final length equals exactly what the put calls write.
	 */
	public static byte[] __packSetDocumentFlowVisible(long docId, long flowId, ArrayList<DocumentUidName> uid, ArrayList<DocumentDeptIdName> deptId) {
		int _v_i_ = 0;
		MessagePacker _pk_ = new MessagePacker();
		// Fixed part 7: the count byte, one tag for each long, and two tag bytes (list 4, element
		// 6) for each of the two lists.
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 7 + MessagePacker.sizeOfLong(flowId)];
		{
			// A null list is sent as a single 0 byte in place of count and elements, so it costs
			// exactly 1 byte.
			if (uid == null) {
				_reqdata_ = Arrays.copyOf(_reqdata_, _reqdata_.length + 1);
			} else {
				// A non-null list needs sizeOfInt of its size for the count, plus each element's
				// own size(). The array is regrown with Arrays.copyOf for each element, keeping
				// the bytes already counted. Two elements of sizes 10 and 12 add sizeOfInt(2) +
				// 22.
				_reqdata_ = Arrays.copyOf(_reqdata_, _reqdata_.length
						+ MessagePacker.sizeOfInt(uid.size()));
				_v_i_ = 0;
				while (_v_i_ < uid.size()) {
					_reqdata_ = Arrays.copyOf(_reqdata_,
							_reqdata_.length + uid.get(_v_i_).size());
					++_v_i_;
				}
			}
		}
		{
			// deptId is measured the same way; a null deptId adds 1 byte.
			if (deptId == null) {
				_reqdata_ = Arrays.copyOf(_reqdata_, _reqdata_.length + 1);
			} else {
				_reqdata_ = Arrays.copyOf(_reqdata_, _reqdata_.length
						+ MessagePacker.sizeOfInt(deptId.size()));
				_v_i_ = 0;
				while (_v_i_ < deptId.size()) {
					_reqdata_ = Arrays.copyOf(_reqdata_,
							_reqdata_.length + deptId.get(_v_i_).size());
					++_v_i_;
				}
			}
		}
		// The packer is attached only after both lists are measured. Each copyOf returns a new
		// array, so attaching earlier would leave the packer writing into an array that is no
		// longer the one returned.
		_pk_.setOutputBuffer(_reqdata_);

		// Count byte 4: docId, flowId, uid and deptId.
		_pk_.putByte((byte) 4);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		_pk_.putByte((byte) 2);
		_pk_.putLong(flowId);
		// List tag 4 followed by element tag 6: the element type is written once per list, not per
		// element.
		_pk_.putByte((byte) 4);
		_pk_.putByte((byte) 6);
		{
			if (uid == null) {
				_pk_.putByte((byte) 0);
			} else {
				// Elements are packed in index order, the same order used to size them. The list
				// must not change between sizing and packing, or the bytes written will not fill
				// the array exactly.
				_pk_.putInt((uid.size()));
				_v_i_ = 0;
				while (_v_i_ < uid.size()) {
					uid.get(_v_i_).packData(_pk_);
					++_v_i_;
				}
			}
		}
		// Second list header, written the same way even when deptId is null.
		_pk_.putByte((byte) 4);
		_pk_.putByte((byte) 6);
		{
			if (deptId == null) {
				_pk_.putByte((byte) 0);
			} else {
				_pk_.putInt((deptId.size()));
				_v_i_ = 0;
				while (_v_i_ < deptId.size()) {
					deptId.get(_v_i_).packData(_pk_);
					++_v_i_;
				}
			}
		}
		return _reqdata_;
	}

	/**
	 * One-string reply with the usual fallback to the service code or -90006.
	 */
	public static int __unpackSetDocumentFlowVisible(ResponseNode _rn_, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int setDocumentFlowVisible(long docId, long flowId, ArrayList<DocumentUidName> uid, ArrayList<DocumentDeptIdName> deptId, StringHolder msg) {
		return setDocumentFlowVisible(docId, flowId, uid, deptId, msg, 10000, true);
	}

	/**
	 * uid and deptId may be null; each is then sent as a single zero byte.
	 */
	public int setDocumentFlowVisible(long docId, long flowId, ArrayList<DocumentUidName> uid, ArrayList<DocumentDeptIdName> deptId, StringHolder msg,
			int _timeout_, boolean _retry_) {
		return __unpackSetDocumentFlowVisible(invoke("DocumentCommonMgr", "setDocumentFlowVisible", __packSetDocumentFlowVisible(docId, flowId, uid, deptId), _timeout_, _retry_), msg);
	}

	/**
	 * docId, flowId and a map from long to string. The size starts fixed and grows by each entry's
	 * key and value sizes.
	 */
	public static byte[] __packSetDocumentFlowSigns(long docId, long flowId, TreeMap<Long, String> signs) {
		MessagePacker _pk_ = new MessagePacker();
		// Fixed part 6: the count byte, two long tags, and three tag bytes for the map (map 5, key
		// 2, value 3).
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 6 + MessagePacker.sizeOfLong(flowId)];
		{
			// A null map is sent as one 0 byte, like a null list.
			if (signs == null) {
				_reqdata_ = Arrays.copyOf(_reqdata_, _reqdata_.length + 1);
			} else {
				_reqdata_ = Arrays.copyOf(_reqdata_, _reqdata_.length
						+ MessagePacker.sizeOfInt(signs.size()));
				// Each entry adds sizeOfLong of its key and sizeOfString of its value. A TreeMap
				// iterates in ascending key order, and the packing loop below walks the same
				// order.
				Iterator<Map.Entry<Long, String>> iter = signs.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry<Long, String> __fm__ = iter.next();
					_reqdata_ = Arrays.copyOf(_reqdata_, _reqdata_.length
							+ MessagePacker.sizeOfLong(__fm__.getKey()) + MessagePacker.sizeOfString(__fm__.getValue()));
				}
			}
		}
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 3);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		_pk_.putByte((byte) 2);
		_pk_.putLong(flowId);
		// The key and value types are declared once in the header, so entries below are written as
		// raw key and value pairs.
		_pk_.putByte((byte) 5);
		_pk_.putByte((byte) 2);
		_pk_.putByte((byte) 3);
		{
			if (signs == null) {
				_pk_.putByte((byte) 0);
			} else {
				// The entry count is written as an int before the pairs, matching the sizeOfInt
				// added above.
				_pk_.putInt((signs.size()));
				Iterator<Map.Entry<Long, String>> iter = signs.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry<Long, String> __fm__ = iter.next();

					{
						_pk_.putLong(__fm__.getKey());
					}
					{
						_pk_.putString(__fm__.getValue());
					}
				}
			}
		}
		return _reqdata_;
	}

	/**
	 * Single-string reply; a decode failure keeps any nonzero service code.
	 */
	public static int __unpackSetDocumentFlowSigns(ResponseNode _rn_, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int setDocumentFlowSigns(long docId, long flowId, TreeMap<Long, String> signs, StringHolder msg) {
		return setDocumentFlowSigns(docId, flowId, signs, msg, 10000, true);
	}

	public int setDocumentFlowSigns(long docId, long flowId, TreeMap<Long, String> signs, StringHolder msg,
			int _timeout_, boolean _retry_) {
		// signs may be null and is then sent as a zero byte; entries go out in ascending key
		// order.
		return __unpackSetDocumentFlowSigns(invoke("DocumentCommonMgr", "setDocumentFlowSigns", __packSetDocumentFlowSigns(docId, flowId, signs), _timeout_, _retry_), msg);
	}

	/**
	 * docId, flowId and one struct list. The fixed part 5 is the count byte, two long tags, and
	 * the list and element tags.
	 */
	public static byte[] __packSetDocumentFlowFields(long docId, long flowId, ArrayList<DocumentField> fields) {
		int _v_i_ = 0;
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 5 + MessagePacker.sizeOfLong(flowId)];
		{
			// A null fields list adds 1 byte and is packed as a single 0.
			if (fields == null) {
				_reqdata_ = Arrays.copyOf(_reqdata_, _reqdata_.length + 1);
			} else {
				// For a non-null list, the count's int size plus every element's size() is added
				// before packing. Three elements of sizes 4, 4 and 8 add sizeOfInt(3) + 16.
				_reqdata_ = Arrays.copyOf(_reqdata_, _reqdata_.length
						+ MessagePacker.sizeOfInt(fields.size()));
				_v_i_ = 0;
				while (_v_i_ < fields.size()) {
					_reqdata_ = Arrays.copyOf(_reqdata_,
							_reqdata_.length + fields.get(_v_i_).size());
					++_v_i_;
				}
			}
		}
		// Attached after measuring, because the copyOf calls above replaced the array.
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 3);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		_pk_.putByte((byte) 2);
		_pk_.putLong(flowId);
		// Header for the single list: tag 4 for the list, tag 6 for its struct elements.
		_pk_.putByte((byte) 4);
		_pk_.putByte((byte) 6);
		{
			if (fields == null) {
				_pk_.putByte((byte) 0);
			} else {
				_pk_.putInt((fields.size()));
				_v_i_ = 0;
				while (_v_i_ < fields.size()) {
					fields.get(_v_i_).packData(_pk_);
					++_v_i_;
				}
			}
		}
		return _reqdata_;
	}

	/**
	 * Reply with msg only.
	 */
	public static int __unpackSetDocumentFlowFields(ResponseNode _rn_, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int setDocumentFlowFields(long docId, long flowId, ArrayList<DocumentField> fields, StringHolder msg) {
		return setDocumentFlowFields(docId, flowId, fields, msg, 10000, true);
	}

	public int setDocumentFlowFields(long docId, long flowId, ArrayList<DocumentField> fields, StringHolder msg,
			int _timeout_, boolean _retry_) {
		return __unpackSetDocumentFlowFields(invoke("DocumentCommonMgr", "setDocumentFlowFields", __packSetDocumentFlowFields(docId, flowId, fields), _timeout_, _retry_), msg);
	}

	/**
	 * One-field request carrying docId.
	 */
	public static byte[] __packIsOpenDocument(long docId) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 2];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 1);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		return _reqdata_;
	}

	/**
	 * Decodes a boolean behind tag 1 and then msg. isOpen is set before msg is checked.
	 */
	public static int __unpackIsOpenDocument(ResponseNode _rn_, BooleanHolder isOpen, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			// Tag 1 must precede the boolean; any other tag aborts decoding with isOpen unchanged.
			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			isOpen.setValue(_pk_.getBoolean());

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int isOpenDocument(long docId, BooleanHolder isOpen, StringHolder msg) {
		return isOpenDocument(docId, isOpen, msg, 10000, true);
	}

	public int isOpenDocument(long docId, BooleanHolder isOpen, StringHolder msg, int _timeout_,
			boolean _retry_) {
		return __unpackIsOpenDocument(invoke("DocumentCommonMgr", "isOpenDocument",
						__packIsOpenDocument(docId), _timeout_, _retry_), isOpen, msg);
	}

	/**
	 * Request bytes match __packIsOpenDocument; the remote method name selects this check.
	 */
	public static byte[] __packIsOrgAuth(long docId) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 2];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 1);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		return _reqdata_;
	}

	/**
	 * Same reply shape as isOpenDocument: the flag goes to isAuth, the text to msg.
	 */
	public static int __unpackIsOrgAuth(ResponseNode _rn_, BooleanHolder isAuth, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			isAuth.setValue(_pk_.getBoolean());

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int isOrgAuth(long docId, BooleanHolder isAuth, StringHolder msg) {
		return isOrgAuth(docId, isAuth, msg, 10000, true);
	}

	public int isOrgAuth(long docId, BooleanHolder isAuth, StringHolder msg, int _timeout_,
			boolean _retry_) {
		// Returns the status; the flag is meaningful only when decoding reached it.
		return __unpackIsOrgAuth(invoke("DocumentCommonMgr", "isOrgAuth", __packIsOrgAuth(docId), _timeout_, _retry_), isAuth, msg);
	}

	/**
	 * docId, then the AuthInfo struct behind tag 6. auth.size() supplies its length, so auth must
	 * be non-null.
	 */
	public static byte[] __packAuthOrg(long docId, AuthInfo auth) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 3 + auth.size()];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 2);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		_pk_.putByte((byte) 6);
		auth.packData(_pk_);
		return _reqdata_;
	}

	/**
	 * The reply carries the same boolean-then-string pair as isOrgAuth.
	 */
	public static int __unpackAuthOrg(ResponseNode _rn_, BooleanHolder isAuth, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			isAuth.setValue(_pk_.getBoolean());

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int authOrg(long docId, AuthInfo auth, BooleanHolder isAuth, StringHolder msg) {
		return authOrg(docId, auth, isAuth, msg, 10000, true);
	}

	/**
	 * auth is only sent; isAuth and msg are filled from the reply.
	 */
	public int authOrg(long docId, AuthInfo auth, BooleanHolder isAuth, StringHolder msg,
			int _timeout_, boolean _retry_) {
		return __unpackAuthOrg(invoke("DocumentCommonMgr", "authOrg",
						__packAuthOrg(docId, auth), _timeout_, _retry_), isAuth, msg);
	}

	/**
	 * Same three-field layout as __packSetDocumentFlowFields, with step-choice structs as the list
	 * elements.
	 */
	public static byte[] __packSetDocumentFlowChooseSteps(long docId, long flowId, ArrayList<DocumentStepChooseInfo> stepChoses) {
		int _v_i_ = 0;
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 5 + MessagePacker.sizeOfLong(flowId)];
		{
			// A null stepChoses becomes the single 0 byte in both the sizing and the packing.
			if (stepChoses == null) {
				_reqdata_ = Arrays.copyOf(_reqdata_, _reqdata_.length + 1);
			} else {
				// The int count plus each element's size() extends the array before the packer is
				// attached.
				_reqdata_ = Arrays.copyOf(_reqdata_, _reqdata_.length
						+ MessagePacker.sizeOfInt(stepChoses.size()));
				_v_i_ = 0;
				while (_v_i_ < stepChoses.size()) {
					_reqdata_ = Arrays.copyOf(_reqdata_,
							_reqdata_.length + stepChoses.get(_v_i_).size());
					++_v_i_;
				}
			}
		}
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 3);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		_pk_.putByte((byte) 2);
		_pk_.putLong(flowId);
		_pk_.putByte((byte) 4);
		_pk_.putByte((byte) 6);
		{
			if (stepChoses == null) {
				_pk_.putByte((byte) 0);
			} else {
				// The count is written before the elements, matching the sizeOfInt added during
				// sizing.
				_pk_.putInt((stepChoses.size()));
				_v_i_ = 0;
				while (_v_i_ < stepChoses.size()) {
					stepChoses.get(_v_i_).packData(_pk_);
					++_v_i_;
				}
			}
		}
		return _reqdata_;
	}

	/**
	 * Single-string reply decoder.
	 */
	public static int __unpackSetDocumentFlowChooseSteps(ResponseNode _rn_, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int setDocumentFlowChooseSteps(long docId, long flowId, ArrayList<DocumentStepChooseInfo> stepChoses, StringHolder msg) {
		return setDocumentFlowChooseSteps(docId, flowId, stepChoses, msg, 10000, true);
	}

	public int setDocumentFlowChooseSteps(long docId, long flowId, ArrayList<DocumentStepChooseInfo> stepChoses, StringHolder msg,
			int _timeout_, boolean _retry_) {
		return __unpackSetDocumentFlowChooseSteps(invoke("DocumentCommonMgr", "setDocumentFlowChooseSteps", __packSetDocumentFlowChooseSteps(docId, flowId, stepChoses), _timeout_, _retry_), msg);
	}

	/**
	 * docId and a boolean. The fixed + 4 covers the count byte, two tags, and the one byte
	 * budgeted for the boolean value.
	 */
	public static byte[] __packSetDocumentOpenSeal(long docId, boolean openSeal) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 4];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 2);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		// Tag 1 precedes the boolean, the same tag the decoders check before getBoolean.
		_pk_.putByte((byte) 1);
		_pk_.putBoolean(openSeal);
		return _reqdata_;
	}

	/**
	 * One-string reply; the new setting is not echoed back.
	 */
	public static int __unpackSetDocumentOpenSeal(ResponseNode _rn_, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int setDocumentOpenSeal(long docId, boolean openSeal, StringHolder msg) {
		return setDocumentOpenSeal(docId, openSeal, msg, 10000, true);
	}

	public int setDocumentOpenSeal(long docId, boolean openSeal, StringHolder msg, int _timeout_,
			boolean _retry_) {
		return __unpackSetDocumentOpenSeal(invoke("DocumentCommonMgr", "setDocumentOpenSeal",
						__packSetDocumentOpenSeal(docId, openSeal), _timeout_, _retry_), msg);
	}

	/**
	 * Same layout as __packSetDocumentOpenSeal, with openSign as the boolean.
	 */
	public static byte[] __packSetDocumentOpenSign(long docId, boolean openSign) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 4];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 2);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		_pk_.putByte((byte) 1);
		_pk_.putBoolean(openSign);
		return _reqdata_;
	}

	/**
	 * Reply decoding identical in shape to the open-seal setter.
	 */
	public static int __unpackSetDocumentOpenSign(ResponseNode _rn_, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			if (_pk_.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int setDocumentOpenSign(long docId, boolean openSign, StringHolder msg) {
		return setDocumentOpenSign(docId, openSign, msg, 10000, true);
	}

	public int setDocumentOpenSign(long docId, boolean openSign, StringHolder msg, int _timeout_,
			boolean _retry_) {
		return __unpackSetDocumentOpenSign(invoke("DocumentCommonMgr", "setDocumentOpenSign",
						__packSetDocumentOpenSign(docId, openSign), _timeout_, _retry_), msg);
	}

	/**
	 * One-field request carrying docId.
	 */
	public static byte[] __packGetDocumentSetting(long docId) {
		MessagePacker _pk_ = new MessagePacker();
		byte[] _reqdata_ = new byte[MessagePacker.sizeOfLong(docId) + 2];
		_pk_.setOutputBuffer(_reqdata_);

		_pk_.putByte((byte) 1);
		_pk_.putByte((byte) 2);
		_pk_.putLong(docId);
		return _reqdata_;
	}

	/**
	 * Decodes four fields in fixed order: a settings struct, a boolean, an int and msg. Each
	 * holder is set as soon as its field decodes, so a failure partway leaves the earlier outputs
	 * filled.
	 */
	public static int __unpackGetDocumentSetting(ResponseNode _rn_, DocumentSetting documentSetting, BooleanHolder canUpdate, IntHolder oaType, StringHolder msg) {
		int _v_ret_ = _rn_.getRetcode();
		if (0 != _v_ret_) {
			return _v_ret_;
		}

		MessagePacker _pk_ = new MessagePacker();
		_pk_.setInputBuffer(_rn_.getRspdata());

		try {
			_v_ret_ = _pk_.getInt();
		} catch (PackException _pe_) {
			_v_ret_ = -90006;
			return _v_ret_;
		}

		try {
			// All four fields must be announced; a count of 3 or less is a length error.
			if (_pk_.getByte() < 4) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// A null documentSetting is replaced by a local object so the later fields can still
			// be reached, but the decoded settings are not visible to the caller.
			if (documentSetting == null) {
				documentSetting = new DocumentSetting();
			}
			documentSetting.unpackData(_pk_);

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			canUpdate.setValue(_pk_.getBoolean());

			// Tag 2 is checked before getInt here; it is the same tag the other replies check
			// before getLong.
			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			oaType.setValue(_pk_.getInt());

			if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(_pk_.getString());

			return _v_ret_;
		} catch (PackException _pe_) {
		}
		if (_v_ret_ != 0) {
			return _v_ret_;
		}
		return -90006;
	}

	public int getDocumentSetting(long docId, DocumentSetting documentSetting, BooleanHolder canUpdate, IntHolder oaType, StringHolder msg) {
		return getDocumentSetting(docId, documentSetting, canUpdate, oaType, msg, 10000, true);
	}

	/**
	 * documentSetting is filled in place, and canUpdate, oaType and msg must all be non-null
	 * holders.
	 */
	public int getDocumentSetting(long docId, DocumentSetting documentSetting, BooleanHolder canUpdate, IntHolder oaType, StringHolder msg,
			int _timeout_, boolean _retry_) {
		return __unpackGetDocumentSetting(invoke("DocumentCommonMgr", "getDocumentSetting",
						__packGetDocumentSetting(docId), _timeout_, _retry_), documentSetting, canUpdate, oaType, msg);
	}
}
