/*
 * Holds a paged list of past car deals. The outer object carries a more marker and a list of
 * HistoryCarDetail rows, and each row is a flat set of text fields. The only logic is
 * getCityBrandText, which joins zone, brand, family and model into one display line; the other
 * members are plain getters and setters. Lists and strings are stored and returned as given, with
 * no copying or checks.
 */
package com.dortania.consumer.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

public class HistoryCarResult implements Serializable {
    /**
     * Kept as a String; this class neither parses it nor ties it to the size of result.
     */
    private String more;
    /**
     * Returned by reference, so callers that change the list change this object; it stays null
     * until setResult is called.
     */
    private ArrayList<HistoryCarDetail> result;

    public String getMore() {
        return more;
    }

    public ArrayList<HistoryCarDetail> getResult() {
        return result;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public void setResult(ArrayList<HistoryCarDetail> result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so each row keeps a reference to an enclosing HistoryCarResult.
     * Building one needs an outer instance, as in outer.new HistoryCarDetail(), and serializing a
     * row also writes that outer object.
     */
    public class HistoryCarDetail implements Serializable {
        private String auctionDetailUrl;
        private String brandName;
        /**
         * Values that look numeric, such as car age, price, distance and the dates, are all held
         * as text and passed through unformatted.
         */
        private String carAge;
        private String contactMan;
        private String dealPrice;
        private String dealTime;
        private String distance;
        private String familyName;
        private String firstPic;
        private String modelName;
        private String phoneNumber;
        private String registerDate;
        private String zoneName;

        public String getAuctionDetailUrl() {
            return this.auctionDetailUrl;
        }

        public String getBrandName() {
            return this.brandName;
        }

        public String getCarAge() {
            return this.carAge;
        }

        /**
         * Built by string concatenation through the getters, so a null part prints as "null". For
         * zoneName Z, brandName B, familyName F and modelName M it returns "[Z] B F M".
         */
        public String getCityBrandText() {
            return "[" + getZoneName() + "] " + getBrandName() + " " + getFamilyName() + " " + getModelName();
        }

        public String getContactMan() {
            return this.contactMan;
        }

        public String getDealPrice() {
            return this.dealPrice;
        }

        public String getDealTime() {
            return this.dealTime;
        }

        public String getDistance() {
            return this.distance;
        }

        public String getFamilyName() {
            return this.familyName;
        }

        public String getFirstPic() {
            return this.firstPic;
        }

        public String getModelName() {
            return this.modelName;
        }

        public String getPhoneNumber() {
            return this.phoneNumber;
        }

        public String getRegisterDate() {
            return this.registerDate;
        }

        public String getZoneName() {
            return this.zoneName;
        }

        public void setAuctionDetailUrl(String auctionDetailUrl) {
            this.auctionDetailUrl = auctionDetailUrl;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setCarAge(String carAge) {
            this.carAge = carAge;
        }

        public void setContactMan(String contactMan) {
            this.contactMan = contactMan;
        }

        public void setDealPrice(String dealPrice) {
            this.dealPrice = dealPrice;
        }

        public void setDealTime(String dealTime) {
            this.dealTime = dealTime;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setFamilyName(String familyName) {
            this.familyName = familyName;
        }

        public void setFirstPic(String firstPic) {
            this.firstPic = firstPic;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setRegisterDate(String registerDate) {
            this.registerDate = registerDate;
        }

        public void setZoneName(String zoneName) {
            this.zoneName = zoneName;
        }
    }
}
