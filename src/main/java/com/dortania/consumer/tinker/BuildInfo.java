/*
 * Public static, non-final fields hold the build metadata, so any code can read them or reassign
 * them at runtime.
 */
package com.dortania.consumer.tinker;

public class BuildInfo {
    public static boolean DEBUG = false;
    public static String MESSAGE = "I am the base apk";
    public static String PLATFORM = "all";
    public static String TINKER_ID = "com.evmedor.consumer_4.5.3";
    public static int VERSION_CODE = 1254;
    public static String VERSION_NAME = "4.5.3";
}
