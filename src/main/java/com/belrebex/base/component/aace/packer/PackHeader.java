/*
 * Writes and checks the 7-byte AACE frame header that follows the varint frame length. pack emits
 * the length plus the header for a body of a given size. unpack reads the flags and checksum back
 * from a whole frame after parseHeader has checked the starter and version bytes.
 */
package com.belrebex.base.component.aace.packer;

/**
 * The frame header. On the socket a frame is [varint L][header][body], L covering header and
 * body. Header: starter 'A', version 1, flags (bit0 AES, bit1 zlib), checksum of the plain
 * (possibly compressed) body as 4 bytes big-endian.
 */
public class PackHeader
{
	public static final byte STARTER = 'A';
	public static final byte VERSION = 1;
	public static final int HEADER_LENGTH = 7;

	protected byte flags_;
	protected int checksum_;

	public PackHeader()
	{
	}

	/**
	 * Checks the header at the start of buf for a frame of expectedLen bytes.
	 * @return 0 ok, 1 bad starter, 2 bad version, 3 not enough bytes
	 */
	public int parseHeader(byte[] buf, int expectedLen)
	{
		// Only the starter and version bytes are checked. buf.length is not compared with
		// expectedLen beyond both being at least 7.
		if (buf == null || expectedLen < HEADER_LENGTH || buf.length < HEADER_LENGTH) {
			return 3;
		}
		if (buf[0] != STARTER) {
			return 1;
		}
		if (buf[1] != VERSION) {
			return 2;
		}
		return 0;
	}

	// reads the header of a whole frame (the L bytes); 0 = ok
	public int unpack(byte[] frame)
	{
		int ret = parseHeader(frame, frame == null ? 0 : frame.length);
		if (ret != 0) {
			return ret;
		}
		flags_ = frame[2];
		// Assembled big-endian: bytes 01 02 03 04 give 0x01020304.
		checksum_ = ((frame[3] & 0xFF) << 24) | ((frame[4] & 0xFF) << 16) | ((frame[5] & 0xFF) << 8) | (frame[6] & 0xFF);
		return 0;
	}

	// the varint frame length followed by the header, for a body of bodyLen bytes
	public byte[] pack(int bodyLen)
	{
		// Flags and checksum must be set before this call. Example: bodyLen 100 gives L = 107, one
		// varint byte and 8 bytes out; bodyLen 200 gives L = 207, two varint bytes and 9 bytes
		// out.
		int len = HEADER_LENGTH + bodyLen;
		int lenSize = MessagePacker.sizeOfInt(len);
		byte[] out = new byte[lenSize + HEADER_LENGTH];
		MessagePacker packer = new MessagePacker();
		packer.setBuffer(out);
		packer.putInt(len);
		packer.putByte(STARTER);
		packer.putByte(VERSION);
		packer.putByte(flags_);
		packer.putByte(checksum_ >>> 24);
		packer.putByte(checksum_ >>> 16);
		packer.putByte(checksum_ >>> 8);
		packer.putByte(checksum_);
		return out;
	}

	public int getHeaderLength()
	{
		return HEADER_LENGTH;
	}

	public byte getFlags()
	{
		return flags_;
	}

	public void setFlags(byte flags)
	{
		flags_ = flags;
	}

	public int getChecksum()
	{
		return checksum_;
	}

	public void setChecksum(int checksum)
	{
		checksum_ = checksum;
	}
}
