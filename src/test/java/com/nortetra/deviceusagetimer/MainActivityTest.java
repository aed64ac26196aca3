/*
 * Checks MainActivity's screen in Robolectric. It covers the permission panel shown until both the
 * overlay and the foreground-service permission are held, the switch that enables the timer form,
 * and validation and input filters on the hour and minute fields. It also covers saving the
 * message, stopping the service when switched off, and restoring the form after the activity is
 * closed. Each test opens the activity through AppHost, which also delivers the service intents
 * the activity starts, and reads results from toasts, started intents, view state and DataHelper.
 */
package com.nortetra.deviceusagetimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppHost {

    @Test
    public void permissionPanelShowsUntilBothPermissionsAreGranted() {
        // With no permission granted, the panel shows both permission rows and the timer form
        // stays hidden.
        MainActivity main = openMain().get();
        View panel = main.findViewById(R.id.child_permission_body);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.child_body).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.overlay_rr).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.foreground_rr).getVisibility());

        // The overlay switch opens the system overlay-permission settings for this package, and
        // the foreground switch requests FOREGROUND_SERVICE.
        main.findViewById(R.id.overlay_permission_switch).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:com.nortetra.deviceusagetimer", settings.getDataString());
        main.findViewById(R.id.foreground_permission_switch).performClick();
        assertEquals(Manifest.permission.FOREGROUND_SERVICE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // Returning from settings with only the overlay granted leaves the panel up. Only when the
        // foreground permission result also arrives does the form replace it.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, panel.getVisibility());
        shadowOf(app()).grantPermissions(Manifest.permission.FOREGROUND_SERVICE);
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.FOREGROUND_SERVICE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.child_body).getVisibility());
    }

    @Test
    public void submitStartsTheCounter() {
        grantPermissions();
        MainActivity main = openMain().get();
        // Submit starts disabled even with both permissions held; turning on the switch enables
        // both submit and save.
        assertFalse(main.findViewById(R.id.submit_btn).isEnabled());
        main.findViewById(R.id.switch_btn).performClick();
        assertTrue(main.findViewById(R.id.submit_btn).isEnabled());
        assertTrue(main.findViewById(R.id.save_btn).isEnabled());

        // 1 h 30 min is stored in DataHelper and sent to the service as (1 × 60 + 30) × 60,000 =
        // 5,400,000 ms.
        submit(main, "1", "30");
        assertEquals("Counter Started", ShadowToast.getTextOfLatestToast());
        DataHelper dataHelper = DataHelper.getInstance(main);
        assertEquals(1, dataHelper.getTimerHour());
        assertEquals(30, dataHelper.getTimerMinute());
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals(5_400_000L, start.getLongExtra("counter_value_extra", 0));
        assertEquals(CounterService.class.getName(), start.getComponent().getClassName());
    }

    @Test
    public void submitChecksTheFieldsAndTheFiltersBoundThem() {
        MainActivity main = openTimerPanel();
        // Typing 24 hours or 60 minutes leaves the field empty, so the filters refuse the whole
        // value above 23 or 59.
        type(main, R.id.hour_et, "24");
        type(main, R.id.min_et, "60");
        assertEquals("", text(main, R.id.hour_et));
        assertEquals("", text(main, R.id.min_et));
        type(main, R.id.hour_et, "23");
        type(main, R.id.min_et, "59");
        assertEquals("23", text(main, R.id.hour_et));
        assertEquals("59", text(main, R.id.min_et));

        // An empty hour is reported first, then an empty minute, then a total of zero, where "00"
        // counts as zero. None of the three requests a service start.
        submit(main, "", "5");
        assertEquals("Please enter hour", ShadowToast.getTextOfLatestToast());
        submit(main, "1", "");
        assertEquals("Please enter minute", ShadowToast.getTextOfLatestToast());
        submit(main, "0", "00");
        assertEquals("Please enter minute or hour", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void switchingOffStopsTheService() {
        MainActivity main = openTimerPanel();
        submit(main, "1", "30");
        // Switching off disables submit, resets the timer text to its default string, zeroes the
        // stored remaining time and makes the service stop itself.
        main.findViewById(R.id.switch_btn).performClick();
        assertFalse(main.findViewById(R.id.submit_btn).isEnabled());
        assertEquals(main.getString(R.string.timer_default), text(main, R.id.timer_tv));
        assertEquals(0, DataHelper.getInstance(main).getRemainingTimeInMills());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void saveStoresTheTrimmedMessage() {
        MainActivity main = openTimerPanel();
        // A blank message is refused and the field cleared, while a padded message is stored
        // trimmed.
        type(main, R.id.message_et, "   ");
        main.findViewById(R.id.save_btn).performClick();
        assertEquals("Please enter a message", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(main, R.id.message_et));
        assertEquals("", DataHelper.getInstance(main).getMessage());

        type(main, R.id.message_et, "  Go outside ");
        main.findViewById(R.id.save_btn).performClick();
        assertEquals("Message Saved Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Go outside", DataHelper.getInstance(main).getMessage());
    }

    @Test
    public void theFormIsRememberedAfterClosing() {
        grantPermissions();
        ActivityController<MainActivity> first = openMain();
        // A first open shows 23 and 59 as the default time and an empty message.
        assertEquals("23", text(first.get(), R.id.hour_et));
        assertEquals("59", text(first.get(), R.id.min_et));
        assertEquals("", text(first.get(), R.id.message_et));
        first.get().findViewById(R.id.switch_btn).performClick();
        type(first.get(), R.id.hour_et, "2");
        type(first.get(), R.id.min_et, "15");
        type(first.get(), R.id.message_et, "Read a book");
        // A pause followed by a resume leaves DataHelper's paused flag false.
        first.pause().resume();
        assertFalse(DataHelper.getInstance(app()).getIsAppPaused());
        first.pause().stop().destroy();

        // A new activity, opened after the first is destroyed, restores the typed hour, minute and
        // message and the switch's on state.
        MainActivity second = openMain().get();
        assertEquals("2", text(second, R.id.hour_et));
        assertEquals("15", text(second, R.id.min_et));
        assertEquals("Read a book", text(second, R.id.message_et));
        assertTrue(((android.widget.Checkable) second.findViewById(R.id.switch_btn)).isChecked());
    }
}
