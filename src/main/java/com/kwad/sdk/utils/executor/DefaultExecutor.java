/*
 * Supplies a process-wide Executor: getExecutor lazily builds a shared four-thread pool on first
 * use unless setExecutor has already installed one, and each later call returns whatever instance
 * the volatile field holds at that moment.
 */
package com.kwad.sdk.utils.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 默认executor
 */
public final class DefaultExecutor {

    static volatile Executor executor;
    static ActionSelectListener.CategoryClickListener serialExecutor;
    static ExecutorService singleExecutor = Executors.newSingleThreadExecutor();

    private DefaultExecutor() {
    }

    public static Executor getExecutor() {
        // Double-checked locking: the volatile read skips the lock once an executor exists, and
        // the second check inside the lock stops two racing threads from each building a pool.
        if (executor == null) {
            synchronized (DefaultExecutor.class) {
                if (executor == null) {
                    ThreadPoolExecutor threadPool = new ThreadPoolExecutor(
                            4,
                            4,
                            10,
                            TimeUnit.SECONDS,
                            new LinkedBlockingQueue<>());

                    // Core and max are both 4 and the queue is unbounded, so extra tasks wait in
                    // the queue rather than adding threads; this also lets those four threads exit
                    // after 10 idle seconds.
                    threadPool.allowCoreThreadTimeOut(true);

                    executor = threadPool;
                }
            }
        }
        return executor;
    }

    public static void setSerialExecutor(ActionSelectListener.CategoryClickListener executor) {
        DefaultExecutor.serialExecutor = executor;
    }

    public static void setExecutor(Executor executor) {
        // A null argument is ignored, so the current executor, or the lazy default, stays in
        // place.
        if (executor != null) {
            DefaultExecutor.executor = executor;
        }
    }
}
