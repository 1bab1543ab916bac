/*
 * Groups a creator, a status, remark text, a remark time and a nested ScheduleShareDetail, and
 * packs them through MessagePacker. packData always writes all five fields as tag/value pairs
 * after a count of 5, and size adds up the same bytes. unpackData requires at least five fields
 * and reads them in that order, checking the tag before each. It then skips any extra fields the
 * sender appended.
 */
package com.belrebex.protocol.schedulesharesrv;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.protocol.remindstruct.CreateUser;

import java.util.ArrayList;

public class ScheduleShareInfo implements Packable {
	/**
	 * creator_ and detail_ start as fresh objects. size and packData call them directly, while
	 * unpackData recreates either one if it was set to null.
	 */
	protected CreateUser creator_ = new CreateUser();
	protected int status_ = 0;
	protected String remark_ = "";
	protected long remarktime_ = 0L;
	protected ScheduleShareDetail detail_ = new ScheduleShareDetail();

	public static ArrayList<String> names() {
		ArrayList<String> __return__ = new ArrayList<>(5);
		__return__.add("creator");
		__return__.add("status");
		__return__.add("remark");
		__return__.add("remarktime");
		__return__.add("detail");
		return __return__;
	}

	public CreateUser getCreator() {
		return this.creator_;
	}

	public void setCreator(CreateUser creator) {
		this.creator_ = creator;
	}

	public int getStatus() {
		return this.status_;
	}

	public void setStatus(int status) {
		this.status_ = status;
	}

	public String getRemark() {
		return this.remark_;
	}

	public void setRemark(String remark) {
		this.remark_ = remark;
	}

	public long getRemarktime() {
		return this.remarktime_;
	}

	public void setRemarktime(long remarktime) {
		this.remarktime_ = remarktime;
	}

	public ScheduleShareDetail getDetail() {
		return this.detail_;
	}

	public void setDetail(ScheduleShareDetail detail) {
		this.detail_ = detail;
	}

	@Override
	public int size() {
		// The 2 covers the count byte and creator's tag, and each later 1 is the tag byte of the
		// next field. The nested creator and detail sizes come from their own size methods.
		int __return__ = 2 + this.creator_.size() + 1 + MessagePacker.sizeInt(this.status_) + 1 + MessagePacker.sizeString(this.remark_) + 1 + MessagePacker.sizeLong(this.remarktime_) + 1 + this.detail_.size();
		return __return__;
	}

	@Override
	public void packData(MessagePacker messagepacker) {
		byte totalcount = 5;
		messagepacker.writeByte(totalcount);
		messagepacker.writeByte((byte)6);
		this.creator_.packData(messagepacker);
		messagepacker.writeByte((byte)2);
		messagepacker.writeInt(this.status_);
		messagepacker.writeByte((byte)3);
		messagepacker.writeString(this.remark_);
		messagepacker.writeByte((byte)2);
		messagepacker.writeLong(this.remarktime_);
		messagepacker.writeByte((byte)6);
		this.detail_.packData(messagepacker);
	}

	@Override
	public void unpackData(MessagePacker messagepacker) throws PackException {
		byte totalcount = messagepacker.readLength();
		// Fewer than five fields fails with PACK_LENGTH_ERROR, code 3; a tag mismatch anywhere
		// below throws PACK_TYPEMATCH_ERROR, code 5.
		if(totalcount < 5) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		} else {
			if(!MessagePacker.matchType(messagepacker.peekType().baseType, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			if(this.creator_ == null) {
				this.creator_ = new CreateUser();
			}

			this.creator_.unpackData(messagepacker);
			if(!MessagePacker.matchType(messagepacker.peekType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			this.status_ = messagepacker.readInt();
			if(!MessagePacker.matchType(messagepacker.peekType().baseType, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			this.remark_ = messagepacker.readString();
			if(!MessagePacker.matchType(messagepacker.peekType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			this.remarktime_ = messagepacker.readLong();
			if(!MessagePacker.matchType(messagepacker.peekType().baseType, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			if(this.detail_ == null) {
				this.detail_ = new ScheduleShareDetail();
			}

			this.detail_.unpackData(messagepacker);
			// Skips fields past the fifth so the packer ends after this record. A count of 8 makes
			// three skipField calls.
			int i = 5;

			while(i < totalcount) {
				messagepacker.skipField();
				++i;
			}

		}
	}
}
