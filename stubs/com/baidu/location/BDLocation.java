package com.baidu.location;

import java.util.List;

/**
 * Stand-in for the Baidu location SDK's BDLocation (not on Maven Central): the result of one
 * location attempt. Only a fix (types 61 from GPS, 161 from the network) carries coordinates and,
 * as the option asks, an address and the places near it; LocationClient fills them in.
 */
public class BDLocation {

    public static final int TypeGpsFix = 61;
    /** No fix: no permission, no provider on, a refused mock fix, or none in time. */
    public static final int TypeNoFix = 62;
    public static final int TypeNetworkFix = 161;

    private final int locType;
    double latitude;
    double longitude;
    float radius;
    Address address;
    String addrStr;
    String country;
    String province;
    String city;
    /**
     * A fix with an address never gets cityCode or adCode here, because LocationClient never sets
     * them, so both read null, unlike Baidu's SDK, which returns them when the address is asked
     * for.
     */
    String cityCode;
    String district;
    String street;
    String streetNumber;
    String adCode;
    List<Poi> poiList;

    public BDLocation(int locType) {
        this.locType = locType;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public Address getAddress() {
        return address;
    }

    public String getAddrStr() {
        return addrStr;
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

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getAdCode() {
        return adCode;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }
}
