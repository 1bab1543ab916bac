/*
 * Holds two values with getters and no setters; new instances come only from the static of()
 * factory, since the constructor is private.
 */
package com.belrebex.base.core.util;

public class Pair2<T, K> {
    public static <T, K> Pair2<T, K> of(T t, K k) {
        return new Pair2<T, K>(t, k);
    }

    private T first;
    private K second;

    private Pair2(T t, K k) {
        this.first = t;
        this.second = k;
    }

    public T getFirst() {
        return first;
    }

    public K getSecond() {
        return second;
    }
}
