/*
 * Stores the timer app's settings and running timer state in one private SharedPreferences file,
 * reached through a single lazily created instance per process. Each save method opens an editor,
 * writes one key and calls apply(), which updates the in-memory copy at once and writes to disk in
 * the background, so a getter called right after sees the new value. Getters return fixed defaults
 * when a key has never been written. The class also holds string constants for a broadcast action
 * and its extras, and a static check for whether a given service class is running.
 */
package com.nortetra.deviceusagetimer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

public class DataHelper {

    /**
     * Public names that senders and receivers of the timer broadcast must share; changing a value
     * only stays consistent if every side reads it from here.
     */
    public static final String ACTION_TIMER_BROADCAST = "action_counter_broadcast";
    public static final String COUNTER_VALUE_EXTRA = "counter_value_extra";
    public static final String NOT_COMPLETED_COUNTER_VALUE_EXTRA = "not_completed_counter_value_extra";

    //unit of time, hr, minute etc etc
    public static final String HOUR = "hour";
    public static final String MINUTE = "minute";
    public static final String REMAINING_TIME = "remain_time_long";

    /**
     * Also used as the preference key in saveTimerSwitchState and getTimerSwitchState, so renaming
     * it moves where the switch state is stored.
     */
    public static final String TIMER_SWITCH_STATE = "timer_switch_state";

    // SharedPreferences keys
    private static final String SHARED_PREFERENCES = "shared_pref_data";
    private static final String TIMER_HOUR_KEY = "timer_hour_key";
    private static final String TIMER_MINUTE_KEY = "timer_min_key";
    private static final String REMAINING_TIME_MILLS_KEY = "remain_time_mills_key";
    private static final String REMAINING_TIME_KEY = "remaining_key_time";
    private static final String MESSAGE_KEY = "message_key";
    private static final String SERVICE_STATUS_KEY = "service_status_key";  // True/on or False/off
    private static final String EDITTEXT_HOUR_KEY = "et_hour_key";
    private static final String EDITTEXT_MINUTE_KEY = "et_min_key";
    private static final String IS_APP_PAUSED_KEY = "is_app_paused_key";

    /**
     * Volatile is needed for the double-checked locking in getInstance; otherwise another thread
     * could see a non-null reference before the constructor has finished.
     */
    private static volatile DataHelper instance;

    private final Context context;
    private final SharedPreferences sharedPreferences;

    /**
     * The context given to the first getInstance call is kept for the life of the process;
     * contexts passed to later calls are ignored.
     */
    private DataHelper(Context context) {
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Reads the field once without locking, then checks again inside the lock, so only the first
     * caller that finds it null builds the instance; the local copy avoids a second volatile read
     * on the fast path.
     */
    public static DataHelper getInstance(Context context) {
        DataHelper result = instance;
        if (result == null) {
            synchronized (DataHelper.class) {
                result = instance;
                if (result == null) {
                    instance = result = new DataHelper(context);
                }
            }
        }
        return result;
    }

    /**
     * Matches on the fully qualified class name of each entry that getRunningServices returns, and
     * returns false when the list has no match.
     */
    public static boolean isServiceRunning(Context context, Class<?> customServiceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (customServiceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void saveMessage(String message) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(MESSAGE_KEY, message);
        editor.apply();
    }

    /**
     * Returns an empty string when no message has been saved.
     */
    public String getMessage() {
        return sharedPreferences.getString(MESSAGE_KEY, "");
    }

    /**
     * Uses a different key from getHour and defaults to 0, not 23, so the two hour values are
     * stored and read independently.
     */
    public int getTimerHour() {
        return sharedPreferences.getInt(TIMER_HOUR_KEY, 0);
    }

    public void saveTimerHour(int hour) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(TIMER_HOUR_KEY, hour);
        editor.apply();
    }

    /**
     * Defaults to 23 and getMinute defaults to 59, so when nothing has been saved the user-set
     * timer is 23 hours 59 minutes.
     */
    public int getHour() {
        return sharedPreferences.getInt(EDITTEXT_HOUR_KEY, 23);
    }

    public void saveHour(int hour) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(EDITTEXT_HOUR_KEY, hour);
        editor.apply();
    }

    public int getMinute() {
        return sharedPreferences.getInt(EDITTEXT_MINUTE_KEY, 59);
    }

    public void saveMinute(int minute) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(EDITTEXT_MINUTE_KEY, minute);
        editor.apply();
    }

    /**
     * Adds both parts in milliseconds; for example, hour 1 and minute 30 give 3,600,000 +
     * 1,800,000 = 5,400,000, and with nothing saved the result is 82,800,000 + 3,540,000 =
     * 86,340,000.
     */
    public long getUserSetDefaultTimerInMills() {
        return TimeUnit.HOURS.toMillis(getHour()) + TimeUnit.MINUTES.toMillis(getMinute());
    }

    public int getTimerMinute() {
        return sharedPreferences.getInt(TIMER_MINUTE_KEY, 0);
    }

    public void saveTimerMinute(int minute) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(TIMER_MINUTE_KEY, minute);
        editor.apply();
    }

    public void saveServiceStatus(boolean serviceStatus) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(SERVICE_STATUS_KEY, serviceStatus);
        editor.apply();
    }

    public boolean getServiceStatus() {
        return sharedPreferences.getBoolean(SERVICE_STATUS_KEY, false);
    }

    public void saveRemainingTimeInMills(long remainingTimeInMills) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(REMAINING_TIME_MILLS_KEY, remainingTimeInMills);
        editor.apply();
    }

    /**
     * Returns 0 when no remaining time has been saved.
     */
    public long getRemainingTimeInMills() {
        return sharedPreferences.getLong(REMAINING_TIME_MILLS_KEY, 0L);
    }

    public void saveIsAppPaused(boolean isAppPaused) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_APP_PAUSED_KEY, isAppPaused);
        editor.apply();
    }

    public boolean getIsAppPaused() {
        return sharedPreferences.getBoolean(IS_APP_PAUSED_KEY, false);
    }

    public void saveTimerSwitchState(boolean isSwitchOn) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(TIMER_SWITCH_STATE, isSwitchOn);
        editor.apply();

    }

    public boolean getTimerSwitchState() {
        return sharedPreferences.getBoolean(TIMER_SWITCH_STATE, false);
    }
}
