/*
 * Client-side calls for the remote "MeetingRoom" service: each operation turns its arguments into
 * a tagged byte message, sends it with the inherited invoke call, and decodes the reply into an
 * int return code plus any holders or lists the caller passed in. Every operation follows the same
 * path. A static __pack method sizes and fills an exact-length request buffer. The instance method
 * hands it to invoke with a timeout and a repeatable flag, and a static __unpack method reads the
 * ResponseNode. Each short overload fixes the timeout at 10000 and repeatable at true, and get()
 * hands out one shared instance created lazily under a lock.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Adds no instance fields of its own. All request and reply state lives in locals of each call,
 * and the only shared state is the static singleton pair below.
 */
public class MeetingRoomClient extends RpcClient {

	/**
	 * Static lock that guards only the creation step in get(). Reads of an existing instance never
	 * take it.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	/**
	 * volatile, so a thread that sees a non-null value on the unlocked fast path in get() also
	 * sees a fully constructed object.
	 */
	private static volatile MeetingRoomClient uniqInstance = null;

	/**
	 * Double-checked lazy creation. Once the instance exists, the first unlocked read returns it
	 * without locking. The second check under the lock stops two threads that both saw null from
	 * each building their own client.
	 */
	public static MeetingRoomClient get() {
		if (uniqInstance != null)
			return uniqInstance;
		uniqLock_.lock();
		// Another thread may have created the instance while this one waited for the lock, so this
		// thread returns that one and releases the lock before doing so.
		if (uniqInstance != null) {
			uniqLock_.unlock();
			return uniqInstance;
		}
		// Runs at most once: every later caller either takes the fast path or hits the re-check
		// above.
		uniqInstance = new MeetingRoomClient();
		uniqLock_.unlock();
		return uniqInstance;
	}

