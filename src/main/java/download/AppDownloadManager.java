package download;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the download task of each recommended app by its id; RecommendAppFragment reads its state
 * (5 downloaded, 6 stopped) and progress.
 */
public class AppDownloadManager {

    public static final int STATE_DOWNLOADING = 2;

    private static AppDownloadManager instance;
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();

    public static synchronized AppDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppDownloadManager();
        }
        return instance;
    }

    public Task getTask(String id) {
        return tasks.get(id);
    }

    void putTask(String id, Task task) {
        tasks.put(id, task);
    }

    /** One app's download: its state and progress in percent. */
    public static class Task {
        private final int state;
        private float progress;

        Task(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

        public float getProgress() {
            return progress;
        }
    }
}
