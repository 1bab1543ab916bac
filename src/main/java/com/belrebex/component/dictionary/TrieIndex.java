/*
 * Stores lowercased keywords as a trie of fixed-size nodes. A node's sibling offset leads to the
 * next character of a word, its child offset leads to another character tried at the same
 * position, and a node with character 0 ends a word. insert() adds each word in a key and, when
 * that creates nodes, its later suffixes. lookup() matches a keyword and completes it along
 * sibling links to the nearest word end, and advance() then walks child and parent links to the
 * next completion, using the path and offsets kept in the SearchState.
 */
package com.belrebex.component.dictionary;

import java.util.LinkedList;

public class TrieIndex extends NodeStore {
    /**
     * 查找指定的key<br/>
     * 把key拆分成一个个字符，遍历字典树的节点，比较是否存在
     *
     * @param key key
     * @return boolean
     */
    public boolean lookup(String key, SearchState state) {
        LinkedList<Integer> path = new LinkedList<Integer>();
        Pointer pointer = new Pointer(0);
        TrieNode node = root; // 从根节点开始
        int kpos = 0; // key的字符的索引
        while (kpos < key.length()) {
            // 获取key的字符，并且小写化
            int ch = key.charAt(kpos);
            // ASCII A-Z become lowercase by adding 32, so 'B' (66) becomes 'b' (98); other
            // characters pass unchanged.
            if (ch >= 'A' && ch <= 'Z') {
                ch = ch + 32;
            }
            kpos++;
            // 字符不合法，舍弃掉
            if (classifyChar((char) ch) <= 0) {
                continue;
            }
            // 把key的字符存入路径，并把node更新为字符ch的节点
            path.add(new Integer((short) ch));
            // pointer keeps the offset left by the last findChild call and is read below as the
            // end offset. A null node, or one holding a different character, means no stored word
            // has this prefix.
            node = findChild((short) ch, node, pointer);
            if (node == null || node.getCh() != (short) ch) {
                return false;
            }
        }
        // A key with no accepted characters never matches.
        if (path.isEmpty()) {
            return false;
        } else {
            int offset = pointer.getValue();
            state.setEndOffset(offset);
            state.setStartOffset(offset);
        }

        // 沿兄弟链补全路径，直到遇到字符为0的结束节点
        int offset = node.getSiblingOffset();
        while (offset >= 0) {
            node = readNode(offset);
            if (node == null) {
                return false;
            }
            state.setStartOffset(offset);
            if (node.getCh() == 0) { // 结束节点
                break;
            }
            path.add(new Integer(node.getCh()));
            offset = node.getSiblingOffset();
        }
        // track path
        state.setPath(path);

        return true;
    }

    /**
     * 动态的联想
     *
     * @param state SearchState
     */
    public boolean advance(SearchState state) {
        // 判断之前的key是否存在
        if (state.getEndOffset() < 0) {
            return false;
        }

        // 判断之前的路径是否存在
        if (state.getPath() == null || state.getPath().size() == 0) {
            state.setPath((LinkedList<Integer>) null);
            state.setEndOffset(-1);
            return false;
        }

        // 从之前的历史路径开始遍历
        LinkedList<Integer> path = state.getPath();
        // Resumes from the terminator reached last time, whose child link offers a longer word.
        // When there is none, the last path character is dropped and the walk moves back to the
        // previous node to try its alternatives. Reaching endOffset again means every completion
        // under the keyword has been produced.
        int offset = state.getStartOffset();
        while (offset != state.getEndOffset()) {
            TrieNode node = readNode(offset);
            if (node == null) {
                break;
            }
            if (path.size() == 0) {
                break;
            }

            // 尝试找到第一个子节点，如果没有，回退到父节点
            offset = node.getChildOffset();
            if (offset < 0) {
                path.removeLast();
                offset = node.getParentOffset();
                continue;
            }

            // 沿兄弟链补全新的路径，直到遇到字符为0的结束节点
            for (; offset >= 0; offset = node.getSiblingOffset()) {
                node = readNode(offset);
                if (node == null) {
                    break;
                }
                state.setStartOffset(offset);
                if (node.getCh() == 0) {
                    break;
                }
                path.add(new Integer(node.getCh()));
            }

            if (node != null) {
                state.setPath(path);
                return true;
            }
            break;
        }
        // No further completion remains, so the state is cleared and later calls return false at
        // once.
        state.setPath((LinkedList<Integer>) null);
        state.setEndOffset(-1);
        return false;
    }

