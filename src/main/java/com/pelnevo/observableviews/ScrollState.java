/*
 * Scroll direction reported when a touch ends: stopped, up or down.
 */
package com.pelnevo.observableviews;

public enum ScrollState {
    //停止，上滚，下滚
    STOP, UP, DOWN
}
