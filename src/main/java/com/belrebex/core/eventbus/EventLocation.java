package com.belrebex.core.eventbus;

/**
 * Which constructor built the event tells success from failure: the error one leaves coordinates
 * at 0.0, the success one leaves errorCode at 0.
 */
public class EventLocation {
    public int errorCode;
    public String errorInfo;
    /**
     * Echoes the requested coordinate type (0 = gcj02, 1 = converted to Baidu coordinates), not a
     * position. The name stays because the event is sent to the web page as JSON by field name.
     */
    public int location;
    public double lat;//纬度
    public double lng;//经度
    public float hAccuracy;//水平精度
    public String city;

    /**
     * 以下信息可能没有
     */
    public String formattedAddress;//地址描述
    public String province;
    public String adcode;
    public String citycode;
    public String country;
    public String street;
    public String streetNum;
    public String district;
    public String AOIName;
    public String POIName;

    /**
     * Note the order: longitude is the first argument and latitude the second, the reverse of the
     * field order.
     */
    public EventLocation(double longitude, double latitude, float accuracy, String city) {
        this.lat = latitude;
        this.lng = longitude;
        this.hAccuracy = accuracy;
        this.city = city;
    }

    public EventLocation(int errorCode, String errorStr) {
        this.errorCode = errorCode;
        this.errorInfo = errorStr;
    }

}
