/*
 * Encodes and decodes shorts, ints and longs in big-endian byte order. The array forms work at a
 * Pointer that each call advances past the bytes it touched; the file forms work at a
 * RandomAccessFile's current position. Record and TrieNode use the array forms to build fixed-size
 * entries, and RecordFile uses the file forms for its count header.
 */
package com.belrebex.component.dictionary;

import java.io.IOException;
import java.io.RandomAccessFile;

public class ByteIo {

    public static void writeShort(short value, byte[] data, Pointer offset) {
        int i;
        int off = offset.getValue();
        for (i = 0; i < 2; i++, off++) {
            // The shift is 8 for the first byte and 0 for the second, so the high byte is stored
            // first.
            int di = (1 - i) * 8;
            data[off] = (byte) (value >> di);
        }
        offset.setValue(off);
    }

    public static void writeInt(int value, byte[] data, Pointer offset) {
        int i;
        int off = offset.getValue();
        for (i = 0; i < 4; i++, off++) {
            // The shifts run 24, 16, 8, 0, so writing 0x01020304 stores bytes 01 02 03 04 and
            // leaves the pointer four past its start.
            int di = (3 - i) * 8;
            data[off] = (byte) (value >> di);
        }
        offset.setValue(off);
    }

    public static void writeLong(long value, byte[] data, Pointer offset) {
        int i;
        int off = offset.getValue();
        for (i = 0; i < 8; i++, off++) {
            int di = (7 - i) * 8;
            data[off] = (byte) (value >> di);
        }
        offset.setValue(off);
    }

    public static short readShort(byte[] data, Pointer offset) {
        int off = offset.getValue();
        // Each byte is masked after shifting because Java bytes are signed; without the 0xff mask
        // a byte such as 0x80 would sign-extend and set the upper bits.
        short value =
                (short) ((data[off++] << 8) & 0xff00 |
                        (data[off++] & 0xff));
        offset.setValue(off);
        return value;
    }

    public static int readInt(byte[] data, Pointer offset) {
        int off = offset.getValue();
        int value =
                (data[off++] << 24) & 0xff000000 |
                        (data[off++] << 16) & 0x00ff0000 |
                        (data[off++] << 8) & 0x0000ff00 |
                        (data[off++] & 0xff);
        offset.setValue(off);
        return value;
    }

    public static long readLong(byte[] data, Pointer offset) {
        // Reads the high int first, then the low int. The low half is masked to 32 bits so that a
        // negative low int does not overwrite the bits of the high half.
        long hight = readInt(data, offset);
        long low = readInt(data, offset);
        return (hight << 32) | (low & 0xffffffffL);
    }

    public static short readShort(RandomAccessFile file) {
        // Returns -1 when fewer than two bytes remain or the read throws.
        short value = -1;
        try {
            byte[] data = new byte[2];
            int result = file.read(data);
            if (result < 2) {
                return -1;
            } else {
                value = readShort(data, new Pointer(0));
            }
        } catch (IOException e) {
            // ignore
        }
        return value;
    }

    public static void writeShort(RandomAccessFile file, short value) {
        byte[] bytes = new byte[2];
        writeShort(value, bytes, new Pointer(0));
        try {
            file.write(bytes);
        } catch (IOException e) {
            // ignore
        }
    }

    public static int readInt(RandomAccessFile file) {
        // Gives the same -1 result on a short read or an I/O error; RecordFile treats a negative
        // header as a missing header.
        int value = -1;
        try {
            byte[] data = new byte[4];
            int result = file.read(data);
            if (result < 4) {
                return -1;
            } else {
                value = readInt(data, new Pointer(0));
            }
        } catch (IOException e) {
            // ignore
        }
        return value;
    }

    /**
     * I/O errors are caught and ignored, and the method returns normally either way.
     */
    public static void writeInt(RandomAccessFile file, int value) {
        byte[] bytes = new byte[4];
        writeInt(value, bytes, new Pointer(0));
        try {
            file.write(bytes);
        } catch (IOException e) {
            // ignore
        }
    }
}
