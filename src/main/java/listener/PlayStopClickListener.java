package listener;

import android.view.View;

import com.brinera.ilullaby.BackgroundSoundService;
import com.brinera.ilullaby.MainActivity;

/**
 * The play/stop button: stops the sound that plays, or else plays the current one.
 */
public class PlayStopClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PlayStopClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The service must be bound; a null service throws here.
        BackgroundSoundService service = MainActivity.service;
        // player is null before the first sound, in which case this plays the current one.
        if (service.player != null && service.player.playing) {
            service.stopPlayback();
        } else {
            service.startPlayback(activity.voiceIds.get(MainActivity.currentNoise));
        }
    }
}
