/*
 * Packs one meeting room's details together with its list of bookings: four scalar fields followed
 * by an array of nested BookingElem structs. size() adds the fixed tag bytes, the scalar sizes and
 * each element's own size(). packData and unpackData hand each element to BookingElem's packData
 * and unpackData. All five fields are required on read, and any later fields are skipped.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class BookingApproval implements PackStruct {
	protected long rid_;
	/**
	 * 会议室名称
	 */
	protected String roomName_;
	/**
	 * 容纳人数
	 */
	protected int holdCounts_;
	/**
	 * 设备
	 */
	protected String equipments_;
	/**
	 * 预定项
	 */
	protected ArrayList<BookingElem> elems_;

	public static ArrayList<String> names() {
		ArrayList<String> fieldName = new ArrayList<String>(5);
		fieldName.add("rid");
		fieldName.add("roomName");
		fieldName.add("holdCounts");
		fieldName.add("equipments");
		fieldName.add("elems");
		return fieldName;
	}

	public long getRid() {
 		return rid_;
		}

	public void setRid(long v) {
 		this.rid_ = v;
		}

	public String getRoomName() {
 		return roomName_;
		}

	public void setRoomName(String v) {
 		this.roomName_ = v;
		}

	public int getHoldCounts() {
 		return holdCounts_;
		}

	public void setHoldCounts(int v) {
 		this.holdCounts_ = v;
		}

	public String getEquipments() {
 		return equipments_;
		}

	public void setEquipments(String v) {
 		this.equipments_ = v;
		}

	public ArrayList<BookingElem> getElems() {
 		return elems_;
		}

	public void setElems(ArrayList<BookingElem> v) {
 		this.elems_ = v;
		}


	@Override
	public int size() {
		// 7 is the count byte, the five field tags and the element-type byte after the array tag.
		int len = 7;

		len += MessagePacker.sizeLong(rid_);
		len += MessagePacker.sizeString(roomName_);
		len += MessagePacker.sizeInt(holdCounts_);
		len += MessagePacker.sizeString(equipments_);
		// A null list is written as one zero byte; otherwise the element count is followed by
		// every element's bytes. For example, two bookings add sizeInt(2) plus both elements'
		// size().
		if (null == elems_) {
			len += 1;
		} else {
			len += MessagePacker.sizeInt(elems_.size());
			for(int i=0; i<elems_.size(); ++i) {
				BookingElem el = elems_.get(i);
				len += el.size();
			}
		}
		return len;
	}

	@Override
	public void packData(MessagePacker os) {
		byte fieldNum = 5;
		os.putByte(fieldNum);
		os.putByte((byte)2);
		os.putLong(rid_);
		os.putByte((byte)3);
		os.putString(roomName_);
		os.putByte((byte)2);
		os.putInt(holdCounts_);
		os.putByte((byte)3);
		os.putString(equipments_);
		// Tag 4 marks an array, and the 6 after it marks its elements as nested structs.
		os.putByte((byte)4);
		os.putByte((byte)6);
		if (null == elems_) {
			os.putByte((byte)0);
		} else {
			os.putInt(elems_.size());
			for (int i=0; i<elems_.size(); ++i) {
				BookingElem el = elems_.get(i);
				el.packData(os);
			}
		}
	}

	@Override
	public void unpackData(MessagePacker is) throws PackException {
		byte dstFieldNum = is.getByte();
		if (dstFieldNum < 5)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		byte fieldNum = 0;
		if (!MessagePacker.matchType(is.getFieldType().type, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		rid_ = is.getLong();
		fieldNum++;

		if (!MessagePacker.matchType(is.getFieldType().type, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		roomName_ = is.getString();
		fieldNum++;

		if (!MessagePacker.matchType(is.getFieldType().type, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		holdCounts_ = is.getInt();
		fieldNum++;

		if (!MessagePacker.matchType(is.getFieldType().type, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		equipments_ = is.getString();
		fieldNum++;

		if (!MessagePacker.matchType(is.getFieldType().type, (byte)4))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		{
			int vSize = is.getInt();
			// upper bound on the element count of an array
			if(vSize < 0 || vSize > 10485760) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			// For a count of zero no list is allocated, so elems_ keeps its previous value, which
			// is null on a fresh object.
			if (vSize > 0) {
				elems_ = new ArrayList<BookingElem>(vSize);
			}

			for (int i = 0; i < vSize;++i){
				// Each element is a fresh BookingElem that reads its own count byte and fields, so
				// a bad element aborts the whole read with that element's PackException.
				BookingElem el = new BookingElem();
				el.unpackData(is);
				elems_.add(el);
			}
		}
		fieldNum++;

		for (byte i=fieldNum; i<dstFieldNum; ++i)
			is.skipField();
	}
}
