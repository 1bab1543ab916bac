/*
 * Contract for objects that can be detached through one call.
 */
package com.belrebex.base.core;

public interface Detachable {
    void detach();
}
