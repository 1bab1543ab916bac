/*
 * Stores trie nodes as fixed-size records in one RandomAccessFile and keeps the root in memory.
 * open sizes the store from the file length and makes sure node 0 exists. readNode, writeNode and
 * appendNode then address nodes by number: the first two refuse numbers outside 0 to count - 1,
 * and appendNode grows count. findChild walks one level of the trie by following childOffset links
 * from the parent's siblingOffset. classifyChar decides which characters become trie keys.
 */
package com.belrebex.component.dictionary;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The trie's node file: node n is stored at byte n * TrieNode.getSize(), and node 0 is the root,
 * kept in memory as root. Reads and writes go straight to the file; flush syncs it to disk.
 * Offsets handled here are node numbers. In a node, siblingOffset leads to the first node of the
 * next character level and childOffset to the next alternative on the same level; an end node
 * (char 0) is kept last among the alternatives.
 */
public class NodeStore {

    protected RandomAccessFile file;
    protected TrieNode root = new TrieNode();
    /**
     * Number of whole nodes in the file; every read and write is checked against it.
     */
    protected int count = 0;

    /** Opens or creates the file; a new or empty file gets a root node. */
    public boolean open(String filename) {
        if (file != null) {
            return true;
        }
        try {
            file = new RandomAccessFile(filename, "rw");
            // Integer division drops a partial tail: were a node 12 bytes long, a 30-byte file
            // would count 2 nodes, and the next append would write at byte 24 over the leftover
            // bytes.
            count = (int) (file.length() / TrieNode.getSize());
            if (count == 0) {
                root = new TrieNode();
                // With count 0, appendNode writes the empty root at byte 0 and raises count to 1.
                appendNode(root);
            } else {
                // A root that cannot be read or parsed fails the whole open and closes the file.
                TrieNode node = readNode(0);
                if (node == null) {
                    close();
                    return false;
                }
                root = node;
            }
            return true;
        } catch (IOException e) {
            close();
            return false;
        }
    }

    public void close() {
        try {
            if (file != null) {
                file.close();
            }
        } catch (IOException e) {
            // ignore
        }
        file = null;
        count = 0;
    }

    public void flush() {
        try {
            if (file != null) {
                file.getFD().sync();
            }
        } catch (IOException e) {
            // ignore
        }
    }

    /**
     * Synchronized because seek and read share one file pointer; a write between them from another
     * thread would move it.
     */
    public synchronized TrieNode readNode(int offset) {
        if (file == null || offset < 0 || offset >= count) {
            return null;
        }
        try {
            byte[] data = new byte[TrieNode.getSize()];
            file.seek((long) offset * TrieNode.getSize());
            file.readFully(data);
            TrieNode node = new TrieNode();
            // Bytes that fromBytes rejects read as null, the same as an I/O failure.
            return node.fromBytes(data) ? node : null;
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized void writeNode(int offset, TrieNode node) {
        if (file == null || offset < 0 || offset >= count) {
            return;
        }
        try {
            file.seek((long) offset * TrieNode.getSize());
            file.write(node.toBytes());
            // Writing node 0 also replaces the cached root, so root matches the file.
            if (offset == 0) {
                root = node;
            }
        } catch (IOException e) {
            // ignore
        }
    }

    /** Writes the node after the last one; returns its offset, or -1 when it cannot be written. */
    public synchronized int appendNode(TrieNode node) {
        if (file == null) {
            return -1;
        }
        try {
            file.seek((long) count * TrieNode.getSize());
            file.write(node.toBytes());
            // Post-increment returns the new node's number: with 5 nodes it writes node 5 at byte
            // 5 * size, and count becomes 6.
            return count++;
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * Looks along the parent's next level for ch. Returns the matching node, or else the last
     * node of that level, with pointer set to the returned node's offset; null when the parent
     * has no next level (pointer is then left as it was).
     */
    protected TrieNode findChild(short ch, TrieNode parent, Pointer pointer) {
        TrieNode node = null;
        int offset = parent.getSiblingOffset();
        // The loop runs out only when the parent has no next level; every other exit returns from
        // inside.
        while (offset >= 0) {
            node = readNode(offset);
            if (node == null) {
                // An unreadable node ends the walk with null, even though pointer may already have
                // moved.
                return null;
            }
            pointer.setValue(offset);
            // Stops on a match or on the last alternative, whose childOffset is negative;
            // comparing getCh with ch tells the two apart.
            if (node.getCh() == ch || node.getChildOffset() < 0) {
                return node;
            }
            offset = node.getChildOffset();
        }
        return node;
    }

    /**
     * 1 for a character that is indexed (letters and digits), -1 for one that ends a word (the
     * end code 0 and punctuation), 0 for one that is left out (white space, so that a name of
     * several words is found by the whole of it, as a search leaves its spaces out).
     */
    protected static int classifyChar(char c) {
        // Covers any Unicode letter or digit, not only ASCII, e.g. é or 5.
        if (Character.isLetterOrDigit(c)) {
            return 1;
        }
        if (c == 0) {
            return -1;
        }
        // E.g. '-' and ',' end a word, and so does '+' as a math symbol; space, '$' and '^' fall
        // to default and are left out.
        switch (Character.getType(c)) {
            case Character.CONNECTOR_PUNCTUATION:
            case Character.DASH_PUNCTUATION:
            case Character.START_PUNCTUATION:
            case Character.END_PUNCTUATION:
            case Character.INITIAL_QUOTE_PUNCTUATION:
            case Character.FINAL_QUOTE_PUNCTUATION:
            case Character.OTHER_PUNCTUATION:
            case Character.MATH_SYMBOL:
                return -1;
            default:
                return 0;
        }
    }
}
