/*
 * Client stub for the remote "IosToken" service, shared as one lazily created instance. Each
 * operation comes as a set of methods. A static __pack method serialises the arguments into an
 * exactly sized byte array, and a static __unpack method turns the reply node into a return code
 * and fills the caller's holders or lists. Blocking wrappers call invoke and then unpack. The
 * async_ wrappers pass the packed bytes and a callback to asyncCall, and the callback class runs
 * the same unpack later. A request holds a parameter-count byte, then a type tag byte before each
 * value. Overloads without timeout and link_check use 10000 and true.
 */
package com.belrebex.protocol.pushcenter;

import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.ShortHolder;
import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class IosTokenClient extends RpcClient {
	/**
	 * uniqLock_ guards only the creation of uniqInstance. Because uniqInstance is volatile, the
	 * unlocked fast path in get sees a fully constructed client once the reference is non-null.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static volatile IosTokenClient uniqInstance = null;

	/**
	 * Returns the shared client, creating it on the first call with double-checked locking.
	 * Nothing in this class resets uniqInstance, so after the first creation every call takes the
	 * lock-free branch.
	 */
	public static IosTokenClient get() {
		if (uniqInstance != null) {
			return uniqInstance;
		} else {
			uniqLock_.lock();
			// Another thread may have created the instance while this one waited for uniqLock_;
			// the lock is released before returning it.
			if (uniqInstance != null) {
				uniqLock_.unlock();
				return uniqInstance;
			}
			uniqInstance = new IosTokenClient();
			uniqLock_.unlock();
			return uniqInstance;
		}
	}

	/**
	 * Encodes devToken as a string, followed by up to three shorts. Only a trailing run of default
	 * values is dropped: soundType -1, then lanType 0, then appType 0.
	 */
	public static byte[] __packUploadDevToken(String devToken, short appType, short lanType, short soundType) {
		MessagePacker pk = new MessagePacker();

		// trailing default values are left out of the packet
		byte paramCount = 4;
		// Example: appType 1, lanType 0, soundType -1. soundType drops the count to 3 and lanType
		// drops it to 2; appType is not 0, so it stays 2 and only devToken and appType are sent.
		// If soundType is anything but -1, all four are sent even when the others are 0.
		if (soundType == -1) {
			paramCount--;
			if (lanType == 0) {
				paramCount--;
				if (appType == 0) {
					paramCount--;
				}
			}
		}

		int packsize = 0;
		// The 2 covers the count byte and the tag byte before devToken. Each further parameter
		// adds one tag byte plus shortSize of its value.
		packsize = 2 + MessagePacker.stringSize(devToken);
		// Cases fall through, so a count of 4 adds the sizes for soundType, lanType and appType in
		// turn, a count of 3 adds the last two, and a count of 1 adds nothing.
		switch (paramCount) {
		case 4:
			packsize = packsize + 1 + MessagePacker.shortSize(soundType);
		case 3:
			packsize = packsize + 1 + MessagePacker.shortSize(lanType);
		case 2:
			packsize = packsize + 1 + MessagePacker.shortSize(appType);
			break;

		case 1:
		default:
			break;
		}

		// The array is exactly packsize bytes, so the writes below must match the sizes summed
		// above in both number and order.
		byte[] stream = new byte[packsize];
		pk.setBuffer(stream);
		pk.writeByte(paramCount);
		pk.writeByte((byte) 3);
		pk.writeString(devToken);

		// The nested checks write appType, lanType and soundType in that order and stop after
		// paramCount - 1 shorts, which mirrors the fall-through sizing.
		if (paramCount != 1) {
			pk.writeByte((byte) 2);
			pk.writeShort(appType);
			if (paramCount != 2) {
				pk.writeByte((byte) 2);
				pk.writeShort(lanType);
				if (paramCount != 3) {
					pk.writeByte((byte) 2);
					pk.writeShort(soundType);
				}
			}
		}

		return stream;
	}

	/**
	 * A non-zero retcode on the node is returned as it stands. Otherwise the first int of the
	 * response data, the service's own result code, is returned, or -90006 if that int cannot be
	 * read. UploadDevTokenCallback reuses this, so the blocking and async paths decode replies the
	 * same way.
	 */
	public static int __unpackUploadDevToken(ResponseNode node) {
		int retcode = node.getRetcode();
		if (retcode != 0) {
			return retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.parse(node.getRspdata());
		try {
			return pk.readInt();
		} catch (PackException e) {
		}
		return -90006;
	}

	public int uploadDevToken(String devToken, short appType, short lanType, short soundType) {
		return uploadDevToken(devToken, appType, lanType, soundType, 10000, true);
	}

	/**
	 * Blocks in invoke until there is a reply or the timeout passes, then decodes that node.
	 */
	public int uploadDevToken(String devToken, short appType, short lanType, short soundType, int timeout, boolean link_check) {
		ResponseNode node = invoke("IosToken", "uploadDevToken",
				__packUploadDevToken(devToken, appType, lanType, soundType), timeout, link_check);
		return __unpackUploadDevToken(node);
	}

	public boolean async_uploadDevToken(String devToken, short appType, short lanType, short soundType,
			UploadDevTokenCallback callback) {
		return async_uploadDevToken(devToken, appType, lanType, soundType, callback, 10000,
				true);
	}

	/**
	 * The request bytes are built here on the calling thread. The reply is decoded later when the
	 * callback's __process calls __unpackUploadDevToken. The boolean result is whatever asyncCall
	 * reports.
	 */
	public boolean async_uploadDevToken(String devToken, short appType, short lanType, short soundType,
			UploadDevTokenCallback callback, int timeout, boolean link_check) {
		return asyncCall("IosToken", "uploadDevToken",
				__packUploadDevToken(devToken, appType, lanType, soundType), callback, timeout, link_check);
	}

	/**
	 * One int parameter: count byte 1, tag 2, then the int, so packsize is 2 plus intSize(type).
	 */
	public static byte[] __packSetPushType(int type) {
		MessagePacker pk = new MessagePacker();

		int packsize = 0;
		packsize = 2 + MessagePacker.intSize(type);

		byte[] stream = new byte[packsize];
		pk.setBuffer(stream);
		pk.writeByte((byte) 1);
		pk.writeByte((byte) 2);
		pk.writeInt(type);

		return stream;
	}

	public static int __unpackSetPushType(ResponseNode node) {
		int retcode = node.getRetcode();
		if (retcode != 0) {
			return retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.parse(node.getRspdata());
		try {
			return pk.readInt();
		} catch (PackException e) {
		}
		return -90006;
	}

	public int setPushType(int type) {
		return setPushType(type, 10000, true);
	}

	public int setPushType(int type, int timeout, boolean link_check) {
		ResponseNode node = invoke("IosToken", "setPushType", __packSetPushType(type), timeout, link_check);
		return __unpackSetPushType(node);
	}

	public boolean async_setPushType(int type, SetPushTypeCallback callback) {
		return async_setPushType(type, callback, 10000, true);
	}

	public boolean async_setPushType(int type, SetPushTypeCallback callback, int timeout, boolean link_check) {
		return asyncCall("IosToken", "setPushType", __packSetPushType(type), callback, timeout, link_check);
	}

	/**
	 * No arguments, so the request is a single byte holding a parameter count of zero.
	 */
	public static byte[] __packGetPushType() {
		int packsize = 0;
		packsize = 1;

		byte[] stream = new byte[packsize];
		stream[0] = 0;
		return stream;
	}

	/**
	 * Reads the service code first, then requires at least one value that checks as tag 2, and
	 * reads it as an int into type. The value is required even when the service code is non-zero.
	 * If it is missing, the catch still returns that non-zero code, but type stays unset.
	 */
	public static int __unpackGetPushType(ResponseNode node, IntHolder type) {
		int retcode = node.getRetcode();
		if (retcode != 0) {
			return retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.parse(node.getRspdata());
		try {
			// retcode is 0 on entry here, because a non-zero node code has already returned. If
			// this read fails, the fallback below therefore yields -90006.
			retcode = pk.readInt();
			if (pk.count() < 1) {
				throw new PackException(3,"PACK_LENGTH_ERROR");
			}
			if(!MessagePacker.checkType(pk.readType().type, (byte) 2)) {
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}
			type.setValue(pk.readInt());
			return retcode;
		}
		catch (PackException e) {			
		}
		// At this point retcode is either still 0 or the service code that was read before the
		// pack error. A non-zero service code is reported in preference to -90006.
		if (retcode != 0) {
			return retcode;
		}
		return -90006;
	}

	public int getPushType(IntHolder type) {
		return getPushType(type, 10000, true);
	}

	public int getPushType(IntHolder type, int timeout, boolean link_check) {
		ResponseNode node = invoke("IosToken", "getPushType", __packGetPushType(), timeout, link_check);
		return __unpackGetPushType(node, type);
	}

	public boolean async_getPushType(GetPushTypeCallback callback) {
		return async_getPushType(callback, 10000, true);
	}

	public boolean async_getPushType(GetPushTypeCallback callback, int timeout, boolean link_check) {
		return asyncCall("IosToken", "getPushType", __packGetPushType(), callback, timeout, link_check);
	}

	public static byte[] __packGetAppType() {
		int packsize = 0;
		packsize = 1;

		byte[] stream = new byte[packsize];
		stream[0] = 0;
		return stream;
	}

	/**
	 * Same layout and error handling as __unpackGetPushType, except the value after tag 2 is read
	 * as a short.
	 */
	public static int __unpackGetAppType(ResponseNode node, ShortHolder type) {
		int retcode = node.getRetcode();
		if (retcode != 0) {
			return retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.parse(node.getRspdata());
		try {
			retcode = pk.readInt();
			if (pk.count() < 1) {
				throw new PackException(3,"PACK_LENGTH_ERROR");
			}
			if(!MessagePacker.checkType(pk.readType().type, (byte) 2)) {
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}
			type.setValue(pk.readShort());
			return retcode;
		}
		catch (PackException e) {			
		}
		if (retcode != 0) {
			return retcode;
		}
		return -90006;
	}

	public int getAppType(ShortHolder type) {
		return getAppType(type, 10000, true);
	}

	public int getAppType(ShortHolder type, int timeout, boolean link_check) {
		ResponseNode node = invoke("IosToken", "getAppType", __packGetAppType(), timeout, link_check);
		return __unpackGetAppType(node, type);
	}

	public boolean async_getAppType(GetAppTypeCallback callback) {
		return async_getAppType(callback, 10000, true);
	}

	public boolean async_getAppType(GetAppTypeCallback callback, int timeout, boolean link_check) {
		return asyncCall("IosToken", "getAppType", __packGetAppType(), callback, timeout, link_check);
	}

	public static byte[] __packGetLanguageType() {
		int packsize = 0;
		packsize = 1;

		byte[] stream = new byte[packsize];
		stream[0] = 0;
		return stream;
	}

	/**
	 * Same layout and error handling as __unpackGetAppType: the service code, then one value
	 * checked as tag 2 and read as a short into type.
	 */
	public static int __unpackGetLanguageType(ResponseNode node, ShortHolder type) {
		int retcode = node.getRetcode();
		if (retcode != 0) {
			return retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.parse(node.getRspdata());
		try {
			retcode = pk.readInt();
			if (pk.count() < 1) {
				throw new PackException(3,"PACK_LENGTH_ERROR");
			}
			if(!MessagePacker.checkType(pk.readType().type, (byte) 2)) {
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}
			type.setValue(pk.readShort());
			return retcode;
		}
		catch (PackException e) {			
		}
		if (retcode != 0) {
			return retcode;
		}
		return -90006;
	}

	public int getLanguageType(ShortHolder type) {
		return getLanguageType(type, 10000, true);
	}

	public int getLanguageType(ShortHolder type, int timeout, boolean link_check) {
		ResponseNode node = invoke("IosToken", "getLanguageType", __packGetLanguageType(), timeout, link_check);
		return __unpackGetLanguageType(node, type);
	}

	public boolean async_getLanguageType(GetLanguageTypeCallback callback) {
		return async_getLanguageType(callback, 10000, true);
	}

	public boolean async_getLanguageType(GetLanguageTypeCallback callback, int timeout, boolean link_check) {
		return asyncCall("IosToken", "getLanguageType", __packGetLanguageType(), callback, timeout, link_check);
	}

	public static byte[] __packGetSoundType() {
		int packsize = 0;
		packsize = 1;

		byte[] stream = new byte[packsize];
		stream[0] = 0;
		return stream;
	}

	/**
	 * Same layout as __unpackGetPushType, but the value must check as tag 1 and is read as a
	 * boolean into sound.
	 */
	public static int __unpackGetSoundType(ResponseNode node, BooleanHolder sound) {
		int retcode = node.getRetcode();
		if (retcode != 0) {
			return retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.parse(node.getRspdata());
		try {
			retcode = pk.readInt();
			if (pk.count() < 1) {
				throw new PackException(3,"PACK_LENGTH_ERROR");
			}
			if(!MessagePacker.checkType(pk.readType().type, (byte) 1)) {
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}
			sound.setValue(pk.readBoolean());
			return retcode;
		}
		catch (PackException e) {			
		}
		if (retcode != 0) {
			return retcode;
		}
		return -90006;
	}

	public int getSoundType(BooleanHolder sound) {
		return getSoundType(sound, 10000, true);
	}

	public int getSoundType(BooleanHolder sound, int timeout, boolean link_check) {
		ResponseNode node = invoke("IosToken", "getSoundType", __packGetSoundType(), timeout, link_check);
		return __unpackGetSoundType(node, sound);
	}

	public boolean async_getSoundType(GetSoundTypeCallback callback) {
		return async_getSoundType(callback, 10000, true);
	}

	public boolean async_getSoundType(GetSoundTypeCallback callback, int timeout, boolean link_check) {
		return asyncCall("IosToken", "getSoundType", __packGetSoundType(), callback, timeout, link_check);
	}

	public static byte[] __packSetSoundType(boolean sound) {
		MessagePacker pk = new MessagePacker();

		int packsize = 0;
		// Three bytes: the count, the tag and the boolean, so this packing fits a boolean in one
		// byte.
		packsize = 3;

		byte[] stream = new byte[packsize];
		pk.setBuffer(stream);
		pk.writeByte((byte) 1);
		pk.writeByte((byte) 1);
		pk.writeBoolean(sound);

		return stream;
	}

	public static int __unpackSetSoundType(ResponseNode node) {
		int retcode = node.getRetcode();
		if (retcode != 0) {
			return retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.parse(node.getRspdata());
		try {
			return pk.readInt();
		} catch (PackException e) {
		}
		return -90006;
	}

	public int setSoundType(boolean sound) {
		return setSoundType(sound, 10000, true);
	}

	public int setSoundType(boolean sound, int timeout, boolean link_check) {
		ResponseNode node = invoke("IosToken", "setSoundType", __packSetSoundType(sound), timeout, link_check);
		return __unpackSetSoundType(node);
	}

	public boolean async_setSoundType(boolean sound, SetSoundTypeCallback callback) {
		return async_setSoundType(sound, callback, 10000, true);
	}

	public boolean async_setSoundType(boolean sound, SetSoundTypeCallback callback, int timeout, boolean link_check) {
		return asyncCall("IosToken", "setSoundType", __packSetSoundType(sound), callback, timeout, link_check);
	}
	/**
	 * is_msg_push false is left out as a trailing default, giving 2 parameters; true is sent as a
	 * third boolean. Example: with is_msg_push true the count is 3, and packsize is 2 +
	 * stringSize(userId) + 2 + 2.
	 */
	public static byte[] __packChangeUserMuteByMe(String userId, boolean is_mute, boolean is_msg_push) {
		MessagePacker pk = new MessagePacker();

		byte paramCount = 0;
		if(is_msg_push == false) {
			paramCount = 2;
		} else {
			paramCount = 3;
		}

		int packsize = 0;
		// The first 2 covers the count byte and the string tag, then comes the string itself; the
		// last 2 is is_mute's tag byte and its one-byte boolean.
		packsize = 2 + MessagePacker.stringSize(userId) + 2;
		switch (paramCount) {
		case 3:
			// Falls into case 2, so only the optional third boolean adds size. paramCount here is
			// only ever 2 or 3.
			packsize = packsize + 2;
		case 2:
			break;
		case 1:
		default:
			break;
		}

		byte[] stream = new byte[packsize];
		pk.setBuffer(stream);
		pk.writeByte(paramCount);
		pk.writeByte((byte) 3);
		pk.writeString(userId);
		pk.writeByte((byte) 1);
		pk.writeBoolean(is_mute);

		// Case 3 falls into case 2, so only the optional third boolean is written after the fixed
		// fields.
		switch (paramCount) {
		case 3:
			pk.writeByte((byte) 1);
			pk.writeBoolean(is_msg_push);
		case 2:
			break;
		default:
			break;
		}

		return stream;
	}

	public static int __unpackChangeUserMuteByMe(ResponseNode node) {
		int retcode = node.getRetcode();
		if (retcode != 0) {
			return retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.parse(node.getRspdata());
		try {
			return pk.readInt();
		} catch (PackException e) {
		}
		return -90006;
	}

	/**
	 * u, b and msg_push are passed unchanged as userId, is_mute and is_msg_push.
	 */
	public int changeUserMuteByMe(String u, boolean b, boolean msg_push) {
		return changeUserMuteByMe(u, b, msg_push, 10000, true);
	}

	public int changeUserMuteByMe(String u, boolean b, boolean msg_push, int timeout, boolean link_check) {
		ResponseNode node = invoke("IosToken", "changeUserMuteByMe", __packChangeUserMuteByMe(u, b, msg_push), timeout, link_check);
		return __unpackChangeUserMuteByMe(node);
	}

	public boolean async_changeUserMuteByMe(String u, boolean b, boolean msg_push, ChangeUserMuteByMeCallback callback) {
		return async_changeUserMuteByMe(u, b, msg_push, callback, 10000, true);
	}

	public boolean async_changeUserMuteByMe(String u, boolean b, boolean msg_push, ChangeUserMuteByMeCallback callback,
			int timeout, boolean link_check) {
		return asyncCall("IosToken", "changeUserMuteByMe", __packChangeUserMuteByMe(u, b, msg_push), callback, timeout, link_check);
	}

	public static byte[] __packIsUserMuteByMe(String uid) {
		MessagePacker pk = new MessagePacker();

		int packsize = 0;
		packsize = 2 + MessagePacker.stringSize(uid);

		byte[] stream = new byte[packsize];
		pk.setBuffer(stream);
		pk.writeByte((byte) 1);
		pk.writeByte((byte) 3);
		pk.writeString(uid);

		return stream;
	}

	/**
	 * b is required in the reply; bMe is filled only when a second boolean follows.
	 */
	public static int __unpackIsUserMuteByMe(ResponseNode node, BooleanHolder b, BooleanHolder bMe) {
		int retcode = node.getRetcode();
		if (retcode != 0) {
			return retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.parse(node.getRspdata());
		// Reset before parsing, so a reply with one value, or a pack error before the second
		// value, leaves bMe false. A non-zero node retcode returns earlier and leaves bMe
		// untouched.
		bMe.setValue(false);
		try {
			retcode = pk.readInt();
			byte paramCount = pk.count();
			if (paramCount < 1) {
				throw new PackException(3,"PACK_LENGTH_ERROR");
			}
			if(!MessagePacker.checkType(pk.readType().type, (byte) 1)) {
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}
			b.setValue(pk.readBoolean());
			// A second value is optional; when present it must also check as tag 1.
			if (paramCount >= 2) {
				if(!MessagePacker.checkType(pk.readType().type, (byte) 1)) {
					throw new PackException(5,"PACK_TYPEMATCH_ERROR");
				}
				bMe.setValue(pk.readBoolean());
			}
			return retcode;
		}
		catch (PackException e) {			
		}
		if (retcode != 0) {
			return retcode;
		}
		return -90006;
	}

	public int isUserMuteByMe(String uid, BooleanHolder b, BooleanHolder bMe) {
		return isUserMuteByMe(uid, b, bMe, 10000, true);
	}

	public int isUserMuteByMe(String uid, BooleanHolder b, BooleanHolder bMe, int timeout, boolean link_check) {
		ResponseNode node = invoke("IosToken", "isUserMuteByMe", __packIsUserMuteByMe(uid), timeout, link_check);
		return __unpackIsUserMuteByMe(node, b, bMe);
	}

	public boolean async_isUserMuteByMe(String uid, IsUserMuteByMeCallback callback) {
		return async_isUserMuteByMe(uid, callback, 10000, true);
	}

	public boolean async_isUserMuteByMe(String uid, IsUserMuteByMeCallback callback, int timeout, boolean link_check) {
		return asyncCall("IosToken", "isUserMuteByMe", __packIsUserMuteByMe(uid), callback, timeout, link_check);
	}

	public static byte[] __packGetMuteUsersByMe() {
		int packsize = 0;
		packsize = 1;

		byte[] stream = new byte[packsize];
		stream[0] = 0;
		return stream;
	}

	/**
	 * Each list arrives as tag 4, an int count, then that many strings. The first list is required
	 * and the second is read only when the reply holds two values.
	 */
	public static int __unpackGetMuteUsersByMe(ResponseNode node, ArrayList<String> uList, ArrayList<String> uMeList) {
		int retcode = node.getRetcode();
		if (retcode != 0) {
			return retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.parse(node.getRspdata());
		try {
			retcode = pk.readInt();
			byte paramCount = pk.count();
			if (paramCount < 1) {
				throw new PackException(3,"PACK_LENGTH_ERROR");
			}
			if(!MessagePacker.checkType(pk.readType().type, (byte) 4)) {
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}
			int count1 = pk.readInt();
			// The count must lie between 0 and 10 * 1024 * 1024 (10485760). Otherwise parsing
			// fails with a pack error before ensureCapacity allocates.
			if (count1 > 10 * 1024 * 1024 || count1 < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// Strings are appended to whatever uList already holds. If parsing fails part-way, the
			// entries read so far stay in the list.
			uList.ensureCapacity(count1);
			for (int i = 0; i < count1; i++) {
				uList.add(pk.readString());
			}
			if (paramCount >= 2) {
				if(!MessagePacker.checkType(pk.readType().type, (byte) 4)) {
					throw new PackException(5,"PACK_TYPEMATCH_ERROR");
				}
				// The same bounds apply to count2; uMeList is likewise appended to, and is left as
				// is when the reply has only one value.
				int count2 = pk.readInt();
				if (count2 > 10 * 1024 * 1024 || count2 < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				uMeList.ensureCapacity(count2);
				for (int i = 0; i < count2; i++) {
					uMeList.add(pk.readString());
				}
			}
			return retcode;
		}
		catch (PackException e) {			
		}
		if (retcode != 0) {
			return retcode;
		}
		return -90006;
	}

	public int getMuteUsersByMe(ArrayList<String> uList, ArrayList<String> uMeList) {
		return getMuteUsersByMe(uList, uMeList, 10000, true);
	}
	
	public int getMuteUsersByMe(ArrayList<String> uList, ArrayList<String> uMeList, int timeout, boolean link_check) {
		ResponseNode node = invoke("IosToken", "getMuteUsersByMe", __packGetMuteUsersByMe(), timeout, link_check);
		return __unpackGetMuteUsersByMe(node, uList, uMeList);
	}

	public boolean async_getMuteUsersByMe(GetMuteUsersByMeCallback callback) {
		return async_getMuteUsersByMe(callback, 10000, true);
	}

	public boolean async_getMuteUsersByMe(GetMuteUsersByMeCallback callback, int timeout, boolean link_check) {
		return asyncCall("IosToken", "getMuteUsersByMe", __packGetMuteUsersByMe(), callback, timeout, link_check);
	}

	public static byte[] __packUpdatePushNum(int num) {
		MessagePacker pk = new MessagePacker();

		int packsize = 0;
		// Same wire layout as __packSetPushType: count 1, tag 2, one int.
		packsize = 2 + MessagePacker.intSize(num);

		byte[] stream = new byte[packsize];
		pk.setBuffer(stream);
		pk.writeByte((byte) 1);
		pk.writeByte((byte) 2);
		pk.writeInt(num);

		return stream;
	}

	public static int __unpackUpdatePushNum(ResponseNode node) {
		int retcode = node.getRetcode();
		if (retcode != 0) {
			return retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.parse(node.getRspdata());
		try {
			return pk.readInt();
		} catch (PackException e) {
		}
		return -90006;
	}

	public int updatePushNum(int num) {
		return updatePushNum(num, 10000, true);
	}

	public int updatePushNum(int num, int timeout, boolean link_check) {
		ResponseNode node = invoke("IosToken", "updatePushNum", __packUpdatePushNum(num), timeout, link_check);
		return __unpackUpdatePushNum(node);
	}

	public boolean async_updatePushNum(int num, UpdatePushNumCallback callback) {
		return async_updatePushNum(num, callback, 10000, true);
	}

	public boolean async_updatePushNum(int num, UpdatePushNumCallback callback, int timeout, boolean link_check) {
		return asyncCall("IosToken", "updatePushNum", __packUpdatePushNum(num), callback, timeout, link_check);
	}

	public static byte[] __packClearDevToken(boolean bSetFlag) {
		MessagePacker pk = new MessagePacker();

		byte paramCount = 0;
		// true is sent as an empty parameter list and false as one boolean. Example: true gives
		// the single byte 0; false gives 3 bytes: count 1, tag 1, then false.
		if (bSetFlag) {
			paramCount = 0;
		} else {
			paramCount = 1;
		}

		int packsize = 0;
		packsize = 1;
		switch (paramCount) {
		case 1:
			packsize = packsize + 2;
		case 0:
			break;
		default:
			break;
		}

		byte[] stream = new byte[packsize];
		pk.setBuffer(stream);
		pk.writeByte(paramCount);

		// Case 1 falls into case 0, so the tag and boolean are written only when false is sent.
		switch (paramCount) {
		case 1:
			pk.writeByte((byte) 1);
			pk.writeBoolean(bSetFlag);
		case 0:
			break;
		default:
			break;
		}

		return stream;
	}

	public static int __unpackClearDevToken(ResponseNode node) {
		int retcode = node.getRetcode();
		if (retcode != 0) {
			return retcode;
		}

		MessagePacker pk = new MessagePacker();
		pk.parse(node.getRspdata());
		try {
			return pk.readInt();
		} catch (PackException e) {
		}
		return -90006;
	}

	public int clearDevToken(boolean bSetFlag) {
		return clearDevToken(bSetFlag, 10000, true);
	}

	public int clearDevToken(boolean bSetFlag, int timeout, boolean link_check) {
		ResponseNode node = invoke("IosToken", "clearDevToken", __packClearDevToken(bSetFlag), timeout, link_check);
		return __unpackClearDevToken(node);
	}

	public boolean async_clearDevToken(boolean bSetFlag, ClearDevTokenCallback callback) {
		return async_clearDevToken(bSetFlag, callback, 10000, true);
	}

	public boolean async_clearDevToken(boolean bSetFlag, ClearDevTokenCallback callback, int timeout,
			boolean link_check) {
		return asyncCall("IosToken", "clearDevToken", __packClearDevToken(bSetFlag), callback, timeout, link_check);
	}


}
