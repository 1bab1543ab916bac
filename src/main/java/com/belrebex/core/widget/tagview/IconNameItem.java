/*
 * Item that provides an icon URL and a display name.
 */
package com.belrebex.core.widget.tagview;

public interface IconNameItem {
    String getIcon();
    String getName();
}
