/*
 * One fixed 14-byte trie node as stored by TrieIndex: a 2-byte character followed by sibling,
 * child and parent offsets as 4-byte ints, written big-endian through ByteIo. -1 in an offset
 * means no link, and character 0 marks the end of a stored word.
 */
package com.belrebex.component.dictionary;

public class TrieNode {
    protected short ch; // 节点字符
    protected int siblingOffset; // 兄弟节点存储的位置
    protected int childOffset; // 第一个子节点存储的位置
    protected int parentOffset; // 父节点存储的位置

    /**
     * The no-argument form gives character 0 with no links.
     */
    public TrieNode() {
        ch = 0;
        siblingOffset = -1;
        childOffset = -1;
        parentOffset = -1;
    }

    public TrieNode(short ch, int parentOffset) {
        this.ch = ch;
        siblingOffset = -1;
        childOffset = -1;
        this.parentOffset = parentOffset;
    }

    public short getCh() {
        return ch;
    }

    public int getSiblingOffset() {
        return siblingOffset;
    }

    public void setSiblingOffset(int siblingOffset) {
        this.siblingOffset = siblingOffset;
    }

    public int getChildOffset() {
        return childOffset;
    }

    public void setChildOffset(int childOffset) {
        this.childOffset = childOffset;
    }

    public int getParentOffset() {
        return parentOffset;
    }

    public byte[] toBytes() {
        byte[] data = new byte[getSize()];
        Pointer pointer = new Pointer(0);
        ByteIo.writeShort(ch, data, pointer);
        ByteIo.writeInt(siblingOffset, data, pointer);
        ByteIo.writeInt(childOffset, data, pointer);
        ByteIo.writeInt(parentOffset, data, pointer);
        return data;
    }

    public boolean fromBytes(byte[] data) {
        // Data shorter than 14 bytes is rejected and leaves the node unchanged.
        if (data.length < getSize()) {
            return false;
        }
        Pointer pointer = new Pointer(0);
        ch = ByteIo.readShort(data, pointer);
        siblingOffset = ByteIo.readInt(data, pointer);
        childOffset = ByteIo.readInt(data, pointer);
        parentOffset = ByteIo.readInt(data, pointer);
        return true;
    }

    /**
     * The size is 2 bytes for the character plus three 4-byte offsets: 2 + 3 * 4 = 14.
     */
    public static int getSize() {
        return 14;
    }
}
