package com.chuanglan.shanyan_sdk;

/**
 * Where the splash ad is cached: the downloaded image and the serialised SplashResult both live in
 * dirPath, the record under fileName. The last three names key the download request.
 */
public class SplashCache {

    /** Set by AppLifecycleTracker to the app's splash cache directory. */
    public static String dirPath = "";

    public static String fileName = "splash.srr";

    /** The save-path token SplashActivity hands to SplashDownLoadService. */
    public static String savePath = "splash_save_path";

    public static String EXTRA_SAVE_PATH = "extra_save_path";

    public static String EXTRA_SPLASH = "extra_splash";
}
