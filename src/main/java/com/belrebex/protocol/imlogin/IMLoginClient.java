/*
 * Client side of a request and reply protocol for an IMLogin service. Each operation has a static
 * __pack method that encodes its arguments into a byte array sized in advance, and each operation
 * with a reply has a static __unpack method. The __unpack method turns the returned ResponseNode
 * into an int result and writes decoded values into holders, lists, maps or structs that the
 * caller supplies. The blocking methods pass the packed bytes to the inherited invoke under
 * service name IMLogin and feed the node straight to the matching unpacker. The async_ methods
 * hand the same bytes and a callback to asyncCall, and notifyHwToken uses notify with no reply.
 * Overloads without timeout and autoFlush fill in 10000 and true, and the shared instance comes
 * from get().
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Client stub for the IMLogin service.
 * Request layout: one byte with the number of fields, then each field as a type tag
 * (1 bool, 2 integer, 3 string, 4 vector, 5 map, 6 struct) followed by its data.
 * Trailing fields left at their default value are not sent.
 */
public class IMLoginClient extends RpcClient {

	/**
	 * Guards creation of uniqInstance inside get(); it is only taken when the unlocked check finds
	 * no instance yet, so calls after the first never contend for it.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	/**
	 * Declared volatile so that a thread reading it outside the lock in get() sees a fully
	 * constructed client, which the double-checked creation depends on.
	 */
	private static volatile IMLoginClient uniqInstance = null;

	/**
	 * Returns the one shared client and creates it on first use; every caller after that gets the
	 * same object, so connection state kept by RpcClient is shared across all callers.
	 */
	public static IMLoginClient get() {

		// Fast path with no locking once the instance exists, which is the case on every call
		// after the first.
		if (uniqInstance != null)
			return uniqInstance;
		uniqLock_.lock();
		// Checked again under the lock because another thread may have created the instance
		// between the first check and lock(); without this, two clients could be built and one
		// silently replaced.
		if (uniqInstance != null) {
			// Each return path unlocks on its own before leaving, so a new return added here must
			// also release the lock or later callers block forever.
			uniqLock_.unlock();
			return uniqInstance;
		}
		uniqInstance = new IMLoginClient();
		uniqLock_.unlock();
		return uniqInstance;
	}

	/**
	 * Encodes the getCheckCode arguments as mobile, type, area_code and custom_message, in that
	 * order. The first byte, pack_mode, is the number of fields sent. Trailing fields are dropped
	 * while they hold their default: empty custom_message, then area_code 0, then type 0. mobile
	 * is always sent, so pack_mode runs from 1 to 4.
	 */
	public static byte[] __packGetCheckCode(String mobile, int type, int area_code, String custom_message) {

		// Holds both the field count written first and the switch that decides how deep the nested
		// size and write branches go.
		byte pack_mode;
		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		// Example: custom_message "" with area_code 0 and type 5 gives 3, then 2, and the type
		// check leaves it at 2, so mobile and type are sent. A non-empty custom_message forces all
		// 4 fields even when area_code and type are 0, because a later field can only be sent if
		// every earlier one is.
		if ("".equals(custom_message)) {
			pack_mode = 3;
			// The area_code default is only tested when custom_message was empty, since a sent
			// custom_message needs every field before it.
			if (area_code == 0) {
				pack_mode--;
				if (type == 0) {
					pack_mode--;
				}
			}
		} else {
			pack_mode = 4;
		}

		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(mobile);
		// The size pass mirrors the write pass below, branch for branch, and each field costs one
		// tag byte plus its encoded size. The array is allocated from this exact total, so any
		// field added, removed or reordered in one pass must change the other the same way.
		if (pack_mode != 1) {
			len += 1 + MessagePacker.intSize(type);
			if (pack_mode != 2) {
				len += 1 + MessagePacker.intSize(area_code);
				if (pack_mode != 3) {
					len += 1 + MessagePacker.stringSize(custom_message);
				}
			}
		}

		// The buffer has exactly len bytes; the packer writes into it in place, and the same array
		// is returned as the request body.
		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte(pack_mode);
		// Each field is written as its tag byte and then its value, nested exactly like the size
		// pass, so the count in the first byte always equals the number of fields actually
		// written.
		packer.putByte((byte) 3);
		packer.putString(mobile);
		if (pack_mode != 1) {
			packer.putByte((byte) 2);
			packer.putInt(type);
			if (pack_mode != 2) {
				packer.putByte((byte) 2);
				packer.putInt(area_code);
				if (pack_mode != 3) {
					packer.putByte((byte) 3);
					packer.putString(custom_message);
				}
			}
		}

		return bytes;
	}

