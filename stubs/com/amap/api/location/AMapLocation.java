package com.amap.api.location;

import android.location.Address;
import android.location.Location;

/**
 * Stand-in for the AMap location SDK's AMapLocation (AMap is not on Maven Central): the result of
 * one location attempt, a Location plus an error code (0 for a fix) and the address of a fix, as
 * AMapLocationClient takes them from the platform's LocationManager and Geocoder.
 */
public class AMapLocation extends Location {

    /** The app may not read the location. */
    public static final int ERROR_CODE_NO_PERMISSION = 12;
    /** No location provider (GPS or network) is on. */
    public static final int ERROR_CODE_NO_PROVIDER = 13;
    /** The provider gave no fix in time. */
    public static final int ERROR_CODE_NO_FIX = 14;
    /** The fix came from a mock provider, and the option refuses those. */
    public static final int ERROR_CODE_MOCKED = 15;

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

    /**
     * A fix, with what the geocoder knows of its place (null for nothing). The platform has no city
     * or district codes, so those stay null.
     */
    AMapLocation(Location fix, Address place) {
        super(fix);
        this.errorCode = 0;
        if (place != null) {
            country = place.getCountryName();
            province = place.getAdminArea();
            city = place.getLocality();
            district = place.getSubLocality();
            address = place.getMaxAddressLineIndex() >= 0 ? place.getAddressLine(0) : null;
            street = place.getThoroughfare();
            streetNum = place.getSubThoroughfare();
            poiName = place.getFeatureName();
            aoiName = place.getPremises();
        }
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
