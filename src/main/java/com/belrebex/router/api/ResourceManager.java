package com.belrebex.router.api;

/**
 * Call init before use and recycle when done; the callback reports a Boolean with a String.
 */
public interface ResourceManager {
    void init(com.a.a.a.a_2<Boolean, String> callback);

    void recycle();
}
