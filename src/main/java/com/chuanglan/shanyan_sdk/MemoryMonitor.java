package com.chuanglan.shanyan_sdk;

/** Reads the memory the app's Java heap uses now. */
public final class MemoryMonitor {
    private static final MemoryMonitor INSTANCE = new MemoryMonitor();

    public static MemoryMonitor getInstance() {
        return INSTANCE;
    }

    /** Bytes in use: the heap's size less its free part. */
    public long getUsedMemory() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.totalMemory() - runtime.freeMemory();
    }
}
