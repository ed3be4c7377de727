/*
 * Holds one countdown split into day, hour, minute and second parts plus a text form, with plain
 * accessors.
 */
package com.dortania.consumer.bean;

/**
 * 倒计时
 */

public class CutDownTimeBean {

    /**
     * The int parts start at 0 and nothing here keeps them in ranges such as 0–23 or 0–59, or in
     * step with str; whoever fills the bean must set all parts together.
     */
    private int dayLength;
    private int hourLength;
    private int minLength;
    private int secondLength;
    /**
     * Null until setStr runs.
     */
    private String str;

    public int getDayLength() {
        return dayLength;
    }

    public int getHourLength() {
        return hourLength;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getSecondLength() {
        return secondLength;
    }

    public String getStr() {
        return str;
    }

    public void setDayLength(int dayLength) {
        this.dayLength = dayLength;
    }

    public void setHourLength(int hourLength) {
        this.hourLength = hourLength;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public void setSecondLength(int secondLength) {
        this.secondLength = secondLength;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
