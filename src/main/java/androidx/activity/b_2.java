package androidx.activity;

import com.brinera.ilullaby.MainActivity;

/**
 * Posted 2 s after the first back press: clears backPressed, so a later press asks again. The code
 * passes only index 11, this runnable.
 */
public class b_2 implements Runnable {
    public final MainActivity activity;

    public b_2(int index, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressed = false;
    }
}
