/*
 * Checks TaskScheduler's tick values and stopped flag on a main looper advanced by hand.
 */
package com.nortetra.deviceusagetimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskSchedulerTest extends AppHost {

    @Test
    public void stoppedFromTheEndOfTheTimeUntilTheCountRunsAgain() {
        List<Long> ticks = new ArrayList<>();
        int[] finished = {0};
        TaskScheduler scheduler = new TaskScheduler(app(), () -> { }, 2000L, ticks::add, () -> finished[0]++);
        assertFalse(scheduler.isStopped());
        scheduler.start();
        // The second start is ignored, so three seconds from 2000 ms give only ticks of 1000 and 0
        // and one finish call.
        scheduler.start();
        advance(3);
        assertEquals(List.of(1000L, 0L), ticks);
        assertEquals(1, finished[0]);
        assertTrue(scheduler.isStopped());

        // Pausing and setting a new time keep the stopped flag. Resume clears it, and one tick
        // takes 5000 ms to 4000 ms.
        scheduler.pause();
        scheduler.setTimeRemaining(5000L);
        assertTrue(scheduler.isStopped());
        scheduler.resume();
        assertFalse(scheduler.isStopped());
        advance(1);
        assertEquals(4000L, scheduler.getTimeRemaining());
    }
}
