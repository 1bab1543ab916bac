/*
 * Client stubs for the remote "Task" service. Each operation packs its arguments into a byte array
 * with MessagePacker, sends it through RpcClient under its method name, and decodes the reply into
 * holders or lists that the caller supplies. Every operation has the same four parts: a static
 * __pack method, a static __unpack method, a blocking pair of overloads around invoke, and an
 * async pair around asyncCall. Each __pack method first sums the exact encoded size and then
 * writes an option byte followed by type-tagged fields. Each __unpack method returns the transport
 * code, the server's leading int, or -90006. The short overloads default to a timeout of 10000
 * with forward set to true, and one shared client is reached through get().
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.ByteArrayHolder;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Inherits invoke and asyncCall from RpcClient and adds no per-call instance state. All request
 * data therefore lives in the arguments, holders and lists passed to each method. The public
 * static __pack and __unpack helpers can be called without an instance, for example to decode a
 * ResponseNode obtained some other way.
 */
public class TaskClient extends RpcClient  {
	/**
	 * Guards only the first creation inside get(). Once uniqInstance is set, the unlocked check in
	 * get() returns before this lock is reached.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	/**
	 * Declared volatile so that a thread taking the unlocked fast path in get() sees the instance
	 * fully built by the thread that assigned it, not a partly initialised object.
	 */
	private static volatile TaskClient uniqInstance = null;
	/**
	 * Double-checked lazy creation. The first test avoids locking on every call once the client
	 * exists. The second test, repeated under the lock, stops two threads that both saw null from
	 * each building their own client.
	 */
	public static TaskClient get(){
		if(null!=uniqInstance)
			return uniqInstance;
		uniqLock_.lock();
		// Another thread may have created the instance between the unlocked check and taking the
		// lock. This early return must also release the lock, or every later caller that reaches
		// the lock would block.
		if(null!=uniqInstance){
			uniqLock_.unlock();
			return uniqInstance;
		}
		// Assigned while the lock is held, so a thread that was waiting on the lock finds it set
		// at the re-check and returns this same object.
		uniqInstance = new TaskClient();
		uniqLock_.unlock();
		return uniqInstance;
	}
	
	/**
	 * Encodes the createImportantEvent request in two passes over one field list: the first sums
	 * the exact byte count, the second writes into an array of that size. Only the last three
	 * fields are optional on the wire. Promoter, title, content, attenders, flag, time and type
	 * are written on every call.
	 */
	public static byte[] __packCreateImportantEvent(Promoter promoter, String title, String content, ArrayList<AttenderInfo> attenders, boolean flag, String time, int type, int remindType, String extra, ArrayList<Attachment> attachments)
	{
		MessagePacker out_pack_ = new MessagePacker();
		// number of fields sent; trailing fields left at their defaults are not sent
		int option_;
			// Picks how many trailing fields to send. Non-null attachments forces all ten.
			// Otherwise the attachments slot is dropped, extra is dropped too when it is empty,
			// and remindType is dropped only after extra, because fields can only be cut from the
			// end. Example: attachments null, extra "" and remindType 3 give 8; the same with
			// remindType 0 gives 7; attachments null with extra "x" gives 9.
			if( attachments == null ){
				option_ = 9;
				// Comparing from the literal means a null extra does not throw here. A null extra
				// simply counts as non-empty and leaves option_ at 9.
				if( "".equals(extra) ){
					option_--;
					if( remindType == 0 )
						option_--;
				}
			}else{
				option_ = 10;
			}
		
		int packsize = 0;
		// The fixed 10 covers the option byte, the eight tag bytes written for the seven
		// always-sent fields (the attenders list takes two, 4 and 6), and the flag value. The flag
		// has no size helper and is counted as one byte.
		packsize += 10;
		// promoter is dereferenced directly, so it must be non-null. A null promoter throws
		// NullPointerException before the buffer is even allocated.
		packsize += promoter.size();
		packsize += MessagePacker.stringSize(title);
		packsize += MessagePacker.stringSize(content);
		// A null attenders list costs one byte, matching the single zero count written in the
		// write pass. The receiver then sees an empty list rather than a missing field.
		if(attenders == null){
			packsize += 1;
		}else{
			packsize += MessagePacker.intSize(attenders.size());
			// Each AttenderInfo reports its own encoded size. That figure must agree with what its
			// packData writes below, or the buffer size will not match the bytes written.
			for(int i=0;i<attenders.size();++i){
				packsize += attenders.get(i).size();
			}
		}
		packsize += MessagePacker.stringSize(time);
		packsize += MessagePacker.intSize(type);
		// The nesting mirrors option_. At 7 nothing more is counted, and each deeper level adds
		// one tag byte plus the next field's value. With option_ 9, for instance, the sum gains 1
		// + intSize(remindType) + 1 + stringSize(extra) and stops there.
		if(option_ != 7){
			packsize += 1;
			packsize += MessagePacker.intSize(remindType);
			if(option_ != 8){
				packsize += 1;
				packsize += MessagePacker.stringSize(extra);
				if(option_ != 9){
					// Two tag bytes for the list header, the 4 and 6 written just before the
					// attachments count.
					packsize += 2;
					if(attachments == null){
						packsize += 1;
					}else{
						packsize += MessagePacker.intSize(attachments.size());
						for(int i=0;i<attachments.size();++i){
							packsize += attachments.get(i).size();
						}
					}
				}
			}
		}
		// The buffer is sized exactly from the first pass, so every write below must have a
		// matching term above. Adding, removing or reordering a field means editing both passes
		// together.
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		// The option byte leads the message so the receiver knows how many fields follow before it
		// reads any of them.
		out_pack_.putByte((byte)option_);
		// Tag 6 precedes a nested structure. Promoter then writes its own contents through
		// packData into the same packer, continuing at the current position.
		out_pack_.putByte((byte)6);
		promoter.packData(out_pack_);
		out_pack_.putByte((byte)3);
		out_pack_.putString(title);
		out_pack_.putByte((byte)3);
		out_pack_.putString(content);
		// A list of structures is introduced by tag 4 and then element tag 6. The count follows,
		// then each element's packed data in list order.
		out_pack_.putByte((byte)4);
		out_pack_.putByte((byte)6);
		if(attenders == null){
			out_pack_.putByte((byte)0);
		}else{
			out_pack_.putInt(attenders.size());
			for(int i=0;i<attenders.size();++i){
				attenders.get(i).packData(out_pack_);
			}
		}
		// flag is written whatever option_ is. It sits fifth, between attenders and time, so
		// moving it would shift every later field.
		out_pack_.putByte((byte)1);
		out_pack_.putBoolean(flag);
		out_pack_.putByte((byte)3);
		out_pack_.putString(time);
		out_pack_.putByte((byte)2);
		out_pack_.putInt(type);
		// Uses the same cut points as the sizing pass, so when both passes agree the bytes written
		// fill out_data_ exactly.
		if( option_ != 7 ){
			out_pack_.putByte((byte)2);
			out_pack_.putInt(remindType);
			if( option_ != 8 ){
				out_pack_.putByte((byte)3);
				out_pack_.putString(extra);
				if( option_ != 9 ){
						out_pack_.putByte((byte)4);
						out_pack_.putByte((byte)6);
					if(attachments == null){
						out_pack_.putByte((byte)0);
					}else{
						out_pack_.putInt(attachments.size());
						for(int i=0;i<attachments.size();++i){
							attachments.get(i).packData(out_pack_);
						}
					}
				}
			}
		}
		// The public wrappers pass this array unchanged to invoke or asyncCall.
		return out_data_;
	}
	
