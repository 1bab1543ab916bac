/*
 * Serializable holder for one location fix. Setters fill the type, address, POI name, coordinates,
 * success flag, city and city code. Getters cover only the coordinates, success flag and city
 * fields, so type, address and POI name can be written here but not read back through this class.
 */
package com.belrebex.qoffice.biz.sign.model;

import java.io.Serializable;

/**
 * One location fix: where the phone is, with its address, nearest POI and city. success is false
 * when the fix failed and only type is set.
 */
public class LocationParams implements Serializable {
    /**
     * On a failed fix this may be the only value set, and latitude and longitude then keep their
     * default of 0.0, so isSuccess has to be checked before the coordinates mean anything.
     */
    private int type;
    private String address;
    private String poiName;
    private double latitude;
    private double longitude;
    private boolean success;
    private String city;
    private String cityCode;

    public void setType(int type) {
        this.type = type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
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

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