	/**
	 * Request layout used throughout the file: a field-count byte, then for each field a type tag
	 * followed by its value. Here orgId carries tag 2, userId tag 3, and bookingInfo tag 6
	 * followed by whatever its own packData writes. The buffer is allocated at exactly the summed
	 * size and returned without trimming, so every write below needs a matching size term.
	 */
	public static byte[] __packBookMeetingRoomByServer(long orgId, String userId,
			BookingInfo bookingInfo)
	{
		MessagePacker pk = new MessagePacker();

		// The constant 4 is one count byte plus one tag byte for each of the three fields.
		// bookingInfo.size() must equal what bookingInfo.packData writes. A null bookingInfo
		// throws NullPointerException here, before any request is sent.
		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 4
						+ MessagePacker.sizeOfString(userId)
						+ bookingInfo.size()
						)
				];
		pk.setBuffer(__buffer);

		// field count
		pk.writeType((byte) 3);
		// In this file, tag 2 precedes every long value, and the int pageSize in the list requests
		// as well.
		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 3);
		pk.writeString(userId);

		// Tag 6 marks a nested structure. The object writes its own fields into the same packer,
		// leaving the cursor just past them.
		pk.writeType((byte) 6);
		bookingInfo.packData(pk);

		return __buffer;
	}

	/**
	 * Return codes come from two levels. A non-zero retcode on the node is returned at once
	 * without reading the payload. Otherwise the first int of the payload is the service's own
	 * code, and the output values follow it. bookingId1 is written only when the output parses.
	 */
	public static int __unpackBookMeetingRoomByServer(ResponseNode node,
			LongHolder bookingId1)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			// If the leading int cannot be read, the payload is not a usable reply, and -90006 is
			// returned.
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			// remaining() is compared with the number of outputs still expected, here one, before
			// any of them is read.
			if (pk.remaining() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			// peek inspects the next tag without consuming it, so readLong still finds the value.
			// Any tag other than 2 is treated as a malformed reply.
			if (!MessagePacker.isType(pk.peek().type, (byte) 2)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			bookingId1.setValue(pk.readLong());
		} catch (PackException e) {
			// If the service already sent a non-zero code, its reply may legitimately lack
			// outputs, so that code wins. Example: service code 7 with nothing after it returns 7
			// and leaves bookingId1 unchanged. Service code 0 with nothing after it returns
			// -90006.
			return __retcode != 0? __retcode : -90006;
		}

		// Even after a successful read, a non-zero service code is passed back, so callers should
		// trust bookingId1 only on a zero return.
		return __retcode;
	}


	/**
	 * Convenience overload: timeout 10000 and repeatable true, the same defaults as every short
	 * overload in this file.
	 */
	public int bookMeetingRoomByServer(long orgId, String userId,
			BookingInfo bookingInfo, LongHolder bookingId1)
	{
		return bookMeetingRoomByServer(orgId, userId, bookingInfo, bookingId1,
				10000, true);
	}

	public int bookMeetingRoomByServer(long orgId, String userId,
			BookingInfo bookingInfo, LongHolder bookingId1, int timeout,
			boolean repeatable)
	{
		// The two strings name the remote service and the operation for invoke. The request bytes
		// are built before the call, so a packing exception escapes before anything is sent.
		ResponseNode node = invoke("MeetingRoom", "bookMeetingRoomByServer",
				__packBookMeetingRoomByServer(orgId, userId, bookingInfo), timeout,
						repeatable);
		return __unpackBookMeetingRoomByServer(node, bookingId1);
	}

	/**
	 * Three fields like the server booking request, but the last one is the booking id as a tag-2
	 * long instead of a structure.
	 */
	public static byte[] __packCancelBookingByServer(long orgId, String userId,
			long bookingId)
	{
		MessagePacker pk = new MessagePacker();

		// 4 = one count byte + three tag bytes. The two longs and the string each add their own
		// encoded size.
		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 4
						+ MessagePacker.sizeOfString(userId)
						+ MessagePacker.sizeOfLong(bookingId)
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 3);
		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 3);
		pk.writeString(userId);

		pk.writeType((byte) 2);
		pk.writeLong(bookingId);

		return __buffer;
	}

	/**
	 * The reply carries no outputs. The result is the node code if non-zero, otherwise the service
	 * code, or -90006 when that int cannot be read. Any bytes after it are ignored.
	 */
	public static int __unpackCancelBookingByServer(ResponseNode node)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		return __retcode;
	}


	/**
	 * Defaults timeout 10000 and repeatable true, then delegates to the full overload.
	 */
	public int cancelBookingByServer(long orgId, String userId,
			long bookingId)
	{
		return cancelBookingByServer(orgId, userId, bookingId,
				10000, true);
	}

	public int cancelBookingByServer(long orgId, String userId,
			long bookingId, int timeout,
			boolean repeatable)
	{
		// Packs, sends and decodes in one expression chain. The outcome is only the returned int.
		ResponseNode node = invoke("MeetingRoom", "cancelBookingByServer",
				__packCancelBookingByServer(orgId, userId, bookingId), timeout,
						repeatable);
		return __unpackCancelBookingByServer(node);
	}

	/**
	 * Produces the same bytes as __packCancelBookingByServer for equal arguments. Only the
	 * operation name given to invoke tells the two apart.
	 */
	public static byte[] __packDeleteBooking(long orgId, String userId,
			long bookingId)
	{
		MessagePacker pk = new MessagePacker();

		// Same sizing as the cancel request: count byte plus three tags (4), the two longs and the
		// string.
		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 4
						+ MessagePacker.sizeOfString(userId)
						+ MessagePacker.sizeOfLong(bookingId)
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 3);
		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 3);
		pk.writeString(userId);

		pk.writeType((byte) 2);
		pk.writeLong(bookingId);

		return __buffer;
	}

	/**
	 * Return-code-only reply, decoded exactly like the cancel reply above.
	 */
	public static int __unpackDeleteBooking(ResponseNode node)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		return __retcode;
	}


	/**
	 * Short form with the standard defaults.
	 */
	public int deleteBooking(long orgId, String userId,
			long bookingId)
	{
		return deleteBooking(orgId, userId, bookingId,
				10000, true);
	}

	public int deleteBooking(long orgId, String userId,
			long bookingId, int timeout,
			boolean repeatable)
	{
		// Sends "deleteBooking"; the reply's only meaning is the returned code.
		ResponseNode node = invoke("MeetingRoom", "deleteBooking",
				__packDeleteBooking(orgId, userId, bookingId), timeout,
						repeatable);
		return __unpackDeleteBooking(node);
	}

	/**
	 * orgId, userId and a booking id, in the same layout as the delete request.
	 */
	public static byte[] __packCheckIfNeedApprove(long orgId, String userId,
			long bookingId1)
	{
		MessagePacker pk = new MessagePacker();

		// Four size terms for three fields: the +4 covers the count byte and three tags.
		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 4
						+ MessagePacker.sizeOfString(userId)
						+ MessagePacker.sizeOfLong(bookingId1)
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 3);
		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 3);
		pk.writeString(userId);

		pk.writeType((byte) 2);
		pk.writeLong(bookingId1);

		return __buffer;
	}

	/**
	 * The single output is a boolean under tag 1, stored in ok. ok keeps its previous value when
	 * the node code or the service code is non-zero and no boolean follows.
	 */
	public static int __unpackCheckIfNeedApprove(ResponseNode node,
			BooleanHolder ok)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (pk.remaining() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			// In this file, tag 1 precedes a boolean in every reply.
			if (!MessagePacker.isType(pk.peek().type, (byte) 1)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			ok.setValue(pk.readBoolean());
		} catch (PackException e) {
			return __retcode != 0? __retcode : -90006;
		}

		return __retcode;
	}


	/**
	 * Short form: fills ok and returns the code, with timeout 10000 and repeatable true.
	 */
	public int checkIfNeedApprove(long orgId, String userId,
			long bookingId1, BooleanHolder ok)
	{
		return checkIfNeedApprove(orgId, userId, bookingId1, ok,
				10000, true);
	}

	public int checkIfNeedApprove(long orgId, String userId,
			long bookingId1, BooleanHolder ok, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "checkIfNeedApprove",
				__packCheckIfNeedApprove(orgId, userId, bookingId1), timeout,
						repeatable);
		return __unpackCheckIfNeedApprove(node, ok);
	}

	/**
	 * Six fields in this order: orgId, userId, bookingId1, startTime, endTime, bookingId2. The
	 * write order below fixes the wire order, so the two booking ids cannot be swapped without
	 * changing the message.
	 */
	public static byte[] __packCheckIsEditValid(long orgId, String userId,
			long bookingId1, long startTime, long endTime, long bookingId2)
	{
		MessagePacker pk = new MessagePacker();

		// 7 = one count byte + six tag bytes. The order of the size terms does not matter, only
		// their sum.
		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 7
						+ MessagePacker.sizeOfString(userId)
						+ MessagePacker.sizeOfLong(bookingId1)
						+ MessagePacker.sizeOfLong(startTime)
						+ MessagePacker.sizeOfLong(endTime)
						+ MessagePacker.sizeOfLong(bookingId2)
						)
				];
		pk.setBuffer(__buffer);

		// The field count goes first. Adding a field below means raising this byte and the 7 above
		// together.
		pk.writeType((byte) 6);

		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 3);
		pk.writeString(userId);

		pk.writeType((byte) 2);
		pk.writeLong(bookingId1);

		pk.writeType((byte) 2);
		pk.writeLong(startTime);

		pk.writeType((byte) 2);
		pk.writeLong(endTime);

		pk.writeType((byte) 2);
		pk.writeLong(bookingId2);

		return __buffer;
	}

	/**
	 * The check's outcome travels only in the return code. No holder is filled.
	 */
	public static int __unpackCheckIsEditValid(ResponseNode node)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		return __retcode;
	}


	/**
	 * Forwards all six values unchanged, with the default timeout and the repeatable flag set.
	 */
	public int checkIsEditValid(long orgId, String userId,
			long bookingId1, long startTime, long endTime, long bookingId2)
	{
		return checkIsEditValid(orgId, userId, bookingId1, startTime, endTime, bookingId2,
				10000, true);
	}

	public int checkIsEditValid(long orgId, String userId,
			long bookingId1, long startTime, long endTime, long bookingId2, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "checkIsEditValid",
				__packCheckIsEditValid(orgId, userId, bookingId1, startTime, endTime, bookingId2), timeout,
						repeatable);
		return __unpackCheckIsEditValid(node);
	}

	/**
	 * Only two fields, with no user id: orgId and bookingId as tag-2 longs. 3 = count byte + two
	 * tags.
	 */
	public static byte[] __packCheckIfCanApprove(long orgId, long bookingId)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 3
						+ MessagePacker.sizeOfLong(bookingId)
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 2);

		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 2);
		pk.writeLong(bookingId);

		return __buffer;
	}

	/**
	 * Two outputs are read in order, the boolean ok and then the string roomAdmin. remaining()
	 * must therefore report at least 2 before either is touched.
	 */
	public static int __unpackCheckIfCanApprove(ResponseNode node,
			BooleanHolder ok, StringHolder roomAdmin)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (pk.remaining() < 2) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.isType(pk.peek().type, (byte) 1)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			// If the boolean parses but the following tag is not 3, ok already holds the new value
			// while the method returns the fallback code. Read both holders only on a zero return.
			ok.setValue(pk.readBoolean());

			if (!MessagePacker.isType(pk.peek().type, (byte) 3)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			// Tag 3 precedes strings in both requests and replies of this file.
			roomAdmin.setValue(pk.readString());
		} catch (PackException e) {
			return __retcode != 0? __retcode : -90006;
		}

		return __retcode;
	}


	/**
	 * Short form. Both holders are supplied by the caller and are filled in place.
	 */
	public int checkIfCanApprove(long orgId, long bookingId,
			BooleanHolder ok, StringHolder roomAdmin)
	{
		return checkIfCanApprove(orgId, bookingId, ok, roomAdmin,
				10000, true);
	}

	public int checkIfCanApprove(long orgId, long bookingId,
			BooleanHolder ok, StringHolder roomAdmin, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "checkIfCanApprove",
				__packCheckIfCanApprove(orgId, bookingId), timeout,
						repeatable);
		return __unpackCheckIfCanApprove(node, ok, roomAdmin);
	}

	/**
	 * The smallest request form: count byte 1, then orgId alone. 2 = count byte + one tag.
	 */
	public static byte[] __packCheckIfOrgAddedMeetingRoom(long orgId)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 2
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 1);
		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		return __buffer;
	}

	/**
	 * Single boolean output into ok, with the same fallback rules as the other one-output replies.
	 */
	public static int __unpackCheckIfOrgAddedMeetingRoom(ResponseNode node,
			BooleanHolder ok)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (pk.remaining() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.isType(pk.peek().type, (byte) 1)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			ok.setValue(pk.readBoolean());
		} catch (PackException e) {
			return __retcode != 0? __retcode : -90006;
		}

		return __retcode;
	}


	/**
	 * Short form with the standard defaults.
	 */
	public int checkIfOrgAddedMeetingRoom(long orgId,
			BooleanHolder ok)
	{
		return checkIfOrgAddedMeetingRoom(orgId, ok,
				10000, true);
	}

	public int checkIfOrgAddedMeetingRoom(long orgId,
			BooleanHolder ok, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "checkIfOrgAddedMeetingRoom",
				__packCheckIfOrgAddedMeetingRoom(orgId), timeout,
						repeatable);
		return __unpackCheckIfOrgAddedMeetingRoom(node, ok);
	}

	/**
	 * Unlike the other booking calls, the booking id here is a String with tag 3, so its size term
	 * uses sizeOfString rather than sizeOfLong.
	 */
	public static byte[] __packNoticeAdmin(long orgId, String userId,
			String bookingId)
	{
		MessagePacker pk = new MessagePacker();

		// 4 = count byte + three tags. Both strings contribute their own encoded length.
		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 4
						+ MessagePacker.sizeOfString(userId)
						+ MessagePacker.sizeOfString(bookingId)
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 3);
		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 3);
		pk.writeString(userId);

		pk.writeType((byte) 3);
		pk.writeString(bookingId);

		return __buffer;
	}

	/**
	 * Return-code-only reply.
	 */
	public static int __unpackNoticeAdmin(ResponseNode node)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		return __retcode;
	}


	/**
	 * Takes the booking id as a String, matching the request layout.
	 */
	public int noticeAdmin(long orgId, String userId,
			String bookingId)
	{
		return noticeAdmin(orgId, userId, bookingId,
				10000, true);
	}

	public int noticeAdmin(long orgId, String userId,
			String bookingId, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "noticeAdmin",
				__packNoticeAdmin(orgId, userId, bookingId), timeout,
						repeatable);
		return __unpackNoticeAdmin(node);
	}

	/**
	 * Two fields, orgId and userId. The count byte is therefore 2 and the constant 3.
	 */
	public static byte[] __packNoticeAdmin2AddRoom(long orgId, String userId)
	{
		MessagePacker pk = new MessagePacker();

		// Example of the rule: two fields give 1 count byte + 2 tag bytes = 3, plus the encoded
		// long and string.
		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 3
						+ MessagePacker.sizeOfString(userId)
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 2);

		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 3);
		pk.writeString(userId);

		return __buffer;
	}

	/**
	 * Return-code-only reply.
	 */
	public static int __unpackNoticeAdmin2AddRoom(ResponseNode node)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		return __retcode;
	}


	public int noticeAdmin2AddRoom(long orgId, String userId)
	{
		return noticeAdmin2AddRoom(orgId, userId,
				10000, true);
	}

	public int noticeAdmin2AddRoom(long orgId, String userId, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "noticeAdmin2AddRoom",
				__packNoticeAdmin2AddRoom(orgId, userId), timeout,
						repeatable);
		return __unpackNoticeAdmin2AddRoom(node);
	}

	/**
	 * orgId, userId, then the room structure under tag 6. room.size() must equal what
	 * room.packData writes, because the buffer length is fixed from these terms.
	 */
	public static byte[] __packAddMeetingRoom(long orgId, String userId,
			MeetingRoom room)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 4
						+ MessagePacker.sizeOfString(userId)
						+ room.size()
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 3);
		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 3);
		pk.writeString(userId);

		pk.writeType((byte) 6);
		room.packData(pk);

		return __buffer;
	}

	/**
	 * The new room's id arrives as a tag-2 long and is stored in roomId.
	 */
	public static int __unpackAddMeetingRoom(ResponseNode node,
			LongHolder roomId)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (pk.remaining() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.isType(pk.peek().type, (byte) 2)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			// roomId is written only after both the length and the tag checks pass.
			roomId.setValue(pk.readLong());
		} catch (PackException e) {
			return __retcode != 0? __retcode : -90006;
		}

		return __retcode;
	}


	/**
	 * Short form with the standard defaults; roomId is filled on success.
	 */
	public int addMeetingRoom(long orgId, String userId,
			MeetingRoom room, LongHolder roomId)
	{
		return addMeetingRoom(orgId, userId, room, roomId,
				10000, true);
	}

	public int addMeetingRoom(long orgId, String userId,
			MeetingRoom room, LongHolder roomId, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "addMeetingRoom",
				__packAddMeetingRoom(orgId, userId, room), timeout,
						repeatable);
		return __unpackAddMeetingRoom(node, roomId);
	}

	/**
	 * Four fields in the order orgId, roomId1, userId, room. The id comes before the user here,
	 * unlike the add request. 5 = count byte + four tags.
	 */
	public static byte[] __packModifyMeetingRoom(long orgId, long roomId1,
			String userId, MeetingRoom room)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 5
						+ MessagePacker.sizeOfLong(roomId1)
						+ MessagePacker.sizeOfString(userId)
						+ room.size()
						)
				];
		pk.setBuffer(__buffer);

		// The count of 4 must match the four tagged writes that follow.
		pk.writeType((byte) 4);

		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 2);
		pk.writeLong(roomId1);

		pk.writeType((byte) 3);
		pk.writeString(userId);

		pk.writeType((byte) 6);
		room.packData(pk);

		return __buffer;
	}

	/**
	 * Return-code-only reply.
	 */
	public static int __unpackModifyMeetingRoom(ResponseNode node)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		return __retcode;
	}


	/**
	 * Both this public method and the operation name passed to invoke begin with a capital M,
	 * unlike the other operations in the file.
	 */
	public int ModifyMeetingRoom(long orgId, long roomId1,
			String userId, MeetingRoom room)
	{
		return ModifyMeetingRoom(orgId, roomId1, userId, room,
				10000, true);
	}

	public int ModifyMeetingRoom(long orgId, long roomId1,
			String userId, MeetingRoom room, int timeout,
			boolean repeatable)
	{
		// The operation string is "ModifyMeetingRoom" with the capital letter, as written here.
		ResponseNode node = invoke("MeetingRoom", "ModifyMeetingRoom",
				__packModifyMeetingRoom(orgId, roomId1, userId, room), timeout,
						repeatable);
		return __unpackModifyMeetingRoom(node);
	}

	/**
	 * orgId, roomId, then adminUserId as a string: the ids come first and the user last, the
	 * reverse of the booking requests.
	 */
	public static byte[] __packDeleteMeetingRoom(long orgId, long roomId,
			String adminUserId)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 4
						+ MessagePacker.sizeOfLong(roomId)
						+ MessagePacker.sizeOfString(adminUserId)
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 3);
		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 2);
		pk.writeLong(roomId);

		pk.writeType((byte) 3);
		pk.writeString(adminUserId);

		return __buffer;
	}

	/**
	 * Return-code-only reply.
	 */
	public static int __unpackDeleteMeetingRoom(ResponseNode node)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		return __retcode;
	}


	/**
	 * Short form with the standard defaults.
	 */
	public int deleteMeetingRoom(long orgId, long roomId,
			String adminUserId)
	{
		return deleteMeetingRoom(orgId, roomId, adminUserId,
				10000, true);
	}

	public int deleteMeetingRoom(long orgId, long roomId,
			String adminUserId, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "deleteMeetingRoom",
				__packDeleteMeetingRoom(orgId, roomId, adminUserId), timeout,
						repeatable);
		return __unpackDeleteMeetingRoom(node);
	}

	/**
	 * One field, orgId. The bytes are identical to __packGetMeetingTypeList; only the operation
	 * name sent differs.
	 */
	public static byte[] __packGetMeetingTypeListByClient(long orgId)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 2
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 1);
		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		return __buffer;
	}

	/**
	 * Two outputs: a list under tag 4, then a tag-3 string. Decoded items are appended to types
	 * without clearing it, so a reused list keeps its old entries ahead of the new ones.
	 */
	public static int __unpackGetMeetingTypeListByClient(ResponseNode node,
			ArrayList<MeetingTypeInfo> types, StringHolder attachmentId)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (pk.remaining() < 2) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.isType(pk.peek().type, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			// The do/while(false) block only gives the local size its own scope. Methods with
			// several lists can then declare size again without a name clash.
			do {
				int size = pk.readInt();
				// Negative counts and counts above 10485760 are rejected before ensureCapacity,
				// which bounds how much capacity a corrupt length can request.
				if (size > 10485760 || size < 0) {
					throw new PackException(3,
							"PACK_LENGTH_ERROR");
				}
				types.ensureCapacity(size);
				// Each MeetingTypeInfo reads its own fields from the shared packer. The cursor
				// ends at the next item or at the trailing string.
				for (int __i = 0; __i < size; ++__i) {
					MeetingTypeInfo __item = new MeetingTypeInfo();
					__item.unpackData(pk);
					types.add(__item);
				}
			} while (false);

			// This check is reached only after the whole list has been consumed. A failure here
			// still leaves every appended item in types.
			if (!MessagePacker.isType(pk.peek().type, (byte) 3)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			attachmentId.setValue(pk.readString());
		} catch (PackException e) {
			return __retcode != 0? __retcode : -90006;
		}

		return __retcode;
	}


	/**
	 * Short form; types and attachmentId are filled in place.
	 */
	public int getMeetingTypeListByClient(long orgId,
			ArrayList<MeetingTypeInfo> types, StringHolder attachmentId)
	{
		return getMeetingTypeListByClient(orgId, types, attachmentId,
				10000, true);
	}

	public int getMeetingTypeListByClient(long orgId,
			ArrayList<MeetingTypeInfo> types, StringHolder attachmentId, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "getMeetingTypeListByClient",
				__packGetMeetingTypeListByClient(orgId), timeout,
						repeatable);
		return __unpackGetMeetingTypeListByClient(node, types, attachmentId);
	}

	/**
	 * Same single-field request as the ByClient variant.
	 */
	public static byte[] __packGetMeetingTypeList(long orgId)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 2
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 1);
		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		return __buffer;
	}

	/**
	 * Same reply shape and rules as __unpackGetMeetingTypeListByClient. If parsing fails partway
	 * through the list, the items already added stay in types.
	 */
	public static int __unpackGetMeetingTypeList(ResponseNode node,
			ArrayList<MeetingTypeInfo> types, StringHolder attachmentId)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (pk.remaining() < 2) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.isType(pk.peek().type, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			do {
				// The count is read after the tag check above and bounded before any item is
				// built.
				int size = pk.readInt();
				if (size > 10485760 || size < 0) {
					throw new PackException(3,
							"PACK_LENGTH_ERROR");
				}
				types.ensureCapacity(size);
				for (int __i = 0; __i < size; ++__i) {
					MeetingTypeInfo __item = new MeetingTypeInfo();
					__item.unpackData(pk);
					types.add(__item);
				}
			} while (false);

			if (!MessagePacker.isType(pk.peek().type, (byte) 3)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			attachmentId.setValue(pk.readString());
		} catch (PackException e) {
			return __retcode != 0? __retcode : -90006;
		}

		return __retcode;
	}


	/**
	 * Short form with the standard defaults.
	 */
	public int getMeetingTypeList(long orgId,
			ArrayList<MeetingTypeInfo> types, StringHolder attachmentId)
	{
		return getMeetingTypeList(orgId, types, attachmentId,
				10000, true);
	}

	public int getMeetingTypeList(long orgId,
			ArrayList<MeetingTypeInfo> types, StringHolder attachmentId, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "getMeetingTypeList",
				__packGetMeetingTypeList(orgId), timeout,
						repeatable);
		return __unpackGetMeetingTypeList(node, types, attachmentId);
	}

	/**
	 * orgId and typeId as two tag-2 longs; 3 = count byte + two tags.
	 */
	public static byte[] __packGetMeetingType(long orgId, long typeId)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 3
						+ MessagePacker.sizeOfLong(typeId)
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 2);

		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 2);
		pk.writeLong(typeId);

		return __buffer;
	}

	/**
	 * The reply holds a structure (tag 6), then a string. When type is null, a fresh
	 * MeetingTypeInfo is created just to consume the structure's bytes so that attachmentId can
	 * still be read. That object is local and never reaches the caller.
	 */
	public static int __unpackGetMeetingType(ResponseNode node,
			MeetingTypeInfo type, StringHolder attachmentId)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (pk.remaining() < 2) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			// The structure tag is checked before unpackData, so a mismatch leaves type untouched.
			if (!MessagePacker.isType(pk.peek().type, (byte) 6)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			(type == null ? type = new MeetingTypeInfo() : type).unpackData(pk);

			// The string tag is checked only after the structure's bytes have been consumed.
			if (!MessagePacker.isType(pk.peek().type, (byte) 3)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			attachmentId.setValue(pk.readString());
		} catch (PackException e) {
			return __retcode != 0? __retcode : -90006;
		}

		return __retcode;
	}


	/**
	 * Short form. A caller may pass null for type and still receive attachmentId.
	 */
	public int getMeetingType(long orgId, long typeId,
			MeetingTypeInfo type, StringHolder attachmentId)
	{
		return getMeetingType(orgId, typeId, type, attachmentId,
				10000, true);
	}

	public int getMeetingType(long orgId, long typeId,
			MeetingTypeInfo type, StringHolder attachmentId, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "getMeetingType",
				__packGetMeetingType(orgId, typeId), timeout,
						repeatable);
		return __unpackGetMeetingType(node, type, attachmentId);
	}

	/**
	 * orgId plus the type structure. type.size() sets its share of the buffer, and a null type
	 * throws before sending.
	 */
	public static byte[] __packAddMeetingType(long orgId, MeetingTypeInfo type)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 3
						+ type.size()
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 2);

		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 6);
		type.packData(pk);

		return __buffer;
	}

	/**
	 * The new type id (a long) and the attachment id (a string) are both required, so remaining()
	 * must be at least 2.
	 */
	public static int __unpackAddMeetingType(ResponseNode node,
			LongHolder typeId, StringHolder attachmentId)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (pk.remaining() < 2) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.isType(pk.peek().type, (byte) 2)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			// typeId is set before the string is checked. A later mismatch leaves it updated even
			// though the method returns a failure code.
			typeId.setValue(pk.readLong());

			if (!MessagePacker.isType(pk.peek().type, (byte) 3)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			attachmentId.setValue(pk.readString());
		} catch (PackException e) {
			return __retcode != 0? __retcode : -90006;
		}

		return __retcode;
	}


	/**
	 * Short form; typeId and attachmentId are filled on success.
	 */
	public int addMeetingType(long orgId, MeetingTypeInfo type,
			LongHolder typeId, StringHolder attachmentId)
	{
		return addMeetingType(orgId, type, typeId, attachmentId,
				10000, true);
	}

	public int addMeetingType(long orgId, MeetingTypeInfo type,
			LongHolder typeId, StringHolder attachmentId, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "addMeetingType",
				__packAddMeetingType(orgId, type), timeout,
						repeatable);
		return __unpackAddMeetingType(node, typeId, attachmentId);
	}

	/**
	 * Same layout as the add-type request; only the operation name differs.
	 */
	public static byte[] __packModMeetingType(long orgId, MeetingTypeInfo type)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 3
						+ type.size()
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 2);

		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 6);
		type.packData(pk);

		return __buffer;
	}

	/**
	 * Single string output, attachmentId. One item must remain after the service code.
	 */
	public static int __unpackModMeetingType(ResponseNode node,
			StringHolder attachmentId)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (pk.remaining() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.isType(pk.peek().type, (byte) 3)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			attachmentId.setValue(pk.readString());
		} catch (PackException e) {
			return __retcode != 0? __retcode : -90006;
		}

		return __retcode;
	}


	/**
	 * Short form with the standard defaults.
	 */
	public int modMeetingType(long orgId, MeetingTypeInfo type,
			StringHolder attachmentId)
	{
		return modMeetingType(orgId, type, attachmentId,
				10000, true);
	}

	public int modMeetingType(long orgId, MeetingTypeInfo type,
			StringHolder attachmentId, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "modMeetingType",
				__packModMeetingType(orgId, type), timeout,
						repeatable);
		return __unpackModMeetingType(node, attachmentId);
	}

	/**
	 * orgId and typeId as two tag-2 longs, the same bytes as the get-type request.
	 */
	public static byte[] __packDelMeetingType(long orgId, long typeId)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 3
						+ MessagePacker.sizeOfLong(typeId)
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 2);

		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 2);
		pk.writeLong(typeId);

		return __buffer;
	}

	/**
	 * Single string output, decoded like the modify-type reply.
	 */
	public static int __unpackDelMeetingType(ResponseNode node,
			StringHolder attachmentId)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (pk.remaining() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.isType(pk.peek().type, (byte) 3)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			attachmentId.setValue(pk.readString());
		} catch (PackException e) {
			return __retcode != 0? __retcode : -90006;
		}

		return __retcode;
	}


	/**
	 * Short form with the standard defaults.
	 */
	public int delMeetingType(long orgId, long typeId,
			StringHolder attachmentId)
	{
		return delMeetingType(orgId, typeId, attachmentId,
				10000, true);
	}

	public int delMeetingType(long orgId, long typeId,
			StringHolder attachmentId, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "delMeetingType",
				__packDelMeetingType(orgId, typeId), timeout,
						repeatable);
		return __unpackDelMeetingType(node, attachmentId);
	}

	/**
	 * orgId, roomId and pageSize. pageSize is an int written with writeInt and sized with
	 * sizeOfInt, yet tagged 2 like the longs.
	 */
	public static byte[] __packGetRoomList(long orgId, long roomId, int pageSize)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 4
						+ MessagePacker.sizeOfLong(roomId)
						+ MessagePacker.sizeOfInt(pageSize)
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 3);
		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 2);
		pk.writeLong(roomId);

		pk.writeType((byte) 2);
		pk.writeInt(pageSize);

		return __buffer;
	}

	/**
	 * One list of MeetingRoom items, appended to rooms without clearing it first.
	 */
	public static int __unpackGetRoomList(ResponseNode node,
			ArrayList<MeetingRoom> rooms)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (pk.remaining() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.isType(pk.peek().type, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			do {
				int size = pk.readInt();
				if (size > 10485760 || size < 0) {
					throw new PackException(3,
							"PACK_LENGTH_ERROR");
				}
				rooms.ensureCapacity(size);
				for (int __i = 0; __i < size; ++__i) {
					MeetingRoom __item = new MeetingRoom();
					__item.unpackData(pk);
					rooms.add(__item);
				}
			} while (false);
		} catch (PackException e) {
			return __retcode != 0? __retcode : -90006;
		}

		return __retcode;
	}


	/**
	 * Short form; rooms grows by however many items the reply holds.
	 */
	public int getRoomList(long orgId,
			long roomId, int pageSize, ArrayList<MeetingRoom> rooms)
	{
		return getRoomList(orgId, roomId, pageSize, rooms,
				10000, true);
	}

	public int getRoomList(long orgId,
			long roomId, int pageSize, ArrayList<MeetingRoom> rooms, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "getRoomList",
				__packGetRoomList(orgId, roomId, pageSize), timeout,
						repeatable);
		return __unpackGetRoomList(node, rooms);
	}

	/**
	 * Like getRoomList, plus an optional paging key. The count byte and the buffer length both
	 * depend on whether nextKey is zero.
	 */
	public static byte[] __packGetRoomListNew(long orgId,
			long roomId, int pageSize, long nextKey)
	{
		MessagePacker pk = new MessagePacker();

		// nextKey is only sent when it is non-zero, which adds a fourth field
		byte __key_type = (nextKey == 0L) ? (byte) 3 : (byte) 4;

		// The conditional term adds 1 for the extra tag plus the long's size only when the key is
		// present. Example: nextKey 0 gives the three base fields + 4. nextKey 9 gives the same,
		// plus 1 and sizeOfLong(9).
		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 4
						+ MessagePacker.sizeOfLong(roomId)
						+ MessagePacker.sizeOfInt(pageSize)
						+ (__key_type == 3 ? 0 : 1 + MessagePacker.sizeOfLong(nextKey))
						)
				];
		pk.setBuffer(__buffer);

		// Writes 3 or 4. This byte must agree with whether the key is written below, or the field
		// count and the bytes disagree.
		pk.writeType(__key_type);

		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 2);
		pk.writeLong(roomId);

		pk.writeType((byte) 2);
		pk.writeInt(pageSize);

		// Mirrors the sizing decision above, so the buffer is filled exactly in both branches.
		if (__key_type != 3) {

			pk.writeType((byte) 2);
			pk.writeLong(nextKey);

		}

		return __buffer;
	}

	/**
	 * Items are MeetingRoomEle, not the MeetingRoom of getRoomList, and are appended to rooms.
	 */
	public static int __unpackGetRoomListNew(ResponseNode node,
			ArrayList<MeetingRoomEle> rooms)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (pk.remaining() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.isType(pk.peek().type, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			do {
				int size = pk.readInt();
				if (size > 10485760 || size < 0) {
					throw new PackException(3,
							"PACK_LENGTH_ERROR");
				}
				rooms.ensureCapacity(size);
				for (int __i = 0; __i < size; ++__i) {
					MeetingRoomEle __item = new MeetingRoomEle();
					__item.unpackData(pk);
					rooms.add(__item);
				}
			} while (false);
		} catch (PackException e) {
			return __retcode != 0? __retcode : -90006;
		}

		return __retcode;
	}


	/**
	 * Short form. Pass nextKey 0 to omit the key from the request entirely.
	 */
	public int getRoomListNew(long orgId,
			long roomId, int pageSize, long nextKey,
			ArrayList<MeetingRoomEle> rooms)
	{
		return getRoomListNew(orgId, roomId, pageSize, nextKey, rooms,
				10000, true);
	}

	public int getRoomListNew(long orgId,
			long roomId, int pageSize, long nextKey,
			ArrayList<MeetingRoomEle> rooms, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "getRoomListNew",
				__packGetRoomListNew(orgId, roomId, pageSize, nextKey), timeout,
						repeatable);
		return __unpackGetRoomListNew(node, rooms);
	}

	/**
	 * Unlike getRoomListNew, nextKey is always sent here, even when 0. The filter condition
	 * structure follows it, and 6 = count byte + five tags.
	 */
	public static byte[] __packGetRoomListAfterFiltration(long orgId,
			long roomId, int pageSize, long nextKey, FilterCondition condition)
	{
		MessagePacker pk = new MessagePacker();

		// condition.size() must match what condition.packData writes. A null condition throws
		// before sending.
		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 6
						+ MessagePacker.sizeOfLong(roomId)
						+ MessagePacker.sizeOfInt(pageSize)
						+ MessagePacker.sizeOfLong(nextKey)
						+ condition.size()
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 5);

		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 2);
		pk.writeLong(roomId);

		pk.writeType((byte) 2);
		pk.writeInt(pageSize);

		pk.writeType((byte) 2);
		pk.writeLong(nextKey);

		pk.writeType((byte) 6);
		condition.packData(pk);

		return __buffer;
	}

	/**
	 * Same MeetingRoomEle list decoding as getRoomListNew.
	 */
	public static int __unpackGetRoomListAfterFiltration(ResponseNode node,
			ArrayList<MeetingRoomEle> rooms)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (pk.remaining() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.isType(pk.peek().type, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			do {
				int size = pk.readInt();
				if (size > 10485760 || size < 0) {
					throw new PackException(3,
							"PACK_LENGTH_ERROR");
				}
				rooms.ensureCapacity(size);
				for (int __i = 0; __i < size; ++__i) {
					MeetingRoomEle __item = new MeetingRoomEle();
					__item.unpackData(pk);
					rooms.add(__item);
				}
			} while (false);
		} catch (PackException e) {
			return __retcode != 0? __retcode : -90006;
		}

		return __retcode;
	}


	/**
	 * Short form with the standard defaults.
	 */
	public int getRoomListAfterFiltration(long orgId,
			long roomId, int pageSize, long nextKey, FilterCondition condition,
			ArrayList<MeetingRoomEle> rooms)
	{
		return getRoomListAfterFiltration(orgId, roomId, pageSize, nextKey, condition, rooms,
				10000, true);
	}

	public int getRoomListAfterFiltration(long orgId,
			long roomId, int pageSize, long nextKey, FilterCondition condition,
			ArrayList<MeetingRoomEle> rooms, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "getRoomListAfterFiltration",
				__packGetRoomListAfterFiltration(orgId, roomId, pageSize, nextKey, condition), timeout,
						repeatable);
		return __unpackGetRoomListAfterFiltration(node, rooms);
	}

	/**
	 * Four tag-2 longs: orgId, roomId, startTime, endTime. 5 = count byte + four tags.
	 */
	public static byte[] __packGetRoomDetail(long orgId, long roomId,
			long startTime, long endTime)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 5
						+ MessagePacker.sizeOfLong(roomId)
						+ MessagePacker.sizeOfLong(startTime)
						+ MessagePacker.sizeOfLong(endTime)
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 4);

		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 2);
		pk.writeLong(roomId);

		pk.writeType((byte) 2);
		pk.writeLong(startTime);

		pk.writeType((byte) 2);
		pk.writeLong(endTime);

		return __buffer;
	}

	/**
	 * The room's bookings, as BookingInfo items appended to bookingInfoList.
	 */
	public static int __unpackGetRoomDetail(ResponseNode node,
			ArrayList<BookingInfo> bookingInfoList)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (pk.remaining() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.isType(pk.peek().type, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			do {
				int size = pk.readInt();
				if (size > 10485760 || size < 0) {
					throw new PackException(3,
							"PACK_LENGTH_ERROR");
				}
				bookingInfoList.ensureCapacity(size);
				for (int __i = 0; __i < size; ++__i) {
					BookingInfo __item = new BookingInfo();
					__item.unpackData(pk);
					bookingInfoList.add(__item);
				}
			} while (false);
		} catch (PackException e) {
			return __retcode != 0? __retcode : -90006;
		}

		return __retcode;
	}


	/**
	 * Short form; bookingInfoList is filled in place.
	 */
	public int getRoomDetail(long orgId, long roomId,
			long startTime, long endTime, ArrayList<BookingInfo> bookingInfoList)
	{
		return getRoomDetail(orgId, roomId, startTime, endTime, bookingInfoList,
				10000, true);
	}

	public int getRoomDetail(long orgId, long roomId,
			long startTime, long endTime, ArrayList<BookingInfo> bookingInfoList, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "getRoomDetail",
				__packGetRoomDetail(orgId, roomId, startTime, endTime), timeout,
						repeatable);
		return __unpackGetRoomDetail(node, bookingInfoList);
	}

	/**
	 * orgId plus a BookingParam structure; 3 = count byte + two tags.
	 */
	public static byte[] __packCheckIsApplicationConflicting(long orgId, BookingParam param)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 3
						+ param.size()
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 2);

		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 6);
		param.packData(pk);

		return __buffer;
	}

	/**
	 * A single boolean, stored in conflicting.
	 */
	public static int __unpackCheckIsApplicationConflicting(ResponseNode node,
			BooleanHolder conflicting)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (pk.remaining() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.isType(pk.peek().type, (byte) 1)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			conflicting.setValue(pk.readBoolean());
		} catch (PackException e) {
			return __retcode != 0? __retcode : -90006;
		}

		return __retcode;
	}


	/**
	 * Short form with the standard defaults.
	 */
	public int checkIsApplicationConflicting(long orgId, BookingParam param,
			BooleanHolder conflicting)
	{
		return checkIsApplicationConflicting(orgId, param, conflicting,
				10000, true);
	}

	public int checkIsApplicationConflicting(long orgId, BookingParam param,
			BooleanHolder conflicting, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "checkIsApplicationConflicting",
				__packCheckIsApplicationConflicting(orgId, param), timeout,
						repeatable);
		return __unpackCheckIsApplicationConflicting(node, conflicting);
	}

	/**
	 * Two-field version of the server booking request, with no userId field. The count is 2 and
	 * the constant 3.
	 */
	public static byte[] __packBookMeetingRoom(long orgId, BookingInfo bookingInfo)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 3
						+ bookingInfo.size()
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 2);

		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 6);
		bookingInfo.packData(pk);

		return __buffer;
	}

	/**
	 * The new booking id arrives as a tag-2 long in bookingId1, decoded like the server booking
	 * reply.
	 */
	public static int __unpackBookMeetingRoom(ResponseNode node,
			LongHolder bookingId1)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (pk.remaining() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.isType(pk.peek().type, (byte) 2)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			bookingId1.setValue(pk.readLong());
		} catch (PackException e) {
			return __retcode != 0? __retcode : -90006;
		}

		return __retcode;
	}


	/**
	 * Short form with the standard defaults.
	 */
	public int bookMeetingRoom(long orgId, BookingInfo bookingInfo,
			LongHolder bookingId1)
	{
		return bookMeetingRoom(orgId, bookingInfo, bookingId1,
				10000, true);
	}

	public int bookMeetingRoom(long orgId, BookingInfo bookingInfo,
			LongHolder bookingId1, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "bookMeetingRoom",
				__packBookMeetingRoom(orgId, bookingInfo), timeout,
						repeatable);
		return __unpackBookMeetingRoom(node, bookingId1);
	}

	/**
	 * orgId and bookingId as two tag-2 longs.
	 */
	public static byte[] __packCancelBooking(long orgId, long bookingId)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 3
						+ MessagePacker.sizeOfLong(bookingId)
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 2);

		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 2);
		pk.writeLong(bookingId);

		return __buffer;
	}

	/**
	 * Return-code-only reply.
	 */
	public static int __unpackCancelBooking(ResponseNode node)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		return __retcode;
	}


	/**
	 * Short form with the standard defaults.
	 */
	public int cancelBooking(long orgId, long bookingId)
	{
		return cancelBooking(orgId, bookingId,
				10000, true);
	}

	public int cancelBooking(long orgId, long bookingId, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "cancelBooking",
				__packCancelBooking(orgId, bookingId), timeout,
						repeatable);
		return __unpackCancelBooking(node);
	}

	/**
	 * Example: reason "" gives count 2 and a buffer of sizeOfLong(orgId) + 3 +
	 * sizeOfLong(bookingId). Reason "x" gives count 3 and adds 1 + sizeOfString("x"). The test is
	 * "".equals(reason), so a null reason takes the three-field branch.
	 */
	public static byte[] __packCancelBookingByAdmin(long orgId, long bookingId,
			String reason)
	{
		MessagePacker pk = new MessagePacker();

		// an empty reason is left out, which drops the third field
		byte __reason_type = ("".equals(reason)) ? (byte) 2 : (byte) 3;

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 3
						+ MessagePacker.sizeOfLong(bookingId)
						+ (__reason_type != 2 ? 1 + MessagePacker.sizeOfString(reason) : 0)
						)
				];
		pk.setBuffer(__buffer);

		// The count byte doubles as the switch that the sizing above and the write below both
		// test.
		pk.writeType(__reason_type);

		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 2);
		pk.writeLong(bookingId);

		// Same condition as the size term, keeping the written bytes and the allocated length
		// equal.
		if (__reason_type != 2) {

			pk.writeType((byte) 3);
			pk.writeString(reason);

		}

		return __buffer;
	}

	/**
	 * Return-code-only reply.
	 */
	public static int __unpackCancelBookingByAdmin(ResponseNode node)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		return __retcode;
	}


	/**
	 * Short form. An empty reason sends only orgId and bookingId.
	 */
	public int cancelBookingByAdmin(long orgId, long bookingId,
			String reason)
	{
		return cancelBookingByAdmin(orgId, bookingId, reason,
				10000, true);
	}

	public int cancelBookingByAdmin(long orgId, long bookingId,
			String reason, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "cancelBookingByAdmin",
				__packCancelBookingByAdmin(orgId, bookingId, reason), timeout,
						repeatable);
		return __unpackCancelBookingByAdmin(node);
	}

	/**
	 * orgId, bookingId, startTime, endTime as four tag-2 longs. The count byte is 4 and the
	 * constant 5.
	 */
	public static byte[] __packEditBookingTime(long orgId, long bookingId,
			long startTime, long endTime)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 5
						+ MessagePacker.sizeOfLong(bookingId)
						+ MessagePacker.sizeOfLong(startTime)
						+ MessagePacker.sizeOfLong(endTime)
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 4);

		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 2);
		pk.writeLong(bookingId);

		pk.writeType((byte) 2);
		pk.writeLong(startTime);

		pk.writeType((byte) 2);
		pk.writeLong(endTime);

		return __buffer;
	}

	/**
	 * One long output, stored in result.
	 */
	public static int __unpackEditBookingTime(ResponseNode node,
			LongHolder result)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (pk.remaining() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.isType(pk.peek().type, (byte) 2)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			result.setValue(pk.readLong());
		} catch (PackException e) {
			return __retcode != 0? __retcode : -90006;
		}

		return __retcode;
	}


	/**
	 * Short form; result is filled on success.
	 */
	public int editBookingTime(long orgId, long bookingId,
			long startTime, long endTime, LongHolder result)
	{
		return editBookingTime(orgId, bookingId, startTime, endTime, result,
				10000, true);
	}

	public int editBookingTime(long orgId, long bookingId,
			long startTime, long endTime, LongHolder result, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "editBookingTime",
				__packEditBookingTime(orgId, bookingId, startTime, endTime), timeout,
						repeatable);
		return __unpackEditBookingTime(node, result);
	}

	/**
	 * orgId plus a BookingParam structure, the same layout as the conflict-check request.
	 */
	public static byte[] __packEditBookingInfo(long orgId, BookingParam param)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 3
						+ param.size()
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 2);

		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 6);
		param.packData(pk);

		return __buffer;
	}

	/**
	 * Return-code-only reply.
	 */
	public static int __unpackEditBookingInfo(ResponseNode node)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		return __retcode;
	}


	/**
	 * Short form with the standard defaults.
	 */
	public int editBookingInfo(long orgId, BookingParam param)
	{
		return editBookingInfo(orgId, param,
				10000, true);
	}

	public int editBookingInfo(long orgId, BookingParam param, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "editBookingInfo",
				__packEditBookingInfo(orgId, param), timeout,
						repeatable);
		return __unpackEditBookingInfo(node);
	}

	/**
	 * orgId, roomId, userId, the same shape and order as the deleteMeetingRoom request.
	 */
	public static byte[] __packDisableMeetingRoom(long orgId, long roomId,
			String userId)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 4
						+ MessagePacker.sizeOfLong(roomId)
						+ MessagePacker.sizeOfString(userId)
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 3);
		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 2);
		pk.writeLong(roomId);

		pk.writeType((byte) 3);
		pk.writeString(userId);

		return __buffer;
	}

	/**
	 * Return-code-only reply.
	 */
	public static int __unpackDisableMeetingRoom(ResponseNode node)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		return __retcode;
	}


	public int disableMeetingRoom(long orgId, long roomId,
			String userId)
	{
		return disableMeetingRoom(orgId, roomId, userId,
				10000, true);
	}

	public int disableMeetingRoom(long orgId, long roomId,
			String userId, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "disableMeetingRoom",
				__packDisableMeetingRoom(orgId, roomId, userId), timeout,
						repeatable);
		return __unpackDisableMeetingRoom(node);
	}

	/**
	 * Only orgId and roomId. Unlike disable, no user field is sent.
	 */
	public static byte[] __packEnableMeetingRoom(long orgId, long roomId)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 3
						+ MessagePacker.sizeOfLong(roomId)
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 2);

		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 2);
		pk.writeLong(roomId);

		return __buffer;
	}

	/**
	 * Return-code-only reply.
	 */
	public static int __unpackEnableMeetingRoom(ResponseNode node)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		return __retcode;
	}


	public int enableMeetingRoom(long orgId, long roomId)
	{
		return enableMeetingRoom(orgId, roomId,
				10000, true);
	}

	public int enableMeetingRoom(long orgId, long roomId,
			int timeout, boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "enableMeetingRoom",
				__packEnableMeetingRoom(orgId, roomId), timeout,
						repeatable);
		return __unpackEnableMeetingRoom(node);
	}

	/**
	 * Same three-field request shape as getRoomList: orgId, roomId, then pageSize tagged 2.
	 */
	public static byte[] __packGetBookingList(long orgId,
			long roomId, int pageSize)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 4
						+ MessagePacker.sizeOfLong(roomId)
						+ MessagePacker.sizeOfInt(pageSize)
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 3);
		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 2);
		pk.writeLong(roomId);

		pk.writeType((byte) 2);
		pk.writeInt(pageSize);

		return __buffer;
	}

	/**
	 * BookingInfo items appended to bookings. Earlier contents are kept.
	 */
	public static int __unpackGetBookingList(ResponseNode node,
			ArrayList<BookingInfo> bookings)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (pk.remaining() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.isType(pk.peek().type, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			do {
				int size = pk.readInt();
				if (size > 10485760 || size < 0) {
					throw new PackException(3,
							"PACK_LENGTH_ERROR");
				}
				bookings.ensureCapacity(size);
				for (int __i = 0; __i < size; ++__i) {
					BookingInfo __item = new BookingInfo();
					__item.unpackData(pk);
					bookings.add(__item);
				}
			} while (false);
		} catch (PackException e) {
			return __retcode != 0? __retcode : -90006;
		}

		return __retcode;
	}


	/**
	 * Short form with the standard defaults.
	 */
	public int getBookingList(long orgId,
			long roomId, int pageSize, ArrayList<BookingInfo> bookings)
	{
		return getBookingList(orgId, roomId, pageSize, bookings,
				10000, true);
	}

	public int getBookingList(long orgId,
			long roomId, int pageSize, ArrayList<BookingInfo> bookings, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "getBookingList",
				__packGetBookingList(orgId, roomId, pageSize), timeout,
						repeatable);
		return __unpackGetBookingList(node, bookings);
	}

	/**
	 * orgId alone; count byte 1 and constant 2.
	 */
	public static byte[] __packGetBookingListInProgress(long orgId)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 2
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 1);
		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		return __buffer;
	}

	/**
	 * BookingInfo list decoding, the same as getBookingList.
	 */
	public static int __unpackGetBookingListInProgress(ResponseNode node,
			ArrayList<BookingInfo> bookings)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (pk.remaining() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.isType(pk.peek().type, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			do {
				int size = pk.readInt();
				if (size > 10485760 || size < 0) {
					throw new PackException(3,
							"PACK_LENGTH_ERROR");
				}
				bookings.ensureCapacity(size);
				for (int __i = 0; __i < size; ++__i) {
					BookingInfo __item = new BookingInfo();
					__item.unpackData(pk);
					bookings.add(__item);
				}
			} while (false);
		} catch (PackException e) {
			return __retcode != 0? __retcode : -90006;
		}

		return __retcode;
	}


	/**
	 * Short form with the standard defaults.
	 */
	public int getBookingListInProgress(long orgId,
			ArrayList<BookingInfo> bookings)
	{
		return getBookingListInProgress(orgId, bookings,
				10000, true);
	}

	public int getBookingListInProgress(long orgId,
			ArrayList<BookingInfo> bookings, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "getBookingListInProgress",
				__packGetBookingListInProgress(orgId), timeout,
						repeatable);
		return __unpackGetBookingListInProgress(node, bookings);
	}

	/**
	 * orgId, roomId and pageSize, the same bytes as __packGetBookingList for equal arguments.
	 */
	public static byte[] __packGetBookingListInHistory(long orgId,
			long roomId, int pageSize)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 4
						+ MessagePacker.sizeOfLong(roomId)
						+ MessagePacker.sizeOfInt(pageSize)
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 3);
		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 2);
		pk.writeLong(roomId);

		pk.writeType((byte) 2);
		pk.writeInt(pageSize);

		return __buffer;
	}

	/**
	 * BookingInfo list decoding, the same as the other booking lists.
	 */
	public static int __unpackGetBookingListInHistory(ResponseNode node,
			ArrayList<BookingInfo> bookings)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (pk.remaining() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.isType(pk.peek().type, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			do {
				int size = pk.readInt();
				if (size > 10485760 || size < 0) {
					throw new PackException(3,
							"PACK_LENGTH_ERROR");
				}
				bookings.ensureCapacity(size);
				for (int __i = 0; __i < size; ++__i) {
					BookingInfo __item = new BookingInfo();
					__item.unpackData(pk);
					bookings.add(__item);
				}
			} while (false);
		} catch (PackException e) {
			return __retcode != 0? __retcode : -90006;
		}

		return __retcode;
	}


	/**
	 * Short form with the standard defaults.
	 */
	public int getBookingListInHistory(long orgId,
			long roomId, int pageSize, ArrayList<BookingInfo> bookings)
	{
		return getBookingListInHistory(orgId, roomId, pageSize, bookings,
				10000, true);
	}

	public int getBookingListInHistory(long orgId,
			long roomId, int pageSize, ArrayList<BookingInfo> bookings,
			int timeout, boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "getBookingListInHistory",
				__packGetBookingListInHistory(orgId, roomId, pageSize), timeout,
						repeatable);
		return __unpackGetBookingListInHistory(node, bookings);
	}

	/**
	 * orgId alone, as in the other in-progress request.
	 */
	public static byte[] __packGetApproveListInProgress(long orgId)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 2
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 1);
		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		return __buffer;
	}

	/**
	 * Items are BookingApproval, appended to approves.
	 */
	public static int __unpackGetApproveListInProgress(ResponseNode node,
			ArrayList<BookingApproval> approves)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (pk.remaining() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.isType(pk.peek().type, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			do {
				int size = pk.readInt();
				if (size > 10485760 || size < 0) {
					throw new PackException(3,
							"PACK_LENGTH_ERROR");
				}
				approves.ensureCapacity(size);
				for (int __i = 0; __i < size; ++__i) {
					BookingApproval __item = new BookingApproval();
					__item.unpackData(pk);
					approves.add(__item);
				}
			} while (false);
		} catch (PackException e) {
			return __retcode != 0? __retcode : -90006;
		}

		return __retcode;
	}


	/**
	 * Short form with the standard defaults.
	 */
	public int getApproveListInProgress(long orgId,
			ArrayList<BookingApproval> approves)
	{
		return getApproveListInProgress(orgId, approves,
				10000, true);
	}

	public int getApproveListInProgress(long orgId,
			ArrayList<BookingApproval> approves, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "getApproveListInProgress",
				__packGetApproveListInProgress(orgId), timeout,
						repeatable);
		return __unpackGetApproveListInProgress(node, approves);
	}

	/**
	 * orgId, roomId and pageSize, laid out like the other paged history requests.
	 */
	public static byte[] __packGetApproveListInHistory(long orgId,
			long roomId, int pageSize)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 4
						+ MessagePacker.sizeOfLong(roomId)
						+ MessagePacker.sizeOfInt(pageSize)
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 3);
		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 2);
		pk.writeLong(roomId);

		pk.writeType((byte) 2);
		pk.writeInt(pageSize);

		return __buffer;
	}

	/**
	 * Items are ApproveElem, a different element type from the in-progress approval list.
	 */
	public static int __unpackGetApproveListInHistory(ResponseNode node,
			ArrayList<ApproveElem> approves)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (pk.remaining() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.isType(pk.peek().type, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			do {
				int size = pk.readInt();
				if (size > 10485760 || size < 0) {
					throw new PackException(3,
							"PACK_LENGTH_ERROR");
				}
				approves.ensureCapacity(size);
				for (int __i = 0; __i < size; ++__i) {
					ApproveElem __item = new ApproveElem();
					__item.unpackData(pk);
					approves.add(__item);
				}
			} while (false);
		} catch (PackException e) {
			return __retcode != 0? __retcode : -90006;
		}

		return __retcode;
	}


	/**
	 * Short form with the standard defaults.
	 */
	public int getApproveListInHistory(long orgId,
			long roomId, int pageSize, ArrayList<ApproveElem> approves)
	{
		return getApproveListInHistory(orgId, roomId, pageSize, approves,
				10000, true);
	}

	public int getApproveListInHistory(long orgId,
			long roomId, int pageSize, ArrayList<ApproveElem> approves,
			int timeout, boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "getApproveListInHistory",
				__packGetApproveListInHistory(orgId, roomId, pageSize), timeout,
						repeatable);
		return __unpackGetApproveListInHistory(node, approves);
	}

	/**
	 * orgId and bookingId as two tag-2 longs.
	 */
	public static byte[] __packGetBookingDetail(long orgId, long bookingId)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 3
						+ MessagePacker.sizeOfLong(bookingId)
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 2);

		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 2);
		pk.writeLong(bookingId);

		return __buffer;
	}

	/**
	 * Two structures in order, room then bookingInfo. A null argument gets a throwaway object so
	 * its bytes are still consumed, which means a null room still lets bookingInfo be filled.
	 */
	public static int __unpackGetBookingDetail(ResponseNode node,
			MeetingRoom room, BookingInfo bookingInfo)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (pk.remaining() < 2) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			// room is decoded only after its tag-6 check passes. The second structure is checked
			// separately after it.
			if (!MessagePacker.isType(pk.peek().type, (byte) 6)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			(room == null ? room = new MeetingRoom() : room).unpackData(pk);

			if (!MessagePacker.isType(pk.peek().type, (byte) 6)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			(bookingInfo == null ? bookingInfo = new BookingInfo() : bookingInfo).unpackData(pk);
		} catch (PackException e) {
			return __retcode != 0? __retcode : -90006;
		}

		return __retcode;
	}


	/**
	 * Short form. Either output may be null if the caller wants only the other one.
	 */
	public int getBookingDetail(long orgId, long bookingId,
			MeetingRoom room, BookingInfo bookingInfo)
	{
		return getBookingDetail(orgId, bookingId, room, bookingInfo,
				10000, true);
	}

	public int getBookingDetail(long orgId, long bookingId,
			MeetingRoom room, BookingInfo bookingInfo, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "getBookingDetail",
				__packGetBookingDetail(orgId, bookingId), timeout,
						repeatable);
		return __unpackGetBookingDetail(node, room, bookingInfo);
	}

	/**
	 * orgId, roomId and date as three tag-2 longs.
	 */
	public static byte[] __packSelectMeetingRoom(long orgId, long roomId,
			long date)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 4
						+ MessagePacker.sizeOfLong(roomId)
						+ MessagePacker.sizeOfLong(date)
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 3);
		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 2);
		pk.writeLong(roomId);

		pk.writeType((byte) 2);
		pk.writeLong(date);

		return __buffer;
	}

	/**
	 * Three lists in fixed order: booked rooms, collected rooms, available rooms. remaining() must
	 * be at least 3. A failure in a later list leaves the earlier lists already filled.
	 */
	public static int __unpackSelectMeetingRoom(ResponseNode node,
			ArrayList<MyBookedRoom> myBookedRooms,
			ArrayList<MeetingRoom> myCollectedRooms,
			ArrayList<MeetingRoom> availableRooms)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (pk.remaining() < 3) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.isType(pk.peek().type, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			// First list: MyBookedRoom items. Each block rereads its own count, which the
			// do/while(false) scopes keep separate.
			do {
				int size = pk.readInt();
				if (size > 10485760 || size < 0) {
					throw new PackException(3,
							"PACK_LENGTH_ERROR");
				}
				myBookedRooms.ensureCapacity(size);
				for (int __i = 0; __i < size; ++__i) {
					MyBookedRoom __item = new MyBookedRoom();
					__item.unpackData(pk);
					myBookedRooms.add(__item);
				}
			} while (false);

			if (!MessagePacker.isType(pk.peek().type, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			// Second list: MeetingRoom items, read only once the first list is fully consumed.
			do {
				int size = pk.readInt();
				if (size > 10485760 || size < 0) {
					throw new PackException(3,
							"PACK_LENGTH_ERROR");
				}
				myCollectedRooms.ensureCapacity(size);
				for (int __i = 0; __i < size; ++__i) {
					MeetingRoom __item = new MeetingRoom();
					__item.unpackData(pk);
					myCollectedRooms.add(__item);
				}
			} while (false);

			if (!MessagePacker.isType(pk.peek().type, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			// Third list: MeetingRoom items again, bounded by the same count limits.
			do {
				int size = pk.readInt();
				if (size > 10485760 || size < 0) {
					throw new PackException(3,
							"PACK_LENGTH_ERROR");
				}
				availableRooms.ensureCapacity(size);
				for (int __i = 0; __i < size; ++__i) {
					MeetingRoom __item = new MeetingRoom();
					__item.unpackData(pk);
					availableRooms.add(__item);
				}
			} while (false);
		} catch (PackException e) {
			return __retcode != 0? __retcode : -90006;
		}

		return __retcode;
	}


	/**
	 * Short form; all three lists are appended to in place.
	 */
	public int selectMeetingRoom(long orgId, long roomId,
			long date, ArrayList<MyBookedRoom> myBookedRooms,
			ArrayList<MeetingRoom> myCollectedRooms,
			ArrayList<MeetingRoom> availableRooms)
	{
		return selectMeetingRoom(orgId, roomId, date, myBookedRooms, myCollectedRooms, availableRooms,
				10000, true);
	}

	public int selectMeetingRoom(long orgId, long roomId,
			long date, ArrayList<MyBookedRoom> myBookedRooms,
			ArrayList<MeetingRoom> myCollectedRooms,
			ArrayList<MeetingRoom> availableRooms,
			int timeout, boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "selectMeetingRoom",
				__packSelectMeetingRoom(orgId, roomId, date), timeout,
						repeatable);
		return __unpackSelectMeetingRoom(node, myBookedRooms, myCollectedRooms, availableRooms);
	}

	/**
	 * orgId and bookingId as two tag-2 longs.
	 */
	public static byte[] __packSendInvitation(long orgId, long bookingId)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 3
						+ MessagePacker.sizeOfLong(bookingId)
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 2);

		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		pk.writeType((byte) 2);
		pk.writeLong(bookingId);

		return __buffer;
	}

	/**
	 * Return-code-only reply.
	 */
	public static int __unpackSendInvitation(ResponseNode node)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		return __retcode;
	}


	/**
	 * Short form with the standard defaults.
	 */
	public int sendInvitation(long orgId, long bookingId)
	{
		return sendInvitation(orgId, bookingId,
				10000, true);
	}

	public int sendInvitation(long orgId, long bookingId,
			int timeout, boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "sendInvitation",
				__packSendInvitation(orgId, bookingId), timeout,
						repeatable);
		return __unpackSendInvitation(node);
	}

	/**
	 * Two fields: orgId, and the uid list as a string vector. The size is summed item by item
	 * because the list length is not fixed.
	 */
	public static byte[] __packModifyUsersExemptedFromApprove(long orgId,
			ArrayList<String> uids)
	{
		MessagePacker pk = new MessagePacker();

		// 4 = count byte, orgId tag, vector tag and element-type tag. Example: ["a","b"] adds
		// sizeOfInt(2) + sizeOfString("a") + sizeOfString("b"). A null list adds 1 for the lone
		// zero byte, and an empty list adds only sizeOfInt(0).
		int __size = MessagePacker.sizeOfLong(orgId) + 4;
		if (uids == null) {
			__size++;
		} else {
			__size += MessagePacker.sizeOfInt(uids.size());
			for (int __i = 0; __i < uids.size(); ++__i) {
				__size += MessagePacker.sizeOfString(uids.get(__i));
			}
		}

		byte[] __buffer = new byte[__size];
		pk.setBuffer(__buffer);

		// The count byte is 2, one for orgId and one for the vector.
		pk.writeType((byte) 2);
		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		// vector of strings; a null list is sent as a single zero byte
		pk.writeType((byte) 4);
		// The element tag 3 declares that the vector holds strings. It is written once, not per
		// item.
		pk.writeType((byte) 3);
		if (uids == null) {
			pk.writeType((byte) 0);
		} else {
			// The item count precedes the strings, matching the sizeOfInt term above.
			pk.writeInt(uids.size());
			for (int __i = 0; __i < uids.size(); ++__i) {
				pk.writeString(uids.get(__i));
			}
		}

		return __buffer;
	}

	/**
	 * Return-code-only reply.
	 */
	public static int __unpackModifyUsersExemptedFromApprove(ResponseNode node)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		return __retcode;
	}


	/**
	 * Short form. Passing null sends the zero-byte form of the list.
	 */
	public int modifyUsersExemptedFromApprove(long orgId,
			ArrayList<String> uids)
	{
		return modifyUsersExemptedFromApprove(orgId, uids,
				10000, true);
	}

	public int modifyUsersExemptedFromApprove(long orgId,
			ArrayList<String> uids, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "modifyUsersExemptedFromApprove",
				__packModifyUsersExemptedFromApprove(orgId, uids), timeout,
						repeatable);
		return __unpackModifyUsersExemptedFromApprove(node);
	}

	/**
	 * orgId alone; count byte 1 and constant 2.
	 */
	public static byte[] __packGetUsersExemptedFromApprove(long orgId)
	{
		MessagePacker pk = new MessagePacker();

		byte[] __buffer = new byte[
				(int)(
						MessagePacker.sizeOfLong(orgId)
						+ 2
						)
				];
		pk.setBuffer(__buffer);

		pk.writeType((byte) 1);
		pk.writeType((byte) 2);
		pk.writeLong(orgId);

		return __buffer;
	}

	/**
	 * Strings are read directly with readString and appended to uids. Earlier entries are kept.
	 */
	public static int __unpackGetUsersExemptedFromApprove(ResponseNode node,
			ArrayList<String> uids)
	{
		int __retcode = node.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.setData(node.getRspdata());

		try {
			__retcode = pk.readInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (pk.remaining() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.isType(pk.peek().type, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			do {
				int size = pk.readInt();
				if (size > 10485760 || size < 0) {
					throw new PackException(3,
							"PACK_LENGTH_ERROR");
				}
				uids.ensureCapacity(size);
				for (int __i = 0; __i < size; ++__i) {
					// No tag check is made per item in this loop. Each readString consumes one
					// element in turn.
					uids.add(pk.readString());
				}
			} while (false);
		} catch (PackException e) {
			return __retcode != 0? __retcode : -90006;
		}

		return __retcode;
	}


	/**
	 * Short form with the standard defaults.
	 */
	public int getUsersExemptedFromApprove(long orgId,
			ArrayList<String> uids)
	{
		return getUsersExemptedFromApprove(orgId, uids,
				10000, true);
	}

	public int getUsersExemptedFromApprove(long orgId,
			ArrayList<String> uids, int timeout,
			boolean repeatable)
	{
		ResponseNode node = invoke("MeetingRoom", "getUsersExemptedFromApprove",
				__packGetUsersExemptedFromApprove(orgId), timeout,
						repeatable);
		return __unpackGetUsersExemptedFromApprove(node, uids);
	}

}
