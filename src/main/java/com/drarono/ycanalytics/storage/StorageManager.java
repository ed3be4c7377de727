/*
 * Lazily created singleton that owns one SqliteEventStore and hands it out as an EventStore, so
 * all callers share one store and its synchronized methods.
 */
package com.drarono.ycanalytics.storage;

import android.content.Context;

public class StorageManager {
    private SqliteEventStore store;
    private static StorageManager instance;

    private StorageManager() {
        store = new SqliteEventStore();
    }

    public static synchronized StorageManager getInstance(Context appContext) {
        if (instance == null)
            instance = new StorageManager();
        return instance;
    }

    public EventStore getStore() {
        return store;
    }
}
