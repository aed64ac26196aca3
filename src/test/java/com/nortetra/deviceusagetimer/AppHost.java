package com.nortetra.deviceusagetimer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * Plays the system's part in the tests: it starts and binds the CounterService that MainActivity
 * asks for, keeps one instance of it, and resets the app's static state between tests.
 */
public abstract class AppHost {
    static ServiceController<CounterService> service;

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void resetApp() throws Exception {
        Field instance = DataHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        MainActivity.isRunning = false;
        service = null;
    }

    @After
    public void destroyService() {
        if (service != null) {
            service.destroy();
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void grantPermissions() {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app()).grantPermissions(Manifest.permission.FOREGROUND_SERVICE);
    }

    /** Hands an intent to the service as the system does, creating the service first if needed. */
    static CounterService deliver(Intent intent) {
        if (service == null) {
            service = Robolectric.buildService(CounterService.class, intent).create();
            shadowOf(app()).setComponentNameAndServiceForBindService(intent.getComponent(), service.get().onBind(intent));
        }
        service.get().onStartCommand(intent, 0, 1);
        return service.get();
    }

    /** Opens MainActivity; the service it starts is created before its connection arrives. */
    static ActivityController<MainActivity> openMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create();
        deliver(new Intent(app(), CounterService.class));
        main.start().postCreate(null).resume().visible();
        List<Intent> started = shadowOf(app()).getAllStartedServices();
        deliver(started.get(started.size() - 1));
        shadowOf(app()).clearStartedServices();
        return main;
    }

    /** MainActivity with both permissions held and the timer switched on. */
    static MainActivity openTimerPanel() {
        grantPermissions();
        MainActivity main = openMain().get();
        main.findViewById(R.id.switch_btn).performClick();
        return main;
    }

    static void submit(Activity activity, String hour, String minute) {
        type(activity, R.id.hour_et, hour);
        type(activity, R.id.min_et, minute);
        activity.findViewById(R.id.submit_btn).performClick();
    }

    static void advance(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The time-out overlay, waiting up to two seconds for the 20-second task's thread to post it. */
    static View overlay() throws InterruptedException {
        WindowManager windowManager = app().getSystemService(WindowManager.class);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
                if (view.findViewById(R.id.time_out_dialog_layout) != null) {
                    return view;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }
}
