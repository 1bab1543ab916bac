/*
 * Models a place in one of two shapes, chosen by the constructor. The keyword constructor sets
 * isCoordinate 0 and fills only title. The coordinate constructors set isCoordinate 1 with
 * longitude, latitude, title and an optional address. clone makes a field-by-field copy, which
 * stands alone because every field is a primitive or a String. equals and hashCode compare all
 * five fields.
 */
package com.belrebex.qoffice.biz.workbench.model.newcalendar;

import java.io.Serializable;
import java.util.Objects;

/**
 * The place of a schedule: either a typed text (isCoordinate 0) or a map point (isCoordinate 1)
 * with its title and address. Stored as JSON in the schedule.
 */
public class AddressVo implements Serializable, Cloneable {
    private int isCoordinate;
    private double latitude;
    private double longitude;
    private String title;
    private String address;

    public int getIsCoordinate() {
        return isCoordinate;
    }

    public void setIsCoordinate(int isCoordinate) {
        this.isCoordinate = isCoordinate;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public AddressVo() {
    }

    public AddressVo(String keyword) {
        this.isCoordinate = 0;
        this.title = keyword;
    }

    /**
     * Takes longitude first and latitude second, the reverse of the field order, and leaves
     * address null.
     */
    public AddressVo(double longitude, double latitude, String title) {
        this(longitude, latitude, title, null);
    }

    public AddressVo(double longitude, double latitude, String title, String address) {
        this.isCoordinate = 1;
        this.longitude = longitude;
        this.latitude = latitude;
        this.title = title;
        this.address = address;
    }

    @Override
    public AddressVo clone() {
        try {
            return (AddressVo) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone does not throw here; wrapping the
            // checked exception keeps clone's signature free of it.
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AddressVo that = (AddressVo) o;
        // Every field must match, so the same point with a different title or address is a
        // different place.
        return isCoordinate == that.isCoordinate && latitude == that.latitude && longitude == that.longitude && Objects.equals(title, that.title) && Objects.equals(address, that.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(isCoordinate, latitude, longitude, title, address);
    }
}
