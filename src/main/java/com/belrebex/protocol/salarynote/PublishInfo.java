/*
 * Holds one publish record (a long id, dates, publisher, title, type, file name and spreadsheet
 * path, head counts, status and two flags) and converts it to and from the packer's tagged binary
 * form. The encoding is a count byte of 15, then each field as a type tag and its value, in the
 * order names() lists. size() adds up the same bytes packData writes. unpackData requires at least
 * 15 fields, checks every tag before reading its value, and skips trailing fields it does not
 * know. No field here is optional, so the count never varies.
 */
package com.belrebex.protocol.salarynote;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

public class PublishInfo implements Packable {
	protected long publishId_;
	protected java.lang.String publishDate_;
	protected java.lang.String publisher_;
	protected java.lang.String beginDate_;
	protected java.lang.String endDate_;
	protected java.lang.String title_;
	protected int type_;
	protected java.lang.String fileName_;
	protected java.lang.String excelUrl_;
	protected int count_;
	protected int status_;
	protected boolean ifSendSms_;
	/**
	 * Set separately from count_ and unreadCount_; nothing in this class checks that readCount_
	 * plus unreadCount_ equals count_.
	 */
	protected int readCount_;
	protected int unreadCount_;
	protected boolean isOwner_;

	/**
	 * Wire names in pack order. The eighth entry is spelled "file_name", even though the field and
	 * its accessors use fileName.
	 */
	public static java.util.ArrayList<java.lang.String> names() {
		java.util.ArrayList<java.lang.String> list = new java.util.ArrayList<java.lang.String>(
				15);
		list.add("publishId");
		list.add("publishDate");
		list.add("publisher");
		list.add("beginDate");
		list.add("endDate");
		list.add("title");
		list.add("type");
		list.add("file_name");
		list.add("excelUrl");
		list.add("count");
		list.add("status");
		list.add("ifSendSms");
		list.add("readCount");
		list.add("unreadCount");
		list.add("isOwner");
		return list;
	}

	// 获取发布ID
	public long getPublishId() {
		return publishId_;
	}

	// 设置发布ID
	public void setPublishId(long publishId_) {
		this.publishId_ = publishId_;
	}

	// 获取发布日期
	public java.lang.String getPublishDate() {
		return publishDate_;
	}

	// 设置发布日期
	public void setPublishDate(java.lang.String publishDate_) {
		this.publishDate_ = publishDate_;
	}

	// 获取发布人
	public java.lang.String getPublisher() {
		return publisher_;
	}

	// 设置发布人
	public void setPublisher(java.lang.String publisher_) {
		this.publisher_ = publisher_;
	}

	// 获取开始日期
	public java.lang.String getBeginDate() {
		return beginDate_;
	}

	// 设置开始日期
	public void setBeginDate(java.lang.String beginDate_) {
		this.beginDate_ = beginDate_;
	}

	// 获取截止日期
	public java.lang.String getEndDate() {
		return endDate_;
	}

	// 设置截止日期
	public void setEndDate(java.lang.String endDate_) {
		this.endDate_ = endDate_;
	}

	// 获取标题
	public java.lang.String getTitle() {
		return title_;
	}

	// 设置标题
	public void setTitle(java.lang.String title_) {
		this.title_ = title_;
	}

	// 获取类型
	public int getType() {
		return type_;
	}

	// 设置类型
	public void setType(int type_) {
		this.type_ = type_;
	}

	// 获取文件名
	public java.lang.String getFileName() {
		return fileName_;
	}

	// 设置文件名
	public void setFileName(java.lang.String fileName_) {
		this.fileName_ = fileName_;
	}

	// 获取Excel的全路径地址
	public java.lang.String getExcelUrl() {
		return excelUrl_;
	}

	// 设置Excel的全路径地址
	public void setExcelUrl(java.lang.String excelUrl_) {
		this.excelUrl_ = excelUrl_;
	}

	// 获取人数
	public int getCount() {
		return count_;
	}

	// 设置人数
	public void setCount(int count_) {
		this.count_ = count_;
	}

	// 获取状态
	public int getStatus() {
		return status_;
	}

	// 设置状态
	public void setStatus(int status_) {
		this.status_ = status_;
	}

	// 获取是否短信通知
	public boolean getIfSendSms() {
		return ifSendSms_;
	}

	// 设置是否短信通知
	public void setIfSendSms(boolean ifSendSms_) {
		this.ifSendSms_ = ifSendSms_;
	}

	// 获取已读人数
	public int getReadCount() {
		return readCount_;
	}

	// 设置已读人数
	public void setReadCount(int readCount_) {
		this.readCount_ = readCount_;
	}

	// 获取未读人数
	public int getUnreadCount() {
		return unreadCount_;
	}

