package com.nortetra.deviceusagetimer;

import android.content.Context;
import android.os.Handler;

import java.util.function.LongConsumer;

/**
 * Counts the remaining time down once a second on the main looper. Every tick runs the task and
 * hands the new remaining time to the tick listener; at zero the count stops and the finish
 * callback runs.
 */
public class TaskScheduler {
    private static final long ONE_SECOND = 1000L;

    private final Handler handler;
    private final Runnable task;
    private final LongConsumer onTick;
    private final Runnable onFinish;
    private long timeRemaining;
    private boolean isCounting = false;
    // Set by stop() and by the end of the time; a scheduler that never ran is not stopped.
    private boolean isStopped = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            timeRemaining = Math.max(0, timeRemaining - ONE_SECOND);
            task.run();
            onTick.accept(timeRemaining);
            if (timeRemaining == 0) {
                stop();
                onFinish.run();
            } else {
                handler.postDelayed(this, ONE_SECOND);
            }
        }
    };

    public TaskScheduler(Context context, Runnable task, long timeRemaining, LongConsumer onTick, Runnable onFinish) {
        this.handler = new Handler(context.getMainLooper());
        this.task = task;
        this.timeRemaining = timeRemaining;
        this.onTick = onTick;
        this.onFinish = onFinish;
    }

    public void start() {
        // A count that is already going is kept, so there is never more than one.
        if (!isCounting) {
            isCounting = true;
            isStopped = false;
            handler.postDelayed(tick, ONE_SECOND);
        }
    }

    public void pause() {
        handler.removeCallbacks(tick);
        isCounting = false;
    }

    public void resume() {
        start();
    }

    public void stop() {
        pause();
        isStopped = true;
    }

    public boolean isStopped() {
        return isStopped;
    }

    public void setTimeRemaining(long timeRemaining) {
        this.timeRemaining = timeRemaining;
    }

    public long getTimeRemaining() {
        return timeRemaining;
    }
}
