/*
 * Exercises BackgroundSoundService under Robolectric. A start command must raise a foreground
 * notification that opens MainActivity, and removing the task must stop the service. Playback must
 * alternate between its two players every clip length until stopPlayback releases both.
 */
package com.brinera.ilullaby;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import audio.LoopingPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class BackgroundSoundServiceTest {
    private final BackgroundSoundService service = Robolectric.buildService(BackgroundSoundService.class).create().get();

    @Test
    public void startCommandGoesForegroundAndTaskRemovalStops() {
        // Null intent and start id 1; the notification is expected under foreground id 1.
        service.onStartCommand(null, 0, 1);
        ShadowService shadow = shadowOf(service);
        Notification notification = shadow.getLastForegroundNotification();
        assertEquals(1, shadow.getLastForegroundNotificationId());
        assertEquals("iLullaby", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(service.getString(R.string.baby_sleeping),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Task removal is expected to make the service stop itself.
        service.onTaskRemoved(null);
        assertTrue(shadow.isStoppedBySelf());
    }

    @Test
    public void playersTakeTurnsUntilStopPlayback() {
        // Every clip reports 2000 ms, so each player completes after 2 s of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        service.startPlayback(R.raw.white_noise);
        LoopingPlayer player = service.player;
        // At 2 s the first player completes and its posted hand-over runs, so only the second
        // plays.
        ShadowLooper.idleMainLooper(2000, MILLISECONDS);
        assertFalse(player.firstPlayer.isPlaying());
        assertTrue(player.secondPlayer.isPlaying());
        // After another 2 s the turn returns to the first player.
        ShadowLooper.idleMainLooper(2000, MILLISECONDS);
        assertTrue(player.firstPlayer.isPlaying());
        assertFalse(player.secondPlayer.isPlaying());

        service.stopPlayback();
        // Idling past several clip lengths shows that no hand-over restarts a player; both must
        // reach END, meaning they were released.
        ShadowLooper.idleMainLooper(5000, MILLISECONDS);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.firstPlayer).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.secondPlayer).getState());
    }
}
