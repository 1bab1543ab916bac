/*
 * Holds one salary note's detail (three long timestamps, amount strings, two nested lists and
 * optional text and flag fields) and converts it to and from the packer's tagged binary form.
 * packData writes a field-count byte and then each field as a type tag followed by its value. It
 * always writes the first seven fields, then writes the last six only up to the last one that
 * differs from its default. unpackData reads the same layout, accepting 7 fields or more and
 * skipping any beyond 13. size() repeats packData's choices to report the exact byte count, so all
 * three methods must keep the same field order and trimming rules.
 */
package com.belrebex.protocol.salarynote;

import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;

public class SalaryDetailCo implements com.belrebex.base.component.aace.packer.Packable 
{
	protected long createMs_;
	protected long startMs_;
	protected long endMs_;
	protected String total_;
	protected String real_;
	/**
	 * Packed as a list of MoneyCo entries; a null list is written as a single 0 byte in place of
	 * the element count.
	 */
	protected ArrayList<MoneyCo> others_;
	protected String remark_;
	/**
	 * The first optional field: it is left out of the packed form only when it is null and every
	 * field after it is also at its default.
	 */
	protected ArrayList<MoneySet> main_;
	/**
	 * The last five fields start at "" or false, the values packData treats as absent; a null
	 * string does not match "" and so is still written.
	 */
	protected String reminder_ = "";
	protected String adminUid_ = "";
	protected boolean ifHideReminder_ = false;
	protected String title_ = "";
	protected String type_ = "";

