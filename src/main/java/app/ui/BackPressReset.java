package app.ui;

import com.brinera.ilullaby.MainActivity;

/**
 * Posted 2 s after the first back press: clears backPressed, so a later press asks again.
 */
public class BackPressReset implements Runnable {
    public final MainActivity activity;

    public BackPressReset(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Until this runs, a second back press exits; at exactly 2 s it has already run.
        activity.backPressed = false;
    }
}
