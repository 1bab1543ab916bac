package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap location SDK's AMapLocation (AMap is not on Maven Central): the result of
 * one location attempt, a Location plus an error code (0 for a fix) and the address of a fix.
 * This stand-in never makes a fix, since there is no AMap service behind it.
 */
public class AMapLocation extends Location {

    /** The location service could not be started. */
    public static final int ERROR_CODE_SERVICE_FAIL = 10;

    private final int errorCode;
    private String country;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String adCode;
    private String address;
    private String street;
    private String streetNum;
    private String poiName;
    private String aoiName;

    public AMapLocation(String provider, int errorCode) {
        super(provider);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getAoiName() {
        return aoiName;
    }
}
