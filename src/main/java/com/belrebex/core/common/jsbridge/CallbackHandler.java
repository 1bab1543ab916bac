/*
 * Single-method callback that hands one value of type T to its receiver.
 */
package com.belrebex.core.common.jsbridge;

public interface CallbackHandler<T> {

    void onCallback(T t);
}
