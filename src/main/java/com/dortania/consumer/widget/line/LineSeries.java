/*
 * Plain mutable holder of one line-chart series: a name, a visibility flag, the list of values and
 * an optional marked point given as an index into that list.
 */
package com.dortania.consumer.widget.line;

import java.util.List;

/** One named series of a line chart: its values, whether it is drawn, and one marked point. */
public class LineSeries {

    private String name;
    private boolean shown;
    private boolean showSpecialPoint;
    /**
     * Starts at -1, an index no point has, until setSpecialPointPosition is called;
     * showSpecialPoint is kept separately.
     */
    private int specialPointPosition = -1;
    /**
     * Null until setPoints; the setter stores the caller's list itself, so later changes to that
     * list show up here.
     */
    private List<Float> points;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public boolean isShowSpecialPoint() {
        return showSpecialPoint;
    }

    public void setShowSpecialPoint(boolean showSpecialPoint) {
        this.showSpecialPoint = showSpecialPoint;
    }

    public int getSpecialPointPosition() {
        return specialPointPosition;
    }

    public void setSpecialPointPosition(int specialPointPosition) {
        this.specialPointPosition = specialPointPosition;
    }

    public List<Float> getPoints() {
        return points;
    }

    public void setPoints(List<Float> points) {
        this.points = points;
    }
}
