/*
 * Holds a found place, built directly or from a platform Geocoder Address whose coordinates,
 * joined by a comma, become its id. Equality and hashing go by that id alone, and the Parcel form
 * writes then reads fields in one order, flagging a missing point.
 */
package com.amap.api.services.core;

import android.location.Address;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the AMap search SDK's PoiItem (AMap is not on Maven Central): a place found by a
 * search, equal to another with the same id, passed between screens as a Parcelable.
 */
public class PoiItem implements Parcelable {

    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    /** A place the platform's Geocoder named, as the searches give it; its coordinates are its id. */
    public static PoiItem of(Address place) {
        String line = place.getMaxAddressLineIndex() >= 0 ? place.getAddressLine(0) : "";
        LatLonPoint point = new LatLonPoint(place.getLatitude(), place.getLongitude());
        return new PoiItem(point.getLatitude() + "," + point.getLongitude(), point,
                place.getFeatureName() != null ? place.getFeatureName() : line, line);
    }

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PoiItem && poiId != null && poiId.equals(((PoiItem) other).poiId);
    }

    @Override
    public int hashCode() {
        return poiId != null ? poiId.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiId);
        dest.writeInt(latLonPoint != null ? 1 : 0);
        if (latLonPoint != null) {
            dest.writeDouble(latLonPoint.getLatitude());
            dest.writeDouble(latLonPoint.getLongitude());
        }
        dest.writeString(title);
        dest.writeString(snippet);
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel source) {
            String poiId = source.readString();
            LatLonPoint point = source.readInt() == 1 ? new LatLonPoint(source.readDouble(), source.readDouble()) : null;
            return new PoiItem(poiId, point, source.readString(), source.readString());
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