    /**
     * 插入关键字<br/>
     * 根据字符拆分不断寻找字典树对应的节点，如果没有就创建，插入到树中
     *
     * @param key 关键字
     */
    public boolean insert(String key) {
        TrieNode node;
        TrieNode prevNode = root;
        Pointer pointer = new Pointer(0);
        // lastOffset 0 means the walk is at the root, which lives at offset 0; lastOffset is the
        // parent offset given to new nodes.
        int lastOffset = 0; // 上一个节点的偏移量
        boolean wordCreated = false; // 当前词是否新建过节点
        int kpos = 0;
        int lkpos = 0; // 当前词的起始位置
        while (true) {
            // Runs one step past the end of the key so that position length supplies code 0, the
            // terminator for the last word.
            if (kpos <= key.length()) {
                boolean created = true; // 本次是否新建了节点
                // 获取字符并且转小写
                int code = 0;
                if (kpos < key.length()) {
                    code = key.charAt(kpos);
                    if (code >= 'A' && code <= 'Z') {
                        code = code + 32; // 转换为小写
                    }
                }
                kpos++;

                // 不合法的字符舍弃
                int maxCode = classifyChar((char) code);
                // A classifyChar result of 0 drops the character; if no word has started yet, the
                // word start lkpos moves past it.
                if (maxCode == 0) {
                    if (lastOffset == 0) {
                        lkpos = kpos;
                    }
                    continue;
                } else if (maxCode == -1) {
                    if (lastOffset == 0) {
                        lkpos = kpos;
                        continue;
                    }
                    code = 0;
                }

                // 尝试查找父节点内的当前key的子节点（可能的兄弟节点）
                node = findChild((short) code, prevNode, pointer);

                // When no node exists for this character, a new node is appended and linked
                // through prevNode's sibling offset, so it becomes the next character after
                // prevNode.
                if (node == null) { // 添加兄弟节点
                    node = new TrieNode((short) code, lastOffset);

                    int offset = appendNode(node);
                    prevNode.setSiblingOffset(offset);
                    // 写入到文件
                    writeNode(lastOffset, prevNode);
                    pointer.setValue(offset);

                } else { // 更新child
                    if (node.getCh() == (short) code) { // 已经存在
                        // The character already exists, so this step counts as created only if an
                        // earlier step of the same word was.
                        created = wordCreated;
                    } else {    // node的字符和code值不相同
                        TrieNode parent = node;
                        node = new TrieNode((short) code, lastOffset);
                        // Putting the new node in the terminator's slot keeps pointer on the
                        // position reached from the previous character, and the moved terminator
                        // still ends the shorter word through the new node's child link.
                        if (parent.getCh() == 0) { // 原节点为结束符：新节点占用其位置，原节点移到末尾作为子节点
                            node.setChildOffset(appendNode(parent));
                            writeNode(pointer.getValue(), node); // piont node
                        } else { // 新节点追加到末尾，作为原节点的子节点
                            int offset = appendNode(node);
                            parent.setChildOffset(offset);
                            writeNode(pointer.getValue(), parent); // point parent
                            pointer.setValue(offset);
                        }
                    }
                }
                lastOffset = pointer.getValue();
                if ((short) code == 0) { // 词结束，回到根节点
                    prevNode = root;
                    // When the word added any node, scanning restarts one character after the
                    // word's start, so its suffixes are inserted as well. In an empty trie, "abc"
                    // with all three characters accepted also yields "bc" and "c". If nothing was
                    // new, scanning just continues after the terminator.
                    kpos = created ? lkpos + 1 : kpos;
                    lastOffset = 0;
                    lkpos = kpos;
                    wordCreated = false;
                } else {
                    prevNode = node;
                    wordCreated = created;
                }
                continue;
            }
            break;
        }
        return true;
    }
}
