/*
 * Carries the cursor of a trie lookup between Dictionary, TrieIndex and the key index: the
 * characters matched so far, the offset of the node for the last typed character, and the offset
 * where the current completion ends. Dictionary.find creates the state and lookupValue advances
 * it, so one state steps through successive completions of a keyword.
 */
package com.belrebex.component.dictionary;

import java.util.LinkedList;

public class SearchState {
    protected Dictionary dictionary = null;
    protected LinkedList<Integer> path = null;
    /**
     * TrieIndex.lookup sets this to the node of the keyword's last accepted character. advance()
     * stops backtracking when it gets back to this offset, and resets it to -1 when completions
     * run out.
     */
    protected int endOffset = -1; // 查到的节点
    protected int startOffset = -1; // 最后一个兄弟节点
    protected int nodeOffset = -1;
    protected int childOffset = -1;
    protected int siblingOffset = -1;

    public void setDictionary(Dictionary dictionary) {
        this.dictionary = dictionary;
    }

    public LinkedList<Integer> getPath() {
        return path;
    }

    public void setPath(LinkedList<Integer> path) {
        this.path = path;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public int getNodeOffset() {
        return nodeOffset;
    }

    public void setNodeOffset(int nodeOffset) {
        this.nodeOffset = nodeOffset;
    }

    public int getChildOffset() {
        return childOffset;
    }

    public void setChildOffset(int childOffset) {
        this.childOffset = childOffset;
    }

    public int getSiblingOffset() {
        return siblingOffset;
    }

    public void setSiblingOffset(int siblingOffset) {
        this.siblingOffset = siblingOffset;
    }

    /**
     * 判断有没有找到值
     *
     */
    public boolean isFound() {
        return endOffset >= 0;
    }

    /**
     * 读取值
     *
     */
    public long readValue() {
        // A state not created by Dictionary.find has no dictionary and always reads -1.
        if (dictionary == null) {
            return -1;
        } else {
            return dictionary.lookupValue(this);
        }
    }
}
