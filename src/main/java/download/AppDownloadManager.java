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
    public static final int STATE_DOWNLOADED = 5;
    public static final int STATE_STOPPED = 6;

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

    /** DownloadService reports here how the download into path ended. */
    public void setState(String path, int state) {
        for (Task task : tasks.values()) {
            if (task.path.equals(path)) {
                task.state = state;
            }
        }
    }

    /** One app's download: its file, its state and progress in percent. */
    public static class Task {
        private final String path;
        private int state;
        private float progress;

        Task(int state, String path) {
            this.state = state;
            this.path = path;
        }

        public int getState() {
            return state;
        }

        public float getProgress() {
            return progress;
        }
    }
}
