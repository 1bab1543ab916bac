/*
 * Holds three values of independent types, set once through the constructor or the of factory; the
 * first two have getters, and the third is reachable only through toString, where it prints as
 * third.
 */
package com.belrebex.base.core.util;

public class ThreeContainer<T, K, R> {
    private T first;
    private K second;
    private R three;

    public static <T, K, R> ThreeContainer<T, K, R> of(T first, K second, R three) {
        return new ThreeContainer<>(first, second, three);
    }

    public ThreeContainer(T first, K second, R three) {
        this.first = first;
        this.second = second;
        this.three = three;
    }

    public T getFirst() {
        return this.first;
    }

    public K getSecond() {
        return this.second;
    }

    @Override
    public String toString() {
        return "ThreeContainer{" +
                "first=" + first +
                ", second=" + second +
                ", third=" + three +
                '}';
    }
}
