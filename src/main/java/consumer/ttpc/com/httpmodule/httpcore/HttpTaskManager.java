/*
 * Tracks the tasks launched for each target in a WeakHashMap, so a target that is otherwise
 * unreachable drops out together with its list. HttpTask adds itself on launch and removes itself
 * when it ends. cancelByTarget takes the whole list out under the lock and cancels the tasks
 * outside it.
 */
package consumer.ttpc.com.httpmodule.httpcore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** The running tasks of each target (activity, fragment, view model), so they end with it. */
public class HttpTaskManager {

    private static final HttpTaskManager INSTANCE = new HttpTaskManager();
    private final Map<Object, List<ITask>> tasks = new WeakHashMap<>();

    public static HttpTaskManager getInstance() {
        return INSTANCE;
    }

    synchronized void add(Object target, ITask task) {
        if (target == null) return;
        List<ITask> list = tasks.get(target);
        if (list == null) {
            list = new ArrayList<>();
            tasks.put(target, list);
        }
        list.add(task);
    }

    synchronized void remove(Object target, ITask task) {
        if (target == null) return;
        List<ITask> list = tasks.get(target);
        if (list != null) {
            list.remove(task);
            if (list.isEmpty()) tasks.remove(target);
        }
    }

    public void cancelByTarget(Object target) {
        List<ITask> list;
        synchronized (this) {
            // The list is taken out of the map first, so tasks finishing during the cancel loop
            // find nothing to remove and leave the list alone.
            list = target == null ? null : tasks.remove(target);
        }
        if (list != null) {
            for (ITask task : list) {
                task.cancel();
            }
        }
    }
}
