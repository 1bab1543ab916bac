/*
 * Pairs a meeting topic id with its title and converts them to and from the MessagePacker wire
 * form, always as a count of two followed by a tagged long and a tagged string.
 */
package com.belrebex.protocol.meetingtopicstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class MeetingTopicForApplyBasicInfo implements Packable
{
	public MeetingTopicForApplyBasicInfo()
	{
		meetingTopicId_ = 0L;
	}

	public static ArrayList<String> names() 
	{
		ArrayList<String> container = new ArrayList<String>(2);
		container.add("meetingTopicId");
		container.add("topicTitle");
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

	public String getTopicTitle()
	{
		return topicTitle_;
	}

	public void setTopicTitle(String value)
	{
		topicTitle_ = value;
	}

	/**
	 * The count is fixed at two, so no trimming is needed: one count byte, plus a tag byte and a
	 * value for each field.
	 */
	public int size()
	{
		int len = 1
			+ 1+MessagePacker.sizeOfLong(meetingTopicId_)
			+ 1+MessagePacker.sizeOfString(topicTitle_);
		return len;
	}

	public void packData(MessagePacker out)
	{
		byte fieldsCount = 2;
		out.putByte(fieldsCount);
		out.putByte((byte)2);
		out.putLong(meetingTopicId_);
		out.putByte((byte)3);
		out.putString(topicTitle_);
	}

	/**
	 * A count below two throws PackException code 3 and a wrong tag throws code 5; any fields past
	 * the second are skipped.
	 */
	public void unpackData(MessagePacker in) throws PackException
	{
		byte fieldsCount = in.getByte();
		if (fieldsCount < 2)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.matchType(in.readFieldType().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		meetingTopicId_ = in.getLong();
		if (!MessagePacker.matchType(in.readFieldType().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		topicTitle_ = in.getString();
		byte currField_ = 2;
		for (byte i_ = currField_; i_ < fieldsCount; ++i_)
		{
			in.skipField();
		}
	}
	
	protected long meetingTopicId_;
	protected String topicTitle_;
}
