/*
 * Static string constants for a base Tinker ID and a test message.
 */
package com.dortania.consumer.tinker;

public class BaseBuildInfo {
    public static String BASE_TINKER_ID = "com.evmedor.consumer_4.5.3";
    public static String TEST_MESSAGE = "I won't change with tinker patch!";
}
