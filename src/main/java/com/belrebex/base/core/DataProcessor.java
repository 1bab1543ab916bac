/*
 * Callback contract that accepts one piece of data of type T.
 */
package com.belrebex.base.core;

public interface DataProcessor<T> {
    void processData(T data);
}
