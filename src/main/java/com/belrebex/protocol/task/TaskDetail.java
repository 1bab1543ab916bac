/*
 * Bundles a task's basic info, a creator and a charger, lists of members and subtasks, and a
 * status int, and converts them to and from the packer's byte format. packData writes a count of 6
 * and then each field with its type bytes, handing nested objects and list elements to their own
 * packData. size adds up the same pieces, and unpackData reads them back in the same order. Each
 * list is written as its element count followed by every element, so nested objects are laid out
 * inline in one stream.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class TaskDetail implements Packable {
	// @uml.property  name="baseInfo_"
	protected TaskBasicInfo baseInfo_;
	public TaskBasicInfo getBaseInfo()		{		return baseInfo_;	}
	public void setBaseInfo( TaskBasicInfo baseInfo_ )	{		this.baseInfo_ = baseInfo_;	}
	// @uml.property  name="creator_"
	protected TaskUser creator_;
	public TaskUser getCreator()		{		return creator_;	}
	public void setCreator( TaskUser creator_ )	{		this.creator_ = creator_;	}
	// @uml.property  name="charger_"
	protected TaskUser charger_;
	public TaskUser getCharger()		{		return charger_;	}
	public void setCharger( TaskUser charger_ )	{		this.charger_ = charger_;	}
	// @uml.property  name="members_"
	protected ArrayList<TaskUser> members_;
	public ArrayList<TaskUser> getMembers()		{		return members_;	}
	public void setMembers( ArrayList<TaskUser> members_ )	{		this.members_ = members_;	}
	// @uml.property  name="subtasks_"
	protected ArrayList<SubTaskSimpleInfo> subtasks_;
	public ArrayList<SubTaskSimpleInfo> getSubtasks()		{		return subtasks_;	}
	public void setSubtasks( ArrayList<SubTaskSimpleInfo> subtasks_ )	{		this.subtasks_ = subtasks_;	}
	// @uml.property  name="status_"
	protected int status_;
	public int getStatus()		{		return status_;	}
	public void setStatus( int status_ )	{		this.status_ = status_;	}
	/**
	 * The three nested objects are created here because size and packData call them without null
	 * checks; the two lists stay null and are packed as a single zero byte.
	 */
	public TaskDetail()	{
		baseInfo_ = new TaskBasicInfo();
		creator_ = new TaskUser();
		charger_ = new TaskUser();
	}
	public static ArrayList<String> names() {
		ArrayList<String> result = new ArrayList<String>(6);
		result.add("baseInfo");
		result.add("creator");
		result.add("charger");
		result.add("members");
		result.add("subtasks");
		result.add("status");
		return result;
	}
	/**
	 * The constant 9 is the count byte, one type byte for each nested object and for status, and
	 * two type bytes for each list. A null list adds one byte for the zero written in place of a
	 * count; otherwise the encoded count and every element's size are added.
	 */
	public int size() {
		int length = 0;
		length += 9 + baseInfo_.size() + creator_.size() + charger_.size();
		if (null == members_)		{
			length += 1;
		}		else		{
			length += MessagePacker.sizeOfInt(members_.size());
			for (int i = 0; i < members_.size(); i++) 			{
				length += members_.get(i).size();
			}
		}
		if (null == subtasks_)		{
			length += 1;
		}		else		{
			length += MessagePacker.sizeOfInt(subtasks_.size());
			for (int i = 0; i < subtasks_.size(); i++) 			{
				length += subtasks_.get(i).size();
			}
		}
		length += MessagePacker.sizeOfInt(status_);
		return length;
	}
	public void packData( MessagePacker messagepacker ) {
		messagepacker.putByte((byte)6);
		messagepacker.putByte((byte)6);
		baseInfo_.packData(messagepacker);
		messagepacker.putByte((byte)6);
		creator_.packData(messagepacker);
		messagepacker.putByte((byte)6);
		charger_.packData(messagepacker);
		// Each list is preceded by two bytes, 4 then 6, and its element count follows.
		messagepacker.putByte((byte)4);
		messagepacker.putByte((byte)6);
		if (null == members_)		{
			messagepacker.putByte((byte)0);
		}		else		{
			messagepacker.putInt(members_.size());
			for (int i = 0; i < members_.size(); i++) 			{
				members_.get(i).packData(messagepacker);
			}
		}
		messagepacker.putByte((byte)4);
		messagepacker.putByte((byte)6);
		if (null == subtasks_)		{
			messagepacker.putByte((byte)0);
		}		else		{
			messagepacker.putInt(subtasks_.size());
			for (int i = 0; i < subtasks_.size(); i++) 			{
				subtasks_.get(i).packData(messagepacker);
			}
		}
		messagepacker.putByte((byte)2);
		messagepacker.putInt(status_);
	}
	public void unpackData( MessagePacker messagepacker ) throws PackException {
		byte last = messagepacker.getByte();
		if (last < 6)			throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!MessagePacker.matchType(messagepacker.unpackFieldType().baseType, (byte)6))			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		if (baseInfo_ == null)			baseInfo_ = new TaskBasicInfo();
		baseInfo_.unpackData(messagepacker);
		if (!MessagePacker.matchType(messagepacker.unpackFieldType().baseType, (byte)6))			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		if (creator_ == null)			creator_ = new TaskUser();
		creator_.unpackData(messagepacker);
		if (!MessagePacker.matchType(messagepacker.unpackFieldType().baseType, (byte)6))			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		if (charger_ == null)			charger_ = new TaskUser();
		charger_.unpackData(messagepacker);
		if (!MessagePacker.matchType(messagepacker.unpackFieldType().baseType, (byte)4))			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		// Counts above 10485760 or below zero are rejected before any list is allocated, so a
		// corrupt count cannot size the list.
		int length = messagepacker.getInt();
		if (length > 10485760 || length < 0)			throw new PackException(3, "PACK_LENGTH_ERROR");
		// A zero count leaves members_ as it was before the call; a positive count replaces it
		// with a new list sized to the count.
		if (length > 0)			members_ = new ArrayList<TaskUser>(length);
		for (int i = 0; i < length; i++) 		{
			TaskUser member = (new TaskUser());
			member.unpackData(messagepacker);
			members_.add(member);
		}
		if (!MessagePacker.matchType(messagepacker.unpackFieldType().baseType, (byte)4))			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int length1 = messagepacker.getInt();
		if (length1 > 10485760 || length1 < 0)			throw new PackException(3, "PACK_LENGTH_ERROR");
		if (length1 > 0)			subtasks_ = new ArrayList<SubTaskSimpleInfo>(length1);
		for (int i = 0; i < length1; i++) 		{
			SubTaskSimpleInfo subtask = (new SubTaskSimpleInfo());
			subtask.unpackData(messagepacker);
			subtasks_.add(subtask);
		}
		if (!MessagePacker.matchType(messagepacker.unpackFieldType().baseType, (byte)2))			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		status_ = messagepacker.getInt();
		// Fields beyond the six known ones are skipped so reading ends right after this object.
		for (int i = 6; i < last; i++)		{
			messagepacker.skipField();
		}
	}
}
