/*
 * Maps each indexed word to the head record of its value chain in a RecordFile; the map is kept in
 * memory and every change is also appended to the key file. open must come before add, updateState
 * or readValue; it replays the log so that the latest head of each word wins. add splits a keyword
 * into words and indexes every suffix of each. For each suffix it has RecordFile.insertKey take
 * the value with the word's current head, and it records whatever head comes back. readValue then
 * walks one record of a chain per call.
 */
package com.belrebex.component.dictionary;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Links each word of the trie (every suffix of every indexed word) to the head of its chain of
 * values in the record file. The key file is a log of (word, head) entries appended on every
 * change; on open the last entry of a word wins. Words are built the way the trie takes its
 * characters: A-Z lowercased, characters of class 0 left out, class -1 ending a word.
 */
public class KeyIndex {

    /**
     * Latest head of each word, rebuilt from the log on every open.
     */
    private final Map<String, Integer> heads = new HashMap<>();
    private RandomAccessFile file;
    private RecordFile recordFile;

    public boolean open(String filename, RecordFile recordFile) {
        // A second open keeps the first file and RecordFile, and the RecordFile passed now is
        // ignored.
        if (file != null) {
            return true;
        }
        this.recordFile = recordFile;
        try {
            file = new RandomAccessFile(filename, "rw");
            heads.clear();
            long valid = 0;
            try {
                // Each entry is a writeUTF string (a two-byte length, then modified UTF-8)
                // followed by a four-byte head; valid marks the end of the last whole entry.
                while (file.getFilePointer() < file.length()) {
                    String word = file.readUTF();
                    int head = file.readInt();
                    heads.put(word, head);
                    valid = file.getFilePointer();
                }
            } catch (EOFException e) {
                // a half-written last entry is dropped
                file.setLength(valid);
            }
            return true;
        } catch (IOException e) {
            // Any other read error closes the index and clears the map, leaving it unopened.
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
        heads.clear();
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
     * Adds the value to every suffix of every word of the keyword. Returns true when nothing
     * could be stored (files not open or no indexable character), false once it is stored.
     */
    public boolean add(long value, String keyword) {
        if (file == null || recordFile == null) {
            return true;
        }
        boolean stored = false;
        StringBuilder word = new StringBuilder();
        // One pass beyond the end, with c = 0, which classifies as -1, flushes the final word.
        for (int i = 0; i <= keyword.length(); i++) {
            char c = i < keyword.length() ? keyword.charAt(i) : 0;
            if (c >= 'A' && c <= 'Z') {
                // Only ASCII capitals are lowercased; other letters are kept as given.
                c = (char) (c + 32);
            }
            // E.g. "Ann-Lee Co" gives the words ann and leeco, since the dash ends a word and the
            // space is left out; ann is then stored as ann, nn and n.
            int type = NodeStore.classifyChar(c);
            if (type > 0) {
                word.append(c);
            } else if (type < 0 && word.length() > 0) {
                // Storing every suffix lets a search that starts inside a word still find a path
                // that begins there.
                for (int start = 0; start < word.length(); start++) {
                    stored |= addWord(value, word.substring(start));
                }
                word.setLength(0);
            }
        }
        // Inverted: true means that not a single suffix was stored.
        return !stored;
    }

    private boolean addWord(long value, String word) {
        Integer head = heads.get(word);
        // -1 stands for no chain yet; a negative result means the record could not be written, and
        // that suffix counts as not stored.
        int newHead = recordFile.insertKey(value, head == null ? -1 : head);
        if (newHead < 0) {
            return false;
        }
        // An entry is appended only when the head moved, so re-adding under an unchanged head does
        // not grow the file.
        if (head == null || head != newHead) {
            heads.put(word, newHead);
            try {
                file.seek(file.length());
                file.writeUTF(word);
                file.writeInt(newHead);
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }

    /** Points the state at the value chain of the word its path spells; false when it has none. */
    public boolean updateState(SearchState state) {
        LinkedList<Integer> path = state.getPath();
        Integer head = null;
        if (path != null) {
            StringBuilder word = new StringBuilder(path.size());
            for (Integer ch : path) {
                // Path entries are char codes, rebuilt into the same lowercased word that add
                // stored.
                word.append((char) ch.intValue());
            }
            head = heads.get(word.toString());
        }
        // -1 marks no chain, which makes the next readValue end at once.
        state.setNodeOffset(head == null ? -1 : head);
        return head != null;
    }

    /** The state's next value, moving it along the chain; -1 at the end of the chain. */
    public long readValue(SearchState state) {
        int index = state.getNodeOffset();
        Record record = index < 0 || recordFile == null ? null : recordFile.readRecord(index);
        if (record == null) {
            state.setNodeOffset(-1);
            return -1;
        }
        // A record whose next points back to itself ends the chain, as does a record that cannot
        // be read.
        state.setNodeOffset(record.getNext() == index ? -1 : record.getNext());
        return record.getKey();
    }
}
