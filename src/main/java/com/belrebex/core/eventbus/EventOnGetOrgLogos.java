/*
 * Holds a TreeMap from long keys to strings, so iteration follows ascending key order.
 */
package com.belrebex.core.eventbus;

import java.util.TreeMap;

public class EventOnGetOrgLogos {
    public TreeMap<Long, String> logoMap;
}
