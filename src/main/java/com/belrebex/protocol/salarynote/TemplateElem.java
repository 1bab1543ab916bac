/*
 * Serializes a long id and a string name through MessagePacker, with the same tags SalaryTemplate
 * uses for its first two fields but no nested parameters. size, packData and unpackData must agree
 * on field order and tags.
 */
package com.belrebex.protocol.salarynote;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class TemplateElem implements Packable {
	protected long templateId_;
	protected String templateName_;

	public TemplateElem() {
	}

	public static ArrayList<String> names() {
		ArrayList<String> __fields = new ArrayList<String>(2);
		__fields.add("templateId");
		__fields.add("templateName");
		return __fields;
	}

	public long getTemplateId() {
		return templateId_;
	}

	public void setTemplateId(long __v) {
		templateId_ = __v;
	}

	public String getTemplateName() {
		return templateName_;
	}

	public void setTemplateName(String __v) {
		templateName_ = __v;
	}

	@Override
	public int size() {
		// Three single bytes: the field count 2 and the two tag bytes.
		int __n = 3;
		__n += MessagePacker.sizeOfLong(templateId_);
		__n += MessagePacker.sizeOfString(templateName_);
		return __n;
	}

	@Override
	public void packData(MessagePacker __p) {
		__p.putByte((byte)2);
		// Tag byte 2 goes before the long, and unpackData checks for that same value before it
		// calls getLong.
		__p.putByte((byte)2);
		__p.putLong(templateId_);
		__p.putByte((byte)3);
		__p.putString(templateName_);
	}

	@Override
	public void unpackData(MessagePacker __p) throws PackException {
		byte __packMap = __p.getByte();
		if (__packMap < 2)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!MessagePacker.matchType(__p.getField().type, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		templateId_ = __p.getLong();
		if (!MessagePacker.matchType(__p.getField().type, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		templateName_ = __p.getString();
		// When the count is above 2, the extra fields are skipped so they don't shift the next
		// read.
		for (int i = 2; i < __packMap; ++i)
			__p.skipField();
	}
}
