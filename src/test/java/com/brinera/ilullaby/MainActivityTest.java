/*
 * Drives MainActivity as Start.launch opens it, with the service created and bound. It covers the
 * grid built from the sound list, taps and the play/stop button, the volume bar and keys on the
 * music stream, the two-press back exit, and the menu entry to the timer screen.
 */
package com.brinera.ilullaby;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.GridView;
import android.widget.SeekBar;

import audio.LoopingPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void launch() {
        // These fields are static and keep their values between tests in one run, so each launch
        // starts from a reset.
        MainActivity.service = null;
        MainActivity.currentNoise = 0;
        activity = Start.launch().get();
    }

    @Test
    public void opensWithGridFromVoicesJsonAndBoundService() {
        GridView grid = activity.findViewById(R.id.grid);
        // Three sounds; position 1 is named Pink noise and maps to the pink_noise resource.
        assertEquals(3, grid.getCount());
        assertEquals("Pink noise", grid.getItemAtPosition(1));
        assertEquals(R.raw.pink_noise, (int) activity.voiceIds.get(1));
        // Cell 0 is activated because currentNoise was reset to 0.
        assertTrue(grid.getChildAt(0).isActivated());
        assertNotNull(MainActivity.service);
    }

    @Test
    public void tappedSoundPlaysAndPlayStopToggles() {
        GridView grid = activity.findViewById(R.id.grid);
        // Tapping position 1 makes it current, and its first player starts at once.
        grid.performItemClick(null, 1, 1);
        LoopingPlayer pink = MainActivity.service.player;
        assertTrue(pink.firstPlayer.isPlaying());
        // Runs the relayout queued by notifyDataSetChanged so that activation moves to cell 1.
        ShadowLooper.idleMainLooper();
        assertTrue(grid.getChildAt(1).isActivated());
        assertFalse(grid.getChildAt(0).isActivated());

        grid.performItemClick(null, 2, 2);
        // Switching sounds releases the previous pair of players.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(pink.firstPlayer).getState());
        assertEquals(R.raw.brown_noise, shadowOf(MainActivity.service.player.firstPlayer).getSourceResId());

        // Pressing while playing must stop and release the player; pressed again, it plays
        // currentNoise, which is still brown noise.
        activity.findViewById(R.id.play_stop).performClick();
        assertFalse(MainActivity.service.player.playing);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(MainActivity.service.player.firstPlayer).getState());
        activity.findViewById(R.id.play_stop).performClick();
        assertTrue(MainActivity.service.player.firstPlayer.isPlaying());
        assertEquals(R.raw.brown_noise, shadowOf(MainActivity.service.player.firstPlayer).getSourceResId());
    }

    @Test
    public void volumeBarAndKeysSetMusicVolume() {
        SeekBar bar = activity.findViewById(R.id.seekBar);
        // setProgress fires onProgressChanged, which sets the music volume to 3.
        bar.setProgress(3);
        assertEquals(3, activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The volume-up key is expected to move the bar to 4, and the volume with it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(4, bar.getProgress());
        assertEquals(4, activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(3, activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void backExitsOnlyWhenPressedTwiceWithinTwoSeconds() {
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.doubleBackToExitPressed), ShadowToast.getTextOfLatestToast());
        // Idling the full 2 s runs the posted BackPressReset, so the second press only shows the
        // toast again.
        ShadowLooper.idleMainLooper(2000, MILLISECONDS);
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        // This press falls 1 s after the second, inside its 2 s window, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuItemOpensTimerScreen() {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // Choosing the stopwatch item should start StopWatchActivity.
        activity.onOptionsItemSelected(menu.findItem(R.id.action_stopwatch));
        assertEquals(StopWatchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
