/*
 * Client stubs for a remote service called "DocumentCommon". Each operation is built from three
 * parts. A static __pack method writes the arguments into a byte array whose length is computed up
 * front. An instance method sends that array through the inherited invoke, together with the
 * operation's name. A static __unpack method reads the reply into holders, lists, maps or structs
 * that the caller supplies. A request is a field count followed by one type tag and one value per
 * field. A reply is read as the transport code, the server's int result, a field count, then
 * tagged fields, with a message string read last. Callers reach the shared instance through get().
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps no state of its own for a call. Each pack and unpack builds a new MessagePacker and a new
 * buffer, so two calls on the shared instance never share serialization state. Sending, timeouts
 * and resends are handled by the inherited invoke.
 */
public class DocumentCommonClient extends RpcClient {
	/**
	 * Guards only the creation of the shared instance inside get(). Nothing else in this class
	 * takes it.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	/**
	 * Declared volatile so that a thread reading it in get() without the lock sees either null or
	 * a fully constructed client.
	 */
	private static volatile DocumentCommonClient uniqInstance = null;

	/**
	 * Double-checked creation. The read without the lock serves every call after the first. The
	 * second check, made under the lock, stops two threads that both saw null from each building a
	 * client. Whichever thread locks first creates the instance, and the other one returns it.
	 */
	public static DocumentCommonClient get() {
		if (uniqInstance != null)
			return uniqInstance;

		uniqLock_.lock();

		// The value is read again after locking because another thread may have created the
		// instance between the first check and the lock. The lock is released on this early return
		// as well.
		if (uniqInstance != null) {
			uniqLock_.unlock();
			return uniqInstance;
		}

		uniqInstance = new DocumentCommonClient();

		uniqLock_.unlock();

		return uniqInstance;
	}

	/**
	 * Serializes reqId and info, and adds info1 only when it is non-null. The buffer length is the
	 * sum of the value sizes, plus one count byte, plus one tag per field. With info1 null and
	 * sizes a for reqId and s for info, the length is a+s+3. With info1 of size t it becomes
	 * a+s+t+4. info is always dereferenced, so it must not be null.
	 */
	public static byte[] __packCreateDocument(long reqId, DocumentCreate info, DocumentSuperviseInfo info1) {
		MessagePacker packer = new MessagePacker();

		// leading byte is the field count; the supervise info is only sent when present
		byte dataFlag = (byte) (info1 == null ? 2 : 3);

		// The ternary tests the same flag that decides the write below. This keeps the array
		// length equal to the bytes actually written, and changing one without the other puts them
		// out of step.
		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + info.size() + 3 + ((dataFlag == (byte) 2) ? 0 : (info1.size() + 1))];
		packer.setOutputBuffer(buffer);
		packer.putByte(dataFlag);

		// Tag 2 comes before every long and int value this file writes. The readers below check
		// the same tag before calling getLong or getInt.
		packer.putByte((byte) 2);
		packer.putLong(reqId);

		// Tag 6 comes before each nested struct. The struct then writes its own fields into the
		// same packer through packData, and its bytes were counted by size() when the buffer was
		// allocated.
		packer.putByte((byte) 6);
		info.packData(packer);

		// Tests dataFlag rather than info1 again, so the decision to write stays tied to the count
		// byte already written at the start of the buffer.
		if (dataFlag != (byte) 2) {
			packer.putByte((byte) 6);
			info1.packData(packer);
		}

