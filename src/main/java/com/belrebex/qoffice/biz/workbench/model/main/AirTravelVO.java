/*
 * Adds a flight's departure station and terminal to the fields TravelVO supplies. Both are plain
 * strings, null until set and returned unchanged.
 */
package com.belrebex.qoffice.biz.workbench.model.main;

/**
 * A flight from the travel service; the JSON title of a workbench entry.
 */
public class AirTravelVO extends TravelVO {
    private String fromStation;
    private String fromTerminal;

    public String getFromStation() {
        return fromStation;
    }

    public void setFromStation(String fromStation) {
        this.fromStation = fromStation;
    }

    public String getFromTerminal() {
        return fromTerminal;
    }

    public void setFromTerminal(String fromTerminal) {
        this.fromTerminal = fromTerminal;
    }
}