	/**
	 * Decodes a getCheckCode reply. A non-zero retcode on the node is returned as is, before
	 * anything is read. Otherwise the body holds an int result and then at least one field, which
	 * must be a string; that string goes into random_code.
	 */
	public static int __unpackGetCheckCode(ResponseNode __node__, StringHolder random_code) {

		MessagePacker packer;
		int ret;

		// A framework-level failure reported on the node ends decoding at once, so random_code
		// keeps whatever value the caller gave it.
		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			// ret now holds the service's own result. If a later step throws, this value is what
			// the catch returns, unless it is 0.
			ret = packer.getInt();
			// The do/while(false) runs exactly once and only groups the field checks; every
			// failure leaves it by throwing PackException, not by break.
			do {
				// A reply with fewer fields than this method reads is rejected up front as a
				// length error, instead of failing partway through the reads.
				if (packer.getFieldCount() < 1) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				// The next field's type must match 3, the string tag, before its value is read; a
				// mismatch is reported as a type error and random_code is not touched.
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 3)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				random_code.setValue(packer.getString());
			} while (false);
		} catch (PackException ex) {
			// Example: a result of 7 followed by a bad field returns 7, and a result of 0 followed
			// by a bad field returns -90006. If getInt itself throws, ret is still the 0 retcode,
			// which also gives -90006. A non-zero return therefore does not tell whether
			// random_code was filled.
			return (ret != 0) ? ret : -90006;
		}

		// Only reached after every check passed, so this is the service result with random_code
		// set.
		return ret;
	}

	/**
	 * Blocking form that uses 10000 as timeout and true for autoFlush.
	 */
	public int getCheckCode(String mobile, int type, int area_code, String custom_message, StringHolder random_code) {
		return this.getCheckCode(mobile,type,area_code,custom_message,random_code,10000,true);
	}

	/**
	 * Packs the arguments, sends them through invoke as method getCheckCode and decodes the node.
	 * The int is the node's retcode, the service result or -90006, as decided in
	 * __unpackGetCheckCode.
	 */
	public int getCheckCode(String mobile, int type, int area_code, String custom_message, StringHolder random_code,
			int timeout, boolean autoFlush) {
		return __unpackGetCheckCode(this.invoke("IMLogin", "getCheckCode",
				__packGetCheckCode(mobile, type, area_code, custom_message), timeout, autoFlush), random_code);
	
	}

	/**
	 * Non-blocking form with the same 10000 and true defaults; no holder is taken because the
	 * reply goes to the callback.
	 */
	public boolean async_getCheckCode(String mobile, int type, int area_code, String custom_message,
			GetCheckCodeCallback __cb__) {
		return this.async_getCheckCode(mobile,type,area_code,custom_message,__cb__,10000,true);
	}

	/**
	 * Sends the same bytes as the blocking form but through asyncCall with __cb__. The boolean is
	 * asyncCall's result, and this method decodes nothing.
	 */
	public boolean async_getCheckCode(String mobile, int type, int area_code, String custom_message,
			GetCheckCodeCallback __cb__, int timeout, boolean autoFlush) {
		return this.asyncCall("IMLogin", "getCheckCode",
				__packGetCheckCode(mobile, type, area_code, custom_message), __cb__, timeout, autoFlush);
	}

	/**
	 * Encodes verifyCheckCode. mobile, message and ts are always sent. device_token, device and
	 * area_code follow only as far as needed, dropped from the end while area_code is 0, device is
	 * null and device_token is empty, so pack_mode runs from 3 to 6.
	 */
	public static byte[] __packVerifyCheckCode(String mobile, String message, String ts, String device_token,
			GuardDevice device, int area_code) {

		byte pack_mode;
		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		// Examples: area_code 0 with a null device and "" device_token gives 3; the same with
		// device_token "x" gives 4, which sends the token but no struct. A non-null device gives
		// 5, and any non-zero area_code gives 6 whatever the other values.
		if (area_code == 0) {
			pack_mode = 5;
			// The device is only allowed to be omitted when area_code is also omitted. With a
			// non-zero area_code all six fields are written, so device must then be non-null.
			if (device == null) {
				pack_mode--;
				// An empty device_token only drops the token when the device after it is absent
				// too.
				if ("".equals(device_token)) {
					pack_mode--;
				}
			}
		} else {
			pack_mode = 6;
		}

		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(mobile);
		len += 1 + MessagePacker.stringSize(message);
		len += 1 + MessagePacker.stringSize(ts);
		if (pack_mode != 3) {
			len += 1 + MessagePacker.stringSize(device_token);
			if (pack_mode != 4) {
				// Reached only for pack_mode 5 or 6; device.size() supplies the struct's encoded
				// length, and its tag byte is counted separately.
				len += 1 + device.size();
				if (pack_mode != 5) {
					len += 1 + MessagePacker.intSize(area_code);
				}
			}
		}

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte(pack_mode);
		packer.putByte((byte) 3);
		packer.putString(mobile);
		packer.putByte((byte) 3);
		packer.putString(message);
		packer.putByte((byte) 3);
		packer.putString(ts);
		if (pack_mode != 3) {
			packer.putByte((byte) 3);
			packer.putString(device_token);
			if (pack_mode != 4) {
				// Tag 6 marks a struct; device.packData then writes the struct's own contents into
				// the same packer right after the tag.
				packer.putByte((byte) 6);
				device.packData(packer);
				if (pack_mode != 5) {
					packer.putByte((byte) 2);
					packer.putInt(area_code);
				}
			}
		}

		return bytes;
	}

	/**
	 * Decodes a verifyCheckCode reply, in which only the int result is read; any fields after it
	 * are left unread. A non-zero retcode is returned first.
	 */
	public static int __unpackVerifyCheckCode(ResponseNode __node__) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
		} catch (PackException ex) {
			// A body too short to hold the result becomes -90006, since no service result was
			// read.
			ret = -90006;
		}
		return ret;
	}

	/**
	 * Blocking form with 10000 and true as timeout and autoFlush.
	 */
	public int verifyCheckCode(String mobile, String message, String ts, String device_token, GuardDevice device,
			int area_code) {
		return this.verifyCheckCode(mobile,message,ts,device_token,device,area_code,10000,true);
	}

	/**
	 * The int is the retcode, the service result or -90006; there are no output values.
	 */
	public int verifyCheckCode(String mobile, String message, String ts, String device_token, GuardDevice device,
			int area_code, int timeout, boolean autoFlush) {
		return __unpackVerifyCheckCode(this.invoke("IMLogin", "verifyCheckCode",
				__packVerifyCheckCode(mobile, message, ts, device_token, device, area_code), timeout, autoFlush));
	
	}

	/**
	 * Non-blocking form with the default timeout and autoFlush.
	 */
	public boolean async_verifyCheckCode(String mobile, String message, String ts, String device_token,
			GuardDevice device, int area_code, VerifyCheckCodeCallback __cb__) {
		return this.async_verifyCheckCode(mobile,message,ts,device_token,device,area_code,__cb__,10000,true);
	}

	/**
	 * Same request bytes as the blocking form, handed to asyncCall with the callback; returns
	 * asyncCall's boolean.
	 */
	public boolean async_verifyCheckCode(String mobile, String message, String ts, String device_token,
			GuardDevice device, int area_code, VerifyCheckCodeCallback __cb__, int timeout, boolean autoFlush) {
		return this.asyncCall("IMLogin", "verifyCheckCode",
				__packVerifyCheckCode(mobile, message, ts, device_token, device, area_code), __cb__, timeout,
				autoFlush);
	}

	/**
	 * Encodes verifyLoginCheckCode. mobile, message and the device struct are always sent, so
	 * device must be non-null. area_code is added only when it is non-zero, giving pack_mode 3 or
	 * 4.
	 */
	public static byte[] __packVerifyLoginCheckCode(String mobile, String message, GuardDevice device, int area_code) {

		byte pack_mode;
		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		// Example: area_code 0 sends 3 fields and the request ends after the device struct;
		// area_code 44 sends 4.
		if (area_code == 0) {
			pack_mode = 3;
		} else {
			pack_mode = 4;
		}

		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(mobile);
		len += 1 + MessagePacker.stringSize(message);
		// The device is sized with no null check, unlike the optional device in verifyCheckCode.
		len += 1 + device.size();
		if (pack_mode != 3) {
			len += 1 + MessagePacker.intSize(area_code);
		}

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte(pack_mode);
		packer.putByte((byte) 3);
		packer.putString(mobile);
		packer.putByte((byte) 3);
		packer.putString(message);
		// The struct is written unconditionally, so the area_code field can always sit behind it
		// without a gap.
		packer.putByte((byte) 6);
		device.packData(packer);
		if (pack_mode != 3) {
			packer.putByte((byte) 2);
			packer.putInt(area_code);
		}

		return bytes;
	}

	/**
	 * Reads just the int result of verifyLoginCheckCode after the retcode check; a short body
	 * gives -90006.
	 */
	public static int __unpackVerifyLoginCheckCode(ResponseNode __node__) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
		} catch (PackException ex) {
			ret = -90006;
		}
		return ret;
	}

	/**
	 * Blocking call with the usual defaults of 10000 and true.
	 */
	public int verifyLoginCheckCode(String mobile, String message, GuardDevice device, int area_code) {
		return this.verifyLoginCheckCode(mobile,message,device,area_code,10000,true);
	}

	/**
	 * Sent under method name verifyLoginCheckCode; the return value is the unpacker's result
	 * unchanged.
	 */
	public int verifyLoginCheckCode(String mobile, String message, GuardDevice device, int area_code, int timeout,
			boolean autoFlush) {
		return __unpackVerifyLoginCheckCode(this.invoke("IMLogin", "verifyLoginCheckCode",
				__packVerifyLoginCheckCode(mobile, message, device, area_code), timeout, autoFlush));
	
	}

	/**
	 * Async variant; the result is delivered through __cb__.
	 */
	public boolean async_verifyLoginCheckCode(String mobile, String message, GuardDevice device, int area_code,
			VerifyLoginCheckCodeCallback __cb__) {
		return this.async_verifyLoginCheckCode(mobile,message,device,area_code,__cb__,10000,true);
	}

	/**
	 * Returns whatever asyncCall reports for queuing or sending this request.
	 */
	public boolean async_verifyLoginCheckCode(String mobile, String message, GuardDevice device, int area_code,
			VerifyLoginCheckCodeCallback __cb__, int timeout, boolean autoFlush) {
		return this.asyncCall("IMLogin", "verifyLoginCheckCode",
				__packVerifyLoginCheckCode(mobile, message, device, area_code), __cb__, timeout, autoFlush);
	}

	/**
	 * Encodes modifyPasswd with mobile and old_passwd always sent, and new_passwd sent only when
	 * it is not empty, so the count is 2 or 3.
	 */
	public static byte[] __packModifyPasswd(String mobile, String old_passwd, String new_passwd) {

		byte pack_mode;
		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		// Example: new_passwd "" sends only mobile and old_passwd, and the buffer is the count
		// byte plus two tagged strings.
		if ("".equals(new_passwd)) {
			pack_mode = 2;
		} else {
			pack_mode = 3;
		}

		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(mobile);
		len += 1 + MessagePacker.stringSize(old_passwd);
		if (pack_mode != 2) {
			len += 1 + MessagePacker.stringSize(new_passwd);
		}

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte(pack_mode);
		packer.putByte((byte) 3);
		packer.putString(mobile);
		packer.putByte((byte) 3);
		packer.putString(old_passwd);
		if (pack_mode != 2) {
			packer.putByte((byte) 3);
			packer.putString(new_passwd);
		}

		return bytes;
	}

	/**
	 * Decodes only the int result of modifyPasswd; a non-zero retcode wins, and a body too short
	 * for the int gives -90006.
	 */
	public static int __unpackModifyPasswd(ResponseNode __node__) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
		} catch (PackException ex) {
			ret = -90006;
		}
		return ret;
	}

	/**
	 * Blocking form with timeout 10000 and autoFlush true.
	 */
	public int modifyPasswd(String mobile, String old_passwd, String new_passwd) {
		return this.modifyPasswd(mobile,old_passwd,new_passwd,10000,true);
	}

	/**
	 * Packs, invokes modifyPasswd and returns the unpacker's result.
	 */
	public int modifyPasswd(String mobile, String old_passwd, String new_passwd, int timeout, boolean autoFlush) {
		return __unpackModifyPasswd(this.invoke("IMLogin", "modifyPasswd",
				__packModifyPasswd(mobile, old_passwd, new_passwd), timeout, autoFlush));
	
	}

	/**
	 * Non-blocking form with the default timeout and autoFlush.
	 */
	public boolean async_modifyPasswd(String mobile, String old_passwd, String new_passwd, ModifyPasswdCallback __cb__) {
		return this.async_modifyPasswd(mobile,old_passwd,new_passwd,__cb__,10000,true);
	}

	/**
	 * Passes the packed bytes and the callback to asyncCall and returns its boolean.
	 */
	public boolean async_modifyPasswd(String mobile, String old_passwd, String new_passwd, ModifyPasswdCallback __cb__,
			int timeout, boolean autoFlush) {
		return this.asyncCall("IMLogin", "modifyPasswd",
				__packModifyPasswd(mobile, old_passwd, new_passwd), __cb__, timeout, autoFlush);
	}

	/**
	 * Encodes passwdLogin. mobile, passwd and device_token are always sent, even when empty. Then
	 * come the device struct, platform and area_code, dropped from the end while area_code is -1,
	 * platform is 0 and device is null, so pack_mode runs from 3 to 6.
	 */
	public static byte[] __packPasswdLogin(String mobile, String passwd, String device_token, GuardDevice device,
			int platform, int area_code) {

		byte pack_mode;
		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		// Here the omitted default for area_code is -1, not 0, so area_code 0 is a real value and
		// forces all six fields.
		if (area_code == -1) {
			pack_mode = 5;
			// Example: area_code -1 with platform 2 gives 5. That sends the device struct and
			// platform, so device must be non-null even though area_code is left out.
			if (platform == 0) {
				pack_mode--;
				// A null device only drops the struct when platform and area_code are both at
				// their defaults as well.
				if (device == null) {
					pack_mode--;
				}
			}
		} else {
			pack_mode = 6;
		}

		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(mobile);
		len += 1 + MessagePacker.stringSize(passwd);
		len += 1 + MessagePacker.stringSize(device_token);
		if (pack_mode != 3) {
			// Reached for pack_mode 4 to 6, all of which write the device struct.
			len += 1 + device.size();
			if (pack_mode != 4) {
				len += 1 + MessagePacker.intSize(platform);
				if (pack_mode != 5) {
					len += 1 + MessagePacker.intSize(area_code);
				}
			}
		}

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte(pack_mode);
		packer.putByte((byte) 3);
		packer.putString(mobile);
		packer.putByte((byte) 3);
		packer.putString(passwd);
		packer.putByte((byte) 3);
		packer.putString(device_token);
		if (pack_mode != 3) {
			packer.putByte((byte) 6);
			device.packData(packer);
			if (pack_mode != 4) {
				packer.putByte((byte) 2);
				packer.putInt(platform);
				if (pack_mode != 5) {
					packer.putByte((byte) 2);
					packer.putInt(area_code);
				}
			}
		}

		return bytes;
	}

	/**
	 * Decodes a passwdLogin reply: the int result, then six fields in fixed order. These are
	 * session_key as a string, im_server as a string, uid as an integer-tagged long, org_ids as a
	 * vector of longs, last_time as an integer-tagged long and properties as a string. Each holder
	 * is set as soon as its field is read.
	 */
	public static int __unpackPasswdLogin(ResponseNode __node__, StringHolder session_key, StringHolder im_server,
			LongHolder uid, ArrayList<Long> org_ids, LongHolder last_time, StringHolder properties) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
			do {
				// All six fields must be present; a reply that carries only some of them is
				// rejected before any holder is written.
				if (packer.getFieldCount() < 6) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 3)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				session_key.setValue(packer.getString());

				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 3)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				im_server.setValue(packer.getString());

				// The integer tag 2 is read with getLong here, so that tag covers 64-bit values as
				// well as ints.
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 2)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				uid.setValue(packer.getLong());

				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 4)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				int vec_len = packer.getInt();
				// The count is bounded before ensureCapacity, so a corrupt or negative count
				// raises a length error instead of asking for a huge or invalid allocation.
				if (vec_len > 10485760 || vec_len < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				// org_ids is appended to, not cleared, so entries already in the caller's list
				// stay ahead of the decoded ones.
				org_ids.ensureCapacity(vec_len);
				for (int i = 0; i < vec_len; i++) {
					// Each element is read with getLong and boxed into the list in wire order.
					org_ids.add(new Long(packer.getLong()));
				}

				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 2)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				last_time.setValue(packer.getLong());

				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 3)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				properties.setValue(packer.getString());
			} while (false);
		} catch (PackException ex) {
			// Outputs filled before the failure keep their new values. Example: if the properties
			// tag is wrong, session_key, im_server, uid, org_ids and last_time are already set
			// while the method returns the result or -90006.
			return (ret != 0) ? ret : -90006;
		}

		return ret;
	}

	/**
	 * Blocking form with the 10000 and true defaults, forwarding all six output arguments.
	 */
	public int passwdLogin(String mobile, String passwd, String device_token, GuardDevice device, int platform,
			int area_code, StringHolder session_key, StringHolder im_server, LongHolder uid, ArrayList<Long> org_ids,
			LongHolder last_time, StringHolder properties) {
		return this.passwdLogin(mobile,passwd,device_token,device,platform,area_code,session_key,im_server,uid, org_ids,last_time,properties,10000,true);
	}

	/**
	 * Joins __packPasswdLogin, invoke under passwdLogin and __unpackPasswdLogin; the outputs are
	 * only trustworthy when the return value is 0.
	 */
	public int passwdLogin(String mobile, String passwd, String device_token, GuardDevice device, int platform,
 			int area_code, StringHolder session_key, StringHolder im_server, LongHolder uid, ArrayList<Long> org_ids,
			LongHolder last_time, StringHolder properties, int timeout, boolean autoFlush) {

		return __unpackPasswdLogin(
				this.invoke("IMLogin", "passwdLogin",
						__packPasswdLogin(mobile, passwd, device_token, device, platform, area_code), timeout,
						autoFlush),
				session_key, im_server, uid, org_ids, last_time, properties);
	
	}

	/**
	 * Non-blocking form; no output arguments are taken because the callback receives the reply.
	 */
	public boolean async_passwdLogin(String mobile, String passwd, String device_token, GuardDevice device,
			int platform, int area_code, PasswdLoginCallback __cb__) {
		return this.async_passwdLogin(mobile,passwd,device_token,device,platform,area_code,__cb__,10000,true);
	}

	/**
	 * Sends the same request through asyncCall and returns its boolean.
	 */
	public boolean async_passwdLogin(String mobile, String passwd, String device_token, GuardDevice device,
			int platform, int area_code, PasswdLoginCallback __cb__, int timeout, boolean autoFlush) {
		return this.asyncCall("IMLogin", "passwdLogin",
				__packPasswdLogin(mobile, passwd, device_token, device, platform, area_code), __cb__, timeout,
				autoFlush);
	}

	/**
	 * Encodes tokenLogin. uid, token and ts are always sent, then public_info, platform and
	 * area_code, dropped from the end while area_code is -1, platform is 0 and public_info is
	 * empty. pack_mode therefore runs from 3 to 6.
	 */
	public static byte[] __packTokenLogin(String uid, String token, String ts, String public_info, int platform,
			int area_code) {

		byte pack_mode;
		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		// Example: area_code -1, platform 0 and public_info "abc" give 4, which sends public_info
		// but neither integer.
		if (area_code == -1) {
			pack_mode = 5;
			if (platform == 0) {
				pack_mode--;
				if ("".equals(public_info)) {
					pack_mode--;
				}
			}
		} else {
			pack_mode = 6;
		}

		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(uid);
		len += 1 + MessagePacker.stringSize(token);
		len += 1 + MessagePacker.stringSize(ts);
		// The optional fields are all strings or ints, so no struct size is involved and no
		// argument has to be non-null.
		if (pack_mode != 3) {
			len += 1 + MessagePacker.stringSize(public_info);
			if (pack_mode != 4) {
				len += 1 + MessagePacker.intSize(platform);
				if (pack_mode != 5) {
					len += 1 + MessagePacker.intSize(area_code);
				}
			}
		}

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte(pack_mode);
		packer.putByte((byte) 3);
		packer.putString(uid);
		packer.putByte((byte) 3);
		packer.putString(token);
		packer.putByte((byte) 3);
		packer.putString(ts);
		if (pack_mode != 3) {
			packer.putByte((byte) 3);
			packer.putString(public_info);
			if (pack_mode != 4) {
				packer.putByte((byte) 2);
				packer.putInt(platform);
				if (pack_mode != 5) {
					packer.putByte((byte) 2);
					packer.putInt(area_code);
				}
			}
		}

		return bytes;
	}

	/**
	 * Decodes a tokenLogin reply: the int result, then eight fields. These are session_key,
	 * last_time, org_ids, session_timeout, is_forced, forced_message, is_need_upgrade and
	 * upgrade_url, each checked against its tag before it is read. Holders are written one by one,
	 * so a failure partway leaves the earlier ones set.
	 */
	public static int __unpackTokenLogin(ResponseNode __node__, StringHolder session_key, LongHolder last_time,
			ArrayList<Long> org_ids, LongHolder session_timeout, BooleanHolder is_forced, StringHolder forced_message,
			BooleanHolder is_need_upgrade, StringHolder upgrade_url) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
			do {
				// All eight fields are required; a shorter reply fails before any output is
				// changed.
				if (packer.getFieldCount() < 8) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 3)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				session_key.setValue(packer.getString());

				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 2)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				last_time.setValue(packer.getLong());

				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 4)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				int vec_len = packer.getInt();
				// Same bound as in the other vectors: counts above 10485760 or below 0 are length
				// errors, checked before any list growth.
				if (vec_len > 10485760 || vec_len < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				// Elements are appended to the caller's org_ids without clearing it first.
				org_ids.ensureCapacity(vec_len);
				for (int i = 0; i < vec_len; i++) {
					org_ids.add(new Long(packer.getLong()));
				}

				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 2)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				session_timeout.setValue(packer.getLong());

				// Tag 1 is a boolean field, read with getBoolean.
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 1)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				is_forced.setValue(packer.getBoolean());

				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 3)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				forced_message.setValue(packer.getString());

				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 1)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				is_need_upgrade.setValue(packer.getBoolean());

				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 3)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				upgrade_url.setValue(packer.getString());
			} while (false);
		} catch (PackException ex) {
			// Returns the non-zero service result if one was read, otherwise -90006; outputs
			// decoded before the error keep their values.
			return (ret != 0) ? ret : -90006;
		}

		return ret;
	}

	/**
	 * Blocking form with 10000 and true, passing all eight outputs through.
	 */
	public int tokenLogin(String uid, String token, String ts, String public_info, int platform, int area_code,
			StringHolder session_key, LongHolder last_time, ArrayList<Long> org_ids, LongHolder session_timeout,
			BooleanHolder is_forced, StringHolder forced_message, BooleanHolder is_need_upgrade,
			StringHolder upgrade_url) {
		return this.tokenLogin(uid,token,ts,public_info,platform,area_code,session_key,last_time,org_ids,session_timeout,is_forced,forced_message,is_need_upgrade,upgrade_url,10000,true);
	}

	/**
	 * Packs, invokes tokenLogin and decodes into the eight outputs; the int follows the same
	 * three-way rule as the other unpackers.
	 */
	public int tokenLogin(String uid, String token, String ts, String public_info, int platform, int area_code,
			StringHolder session_key, LongHolder last_time, ArrayList<Long> org_ids, LongHolder session_timeout,
			BooleanHolder is_forced, StringHolder forced_message, BooleanHolder is_need_upgrade, StringHolder upgrade_url, int timeout,
			boolean autoFlush) {

		return __unpackTokenLogin(
				this.invoke("IMLogin", "tokenLogin", __packTokenLogin(uid, token, ts, public_info, platform, area_code),
						timeout, autoFlush),
				session_key, last_time, org_ids, session_timeout, is_forced, forced_message, is_need_upgrade,
				upgrade_url);
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_tokenLogin(String uid, String token, String ts, String public_info, int platform,
			int area_code, TokenLoginCallback __cb__) {
		return this.async_tokenLogin(uid,token,ts,public_info,platform,area_code,__cb__,10000,true);
	}

	/**
	 * Hands the tokenLogin bytes and callback to asyncCall and returns its boolean.
	 */
	public boolean async_tokenLogin(String uid, String token, String ts, String public_info, int platform,
			int area_code, TokenLoginCallback __cb__, int timeout, boolean autoFlush) {
		return this.asyncCall("IMLogin", "tokenLogin",
				__packTokenLogin(uid, token, ts, public_info, platform, area_code), __cb__, timeout, autoFlush);
	}

	/**
	 * Encodes newPasswdLogin with seven possible fields: mobile, passwd, device_token, the device
	 * struct, is_pc_login, platform and area_code. The last four are dropped from the end while
	 * area_code is -1, platform is 0, is_pc_login is false and device is null, so pack_mode runs
	 * from 3 to 7.
	 */
	public static byte[] __packNewPasswdLogin(String mobile, String passwd, String device_token, GuardDevice device,
			boolean is_pc_login, int platform, int area_code) {

		byte pack_mode;
		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		// Example: area_code -1, platform 0 and is_pc_login true give 7, then 6, then 5. That
		// sends the device struct and the boolean but not platform, so device must be non-null.
		if (area_code == -1) {
			pack_mode = 6;
			if (platform == 0) {
				pack_mode--;
				// is_pc_login is only tested once platform is known to be 0, matching the rule
				// that a field is sent whenever any later field is.
				if (!is_pc_login) {
					pack_mode--;
					if (device == null) {
						pack_mode--;
					}
				}
			}
		} else {
			pack_mode = 7;
		}

		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(mobile);
		len += 1 + MessagePacker.stringSize(passwd);
		len += 1 + MessagePacker.stringSize(device_token);
		if (pack_mode != 3) {
			len += 1 + device.size();
			if (pack_mode != 4) {
				// Two bytes for the boolean field, the tag and the value, matching the putByte and
				// putBoolean pair in the write pass.
				len += 2;
				if (pack_mode != 5) {
					len += 1 + MessagePacker.intSize(platform);
					if (pack_mode != 6) {
						len += 1 + MessagePacker.intSize(area_code);
					}
				}
			}
		}

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte(pack_mode);
		packer.putByte((byte) 3);
		packer.putString(mobile);
		packer.putByte((byte) 3);
		packer.putString(passwd);
		packer.putByte((byte) 3);
		packer.putString(device_token);
		if (pack_mode != 3) {
			packer.putByte((byte) 6);
			device.packData(packer);
			if (pack_mode != 4) {
				// Tag 1 marks a boolean; it sits between the device struct and platform, so its
				// position is fixed whenever platform is sent.
				packer.putByte((byte) 1);
				packer.putBoolean(is_pc_login);
				if (pack_mode != 5) {
					packer.putByte((byte) 2);
					packer.putInt(platform);
					if (pack_mode != 6) {
						packer.putByte((byte) 2);
						packer.putInt(area_code);
					}
				}
			}
		}

		return bytes;
	}

	/**
	 * Decodes a newPasswdLogin reply: the int result, then one field that must be a struct, read
	 * into a LoginStruct.
	 */
	public static int __unpackNewPasswdLogin(ResponseNode __node__, LoginStruct struct) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
			do {
				if (packer.getFieldCount() < 1) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 6)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				struct = (struct == null ? new LoginStruct() : struct);
				// The struct reads its own fields from the same packer. When the caller passed
				// null, a temporary LoginStruct is filled so the reply is still parsed, but the
				// caller only gets the int back.
				struct.unpackData(packer);
			} while (false);
		} catch (PackException ex) {
			return (ret != 0) ? ret : -90006;
		}

		return ret;
	}

	/**
	 * Blocking form with 10000 and true; pass a non-null struct to receive the login data.
	 */
	public int newPasswdLogin(String mobile, String passwd, String device_token, GuardDevice device,
			boolean is_pc_login, int platform, int area_code, LoginStruct struct) {
		return this.newPasswdLogin(mobile,passwd,device_token,device,is_pc_login,platform,area_code,struct,10000,true);
	}

	/**
	 * Packs, invokes newPasswdLogin and decodes into struct.
	 */
	public int newPasswdLogin(String mobile, String passwd, String device_token, GuardDevice device,
			boolean is_pc_login, int platform, int area_code, LoginStruct struct, int timeout, boolean autoFlush) {
		return __unpackNewPasswdLogin(this.invoke("IMLogin", "newPasswdLogin",
				__packNewPasswdLogin(mobile, passwd, device_token, device, is_pc_login, platform, area_code), timeout,
				autoFlush), struct);
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_newPasswdLogin(String mobile, String passwd, String device_token, GuardDevice device,
			boolean is_pc_login, int platform, int area_code, NewPasswdLoginCallback __cb__) {
		return this.async_newPasswdLogin(mobile,passwd,device_token,device,is_pc_login,platform,area_code,__cb__,10000,true);
	}

	/**
	 * Sends the same bytes through asyncCall with the callback and returns its boolean.
	 */
	public boolean async_newPasswdLogin(String mobile, String passwd, String device_token, GuardDevice device,
			boolean is_pc_login, int platform, int area_code, NewPasswdLoginCallback __cb__, int timeout,
			boolean autoFlush) {
		return this.asyncCall("IMLogin", "newPasswdLogin",
				__packNewPasswdLogin(mobile, passwd, device_token, device, is_pc_login, platform, area_code), __cb__,
				timeout, autoFlush);
	}

	/**
	 * Encodes newTokenLogin with the same layout and defaults as __packTokenLogin: three fixed
	 * strings, then public_info, platform and area_code, dropped while they are "", 0 and -1.
	 */
	public static byte[] __packNewTokenLogin(String uid, String token, String ts, String public_info, int platform,
			int area_code) {

		byte pack_mode;
		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		// Example: area_code 7 gives 6 even when platform is 0 and public_info is empty, so all
		// six fields go out.
		if (area_code == -1) {
			pack_mode = 5;
			if (platform == 0) {
				pack_mode--;
				if ("".equals(public_info)) {
					pack_mode--;
				}
			}
		} else {
			pack_mode = 6;
		}

		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(uid);
		len += 1 + MessagePacker.stringSize(token);
		len += 1 + MessagePacker.stringSize(ts);
		if (pack_mode != 3) {
			len += 1 + MessagePacker.stringSize(public_info);
			if (pack_mode != 4) {
				len += 1 + MessagePacker.intSize(platform);
				if (pack_mode != 5) {
					len += 1 + MessagePacker.intSize(area_code);
				}
			}
		}

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte(pack_mode);
		packer.putByte((byte) 3);
		packer.putString(uid);
		packer.putByte((byte) 3);
		packer.putString(token);
		packer.putByte((byte) 3);
		packer.putString(ts);
		if (pack_mode != 3) {
			packer.putByte((byte) 3);
			packer.putString(public_info);
			if (pack_mode != 4) {
				packer.putByte((byte) 2);
				packer.putInt(platform);
				if (pack_mode != 5) {
					packer.putByte((byte) 2);
					packer.putInt(area_code);
				}
			}
		}

		return bytes;
	}

	/**
	 * Decodes a newTokenLogin reply as one struct field into a LoginStruct, where the older
	 * tokenLogin reads eight separate fields.
	 */
	public static int __unpackNewTokenLogin(ResponseNode __node__, LoginStruct struct) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
			do {
				if (packer.getFieldCount() < 1) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 6)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				struct = (struct == null ? new LoginStruct() : struct);
				// A null struct argument is replaced by a local one that is filled and then
				// dropped, so nothing reaches the caller except the return value.
				struct.unpackData(packer);
			} while (false);
		} catch (PackException ex) {
			return (ret != 0) ? ret : -90006;
		}

		return ret;
	}

	/**
	 * Blocking form with 10000 and true as defaults.
	 */
	public int newTokenLogin(String uid, String token, String ts, String public_info, int platform, int area_code,
			LoginStruct struct) {
		return this.newTokenLogin(uid,token,ts,public_info,platform,area_code,struct,10000,true);
	}

	/**
	 * Joins the packer, invoke under newTokenLogin and the unpacker; struct is filled only when
	 * the decode succeeds up to that point.
	 */
	public int newTokenLogin(String uid, String token, String ts, String public_info, int platform, int area_code,
			LoginStruct struct, int timeout, boolean autoFlush) {
		return __unpackNewTokenLogin(this.invoke("IMLogin", "newTokenLogin",
				__packNewTokenLogin(uid, token, ts, public_info, platform, area_code), timeout, autoFlush), struct);
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_newTokenLogin(String uid, String token, String ts, String public_info, int platform,
			int area_code, NewTokenLoginCallback __cb__) {
		return this.async_newTokenLogin(uid,token,ts,public_info,platform,area_code,__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean for the newTokenLogin request.
	 */
	public boolean async_newTokenLogin(String uid, String token, String ts, String public_info, int platform,
			int area_code, NewTokenLoginCallback __cb__, int timeout, boolean autoFlush) {
		return this.asyncCall("IMLogin", "newTokenLogin",
				__packNewTokenLogin(uid, token, ts, public_info, platform, area_code), __cb__, timeout, autoFlush);
	}

	/**
	 * Encodes checkcodeLogin. mobile, checkcode, device_token, the device struct and platform are
	 * always sent, so device must be non-null and platform goes out even when it is 0. Only
	 * area_code is optional, left out when it is -1.
	 */
	public static byte[] __packCheckcodeLogin(String mobile, String checkcode, String device_token,
			GuardDevice device, int platform, int area_code) {

		byte pack_mode;
		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		// Example: area_code -1 gives 5 fields; any other value, 0 included, gives 6.
		if (area_code == -1) {
			pack_mode = 5;
		} else {
			pack_mode = 6;
		}

		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(mobile);
		len += 1 + MessagePacker.stringSize(checkcode);
		len += 1 + MessagePacker.stringSize(device_token);
		len += 1 + device.size();
		// platform is budgeted unconditionally, unlike the login packers where 0 is dropped.
		len += 1 + MessagePacker.intSize(platform);
		if (pack_mode != 5) {
			len += 1 + MessagePacker.intSize(area_code);
		}

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte(pack_mode);
		packer.putByte((byte) 3);
		packer.putString(mobile);
		packer.putByte((byte) 3);
		packer.putString(checkcode);
		packer.putByte((byte) 3);
		packer.putString(device_token);
		packer.putByte((byte) 6);
		device.packData(packer);
		packer.putByte((byte) 2);
		packer.putInt(platform);
		if (pack_mode != 5) {
			packer.putByte((byte) 2);
			packer.putInt(area_code);
		}

		return bytes;
	}

	/**
	 * Decodes a checkcodeLogin reply: the int result, then a struct field read into a LoginStruct.
	 */
	public static int __unpackCheckcodeLogin(ResponseNode __node__, LoginStruct struct) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
			do {
				if (packer.getFieldCount() < 1) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 6)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				struct = (struct == null ? new LoginStruct() : struct);
				// The whole struct body is consumed here; when the caller passed null, the data
				// goes into a temporary object that is then discarded.
				struct.unpackData(packer);
			} while (false);
		} catch (PackException ex) {
			return (ret != 0) ? ret : -90006;
		}

		return ret;
	}

	/**
	 * Blocking form with timeout 10000 and autoFlush true.
	 */
	public int checkcodeLogin(String mobile, String checkcode, String device_token, GuardDevice device, int platform,
			int area_code, LoginStruct struct) {
		return this.checkcodeLogin(mobile,checkcode,device_token,device,platform,area_code,struct,10000,true);
	}

	/**
	 * Packs, invokes checkcodeLogin and decodes into struct.
	 */
	public int checkcodeLogin(String mobile, String checkcode, String device_token, GuardDevice device, int platform,
			int area_code, LoginStruct struct, int timeout, boolean autoFlush) {
		return __unpackCheckcodeLogin(this.invoke("IMLogin", "checkcodeLogin",
				__packCheckcodeLogin(mobile, checkcode, device_token, device, platform, area_code), timeout, autoFlush),
				struct);
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_checkcodeLogin(String mobile, String checkcode, String device_token, GuardDevice device,
			int platform, int area_code, CheckcodeLoginCallback __cb__) {
		return this.async_checkcodeLogin(mobile,checkcode,device_token,device,platform,area_code,__cb__,10000,true);
	}

	/**
	 * Passes the bytes and callback to asyncCall and returns its boolean.
	 */
	public boolean async_checkcodeLogin(String mobile, String checkcode, String device_token, GuardDevice device,
			int platform, int area_code, CheckcodeLoginCallback __cb__, int timeout, boolean autoFlush) {
		return this.asyncCall("IMLogin", "checkcodeLogin",
				__packCheckcodeLogin(mobile, checkcode, device_token, device, platform, area_code), __cb__, timeout,
				autoFlush);
	}

	/**
	 * Encodes verifyToken with three fields always sent: uid, device_token and platform. platform
	 * is a long, sized with longSize and written with putLong under the integer tag.
	 */
	public static byte[] __packVerifyToken(String uid, String device_token, long platform) {

		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(uid);
		len += 1 + MessagePacker.stringSize(device_token);
		len += 1 + MessagePacker.longSize(platform);

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte((byte) 3);
		packer.putByte((byte) 3);
		packer.putString(uid);
		packer.putByte((byte) 3);
		packer.putString(device_token);
		packer.putByte((byte) 2);
		packer.putLong(platform);

		return bytes;
	}

	/**
	 * Decodes a verifyToken reply: the int result, then one boolean field written into is_expired.
	 */
	public static int __unpackVerifyToken(ResponseNode __node__, BooleanHolder is_expired) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
			do {
				if (packer.getFieldCount() < 1) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				// The field must carry tag 1; any other type is a type error and is_expired is
				// left unchanged.
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 1)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				is_expired.setValue(packer.getBoolean());
			} while (false);
		} catch (PackException ex) {
			return (ret != 0) ? ret : -90006;
		}

		return ret;
	}

	/**
	 * Blocking form with the usual defaults.
	 */
	public int verifyToken(String uid, String device_token, long platform, BooleanHolder is_expired) {
		return this.verifyToken(uid,device_token,platform,is_expired,10000,true);
	}

	/**
	 * Returns the retcode, the service result or -90006; is_expired is only meaningful when the
	 * return value is 0.
	 */
	public int verifyToken(String uid, String device_token, long platform, BooleanHolder is_expired, int timeout,
			boolean autoFlush) {
		return __unpackVerifyToken(
				this.invoke("IMLogin", "verifyToken", __packVerifyToken(uid, device_token, platform), timeout,
						autoFlush),
				is_expired);
	
	}

	/**
	 * Async form with 10000 and true as defaults.
	 */
	public boolean async_verifyToken(String uid, String device_token, long platform, VerifyTokenCallback __cb__) {
		return this.async_verifyToken(uid,device_token,platform,__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean for the verifyToken request.
	 */
	public boolean async_verifyToken(String uid, String device_token, long platform, VerifyTokenCallback __cb__,
			int timeout, boolean autoFlush) {
		return this.asyncCall("IMLogin", "verifyToken", __packVerifyToken(uid, device_token, platform), __cb__,
				timeout, autoFlush);
	}

	/**
	 * Encodes userHasLogin as one vector field of strings: the count byte 1, tag 4, element type
	 * 3, then the element count and each string.
	 */
	public static byte[] __packUserHasLogin(ArrayList<String> uids) {

		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		/* 获取数据打包后长度 */
		// vector tag and element type
		len += 2;
		// A null uids list is budgeted as 1 byte and written as a single 0 where the element count
		// would be, so no list methods are called on null.
		if (uids == null) {
			len += 1;
		} else {
			len += MessagePacker.intSize(uids.size());
			// The string sizes are summed in the same order they are written below; the buffer is
			// sized from this total.
			for (int i = 0; i < uids.size(); i++) {
				len += MessagePacker.stringSize(uids.get(i));
			}
		}

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte((byte) 1);
		// Vector tag, then the element-type byte, both counted by the two bytes added before the
		// null check.
		packer.putByte((byte) 4);
		packer.putByte((byte) 3);
		if (uids == null) {
			packer.putByte((byte) 0);
		} else {
			packer.putInt(uids.size());
			for (int i = 0; i < uids.size(); i++) {
				packer.putString(uids.get(i));
			}
		}

		return bytes;
	}

	/**
	 * Decodes a userHasLogin reply: the int result, then a vector whose elements are
	 * UserLoginStatus structs, each decoding itself from the packer.
	 */
	public static int __unpackUserHasLogin(ResponseNode __node__, ArrayList<UserLoginStatus> status) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
			do {
				if (packer.getFieldCount() < 1) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 4)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				int vec_len = packer.getInt();
				// The count is bounded before capacity is reserved; a negative count or one above
				// 10485760 is a length error.
				if (vec_len > 10485760 || vec_len < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				status.ensureCapacity(vec_len);
				for (int i = 0; i < vec_len; i++) {
					// A new object for each element, so entries never share state; they are
					// appended after anything already in status.
					UserLoginStatus tmp = new UserLoginStatus();
					tmp.unpackData(packer);
					status.add(tmp);
				}
			} while (false);
		} catch (PackException ex) {
			return (ret != 0) ? ret : -90006;
		}

		return ret;
	}

	/**
	 * Blocking form with timeout 10000 and autoFlush true.
	 */
	public int userHasLogin(ArrayList<String> uids, ArrayList<UserLoginStatus> status) {
		return this.userHasLogin(uids,status,10000,true);
	}

	/**
	 * Packs uids, invokes userHasLogin and appends the decoded statuses to status.
	 */
	public int userHasLogin(ArrayList<String> uids, ArrayList<UserLoginStatus> status, int timeout, boolean autoFlush) {
		return __unpackUserHasLogin(this.invoke("IMLogin", "userHasLogin", __packUserHasLogin(uids), timeout, autoFlush),
				status);
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_userHasLogin(ArrayList<String> uids, UserHasLoginCallback __cb__) {
		return this.async_userHasLogin(uids,__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean for the request.
	 */
	public boolean async_userHasLogin(ArrayList<String> uids, UserHasLoginCallback __cb__, int timeout, boolean autoFlush) {
		return this.asyncCall("IMLogin", "userHasLogin", __packUserHasLogin(uids), __cb__, timeout, autoFlush);
	}

	/**
	 * Encodes updateCheck with two fixed fields, mobile and version; version 0 is still sent.
	 */
	public static byte[] __packUpdateCheck(String mobile, int version) {

		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(mobile);
		len += 1 + MessagePacker.intSize(version);

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte((byte) 2);
		packer.putByte((byte) 3);
		packer.putString(mobile);
		packer.putByte((byte) 2);
		packer.putInt(version);

		return bytes;
	}

	/**
	 * Decodes an updateCheck reply: the int result, then three fields in order. These are an int
	 * into upate_type and two strings into ios_url and download_url.
	 */
	public static int __unpackUpdateCheck(ResponseNode __node__, IntHolder upate_type, StringHolder ios_url,
			StringHolder download_url) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
			do {
				// All three fields are required before any is read.
				if (packer.getFieldCount() < 3) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 2)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				upate_type.setValue(packer.getInt());

				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 3)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				ios_url.setValue(packer.getString());

				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 3)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				download_url.setValue(packer.getString());
			} while (false);
		} catch (PackException ex) {
			// upate_type or ios_url may already be set when a later field fails; the return value
			// is then the non-zero result or -90006.
			return (ret != 0) ? ret : -90006;
		}

		return ret;
	}

	/**
	 * Blocking form with 10000 and true.
	 */
	public int updateCheck(String mobile, int version, IntHolder upate_type, StringHolder ios_url,
			StringHolder download_url) {
		return this.updateCheck(mobile,version,upate_type,ios_url,download_url,10000,true);
	}

	/**
	 * Joins the packer, invoke under updateCheck and the unpacker.
	 */
	public int updateCheck(String mobile, int version, IntHolder upate_type, StringHolder ios_url,
			StringHolder download_url, int timeout, boolean autoFlush) {
		return __unpackUpdateCheck(this.invoke("IMLogin", "updateCheck", __packUpdateCheck(mobile, version), timeout, autoFlush),
				upate_type, ios_url, download_url);
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_updateCheck(String mobile, int version, UpdateCheckCallback __cb__) {
		return this.async_updateCheck(mobile,version,__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean.
	 */
	public boolean async_updateCheck(String mobile, int version, UpdateCheckCallback __cb__, int timeout, boolean autoFlush) {
		return this.asyncCall("IMLogin", "updateCheck", __packUpdateCheck(mobile, version), __cb__, timeout, autoFlush);
	}

	/**
	 * Encodes newUpdateCheck with mobile and version always sent, and client_type sent only when
	 * it is non-zero.
	 */
	public static byte[] __packNewUpdateCheck(String mobile, int version, int client_type) {

		byte pack_mode;
		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		// Example: client_type 0 gives 2 fields, the same bytes updateCheck would send;
		// client_type 1 gives 3.
		if (client_type == 0) {
			pack_mode = 2;
		} else {
			pack_mode = 3;
		}

		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(mobile);
		len += 1 + MessagePacker.intSize(version);
		if (pack_mode != 2) {
			len += 1 + MessagePacker.intSize(client_type);
		}

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte(pack_mode);
		packer.putByte((byte) 3);
		packer.putString(mobile);
		packer.putByte((byte) 2);
		packer.putInt(version);
		if (pack_mode != 2) {
			packer.putByte((byte) 2);
			packer.putInt(client_type);
		}

		return bytes;
	}

	/**
	 * Decodes a newUpdateCheck reply as one struct field into an UpdateStruct.
	 */
	public static int __unpackNewUpdateCheck(ResponseNode __node__, UpdateStruct struct) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
			do {
				if (packer.getFieldCount() < 1) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 6)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				struct = (struct == null ? new UpdateStruct() : struct);
				// With a null struct argument the reply is decoded into a local UpdateStruct that
				// the caller never sees.
				struct.unpackData(packer);
			} while (false);
		} catch (PackException ex) {
			return (ret != 0) ? ret : -90006;
		}

		return ret;
	}

	/**
	 * Blocking form with the usual defaults.
	 */
	public int newUpdateCheck(String mobile, int version, int client_type, UpdateStruct struct) {
		return this.newUpdateCheck(mobile,version,client_type,struct,10000,true);
	}

	/**
	 * Packs, invokes newUpdateCheck and decodes into struct.
	 */
	public int newUpdateCheck(String mobile, int version, int client_type, UpdateStruct struct, int timeout,
			boolean autoFlush) {
		return __unpackNewUpdateCheck(this.invoke("IMLogin", "newUpdateCheck",
				__packNewUpdateCheck(mobile, version, client_type), timeout, autoFlush), struct);
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_newUpdateCheck(String mobile, int version, int client_type, NewUpdateCheckCallback __cb__) {
		return this.async_newUpdateCheck(mobile,version,client_type,__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean.
	 */
	public boolean async_newUpdateCheck(String mobile, int version, int client_type, NewUpdateCheckCallback __cb__,
			int timeout, boolean autoFlush) {
		return this.asyncCall("IMLogin", "newUpdateCheck", __packNewUpdateCheck(mobile, version, client_type), __cb__,
				timeout, autoFlush);
	}

	/**
	 * Builds a new one-byte array on every call, so the request shares no state between calls.
	 */
	public static byte[] __packGetBusinessToken() {
		// no fields: only a zero field count
		return new byte[] { 0 };
	}

	/**
	 * Decodes a getBusinessToken reply: the int result, then one string field written into token.
	 */
	public static int __unpackGetBusinessToken(ResponseNode __node__, StringHolder token) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
			do {
				if (packer.getFieldCount() < 1) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				// The field must be a string; a mismatch leaves token unchanged.
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 3)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				token.setValue(packer.getString());
			} while (false);
		} catch (PackException ex) {
			return (ret != 0) ? ret : -90006;
		}

		return ret;
	}

	/**
	 * Blocking form with timeout 10000 and autoFlush true.
	 */
	public int getBusinessToken(StringHolder token) {
		return this.getBusinessToken(token,10000,true);
	}

	/**
	 * Sends the empty request under getBusinessToken and decodes token.
	 */
	public int getBusinessToken(StringHolder token, int timeout, boolean autoFlush) {
		return __unpackGetBusinessToken(this.invoke("IMLogin", "getBusinessToken", __packGetBusinessToken(), timeout,
				autoFlush), token);
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_getBusinessToken(GetBusinessTokenCallback __cb__) {
		return this.async_getBusinessToken(__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean.
	 */
	public boolean async_getBusinessToken(GetBusinessTokenCallback __cb__, int timeout, boolean autoFlush) {
		return this.asyncCall("IMLogin", "getBusinessToken", __packGetBusinessToken(), __cb__, timeout, autoFlush);
	}

	/**
	 * Encodes verifyPasswd as a single string field; the count byte is fixed at 1.
	 */
	public static byte[] __packVerifyPasswd(String passwd) {

		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(passwd);

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte((byte) 1);
		packer.putByte((byte) 3);
		packer.putString(passwd);

		return bytes;
	}

	/**
	 * Decodes only the int result of verifyPasswd, after the retcode check.
	 */
	public static int __unpackVerifyPasswd(ResponseNode __node__) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
		} catch (PackException ex) {
			// No result could be read, so the fixed -90006 is returned.
			ret = -90006;
		}
		return ret;
	}

	/**
	 * Blocking form with 10000 and true.
	 */
	public int verifyPasswd(String passwd) {
		return this.verifyPasswd(passwd,10000,true);
	}

	/**
	 * Returns the retcode, the service result or -90006.
	 */
	public int verifyPasswd(String passwd, int timeout, boolean autoFlush) {
		return __unpackVerifyPasswd(this.invoke("IMLogin", "verifyPasswd", __packVerifyPasswd(passwd), timeout, autoFlush));
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_verifyPasswd(String passwd, VerifyPasswdCallback __cb__) {
		return this.async_verifyPasswd(passwd,__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean.
	 */
	public boolean async_verifyPasswd(String passwd, VerifyPasswdCallback __cb__, int timeout, boolean autoFlush) {
		return this.asyncCall("IMLogin", "verifyPasswd", __packVerifyPasswd(passwd), __cb__, timeout, autoFlush);
	}

	/**
	 * Encodes getOpenImToken as a single string field holding uid.
	 */
	public static byte[] __packGetOpenImToken(String uid) {

		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(uid);

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte((byte) 1);
		packer.putByte((byte) 3);
		packer.putString(uid);

		return bytes;
	}

	/**
	 * Decodes a getOpenImToken reply into open_im_token from one required string field.
	 */
	public static int __unpackGetOpenImToken(ResponseNode __node__, StringHolder open_im_token) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
			do {
				if (packer.getFieldCount() < 1) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 3)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				open_im_token.setValue(packer.getString());
			} while (false);
		} catch (PackException ex) {
			// A non-zero result read before the failure is passed back; otherwise -90006.
			return (ret != 0) ? ret : -90006;
		}

		return ret;
	}

	/**
	 * Blocking form with timeout 10000 and autoFlush true.
	 */
	public int getOpenImToken(String uid, StringHolder open_im_token) {
		return this.getOpenImToken(uid,open_im_token,10000,true);
	}

	/**
	 * Packs uid, invokes getOpenImToken and decodes into open_im_token.
	 */
	public int getOpenImToken(String uid, StringHolder open_im_token, int timeout, boolean autoFlush) {
		return __unpackGetOpenImToken(this.invoke("IMLogin", "getOpenImToken", __packGetOpenImToken(uid), timeout, autoFlush),
				open_im_token);
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_getOpenImToken(String uid, GetOpenImTokenCallback __cb__) {
		return this.async_getOpenImToken(uid,__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean.
	 */
	public boolean async_getOpenImToken(String uid, GetOpenImTokenCallback __cb__, int timeout, boolean autoFlush) {
		return this.asyncCall("IMLogin", "getOpenImToken", __packGetOpenImToken(uid), __cb__, timeout, autoFlush);
	}

	/**
	 * Encodes verifyOpenImToken with four fixed fields: uid, business_token, openimtoken and the
	 * device struct, which must be non-null because it is always sized and packed.
	 */
	public static byte[] __packVerifyOpenImToken(String uid, String business_token, String openimtoken,
			GuardDevice device) {

		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(uid);
		len += 1 + MessagePacker.stringSize(business_token);
		len += 1 + MessagePacker.stringSize(openimtoken);
		len += 1 + device.size();

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte((byte) 4);
		packer.putByte((byte) 3);
		packer.putString(uid);
		packer.putByte((byte) 3);
		packer.putString(business_token);
		packer.putByte((byte) 3);
		packer.putString(openimtoken);
		packer.putByte((byte) 6);
		device.packData(packer);

		return bytes;
	}

	/**
	 * Decodes a verifyOpenImToken reply as one struct field into a LoginStruct.
	 */
	public static int __unpackVerifyOpenImToken(ResponseNode __node__, LoginStruct struct) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
			do {
				if (packer.getFieldCount() < 1) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 6)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				struct = (struct == null ? new LoginStruct() : struct);
				// The struct consumes its own fields from the stream; a null argument means the
				// result is decoded and then discarded.
				struct.unpackData(packer);
			} while (false);
		} catch (PackException ex) {
			return (ret != 0) ? ret : -90006;
		}

		return ret;
	}

	/**
	 * Blocking form with the usual defaults.
	 */
	public int verifyOpenImToken(String uid, String business_token, String openimtoken, GuardDevice device,
			LoginStruct struct) {
		return this.verifyOpenImToken(uid,business_token,openimtoken,device,struct,10000,true);
	}

	/**
	 * Joins the packer, invoke under verifyOpenImToken and the unpacker.
	 */
	public int verifyOpenImToken(String uid, String business_token, String openimtoken, GuardDevice device,
			LoginStruct struct, int timeout, boolean autoFlush) {
		return __unpackVerifyOpenImToken(this.invoke("IMLogin", "verifyOpenImToken",
				__packVerifyOpenImToken(uid, business_token, openimtoken, device), timeout, autoFlush), struct);
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_verifyOpenImToken(String uid, String business_token, String openimtoken, GuardDevice device,
			VerifyOpenImTokenCallback __cb__) {
		return this.async_verifyOpenImToken(uid,business_token,openimtoken,device,__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean.
	 */
	public boolean async_verifyOpenImToken(String uid, String business_token, String openimtoken, GuardDevice device,
			VerifyOpenImTokenCallback __cb__, int timeout, boolean autoFlush) {
		return this.asyncCall("IMLogin", "verifyOpenImToken",
				__packVerifyOpenImToken(uid, business_token, openimtoken, device), __cb__, timeout, autoFlush);
	}

	/**
	 * A fresh one-byte request with no fields, made anew for each call.
	 */
	public static byte[] __packGetTwoDimensionCodeToken() {
		// no fields: only a zero field count
		return new byte[] { 0 };
	}

	/**
	 * Decodes a getTwoDimensionCodeToken reply: the int result, then one string written into
	 * token.
	 */
	public static int __unpackGetTwoDimensionCodeToken(ResponseNode __node__, StringHolder token) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
			do {
				if (packer.getFieldCount() < 1) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 3)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				token.setValue(packer.getString());
			} while (false);
		} catch (PackException ex) {
			// Returns a non-zero result if one was read, else -90006.
			return (ret != 0) ? ret : -90006;
		}

		return ret;
	}

	/**
	 * Blocking form with 10000 and true.
	 */
	public int getTwoDimensionCodeToken(StringHolder token) {
		return this.getTwoDimensionCodeToken(token,10000,true);
	}

	/**
	 * Sends the empty request under getTwoDimensionCodeToken and decodes token.
	 */
	public int getTwoDimensionCodeToken(StringHolder token, int timeout, boolean autoFlush) {
		return __unpackGetTwoDimensionCodeToken(
				this.invoke("IMLogin", "getTwoDimensionCodeToken", __packGetTwoDimensionCodeToken(), timeout, autoFlush),
				token);
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_getTwoDimensionCodeToken(GetTwoDimensionCodeTokenCallback __cb__) {
		return this.async_getTwoDimensionCodeToken(__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean.
	 */
	public boolean async_getTwoDimensionCodeToken(GetTwoDimensionCodeTokenCallback __cb__, int timeout, boolean autoFlush) {
		return this.asyncCall("IMLogin", "getTwoDimensionCodeToken", __packGetTwoDimensionCodeToken(), __cb__, timeout,
				autoFlush);
	}

	/**
	 * Encodes twoDimensionCodeLogin with token always sent and platform only when it is non-zero.
	 */
	public static byte[] __packTwoDimensionCodeLogin(String token, int platform) {

		byte pack_mode;
		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		// Example: platform 0 gives 1 field, so the request is the count byte plus one tagged
		// string; platform 3 gives 2.
		if (platform == 0) {
			pack_mode = 1;
		} else {
			pack_mode = 2;
		}

		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(token);
		if (pack_mode != 1) {
			len += 1 + MessagePacker.intSize(platform);
		}

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte(pack_mode);
		packer.putByte((byte) 3);
		packer.putString(token);
		if (pack_mode != 1) {
			packer.putByte((byte) 2);
			packer.putInt(platform);
		}

		return bytes;
	}

	/**
	 * Decodes a twoDimensionCodeLogin reply: the int result, then two fields in order. The first
	 * is a struct into a WebLoginStruct and the second a string into uid.
	 */
	public static int __unpackTwoDimensionCodeLogin(ResponseNode __node__, WebLoginStruct struct, StringHolder uid) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
			do {
				// Both fields are required before either is decoded.
				if (packer.getFieldCount() < 2) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 6)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				struct = (struct == null ? new WebLoginStruct() : struct);
				// The struct body must be read fully here, because the uid tag only follows once
				// the struct's own fields are consumed; reading them in the other order would
				// misalign every later read.
				struct.unpackData(packer);

				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 3)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				uid.setValue(packer.getString());
			} while (false);
		} catch (PackException ex) {
			// If the uid field fails, struct may already hold decoded data while the method
			// returns the result or -90006.
			return (ret != 0) ? ret : -90006;
		}

		return ret;
	}

	/**
	 * Blocking form with timeout 10000 and autoFlush true.
	 */
	public int twoDimensionCodeLogin(String token, int platform, WebLoginStruct struct, StringHolder uid) {
		return this.twoDimensionCodeLogin(token,platform,struct,uid,10000,true);
	}

	/**
	 * Packs, invokes twoDimensionCodeLogin and decodes into struct and uid.
	 */
	public int twoDimensionCodeLogin(String token, int platform, WebLoginStruct struct, StringHolder uid, int timeout,
			boolean autoFlush) {
		return __unpackTwoDimensionCodeLogin(
				this.invoke("IMLogin", "twoDimensionCodeLogin", __packTwoDimensionCodeLogin(token, platform), timeout,
						autoFlush),
				struct, uid);
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_twoDimensionCodeLogin(String token, int platform, TwoDimensionCodeLoginCallback __cb__) {
		return this.async_twoDimensionCodeLogin(token,platform,__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean.
	 */
	public boolean async_twoDimensionCodeLogin(String token, int platform, TwoDimensionCodeLoginCallback __cb__, int timeout,
			boolean autoFlush) {
		return this.asyncCall("IMLogin", "twoDimensionCodeLogin", __packTwoDimensionCodeLogin(token, platform), __cb__,
				timeout, autoFlush);
	}

	/**
	 * Encodes scanTwoDimensionCode as two fixed string fields, business_token and then token.
	 */
	public static byte[] __packScanTwoDimensionCode(String business_token, String token) {

		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(business_token);
		len += 1 + MessagePacker.stringSize(token);

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte((byte) 2);
		packer.putByte((byte) 3);
		packer.putString(business_token);
		packer.putByte((byte) 3);
		packer.putString(token);

		return bytes;
	}

	/**
	 * Decodes a scanTwoDimensionCode reply into uid from one required string field.
	 */
	public static int __unpackScanTwoDimensionCode(ResponseNode __node__, StringHolder uid) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
			do {
				if (packer.getFieldCount() < 1) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 3)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				uid.setValue(packer.getString());
			} while (false);
		} catch (PackException ex) {
			// Returns the non-zero result read before the failure, or -90006.
			return (ret != 0) ? ret : -90006;
		}

		return ret;
	}

	/**
	 * Blocking form with the usual defaults.
	 */
	public int scanTwoDimensionCode(String business_token, String token, StringHolder uid) {
		return this.scanTwoDimensionCode(business_token,token,uid,10000,true);
	}

	/**
	 * Joins the packer, invoke under scanTwoDimensionCode and the unpacker.
	 */
	public int scanTwoDimensionCode(String business_token, String token, StringHolder uid, int timeout,
			boolean autoFlush) {
		return __unpackScanTwoDimensionCode(this.invoke("IMLogin", "scanTwoDimensionCode",
				__packScanTwoDimensionCode(business_token, token), timeout, autoFlush), uid);
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_scanTwoDimensionCode(String business_token, String token,
			ScanTwoDimensionCodeCallback __cb__) {
		return this.async_scanTwoDimensionCode(business_token,token,__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean.
	 */
	public boolean async_scanTwoDimensionCode(String business_token, String token,
			ScanTwoDimensionCodeCallback __cb__, int timeout, boolean autoFlush) {
		return this.asyncCall("IMLogin", "scanTwoDimensionCode", __packScanTwoDimensionCode(business_token, token),
				__cb__, timeout, autoFlush);
	}

	/**
	 * Encodes twoDimensionCodeConfirm with three fixed fields; is_confirm is always sent as an
	 * int, 0 included.
	 */
	public static byte[] __packTwoDimensionCodeConfirm(String uid, String business_token, int is_confirm) {

		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(uid);
		len += 1 + MessagePacker.stringSize(business_token);
		len += 1 + MessagePacker.intSize(is_confirm);

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte((byte) 3);
		packer.putByte((byte) 3);
		packer.putString(uid);
		packer.putByte((byte) 3);
		packer.putString(business_token);
		packer.putByte((byte) 2);
		packer.putInt(is_confirm);

		return bytes;
	}

	/**
	 * Decodes only the int result of twoDimensionCodeConfirm.
	 */
	public static int __unpackTwoDimensionCodeConfirm(ResponseNode __node__) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
		} catch (PackException ex) {
			// A body too short for the result gives -90006.
			ret = -90006;
		}
		return ret;
	}

	/**
	 * Blocking form with 10000 and true.
	 */
	public int twoDimensionCodeConfirm(String uid, String business_token, int is_confirm) {
		return this.twoDimensionCodeConfirm(uid,business_token,is_confirm,10000,true);
	}

	/**
	 * Returns the retcode, the service result or -90006.
	 */
	public int twoDimensionCodeConfirm(String uid, String business_token, int is_confirm, int timeout, boolean autoFlush) {
		return __unpackTwoDimensionCodeConfirm(this.invoke("IMLogin", "twoDimensionCodeConfirm",
				__packTwoDimensionCodeConfirm(uid, business_token, is_confirm), timeout, autoFlush));
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_twoDimensionCodeConfirm(String uid, String business_token, int is_confirm,
			TwoDimensionCodeConfirmCallback __cb__) {
		return this.async_twoDimensionCodeConfirm(uid,business_token,is_confirm,__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean.
	 */
	public boolean async_twoDimensionCodeConfirm(String uid, String business_token, int is_confirm,
			TwoDimensionCodeConfirmCallback __cb__, int timeout, boolean autoFlush) {
		return this.asyncCall("IMLogin", "twoDimensionCodeConfirm",
				__packTwoDimensionCodeConfirm(uid, business_token, is_confirm), __cb__, timeout, autoFlush);
	}

	/**
	 * Encodes getGuardDevice with platform as its only optional field, so the count is 0 or 1.
	 */
	public static byte[] __packGetGuardDevice(int platform) {

		byte pack_mode;
		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		// Example: platform 0 gives pack_mode 0 and len 1, so the request is the single byte 0
		// with no fields; platform 2 adds a tagged int.
		if (platform == 0) {
			pack_mode = 0;
		} else {
			pack_mode = 1;
		}

		/* 获取数据打包后长度 */
		if (pack_mode != 0) {
			len += 1 + MessagePacker.intSize(platform);
		}

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte(pack_mode);
		if (pack_mode != 0) {
			packer.putByte((byte) 2);
			packer.putInt(platform);
		}

		return bytes;
	}

	/**
	 * Decodes a getGuardDevice reply: the int result, then a vector of GuardDevice structs
	 * appended to devices.
	 */
	public static int __unpackGetGuardDevice(ResponseNode __node__, ArrayList<GuardDevice> devices) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
			do {
				if (packer.getFieldCount() < 1) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 4)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				int vec_len = packer.getInt();
				// Counts outside 0 to 10485760 are rejected before devices grows.
				if (vec_len > 10485760 || vec_len < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				devices.ensureCapacity(vec_len);
				for (int i = 0; i < vec_len; i++) {
					// A new GuardDevice for each element, which decodes itself from the stream and
					// is appended in wire order.
					GuardDevice tmp = new GuardDevice();
					tmp.unpackData(packer);
					devices.add(tmp);
				}
			} while (false);
		} catch (PackException ex) {
			return (ret != 0) ? ret : -90006;
		}

		return ret;
	}

	/**
	 * Blocking form with timeout 10000 and autoFlush true.
	 */
	public int getGuardDevice(int platform, ArrayList<GuardDevice> devices) {
		return this.getGuardDevice(platform,devices,10000,true);
	}

	/**
	 * Packs platform, invokes getGuardDevice and appends to devices.
	 */
	public int getGuardDevice(int platform, ArrayList<GuardDevice> devices, int timeout, boolean autoFlush) {
		return __unpackGetGuardDevice(
				this.invoke("IMLogin", "getGuardDevice", __packGetGuardDevice(platform), timeout, autoFlush), devices);
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_getGuardDevice(int platform, GetGuardDeviceCallback __cb__) {
		return this.async_getGuardDevice(platform,__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean.
	 */
	public boolean async_getGuardDevice(int platform, GetGuardDeviceCallback __cb__, int timeout, boolean autoFlush) {
		return this.asyncCall("IMLogin", "getGuardDevice", __packGetGuardDevice(platform), __cb__, timeout, autoFlush);
	}

	/**
	 * Encodes delGuardDevice with platform and then device_id. Both are dropped from the end while
	 * device_id is empty and platform is 0, so the count runs from 0 to 2.
	 */
	public static byte[] __packDelGuardDevice(int platform, String device_id) {

		byte pack_mode;
		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		// Examples: device_id "" with platform 0 gives 0 fields; device_id "" with platform 5
		// gives 1. A non-empty device_id gives 2 and sends platform even when it is 0.
		if ("".equals(device_id)) {
			pack_mode = 1;
			if (platform == 0) {
				pack_mode--;
			}
		} else {
			pack_mode = 2;
		}

		/* 获取数据打包后长度 */
		if (pack_mode != 0) {
			// Only reached when at least platform is sent, and device_id is added only for
			// pack_mode 2.
			len += 1 + MessagePacker.intSize(platform);
			if (pack_mode != 1) {
				len += 1 + MessagePacker.stringSize(device_id);
			}
		}

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte(pack_mode);
		if (pack_mode != 0) {
			packer.putByte((byte) 2);
			packer.putInt(platform);
			if (pack_mode != 1) {
				packer.putByte((byte) 3);
				packer.putString(device_id);
			}
		}

		return bytes;
	}

	/**
	 * Decodes only the int result of delGuardDevice.
	 */
	public static int __unpackDelGuardDevice(ResponseNode __node__) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
		} catch (PackException ex) {
			// No result could be read, so -90006 is returned.
			ret = -90006;
		}
		return ret;
	}

	/**
	 * Blocking form with the usual defaults.
	 */
	public int delGuardDevice(int platform, String device_id) {
		return this.delGuardDevice(platform,device_id,10000,true);
	}

	/**
	 * Returns the retcode, the service result or -90006.
	 */
	public int delGuardDevice(int platform, String device_id, int timeout, boolean autoFlush) {
		return __unpackDelGuardDevice(
				this.invoke("IMLogin", "delGuardDevice", __packDelGuardDevice(platform, device_id), timeout, autoFlush));
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_delGuardDevice(int platform, String device_id, DelGuardDeviceCallback __cb__) {
		return this.async_delGuardDevice(platform,device_id,__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean.
	 */
	public boolean async_delGuardDevice(int platform, String device_id, DelGuardDeviceCallback __cb__, int timeout,
			boolean autoFlush) {
		return this.asyncCall("IMLogin", "delGuardDevice", __packDelGuardDevice(platform, device_id), __cb__, timeout,
				autoFlush);
	}

	/**
	 * Encodes notifyHwToken with two fixed fields: uid as a string, then hw_tokens as a vector of
	 * strings.
	 */
	public static byte[] __packNotifyHwToken(String uid, ArrayList<String> hw_tokens) {

		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(uid);

		// vector tag and element type
		len += 2;
		// A null hw_tokens is budgeted as 1 byte and written as a single 0 in place of the element
		// count.
		if (hw_tokens == null) {
			len += 1;
		} else {
			len += MessagePacker.intSize(hw_tokens.size());
			for (int i = 0; i < hw_tokens.size(); i++) {
				len += MessagePacker.stringSize(hw_tokens.get(i));
			}
		}

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte((byte) 2);
		packer.putByte((byte) 3);
		packer.putString(uid);
		// Vector tag 4, then the element-type byte 3 for strings.
		packer.putByte((byte) 4);
		packer.putByte((byte) 3);
		if (hw_tokens == null) {
			packer.putByte((byte) 0);
		} else {
			packer.putInt(hw_tokens.size());
			for (int i = 0; i < hw_tokens.size(); i++) {
				packer.putString(hw_tokens.get(i));
			}
		}

		return bytes;
	}

	/**
	 * One-way send with autoFlush true; there is no timeout because no reply is awaited.
	 */
	public boolean notifyHwToken(String uid, ArrayList<String> hw_tokens) {
		return this.notifyHwToken(uid,hw_tokens,true);
	}

	/**
	 * Uses notify, not invoke or asyncCall, so nothing is decoded and the boolean is whatever
	 * notify reports.
	 */
	public boolean notifyHwToken(String uid, ArrayList<String> hw_tokens, boolean autoFlush) {
		return this.notify("IMLogin", "notifyHwToken",__packNotifyHwToken(uid, hw_tokens), autoFlush);
	}

	/**
	 * Encodes openApp with five fixed fields: mobile, org_id, signature, random and the device
	 * struct, which must be non-null.
	 */
	public static byte[] __packOpenApp(String mobile, int org_id, String signature, int random, GuardDevice device) {

		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(mobile);
		len += 1 + MessagePacker.intSize(org_id);
		len += 1 + MessagePacker.stringSize(signature);
		len += 1 + MessagePacker.intSize(random);
		len += 1 + device.size();

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte((byte) 5);
		packer.putByte((byte) 3);
		packer.putString(mobile);
		packer.putByte((byte) 2);
		packer.putInt(org_id);
		packer.putByte((byte) 3);
		packer.putString(signature);
		packer.putByte((byte) 2);
		packer.putInt(random);
		packer.putByte((byte) 6);
		device.packData(packer);

		return bytes;
	}

	/**
	 * Decodes only the int result of openApp.
	 */
	public static int __unpackOpenApp(ResponseNode __node__) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
		} catch (PackException ex) {
			// A body too short for the result gives -90006.
			ret = -90006;
		}
		return ret;
	}

	/**
	 * Blocking form with timeout 10000 and autoFlush true.
	 */
	public int openApp(String mobile, int org_id, String signature, int random, GuardDevice device) {
		return this.openApp(mobile,org_id,signature,random,device,10000,true);
	}

	/**
	 * Packs the five fields, invokes openApp and returns the unpacker's result.
	 */
	public int openApp(String mobile, int org_id, String signature, int random, GuardDevice device, int timeout,
			boolean autoFlush) {
		return __unpackOpenApp(this.invoke("IMLogin", "openApp",
				__packOpenApp(mobile, org_id, signature, random, device), timeout, autoFlush));
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_openApp(String mobile, int org_id, String signature, int random, GuardDevice device,
			OpenAppCallback __cb__) {
		return this.async_openApp(mobile,org_id,signature,random,device,__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean.
	 */
	public boolean async_openApp(String mobile, int org_id, String signature, int random, GuardDevice device,
			OpenAppCallback __cb__, int timeout, boolean autoFlush) {
		return this.asyncCall("IMLogin", "openApp",
				__packOpenApp(mobile, org_id, signature, random, device), __cb__, timeout, autoFlush);
	}

	/**
	 * Encodes getOrgAdminId as one vector field whose element type is 2; each Long is unboxed and
	 * written with putLong.
	 */
	public static byte[] __packGetOrgAdminId(ArrayList<Long> org_ids) {

		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		/* 获取数据打包后长度 */
		// vector tag and element type
		len += 2;
		// A null org_ids is budgeted and written as a single 0 in place of the element count.
		if (org_ids == null) {
			len += 1;
		} else {
			len += MessagePacker.intSize(org_ids.size());
			for (int i = 0; i < org_ids.size(); i++) {
				// Each element is unboxed before sizing, so the list must not contain null
				// entries.
				len += MessagePacker.longSize(org_ids.get(i).longValue());
			}
		}

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte((byte) 1);
		packer.putByte((byte) 4);
		packer.putByte((byte) 2);
		if (org_ids == null) {
			packer.putByte((byte) 0);
		} else {
			packer.putInt(org_ids.size());
			for (int i = 0; i < org_ids.size(); i++) {
				packer.putLong(org_ids.get(i).longValue());
			}

		}

		return bytes;
	}

	/**
	 * Decodes a getOrgAdminId reply: the int result, then one map field, tag 5. Each entry is a
	 * long key followed by a vector of strings, and entries are put into the caller's org_admins
	 * without clearing it first.
	 */
	public static int __unpackGetOrgAdminId(ResponseNode __node__, TreeMap<Long, ArrayList<String>> org_admins) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
			do {
				if (packer.getFieldCount() < 1) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 5)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				int map_len = packer.getInt();
				// The entry count gets the same 0 to 10485760 bound as vector lengths.
				if (map_len > 10485760 || map_len < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				for (int i = 0; i < map_len; i++) {

					// Keys are read with getLong and no tag of their own, so key and value
					// alternate directly in the stream.
					Long tmp_key = new Long(packer.getLong());
					ArrayList<String> tmp_value = null;
					int vec_len_2 = packer.getInt();
					// Each inner list has its own bound check before any allocation.
					if (vec_len_2 > 10485760 || vec_len_2 < 0) {
						throw new PackException(3, "PACK_LENGTH_ERROR");
					}
					// An empty inner list is stored as null, not as an empty ArrayList. Example: a
					// key with 0 admins maps to null, while one with 2 maps to a list of size 2.
					if (vec_len_2 > 0) {
						tmp_value = new ArrayList<String>(vec_len_2);
					}
					for (int i_2 = 0; i_2 < vec_len_2; i_2++) {
						tmp_value.add(packer.getString());
					}

					// TreeMap.put replaces the value of a key already present, so a key repeated
					// in the reply keeps only its last list.
					org_admins.put(tmp_key, tmp_value);
				}
			} while (false);
		} catch (PackException ex) {
			return (ret != 0) ? ret : -90006;
		}

		return ret;
	}

	/**
	 * Blocking form with the usual defaults.
	 */
	public int getOrgAdminId(ArrayList<Long> org_ids, TreeMap<Long, ArrayList<String>> org_admins) {
		return this.getOrgAdminId(org_ids,org_admins,10000,true);
	}

	/**
	 * Packs org_ids, invokes getOrgAdminId and fills org_admins.
	 */
	public int getOrgAdminId(ArrayList<Long> org_ids, TreeMap<Long, ArrayList<String>> org_admins, int timeout,
			boolean autoFlush) {
		return __unpackGetOrgAdminId(this.invoke("IMLogin", "getOrgAdminId", __packGetOrgAdminId(org_ids), timeout, autoFlush),
				org_admins);
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_getOrgAdminId(ArrayList<Long> org_ids, GetOrgAdminIdCallback __cb__) {
		return this.async_getOrgAdminId(org_ids,__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean.
	 */
	public boolean async_getOrgAdminId(ArrayList<Long> org_ids, GetOrgAdminIdCallback __cb__, int timeout,
			boolean autoFlush) {
		return this.asyncCall("IMLogin", "getOrgAdminId", __packGetOrgAdminId(org_ids), __cb__, timeout, autoFlush);
	}

	/**
	 * Encodes getUidOrgInfo with mobile and area_code always sent; area_code is not optional here.
	 */
	public static byte[] __packGetUidOrgInfo(String mobile, int area_code) {

		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(mobile);
		len += 1 + MessagePacker.intSize(area_code);

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte((byte) 2);
		packer.putByte((byte) 3);
		packer.putString(mobile);
		packer.putByte((byte) 2);
		packer.putInt(area_code);

		return bytes;
	}

	/**
	 * Decodes a getUidOrgInfo reply: the int result, then a vector of UidOrgInfo structs appended
	 * to infos.
	 */
	public static int __unpackGetUidOrgInfo(ResponseNode __node__, ArrayList<UidOrgInfo> infos) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
			do {
				if (packer.getFieldCount() < 1) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 4)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				int vec_len = packer.getInt();
				// Out-of-range counts are length errors, raised before infos grows.
				if (vec_len > 10485760 || vec_len < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				infos.ensureCapacity(vec_len);
				for (int i = 0; i < vec_len; i++) {
					// A new UidOrgInfo for each element, decoded from the stream and appended in
					// order.
					UidOrgInfo tmp = new UidOrgInfo();
					tmp.unpackData(packer);
					infos.add(tmp);
				}
			} while (false);
		} catch (PackException ex) {
			return (ret != 0) ? ret : -90006;
		}

		return ret;
	}

	/**
	 * Blocking form with timeout 10000 and autoFlush true.
	 */
	public int getUidOrgInfo(String mobile, int area_code, ArrayList<UidOrgInfo> infos) {
		return this.getUidOrgInfo(mobile,area_code,infos,10000,true);
	}

	/**
	 * Joins the packer, invoke under getUidOrgInfo and the unpacker.
	 */
	public int getUidOrgInfo(String mobile, int area_code, ArrayList<UidOrgInfo> infos, int timeout, boolean autoFlush) {
		return __unpackGetUidOrgInfo(this.invoke("IMLogin", "getUidOrgInfo", __packGetUidOrgInfo(mobile, area_code), timeout,
				autoFlush), infos);
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_getUidOrgInfo(String mobile, int area_code, GetUidOrgInfoCallback __cb__) {
		return this.async_getUidOrgInfo(mobile,area_code,__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean.
	 */
	public boolean async_getUidOrgInfo(String mobile, int area_code, GetUidOrgInfoCallback __cb__, int timeout,
			boolean autoFlush) {
		return this.asyncCall("IMLogin", "getUidOrgInfo", __packGetUidOrgInfo(mobile, area_code), __cb__, timeout,
				autoFlush);
	}

	/**
	 * Encodes verifyOpenLoginToken as two fixed strings, uid and then token.
	 */
	public static byte[] __packVerifyOpenLoginToken(String uid, String token) {

		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(uid);
		len += 1 + MessagePacker.stringSize(token);

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte((byte) 2);
		packer.putByte((byte) 3);
		packer.putString(uid);
		packer.putByte((byte) 3);
		packer.putString(token);

		return bytes;
	}

	/**
	 * Decodes a verifyOpenLoginToken reply: one required string written into the uid holder.
	 */
	public static int __unpackVerifyOpenLoginToken(ResponseNode __node__, StringHolder uid) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
			do {
				if (packer.getFieldCount() < 1) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 3)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				uid.setValue(packer.getString());
			} while (false);
		} catch (PackException ex) {
			// Returns the result read before a failure if it is non-zero, else -90006.
			return (ret != 0) ? ret : -90006;
		}

		return ret;
	}

	/**
	 * Blocking form; the decoded uid goes into out_uid, separate from the uid string sent in the
	 * request.
	 */
	public int verifyOpenLoginToken(String uid, String token, StringHolder out_uid) {
		return this.verifyOpenLoginToken(uid,token,out_uid,10000,true);
	}

	/**
	 * Packs uid and token, invokes verifyOpenLoginToken and decodes into out_uid.
	 */
	public int verifyOpenLoginToken(String uid, String token, StringHolder out_uid, int timeout, boolean autoFlush) {
		return __unpackVerifyOpenLoginToken(this.invoke("IMLogin", "verifyOpenLoginToken",
				__packVerifyOpenLoginToken(uid, token), timeout, autoFlush), out_uid);
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_verifyOpenLoginToken(String uid, String token, VerifyOpenLoginTokenCallback __cb__) {
		return this.async_verifyOpenLoginToken(uid,token,__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean.
	 */
	public boolean async_verifyOpenLoginToken(String uid, String token, VerifyOpenLoginTokenCallback __cb__, int timeout,
			boolean autoFlush) {
		return this.asyncCall("IMLogin", "verifyOpenLoginToken", __packVerifyOpenLoginToken(uid, token), __cb__, timeout,
				autoFlush);
	}

	/**
	 * Encodes getUserName with mobile and area_code both always sent.
	 */
	public static byte[] __packGetUserName(String mobile, int area_code) {

		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(mobile);
		len += 1 + MessagePacker.intSize(area_code);

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte((byte) 2);
		packer.putByte((byte) 3);
		packer.putString(mobile);
		packer.putByte((byte) 2);
		packer.putInt(area_code);

		return bytes;
	}

	/**
	 * Decodes a getUserName reply as one struct field into a UserProfile.
	 */
	public static int __unpackGetUserName(ResponseNode __node__, UserProfile profile) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
			do {
				if (packer.getFieldCount() < 1) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 6)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				profile = (profile == null ? new UserProfile() : profile);
				// A null profile argument is replaced by a local one, so the decoded data is lost
				// to the caller.
				profile.unpackData(packer);
			} while (false);
		} catch (PackException ex) {
			return (ret != 0) ? ret : -90006;
		}

		return ret;
	}

	/**
	 * Blocking form with the usual defaults.
	 */
	public int getUserName(String mobile, int area_code, UserProfile profile) {
		return this.getUserName(mobile,area_code,profile,10000,true);
	}

	/**
	 * Packs, invokes getUserName and decodes into profile.
	 */
	public int getUserName(String mobile, int area_code, UserProfile profile, int timeout, boolean autoFlush) {
		return __unpackGetUserName(this.invoke("IMLogin", "getUserName", __packGetUserName(mobile, area_code), timeout, autoFlush),
				profile);
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_getUserName(String mobile, int area_code, GetUserNameCallback __cb__) {
		return this.async_getUserName(mobile,area_code,__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean.
	 */
	public boolean async_getUserName(String mobile, int area_code, GetUserNameCallback __cb__, int timeout,
			boolean autoFlush) {
		return this.asyncCall("IMLogin", "getUserName", __packGetUserName(mobile, area_code), __cb__, timeout, autoFlush);
	}

	/**
	 * Encodes registUser. mobile, checkcode, name and device_token are always sent, even when
	 * empty, and the device struct is added only when device is non-null, so the count is 4 or 5.
	 */
	public static byte[] __packRegistUser(String mobile, String checkcode, String name, String device_token,
			GuardDevice device) {

		byte pack_mode;
		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		// Example: a null device gives 4 fields and the buffer ends after device_token; a non-null
		// device adds its tag byte plus device.size().
		if (device == null) {
			pack_mode = 4;
		} else {
			pack_mode = 5;
		}

		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(mobile);
		len += 1 + MessagePacker.stringSize(checkcode);
		len += 1 + MessagePacker.stringSize(name);
		len += 1 + MessagePacker.stringSize(device_token);
		if (pack_mode != 4) {
			len += 1 + device.size();
		}

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte(pack_mode);
		packer.putByte((byte) 3);
		packer.putString(mobile);
		packer.putByte((byte) 3);
		packer.putString(checkcode);
		packer.putByte((byte) 3);
		packer.putString(name);
		packer.putByte((byte) 3);
		packer.putString(device_token);
		if (pack_mode != 4) {
			packer.putByte((byte) 6);
			device.packData(packer);
		}

		return bytes;
	}

	/**
	 * Decodes only the int result of registUser.
	 */
	public static int __unpackRegistUser(ResponseNode __node__) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
		} catch (PackException ex) {
			// No result could be read, so -90006 is returned.
			ret = -90006;
		}
		return ret;
	}

	/**
	 * Blocking form with timeout 10000 and autoFlush true.
	 */
	public int registUser(String mobile, String checkcode, String name, String device_token, GuardDevice device) {
		return this.registUser(mobile,checkcode,name,device_token,device,10000,true);
	}

	/**
	 * Returns the retcode, the service result or -90006.
	 */
	public int registUser(String mobile, String checkcode, String name, String device_token, GuardDevice device,
			int timeout, boolean autoFlush) {
		return __unpackRegistUser(this.invoke("IMLogin", "registUser",
				__packRegistUser(mobile, checkcode, name, device_token, device), timeout, autoFlush));
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_registUser(String mobile, String checkcode, String name, String device_token,
			GuardDevice device, RegistUserCallback __cb__) {
		return this.async_registUser(mobile,checkcode,name,device_token,device,__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean.
	 */
	public boolean async_registUser(String mobile, String checkcode, String name, String device_token,
			GuardDevice device, RegistUserCallback __cb__, int timeout, boolean autoFlush) {
		return this.asyncCall("IMLogin", "registUser",
				__packRegistUser(mobile, checkcode, name, device_token, device), __cb__, timeout, autoFlush);
	}

	/**
	 * Encodes modifyName as two fixed strings, uid and then name.
	 */
	public static byte[] __packModifyName(String uid, String name) {

		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(uid);
		len += 1 + MessagePacker.stringSize(name);

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte((byte) 2);
		packer.putByte((byte) 3);
		packer.putString(uid);
		packer.putByte((byte) 3);
		packer.putString(name);

		return bytes;
	}

	/**
	 * Decodes only the int result of modifyName.
	 */
	public static int __unpackModifyName(ResponseNode __node__) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
		} catch (PackException ex) {
			// A body too short for the result gives -90006.
			ret = -90006;
		}
		return ret;
	}

	/**
	 * Blocking form with the usual defaults.
	 */
	public int modifyName(String uid, String name) {
		return this.modifyName(uid,name,10000,true);
	}

	/**
	 * Packs, invokes modifyName and returns the unpacker's result.
	 */
	public int modifyName(String uid, String name, int timeout, boolean autoFlush) {
		return __unpackModifyName(this.invoke("IMLogin", "modifyName", __packModifyName(uid, name), timeout, autoFlush));
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_modifyName(String uid, String name, ModifyNameCallback __cb__) {
		return this.async_modifyName(uid,name,__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean.
	 */
	public boolean async_modifyName(String uid, String name, ModifyNameCallback __cb__, int timeout, boolean autoFlush) {
		return this.asyncCall("IMLogin", "modifyName", __packModifyName(uid, name), __cb__, timeout, autoFlush);
	}

	/**
	 * Encodes getValidOrgIds with uid and request_limit always sent; request_limit 0 is still
	 * sent.
	 */
	public static byte[] __packGetValidOrgIds(String uid, int request_limit) {

		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(uid);
		len += 1 + MessagePacker.intSize(request_limit);

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte((byte) 2);
		packer.putByte((byte) 3);
		packer.putString(uid);
		packer.putByte((byte) 2);
		packer.putInt(request_limit);

		return bytes;
	}

	/**
	 * Decodes a getValidOrgIds reply: the int result, then a vector of longs appended to org_ids.
	 */
	public static int __unpackGetValidOrgIds(ResponseNode __node__, ArrayList<Long> org_ids) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
			do {
				if (packer.getFieldCount() < 1) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 4)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				int vec_len = packer.getInt();
				// A count outside 0 to 10485760 is a length error, raised before org_ids grows.
				if (vec_len > 10485760 || vec_len < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				org_ids.ensureCapacity(vec_len);
				for (int i = 0; i < vec_len; i++) {
					// Each id is read with getLong and appended after any entries the caller's
					// list already held.
					org_ids.add(new Long(packer.getLong()));
				}
			} while (false);
		} catch (PackException ex) {
			return (ret != 0) ? ret : -90006;
		}

		return ret;
	}

	/**
	 * Blocking form with timeout 10000 and autoFlush true.
	 */
	public int getValidOrgIds(String uid, int request_limit, ArrayList<Long> org_ids) {
		return this.getValidOrgIds(uid,request_limit,org_ids,10000,true);
	}

	/**
	 * Joins the packer, invoke under getValidOrgIds and the unpacker.
	 */
	public int getValidOrgIds(String uid, int request_limit, ArrayList<Long> org_ids, int timeout, boolean autoFlush) {
		return __unpackGetValidOrgIds(
				this.invoke("IMLogin", "getValidOrgIds", __packGetValidOrgIds(uid, request_limit), timeout, autoFlush),
				org_ids);
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_getValidOrgIds(String uid, int request_limit, GetValidOrgIdsCallback __cb__) {
		return this.async_getValidOrgIds(uid,request_limit,__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean.
	 */
	public boolean async_getValidOrgIds(String uid, int request_limit, GetValidOrgIdsCallback __cb__, int timeout,
			boolean autoFlush) {
		return this.asyncCall("IMLogin", "getValidOrgIds", __packGetValidOrgIds(uid, request_limit), __cb__, timeout,
				autoFlush);
	}

	/**
	 * Encodes getBusinessTokenByUid as a single string field holding uid.
	 */
	public static byte[] __packGetBusinessTokenByUid(String uid) {

		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(uid);

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte((byte) 1);
		packer.putByte((byte) 3);
		packer.putString(uid);

		return bytes;
	}

	/**
	 * Decodes one required string into token, after the retcode check and the int result.
	 */
	public static int __unpackGetBusinessTokenByUid(ResponseNode __node__, StringHolder token) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
			do {
				if (packer.getFieldCount() < 1) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 3)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				token.setValue(packer.getString());
			} while (false);
		} catch (PackException ex) {
			// Returns the non-zero result read before a failure, or -90006.
			return (ret != 0) ? ret : -90006;
		}

		return ret;
	}

	/**
	 * Blocking form with the usual defaults.
	 */
	public int getBusinessTokenByUid(String uid, StringHolder token) {
		return this.getBusinessTokenByUid(uid,token,10000,true);
	}

	/**
	 * Packs uid, invokes getBusinessTokenByUid and decodes into token.
	 */
	public int getBusinessTokenByUid(String uid, StringHolder token, int timeout, boolean autoFlush) {
		return __unpackGetBusinessTokenByUid(
				this.invoke("IMLogin", "getBusinessTokenByUid", __packGetBusinessTokenByUid(uid), timeout, autoFlush),
				token);
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_getBusinessTokenByUid(String uid, GetBusinessTokenByUidCallback __cb__) {
		return this.async_getBusinessTokenByUid(uid,__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean.
	 */
	public boolean async_getBusinessTokenByUid(String uid, GetBusinessTokenByUidCallback __cb__, int timeout,
			boolean autoFlush) {
		return this.asyncCall("IMLogin", "getBusinessTokenByUid", __packGetBusinessTokenByUid(uid), __cb__, timeout,
				autoFlush);
	}

	/**
	 * Encodes webLogin as four fixed strings in order: mobile, token, device_token and code.
	 */
	public static byte[] __packWebLogin(String mobile, String token, String device_token, String code) {

		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(mobile);
		len += 1 + MessagePacker.stringSize(token);
		len += 1 + MessagePacker.stringSize(device_token);
		len += 1 + MessagePacker.stringSize(code);

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte((byte) 4);
		packer.putByte((byte) 3);
		packer.putString(mobile);
		packer.putByte((byte) 3);
		packer.putString(token);
		packer.putByte((byte) 3);
		packer.putString(device_token);
		packer.putByte((byte) 3);
		packer.putString(code);

		return bytes;
	}

	/**
	 * Decodes a webLogin reply as one struct field into a WebLoginStruct.
	 */
	public static int __unpackWebLogin(ResponseNode __node__, WebLoginStruct weblogin) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
			do {
				if (packer.getFieldCount() < 1) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 6)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				weblogin = (weblogin == null ? new WebLoginStruct() : weblogin);
				// A null weblogin argument means a local struct receives the data and the caller
				// sees only the int.
				weblogin.unpackData(packer);
			} while (false);
		} catch (PackException ex) {
			return (ret != 0) ? ret : -90006;
		}

		return ret;
	}

	/**
	 * Blocking form with timeout 10000 and autoFlush true.
	 */
	public int webLogin(String mobile, String token, String device_token, String code, WebLoginStruct weblogin) {
		return this.webLogin(mobile,token,device_token,code,weblogin,10000,true);
	}

	/**
	 * Packs, invokes webLogin and decodes into weblogin.
	 */
	public int webLogin(String mobile, String token, String device_token, String code, WebLoginStruct weblogin,
			int timeout, boolean autoFlush) {
		return __unpackWebLogin(
				this.invoke("IMLogin", "webLogin", __packWebLogin(mobile, token, device_token, code), timeout, autoFlush),
				weblogin);
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_webLogin(String mobile, String token, String device_token, String code,
			WebLoginCallback __cb__) {
		return this.async_webLogin(mobile,token,device_token,code,__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean.
	 */
	public boolean async_webLogin(String mobile, String token, String device_token, String code, WebLoginCallback __cb__,
			int timeout, boolean autoFlush) {
		return this.asyncCall("IMLogin", "webLogin", __packWebLogin(mobile, token, device_token, code), __cb__, timeout,
				autoFlush);
	}

	/**
	 * Encodes webVerifyDevice as four fixed strings: mobile, check_code, ts and device_token.
	 */
	public static byte[] __packWebVerifyDevice(String mobile, String check_code, String ts, String device_token) {

		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(mobile);
		len += 1 + MessagePacker.stringSize(check_code);
		len += 1 + MessagePacker.stringSize(ts);
		len += 1 + MessagePacker.stringSize(device_token);

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte((byte) 4);
		packer.putByte((byte) 3);
		packer.putString(mobile);
		packer.putByte((byte) 3);
		packer.putString(check_code);
		packer.putByte((byte) 3);
		packer.putString(ts);
		packer.putByte((byte) 3);
		packer.putString(device_token);

		return bytes;
	}

	/**
	 * Decodes a webVerifyDevice reply into a WebLoginStruct, in the same way as webLogin.
	 */
	public static int __unpackWebVerifyDevice(ResponseNode __node__, WebLoginStruct weblogin) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
			do {
				if (packer.getFieldCount() < 1) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 6)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				weblogin = (weblogin == null ? new WebLoginStruct() : weblogin);
				// The struct consumes its fields from the same packer; with a null argument the
				// result is discarded.
				weblogin.unpackData(packer);
			} while (false);
		} catch (PackException ex) {
			return (ret != 0) ? ret : -90006;
		}

		return ret;
	}

	/**
	 * Blocking form with the usual defaults.
	 */
	public int webVerifyDevice(String mobile, String check_code, String ts, String device_token,
			WebLoginStruct weblogin) {
		return this.webVerifyDevice(mobile,check_code,ts,device_token,weblogin,10000,true);
	}

	/**
	 * Joins the packer, invoke under webVerifyDevice and the unpacker.
	 */
	public int webVerifyDevice(String mobile, String check_code, String ts, String device_token, WebLoginStruct weblogin,
			int timeout, boolean autoFlush) {
		return __unpackWebVerifyDevice(this.invoke("IMLogin", "webVerifyDevice",
				__packWebVerifyDevice(mobile, check_code, ts, device_token), timeout, autoFlush), weblogin);
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_webVerifyDevice(String mobile, String check_code, String ts, String device_token,
			WebVerifyDeviceCallback __cb__) {
		return this.async_webVerifyDevice(mobile,check_code,ts,device_token,__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean.
	 */
	public boolean async_webVerifyDevice(String mobile, String check_code, String ts, String device_token,
			WebVerifyDeviceCallback __cb__, int timeout, boolean autoFlush) {
		return this.asyncCall("IMLogin", "webVerifyDevice", __packWebVerifyDevice(mobile, check_code, ts, device_token),
				__cb__, timeout, autoFlush);
	}

	/**
	 * Encodes webResetPasswd as five fixed strings: mobile, passwd, check_code, ts and
	 * device_token.
	 */
	public static byte[] __packWebResetPasswd(String mobile, String passwd, String check_code, String ts,
			String device_token) {

		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(mobile);
		len += 1 + MessagePacker.stringSize(passwd);
		len += 1 + MessagePacker.stringSize(check_code);
		len += 1 + MessagePacker.stringSize(ts);
		len += 1 + MessagePacker.stringSize(device_token);

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte((byte) 5);
		packer.putByte((byte) 3);
		packer.putString(mobile);
		packer.putByte((byte) 3);
		packer.putString(passwd);
		packer.putByte((byte) 3);
		packer.putString(check_code);
		packer.putByte((byte) 3);
		packer.putString(ts);
		packer.putByte((byte) 3);
		packer.putString(device_token);

		return bytes;
	}

	/**
	 * Decodes a webResetPasswd reply as one struct field into a WebLoginStruct.
	 */
	public static int __unpackWebResetPasswd(ResponseNode __node__, WebLoginStruct weblogin) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
			do {
				if (packer.getFieldCount() < 1) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 6)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				weblogin = (weblogin == null ? new WebLoginStruct() : weblogin);
				// Decoded in place into the caller's struct when it is non-null.
				weblogin.unpackData(packer);
			} while (false);
		} catch (PackException ex) {
			return (ret != 0) ? ret : -90006;
		}

		return ret;
	}

	/**
	 * Blocking form with timeout 10000 and autoFlush true.
	 */
	public int webResetPasswd(String mobile, String passwd, String check_code, String ts, String device_token,
			WebLoginStruct weblogin) {
		return this.webResetPasswd(mobile,passwd,check_code,ts,device_token,weblogin,10000,true);
	}

	/**
	 * Packs, invokes webResetPasswd and decodes into weblogin.
	 */
	public int webResetPasswd(String mobile, String passwd, String check_code, String ts, String device_token,
			WebLoginStruct weblogin, int timeout, boolean autoFlush) {
		return __unpackWebResetPasswd(this.invoke("IMLogin", "webResetPasswd",
				__packWebResetPasswd(mobile, passwd, check_code, ts, device_token), timeout, autoFlush), weblogin);
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_webResetPasswd(String mobile, String passwd, String check_code, String ts, String device_token,
			WebResetPasswdCallback __cb__) {
		return this.async_webResetPasswd(mobile,passwd,check_code,ts,device_token,__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean.
	 */
	public boolean async_webResetPasswd(String mobile, String passwd, String check_code, String ts, String device_token,
			WebResetPasswdCallback __cb__, int timeout, boolean autoFlush) {
		return this.asyncCall("IMLogin", "webResetPasswd",
				__packWebResetPasswd(mobile, passwd, check_code, ts, device_token), __cb__, timeout, autoFlush);
	}

	/**
	 * Encodes serverLogin with five fixed fields: uid, ts, the device struct, the boolean
	 * sigle_login and platform. device must be non-null, and sigle_login and platform are sent
	 * even when they hold false and 0.
	 */
	public static byte[] __packServerLogin(String uid, String ts, GuardDevice device, boolean sigle_login,
			int platform) {

		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(uid);
		len += 1 + MessagePacker.stringSize(ts);
		len += 1 + device.size();
		// Two bytes for the boolean field, its tag and its value.
		len += 2;
		len += 1 + MessagePacker.intSize(platform);

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte((byte) 5);
		packer.putByte((byte) 3);
		packer.putString(uid);
		packer.putByte((byte) 3);
		packer.putString(ts);
		packer.putByte((byte) 6);
		device.packData(packer);
		// The boolean is written between the device struct and platform, in the same position the
		// size pass counted it.
		packer.putByte((byte) 1);
		packer.putBoolean(sigle_login);
		packer.putByte((byte) 2);
		packer.putInt(platform);

		return bytes;
	}

	/**
	 * Decodes a serverLogin reply as one struct field into login_info.
	 */
	public static int __unpackServerLogin(ResponseNode __node__, LoginStruct login_info) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
			do {
				if (packer.getFieldCount() < 1) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 6)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				login_info = (login_info == null ? new LoginStruct() : login_info);
				// When login_info is null, a local LoginStruct absorbs the data so the stream is
				// still fully read.
				login_info.unpackData(packer);
			} while (false);
		} catch (PackException ex) {
			return (ret != 0) ? ret : -90006;
		}

		return ret;
	}

	/**
	 * Blocking form with the usual defaults.
	 */
	public int serverLogin(String uid, String ts, GuardDevice device, boolean sigle_login, int platform,
			LoginStruct login_info) {
		return this.serverLogin(uid,ts,device,sigle_login,platform,login_info,10000,true);
	}

	/**
	 * Packs, invokes serverLogin and decodes into login_info.
	 */
	public int serverLogin(String uid, String ts, GuardDevice device, boolean sigle_login, int platform,
			LoginStruct login_info, int timeout, boolean autoFlush) {
		return __unpackServerLogin(this.invoke("IMLogin", "serverLogin",
				__packServerLogin(uid, ts, device, sigle_login, platform), timeout, autoFlush), login_info);
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_serverLogin(String uid, String ts, GuardDevice device, boolean sigle_login, int platform,
			ServerLoginCallback __cb__) {
		return this.async_serverLogin(uid,ts,device,sigle_login,platform,__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean.
	 */
	public boolean async_serverLogin(String uid, String ts, GuardDevice device, boolean sigle_login, int platform,
			ServerLoginCallback __cb__, int timeout, boolean autoFlush) {
		return this.asyncCall("IMLogin", "serverLogin", __packServerLogin(uid, ts, device, sigle_login, platform),
				__cb__, timeout, autoFlush);
	}

	/**
	 * Encodes addNewUser as two fixed strings, mobile and then check_code.
	 */
	public static byte[] __packAddNewUser(String mobile, String check_code) {

		MessagePacker packer = new MessagePacker();

		/* 以下是打包过程 */
		int len = 1;
		/* 获取数据打包后长度 */
		len += 1 + MessagePacker.stringSize(mobile);
		len += 1 + MessagePacker.stringSize(check_code);

		byte[] bytes = new byte[len];
		packer.setOutputBuffer(bytes);

		/* 打包数据流程 */
		packer.putByte((byte) 2);
		packer.putByte((byte) 3);
		packer.putString(mobile);
		packer.putByte((byte) 3);
		packer.putString(check_code);

		return bytes;
	}

	/**
	 * Decodes an addNewUser reply: the int result, then one required string written into uid.
	 */
	public static int __unpackAddNewUser(ResponseNode __node__, StringHolder uid) {

		MessagePacker packer;
		int ret;

		if ((ret = __node__.getRetcode()) != 0)
			return ret;
		packer = new MessagePacker();

		/* 以下是解包过程 */
		packer.setInputBuffer(__node__.getRspdata());

		try {
			ret = packer.getInt();
			do {
				if (packer.getFieldCount() < 1) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(packer.readFieldInfo().type, (byte) 3)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				/* 解包各项内容 */
				uid.setValue(packer.getString());
			} while (false);
		} catch (PackException ex) {
			// Returns the non-zero result read before a failure, or -90006.
			return (ret != 0) ? ret : -90006;
		}

		return ret;
	}

	/**
	 * Blocking form with timeout 10000 and autoFlush true.
	 */
	public int addNewUser(String mobile, String check_code, StringHolder uid) {
		return this.addNewUser(mobile,check_code,uid,10000,true);
	}

	/**
	 * Packs, invokes addNewUser and decodes into uid.
	 */
	public int addNewUser(String mobile, String check_code, StringHolder uid, int timeout, boolean autoFlush) {
		return __unpackAddNewUser(this.invoke("IMLogin", "addNewUser", __packAddNewUser(mobile, check_code), timeout, autoFlush), uid);
	
	}

	/**
	 * Async form with the default timeout and autoFlush.
	 */
	public boolean async_addNewUser(String mobile, String check_code, AddNewUserCallback __cb__) {
		return this.async_addNewUser(mobile,check_code,__cb__,10000,true);
	}

	/**
	 * Returns asyncCall's boolean.
	 */
	public boolean async_addNewUser(String mobile, String check_code, AddNewUserCallback __cb__, int timeout,
			boolean autoFlush) {
		return this.asyncCall("IMLogin", "addNewUser", __packAddNewUser(mobile, check_code), __cb__, timeout, autoFlush);
	}
}
