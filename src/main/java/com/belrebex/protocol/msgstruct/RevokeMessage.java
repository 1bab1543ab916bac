/*
 * Holds a six-field record and converts it to and from MessagePacker's tagged binary layout.
 * size() predicts the byte length that packData writes, and both first work out how many leading
 * fields to send: msgId always goes out, and any trailing run of fields still at their defaults is
 * dropped. unpackData reads the field count first, then fills fields in the same order and checks
 * each tag. The order in names(), packData and unpackData must therefore stay the same.
 */
package com.belrebex.protocol.msgstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class RevokeMessage implements PackStruct {
	public RevokeMessage() {
		userName_ = "";
		sendTime_ = 0L;
		senderName_ = "";
		senderId_ = "";
		fileId_ = 0L;
	}

	/**
	 * Lists the field names in the order they travel on the wire.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> temp = new ArrayList<String>(6);
		temp.add("msgId");
		temp.add("userName");
		temp.add("sendTime");
		temp.add("senderName");
		temp.add("senderId");
		temp.add("fileId");
		return temp;
	}

	public long getMsgId() {
		return msgId_;
	}

	public void setMsgId(long msgId) {
		msgId_ = msgId;
	}

	public String getUserName() {
		return userName_;
	}

	public void setUserName(String userName) {
		userName_ = userName;
	}

	public long getSendTime() {
		return sendTime_;
	}

	public void setSendTime(long sendTime) {
		sendTime_ = sendTime;
	}

	public String getSenderName() {
		return senderName_;
	}

	public void setSenderName(String senderName) {
		senderName_ = senderName;
	}

	public String getSenderId() {
		return senderId_;
	}

	public void setSenderId(String senderId) {
		senderId_ = senderId;
	}

	public long getFileId() {
		return fileId_;
	}

	public void setFileId(long fileId) {
		fileId_ = fileId;
	}

	@Override
	public int size() {
		// Trailing fields still at their default values are left out
		byte realvalidelements = 6;
		// The checks nest from the last field backwards, so a field counts as droppable only if
		// every field after it is also at its default. Example: fileId_ 0, senderId_ empty and
		// senderName_ set gives 4, and msgId, userName, sendTime and senderName are all sent, even
		// if userName is empty. Keep this block identical to the one in packData, or size() will
		// disagree with the bytes written.
		if (fileId_ == 0) {
			--realvalidelements;
			if ("".equals(senderId_)) {
				--realvalidelements;
				if ("".equals(senderName_)) {
					--realvalidelements;
					if (sendTime_ == 0) {
						--realvalidelements;
						if ("".equals(userName_)) {
							--realvalidelements;
						}
					}
				}
			}
		}

		// Each field costs one byte of type tag, then its value; the leading byte holds the field
		// count.
		int rt = 0;
		// The first 1 is the count byte and the second is msgId's tag; msgId is counted
		// unconditionally, so the count never drops below 1.
		rt += 1;
		rt += 1;
		rt += MessagePacker.sizeLong(msgId_);

		// Each deeper level adds one more field and stops at the count found above; with a count
		// of 6 every branch is taken.
		if (realvalidelements != 1) {
			rt += 1;
			rt += MessagePacker.sizeString(userName_);
			if (realvalidelements != 2) {
				rt += 1;
				rt += MessagePacker.sizeLong(sendTime_);
				if (realvalidelements != 3) {
					rt += 1;
					rt += MessagePacker.sizeString(senderName_);
					if (realvalidelements != 4) {
						rt += 1;
						rt += MessagePacker.sizeString(senderId_);
						if (realvalidelements != 5) {
							rt += 1;
							rt += MessagePacker.sizeLong(fileId_);
						}
					}
				}
			}
		}

		return rt;
	}

	@Override
	public void packData(MessagePacker pk) {
		// Trailing fields still at their default values are left out
		byte realvalidelements = 6;
		if (fileId_ == 0) {
			--realvalidelements;
			if ("".equals(senderId_)) {
				--realvalidelements;
				if ("".equals(senderName_)) {
					--realvalidelements;
					if (sendTime_ == 0) {
						--realvalidelements;
						if ("".equals(userName_)) {
							--realvalidelements;
						}
					}
				}
			}
		}

		// The count goes first so that a reader knows how many tagged fields follow.
		pk.putByte(realvalidelements);

		// Tag 2 precedes each long value and tag 3 each string, matching the tags that unpackData
		// checks for.
		pk.putByte((byte) 2);

		pk.putLong(msgId_);

		if (realvalidelements != 1) {
			pk.putByte((byte) 3);

			pk.putString(userName_);

			if (realvalidelements != 2) {
				pk.putByte((byte) 2);

				pk.putLong(sendTime_);

				if (realvalidelements != 3) {
					pk.putByte((byte) 3);

					pk.putString(senderName_);

					if (realvalidelements != 4) {
						pk.putByte((byte) 3);

						pk.putString(senderId_);

						if (realvalidelements != 5) {
							pk.putByte((byte) 2);

							pk.putLong(fileId_);
						}
					}
				}
			}
		}

	}

	@Override
	public void unpackData(MessagePacker pk) throws PackException {
		// elements is a signed byte, so any count below 1, including one that reads as negative,
		// is rejected before any field is read.
		byte elements = pk.getByte();
		byte validelements = 0;
		do {
			if (elements < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			++validelements;
			// A tag mismatch throws code 5, leaving the fields already read overwritten.
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			msgId_ = pk.getLong();
			// Fields past the received count are not touched, so they keep whatever this object
			// held before, not necessarily the defaults.
			if (elements >= 2) {
				++validelements;
				if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 3)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				userName_ = pk.getString();
				if (elements >= 3) {
					++validelements;
					if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 2)) {
						throw new PackException(5, "PACK_TYPEMATCH_ERROR");
					}

					sendTime_ = pk.getLong();
					if (elements >= 4) {
						++validelements;
						if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 3)) {
							throw new PackException(5, "PACK_TYPEMATCH_ERROR");
						}

						senderName_ = pk.getString();
						if (elements >= 5) {
							++validelements;
							if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 3)) {
								throw new PackException(5,
										"PACK_TYPEMATCH_ERROR");
							}

							senderId_ = pk.getString();
							if (elements >= 6) {
								++validelements;
								if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 2)) {
									throw new PackException(5,
											"PACK_TYPEMATCH_ERROR");
								}

								fileId_ = pk.getLong();
							}
						}
					}
				}
			}

			// Skip any extra trailing fields
			while (validelements < elements) {
				// Example: a count of 8 reads the six known fields and then skips two, so a
				// message with extra fields still decodes.
				++validelements;
				pk.skipField();
			}

			return;
		} while (false);
	}

	/**
	 * Has no initializer and so starts at 0; packData writes it even when it is 0.
	 */
	protected long msgId_;
	protected String userName_ = "";
	protected long sendTime_ = 0;
	protected String senderName_ = "";
	protected String senderId_ = "";
	protected long fileId_ = 0;
}
