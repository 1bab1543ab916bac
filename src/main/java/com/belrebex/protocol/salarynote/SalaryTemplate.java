/*
 * Serializes a record of a long id, a string name and a nested TemplateParam through MessagePacker
 * as a field count, then a tag byte and a value for each field. size counts the same bytes
 * packData writes. unpackData reads the fields back in that order and checks each tag before
 * reading its value.
 */
package com.belrebex.protocol.salarynote;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class SalaryTemplate implements Packable {
	protected long templateId_;
	protected String templateName_;
	/**
	 * Created in the constructor so that size and packData can call into it without a prior
	 * setParams.
	 */
	protected TemplateParam params_;

	public SalaryTemplate() {
		params_ = new TemplateParam();
	}

	/**
	 * Names are listed in the same order in which packData writes the fields.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> __fields = new ArrayList<String>(3);
		__fields.add("templateId");
		__fields.add("templateName");
		__fields.add("params");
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

	public TemplateParam getParams() {
		return params_;
	}

	public void setParams(TemplateParam __v) {
		params_ = __v;
	}

	@Override
	public int size() {
		// Four single bytes: the field count 3 and the tag byte written before each of the three
		// fields.
		int __n = 4;
		__n += MessagePacker.sizeOfLong(templateId_);
		__n += MessagePacker.sizeOfString(templateName_);
		__n += params_.size();
		return __n;
	}

	@Override
	public void packData(MessagePacker __p) {
		__p.putByte((byte)3);
		__p.putByte((byte)2);
		__p.putLong(templateId_);
		__p.putByte((byte)3);
		__p.putString(templateName_);
		__p.putByte((byte)6);
		params_.packData(__p);
	}

	@Override
	public void unpackData(MessagePacker __p) throws PackException {
		// A count below 3 means a known field is missing; any count above 3 is accepted, and the
		// loop at the end skips the extra fields.
		byte __packMap = __p.getByte();
		if (__packMap < 3)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!MessagePacker.matchType(__p.getField().type, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		templateId_ = __p.getLong();
		if (!MessagePacker.matchType(__p.getField().type, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		templateName_ = __p.getString();
		if (!MessagePacker.matchType(__p.getField().type, (byte)6))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		// unpackData fills the existing object in place, so a null left by setParams(null) is
		// replaced first.
		if (params_ == null)
			params_ = new TemplateParam();
		params_.unpackData(__p);
		for (int i = 3; i < __packMap; ++i)
			__p.skipField();
	}
}
