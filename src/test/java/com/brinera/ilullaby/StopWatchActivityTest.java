/*
 * Tests the timer screen's two countdowns through the static state in StopWatchActivity. They
 * cover a stopwatch that ends the sound, a watch aimed at a clock time today or tomorrow, a
 * countdown that outlives recreation and can be stopped, and the up arrow.
 */
package com.brinera.ilullaby;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.MINUTES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class StopWatchActivityTest {
    private ActivityController<StopWatchActivity> controller;
    private StopWatchActivity activity;

    @Before
    public void open() {
        // mode, timer and startTime are static and outlive an activity, so they are reset before
        // each build.
        StopWatchActivity.mode = 1;
        StopWatchActivity.timer = null;
        StopWatchActivity.startTime = 0;
        MainActivity.service = null;
        controller = Robolectric.buildActivity(StopWatchActivity.class).setup();
        activity = controller.get();
    }

    private String text(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    @Test
    public void stopwatchCountsDownAndStopsTheSound() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // A real service with 2 s clips keeps looping until the countdown stops it.
        MainActivity.service = Robolectric.buildService(BackgroundSoundService.class).create().get();
        MainActivity.service.startPlayback(R.raw.white_noise);
        TimePicker picker = activity.findViewById(R.id.stopwatch_time_picker);
        picker.setHour(0);
        picker.setMinute(1);
        activity.stopwatchButton.performClick();
        assertEquals("Stop", text(activity.stopwatchButton));
        // While one tab counts down, the other tab's header is hidden.
        assertEquals(View.INVISIBLE, activity.tabHost.getTabWidget().getChildTabViewAt(1).getVisibility());
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        // After 1 s about 59000 ms remain, and (59000 + 999) / 1000 = 59 s, shown as 00:00:59.
        assertEquals("00:00:59", text(activity.stopwatchText));

        // A further minute passes the end, so onFinish stops playback and mode returns to 1.
        ShadowLooper.idleMainLooper(1, MINUTES);
        assertFalse(MainActivity.service.player.playing);
        assertEquals(1, StopWatchActivity.mode);
        assertEquals("Start", text(activity.stopwatchButton));
        assertEquals(View.VISIBLE, activity.tabHost.getTabWidget().getChildTabViewAt(1).getVisibility());
    }

    @Test
    public void watchCountsDownToThePickedClockTimeTodayOrTomorrow() {
        // The target is three minutes ahead; because seconds are zeroed, the end lies more than 2
        // and at most 3 minutes away.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 3);
        TimePicker picker = activity.findViewById(R.id.watch_time_picker);
        picker.setHour(at.get(Calendar.HOUR_OF_DAY));
        picker.setMinute(at.get(Calendar.MINUTE));
        activity.watchButton.performClick();
        long left = StopWatchActivity.startTime - System.currentTimeMillis();
        assertTrue(left > 2 * 60000 && left <= 3 * 60000);
        assertEquals(View.INVISIBLE, activity.tabHost.getTabWidget().getChildTabViewAt(0).getVisibility());
        assertEquals("Stop", text(activity.watchButton));
        // Four minutes pass the end, so the countdown finishes.
        ShadowLooper.idleMainLooper(4, MINUTES);
        assertEquals(1, StopWatchActivity.mode);

        // The target is now two minutes past, so it rolls to tomorrow, leaving between 24 h minus
        // 3 min and 24 h minus 2 min.
        at.add(Calendar.MINUTE, -5);
        picker.setHour(at.get(Calendar.HOUR_OF_DAY));
        picker.setMinute(at.get(Calendar.MINUTE));
        activity.watchButton.performClick();
        left = StopWatchActivity.startTime - System.currentTimeMillis();
        assertTrue(left > (24 * 60 - 3) * 60000L && left <= (24 * 60 - 2) * 60000L);
    }

    @Test
    public void countdownSurvivesRecreationAndStopCancelsIt() {
        activity.stopwatchButton.performClick();
        long end = StopWatchActivity.startTime;
        // Recreation builds a new activity, and the static startTime must carry the same end
        // across.
        controller.recreate();
        activity = controller.get();
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        assertEquals(end, StopWatchActivity.startTime);
        // After 1 s about 299000 ms remain, which is 4 min 59 s; the picker therefore started at 5
        // minutes.
        assertEquals("00:04:59", text(activity.stopwatchText));

        // Stop while running cancels the timer and clears the shared state.
        activity.stopwatchButton.performClick();
        assertNull(StopWatchActivity.timer);
        assertEquals(0, StopWatchActivity.startTime);
        assertEquals("Start", text(activity.stopwatchButton));
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        // A second later the text still reads 00:00:00, so no tick follows the cancel.
        assertEquals("00:00:00", text(activity.stopwatchText));
    }

    @Test
    public void upArrowShowsAndFinishes() {
        // The action bar must carry the home-as-up option, and pressing home finishes the screen.
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP,
                activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
