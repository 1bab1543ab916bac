/*
 * Carries a file's name, fileMd5, filePath, url and optional bucket as a PackStruct. The packer
 * writes it as a field count followed by tagged string fields. size, packData and unpackData walk
 * the five fields in the same fixed order, and names lists their names in that order. A change to
 * one of these methods must be mirrored in the others, because size must equal the bytes packData
 * writes.
 */
package com.belrebex.protocol.emailshare;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class FileInfo implements PackStruct {

	protected String name_;
	protected String fileMd5_;
	protected String filePath_;
	protected String url_;
	/**
	 * Defaults to the empty string, which lets size and packData leave the field out; a null
	 * bucket is not equal to "" and is still written.
	 */
	protected String bucket_ = "";

	public static ArrayList<String> names() {
		ArrayList<String> f = new ArrayList<String>(5);
		f.add("name");
		f.add("fileMd5");
		f.add("filePath");
		f.add("url");
		f.add("bucket");
		return f;
	}

	public String getName() {
		return name_;
	}

	public void setName(String name) {
		this.name_ = name;
	}

	public String getFileMd5() {
		return fileMd5_;
	}

	public void setFileMd5(String fileMd5) {
		this.fileMd5_ = fileMd5;
	}

	public String getFilePath() {
		return filePath_;
	}

	public void setFilePath(String filePath) {
		this.filePath_ = filePath;
	}

	public String getUrl() {
		return url_;
	}

	public void setUrl(String url) {
		this.url_ = url;
	}

	public String getBucket() {
		return bucket_;
	}

	public void setBucket(String bucket) {
		this.bucket_ = bucket;
	}

	@Override
	public int size() {
		byte _n_ = 0;
		// the trailing bucket field is left out while it is empty
		if ("".equals(this.bucket_)) {
			_n_ = 4;
		} else {
			_n_ = 5;
		}
		// The first 1 is the count byte and each later 1 is the tag byte packData writes before a
		// string. Example: with bucket_ "" the count is 4 and the result is 1 plus, for each of
		// the four strings, 1 plus its sizeString.
		int _s_ = 0;
		_s_ += 1;
		_s_ += 1;
		_s_ += MessagePacker.sizeString(this.name_);
		_s_ += 1;
		_s_ += MessagePacker.sizeString(this.fileMd5_);
		_s_ += 1;
		_s_ += MessagePacker.sizeString(this.filePath_);
		_s_ += 1;
		_s_ += MessagePacker.sizeString(this.url_);
		if (_n_ != 4) {
			_s_ += 1;
			_s_ += MessagePacker.sizeString(this.bucket_);
		}
		return _s_;
	}

	@Override
	public void packData(MessagePacker MessagePacker) {
		byte _n_ = 0;
		// Same count rule as size, so that size stays equal to the bytes written here.
		if ("".equals(this.bucket_)) {
			_n_ = 4;
		} else {
			_n_ = 5;
		}
		MessagePacker.packByte(_n_);
		MessagePacker.packByte((byte) 3);
		MessagePacker.packString(this.name_);
		MessagePacker.packByte((byte) 3);
		MessagePacker.packString(this.fileMd5_);
		MessagePacker.packByte((byte) 3);
		MessagePacker.packString(this.filePath_);
		MessagePacker.packByte((byte) 3);
		MessagePacker.packString(this.url_);
		if (_n_ != 4) {
			MessagePacker.packByte((byte) 3);
			MessagePacker.packString(this.bucket_);
		}
	}

	@Override
	public void unpackData(MessagePacker MessagePacker) throws PackException {
		// The count read here decides whether bucket is present; fewer than four fields cannot
		// fill the required ones and fail with a length error.
		byte _n_ = MessagePacker.unpackByte();
		if (_n_ < 4)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		// A field without the string tag stops unpacking with a type-match error, leaving any
		// earlier fields already assigned.
		if (!MessagePacker.matchType(MessagePacker.unpackFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.name_ = MessagePacker.unpackString();
		if (!MessagePacker.matchType(MessagePacker.unpackFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.fileMd5_ = MessagePacker.unpackString();
		if (!MessagePacker.matchType(MessagePacker.unpackFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.filePath_ = MessagePacker.unpackString();
		if (!MessagePacker.matchType(MessagePacker.unpackFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.url_ = MessagePacker.unpackString();
		// With only four fields bucket_ is not touched, so a new object keeps "" and a reused one
		// keeps its old bucket.
		if (_n_ >= 5) {
			if (!MessagePacker.matchType(MessagePacker.unpackFieldType().baseType, (byte) 3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			this.bucket_ = MessagePacker.unpackString();
		}
		// skip fields this version does not know
		for (int _i_ = 5; _i_ < _n_; _i_++) {
			MessagePacker.skipField();
		}
	}

}