	/**
	 * Decodes a createImportantEvent reply into eventId and returns a status. A non-zero transport
	 * code is returned as is; otherwise the server's leading int is returned, except that -90006
	 * replaces a zero status when the body cannot be read. Example: the server returns 0 but the
	 * long field is missing, giving -90006; the server returns 12 with a bad body, and 12 is kept.
	 */
	public static int __unpackCreateImportantEvent( ResponseNode rsp, LongHolder eventId ){
		// A non-zero transport code short-circuits decoding, and rspdata is not examined at all in
		// that case.
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		// This starting value is never returned as such: the try below either overwrites it or the
		// catch returns -90006 directly.
		int retval = -90006;
		try{
			// The first int of every reply body is the server's own status. If even that cannot be
			// read, the reply is treated as malformed and nothing else is decoded.
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		try{
			// fieldCount must report at least the one output field before any tag is read. Fewer
			// raises a length error, which the catch below turns into a status.
			if(in_pack_.fieldCount() < 1)throw new PackException(3,"PACK_LENGTH_ERROR");
			// The field's type must match tag 2, the tag this class writes before ints and longs,
			// before the long value is read.
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)2) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// eventId is written only after the tag check passes. On any failure it keeps whatever
			// value the caller put in it.
			eventId.setValue(in_pack_.unpackLong());
		}catch(PackException e){
			// A decode failure after a zero status becomes -90006, so the caller cannot mistake it
			// for success. A non-zero server status is passed through unchanged, since it already
			// reports a failure.
			if(retval == 0){
				return -90006;
			}else{
				return retval;
			}
		}
		return retval;
	}
	
	/**
	 * Short form using timeout 10000 and forward true. When the result is 0, eventId holds the
	 * decoded long.
	 */
	public int createImportantEvent(Promoter promoter, String title, String content, ArrayList<AttenderInfo> attenders, boolean flag, String time, int type, int remindType, String extra, ArrayList<Attachment> attachments, LongHolder eventId )
	{
		return createImportantEvent( promoter,  title,  content,  attenders,  flag,  time,  type,  remindType,  extra,  attachments,  eventId, 10000, true );
	}
	/**
	 * Blocking call done in one expression: pack, invoke on "Task" under this method name, then
	 * decode the returned ResponseNode. eventId is therefore filled before this method returns.
	 */
	public int createImportantEvent(Promoter promoter, String title, String content, ArrayList<AttenderInfo> attenders, boolean flag, String time, int type, int remindType, String extra, ArrayList<Attachment> attachments, LongHolder eventId, int timeout, boolean forward )
	{
		return __unpackCreateImportantEvent( invoke("Task","createImportantEvent", __packCreateImportantEvent( promoter,  title,  content,  attenders,  flag,  time,  type,  remindType,  extra,  attachments ),timeout,forward  ), eventId );
	}
	
	/**
	 * Async short form with the same defaults as the blocking overload.
	 */
	public boolean async_createImportantEvent(Promoter promoter, String title, String content, ArrayList<AttenderInfo> attenders, boolean flag, String time, int type, int remindType, String extra, ArrayList<Attachment> attachments, CreateImportantEventCallback cb )
		{
		return async_createImportantEvent(promoter,title,content,attenders,flag,time,type,remindType,extra,attachments, cb, 10000, true);
		}

	/**
	 * Packs on the calling thread, then hands the bytes and callback to asyncCall. The static
	 * unpack method is not called on this path, and the boolean returned is whatever asyncCall
	 * reports.
	 */
	public boolean async_createImportantEvent(Promoter promoter, String title, String content, ArrayList<AttenderInfo> attenders, boolean flag, String time, int type, int remindType, String extra, ArrayList<Attachment> attachments, CreateImportantEventCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "createImportantEvent", __packCreateImportantEvent(promoter,title,content,attenders,flag,time,type,remindType,extra,attachments), cb,timeout,forward);
		}
	
	/**
	 * Always sends all five fields, so the option byte is fixed at 5 and the constant 6 is that
	 * byte plus five tag bytes. data goes out under tag 8 as a raw byte array, sized by bytesSize.
	 */
	public static byte[] __packUploadAttachment(String name, String type, String key, byte[] data, String extra)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 6;
		packsize += MessagePacker.stringSize(name);
		packsize += MessagePacker.stringSize(type);
		packsize += MessagePacker.stringSize(key);
		packsize += MessagePacker.bytesSize(data);
		packsize += MessagePacker.stringSize(extra);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)5);
		out_pack_.putByte((byte)3);
		out_pack_.putString(name);
		out_pack_.putByte((byte)3);
		out_pack_.putString(type);
		out_pack_.putByte((byte)3);
		out_pack_.putString(key);
		// The tag for a byte array is 8, the same tag the download decoders check for before
		// unpackBytes.
		out_pack_.putByte((byte)8);
		out_pack_.putBytes(data);
		out_pack_.putByte((byte)3);
		out_pack_.putString(extra);
		return out_data_;
	}
	
	/**
	 * Follows the same status rules as the other decoders. The single output must carry tag 3, the
	 * string tag, and its value is stored in result.
	 */
	public static int __unpackUploadAttachment( ResponseNode rsp, StringHolder result ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		try{
			if(in_pack_.fieldCount() < 1)throw new PackException(3,"PACK_LENGTH_ERROR");
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)3) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// result is set only after the tag check. On a type mismatch or short body it keeps
			// the caller's previous value.
			result.setValue(in_pack_.unpackString());
		}catch(PackException e){
			if(retval == 0){
				return -90006;
			}else{
				return retval;
			}
		}
		return retval;
	}
	
	public int uploadAttachment(String name, String type, String key, byte[] data, String extra, StringHolder result )
	{
		return uploadAttachment( name,  type,  key,  data,  extra,  result, 10000, true );
	}
	/**
	 * Blocking upload. Before invoke is called, one request buffer is built that holds the whole
	 * data array along with the four string fields.
	 */
	public int uploadAttachment(String name, String type, String key, byte[] data, String extra, StringHolder result, int timeout, boolean forward )
	{
		return __unpackUploadAttachment( invoke("Task","uploadAttachment", __packUploadAttachment( name,  type,  key,  data,  extra ),timeout,forward  ), result );
	}
	
	public boolean async_uploadAttachment(String name, String type, String key, byte[] data, String extra, UploadAttachmentCallback cb )
		{
		return async_uploadAttachment(name,type,key,data,extra, cb, 10000, true);
		}

	/**
	 * Builds the same request buffer as the blocking form and returns asyncCall's boolean; the
	 * upload's reply string reaches only the callback.
	 */
	public boolean async_uploadAttachment(String name, String type, String key, byte[] data, String extra, UploadAttachmentCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "uploadAttachment", __packUploadAttachment(name,type,key,data,extra), cb,timeout,forward);
		}
	
	/**
	 * Two string fields, key then name. The constant 3 is the option byte plus two tag bytes.
	 */
	public static byte[] __packDownloadAttachment(String key, String name)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 3;
		packsize += MessagePacker.stringSize(key);
		packsize += MessagePacker.stringSize(name);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)2);
		out_pack_.putByte((byte)3);
		out_pack_.putString(key);
		out_pack_.putByte((byte)3);
		out_pack_.putString(name);
		return out_data_;
	}
	
	/**
	 * Expects one field tagged 8 and stores the unpacked byte array in data. On failure the holder
	 * keeps its earlier contents.
	 */
	public static int __unpackDownloadAttachment( ResponseNode rsp, ByteArrayHolder data ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		try{
			if(in_pack_.fieldCount() < 1)throw new PackException(3,"PACK_LENGTH_ERROR");
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)8) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			data.setValue(in_pack_.unpackBytes());
		}catch(PackException e){
			if(retval == 0){
				return -90006;
			}else{
				return retval;
			}
		}
		return retval;
	}
	
	public int downloadAttachment(String key, String name, ByteArrayHolder data )
	{
		return downloadAttachment( key,  name,  data, 10000, true );
	}
	/**
	 * Blocking download. data is set only when decoding reaches the byte field.
	 */
	public int downloadAttachment(String key, String name, ByteArrayHolder data, int timeout, boolean forward )
	{
		return __unpackDownloadAttachment( invoke("Task","downloadAttachment", __packDownloadAttachment( key,  name ),timeout,forward  ), data );
	}
	
	public boolean async_downloadAttachment(String key, String name, DownloadAttachmentCallback cb )
		{
		return async_downloadAttachment(key,name, cb, 10000, true);
		}

	public boolean async_downloadAttachment(String key, String name, DownloadAttachmentCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "downloadAttachment", __packDownloadAttachment(key,name), cb,timeout,forward);
		}
	
	/**
	 * Three fixed fields: baseId as a long, count as an int and flag as a boolean. The constant 5
	 * is the option byte, three tag bytes and one byte for the boolean. With longSize(baseId) = L
	 * and intSize(count) = C, the buffer is therefore 5 + L + C bytes.
	 */
	public static byte[] __packGetAnnouIntro(long baseId, int count, boolean flag)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 5;
		packsize += MessagePacker.longSize(baseId);
		packsize += MessagePacker.intSize(count);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)3);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(baseId);
		out_pack_.putByte((byte)2);
		out_pack_.putInt(count);
		out_pack_.putByte((byte)1);
		out_pack_.putBoolean(flag);
		return out_data_;
	}
	
	/**
	 * Reads one list field and appends each decoded Announcement to the caller's list. Existing
	 * entries are kept, so a caller wanting only this reply's items should pass an empty list.
	 */
	public static int __unpackGetAnnouIntro( ResponseNode rsp, ArrayList<Announcement> announcements ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		try{
			if(in_pack_.fieldCount() < 1)throw new PackException(3,"PACK_LENGTH_ERROR");
			// Tag 4 marks a list, and the element count follows immediately as an int.
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)4) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len = in_pack_.unpackInt();
			// Rejects negative counts and counts above 10485760 before ensureCapacity is called. A
			// corrupt count therefore cannot make the list try to reserve an enormous backing
			// array.
			if(len > 10485760 || len < 0 )
				throw new PackException(3,"PACK_LENGTH_ERROR");
			announcements.ensureCapacity(len);
			for(int i = 0; i < len;++i){
			Announcement v_ = new Announcement();
			// Each element decodes itself from the shared packer. If one fails part-way, the
			// elements already added stay in the list and the catch decides the return code.
			v_.unpackData(in_pack_);
			announcements.add(v_);
			}
		}catch(PackException e){
			if(retval == 0){
				return -90006;
			}else{
				return retval;
			}
		}
		return retval;
	}
	
	/**
	 * announcements must be non-null. It is decoded whenever the transport code is 0, even if the
	 * server status is non-zero, and it may be partly filled when decoding fails.
	 */
	public int getAnnouIntro(long baseId, int count, boolean flag, ArrayList<Announcement> announcements )
	{
		return getAnnouIntro( baseId,  count,  flag,  announcements, 10000, true );
	}
	public int getAnnouIntro(long baseId, int count, boolean flag, ArrayList<Announcement> announcements, int timeout, boolean forward )
	{
		return __unpackGetAnnouIntro( invoke("Task","getAnnouIntro", __packGetAnnouIntro( baseId,  count,  flag ),timeout,forward  ), announcements );
	}
	
	public boolean async_getAnnouIntro(long baseId, int count, boolean flag, GetAnnouIntroCallback cb )
		{
		return async_getAnnouIntro(baseId,count,flag, cb, 10000, true);
		}

	/**
	 * Async variant; the list of announcements is not decoded here, so no list argument is taken.
	 */
	public boolean async_getAnnouIntro(long baseId, int count, boolean flag, GetAnnouIntroCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "getAnnouIntro", __packGetAnnouIntro(baseId,count,flag), cb,timeout,forward);
		}
	
	/**
	 * Two longs, ownerId then annouId. The constant 3 is the option byte plus two tag-2 bytes.
	 */
	public static byte[] __packGetAnnouContent(long ownerId, long annouId)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 3;
		packsize += MessagePacker.longSize(ownerId);
		packsize += MessagePacker.longSize(annouId);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)2);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(ownerId);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(annouId);
		return out_data_;
	}
	
	/**
	 * Expects a single tag 8 field and stores its bytes in content. The body is returned as raw
	 * bytes, with no structure decoded here.
	 */
	public static int __unpackGetAnnouContent( ResponseNode rsp, ByteArrayHolder content ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		try{
			if(in_pack_.fieldCount() < 1)throw new PackException(3,"PACK_LENGTH_ERROR");
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)8) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			content.setValue(in_pack_.unpackBytes());
		}catch(PackException e){
			if(retval == 0){
				return -90006;
			}else{
				return retval;
			}
		}
		return retval;
	}
	
	public int getAnnouContent(long ownerId, long annouId, ByteArrayHolder content )
	{
		return getAnnouContent( ownerId,  annouId,  content, 10000, true );
	}
	/**
	 * Blocking form. content receives the bytes only if the tag check passes.
	 */
	public int getAnnouContent(long ownerId, long annouId, ByteArrayHolder content, int timeout, boolean forward )
	{
		return __unpackGetAnnouContent( invoke("Task","getAnnouContent", __packGetAnnouContent( ownerId,  annouId ),timeout,forward  ), content );
	}
	
	public boolean async_getAnnouContent(long ownerId, long annouId, GetAnnouContentCallback cb )
		{
		return async_getAnnouContent(ownerId,annouId, cb, 10000, true);
		}

	public boolean async_getAnnouContent(long ownerId, long annouId, GetAnnouContentCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "getAnnouContent", __packGetAnnouContent(ownerId,annouId), cb,timeout,forward);
		}
	
	/**
	 * Byte for byte the same layout as __packGetAnnouContent. Only the method name passed to
	 * invoke tells the two requests apart.
	 */
	public static byte[] __packGetAnnouIntroById(long ownerId, long annouId)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 3;
		packsize += MessagePacker.longSize(ownerId);
		packsize += MessagePacker.longSize(annouId);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)2);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(ownerId);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(annouId);
		return out_data_;
	}
	
	/**
	 * Decodes a single structure (tag 6) into the caller's Announcement by calling its unpackData.
	 * Values are written into the existing object, not into a new one.
	 */
	public static int __unpackGetAnnouIntroById( ResponseNode rsp, Announcement announcement ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		try{
			if(in_pack_.fieldCount() < 1)throw new PackException(3,"PACK_LENGTH_ERROR");
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)6) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// A null argument is replaced by a local instance, so the field is still read and
			// checked. The decoded values then stay in that local object, and the caller receives
			// only the status.
			if( announcement == null )
				announcement = new Announcement();
			announcement .unpackData(in_pack_);
		}catch(PackException e){
			if(retval == 0){
				return -90006;
			}else{
				return retval;
			}
		}
		return retval;
	}
	
	public int getAnnouIntroById(long ownerId, long annouId, Announcement announcement )
	{
		return getAnnouIntroById( ownerId,  annouId,  announcement, 10000, true );
	}
	/**
	 * Pass a non-null Announcement to receive the decoded fields; it is filled in place.
	 */
	public int getAnnouIntroById(long ownerId, long annouId, Announcement announcement, int timeout, boolean forward )
	{
		return __unpackGetAnnouIntroById( invoke("Task","getAnnouIntroById", __packGetAnnouIntroById( ownerId,  annouId ),timeout,forward  ), announcement );
	}
	
	public boolean async_getAnnouIntroById(long ownerId, long annouId, GetAnnouIntroByIdCallback cb )
		{
		return async_getAnnouIntroById(ownerId,annouId, cb, 10000, true);
		}

	public boolean async_getAnnouIntroById(long ownerId, long annouId, GetAnnouIntroByIdCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "getAnnouIntroById", __packGetAnnouIntroById(ownerId,annouId), cb,timeout,forward);
		}
	
	/**
	 * A single long field: the option byte 1 and one tag byte make the constant 2.
	 */
	public static byte[] __packDelAnnouByEmployee(long annouId)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 2;
		packsize += MessagePacker.longSize(annouId);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)1);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(annouId);
		return out_data_;
	}
	
	/**
	 * There are no output fields. After the transport check, the server's leading int is returned
	 * as is, and no further body bytes are read.
	 */
	public static int __unpackDelAnnouByEmployee( ResponseNode rsp ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		return retval;
	}
	
	public int delAnnouByEmployee(long annouId )
	{
		return delAnnouByEmployee( annouId, 10000, true );
	}
	/**
	 * Blocking delete returning only the status from __unpackDelAnnouByEmployee.
	 */
	public int delAnnouByEmployee(long annouId, int timeout, boolean forward )
	{
		return __unpackDelAnnouByEmployee( invoke("Task","delAnnouByEmployee", __packDelAnnouByEmployee( annouId ),timeout,forward  ) );
	}
	
	public boolean async_delAnnouByEmployee(long annouId, DelAnnouByEmployeeCallback cb )
		{
		return async_delAnnouByEmployee(annouId, cb, 10000, true);
		}

	public boolean async_delAnnouByEmployee(long annouId, DelAnnouByEmployeeCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "delAnnouByEmployee", __packDelAnnouByEmployee(annouId), cb,timeout,forward);
		}
	
	/**
	 * Same one-long layout as __packDelAnnouByEmployee; only the server method name tells them
	 * apart.
	 */
	public static byte[] __packDelAnnouIdUnreadSmaller(long annouId)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 2;
		packsize += MessagePacker.longSize(annouId);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)1);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(annouId);
		return out_data_;
	}
	
	/**
	 * Status-only decoder. A body too short to hold the leading int yields -90006.
	 */
	public static int __unpackDelAnnouIdUnreadSmaller( ResponseNode rsp ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		return retval;
	}
	
	public int delAnnouIdUnreadSmaller(long annouId )
	{
		return delAnnouIdUnreadSmaller( annouId, 10000, true );
	}
	/**
	 * Blocking form; nothing besides the status comes back.
	 */
	public int delAnnouIdUnreadSmaller(long annouId, int timeout, boolean forward )
	{
		return __unpackDelAnnouIdUnreadSmaller( invoke("Task","delAnnouIdUnreadSmaller", __packDelAnnouIdUnreadSmaller( annouId ),timeout,forward  ) );
	}
	
	public boolean async_delAnnouIdUnreadSmaller(long annouId, DelAnnouIdUnreadSmallerCallback cb )
		{
		return async_delAnnouIdUnreadSmaller(annouId, cb, 10000, true);
		}

	public boolean async_delAnnouIdUnreadSmaller(long annouId, DelAnnouIdUnreadSmallerCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "delAnnouIdUnreadSmaller", __packDelAnnouIdUnreadSmaller(annouId), cb,timeout,forward);
		}
	
	/**
	 * Same three-field layout as __packGetAnnouIntro (long, int, boolean), with the same 5-byte
	 * constant.
	 */
	public static byte[] __packGetAllEvent(long baseId, int count, boolean flag)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 5;
		packsize += MessagePacker.longSize(baseId);
		packsize += MessagePacker.intSize(count);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)3);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(baseId);
		out_pack_.putByte((byte)2);
		out_pack_.putInt(count);
		out_pack_.putByte((byte)1);
		out_pack_.putBoolean(flag);
		return out_data_;
	}
	
	/**
	 * Appends EventIntro elements to events. It applies the same count bounds and partial-fill
	 * behaviour as the announcement list decoder.
	 */
	public static int __unpackGetAllEvent( ResponseNode rsp, ArrayList<EventIntro> events ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		try{
			if(in_pack_.fieldCount() < 1)throw new PackException(3,"PACK_LENGTH_ERROR");
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)4) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len = in_pack_.unpackInt();
			if(len > 10485760 || len < 0 )
				throw new PackException(3,"PACK_LENGTH_ERROR");
			events.ensureCapacity(len);
			for(int i = 0; i < len;++i){
			EventIntro v_ = new EventIntro();
			v_.unpackData(in_pack_);
			events.add(v_);
			}
		}catch(PackException e){
			if(retval == 0){
				return -90006;
			}else{
				return retval;
			}
		}
		return retval;
	}
	
	public int getAllEvent(long baseId, int count, boolean flag, ArrayList<EventIntro> events )
	{
		return getAllEvent( baseId,  count,  flag,  events, 10000, true );
	}
	/**
	 * events is appended to, not cleared, so reusing one list across pages accumulates results.
	 */
	public int getAllEvent(long baseId, int count, boolean flag, ArrayList<EventIntro> events, int timeout, boolean forward )
	{
		return __unpackGetAllEvent( invoke("Task","getAllEvent", __packGetAllEvent( baseId,  count,  flag ),timeout,forward  ), events );
	}
	
	public boolean async_getAllEvent(long baseId, int count, boolean flag, GetAllEventCallback cb )
		{
		return async_getAllEvent(baseId,count,flag, cb, 10000, true);
		}

	public boolean async_getAllEvent(long baseId, int count, boolean flag, GetAllEventCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "getAllEvent", __packGetAllEvent(baseId,count,flag), cb,timeout,forward);
		}
	
	/**
	 * Identical wire layout to __packGetAllEvent; only the method name sent to the server differs.
	 */
	public static byte[] __packGetAllEventByRefId(long baseId, int count, boolean flag)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 5;
		packsize += MessagePacker.longSize(baseId);
		packsize += MessagePacker.intSize(count);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)3);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(baseId);
		out_pack_.putByte((byte)2);
		out_pack_.putInt(count);
		out_pack_.putByte((byte)1);
		out_pack_.putBoolean(flag);
		return out_data_;
	}
	
	/**
	 * Decodes the same list shape as __unpackGetAllEvent, appending to events under the same
	 * bounds.
	 */
	public static int __unpackGetAllEventByRefId( ResponseNode rsp, ArrayList<EventIntro> events ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		try{
			if(in_pack_.fieldCount() < 1)throw new PackException(3,"PACK_LENGTH_ERROR");
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)4) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len = in_pack_.unpackInt();
			if(len > 10485760 || len < 0 )
				throw new PackException(3,"PACK_LENGTH_ERROR");
			events.ensureCapacity(len);
			for(int i = 0; i < len;++i){
			EventIntro v_ = new EventIntro();
			v_.unpackData(in_pack_);
			events.add(v_);
			}
		}catch(PackException e){
			if(retval == 0){
				return -90006;
			}else{
				return retval;
			}
		}
		return retval;
	}
	
	public int getAllEventByRefId(long baseId, int count, boolean flag, ArrayList<EventIntro> events )
	{
		return getAllEventByRefId( baseId,  count,  flag,  events, 10000, true );
	}
	/**
	 * Blocking form with the caller-chosen timeout and forward flag passed straight to invoke.
	 */
	public int getAllEventByRefId(long baseId, int count, boolean flag, ArrayList<EventIntro> events, int timeout, boolean forward )
	{
		return __unpackGetAllEventByRefId( invoke("Task","getAllEventByRefId", __packGetAllEventByRefId( baseId,  count,  flag ),timeout,forward  ), events );
	}
	
	public boolean async_getAllEventByRefId(long baseId, int count, boolean flag, GetAllEventByRefIdCallback cb )
		{
		return async_getAllEventByRefId(baseId,count,flag, cb, 10000, true);
		}

	public boolean async_getAllEventByRefId(long baseId, int count, boolean flag, GetAllEventByRefIdCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "getAllEventByRefId", __packGetAllEventByRefId(baseId,count,flag), cb,timeout,forward);
		}
	
	/**
	 * The same long, int, boolean request as the other paged event queries, with option byte 3.
	 */
	public static byte[] __packGetEventToMe(long baseId, int count, boolean flag)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 5;
		packsize += MessagePacker.longSize(baseId);
		packsize += MessagePacker.intSize(count);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)3);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(baseId);
		out_pack_.putByte((byte)2);
		out_pack_.putInt(count);
		out_pack_.putByte((byte)1);
		out_pack_.putBoolean(flag);
		return out_data_;
	}
	
	/**
	 * List decoder for EventIntro. A count outside 0 to 10485760 raises a length error, which
	 * becomes -90006 if the server status was 0.
	 */
	public static int __unpackGetEventToMe( ResponseNode rsp, ArrayList<EventIntro> events ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		try{
			if(in_pack_.fieldCount() < 1)throw new PackException(3,"PACK_LENGTH_ERROR");
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)4) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len = in_pack_.unpackInt();
			if(len > 10485760 || len < 0 )
				throw new PackException(3,"PACK_LENGTH_ERROR");
			events.ensureCapacity(len);
			for(int i = 0; i < len;++i){
			EventIntro v_ = new EventIntro();
			v_.unpackData(in_pack_);
			events.add(v_);
			}
		}catch(PackException e){
			if(retval == 0){
				return -90006;
			}else{
				return retval;
			}
		}
		return retval;
	}
	
	public int getEventToMe(long baseId, int count, boolean flag, ArrayList<EventIntro> events )
	{
		return getEventToMe( baseId,  count,  flag,  events, 10000, true );
	}
	/**
	 * Blocking query; on status 0 events holds every decoded item after any it already had.
	 */
	public int getEventToMe(long baseId, int count, boolean flag, ArrayList<EventIntro> events, int timeout, boolean forward )
	{
		return __unpackGetEventToMe( invoke("Task","getEventToMe", __packGetEventToMe( baseId,  count,  flag ),timeout,forward  ), events );
	}
	
	public boolean async_getEventToMe(long baseId, int count, boolean flag, GetEventToMeCallback cb )
		{
		return async_getEventToMe(baseId,count,flag, cb, 10000, true);
		}

	public boolean async_getEventToMe(long baseId, int count, boolean flag, GetEventToMeCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "getEventToMe", __packGetEventToMe(baseId,count,flag), cb,timeout,forward);
		}
	
	/**
	 * Adds a second boolean after flag, giving four fields. The option byte is 4, and the constant
	 * 7 is that byte, four tag bytes and two one-byte boolean values.
	 */
	public static byte[] __packGetEventToMeV2(long baseId, int count, boolean flag, boolean secondFlag)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 7;
		packsize += MessagePacker.longSize(baseId);
		packsize += MessagePacker.intSize(count);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)4);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(baseId);
		out_pack_.putByte((byte)2);
		out_pack_.putInt(count);
		out_pack_.putByte((byte)1);
		out_pack_.putBoolean(flag);
		// secondFlag follows flag directly with its own tag 1.
		out_pack_.putByte((byte)1);
		out_pack_.putBoolean(secondFlag);
		return out_data_;
	}
	
	/**
	 * The reply has the same EventIntro list shape as getEventToMe; only the request gained a
	 * field.
	 */
	public static int __unpackGetEventToMeV2( ResponseNode rsp, ArrayList<EventIntro> events ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		try{
			if(in_pack_.fieldCount() < 1)throw new PackException(3,"PACK_LENGTH_ERROR");
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)4) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len = in_pack_.unpackInt();
			if(len > 10485760 || len < 0 )
				throw new PackException(3,"PACK_LENGTH_ERROR");
			events.ensureCapacity(len);
			for(int i = 0; i < len;++i){
			EventIntro v_ = new EventIntro();
			v_.unpackData(in_pack_);
			events.add(v_);
			}
		}catch(PackException e){
			if(retval == 0){
				return -90006;
			}else{
				return retval;
			}
		}
		return retval;
	}
	
	public int getEventToMeV2(long baseId, int count, boolean flag, boolean secondFlag, ArrayList<EventIntro> events )
	{
		return getEventToMeV2( baseId,  count,  flag,  secondFlag,  events, 10000, true );
	}
	/**
	 * Blocking form; secondFlag is passed through to the packer in fourth position.
	 */
	public int getEventToMeV2(long baseId, int count, boolean flag, boolean secondFlag, ArrayList<EventIntro> events, int timeout, boolean forward )
	{
		return __unpackGetEventToMeV2( invoke("Task","getEventToMeV2", __packGetEventToMeV2( baseId,  count,  flag,  secondFlag ),timeout,forward  ), events );
	}
	
	public boolean async_getEventToMeV2(long baseId, int count, boolean flag, boolean secondFlag, GetEventToMeV2Callback cb )
		{
		return async_getEventToMeV2(baseId,count,flag,secondFlag, cb, 10000, true);
		}

	public boolean async_getEventToMeV2(long baseId, int count, boolean flag, boolean secondFlag, GetEventToMeV2Callback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "getEventToMeV2", __packGetEventToMeV2(baseId,count,flag,secondFlag), cb,timeout,forward);
		}
	
	/**
	 * Same long, int, boolean layout and 5-byte constant as the other paged queries.
	 */
	public static byte[] __packGetEventToMeByRefId(long baseId, int count, boolean flag)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 5;
		packsize += MessagePacker.longSize(baseId);
		packsize += MessagePacker.intSize(count);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)3);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(baseId);
		out_pack_.putByte((byte)2);
		out_pack_.putInt(count);
		out_pack_.putByte((byte)1);
		out_pack_.putBoolean(flag);
		return out_data_;
	}
	
	/**
	 * Appends decoded EventIntro items to events, checking tag 4 and the count bounds first.
	 */
	public static int __unpackGetEventToMeByRefId( ResponseNode rsp, ArrayList<EventIntro> events ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		try{
			if(in_pack_.fieldCount() < 1)throw new PackException(3,"PACK_LENGTH_ERROR");
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)4) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len = in_pack_.unpackInt();
			if(len > 10485760 || len < 0 )
				throw new PackException(3,"PACK_LENGTH_ERROR");
			events.ensureCapacity(len);
			for(int i = 0; i < len;++i){
			EventIntro v_ = new EventIntro();
			v_.unpackData(in_pack_);
			events.add(v_);
			}
		}catch(PackException e){
			if(retval == 0){
				return -90006;
			}else{
				return retval;
			}
		}
		return retval;
	}
	
	public int getEventToMeByRefId(long baseId, int count, boolean flag, ArrayList<EventIntro> events )
	{
		return getEventToMeByRefId( baseId,  count,  flag,  events, 10000, true );
	}
	/**
	 * Blocking form; the list is filled only as far as decoding succeeds.
	 */
	public int getEventToMeByRefId(long baseId, int count, boolean flag, ArrayList<EventIntro> events, int timeout, boolean forward )
	{
		return __unpackGetEventToMeByRefId( invoke("Task","getEventToMeByRefId", __packGetEventToMeByRefId( baseId,  count,  flag ),timeout,forward  ), events );
	}
	
	public boolean async_getEventToMeByRefId(long baseId, int count, boolean flag, GetEventToMeByRefIdCallback cb )
		{
		return async_getEventToMeByRefId(baseId,count,flag, cb, 10000, true);
		}

	public boolean async_getEventToMeByRefId(long baseId, int count, boolean flag, GetEventToMeByRefIdCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "getEventToMeByRefId", __packGetEventToMeByRefId(baseId,count,flag), cb,timeout,forward);
		}
	
	/**
	 * Paged request with the same field order: baseId, count, then flag.
	 */
	public static byte[] __packGetEventFromMe(long baseId, int count, boolean flag)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 5;
		packsize += MessagePacker.longSize(baseId);
		packsize += MessagePacker.intSize(count);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)3);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(baseId);
		out_pack_.putByte((byte)2);
		out_pack_.putInt(count);
		out_pack_.putByte((byte)1);
		out_pack_.putBoolean(flag);
		return out_data_;
	}
	
	/**
	 * Same list decoding as the other EventIntro queries; a failure after a zero server status is
	 * reported as -90006.
	 */
	public static int __unpackGetEventFromMe( ResponseNode rsp, ArrayList<EventIntro> events ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		try{
			if(in_pack_.fieldCount() < 1)throw new PackException(3,"PACK_LENGTH_ERROR");
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)4) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len = in_pack_.unpackInt();
			if(len > 10485760 || len < 0 )
				throw new PackException(3,"PACK_LENGTH_ERROR");
			events.ensureCapacity(len);
			for(int i = 0; i < len;++i){
			EventIntro v_ = new EventIntro();
			v_.unpackData(in_pack_);
			events.add(v_);
			}
		}catch(PackException e){
			if(retval == 0){
				return -90006;
			}else{
				return retval;
			}
		}
		return retval;
	}
	
	public int getEventFromMe(long baseId, int count, boolean flag, ArrayList<EventIntro> events )
	{
		return getEventFromMe( baseId,  count,  flag,  events, 10000, true );
	}
	/**
	 * Blocking form delegating to invoke with the given timeout and forward values.
	 */
	public int getEventFromMe(long baseId, int count, boolean flag, ArrayList<EventIntro> events, int timeout, boolean forward )
	{
		return __unpackGetEventFromMe( invoke("Task","getEventFromMe", __packGetEventFromMe( baseId,  count,  flag ),timeout,forward  ), events );
	}
	
	public boolean async_getEventFromMe(long baseId, int count, boolean flag, GetEventFromMeCallback cb )
		{
		return async_getEventFromMe(baseId,count,flag, cb, 10000, true);
		}

	public boolean async_getEventFromMe(long baseId, int count, boolean flag, GetEventFromMeCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "getEventFromMe", __packGetEventFromMe(baseId,count,flag), cb,timeout,forward);
		}
	
	/**
	 * Same three-field layout as __packGetEventFromMe.
	 */
	public static byte[] __packGetEventFromMeByRefId(long baseId, int count, boolean flag)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 5;
		packsize += MessagePacker.longSize(baseId);
		packsize += MessagePacker.intSize(count);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)3);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(baseId);
		out_pack_.putByte((byte)2);
		out_pack_.putInt(count);
		out_pack_.putByte((byte)1);
		out_pack_.putBoolean(flag);
		return out_data_;
	}
	
	/**
	 * Appends EventIntro elements; a tag other than 4 raises the type-match error before any
	 * element is read.
	 */
	public static int __unpackGetEventFromMeByRefId( ResponseNode rsp, ArrayList<EventIntro> events ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		try{
			if(in_pack_.fieldCount() < 1)throw new PackException(3,"PACK_LENGTH_ERROR");
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)4) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len = in_pack_.unpackInt();
			if(len > 10485760 || len < 0 )
				throw new PackException(3,"PACK_LENGTH_ERROR");
			events.ensureCapacity(len);
			for(int i = 0; i < len;++i){
			EventIntro v_ = new EventIntro();
			v_.unpackData(in_pack_);
			events.add(v_);
			}
		}catch(PackException e){
			if(retval == 0){
				return -90006;
			}else{
				return retval;
			}
		}
		return retval;
	}
	
	public int getEventFromMeByRefId(long baseId, int count, boolean flag, ArrayList<EventIntro> events )
	{
		return getEventFromMeByRefId( baseId,  count,  flag,  events, 10000, true );
	}
	/**
	 * Blocking form; as with the other list calls, events is appended to, not replaced.
	 */
	public int getEventFromMeByRefId(long baseId, int count, boolean flag, ArrayList<EventIntro> events, int timeout, boolean forward )
	{
		return __unpackGetEventFromMeByRefId( invoke("Task","getEventFromMeByRefId", __packGetEventFromMeByRefId( baseId,  count,  flag ),timeout,forward  ), events );
	}
	
	public boolean async_getEventFromMeByRefId(long baseId, int count, boolean flag, GetEventFromMeByRefIdCallback cb )
		{
		return async_getEventFromMeByRefId(baseId,count,flag, cb, 10000, true);
		}

	public boolean async_getEventFromMeByRefId(long baseId, int count, boolean flag, GetEventFromMeByRefIdCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "getEventFromMeByRefId", __packGetEventFromMeByRefId(baseId,count,flag), cb,timeout,forward);
		}
	
	/**
	 * A single long field, eventId, with the 2-byte constant for the option byte and its tag.
	 */
	public static byte[] __packGetEventIntroBy(long eventId)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 2;
		packsize += MessagePacker.longSize(eventId);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)1);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(eventId);
		return out_data_;
	}
	
	/**
	 * Decodes one EventIntro structure (tag 6) into the supplied object via unpackData. With a
	 * null argument a local instance is used instead, and only the status reaches the caller.
	 */
	public static int __unpackGetEventIntroBy( ResponseNode rsp, EventIntro intro ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		try{
			if(in_pack_.fieldCount() < 1)throw new PackException(3,"PACK_LENGTH_ERROR");
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)6) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			if( intro == null )
				intro = new EventIntro();
			intro .unpackData(in_pack_);
		}catch(PackException e){
			if(retval == 0){
				return -90006;
			}else{
				return retval;
			}
		}
		return retval;
	}
	
	public int getEventIntroBy(long eventId, EventIntro intro )
	{
		return getEventIntroBy( eventId,  intro, 10000, true );
	}
	/**
	 * Pass a non-null EventIntro to receive the decoded values; it is filled in place.
	 */
	public int getEventIntroBy(long eventId, EventIntro intro, int timeout, boolean forward )
	{
		return __unpackGetEventIntroBy( invoke("Task","getEventIntroBy", __packGetEventIntroBy( eventId ),timeout,forward  ), intro );
	}
	
	public boolean async_getEventIntroBy(long eventId, GetEventIntroByCallback cb )
		{
		return async_getEventIntroBy(eventId, cb, 10000, true);
		}

	public boolean async_getEventIntroBy(long eventId, GetEventIntroByCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "getEventIntroBy", __packGetEventIntroBy(eventId), cb,timeout,forward);
		}
	
	/**
	 * Same one-long layout as __packGetEventIntroBy.
	 */
	public static byte[] __packGetEventDetail(long eventId)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 2;
		packsize += MessagePacker.longSize(eventId);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)1);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(eventId);
		return out_data_;
	}
	
	/**
	 * Decodes a tag 6 structure into the caller's EventDetail in place. A failure part-way through
	 * unpackData can leave some of its fields already updated.
	 */
	public static int __unpackGetEventDetail( ResponseNode rsp, EventDetail detail ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		try{
			if(in_pack_.fieldCount() < 1)throw new PackException(3,"PACK_LENGTH_ERROR");
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)6) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			if( detail == null )
				detail = new EventDetail();
			detail .unpackData(in_pack_);
		}catch(PackException e){
			if(retval == 0){
				return -90006;
			}else{
				return retval;
			}
		}
		return retval;
	}
	
	public int getEventDetail(long eventId, EventDetail detail )
	{
		return getEventDetail( eventId,  detail, 10000, true );
	}
	/**
	 * Blocking form; detail is filled in place when the status and body allow it.
	 */
	public int getEventDetail(long eventId, EventDetail detail, int timeout, boolean forward )
	{
		return __unpackGetEventDetail( invoke("Task","getEventDetail", __packGetEventDetail( eventId ),timeout,forward  ), detail );
	}
	
	public boolean async_getEventDetail(long eventId, GetEventDetailCallback cb )
		{
		return async_getEventDetail(eventId, cb, 10000, true);
		}

	public boolean async_getEventDetail(long eventId, GetEventDetailCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "getEventDetail", __packGetEventDetail(eventId), cb,timeout,forward);
		}
	
	/**
	 * One long field, eventId; the constant 2 is the option byte plus the tag.
	 */
	public static byte[] __packGetAllAttenders(long eventId)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 2;
		packsize += MessagePacker.longSize(eventId);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)1);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(eventId);
		return out_data_;
	}
	
	/**
	 * Appends EventAttVo elements to attenders after checking tag 4 and the count bounds.
	 */
	public static int __unpackGetAllAttenders( ResponseNode rsp, ArrayList<EventAttVo> attenders ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		try{
			if(in_pack_.fieldCount() < 1)throw new PackException(3,"PACK_LENGTH_ERROR");
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)4) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len = in_pack_.unpackInt();
			if(len > 10485760 || len < 0 )
				throw new PackException(3,"PACK_LENGTH_ERROR");
			attenders.ensureCapacity(len);
			for(int i = 0; i < len;++i){
			EventAttVo v_ = new EventAttVo();
			v_.unpackData(in_pack_);
			attenders.add(v_);
			}
		}catch(PackException e){
			if(retval == 0){
				return -90006;
			}else{
				return retval;
			}
		}
		return retval;
	}
	
	public int getAllAttenders(long eventId, ArrayList<EventAttVo> attenders )
	{
		return getAllAttenders( eventId,  attenders, 10000, true );
	}
	/**
	 * attenders must be non-null; it is appended to whenever the body decodes.
	 */
	public int getAllAttenders(long eventId, ArrayList<EventAttVo> attenders, int timeout, boolean forward )
	{
		return __unpackGetAllAttenders( invoke("Task","getAllAttenders", __packGetAllAttenders( eventId ),timeout,forward  ), attenders );
	}
	
	public boolean async_getAllAttenders(long eventId, GetAllAttendersCallback cb )
		{
		return async_getAllAttenders(eventId, cb, 10000, true);
		}

	public boolean async_getAllAttenders(long eventId, GetAllAttendersCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "getAllAttenders", __packGetAllAttenders(eventId), cb,timeout,forward);
		}
	
	/**
	 * Same single-long layout as the other eventId requests.
	 */
	public static byte[] __packGetConfirmDetail(long eventId)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 2;
		packsize += MessagePacker.longSize(eventId);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)1);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(eventId);
		return out_data_;
	}
	
	/**
	 * Decodes four consecutive lists into four caller lists in a fixed order: first, second,
	 * third, fourth. fieldCount must be at least 4 up front, and each list then gets its own tag
	 * and count checks.
	 */
	public static int __unpackGetConfirmDetail( ResponseNode rsp, ArrayList<EventAttVo> firstGroup, ArrayList<EventAttVo> secondGroup, ArrayList<EventAttVo> thirdGroup, ArrayList<EventAttVo> fourthGroup ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		try{
			if(in_pack_.fieldCount() < 4)throw new PackException(3,"PACK_LENGTH_ERROR");
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)4) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len = in_pack_.unpackInt();
			if(len > 10485760 || len < 0 )
				throw new PackException(3,"PACK_LENGTH_ERROR");
			firstGroup.ensureCapacity(len);
			for(int i = 0; i < len;++i){
			EventAttVo v_ = new EventAttVo();
			v_.unpackData(in_pack_);
			firstGroup.add(v_);
			}
			// The second list starts right after the last element of the first. Any element that
			// reads too few or too many bytes therefore misaligns every later list.
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)4) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len_2 = in_pack_.unpackInt();
			if(len_2 > 10485760 || len_2 < 0 )
				throw new PackException(3,"PACK_LENGTH_ERROR");
			secondGroup.ensureCapacity(len_2);
			for(int i = 0; i < len_2;++i){
			EventAttVo v_ = new EventAttVo();
			v_.unpackData(in_pack_);
			secondGroup.add(v_);
			}
			// The third list is checked the same way: tag 4, then a count in range, before any
			// element is read.
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)4) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len_3 = in_pack_.unpackInt();
			if(len_3 > 10485760 || len_3 < 0 )
				throw new PackException(3,"PACK_LENGTH_ERROR");
			thirdGroup.ensureCapacity(len_3);
			for(int i = 0; i < len_3;++i){
			EventAttVo v_ = new EventAttVo();
			v_.unpackData(in_pack_);
			thirdGroup.add(v_);
			}
			// The fourth list is read last, so a reply cut short here still leaves the first three
			// lists filled.
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)4) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len_4 = in_pack_.unpackInt();
			if(len_4 > 10485760 || len_4 < 0 )
				throw new PackException(3,"PACK_LENGTH_ERROR");
			fourthGroup.ensureCapacity(len_4);
			for(int i = 0; i < len_4;++i){
			EventAttVo v_ = new EventAttVo();
			v_.unpackData(in_pack_);
			fourthGroup.add(v_);
			}
		}catch(PackException e){
			// A failure in a later list leaves the earlier lists populated and the failing one
			// partly populated, whichever status is returned.
			if(retval == 0){
				return -90006;
			}else{
				return retval;
			}
		}
		return retval;
	}
	
	public int getConfirmDetail(long eventId, ArrayList<EventAttVo> firstGroup, ArrayList<EventAttVo> secondGroup, ArrayList<EventAttVo> thirdGroup, ArrayList<EventAttVo> fourthGroup )
	{
		return getConfirmDetail( eventId,  firstGroup,  secondGroup,  thirdGroup,  fourthGroup, 10000, true );
	}
	/**
	 * Each of the four lists is used as soon as decoding reaches it, so all should be non-null
	 * even if the caller needs only one group.
	 */
	public int getConfirmDetail(long eventId, ArrayList<EventAttVo> firstGroup, ArrayList<EventAttVo> secondGroup, ArrayList<EventAttVo> thirdGroup, ArrayList<EventAttVo> fourthGroup, int timeout, boolean forward )
	{
		return __unpackGetConfirmDetail( invoke("Task","getConfirmDetail", __packGetConfirmDetail( eventId ),timeout,forward  ), firstGroup, secondGroup, thirdGroup, fourthGroup );
	}
	
	public boolean async_getConfirmDetail(long eventId, GetConfirmDetailCallback cb )
		{
		return async_getConfirmDetail(eventId, cb, 10000, true);
		}

	public boolean async_getConfirmDetail(long eventId, GetConfirmDetailCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "getConfirmDetail", __packGetConfirmDetail(eventId), cb,timeout,forward);
		}
	
	/**
	 * Same single-long request as __packGetConfirmDetail, sent under a different method name.
	 */
	public static byte[] __packGetConfirmDetailV2(long eventId)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 2;
		packsize += MessagePacker.longSize(eventId);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)1);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(eventId);
		return out_data_;
	}
	
	/**
	 * Same four-list decoding as __unpackGetConfirmDetail, with the same order and the same checks
	 * on each list.
	 */
	public static int __unpackGetConfirmDetailV2( ResponseNode rsp, ArrayList<EventAttVo> firstGroup, ArrayList<EventAttVo> secondGroup, ArrayList<EventAttVo> thirdGroup, ArrayList<EventAttVo> fourthGroup ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		try{
			if(in_pack_.fieldCount() < 4)throw new PackException(3,"PACK_LENGTH_ERROR");
			// The first list's tag is checked only after fieldCount has confirmed that four fields
			// are present.
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)4) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len = in_pack_.unpackInt();
			if(len > 10485760 || len < 0 )
				throw new PackException(3,"PACK_LENGTH_ERROR");
			firstGroup.ensureCapacity(len);
			for(int i = 0; i < len;++i){
			EventAttVo v_ = new EventAttVo();
			v_.unpackData(in_pack_);
			firstGroup.add(v_);
			}
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)4) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len_2 = in_pack_.unpackInt();
			if(len_2 > 10485760 || len_2 < 0 )
				throw new PackException(3,"PACK_LENGTH_ERROR");
			secondGroup.ensureCapacity(len_2);
			for(int i = 0; i < len_2;++i){
			EventAttVo v_ = new EventAttVo();
			v_.unpackData(in_pack_);
			secondGroup.add(v_);
			}
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)4) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len_3 = in_pack_.unpackInt();
			if(len_3 > 10485760 || len_3 < 0 )
				throw new PackException(3,"PACK_LENGTH_ERROR");
			thirdGroup.ensureCapacity(len_3);
			for(int i = 0; i < len_3;++i){
			EventAttVo v_ = new EventAttVo();
			v_.unpackData(in_pack_);
			thirdGroup.add(v_);
			}
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)4) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len_4 = in_pack_.unpackInt();
			if(len_4 > 10485760 || len_4 < 0 )
				throw new PackException(3,"PACK_LENGTH_ERROR");
			fourthGroup.ensureCapacity(len_4);
			for(int i = 0; i < len_4;++i){
			EventAttVo v_ = new EventAttVo();
			v_.unpackData(in_pack_);
			fourthGroup.add(v_);
			}
		}catch(PackException e){
			if(retval == 0){
				return -90006;
			}else{
				return retval;
			}
		}
		return retval;
	}
	
	public int getConfirmDetailV2(long eventId, ArrayList<EventAttVo> firstGroup, ArrayList<EventAttVo> secondGroup, ArrayList<EventAttVo> thirdGroup, ArrayList<EventAttVo> fourthGroup )
	{
		return getConfirmDetailV2( eventId,  firstGroup,  secondGroup,  thirdGroup,  fourthGroup, 10000, true );
	}
	/**
	 * Blocking form; the four groups are appended to in the order the reply lists them.
	 */
	public int getConfirmDetailV2(long eventId, ArrayList<EventAttVo> firstGroup, ArrayList<EventAttVo> secondGroup, ArrayList<EventAttVo> thirdGroup, ArrayList<EventAttVo> fourthGroup, int timeout, boolean forward )
	{
		return __unpackGetConfirmDetailV2( invoke("Task","getConfirmDetailV2", __packGetConfirmDetailV2( eventId ),timeout,forward  ), firstGroup, secondGroup, thirdGroup, fourthGroup );
	}
	
	public boolean async_getConfirmDetailV2(long eventId, GetConfirmDetailV2Callback cb )
		{
		return async_getConfirmDetailV2(eventId, cb, 10000, true);
		}

	public boolean async_getConfirmDetailV2(long eventId, GetConfirmDetailV2Callback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "getConfirmDetailV2", __packGetConfirmDetailV2(eventId), cb,timeout,forward);
		}
	
	/**
	 * One long field, eventId, in the 2-byte-constant layout.
	 */
	public static byte[] __packCloseImportantEvent(long eventId)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 2;
		packsize += MessagePacker.longSize(eventId);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)1);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(eventId);
		return out_data_;
	}
	
	/**
	 * Status-only decoder: returns the transport code, the server's leading int, or -90006 when
	 * that int is missing.
	 */
	public static int __unpackCloseImportantEvent( ResponseNode rsp ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		return retval;
	}
	
	public int closeImportantEvent(long eventId )
	{
		return closeImportantEvent( eventId, 10000, true );
	}
	/**
	 * Blocking close; the returned int is the only result.
	 */
	public int closeImportantEvent(long eventId, int timeout, boolean forward )
	{
		return __unpackCloseImportantEvent( invoke("Task","closeImportantEvent", __packCloseImportantEvent( eventId ),timeout,forward  ) );
	}
	
	public boolean async_closeImportantEvent(long eventId, CloseImportantEventCallback cb )
		{
		return async_closeImportantEvent(eventId, cb, 10000, true);
		}

	public boolean async_closeImportantEvent(long eventId, CloseImportantEventCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "closeImportantEvent", __packCloseImportantEvent(eventId), cb,timeout,forward);
		}
	
	/**
	 * One long field, eventId, in the same layout as the other single-id requests.
	 */
	public static byte[] __packRead(long eventId)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 2;
		packsize += MessagePacker.longSize(eventId);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)1);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(eventId);
		return out_data_;
	}
	
	/**
	 * Status-only decoder; bytes after the leading int are not read.
	 */
	public static int __unpackRead( ResponseNode rsp ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		return retval;
	}
	
	public int read(long eventId )
	{
		return read( eventId, 10000, true );
	}
	/**
	 * Blocking form of read with explicit timeout and forward.
	 */
	public int read(long eventId, int timeout, boolean forward )
	{
		return __unpackRead( invoke("Task","read", __packRead( eventId ),timeout,forward  ) );
	}
	
	public boolean async_read(long eventId, ReadCallback cb )
		{
		return async_read(eventId, cb, 10000, true);
		}

	public boolean async_read(long eventId, ReadCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "read", __packRead(eventId), cb,timeout,forward);
		}
	
	/**
	 * Same single-long request layout, sent as "confirm".
	 */
	public static byte[] __packConfirm(long eventId)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 2;
		packsize += MessagePacker.longSize(eventId);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)1);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(eventId);
		return out_data_;
	}
	
	/**
	 * Returns only the status; there is no output to fill.
	 */
	public static int __unpackConfirm( ResponseNode rsp ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		return retval;
	}
	
	public int confirm(long eventId )
	{
		return confirm( eventId, 10000, true );
	}
	/**
	 * Blocking confirm returning the decoded status.
	 */
	public int confirm(long eventId, int timeout, boolean forward )
	{
		return __unpackConfirm( invoke("Task","confirm", __packConfirm( eventId ),timeout,forward  ) );
	}
	
	public boolean async_confirm(long eventId, ConfirmCallback cb )
		{
		return async_confirm(eventId, cb, 10000, true);
		}

	public boolean async_confirm(long eventId, ConfirmCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "confirm", __packConfirm(eventId), cb,timeout,forward);
		}
	
	/**
	 * A long then a string: the option byte 2 and two tag bytes give 3. reply is sized with
	 * stringSize and written under tag 3.
	 */
	public static byte[] __packConfirmAndReply(long eventId, String reply)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 3;
		packsize += MessagePacker.longSize(eventId);
		packsize += MessagePacker.stringSize(reply);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)2);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(eventId);
		out_pack_.putByte((byte)3);
		out_pack_.putString(reply);
		return out_data_;
	}
	
	/**
	 * Status-only decoder for confirmAndReply.
	 */
	public static int __unpackConfirmAndReply( ResponseNode rsp ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		return retval;
	}
	
	public int confirmAndReply(long eventId, String reply )
	{
		return confirmAndReply( eventId, reply, 10000, true );
	}
	/**
	 * Blocking form; reply is passed through to the packer as the second field.
	 */
	public int confirmAndReply(long eventId, String reply, int timeout, boolean forward )
	{
		return __unpackConfirmAndReply( invoke("Task","confirmAndReply", __packConfirmAndReply( eventId, reply ),timeout,forward  ) );
	}
	
	public boolean async_confirmAndReply(long eventId, String reply, ConfirmAndReplyCallback cb )
		{
		return async_confirmAndReply(eventId, reply, cb, 10000, true);
		}

	public boolean async_confirmAndReply(long eventId, String reply, ConfirmAndReplyCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "confirmAndReply", __packConfirmAndReply(eventId,reply), cb,timeout,forward);
		}
	
	/**
	 * Single-long request in the same layout as confirm, sent as "refuse".
	 */
	public static byte[] __packRefuse(long eventId)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 2;
		packsize += MessagePacker.longSize(eventId);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)1);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(eventId);
		return out_data_;
	}
	
	/**
	 * Status-only decoder; a short body gives -90006.
	 */
	public static int __unpackRefuse( ResponseNode rsp ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		return retval;
	}
	
	public int refuse(long eventId )
	{
		return refuse( eventId, 10000, true );
	}
	public int refuse(long eventId, int timeout, boolean forward )
	{
		return __unpackRefuse( invoke("Task","refuse", __packRefuse( eventId ),timeout,forward  ) );
	}
	
	public boolean async_refuse(long eventId, RefuseCallback cb )
		{
		return async_refuse(eventId, cb, 10000, true);
		}

	public boolean async_refuse(long eventId, RefuseCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "refuse", __packRefuse(eventId), cb,timeout,forward);
		}
	
	/**
	 * The same long-then-string layout as __packConfirmAndReply.
	 */
	public static byte[] __packRefuseAndReply(long eventId, String reply)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 3;
		packsize += MessagePacker.longSize(eventId);
		packsize += MessagePacker.stringSize(reply);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)2);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(eventId);
		out_pack_.putByte((byte)3);
		out_pack_.putString(reply);
		return out_data_;
	}
	
	/**
	 * Returns only the status for refuseAndReply.
	 */
	public static int __unpackRefuseAndReply( ResponseNode rsp ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		return retval;
	}
	
	public int refuseAndReply(long eventId, String reply )
	{
		return refuseAndReply( eventId, reply, 10000, true );
	}
	public int refuseAndReply(long eventId, String reply, int timeout, boolean forward )
	{
		return __unpackRefuseAndReply( invoke("Task","refuseAndReply", __packRefuseAndReply( eventId, reply ),timeout,forward  ) );
	}
	
	public boolean async_refuseAndReply(long eventId, String reply, RefuseAndReplyCallback cb )
		{
		return async_refuseAndReply(eventId, reply, cb, 10000, true);
		}

	public boolean async_refuseAndReply(long eventId, String reply, RefuseAndReplyCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "refuseAndReply", __packRefuseAndReply(eventId,reply), cb,timeout,forward);
		}
	
	/**
	 * Always sends eventId and attenders; type is sent only when non-zero. option_ is 2 for type 0
	 * and 3 otherwise. Example: type 0 gives 4 + longSize(eventId) + the list bytes; type 5 adds 1
	 * + intSize(5) for the extra field.
	 */
	public static byte[] __packRetransmission(long eventId, ArrayList<AttenderInfo> attenders, int type)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int option_;
			if( type == 0 ){
				option_ = 2;
			}else{
				option_ = 3;
			}
		
		int packsize = 0;
		// 4 is the option byte, the long's tag, and the two list header tags 4 and 6.
		packsize += 4;
		packsize += MessagePacker.longSize(eventId);
		// A null attenders list is encoded as a single zero count byte, as in
		// __packCreateImportantEvent.
		if(attenders == null){
			packsize += 1;
		}else{
			packsize += MessagePacker.intSize(attenders.size());
			for(int i=0;i<attenders.size();++i){
				packsize += attenders.get(i).size();
			}
		}
		if(option_ != 2){
			packsize += 1;
			packsize += MessagePacker.intSize(type);
		}
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)option_);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(eventId);
		out_pack_.putByte((byte)4);
		out_pack_.putByte((byte)6);
		if(attenders == null){
			out_pack_.putByte((byte)0);
		}else{
			out_pack_.putInt(attenders.size());
			for(int i=0;i<attenders.size();++i){
				attenders.get(i).packData(out_pack_);
			}
		}
		// The trailing type field is written under tag 2 only in the three-field form, matching
		// the size term above.
		if( option_ != 2 ){
			out_pack_.putByte((byte)2);
			out_pack_.putInt(type);
		}
		return out_data_;
	}
	
	/**
	 * Reads one int field (tag 2) into result under the usual status rules.
	 */
	public static int __unpackRetransmission( ResponseNode rsp, IntHolder result ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		try{
			if(in_pack_.fieldCount() < 1)throw new PackException(3,"PACK_LENGTH_ERROR");
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)2) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			result.setValue(in_pack_.unpackInt());
		}catch(PackException e){
			if(retval == 0){
				return -90006;
			}else{
				return retval;
			}
		}
		return retval;
	}
	
	public int retransmission(long eventId, ArrayList<AttenderInfo> attenders, int type, IntHolder result )
	{
		return retransmission( eventId,  attenders,  type,  result, 10000, true );
	}
	/**
	 * Blocking form; result is set only when the int field decodes.
	 */
	public int retransmission(long eventId, ArrayList<AttenderInfo> attenders, int type, IntHolder result, int timeout, boolean forward )
	{
		return __unpackRetransmission( invoke("Task","retransmission", __packRetransmission( eventId,  attenders,  type ),timeout,forward  ), result );
	}
	
	public boolean async_retransmission(long eventId, ArrayList<AttenderInfo> attenders, int type, RetransmissionCallback cb )
		{
		return async_retransmission(eventId,attenders,type, cb, 10000, true);
		}

	public boolean async_retransmission(long eventId, ArrayList<AttenderInfo> attenders, int type, RetransmissionCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "retransmission", __packRetransmission(eventId,attenders,type), cb,timeout,forward);
		}
	
	/**
	 * The same long-then-string layout as confirmAndReply, sent as "replyToHost".
	 */
	public static byte[] __packReplyToHost(long eventId, String reply)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 3;
		packsize += MessagePacker.longSize(eventId);
		packsize += MessagePacker.stringSize(reply);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)2);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(eventId);
		out_pack_.putByte((byte)3);
		out_pack_.putString(reply);
		return out_data_;
	}
	
	/**
	 * Status-only decoder for replyToHost.
	 */
	public static int __unpackReplyToHost( ResponseNode rsp ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		return retval;
	}
	
	public int replyToHost(long eventId, String reply )
	{
		return replyToHost( eventId, reply, 10000, true );
	}
	public int replyToHost(long eventId, String reply, int timeout, boolean forward )
	{
		return __unpackReplyToHost( invoke("Task","replyToHost", __packReplyToHost( eventId, reply ),timeout,forward  ) );
	}
	
	public boolean async_replyToHost(long eventId, String reply, ReplyToHostCallback cb )
		{
		return async_replyToHost(eventId, reply, cb, 10000, true);
		}

	public boolean async_replyToHost(long eventId, String reply, ReplyToHostCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "replyToHost", __packReplyToHost(eventId,reply), cb,timeout,forward);
		}
	
	/**
	 * extra is left off the wire when it is 0 (option_ 2), so the receiver sees only eventId and
	 * type. Any non-zero extra raises option_ to 3 and appends it under tag 2.
	 */
	public static byte[] __packRemindUnreader(long eventId, int type, int extra)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int option_;
			if( extra == 0 ){
				option_ = 2;
			}else{
				option_ = 3;
			}
		
		int packsize = 0;
		// 3 covers the option byte and the two always-present tags. The optional extra adds its
		// own tag byte in the branch below.
		packsize += 3;
		packsize += MessagePacker.longSize(eventId);
		packsize += MessagePacker.intSize(type);
		if(option_ != 2){
			packsize += 1;
			packsize += MessagePacker.intSize(extra);
		}
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)option_);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(eventId);
		out_pack_.putByte((byte)2);
		out_pack_.putInt(type);
		if( option_ != 2 ){
			out_pack_.putByte((byte)2);
			out_pack_.putInt(extra);
		}
		return out_data_;
	}
	
	/**
	 * Status-only decoder for remindUnreader.
	 */
	public static int __unpackRemindUnreader( ResponseNode rsp ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		return retval;
	}
	
	public int remindUnreader(long eventId, int type, int extra )
	{
		return remindUnreader( eventId, type, extra, 10000, true );
	}
	/**
	 * Blocking form; passing extra as 0 sends one field fewer.
	 */
	public int remindUnreader(long eventId, int type, int extra, int timeout, boolean forward )
	{
		return __unpackRemindUnreader( invoke("Task","remindUnreader", __packRemindUnreader( eventId, type, extra ),timeout,forward  ) );
	}
	
	public boolean async_remindUnreader(long eventId, int type, int extra, RemindUnreaderCallback cb )
		{
		return async_remindUnreader(eventId, type, extra, cb, 10000, true);
		}

	public boolean async_remindUnreader(long eventId, int type, int extra, RemindUnreaderCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "remindUnreader", __packRemindUnreader(eventId,type,extra), cb,timeout,forward);
		}
	
	/**
	 * Single-long request, sent as "delByHost".
	 */
	public static byte[] __packDelByHost(long eventId)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 2;
		packsize += MessagePacker.longSize(eventId);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)1);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(eventId);
		return out_data_;
	}
	
	/**
	 * Returns the transport code, the server's int, or -90006.
	 */
	public static int __unpackDelByHost( ResponseNode rsp ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		return retval;
	}
	
	public int delByHost(long eventId )
	{
		return delByHost( eventId, 10000, true );
	}
	public int delByHost(long eventId, int timeout, boolean forward )
	{
		return __unpackDelByHost( invoke("Task","delByHost", __packDelByHost( eventId ),timeout,forward  ) );
	}
	
	public boolean async_delByHost(long eventId, DelByHostCallback cb )
		{
		return async_delByHost(eventId, cb, 10000, true);
		}

	public boolean async_delByHost(long eventId, DelByHostCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "delByHost", __packDelByHost(eventId), cb,timeout,forward);
		}
	
	/**
	 * Single-long request, sent as "delByAttender".
	 */
	public static byte[] __packDelByAttender(long eventId)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 2;
		packsize += MessagePacker.longSize(eventId);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)1);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(eventId);
		return out_data_;
	}
	
	/**
	 * Status-only decoder for delByAttender.
	 */
	public static int __unpackDelByAttender( ResponseNode rsp ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		return retval;
	}
	
	public int delByAttender(long eventId )
	{
		return delByAttender( eventId, 10000, true );
	}
	public int delByAttender(long eventId, int timeout, boolean forward )
	{
		return __unpackDelByAttender( invoke("Task","delByAttender", __packDelByAttender( eventId ),timeout,forward  ) );
	}
	
	public boolean async_delByAttender(long eventId, DelByAttenderCallback cb )
		{
		return async_delByAttender(eventId, cb, 10000, true);
		}

	public boolean async_delByAttender(long eventId, DelByAttenderCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "delByAttender", __packDelByAttender(eventId), cb,timeout,forward);
		}
	
	/**
	 * A long then a string: eventId under tag 2, time under tag 3. time is sent as given, with no
	 * parsing here.
	 */
	public static byte[] __packUpdateScheduleTimeByAtt(long eventId, String time)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 3;
		packsize += MessagePacker.longSize(eventId);
		packsize += MessagePacker.stringSize(time);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)2);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(eventId);
		out_pack_.putByte((byte)3);
		out_pack_.putString(time);
		return out_data_;
	}
	
	/**
	 * Status-only decoder.
	 */
	public static int __unpackUpdateScheduleTimeByAtt( ResponseNode rsp ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		return retval;
	}
	
	public int updateScheduleTimeByAtt(long eventId, String time )
	{
		return updateScheduleTimeByAtt( eventId, time, 10000, true );
	}
	public int updateScheduleTimeByAtt(long eventId, String time, int timeout, boolean forward )
	{
		return __unpackUpdateScheduleTimeByAtt( invoke("Task","updateScheduleTimeByAtt", __packUpdateScheduleTimeByAtt( eventId, time ),timeout,forward  ) );
	}
	
	public boolean async_updateScheduleTimeByAtt(long eventId, String time, UpdateScheduleTimeByAttCallback cb )
		{
		return async_updateScheduleTimeByAtt(eventId, time, cb, 10000, true);
		}

	public boolean async_updateScheduleTimeByAtt(long eventId, String time, UpdateScheduleTimeByAttCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "updateScheduleTimeByAtt", __packUpdateScheduleTimeByAtt(eventId,time), cb,timeout,forward);
		}
	
	/**
	 * The same long-then-string layout as __packUpdateScheduleTimeByAtt, sent under its own method
	 * name.
	 */
	public static byte[] __packUpdateGmtReadReply(long eventId, String time)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 3;
		packsize += MessagePacker.longSize(eventId);
		packsize += MessagePacker.stringSize(time);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)2);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(eventId);
		out_pack_.putByte((byte)3);
		out_pack_.putString(time);
		return out_data_;
	}
	
	/**
	 * Returns only the status for updateGmtReadReply.
	 */
	public static int __unpackUpdateGmtReadReply( ResponseNode rsp ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		return retval;
	}
	
	public int updateGmtReadReply(long eventId, String time )
	{
		return updateGmtReadReply( eventId, time, 10000, true );
	}
	public int updateGmtReadReply(long eventId, String time, int timeout, boolean forward )
	{
		return __unpackUpdateGmtReadReply( invoke("Task","updateGmtReadReply", __packUpdateGmtReadReply( eventId, time ),timeout,forward  ) );
	}
	
	public boolean async_updateGmtReadReply(long eventId, String time, UpdateGmtReadReplyCallback cb )
		{
		return async_updateGmtReadReply(eventId, time, cb, 10000, true);
		}

	public boolean async_updateGmtReadReply(long eventId, String time, UpdateGmtReadReplyCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "updateGmtReadReply", __packUpdateGmtReadReply(eventId,time), cb,timeout,forward);
		}
	
	/**
	 * Two longs, orgId then lastId, in the same layout as the two-id announcement requests.
	 */
	public static byte[] __packGetNewUbanCounts(long orgId, long lastId)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 3;
		packsize += MessagePacker.longSize(orgId);
		packsize += MessagePacker.longSize(lastId);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)2);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(orgId);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(lastId);
		return out_data_;
	}
	
	/**
	 * Reads one tag 2 int into count; count keeps its old value if the field is missing or
	 * mistyped.
	 */
	public static int __unpackGetNewUbanCounts( ResponseNode rsp, IntHolder count ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		try{
			if(in_pack_.fieldCount() < 1)throw new PackException(3,"PACK_LENGTH_ERROR");
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)2) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			count.setValue(in_pack_.unpackInt());
		}catch(PackException e){
			if(retval == 0){
				return -90006;
			}else{
				return retval;
			}
		}
		return retval;
	}
	
	public int getNewUbanCounts(long orgId, long lastId, IntHolder count )
	{
		return getNewUbanCounts( orgId,  lastId,  count, 10000, true );
	}
	/**
	 * Blocking form; count is meaningful only when the returned status is 0.
	 */
	public int getNewUbanCounts(long orgId, long lastId, IntHolder count, int timeout, boolean forward )
	{
		return __unpackGetNewUbanCounts( invoke("Task","getNewUbanCounts", __packGetNewUbanCounts( orgId,  lastId ),timeout,forward  ), count );
	}
	
	public boolean async_getNewUbanCounts(long orgId, long lastId, GetNewUbanCountsCallback cb )
		{
		return async_getNewUbanCounts(orgId,lastId, cb, 10000, true);
		}

	public boolean async_getNewUbanCounts(long orgId, long lastId, GetNewUbanCountsCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "getNewUbanCounts", __packGetNewUbanCounts(orgId,lastId), cb,timeout,forward);
		}
	
	/**
	 * No arguments: the request is a single zero option byte, meaning no fields follow, so no
	 * packer or size pass is needed.
	 */
	public static byte[] __packGetUnreadEventAndReplyCounts()
	{
		return new byte[]{0};
	}
	
	/**
	 * Decodes four fields in order: eventCount and replyCount as tag 2 ints, then eventIds and
	 * replyIds as tag 4 lists of longs. fieldCount must be at least 4 before the first read.
	 */
	public static int __unpackGetUnreadEventAndReplyCounts( ResponseNode rsp, IntHolder eventCount, IntHolder replyCount, ArrayList<Long> eventIds, ArrayList<Long> replyIds ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		try{
			if(in_pack_.fieldCount() < 4)throw new PackException(3,"PACK_LENGTH_ERROR");
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)2) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// Each count is stored as soon as it is read, so a later failure still leaves it set
			// in its holder.
			eventCount.setValue(in_pack_.unpackInt());
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)2) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			replyCount.setValue(in_pack_.unpackInt());
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)4) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len = in_pack_.unpackInt();
			if(len > 10485760 || len < 0 )
				throw new PackException(3,"PACK_LENGTH_ERROR");
			eventIds.ensureCapacity(len);
			for(int i = 0; i < len;++i){
			// Each element is read as a bare long with no per-element tag, unlike the structure
			// lists that call unpackData. The values are boxed into Long for the ArrayList.
			eventIds.add(new Long(in_pack_.unpackLong()));
			}
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)4) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// The second id list gets the same bounds check before capacity is reserved.
			int len_4 = in_pack_.unpackInt();
			if(len_4 > 10485760 || len_4 < 0 )
				throw new PackException(3,"PACK_LENGTH_ERROR");
			replyIds.ensureCapacity(len_4);
			for(int i = 0; i < len_4;++i){
			replyIds.add(new Long(in_pack_.unpackLong()));
			}
		}catch(PackException e){
			if(retval == 0){
				return -90006;
			}else{
				return retval;
			}
		}
		return retval;
	}
	
	public int getUnreadEventAndReplyCounts(IntHolder eventCount, IntHolder replyCount, ArrayList<Long> eventIds, ArrayList<Long> replyIds )
	{
		return getUnreadEventAndReplyCounts( eventCount,  replyCount,  eventIds,  replyIds, 10000, true );
	}
	/**
	 * All four outputs must be non-null, since each is used once decoding reaches it.
	 */
	public int getUnreadEventAndReplyCounts(IntHolder eventCount, IntHolder replyCount, ArrayList<Long> eventIds, ArrayList<Long> replyIds, int timeout, boolean forward )
	{
		return __unpackGetUnreadEventAndReplyCounts( invoke("Task","getUnreadEventAndReplyCounts", __packGetUnreadEventAndReplyCounts(),timeout,forward  ), eventCount, replyCount, eventIds, replyIds );
	}
	
	public boolean async_getUnreadEventAndReplyCounts(GetUnreadEventAndReplyCountsCallback cb )
		{
		return async_getUnreadEventAndReplyCounts( cb, 10000, true);
		}

	public boolean async_getUnreadEventAndReplyCounts(GetUnreadEventAndReplyCountsCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "getUnreadEventAndReplyCounts", __packGetUnreadEventAndReplyCounts(), cb,timeout,forward);
		}
	
	/**
	 * Same empty request as __packGetUnreadEventAndReplyCounts: a lone zero option byte.
	 */
	public static byte[] __packGetUnreadAnnouCounts()
	{
		return new byte[]{0};
	}
	
	/**
	 * Reads one tag 2 int into count under the usual status rules.
	 */
	public static int __unpackGetUnreadAnnouCounts( ResponseNode rsp, IntHolder count ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		try{
			if(in_pack_.fieldCount() < 1)throw new PackException(3,"PACK_LENGTH_ERROR");
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)2) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			count.setValue(in_pack_.unpackInt());
		}catch(PackException e){
			if(retval == 0){
				return -90006;
			}else{
				return retval;
			}
		}
		return retval;
	}
	
	public int getUnreadAnnouCounts(IntHolder count )
	{
		return getUnreadAnnouCounts( count, 10000, true );
	}
	/**
	 * Blocking form; count keeps its prior value on a non-zero transport code.
	 */
	public int getUnreadAnnouCounts(IntHolder count, int timeout, boolean forward )
	{
		return __unpackGetUnreadAnnouCounts( invoke("Task","getUnreadAnnouCounts", __packGetUnreadAnnouCounts(),timeout,forward  ), count );
	}
	
	public boolean async_getUnreadAnnouCounts(GetUnreadAnnouCountsCallback cb )
		{
		return async_getUnreadAnnouCounts( cb, 10000, true);
		}

	public boolean async_getUnreadAnnouCounts(GetUnreadAnnouCountsCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "getUnreadAnnouCounts", __packGetUnreadAnnouCounts(), cb,timeout,forward);
		}
	
	/**
	 * Like createImportantEvent but without attenders or flag: seven fixed fields, then extra and
	 * attachments as optional trailing fields. option_ is 9 with attachments, otherwise 8, or 7
	 * when extra is also 0. Example: attachments null and extra 4 give 8, sending extra but no
	 * attachments list.
	 */
	public static byte[] __packCreateSchedule(Promoter promoter, String title, String content, String time, int type, int remindType, int repeatType, int extra, ArrayList<Attachment> attachments)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int option_;
			if( attachments == null ){
				option_ = 8;
				if( extra == 0 )option_--;
			}else{
				option_ = 9;
			}
		
		int packsize = 0;
		// 8 is the option byte plus the seven tags of promoter, title, content, time, type,
		// remindType and repeatType. There is no boolean among these fields.
		packsize += 8;
		// promoter must be non-null; its size() and packData are called without a check.
		packsize += promoter.size();
		packsize += MessagePacker.stringSize(title);
		packsize += MessagePacker.stringSize(content);
		packsize += MessagePacker.stringSize(time);
		packsize += MessagePacker.intSize(type);
		packsize += MessagePacker.intSize(remindType);
		packsize += MessagePacker.intSize(repeatType);
		// At option 7 neither extra nor attachments is counted. Option 8 adds extra's tag and
		// value; option 9 also adds the two list header tags, the count and each attachment's
		// size.
		if(option_ != 7){
			packsize += 1;
			packsize += MessagePacker.intSize(extra);
			if(option_ != 8 ){
				packsize += 2;
				if(attachments == null){
					packsize += 1;
				}else{
					packsize += MessagePacker.intSize(attachments.size());
					for(int i=0;i<attachments.size();++i){
						packsize += attachments.get(i).size();
					}
				}
			}
		}
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)option_);
		out_pack_.putByte((byte)6);
		promoter.packData(out_pack_);
		out_pack_.putByte((byte)3);
		out_pack_.putString(title);
		out_pack_.putByte((byte)3);
		out_pack_.putString(content);
		out_pack_.putByte((byte)3);
		out_pack_.putString(time);
		out_pack_.putByte((byte)2);
		out_pack_.putInt(type);
		out_pack_.putByte((byte)2);
		out_pack_.putInt(remindType);
		out_pack_.putByte((byte)2);
		out_pack_.putInt(repeatType);
		// The write pass uses the same cut points as the sizing pass, so extra is written whenever
		// option_ is 8 or 9.
		if( option_ != 7 ){
			out_pack_.putByte((byte)2);
			out_pack_.putInt(extra);
			if( option_ != 8 ){
					out_pack_.putByte((byte)4);
					out_pack_.putByte((byte)6);
				if(attachments == null){
					out_pack_.putByte((byte)0);
				}else{
					out_pack_.putInt(attachments.size());
					for(int i=0;i<attachments.size();++i){
						attachments.get(i).packData(out_pack_);
					}
				}
			}
		}
		return out_data_;
	}
	
	/**
	 * Reads one tag 2 long into scheduleId under the same status rules as event creation.
	 */
	public static int __unpackCreateSchedule( ResponseNode rsp, LongHolder scheduleId ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		try{
			if(in_pack_.fieldCount() < 1)throw new PackException(3,"PACK_LENGTH_ERROR");
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)2) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			scheduleId.setValue(in_pack_.unpackLong());
		}catch(PackException e){
			if(retval == 0){
				return -90006;
			}else{
				return retval;
			}
		}
		return retval;
	}
	
	public int createSchedule(Promoter promoter, String title, String content, String time, int type, int remindType, int repeatType, int extra, ArrayList<Attachment> attachments, LongHolder scheduleId )
	{
		return createSchedule( promoter,  title,  content,  time,  type,  remindType,  repeatType,  extra,  attachments,  scheduleId, 10000, true );
	}
	/**
	 * Blocking create; scheduleId holds the decoded long when the status is 0.
	 */
	public int createSchedule(Promoter promoter, String title, String content, String time, int type, int remindType, int repeatType, int extra, ArrayList<Attachment> attachments, LongHolder scheduleId, int timeout, boolean forward )
	{
		return __unpackCreateSchedule( invoke("Task","createSchedule", __packCreateSchedule( promoter,  title,  content,  time,  type,  remindType,  repeatType,  extra,  attachments ),timeout,forward  ), scheduleId );
	}
	
	public boolean async_createSchedule(Promoter promoter, String title, String content, String time, int type, int remindType, int repeatType, int extra, ArrayList<Attachment> attachments, CreateScheduleCallback cb )
		{
		return async_createSchedule(promoter,title,content,time,type,remindType,repeatType,extra,attachments, cb, 10000, true);
		}

	public boolean async_createSchedule(Promoter promoter, String title, String content, String time, int type, int remindType, int repeatType, int extra, ArrayList<Attachment> attachments, CreateScheduleCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "createSchedule", __packCreateSchedule(promoter,title,content,time,type,remindType,repeatType,extra,attachments), cb,timeout,forward);
		}
	
	/**
	 * Two strings, begin and end, in that order. They are sent as given, with no parsing or
	 * validation here.
	 */
	public static byte[] __packGetScheduleByRange(String begin, String end)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 3;
		packsize += MessagePacker.stringSize(begin);
		packsize += MessagePacker.stringSize(end);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)2);
		out_pack_.putByte((byte)3);
		out_pack_.putString(begin);
		out_pack_.putByte((byte)3);
		out_pack_.putString(end);
		return out_data_;
	}
	
	/**
	 * Appends ScheduleDetail elements to schedules after checking tag 4 and a count between 0 and
	 * 10485760.
	 */
	public static int __unpackGetScheduleByRange( ResponseNode rsp, ArrayList<ScheduleDetail> schedules ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		try{
			if(in_pack_.fieldCount() < 1)throw new PackException(3,"PACK_LENGTH_ERROR");
			if( !MessagePacker.matchType(in_pack_.unpackFieldType().type,(byte)4) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len = in_pack_.unpackInt();
			if(len > 10485760 || len < 0 )
				throw new PackException(3,"PACK_LENGTH_ERROR");
			schedules.ensureCapacity(len);
			for(int i = 0; i < len;++i){
			ScheduleDetail v_ = new ScheduleDetail();
			v_.unpackData(in_pack_);
			schedules.add(v_);
			}
		}catch(PackException e){
			if(retval == 0){
				return -90006;
			}else{
				return retval;
			}
		}
		return retval;
	}
	
	public int getScheduleByRange(String begin, String end, ArrayList<ScheduleDetail> schedules )
	{
		return getScheduleByRange( begin,  end,  schedules, 10000, true );
	}
	/**
	 * Blocking form; schedules is appended to, so pass an empty list for one range's results.
	 */
	public int getScheduleByRange(String begin, String end, ArrayList<ScheduleDetail> schedules, int timeout, boolean forward )
	{
		return __unpackGetScheduleByRange( invoke("Task","getScheduleByRange", __packGetScheduleByRange( begin,  end ),timeout,forward  ), schedules );
	}
	
	public boolean async_getScheduleByRange(String begin, String end, GetScheduleByRangeCallback cb )
		{
		return async_getScheduleByRange(begin,end, cb, 10000, true);
		}

	public boolean async_getScheduleByRange(String begin, String end, GetScheduleByRangeCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "getScheduleByRange", __packGetScheduleByRange(begin,end), cb,timeout,forward);
		}
	
	/**
	 * Sends scheduleId plus title, content, time, type, remindType and repeatType; only
	 * attachments is optional, so option_ is 7 without it and 8 with it. A null attachments list
	 * is therefore left off entirely rather than sent as an empty list.
	 */
	public static byte[] __packEditSchedule(long scheduleId, String title, String content, String time, int type, int remindType, int repeatType, ArrayList<Attachment> attachments)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int option_;
			if( attachments == null ){
				option_ = 7;
			}else{
				option_ = 8;
			}
		
		int packsize = 0;
		// 8 is the option byte plus the seven tags of the fixed fields, starting with the long's
		// tag 2.
		packsize += 8;
		packsize += MessagePacker.longSize(scheduleId);
		packsize += MessagePacker.stringSize(title);
		packsize += MessagePacker.stringSize(content);
		packsize += MessagePacker.stringSize(time);
		packsize += MessagePacker.intSize(type);
		packsize += MessagePacker.intSize(remindType);
		packsize += MessagePacker.intSize(repeatType);
		// Only at option 8 are the list header tags, the count and each element counted, mirroring
		// the write pass below.
		if(option_ != 7){
			packsize += 2;
			if(attachments == null){
				packsize += 1;
			}else{
				packsize += MessagePacker.intSize(attachments.size());
				for(int i=0;i<attachments.size();++i){
					packsize += attachments.get(i).size();
				}
			}
		}
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)option_);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(scheduleId);
		out_pack_.putByte((byte)3);
		out_pack_.putString(title);
		out_pack_.putByte((byte)3);
		out_pack_.putString(content);
		out_pack_.putByte((byte)3);
		out_pack_.putString(time);
		out_pack_.putByte((byte)2);
		out_pack_.putInt(type);
		out_pack_.putByte((byte)2);
		out_pack_.putInt(remindType);
		out_pack_.putByte((byte)2);
		out_pack_.putInt(repeatType);
		// The attachments list is written under tags 4 and 6, followed by the count and each
		// attachment's packData, in list order.
		if( option_ != 7 ){
				out_pack_.putByte((byte)4);
				out_pack_.putByte((byte)6);
			if(attachments == null){
				out_pack_.putByte((byte)0);
			}else{
				out_pack_.putInt(attachments.size());
				for(int i=0;i<attachments.size();++i){
					attachments.get(i).packData(out_pack_);
				}
			}
		}
		return out_data_;
	}
	
	/**
	 * Status-only decoder for editSchedule.
	 */
	public static int __unpackEditSchedule( ResponseNode rsp ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		return retval;
	}
	
	public int editSchedule(long scheduleId, String title, String content, String time, int type, int remindType, int repeatType, ArrayList<Attachment> attachments )
	{
		return editSchedule( scheduleId,  title,  content,  time,  type,  remindType,  repeatType,  attachments, 10000, true );
	}
	/**
	 * Blocking edit returning only the decoded status.
	 */
	public int editSchedule(long scheduleId, String title, String content, String time, int type, int remindType, int repeatType, ArrayList<Attachment> attachments, int timeout, boolean forward )
	{
		return __unpackEditSchedule( invoke("Task","editSchedule", __packEditSchedule( scheduleId,  title,  content,  time,  type,  remindType,  repeatType,  attachments ),timeout,forward  ) );
	}
	
	public boolean async_editSchedule(long scheduleId, String title, String content, String time, int type, int remindType, int repeatType, ArrayList<Attachment> attachments, EditScheduleCallback cb )
		{
		return async_editSchedule(scheduleId,title,content,time,type,remindType,repeatType,attachments, cb, 10000, true);
		}

	public boolean async_editSchedule(long scheduleId, String title, String content, String time, int type, int remindType, int repeatType, ArrayList<Attachment> attachments, EditScheduleCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "editSchedule", __packEditSchedule(scheduleId,title,content,time,type,remindType,repeatType,attachments), cb,timeout,forward);
		}
	
	/**
	 * One long field, scheduleId, with the option byte and tag making the constant 2.
	 */
	public static byte[] __packDelSchedule(long scheduleId)
	{
		MessagePacker out_pack_ = new MessagePacker();
		int packsize = 0;
		packsize += 2;
		packsize += MessagePacker.longSize(scheduleId);
		byte [] out_data_ = new byte[packsize];
		out_pack_.setOutputBuffer(out_data_);
		out_pack_.putByte((byte)1);
		out_pack_.putByte((byte)2);
		out_pack_.putLong(scheduleId);
		return out_data_;
	}
	
	/**
	 * Returns the transport code, the server's leading int, or -90006 when the body is too short.
	 */
	public static int __unpackDelSchedule( ResponseNode rsp ){
		int rspret = rsp.getRetcode();
		if( rspret != 0 ){
			return rspret;
		}
		MessagePacker in_pack_ = new MessagePacker();
		in_pack_.setInputBuffer(rsp.getRspdata());
		int retval = -90006;
		try{
			retval = in_pack_.unpackInt();
		}catch(PackException e){
			return -90006;
		}
		return retval;
	}
	
	public int delSchedule(long scheduleId )
	{
		return delSchedule( scheduleId, 10000, true );
	}
	/**
	 * Blocking delete returning only the status.
	 */
	public int delSchedule(long scheduleId, int timeout, boolean forward )
	{
		return __unpackDelSchedule( invoke("Task","delSchedule", __packDelSchedule( scheduleId ),timeout,forward  ) );
	}
	
	public boolean async_delSchedule(long scheduleId, DelScheduleCallback cb )
		{
		return async_delSchedule(scheduleId, cb, 10000, true);
		}

	/**
	 * Packs on the calling thread and hands off to asyncCall. The result comes back through the
	 * callback, and the boolean is asyncCall's own.
	 */
	public boolean async_delSchedule(long scheduleId, DelScheduleCallback cb, int timeout, boolean forward)
		{
		return asyncCall("Task", "delSchedule", __packDelSchedule(scheduleId), cb,timeout,forward);
		}
	
	
}
