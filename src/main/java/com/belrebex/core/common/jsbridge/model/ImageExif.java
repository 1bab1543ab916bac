/*
 * Holds image metadata as public String fields, all null until set. Numeric values such as width,
 * length, ISO, focal length and GPS coordinates are kept as text, so readers must parse them.
 */
package com.belrebex.core.common.jsbridge.model;

public class ImageExif {
    public String aperture;
    public String make;
    public String subSecTime;
    public String exposureTime;
    public String imageLength;
    public String gpsDateStamp;
    public String subSecTimeDig;
    public String isoSpeedRatings;
    public String altitudeRef;
    public String flash;
    public String focalLength;
    /**
     * Latitude sits apart from latitudeRef, so read the two together.
     */
    public String latitude;
    public String whiteBalance;
    public String imageWidth;
    public String longitudeRef;
    public String dateTimeDigitized;
    public String model;
    public String gpsTimeStamp;
    public String longitude;
    public String subSecTimeOrig;
    public String latitudeRef;
    public String processingMethod;
    public String orientation;
    public String dateTime;
    public String altitude;
}
