/*
 * Carries a meeting topic's summary (identity, two status codes, creation time, creator, creator
 * department, title, reporter, favorite flag and meeting time) and serializes it through
 * MessagePacker. The creator, department and reporter are nested Packable objects, and their own
 * size, packData and unpackData run inline inside this record. The last two fields are optional on
 * the wire: trailing default values are left out. size() and packData must make the same choice
 * about how many fields to write. unpackData accepts 8, 9 or 10 fields, plus any extra fields from
 * a newer sender.
 */
package com.belrebex.protocol.meetingtopicstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class MeetingTopicBasicInfo implements Packable {

	/**
	 * Returns a new list of the ten field names in wire order, including the two optional trailing
	 * ones.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> fieldNames = new ArrayList<String>(10);
		fieldNames.add("meetingTopicId");
		fieldNames.add("topicStatus");
		fieldNames.add("topicDataStatus");
		fieldNames.add("createTime");
		fieldNames.add("creator");
		fieldNames.add("creatorDept");
		fieldNames.add("topicTitle");
		fieldNames.add("reporter");
		fieldNames.add("isFavorite");
		fieldNames.add("meetingTime");
		return fieldNames;
	}

	
	// meeting topic id
	protected long meetingTopicId_ = 0;
	
	// topic status
	protected int topicStatus_ = 0;
	
	// topic data status
	protected int topicDataStatus_ = 0;
	
	// create time
	protected long createTime_ = 0;
	
	// creator
	protected MeetingTopicCommonUser creator_ = new MeetingTopicCommonUser();
	
	// creator dept
	protected MeetingTopicCommonDept creatorDept_ = new MeetingTopicCommonDept();
	
	// topic title
	protected String topicTitle_;
	
	// reporter
	protected MeetingTopicCommonUser reporter_ = new MeetingTopicCommonUser();
	
	// is favorite
	protected boolean isFavorite_ = false;
	
	// meeting time
	protected long meetingTime_ = 0;
	
	
	/**
	 * 
	 * @return meetingTopicId
	 */
	public long getMeetingTopicId() {
		return meetingTopicId_;
	}

	/**
	 * @param meetingTopicId_ the meetingTopicId_ to set
	 */ 
	public void setMeetingTopicId(long meetingTopicId_) {
		this.meetingTopicId_ = meetingTopicId_;
	}
	/**
	 * 
	 * @return topicStatus
	 */
	public int getTopicStatus() {
		return topicStatus_;
	}

	/**
	 * @param topicStatus_ the topicStatus_ to set
	 */ 
	public void setTopicStatus(int topicStatus_) {
		this.topicStatus_ = topicStatus_;
	}
	/**
	 * 
	 * @return topicDataStatus
	 */
	public int getTopicDataStatus() {
		return topicDataStatus_;
	}

	/**
	 * @param topicDataStatus_ the topicDataStatus_ to set
	 */ 
	public void setTopicDataStatus(int topicDataStatus_) {
		this.topicDataStatus_ = topicDataStatus_;
	}
	/**
	 * 
	 * @return createTime
	 */
	public long getCreateTime() {
		return createTime_;
	}

	/**
	 * @param createTime_ the createTime_ to set
	 */ 
	public void setCreateTime(long createTime_) {
		this.createTime_ = createTime_;
	}
	/**
	 * 
	 * @return creator
	 */
	public MeetingTopicCommonUser getCreator() {
		return creator_;
	}

	/**
	 * @param creator_ the creator_ to set
	 */ 
	public void setCreator(MeetingTopicCommonUser creator_) {
		this.creator_ = creator_;
	}
	/**
	 * 
	 * @return creatorDept
	 */
	public MeetingTopicCommonDept getCreatorDept() {
		return creatorDept_;
	}

	/**
	 * @param creatorDept_ the creatorDept_ to set
	 */ 
	public void setCreatorDept(MeetingTopicCommonDept creatorDept_) {
		this.creatorDept_ = creatorDept_;
	}
	/**
	 * 
	 * @return topicTitle
	 */
	public String getTopicTitle() {
		return topicTitle_;
	}

	/**
	 * @param topicTitle_ the topicTitle_ to set
	 */ 
	public void setTopicTitle(String topicTitle_) {
		this.topicTitle_ = topicTitle_;
	}
	/**
	 * 
	 * @return reporter
	 */
	public MeetingTopicCommonUser getReporter() {
		return reporter_;
	}

	/**
	 * @param reporter_ the reporter_ to set
	 */ 
	public void setReporter(MeetingTopicCommonUser reporter_) {
		this.reporter_ = reporter_;
	}
	/**
	 * 
	 * @return isFavorite
	 */
	public boolean getIsFavorite() {
		return isFavorite_;
	}

	/**
	 * @param isFavorite_ the isFavorite_ to set
	 */ 
	public void setIsFavorite(boolean isFavorite_) {
		this.isFavorite_ = isFavorite_;
	}
	/**
	 * 
	 * @return meetingTime
	 */
	public long getMeetingTime() {
		return meetingTime_;
	}

	/**
	 * @param meetingTime_ the meetingTime_ to set
	 */ 
	public void setMeetingTime(long meetingTime_) {
		this.meetingTime_ = meetingTime_;
	}
	

	@Override
	public int size() {
		// Works out how many fields will be written by dropping default values from the end.
		// meetingTime_ == 0 drops it to 9, and if isFavorite_ is also false it drops to 8. A
		// nonzero meetingTime_ keeps all 10 even when isFavorite_ is false, because a field can
		// only be omitted from the tail.
		byte __lens = 10;
		if(meetingTime_ == 0)
		{
			__lens--;
			if(!(isFavorite_))
			{
				__lens--;
			}
		}
		
		// The base of 9 is the field-count byte plus one tag byte for each of the eight fields
		// that are always written.
		int __size = 9;
		__size += MessagePacker.longSize(meetingTopicId_);
		__size += MessagePacker.intSize(topicStatus_);
		__size += MessagePacker.intSize(topicDataStatus_);
		__size += MessagePacker.longSize(createTime_);
		__size += creator_.size();
		__size += creatorDept_.size();
		__size += MessagePacker.stringSize(topicTitle_);
		__size += reporter_.size();
		// Example: meetingTime_ = 0 and isFavorite_ = true gives __lens 9, so only the 2 bytes for
		// the isFavorite tag and value are added. With __lens 10, one more tag byte plus
		// longSize(meetingTime_) follows.
		if(__lens != 8 )
		{
			__size += 2;
			if (__lens != 9)
			{
				__size += 1;
				__size += MessagePacker.longSize(meetingTime_);
			}
		}
		return __size;
	}
	
	@Override
	public void packData(MessagePacker messagepacker) {
			 // MeetingTopicBasicInfo
			 byte __lens = 10;
		// Repeats the trimming from size() exactly; if the two disagree, the predicted size will
		// not match what is written.
		if(meetingTime_ == 0)
		{
			__lens--;
			if(!(isFavorite_))
			{
				__lens--;
			} 
		}

		// This count tells the reader how many fields follow, so it must equal the number of
		// tag-value pairs written below.
		messagepacker.putByte(__lens); // field count
		// meetingTopicId
		messagepacker.putByte((byte)2);
		messagepacker.putLong(meetingTopicId_);
		// topicStatus
		messagepacker.putByte((byte)2);
		messagepacker.putInt(topicStatus_);
		// topicDataStatus
		messagepacker.putByte((byte)2);
		messagepacker.putInt(topicDataStatus_);
		// createTime
		messagepacker.putByte((byte)2);
		messagepacker.putLong(createTime_);
		// creator
		messagepacker.putByte((byte)6);
		// The nested object writes its own field count and fields right after its tag, so its
		// bytes sit inline in this record.
		creator_.packData(messagepacker);
		// creatorDept
		messagepacker.putByte((byte)6);
		creatorDept_.packData(messagepacker);
		// topicTitle
		messagepacker.putByte((byte)3);
		messagepacker.putString(topicTitle_);
		// reporter
		messagepacker.putByte((byte)6);
		reporter_.packData(messagepacker);
		// Writes isFavorite when the count is 9 or 10, and meetingTime only when the count is 10.
		// This mirrors the tail trimming above.
		if(__lens != 8)
		{
			// isFavorite
			messagepacker.putByte((byte)1);
			messagepacker.putBoolean(isFavorite_);
			if (__lens != 9)
			{
				// meetingTime
				messagepacker.putByte((byte)2);
				messagepacker.putLong(meetingTime_);
			}
		}
	
	}

	@Override
	public void unpackData(MessagePacker messagepacker) throws PackException {
		byte __typeCode;
		
		// The count is a signed byte, so any value outside 0..127 comes back negative and fails
		// the minimum check.
		byte __length = messagepacker.getByte();
		
		// relax read for future protocol extension
		if (__length < 8) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		
		    // field : meetingTopicId
		        __typeCode = messagepacker.peekField().type;
		        if (!MessagePacker.matchType(__typeCode,
		                (byte) 2)) {
		            throw new PackException(
		                    5, "PACK_TYPEMATCH_ERROR");
		        }
		        meetingTopicId_ = messagepacker.getLong(); // end : meetingTopicId
		    // field : topicStatus
		        __typeCode = messagepacker.peekField().type;
		        if (!MessagePacker.matchType(__typeCode,
		                (byte) 2)) {
		            throw new PackException(
		                    5, "PACK_TYPEMATCH_ERROR");
		        }
		        topicStatus_ = messagepacker.getInt(); // end : topicStatus
		    // field : topicDataStatus
		        __typeCode = messagepacker.peekField().type;
		        if (!MessagePacker.matchType(__typeCode,
		                (byte) 2)) {
		            throw new PackException(
		                    5, "PACK_TYPEMATCH_ERROR");
		        }
		        topicDataStatus_ = messagepacker.getInt(); // end : topicDataStatus
		    // field : createTime
		        __typeCode = messagepacker.peekField().type;
		        if (!MessagePacker.matchType(__typeCode,
		                (byte) 2)) {
		            throw new PackException(
		                    5, "PACK_TYPEMATCH_ERROR");
		        }
		        createTime_ = messagepacker.getLong(); // end : createTime
		    // field : creator
		        __typeCode = messagepacker.peekField().type;
		        if (!MessagePacker.matchType(__typeCode,
		                (byte) 6)) {
		            throw new PackException(
		                    5, "PACK_TYPEMATCH_ERROR");
		        }
		        // Reuses an existing nested object when present and creates one only if a setter
		        // left it null, so unpackData always has a target.
		        if (creator_ == null) {
		        	creator_ = new MeetingTopicCommonUser();
		        }
		        creator_.unpackData(messagepacker);
		        // end : creator
		    // field : creatorDept
		        __typeCode = messagepacker.peekField().type;
		        if (!MessagePacker.matchType(__typeCode,
		                (byte) 6)) {
		            throw new PackException(
		                    5, "PACK_TYPEMATCH_ERROR");
		        }
		        if (creatorDept_ == null) {
		        	creatorDept_ = new MeetingTopicCommonDept();
		        }
		        creatorDept_.unpackData(messagepacker);
		        // end : creatorDept
		    // field : topicTitle
		        __typeCode = messagepacker.peekField().type;
		        if (!MessagePacker.matchType(__typeCode,
		                (byte) 3)) {
		            throw new PackException(
		                    5, "PACK_TYPEMATCH_ERROR");
		        }
		        topicTitle_ = messagepacker.getString(); // end : topicTitle
		    // field : reporter
		        __typeCode = messagepacker.peekField().type;
		        if (!MessagePacker.matchType(__typeCode,
		                (byte) 6)) {
		            throw new PackException(
		                    5, "PACK_TYPEMATCH_ERROR");
		        }
		        if (reporter_ == null) {
		        	reporter_ = new MeetingTopicCommonUser();
		        }
		        reporter_.unpackData(messagepacker);
		        // end : reporter
		if( __length >= 9 ) {
			    // field : isFavorite
			        __typeCode = messagepacker.peekField().type;
			        // Reached only when the sender wrote at least 9 fields. Otherwise isFavorite_
			        // keeps its current value, which is false on a fresh object.
			        if (!MessagePacker.matchType(__typeCode,
			                (byte) 1)) {
			            throw new PackException(
			                    5, "PACK_TYPEMATCH_ERROR");
			        }
			        isFavorite_ = messagepacker.getBoolean(); // end : isFavorite
			// meetingTime is read only for a count of 10 or more. With a count of 9, meetingTime_
			// keeps its current value, which is 0 on a fresh object.
			if( __length >= 10 ) {
				    // field : meetingTime
				        __typeCode = messagepacker.peekField().type;
				        if (!MessagePacker.matchType(__typeCode,
				                (byte) 2)) {
				            throw new PackException(
				                    5, "PACK_TYPEMATCH_ERROR");
				        }
				        meetingTime_ = messagepacker.getLong(); // end : meetingTime
			}
		}
		// skip unknown trailing fields
		for (int i = 10; i < __length; i++) {
			// Starts at 10, so with a count of 8 or 9 nothing is skipped. A count of 12 skips two
			// unknown fields.
			messagepacker.skipField();
		}
	}
	
	
}
