/*
 * Serializes one step of a topic application through MessagePacker. The wire form is a field-count
 * byte, then each field as a one-byte type tag followed by its value, in the order names() lists
 * them. size() predicts how many bytes packData() writes, and unpackData() reads the same layout
 * back, checking each tag before reading the value. Only the trailing operTime field is optional:
 * it is left off the wire when it is 0, so the count is 5 or 4. unpackData() accepts 4 or more
 * fields and skips any past the fifth.
 */
package com.belrebex.protocol.meetingtopicstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class TopicApplyStepInfo implements Packable {
	
	/**
	 * Returns a new list on each call, and its order is the field order that packData and
	 * unpackData use.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> names_ = new ArrayList<String>(5);
		names_.add("userType");
		names_.add("approvers");
		names_.add("operApprover");
		names_.add("operInfo");
		names_.add("operTime");
		return names_;
	}
	
	protected int userType_;
	protected ArrayList<MeetingApproveUser> approvers_;
	protected MeetingApproveUser operApprover_;
	protected TopicApplyOperInfo operInfo_;
	protected long operTime_;
	/**
	 * approvers_ is left null here, which packData encodes as a lone 0 byte in place of a count.
	 * The two nested objects start non-null because size and packData call into them without a
	 * null check.
	 */
	public TopicApplyStepInfo() {
		userType_ = 0;
		operApprover_ = new MeetingApproveUser();
		operInfo_ = new TopicApplyOperInfo();
		operTime_ = 0L;
	}
	
	public int getUserType() {
		return this.userType_;
	}
	
	public void setUserType(int userType) {
		this.userType_ = userType;
	}
	
	public ArrayList<MeetingApproveUser> getApprovers() {
		return this.approvers_;
	}
	
	public void setApprovers(ArrayList<MeetingApproveUser> approvers) {
		this.approvers_ = approvers;
	}
	
	public MeetingApproveUser getOperApprover() {
		return this.operApprover_;
	}
	
	public void setOperApprover(MeetingApproveUser operApprover) {
		this.operApprover_ = operApprover;
	}
	
	public TopicApplyOperInfo getOperInfo() {
		return this.operInfo_;
	}
	
	public void setOperInfo(TopicApplyOperInfo operInfo) {
		this.operInfo_ = operInfo;
	}
	
	public long getOperTime() {
		return this.operTime_;
	}
	
	public void setOperTime(long operTime) {
		this.operTime_ = operTime;
	}
	
	@Override
	public int size() {
		// This count must agree with packData. Example: with operTime 0 the count is 4, so the
		// last tag byte and the long are not counted.
		byte Fields_ = 5;
		if (operTime_ == 0L) Fields_ -= 1;
		// The 2 covers the field-count byte and the tag byte before userType.
		int size_ = 2+MessagePacker.sizeInt(userType_);
		// These are the two header bytes of the list: marker 4 and element type 6.
		size_ += 2;
		// A null list costs one byte because packData writes a single 0 byte for it.
		if (this.approvers_ == null) size_ += 1;
		else {
			size_ += MessagePacker.sizeInt(approvers_.size());
			for (int i=0; i<approvers_.size(); i++){
				size_ += approvers_.get(i).size();
			}
		}
		size_ += 1;
		size_ += this.operApprover_.size();
		size_ += 1;
		size_ += this.operInfo_.size();
		if (Fields_ != 4) {
			size_ += 1;
			size_ += MessagePacker.sizeLong(operTime_);
		}
		return size_;
	}
	
	@Override
	public void packData(MessagePacker os) {
		byte Fields_ = 5;
		if (operTime_ == 0L) Fields_ -= 1;
		os.putByte(Fields_);
		os.putByte((byte) 2);
		os.putInt(userType_);
		os.putByte((byte) 4);
		os.putByte((byte) 6);
		// The 0 byte takes the place of the element count.
		if (approvers_ == null) os.putByte((byte) 0);
		else {
			os.putInt(approvers_.size());
			for (int i=0; i<approvers_.size(); i++){
				approvers_.get(i).packData(os);
			}
		}
		os.putByte((byte) 6);
		this.operApprover_.packData(os);
		os.putByte((byte) 6);
		this.operInfo_.packData(os);
		if (Fields_ != 4) {
			os.putByte((byte) 2);
			os.putLong(operTime_);
		}
	}

	@Override
	public void unpackData(MessagePacker os) throws PackException {
		byte Fields_ = os.getByte();
		// A count below 4 means a required field is missing.
		if (Fields_ < 4) throw new PackException(3, "PACK_LENGTH_ERROR");
		if ( !MessagePacker.matchType(os.unpackFieldType().baseType, (byte) 2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.userType_ = os.getInt();
		if ( !MessagePacker.matchType(os.unpackFieldType().baseType, (byte) 4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int len = os.getInt();
		// Negative counts and counts above 10485760 are rejected before any list is allocated.
		if (len > 10485760 || len < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
		// When the count is 0 no list is created, so approvers_ keeps its previous value, which is
		// null on a new instance.
		if (len > 0) this.approvers_ = new ArrayList<MeetingApproveUser>(len);
			
		for (int i_=0;i_<len;i_++ ) {
			MeetingApproveUser va = new MeetingApproveUser();
			va.unpackData(os);
			this.approvers_.add(va);
		}
		
		if ( !MessagePacker.matchType(os.unpackFieldType().baseType, (byte) 6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		// If a setter left the nested object null, it is recreated here and then filled in place.
		if (this.operApprover_ == null) this.operApprover_ = new MeetingApproveUser();
		this.operApprover_.unpackData(os);
		if ( !MessagePacker.matchType(os.unpackFieldType().baseType, (byte) 6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		if (this.operInfo_ == null) this.operInfo_ = new TopicApplyOperInfo();
		this.operInfo_.unpackData(os);
		// A 4-field message ends here, and operTime_ keeps its previous value.
		if (Fields_ < 5) return;
		if ( !MessagePacker.matchType(os.unpackFieldType().baseType, (byte) 2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.operTime_ = os.getLong();
		// Fields after the five known ones are skipped, so messages with extra trailing fields
		// still parse.
		for (int ii_=5;ii_<Fields_;ii_++ ) os.skipField();
	}

}
