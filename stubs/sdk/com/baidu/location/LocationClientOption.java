/*
 * Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location). The stand-in
 * hands out the device's coordinates as they are, whatever coordinate type is asked for, and
 * reports no address.
 */
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setAddrType(String addrType) {
    }

    public void setCoorType(String coorType) {
    }

    /** Milliseconds between fixes. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
