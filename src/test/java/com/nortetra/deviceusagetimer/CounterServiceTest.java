/*
 * Drives CounterService through Robolectric as the system would. AppHost delivers its intents,
 * broadcasts reach its registered receivers, and the main looper is advanced by hand so each
 * one-second tick happens on demand. The tests read progress from the last counter broadcast the
 * service sent. They check the notification tap target, pausing on screen-off, the time-out
 * overlay, and the return to a default count after a date change.
 */
package com.nortetra.deviceusagetimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CounterServiceTest extends AppHost {

    /**
     * Keeps the newest counter broadcast by reducing to the later of each pair; get() throws if
     * none was sent, which fails the test.
     */
    private static Intent lastBroadcast() {
        return shadowOf(app()).getBroadcastIntents().stream()
                .filter(intent -> CounterService.ACTION_COUNTER_BROADCAST.equals(intent.getAction()))
                .reduce((earlier, later) -> later).get();
    }

    private static CounterService startWith(long millis) {
        return deliver(new Intent(app(), CounterService.class).putExtra("counter_value_extra", millis));
    }

    /**
     * advance(0) runs what is already queued on the main looper, so the receivers have handled the
     * broadcast before the test goes on.
     */
    private static void send(String action) {
        app().sendBroadcast(new Intent(action));
        advance(0);
    }

    @Test
    public void countsDownWhileTheScreenIsOn() {
        MainActivity main = openTimerPanel();
        submit(main, "1", "30");
        // Submitting asks the system to start the service, and delivering that started intent
        // hands the 90-minute value to the running service.
        CounterService service = deliver(shadowOf(app()).getNextStartedService());

        Notification notification = shadowOf(service).getLastForegroundNotification();
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

        // Three ticks from 5,400,000 ms leave 5,397,000 ms, formatted as 01:29:57, and the
        // activity's timer view shows the same text.
        advance(3);
        assertEquals("01:29:57", lastBroadcast().getStringExtra("counter_value_extra"));
        assertEquals(5_397_000L, lastBroadcast().getLongExtra("remain_time_long", 0));
        assertEquals("01:29:57", text(main, R.id.timer_tv));

        // With the screen off, five seconds pass with no tick and the value stays at 01:29:57;
        // after unlock, two ticks bring it to 01:29:55.
        send(Intent.ACTION_SCREEN_OFF);
        advance(5);
        assertEquals("01:29:57", lastBroadcast().getStringExtra("counter_value_extra"));
        send(Intent.ACTION_USER_PRESENT);
        advance(2);
        assertEquals("01:29:55", lastBroadcast().getStringExtra("counter_value_extra"));
    }

    @Test
    public void theOverlayCoversTheScreenWhenTheTimeRunsOut() throws Exception {
        DataHelper.getInstance(app()).saveMessage("Go outside");
        CounterService service = startWith(60_000L);
        // With 2000 ms left, two ticks reach zero. The overlay is posted from another thread, so
        // overlay() polls for it.
        service.updateCounter(2000L);
        advance(2);
        View overlay = overlay();
        assertNotNull(overlay);
        TextView message = overlay.findViewById(R.id.time_out_dialog_message_tv);
        // The overlay text is the saved message followed by the app's time-out string.
        assertEquals("Go outside" + service.getString(R.string.time_out_dialog_message), message.getText().toString());

        // The open button starts Login_Page with FLAG_ACTIVITY_NEW_TASK, which a start from a
        // service context needs, and the overlay is then gone.
        overlay.findViewById(R.id.time_out_dialog_app_open_btn).performClick();
        Intent login = shadowOf(app()).getNextStartedActivity();
        assertEquals(Login_Page.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(overlay());
    }

    @Test
    public void theOverlayTaskRunsAgainWhenStartedAfterAStop() throws Exception {
        // The latch sits in an AtomicReference so the lambda, which can only capture an
        // effectively final variable, sees the fresh latch on the second run.
        AtomicReference<CountDownLatch> ran = new AtomicReference<>(new CountDownLatch(1));
        DelayedTaskExecutor executor = new DelayedTaskExecutor(() -> ran.get().countDown());
        executor.start();
        assertTrue(ran.get().await(2, TimeUnit.SECONDS));
        executor.pause();
        executor.stop();
        ran.set(new CountDownLatch(1));
        executor.start();
        assertTrue(ran.get().await(2, TimeUnit.SECONDS));
        executor.stop();
    }

    @Test
    public void bindingMainActivityRemovesTheOverlay() throws Exception {
        // One tick at 1000 ms ends the time and shows the overlay. Opening MainActivity, which
        // binds the service, then removes it.
        startWith(1000L);
        advance(1);
        assertNotNull(overlay());
        grantPermissions();
        openMain();
        assertNull(overlay());
    }

    @Test
    public void aDateChangeStartsTheDefaultTimeAgain() throws Exception {
        startWith(1000L);
        advance(1);
        assertEquals("00:00:00", lastBroadcast().getStringExtra("counter_value_extra"));
        assertNotNull(overlay());

        // A date change starts the count again at 23:59:00, so one tick later the value is
        // 23:58:59.
        send(Intent.ACTION_DATE_CHANGED);
        advance(1);
        assertEquals("23:58:59", lastBroadcast().getStringExtra("counter_value_extra"));

        // With the screen off, a date change resets the time without ticking. No new value comes
        // for five seconds, then two ticks after unlock go from 23:59:00 to 23:58:58.
        send(Intent.ACTION_SCREEN_OFF);
        send(Intent.ACTION_DATE_CHANGED);
        advance(5);
        assertEquals("23:58:59", lastBroadcast().getStringExtra("counter_value_extra"));
        send(Intent.ACTION_USER_PRESENT);
        advance(2);
        assertEquals("23:58:58", lastBroadcast().getStringExtra("counter_value_extra"));
    }
}
