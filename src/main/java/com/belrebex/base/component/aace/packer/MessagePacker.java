/*
 * Writes and reads the AACE tagged binary format on one byte array, with a single cursor, pos_,
 * shared by writers and readers. setBuffer and its many aliases install the array and rewind the
 * cursor. Writers then append without bounds checks, so the array must already be sized exactly by
 * the static size functions. Readers check the remaining length and throw PackException. Field
 * types are read with getFieldType and unknown fields are passed over with skipField. pack and
 * unpack run a whole Packable, and checksum, compress and decompress serve the frame layer.
 */
package com.belrebex.base.component.aace.packer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * The AACE binary packer. Type tags: 0 pack, 1 char/bool/byte, 2 number, 3 string, 4 vector,
 * 5 map, 6 struct, 7 double, 8 binary. A struct or argument list is [u8 field count] then
 * [tag][value] per field; numbers are unsigned LEB128 varints; strings and binaries are
 * varint length + bytes; a vector is 4,elemTag,varint count,elements; a map 5,keyTag,valTag,
 * varint count,key,value...; a struct field is 6 then the struct's own count and fields.
 * Callers size the buffer first (size functions below), then write into it.
 */
public class MessagePacker
{
	/**
	 * A field's type as read from the stream; the sub-types of a vector (one) or map (two)
	 * are read with it. All four names hold the same tag.
	 */
	public static class FieldType
	{
		/**
		 * type, baseType, typeCode and dataType always hold the same tag. subTypes is null except
		 * for a vector (one element type) or a map (key type, then value type).
		 */
		public byte type;
		public byte baseType;
		public byte typeCode;
		public byte dataType;
		public FieldType[] subTypes;

		FieldType(byte tag, FieldType[] subs)
		{
			type = baseType = typeCode = dataType = tag;
			subTypes = subs;
		}
	}

	/**
	 * Starts empty so that a read before setBuffer fails with PackException rather than a null
	 * dereference.
	 */
	protected byte[] buf_ = new byte[0];
	protected int pos_;

	public MessagePacker()
	{
	}

	// ---- buffer: one body, other names delegate ----

	public void setBuffer(byte[] buf) { buf_ = (buf == null ? new byte[0] : buf); pos_ = 0; }
	/**
	 * Every one of these aliases, whether its name suggests output or input, replaces the array
	 * and rewinds the cursor to 0; a null array becomes an empty one.
	 */
	public void useBuffer(byte[] buf) { setBuffer(buf); }
	public void load(byte[] buf) { setBuffer(buf); }
	public void setOutputBuffer(byte[] buf) { setBuffer(buf); }
	public void setOutBuffer(byte[] buf) { setBuffer(buf); }
	public void setPackBuffer(byte[] buf) { setBuffer(buf); }
	public void setWriteBuffer(byte[] buf) { setBuffer(buf); }
	public void setOutput(byte[] buf) { setBuffer(buf); }
	public void wrapOutput(byte[] buf) { setBuffer(buf); }
	public void setInputBuffer(byte[] buf) { setBuffer(buf); }
	public void setInBuffer(byte[] buf) { setBuffer(buf); }
	public void setData(byte[] buf) { setBuffer(buf); }
	public void setUnpackBuffer(byte[] buf) { setBuffer(buf); }
	public void wrap(byte[] buf) { setBuffer(buf); }
	public void setReadBuffer(byte[] buf) { setBuffer(buf); }
	public void setInput(byte[] buf) { setBuffer(buf); }
	public void wrapInput(byte[] buf) { setBuffer(buf); }
	public void readFrom(byte[] buf) { setBuffer(buf); }
	public void parse(byte[] buf) { setBuffer(buf); }

	// read cursor
	public int getPosition() { return pos_; }

	// ---- writers ----

	public void putByte(int b) { buf_[pos_++] = (byte) b; }
	/**
	 * Keeps only the low 8 bits, so 300 is written as 44. Like every writer, it does not check for
	 * room and throws ArrayIndexOutOfBoundsException past the end.
	 */
	public void writeByte(int b) { putByte(b); }
	public void writeTag(int b) { putByte(b); }
	public void packByte(int b) { putByte(b); }
	public void writeTypeTag(int b) { putByte(b); }
	public void writeHeader(int b) { putByte(b); }
	public void writeHead(int b) { putByte(b); }
	public void writeType(int b) { putByte(b); }
	public void write(byte b) { putByte(b); }

