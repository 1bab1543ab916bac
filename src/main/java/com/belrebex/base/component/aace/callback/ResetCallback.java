package com.belrebex.base.component.aace.callback;

/**
 * Callback ResetCallback is called to reset AACE.
 */
public interface ResetCallback {
    /**
     * Perform the reset.
     */
    void reset();
}
