/*
 * Carries a list of MeetingAttachment records in a record with a single packed field. The record
 * is a count byte of 1, list tag 4, element tag 6, then the attachment count and each attachment's
 * own packed bytes. size() adds each attachment's size() so it matches packData(). unpackData()
 * creates a MeetingAttachment for each counted entry, lets it read itself from the same packer,
 * and then skips fields beyond the first.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class MeetingReservedBlob implements Packable {

	/**
	* 会议附件信息
	*/
	protected ArrayList<MeetingAttachment> attachments_;

	public static ArrayList<String> names() {
		ArrayList<String> out = new ArrayList<String>(1);
		out.add("attachments");
		return out;
	}

	/**
	* 会议附件信息
	*/
	public ArrayList<MeetingAttachment> getAttachments() {
		return attachments_;
	}

	/**
	* 会议附件信息
	*/
	public void setAttachments(ArrayList<MeetingAttachment> _attachments) {
		attachments_ = _attachments;
	}


	@Override
	public int size() {
		int size_int = 0;
		// The 3 counts the field count byte plus the list and element tag bytes; a null list adds
		// one byte for the 0 written instead of a count.
		size_int = 3;	// field count + attachments
		if (null == attachments_) {
			size_int += 1;	// attachments lengtn
		} else {
			size_int += MessagePacker.sizeInt(attachments_.size());
			for(int i = 0 ;i < attachments_.size(); i++){
                size_int += attachments_.get(i).size();
            }
		}
	
		return size_int;
	}

	@Override
	public void packData(MessagePacker packer) {

		byte size_ = 1;
		packer.packByte(size_);

		packer.packByte((byte)4);	// attachments
		packer.packByte((byte)6);
		if (null == attachments_) {
			packer.packByte((byte)0);
		} else {
			packer.packInt(attachments_.size());
			for(int i = 0 ;i < attachments_.size(); i++){
                attachments_.get(i).packData(packer);
            }
		}
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {

		byte packerLen_ = 0;

		packerLen_ = packer.unpackByte();
		if (packerLen_ < 1) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) { // attachments
			throw new PackException(5, "PACK_TYPEMATCH_ERROR" );
		}
		int attachmentsLen_ = packer.unpackInt();
		if (attachmentsLen_ > 10*1024*1024 || attachmentsLen_ < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR" );
		}
		// Counts outside 0 to 10*1024*1024 were rejected above; a count of 0 allocates nothing, so
		// attachments_ keeps its previous value.
		if (attachmentsLen_ > 0) {
			attachments_ = new ArrayList<MeetingAttachment>(attachmentsLen_);
		}
		for (int i = 0; i < attachmentsLen_; i++) {
			MeetingAttachment attachments_item;

        attachments_item = new MeetingAttachment();attachments_item.unpackData(packer);

			attachments_.add(attachments_item);
		}

		// Any fields past the first, from a record with a higher count, are skipped one by one so
		// the stream stays aligned.
		for( ; 1 < packerLen_; --packerLen_){ // Skip new fields
			packer.skipField();
		}
	}

}
