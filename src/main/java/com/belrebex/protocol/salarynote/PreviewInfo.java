/*
 * Holds a preview of one pay slip (title, dates, amounts, two lists of money entries and a
 * reminder) and converts it to and from the packer's tagged binary form. Each encoding starts with
 * a field-count byte. Each field then follows as a type tag and its value, in the order names()
 * returns. size() predicts how many bytes packData writes, and unpackData reads the same sequence
 * back. The trailing boolean is written only when it is true, so an encoding carries 9 or 10
 * fields, and readers accept any count of 9 or more.
 */
package com.belrebex.protocol.salarynote;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

public class PreviewInfo implements Packable {
	protected java.lang.String title_;
	protected java.lang.String publishDate_;
	protected java.lang.String beginDate_;
	protected java.lang.String endDate_;
	protected java.lang.String total_;
	protected java.lang.String real_;
	protected java.util.ArrayList<MoneySet> main_;
	protected java.util.ArrayList<MoneyCo> others_;
	protected java.lang.String reminder_;
	/**
	 * Sets the encoded field count: true gives 10 fields, false gives 9 and leaves this field out.
	 * When a 9-field message is decoded, the current value is kept, which is false on a new
	 * instance.
	 */
	protected boolean ifHideReminder_ = false;

	/**
	 * Wire field names in the order packData writes them. size, packData and unpackData must keep
	 * this same order. New fields can only be appended, because readers skip trailing fields they
	 * do not know.
	 */
	public static java.util.ArrayList<java.lang.String> names() {
		java.util.ArrayList<java.lang.String> list = new java.util.ArrayList<java.lang.String>(
				10);
		list.add("title");
		list.add("publishDate");
		list.add("beginDate");
		list.add("endDate");
		list.add("total");
		list.add("real");
		list.add("main");
		list.add("others");
		list.add("reminder");
		list.add("ifHideReminder");
		return list;
	}

	// 获取单据标题
	public java.lang.String getTitle() {
		return title_;
	}

	// 设置单据标题
	public void setTitle(java.lang.String title_) {
		this.title_ = title_;
	}

	// 获取发放日期
	public java.lang.String getPublishDate() {
		return publishDate_;
	}

	// 设置发放日期
	public void setPublishDate(java.lang.String publishDate_) {
		this.publishDate_ = publishDate_;
	}

	// 获取该发放单据涉及的开始日期
	public java.lang.String getBeginDate() {
		return beginDate_;
	}

	// 设置该发放单据涉及的开始日期
	public void setBeginDate(java.lang.String beginDate_) {
		this.beginDate_ = beginDate_;
	}

	// 获取该发放单据涉及的截止日期
	public java.lang.String getEndDate() {
		return endDate_;
	}

	// 设置该发放单据涉及的截止日期
	public void setEndDate(java.lang.String endDate_) {
		this.endDate_ = endDate_;
	}

	// 获取发放总金额
	public java.lang.String getTotal() {
		return total_;
	}

	// 设置发放总金额
	public void setTotal(java.lang.String total_) {
		this.total_ = total_;
	}

	// 获取实到金额
	public java.lang.String getReal() {
		return real_;
	}

	// 设置实到金额
	public void setReal(java.lang.String real_) {
		this.real_ = real_;
	}

	// 获取主要项
	public java.util.ArrayList<MoneySet> getMain() {
		return main_;
	}

	// 设置主要项
	public void setMain(java.util.ArrayList<MoneySet> main_) {
		this.main_ = main_;
	}

	// 获取其他
	public java.util.ArrayList<MoneyCo> getOthers() {
		return others_;
	}

	// 设置其他
	public void setOthers(java.util.ArrayList<MoneyCo> others_) {
		this.others_ = others_;
	}

	// 获取提醒文字
	public java.lang.String getReminder() {
		return reminder_;
	}

	// 设置提醒文字
	public void setReminder(java.lang.String reminder_) {
		this.reminder_ = reminder_;
	}

	// 获取是否隐藏提醒文字
	public boolean getIfHideReminder() {
		return ifHideReminder_;
	}

	// 设置是否隐藏提醒文字
	public void setIfHideReminder(boolean ifHideReminder_) {
		this.ifHideReminder_ = ifHideReminder_;
	}

