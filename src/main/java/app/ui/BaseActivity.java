package app.ui;

import android.media.AudioManager;
import android.view.Menu;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import appbar.DecorBar;

import com.brinera.ilullaby.R;

/**
 * Base of both screens: the options menu, the volume keys on the music stream, and the action bar.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu show.
        return true;
    }

    /**
     * Called last in onCreate: the volume keys act on the stream the sounds play on.
     */
    public final void completeSetup() {
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    /**
     * The support action bar wrapped in a DecorBar, or null when the screen has none.
     */
    public final DecorBar getDecorBar() {
        ActionBar bar = getSupportActionBar();
        // Callers must check for null before using the result.
        return bar == null ? null : new DecorBar(bar);
    }
}
