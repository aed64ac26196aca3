/*
 * Passes on only the system's date-change broadcast to a subclass hook, and builds the matching
 * IntentFilter so a receiver can be registered for that one action.
 */
package com.nortetra.deviceusagetimer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Hands the system's date-change broadcast to onDateChanged.
 */
public abstract class DateChangedReceiver extends BroadcastReceiver {

    public static IntentFilter getIntentFilter() {
        return new IntentFilter(Intent.ACTION_DATE_CHANGED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action that reaches this receiver is dropped, so the hook runs only on a date
        // change.
        if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
            onDateChanged(context, intent);
        }
    }

    public abstract void onDateChanged(Context context, Intent intent);
}
