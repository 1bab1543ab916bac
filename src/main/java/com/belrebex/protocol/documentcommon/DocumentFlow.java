/*
 * Holds a document flow record and converts it to and from the MessagePacker binary form used by
 * PackStruct types. packData writes a leading field count, then each field as tag bytes followed
 * by its value, in the order names() lists. size computes the same byte total without writing, and
 * unpackData reads the fields back in that order and stops at the written count. Trailing fields
 * still at their defaults are left out of the count and not written. Nested DocumentStep and
 * DocumentField items pack themselves through their own packData and size.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class DocumentFlow implements PackStruct {
	protected long flowId_;
	protected String name_;
	protected ArrayList<DocumentStep> steps_;
	/**
	 * type_ starts at 1 and isEndFile_ at false, and those exact values are what let size and
	 * packData drop these fields from the end of the record.
	 */
	protected int type_ = 1;
	protected boolean isEndFile_ = false;
	protected TreeMap<Long, String> signs_; // 签名
	protected ArrayList<DocumentField> fields_;


	/**
	 * Returns the field names in the order packData writes them and unpackData reads them; the
	 * capacity of 7 matches the highest field count.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(7);
		ret.add("flowId");
		ret.add("name");
		ret.add("steps");
		ret.add("type");
		ret.add("isEndFile");
		ret.add("signs");
		ret.add("fields");
		return ret;
	}

	public DocumentFlow() {
	}

	public long getFlowId() {
		return flowId_;
	}

	public void setFlowId(long v) {
		flowId_ = v;
	}

	public String getName() {
		return name_;
	}

	public void setName(String v) {
		name_ = v;
	}

	public ArrayList<DocumentStep> getSteps() {
		return steps_;
	}

	public void setSteps(ArrayList<DocumentStep> v) {
		steps_ = v;
	}

	public int getType() {
		return type_;
	}

	public void setType(int v) {
		type_ = v;
	}

	public boolean getIsEndFile() {
		return isEndFile_;
	}

	public void setIsEndFile(boolean v) {
		isEndFile_ = v;
	}

	public TreeMap<Long, String> getSigns() {
		return signs_;
	}

	public void setSigns(TreeMap<Long, String> v) {
		signs_ = v;
	}
	
	public ArrayList<DocumentField> getFields() {
		return fields_;
	}

	public void setFields(ArrayList<DocumentField> v) {
		fields_ = v;
	}

	public int size() {
		// The last field that differs from its default sets how many leading fields are written.
		// For example, with fields_ and signs_ null, isEndFile_ false and type_ 2 the count is 4,
		// so flowId, name, steps and type go out. Any non-null fields_ gives 7 and forces every
		// earlier field out, even those at their defaults.
		byte fsize = fields_ == null ? (signs_ == null ? (isEndFile_ == false ? (type_ == 1 ? (byte)3 : (byte)4) : (byte)5) : (byte)6) : (byte)7;
		int __v = 0;
		// Each scalar adds one tag byte on top of its encoded value.
		__v += MessagePacker.sizeOfLong(flowId_) + 1;
		__v += MessagePacker.sizeOfString(name_) + 1;
		// A null list is written as a single zero byte, so it counts as 1.
		if(steps_ == null){
			__v++;
		}
		else {
			__v += MessagePacker.sizeOfInt (steps_.size());
			for(int i = 0; i < steps_.size(); i++) {
				__v += steps_.get(i).size();
			}
		}
		// The nesting mirrors packData: a deeper field is counted only when fsize reaches it.
		if(fsize != 3) {
			__v += MessagePacker.sizeOfInt (type_) + 1;
			if(fsize != 4) {
				// Counts the tag byte plus the isEndFile_ flag as two bytes.
				__v += 2;
				if(fsize != 5) {
					// Counts the three tag bytes 5, 2 and 3 written ahead of the map; the entries
					// themselves carry no tags.
					__v += 3;
					if(signs_==null)
						__v += 1;
					else {
						__v += MessagePacker.sizeOfInt (signs_.size());
						 for(Iterator<?> it = signs_.entrySet().iterator(); it.hasNext(); ) {
							 Map.Entry<?, ?> entry = (Map.Entry<?, ?>)it.next();
							 __v += MessagePacker.sizeOfLong(((Long )entry.getKey()).longValue()) + MessagePacker.sizeOfString((String)entry.getValue());
						 }
					}
					if(fsize != 6) {
						// Counts the two tag bytes 4 and 6 written ahead of the fields list.
						__v += 2;
						if(fields_==null)
							__v += 1;
						else {
							__v += MessagePacker.sizeOfInt (fields_.size());
							 for(int i = 0; i < fields_.size(); i++) {
								__v += fields_.get(i).size();
							}
						}
					}	
				}
			}
		}
		// The extra 3 covers the leading fsize byte and the two tag bytes written ahead of steps_.
		return __v + 3;
	}

	/**
	 * Must write exactly the bytes that size() counts, so any change to this layout needs the
	 * matching change in size and unpackData.
	 */
	public void packData(MessagePacker __p) {
		byte fsize = fields_ == null ? (signs_ == null ? (isEndFile_ == false ? (type_ == 1 ? (byte)3 : (byte)4) : (byte)5) : (byte)6) : (byte)7;
		__p.putByte((byte)fsize);
		__p.putByte((byte)2);
		__p.putLong(flowId_);
		__p.putByte((byte)3);
		__p.putString(name_);
		__p.putByte((byte)4);
		__p.putByte((byte)6);
		// A null list writes one zero byte where the count would otherwise go.
		if(steps_==null)
			__p.putByte((byte)0);
		else {
			 __p.putInt(steps_.size());
			 for(int i = 0; i < steps_.size(); i++) {
				steps_.get(i).packData(__p);
			}
		}
		if(fsize != 3) {
			__p.putByte((byte)2);
			__p.putInt(type_);
			if(fsize != 4) {
				// Two statements share this line: the tag byte, then the flag.
				__p.putByte((byte)1);			__p.putBoolean(isEndFile_);	
				if(fsize != 5) {
					__p.putByte((byte)5);
					__p.putByte((byte)2);
					__p.putByte((byte)3);
					// When fsize is 7 only because fields_ is set, signs_ can still be null here
					// and is written as a zero byte.
					if(signs_==null)
						__p.putByte((byte)0);
					else {
						 __p.putInt(signs_.size());
						 for(Iterator<?> it = signs_.entrySet().iterator(); it.hasNext(); ) {
							 Map.Entry<?, ?> entry = (Map.Entry<?, ?>)it.next();
							 __p.putLong(((Long )entry.getKey()).longValue());
							 __p.putString((String)entry.getValue());
						 }
					}
					if(fsize != 6) {
						__p.putByte((byte)4);
						__p.putByte((byte)6);
						if(fields_==null)
							__p.putByte((byte)0);
						else {
							 __p.putInt(fields_.size());
							 for(int i = 0; i < fields_.size(); i++) {
								fields_.get(i).packData(__p);
							}
						}
					}
				}	
			}
		}
	}

	/**
	 * Reads fields in packData's order and returns once the stored count is used up, so later
	 * fields keep their current values; on a fresh object those are the defaults that packData
	 * dropped. Throws PackException with code 3 for a count below 3 or a bad length, and with code
	 * 5 when a tag does not match.
	 */
	public void unpackData(MessagePacker __p)
	throws PackException {
		byte fsize = __p.getByte();
		int length_ = 0;
		if(fsize < 3) throw new PackException(3, "PACK_LENGTH_ERROR");
		if(!MessagePacker.matchType(__p.readField().type, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		flowId_ = __p.getLong();
		if(!MessagePacker.matchType(__p.readField().type, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		name_ = __p.getString();
		if(!MessagePacker.matchType(__p.readField().type, (byte)4))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// These lines run whenever the tag check passes; the indentation does not mark a
			// block.
			length_ = __p.getInt();
			// Counts above 10*1024*1024 (10,485,760) or below zero are rejected before anything is
			// allocated.
			if(length_ > 10*1024*1024 || length_ < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
			// The list is created only for a positive count, so a count of 0 leaves steps_ as it
			// was, which is null on a fresh object.
			if(length_ > 0) steps_ = new ArrayList<DocumentStep>(length_);
			for(int i = 0; i < length_; i++) {
				DocumentStep v = new DocumentStep();			
				v.unpackData(__p);		
				steps_.add(v);
			}
		if(fsize < 4) return ;
			if(!MessagePacker.matchType(__p.readField().type, (byte)2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			type_ = __p.getInt();
		if(fsize < 5) return ;
			if(!MessagePacker.matchType(__p.readField().type, (byte)1))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			isEndFile_ = __p.getBoolean();	
		if(fsize < 6) return ;
			if(!MessagePacker.matchType(__p.readField().type, (byte)5))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				length_ = __p.getInt();
				if(length_ > 10*1024*1024 || length_ < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
				// Unlike the lists, the map is created whenever fsize reaches 6, even when the
				// count is 0.
				signs_ = new TreeMap<Long, String>();
				for(int i = 0; i < length_; i++) {
					Long key_ = new Long(__p.getLong());
					String value_ = __p.getString();	
					signs_.put(key_,  value_);
				}
		if(fsize < 7) return ;
			if(!MessagePacker.matchType(__p.readField().type, (byte)4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				length_ = __p.getInt();
				if(length_ > 10*1024*1024 || length_ < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
				if(length_ > 0) fields_ = new ArrayList<DocumentField>(length_);
				for(int i = 0; i < length_; i++) {
					DocumentField v = new DocumentField();			
					v.unpackData(__p);		
					fields_.add(v);
				}
		// Fields beyond the seven known ones are skipped so that the rest of this record is
		// consumed from the stream.
		for(int i = 7; i < fsize; i++)
			__p.skipField();
	}
}
