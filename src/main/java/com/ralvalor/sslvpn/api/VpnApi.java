/*
 * Adds to the 4.0 calls a content URI built from the SafeClient provider authority.
 */
package com.ralvalor.sslvpn.api;

import android.net.Uri;

/**
 * Base of the SafeClient interfaces: the 4.0 calls and the address of the SafeClient provider
 * that the 5.0 calls go to
 */
public interface VpnApi extends VpnApi40 {
    Uri URI = Uri.parse("content://" + VpnStandard.AUTOHORITY);
}
