/*
 * Process-wide single-thread queue for crash work.
 */
package com.bytedance.crash.runtime;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs crash work in posting order on one background thread.
 */
public class RuntimeExecutor {
    private static final RuntimeExecutor INSTANCE = new RuntimeExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "crash-runtime");
        // Daemon, so queued crash work never keeps the process from exiting, and tasks still
        // pending at exit may not run.
        thread.setDaemon(true);
        return thread;
    });

    public static RuntimeExecutor getInstance() {
        return INSTANCE;
    }

    public void post(Runnable runnable) {
        // execute throws RejectedExecutionException only after shutdown, and nothing here shuts
        // the executor down.
        executor.execute(runnable);
    }
}
