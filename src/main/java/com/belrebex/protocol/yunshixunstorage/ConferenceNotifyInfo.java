/*
 * Notification record with a long timestamp, a string id and a list of ConferenceSubscriberInfo,
 * converted to and from the packer's tagged binary form. size() predicts packData's byte count,
 * and unpackData reads the three fields in the order packData writes them, throws on a type
 * mismatch and skips unknown trailing fields. Each list element sizes, packs and unpacks itself,
 * so the list's cost and layout depend on ConferenceSubscriberInfo.
 */
package com.belrebex.protocol.yunshixunstorage;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class ConferenceNotifyInfo implements Packable {

	protected long notifyTime_;

	protected String externalId_;

	/**
	 * Null until set, or until unpackData reads a positive count; a null list is packed as a
	 * single zero byte.
	 */
	protected ArrayList<ConferenceSubscriberInfo> subscribers_;

	public ConferenceNotifyInfo() {
	}

	public static ArrayList<String> names() {
		ArrayList<String> __names = new ArrayList<String>(3);
		__names.add("notifyTime");
		__names.add("externalId");
		__names.add("subscribers");
		return __names;
	}

	public long getNotifyTime() {
		return notifyTime_;
	}

	public void setNotifyTime(long notifyTime) {
		this.notifyTime_ = notifyTime;
	}

	public String getExternalId() {
		return externalId_;
	}

	public void setExternalId(String externalId) {
		this.externalId_ = externalId;
	}

	public ArrayList<ConferenceSubscriberInfo> getSubscribers() {
		return subscribers_;
	}

	public void setSubscribers(ArrayList<ConferenceSubscriberInfo> subscribers) {
		this.subscribers_ = subscribers;
	}

	@Override
	public int size() {
		// 5 is the field-count byte, one type byte for each of the three fields and the list's
		// element-type byte: 1 + 3 + 1.
		int __size = 5;
		__size += MessagePacker.sizeOfLong(notifyTime_);
		__size += MessagePacker.sizeOfString(externalId_);
		if (subscribers_ == null) {
			// A null list takes one byte, matching the single zero that packData writes for it.
			__size += 1;
		} else {
			__size += MessagePacker.sizeOfInt(subscribers_.size());
			for (int subscribers_Index = 0; subscribers_Index < subscribers_
					.size(); subscribers_Index++) {
				__size += subscribers_.get(subscribers_Index).size();
			}
		}
		return __size;
	}

	@Override
	public void packData(MessagePacker __packer) {
		__packer.writeByte((byte) 3);

		__packer.writeByte((byte) 2);
		__packer.writeLong(notifyTime_);

		__packer.writeByte((byte) 3);
		__packer.writeString(externalId_);

		// The list tag 4 is followed by the element type 6, then the count, then each element's
		// own encoding.
		__packer.writeByte((byte) 4);
		__packer.writeByte((byte) 6);
		if (subscribers_ == null) {
			__packer.writeByte((byte) 0);
		} else {
			__packer.writeInt(subscribers_.size());
			for (int subscribers_Index = 0; subscribers_Index < subscribers_
					.size(); subscribers_Index++) {
				subscribers_.get(subscribers_Index).packData(__packer);
			}
		}
	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException {
		int __len = __packer.readLength();
		if (__len < 3) {
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}
		int __readedLen = 3;
		byte __type = __packer.readTag().type;
		if (!MessagePacker.checkType(__type, (byte) 2)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		notifyTime_ = __packer.readLong();

		__type = __packer.readTag().type;
		if (!MessagePacker.checkType(__type, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		externalId_ = __packer.readString();

		__type = __packer.readTag().type;
		if (!MessagePacker.checkType(__type, (byte) 4)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		int subscribers_Size = __packer.readInt();
		// Counts below 0 or above 10485760 are rejected before the list is allocated.
		if (subscribers_Size > 10485760 || subscribers_Size < 0) {
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}
		// A zero count leaves subscribers_ as it was, so it stays null on a fresh object.
		if (subscribers_Size > 0) {
			subscribers_ = new ArrayList<ConferenceSubscriberInfo>(
					subscribers_Size);
		}
		for (int subscribers_Index = 0; subscribers_Index < subscribers_Size; subscribers_Index++) {
			ConferenceSubscriberInfo e = new ConferenceSubscriberInfo();

			e.unpackData(__packer);
			subscribers_.add(e);
		}

		// Skips fields beyond the three known ones; for __len 5, two are skipped.
		while (__readedLen < __len) {
			__packer.skipField();
			__readedLen++;
		}

	}
}