		return buffer;
	}

	/**
	 * Decodes the createDocument reply. A non-zero code from getRetcode is returned unchanged, and
	 * objId and msg are left as they were. Otherwise the payload is read in this order: the
	 * server's int result, a field count of at least 2, a long for objId and a string for msg.
	 * Each value is preceded by a tag that is checked with matchType.
	 */
	public static int __unpackCreateDocument(ResponseNode responseNode, LongHolder objId, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			// ret now holds the server's own result instead of the transport code. From here on, a
			// parse failure reports that value, and -90006 is used only when the value is 0.
			ret = packer.getInt();

			// A reply with fewer than the two fields read below is rejected. A higher count is
			// accepted, and any fields after msg are simply left unread.
			if (packer.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			// matchType compares the tag of the incoming field with the expected one. A mismatch
			// aborts parsing, but any holder filled before that point keeps its new value.
			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			objId.setValue(packer.getLong());

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			// Falls back to -90006 only when no non-zero server result had been read. Example: a
			// payload cut short inside getInt leaves ret at the transport code 0 and returns
			// -90006. A payload whose result was 5 but whose msg is malformed returns 5.
			return ret == 0 ? -90006 : ret;

		}

		// On success this is the server's int result, which may itself be non-zero. objId and msg
		// are filled in either case.
		return ret;
	}

	/**
	 * Shorter overload that passes timeout 10000 and isResend true straight to invoke. What those
	 * values do is decided by RpcClient.
	 */
	public int createDocument(long reqId, DocumentCreate info, DocumentSuperviseInfo info1, LongHolder objId, StringHolder msg) {
		return this.createDocument(reqId, info, info1, objId, msg, 10000, true);
	}

	public int createDocument(long reqId, DocumentCreate info, DocumentSuperviseInfo info1, LongHolder objId, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packCreateDocument(reqId, info, info1);
		// The method-name string is what invoke sends to select the remote call. The packed field
		// order here must match what the server expects for that name.
		ResponseNode responseNode = invoke("DocumentCommon", "createDocument", reqData, timeout, isResend);

		// The static reader takes only the ResponseNode, so it can decode a reply obtained by any
		// route, not only one from this invoke.
		return DocumentCommonClient.__unpackCreateDocument(responseNode, objId, msg);
	}

	/**
	 * Uses the same optional-trailing-field scheme as __packCreateDocument, with docId as an extra
	 * long. The count is 3 without info1 (reqId, docId, info) and 4 with it. The constant 4 covers
	 * the count byte and three tags, and info1 adds its size plus one tag.
	 */
	public static byte[] __packSubmitDocument(long reqId, long docId, SubmitInfo info, DocumentSuperviseInfo info1) {
		MessagePacker packer = new MessagePacker();

		byte dataFlag = (byte) (info1 == null ? 3 : 4);

		// Worked length: with sizes a, s and d for reqId, info and docId, the buffer is a+s+d+4
		// bytes. Supplying info1 of size t makes it a+s+d+t+5.
		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + info.size() + MessagePacker.sizeOfLong(docId) + 4 + ((dataFlag == (byte) 3) ? 0 : (info1.size() + 1))];
		packer.setOutputBuffer(buffer);
		packer.putByte(dataFlag);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		packer.putByte((byte) 6);
		info.packData(packer);

		// The count byte already announced 4 fields when info1 was present, so this branch has to
		// run in exactly that case.
		if (dataFlag != (byte) 3) {
			packer.putByte((byte) 6);
			info1.packData(packer);
		}

		return buffer;
	}

	/**
	 * Reads the single-message reply: at least one field, a string that goes into msg. Most of the
	 * state-changing operations below share this shape.
	 */
	public static int __unpackSubmitDocument(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			// A zero field count fails here. The catch then returns -90006 only if the server
			// result read just before was 0.
			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int submitDocument(long reqId, long docId, SubmitInfo info, DocumentSuperviseInfo info1, StringHolder msg) {
		return this.submitDocument(reqId, docId, info, info1, msg, 10000, true);
	}

	/**
	 * Packs, sends and decodes in one step. msg is written only when the transport code is 0 and
	 * the payload parses up to the string.
	 */
	public int submitDocument(long reqId, long docId, SubmitInfo info, DocumentSuperviseInfo info1, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packSubmitDocument(reqId, docId, info, info1);
		ResponseNode responseNode = invoke("DocumentCommon", "submitDocument", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackSubmitDocument(responseNode, msg);
	}

	/**
	 * Fixed two-field request: the count byte 2, then a tag and value for reqId and for docId. The
	 * constant 3 is the count byte plus two tags. Neither field is optional, so there is no flag
	 * logic.
	 */
	public static byte[] __packDelDocument(long reqId, long docId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(docId) + 3];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 2);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		return buffer;
	}

	/**
	 * A non-zero transport code is returned unchanged and leaves msg as the caller set it.
	 * Otherwise the single string is read as in the submit reply.
	 */
	public static int __unpackDelDocument(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int delDocument(long reqId, long docId, StringHolder msg) {
		return this.delDocument(reqId, docId, msg, 10000, true);
	}

	/**
	 * Default arguments are fixed in the shorter overload above. This form lets the caller choose
	 * the timeout and whether invoke may resend.
	 */
	public int delDocument(long reqId, long docId, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packDelDocument(reqId, docId);
		ResponseNode responseNode = invoke("DocumentCommon", "delDocument", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackDelDocument(responseNode, msg);
	}

	/**
	 * Three fields: reqId, docId and a BackInfo struct. The buffer adds info.size() for the struct
	 * body and 4 for the count byte and three tags. info.size() is called before anything is
	 * written, so info must be non-null.
	 */
	public static byte[] __packBackDocument(long reqId, long docId, BackInfo info) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(docId) + info.size() + 4];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 3);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		packer.putByte((byte) 6);
		info.packData(packer);

		return buffer;
	}

	/**
	 * Same single-message reply as the other state-changing calls. A parse failure after the
	 * server result has been read returns that result, or -90006 if it was 0.
	 */
	public static int __unpackBackDocument(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int backDocument(long reqId, long docId, BackInfo info, StringHolder msg) {
		return this.backDocument(reqId, docId, info, msg, 10000, true);
	}

	/**
	 * Sends through invoke under the name "backDocument"; the struct contents are defined by
	 * BackInfo.packData.
	 */
	public int backDocument(long reqId, long docId, BackInfo info, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packBackDocument(reqId, docId, info);
		ResponseNode responseNode = invoke("DocumentCommon", "backDocument", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackBackDocument(responseNode, msg);
	}

	/**
	 * reason is the optional trailing field, and only an exact empty string leaves it out, giving
	 * count 2. The test uses "".equals, so it does not throw on null. A null reason is not equal
	 * to the empty string, however, so it takes the branch that writes the field.
	 */
	public static byte[] __packRecallDocument(long reqId, long docId, String reason) {
		MessagePacker packer = new MessagePacker();

		byte dataFlag = (byte) ("".equals(reason) ? 2 : 3);

		// Worked length: without reason it is sizeOfLong(reqId)+sizeOfLong(docId)+3. With reason
		// it grows by sizeOfString(reason) plus 1 for the string's tag.
		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(docId) + 3 + ((dataFlag == (byte) 2) ? 0 : (MessagePacker.sizeOfString(reason) + 1))];
		packer.setOutputBuffer(buffer);
		packer.putByte(dataFlag);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		if (dataFlag != (byte) 2) {
			// Tag 3 comes before every string value in this file. The readers check the same tag
			// before calling getString.
			packer.putByte((byte) 3);
			packer.putString(reason);
		}

		return buffer;
	}

	/**
	 * The recall reply carries only msg. Nothing in it tells whether reason was sent.
	 */
	public static int __unpackRecallDocument(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int recallDocument(long reqId, long docId, String reason, StringHolder msg) {
		return this.recallDocument(reqId, docId, reason, msg, 10000, true);
	}

	/**
	 * Reusing one msg holder across calls is harmless, because each successful call overwrites it.
	 */
	public int recallDocument(long reqId, long docId, String reason, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packRecallDocument(reqId, docId, reason);
		ResponseNode responseNode = invoke("DocumentCommon", "recallDocument", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackRecallDocument(responseNode, msg);
	}

	/**
	 * Same two-long layout as __packDelDocument. Only the method name passed to invoke differs, so
	 * the server tells the two requests apart by name alone.
	 */
	public static byte[] __packGetDocumentDetail(long reqId, long docId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(docId) + 3];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 2);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		return buffer;
	}

	/**
	 * The largest single-object reply. It needs at least 4 fields, read in order: a DocumentInfo
	 * struct, a DocumentSuperviseInfo struct, the boolean isCanDel and the string msg. Each struct
	 * reads its own fields through unpackData, so its internal layout lives in that class.
	 */
	public static int __unpackGetDocumentDetail(ResponseNode responseNode, DocumentInfo info, DocumentSuperviseInfo info1, BooleanHolder isCanDel, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 4) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// A null info is replaced by a local instance so that the struct's bytes are still
			// consumed and the later fields stay aligned. The caller's argument stays null and
			// never receives this data.
			if (info == null) {
				info = new DocumentInfo();
			}

			info.unpackData(packer);

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// Same null handling for info1. The whole struct must be read before the boolean's tag
			// can be checked.
			if (info1 == null) {
				info1 = new DocumentSuperviseInfo();
			}

			info1.unpackData(packer);

			// Tag 1 comes before booleans, here and in the other boolean-returning replies in this
			// file.
			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// isCanDel is set only after both structs have parsed, so a failure inside either
			// struct leaves it unchanged.
			isCanDel.setValue(packer.getBoolean());

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int getDocumentDetail(long reqId, long docId, DocumentInfo info, DocumentSuperviseInfo info1, BooleanHolder isCanDel, StringHolder msg) {
		return this.getDocumentDetail(reqId, docId, info, info1, isCanDel, msg, 10000, true);
	}

	/**
	 * info and info1 are filled in place, so non-null instances must be passed to receive the
	 * details.
	 */
	public int getDocumentDetail(long reqId, long docId, DocumentInfo info, DocumentSuperviseInfo info1, BooleanHolder isCanDel, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packGetDocumentDetail(reqId, docId);
		ResponseNode responseNode = invoke("DocumentCommon", "getDocumentDetail", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackGetDocumentDetail(responseNode, info, info1, isCanDel, msg);
	}

	/**
	 * Paged query. It sends reqId, a ScreenInfo filter struct and two ints, pageNum and pageSize,
	 * and each int sits behind tag 2 like the longs. The constant 5 is the count byte plus four
	 * tags. The page values are sent as given, with no range check on this side.
	 */
	public static byte[] __packGetDocumentList(long reqId, ScreenInfo info, int pageNum, int pageSize) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + info.size() + MessagePacker.sizeOfInt(pageNum) + MessagePacker.sizeOfInt(pageSize) + 5];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 4);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 6);
		info.packData(packer);

		packer.putByte((byte) 2);
		packer.putInt(pageNum);

		packer.putByte((byte) 2);
		packer.putInt(pageSize);

		return buffer;
	}

	/**
	 * The reply holds at least 3 fields: an int total, a list of DocumentBasic behind tag 4, then
	 * msg. total is set before the list is read, so a failure inside the list still leaves total
	 * updated.
	 */
	public static int __unpackGetDocumentList(ResponseNode responseNode, IntHolder total, ArrayList<DocumentBasic> ret2, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 3) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			total.setValue(packer.getInt());

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// Reads the element count. Each DocumentBasic then reads its own fields, one after
			// another from the same packer position.
			int count = packer.getInt();

			// Rejects a negative count, or one above 10485760 (1024*1024*10), before
			// ensureCapacity, so a corrupt length cannot request a huge array. A count of 0 passes
			// and adds nothing.
			if (count > 1024 * 1024 * 10 || count < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			// Entries are appended. The caller's list is not cleared, so reusing one list across
			// calls accumulates results from earlier pages.
			ret2.ensureCapacity(count);

			// If an element fails part-way through, the elements added earlier stay in ret2 and
			// the method returns the error code.
			for (int i = 0; i < count; i++) {
				DocumentBasic sdo = new DocumentBasic();
				sdo.unpackData(packer);

				ret2.add(sdo);
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int getDocumentList(long reqId, ScreenInfo info, int pageNum, int pageSize, IntHolder total, ArrayList<DocumentBasic> ret2, StringHolder msg) {
		return this.getDocumentList(reqId, info, pageNum, pageSize, total, ret2, msg, 10000, true);
	}

	/**
	 * ret2 must be non-null, because the reader calls ensureCapacity on it whenever the reply
	 * reaches the list.
	 */
	public int getDocumentList(long reqId, ScreenInfo info, int pageNum, int pageSize, IntHolder total, ArrayList<DocumentBasic> ret2, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packGetDocumentList(reqId, info, pageNum, pageSize);
		ResponseNode responseNode = invoke("DocumentCommon", "getDocumentList", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackGetDocumentList(responseNode, total, ret2, msg);
	}

	/**
	 * Byte for byte the same layout as __packGetDocumentList. Only the remote method name differs.
	 */
	public static byte[] __packGetDocumentDoingList(long reqId, ScreenInfo info, int pageNum, int pageSize) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + info.size() + MessagePacker.sizeOfInt(pageNum) + MessagePacker.sizeOfInt(pageSize) + 5];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 4);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 6);
		info.packData(packer);

		packer.putByte((byte) 2);
		packer.putInt(pageNum);

		packer.putByte((byte) 2);
		packer.putInt(pageSize);

		return buffer;
	}

	/**
	 * Same reply shape as __unpackGetDocumentList, with the decoded entries appended to ret1.
	 */
	public static int __unpackGetDocumentDoingList(ResponseNode responseNode, IntHolder total, ArrayList<DocumentBasic> ret1, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 3) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			total.setValue(packer.getInt());

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int count = packer.getInt();

			// Same bound of 0 to 10485760 on the element count.
			if (count > 1024 * 1024 * 10 || count < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			ret1.ensureCapacity(count);

			// Each element is a fresh DocumentBasic. An element that fails to unpack is not added.
			for (int i = 0; i < count; i++) {
				DocumentBasic sdo = new DocumentBasic();
				sdo.unpackData(packer);

				ret1.add(sdo);
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int getDocumentDoingList(long reqId, ScreenInfo info, int pageNum, int pageSize, IntHolder total, ArrayList<DocumentBasic> ret1, StringHolder msg) {
		return this.getDocumentDoingList(reqId, info, pageNum, pageSize, total, ret1, msg, 10000, true);
	}

	/**
	 * total and ret1 are only updated when the transport code is 0. Check the returned code before
	 * using them.
	 */
	public int getDocumentDoingList(long reqId, ScreenInfo info, int pageNum, int pageSize, IntHolder total, ArrayList<DocumentBasic> ret1, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packGetDocumentDoingList(reqId, info, pageNum, pageSize);
		ResponseNode responseNode = invoke("DocumentCommon", "getDocumentDoingList", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackGetDocumentDoingList(responseNode, total, ret1, msg);
	}

	/**
	 * Same paged layout as the other ScreenInfo list requests, sent under the name
	 * "getDocumentPassList".
	 */
	public static byte[] __packGetDocumentPassList(long reqId, ScreenInfo info, int pageNum, int pageSize) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + info.size() + MessagePacker.sizeOfInt(pageNum) + MessagePacker.sizeOfInt(pageSize) + 5];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 4);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 6);
		info.packData(packer);

		packer.putByte((byte) 2);
		packer.putInt(pageNum);

		packer.putByte((byte) 2);
		packer.putInt(pageSize);

		return buffer;
	}

	/**
	 * Same paged reply shape, except that the elements are DocumentPassBasic.
	 */
	public static int __unpackGetDocumentPassList(ResponseNode responseNode, IntHolder total, ArrayList<DocumentPassBasic> ret1, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 3) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			total.setValue(packer.getInt());

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int count = packer.getInt();

			// A count over 10485760 or below zero raises the length error, which the catch maps to
			// -90006 when the server result was 0.
			if (count > 1024 * 1024 * 10 || count < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			ret1.ensureCapacity(count);

			// Appends to ret1 in wire order, after any entries the caller already had.
			for (int i = 0; i < count; i++) {
				DocumentPassBasic sdo = new DocumentPassBasic();
				sdo.unpackData(packer);

				ret1.add(sdo);
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int getDocumentPassList(long reqId, ScreenInfo info, int pageNum, int pageSize, IntHolder total, ArrayList<DocumentPassBasic> ret1, StringHolder msg) {
		return this.getDocumentPassList(reqId, info, pageNum, pageSize, total, ret1, msg, 10000, true);
	}

	/**
	 * The three outputs, total, ret1 and msg, are filled in that order as the reply is read.
	 */
	public int getDocumentPassList(long reqId, ScreenInfo info, int pageNum, int pageSize, IntHolder total, ArrayList<DocumentPassBasic> ret1, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packGetDocumentPassList(reqId, info, pageNum, pageSize);
		ResponseNode responseNode = invoke("DocumentCommon", "getDocumentPassList", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackGetDocumentPassList(responseNode, total, ret1, msg);
	}

	/**
	 * Sends a list of DocumentPassUser structs. The list costs two tags (4, then the element tag
	 * 6) plus either a single 0 byte when users is null, or sizeOfInt(size) followed by each
	 * element's size(). With users null the length is sizeOfLong(reqId)+sizeOfLong(docId)+1+5. The
	 * 5 covers the count byte, two long tags and the two list tags.
	 */
	public static byte[] __packAddPassUsers(long reqId, long docId, ArrayList<DocumentPassUser> users) {
		MessagePacker packer = new MessagePacker();

		int dataLength = 0;

		// Adds the length of the list's count: 1 byte for null, or the encoded size of the int
		// element count.
		dataLength += (users == null) ? 1 : (MessagePacker.sizeOfInt(users.size()));

		if (users != null) {
			for (int i = 0; i < users.size(); i++) {
				// Each struct reports its own encoded length, so the buffer fits whatever packData
				// writes for it.
				dataLength += users.get(i).size();
			}
		}

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(docId) + dataLength + 5];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 3);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		packer.putByte((byte) 4);
		packer.putByte((byte) 6);

		// A null list is encoded as one 0 byte where the int count would go, and the 1 added to
		// dataLength above reserves exactly that byte. An empty non-null list takes the other
		// branch and writes putInt(0).
		if (users == null) {
			packer.putByte((byte) 0);
		}
		else {
			packer.putInt(users.size());

			// Elements are written in list order, directly after the count.
			for (int i = 0; i < users.size(); i++) {
				users.get(i).packData(packer);
			}
		}

		return buffer;
	}

	/**
	 * Single-message reply. The number of users accepted is not reported back.
	 */
	public static int __unpackAddPassUsers(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int addPassUsers(long reqId, long docId, ArrayList<DocumentPassUser> users, StringHolder msg) {
		return this.addPassUsers(reqId, docId, users, msg, 10000, true);
	}

	/**
	 * users may be null here, as handled in the packer, unlike the struct arguments of most other
	 * calls.
	 */
	public int addPassUsers(long reqId, long docId, ArrayList<DocumentPassUser> users, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packAddPassUsers(reqId, docId, users);
		ResponseNode responseNode = invoke("DocumentCommon", "addPassUsers", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackAddPassUsers(responseNode, msg);
	}

	/**
	 * Seven fields: reqId, three strings, an int status and two doubles, tagged 2, 3, 3, 3, 2, 7
	 * and 7. Tag 7 comes before doubles in this file. The constant 8 is the count byte plus seven
	 * tags.
	 */
	public static byte[] __packSealDocument(long reqId, String orgId, String userId, String sealId, int status, double longitude, double latitude) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfString(orgId) + MessagePacker.sizeOfString(userId) + MessagePacker.sizeOfString(sealId) + MessagePacker.sizeOfInt(status) + MessagePacker.sizeOfDouble(longitude)
		        + MessagePacker.sizeOfDouble(latitude) + 8];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 7);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 3);
		packer.putString(orgId);

		packer.putByte((byte) 3);
		packer.putString(userId);

		packer.putByte((byte) 3);
		packer.putString(sealId);

		packer.putByte((byte) 2);
		packer.putInt(status);

		// Longitude goes before latitude. The reader on the other side depends on this order,
		// since the fields carry no names.
		packer.putByte((byte) 7);
		packer.putDouble(longitude);

		packer.putByte((byte) 7);
		packer.putDouble(latitude);

		return buffer;
	}

	/**
	 * Reads two strings in order, sealPdfUrl then msg, and needs at least 2 fields. If the second
	 * tag fails, sealPdfUrl has already been set while msg has not.
	 */
	public static int __unpackSealDocument(ResponseNode responseNode, StringHolder sealPdfUrl, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			sealPdfUrl.setValue(packer.getString());

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int sealDocument(long reqId, String orgId, String userId, String sealId, int status, double longitude, double latitude, StringHolder sealPdfUrl, StringHolder msg) {
		return this.sealDocument(reqId, orgId, userId, sealId, status, longitude, latitude, sealPdfUrl, msg, 10000, true);
	}

	/**
	 * This overload has no document id. The seal is identified by orgId, userId and sealId in the
	 * packed request.
	 */
	public int sealDocument(long reqId, String orgId, String userId, String sealId, int status, double longitude, double latitude, StringHolder sealPdfUrl, StringHolder msg, int timeout,
	        boolean isResend) {
		byte[] reqData = __packSealDocument(reqId, orgId, userId, sealId, status, longitude, latitude);
		ResponseNode responseNode = invoke("DocumentCommon", "sealDocument", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackSealDocument(responseNode, sealPdfUrl, msg);
	}

	/**
	 * Same layout as the other ScreenInfo paged requests, sent as "getDocumentListByMgr".
	 */
	public static byte[] __packGetDocumentListByMgr(long reqId, ScreenInfo info, int pageNum, int pageSize) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + info.size() + MessagePacker.sizeOfInt(pageNum) + MessagePacker.sizeOfInt(pageSize) + 5];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 4);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 6);
		info.packData(packer);

		packer.putByte((byte) 2);
		packer.putInt(pageNum);

		packer.putByte((byte) 2);
		packer.putInt(pageSize);

		return buffer;
	}

	/**
	 * Same paged reply as __unpackGetDocumentList, with DocumentBasic entries appended to ret1.
	 */
	public static int __unpackGetDocumentListByMgr(ResponseNode responseNode, IntHolder total, ArrayList<DocumentBasic> ret1, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 3) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			total.setValue(packer.getInt());

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int count = packer.getInt();

			// Bound on the element count, as in the other list readers.
			if (count > 1024 * 1024 * 10 || count < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			ret1.ensureCapacity(count);

			for (int i = 0; i < count; i++) {
				DocumentBasic sdo = new DocumentBasic();
				sdo.unpackData(packer);

				ret1.add(sdo);
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int getDocumentListByMgr(long reqId, ScreenInfo info, int pageNum, int pageSize, IntHolder total, ArrayList<DocumentBasic> ret1, StringHolder msg) {
		return this.getDocumentListByMgr(reqId, info, pageNum, pageSize, total, ret1, msg, 10000, true);
	}

	/**
	 * pageNum and pageSize are passed through unchanged.
	 */
	public int getDocumentListByMgr(long reqId, ScreenInfo info, int pageNum, int pageSize, IntHolder total, ArrayList<DocumentBasic> ret1, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packGetDocumentListByMgr(reqId, info, pageNum, pageSize);
		ResponseNode responseNode = invoke("DocumentCommon", "getDocumentListByMgr", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackGetDocumentListByMgr(responseNode, total, ret1, msg);
	}

	/**
	 * types is optional. A null list sends only reqId and docId, with count 2. A non-null list,
	 * empty included, adds a list-of-ints field and count 3.
	 */
	public static byte[] __packUrgeDocument(long reqId, long docId, ArrayList<Integer> types) {
		MessagePacker packer = new MessagePacker();

		byte dataFlag = (byte) (types == null ? 2 : 3);

		int dataLength = 0;
		// dataLength counts the list only when it will be written: sizeOfInt(size) for its count,
		// sizeOfInt of each element, and 2 for the list tag and the element tag. For example,
		// types [a, b] adds sizeOfInt(2)+sizeOfInt(a)+sizeOfInt(b)+2.
		if (dataFlag != (byte) 2) {
			dataLength += (types == null) ? 1 : (MessagePacker.sizeOfInt(types.size()));

			if (types != null) {
				for (int i = 0; i < types.size(); i++) {
					dataLength += MessagePacker.sizeOfInt(types.get(i));
				}
			}

			dataLength += 2;
		}

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(docId) + 3 + dataLength];
		packer.setOutputBuffer(buffer);
		packer.putByte(dataFlag);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		// The list tag is followed by tag 2 for int elements, then the count and the values.
		if (dataFlag != (byte) 2) {
			packer.putByte((byte) 4);

			packer.putByte((byte) 2);

			if (types == null) {
				packer.putByte((byte) 0);
			}
			else {
				// Values are written in list order as unboxed ints.
				packer.putInt(types.size());

				for (int i = 0; i < types.size(); i++) {
					packer.putInt(types.get(i));
				}
			}
		}

		return buffer;
	}

	/**
	 * Single-message reply, read the same way as for the other state-changing calls.
	 */
	public static int __unpackUrgeDocument(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int urgeDocument(long reqId, long docId, ArrayList<Integer> types, StringHolder msg) {
		return this.urgeDocument(reqId, docId, types, msg, 10000, true);
	}

	/**
	 * Passing null for types leaves the list field out of the request entirely.
	 */
	public int urgeDocument(long reqId, long docId, ArrayList<Integer> types, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packUrgeDocument(reqId, docId, types);
		ResponseNode responseNode = invoke("DocumentCommon", "urgeDocument", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackUrgeDocument(responseNode, msg);
	}

	/**
	 * Four fields: two longs, then the orgId and userId strings. The constant 5 is the count byte
	 * plus four tags.
	 */
	public static byte[] __packSignSaveDocument(long reqId, long docId, String orgId, String userId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(docId) + MessagePacker.sizeOfString(orgId) + MessagePacker.sizeOfString(userId) + 5];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 4);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		packer.putByte((byte) 3);
		packer.putString(orgId);

		packer.putByte((byte) 3);
		packer.putString(userId);

		return buffer;
	}

	/**
	 * Single-message reply. A failure before the server result is read yields -90006.
	 */
	public static int __unpackSignSaveDocument(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int signSaveDocument(long reqId, long docId, String orgId, String userId, StringHolder msg) {
		return this.signSaveDocument(reqId, docId, orgId, userId, msg, 10000, true);
	}

	/**
	 * The request carries orgId and userId as they are given; nothing here checks that they are
	 * empty or well-formed.
	 */
	public int signSaveDocument(long reqId, long docId, String orgId, String userId, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packSignSaveDocument(reqId, docId, orgId, userId);
		ResponseNode responseNode = invoke("DocumentCommon", "signSaveDocument", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackSignSaveDocument(responseNode, msg);
	}

	/**
	 * Three fields: reqId, docId and orgId. The constant 4 is the count byte plus three tags.
	 */
	public static byte[] __packSealSaveDocument(long reqId, long docId, String orgId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(docId) + MessagePacker.sizeOfString(orgId) + 4];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 3);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		packer.putByte((byte) 3);
		packer.putString(orgId);

		return buffer;
	}

	/**
	 * Single-message reply.
	 */
	public static int __unpackSealSaveDocument(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int sealSaveDocument(long reqId, long docId, String orgId, StringHolder msg) {
		return this.sealSaveDocument(reqId, docId, orgId, msg, 10000, true);
	}

	/**
	 * Same call pattern as signSaveDocument, but without a userId.
	 */
	public int sealSaveDocument(long reqId, long docId, String orgId, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packSealSaveDocument(reqId, docId, orgId);
		ResponseNode responseNode = invoke("DocumentCommon", "sealSaveDocument", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackSealSaveDocument(responseNode, msg);
	}

	/**
	 * Smallest request: only reqId. The buffer is sizeOfLong(reqId)+2, for the count byte 1 and
	 * one tag.
	 */
	public static byte[] __packIsOpenDocument(long reqId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + 2];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 1);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		return buffer;
	}

	/**
	 * Boolean query reply: at least 2 fields, a boolean behind tag 1, then msg. isOpen is left
	 * unchanged on any transport failure, so check the returned code before reading it.
	 */
	public static int __unpackIsOpenDocument(ResponseNode responseNode, BooleanHolder isOpen, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// Set before msg is read, so a bad msg tag leaves isOpen updated.
			isOpen.setValue(packer.getBoolean());

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int isOpenDocument(long reqId, BooleanHolder isOpen, StringHolder msg) {
		return this.isOpenDocument(reqId, isOpen, msg, 10000, true);
	}

	/**
	 * The question is asked with reqId alone; the server decides what it refers to.
	 */
	public int isOpenDocument(long reqId, BooleanHolder isOpen, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packIsOpenDocument(reqId);
		ResponseNode responseNode = invoke("DocumentCommon", "isOpenDocument", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackIsOpenDocument(responseNode, isOpen, msg);
	}

	/**
	 * Same single-reqId request as __packIsOpenDocument.
	 */
	public static byte[] __packIsOrgAuth(long reqId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + 2];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 1);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		return buffer;
	}

	/**
	 * Same reply shape as __unpackIsOpenDocument, with the boolean going into isAuth.
	 */
	public static int __unpackIsOrgAuth(ResponseNode responseNode, BooleanHolder isAuth, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			isAuth.setValue(packer.getBoolean());

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int isOrgAuth(long reqId, BooleanHolder isAuth, StringHolder msg) {
		return this.isOrgAuth(reqId, isAuth, msg, 10000, true);
	}

	/**
	 * isAuth is meaningful only when the returned code is 0.
	 */
	public int isOrgAuth(long reqId, BooleanHolder isAuth, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packIsOrgAuth(reqId);
		ResponseNode responseNode = invoke("DocumentCommon", "isOrgAuth", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackIsOrgAuth(responseNode, isAuth, msg);
	}

	/**
	 * Three fields: reqId, fileName and orgId. Each string is measured with sizeOfString, so the
	 * buffer fits its encoded length. The constant 4 is the count byte plus three tags.
	 */
	public static byte[] __packDoc2pdf(long reqId, String fileName, String orgId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfString(fileName) + MessagePacker.sizeOfString(orgId) + 4];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 3);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 3);
		packer.putString(fileName);

		packer.putByte((byte) 3);
		packer.putString(orgId);

		return buffer;
	}

	/**
	 * Reads two strings, pdfFileName then msg, and needs at least 2 fields.
	 */
	public static int __unpackDoc2pdf(ResponseNode responseNode, StringHolder pdfFileName, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			pdfFileName.setValue(packer.getString());

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int doc2pdf(long reqId, String fileName, String orgId, StringHolder pdfFileName, StringHolder msg) {
		return this.doc2pdf(reqId, fileName, orgId, pdfFileName, msg, 10000, true);
	}

	/**
	 * The converted file's name comes back in pdfFileName. The conversion itself runs on the
	 * remote side.
	 */
	public int doc2pdf(long reqId, String fileName, String orgId, StringHolder pdfFileName, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packDoc2pdf(reqId, fileName, orgId);
		ResponseNode responseNode = invoke("DocumentCommon", "doc2pdf", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackDoc2pdf(responseNode, pdfFileName, msg);
	}

	/**
	 * Single-reqId request, sent as "getDispatchOrgs".
	 */
	public static byte[] __packGetDispatchOrgs(long reqId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + 2];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 1);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		return buffer;
	}

	/**
	 * Needs at least 2 fields: a list of DocumentOrg, then msg. Unlike the paged readers, no total
	 * comes before the list.
	 */
	public static int __unpackGetDispatchOrgs(ResponseNode responseNode, ArrayList<DocumentOrg> orgs, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int count = packer.getInt();

			// Same bound of 0 to 10485760 on the count.
			if (count > 1024 * 1024 * 10 || count < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			// Appends to orgs without clearing it.
			orgs.ensureCapacity(count);

			for (int i = 0; i < count; i++) {
				DocumentOrg sdo = new DocumentOrg();
				sdo.unpackData(packer);

				orgs.add(sdo);
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int getDispatchOrgs(long reqId, ArrayList<DocumentOrg> orgs, StringHolder msg) {
		return this.getDispatchOrgs(reqId, orgs, msg, 10000, true);
	}

	/**
	 * orgs must be non-null when the reply reaches the list.
	 */
	public int getDispatchOrgs(long reqId, ArrayList<DocumentOrg> orgs, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packGetDispatchOrgs(reqId);
		ResponseNode responseNode = invoke("DocumentCommon", "getDispatchOrgs", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackGetDispatchOrgs(responseNode, orgs, msg);
	}

	/**
	 * Two fields: reqId and the DocumentOutCreate struct. The constant 3 is the count byte plus
	 * two tags. Unlike __packCreateDocument, there is no optional field.
	 */
	public static byte[] __packCreateDocumentOut(long reqId, DocumentOutCreate info) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + info.size() + 3];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 2);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 6);
		info.packData(packer);

		return buffer;
	}

	/**
	 * Same reply shape as __unpackCreateDocument: a long id, here stored in outId, then msg.
	 */
	public static int __unpackCreateDocumentOut(ResponseNode responseNode, LongHolder outId, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			outId.setValue(packer.getLong());

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int createDocumentOut(long reqId, DocumentOutCreate info, LongHolder outId, StringHolder msg) {
		return this.createDocumentOut(reqId, info, outId, msg, 10000, true);
	}

	/**
	 * outId receives the new id only when both the transport code and the parse succeed.
	 */
	public int createDocumentOut(long reqId, DocumentOutCreate info, LongHolder outId, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packCreateDocumentOut(reqId, info);
		ResponseNode responseNode = invoke("DocumentCommon", "createDocumentOut", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackCreateDocumentOut(responseNode, outId, msg);
	}

	/**
	 * Two-long request, with outId in the second slot.
	 */
	public static byte[] __packRecallDocumentOut(long reqId, long outId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(outId) + 3];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 2);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(outId);

		return buffer;
	}

	/**
	 * Single-message reply.
	 */
	public static int __unpackRecallDocumentOut(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int recallDocumentOut(long reqId, long outId, StringHolder msg) {
		return this.recallDocumentOut(reqId, outId, msg, 10000, true);
	}

	/**
	 * Sent under the name "recallDocumentOut"; the request carries only the two ids.
	 */
	public int recallDocumentOut(long reqId, long outId, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packRecallDocumentOut(reqId, outId);
		ResponseNode responseNode = invoke("DocumentCommon", "recallDocumentOut", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackRecallDocumentOut(responseNode, msg);
	}

	/**
	 * Two-long request, sent as "getDocumentOutDetail".
	 */
	public static byte[] __packGetDocumentOutDetail(long reqId, long docId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(docId) + 3];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 2);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		return buffer;
	}

	/**
	 * Needs at least 2 fields: a DocumentOutInfo struct, then msg.
	 */
	public static int __unpackGetDocumentOutDetail(ResponseNode responseNode, DocumentOutInfo info, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// A null info gets a local instance so that the struct is still consumed. The caller's
			// null argument receives nothing.
			if (info == null) {
				info = new DocumentOutInfo();
			}

			info.unpackData(packer);

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int getDocumentOutDetail(long reqId, long docId, DocumentOutInfo info, StringHolder msg) {
		return this.getDocumentOutDetail(reqId, docId, info, msg, 10000, true);
	}

	/**
	 * info is filled in place; pass an instance to receive the details.
	 */
	public int getDocumentOutDetail(long reqId, long docId, DocumentOutInfo info, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packGetDocumentOutDetail(reqId, docId);
		ResponseNode responseNode = invoke("DocumentCommon", "getDocumentOutDetail", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackGetDocumentOutDetail(responseNode, info, msg);
	}

	/**
	 * Three longs: reqId, docId and outToId. The constant 4 is the count byte plus three tags.
	 */
	public static byte[] __packGetDocumentOutToDetail(long reqId, long docId, long outToId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(docId) + MessagePacker.sizeOfLong(outToId) + 4];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 3);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		packer.putByte((byte) 2);
		packer.putLong(outToId);

		return buffer;
	}

	/**
	 * Needs at least 2 fields: a DocumentOutToInfo struct, then msg.
	 */
	public static int __unpackGetDocumentOutToDetail(ResponseNode responseNode, DocumentOutToInfo info, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// Same local-instance handling for a null info, which keeps the trailing msg readable.
			if (info == null) {
				info = new DocumentOutToInfo();
			}

			info.unpackData(packer);

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int getDocumentOutToDetail(long reqId, long docId, long outToId, DocumentOutToInfo info, StringHolder msg) {
		return this.getDocumentOutToDetail(reqId, docId, outToId, info, msg, 10000, true);
	}

	/**
	 * docId and outToId are sent separately, so both must identify the intended record.
	 */
	public int getDocumentOutToDetail(long reqId, long docId, long outToId, DocumentOutToInfo info, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packGetDocumentOutToDetail(reqId, docId, outToId);
		ResponseNode responseNode = invoke("DocumentCommon", "getDocumentOutToDetail", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackGetDocumentOutToDetail(responseNode, info, msg);
	}

	/**
	 * Same paged layout as the ScreenInfo list requests, but the filter struct is an
	 * OutScreenInfo.
	 */
	public static byte[] __packGetDocumentOutFromList(long reqId, OutScreenInfo info, int pageNum, int pageSize) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + info.size() + MessagePacker.sizeOfInt(pageNum) + MessagePacker.sizeOfInt(pageSize) + 5];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 4);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 6);
		info.packData(packer);

		packer.putByte((byte) 2);
		packer.putInt(pageNum);

		packer.putByte((byte) 2);
		packer.putInt(pageSize);

		return buffer;
	}

	/**
	 * Paged reply: total, a list of DocumentOutFromBasic, then msg, with at least 3 fields.
	 */
	public static int __unpackGetDocumentOutFromList(ResponseNode responseNode, IntHolder total, ArrayList<DocumentOutFromBasic> ret1, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 3) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			total.setValue(packer.getInt());

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int count = packer.getInt();

			// Same bound of 0 to 10485760 on the element count.
			if (count > 1024 * 1024 * 10 || count < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			// Entries are appended to ret1.
			ret1.ensureCapacity(count);

			for (int i = 0; i < count; i++) {
				DocumentOutFromBasic sdo = new DocumentOutFromBasic();
				sdo.unpackData(packer);

				ret1.add(sdo);
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int getDocumentOutFromList(long reqId, OutScreenInfo info, int pageNum, int pageSize, IntHolder total, ArrayList<DocumentOutFromBasic> ret1, StringHolder msg) {
		return this.getDocumentOutFromList(reqId, info, pageNum, pageSize, total, ret1, msg, 10000, true);
	}

	/**
	 * Fills total and ret1 from one page of results.
	 */
	public int getDocumentOutFromList(long reqId, OutScreenInfo info, int pageNum, int pageSize, IntHolder total, ArrayList<DocumentOutFromBasic> ret1, StringHolder msg, int timeout,
	        boolean isResend) {
		byte[] reqData = __packGetDocumentOutFromList(reqId, info, pageNum, pageSize);
		ResponseNode responseNode = invoke("DocumentCommon", "getDocumentOutFromList", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackGetDocumentOutFromList(responseNode, total, ret1, msg);
	}

	/**
	 * Same layout as __packGetDocumentOutFromList, sent as "getDocumentOutToList".
	 */
	public static byte[] __packGetDocumentOutToList(long reqId, OutScreenInfo info, int pageNum, int pageSize) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + info.size() + MessagePacker.sizeOfInt(pageNum) + MessagePacker.sizeOfInt(pageSize) + 5];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 4);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 6);
		info.packData(packer);

		packer.putByte((byte) 2);
		packer.putInt(pageNum);

		packer.putByte((byte) 2);
		packer.putInt(pageSize);

		return buffer;
	}

	/**
	 * Paged reply, with DocumentOutToBasic elements appended to ret1.
	 */
	public static int __unpackGetDocumentOutToList(ResponseNode responseNode, IntHolder total, ArrayList<DocumentOutToBasic> ret1, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 3) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			total.setValue(packer.getInt());

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int count = packer.getInt();

			// Rejects negative or oversized counts before any allocation.
			if (count > 1024 * 1024 * 10 || count < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			ret1.ensureCapacity(count);

			for (int i = 0; i < count; i++) {
				DocumentOutToBasic sdo = new DocumentOutToBasic();
				sdo.unpackData(packer);

				ret1.add(sdo);
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int getDocumentOutToList(long reqId, OutScreenInfo info, int pageNum, int pageSize, IntHolder total, ArrayList<DocumentOutToBasic> ret1, StringHolder msg) {
		return this.getDocumentOutToList(reqId, info, pageNum, pageSize, total, ret1, msg, 10000, true);
	}

	/**
	 * ret1 accumulates across calls if it is reused.
	 */
	public int getDocumentOutToList(long reqId, OutScreenInfo info, int pageNum, int pageSize, IntHolder total, ArrayList<DocumentOutToBasic> ret1, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packGetDocumentOutToList(reqId, info, pageNum, pageSize);
		ResponseNode responseNode = invoke("DocumentCommon", "getDocumentOutToList", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackGetDocumentOutToList(responseNode, total, ret1, msg);
	}

	/**
	 * Four fields: three longs, then orgId. The constant 5 is the count byte plus four tags.
	 */
	public static byte[] __packBackDocumentOut(long reqId, long docId, long outToId, String orgId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(docId) + MessagePacker.sizeOfLong(outToId) + MessagePacker.sizeOfString(orgId) + 5];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 4);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		packer.putByte((byte) 2);
		packer.putLong(outToId);

		packer.putByte((byte) 3);
		packer.putString(orgId);

		return buffer;
	}

	/**
	 * Single-message reply.
	 */
	public static int __unpackBackDocumentOut(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int backDocumentOut(long reqId, long docId, long outToId, String orgId, StringHolder msg) {
		return this.backDocumentOut(reqId, docId, outToId, orgId, msg, 10000, true);
	}

	/**
	 * orgId is the only string sent with the two ids and reqId.
	 */
	public int backDocumentOut(long reqId, long docId, long outToId, String orgId, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packBackDocumentOut(reqId, docId, outToId, orgId);
		ResponseNode responseNode = invoke("DocumentCommon", "backDocumentOut", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackBackDocumentOut(responseNode, msg);
	}

	/**
	 * Same layout as __packBackDocumentOut, with userId as the string.
	 */
	public static byte[] __packSignDocumentOut(long reqId, long docId, long outToId, String userId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(docId) + MessagePacker.sizeOfLong(outToId) + MessagePacker.sizeOfString(userId) + 5];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 4);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		packer.putByte((byte) 2);
		packer.putLong(outToId);

		packer.putByte((byte) 3);
		packer.putString(userId);

		return buffer;
	}

	/**
	 * Single-message reply.
	 */
	public static int __unpackSignDocumentOut(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int signDocumentOut(long reqId, long docId, long outToId, String userId, StringHolder msg) {
		return this.signDocumentOut(reqId, docId, outToId, userId, msg, 10000, true);
	}

	/**
	 * Sent as "signDocumentOut".
	 */
	public int signDocumentOut(long reqId, long docId, long outToId, String userId, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packSignDocumentOut(reqId, docId, outToId, userId);
		ResponseNode responseNode = invoke("DocumentCommon", "signDocumentOut", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackSignDocumentOut(responseNode, msg);
	}

	/**
	 * Three longs: reqId, docId and nodeId. The constant 4 is the count byte plus three tags.
	 */
	public static byte[] __packFileDocument(long reqId, long docId, long nodeId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(docId) + MessagePacker.sizeOfLong(nodeId) + 4];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 3);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		packer.putByte((byte) 2);
		packer.putLong(nodeId);

		return buffer;
	}

	/**
	 * Single-message reply.
	 */
	public static int __unpackFileDocument(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int fileDocument(long reqId, long docId, long nodeId, StringHolder msg) {
		return this.fileDocument(reqId, docId, nodeId, msg, 10000, true);
	}

	/**
	 * nodeId is sent as a plain long; the request carries no other field beside reqId and docId.
	 */
	public int fileDocument(long reqId, long docId, long nodeId, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packFileDocument(reqId, docId, nodeId);
		ResponseNode responseNode = invoke("DocumentCommon", "fileDocument", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackFileDocument(responseNode, msg);
	}

	/**
	 * Two-long request, with nodeId in the second slot.
	 */
	public static byte[] __packGetFileDirInfo(long reqId, long nodeId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(nodeId) + 3];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 2);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(nodeId);

		return buffer;
	}

	/**
	 * Two lists in a row, then msg, with at least 3 fields: DocumentFileDirInfo into ret1, then
	 * DocumentFileNodeInfo into ret2. If the second list fails, ret1 already holds its appended
	 * entries.
	 */
	public static int __unpackGetFileDirInfo(ResponseNode responseNode, ArrayList<DocumentFileDirInfo> ret1, ArrayList<DocumentFileNodeInfo> ret2, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 3) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int count = packer.getInt();

			// Bound for the first list's count.
			if (count > 1024 * 1024 * 10 || count < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			ret1.ensureCapacity(count);

			for (int i = 0; i < count; i++) {
				DocumentFileDirInfo sdo = new DocumentFileDirInfo();
				sdo.unpackData(packer);

				ret1.add(sdo);
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// The second list has its own count with the same bound. Both loops read from the same
			// packer position, so the first list must be fully read before the second one starts.
			int count1 = packer.getInt();

			if (count1 > 1024 * 1024 * 10 || count1 < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			ret2.ensureCapacity(count1);

			for (int i = 0; i < count1; i++) {
				DocumentFileNodeInfo sdo = new DocumentFileNodeInfo();
				sdo.unpackData(packer);

				ret2.add(sdo);
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int getFileDirInfo(long reqId, long nodeId, ArrayList<DocumentFileDirInfo> ret1, ArrayList<DocumentFileNodeInfo> ret2, StringHolder msg) {
		return this.getFileDirInfo(reqId, nodeId, ret1, ret2, msg, 10000, true);
	}

	/**
	 * ret1 and ret2 must both be non-null, since each one is written when its list is reached.
	 */
	public int getFileDirInfo(long reqId, long nodeId, ArrayList<DocumentFileDirInfo> ret1, ArrayList<DocumentFileNodeInfo> ret2, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packGetFileDirInfo(reqId, nodeId);
		ResponseNode responseNode = invoke("DocumentCommon", "getFileDirInfo", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackGetFileDirInfo(responseNode, ret1, ret2, msg);
	}

	/**
	 * Two-long request, sent as "getFileSubDirs".
	 */
	public static byte[] __packGetFileSubDirs(long reqId, long nodeId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(nodeId) + 3];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 2);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(nodeId);

		return buffer;
	}

	/**
	 * Needs at least 2 fields: one list of DocumentFileDirInfo, then msg.
	 */
	public static int __unpackGetFileSubDirs(ResponseNode responseNode, ArrayList<DocumentFileDirInfo> ret1, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int count = packer.getInt();

			// Same bound of 0 to 10485760 on the count.
			if (count > 1024 * 1024 * 10 || count < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			ret1.ensureCapacity(count);

			for (int i = 0; i < count; i++) {
				DocumentFileDirInfo sdo = new DocumentFileDirInfo();
				sdo.unpackData(packer);

				ret1.add(sdo);
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int getFileSubDirs(long reqId, long nodeId, ArrayList<DocumentFileDirInfo> ret1, StringHolder msg) {
		return this.getFileSubDirs(reqId, nodeId, ret1, msg, 10000, true);
	}

	/**
	 * Results are appended to ret1.
	 */
	public int getFileSubDirs(long reqId, long nodeId, ArrayList<DocumentFileDirInfo> ret1, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packGetFileSubDirs(reqId, nodeId);
		ResponseNode responseNode = invoke("DocumentCommon", "getFileSubDirs", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackGetFileSubDirs(responseNode, ret1, msg);
	}

	/**
	 * Three fields: reqId, nodeId and name. The constant 4 is the count byte plus three tags.
	 */
	public static byte[] __packCreateFileDir(long reqId, long nodeId, String name) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(nodeId) + MessagePacker.sizeOfString(name) + 4];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 3);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(nodeId);

		packer.putByte((byte) 3);
		packer.putString(name);

		return buffer;
	}

	/**
	 * Reads a long, newDirId, then msg.
	 */
	public static int __unpackCreateFileDir(ResponseNode responseNode, LongHolder newDirId, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			newDirId.setValue(packer.getLong());

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int createFileDir(long reqId, long nodeId, String name, LongHolder newDirId, StringHolder msg) {
		return this.createFileDir(reqId, nodeId, name, newDirId, msg, 10000, true);
	}

	/**
	 * newDirId is set only after a clean transport result and a matching long tag.
	 */
	public int createFileDir(long reqId, long nodeId, String name, LongHolder newDirId, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packCreateFileDir(reqId, nodeId, name);
		ResponseNode responseNode = invoke("DocumentCommon", "createFileDir", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackCreateFileDir(responseNode, newDirId, msg);
	}

	/**
	 * Two-long request, sent as "delFileDir".
	 */
	public static byte[] __packDelFileDir(long reqId, long nodeId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(nodeId) + 3];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 2);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(nodeId);

		return buffer;
	}

	/**
	 * Single-message reply.
	 */
	public static int __unpackDelFileDir(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int delFileDir(long reqId, long nodeId, StringHolder msg) {
		return this.delFileDir(reqId, nodeId, msg, 10000, true);
	}

	/**
	 * Only reqId and nodeId are sent.
	 */
	public int delFileDir(long reqId, long nodeId, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packDelFileDir(reqId, nodeId);
		ResponseNode responseNode = invoke("DocumentCommon", "delFileDir", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackDelFileDir(responseNode, msg);
	}

	/**
	 * Same layout as __packCreateFileDir; only the method name differs.
	 */
	public static byte[] __packModFileDir(long reqId, long nodeId, String name) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(nodeId) + MessagePacker.sizeOfString(name) + 4];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 3);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(nodeId);

		packer.putByte((byte) 3);
		packer.putString(name);

		return buffer;
	}

	/**
	 * Single-message reply.
	 */
	public static int __unpackModFileDir(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int modFileDir(long reqId, long nodeId, String name, StringHolder msg) {
		return this.modFileDir(reqId, nodeId, name, msg, 10000, true);
	}

	/**
	 * Sent as "modFileDir" with the new name.
	 */
	public int modFileDir(long reqId, long nodeId, String name, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packModFileDir(reqId, nodeId, name);
		ResponseNode responseNode = invoke("DocumentCommon", "modFileDir", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackModFileDir(responseNode, msg);
	}

	/**
	 * Four longs: reqId, nodeId, destNodeId and docId. The constant 5 is the count byte plus four
	 * tags.
	 */
	public static byte[] __packMvFileDir(long reqId, long nodeId, long destNodeId, long docId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(nodeId) + MessagePacker.sizeOfLong(destNodeId) + MessagePacker.sizeOfLong(docId) + 5];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 4);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(nodeId);

		packer.putByte((byte) 2);
		packer.putLong(destNodeId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		return buffer;
	}

	/**
	 * Single-message reply.
	 */
	public static int __unpackMvFileDir(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int mvFileDir(long reqId, long nodeId, long destNodeId, long docId, StringHolder msg) {
		return this.mvFileDir(reqId, nodeId, destNodeId, docId, msg, 10000, true);
	}

	/**
	 * The argument order (nodeId, destNodeId, docId) is kept exactly in the packed request.
	 */
	public int mvFileDir(long reqId, long nodeId, long destNodeId, long docId, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packMvFileDir(reqId, nodeId, destNodeId, docId);
		ResponseNode responseNode = invoke("DocumentCommon", "mvFileDir", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackMvFileDir(responseNode, msg);
	}

	/**
	 * nodeIds is sent as a list of longs with element tag 2. A null list costs 1 byte; otherwise
	 * it costs sizeOfInt(size) plus sizeOfLong of each id. The constant 5 covers the count byte,
	 * two long tags and the list's two tags. For example, ids [x, y] add
	 * sizeOfInt(2)+sizeOfLong(x)+sizeOfLong(y).
	 */
	public static byte[] __packDelFileNodes(long reqId, long docId, ArrayList<Long> nodeIds) {
		MessagePacker packer = new MessagePacker();

		int dataLength = 0;

		dataLength += (nodeIds == null) ? 1 : (MessagePacker.sizeOfInt(nodeIds.size()));

		if (nodeIds != null) {
			for (int i = 0; i < nodeIds.size(); i++) {
				dataLength += MessagePacker.sizeOfLong(nodeIds.get(i));
			}
		}

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(docId) + dataLength + 5];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 3);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		packer.putByte((byte) 4);
		packer.putByte((byte) 2);

		// A null list writes a single 0 byte, matching the 1 reserved above.
		if (nodeIds == null) {
			packer.putByte((byte) 0);
		}
		else {
			packer.putInt(nodeIds.size());

			for (int i = 0; i < nodeIds.size(); i++) {
				// Ids are written in list order after the count.
				packer.putLong(nodeIds.get(i));
			}
		}

		return buffer;
	}

	/**
	 * Single-message reply.
	 */
	public static int __unpackDelFileNodes(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int delFileNodes(long reqId, long docId, ArrayList<Long> nodeIds, StringHolder msg) {
		return this.delFileNodes(reqId, docId, nodeIds, msg, 10000, true);
	}

	/**
	 * nodeIds may be null, and is then encoded as described in the packer.
	 */
	public int delFileNodes(long reqId, long docId, ArrayList<Long> nodeIds, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packDelFileNodes(reqId, docId, nodeIds);
		ResponseNode responseNode = invoke("DocumentCommon", "delFileNodes", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackDelFileNodes(responseNode, msg);
	}

	/**
	 * Same list encoding as __packDelFileNodes, with one more long, destNodeId, before it. The
	 * constant 6 is therefore the count byte, three long tags and two list tags.
	 */
	public static byte[] __packMvFileNodes(long reqId, long docId, long destNodeId, ArrayList<Long> nodeIds) {
		MessagePacker packer = new MessagePacker();

		int dataLength = 0;

		dataLength += (nodeIds == null) ? 1 : (MessagePacker.sizeOfInt(nodeIds.size()));

		if (nodeIds != null) {
			for (int i = 0; i < nodeIds.size(); i++) {
				dataLength += MessagePacker.sizeOfLong(nodeIds.get(i));
			}
		}

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(docId) + MessagePacker.sizeOfLong(destNodeId) + dataLength + 6];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 4);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		packer.putByte((byte) 2);
		packer.putLong(destNodeId);

		packer.putByte((byte) 4);
		packer.putByte((byte) 2);

		// Null handling matches __packDelFileNodes.
		if (nodeIds == null) {
			packer.putByte((byte) 0);
		}
		else {
			packer.putInt(nodeIds.size());

			for (int i = 0; i < nodeIds.size(); i++) {
				packer.putLong(nodeIds.get(i));
			}
		}

		return buffer;
	}

	/**
	 * Single-message reply.
	 */
	public static int __unpackMvFileNodes(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int mvFileNodes(long reqId, long docId, long destNodeId, ArrayList<Long> nodeIds, StringHolder msg) {
		return this.mvFileNodes(reqId, docId, destNodeId, nodeIds, msg, 10000, true);
	}

	/**
	 * Sent as "mvFileNodes".
	 */
	public int mvFileNodes(long reqId, long docId, long destNodeId, ArrayList<Long> nodeIds, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packMvFileNodes(reqId, docId, destNodeId, nodeIds);
		ResponseNode responseNode = invoke("DocumentCommon", "mvFileNodes", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackMvFileNodes(responseNode, msg);
	}

	/**
	 * Three fields: reqId, parentId and a FileScreenInfo struct. The constant 4 is the count byte
	 * plus three tags.
	 */
	public static byte[] __packSearchFileNode(long reqId, long parentId, FileScreenInfo info) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(parentId) + info.size() + 4];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 3);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(parentId);

		packer.putByte((byte) 6);
		info.packData(packer);

		return buffer;
	}

	/**
	 * Needs at least 2 fields: a list of DocumentFileNodeInfo, then msg.
	 */
	public static int __unpackSearchFileNode(ResponseNode responseNode, ArrayList<DocumentFileNodeInfo> fileNodes, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int count = packer.getInt();

			// Same bound of 0 to 10485760 on the count.
			if (count > 1024 * 1024 * 10 || count < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			// Matches are appended to fileNodes.
			fileNodes.ensureCapacity(count);

			for (int i = 0; i < count; i++) {
				DocumentFileNodeInfo sdo = new DocumentFileNodeInfo();
				sdo.unpackData(packer);

				fileNodes.add(sdo);
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int searchFileNode(long reqId, long parentId, FileScreenInfo info, ArrayList<DocumentFileNodeInfo> fileNodes, StringHolder msg) {
		return this.searchFileNode(reqId, parentId, info, fileNodes, msg, 10000, true);
	}

	/**
	 * info must be non-null, because its size() is read while packing.
	 */
	public int searchFileNode(long reqId, long parentId, FileScreenInfo info, ArrayList<DocumentFileNodeInfo> fileNodes, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packSearchFileNode(reqId, parentId, info);
		ResponseNode responseNode = invoke("DocumentCommon", "searchFileNode", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackSearchFileNode(responseNode, fileNodes, msg);
	}

	/**
	 * Two-long request, sent as "getFileNodeDetail".
	 */
	public static byte[] __packGetFileNodeDetail(long reqId, long nodeId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(nodeId) + 3];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 2);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(nodeId);

		return buffer;
	}

	/**
	 * Needs at least 2 fields: a DocumentFileNodeDetail struct, then msg.
	 */
	public static int __unpackGetFileNodeDetail(ResponseNode responseNode, DocumentFileNodeDetail node, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// A null node gets a local instance so that the struct's bytes are consumed. The
			// caller's reference receives nothing.
			if (node == null) {
				node = new DocumentFileNodeDetail();
			}

			node.unpackData(packer);

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int getFileNodeDetail(long reqId, long nodeId, DocumentFileNodeDetail node, StringHolder msg) {
		return this.getFileNodeDetail(reqId, nodeId, node, msg, 10000, true);
	}

	/**
	 * node is filled in place.
	 */
	public int getFileNodeDetail(long reqId, long nodeId, DocumentFileNodeDetail node, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packGetFileNodeDetail(reqId, nodeId);
		ResponseNode responseNode = invoke("DocumentCommon", "getFileNodeDetail", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackGetFileNodeDetail(responseNode, node, msg);
	}

	/**
	 * Same ScreenInfo paged layout, sent as "getDocumentSuperviseList".
	 */
	public static byte[] __packGetDocumentSuperviseList(long reqId, ScreenInfo info, int pageNum, int pageSize) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + info.size() + MessagePacker.sizeOfInt(pageNum) + MessagePacker.sizeOfInt(pageSize) + 5];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 4);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 6);
		info.packData(packer);

		packer.putByte((byte) 2);
		packer.putInt(pageNum);

		packer.putByte((byte) 2);
		packer.putInt(pageSize);

		return buffer;
	}

	/**
	 * Paged reply, with DocumentSuperviseBasic elements appended to ret1.
	 */
	public static int __unpackGetDocumentSuperviseList(ResponseNode responseNode, IntHolder total, ArrayList<DocumentSuperviseBasic> ret1, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 3) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			total.setValue(packer.getInt());

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int count = packer.getInt();

			// Same bound of 0 to 10485760 on the count.
			if (count > 1024 * 1024 * 10 || count < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			ret1.ensureCapacity(count);

			for (int i = 0; i < count; i++) {
				DocumentSuperviseBasic sdo = new DocumentSuperviseBasic();
				sdo.unpackData(packer);

				ret1.add(sdo);
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int getDocumentSuperviseList(long reqId, ScreenInfo info, int pageNum, int pageSize, IntHolder total, ArrayList<DocumentSuperviseBasic> ret1, StringHolder msg) {
		return this.getDocumentSuperviseList(reqId, info, pageNum, pageSize, total, ret1, msg, 10000, true);
	}

	/**
	 * total and ret1 are updated only on a zero transport code.
	 */
	public int getDocumentSuperviseList(long reqId, ScreenInfo info, int pageNum, int pageSize, IntHolder total, ArrayList<DocumentSuperviseBasic> ret1, StringHolder msg, int timeout,
	        boolean isResend) {
		byte[] reqData = __packGetDocumentSuperviseList(reqId, info, pageNum, pageSize);
		ResponseNode responseNode = invoke("DocumentCommon", "getDocumentSuperviseList", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackGetDocumentSuperviseList(responseNode, total, ret1, msg);
	}

	/**
	 * Two-long request, sent as "getDocumentSteps".
	 */
	public static byte[] __packGetDocumentSteps(long reqId, long docId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(docId) + 3];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 2);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		return buffer;
	}

	/**
	 * Needs at least 2 fields: a list of DocumentStep, then msg, with no total.
	 */
	public static int __unpackGetDocumentSteps(ResponseNode responseNode, ArrayList<DocumentStep> ret1, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int count = packer.getInt();

			// Same bound of 0 to 10485760 on the count.
			if (count > 1024 * 1024 * 10 || count < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			ret1.ensureCapacity(count);

			for (int i = 0; i < count; i++) {
				DocumentStep sdo = new DocumentStep();
				sdo.unpackData(packer);

				ret1.add(sdo);
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int getDocumentSteps(long reqId, long docId, ArrayList<DocumentStep> ret1, StringHolder msg) {
		return this.getDocumentSteps(reqId, docId, ret1, msg, 10000, true);
	}

	/**
	 * ret1 receives the steps in wire order.
	 */
	public int getDocumentSteps(long reqId, long docId, ArrayList<DocumentStep> ret1, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packGetDocumentSteps(reqId, docId);
		ResponseNode responseNode = invoke("DocumentCommon", "getDocumentSteps", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackGetDocumentSteps(responseNode, ret1, msg);
	}

	/**
	 * Sends three lists after reqId and docId: structs, then strings, then structs. Each null list
	 * reserves 1 byte, and each non-null list reserves sizeOfInt(size) plus its elements. The
	 * constant 9 is the count byte, two long tags and two tags for each of the three lists. For
	 * example, with all three lists null the length is sizeOfLong(reqId)+sizeOfLong(docId)+3+9.
	 */
	public static byte[] __packModDocumentSteps(long reqId, long docId, ArrayList<DocumentStepUserMod> users, ArrayList<String> ccuser, ArrayList<DocumentUidName> privilegeUids) {
		MessagePacker packer = new MessagePacker();

		int dataLength = 0;

		dataLength += (users == null) ? 1 : (MessagePacker.sizeOfInt(users.size()));

		if (users != null) {
			for (int i = 0; i < users.size(); i++) {
				dataLength += users.get(i).size();
			}
		}

		// ccuser entries are measured with sizeOfString, because they are written as plain
		// strings.
		dataLength += (ccuser == null) ? 1 : (MessagePacker.sizeOfInt(ccuser.size()));

		if (ccuser != null) {
			for (int i = 0; i < ccuser.size(); i++) {
				dataLength += MessagePacker.sizeOfString(ccuser.get(i));
			}
		}

		dataLength += (privilegeUids == null) ? 1 : (MessagePacker.sizeOfInt(privilegeUids.size()));

		if (privilegeUids != null) {
			for (int i = 0; i < privilegeUids.size(); i++) {
				dataLength += privilegeUids.get(i).size();
			}
		}

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(docId) + dataLength + 9];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 5);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		packer.putByte((byte) 4);
		packer.putByte((byte) 6);

		// The users list is written first; the order of the three lists here must match the count
		// and sizes computed above.
		if (users == null) {
			packer.putByte((byte) 0);
		}
		else {
			packer.putInt(users.size());

			for (int i = 0; i < users.size(); i++) {
				users.get(i).packData(packer);
			}
		}

		packer.putByte((byte) 4);
		// Element tag 3: the ccuser entries are strings, not structs.
		packer.putByte((byte) 3);

		if (ccuser == null) {
			packer.putByte((byte) 0);
		}
		else {
			packer.putInt(ccuser.size());

			for (int i = 0; i < ccuser.size(); i++) {
				packer.putString(ccuser.get(i));
			}
		}

		packer.putByte((byte) 4);
		// privilegeUids goes last, again as a struct list behind tag 6.
		packer.putByte((byte) 6);

		if (privilegeUids == null) {
			packer.putByte((byte) 0);
		}
		else {
			packer.putInt(privilegeUids.size());

			for (int i = 0; i < privilegeUids.size(); i++) {
				privilegeUids.get(i).packData(packer);
			}
		}

		return buffer;
	}

	/**
	 * Single-message reply.
	 */
	public static int __unpackModDocumentSteps(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int modDocumentSteps(long reqId, long docId, ArrayList<DocumentStepUserMod> users, ArrayList<String> ccuser, ArrayList<DocumentUidName> privilegeUids, StringHolder msg) {
		return this.modDocumentSteps(reqId, docId, users, ccuser, privilegeUids, msg, 10000, true);
	}

	/**
	 * Any of the three lists may be null, and each null list is encoded by itself.
	 */
	public int modDocumentSteps(long reqId, long docId, ArrayList<DocumentStepUserMod> users, ArrayList<String> ccuser, ArrayList<DocumentUidName> privilegeUids, StringHolder msg, int timeout,
	        boolean isResend) {
		byte[] reqData = __packModDocumentSteps(reqId, docId, users, ccuser, privilegeUids);
		ResponseNode responseNode = invoke("DocumentCommon", "modDocumentSteps", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackModDocumentSteps(responseNode, msg);
	}

	/**
	 * Two-long request, carrying superviseId.
	 */
	public static byte[] __packGetDocumentSuperviseDetail(long reqId, long superviseId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(superviseId) + 3];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 2);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(superviseId);

		return buffer;
	}

	/**
	 * Needs at least 2 fields: a DocumentSuperviseInfo struct, then msg.
	 */
	public static int __unpackGetDocumentSuperviseDetail(ResponseNode responseNode, DocumentSuperviseInfo info, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// A null info is replaced locally so that msg can still be read. The caller's
			// reference stays null.
			if (info == null) {
				info = new DocumentSuperviseInfo();
			}

			info.unpackData(packer);

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int getDocumentSuperviseDetail(long reqId, long superviseId, DocumentSuperviseInfo info, StringHolder msg) {
		return this.getDocumentSuperviseDetail(reqId, superviseId, info, msg, 10000, true);
	}

	/**
	 * info is filled in place.
	 */
	public int getDocumentSuperviseDetail(long reqId, long superviseId, DocumentSuperviseInfo info, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packGetDocumentSuperviseDetail(reqId, superviseId);
		ResponseNode responseNode = invoke("DocumentCommon", "getDocumentSuperviseDetail", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackGetDocumentSuperviseDetail(responseNode, info, msg);
	}

	/**
	 * Two-long request, sent as "delDocumentSupervise".
	 */
	public static byte[] __packDelDocumentSupervise(long reqId, long superviseId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(superviseId) + 3];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 2);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(superviseId);

		return buffer;
	}

	/**
	 * Single-message reply.
	 */
	public static int __unpackDelDocumentSupervise(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int delDocumentSupervise(long reqId, long superviseId, StringHolder msg) {
		return this.delDocumentSupervise(reqId, superviseId, msg, 10000, true);
	}

	/**
	 * Only reqId and superviseId are sent.
	 */
	public int delDocumentSupervise(long reqId, long superviseId, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packDelDocumentSupervise(reqId, superviseId);
		ResponseNode responseNode = invoke("DocumentCommon", "delDocumentSupervise", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackDelDocumentSupervise(responseNode, msg);
	}

	/**
	 * Single-reqId request, sent as "getDocumentNum".
	 */
	public static byte[] __packGetDocumentNum(long reqId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + 2];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 1);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		return buffer;
	}

	/**
	 * Four ints in a fixed order, subWaitPass, viewCount, inCount and oucCount, then msg, with at
	 * least 5 fields. Each holder is set as soon as its value is read, so a failure on a later
	 * field leaves the earlier ones updated.
	 */
	public static int __unpackGetDocumentNum(ResponseNode responseNode, IntHolder subWaitPass, IntHolder viewCount, IntHolder inCount, IntHolder oucCount, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			// All four counts plus msg must be announced, otherwise nothing is read.
			if (packer.getByte() < 5) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			subWaitPass.setValue(packer.getInt());

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			viewCount.setValue(packer.getInt());

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			inCount.setValue(packer.getInt());

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			oucCount.setValue(packer.getInt());

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int getDocumentNum(long reqId, IntHolder subWaitPass, IntHolder viewCount, IntHolder inCount, IntHolder oucCount, StringHolder msg) {
		return this.getDocumentNum(reqId, subWaitPass, viewCount, inCount, oucCount, msg, 10000, true);
	}

	/**
	 * The four int holders are matched to the reply by position only, so their argument order must
	 * not change.
	 */
	public int getDocumentNum(long reqId, IntHolder subWaitPass, IntHolder viewCount, IntHolder inCount, IntHolder oucCount, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packGetDocumentNum(reqId);
		ResponseNode responseNode = invoke("DocumentCommon", "getDocumentNum", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackGetDocumentNum(responseNode, subWaitPass, viewCount, inCount, oucCount, msg);
	}

	/**
	 * Five fields: reqId, docId, userId, the int bodyfileId and newBodyFile. The constant 6 is the
	 * count byte plus five tags.
	 */
	public static byte[] __packDealDocumentBodyFile(long reqId, long docId, String userId, int bodyfileId, String newBodyFile) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(docId) + MessagePacker.sizeOfString(userId) + MessagePacker.sizeOfInt(bodyfileId) + MessagePacker.sizeOfString(newBodyFile) + 6];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 5);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		packer.putByte((byte) 3);
		packer.putString(userId);

		packer.putByte((byte) 2);
		packer.putInt(bodyfileId);

		packer.putByte((byte) 3);
		packer.putString(newBodyFile);

		return buffer;
	}

	/**
	 * Single-message reply.
	 */
	public static int __unpackDealDocumentBodyFile(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int dealDocumentBodyFile(long reqId, long docId, String userId, int bodyfileId, String newBodyFile, StringHolder msg) {
		return this.dealDocumentBodyFile(reqId, docId, userId, bodyfileId, newBodyFile, msg, 10000, true);
	}

	/**
	 * bodyfileId is an int and is packed behind tag 2 like the longs.
	 */
	public int dealDocumentBodyFile(long reqId, long docId, String userId, int bodyfileId, String newBodyFile, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packDealDocumentBodyFile(reqId, docId, userId, bodyfileId, newBodyFile);
		ResponseNode responseNode = invoke("DocumentCommon", "dealDocumentBodyFile", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackDealDocumentBodyFile(responseNode, msg);
	}

	/**
	 * Same layout as __packDealDocumentBodyFile, carrying signfileId and newSignFile.
	 */
	public static byte[] __packDealDocumentSignFile(long reqId, long docId, String userId, int signfileId, String newSignFile) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(docId) + MessagePacker.sizeOfString(userId) + MessagePacker.sizeOfInt(signfileId) + MessagePacker.sizeOfString(newSignFile) + 6];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 5);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		packer.putByte((byte) 3);
		packer.putString(userId);

		packer.putByte((byte) 2);
		packer.putInt(signfileId);

		packer.putByte((byte) 3);
		packer.putString(newSignFile);

		return buffer;
	}

	/**
	 * Single-message reply.
	 */
	public static int __unpackDealDocumentSignFile(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int dealDocumentSignFile(long reqId, long docId, String userId, int signfileId, String newSignFile, StringHolder msg) {
		return this.dealDocumentSignFile(reqId, docId, userId, signfileId, newSignFile, msg, 10000, true);
	}

	/**
	 * Sent as "dealDocumentSignFile".
	 */
	public int dealDocumentSignFile(long reqId, long docId, String userId, int signfileId, String newSignFile, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packDealDocumentSignFile(reqId, docId, userId, signfileId, newSignFile);
		ResponseNode responseNode = invoke("DocumentCommon", "dealDocumentSignFile", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackDealDocumentSignFile(responseNode, msg);
	}

	/**
	 * Three fields: reqId, docId and a TurnInfo struct. The size sum lists info.size() before
	 * docId, but the order of the addition does not matter; the write order below is what goes on
	 * the wire.
	 */
	public static byte[] __packTurnDocument(long reqId, long docId, TurnInfo info) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + info.size() + MessagePacker.sizeOfLong(docId) + 4];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 3);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		packer.putByte((byte) 6);
		info.packData(packer);

		return buffer;
	}

	/**
	 * Single-message reply.
	 */
	public static int __unpackTurnDocument(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int turnDocument(long reqId, long docId, TurnInfo info, StringHolder msg) {
		return this.turnDocument(reqId, docId, info, msg, 10000, true);
	}

	/**
	 * info must be non-null.
	 */
	public int turnDocument(long reqId, long docId, TurnInfo info, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packTurnDocument(reqId, docId, info);
		ResponseNode responseNode = invoke("DocumentCommon", "turnDocument", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackTurnDocument(responseNode, msg);
	}

	/**
	 * Four fields: two longs, a DocumentApprover struct, and ccuser as a single string. The
	 * constant 5 (count byte plus four tags) appears early in the sum, which does not change the
	 * result.
	 */
	public static byte[] __packApproveDocument(long reqId, long docId, DocumentApprover whoApprove, String ccuser) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + 5 + MessagePacker.sizeOfLong(docId) + whoApprove.size() + MessagePacker.sizeOfString(ccuser)];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 4);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		packer.putByte((byte) 6);
		whoApprove.packData(packer);

		packer.putByte((byte) 3);
		packer.putString(ccuser);

		return buffer;
	}

	/**
	 * Single-message reply.
	 */
	public static int __unpackApproveDocument(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int approveDocument(long reqId, long docId, DocumentApprover whoApprove, String ccuser, StringHolder msg) {
		return this.approveDocument(reqId, docId, whoApprove, ccuser, msg, 10000, true);
	}

	/**
	 * Unlike modDocumentSteps, ccuser here is one string rather than a list.
	 */
	public int approveDocument(long reqId, long docId, DocumentApprover whoApprove, String ccuser, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packApproveDocument(reqId, docId, whoApprove, ccuser);
		ResponseNode responseNode = invoke("DocumentCommon", "approveDocument", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackApproveDocument(responseNode, msg);
	}

	/**
	 * Single-reqId request, sent as "isAllowCreateDocument".
	 */
	public static byte[] __packIsAllowCreateDocument(long reqId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + 2];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 1);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		return buffer;
	}

	/**
	 * Boolean reply: isAllow behind tag 1, then msg, with at least 2 fields.
	 */
	public static int __unpackIsAllowCreateDocument(ResponseNode responseNode, BooleanHolder isAllow, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			isAllow.setValue(packer.getBoolean());

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int isAllowCreateDocument(long reqId, BooleanHolder isAllow, StringHolder msg) {
		return this.isAllowCreateDocument(reqId, isAllow, msg, 10000, true);
	}

	/**
	 * isAllow is valid only when the returned code is 0.
	 */
	public int isAllowCreateDocument(long reqId, BooleanHolder isAllow, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packIsAllowCreateDocument(reqId);
		ResponseNode responseNode = invoke("DocumentCommon", "isAllowCreateDocument", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackIsAllowCreateDocument(responseNode, isAllow, msg);
	}

	/**
	 * Single-reqId request, sent as "getDocumentFlowListByUser".
	 */
	public static byte[] __packGetDocumentFlowListByUser(long reqId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + 2];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 1);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		return buffer;
	}

	/**
	 * Needs at least 2 fields: a list of DocumentFlow, then msg.
	 */
	public static int __unpackGetDocumentFlowListByUser(ResponseNode responseNode, ArrayList<DocumentFlow> ret1, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int count = packer.getInt();

			// Same bound of 0 to 10485760 on the count.
			if (count > 1024 * 1024 * 10 || count < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			ret1.ensureCapacity(count);

			for (int i = 0; i < count; i++) {
				DocumentFlow sdo = new DocumentFlow();
				sdo.unpackData(packer);

				ret1.add(sdo);
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int getDocumentFlowListByUser(long reqId, ArrayList<DocumentFlow> ret1, StringHolder msg) {
		return this.getDocumentFlowListByUser(reqId, ret1, msg, 10000, true);
	}

	/**
	 * Flows are appended to ret1.
	 */
	public int getDocumentFlowListByUser(long reqId, ArrayList<DocumentFlow> ret1, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packGetDocumentFlowListByUser(reqId);
		ResponseNode responseNode = invoke("DocumentCommon", "getDocumentFlowListByUser", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackGetDocumentFlowListByUser(responseNode, ret1, msg);
	}

	/**
	 * Single-reqId request, sent as "getDocumentSealListByUser".
	 */
	public static byte[] __packGetDocumentSealListByUser(long reqId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + 2];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 1);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		return buffer;
	}

	/**
	 * Needs at least 2 fields: a list of SealInfo, then msg.
	 */
	public static int __unpackGetDocumentSealListByUser(ResponseNode responseNode, ArrayList<SealInfo> ret1, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int count = packer.getInt();

			// Same bound of 0 to 10485760 on the count.
			if (count > 1024 * 1024 * 10 || count < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			ret1.ensureCapacity(count);

			for (int i = 0; i < count; i++) {
				SealInfo sdo = new SealInfo();
				sdo.unpackData(packer);

				ret1.add(sdo);
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int getDocumentSealListByUser(long reqId, ArrayList<SealInfo> ret1, StringHolder msg) {
		return this.getDocumentSealListByUser(reqId, ret1, msg, 10000, true);
	}

	/**
	 * ret1 receives the entries in wire order.
	 */
	public int getDocumentSealListByUser(long reqId, ArrayList<SealInfo> ret1, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packGetDocumentSealListByUser(reqId);
		ResponseNode responseNode = invoke("DocumentCommon", "getDocumentSealListByUser", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackGetDocumentSealListByUser(responseNode, ret1, msg);
	}

	/**
	 * Two-long request, carrying flowId.
	 */
	public static byte[] __packGetDocumentFlowByUser(long reqId, long flowId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(flowId) + 3];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 2);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(flowId);

		return buffer;
	}

	/**
	 * Needs at least 2 fields: a DocumentFlow struct, then msg.
	 */
	public static int __unpackGetDocumentFlowByUser(ResponseNode responseNode, DocumentFlow flow, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// A null flow is replaced locally so that the struct is consumed. The caller's null
			// receives nothing.
			if (flow == null) {
				flow = new DocumentFlow();
			}

			flow.unpackData(packer);

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int getDocumentFlowByUser(long reqId, long flowId, DocumentFlow flow, StringHolder msg) {
		return this.getDocumentFlowByUser(reqId, flowId, flow, msg, 10000, true);
	}

	/**
	 * flow is filled in place.
	 */
	public int getDocumentFlowByUser(long reqId, long flowId, DocumentFlow flow, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packGetDocumentFlowByUser(reqId, flowId);
		ResponseNode responseNode = invoke("DocumentCommon", "getDocumentFlowByUser", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackGetDocumentFlowByUser(responseNode, flow, msg);
	}

	/**
	 * Three fields: reqId, docId and userId. The constant 4 is the count byte plus three tags.
	 */
	public static byte[] __packSubmitDocumentByPassUser(long reqId, long docId, String userId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(docId) + MessagePacker.sizeOfString(userId) + 4];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 3);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		packer.putByte((byte) 3);
		packer.putString(userId);

		return buffer;
	}

	/**
	 * Single-message reply.
	 */
	public static int __unpackSubmitDocumentByPassUser(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int submitDocumentByPassUser(long reqId, long docId, String userId, StringHolder msg) {
		return this.submitDocumentByPassUser(reqId, docId, userId, msg, 10000, true);
	}

	/**
	 * Sent as "submitDocumentByPassUser".
	 */
	public int submitDocumentByPassUser(long reqId, long docId, String userId, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packSubmitDocumentByPassUser(reqId, docId, userId);
		ResponseNode responseNode = invoke("DocumentCommon", "submitDocumentByPassUser", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackSubmitDocumentByPassUser(responseNode, msg);
	}

	/**
	 * Two-long request, sent as "lockDocument".
	 */
	public static byte[] __packLockDocument(long reqId, long docId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(docId) + 3];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 2);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		return buffer;
	}

	/**
	 * Single-message reply.
	 */
	public static int __unpackLockDocument(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int lockDocument(long reqId, long docId, StringHolder msg) {
		return this.lockDocument(reqId, docId, msg, 10000, true);
	}

	/**
	 * Only reqId and docId are sent; any lock state lives on the remote side.
	 */
	public int lockDocument(long reqId, long docId, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packLockDocument(reqId, docId);
		ResponseNode responseNode = invoke("DocumentCommon", "lockDocument", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackLockDocument(responseNode, msg);
	}

	/**
	 * Same two-long request as __packLockDocument. Lock and unlock differ only by method name.
	 */
	public static byte[] __packUnlockDocument(long reqId, long docId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(docId) + 3];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 2);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		return buffer;
	}

	/**
	 * Single-message reply.
	 */
	public static int __unpackUnlockDocument(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int unlockDocument(long reqId, long docId, StringHolder msg) {
		return this.unlockDocument(reqId, docId, msg, 10000, true);
	}

	/**
	 * Sent as "unlockDocument".
	 */
	public int unlockDocument(long reqId, long docId, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packUnlockDocument(reqId, docId);
		ResponseNode responseNode = invoke("DocumentCommon", "unlockDocument", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackUnlockDocument(responseNode, msg);
	}

	/**
	 * Single-reqId request, sent as "getUserDocumentRole".
	 */
	public static byte[] __packGetUserDocumentRole(long reqId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + 2];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 1);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		return buffer;
	}

	/**
	 * A list of plain ints rather than structs. After the list tag is checked, each element is
	 * read with getInt, and no tag is checked for each element.
	 */
	public static int __unpackGetUserDocumentRole(ResponseNode responseNode, ArrayList<Integer> roles, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int count = packer.getInt();

			// Same bound of 0 to 10485760 on the count.
			if (count > 1024 * 1024 * 10 || count < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			roles.ensureCapacity(count);

			for (int i = 0; i < count; i++) {
				// Boxes each value and appends it to roles, which is not cleared first.
				roles.add(new Integer(packer.getInt()));
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int getUserDocumentRole(long reqId, ArrayList<Integer> roles, StringHolder msg) {
		return this.getUserDocumentRole(reqId, roles, msg, 10000, true);
	}

	/**
	 * roles must be non-null.
	 */
	public int getUserDocumentRole(long reqId, ArrayList<Integer> roles, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packGetUserDocumentRole(reqId);
		ResponseNode responseNode = invoke("DocumentCommon", "getUserDocumentRole", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackGetUserDocumentRole(responseNode, roles, msg);
	}

	/**
	 * userId's size is added into dataLength together with the nextUser list. The constant 6 is
	 * the count byte, two long tags, the string tag and the list's two tags. With nextUser null,
	 * the length is sizeOfLong(reqId)+sizeOfLong(docId)+sizeOfString(userId)+1+6.
	 */
	public static byte[] __packSubmitDocumentOnly(long reqId, long docId, String userId, ArrayList<DocumentUser> nextUser) {
		MessagePacker packer = new MessagePacker();

		int dataLength = 0;
		dataLength += MessagePacker.sizeOfString(userId);

		dataLength += (nextUser == null) ? 1 : (MessagePacker.sizeOfInt(nextUser.size()));

		if (nextUser != null) {
			for (int i = 0; i < nextUser.size(); i++) {
				dataLength += nextUser.get(i).size();
			}
		}

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(docId) + dataLength + 6];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 4);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		packer.putByte((byte) 3);
		packer.putString(userId);

		packer.putByte((byte) 4);
		packer.putByte((byte) 6);

		// A null nextUser writes a single 0 byte in place of the count.
		if (nextUser == null) {
			packer.putByte((byte) 0);
		}
		else {
			packer.putInt(nextUser.size());

			for (int i = 0; i < nextUser.size(); i++) {
				// Each DocumentUser writes itself after the count, in list order.
				nextUser.get(i).packData(packer);
			}
		}

		return buffer;
	}

	/**
	 * Single-message reply.
	 */
	public static int __unpackSubmitDocumentOnly(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int submitDocumentOnly(long reqId, long docId, String userId, ArrayList<DocumentUser> nextUser, StringHolder msg) {
		return this.submitDocumentOnly(reqId, docId, userId, nextUser, msg, 10000, true);
	}

	/**
	 * Sent as "submitDocumentOnly".
	 */
	public int submitDocumentOnly(long reqId, long docId, String userId, ArrayList<DocumentUser> nextUser, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packSubmitDocumentOnly(reqId, docId, userId, nextUser);
		ResponseNode responseNode = invoke("DocumentCommon", "submitDocumentOnly", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackSubmitDocumentOnly(responseNode, msg);
	}

	/**
	 * Single-reqId request, sent as "getDocumentBodyFileList".
	 */
	public static byte[] __packGetDocumentBodyFileList(long reqId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + 2];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 1);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		return buffer;
	}

	/**
	 * Reads a map behind tag 5: a count, then that many pairs of a long key and a string value,
	 * then msg. At least 2 fields are required.
	 */
	public static int __unpackGetDocumentBodyFileList(ResponseNode responseNode, TreeMap<Long, String> bodyFileList, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 5)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int count = packer.getInt();

			// Same bound on the count. There is no ensureCapacity call, because TreeMap has none.
			if (count > 1024 * 1024 * 10 || count < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");

			for (int i = 0; i < count; i++) {
				// Java evaluates arguments left to right, so the key's getLong runs before the
				// value's getString, which matches the key-then-value order on the wire. put
				// replaces the value for a repeated key, so duplicates keep the last value and the
				// map can end with fewer than count entries. Entries the caller already had stay
				// unless a key overwrites them.
				bodyFileList.put(new Long(packer.getLong()), packer.getString());
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int getDocumentBodyFileList(long reqId, TreeMap<Long, String> bodyFileList, StringHolder msg) {
		return this.getDocumentBodyFileList(reqId, bodyFileList, msg, 10000, true);
	}

	/**
	 * bodyFileList is filled in ascending key order, as a TreeMap keeps its keys.
	 */
	public int getDocumentBodyFileList(long reqId, TreeMap<Long, String> bodyFileList, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packGetDocumentBodyFileList(reqId);
		ResponseNode responseNode = invoke("DocumentCommon", "getDocumentBodyFileList", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackGetDocumentBodyFileList(responseNode, bodyFileList, msg);
	}

	/**
	 * Single-reqId request, sent as "getUserLastSign".
	 */
	public static byte[] __packGetUserLastSign(long reqId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + 2];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 1);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		return buffer;
	}

	/**
	 * Reads two strings, lastSignId then msg, with at least 2 fields.
	 */
	public static int __unpackGetUserLastSign(ResponseNode responseNode, StringHolder lastSignId, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			lastSignId.setValue(packer.getString());

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int getUserLastSign(long reqId, StringHolder lastSignId, StringHolder msg) {
		return this.getUserLastSign(reqId, lastSignId, msg, 10000, true);
	}

	/**
	 * lastSignId is set only on a zero transport code and a matching first tag.
	 */
	public int getUserLastSign(long reqId, StringHolder lastSignId, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packGetUserLastSign(reqId);
		ResponseNode responseNode = invoke("DocumentCommon", "getUserLastSign", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackGetUserLastSign(responseNode, lastSignId, msg);
	}

	/**
	 * Two fields: reqId and signId. The constant 3 is the count byte plus two tags.
	 */
	public static byte[] __packSvUserSign(long reqId, String signId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfString(signId) + 3];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 2);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 3);
		packer.putString(signId);

		return buffer;
	}

	/**
	 * Single-message reply.
	 */
	public static int __unpackSvUserSign(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int svUserSign(long reqId, String signId, StringHolder msg) {
		return this.svUserSign(reqId, signId, msg, 10000, true);
	}

	/**
	 * Sent as "svUserSign".
	 */
	public int svUserSign(long reqId, String signId, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packSvUserSign(reqId, signId);
		ResponseNode responseNode = invoke("DocumentCommon", "svUserSign", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackSvUserSign(responseNode, msg);
	}

	/**
	 * Four fields: reqId, docId, then the DocumentReCreate and DocumentSuperviseInfo structs.
	 * Unlike __packCreateDocument, info is not optional here. Both sizes are read unconditionally,
	 * so both structs must be non-null.
	 */
	public static byte[] __packReCreateDocument(long reqId, long docId, DocumentReCreate document, DocumentSuperviseInfo info) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + document.size() + MessagePacker.sizeOfLong(docId) + info.size() + 5];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 4);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		packer.putByte((byte) 6);
		document.packData(packer);

		packer.putByte((byte) 6);
		info.packData(packer);

		return buffer;
	}

	/**
	 * Single-message reply.
	 */
	public static int __unpackReCreateDocument(ResponseNode responseNode, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int reCreateDocument(long reqId, long docId, DocumentReCreate document, DocumentSuperviseInfo info, StringHolder msg) {
		return this.reCreateDocument(reqId, docId, document, info, msg, 10000, true);
	}

	/**
	 * Both struct arguments are required.
	 */
	public int reCreateDocument(long reqId, long docId, DocumentReCreate document, DocumentSuperviseInfo info, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packReCreateDocument(reqId, docId, document, info);
		ResponseNode responseNode = invoke("DocumentCommon", "reCreateDocument", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackReCreateDocument(responseNode, msg);
	}

	/**
	 * Single-reqId request, sent as "checkSealInfo".
	 */
	public static byte[] __packCheckSealInfo(long reqId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + 2];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 1);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		return buffer;
	}

	/**
	 * Needs at least 2 fields: a SealCheckInfo struct, then msg.
	 */
	public static int __unpackCheckSealInfo(ResponseNode responseNode, SealCheckInfo checkInfo, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// A null checkInfo is replaced locally, and the caller's reference receives nothing.
			if (checkInfo == null) {
				checkInfo = new SealCheckInfo();
			}

			checkInfo.unpackData(packer);

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int checkSealInfo(long reqId, SealCheckInfo checkInfo, StringHolder msg) {
		return this.checkSealInfo(reqId, checkInfo, msg, 10000, true);
	}

	/**
	 * checkInfo is filled in place.
	 */
	public int checkSealInfo(long reqId, SealCheckInfo checkInfo, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packCheckSealInfo(reqId);
		ResponseNode responseNode = invoke("DocumentCommon", "checkSealInfo", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackCheckSealInfo(responseNode, checkInfo, msg);
	}

	/**
	 * Single-reqId request, sent as "checkSignInfo".
	 */
	public static byte[] __packCheckSignInfo(long reqId) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + 2];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 1);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		return buffer;
	}

	/**
	 * Needs at least 2 fields: a SignCheckInfo struct, then msg.
	 */
	public static int __unpackCheckSignInfo(ResponseNode responseNode, SignCheckInfo signInfo, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// A null signInfo is replaced locally so that msg can still be read.
			if (signInfo == null) {
				signInfo = new SignCheckInfo();
			}

			signInfo.unpackData(packer);

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int checkSignInfo(long reqId, SignCheckInfo signInfo, StringHolder msg) {
		return this.checkSignInfo(reqId, signInfo, msg, 10000, true);
	}

	/**
	 * signInfo is filled in place.
	 */
	public int checkSignInfo(long reqId, SignCheckInfo signInfo, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packCheckSignInfo(reqId);
		ResponseNode responseNode = invoke("DocumentCommon", "checkSignInfo", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackCheckSignInfo(responseNode, signInfo, msg);
	}

	/**
	 * Four fields: reqId, docId, a SignFileInfo struct and permitCode. permitCode is a long here
	 * and goes behind tag 2. The constant 5 is the count byte plus four tags.
	 */
	public static byte[] __packSealDocumentByAuth(long reqId, long docId, SignFileInfo signInfo, long permitCode) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(docId) + signInfo.size() + MessagePacker.sizeOfLong(permitCode) + 5];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 4);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		packer.putByte((byte) 6);
		signInfo.packData(packer);

		packer.putByte((byte) 2);
		packer.putLong(permitCode);

		return buffer;
	}

	/**
	 * Reads two strings, signPdfUrl then msg, with at least 2 fields.
	 */
	public static int __unpackSealDocumentByAuth(ResponseNode responseNode, StringHolder signPdfUrl, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			signPdfUrl.setValue(packer.getString());

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int sealDocumentByAuth(long reqId, long docId, SignFileInfo signInfo, long permitCode, StringHolder signPdfUrl, StringHolder msg) {
		return this.sealDocumentByAuth(reqId, docId, signInfo, permitCode, signPdfUrl, msg, 10000, true);
	}

	/**
	 * permitCode is packed as a long, unlike the String variant in signDocumentByAuth.
	 */
	public int sealDocumentByAuth(long reqId, long docId, SignFileInfo signInfo, long permitCode, StringHolder signPdfUrl, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packSealDocumentByAuth(reqId, docId, signInfo, permitCode);
		ResponseNode responseNode = invoke("DocumentCommon", "sealDocumentByAuth", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackSealDocumentByAuth(responseNode, signPdfUrl, msg);
	}

	/**
	 * Same layout as __packSealDocumentByAuth, except that permitCode is a string behind tag 3, so
	 * its length comes from sizeOfString.
	 */
	public static byte[] __packSignDocumentByAuth(long reqId, long docId, SignFileInfo signInfo, String permitCode) {
		MessagePacker packer = new MessagePacker();

		byte[] buffer = new byte[MessagePacker.sizeOfLong(reqId) + MessagePacker.sizeOfLong(docId) + signInfo.size() + MessagePacker.sizeOfString(permitCode) + 5];
		packer.setOutputBuffer(buffer);
		packer.putByte((byte) 4);

		packer.putByte((byte) 2);
		packer.putLong(reqId);

		packer.putByte((byte) 2);
		packer.putLong(docId);

		packer.putByte((byte) 6);
		signInfo.packData(packer);

		packer.putByte((byte) 3);
		packer.putString(permitCode);

		return buffer;
	}

	/**
	 * Same reply shape as __unpackSealDocumentByAuth: signPdfUrl, then msg.
	 */
	public static int __unpackSignDocumentByAuth(ResponseNode responseNode, StringHolder signPdfUrl, StringHolder msg) {
		int ret = responseNode.getRetcode();
		if (ret != 0)
			return ret;

		try {
			MessagePacker packer = new MessagePacker();
			packer.setInputBuffer(responseNode.getRspdata());

			ret = packer.getInt();

			if (packer.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			signPdfUrl.setValue(packer.getString());

			if (!MessagePacker.matchType(packer.getField().dataType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			msg.setValue(packer.getString());

		}

		catch (PackException e) {
			return ret == 0 ? -90006 : ret;

		}

		return ret;
	}

	public int signDocumentByAuth(long reqId, long docId, SignFileInfo signInfo, String permitCode, StringHolder signPdfUrl, StringHolder msg) {
		return this.signDocumentByAuth(reqId, docId, signInfo, permitCode, signPdfUrl, msg, 10000, true);
	}

	/**
	 * Sent as "signDocumentByAuth". On success, signPdfUrl and msg are both set.
	 */
	public int signDocumentByAuth(long reqId, long docId, SignFileInfo signInfo, String permitCode, StringHolder signPdfUrl, StringHolder msg, int timeout, boolean isResend) {
		byte[] reqData = __packSignDocumentByAuth(reqId, docId, signInfo, permitCode);
		ResponseNode responseNode = invoke("DocumentCommon", "signDocumentByAuth", reqData, timeout, isResend);

		return DocumentCommonClient.__unpackSignDocumentByAuth(responseNode, signPdfUrl, msg);
	}
}
