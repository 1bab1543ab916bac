/*
 * Keeps chains of keys in a file with an int count at byte 0 followed by 12-byte records, record i
 * starting at byte 4 + i*12. open() must be called first. insertKey() walks a chain, appends the
 * new record at the end of the file and relinks its predecessor, so records are only appended or
 * overwritten in place, never moved or removed. readRecord, writeRecord, appendRecord and
 * insertKey lock the instance.
 */
package com.belrebex.component.dictionary;

import java.io.RandomAccessFile;

/**
 * 记录文件：文件头为记录总个数（int），之后依次存放定长的记录
 */
public class RecordFile {

    protected RandomAccessFile file; // 记录文件
    protected boolean opened = false; // 是否打开
    protected int count = 0; // 记录总个数

    /**
     * 打开文件
     *
     * @param filename 文件名
     * @return 成功打开
     */
    public boolean open(String filename) {
        if (opened) {
            return true;
        }
        try {
            file = new RandomAccessFile(filename, "rw");
            // An invalid file descriptor is treated as a failed open and releases the file.
            if (file.getFD() == null || !file.getFD().valid()) {
                close();
                return false;
            }
            // 读取文件头
            file.seek(0);
            count = ByteIo.readInt(file);
            // A negative count means the four header bytes could not be read, as in a new empty
            // file. The header slot is then written so that records start at byte 4, and counting
            // starts from 0.
            if (count < 0) {
                // 文件头不存在则创建文件头
                file.seek(0);
                ByteIo.writeInt(file, count);
                count = 0;
            } else {
                // 修正记录总个数
                int realCount = (int) ((file.length() - 4) / Record.getSize());
                if (realCount > count) {
                    count = realCount;
                    file.seek(0);
                    ByteIo.writeInt(file, count);
                }
            }
        } catch (Exception e) {
            close();
            return false;
        }
        opened = true;
        return true;
    }

    /**
     * 关闭文件
     */
    public void close() {
        try {
            if (file != null) {
                file.close();
                file = null;
            }
        } catch (Exception e) {
            // ignore
        }
        count = 0;
        opened = false;
    }

    /**
     * 读取记录<br/>
     * 根据index计算文件上的偏移量并且读取，最后转换成record对象
     *
     * @param index 索引
     * @return 记录
     */
    public synchronized Record readRecord(int index) {
        // Indexes outside 0..count-1 and read errors give null; index 2 is read from byte 2 * 12 +
        // 4 = 28.
        if (index < 0 || index >= count) {
            return null;
        }
        try {
            file.seek(index * Record.getSize() + 4);
            byte[] data = new byte[Record.getSize()];
            file.read(data);
            Record record = new Record();
            record.fromBytes(data);
            return record;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 写入记录<br/>
     * 按索引计算偏移量覆盖写入
     *
     * @param index  记录索引
     * @param record 记录
     */
    private synchronized void writeRecord(int index, Record record) {
        // Only existing slots can be overwritten; new records must go through appendRecord.
        if (index < 0 || index >= count) {
            return;
        }
        try {
            byte[] data = record.toBytes();
            file.seek(index * Record.getSize() + 4);
            file.write(data);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 追加新的记录<br/>
     * 新record的偏移量根据总数计算，写入文件，并更新文件头的总数
     *
     * @param record 记录
     * @return 写入的记录索引
     */
    private synchronized int appendRecord(Record record) {
        try {
            byte[] data = record.toBytes();
            // The new record goes right after the last counted one, and its index is the old
            // count. The header is updated afterwards; a failure there is tolerated because open()
            // recomputes the count from the file length.
            file.seek(count * Record.getSize() + 4);
            file.write(data);
            int index = count; // 分配新记录
            count++;
            try {
                file.seek(0);
                ByteIo.writeInt(file, count);
            } catch (Exception e) {
                // ignore
            }
            return index;
        } catch (Exception e) {
            // On failure returns -1, which is not a valid record index.
            return -1;
        }
    }

    /**
     * 把key插入到以nodeIndex开头的记录链（按key从大到小排列）<br/>
     * 写入文件
     *
     * @param key       键值
     * @param nodeIndex 记录链的首个索引
     * @return 插入后记录链的首个索引
     */
    public int insertKey(long key, int nodeIndex) {
        synchronized (this) {
            if (!opened) {
                return -1;
            }
            // 查找插入位置，lastIndex为新记录的前一条记录
            int index = nodeIndex;
            int lastIndex = -1;
            Record record;
            while (index >= 0) {
                record = readRecord(index);
                // A record that cannot be read ends the walk; when a predecessor exists, the new
                // record is attached after it as the new tail.
                if (record == null) {
                    if (lastIndex >= 0) {
                        record = readRecord(lastIndex);
                        index = -1;
                    }
                    break;
                } else if (record.getKey() == key) { // 如果key存在，返回之前的索引
                    return nodeIndex;
                } else if (record.getKey() < key) { // 新记录插在当前记录之前
                    break;
                }
                lastIndex = index;
                // A record whose next points to itself ends the walk, so the loop cannot spin
                // forever.
                if (index == record.getNext()) {
                    index = -1;
                    break;
                } else {
                    index = record.getNext();
                }
            }

            // 创建一个新的记录，指向上步找到的索引
            record = new Record(key, index);
            index = appendRecord(record);
            // If appending fails, the chain is left as it was and its old head is returned.
            if (index < 0) {
                return nodeIndex;
            }
            if (lastIndex >= 0) {
                record = readRecord(lastIndex); // 前一条记录指向新增的记录
                if (record != null) {
                    record.setNext(index);
                    writeRecord(lastIndex, record);
                }
                index = nodeIndex;
            }
            return index;
        }
    }
}
