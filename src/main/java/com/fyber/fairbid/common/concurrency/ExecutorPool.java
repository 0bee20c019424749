/*
 * One scheduled pool with four core threads, created when the class loads; defaultExecutor and
 * getInstance hand out that same object.
 */
package com.fyber.fairbid.common.concurrency;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The SDK's shared background executor.
 */
public final class ExecutorPool {

    private static final ScheduledThreadPoolExecutor INSTANCE = new ScheduledThreadPoolExecutor(4);

    public static final ScheduledThreadPoolExecutor defaultExecutor = INSTANCE;

    private ExecutorPool() {
    }

    public static ScheduledThreadPoolExecutor getInstance() {
        return INSTANCE;
    }
}
