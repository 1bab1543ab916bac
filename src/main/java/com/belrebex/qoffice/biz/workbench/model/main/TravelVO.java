/*
 * Base type for itinerary entries (hotel, flight, train) that WorkbenchDetailVo parses from JSON
 * according to its source code. The show methods choose display text by testing the runtime class
 * with instanceof, so one base-type reference gives text that fits the subclass. Shared fields
 * such as title, name, times, icon and the action strings are protected so the subclasses can read
 * them directly.
 */
package com.belrebex.qoffice.biz.workbench.model.main;

import com.belrebex.component.util.format.DateTimeUtils;

public class TravelVO {

    protected String title;
    protected String name;
    protected int source;
    protected String creatorId;
    protected long startTime;
    protected long endTime;
    protected String icon;
    protected String onclickAction;
    protected String approveAction;
    protected String carIcon;
    protected String carTitle;
    protected String carAction;


    /**
     * A hotel shows its hotel name. Flight, train and any other type all fall back to title, so
     * the two middle branches give the same result as the default.
     */
    public String showTitle() {
        if (this instanceof HotelTravelVO) {
            return ((HotelTravelVO) this).getHotelName();
        } else if (this instanceof AirTravelVO) {
            return title;
        } else if (this instanceof TrainTravelVO) {
            return title;
        }
        return title;
    }

    /**
     * A hotel gives name, check-in date and check-out date, each date formatted by
     * DateTimeUtils.formatDate from the hotel's start and end times. Flight and train give name
     * alone. The base type gives an empty string, not null.
     */
    public String showDesc() {
        if (this instanceof HotelTravelVO) {
            HotelTravelVO hotelTravelVO = (HotelTravelVO) this;
            return String.format("%s %s入住 %s离店", name, DateTimeUtils.formatDate(hotelTravelVO.getStartTime()), DateTimeUtils.formatDate(hotelTravelVO.getEndTime()));
        } else if (this instanceof AirTravelVO) {
            return name;
        } else if (this instanceof TrainTravelVO) {
            return name;
        }
        return "";
    }

    /**
     * A flight location joins the departure station and terminal with no separator. A train gives
     * only its departure station, and any other type gives an empty string.
     */
    public String showLocation() {
        if (this instanceof HotelTravelVO) {
            return ((HotelTravelVO) this).getAddress();
        } else if (this instanceof AirTravelVO) {
            AirTravelVO airTravelVO = (AirTravelVO) this;
            return airTravelVO.getFromStation() + airTravelVO.getFromTerminal();
        } else if (this instanceof TrainTravelVO) {
            return ((TrainTravelVO) this).getFromStation();
        }
        return "";
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getOnclickAction() {
        return onclickAction;
    }

    public void setOnclickAction(String onclickAction) {
        this.onclickAction = onclickAction;
    }

    public String getApproveAction() {
        return approveAction;
    }

    public void setApproveAction(String approveAction) {
        this.approveAction = approveAction;
    }

    public String getCarAction() {
        return carAction;
    }

    public void setCarAction(String carAction) {
        this.carAction = carAction;
    }

    public String getCarIcon() {
        return carIcon;
    }

    public void setCarIcon(String carIcon) {
        this.carIcon = carIcon;
    }

    public String getCarTitle() {
        return carTitle;
    }

    public void setCarTitle(String carTitle) {
        this.carTitle = carTitle;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
