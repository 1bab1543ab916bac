/*
 * Serializes two lists, of MoneySet and MoneyCo, a reminder string and three booleans, dropping
 * any trailing booleans that still hold their default values. size and packData work out the same
 * field count from the booleans, so the computed size matches the bytes written. unpackData reads
 * only as many fields as the count gives and leaves the rest at their constructor values.
 */
package com.belrebex.protocol.salarynote;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class TemplateParam implements Packable {
	protected ArrayList<MoneySet> main_;
	protected ArrayList<MoneyCo> others_;
	protected String reminder_;
	protected boolean ifHideEmpty_;
	protected boolean ifSendSms_;
	protected boolean ifHideReminder_;

	/**
	 * packData leaves out booleans that hold these values, and unpackData keeps them when the
	 * fields are absent. Changing a default here means changing the matching checks in size and
	 * packData too.
	 */
	public TemplateParam() {
		ifHideEmpty_ = true;
		ifSendSms_ = false;
		ifHideReminder_ = false;
	}

	public static ArrayList<String> names() {
		ArrayList<String> __fields = new ArrayList<String>(6);
		__fields.add("main");
		__fields.add("others");
		__fields.add("reminder");
		__fields.add("ifHideEmpty");
		__fields.add("ifSendSms");
		__fields.add("ifHideReminder");
		return __fields;
	}

	public ArrayList<MoneySet> getMain() {
		return main_;
	}

	public void setMain(ArrayList<MoneySet> __v) {
		main_ = __v;
	}

	public ArrayList<MoneyCo> getOthers() {
		return others_;
	}

	public void setOthers(ArrayList<MoneyCo> __v) {
		others_ = __v;
	}

	public String getReminder() {
		return reminder_;
	}

	public void setReminder(String __v) {
		reminder_ = __v;
	}

	public boolean getIfHideEmpty() {
		return ifHideEmpty_;
	}

	public void setIfHideEmpty(boolean __v) {
		ifHideEmpty_ = __v;
	}

	public boolean getIfSendSms() {
		return ifSendSms_;
	}

	public void setIfSendSms(boolean __v) {
		ifSendSms_ = __v;
	}

	public boolean getIfHideReminder() {
		return ifHideReminder_;
	}

	public void setIfHideReminder(boolean __v) {
		ifHideReminder_ = __v;
	}

	@Override
	public int size() {
		int __n = 1;
		// trailing optional fields still at their default values are not sent
		byte __packMap = 6;
		// Example: with the defaults true, false, false the count goes 6→5→4→3; with only
		// ifSendSms_ set to true it stops at 5.
		if (ifHideReminder_ != true) {
			__packMap--;
			if (ifSendSms_ != true) {
				__packMap--;
				if (ifHideEmpty_ != false) {
					__packMap--;
				}
			}
		}
		// Two tag bytes per list. A null list adds one byte for the zero written in place of the
		// count and elements.
		__n += 2;
		if (main_ == null)
			__n += 1;
		else {
			__n += MessagePacker.sizeOfInt(main_.size());
			for (int __i = 0; __i < main_.size(); ++__i) {
				__n += main_.get(__i).size();
			}
		}
		__n += 2;
		if (others_ == null)
			__n += 1;
		else {
			__n += MessagePacker.sizeOfInt(others_.size());
			for (int __i = 0; __i < others_.size(); ++__i) {
				__n += others_.get(__i).size();
			}
		}
		// One tag byte before the reminder string.
		__n += 1;
		__n += MessagePacker.sizeOfString(reminder_);
		// The cases fall through, adding 2 bytes (tag plus value) for each boolean sent: count 6
		// adds 6, 5 adds 4, 4 adds 2, and 3 adds nothing.
		switch (__packMap) {
			default: __n += 2;
			case 5: __n += 2;
			case 4: __n += 2;
			case 3: break;
		}
		return __n;
	}

	@Override
	public void packData(MessagePacker __p) {
		byte __packMap = 6;
		if (ifHideReminder_ != true) {
			__packMap--;
			if (ifSendSms_ != true) {
				__packMap--;
				if (ifHideEmpty_ != false) {
					__packMap--;
				}
			}
		}
		__p.putByte(__packMap);
		__p.putByte((byte)4);
		__p.putByte((byte)6);
		// A null list is written as a single zero byte, with no elements.
		if (main_ == null)
			__p.putByte((byte)0);
		else {
			__p.putInt(main_.size());
			for (int __i = 0; __i < main_.size(); ++__i) {
				main_.get(__i).packData(__p);
			}
		}
		__p.putByte((byte)4);
		__p.putByte((byte)6);
		if (others_ == null)
			__p.putByte((byte)0);
		else {
			__p.putInt(others_.size());
			for (int __i = 0; __i < others_.size(); ++__i) {
				others_.get(__i).packData(__p);
			}
		}
		__p.putByte((byte)3);
		__p.putString(reminder_);
		// Writes exactly the booleans counted in __packMap, in field order. Setting only
		// ifHideReminder_ still sends ifHideEmpty_ and ifSendSms_ with their default values.
		if (__packMap != 3) {
			__p.putByte((byte)1);
			__p.putBoolean(ifHideEmpty_);
			if (__packMap != 4) {
				__p.putByte((byte)1);
				__p.putBoolean(ifSendSms_);
				if (__packMap != 5) {
					__p.putByte((byte)1);
					__p.putBoolean(ifHideReminder_);
				}
			}
		}
	}

	@Override
	public void unpackData(MessagePacker __p) throws PackException {
		byte __packMap = __p.getByte();
		if (__packMap < 3)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!MessagePacker.matchType(__p.getField().type, (byte)4))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		// Counts outside 0 to 10485760 are rejected before any list is allocated.
		int l0_len = __p.getInt();
		if (l0_len > 10485760 || l0_len < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		// When the count is 0 no list is built, so main_ keeps its previous value, which is null
		// on a fresh object.
		if (l0_len > 0)
			main_ = new ArrayList<MoneySet>(l0_len);
		for (int l1_i = 0; l1_i < l0_len; l1_i++) {
			MoneySet l1_elem = new MoneySet();
			l1_elem.unpackData(__p);
			main_.add(l1_elem);
		}
		if (!MessagePacker.matchType(__p.getField().type, (byte)4))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int l0_len1 = __p.getInt();
		if (l0_len1 > 10485760 || l0_len1 < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		// Same rule as for main_: a count of 0 leaves others_ unchanged.
		if (l0_len1 > 0)
			others_ = new ArrayList<MoneyCo>(l0_len1);
		for (int l1_i = 0; l1_i < l0_len1; l1_i++) {
			MoneyCo l1_elem = new MoneyCo();
			l1_elem.unpackData(__p);
			others_.add(l1_elem);
		}
		if (!MessagePacker.matchType(__p.getField().type, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		reminder_ = __p.getString();
		// A message with only three fields returns here, so the three booleans keep their
		// constructor values.
		if (__packMap < 4)
			return;
		if (!MessagePacker.matchType(__p.getField().type, (byte)1))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		ifHideEmpty_ = __p.getBoolean();
		if (__packMap < 5)
			return;
		if (!MessagePacker.matchType(__p.getField().type, (byte)1))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		ifSendSms_ = __p.getBoolean();
		if (__packMap < 6)
			return;
		if (!MessagePacker.matchType(__p.getField().type, (byte)1))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		ifHideReminder_ = __p.getBoolean();
		// Fields past the sixth are skipped to keep the packer aligned.
		for (int i = 6; i < __packMap; ++i)
			__p.skipField();
	}
}
