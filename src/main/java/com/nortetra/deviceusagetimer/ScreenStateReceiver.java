/*
 * Splits two system broadcasts into two subclass hooks: the user-present action sent after unlock
 * and the screen-off action. getIntentFilter builds one filter holding both, so one registered
 * receiver catches the pair.
 */
package com.nortetra.deviceusagetimer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Hands unlock (user present) and screen-off broadcasts to the two callbacks.
 */
public abstract class ScreenStateReceiver extends BroadcastReceiver {

    public static IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Actions other than these two are ignored. Each callback gets the same context and intent
        // the receiver was handed.
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            onActionUserPresent(context, intent);
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            onActionScreenOff(context, intent);
        }
    }

    public abstract void onActionUserPresent(Context context, Intent intent);

    public abstract void onActionScreenOff(Context context, Intent intent);
}
