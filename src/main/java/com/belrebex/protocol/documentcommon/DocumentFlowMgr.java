/*
 * Holds a document flow together with the users and departments it allows, and converts it to and
 * from the MessagePacker binary form used by PackStruct types. The layout matches DocumentFlow,
 * with allowUsers_ and allowDepts_ inserted between isEndFile_ and signs_, for up to nine fields.
 * The three methods must agree with each other. size predicts the byte count that packData
 * produces, packData writes a leading field count and then tagged values in names() order while
 * leaving out trailing default fields, and unpackData reads them back and stops at the written
 * count.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class DocumentFlowMgr implements PackStruct {
	protected long flowId_;
	protected String name_;
	protected ArrayList<DocumentStep> steps_;
	/**
	 * type_ starts at 1 and isEndFile_ at false, and only these exact values let them be dropped
	 * from the end of the packed record.
	 */
	protected int type_ = 1;
	protected boolean isEndFile_ = false;
	/**
	 * allowUsers_ and allowDepts_ sit fifth and sixth in the packed order, so setting either one
	 * forces type_ and isEndFile_ to be written.
	 */
	protected ArrayList<DocumentUidName> allowUsers_;
	protected ArrayList<DocumentDeptIdName> allowDepts_;
	protected TreeMap<Long, String> signs_; // 签名
	protected ArrayList<DocumentField> fields_;


	/**
	 * Returns the field names in packed order; the capacity of 9 equals the largest field count
	 * that packData writes.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(9);
		ret.add("flowId");
		ret.add("name");
		ret.add("steps");
		ret.add("type");
		ret.add("isEndFile");
		ret.add("allowUsers");
		ret.add("allowDepts");
		ret.add("signs");
		ret.add("fields");
		return ret;
	}

	public DocumentFlowMgr() {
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

	public ArrayList<DocumentUidName> getAllowUsers() {
		return allowUsers_;
	}

	public void setAllowUsers(ArrayList<DocumentUidName> v) {
		allowUsers_ = v;
	}

	public ArrayList<DocumentDeptIdName> getAllowDepts() {
		return allowDepts_;
	}

	public void setAllowDepts(ArrayList<DocumentDeptIdName> v) {
		allowDepts_ = v;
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
		// The last non-default field sets the count, which ranges from 3 to 9. For example,
		// allowUsers_ set with allowDepts_, signs_ and fields_ null gives 6: flowId through
		// allowUsers are written, and type_ and isEndFile_ go out even at 1 and false. Setting
		// only signs_ gives 8, and allowUsers_ and allowDepts_ are then written as zero bytes.
		byte fsize = fields_ == null ? (signs_ == null ? (allowDepts_ == null ? (allowUsers_ == null ? (isEndFile_ == false ? (type_ == 1 ? (byte)3 : (byte)4) : (byte)5) : (byte)6) : (byte)7) : (byte)8) : (byte)9;
		int __v = 0;
		// Each scalar adds one tag byte to its encoded value; a null list below counts as the
		// single zero byte packData writes.
		__v += MessagePacker.sizeOfLong(flowId_) + 1;
		__v += MessagePacker.sizeOfString(name_) + 1;
		if(steps_ == null){
			__v++;
		}
		else {
			__v += MessagePacker.sizeOfInt (steps_.size());
			for(int i = 0; i < steps_.size(); i++) {
				__v += steps_.get(i).size();
			}
		}
		if(fsize != 3) {
			__v += MessagePacker.sizeOfInt (type_) + 1;
			if(fsize != 4) {
				// Counts the isEndFile_ tag byte and the flag as two bytes.
				__v += 2;
				if(fsize != 5) {
					// Counts the 4 and 6 tag bytes ahead of allowUsers_; the same pair is counted
					// ahead of allowDepts_ and fields_.
					__v += 2;
					if(allowUsers_==null)
						__v += 1;
					else {
						__v += MessagePacker.sizeOfInt (allowUsers_.size());
						for(int i = 0; i < allowUsers_.size(); i++){
							__v += allowUsers_.get(i).size();
						}
					}
					if(fsize != 6) {
						__v += 2;
						if(allowDepts_==null)
							__v += 1;
						else {
							__v += MessagePacker.sizeOfInt (allowDepts_.size());
							for(int i = 0; i < allowDepts_.size(); i++){
								__v += allowDepts_.get(i).size();
							}
						}
						if(fsize != 7) {
							// Counts the three tag bytes 5, 2 and 3 ahead of signs_; each map
							// entry adds only its long key and string value, with no tags.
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
							if(fsize != 8) {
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
			}
		}
		// The extra 3 is the leading fsize byte plus the two tag bytes written ahead of steps_,
		// which the steps block above leaves out.
		return __v + 3;
	}

	/**
	 * Writes exactly what size() counts, in names() order. Each optional field is nested inside
	 * the check for the one before it, so a field is written only when the count reaches it.
	 */
	public void packData(MessagePacker __p) {
		byte fsize = fields_ == null ? (signs_ == null ? (allowDepts_ == null ? (allowUsers_ == null ? (isEndFile_ == false ? (type_ == 1 ? (byte)3 : (byte)4) : (byte)5) : (byte)6) : (byte)7) : (byte)8) : (byte)9;
		__p.putByte((byte)fsize);
		__p.putByte((byte)2);
		__p.putLong(flowId_);
		__p.putByte((byte)3);
		__p.putString(name_);
		__p.putByte((byte)4);
		__p.putByte((byte)6);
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
					__p.putByte((byte)4);
					__p.putByte((byte)6);
					// A null list writes one zero byte where the count would go; this holds for
					// each list and for the map below.
					if(allowUsers_==null)
						__p.putByte((byte)0);
					else {
						 __p.putInt(allowUsers_.size());
						 for(int i = 0; i < allowUsers_.size(); i++) {
							allowUsers_.get(i).packData(__p);
						}
					}
					if(fsize != 6) {
						__p.putByte((byte)4);
						__p.putByte((byte)6);
						if(allowDepts_==null)
							__p.putByte((byte)0);
						else {
							 __p.putInt(allowDepts_.size());
							 for(int i = 0; i < allowDepts_.size(); i++) {
								allowDepts_.get(i).packData(__p);
							}
						}
						if(fsize != 7) {
							// When the count is 9 only because fields_ is set, signs_ can still be
							// null here and then goes out as a zero byte.
							__p.putByte((byte)5);
							__p.putByte((byte)2);
							__p.putByte((byte)3);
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
							if(fsize != 8) {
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
		}
	}

	/**
	 * Reads fields in packData's order and returns as soon as the stored count is reached, so any
	 * later field keeps its current value; on a fresh object these are the defaults that packData
	 * omitted. Throws PackException with code 3 for a count below 3 or a length outside the limit,
	 * and with code 5 on a tag mismatch.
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
			// Each count is checked against 10*1024*1024 (10,485,760) and against zero before
			// anything is allocated.
			if(length_ > 10*1024*1024 || length_ < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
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
			// allowUsers_ and allowDepts_ are matched against tag 4, the first tag byte packData
			// writes for each list.
			if(!MessagePacker.matchType(__p.readField().type, (byte)4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				length_ = __p.getInt();
				if(length_ > 10*1024*1024 || length_ < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
				// The list is created only for a positive count, so a count of 0 leaves
				// allowUsers_ as it was, which is null on a fresh object; allowDepts_ and fields_
				// below follow the same rule.
				if(length_ > 0) allowUsers_ = new ArrayList<DocumentUidName>(length_);
				for(int i = 0; i < length_; i++) {
					DocumentUidName v = new DocumentUidName();			
					v.unpackData(__p);		
					allowUsers_.add(v);
				}
		if(fsize < 7) return ;
			if(!MessagePacker.matchType(__p.readField().type, (byte)4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				length_ = __p.getInt();
				if(length_ > 10*1024*1024 || length_ < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
				if(length_ > 0) allowDepts_ = new ArrayList<DocumentDeptIdName>(length_);
				for(int i = 0; i < length_; i++) {
					DocumentDeptIdName v = new DocumentDeptIdName();			
					v.unpackData(__p);		
					allowDepts_.add(v);
				}
		if(fsize < 8) return ;
			// signs_ is matched against tag 5, the first of the three tag bytes packData writes
			// ahead of the map.
			if(!MessagePacker.matchType(__p.readField().type, (byte)5))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				length_ = __p.getInt();
				if(length_ > 10*1024*1024 || length_ < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
				// Unlike the lists, the map is created whenever the count reaches 8, even when it
				// holds no entries.
				signs_ = new TreeMap<Long, String>();
				for(int i = 0; i < length_; i++) {
					Long key_ = new Long(__p.getLong());
					String value_ = __p.getString();	
					signs_.put(key_,  value_);
				}
		if(fsize < 9) return ;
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
		// Fields past the nine known ones are skipped so that the rest of this record is consumed
		// from the stream.
		for(int i = 9; i < fsize; i++)
			__p.skipField();
	}
}
