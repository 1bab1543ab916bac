/*
 * Holds one meeting topic's details and converts it to and from the MessagePacker wire form.
 * packData writes a leading field count, then each field as a one-byte type tag followed by its
 * value, in the order names() lists. size() computes the byte length of that output by the same
 * rules, and unpackData reads it back in the same order. The first twelve fields are always
 * written, but topicApplyId_, meetingTime_ and meetingInviteId_ are dropped from the end while
 * they are zero, so the written count is 12 to 15. On reading, counts above 15 are accepted and
 * the extra fields are skipped.
 */
package com.belrebex.protocol.meetingtopicstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class MeetingTopicDetail implements Packable
{
	/**
	 * Numeric fields start at zero and the four nested objects are created empty, so size() and
	 * packData can call into them at once; topicTitle_ and attachments_ start as null.
	 */
	public MeetingTopicDetail()
	{
		meetingTopicId_ = 0L;
		orgId_ = 0L;
		createTime_ = 0L;
		topicStatus_ = 0;
		topicDataStatus_ = 0;
		topicCollectId_ = 0L;
		creator_ = new MeetingTopicCommonUser();
		creatorDept_ = new MeetingTopicCommonDept();
		topicPriority_ = new MeetingTopicPriorityInfo();
		reporter_ = new MeetingTopicCommonUser();
		topicApplyId_ = 0L;
		meetingTime_ = 0L;
		meetingInviteId_ = 0L;
	}

	/**
	 * Returns a new list of the fifteen field names, in the same order the fields are packed.
	 */
	public static ArrayList<String> names() 
	{
		ArrayList<String> container = new ArrayList<String>(15);
		container.add("meetingTopicId");
		container.add("orgId");
		container.add("createTime");
		container.add("topicStatus");
		container.add("topicDataStatus");
		container.add("topicCollectId");
		container.add("creator");
		container.add("creatorDept");
		container.add("topicTitle");
		container.add("topicPriority");
		container.add("reporter");
		container.add("attachments");
		container.add("topicApplyId");
		container.add("meetingTime");
		container.add("meetingInviteId");
		return container;
	}

	public long getMeetingTopicId()
	{
		return meetingTopicId_;
	}

	public void setMeetingTopicId(long value)
	{
		meetingTopicId_ = value;
	}

	public long getOrgId()
	{
		return orgId_;
	}

	public void setOrgId(long value)
	{
		orgId_ = value;
	}

	public long getCreateTime()
	{
		return createTime_;
	}

	public void setCreateTime(long value)
	{
		createTime_ = value;
	}

	public int getTopicStatus()
	{
		return topicStatus_;
	}

	public void setTopicStatus(int value)
	{
		topicStatus_ = value;
	}

	public int getTopicDataStatus()
	{
		return topicDataStatus_;
	}

	public void setTopicDataStatus(int value)
	{
		topicDataStatus_ = value;
	}

	public long getTopicCollectId()
	{
		return topicCollectId_;
	}

	public void setTopicCollectId(long value)
	{
		topicCollectId_ = value;
	}

	public MeetingTopicCommonUser getCreator()
	{
		return creator_;
	}

	public void setCreator(MeetingTopicCommonUser value)
	{
		creator_ = value;
	}

	public MeetingTopicCommonDept getCreatorDept()
	{
		return creatorDept_;
	}

	public void setCreatorDept(MeetingTopicCommonDept value)
	{
		creatorDept_ = value;
	}

	public String getTopicTitle()
	{
		return topicTitle_;
	}

	public void setTopicTitle(String value)
	{
		topicTitle_ = value;
	}

	public MeetingTopicPriorityInfo getTopicPriority()
	{
		return topicPriority_;
	}

	public void setTopicPriority(MeetingTopicPriorityInfo value)
	{
		topicPriority_ = value;
	}

	public MeetingTopicCommonUser getReporter()
	{
		return reporter_;
	}

	public void setReporter(MeetingTopicCommonUser value)
	{
		reporter_ = value;
	}

	public ArrayList<TopicAttachmentInfo> getAttachments()
	{
		return attachments_;
	}

	public void setAttachments(ArrayList<TopicAttachmentInfo> value)
	{
		attachments_ = value;
	}

	public long getTopicApplyId()
	{
		return topicApplyId_;
	}

	public void setTopicApplyId(long value)
	{
		topicApplyId_ = value;
	}

	public long getMeetingTime()
	{
		return meetingTime_;
	}

	public void setMeetingTime(long value)
	{
		meetingTime_ = value;
	}

	public long getMeetingInviteId()
	{
		return meetingInviteId_;
	}

	public void setMeetingInviteId(long value)
	{
		meetingInviteId_ = value;
	}

	/**
	 * Counts the bytes packData writes, term for term: one byte for the count, then one tag byte
	 * plus the value's size for each written field. creator_, creatorDept_, topicPriority_ and
	 * reporter_ must be non-null here.
	 */
	public int size()
	{
		// Only trailing zero fields are trimmed. For example, meetingInviteId_ 0, meetingTime_ 5
		// and topicApplyId_ 0 give 14, so topicApplyId_ is still written even though it is zero.
		byte fieldsCount = 15;
		if (meetingInviteId_ == 0L)
		{
			--fieldsCount;
			if (meetingTime_ == 0L)
			{
				--fieldsCount;
				if (topicApplyId_ == 0L)
				{
					--fieldsCount;
				}
			}
		}
		// The final 2 covers the two tag bytes written ahead of the attachments list.
		int len = 1
			+ 1+MessagePacker.sizeOfLong(meetingTopicId_)
			+ 1+MessagePacker.sizeOfLong(orgId_)
			+ 1+MessagePacker.sizeOfLong(createTime_)
			+ 1+MessagePacker.sizeOfInt(topicStatus_)
			+ 1+MessagePacker.sizeOfInt(topicDataStatus_)
			+ 1+MessagePacker.sizeOfLong(topicCollectId_)
			+ 1+creator_.size()
			+ 1+creatorDept_.size()
			+ 1+MessagePacker.sizeOfString(topicTitle_)
			+ 1+topicPriority_.size()
			+ 1+reporter_.size()
			+ 2;
		// A null list costs one zero byte; a present list costs its int-sized count plus each
		// element's own size, with no per-element tag.
		if(attachments_ == null) {
			len += 1;
		} else {
			len += MessagePacker.sizeOfInt(attachments_.size());
			for (int i_ = 0; i_ < attachments_.size(); ++i_)
			{
				len += attachments_.get(i_).size();
			}
		}
		// Each nested level adds one more trailing field: a count of 12 adds none, and 15 adds all
		// three.
		if (fieldsCount != 12)
		{
			len += 1
				+ MessagePacker.sizeOfLong(topicApplyId_);
			if (fieldsCount != 13)
			{
				len += 1
					+ MessagePacker.sizeOfLong(meetingTime_);
				if (fieldsCount != 14)
				{
					len += 1
						+ MessagePacker.sizeOfLong(meetingInviteId_);
				}
			}
		}
		return len;
	}

	public void packData(MessagePacker out)
	{
		// Repeats the trimming from size() so the count written here matches the bytes size()
		// computed.
		byte fieldsCount = 15;
		if (meetingInviteId_ == 0L)
		{
			--fieldsCount;
			if (meetingTime_ == 0L)
			{
				--fieldsCount;
				if (topicApplyId_ == 0L)
				{
					--fieldsCount;
				}
			}
		}
		out.putByte(fieldsCount);
		out.putByte((byte)2);
		out.putLong(meetingTopicId_);
		out.putByte((byte)2);
		out.putLong(orgId_);
		out.putByte((byte)2);
		out.putLong(createTime_);
		out.putByte((byte)2);
		out.putInt(topicStatus_);
		out.putByte((byte)2);
		out.putInt(topicDataStatus_);
		out.putByte((byte)2);
		out.putLong(topicCollectId_);
		out.putByte((byte)6);
		creator_.packData(out);
		out.putByte((byte)6);
		creatorDept_.packData(out);
		out.putByte((byte)3);
		out.putString(topicTitle_);
		out.putByte((byte)6);
		topicPriority_.packData(out);
		out.putByte((byte)6);
		reporter_.packData(out);
		// The attachments field carries two tags, one for the list and one for its elements, and
		// each element is then written without a tag of its own.
		out.putByte((byte)4);
		out.putByte((byte)6);
		if(attachments_ == null) {
			// Null is written as a single zero byte in place of a count.
			out.putByte((byte) 0);
		} else {
			out.putInt(attachments_.size());
			for (int i_ = 0; i_ < attachments_.size(); ++i_)
			{
				attachments_.get(i_).packData(out);
			}
		}
		if (fieldsCount != 12)
		{
			out.putByte((byte)2);
			out.putLong(topicApplyId_);
			if (fieldsCount != 13)
			{
				out.putByte((byte)2);
				out.putLong(meetingTime_);
				if (fieldsCount != 14)
				{
					out.putByte((byte)2);
					out.putLong(meetingInviteId_);
				}
			}
		}
	}

	/**
	 * Reads fields in packing order, checking each tag against the expected type before reading
	 * the value. A mismatch throws PackException code 5, and a count below 12 or a bad list length
	 * throws code 3. Fields read before a throw keep their new values.
	 */
	public void unpackData(MessagePacker in) throws PackException
	{
		byte fieldsCount = in.getByte();
		if (fieldsCount < 12)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.matchType(in.readFieldType().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		meetingTopicId_ = in.getLong();
		if (!MessagePacker.matchType(in.readFieldType().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		orgId_ = in.getLong();
		if (!MessagePacker.matchType(in.readFieldType().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		createTime_ = in.getLong();
		if (!MessagePacker.matchType(in.readFieldType().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		topicStatus_ = in.getInt();
		if (!MessagePacker.matchType(in.readFieldType().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		topicDataStatus_ = in.getInt();
		if (!MessagePacker.matchType(in.readFieldType().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		topicCollectId_ = in.getLong();
		if (!MessagePacker.matchType(in.readFieldType().baseType, (byte)6))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// An existing nested object is filled in place; a new one is created only when the field
		// was set to null.
		if (creator_ == null)
		{
			creator_ = new MeetingTopicCommonUser();
		}
		creator_.unpackData(in);
		if (!MessagePacker.matchType(in.readFieldType().baseType, (byte)6))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (creatorDept_ == null)
		{
			creatorDept_ = new MeetingTopicCommonDept();
		}
		creatorDept_.unpackData(in);
		if (!MessagePacker.matchType(in.readFieldType().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		topicTitle_ = in.getString();
		if (!MessagePacker.matchType(in.readFieldType().baseType, (byte)6))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (topicPriority_ == null)
		{
			topicPriority_ = new MeetingTopicPriorityInfo();
		}
		topicPriority_.unpackData(in);
		if (!MessagePacker.matchType(in.readFieldType().baseType, (byte)6))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (reporter_ == null)
		{
			reporter_ = new MeetingTopicCommonUser();
		}
		reporter_.unpackData(in);
		if (!MessagePacker.matchType(in.readFieldType().baseType, (byte)4))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int attachmentsSize_  = in.getInt();
		// Negative counts and counts above 10485760 are rejected before any list is allocated.
		if (attachmentsSize_ > 10485760 || attachmentsSize_ < 0)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}		
		// With a count of zero no list is created, so attachments_ keeps whatever it held before,
		// which is null on a fresh object.
		if (attachmentsSize_ > 0) 
		{
			attachments_ = new ArrayList<TopicAttachmentInfo>(attachmentsSize_);
		}		
		for (int i_ = 0; i_ < attachmentsSize_; ++i_)
		{
			TopicAttachmentInfo v = new TopicAttachmentInfo();
			v.unpackData(in);
			attachments_.add(v);
		}
		// currField_ counts the fields consumed so far, so the loop below skips only the ones
		// beyond those read here.
		byte currField_ = 12;
		// Optional fields are read only as far as the sender's count reaches; those not sent keep
		// their current values.
		if (fieldsCount >= 13)
		{
			if (!MessagePacker.matchType(in.readFieldType().baseType, (byte)2))
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			topicApplyId_ = in.getLong();
			++currField_;
			if (fieldsCount >= 14)
			{
				if (!MessagePacker.matchType(in.readFieldType().baseType, (byte)2))
				{
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				meetingTime_ = in.getLong();
				++currField_;
				if (fieldsCount >= 15)
				{
					if (!MessagePacker.matchType(in.readFieldType().baseType, (byte)2))
					{
						throw new PackException(5, "PACK_TYPEMATCH_ERROR");
					}
					meetingInviteId_ = in.getLong();
					++currField_;
				}
			}
		}
		// Any fields past the fifteen known ones are skipped one by one, leaving the reader after
		// this object's last field.
		for (byte i_ = currField_; i_ < fieldsCount; ++i_)
		{
			in.skipField();
		}
	}
	
	protected long meetingTopicId_;
	protected long orgId_;
	protected long createTime_;
	protected int topicStatus_;
	protected int topicDataStatus_;
	protected long topicCollectId_;
	protected MeetingTopicCommonUser creator_;
	protected MeetingTopicCommonDept creatorDept_;
	protected String topicTitle_;
	protected MeetingTopicPriorityInfo topicPriority_;
	protected MeetingTopicCommonUser reporter_;
	/**
	 * May be null, in which case packData writes the one-byte empty marker.
	 */
	protected ArrayList<TopicAttachmentInfo> attachments_;
	/**
	 * These last three fields are written only up to the last non-zero one.
	 */
	protected long topicApplyId_;
	protected long meetingTime_;
	protected long meetingInviteId_;
}
