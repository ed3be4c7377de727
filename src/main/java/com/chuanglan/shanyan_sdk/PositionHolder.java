/*
 * Mutable holder for one int position, satisfying Positionable; it is 0 until setPosition is
 * called.
 */
package com.chuanglan.shanyan_sdk;

public class PositionHolder implements Positionable {

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
