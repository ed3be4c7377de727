/*
 * Runs queued tasks on a fixed set of worker threads, created by start, that move between an idle
 * and a busy set. A task with a key binds that key to the thread that picks it up, and while the
 * binding lasts, other tasks with the same key wait for that thread, which keeps them in sequence
 * on one worker. All state changes run under the pool's lock. Both enqueue and a worker going idle
 * try to hand queued work to idle threads.
 */
package com.chuanglan.shanyan_sdk;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

class TaskWorkerPool implements TaskScheduler {
    private final LinkedList<Task> queue = new LinkedList<>();

    private final Set<WorkerThread> idleThreads = new HashSet<>();
    private final Set<WorkerThread> busyThreads = new HashSet<>();

    private final Map<Integer, WorkerThread> threadsByKey = new HashMap<>();

    final String namePrefix;
    final int poolSize;
    final int threadPriority;

    TaskWorkerPool(String namePrefix, int poolSize, int threadPriority) {
        this.namePrefix = namePrefix;
        this.poolSize = poolSize;
        this.threadPriority = threadPriority;
    }

    /*
     * 只有在未绑定线程或者绑定线程为当前线程才能执行任务
     */
    private synchronized Task pollTaskFor(WorkerThread thread) {
        // Scans from the head and takes the first task this thread may run, so a task held back by
        // another thread's binding is passed over without losing its place.
        ListIterator<Task> listIterator = queue.listIterator();
        while (listIterator.hasNext()) {
            Task task = listIterator.next();
            WorkerThread bindThread = null;
            if (task.getKey() != null) {
                bindThread = threadsByKey.get(task.getKey());
            }
            if (bindThread == null || bindThread == thread) {
                listIterator.remove();
                return task;
            }
        }
        return null;
    }

    private void onWorkerIdle(WorkerThread thread) {
        releaseWorker(thread);
    }

    private synchronized void releaseWorker(WorkerThread thread) {
        // The snapshot is taken before this thread is added, so the loop below skips it and
        // iterates a copy while assignTask edits idleThreads.
        Set<WorkerThread> copiedIdleThread = new HashSet<>(idleThreads);
        busyThreads.remove(thread);
        idleThreads.add(thread);

        // Unbinding can free tasks waiting on this thread's key, which the other idle threads are
        // then offered.
        if (!thread.isBindingKept() && thread.getBoundKey() != null) {
            // 解除绑定
            threadsByKey.remove(thread.getBoundKey());
        }
        // 是否有新任务
        assignTask(thread);
        // 是否有其他空闲线程被释放着
        for (WorkerThread cThread : copiedIdleThread) {
            assignTask(cThread);
        }
    }

    private synchronized void assignTask(WorkerThread thread) {
        Task task = pollTaskFor(thread);
        if (task != null) {
            // The thread is marked busy and the binding recorded before execute, so the next poll
            // already sees both.
            busyThreads.add(thread);
            idleThreads.remove(thread);
            if (task.getKey() != null) {
                // 绑定线程
                threadsByKey.put(task.getKey(), thread);
            }
            thread.execute(task);
        }
    }

    @Override
    public synchronized void enqueue(Task task) {
        queue.add(task);
        // The copy is needed because assignTask removes threads from idleThreads during the loop.
        Iterator<WorkerThread> iterator = new HashSet<>(idleThreads).iterator();
        while (iterator.hasNext()) {
            assignTask(iterator.next());
        }
    }

    protected WorkerThread createWorker(String name, int priority) {
        return new WorkerThread(name, priority);
    }

    @Override
    public synchronized void quit() {
        // shutdown is called on every idle and busy worker; the sets and the queue are not
        // cleared.
        for (WorkerThread thread : idleThreads) {
            thread.shutdown();
        }
        for (WorkerThread thread : busyThreads) {
            thread.shutdown();
        }
    }

    @Override
    public synchronized void start() {
        // Threads are named prefix plus index, e.g. prefix "w" with pool size 2 gives "w0" and
        // "w1"; each starts idle, with an idle listener that calls back into the pool.
        for (int i = 0; i < poolSize; i++) {
            final WorkerThread thread = createWorker(namePrefix + i, threadPriority);
            thread.setIdleListener(() -> onWorkerIdle(thread));
            idleThreads.add(thread);
        }
    }

    @Override
    public void executeWithKey(TaskKey taskKey, Runnable runnable) {
        TaskExecutors.execute(this, taskKey, runnable);
    }
}
