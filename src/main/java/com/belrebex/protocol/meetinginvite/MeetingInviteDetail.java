/*
 * Holds a meeting invitation and converts it to and from the packer's tagged format of 30 fields.
 * The fields cover organisation, type, text, address, times, reminder settings, voice data, room,
 * counters, flags, a needs record, three member-style lists, sign members and extension data.
 * size(), packData and unpackData walk the fields in the same order, each as a type tag then its
 * value. Nested records are tag 6 followed by the record's own packed form, and lists are tag 4,
 * an element tag, a length and the elements. Setters let a sender build the object, and unpackData
 * overwrites every field.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

/**
 * A meeting invitation with its members, recorders, room, reminders and attachments.
 */
public class MeetingInviteDetail implements Packable {

	/**
	 * All number and flag fields start at 0 or false, so a fresh object packs those values.
	 */
	protected long orgId_ = 0;
	protected String meetingType_ = "";
	protected long meetingTypeId_ = 0;
	protected String content_ = "";
	protected String address_ = "";
	protected long beginTime_ = 0;
	protected long endTime_ = 0;
	protected long createTime_ = 0;
	protected int remindType_ = 0;
	protected int remindMin_ = 0;
	protected boolean isVoiceRemind_ = false;
	protected boolean isPushMail_ = false;
	protected String voiceUrl_ = "";
	protected int voiceLength_ = 0;
	/**
	 * Null until set or unpacked, and packs as an empty list when null. Every element must be
	 * non-null because packData unboxes each one for putInt.
	 */
	protected java.util.ArrayList<Integer> voiceWave_;
	protected long meetingRoomId_ = 0;
	protected String roomName_ = "";
	protected long roomOrgId_ = 0;
	protected long roomAddrId_ = 0;
	protected int comments_ = 0;
	protected int signs_ = 0;
	protected int isPermitOtherSign_ = 0;
	protected boolean bleaveopen_ = false;
	protected boolean bmeetneed_ = false;
	/**
	 * Always non-null, kept so by the initializer and setMeetneed. size() and packData call into
	 * it without a null check.
	 */
	protected MeetingNeed meetneed_ = new MeetingNeed();
	/**
	 * The lists below may be null. size() and packData treat null as length 0, and unpackData
	 * always leaves a new, possibly empty list.
	 */
	protected java.util.ArrayList<com.belrebex.protocol.remindstruct.MemberUser> members_;
	protected java.util.ArrayList<com.belrebex.protocol.remindstruct.MemberUser> meetrecoeders_;
	protected java.util.ArrayList<MeetingAttachment> attachments_;
	/**
	 * Has a getter but no setter, so on an object built by a sender it stays null and packs with
	 * length 0.
	 */
	protected java.util.ArrayList<MeetingSignMember> signMembers_;
	/**
	 * Like meetneed_, kept non-null so the unconditional extData_.size() and packData calls cannot
	 * throw on null.
	 */
	protected MeetingInviteExtData extData_ = new MeetingInviteExtData();

	public long getOrgId() {
		return orgId_;
	}

	/**
	 * Setters store values as given; only setMeetneed and setExtData replace null.
	 */
	public void setOrgId(long orgId) {
		this.orgId_ = orgId;
	}

	public String getMeetingType() {
		return meetingType_;
	}

	public void setMeetingType(String meetingType) {
		this.meetingType_ = meetingType;
	}

	public long getMeetingTypeId() {
		return meetingTypeId_;
	}

	public void setMeetingTypeId(long meetingTypeId) {
		this.meetingTypeId_ = meetingTypeId;
	}

	public String getContent() {
		return content_;
	}

	public void setContent(String content) {
		this.content_ = content;
	}

	public String getAddress() {
		return address_;
	}

	public void setAddress(String address) {
		this.address_ = address;
	}

	public long getBeginTime() {
		return beginTime_;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime_ = beginTime;
	}

	public long getEndTime() {
		return endTime_;
	}

	public void setEndTime(long endTime) {
		this.endTime_ = endTime;
	}

	public long getCreateTime() {
		return createTime_;
	}

	public void setCreateTime(long createTime) {
		this.createTime_ = createTime;
	}

	public int getRemindType() {
		return remindType_;
	}

	public void setRemindType(int remindType) {
		this.remindType_ = remindType;
	}

	public int getRemindMin() {
		return remindMin_;
	}

