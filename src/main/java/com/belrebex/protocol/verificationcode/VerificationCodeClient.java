package com.belrebex.protocol.verificationcode;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.concurrent.locks.ReentrantLock;

/**
 * this is client stub for service 'VerificationCode'.
 */
public class VerificationCodeClient extends RpcClient {
	/**
	* get sole instance.
	* @return service proxy instance.
	*/
	public static VerificationCodeClient get(){
		// Fast path without the lock once the instance exists. The check is repeated under the
		// lock so that two first callers do not both construct an instance.
		if(uniqInstance!=null){
			return uniqInstance;
		}
		uniqLock_.lock();
		try{
			if(uniqInstance!=null){
				return uniqInstance;
			}
			uniqInstance=new VerificationCodeClient();
		}finally{
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	private static ReentrantLock uniqLock_=new ReentrantLock();
	private static volatile VerificationCodeClient uniqInstance = null;;
	/**
	 * Buffer size is 1 field-count byte, plus 1 tag byte per field, plus the field sizes. With two
	 * long fields that gives 3 + sizeOfLong(uid) + sizeOfLong(companyId).
	 */
	static public byte[] __packCheckFirstLogin(long uid,long companyId){
		MessagePacker __p = new MessagePacker();
		byte[] __buf = new byte [3
			 + MessagePacker.sizeOfLong(uid)
			 + MessagePacker.sizeOfLong(companyId)
		];
		__p.setBuffer(__buf);
		// Field count 2, then tag 2 before each long. The server reads fields in this exact order.
		__p.writeByte((byte)2);
		__p.writeByte((byte)2);
		__p.writeLong(uid);
		__p.writeByte((byte)2);
		__p.writeLong(companyId);
		return __buf;
	}

	static public int __unpackCheckFirstLogin(ResponseNode __response,BooleanHolder __p_isFirst){
		// A nonzero transport-level retcode is returned as is, and the body is never parsed.
		int __retcode__=__response.getRetcode();
		if (__retcode__ != 0) {
			return __retcode__;
		}
		// Returned only when decoding fails and no nonzero service retcode has been read yet.
		int __err__ = -90006;
		MessagePacker __p = new MessagePacker();
		__p.setData(__response.getRspdata());
		try{
			// The body starts with the service's own retcode, followed by the output fields.
			__retcode__=__p.readInt();
			byte __fields = __p.readByte();
			// At least 1 output field is required. Any extra fields are left unread.
			if(__fields<1){
				throw new PackException(3,"PACK_LENGTH_ERROR");
			}
			if(!MessagePacker.isType(__p.peekField().type,(byte)1)){
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}
			__p_isFirst.setValue(__p.readBoolean());
		}catch(PackException __pe){
			// A nonzero service retcode read before the failure takes precedence over -90006,
			// since error replies may carry no output fields.
			if (__retcode__ != 0) {
				return __retcode__;
			}
			return __err__;
		}
		return __retcode__;
	}

	/**
	* CheckFirstLogin
	* @param uid user id
	* @param companyId companyId
	* @param isFirst is first login
	* @return 0 if success
	*/
	public int checkFirstLogin(long uid,long companyId,BooleanHolder isFirst){
		// Defaults are a 10000 ms timeout and throwing on timeout.
		return checkFirstLogin(uid, companyId, isFirst, 10000, true);
	}

	/**
	* CheckFirstLogin
	* @param uid user id
	* @param companyId companyId
	* @param isFirst is first login
	* @param timeout_ms timeout for waiting response.
	* @param throwIfTimeout whether to throw if the request times out
	* @return 0 if success
	*/
	public int checkFirstLogin(long uid,long companyId,BooleanHolder isFirst,int timeout_ms,boolean throwIfTimeout){
		byte[] __requestBuff__=__packCheckFirstLogin(uid,companyId);
		// Blocks for up to timeout_ms waiting for the reply.
		ResponseNode __response=invoke("VerificationCode","checkFirstLogin",__requestBuff__,timeout_ms,throwIfTimeout);
		return __unpackCheckFirstLogin(__response,isFirst);
	}

	/**
	* async CheckFirstLogin
	* @param uid user id
	* @param companyId companyId
	* @param callback_ callback
	* @return true if success
	*/
	public boolean async_checkFirstLogin(long uid,long companyId,CheckFirstLoginCallback callback_){
		return async_checkFirstLogin(uid, companyId, callback_, 10000, true);
	}

	/**
	* async CheckFirstLogin
	* @param uid user id
	* @param companyId companyId
	* @param callback_ callback
	* @param timeout_ms timeout for waiting response.
	* @param throwIfTimeout whether to throw if the request times out
	* @return true if success
	*/
	public boolean async_checkFirstLogin(long uid,long companyId,CheckFirstLoginCallback callback_,int timeout_ms,boolean throwIfTimeout){
		byte[] __requestBuff__=__packCheckFirstLogin(uid,companyId);
		// Returns whether the request was queued. The result arrives later through callback_.
		return asyncCall("VerificationCode","checkFirstLogin",__requestBuff__,callback_,timeout_ms,throwIfTimeout);
	}

	static public byte[] __packSetPassword(long uid,long companyId,String password){
		MessagePacker __p = new MessagePacker();
		// 4 is the field-count byte plus three tag bytes: 2 for uid, 2 for companyId and 3 for
		// password.
		byte[] __buf = new byte [4
			 + MessagePacker.sizeOfLong(uid)
			 + MessagePacker.sizeOfLong(companyId)
			 + MessagePacker.sizeOfString(password)
		];
		__p.setBuffer(__buf);
		// Field count 3. Tags are 2 for each long and 3 for the string.
		__p.writeByte((byte)3);
		__p.writeByte((byte)2);
		__p.writeLong(uid);
		__p.writeByte((byte)2);
		__p.writeLong(companyId);
		__p.writeByte((byte)3);
		__p.writeString(password);
		return __buf;
	}

	static public int __unpackSetPassword(ResponseNode __response){
		int __retcode__=__response.getRetcode();
		if (__retcode__ != 0) {
			return __retcode__;
		}
		int __err__ = -90006;
		MessagePacker __p = new MessagePacker();
		__p.setData(__response.getRspdata());
		try{
			// This reply carries only the service retcode, with no output fields.
			__retcode__=__p.readInt();
		}catch(PackException __pe){
			if (__retcode__ != 0) {
				return __retcode__;
			}
			return __err__;
		}
		return __retcode__;
	}

	/**
	* SetPassword
	* @param uid user id
	* @param companyId companyId
	* @param password password
	* @return 0 if success
	*/
	public int setPassword(long uid,long companyId,String password){
		return setPassword(uid, companyId, password, 10000, true);
	}

	/**
	* SetPassword
	* @param uid user id
	* @param companyId companyId
	* @param password password
	* @param timeout_ms timeout for waiting response.
	* @param throwIfTimeout whether to throw if the request times out
	* @return 0 if success
	*/
	public int setPassword(long uid,long companyId,String password,int timeout_ms,boolean throwIfTimeout){
		byte[] __requestBuff__=__packSetPassword(uid,companyId,password);
		ResponseNode __response=invoke("VerificationCode","setPassword",__requestBuff__,timeout_ms,throwIfTimeout);
		return __unpackSetPassword(__response);
	}

	/**
	* async SetPassword
	* @param uid user id
	* @param companyId companyId
	* @param password password
	* @param callback_ callback
	* @return true if success
	*/
	public boolean async_setPassword(long uid,long companyId,String password,SetPasswordCallback callback_){
		return async_setPassword(uid, companyId, password, callback_, 10000, true);
	}

	/**
	* async SetPassword
	* @param uid user id
	* @param companyId companyId
	* @param password password
	* @param callback_ callback
	* @param timeout_ms timeout for waiting response.
	* @param throwIfTimeout whether to throw if the request times out
	* @return true if success
	*/
	public boolean async_setPassword(long uid,long companyId,String password,SetPasswordCallback callback_,int timeout_ms,boolean throwIfTimeout){
		byte[] __requestBuff__=__packSetPassword(uid,companyId,password);
		return asyncCall("VerificationCode","setPassword",__requestBuff__,callback_,timeout_ms,throwIfTimeout);
	}

	static public byte[] __packVerifyPassword(long uid,long companyId,String password){
		MessagePacker __p = new MessagePacker();
		// 4 is the field-count byte plus three tag bytes, laid out the same as the SetPassword
		// request.
		byte[] __buf = new byte [4
			 + MessagePacker.sizeOfLong(uid)
			 + MessagePacker.sizeOfLong(companyId)
			 + MessagePacker.sizeOfString(password)
		];
		__p.setBuffer(__buf);
		__p.writeByte((byte)3);
		__p.writeByte((byte)2);
		__p.writeLong(uid);
		__p.writeByte((byte)2);
		__p.writeLong(companyId);
		__p.writeByte((byte)3);
		__p.writeString(password);
		return __buf;
	}

	static public int __unpackVerifyPassword(ResponseNode __response,IntHolder __p_errCount,IntHolder __p_locktime,BooleanHolder __p_verifyResult){
		int __retcode__=__response.getRetcode();
		if (__retcode__ != 0) {
			return __retcode__;
		}
		int __err__ = -90006;
		MessagePacker __p = new MessagePacker();
		__p.setData(__response.getRspdata());
		try{
			__retcode__=__p.readInt();
			byte __fields = __p.readByte();
			// Three outputs are expected, in order: errCount (int), locktime (int) and
			// verifyResult (boolean).
			if(__fields<3){
				throw new PackException(3,"PACK_LENGTH_ERROR");
			}
			if(!MessagePacker.isType(__p.peekField().type,(byte)2)){
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}
			// Holders are filled one at a time, so a failure partway through leaves the earlier
			// ones already set.
			__p_errCount.setValue(__p.readInt());
			if(!MessagePacker.isType(__p.peekField().type,(byte)2)){
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}
			__p_locktime.setValue(__p.readInt());
			if(!MessagePacker.isType(__p.peekField().type,(byte)1)){
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}
			__p_verifyResult.setValue(__p.readBoolean());
		}catch(PackException __pe){
			if (__retcode__ != 0) {
				return __retcode__;
			}
			return __err__;
		}
		return __retcode__;
	}

	/**
	* VerifyPassword
	* @param uid user id
	* @param companyId companyId
	* @param password password
	* @param errCount error count
	* @param locktime locktime
	* @param verifyResult verify result is success
	* @return 0 if success
	*/
	public int verifyPassword(long uid,long companyId,String password,IntHolder errCount,IntHolder locktime,BooleanHolder verifyResult){
		return verifyPassword(uid, companyId, password, errCount, locktime, verifyResult, 10000, true);
	}

	/**
	* VerifyPassword
	* @param uid user id
	* @param companyId companyId
	* @param password password
	* @param errCount error count
	* @param locktime locktime
	* @param verifyResult verify result is success
	* @param timeout_ms timeout for waiting response.
	* @param throwIfTimeout whether to throw if the request times out
	* @return 0 if success
	*/
	public int verifyPassword(long uid,long companyId,String password,IntHolder errCount,IntHolder locktime,BooleanHolder verifyResult,int timeout_ms,boolean throwIfTimeout){
		byte[] __requestBuff__=__packVerifyPassword(uid,companyId,password);
		ResponseNode __response=invoke("VerificationCode","verifyPassword",__requestBuff__,timeout_ms,throwIfTimeout);
		return __unpackVerifyPassword(__response,errCount,locktime,verifyResult);
	}

	/**
	* async VerifyPassword
	* @param uid user id
	* @param companyId companyId
	* @param password password
	* @param callback_ callback
	* @return true if success
	*/
	public boolean async_verifyPassword(long uid,long companyId,String password,VerifyPasswordCallback callback_){
		return async_verifyPassword(uid, companyId, password, callback_, 10000, true);
	}

	/**
	* async VerifyPassword
	* @param uid user id
	* @param companyId companyId
	* @param password password
	* @param callback_ callback
	* @param timeout_ms timeout for waiting response.
	* @param throwIfTimeout whether to throw if the request times out
	* @return true if success
	*/
	public boolean async_verifyPassword(long uid,long companyId,String password,VerifyPasswordCallback callback_,int timeout_ms,boolean throwIfTimeout){
		byte[] __requestBuff__=__packVerifyPassword(uid,companyId,password);
		return asyncCall("VerificationCode","verifyPassword",__requestBuff__,callback_,timeout_ms,throwIfTimeout);
	}

	static public byte[] __packSendVerificationCode(long uid,int verificationType){
		MessagePacker __p = new MessagePacker();
		// 3 is the field-count byte plus tags for uid (2) and verificationType (2).
		byte[] __buf = new byte [3
			 + MessagePacker.sizeOfLong(uid)
			 + MessagePacker.sizeOfInt(verificationType)
		];
		__p.setBuffer(__buf);
		__p.writeByte((byte)2);
		__p.writeByte((byte)2);
		__p.writeLong(uid);
		__p.writeByte((byte)2);
		__p.writeInt(verificationType);
		return __buf;
	}

	static public int __unpackSendVerificationCode(ResponseNode __response){
		int __retcode__=__response.getRetcode();
		if (__retcode__ != 0) {
			return __retcode__;
		}
		int __err__ = -90006;
		MessagePacker __p = new MessagePacker();
		__p.setData(__response.getRspdata());
		try{
			__retcode__=__p.readInt();
		}catch(PackException __pe){
			if (__retcode__ != 0) {
				return __retcode__;
			}
			return __err__;
		}
		return __retcode__;
	}

	/**
	* SendVerificationCode
	* @param uid user id
	* @param verificationType verification type
	* @return 0 if success
	*/
	public int SendVerificationCode(long uid,int verificationType){
		return SendVerificationCode(uid, verificationType, 10000, true);
	}

	/**
	* SendVerificationCode
	* @param uid user id
	* @param verificationType verification type
	* @param timeout_ms timeout for waiting response.
	* @param throwIfTimeout whether to throw if the request times out
	* @return 0 if success
	*/
	public int SendVerificationCode(long uid,int verificationType,int timeout_ms,boolean throwIfTimeout){
		byte[] __requestBuff__=__packSendVerificationCode(uid,verificationType);
		// The remote method name here is capitalized, unlike the other calls, and it must match
		// the server exactly.
		ResponseNode __response=invoke("VerificationCode","SendVerificationCode",__requestBuff__,timeout_ms,throwIfTimeout);
		return __unpackSendVerificationCode(__response);
	}

	/**
	* async SendVerificationCode
	* @param uid user id
	* @param verificationType verification type
	* @param callback_ callback
	* @return true if success
	*/
	public boolean async_SendVerificationCode(long uid,int verificationType,SendVerificationCodeCallback callback_){
		return async_SendVerificationCode(uid, verificationType, callback_, 10000, true);
	}

	/**
	* async SendVerificationCode
	* @param uid user id
	* @param verificationType verification type
	* @param callback_ callback
	* @param timeout_ms timeout for waiting response.
	* @param throwIfTimeout whether to throw if the request times out
	* @return true if success
	*/
	public boolean async_SendVerificationCode(long uid,int verificationType,SendVerificationCodeCallback callback_,int timeout_ms,boolean throwIfTimeout){
		byte[] __requestBuff__=__packSendVerificationCode(uid,verificationType);
		return asyncCall("VerificationCode","SendVerificationCode",__requestBuff__,callback_,timeout_ms,throwIfTimeout);
	}

	static public byte[] __packVerifyCode(long uid,int verificationType,String verificationCode){
		MessagePacker __p = new MessagePacker();
		// 4 is the field-count byte plus tags for uid, verificationType and verificationCode.
		byte[] __buf = new byte [4
			 + MessagePacker.sizeOfLong(uid)
			 + MessagePacker.sizeOfInt(verificationType)
			 + MessagePacker.sizeOfString(verificationCode)
		];
		__p.setBuffer(__buf);
		__p.writeByte((byte)3);
		__p.writeByte((byte)2);
		__p.writeLong(uid);
		__p.writeByte((byte)2);
		__p.writeInt(verificationType);
		__p.writeByte((byte)3);
		__p.writeString(verificationCode);
		return __buf;
	}

	static public int __unpackVerifyCode(ResponseNode __response,BooleanHolder __p_isVerified){
		int __retcode__=__response.getRetcode();
		if (__retcode__ != 0) {
			return __retcode__;
		}
		int __err__ = -90006;
		MessagePacker __p = new MessagePacker();
		__p.setData(__response.getRspdata());
		try{
			__retcode__=__p.readInt();
			byte __fields = __p.readByte();
			// Requires the single boolean output, isVerified.
			if(__fields<1){
				throw new PackException(3,"PACK_LENGTH_ERROR");
			}
			if(!MessagePacker.isType(__p.peekField().type,(byte)1)){
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}
			__p_isVerified.setValue(__p.readBoolean());
		}catch(PackException __pe){
			if (__retcode__ != 0) {
				return __retcode__;
			}
			return __err__;
		}
		return __retcode__;
	}

	/**
	* VerifyCode
	* @param uid user id
	* @param verificationType verification type
	* @param verificationCode verification code
	* @param isVerified is verified
	* @return 0 if success
	*/
	public int verifyCode(long uid,int verificationType,String verificationCode,BooleanHolder isVerified){
		return verifyCode(uid, verificationType, verificationCode, isVerified, 10000, true);
	}

	/**
	* VerifyCode
	* @param uid user id
	* @param verificationType verification type
	* @param verificationCode verification code
	* @param isVerified is verified
	* @param timeout_ms timeout for waiting response.
	* @param throwIfTimeout whether to throw if the request times out
	* @return 0 if success
	*/
	public int verifyCode(long uid,int verificationType,String verificationCode,BooleanHolder isVerified,int timeout_ms,boolean throwIfTimeout){
		byte[] __requestBuff__=__packVerifyCode(uid,verificationType,verificationCode);
		ResponseNode __response=invoke("VerificationCode","verifyCode",__requestBuff__,timeout_ms,throwIfTimeout);
		return __unpackVerifyCode(__response,isVerified);
	}

	/**
	* async VerifyCode
	* @param uid user id
	* @param verificationType verification type
	* @param verificationCode verification code
	* @param callback_ callback
	* @return true if success
	*/
	public boolean async_verifyCode(long uid,int verificationType,String verificationCode,VerifyCodeCallback callback_){
		return async_verifyCode(uid, verificationType, verificationCode, callback_, 10000, true);
	}

	/**
	* async VerifyCode
	* @param uid user id
	* @param verificationType verification type
	* @param verificationCode verification code
	* @param callback_ callback
	* @param timeout_ms timeout for waiting response.
	* @param throwIfTimeout whether to throw if the request times out
	* @return true if success
	*/
	public boolean async_verifyCode(long uid,int verificationType,String verificationCode,VerifyCodeCallback callback_,int timeout_ms,boolean throwIfTimeout){
		byte[] __requestBuff__=__packVerifyCode(uid,verificationType,verificationCode);
		return asyncCall("VerificationCode","verifyCode",__requestBuff__,callback_,timeout_ms,throwIfTimeout);
	}

	static public byte[] __packCheckUserFirstLogin(long uid){
		MessagePacker __p = new MessagePacker();
		// 2 is the field-count byte (1) plus the tag for uid.
		byte[] __buf = new byte [2
			 + MessagePacker.sizeOfLong(uid)
		];
		__p.setBuffer(__buf);
		__p.writeByte((byte)1);
		__p.writeByte((byte)2);
		__p.writeLong(uid);
		return __buf;
	}

	static public int __unpackCheckUserFirstLogin(ResponseNode __response,BooleanHolder __p_isFirst){
		int __retcode__=__response.getRetcode();
		if (__retcode__ != 0) {
			return __retcode__;
		}
		int __err__ = -90006;
		MessagePacker __p = new MessagePacker();
		__p.setData(__response.getRspdata());
		try{
			__retcode__=__p.readInt();
			byte __fields = __p.readByte();
			if(__fields<1){
				throw new PackException(3,"PACK_LENGTH_ERROR");
			}
			if(!MessagePacker.isType(__p.peekField().type,(byte)1)){
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}
			__p_isFirst.setValue(__p.readBoolean());
		}catch(PackException __pe){
			if (__retcode__ != 0) {
				return __retcode__;
			}
			return __err__;
		}
		return __retcode__;
	}

	/**
	* CheckUserFirstLogin
	* @param uid user id
	* @param isFirst is first login
	* @return 0 if success
	*/
	public int checkUserFirstLogin(long uid,BooleanHolder isFirst){
		return checkUserFirstLogin(uid, isFirst, 10000, true);
	}

	/**
	* CheckUserFirstLogin
	* @param uid user id
	* @param isFirst is first login
	* @param timeout_ms timeout for waiting response.
	* @param throwIfTimeout whether to throw if the request times out
	* @return 0 if success
	*/
	public int checkUserFirstLogin(long uid,BooleanHolder isFirst,int timeout_ms,boolean throwIfTimeout){
		byte[] __requestBuff__=__packCheckUserFirstLogin(uid);
		ResponseNode __response=invoke("VerificationCode","checkUserFirstLogin",__requestBuff__,timeout_ms,throwIfTimeout);
		return __unpackCheckUserFirstLogin(__response,isFirst);
	}

	/**
	* async CheckUserFirstLogin
	* @param uid user id
	* @param callback_ callback
	* @return true if success
	*/
	public boolean async_checkUserFirstLogin(long uid,CheckUserFirstLoginCallback callback_){
		return async_checkUserFirstLogin(uid, callback_, 10000, true);
	}

	/**
	* async CheckUserFirstLogin
	* @param uid user id
	* @param callback_ callback
	* @param timeout_ms timeout for waiting response.
	* @param throwIfTimeout whether to throw if the request times out
	* @return true if success
	*/
	public boolean async_checkUserFirstLogin(long uid,CheckUserFirstLoginCallback callback_,int timeout_ms,boolean throwIfTimeout){
		byte[] __requestBuff__=__packCheckUserFirstLogin(uid);
		return asyncCall("VerificationCode","checkUserFirstLogin",__requestBuff__,callback_,timeout_ms,throwIfTimeout);
	}

	static public byte[] __packSetUserPassword(long uid,String password){
		MessagePacker __p = new MessagePacker();
		// 3 is the field-count byte plus tags for uid (2) and password (3).
		byte[] __buf = new byte [3
			 + MessagePacker.sizeOfLong(uid)
			 + MessagePacker.sizeOfString(password)
		];
		__p.setBuffer(__buf);
		__p.writeByte((byte)2);
		__p.writeByte((byte)2);
		__p.writeLong(uid);
		__p.writeByte((byte)3);
		__p.writeString(password);
		return __buf;
	}

	static public int __unpackSetUserPassword(ResponseNode __response){
		int __retcode__=__response.getRetcode();
		if (__retcode__ != 0) {
			return __retcode__;
		}
		int __err__ = -90006;
		MessagePacker __p = new MessagePacker();
		__p.setData(__response.getRspdata());
		try{
			__retcode__=__p.readInt();
		}catch(PackException __pe){
			if (__retcode__ != 0) {
				return __retcode__;
			}
			return __err__;
		}
		return __retcode__;
	}

	/**
	* SetUserPassword
	* @param uid user id
	* @param password password
	* @return 0 if success
	*/
	public int setUserPassword(long uid,String password){
		return setUserPassword(uid, password, 10000, true);
	}

	/**
	* SetUserPassword
	* @param uid user id
	* @param password password
	* @param timeout_ms timeout for waiting response.
	* @param throwIfTimeout whether to throw if the request times out
	* @return 0 if success
	*/
	public int setUserPassword(long uid,String password,int timeout_ms,boolean throwIfTimeout){
		byte[] __requestBuff__=__packSetUserPassword(uid,password);
		ResponseNode __response=invoke("VerificationCode","setUserPassword",__requestBuff__,timeout_ms,throwIfTimeout);
		return __unpackSetUserPassword(__response);
	}

	/**
	* async SetUserPassword
	* @param uid user id
	* @param password password
	* @param callback_ callback
	* @return true if success
	*/
	public boolean async_setUserPassword(long uid,String password,SetUserPasswordCallback callback_){
		return async_setUserPassword(uid, password, callback_, 10000, true);
	}

	/**
	* async SetUserPassword
	* @param uid user id
	* @param password password
	* @param callback_ callback
	* @param timeout_ms timeout for waiting response.
	* @param throwIfTimeout whether to throw if the request times out
	* @return true if success
	*/
	public boolean async_setUserPassword(long uid,String password,SetUserPasswordCallback callback_,int timeout_ms,boolean throwIfTimeout){
		byte[] __requestBuff__=__packSetUserPassword(uid,password);
		return asyncCall("VerificationCode","setUserPassword",__requestBuff__,callback_,timeout_ms,throwIfTimeout);
	}

	static public byte[] __packVerifyUserPassword(long uid,String password){
		MessagePacker __p = new MessagePacker();
		// 3 is the field-count byte plus tags for uid (2) and password (3).
		byte[] __buf = new byte [3
			 + MessagePacker.sizeOfLong(uid)
			 + MessagePacker.sizeOfString(password)
		];
		__p.setBuffer(__buf);
		__p.writeByte((byte)2);
		__p.writeByte((byte)2);
		__p.writeLong(uid);
		__p.writeByte((byte)3);
		__p.writeString(password);
		return __buf;
	}

	static public int __unpackVerifyUserPassword(ResponseNode __response,BooleanHolder __p_verifyResult){
		int __retcode__=__response.getRetcode();
		if (__retcode__ != 0) {
			return __retcode__;
		}
		int __err__ = -90006;
		MessagePacker __p = new MessagePacker();
		__p.setData(__response.getRspdata());
		try{
			__retcode__=__p.readInt();
			byte __fields = __p.readByte();
			// Requires the single boolean output, verifyResult.
			if(__fields<1){
				throw new PackException(3,"PACK_LENGTH_ERROR");
			}
			if(!MessagePacker.isType(__p.peekField().type,(byte)1)){
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}
			__p_verifyResult.setValue(__p.readBoolean());
		}catch(PackException __pe){
			if (__retcode__ != 0) {
				return __retcode__;
			}
			return __err__;
		}
		return __retcode__;
	}

	/**
	* VerifyUserPassword
	* @param uid user id
	* @param password password
	* @param verifyResult verify result is success
	* @return 0 if success
	*/
	public int verifyUserPassword(long uid,String password,BooleanHolder verifyResult){
		return verifyUserPassword(uid, password, verifyResult, 10000, true);
	}

	/**
	* VerifyUserPassword
	* @param uid user id
	* @param password password
	* @param verifyResult verify result is success
	* @param timeout_ms timeout for waiting response.
	* @param throwIfTimeout whether to throw if the request times out
	* @return 0 if success
	*/
	public int verifyUserPassword(long uid,String password,BooleanHolder verifyResult,int timeout_ms,boolean throwIfTimeout){
		byte[] __requestBuff__=__packVerifyUserPassword(uid,password);
		ResponseNode __response=invoke("VerificationCode","verifyUserPassword",__requestBuff__,timeout_ms,throwIfTimeout);
		return __unpackVerifyUserPassword(__response,verifyResult);
	}

	/**
	* async VerifyUserPassword
	* @param uid user id
	* @param password password
	* @param callback_ callback
	* @return true if success
	*/
	public boolean async_verifyUserPassword(long uid,String password,VerifyUserPasswordCallback callback_){
		return async_verifyUserPassword(uid, password, callback_, 10000, true);
	}

	/**
	* async VerifyUserPassword
	* @param uid user id
	* @param password password
	* @param callback_ callback
	* @param timeout_ms timeout for waiting response.
	* @param throwIfTimeout whether to throw if the request times out
	* @return true if success
	*/
	public boolean async_verifyUserPassword(long uid,String password,VerifyUserPasswordCallback callback_,int timeout_ms,boolean throwIfTimeout){
		byte[] __requestBuff__=__packVerifyUserPassword(uid,password);
		// Returns whether the request was queued. verifyResult is delivered later to callback_.
		return asyncCall("VerificationCode","verifyUserPassword",__requestBuff__,callback_,timeout_ms,throwIfTimeout);
	}
}
