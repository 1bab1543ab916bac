/*
 * One fixed 12-byte entry of a record chain: an 8-byte key followed by the 4-byte index of the
 * next record, where -1 means none. RecordFile stores these entries back to back after its count
 * header.
 */
package com.belrebex.component.dictionary;

public class Record {
    private long key; // 值
    private int next; // 下一条记录的索引

    public Record() {
        // -1 in both fields marks an empty record with no successor.
        key = -1;
        next = -1;
    }

    public Record(long key, int next) {
        this.key = key;
        this.next = next;
    }

    /**
     * @return 返回当前的值
     */
    public long getKey() {
        return key;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public byte[] toBytes() {
        byte[] data = new byte[Record.getSize()];
        Pointer pointer = new Pointer(0);
        ByteIo.writeLong(key, data, pointer);
        ByteIo.writeInt(next, data, pointer);
        return data;
    }

    public boolean fromBytes(byte[] data) {
        try {
            // Data shorter than 12 bytes is rejected and leaves the fields unchanged.
            if (data.length < Record.getSize()) {
                return false;
            }
            Pointer pointer = new Pointer(0);
            key = ByteIo.readLong(data, pointer);
            next = ByteIo.readInt(data, pointer);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public static int getSize() {
        return 12;
    }
}
