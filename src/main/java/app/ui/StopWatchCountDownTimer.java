package app.ui;

import android.os.CountDownTimer;

import com.brinera.ilullaby.MainActivity;
import com.brinera.ilullaby.StopWatchActivity;

import java.util.Locale;

/**
 * Counts down from now to end, showing the time left each second in the running tab; at the end
 * it stops the sound and the screen waits again.
 */
public class StopWatchCountDownTimer extends CountDownTimer {
    public final StopWatchActivity activity;

    public StopWatchCountDownTimer(StopWatchActivity activity, long end) {
        // The length comes from the absolute end, so a timer made again after recreation runs only
        // the time still left.
        super(end - System.currentTimeMillis(), 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up. 1 ms left shows 00:00:01, 59 000 ms shows 00:00:59 and 3 661 000 ms shows
        // 01:01:01.
        long seconds = (millisUntilFinished + 999) / 1000;
        (StopWatchActivity.mode == 3 ? activity.watchText : activity.stopwatchText).setText(String.format(
                Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        // The timer can outlive the binding, and the service is null while unbound.
        if (MainActivity.service != null) {
            MainActivity.service.stopPlayback();
        }
        // Back to waiting, cleared the same way as by the Stop button.
        StopWatchActivity.mode = 1;
        StopWatchActivity.timer = null;
        StopWatchActivity.startTime = 0;
        activity.updateButtons();
    }
}
