/*
 * Static access point to the shared EventStore. The first getStore call creates the provider under
 * the lock object, and the provider fetches the StorageManager singleton with the SDK context.
 * Later calls return that manager's store.
 */
package com.drarono.ycanalytics.storage;

import com.drarono.ycanalytics.YCPlatformInternal;

public final class StorageProvider {
    private static StorageProvider instance;
    private StorageManager manager;
    private final static Object lock = new Object();

    private StorageProvider() {
        manager = StorageManager.getInstance(YCPlatformInternal.getInstance().getSDKContext());
    }

    public synchronized static EventStore getStore() {
        return getInstance().fetchStore();
    }

    private synchronized EventStore fetchStore() {
        return manager.getStore();
    }

    private static StorageProvider getInstance() {
        synchronized (lock) {
            if (instance == null)
                instance = new StorageProvider();
        }
        return instance;
    }
}
