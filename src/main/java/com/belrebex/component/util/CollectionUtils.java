/*
 * Emptiness checks for collections, maps and arrays that accept null, where each isNotEmpty form
 * negates isEmpty. It also holds list comparisons built on those checks and a few in-place list
 * edits, and keeps no state.
 */
package com.belrebex.component.util;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Null-safe checks and small list operations. A null collection, map or array counts as empty.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isNotEmpty(Object[] array) {
        return !isEmpty(array);
    }

    /**
     * True when both hold the same elements (by equals), whatever their order; two empty or null
     * lists are the same.
     */
    public static boolean isSameList(List<?> a, List<?> b) {
        if (isEmpty(a) || isEmpty(b)) {
            // This is reached when at least one side is empty or null, so the lists match only if
            // both are.
            return isEmpty(a) && isEmpty(b);
        }
        // Element counts are not compared: [a, a, b] and [a, b, b] have equal size and each
        // contains the other, so they count as the same.
        return a.size() == b.size() && a.containsAll(b) && b.containsAll(a);
    }

    /**
     * True when both have the same size and the comparator returns 0 for every pair at the same
     * index; null counts as empty.
     */
    public static <T> boolean equalsByComparator(List<T> a, List<T> b, Comparator<? super T> comparator) {
        // A null list reads as size 0, so null against an empty list gives true without calling
        // the comparator. The comparator must accept whatever elements the lists hold, nulls
        // included.
        int size = a == null ? 0 : a.size();
        if (size != (b == null ? 0 : b.size())) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (comparator.compare(a.get(i), b.get(i)) != 0) {
                return false;
            }
        }
        return true;
    }

    /** Takes the element out at from and puts it back at to, shifting the ones between. */
    public static <T> void move(List<T> list, int from, int to) {
        // The index to refers to the list after removal. Moving 0 to 2 in [A, B, C, D] removes A
        // to give [B, C, D], then inserts it to give [B, C, A, D].
        list.add(to, list.remove(from));
    }

    public static void swap(List<?> list, int i, int j) {
        Collections.swap(list, i, j);
    }

    /** Null elements become 0; a null list gives an empty array. */
    public static int[] toArray(List<Integer> list) {
        // With a null list the array has length 0, so the loop never calls get on it.
        int[] result = new int[list == null ? 0 : list.size()];
        for (int i = 0; i < result.length; i++) {
            Integer value = list.get(i);
            result[i] = value == null ? 0 : value;
        }
        return result;
    }
}
