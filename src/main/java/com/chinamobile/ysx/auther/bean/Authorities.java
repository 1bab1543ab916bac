/*
 * Mutable pair of boolean flags, one for knowledge access and one for portal access. Both are
 * false until their setters run, and the getters use the getX form rather than isX.
 */
package com.chinamobile.ysx.auther.bean;

public class Authorities {
    private boolean canAccessKnowLedge;
    private boolean canAccessPortal;


    public void setCanAccessKnowLedge(boolean canAccessKnowLedge) {
        this.canAccessKnowLedge = canAccessKnowLedge;
    }

    public boolean getCanAccessKnowLedge() {
        return this.canAccessKnowLedge;
    }

    public void setCanAccessPortal(boolean canAccessPortal) {
        this.canAccessPortal = canAccessPortal;
    }

    public boolean getCanAccessPortal() {
        return this.canAccessPortal;
    }
}
