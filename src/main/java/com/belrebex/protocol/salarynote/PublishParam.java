/*
 * Carries the inputs for a publish request (date range, type, title, uploaded file id, spreadsheet
 * path, count) plus a nested TemplateParam, and converts them to and from the packer's tagged
 * binary form. Eight fields are always written after the count byte, with the nested object packed
 * last under its own tag. Readers need at least eight fields, check each tag, and skip any extras.
 */
package com.belrebex.protocol.salarynote;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

public class PublishParam implements Packable {
	protected java.lang.String beginDate_;
	protected java.lang.String endDate_;
	protected int type_;
	protected java.lang.String title_;
	protected long fileId_;
	protected java.lang.String excelUrl_;
	protected int count_;
	/**
	 * Created up front because size() and packData call into it without a null check, so it must
	 * be non-null when packing. unpackData recreates it only if it is null.
	 */
	protected TemplateParam params_ = new TemplateParam();

	public static java.util.ArrayList<java.lang.String> names() {
		java.util.ArrayList<java.lang.String> list = new java.util.ArrayList<java.lang.String>(
				8);
		list.add("beginDate");
		list.add("endDate");
		list.add("type");
		list.add("title");
		list.add("fileId");
		list.add("excelUrl");
		list.add("count");
		list.add("params");
		return list;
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

	// 获取类型
	public int getType() {
		return type_;
	}

	// 设置类型
	public void setType(int type_) {
		this.type_ = type_;
	}

	// 获取标题
	public java.lang.String getTitle() {
		return title_;
	}

	// 设置标题
	public void setTitle(java.lang.String title_) {
		this.title_ = title_;
	}

	// 获取上传的文件ID
	public long getFileId() {
		return fileId_;
	}

	// 设置上传的文件ID
	public void setFileId(long fileId_) {
		this.fileId_ = fileId_;
	}

	// 获取Excel全路径
	public java.lang.String getExcelUrl() {
		return excelUrl_;
	}

	// 设置Excel全路径
	public void setExcelUrl(java.lang.String excelUrl_) {
		this.excelUrl_ = excelUrl_;
	}

	// 获取发放人数
	public int getCount() {
		return count_;
	}

	// 设置发放人数
	public void setCount(int count_) {
		this.count_ = count_;
	}

	// 获取模板参数
	public TemplateParam getParams() {
		return params_;
	}

	// 设置模板参数
	public void setParams(TemplateParam params_) {
		this.params_ = params_;
	}

	@Override
	public int size() {
		// 字段数占一个字节，每个字段另有一个类型字节
		int _var_size = 1;
		_var_size += 1 + MessagePacker.stringSize(beginDate_);
		_var_size += 1 + MessagePacker.stringSize(endDate_);
		_var_size += 1 + MessagePacker.intSize(type_);
		_var_size += 1 + MessagePacker.stringSize(title_);
		_var_size += 1 + MessagePacker.longSize(fileId_);
		_var_size += 1 + MessagePacker.stringSize(excelUrl_);
		_var_size += 1 + MessagePacker.intSize(count_);
		// The nested object costs its tag byte plus whatever its own size() reports, so a change
		// in TemplateParam changes this total.
		_var_size += 1 + params_.size();
		return _var_size;
	}

	@Override
	public void packData(MessagePacker _packer) {
		byte pack_count = 8;
		_packer.writeByte(pack_count);
		_packer.writeByte((byte) 3);
		_packer.writeString(beginDate_);
		_packer.writeByte((byte) 3);
		_packer.writeString(endDate_);
		_packer.writeByte((byte) 2);
		_packer.writeInt(type_);
		_packer.writeByte((byte) 3);
		_packer.writeString(title_);
		// fileId_ is a long written under the same tag as the int fields. The reader tells them
		// apart by position and calls readLong there.
		_packer.writeByte((byte) 2);
		_packer.writeLong(fileId_);
		_packer.writeByte((byte) 3);
		_packer.writeString(excelUrl_);
		_packer.writeByte((byte) 2);
		_packer.writeInt(count_);
		// The nested object is packed last, right after its tag, and unpackData expects it at the
		// same position.
		_packer.writeByte((byte) 6);
		params_.packData(_packer);
	}

	@Override
	public void unpackData(MessagePacker _unpacker) throws PackException {
		// Fewer than 8 fields fails with code 3, and each wrong tag fails with code 5. Fields
		// assigned before the failure keep their new values.
		byte field_count = _unpacker.readLength();
		if (field_count < 8) {
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}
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
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 2)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		type_ = _unpacker.readInt();
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		title_ = _unpacker.readString();
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 2)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		fileId_ = _unpacker.readLong();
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
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 6)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		// Recreates the nested object if a caller set it to null, then decodes into the existing
		// instance rather than a new one.
		if (params_ == null) {
			params_ = new TemplateParam();
		}
		params_.unpackData(_unpacker);
		// Skips fields past the eighth, so appended fields from newer senders are tolerated.
		for (int i = 8; i < field_count; ++i) {
			_unpacker.skipField();
		}
	}
}