	public void putLong(long v)
	{
		// Unsigned LEB128: seven bits per byte, lowest group first, with the high bit set on every
		// byte but the last. Example: 300 is written as 0xAC 0x02. Because of the unsigned shift,
		// any negative value takes 10 bytes.
		while ((v & ~0x7FL) != 0) {
			buf_[pos_++] = (byte) ((v & 0x7F) | 0x80);
			v >>>= 7;
		}
		buf_[pos_++] = (byte) v;
	}
	public void writeLong(long v) { putLong(v); }
	public void packLong(long v) { putLong(v); }
	public void write(long v) { putLong(v); }

	/**
	 * The int is sign-extended, so -1 takes 10 bytes. getInt truncates back to 32 bits and
	 * recovers -1.
	 */
	public void putInt(int v) { putLong(v); }
	public void writeInt(int v) { putLong(v); }
	public void packInt(int v) { putLong(v); }
	public void writeLength(int v) { putLong(v); }
	public void putVarInt(int v) { putLong(v); }
	public void writeCompactInt(int v) { putLong(v); }
	public void writeValue(int v) { putLong(v); }

	/**
	 * The value is narrowed to short first, so 40000 becomes -25536 and is written as a 10-byte
	 * negative varint.
	 */
	public void putShort(int v) { putLong((short) v); }
	public void writeShort(int v) { putShort(v); }

	/**
	 * The raw IEEE bits go out as a varint: 0.0 takes 1 byte, while 1.0, whose highest set bit is
	 * bit 61, takes 9.
	 */
	public void putDouble(double v) { putLong(Double.doubleToLongBits(v)); }

	public void putBoolean(boolean v) { putByte(v ? 1 : 0); }
	public void writeBoolean(boolean v) { putBoolean(v); }
	public void packBoolean(boolean v) { putBoolean(v); }
	public void packBool(boolean v) { putBoolean(v); }
	public void writeBool(boolean v) { putBoolean(v); }

	public void putBytes(byte[] v)
	{
		// null and an empty array are written identically, as a single 0 length byte, and both
		// read back as an empty array.
		int n = (v == null ? 0 : v.length);
		putInt(n);
		if (n > 0) {
			System.arraycopy(v, 0, buf_, pos_, n);
			pos_ += n;
		}
	}
	public void writeBytes(byte[] v) { putBytes(v); }
	public void packBytes(byte[] v) { putBytes(v); }

	/**
	 * Encoded as UTF-8. null and "" look the same on the wire and both read back as "".
	 */
	public void putString(String v) { putBytes(v == null ? null : v.getBytes(StandardCharsets.UTF_8)); }
	public void writeString(String v) { putString(v); }
	public void packString(String v) { putString(v); }

	// ---- readers ----

	protected void need(int n) throws PackException
	{
		// n < 0 catches a length varint that wrapped to a negative int after getInt truncated it.
		if (n < 0 || buf_.length - pos_ < n) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
	}

	// one raw byte: a tag or a field count
	public byte getByte() throws PackException { need(1); return buf_[pos_++]; }
	/**
	 * Every alias here consumes exactly one byte, including remaining, available and count; none
	 * of them reports how many bytes are left.
	 */
	public byte readByte() throws PackException { return getByte(); }
	public byte readLength() throws PackException { return getByte(); }
	public byte unpackByte() throws PackException { return getByte(); }
	public byte remaining() throws PackException { return getByte(); }
	public byte readHeaderLength() throws PackException { return getByte(); }
	public byte readStructLength() throws PackException { return getByte(); }
	public byte fieldCount() throws PackException { return getByte(); }
	public byte readCount() throws PackException { return getByte(); }
	public byte readHead() throws PackException { return getByte(); }
	public byte available() throws PackException { return getByte(); }
	public byte count() throws PackException { return getByte(); }
	public byte getFieldCount() throws PackException { return getByte(); }
	public byte getRemaining() throws PackException { return getByte(); }
	public byte readFieldCount() throws PackException { return getByte(); }
	public byte unpackFieldCount() throws PackException { return getByte(); }

