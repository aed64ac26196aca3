/*
 * Runs a foreground countdown of allowed device use, pausing it when the screen goes off and
 * raising a full-screen overlay once the time runs out. A TaskScheduler does the counting: each
 * tick copies the remaining milliseconds into remainingTime and broadcasts them, and its last
 * callback zeroes remainingTime and resumes delayedTaskExecutor, whose task posts showDialog to
 * the main thread if the scheduler reports stopped. The screen receivers pause and restart the
 * scheduler, and the date-change receiver resets it to the user's default. Start intents, or bound
 * clients using CounterServiceBinder, can set a new time directly.
 */
package com.nortetra.deviceusagetimer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import com.nortetra.deviceusagetimer.databinding.FullScreenWindowBinding;

public class CounterService extends Service {
    private final static String TAG = CounterService.class.getSimpleName();

    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "ForegroundServiceChannel";
    private static final long TWENTY_SECOND = 20000L;
    /**
     * Each broadcast carries the formatted time as a String under "counter_value_extra" and the
     * raw milliseconds as a long under "remain_time_long"; the first key shares its name with the
     * long start extra read in onStartCommand.
     */
    public static final String ACTION_COUNTER_BROADCAST = "project.android.countdowntimer.timer";
    public static final String ACTION_RESET_COUNTERS = "com.nortetra.deviceusagetimer.RESET_COUNTERS";
    private TaskScheduler taskScheduler;

    private FullScreenWindowBinding binding;
    private WindowManager windowManager;
    private DelayedTaskExecutor delayedTaskExecutor;
    private DataHelper dataHelper;
    /**
     * Milliseconds left, kept in step with the scheduler on every tick, pause, stop, update and
     * reset; startCounter reads it to restart after the screen comes back.
     */
    private long remainingTime;
    /**
     * Seeded from PowerManager in onCreate and then flipped only by the two screen callbacks
     * below; startCounter refuses to run while it is false.
     */
    private boolean isScreenOn;
    private NotificationManager notificationManager;

    private final IBinder binder = new CounterServiceBinder();

    /**
     * onActionUserPresent marks the screen on and restarts from the stored time; onActionScreenOff
     * pauses and captures what is left so that restart continues from the same point.
     */
    private final ScreenStateReceiver screenStateReceiver = new ScreenStateReceiver() {
        @Override
        public void onActionUserPresent(Context context, Intent intent) {
            isScreenOn = true;
            startCounter();
        }

        @Override
        public void onActionScreenOff(Context context, Intent intent) {
            isScreenOn = false;
            pauseCounter();
        }
    };

    /**
     * A date change reloads the user's default allowance through resetCounter, whatever time was
     * left.
     */
    private final DateChangedReceiver dateChangedReceiver = new DateChangedReceiver() {
        @Override
        public void onDateChanged(Context context, Intent intent) {
            resetCounter();
        }
    };

    /**
     * On Android O and later a service started this way must call startForeground promptly, which
     * onCreate does after building the notification channel.
     */
    public static void startService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static boolean isRunning(Context context) {
        return DataHelper.isServiceRunning(context, CounterService.class);
    }

    /**
     * Hands bound clients the live service instance so they can call updateCounter, pauseCounter,
     * stopCounter or stopService directly.
     */
    public class CounterServiceBinder extends Binder {
        public CounterService getService() {
            return CounterService.this;
        }
    }

    private static WindowManager.LayoutParams getLayoutParams() {
        return new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
    }

