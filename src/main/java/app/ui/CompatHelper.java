package app.ui;

import android.widget.TimePicker;

/**
 * The API 23+ form of the stopwatch picker's default: 0 hours, 5 minutes.
 */
public final class CompatHelper {
    public static void setDefaultHour(TimePicker picker) {
        // setHour and setMinute exist only from API 23; older platforms lack these methods.
        picker.setHour(0);
    }

    public static void setDefaultMinute(TimePicker picker) {
        picker.setMinute(5);
    }
}