	public long getLong() throws PackException
	{
		long v = 0;
		// At most ten bytes are read (shifts 0 to 63). An eleventh continuation byte ends in
		// PACK_LENGTH_ERROR, and bits above 64 in the tenth byte are dropped.
		for (int shift = 0; shift < 64; shift += 7) {
			byte b = getByte();
			v |= (long) (b & 0x7F) << shift;
			if ((b & 0x80) == 0) {
				return v;
			}
		}
		throw new PackException(3, "PACK_LENGTH_ERROR");
	}
	public long readLong() throws PackException { return getLong(); }
	public long unpackLong() throws PackException { return getLong(); }

	/**
	 * Keeps only the low 32 bits of the varint, so an oversized value wraps instead of failing.
	 */
	public int getInt() throws PackException { return (int) getLong(); }
	public int readInt() throws PackException { return getInt(); }
	public int unpackInt() throws PackException { return getInt(); }
	public int readVarInt() throws PackException { return getInt(); }
	public int readCompactInt() throws PackException { return getInt(); }

	public short getShort() throws PackException { return (short) getLong(); }
	public short readShort() throws PackException { return getShort(); }

	public double getDouble() throws PackException { return Double.longBitsToDouble(getLong()); }
	public double readDouble() throws PackException { return getDouble(); }

	public boolean getBoolean() throws PackException { return getByte() != 0; }
	public boolean readBoolean() throws PackException { return getBoolean(); }
	public boolean unpackBoolean() throws PackException { return getBoolean(); }
	public boolean unpackBool() throws PackException { return getBoolean(); }
	public boolean readBool() throws PackException { return getBoolean(); }

	public byte[] getBytes() throws PackException
	{
		int n = getInt();
		// The length is checked against the remaining bytes before anything is allocated, so a
		// corrupt length fails at once rather than allocating a huge array.
		need(n);
		byte[] v = new byte[n];
		System.arraycopy(buf_, pos_, v, 0, n);
		pos_ += n;
		return v;
	}
	public byte[] readBytes() throws PackException { return getBytes(); }
	public byte[] unpackBytes() throws PackException { return getBytes(); }

	/**
	 * Malformed UTF-8 does not throw here; the String constructor substitutes replacement
	 * characters.
	 */
	public String getString() throws PackException { return new String(getBytes(), StandardCharsets.UTF_8); }
	public String readString() throws PackException { return getString(); }
	public String unpackString() throws PackException { return getString(); }

	// a field's type tag, with the element types of a vector or map
	public FieldType getFieldType() throws PackException
	{
		// Recursive: a vector reads one more tag and a map two more. So 4,5,3,2, a vector of
		// string-to-number maps, consumes four bytes.
		byte tag = getByte();
		FieldType[] subs = null;
		if (tag == 4) {
			subs = new FieldType[] { getFieldType() };
		} else if (tag == 5) {
			subs = new FieldType[] { getFieldType(), getFieldType() };
		}
		return new FieldType(tag, subs);
	}
	public FieldType unpackFieldType() throws PackException { return getFieldType(); }
	public FieldType readHeader() throws PackException { return getFieldType(); }
	public FieldType readFieldType() throws PackException { return getFieldType(); }
	public FieldType getField() throws PackException { return getFieldType(); }
	/**
	 * Like every other alias, the peek names consume the tag; the cursor does not stay put.
	 */
	public FieldType peekHeader() throws PackException { return getFieldType(); }
	public FieldType readTag() throws PackException { return getFieldType(); }
	public FieldType readField() throws PackException { return getFieldType(); }
	public FieldType readFieldInfo() throws PackException { return getFieldType(); }
	public FieldType getFieldInfo() throws PackException { return getFieldType(); }
	public FieldType getTypeInfo() throws PackException { return getFieldType(); }
	public FieldType peekField() throws PackException { return getFieldType(); }
	public FieldType unpackFieldInfo() throws PackException { return getFieldType(); }
	public FieldType peekTag() throws PackException { return getFieldType(); }
	public FieldType readTypeDescriptor() throws PackException { return getFieldType(); }
	public FieldType header() throws PackException { return getFieldType(); }
	public FieldType readDataType() throws PackException { return getFieldType(); }
	public FieldType readTypeInfo() throws PackException { return getFieldType(); }
	public FieldType getHeader() throws PackException { return getFieldType(); }
	public FieldType nextField() throws PackException { return getFieldType(); }
	public FieldType peekType() throws PackException { return getFieldType(); }
	public FieldType readType() throws PackException { return getFieldType(); }
	public FieldType peek() throws PackException { return getFieldType(); }
	public FieldType unpackFieldHead() throws PackException { return getFieldType(); }