    /**
     * Order matters: delayedTaskExecutor must exist before initTaskScheduler because the
     * scheduler's last callback resumes it, and loadCounterData must run before startCounter,
     * which does nothing while remainingTime is 0.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        Log.i(TAG, TAG + " created");


        // Initialize dependencies
        dataHelper = DataHelper.getInstance(this);
        // Records in DataHelper that the service is up; isRunning checks service state through
        // DataHelper as well.
        dataHelper.saveServiceStatus(true);

        notificationManager = getSystemService(NotificationManager.class);

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        registerReceiver(screenStateReceiver, ScreenStateReceiver.getIntentFilter());
        registerReceiver(dateChangedReceiver, DateChangedReceiver.getIntentFilter());


        // The lambda reads the fields when it runs, not when it is built, so the null checks cover
        // a task that fires after teardown.
        delayedTaskExecutor = new DelayedTaskExecutor(() -> {
            if (delayedTaskExecutor != null && dataHelper != null) {
                if (taskScheduler.isStopped()) {
                    // showDialog adds views through WindowManager, so it is posted to the main
                    // looper instead of running on the executor's thread.
                    new Handler(Looper.getMainLooper()).post(this::showDialog);
                }
            }
        });

        // At this point remainingTime is still its default 0; the stored value is loaded
        // afterwards and handed over via setTimeRemaining in startCounter.
        initTaskScheduler();

        isScreenOn = isScreenOn();

        loadCounterData();
        // If the service is created with the screen off, nothing starts here; the first
        // user-present callback starts the countdown.
        startCounter();

        createNotificationChannel();
        startForeground(NOTIFICATION_ID, buildNotification());
        // Starting and then pausing leaves the executor idle until the scheduler's last callback
        // resumes it.
        delayedTaskExecutor.start();
        delayedTaskExecutor.pause();
    }

    private void initTaskScheduler() {
        taskScheduler = new TaskScheduler(getApplicationContext(), () -> {

        }, remainingTime, remainingTime -> {
            this.remainingTime = remainingTime;
            broadcastTimerValue(Utils.getFormattedTime(remainingTime));
        }, () -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                this.remainingTime = 0;
                delayedTaskExecutor.resume();
            });

        });
    }

    /**
     * Both extras are handled the same way: the given milliseconds replace the current time and
     * the scheduler starts even if the screen is off. START_STICKY can bring the service back with
     * a null intent, hence the null check.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra("counter_value_extra")) {
                long milliseconds = intent.getLongExtra("counter_value_extra", 0);
                taskScheduler.setTimeRemaining(milliseconds);
                taskScheduler.start();
            } else if (intent.hasExtra("not_completed_counter_value_extra")) {
                long milliseconds = intent.getLongExtra("not_completed_counter_value_extra", 0);
                taskScheduler.setTimeRemaining(milliseconds);
                taskScheduler.start();
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Receivers are unregistered first so no screen or date callback reaches the scheduler
        // while it is being stopped.
        unregisterReceiver(screenStateReceiver);
        unregisterReceiver(dateChangedReceiver);
        removeViewFromWindow();
        taskScheduler.stop();
        delayedTaskExecutor.stop();
        try {
            stopService();
            notificationManager.cancel(NOTIFICATION_ID);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        super.onDestroy();
    }


    /**
     * Lets a bound client end the service; stopForeground(true) also removes the ongoing
     * notification.
     */
    public void stopService() {
        try {
            taskScheduler.stop();
            delayedTaskExecutor.stop();
            stopForeground(true);
            stopSelf();
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private void startCounter() {
        // Example: remainingTime 0 after the allowance ran out means unlocking does not restart
        // the count until a reset or update supplies a new time.
        if (isScreenOn && remainingTime > 0) {
            taskScheduler.setTimeRemaining(remainingTime);
            taskScheduler.start();
        }
    }

    /**
     * Pauses, then loads the user's default in milliseconds as the new remaining time.
     */
    private void resetCounter() {
        taskScheduler.pause();
        remainingTime = dataHelper.getUserSetDefaultTimerInMills();
        taskScheduler.setTimeRemaining(remainingTime);
        // With the screen off the new time waits for unlock, where startCounter picks it up.
        if (isScreenOn) {
            taskScheduler.resume();
        }
    }


    /**
     * Resumes the executor, replaces any earlier overlay with a new full-screen one holding the
     * stored message plus the timeout text, and wires its button. Any exception, for instance from
     * addView, is only logged, and no overlay appears.
     */
    private void showDialog() {
        if (windowManager != null) {
            try {
                delayedTaskExecutor.resume();
                // On the first call binding is still null; removeViewFromWindow catches that
                // error, so this step only clears an overlay left from an earlier call.
                removeViewFromWindow();
                binding = FullScreenWindowBinding.inflate(LayoutInflater.from(this), null, false);
                String message = dataHelper.getMessage() + getApplicationContext().getString(R.string.time_out_dialog_message);
                binding.timeOutDialogLayout.timeOutDialogMessageTv.setText(message);

                final WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                        PixelFormat.TRANSLUCENT);

                final WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

                windowManager.addView(binding.getRoot(), params);

                binding.timeOutDialogLayout.timeOutDialogAppOpenBtn.setOnClickListener(v -> {
                    // When MainActivity is already running only the overlay is closed; otherwise
                    // Login_Page is opened in a new task first.
                    if (!MainActivity.isRunning) {
                        Intent i = new Intent(getApplicationContext(), Login_Page.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(i);
                    }
                    removeViewFromWindow();
                });

            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Swallows every failure, including a null binding or a view that is not attached, so callers
     * may invoke it repeatedly.
     */
    public void removeViewFromWindow() {
        try {
            windowManager.removeView(binding.getRoot());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    public void pauseCounter() {
        taskScheduler.pause();
        // Read after pausing so the stored value matches where the scheduler halted.
        remainingTime = taskScheduler.getTimeRemaining();
    }

    public void stopCounter() {
        // Read before stopping, so remainingTime keeps the value from the moment of the stop.
        remainingTime = taskScheduler.getTimeRemaining();
        taskScheduler.stop();
    }

    /**
     * Stops, sets and restarts the scheduler with the new time and mirrors it in remainingTime; it
     * does not check the screen state.
     */
    public void updateCounter(long newRemainingTime) {
        taskScheduler.stop();
        taskScheduler.setTimeRemaining(newRemainingTime);
        this.remainingTime = newRemainingTime;
        taskScheduler.start();
    }

    private void broadcastTimerValue(String s) {
        Intent intent = new Intent(ACTION_COUNTER_BROADCAST);
        intent.putExtra("counter_value_extra", s);
        // The tick callback updates remainingTime before calling here, so the long and the
        // formatted string describe the same tick.
        intent.putExtra("remain_time_long", remainingTime);
        Log.e(TAG, "posted " + s);
        sendBroadcast(intent);
    }

    private boolean isScreenOn() {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // A missing PowerManager counts as screen off.
        return powerManager != null && powerManager.isInteractive();
    }

    private void loadCounterData() {
        this.remainingTime = dataHelper.getRemainingTimeInMills();
        Log.e(TAG, remainingTime + " remainingTime");
    }



    private PendingIntent getPendingIntent() {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // From Android S a PendingIntent must declare mutability, so FLAG_IMMUTABLE is added
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getActivity(
                    this, 0, notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            return PendingIntent.getActivity(
                    this, 0, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /**
     * A silent, ongoing, minimum-priority notification kept hidden on the lock screen; tapping it
     * opens MainActivity.
     */
    private Notification buildNotification() {
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Example Service")
                .setContentText("Running")
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setContentIntent(getPendingIntent())
                .setVisibility(Notification.VISIBILITY_SECRET)
                .setPriority(Notification.PRIORITY_MIN)
                .setOngoing(true)
                .build();
    }

    /**
     * Channels exist only from Android O on and must be created before startForeground posts a
     * notification on CHANNEL_ID.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "Example Service Channel",
                    NotificationManager.IMPORTANCE_LOW
            );
            notificationManager.createNotificationChannel(channel);
        }

    }

    private void updateNotification(String content) {
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Example Service Completed")
                .setContentText(content)
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setContentIntent(getPendingIntent())
                .build();
    }

}
