/*
 * Wraps a rate table as a list of maps. Each map is keyed by a string and points to a list of
 * ResidualItem pairs of car age and rate.
 */
package com.dortania.consumer.bean.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class ResidualResult implements Serializable {
    /**
     * Three levels deep, with list, then map, then list; any level may be null or empty, and this
     * class checks none of them.
     */
    private ArrayList<HashMap<String, ArrayList<ResidualItem>>> result;

    public ArrayList<HashMap<String, ArrayList<ResidualItem>>> getResult() {
        return result;
    }

    public void setResult(ArrayList<HashMap<String, ArrayList<ResidualItem>>> result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so each item needs an enclosing ResidualResult instance to be
     * created.
     */
    public class ResidualItem implements Serializable {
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
}
