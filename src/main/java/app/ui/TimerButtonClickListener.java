/*
 * Starts or cancels the countdown shared through StopWatchActivity's static fields. From waiting
 * mode it computes the end time, stores it in mode and startTime and has the activity start the
 * timer; from any other mode it cancels the running timer and returns to waiting. The buttons are
 * refreshed in both cases.
 */
package app.ui;

import android.view.View;
import android.widget.TimePicker;

import com.brinera.ilullaby.StopWatchActivity;

import java.util.Calendar;

/**
 * A tab's Start/Stop button. Tab 0 counts down the picked hours and minutes, tab 1 runs until the
 * picked clock time, today or else tomorrow. startTime is the moment the countdown ends.
 */
public class TimerButtonClickListener implements View.OnClickListener {
    public final StopWatchActivity activity;
    public final TimePicker picker;
    public final int tab;

    public TimerButtonClickListener(StopWatchActivity activity, TimePicker picker, int tab) {
        this.activity = activity;
        this.picker = picker;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        if (StopWatchActivity.mode == 1) {
            long now = System.currentTimeMillis();
            long end;
            if (tab == 0) {
                // Picked duration in ms added to now, e.g. 1 h 30 min gives (60 + 30) * 60000 =
                // 5,400,000.
                end = now + (picker.getCurrentHour() * 60L + picker.getCurrentMinute()) * 60000L;
            } else {
                Calendar calendar = StopWatchActivity.calendar;
                calendar.setTimeInMillis(now);
                calendar.set(Calendar.HOUR_OF_DAY, picker.getCurrentHour());
                calendar.set(Calendar.MINUTE, picker.getCurrentMinute());
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // A picked time at or before now rolls to tomorrow, e.g. 06:00 when it is 22:10,
                // and also the current minute itself, since seconds are zeroed.
                if (calendar.getTimeInMillis() <= now) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }
                end = calendar.getTimeInMillis();
            }
            // Tab 0 gives mode 2, tab 1 mode 3.
            StopWatchActivity.mode = tab + 2;
            StopWatchActivity.startTime = end;
            activity.startTimer(end);
        } else {
            // Relies on timer being set whenever mode is not 1.
            StopWatchActivity.timer.cancel();
            StopWatchActivity.timer = null;
            StopWatchActivity.startTime = 0;
            StopWatchActivity.mode = 1;
        }
        activity.updateButtons();
    }
}
