/*
 * Pairs an integer car age with a double rate; both are plain fields with getters and setters and
 * no range checks.
 */
package com.dortania.consumer.bean.response;

import java.io.Serializable;

public class EvluationResidualResult implements Serializable {
    private int carAge;
    private double rate;

    public int getCarAge() {
        return carAge;
    }

    public double getRate() {
        return rate;
    }

    public void setCarAge(int carAge) {
        this.carAge = carAge;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
