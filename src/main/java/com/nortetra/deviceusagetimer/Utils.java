package com.nortetra.deviceusagetimer;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Utils {

    /**
     * Formats milliseconds as hours, minutes and seconds, two digits each: 5,400,000 gives
     * "01:30:00".
     */
    public static String getFormattedTime(long millis) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }
}
