/*
 * A single callback that receives each new dial-out status code.
 */
package com.chinamobile.ysx;

import us.zoom.androidlib.util.IListener;

/**
 * Told the dial-out state reported by the SDK
 */
public interface YSXDialOutStatusListener extends IListener {
    void onDialOutStatusChanged(int status);
}
