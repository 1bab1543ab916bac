/*
 * Item that provides only a display name.
 */
package com.belrebex.core.widget.tagview;

public interface NamedItem {
    String getName();
}
