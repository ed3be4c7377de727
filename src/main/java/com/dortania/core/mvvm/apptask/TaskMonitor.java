/*
 * Records when tasks start and cancels any that run too long. addTask stores the current time for
 * a TaskToken and starts a TaskWatchDog thread if none is running. The watchdog wakes every
 * second; for each entry older than TASK_TIMEOUT, it asks TaskManager to stop the task and then
 * drops the entry. removeTask deletes an entry once its task ends. isDogRunning is read and
 * written under the monitor lock, which keeps a single watchdog alive.
 */
package com.dortania.core.mvvm.apptask;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class TaskMonitor {
    /**
     * In milliseconds. Because checks run at one-second steps, a task is cancelled on the first
     * check after more than 30000 ms have passed.
     */
    private int TASK_TIMEOUT = 30000;
    private boolean isDogRunning = false;
    /**
     * Keys are TaskToken objects, which define no equals or hashCode. Lookup is therefore by
     * identity, and removeTask must receive the same instance that was added.
     */
    private ConcurrentMap<TaskToken, Long> taskTimers = new ConcurrentHashMap<TaskToken, Long>();
    private static TaskMonitor instance = null;

    TaskMonitor() {
    }

    public static TaskMonitor getInstance() {

        synchronized (TaskMonitor.class) {
            synchronized (TaskMonitor.class) {
                if (instance == null) {
                    instance = new TaskMonitor();
                    return instance;
                } else {
                    return instance;
                }

            }
        }
    }

    class TaskWatchDog implements Runnable {
        @Override
        public void run() {
            try {
                // The loop exits once the map is empty. This check runs outside the lock, so the
                // finally block checks again under the lock.
                while (taskTimers.size() > 0) {
                    Thread.sleep(1000 * 1);

                    long currentTime = System.currentTimeMillis();
                    Iterator<Map.Entry<TaskToken, Long>> iter = taskTimers
                            .entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry<TaskToken, Long> entry = iter
                                .next();
                        TaskToken taskToken = entry.getKey();
                        Long startTime = taskTimers.get(taskToken);
                        if (startTime == null) {
                            continue;
                        }
                        long currentTimers = currentTime
                                - startTime;
                        // Example: a start time of 1000 and a current time of 32000 give 31000,
                        // which is over 30000, so the task is stopped and removed. A task at
                        // exactly 30000 waits for the next tick.
                        if (currentTimers > TASK_TIMEOUT) {
                            TaskManager.getInstance().stopTask(taskToken); // 调用请求取消代码
                            removeTask(taskToken);
                        }
                    }

                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Cleared on any exit; restarted here if tasks remain, otherwise the next addTask
                // starts a new watchdog.
                synchronized (TaskMonitor.this) {
                    isDogRunning = false;
                    if (taskTimers.size() > 0) {
                        isDogRunning = true;
                        new Thread(new TaskWatchDog()).start();
                    }
                }
            }
        }
    }

    /**
     * Adding the same token again resets its start time.
     */
    synchronized void addTask(TaskToken token) {
        taskTimers.put(token, System.currentTimeMillis());
        if (!isDogRunning) {
            isDogRunning = true;
            new Thread(new TaskWatchDog()).start();
        }
    }

    synchronized void removeTask(TaskToken token) {
        if (taskTimers.containsKey(token)) {
            taskTimers.remove(token);
        }
    }

}
