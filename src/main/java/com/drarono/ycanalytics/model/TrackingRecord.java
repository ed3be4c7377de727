/*
 * Holds a status code, which starts at -1 until it is set, and a label that only subclasses or
 * this package can assign.
 */
package com.drarono.ycanalytics.model;

public class TrackingRecord {

    protected int status = -1;
    protected String label;

    public int getStatus() {
        return status;
    }

    public String getLabel() {
        return label;
    }

    public void setStatus(int newStatus){
        status = newStatus;
    }
}
