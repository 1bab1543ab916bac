/*
 * Declares an init reporting through a Boolean and String callback, plus recycle.
 */
package com.belrebex.router.api;

public interface ResourceManager {
    void init(com.annimon.stream.function.BiConsumer<Boolean, String> callback);

    void recycle();
}
