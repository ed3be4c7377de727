/*
 * Holds one car's sale progress as read-only data taken from the answer, plus one value the client
 * sets. Each step of the sale is a ProgressNote with its own name, title, time, info lines and two
 * status codes. currentPosition is the only writable field, and because it is transient, Java
 * serialization leaves it out, so a serialized and restored copy comes back with it at 0.
 */
package com.dortania.consumer.bean.response;

import java.io.Serializable;

/** One car of the sell-progress list (1010) and the steps of its sale. */
public class ProgressDetailResult implements Serializable {

    private int auctionId;
    /**
     * Comes from the answer and is never changed here; currentPosition is the separate, client-set
     * choice.
     */
    private int nodeIndex;
    private String plateNo;
    private String vehicleModel;
    private String vehiclePictureUrl;
    /**
     * May be null when the answer has no steps; getSteps hands out this array itself, so callers
     * share it.
     */
    private ProgressNote[] steps;
    private transient int currentPosition;

    public int getAuctionId() {
        return auctionId;
    }

    public int getNodeIndex() {
        return nodeIndex;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public String getVehiclePictureUrl() {
        return vehiclePictureUrl;
    }

    public ProgressNote[] getSteps() {
        return steps;
    }

    /** The step the user picked on the progress bar. */
    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public static class ProgressNote implements Serializable {
        private String nodeName;
        private String title;
        private String eventTime;
        /**
         * Several text lines per step; null when the answer gives none.
         */
        private String[] info;
        private int currentStatus;
        private int progressStatus;
        private boolean success;

        public String getNodeName() {
            return nodeName;
        }

        public String getTitle() {
            return title;
        }

        public String getEventTime() {
            return eventTime;
        }

        public String[] getInfo() {
            return info;
        }

        public int getCurrentStatus() {
            return currentStatus;
        }

        public int getProgressStatus() {
            return progressStatus;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
