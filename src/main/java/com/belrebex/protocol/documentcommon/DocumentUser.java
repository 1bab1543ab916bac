/*
 * Holds one participant in a document flow (uid, name, doing and approval flags, operation type
 * and time, opinion and a list of DocumentApprover) and packs it with MessagePacker. uid and name
 * are always written. The six later fields are optional and trailing, so packData and size() both
 * drop every trailing field still at its default and must use the same rule. unpackData requires
 * the two leading fields, reads later ones only while the sender's field count allows, and skips
 * fields beyond the eighth.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DocumentUser implements Packable {
	protected String uid_;
	protected String name_;
	protected boolean isDoing_;
	protected int operType_;
	protected long operTime_;
	protected String opinion_;
	protected boolean isDoApprove_;
	protected ArrayList<DocumentApprover> approvers_;

	/**
	 * uid_, name_ and approvers_ are not set here and start null.
	 */
	public DocumentUser() {
		isDoing_ = false;
		operType_ = 0;
		operTime_ = 0L;
		opinion_ = "";
		isDoApprove_ = false;
	}

	public static ArrayList<String> names() {
		ArrayList<String> result = new ArrayList<String>(8);
		result.add("uid");
		result.add("name");
		result.add("isDoing");
		result.add("operType");
		result.add("operTime");
		result.add("opinion");
		result.add("isDoApprove");
		result.add("approvers");
		return result;
	}

	public String getUid() {
		return uid_;
	}

	public void setUid(String uid) {
		uid_ = uid;
	}

	public String getName() {
		return name_;
	}

	public void setName(String name) {
		name_ = name;
	}

	public boolean getIsDoing() {
		return isDoing_;
	}

	public void setIsDoing(boolean isdoing) {
		isDoing_ = isdoing;
	}

	public int getOperType() {
		return operType_;
	}

	public void setOperType(int opertype) {
		operType_ = opertype;
	}

	public long getOperTime() {
		return operTime_;
	}

	public void setOperTime(long opertime) {
		operTime_ = opertime;
	}

	public String getOpinion() {
		return opinion_;
	}

	public void setOpinion(String opinion) {
		opinion_ = opinion;
	}

	public boolean getIsDoApprove() {
		return isDoApprove_;
	}

	public void setIsDoApprove(boolean isdoapprove) {
		isDoApprove_ = isdoapprove;
	}

	public ArrayList<DocumentApprover> getApprovers() {
		return approvers_;
	}

	public void setApprovers(ArrayList<DocumentApprover> approvers) {
		approvers_ = approvers;
	}

	/**
	 * Sums one count byte, then a tag byte plus the value for each field up to maxIdx; each
	 * boolean takes 1 + 1 bytes. Example: with only operType_ set, maxIdx is 4, so the result is 1
	 * + (1 + sizeString(uid_)) + (1 + sizeString(name_)) + 2 + (1 + sizeInt(operType_)).
	 */
	@Override
	public int size() {
		// trailing optional fields that still hold their defaults are not written
		byte maxIdx = 7;
		// Starts at 7 and steps down past each trailing default. With everything at default it
		// ends at 2, because uid and name are never trimmed; a non-null approvers_ list, even an
		// empty one, forces 8.
		while (true) {
			if (approvers_ != null) {
				maxIdx = (byte) 8;
				break;
			}
			if (isDoApprove_) {
				break;
			}
			maxIdx = (byte) (maxIdx - 1);
			if (!"".equals(opinion_)) {
				break;
			}
			maxIdx = (byte) (maxIdx - 1);
			if (operTime_ != 0L) {
				break;
			}
			maxIdx = (byte) (maxIdx - 1);
			if (operType_ != 0) {
				break;
			}
			maxIdx = (byte) (maxIdx - 1);
			if (isDoing_) {
				break;
			}
			maxIdx = (byte) (maxIdx - 1);
			break;
		}

		int bytes = 1;
		bytes += 1 + MessagePacker.sizeString(uid_);
		bytes += 1 + MessagePacker.sizeString(name_);
		byte inx = 2;
		if (inx == maxIdx) {
			return bytes;
		}

		bytes += 1 + 1;
		inx = 3;
		if (inx == maxIdx) {
			return bytes;
		}

		bytes += 1 + MessagePacker.sizeInt(operType_);
		inx = 4;
		if (inx == maxIdx) {
			return bytes;
		}

		bytes += 1 + MessagePacker.sizeLong(operTime_);
		inx = 5;
		if (inx == maxIdx) {
			return bytes;
		}

		bytes += 1 + MessagePacker.sizeString(opinion_);
		inx = 6;
		if (inx == maxIdx) {
			return bytes;
		}

		bytes += 1 + 1;
		inx = 7;
		if (inx == maxIdx) {
			return bytes;
		}

		// Two tag bytes, then one byte for a null list or the count's int size plus each
		// approver's size().
		bytes += 2;
		if (approvers_ == null) {
			bytes++;
		} else {
			bytes += MessagePacker.sizeInt(approvers_.size());
			for (int i = 0; i < approvers_.size(); i++) {
				bytes += approvers_.get(i).size();
			}
		}

		return bytes;
	}

	@Override
	public void packData(MessagePacker packer) {
		// trailing optional fields that still hold their defaults are not written
		byte fieldCount = 7;
		while (true) {
			if (approvers_ != null) {
				fieldCount = (byte) 8;
				break;
			}
			if (isDoApprove_) {
				break;
			}
			fieldCount = (byte) (fieldCount - 1);
			if (!"".equals(opinion_)) {
				break;
			}
			fieldCount = (byte) (fieldCount - 1);
			if (operTime_ != 0L) {
				break;
			}
			fieldCount = (byte) (fieldCount - 1);
			if (operType_ != 0) {
				break;
			}
			fieldCount = (byte) (fieldCount - 1);
			if (isDoing_) {
				break;
			}
			fieldCount = (byte) (fieldCount - 1);
			break;
		}

		// fieldCount is at least 2, so uid and name are always written before the first early
		// return.
		packer.putByte(fieldCount);
		packer.putByte((byte) 3);
		packer.putString(uid_);
		packer.putByte((byte) 3);
		packer.putString(name_);
		if (2 == fieldCount) {
			return;
		}

		packer.putByte((byte) 1);
		packer.putBoolean(isDoing_);
		if (3 == fieldCount) {
			return;
		}

		packer.putByte((byte) 2);
		packer.putInt(operType_);
		if (4 == fieldCount) {
			return;
		}

		packer.putByte((byte) 2);
		packer.putLong(operTime_);
		if (5 == fieldCount) {
			return;
		}

		packer.putByte((byte) 3);
		packer.putString(opinion_);
		if (6 == fieldCount) {
			return;
		}

		packer.putByte((byte) 1);
		packer.putBoolean(isDoApprove_);
		if (7 == fieldCount) {
			return;
		}

		// The outer list tag is the one unpackData checks; the second tag byte comes before the
		// count and the elements.
		packer.putByte((byte) 4);
		packer.putByte((byte) 6);
		if (approvers_ == null) {
			packer.putByte((byte) 0);
		} else {
			packer.putInt(approvers_.size());
			for (int i = 0; i < approvers_.size(); i++) {
				approvers_.get(i).packData(packer);
			}
		}
	}

	/**
	 * Needs the two required fields. Each later field is read only if fieldCount covers it;
	 * otherwise the method returns and that field keeps its current value.
	 */
	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte fieldCount = packer.getByte();
		byte curIdx = 2;
		if (curIdx > fieldCount) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if (!MessagePacker.matchType(packer.getField().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		uid_ = packer.getString();

		if (!MessagePacker.matchType(packer.getField().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		name_ = packer.getString();

		// curIdx is the 1-based number of the next field; returning here means the sender trimmed
		// every field from this one on.
		curIdx = 3;
		if (curIdx > fieldCount) {
			return;
		}

		// Boolean fields must carry the tag that packData writes before putBoolean, or code 5 is
		// thrown.
		if (!MessagePacker.matchType(packer.getField().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isDoing_ = packer.getBoolean();

		curIdx = 4;
		if (curIdx > fieldCount) {
			return;
		}

		if (!MessagePacker.matchType(packer.getField().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		operType_ = packer.getInt();

		curIdx = 5;
		if (curIdx > fieldCount) {
			return;
		}

		if (!MessagePacker.matchType(packer.getField().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		operTime_ = packer.getLong();

		curIdx = 6;
		if (curIdx > fieldCount) {
			return;
		}

		if (!MessagePacker.matchType(packer.getField().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		opinion_ = packer.getString();

		curIdx = 7;
		if (curIdx > fieldCount) {
			return;
		}

		if (!MessagePacker.matchType(packer.getField().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isDoApprove_ = packer.getBoolean();

		curIdx = 8;
		if (curIdx > fieldCount) {
			return;
		}

		if (!MessagePacker.matchType(packer.getField().baseType, (byte) 4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int _length_approvers = packer.getInt();

		// Negative counts and counts above 10485760 are rejected before allocating.
		if ((_length_approvers > 10485760) || (_length_approvers < 0)) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		// A count of zero leaves approvers_ as it was, null on a fresh object, so packing that
		// object again would trim the list off.
		if (_length_approvers > 0) {
			approvers_ = new ArrayList(_length_approvers);
		}
		for (int i = 0; i < _length_approvers; i++) {

			DocumentApprover approver = new DocumentApprover();

			approver.unpackData(packer);
			approvers_.add(approver);
		}

		// skip fields added by newer protocol versions
		while (curIdx < fieldCount) {
			packer.skipField();
			curIdx = (byte) (curIdx + 1);
		}
	}
}
