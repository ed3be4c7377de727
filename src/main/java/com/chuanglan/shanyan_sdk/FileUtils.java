package com.chuanglan.shanyan_sdk;

import com.dortania.newcore.patchmanager.base.CommonApplicationLike;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Files of the web pages: the paths in a download folder, whether a file is there, and where a
 * photo taken for a page's upload goes.
 */
public class FileUtils {

    /** The paths of the files in dir, or null when dir is not a folder. */
    public static List<String> getFilePaths(String dir) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return null;
        }
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            if (file.isFile()) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** The path of the photo named name in the app's camera upload folder. */
    public static String getUploadCameraFilePath(String name) {
        File dir = CommonApplicationLike.context.getExternalCacheDir();
        if (dir == null) {
            dir = CommonApplicationLike.context.getCacheDir();
        }
        return dir.getAbsolutePath() + File.separator + "camera" + File.separator + name + ".jpg";
    }
}
