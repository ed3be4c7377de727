/*
 * Loads a whole file as UTF-8 text and parses it as one JSON object, keeping only its status.
 */
package com.drarono.ycanalytics.payload;

import com.drarono.ycanalytics.model.TrackingRecord;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads a tracking record from a JSON file: its "status" (-1 when absent).
 */
public class MessageFactory {
    public TrackingRecord parse(String filePath) throws JSONException {
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get(filePath)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Read failures are rethrown as JSONException, so callers handle one exception type
            // for both an unreadable file and bad JSON.
            throw new JSONException("cannot read " + filePath + ": " + e.getMessage());
        }
        TrackingRecord record = new TrackingRecord();
        record.setStatus(new JSONObject(text).optInt("status", -1));
        return record;
    }
}
