/*
 * Carries the data for creating a meeting topic and serializes it through MessagePacker: a collect
 * id, creator, department, title, priority, reporter and a list of attachments. The nested
 * Packable objects and the attachment elements write their own bytes inline. size() predicts
 * packData's output. Seven fields are always written, with the attachments list as the last one.
 * unpackData requires at least seven fields, bounds the attachment count, and skips any trailing
 * fields it does not know.
 */
package com.belrebex.protocol.meetingtopicstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class MeetingTopicCreateInfo implements Packable {

	/**
	 * Returns a fresh list of the seven field names in the order packData writes them.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> fieldNames = new ArrayList<String>(7);
		fieldNames.add("topicCollectId");
		fieldNames.add("creator");
		fieldNames.add("creatorDept");
		fieldNames.add("topicTitle");
		fieldNames.add("topicPriority");
		fieldNames.add("reporter");
		fieldNames.add("attachments");
		return fieldNames;
	}

	
	// topic collect id
	protected long topicCollectId_ = 0;
	
	// creator
	protected MeetingTopicCommonUser creator_ = new MeetingTopicCommonUser();
	
	// creator dept
	protected MeetingTopicCommonDept creatorDept_ = new MeetingTopicCommonDept();
	
	// topic title
	protected String topicTitle_;
	
	// topic priority
	protected MeetingTopicPriorityInfo topicPriority_ = new MeetingTopicPriorityInfo();
	
	// reporter
	protected MeetingTopicCommonUser reporter_ = new MeetingTopicCommonUser();
	
	// topic attachments
	protected ArrayList<TopicAttachmentInfo> attachments_;
	
	
	/**
	 * 
	 * @return topicCollectId
	 */
	public long getTopicCollectId() {
		return topicCollectId_;
	}

	/**
	 * @param topicCollectId_ the topicCollectId_ to set
	 */ 
	public void setTopicCollectId(long topicCollectId_) {
		this.topicCollectId_ = topicCollectId_;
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
	 * @return topicPriority
	 */
	public MeetingTopicPriorityInfo getTopicPriority() {
		return topicPriority_;
	}

	/**
	 * @param topicPriority_ the topicPriority_ to set
	 */ 
	public void setTopicPriority(MeetingTopicPriorityInfo topicPriority_) {
		this.topicPriority_ = topicPriority_;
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
	 * @return attachments
	 */
	public ArrayList<TopicAttachmentInfo> getAttachments() {
		return attachments_;
	}

	/**
	 * @param attachments_ the attachments_ to set
	 */ 
	public void setAttachments(ArrayList<TopicAttachmentInfo> attachments_) {
		this.attachments_ = attachments_;
	}
	

	@Override
	public int size() {
		// The base of 9 is one count byte, one tag byte for each of the six scalar or object
		// fields, and the two tag bytes written before the attachments list.
		int __size = 9;
		__size += MessagePacker.longSize(topicCollectId_);
		__size += creator_.size();
		__size += creatorDept_.size();
		__size += MessagePacker.stringSize(topicTitle_);
		__size += topicPriority_.size();
		__size += reporter_.size();
		// A null list is written as a single zero byte, so exactly 1 is counted for it.
		if (attachments_ == null) {
        __size += 1;
		} else {
			// A non-null list costs the encoded size of its element count plus each element's own
			// size. For example, two attachments add intSize(2) plus both element sizes.
			__size += MessagePacker.intSize(attachments_.size());
			for (int i = 0; i < attachments_.size(); i++) {
				__size += attachments_.get(i).size();
			}
		}
		return __size;
	}
	
	@Override
	public void packData(MessagePacker messagepacker) {
			 // MeetingTopicCreateInfo
			messagepacker.putByte((byte)7); // field count
			// topicCollectId
			messagepacker.putByte((byte)2);
			// The nested fields below are written as their tag followed by the object's own
			// packData output. This order must match unpackData field for field.
			messagepacker.putLong(topicCollectId_);
			// creator
			messagepacker.putByte((byte)6);
			creator_.packData(messagepacker);
			// creatorDept
			messagepacker.putByte((byte)6);
			creatorDept_.packData(messagepacker);
			// topicTitle
			messagepacker.putByte((byte)3);
			messagepacker.putString(topicTitle_);
			// topicPriority
			messagepacker.putByte((byte)6);
			topicPriority_.packData(messagepacker);
			// reporter
			messagepacker.putByte((byte)6);
			reporter_.packData(messagepacker);
			// attachments
			messagepacker
					.putByte((byte) 4);//attachments的类型,这是一个数组
			// This second tag describes the elements and comes right after the list's own tag,
			// before the element count.
			messagepacker.putByte((byte)6);
			if (null == attachments_) {
				// A null list goes out as one zero byte, which is the 1 byte that size() counts
				// for this case.
				messagepacker.putByte((byte) 0);
			} else {
				// Writes the element count, then each element's fields inline with no per-element
				// tag.
				messagepacker.putInt(attachments_.size());
				for (int i = 0; i < attachments_.size(); i++) {
					attachments_.get(i).packData(messagepacker);
				}
			} // end attachments			
	}

	@Override
	public void unpackData(MessagePacker messagepacker) throws PackException {
		byte __typeCode;
		
		// The sender's field count; 7 is the minimum accepted, and any excess is skipped once the
		// known fields are read.
		byte __length = messagepacker.getByte();
		
		// relax read for future protocol extension
		if (__length < 7) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		
		    // field : topicCollectId
		        __typeCode = messagepacker.peekField().type;
		        if (!MessagePacker.matchType(__typeCode,
		                (byte) 2)) {
		            throw new PackException(
		                    5, "PACK_TYPEMATCH_ERROR");
		        }
		        topicCollectId_ = messagepacker.getLong(); // end : topicCollectId
		    // field : creator
		        __typeCode = messagepacker.peekField().type;
		        if (!MessagePacker.matchType(__typeCode,
		                (byte) 6)) {
		            throw new PackException(
		                    5, "PACK_TYPEMATCH_ERROR");
		        }
		        // Keeps an existing nested object or creates one if it was set to null, so the
		        // nested unpackData always has a target.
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
		    // field : topicPriority
		        __typeCode = messagepacker.peekField().type;
		        if (!MessagePacker.matchType(__typeCode,
		                (byte) 6)) {
		            throw new PackException(
		                    5, "PACK_TYPEMATCH_ERROR");
		        }
		        // Same reuse rule for the priority object: it is filled in place unless it is
		        // null.
		        if (topicPriority_ == null) {
		        	topicPriority_ = new MeetingTopicPriorityInfo();
		        }
		        topicPriority_.unpackData(messagepacker);
		        // end : topicPriority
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
		    // field : attachments
			__typeCode = messagepacker.peekField().type;
			// The attachments field must carry the list tag that packData writes, or the read
			// fails before the count is taken.
			if (!MessagePacker.matchType(__typeCode,
					(byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int _topicAttachmentsArrayLen = messagepacker.getInt();
			// Rejects a negative count or one above 10 * 1024 * 1024 (10,485,760) before
			// allocating, so a bad count cannot demand a huge list.
			if (_topicAttachmentsArrayLen > 10 * 1024 * 1024
					|| _topicAttachmentsArrayLen < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			// A new list is made only for a count above zero. A count of 0 leaves attachments_ as
			// it was, which is null on a fresh object.
			if (_topicAttachmentsArrayLen > 0) {
				attachments_ = new ArrayList<TopicAttachmentInfo>(
						_topicAttachmentsArrayLen);
			}

			for (int i = 0; i < _topicAttachmentsArrayLen; i++) {
				// Each element is a new object filled in order from the stream, so the list keeps
				// the sender's order.
				TopicAttachmentInfo _topicAttachmentElement = new TopicAttachmentInfo();
				_topicAttachmentElement.unpackData(messagepacker);
				attachments_.add(_topicAttachmentElement);
			}
			// end : attachments
		// skip unknown trailing fields
		for (int i = 7; i < __length; i++) {
			// Skips every field past the seventh, so a count of 9 consumes two unknown trailing
			// fields.
			messagepacker.skipField();
		}
	}
	
	
}
