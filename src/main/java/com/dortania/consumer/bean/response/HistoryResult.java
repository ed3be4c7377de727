/*
 * Carries a list of HistoryCarResult.HistoryCarDetail rows under auctionResult plus a more string;
 * both are stored and returned as given.
 */
package com.dortania.consumer.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

public class HistoryResult implements Serializable {
    /**
     * The rows are inner-class instances, so each one needs an enclosing HistoryCarResult to
     * exist.
     */
    private ArrayList<HistoryCarResult.HistoryCarDetail> auctionResult;
    private String more;

    public ArrayList<HistoryCarResult.HistoryCarDetail> getAuctionResult() {
        return this.auctionResult;
    }

    public String getMore() {
        return this.more;
    }

    public void setAuctionResult(ArrayList<HistoryCarResult.HistoryCarDetail> auctionResult) {
        this.auctionResult = auctionResult;
    }

    public void setMore(String more) {
        this.more = more;
    }
}
