/*
 * Keeps one cached splash image and its serialized record up to date as a background
 * IntentService. startDownload packs a save path and the server's SplashResult into an intent.
 * onHandleIntent unpacks them, and checkAndDownload compares the result with the record read from
 * SplashCache.dirPath and SplashCache.fileName. When there is no record, the file is missing, or
 * the file names differ, ImageDownloader fetches the image. When exactly one path is saved, the
 * result is serialized again with that path. The worker thread only starts the download, and the
 * record is written later from the download callback.
 */
package com.dortania.consumer.controller.splash;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.chuanglan.shanyan_sdk.SplashCache;
import com.chuanglan.shanyan_sdk.SerializeUtil;
import com.dortania.consumer.bean.response.SplashResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class SplashDownLoadService extends IntentService {

    /**
     * Set again from each intent, and the IntentService worker handles intents one at a time.
     */
    SplashResult splashResult;


    public SplashDownLoadService() {
        super("SplashDownLoadService");
    }


    /**
     * Returns the last path segment without its extension.
     *
     * @param path path or URL
     * @return the bare file name, or "" for an empty path
     */
    private String extractFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        } else {
            // For '/dir/ad1.v2.jpg' this yields 'ad1', because everything after the first dot is
            // dropped. A name without a dot is returned whole.
            String[] name = path.split("/");
            String splashName = name[name.length - 1];
            return splashName.split("\\.")[0];
        }
    }

    /**
     * An IOException while reading or deserializing yields null, which checkAndDownload treats as
     * no cached record.
     */
    private SplashResult loadLocalSplash() {
        SplashResult splashResult = null;
        try {
            splashResult = (SplashResult) SerializeUtil.deserialize(SerializeUtil.readFile(SplashCache.dirPath,
                    SplashCache.fileName));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return splashResult;
    }

    private void checkAndDownload(SplashResult splashResult) {
        SplashResult splashLocal = null;
        splashLocal = loadLocalSplash();
        if (splashLocal == null) {
            Log.i("showSplash", "splashLocal \u4e3a\u7a7a\u5bfc\u81f4\u4e0b\u8f7d");
            // The target directory is always SplashCache.dirPath, not the save path carried by the
            // intent.
            downloadSplashImage(splashResult, SplashCache.dirPath, splashResult.getAdImgUrl());
        } else if (needsDownload(splashLocal.getSavePath(), splashResult.getAdImgUrl())) {
            Log.i("showSplash", "isNeedDownLoad \u5bfc\u81f4\u4e0b\u8f7d");
            downloadSplashImage(splashResult, SplashCache.dirPath, splashResult.getAdImgUrl());
        } else {
            Log.i("showSplash", "\u76ee\u524d\u5df2\u7ecf\u662f\u6700\u65b0\u7684");
        }
    }

    /**
     * Downloads the splash image and stores the result together with its saved path.
     */
    private void downloadSplashImage(SplashResult splashResult, String path, String url) {
        // Only one URL is passed, so a successful download yields a list of size 1. Size 0 means
        // the URL was empty, storage was unmounted or the copy failed, and in that case the old
        // record stays.
        ImageDownloader.download(path, new ImageDownloader.DownloadListener() {
            @Override
            public void onDownloadFinished(ArrayList<String> result) {
                Log.i("SplashDemo", "\u95ea\u5c4f\u9875\u9762\u4e0b\u8f7d\u5b8c\u6210" + result.size());
                if (result.size() == 1) {
                    Log.i("SplashDemo", "\u95ea\u5c4f\u9875\u9762\u4e0b\u8f7d\u5b8c\u6210" + result);
                    if (splashResult != null) {
                        splashResult.setSavePath(result.get(0));
                    }

                    // The record is written with savePath set, so the next launch's showSplashAd
                    // can match the URL and decode the file at that path.
                    SerializeUtil.serialize(splashResult, SplashCache.dirPath + "/" + SplashCache.fileName);
                } else {
                    Log.i("SplashDemo", "\u95ea\u5c4f\u9875\u9762\u4e0b\u8f7d\u5931\u8d25" + result);
                }
            }
        }, url);
    }

    /**
     * The path and the result travel as intent extras under SplashCache.EXTRA_SAVE_PATH and SplashCache.EXTRA_SPLASH; SplashResult is read
     * back with getSerializableExtra.
     */
    public static void startDownload(Context context, String savePath, SplashResult splashResult) {
        // The SplashResult is sent as a Serializable extra and read back with getSerializableExtra
        // in onHandleIntent.
        Intent intent = new Intent(context, SplashDownLoadService.class);
        intent.putExtra(SplashCache.EXTRA_SAVE_PATH, savePath);
        intent.putExtra(SplashCache.EXTRA_SPLASH, splashResult);
        context.startService(intent);
    }

    /**
     * Returns true when there is no usable local image or its file name differs from the URL's.
     *
     * @param path local image path
     * @param url  image URL
     * @return whether the image has to be downloaded
     */
    public boolean needsDownload(String path, String url) {
        // Each early return below forces a download.
        if (TextUtils.isEmpty(path)) {
            Log.i("SplashDemo", "\u672c\u5730url " + TextUtils.isEmpty(path));
            Log.i("SplashDemo", "\u672c\u5730url " + TextUtils.isEmpty(url));
            return true;
        }
        File file = new File(path);

        if (!file.exists()) {
            Log.i("SplashDemo", "\u672c\u5730file " + file.exists());
            return true;
        }

        // Only base names are compared. A cached '/d/ad1.jpg' and a URL ending in 'ad1.png' both
        // give 'ad1' and count as current, while 'ad2.jpg' triggers a download.
        String fielName = extractFileName(path);
        String localSplashName = extractFileName(url);

        // Names whose hash codes differ count as a different image.
        if (fielName.hashCode() != localSplashName.hashCode()) {
            Log.i("SplashDemo", "path hashcode " + fielName + " " + fielName.hashCode());
            Log.i("SplashDemo", "url hashcode " + localSplashName + " " + localSplashName.hashCode());

            return true;
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("showSplash", " onCreate  ");

    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Log.i("showSplash", " onHandleIntent  ");

        if (intent != null) {
            Log.i("showSplash", " onHandleIntent intent\uff01=null ");

            String savePath = intent.getStringExtra(SplashCache.EXTRA_SAVE_PATH);
            splashResult = (SplashResult) intent.getSerializableExtra(SplashCache.EXTRA_SPLASH);
            // The whole condition holds exactly when splashResult is non-null, whatever savePath
            // is.
            if ((TextUtils.equals(savePath, SplashCache.savePath) || splashResult != null) && splashResult != null) {
                Log.i("showSplash", "\u5f00\u59cb\u8fdb\u884csplash");
                checkAndDownload(splashResult);
            }
        }

    }
}
