/*
 * Combines a record file, a trie index and a key index into one persistent keyword dictionary.
 * open() must succeed first: it opens the record file, then the trie, then the key index, which is
 * given the record file. insert() adds a keyword to the trie and its value to the key index, and
 * find() walks the trie into a SearchState. lookupValue() reads a value from that state, advancing
 * through further trie matches until one has a value. open, insert, find, flush and lookupValue
 * lock the instance.
 */
package com.belrebex.component.dictionary;

public class Dictionary {
    protected boolean opened = false;
    protected int version = 0; // 文件的版本

    protected RecordFile recordFile = new RecordFile();
    protected TrieIndex trie = new TrieIndex();
    protected KeyIndex keyIndex = new KeyIndex();

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public void close() {
        if (recordFile != null) {
            recordFile.close();
        }
        if (trie != null) {
            trie.close();
        }
        if (keyIndex != null) {
            keyIndex.close();
        }
        opened = false;
    }

    /**
     * 写入文件（持久化）
     *
     */
    public synchronized void flush() {
        // 写入Trie
        if (trie != null) {
            trie.flush();
        }
        // 写入KeyIndex
        if (keyIndex != null) {
            keyIndex.flush();
        }
    }

    /**
     * 打开字典文件
     *
     * @param recordFileName 记录文件
     * @param trieFileName   Trie文件
     * @param keyFileName    键值文件
     * @param version        文件版本
     */
    public synchronized boolean open(String recordFileName, String trieFileName,
                                     String keyFileName, int version) {
        // A second open reopens nothing; it only reports whether the requested version equals the
        // one given when the files were first opened.
        if (opened) {
            return this.version == version;
        }

        // 打开记录文件
        if (!recordFile.open(recordFileName)) {
            return false;
        }

        // The version is recorded once the record file opens, even if a later index then fails to
        // open.
        this.version = version;

        // 打开Trie索引
        if (!trie.open(trieFileName)) {
            return false;
        }
        // 打开KeyIndex
        if (!keyIndex.open(keyFileName, recordFile)) {
            return false;
        }
        opened = true;
        return true;
    }

    /**
     * 把关键字插入到索引表<br/>
     * 这里采取了字典树算法
     *
     * @param value   值
     * @param keyword 关键字
     */
    public synchronized boolean insert(long value, String keyword) {
        if (!opened) {
            return false;
        }
        // Null, empty or over-1024-character keywords are rejected before the trie is touched.
        if (keyword == null || keyword.length() == 0
                || keyword.length() > 1024) { // 不能大于1024个字符
            return false;
        }

        // 把关键字加入到Trie索引内存
        if (!trie.insert(keyword)) {
            return false;
        }
        return !keyIndex.add(value, keyword);
    }

    /**
     * 查找
     *
     * @param keyword 关键字
     * @return 查找节点的指针
     */
    public synchronized SearchState find(String keyword) {
        SearchState state = new SearchState();
        state.setDictionary(this);
        // A null or empty keyword returns a state with no end offset, so isFound() reports false.
        if (keyword == null || keyword.length() == 0) {
            return state;
        }
        // Trie索引中查找
        if (!trie.lookup(keyword, state)) {
            state.setStartOffset(-1);
        } else {
            // 更新SearchState
            keyIndex.updateState(state);
        }
        return state;
    }

    /**
     * 从SearchState中取值
     *
     * @param state SearchState
     * @return 取值
     */
    public long lookupValue(SearchState state) {
        synchronized (this) {
            long value = keyIndex.readValue(state);
            // A value of -1 means the current trie position carries no value. The loop then moves
            // the state to the next completion of the keyword and, where the key index accepts
            // that position, reads its value. It stops at the first non-negative value, or returns
            // -1 once the trie has no more completions.
            if (value == -1) {
                while (trie.advance(state)) {
                    if (!keyIndex.updateState(state)) {
                        continue;
                    }
                    value = keyIndex.readValue(state);
                    if (value >= 0) {
                        return value;
                    }
                }
                return -1;
            } else {
                return value;
            }
        }
    }
}
