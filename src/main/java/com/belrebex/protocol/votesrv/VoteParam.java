/*
 * Carries the settings of a vote (subject, content, priority, selectable option count, two
 * timestamps, four flags and a minimum selection count) and serializes them with MessagePacker as
 * a field-count byte followed by tagged fields. size() and packData() compute the same field
 * count, so size() gives exactly the number of bytes packData() writes. Trailing fields that still
 * equal their initial values are dropped from the end, so between 6 and 11 fields are sent.
 * unpackData() reads whatever count the sender wrote, leaves unsent fields as they are, and skips
 * fields beyond the eleven it knows.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class VoteParam implements Packable {

	/**
	 * No initializer, so this is null until it is set or unpacked, yet it is always written as the
	 * first field.
	 */
	protected String subject_;

	protected String content_ = "";

	protected int priority_ = 0;

	protected int optCanBeSelected_ = 1;

	protected long endTime_;

	protected long createTime_;

	protected boolean isAnonymous_ = false;

	protected boolean isResultShown_ = true;

	protected boolean isRsltShownAtd_ = false;

	protected boolean isCreatorIncluded_ = true;

	protected int minSelectCount_ = 1;


	/**
	 * Returns the eleven wire field names in the same order packData writes the fields.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> retval = new ArrayList<String>(11);

		retval.add("subject");
		retval.add("content");
		retval.add("priority");
		retval.add("optCanBeSelected");
		retval.add("endTime");
		retval.add("createTime");
		retval.add("isAnonymous");
		retval.add("isResultShown");
		retval.add("isRsltShownAtd");
		retval.add("isCreatorIncluded");
		retval.add("minSelectCount");
		return retval;
	}


	public String getSubject() {
	return subject_;
	}

	public void setSubject(String subject) {
	this.subject_ = subject;
	}

	public String getContent() {
	return content_;
	}

	public void setContent(String content) {
	this.content_ = content;
	}

	public int getPriority() {
	return priority_;
	}

	public void setPriority(int priority) {
	this.priority_ = priority;
	}

	public int getOptCanBeSelected() {
	return optCanBeSelected_;
	}

	public void setOptCanBeSelected(int optcanbeselected) {
	this.optCanBeSelected_ = optcanbeselected;
	}

	public long getEndTime() {
	return endTime_;
	}

	public void setEndTime(long endtime) {
	this.endTime_ = endtime;
	}

	public long getCreateTime() {
	return createTime_;
	}

	public void setCreateTime(long createtime) {
	this.createTime_ = createtime;
	}

	public boolean getIsAnonymous() {
	return isAnonymous_;
	}

	public void setIsAnonymous(boolean isanonymous) {
	this.isAnonymous_ = isanonymous;
	}

	public boolean getIsResultShown() {
	return isResultShown_;
	}

	public void setIsResultShown(boolean isresultshown) {
	this.isResultShown_ = isresultshown;
	}

	public boolean getIsRsltShownAtd() {
	return isRsltShownAtd_;
	}

	public void setIsRsltShownAtd(boolean isrsltshownatd) {
	this.isRsltShownAtd_ = isrsltshownatd;
	}

	public boolean getIsCreatorIncluded() {
	return isCreatorIncluded_;
	}

	public void setIsCreatorIncluded(boolean iscreatorincluded) {
	this.isCreatorIncluded_ = iscreatorincluded;
	}

	public int getMinSelectCount() {
	return minSelectCount_;
	}

	public void setMinSelectCount(int minselectcount) {
	this.minSelectCount_ = minselectcount;
	}


	@Override
	public int size() {
		// Works out how many fields to send, trimming from the end only while each tail field
		// equals its initial value. Any minSelectCount_ other than 1 forces all 11; otherwise each
		// further match drops one more, so all defaults give 6. For example, minSelectCount_ 1
		// with isCreatorIncluded_ false gives 10, because a field is never dropped while a later
		// one must still be sent.
		byte t_count = 10;

		if(minSelectCount_ == 1) {
			if(isCreatorIncluded_) {
				t_count--;
				if(!isRsltShownAtd_) {
					t_count--;
					if(isResultShown_) {
						t_count--;
						if(!isAnonymous_) {
							t_count--;
						}
					}
				}
			}		
		} else {
			t_count++;
		}


		// Seven bytes cover the count byte plus one type-tag byte for each of the six fields that
		// are always written.
		int retval = 7;
		retval += MessagePacker.stringSize(subject_);
		retval += MessagePacker.stringSize(content_);
		retval += MessagePacker.intSize(priority_);
		retval += MessagePacker.intSize(optCanBeSelected_);
		retval += MessagePacker.longSize(endTime_);
		retval += MessagePacker.longSize(createTime_);
		if(t_count == 6) {
			return retval;
		}
		// Each boolean adds two bytes: its type tag and a one-byte value.
		retval += 2;



		if(t_count == 7) {
			return retval;
		}
		retval += 2;



		if(t_count == 8) {
			return retval;
		}
		retval += 2;



		if(t_count == 9) {
			return retval;
		}
		retval += 2;



		if(t_count == 10) {
			return retval;
		}
		// minSelectCount_ is present only when the count is 11, costing one tag byte plus the
		// packed int.
		retval = retval + 1 + MessagePacker.intSize(minSelectCount_);
		return retval;
	}

	@Override
	public void packData(MessagePacker __mp) {
		// Same count logic as size(); if the two drift apart, the computed size no longer matches
		// the bytes written.
		byte t_count = 10;

		if(minSelectCount_ == 1) {
			if(isCreatorIncluded_) {
				t_count--;
				if(!isRsltShownAtd_) {
					t_count--;
					if(isResultShown_) {
						t_count--;
						if(!isAnonymous_) {
							t_count--;
						}
					}
				}
			}		
		} else {
			t_count++;
		}


		// Layout is the count byte, then for each field a type tag and its value: tag 3 precedes a
		// string, 2 an int or long, and 1 a boolean.
		__mp.putByte(t_count);
		__mp.putByte((byte)3);
		__mp.putString(subject_);
		__mp.putByte((byte)3);
		__mp.putString(content_);
		__mp.putByte((byte)2);
		__mp.putInt(priority_);
		__mp.putByte((byte)2);
		__mp.putInt(optCanBeSelected_);
		__mp.putByte((byte)2);
		__mp.putLong(endTime_);
		__mp.putByte((byte)2);
		__mp.putLong(createTime_);
		// Each check stops right after the last field the count includes, which is where size()
		// stopped adding bytes.
		if(t_count == 6) {
			return;
		}

		__mp.putByte((byte)1);
		__mp.putBoolean(isAnonymous_);
		

		if(t_count == 7) {
			return;
		}

		__mp.putByte((byte)1);
		__mp.putBoolean(isResultShown_);
		

		if(t_count == 8) {
			return;
		}

		__mp.putByte((byte)1);
		__mp.putBoolean(isRsltShownAtd_);
		

		if(t_count == 9) {
			return;
		}

		__mp.putByte((byte)1);
		__mp.putBoolean(isCreatorIncluded_);
		

		if(t_count == 10) {
			return;
		}

		__mp.putByte((byte)2);
		__mp.putInt(minSelectCount_);
	}

	@Override
	public void unpackData(MessagePacker __mp) throws PackException {
		// A count below six means a mandatory field is absent, so decoding fails with a length
		// error.
		byte t_count = __mp.getByte();
		if(t_count < 6) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		// Number of fields this class understands; any fields the sender appends after these are
		// skipped at the end.
		short t_va = 11;

		// Each field's tag is checked before its value is read; a mismatch aborts with a type
		// error and leaves earlier fields already assigned.
		if(!MessagePacker.matchType(__mp.getField().type, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		subject_ = __mp.getString();

		if(!MessagePacker.matchType(__mp.getField().type, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		content_ = __mp.getString();

		if(!MessagePacker.matchType(__mp.getField().type, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		priority_ = (int) __mp.getInt();

		if(!MessagePacker.matchType(__mp.getField().type, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		optCanBeSelected_ = (int) __mp.getInt();

		if(!MessagePacker.matchType(__mp.getField().type, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		endTime_ = (long) __mp.getLong();

		if(!MessagePacker.matchType(__mp.getField().type, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		createTime_ = (long) __mp.getLong();


		// Optional fields are read only when the count reaches their position; fields that were
		// not sent keep the value the object already holds rather than being reset.
		if(t_count >= 7) {
		if(!MessagePacker.matchType(__mp.getField().type, (byte)1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isAnonymous_ = (boolean) __mp.getBoolean();
		}
		


		if(t_count >= 8) {
		if(!MessagePacker.matchType(__mp.getField().type, (byte)1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isResultShown_ = (boolean) __mp.getBoolean();
		}
		


		if(t_count >= 9) {
		if(!MessagePacker.matchType(__mp.getField().type, (byte)1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isRsltShownAtd_ = (boolean) __mp.getBoolean();
		}
		


		if(t_count >= 10) {
		if(!MessagePacker.matchType(__mp.getField().type, (byte)1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isCreatorIncluded_ = (boolean) __mp.getBoolean();
		}
		


		if(t_count >= 11) {
		if(!MessagePacker.matchType(__mp.getField().type, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		minSelectCount_ = (int) __mp.getInt();
		}
		
		// skip trailing fields beyond the known ones
		for(byte i = (byte)t_va; i < t_count; i++) {
			// Skipping leaves the packer positioned after this struct when the sender wrote more
			// than eleven fields.
			__mp.skipField();
		}
		
	}
}