	/**
	 * Returns the thirteen field names in the same order packData writes them, building a fresh
	 * list on each call.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> returnList = new ArrayList<String>(13);
		returnList.add("createMs");
		returnList.add("startMs");
		returnList.add("endMs");
		returnList.add("total");
		returnList.add("real");
		returnList.add("others");
		returnList.add("remark");
		returnList.add("main");
		returnList.add("reminder");
		returnList.add("adminUid");
		returnList.add("ifHideReminder");
		returnList.add("title");
		returnList.add("type");
		return returnList;
	}

	public long getCreateMs() {
		return createMs_;
	}

	public void setCreateMs(long createMs) {
		this.createMs_ = createMs;
	}

	public long getStartMs() {
		return startMs_;
	}

	public void setStartMs(long startMs) {
		this.startMs_ = startMs;
	}

	public long getEndMs() {
		return endMs_;
	}

	public void setEndMs(long endMs) {
		this.endMs_ = endMs;
	}

	public String getTotal() {
		return total_;
	}

	public void setTotal(String total) {
		this.total_ = total;
	}

	public String getReal() {
		return real_;
	}

	public void setReal(String real) {
		this.real_ = real;
	}

	public ArrayList<MoneyCo> getOthers() {
		return others_;
	}

	public void setOthers(ArrayList<MoneyCo> others) {
		this.others_ = others;
	}

	public String getRemark() {
		return remark_;
	}

	public void setRemark(String remark) {
		this.remark_ = remark;
	}

	public ArrayList<MoneySet> getMain() {
		return main_;
	}

	public void setMain(ArrayList<MoneySet> main) {
		this.main_ = main;
	}

	public String getReminder() {
		return reminder_;
	}

	public void setReminder(String reminder) {
		this.reminder_ = reminder;
	}

	public String getAdminUid() {
		return adminUid_;
	}

	public void setAdminUid(String adminUid) {
		this.adminUid_ = adminUid;
	}

	public boolean getIfHideReminder() {
		return ifHideReminder_;
	}

	public void setIfHideReminder(boolean ifHideReminder) {
		this.ifHideReminder_ = ifHideReminder;
	}

	public String getTitle() {
		return title_;
	}

	public void setTitle(String title) {
		this.title_ = title;
	}

	public String getType() {
		return type_;
	}

	public void setType(String type) {
		this.type_ = type;
	}

	public SalaryDetailCo() 
	{
	}

	@Override
	@SuppressWarnings("unchecked") 
	public void packData(com.belrebex.base.component.aace.packer.MessagePacker __p_obj) 
	{
		// Starts from all 13 fields and drops trailing ones while they hold defaults, checking
		// from type_ backward; the nesting stops at the first non-default field, so a default
		// never removes a field written before a non-default one. Example: type_ and title_ empty
		// but ifHideReminder_ true gives 11, so packing ends after the boolean.
		byte __pack_size = 13;
		if ("".equals(type_)) {
			__pack_size--;
			if ("".equals(title_)) {
				__pack_size--;
				if (!ifHideReminder_) {
					__pack_size--;
					if ("".equals(adminUid_)) {
						__pack_size--;
						if ("".equals(reminder_)) {
							__pack_size--;
							if (null == main_) {
								__pack_size--;
							}
						}
					}
				}
			}
		}
		// unpackData reads this count first to know how many fields follow.
		__p_obj.putByte(__pack_size);
		
		// Each value is preceded by its type tag: 2 for long, 3 for string, 1 for boolean, and 4
		// followed by 6 before a list of packed objects.
		__p_obj.putByte((byte)2);
		__p_obj.putLong(createMs_);
		__p_obj.putByte((byte)2);
		__p_obj.putLong(startMs_);
		__p_obj.putByte((byte)2);
		__p_obj.putLong(endMs_);
		__p_obj.putByte((byte)3);
		__p_obj.putString(total_);
		__p_obj.putByte((byte)3);
		__p_obj.putString(real_);
		__p_obj.putByte((byte)4);
		__p_obj.putByte((byte)6);
		// size() counts this null marker as 1 byte.
		if (null == others_) {
			__p_obj.putByte((byte)0);
		}else {
			int n_others__len = others_.size();
			__p_obj.putInt(n_others__len);
			for (int n_others__i = 0; n_others__i < n_others__len; n_others__i++) {
				// Each element appends its own packed form through its packData.
				others_.get(n_others__i).packData(__p_obj);
			}
		}
		__p_obj.putByte((byte)3);
		__p_obj.putString(remark_);
		// Each check returns as soon as the written count is reached, so only the untrimmed prefix
		// of the optional fields goes out.
		if (__pack_size == 7) {
			return;
		}
		
		__p_obj.putByte((byte)4);
		__p_obj.putByte((byte)6);
		if (null == main_) {
			__p_obj.putByte((byte)0);
		}else {
			int n_main__len = main_.size();
			__p_obj.putInt(n_main__len);
			for (int n_main__i = 0; n_main__i < n_main__len; n_main__i++) {
				main_.get(n_main__i).packData(__p_obj);
			}
		}
		if (__pack_size == 8) {
			return;
		}
		
		__p_obj.putByte((byte)3);
		__p_obj.putString(reminder_);
		if (__pack_size == 9) {
			return;
		}
		
		__p_obj.putByte((byte)3);
		__p_obj.putString(adminUid_);
		if (__pack_size == 10) {
			return;
		}
		
		__p_obj.putByte((byte)1);
		__p_obj.putBoolean(ifHideReminder_);
		if (__pack_size == 11) {
			return;
		}
		
		__p_obj.putByte((byte)3);
		__p_obj.putString(title_);
		if (__pack_size == 12) {
			return;
		}
		
		__p_obj.putByte((byte)3);
		__p_obj.putString(type_);
	}

	@Override
	@SuppressWarnings("unchecked") 
	public void unpackData(com.belrebex.base.component.aace.packer.MessagePacker __p_obj) throws com.belrebex.base.component.aace.packer.PackException 
	{
		
		// The cast keeps the count a signed byte, so a value above 127 comes out negative and
		// fails the check below.
		byte __pack_size = (byte)__p_obj.readByte();
		// The first seven fields are required; anything shorter is rejected with code 3.
		if (__pack_size < 7) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		
		// Each tag must match the expected type or decoding stops with code 5, leaving the fields
		// already read at their new values.
		if (!com.belrebex.base.component.aace.packer.MessagePacker.matchType(__p_obj.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		createMs_ = __p_obj.readLong();
		if (!com.belrebex.base.component.aace.packer.MessagePacker.matchType(__p_obj.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		startMs_ = __p_obj.readLong();
		if (!com.belrebex.base.component.aace.packer.MessagePacker.matchType(__p_obj.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		endMs_ = __p_obj.readLong();
		if (!com.belrebex.base.component.aace.packer.MessagePacker.matchType(__p_obj.readFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		total_ = __p_obj.readString();
		if (!com.belrebex.base.component.aace.packer.MessagePacker.matchType(__p_obj.readFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		real_ = __p_obj.readString();
		if (!com.belrebex.base.component.aace.packer.MessagePacker.matchType(__p_obj.readFieldType().baseType, (byte)4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int n_others__len = __p_obj.readInt();
		// Counts are limited to 0..10485760 elements before any allocation, so a corrupt count
		// cannot size a huge list.
		if (n_others__len > 10485760 || n_others__len < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// The list is created only for a positive count; with 0, others_ keeps its previous value,
		// which is null on a new object, so an empty list comes back as null.
		if (n_others__len > 0) {
			others_ = new ArrayList<MoneyCo>(n_others__len);
		}

		for (int n_others__inx = 0; n_others__inx < n_others__len; n_others__inx++) {
			MoneyCo n_others__vec_t;
			n_others__vec_t = new MoneyCo();
			n_others__vec_t.unpackData(__p_obj);
			others_.add(n_others__vec_t);
		}
		if (!com.belrebex.base.component.aace.packer.MessagePacker.matchType(__p_obj.readFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		remark_ = __p_obj.readString();
		// Each break in this do/while(false) block ends decoding at the count the sender wrote;
		// fields it did not send keep their current values, so a reused object can still hold data
		// from an earlier decode.
		do {
			if (__pack_size < 8)
				break;
			
			if (!com.belrebex.base.component.aace.packer.MessagePacker.matchType(__p_obj.readFieldType().baseType, (byte)4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int n_main__len = __p_obj.readInt();
			if (n_main__len > 10485760 || n_main__len < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (n_main__len > 0) {
				main_ = new ArrayList<MoneySet>(n_main__len);
			}
	
			for (int n_main__inx = 0; n_main__inx < n_main__len; n_main__inx++) {
				MoneySet n_main__vec_t;
				n_main__vec_t = new MoneySet();
				n_main__vec_t.unpackData(__p_obj);
				main_.add(n_main__vec_t);
			}
			if (__pack_size < 9)
				break;
			
			if (!com.belrebex.base.component.aace.packer.MessagePacker.matchType(__p_obj.readFieldType().baseType, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			reminder_ = __p_obj.readString();
			if (__pack_size < 10)
				break;
			
			if (!com.belrebex.base.component.aace.packer.MessagePacker.matchType(__p_obj.readFieldType().baseType, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			adminUid_ = __p_obj.readString();
			if (__pack_size < 11)
				break;
			
			if (!com.belrebex.base.component.aace.packer.MessagePacker.matchType(__p_obj.readFieldType().baseType, (byte)1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			ifHideReminder_ = __p_obj.readBoolean();
			if (__pack_size < 12)
				break;
			
			if (!com.belrebex.base.component.aace.packer.MessagePacker.matchType(__p_obj.readFieldType().baseType, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			title_ = __p_obj.readString();
			if (__pack_size < 13)
				break;
			
			if (!com.belrebex.base.component.aace.packer.MessagePacker.matchType(__p_obj.readFieldType().baseType, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			type_ = __p_obj.readString();
		}while(false);
		
		
		// Fields beyond the 13 known ones are skipped one by one, so the reader ends past the
		// whole object when the sender packed a longer field list.
		while(__pack_size > 13) {
			__pack_size--;
			__p_obj.skipField();
		}
	}

	@Override
	public int size() 
	{
		int __p_obj_c_size = 0;
		// Must reach the same count as packData, since each early return below mirrors one there;
		// any layout change in packData needs the same change here.
		byte __pack_size = 13;
		if ("".equals(type_)) {
			__pack_size--;
			if ("".equals(title_)) {
				__pack_size--;
				if (!ifHideReminder_) {
					__pack_size--;
					if ("".equals(adminUid_)) {
						__pack_size--;
						if ("".equals(reminder_)) {
							__pack_size--;
							if (null == main_) {
								__pack_size--;
							}
						}
					}
				}
			}
		}
		
		// field count byte plus the first field's type tag
		__p_obj_c_size += 2;
		__p_obj_c_size += com.belrebex.base.component.aace.packer.MessagePacker.sizeOfLong(createMs_);
		__p_obj_c_size += 1;
		__p_obj_c_size += com.belrebex.base.component.aace.packer.MessagePacker.sizeOfLong(startMs_);
		__p_obj_c_size += 1;
		__p_obj_c_size += com.belrebex.base.component.aace.packer.MessagePacker.sizeOfLong(endMs_);
		__p_obj_c_size += 1;
		__p_obj_c_size += com.belrebex.base.component.aace.packer.MessagePacker.sizeOfString(total_);
		__p_obj_c_size += 1;
		__p_obj_c_size += com.belrebex.base.component.aace.packer.MessagePacker.sizeOfString(real_);
		// Two tag bytes, 4 and 6, before the list.
		__p_obj_c_size += 2;
		if (null == others_) {
			// Matches the single 0 byte packData writes for a null list.
			__p_obj_c_size += 1;
		} else {
			int n_others__len = others_.size();
			__p_obj_c_size += 
			com.belrebex.base.component.aace.packer.MessagePacker.sizeOfInt(n_others__len);
			for (int n_others__i = 0; n_others__i < n_others__len; n_others__i++) {
				__p_obj_c_size += others_.get(n_others__i).size();
			}
		}
		__p_obj_c_size += 1;
		__p_obj_c_size += com.belrebex.base.component.aace.packer.MessagePacker.sizeOfString(remark_);
		if (__pack_size == 7) {
			return __p_obj_c_size;
		}
		
		// Two tag bytes before the main_ list, then either the null marker or the count and
		// elements.
		__p_obj_c_size += 2;
		if (null == main_) {
			__p_obj_c_size += 1;
		} else {
			int n_main__len = main_.size();
			__p_obj_c_size += 
			com.belrebex.base.component.aace.packer.MessagePacker.sizeOfInt(n_main__len);
			for (int n_main__i = 0; n_main__i < n_main__len; n_main__i++) {
				__p_obj_c_size += main_.get(n_main__i).size();
			}
		}
		if (__pack_size == 8) {
			return __p_obj_c_size;
		}
		
		__p_obj_c_size += 1;
		__p_obj_c_size += com.belrebex.base.component.aace.packer.MessagePacker.sizeOfString(reminder_);
		if (__pack_size == 9) {
			return __p_obj_c_size;
		}
		
		__p_obj_c_size += 1;
		__p_obj_c_size += com.belrebex.base.component.aace.packer.MessagePacker.sizeOfString(adminUid_);
		if (__pack_size == 10) {
			return __p_obj_c_size;
		}
		
		// The boolean's tag plus one byte for its value.
		__p_obj_c_size += 2;
		if (__pack_size == 11) {
			return __p_obj_c_size;
		}
		
		__p_obj_c_size += 1;
		__p_obj_c_size += com.belrebex.base.component.aace.packer.MessagePacker.sizeOfString(title_);
		if (__pack_size == 12) {
			return __p_obj_c_size;
		}
		
		__p_obj_c_size += 1;
		__p_obj_c_size += com.belrebex.base.component.aace.packer.MessagePacker.sizeOfString(type_);
		return __p_obj_c_size;
	}
}
