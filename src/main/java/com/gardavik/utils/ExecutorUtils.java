/*
 * A lazily created singleton that posts Runnables to the main thread's Handler, at once or after a
 * delay, or hands them to a fixed pool of three worker threads. Callers reach it through
 * getInstance or through the static executeAfterMillis shortcut.
 */
package com.gardavik.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread or on a small background pool.
 */
public final class ExecutorUtils {

    private static ExecutorUtils executorUtils;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * At most three pool tasks run at once; any further tasks wait in the executor's queue.
     */
    private final ExecutorService pool = Executors.newFixedThreadPool(3);

    private ExecutorUtils() {
    }

    /**
     * synchronized, so two concurrent first calls still create only one instance.
     */
    public static synchronized ExecutorUtils getInstance() {
        if (executorUtils == null) {
            executorUtils = new ExecutorUtils();
        }
        return executorUtils;
    }

    public void executeOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void executeOnMainDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public void executeOnPool(Runnable runnable) {
        pool.execute(runnable);
    }

    public static void executeAfterMillis(Runnable runnable, long delayMillis) {
        getInstance().executeOnMainDelayed(runnable, delayMillis);
    }
}