	@Override
	public int size() {
		byte pack_count;
		// Uses the same count that packData chooses, so the size matches the bytes actually
		// written.
		if (ifHideReminder_ == true) {
			pack_count = 10;
		} else {
			pack_count = 9;
		}
		// 字段数占一个字节，每个字段另有一个类型字节
		int _var_size = 1;
		_var_size += 1 + MessagePacker.stringSize(title_);
		_var_size += 1 + MessagePacker.stringSize(publishDate_);
		_var_size += 1 + MessagePacker.stringSize(beginDate_);
		_var_size += 1 + MessagePacker.stringSize(endDate_);
		_var_size += 1 + MessagePacker.stringSize(total_);
		_var_size += 1 + MessagePacker.stringSize(real_);
		// A list costs two tag bytes (the list tag and its element tag). After that it costs one
		// zero byte when null, or the encoded element count plus each MoneySet's own size(). For
		// example, a two-element list sizes as 2 + intSize(2) + both elements' sizes.
		_var_size += 2;
		if (main_ == null) {
			++_var_size;
		} else {
			_var_size += MessagePacker.intSize(main_.size());
			for (int i_ = 0; i_ < main_.size(); ++i_) {
				_var_size += main_.get(i_).size();
			}
		}
		// Same layout for the others list, using each MoneyCo's size().
		_var_size += 2;
		if (others_ == null) {
			++_var_size;
		} else {
			_var_size += MessagePacker.intSize(others_.size());
			for (int i_ = 0; i_ < others_.size(); ++i_) {
				_var_size += others_.get(i_).size();
			}
		}
		_var_size += 1 + MessagePacker.stringSize(reminder_);
		// The boolean adds its tag byte and one value byte, and only in the 10-field case.
		if (pack_count == 10) {
			_var_size += 2;
		}
		return _var_size;
	}

	@Override
	public void packData(MessagePacker _packer) {
		byte pack_count;
		if (ifHideReminder_ == true) {
			pack_count = 10;
		} else {
			pack_count = 9;
		}
		_packer.writeByte(pack_count);
		_packer.writeByte((byte) 3);
		_packer.writeString(title_);
		_packer.writeByte((byte) 3);
		_packer.writeString(publishDate_);
		_packer.writeByte((byte) 3);
		_packer.writeString(beginDate_);
		_packer.writeByte((byte) 3);
		_packer.writeString(endDate_);
		_packer.writeByte((byte) 3);
		_packer.writeString(total_);
		_packer.writeByte((byte) 3);
		_packer.writeString(real_);
		// A list is written as the list tag, then the element tag, then the count and each element
		// packed in turn. A null list gets a single zero byte in place of the count.
		_packer.writeByte((byte) 4);
		_packer.writeByte((byte) 6);
		if (main_ == null) {
			_packer.writeByte((byte) 0);
		} else {
			_packer.writeInt(main_.size());
			for (int i_ = 0; i_ < main_.size(); ++i_) {
				main_.get(i_).packData(_packer);
			}
		}
		_packer.writeByte((byte) 4);
		_packer.writeByte((byte) 6);
		if (others_ == null) {
			_packer.writeByte((byte) 0);
		} else {
			_packer.writeInt(others_.size());
			for (int i_ = 0; i_ < others_.size(); ++i_) {
				others_.get(i_).packData(_packer);
			}
		}
		_packer.writeByte((byte) 3);
		_packer.writeString(reminder_);
		// Appended only when true, which matches the count of 10 written at the start.
		if (pack_count == 10) {
			_packer.writeByte((byte) 1);
			_packer.writeBoolean(ifHideReminder_);
		}
	}

	@Override
	public void unpackData(MessagePacker _unpacker) throws PackException {
		// Fewer than 9 fields fails with error code 3. After that, each field's tag is checked
		// before its value is read. A mismatch fails with code 5, and any fields already read stay
		// assigned.
		byte field_count = _unpacker.readLength();
		if (field_count < 9) {
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		title_ = _unpacker.readString();
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		publishDate_ = _unpacker.readString();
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
		total_ = _unpacker.readString();
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		real_ = _unpacker.readString();
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 4)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		int main_count = _unpacker.readInt();
		// A count above 10 × 2^20 (10,485,760) or below zero fails before any list is allocated.
		// This keeps a corrupt count from sizing a huge ArrayList.
		if (main_count > (1 << 20) * 10 || main_count < 0) {
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}
		// A count of 0 allocates nothing, so main_ keeps whatever it held before; on a new
		// instance it stays null.
		if (main_count > 0) {
			main_ = new java.util.ArrayList<MoneySet>(main_count);
		}
		for (int i_ = 0; i_ < main_count; ++i_) {
			// Each element decodes itself from the same packer and consumes its own bytes before
			// the next element is read.
			MoneySet elem = new MoneySet();
			elem.unpackData(_unpacker);
			main_.add(elem);
		}
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 4)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		int others_count = _unpacker.readInt();
		if (others_count > (1 << 20) * 10 || others_count < 0) {
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}
		if (others_count > 0) {
			others_ = new java.util.ArrayList<MoneyCo>(others_count);
		}
		for (int i_ = 0; i_ < others_count; ++i_) {
			MoneyCo elem = new MoneyCo();
			elem.unpackData(_unpacker);
			others_.add(elem);
		}
		if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		reminder_ = _unpacker.readString();
		// The boolean is read only from messages with 10 or more fields; with exactly 9,
		// ifHideReminder_ keeps its current value.
		if (field_count >= 10) {
			if (!MessagePacker.isType(_unpacker.readHeader().type, (byte) 1)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			ifHideReminder_ = _unpacker.readBoolean();
		}
		// Fields past the tenth are skipped, so senders that append fields still decode here; with
		// field_count 12, two fields are skipped.
		for (int i = 10; i < field_count; ++i) {
			_unpacker.skipField();
		}
	}
}
