/*
 * Serializable named item, compared by both id and name. Device("tea") and Device(3, "tea")
 * differ, as do two devices with the same id but different names.
 */
package com.belrebex.qoffice.biz.meetingroom.model;

import com.belrebex.core.widget.tagview.NamedItem;

import java.io.Serializable;
import java.util.Objects;

/**
 * A device or service a meeting room offers (projector, tea, ...); id 0 when it is known by name only.
 */
public class Device implements Serializable, NamedItem {
    private long id;
    private String name;

    public Device() {
    }

    public Device(String name) {
        this.name = name;
    }

    public Device(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Equality needs exactly the same class, so an instance of a subclass never equals a plain
     * Device.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Device that = (Device) o;
        return id == that.id && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, which keeps sets and map keys
        // consistent.
        return Objects.hash(id, name);
    }
}
