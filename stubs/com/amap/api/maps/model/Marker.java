package com.amap.api.maps.model;

import java.util.List;

/**
 * Stand-in for the AMap SDK's Marker (AMap is not on Maven Central): a marker on an AMap; remove()
 * takes it off that map.
 */
public class Marker {

    private final MarkerOptions options;
    private final List<Marker> owner;

    public Marker(MarkerOptions options, List<Marker> owner) {
        this.options = options;
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }
}
