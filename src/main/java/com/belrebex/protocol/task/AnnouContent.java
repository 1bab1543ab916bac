/*
 * Wraps one content string as a single-field Packable, written as a count of 1, tag 3 and the
 * string.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class AnnouContent implements Packable {
	public static ArrayList<String> names() {
		ArrayList<String> fieldNames = new ArrayList<String>(1);
		fieldNames.add("content");
		return fieldNames;
	}

	protected String content_;
	public String getContent() {
		return content_;
	}
	public void setContent(String content) {
		content_ = content;
	}

	@Override
	public int size() {
		// The count is always 1, so the size is always 2 bytes (count and tag) plus the string's
		// encoded size.
		byte startFieldIdx = 1;
		int BufferSize = 0;
		if (startFieldIdx == 1) { // only one field.
			BufferSize = 2 + MessagePacker.sizeOfString(content_);
		}
		return BufferSize;
	}
	@Override
	public void packData(MessagePacker packer) {
		byte startFieldIdx = 1;
		packer.writeByte(startFieldIdx);
		packer.writeByte((byte) 3);
		packer.writeString(content_);
	}
	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte numField = packer.remaining();
		// The content field is required; any fields after it are skipped by the loop below.
		if (numField < 1) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.checkType(packer.readHeader().type, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		content_ = packer.readString();
		for (byte i = 1; i < numField; ++i) {
			packer.skipField();
		}
	}
}
