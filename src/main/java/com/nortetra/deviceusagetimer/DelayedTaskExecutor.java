package com.nortetra.deviceusagetimer;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the task every twenty seconds using scheduleWithFixedDelay,
 * so the delay is counted from the end of the previous run.
 */
public class DelayedTaskExecutor {

    private final Runnable task;
    private ScheduledExecutorService executorService;
    private static final long TWENTY_SECONDS = 20L;
    private volatile boolean isPaused = false;
    private volatile boolean isStopped = false;
    private volatile boolean isStarted = false;

    public DelayedTaskExecutor(Runnable task) {
        this.task = task;
        this.executorService = new ScheduledThreadPoolExecutor(1);
    }

    public synchronized void start() {
        if (!isPaused && !isStopped && !isStarted) {
            executorService.scheduleWithFixedDelay(task, 0 /* the initial delay */, TWENTY_SECONDS, TimeUnit.SECONDS);
            isStarted = true;
        } else {
            if (!isStopped) {
                resume();
            } else {
                executorService = new ScheduledThreadPoolExecutor(1);
                executorService.scheduleWithFixedDelay(task, 0 /* the initial delay */, TWENTY_SECONDS, TimeUnit.SECONDS);
                isStopped = false;
                isPaused = false;
            }
        }
    }

    public synchronized void pause() {
        // when paused executorService is shut down, so when resume a new executorService is created
        if (!isPaused) {
            executorService.shutdown();
            isPaused = true;
        }
    }

    public synchronized void resume() {
        if (isPaused && !isStopped) {
            executorService = new ScheduledThreadPoolExecutor(1);
            // the delayed execution time is skip so when you pause and resume,
            // it is considered a new start, task runs immediately
            executorService.scheduleWithFixedDelay(task, 0 /* the initial delay */, TWENTY_SECONDS, TimeUnit.SECONDS);
            isPaused = false;
        }
    }

    public synchronized void stop() {
        executorService.shutdown();
        isStopped = true;
    }

    public synchronized boolean isPaused() {
        return isPaused;
    }

    public synchronized boolean isStopped() {
        return isStopped;
    }
}