	public void setRemindMin(int remindMin) {
		this.remindMin_ = remindMin;
	}

	public boolean getIsVoiceRemind() {
		return isVoiceRemind_;
	}

	public void setIsVoiceRemind(boolean isVoiceRemind) {
		this.isVoiceRemind_ = isVoiceRemind;
	}

	public boolean getIsPushMail() {
		return isPushMail_;
	}

	public void setIsPushMail(boolean isPushMail) {
		this.isPushMail_ = isPushMail;
	}

	public String getVoiceUrl() {
		return voiceUrl_;
	}

	public void setVoiceUrl(String voiceUrl) {
		this.voiceUrl_ = voiceUrl;
	}

	public int getVoiceLength() {
		return voiceLength_;
	}

	public void setVoiceLength(int voiceLength) {
		this.voiceLength_ = voiceLength;
	}

	/**
	 * Returns the stored list itself, so elements added through it are packed. After unpackData
	 * the field holds a different list from the one returned before.
	 */
	public java.util.ArrayList<Integer> getVoiceWave() {
		return voiceWave_;
	}

	/**
	 * The list is stored by reference, not copied, so later changes by the caller are what gets
	 * packed.
	 */
	public void setVoiceWave(java.util.ArrayList<Integer> voiceWave) {
		this.voiceWave_ = voiceWave;
	}

	public long getMeetingRoomId() {
		return meetingRoomId_;
	}

	public void setMeetingRoomId(long meetingRoomId) {
		this.meetingRoomId_ = meetingRoomId;
	}

	public String getRoomName() {
		return roomName_;
	}

	public void setRoomName(String roomName) {
		this.roomName_ = roomName;
	}

	public long getRoomOrgId() {
		return roomOrgId_;
	}

	public void setRoomOrgId(long roomOrgId) {
		this.roomOrgId_ = roomOrgId;
	}

	public long getRoomAddrId() {
		return roomAddrId_;
	}

	public void setRoomAddrId(long roomAddrId) {
		this.roomAddrId_ = roomAddrId;
	}

	public int getComments() {
		return comments_;
	}

	public void setComments(int comments) {
		this.comments_ = comments;
	}

	public int getSigns() {
		return signs_;
	}

	public void setSigns(int signs) {
		this.signs_ = signs;
	}

	public int getIsPermitOtherSign() {
		return isPermitOtherSign_;
	}

	public void setIsPermitOtherSign(int isPermitOtherSign) {
		this.isPermitOtherSign_ = isPermitOtherSign;
	}

	public boolean getBleaveopen() {
		return bleaveopen_;
	}

	public void setBleaveopen(boolean bleaveopen) {
		this.bleaveopen_ = bleaveopen;
	}

	public boolean getBmeetneed() {
		return bmeetneed_;
	}

	public void setBmeetneed(boolean bmeetneed) {
		this.bmeetneed_ = bmeetneed;
	}

	/**
	 * Unlike the lists, unpackData fills this same object in place, so a reference taken here
	 * earlier also sees the newly read values.
	 */
	public MeetingNeed getMeetneed() {
		return meetneed_;
	}

	public void setMeetneed(MeetingNeed meetneed) {
		// a notice sent without needs (a room booking) still packs an empty one
		this.meetneed_ = meetneed == null ? new MeetingNeed() : meetneed;
	}

	public java.util.ArrayList<com.belrebex.protocol.remindstruct.MemberUser> getMembers() {
		return members_;
	}

	/**
	 * Stored by reference; null is allowed and packs as an empty list.
	 */
	public void setMembers(java.util.ArrayList<com.belrebex.protocol.remindstruct.MemberUser> members) {
		this.members_ = members;
	}

	public java.util.ArrayList<com.belrebex.protocol.remindstruct.MemberUser> getMeetrecoeders() {
		return meetrecoeders_;
	}

	public void setMeetrecoeders(java.util.ArrayList<com.belrebex.protocol.remindstruct.MemberUser> meetrecoeders) {
		this.meetrecoeders_ = meetrecoeders;
	}

	public java.util.ArrayList<MeetingAttachment> getAttachments() {
		return attachments_;
	}

	public void setAttachments(java.util.ArrayList<MeetingAttachment> attachments) {
		this.attachments_ = attachments;
	}

	public java.util.ArrayList<MeetingSignMember> getSignMembers() {
		return signMembers_;
	}

	public MeetingInviteExtData getExtData() {
		return extData_;
	}

