/*
 * Lazily created, process-wide thread pool that runs submitted Runnables in the background;
 * callers get it through getInstance and hand tasks to execute.
 */
package com.jalrirex.utility;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    private volatile static TaskExecutor instance = null;
    private final static int CORE_POOL_SIZE = 5;
    private final static int MAX_POOL_SIZE = 8;
    private final static int KEEP_ALIVE_TIME = 0;
    private ThreadPoolExecutor executor = null;

    private TaskExecutor() {
        if (executor == null) {
            // LinkedBlockingDeque 无界队列，如果当前核心线程已满，那么新任务进入等待队列，队列数无限大。
            BlockingQueue workQueue = new LinkedBlockingDeque();
            // With an unbounded queue the pool never grows past CORE_POOL_SIZE threads: extra
            // tasks wait in the queue, so MAX_POOL_SIZE and the zero keep-alive have no effect.
            executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS,
                    workQueue);
        }
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    // The volatile field plus the second null check inside the lock ensure that
                    // only one instance is created across threads.
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public final void execute(Runnable task) {
        executor.execute(task);
    }

    private void shutdownExecutor() {
        executor.shutdown();
    }

}