	// 设置未读人数
	public void setUnreadCount(int unreadCount_) {
		this.unreadCount_ = unreadCount_;
	}

	// 获取是否为所有者
	public boolean getIsOwner() {
		return isOwner_;
	}

	// 设置是否为所有者
	public void setIsOwner(boolean isOwner_) {
		this.isOwner_ = isOwner_;
	}

	@Override
	public int size() {
		// 字段数占一个字节，每个字段另有一个类型字节
		int _var_size = 1;
		// Each value's byte cost comes from the packer's size function for its type (longSize for
		// the id, intSize for the int fields, stringSize for strings), plus one tag byte.
		_var_size += 1 + MessagePacker.longSize(publishId_);
		_var_size += 1 + MessagePacker.stringSize(publishDate_);
		_var_size += 1 + MessagePacker.stringSize(publisher_);
		_var_size += 1 + MessagePacker.stringSize(beginDate_);
		_var_size += 1 + MessagePacker.stringSize(endDate_);
		_var_size += 1 + MessagePacker.stringSize(title_);
		_var_size += 1 + MessagePacker.intSize(type_);
		_var_size += 1 + MessagePacker.stringSize(fileName_);
		_var_size += 1 + MessagePacker.stringSize(excelUrl_);
		_var_size += 1 + MessagePacker.intSize(count_);
		_var_size += 1 + MessagePacker.intSize(status_);
		// Each boolean costs two bytes, its tag and its value. This one is ifSendSms_, and the
		// last addition covers isOwner_.
		_var_size += 2;
		_var_size += 1 + MessagePacker.intSize(readCount_);
		_var_size += 1 + MessagePacker.intSize(unreadCount_);
		_var_size += 2;
		return _var_size;
	}

	@Override
	public void packData(MessagePacker _packer) {
		// Always 15, so size() needs no count branch. Adding a field means appending it to
		// names(), size(), packData and unpackData together. Raising the reader's minimum would
		// make existing 15-field messages fail.
		byte pack_count = 15;
		_packer.writeByte(pack_count);
		// The long id is written under the same tag as the int fields. The tag alone does not tell
		// a reader which width to read; the field's position does.
		_packer.writeByte((byte) 2);
		_packer.writeLong(publishId_);
		_packer.writeByte((byte) 3);
		_packer.writeString(publishDate_);
		_packer.writeByte((byte) 3);
		_packer.writeString(publisher_);
		_packer.writeByte((byte) 3);
		_packer.writeString(beginDate_);
		_packer.writeByte((byte) 3);
		_packer.writeString(endDate_);
		_packer.writeByte((byte) 3);
		_packer.writeString(title_);
		_packer.writeByte((byte) 2);
		_packer.writeInt(type_);
		_packer.writeByte((byte) 3);
		_packer.writeString(fileName_);
		_packer.writeByte((byte) 3);
		_packer.writeString(excelUrl_);
		_packer.writeByte((byte) 2);
		_packer.writeInt(count_);
		_packer.writeByte((byte) 2);
		_packer.writeInt(status_);
		_packer.writeByte((byte) 1);
		_packer.writeBoolean(ifSendSms_);
		_packer.writeByte((byte) 2);
		_packer.writeInt(readCount_);
		_packer.writeByte((byte) 2);
		_packer.writeInt(unreadCount_);
		_packer.writeByte((byte) 1);
		_packer.writeBoolean(isOwner_);
	}

	@Override
	public void unpackData(MessagePacker _unpacker) throws PackException {
		// Fewer than 15 fields fails with code 3 before anything is assigned. A wrong tag later
		// fails with code 5, and the fields read before it stay overwritten.
		byte field_count = _unpacker.readLength();
		if (field_count < 15) {
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 2)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		// Read with readLong at this position because packData wrote it with writeLong, under the
		// tag the int fields also use.
		publishId_ = _unpacker.readLong();
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		publishDate_ = _unpacker.readString();
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		publisher_ = _unpacker.readString();
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		beginDate_ = _unpacker.readString();
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		endDate_ = _unpacker.readString();
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		title_ = _unpacker.readString();
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 2)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		type_ = _unpacker.readInt();
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		fileName_ = _unpacker.readString();
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		excelUrl_ = _unpacker.readString();
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 2)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		count_ = _unpacker.readInt();
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 2)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		status_ = _unpacker.readInt();
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 1)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		ifSendSms_ = _unpacker.readBoolean();
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 2)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		readCount_ = _unpacker.readInt();
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 2)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		unreadCount_ = _unpacker.readInt();
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 1)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		isOwner_ = _unpacker.readBoolean();
		// Skips fields past the fifteenth, so a 17-field message skips two; senders can append
		// fields without breaking this reader.
		for (int i = 15; i < field_count; ++i) {
			_unpacker.skipField();
		}
	}
}
