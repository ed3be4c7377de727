/*
 * Starts a download through DownloadService and opens the installer for the result. Both steps use
 * the external cache folder joined with the given file name, so download and install must be
 * passed the same name. download first records a downloading task for the app's id in the shared
 * AppDownloadManager; later state reports update that task by its file path.
 */
package download;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.dortania.consumer.service.services.DownloadService;
import com.dortania.consumer.widget.TextProgressBar;
import com.dortania.newcore.version.util.FileProvider7;

import java.io.File;

/**
 * Downloads a recommended app through the DownloadService into the app's external cache folder
 * (where RecommendAppFragment looks for it) and installs a downloaded one.
 */
public class AppDownloadHelper {

    private final Context context;
    private final AppDownloadManager manager;

    public AppDownloadHelper(Context context, AppDownloadManager manager) {
        this.context = context;
        this.manager = manager;
    }

    public void download(String id, String fileName, String url, View view, Handler handler) {
        AppDownloadManager.Task task = manager.getTask(id);
        // A download still running for this id is left alone. A finished, stopped or unknown one
        // starts over.
        if (task != null && task.getState() == AppDownloadManager.STATE_DOWNLOADING) {
            return;
        }
        File file = new File(context.getExternalCacheDir(), fileName);
        // The new task replaces any old one for the id. It is stored before the service starts, so
        // a repeated tap already sees it as downloading.
        task = new AppDownloadManager.Task(AppDownloadManager.STATE_DOWNLOADING, file.getPath());
        manager.putTask(id, task);
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("url", url);
        intent.putExtra("path", file.getPath());
        context.startService(intent);
        if (view instanceof TextProgressBar) {
            ((TextProgressBar) view).setContentText("下载中");
        }
    }

    public void install(String fileName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        FileProvider7.setIntentDataAndType(context, intent, "application/vnd.android.package-archive", new File(context.getExternalCacheDir(), fileName), true);
        // The context may not be an Activity, and starting an activity from such a context needs a
        // new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
