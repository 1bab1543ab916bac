package com.amap.api.maps.model;

import java.util.List;

/**
 * Stand-in for the AMap SDK's Circle (AMap is not on Maven Central): a circle on an AMap; remove()
 * takes it off that map.
 */
public class Circle {

    private final CircleOptions options;
    private final List<Circle> owner;

    public Circle(CircleOptions options, List<Circle> owner) {
        this.options = options;
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }
}