	// skips one tagged field (type and value)
	public void skipField() throws PackException { skipData(getFieldType()); }
	public void skipUnknown() throws PackException { skipField(); }
	public void skip() throws PackException { skipField(); }
	public void skipValue() throws PackException { skipField(); }

	protected void skipData(FieldType t) throws PackException
	{
		// Container elements carry no tags of their own, since their types come from subTypes. A
		// nested struct repeats the count-then-tagged-fields layout and is skipped field by field.
		switch (t.type) {
		case 1:
			getByte();
			break;
		case 2:
		case 7:
			getLong();
			break;
		case 3:
		case 8:
			int n = getInt();
			need(n);
			pos_ += n;
			break;
		case 4:
		case 5:
			int cnt = getInt();
			// Counts above 10485760, or negative counts, are rejected before looping, which bounds
			// the loop when a count is corrupt.
			if (cnt > 10485760 || cnt < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			for (int i = 0; i < cnt; i++) {
				for (FieldType sub : t.subTypes) {
					skipData(sub);
				}
			}
			break;
		case 6:
			int fields = getByte();
			for (int i = 0; i < fields; i++) {
				skipField();
			}
			break;
		// Tag 0 and any unknown tag cannot be skipped, so a single unrecognized field fails the
		// whole unpack.
		default:
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
	}

	// ---- type match: numbers (2) and doubles (7) match, strings (3) and binaries (8) match ----

	public static boolean matchType(int actual, int expected)
	{
		// Examples: (7, 2) and (8, 3) match, while (2, 3) does not; the match is symmetric.
		return actual == expected
				|| (actual == 2 || actual == 7) && (expected == 2 || expected == 7)
				|| (actual == 3 || actual == 8) && (expected == 3 || expected == 8);
	}
	public static boolean checkType(int actual, int expected) { return matchType(actual, expected); }
	public static boolean isType(int actual, int expected) { return matchType(actual, expected); }
	public static boolean isTypeMatch(int actual, int expected) { return matchType(actual, expected); }
	public static boolean matchesType(int actual, int expected) { return matchType(actual, expected); }
	public static boolean typeMatches(int actual, int expected) { return matchType(actual, expected); }

	// ---- sizes ----

	public static int sizeOfLong(long v)
	{
		// Counts the bytes putLong would write for v, using the same loop: 127 takes 1, 128 takes
		// 2, and any negative value takes 10.
		int n = 1;
		while ((v & ~0x7FL) != 0) {
			v >>>= 7;
			n++;
		}
		return n;
	}
	public static int sizeLong(long v) { return sizeOfLong(v); }
	public static int longSize(long v) { return sizeOfLong(v); }
	public static int sizeOf(long v) { return sizeOfLong(v); }
	public static int getLongSize(long v) { return sizeOfLong(v); }
	public static int computeLongSize(long v) { return sizeOfLong(v); }
	public static int longLen(long v) { return sizeOfLong(v); }

	/**
	 * Sign-extends just as putInt does, so a negative int counts as 10 bytes.
	 */
	public static int sizeOfInt(int v) { return sizeOfLong(v); }
	public static int sizeInt(int v) { return sizeOfLong(v); }
	public static int intSize(int v) { return sizeOfLong(v); }
	public static int sizeOf(int v) { return sizeOfLong(v); }
	public static int computeIntSize(int v) { return sizeOfLong(v); }
	public static int sizeOfVarInt(int v) { return sizeOfLong(v); }
	public static int sizeOfCompactInt(int v) { return sizeOfLong(v); }
	public static int sizeOfLength(int v) { return sizeOfLong(v); }
	public static int intLen(int v) { return sizeOfLong(v); }

	public static int sizeOfShort(short v) { return sizeOfLong(v); }
	public static int sizeOf(short v) { return sizeOfLong(v); }
	public static int shortSize(short v) { return sizeOfLong(v); }

	public static int sizeOfDouble(double v) { return sizeOfLong(Double.doubleToLongBits(v)); }
	public static int sizeDouble(double v) { return sizeOfDouble(v); }
	public static int doubleSize(double v) { return sizeOfDouble(v); }

	public static int sizeOfBytes(byte[] v)
	{
		// Length varint plus payload: a 3-byte array needs 4 bytes, and null needs 1.
		int n = (v == null ? 0 : v.length);
		return sizeOfLong(n) + n;
	}
	public static int sizeOf(byte[] v) { return sizeOfBytes(v); }
	public static int bytesSize(byte[] v) { return sizeOfBytes(v); }
	public static int sizeBytes(byte[] v) { return sizeOfBytes(v); }

	/**
	 * Counts UTF-8 bytes, not chars: "é" is 2 bytes plus 1 for the length, 3 in all.
	 */
	public static int sizeOfString(String v) { return sizeOfBytes(v == null ? null : v.getBytes(StandardCharsets.UTF_8)); }
	public static int sizeString(String v) { return sizeOfString(v); }
	public static int stringSize(String v) { return sizeOfString(v); }
	public static int sizeOf(String v) { return sizeOfString(v); }
	public static int getStringSize(String v) { return sizeOfString(v); }
	public static int computeStringSize(String v) { return sizeOfString(v); }
	public static int stringLen(String v) { return sizeOfString(v); }

	// ---- whole structs ----

	public static byte[] pack(Packable p)
	{
		// The array is exactly p.size() long. If packData writes more it throws
		// ArrayIndexOutOfBoundsException; if it writes less, the tail stays zero.
		byte[] bytes = new byte[p.size()];
		MessagePacker packer = new MessagePacker();
		packer.setBuffer(bytes);
		p.packData(packer);
		return bytes;
	}

	public static boolean unpack(byte[] data, Packable p)
	{
		MessagePacker packer = new MessagePacker();
		packer.setBuffer(data);
		// Only PackException turns into false. p may already hold some fields from the partial
		// read, and any bytes left after the struct are ignored.
		try {
			p.unpackData(packer);
		} catch (PackException e) {
			return false;
		}
		return true;
	}

	// ---- framing helpers ----

	// unsigned byte sum of data[off..]
	public static int checksum(byte[] data, int off)
	{
		// A plain int sum of the unsigned bytes from off to the end. Example: {0xFF, 0x01} gives
		// 256. The sum wraps past Integer.MAX_VALUE after about 8.4 million bytes of 0xFF.
		int sum = 0;
		for (int i = off; i < data.length; i++) {
			sum += data[i] & 0xFF;
		}
		return sum;
	}

	public static byte[] compress(byte[] data, int off)
	{
		// The default Deflater is used, so the output is zlib format with header and trailer,
		// covering the data from off to the end.
		Deflater deflater = new Deflater();
		deflater.setInput(data, off, data.length - off);
		deflater.finish();
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
		byte[] chunk = new byte[4096];
		// deflate fills at most 4096 bytes per pass, and the loop runs until the finished stream
		// has been drained.
		while (!deflater.finished()) {
			out.write(chunk, 0, deflater.deflate(chunk));
		}
		// end releases the native zlib state now rather than at finalization.
		deflater.end();
		return out.toByteArray();
	}

	public static byte[] decompress(byte[] data, int off) throws DataFormatException
	{
		Inflater inflater = new Inflater();
		inflater.setInput(data, off, data.length - off);
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
		byte[] chunk = new byte[4096];
		try {
			while (!inflater.finished()) {
				int n = inflater.inflate(chunk);
				// Zero output while the inflater wants input means the stream ended early. Without
				// this check, the loop would spin forever on truncated data.
				if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
					throw new DataFormatException("truncated");
				}
				out.write(chunk, 0, n);
			}
		} finally {
			// Runs even when a DataFormatException is thrown, so native memory is freed on every
			// path.
			inflater.end();
		}
		return out.toByteArray();
	}
}
