/*
 * Exercises Dictionary, a search index kept in three files inside a temporary folder. Ids are
 * inserted under text, then flushed and closed. The index is then reopened and searched by
 * fragments of that text. Each lookup returns a SearchState that is drained with readValue while
 * isFound holds.
 */
package com.belrebex.component.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;

/**
 * The search index that contact and message search read: any part of a word finds the ids
 * stored under it, and the index survives closing.
 */
public class DictionaryTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Every call opens the same three files in the rule's folder, so a second call sees what the
     * first one wrote before flush and close; the last argument is passed as 1.
     */
    private Dictionary open() {
        File dir = folder.getRoot();
        Dictionary dictionary = new Dictionary();
        assertTrue(dictionary.open(new File(dir, "id.ubs").getPath(), new File(dir, "tree.ubs").getPath(),
                new File(dir, "node.ubs").getPath(), 1));
        return dictionary;
    }

    /**
     * Gathers ids in sorted order and skips negative values from readValue. The loop relies on
     * readValue moving the state on until isFound turns false.
     */
    private static Set<Long> find(Dictionary dictionary, String key) {
        Set<Long> found = new TreeSet<>();
        SearchState state = dictionary.find(key);
        while (state.isFound()) {
            long value = state.readValue();
            if (value >= 0) {
                found.add(value);
            }
        }
        return found;
    }

    @Test
    public void findsWordsByAnyPartAfterReopening() {
        Dictionary dictionary = open();
        // The searches below expect "ZHANG" to match ids 1 and 2 regardless of case, an inner run
        // of the digits after "|" to match id 1, and "|" on its own to match nothing.
        assertTrue(dictionary.insert(1, "Zhang San|13800001111"));
        assertTrue(dictionary.insert(2, "zhangwei"));
        assertTrue(dictionary.insert(3, "Li Si"));
        // flush comes before close, so the reopened index shows what reached the files.
        dictionary.flush();
        dictionary.close();

        dictionary = open();
        assertEquals(new TreeSet<>(java.util.Arrays.asList(1L, 2L)), find(dictionary, "ZHANG"));
        assertEquals(new TreeSet<>(java.util.Arrays.asList(2L)), find(dictionary, "wei"));
        assertEquals(new TreeSet<>(java.util.Arrays.asList(1L)), find(dictionary, "0001111"));
        assertEquals(new TreeSet<>(java.util.Arrays.asList(3L)), find(dictionary, "si"));
        assertFalse(dictionary.find("xyz").isFound());
        assertFalse(dictionary.find("|").isFound());
        dictionary.close();
    }
}
