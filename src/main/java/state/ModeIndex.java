package state;

/**
 * Maps StopWatchActivity.mode (1 waiting, 2 stopwatch running, 3 watch running) to
 * updateButtons' cases 0, 1 and 2.
 */
public final class ModeIndex {
    public static int of(int mode) {
        // Mode 1 gives 0 and mode 3 gives 2; values outside 1 to 3 match no case.
        return mode - 1;
    }
}
