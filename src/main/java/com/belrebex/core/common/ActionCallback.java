/*
 * Empty marker type that UriRouter hands to the actions it builds.
 */
package com.belrebex.core.common;

public interface ActionCallback {
}
