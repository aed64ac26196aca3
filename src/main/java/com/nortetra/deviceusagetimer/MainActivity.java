/*
 * Lets the user set a countdown in hours and minutes, save a message and turn a timer switch on or
 * off. These values are stored through DataHelper, and the countdown is handed to CounterService.
 * onStart checks the overlay and foreground-service permissions, shows either the timer controls
 * or the permission panel, then makes sure CounterService is started and binds to it; onStop
 * unbinds. While the activity is resumed, a receiver copies the counter text from each timer
 * broadcast into timerTv. The hour and minute fields are held to 0–23 and 0–59 by input filters.
 */
package com.nortetra.deviceusagetimer;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.nortetra.deviceusagetimer.databinding.ActivityMainBinding;

import java.util.concurrent.TimeUnit;

/**
 * The timer switch and both permission switches share this listener, and onCheckedChanged tells
 * them apart by view id.
 */
public class MainActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "MainActivity";
    private static final int OVERLAY_PERMISSION_REQUEST_CODE = 203;
    private DataHelper dataHelper;
    private ActivityMainBinding binding;
    private CounterService counterService;
    /**
     * Set true in onResume and false in onPause; it is static, so it is shared by every instance.
     */
    public static boolean isRunning = false;
    /**
     * Casts the binder to CounterServiceBinder to reach the service instance. counterService stays
     * null until this connects and goes back to null on disconnect, so callers check it before
     * use.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CounterService.CounterServiceBinder binder = (CounterService.CounterServiceBinder) service;
            counterService = binder.getService();
            if (counterService != null) {
                Log.e(TAG, "onServiceConnected");
                counterService.removeViewFromWindow();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            counterService = null;
            Log.e(TAG, "onServiceDisconnected");
        }
    };
    /**
     * Refreshed from each timer broadcast, and falls back to 0 when the "remain_time_long" extra
     * is absent.
     */
    private long remainingTime;
    private boolean isOverlayPermissionGranted = false;
    /**
     * Starts true below API 28 (P), where no FOREGROUND_SERVICE check is made;
     * isAllPermissionsGranted recomputes it by the same rule.
     */
    private boolean isForegroundServicePermissionGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.P;

    private final BroadcastReceiver counterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // onResume registers the receiver for this action only, so the check matches what the
            // receiver is given.
            if (intent.getAction().equals("project.android.countdowntimer.timer")) {
                String counterText = intent.getStringExtra("counter_value_extra");
                remainingTime = intent.getLongExtra("remain_time_long", 0);

                // String.valueOf shows a missing counter extra as the text "null" instead of
                // throwing.
                binding.timerTv.setText(String.valueOf(counterText));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        dataHelper = DataHelper.getInstance(this);
        // Cleared on creation and in onResume; onPause sets it to true.
        dataHelper.saveIsAppPaused(false);

        // When no counter is stored as running, the text is reset to the default; otherwise it
        // keeps the layout text until the next broadcast arrives.
        if (!dataHelper.getServiceStatus()) {
            binding.timerTv.setText(R.string.default_timer_value);
        }

        // Restores the hour and minute last written by onDestroy.
        binding.hourEt.setText(String.valueOf(dataHelper.getHour()));
        binding.minEt.setText(String.valueOf(dataHelper.getMinute()));
        binding.messageEt.setText(dataHelper.getMessage());

        // The filters are set after the fields are filled, so the restored values are not checked
        // by them.
        setFilterOnEditText();
        onEditTextFocusChanged();
        initClicks();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Permissions are rechecked on every start, so coming back from the settings screen
        // updates which panel is shown.
        if (isAllPermissionsGranted()) {
            onPermissionsGranted();
        } else {
            onPermissionNotGranted();
        }
        // Runs whether or not permissions are granted, so the service is started and bound in both
        // panel states.
        doServiceWork();
    }

    private void doServiceWork() {
        Intent intent = new Intent(this, CounterService.class);

        // Both branches bind. The service is started first when CounterService.isRunning reports
        // it is not running, so the binding attaches to a started service and not one that exists
        // only through BIND_AUTO_CREATE.
        if (CounterService.isRunning(this)) {
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            CounterService.startService(this, intent);
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onDestroy() {
        // Any parse error is caught and only logged, and the saves after the failing one are
        // skipped.
        try {
            // A null text falls back to 59 minutes and 23 hours, the filter maximums.
            String timerMin = binding.minEt.getText() == null ? "59" : binding.minEt.getText().toString();
            String timerHour = binding.hourEt.getText() == null ? "23" : binding.hourEt.getText().toString();
            String message = binding.messageEt.getText() == null ? "" : binding.messageEt.getText().toString();

            // An empty field is not stored, so it keeps its stored value; the other saves still run.
            if (!timerHour.isEmpty()) {
                dataHelper.saveHour(Integer.parseInt(timerHour));
            }
            if (!timerMin.isEmpty()) {
                dataHelper.saveMinute(Integer.parseInt(timerMin));
            }
            dataHelper.saveMessage(message);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        // Saving happens before super.onDestroy, while binding and its fields are still in use.
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with the bind in onStart, so each start binds afresh and gets onServiceConnected.
        unbindService(serviceConnection);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isRunning = false;
        dataHelper.saveIsAppPaused(true);
        // Balanced with the registration in onResume, so each resume and pause registers and
        // unregisters the receiver once.
        unregisterReceiver(counterReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isRunning = true;
        dataHelper.saveIsAppPaused(false);
        IntentFilter intentFilter = new IntentFilter("project.android.countdowntimer.timer");
        // Registered on every resume and removed on every pause, so broadcasts update timerTv only
        // while the activity is in front.
        registerReceiver(counterReceiver, intentFilter);
    }

    private void initClicks() {
        // Clearing focus restores the field hints through the focus listeners set in
        // onEditTextFocusChanged.
        binding.submitBtn.setOnClickListener(view -> {
            String min = binding.minEt.getText() == null ? "" : binding.minEt.getText().toString();
            String hour = binding.hourEt.getText() == null ? "" : binding.hourEt.getText().toString();
            binding.minEt.clearFocus();
            binding.hourEt.clearFocus();
            if (hour.isEmpty()) {
                showToast("Please enter hour");
            } else if (min.isEmpty()) {
                showToast("Please enter minute");
            } else if (hour.matches("0+") && min.matches("0+")) {
                showToast("Please enter minute or hour");
            } else {
                // A parse failure leaves them at 0.
                long minutes = 0, hours = 0;
                try {
                    minutes = Long.parseLong(min);
                    hours = Long.parseLong(hour);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }

                // The casts cannot lose data, because the filters keep the hour at most 23 and the
                // minute at most 59.
                dataHelper.saveTimerHour((int) hours);
                dataHelper.saveTimerMinute((int) minutes);

                // Example: hour "1" and minute "30" give 3,600,000 + 1,800,000 = 5,400,000 ms.
                long timerInMills = TimeUnit.HOURS.toMillis(hours) + TimeUnit.MINUTES.toMillis(minutes);
                startCounter(timerInMills);
                showToast("Counter Started");
            }
        });

        binding.saveBtn.setOnClickListener(view -> {
            String message = binding.messageEt.getText() != null ? binding.messageEt.getText().toString() : "";
            // A message of only whitespace counts as empty; the field is cleared and nothing is
            // stored.
            if (message.isBlank()) {
                binding.messageEt.setText(R.string.empty);
                showToast("Please enter a message");
            } else {
                message = message.trim();
                // The trimmed text is written back to the field so it matches what was stored.
                binding.messageEt.setText(message);
                dataHelper.saveMessage(message);
                binding.messageEt.clearFocus();
                showToast("Message Saved Successfully");
            }

        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.switch_btn) {
            dataHelper.saveTimerSwitchState(isChecked);
            // Both buttons follow the switch, so a counter cannot be started or a message saved
            // while it is off.
            binding.saveBtn.setEnabled(isChecked);
            binding.submitBtn.setEnabled(isChecked);
            // Turning the switch off zeroes the stored remaining time. It stops the service
            // through the bound instance when connected, otherwise with stopService.
            if (!isChecked) {
                binding.timerTv.setText(R.string.timer_default);
                dataHelper.saveRemainingTimeInMills(0);
                if (counterService != null) {
                    counterService.stopService();
                } else {
                    stopService(new Intent(this, CounterService.class));
                }
            }
        } else if (buttonView.getId() == R.id.overlay_permission_switch) {
            // Unchecking a permission switch does nothing; only checking it asks for the
            // permission.
            if (isChecked) {
                requestOverlayPermission();
            }
        } else if (buttonView.getId() == R.id.foreground_permission_switch) {
            if (isChecked) {
                requestForeGroundServicePermission();
            }
        }
    }

    private void onEditTextFocusChanged() {
        // The hint is cleared while a field has focus and restored when focus leaves.
        binding.hourEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.hourEt.setHint(R.string.empty);
            } else {
                binding.hourEt.setHint(R.string.hour_et_hint);
            }
        });
        binding.minEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.minEt.setHint(R.string.empty);
            } else {
                binding.minEt.setHint(R.string.min_et_hint);
            }
        });
    }

    private void setFilterOnEditText() {
        // The candidate value is the current text with the new input put in at the cursor, in place
        // of any selection. Example: "5" then "9" gives 59 and is accepted; a further "0" gives 590
        // and is rejected. Non-digits fail to parse and are rejected. Returning null keeps the input;
        // "" drops it.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            try {
                int value = Integer.parseInt(dest.subSequence(0, dstart)
                        + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()));
                if (value >= 0 && value <= 59) {
                    return null; // Allow the input
                }
            } catch (NumberFormatException nfe) {
                // Ignore, the input will be rejected
            }
            // For a deletion the source is empty, so returning "" still lets the deletion through.
            // Clearing a field therefore works even though the empty result fails to parse.
            return "";
        };
        binding.minEt.setFilters(new InputFilter[]{filter});

        // Same rule as the minute filter with an upper bound of 23; e.g. "2" then "4" gives 24,
        // which is rejected.
        InputFilter hourFilter = (source, start, end, dest, dstart, dend) -> {
            try {
                int value = Integer.parseInt(dest.subSequence(0, dstart)
                        + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()));
                if (value >= 0 && value <= 23) {
                    return null; // Allow the input
                }
            } catch (NumberFormatException nfe) {
                // Ignore, the input will be rejected
            }
            return "";
        };
        binding.hourEt.setFilters(new InputFilter[]{hourFilter});
    }

    /**
     * Uses the bound instance only when CounterService reports running and the binding exists.
     * Otherwise it sends the time as the "counter_value_extra" extra in a start request.
     */
    private void startCounter(long timeInMills) {
        if (CounterService.isRunning(this) && counterService != null) {
            counterService.updateCounter(timeInMills);
        } else {
            Intent intent = new Intent(this, CounterService.class);
            intent.putExtra("counter_value_extra", timeInMills);
            CounterService.startService(this, intent);
        }
        // Records the service as running with the full starting time, whichever branch ran.
        saveCounterState(true, timeInMills);

    }

    private void saveCounterState(boolean isServiceRunning, long remainingTime) {
        dataHelper.saveServiceStatus(isServiceRunning);
        dataHelper.saveRemainingTimeInMills(remainingTime);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void onPermissionsGranted() {
        // The listener is detached while the stored state is applied, so setChecked does not fire
        // onCheckedChanged. Otherwise it could stop the service or write the state back.
        binding.switchBtn.setOnCheckedChangeListener(null);
        binding.switchBtn.setChecked(dataHelper.getTimerSwitchState());
        binding.submitBtn.setEnabled(dataHelper.getTimerSwitchState());
        binding.saveBtn.setEnabled(dataHelper.getTimerSwitchState());
        binding.switchBtn.setOnCheckedChangeListener(this);

        binding.childPermissionBody.getRoot().setVisibility(View.GONE);
        binding.childBody.setVisibility(View.VISIBLE);
    }

    private void onPermissionNotGranted() {
        // Same detach-and-reattach as in onPermissionsGranted, so marking already-granted
        // permissions does not fire a new request.
        binding.childPermissionBody.foregroundPermissionSwitch.setOnCheckedChangeListener(null);
        binding.childPermissionBody.overlayPermissionSwitch.setOnCheckedChangeListener(null);

        binding.childPermissionBody.foregroundPermissionSwitch.setChecked(isForegroundServicePermissionGranted);
        binding.childPermissionBody.overlayPermissionSwitch.setChecked(isOverlayPermissionGranted);

        binding.childPermissionBody.foregroundPermissionSwitch.setOnCheckedChangeListener(this);
        binding.childPermissionBody.overlayPermissionSwitch.setOnCheckedChangeListener(this);

        // Each permission row shows only while that permission is missing, so the panel lists what
        // is left to grant.
        binding.childPermissionBody.overlayRr.setVisibility(isOverlayPermissionGranted ? View.GONE : View.VISIBLE);
        binding.childPermissionBody.foregroundRr.setVisibility(isForegroundServicePermissionGranted ? View.GONE : View.VISIBLE);

        binding.childBody.setVisibility(View.GONE);
        binding.childPermissionBody.getRoot().setVisibility(View.VISIBLE);
    }

    private void requestOverlayPermission() {
        // Opens the system overlay settings page for this package; the outcome comes back through
        // onActivityResult.
        isOverlayPermissionGranted = Settings.canDrawOverlays(this);
        if (!isOverlayPermissionGranted) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, OVERLAY_PERMISSION_REQUEST_CODE);
        }
    }

    private void requestForeGroundServicePermission() {
        // Below P nothing is requested. Request code 1 is not checked when the result arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String permission = Manifest.permission.FOREGROUND_SERVICE;

            // Check if the permission is already granted
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // Request the permission
                ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
            }
        }
    }

    private boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isAllPermissionsGranted() {
        // Updates both flags as a side effect; onPermissionNotGranted then reads them to set the
        // switches and rows.
        isOverlayPermissionGranted = Settings.canDrawOverlays(this);
        isForegroundServicePermissionGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.P ||
                isPermissionGranted(Manifest.permission.FOREGROUND_SERVICE);
        return isOverlayPermissionGranted && isForegroundServicePermissionGranted;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            boolean isAllPermissionsGranted = isAllPermissionsGranted();
            // Switches to the timer panel only while the permission panel is still visible, so the
            // panel setup is not repeated.
            if (isAllPermissionsGranted && binding.childPermissionBody.getRoot().getVisibility() != View.GONE) {
                onPermissionsGranted();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A result with an empty permissions array is ignored, so an interrupted request changes
        // nothing.
        if (permissions.length > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                isForegroundServicePermissionGranted = isPermissionGranted(Manifest.permission.FOREGROUND_SERVICE);
            }
            boolean isAllPermissionsGranted = isAllPermissionsGranted();

            // If a permission is still missing, the panel is left as it is; its switches and rows
            // are refreshed only at the next onStart.
            if (isAllPermissionsGranted) {
                onPermissionsGranted();
            }
        }
    }
}
