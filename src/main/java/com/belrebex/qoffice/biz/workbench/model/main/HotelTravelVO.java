/*
 * Adds a hotel's name and address to the fields TravelVO supplies for a stay. Both strings start
 * null and are stored and returned unchanged.
 */
package com.belrebex.qoffice.biz.workbench.model.main;

/**
 * A hotel stay from the travel service; the JSON title of a workbench entry.
 */
public class HotelTravelVO extends TravelVO {
    private String hotelName;
    private String address;

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
