/*
 * Adds a public int state and x accessors to the Android point.
 */
package com.dortania.consumer.bean;

public class Point extends android.graphics.Point {
    public int currentState;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }
}
