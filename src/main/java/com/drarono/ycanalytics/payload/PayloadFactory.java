/*
 * Maps an event type to a TrackingRecord. Only 8008 is handled, by parsing filePath with the
 * shared MessageFactory, and any other type returns null.
 */
package com.drarono.ycanalytics.payload;

import com.drarono.ycanalytics.model.TrackingRecord;

import org.json.JSONException;

public final class PayloadFactory {
    public static TrackingRecord create(int eventType, String filePath) throws JSONException {
        switch (eventType) {
            case 8008:
                return PayloadProvider.getMessageFactory().parse(filePath);
            default:
                return null;
        }
    }
}