	public void setExtData(MeetingInviteExtData extData) {
		this.extData_ = extData == null ? new MeetingInviteExtData() : extData;
	}

	@Override
	public int size() {
		// Begins with 1 for the count byte. Scalar fields add a tag byte plus their encoded value,
		// and booleans add 2. Each list adds 2 tag bytes plus the encoded length plus its
		// elements, and each nested record adds 1 for its tag plus its own size().
		int __size = 1;
		__size += 1 + MessagePacker.sizeOfLong(orgId_);
		__size += 1 + MessagePacker.sizeOfString(meetingType_);
		__size += 1 + MessagePacker.sizeOfLong(meetingTypeId_);
		__size += 1 + MessagePacker.sizeOfString(content_);
		__size += 1 + MessagePacker.sizeOfString(address_);
		__size += 1 + MessagePacker.sizeOfLong(beginTime_);
		__size += 1 + MessagePacker.sizeOfLong(endTime_);
		__size += 1 + MessagePacker.sizeOfLong(createTime_);
		__size += 1 + MessagePacker.sizeOfLong(remindType_);
		__size += 1 + MessagePacker.sizeOfLong(remindMin_);
		__size += 2;
		__size += 2;
		__size += 1 + MessagePacker.sizeOfString(voiceUrl_);
		__size += 1 + MessagePacker.sizeOfLong(voiceLength_);
		// Wave samples are sized one by one. A wave of three samples adds 2 + sizeOfInt(3) + the
		// three samples' encoded sizes.
		__size += 2 + MessagePacker.sizeOfInt(voiceWave_ == null ? 0 : voiceWave_.size());
		if (voiceWave_ != null) {
			for (int i = 0; i < voiceWave_.size(); ++i) {
				__size += MessagePacker.sizeOfLong(voiceWave_.get(i));
			}
		}
		__size += 1 + MessagePacker.sizeOfLong(meetingRoomId_);
		__size += 1 + MessagePacker.sizeOfString(roomName_);
		__size += 1 + MessagePacker.sizeOfLong(roomOrgId_);
		__size += 1 + MessagePacker.sizeOfLong(roomAddrId_);
		__size += 1 + MessagePacker.sizeOfLong(comments_);
		__size += 1 + MessagePacker.sizeOfLong(signs_);
		__size += 1 + MessagePacker.sizeOfLong(isPermitOtherSign_);
		__size += 2;
		__size += 2;
		// The needs record is counted whether or not bmeetneed_ is set, matching packData, which
		// always writes it.
		__size += 1 + meetneed_.size();
		__size += 2 + MessagePacker.sizeOfInt(members_ == null ? 0 : members_.size());
		if (members_ != null) {
			for (int i = 0; i < members_.size(); ++i) {
				__size += members_.get(i).size();
			}
		}
		__size += 2 + MessagePacker.sizeOfInt(meetrecoeders_ == null ? 0 : meetrecoeders_.size());
		if (meetrecoeders_ != null) {
			for (int i = 0; i < meetrecoeders_.size(); ++i) {
				__size += meetrecoeders_.get(i).size();
			}
		}
		__size += 2 + MessagePacker.sizeOfInt(attachments_ == null ? 0 : attachments_.size());
		if (attachments_ != null) {
			for (int i = 0; i < attachments_.size(); ++i) {
				__size += attachments_.get(i).size();
			}
		}
		__size += 2 + MessagePacker.sizeOfInt(signMembers_ == null ? 0 : signMembers_.size());
		if (signMembers_ != null) {
			for (int i = 0; i < signMembers_.size(); ++i) {
				__size += signMembers_.get(i).size();
			}
		}
		// extData_ is counted last, matching its last place in packData and unpackData.
		__size += 1 + extData_.size();
		return __size;
	}

