package app.ui;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.brinera.ilullaby.MainActivity;

/**
 * Sets the music stream's volume to the bar's progress, from a drag or from the volume keys.
 */
public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;

    public VolumeSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Flag 0 shows no system volume panel. This also runs when progress is set in code, which
        // is the path the volume keys take.
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
