/*
 * Serializes a file attachment record through MessagePacker as a field-count byte followed by
 * tagged values in names() order. Fields at the end that still hold their defaults (empty string
 * or zero) are trimmed off, so the count can be anything from 0 to 6. size() and packData() work
 * out the count in the same way, so the predicted length matches what is written. unpackData()
 * stops after the number of fields it reads, leaves the unsent fields unchanged, and skips any
 * fields past the sixth.
 */
package com.belrebex.protocol.meetingtopicstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class TopicAttachmentInfo implements Packable {
	
	/**
	 * The list order is the wire order. Because trimming drops fields from the end of this
	 * sequence, an earlier field can never be omitted while a later one is sent.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> names_ = new ArrayList<String>(6);
		names_.add("source");
		names_.add("filesize");
		names_.add("name");
		names_.add("filetype");
		names_.add("smallUrl");
		names_.add("originalUrl");
		return names_;
	}
	
	/**
	 * 一个文件信息
	 */
	protected int source_;
	protected long filesize_;
	protected String name_;
	protected String filetype_;
	protected String smallUrl_;
	protected String originalUrl_;
	/**
	 * The strings start empty, so a new attachment counts as all defaults and packs to a count of
	 * 0.
	 */
	public TopicAttachmentInfo() {
		source_ = 0;
		filesize_ = 0L;
		name_ = "";
		filetype_ = "";
		smallUrl_ = "";
		originalUrl_ = "";
	}
	
	/**
	 * 来源类型
	 */
	public int getSource() {
		return this.source_;
	}
	
	/**
	 * 来源类型
	 */
	public void setSource(int source) {
		this.source_ = source;
	}
	
	/**
	 * 文件大小
	 */
	public long getFilesize() {
		return this.filesize_;
	}
	
	/**
	 * 文件大小
	 */
	public void setFilesize(long filesize) {
		this.filesize_ = filesize;
	}
	
	/**
	 * 文件名
	 */
	public String getName() {
		return this.name_;
	}
	
	/**
	 * 文件名
	 */
	public void setName(String name) {
		this.name_ = name;
	}
	
	/**
	 * 文件格式
	 */
	public String getFiletype() {
		return this.filetype_;
	}
	
	/**
	 * 文件格式
	 */
	public void setFiletype(String filetype) {
		this.filetype_ = filetype;
	}
	
	/**
	 * 缩略图地址
	 */
	public String getSmallUrl() {
		return this.smallUrl_;
	}
	
	/**
	 * 缩略图地址
	 */
	public void setSmallUrl(String smallUrl) {
		this.smallUrl_ = smallUrl;
	}
	
	/**
	 * 原图地址
	 */
	public String getOriginalUrl() {
		return this.originalUrl_;
	}
	
	/**
	 * 原图地址
	 */
	public void setOriginalUrl(String originalUrl) {
		this.originalUrl_ = originalUrl;
	}
	
	@Override
	public int size() {
		byte Fields_ = 6;
		// The count goes down only while each field, read from the end, is still at its default,
		// and the first non-default field stops the trimming. Example: name set, with filetype,
		// smallUrl and originalUrl empty, gives 3, so source and filesize are still written even
		// when they are zero.
		if ("".equals(originalUrl_)) {Fields_ = 5; if ("".equals(smallUrl_)) {Fields_--; if ("".equals(filetype_)) {Fields_--; if ("".equals(name_)) {Fields_--; if (filesize_ == 0L) {Fields_--; if (source_ == 0) Fields_--;}}}}}
		// This starts at 1 for the field-count byte. Each included field then adds one tag byte
		// plus the size of its value.
		int size_ = 1;
		if (Fields_ != 0) {
			size_++;
			size_ += MessagePacker.sizeInt(source_);
			if (Fields_ != 1) {
				size_ ++;
				size_ += MessagePacker.sizeLong(filesize_);
				if (Fields_ != 2) {
					size_ ++;
					size_ += MessagePacker.sizeString(name_);
					if (Fields_ != 3) {
						size_ ++;
						size_ += MessagePacker.sizeString(filetype_);
						if (Fields_ != 4) {
							size_ ++;
							size_ += MessagePacker.sizeString(smallUrl_);
							if (Fields_ != 5) {
								size_ ++;
								size_ += MessagePacker.sizeString(originalUrl_);
							}
						}
					}
				}
			}
		}
		return size_;
	}
	
	@Override
	public void packData(MessagePacker os) {
		byte Fields_ = 6;
		// This must match the count in size(), or the predicted length will be wrong.
		if ("".equals(originalUrl_)) {Fields_ = 5; if ("".equals(smallUrl_)) {Fields_--; if ("".equals(filetype_)) {Fields_--; if ("".equals(name_)) {Fields_--; if (filesize_ == 0L) {Fields_--; if (source_ == 0) Fields_--;}}}}}
		os.putByte(Fields_);
		// An attachment with every field at its default is written as the single count byte 0.
		if (Fields_ == 0) return;
		os.putByte((byte) 2);
		os.putInt(source_);
		if (Fields_ != 1) {
			os.putByte((byte) 2);
			os.putLong(filesize_);
			if (Fields_ != 2) {
				os.putByte((byte) 3);
				os.putString(name_);
				if (Fields_ != 3) {
					os.putByte((byte) 3);
					os.putString(filetype_);
					if (Fields_ != 4) {
						os.putByte((byte) 3);
						os.putString(smallUrl_);
						if (Fields_ != 5) {
							os.putByte((byte) 3);
							os.putString(originalUrl_);
						}
					}
				}
			}
		}
	}

	@Override
	public void unpackData(MessagePacker os) throws PackException {
		byte Fields_ = os.getByte();
		// Each early return leaves the remaining fields at their current values, which on a new
		// instance are the constructor defaults.
		if (Fields_ < 1) return;
		if ( !MessagePacker.matchType(os.unpackFieldType().baseType, (byte) 2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.source_ = os.getInt();
		if (Fields_ < 2) return;
		if ( !MessagePacker.matchType(os.unpackFieldType().baseType, (byte) 2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.filesize_ = os.getLong();
		if (Fields_ < 3) return;
		// Tag 3 is the one packData writes before string values. Tag 2 is the one it writes before
		// int and long values.
		if ( !MessagePacker.matchType(os.unpackFieldType().baseType, (byte) 3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.name_ = os.getString();
		if (Fields_ < 4) return;
		if ( !MessagePacker.matchType(os.unpackFieldType().baseType, (byte) 3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.filetype_ = os.getString();
		if (Fields_ < 5) return;
		if ( !MessagePacker.matchType(os.unpackFieldType().baseType, (byte) 3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.smallUrl_ = os.getString();
		if (Fields_ < 6) return;
		if ( !MessagePacker.matchType(os.unpackFieldType().baseType, (byte) 3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.originalUrl_ = os.getString();
		// Fields after the six known ones are skipped, so longer messages still parse.
		for (int ii_=6;ii_<Fields_;ii_++ ) os.skipField();
	}

}
