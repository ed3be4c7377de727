package com.dortania.core.cores.utils;

import android.os.Environment;

import java.io.File;

public class CoreSdCardUtil {
    /**
     * These values are read once when the class loads, so a later mount or unmount is not noticed
     * here; getSDPath reads the storage state on each call.
     */
    private static final String SDCardRoot = Environment.getExternalStorageDirectory() + File.separator;
    public final static String DIR_DOWNLOAD = SDCardRoot + "saike/download/";
    private static String SDStateString = Environment.getExternalStorageState();

    public static String getUploadAvatar() {
        return getSDPath() + "/evmedor/avatar/";
    }

    public static String getDownloadPath() {
        return getSDPath() + "/evmedor/download/";
    }

    /**
     * Returns the storage root without a trailing separator. For example, with
     * "/storage/emulated/0", getImagePath gives "/storage/emulated/0/evmedor/image/".
     */
    public static String getSDPath() {
        File sdDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
             sdDir = Environment.getExternalStorageDirectory();
        }else {
            LogUtil.e("CoreSdCardUtil", "sd卡不存在");
        }
        return sdDir == null ? "" : sdDir.toString();
    }

    public static String  getAppRootPath(){
        return getSDPath() + "/evmedor/";
    }

    public static String getImagePath(){
        return getSDPath() + "/evmedor/image/";
    }
}
