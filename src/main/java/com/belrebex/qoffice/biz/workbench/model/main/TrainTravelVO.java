/*
 * Adds a train journey's departure station to the TravelVO fields; the string is null until
 * setFromStation is called.
 */
package com.belrebex.qoffice.biz.workbench.model.main;

/**
 * A train journey from the travel service; the JSON title of a workbench entry.
 */
public class TrainTravelVO extends TravelVO {
    private String fromStation;

    public String getFromStation() {
        return fromStation;
    }

    public void setFromStation(String fromStation) {
        this.fromStation = fromStation;
    }
}
