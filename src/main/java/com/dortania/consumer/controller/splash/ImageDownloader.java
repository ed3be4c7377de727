/*
 * Copies the response body of each given URL into a file in one target directory on an AsyncTask
 * worker thread, then hands the list of saved absolute paths to a listener on the main thread.
 * download starts a new task for each call. doInBackground loops over the URLs, and onPostExecute
 * passes the collected list to the listener.
 */
package com.dortania.consumer.controller.splash;

import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class ImageDownloader {

  /**
   * Downloads the given URLs into {@code path} in the background and reports the saved file paths.
   *
   * @param path     target directory
   * @param listener called with the saved file paths
   * @param url      image URLs
   */
  public static void download(String path, DownloadListener listener, String... url) {
    // A fresh task is built on each call because an AsyncTask instance can be executed only once.
    new DownloadTask(path, listener).execute(url);
  }

  private static class DownloadTask extends AsyncTask<String, Integer, ArrayList<String>> {

    private String saveDir;
    private DownloadListener listener;

    private DownloadTask(String saveDir, DownloadListener listener) {
      this.saveDir = saveDir;
      this.listener = listener;
    }

    @Override
    protected ArrayList<String> doInBackground(String... params) {
      ArrayList<String> savePaths = new ArrayList<>();
      for (String url : params) {
        // Empty URLs are skipped without a trace, so the returned list can be shorter than the
        // input.
        if (TextUtils.isEmpty(url)) continue;
        // When external storage is not mounted, the URL is skipped and nothing is reported for it.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
          InputStream is = null;
          FileOutputStream os = null;
          try {
            URL url1 = new URL(url);
            URLConnection conn = (HttpURLConnection) url1.openConnection();
            conn.connect();

            is = conn.getInputStream();
            File file = new File(saveDir);
            if (!file.exists()) {
              file.mkdirs();
            }

            String[] fileName = url.split("/");
            File resultFile = new File(saveDir, fileName[fileName.length - 1]);

            // Passing false as the append flag overwrites any earlier file with the same name.
            os = new FileOutputStream(resultFile, false);
            byte[] buf = new byte[1024];
            int total = 0;
            int len;
            while ((len = is.read(buf)) != -1) {
              os.write(buf, 0, len);
              total += len;
              // The published value is the running byte total so far, not a percentage.
              this.publishProgress(total);
            }
            os.flush();
            // The path is listed only once the copy has completed.
            savePaths.add(resultFile.getAbsolutePath());
          } catch (Exception e) {
            // Any failure while connecting, creating the directory or copying skips only this URL,
            // and the loop continues with the next one.
            e.printStackTrace();
          } finally {
            // The two streams are closed in separate try blocks so that a failure closing one
            // still lets the other close.
            try {
              if (is != null) is.close();
            } catch (IOException e) {
              e.printStackTrace();
            }
            try {
              if (os != null) os.close();

            } catch (IOException e) {
              e.printStackTrace();
            }
          }
        }
      }
      return savePaths;
    }

    @Override
    protected void onPostExecute(ArrayList<String> integer) {
      super.onPostExecute(integer);
      // The listener may receive an empty list when every URL was skipped or failed.
      if (listener != null) listener.onDownloadFinished(integer);
    }
  }


  public interface DownloadListener {
    void onDownloadFinished(ArrayList<String> paths);
  }
}
