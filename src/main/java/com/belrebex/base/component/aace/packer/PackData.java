/*
 * Builds and reads the fixed call header that starts each AACE packet body. It is a four-field
 * struct of interface, method, type byte and sequence id, written with MessagePacker tags and read
 * back with type checks.
 */
package com.belrebex.base.component.aace.packer;

/**
 * The call header at the start of every packet body: interface:3, method:3, type:1
 * (0 request, 1 response, 2 notify), timestamp:2 (the sequence id that pairs a response with
 * its request). The call's own fields follow it.
 */
public class PackData implements Packable
{
	protected String interface_;
	protected String method_;
	protected byte type_;
	protected long timestamp_;

	public PackData()
	{
	}

	public PackData(String intf, String method, byte type, long timestamp)
	{
		interface_ = intf;
		method_ = method;
		type_ = type;
		timestamp_ = timestamp;
	}

	public String getInterface()
	{
		return interface_;
	}

	public String getMethod()
	{
		return method_;
	}

	public byte getType()
	{
		return type_;
	}

	public long getTimestamp()
	{
		return timestamp_;
	}

	@Override
	public int size()
	{
		// Must equal what packData writes: 1 for the count, two tagged strings, 2 for the type tag
		// and byte, 1 for the number tag, then the varint id. Example: "A", "b" and id 300 give
		// 12.
		return 1 + 1 + MessagePacker.sizeOfString(interface_) + 1 + MessagePacker.sizeOfString(method_)
				+ 2 + 1 + MessagePacker.sizeOfLong(timestamp_);
	}

	@Override
	public void packData(MessagePacker packer)
	{
		packer.putByte(4);
		packer.putByte(3);
		packer.putString(interface_);
		packer.putByte(3);
		packer.putString(method_);
		packer.putByte(1);
		packer.putByte(type_);
		packer.putByte(2);
		packer.putLong(timestamp_);
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException
	{
		byte count = packer.getByte();
		// A header with fewer than four fields is rejected. Fields beyond the fourth are skipped,
		// so a header carrying extra fields still parses.
		if (count < 4) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// matchType lets the interface and method arrive as binary (8) as well as string (3).
		if (!MessagePacker.matchType(packer.getFieldType().type, 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		interface_ = packer.getString();
		if (!MessagePacker.matchType(packer.getFieldType().type, 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		method_ = packer.getString();
		if (!MessagePacker.matchType(packer.getFieldType().type, 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		type_ = packer.getByte();
		if (!MessagePacker.matchType(packer.getFieldType().type, 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		timestamp_ = packer.getLong();
		for (int i = 4; i < count; i++) {
			packer.skipField();
		}
	}
}
