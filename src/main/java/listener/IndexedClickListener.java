package listener;

import android.view.View;

import com.brinera.ilullaby.BackgroundSoundService;
import com.brinera.ilullaby.MainActivity;

/**
 * The play/stop button: stops the sound that plays, or else plays the current one. The code
 * passes only index 5, this button.
 */
public class IndexedClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public IndexedClickListener(int index, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BackgroundSoundService service = MainActivity.service;
        if (service.player != null && service.player.playing) {
            service.stopPlayback();
        } else {
            service.startPlayback(activity.voiceIds.get(MainActivity.noiseCount));
        }
    }
}
