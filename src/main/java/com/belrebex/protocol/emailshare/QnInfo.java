/*
 * Holds an uploadUrl and a downloadUrl as a PackStruct that is always written with a field count
 * of 2 followed by two tagged strings and read back in the same order. size counts exactly what
 * packData writes: 1 count byte, then for each field 1 tag byte plus the string's sizeString.
 */
package com.belrebex.protocol.emailshare;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class QnInfo implements PackStruct {

	protected String uploadUrl_;
	protected String downloadUrl_;

	public static ArrayList<String> names() {
		ArrayList<String> f = new ArrayList<String>(2);
		f.add("uploadUrl");
		f.add("downloadUrl");
		return f;
	}

	public String getUploadUrl() {
		return uploadUrl_;
	}

	public void setUploadUrl(String uploadUrl) {
		this.uploadUrl_ = uploadUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl_;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl_ = downloadUrl;
	}

	@Override
	public int size() {
		int _s_ = 0;
		_s_ += 1;
		_s_ += 1;
		_s_ += MessagePacker.sizeString(this.uploadUrl_);
		_s_ += 1;
		_s_ += MessagePacker.sizeString(this.downloadUrl_);
		return _s_;
	}

	@Override
	public void packData(MessagePacker MessagePacker) {
		byte _n_ = 0;
		_n_ = 2;
		MessagePacker.packByte(_n_);
		MessagePacker.packByte((byte) 3);
		MessagePacker.packString(this.uploadUrl_);
		MessagePacker.packByte((byte) 3);
		MessagePacker.packString(this.downloadUrl_);
	}

	@Override
	public void unpackData(MessagePacker MessagePacker) throws PackException {
		// A count below 2 is rejected; any fields beyond the second are skipped by the loop at the
		// end, so input carrying more than two fields still decodes.
		byte _n_ = MessagePacker.unpackByte();
		if (_n_ < 2)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!MessagePacker.matchType(MessagePacker.unpackFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.uploadUrl_ = MessagePacker.unpackString();
		if (!MessagePacker.matchType(MessagePacker.unpackFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.downloadUrl_ = MessagePacker.unpackString();
		for (int _i_ = 2; _i_ < _n_; _i_++) {
			MessagePacker.skipField();
		}
	}

}