	@Override
	public void packData(MessagePacker __packer) {
		// 30 is the count of fields written below and the minimum unpackData accepts; adding a
		// field means raising it in both places. A new field placed last falls past an older
		// reader's known fields and is skipped by its loop.
		__packer.putByte((byte) 30);
		__packer.putByte((byte) 2);
		__packer.putLong(orgId_);
		__packer.putByte((byte) 3);
		__packer.putString(meetingType_);
		__packer.putByte((byte) 2);
		__packer.putLong(meetingTypeId_);
		__packer.putByte((byte) 3);
		__packer.putString(content_);
		__packer.putByte((byte) 3);
		__packer.putString(address_);
		__packer.putByte((byte) 2);
		__packer.putLong(beginTime_);
		__packer.putByte((byte) 2);
		__packer.putLong(endTime_);
		__packer.putByte((byte) 2);
		__packer.putLong(createTime_);
		__packer.putByte((byte) 2);
		// remindType_ and remindMin_ are ints written with the same integer tag 2 as the long
		// fields.
		__packer.putInt(remindType_);
		__packer.putByte((byte) 2);
		__packer.putInt(remindMin_);
		__packer.putByte((byte) 1);
		__packer.putBoolean(isVoiceRemind_);
		__packer.putByte((byte) 1);
		__packer.putBoolean(isPushMail_);
		__packer.putByte((byte) 3);
		__packer.putString(voiceUrl_);
		__packer.putByte((byte) 2);
		__packer.putInt(voiceLength_);
		// A list is written as tag 4, then the element tag (2 for the integer samples here, 6 for
		// the records below), then the length and the items. A null list gets a single 0 byte
		// where putInt would write the length.
		__packer.putByte((byte) 4);
		__packer.putByte((byte) 2);
		if (voiceWave_ == null) {
			__packer.putByte((byte) 0);
		} else {
			__packer.putInt(voiceWave_.size());
			for (int i = 0; i < voiceWave_.size(); ++i) {
				__packer.putInt(voiceWave_.get(i));
			}
		}
		__packer.putByte((byte) 2);
		__packer.putLong(meetingRoomId_);
		__packer.putByte((byte) 3);
		__packer.putString(roomName_);
		__packer.putByte((byte) 2);
		__packer.putLong(roomOrgId_);
		__packer.putByte((byte) 2);
		__packer.putLong(roomAddrId_);
		__packer.putByte((byte) 2);
		__packer.putInt(comments_);
		__packer.putByte((byte) 2);
		__packer.putInt(signs_);
		__packer.putByte((byte) 2);
		__packer.putInt(isPermitOtherSign_);
		__packer.putByte((byte) 1);
		__packer.putBoolean(bleaveopen_);
		__packer.putByte((byte) 1);
		__packer.putBoolean(bmeetneed_);
		// Tag 6 marks a nested record, and meetneed_.packData writes the record itself right after
		// it.
		__packer.putByte((byte) 6);
		meetneed_.packData(__packer);
		__packer.putByte((byte) 4);
		__packer.putByte((byte) 6);
		if (members_ == null) {
			__packer.putByte((byte) 0);
		} else {
			// No per-element tag is written; each element's packData output follows the previous
			// one directly. Each element's unpackData must therefore consume exactly what its
			// packData wrote.
			__packer.putInt(members_.size());
			for (int i = 0; i < members_.size(); ++i) {
				members_.get(i).packData(__packer);
			}
		}
		__packer.putByte((byte) 4);
		__packer.putByte((byte) 6);
		if (meetrecoeders_ == null) {
			__packer.putByte((byte) 0);
		} else {
			__packer.putInt(meetrecoeders_.size());
			for (int i = 0; i < meetrecoeders_.size(); ++i) {
				meetrecoeders_.get(i).packData(__packer);
			}
		}
		__packer.putByte((byte) 4);
		__packer.putByte((byte) 6);
		if (attachments_ == null) {
			__packer.putByte((byte) 0);
		} else {
			__packer.putInt(attachments_.size());
			for (int i = 0; i < attachments_.size(); ++i) {
				attachments_.get(i).packData(__packer);
			}
		}
		__packer.putByte((byte) 4);
		__packer.putByte((byte) 6);
		if (signMembers_ == null) {
			__packer.putByte((byte) 0);
		} else {
			// signMembers_ is packed the same way. Because it has no setter, it is non-empty here
			// only if the object was filled by unpackData.
			__packer.putInt(signMembers_.size());
			for (int i = 0; i < signMembers_.size(); ++i) {
				signMembers_.get(i).packData(__packer);
			}
		}
		__packer.putByte((byte) 6);
		extData_.packData(__packer);
	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException {
		byte __count = __packer.getByte();
		// An invitation with 32 fields passes, and its two extra fields are skipped after
		// extData_. One with 29 fails here with code 3 before any field changes.
		if (__count < 30) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// Every matchType check compares the tag read before the next value with the one packData
		// writes for that field. A reordered or retyped field fails with code 5 at the first
		// mismatch.
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		orgId_ = __packer.getLong();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		meetingType_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		meetingTypeId_ = __packer.getLong();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		content_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		address_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		beginTime_ = __packer.getLong();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		endTime_ = __packer.getLong();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		createTime_ = __packer.getLong();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		remindType_ = __packer.getInt();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		remindMin_ = __packer.getInt();
		// These two booleans, and bleaveopen_ and bmeetneed_ later, all carry tag 1, so only the
		// read order keeps them in the right fields.
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isVoiceRemind_ = __packer.getBoolean();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isPushMail_ = __packer.getBoolean();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		voiceUrl_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		voiceLength_ = __packer.getInt();
		// The list tag is checked once. The elements are then read with getInt, with no tag check
		// per element.
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int __voiceWaveLen = __packer.getInt();
		// The length must lie from 0 to 10485760, checked before allocation. A negative or
		// oversized length throws PackException code 3 rather than reaching the ArrayList
		// constructor.
		if (__voiceWaveLen > 10485760 || __voiceWaveLen < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// A list obtained earlier through getVoiceWave keeps its old contents, because a new list
		// is assigned here.
		voiceWave_ = new java.util.ArrayList<Integer>(__voiceWaveLen);
		for (int i = 0; i < __voiceWaveLen; ++i) {
			voiceWave_.add(__packer.getInt());
		}
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		meetingRoomId_ = __packer.getLong();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		roomName_ = __packer.getString();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		roomOrgId_ = __packer.getLong();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		roomAddrId_ = __packer.getLong();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		comments_ = __packer.getInt();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		signs_ = __packer.getInt();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isPermitOtherSign_ = __packer.getInt();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		bleaveopen_ = __packer.getBoolean();
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		bmeetneed_ = __packer.getBoolean();
		// bmeetneed_ does not decide whether the needs record is present; the record is always
		// read here.
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 6)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// Fills the existing meetneed_ object instead of creating one. If this throws, the
		// invitation is left with the fields before it already replaced.
		meetneed_.unpackData(__packer);
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// The four record lists below follow one pattern: check tag 4, read and bound the length,
		// then create and unpack each element in order.
		int __membersLen = __packer.getInt();
		if (__membersLen > 10485760 || __membersLen < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		members_ = new java.util.ArrayList<com.belrebex.protocol.remindstruct.MemberUser>(__membersLen);
		for (int i = 0; i < __membersLen; ++i) {
			com.belrebex.protocol.remindstruct.MemberUser __item = new com.belrebex.protocol.remindstruct.MemberUser();
			__item.unpackData(__packer);
			members_.add(__item);
		}
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int __meetrecoedersLen = __packer.getInt();
		if (__meetrecoedersLen > 10485760 || __meetrecoedersLen < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// Recorders use the same MemberUser record as members_, so the reader tells the two lists
		// apart by position alone.
		meetrecoeders_ = new java.util.ArrayList<com.belrebex.protocol.remindstruct.MemberUser>(__meetrecoedersLen);
		for (int i = 0; i < __meetrecoedersLen; ++i) {
			com.belrebex.protocol.remindstruct.MemberUser __item = new com.belrebex.protocol.remindstruct.MemberUser();
			__item.unpackData(__packer);
			meetrecoeders_.add(__item);
		}
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int __attachmentsLen = __packer.getInt();
		if (__attachmentsLen > 10485760 || __attachmentsLen < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		attachments_ = new java.util.ArrayList<MeetingAttachment>(__attachmentsLen);
		for (int i = 0; i < __attachmentsLen; ++i) {
			MeetingAttachment __item = new MeetingAttachment();
			__item.unpackData(__packer);
			attachments_.add(__item);
		}
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int __signMembersLen = __packer.getInt();
		if (__signMembersLen > 10485760 || __signMembersLen < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// Without a setter, sign members reach the object only through this loop.
		signMembers_ = new java.util.ArrayList<MeetingSignMember>(__signMembersLen);
		for (int i = 0; i < __signMembersLen; ++i) {
			MeetingSignMember __item = new MeetingSignMember();
			__item.unpackData(__packer);
			signMembers_.add(__item);
		}
		if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte) 6)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// Like meetneed_, unpacked into the existing object, which the initializer and setExtData
		// keep non-null.
		extData_.unpackData(__packer);
		// skip fields added by newer protocol versions
		for (int i = 30; i < __count; ++i) {
			__packer.skipField();
		}
	}
}
