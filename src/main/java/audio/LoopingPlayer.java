package audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * Two players on one sound: when the playing one ends, the other starts from the beginning, in
 * turn, for as long as playing stays true. Hand-overs go through handler, so removing its
 * callbacks ends them.
 */
public class LoopingPlayer {
    public final MediaPlayer firstPlayer;
    public final MediaPlayer secondPlayer;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean playing = false;

    public LoopingPlayer(Context context, int resId) {
        firstPlayer = MediaPlayer.create(context, resId);
        secondPlayer = MediaPlayer.create(context, resId);
        // Each completion starts the other player, so the two alternate for as long as playing
        // holds.
        firstPlayer.setOnCompletionListener(player -> handOver(secondPlayer));
        secondPlayer.setOnCompletionListener(player -> handOver(firstPlayer));
    }

    private void handOver(final MediaPlayer next) {
        // Posted rather than started inline, so clearing playing or removing handler's callbacks
        // stops a pending hand-over.
        handler.post(() -> {
            if (playing) {
                next.start();
            }
        });
    }

    /**
     * Both players end here and cannot be started again; a new LoopingPlayer is needed.
     */
    public final void release() {
        firstPlayer.release();
        secondPlayer.release();
    }
}
