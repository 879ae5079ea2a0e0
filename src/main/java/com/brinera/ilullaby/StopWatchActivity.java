/*
 * Timer screen with two tabs: "stopwatch", whose picker sets a duration, and "watch", whose picker
 * defaults to ten minutes from now. The static mode, timer and startTime outlive any single
 * instance. When the activity is recreated with a timer running, it cancels that timer and starts
 * a new one from startTime for this instance. updateButtons maps mode through ModeIndex.of to show
 * or hide the tabs and recolour and relabel the two buttons. Each TimerButtonClickListener is
 * given its picker and a tab index of 0 or 1.
 */
package com.brinera.ilullaby;

import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;

import appbar.DecorBar;
import appbar.DecorToolbar;

import java.util.Calendar;

import app.ui.BaseActivity;
import app.ui.CompatHelper;
import app.ui.TimerButtonClickListener;
import app.ui.StopWatchCountDownTimer;

import state.ModeIndex;

import androidx.core.content.ContextCompat;

public class StopWatchActivity extends BaseActivity {
    /**
     * A single static Calendar, reused to compute the watch default and reset to now when the mode
     * is waiting.
     */
    public static final Calendar calendar = Calendar.getInstance();
    /**
     * Static, so it survives recreation of the activity, and it is read only through ModeIndex.of.
     */
    public static int mode = 1;
    /**
     * Together with startTime, this tells onCreate whether a countdown must be restarted for the
     * new instance.
     */
    public static CountDownTimer timer = null;
    public static long startTime = 0;

    public TabHost tabHost;
    public TextView stopwatchText, watchText;
    public Button stopwatchButton, watchButton;

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stopwatch);

        tabHost = findViewById(R.id.tab_host);
        stopwatchText = findViewById(R.id.text_view_stopwatch);
        watchText = findViewById(R.id.text_view_watch);
        stopwatchButton = findViewById(R.id.btn_stopwatch);
        watchButton = findViewById(R.id.btn_watch);

        // setup() must run before addTab when the TabHost is found by id rather than hosted by a
        // TabActivity.
        tabHost.setup();

        TabHost.TabSpec tabSpec = tabHost.newTabSpec("stopwatch");
        tabSpec.setIndicator(getString(R.string.stopwatch));
        tabSpec.setContent(R.id.stopwatch);
        tabHost.addTab(tabSpec);

        tabSpec = tabHost.newTabSpec("watch");
        tabSpec.setIndicator(getString(R.string.watch));
        tabSpec.setContent(R.id.watch);
        tabHost.addTab(tabSpec);

        // each picker saves its own state instead of through its parent
        TimePicker picker1 = findViewById(R.id.stopwatch_time_picker);
        TimePicker picker2 = findViewById(R.id.watch_time_picker);
        picker1.setSaveFromParentEnabled(false);
        picker1.setSaveEnabled(true);
        picker2.setSaveFromParentEnabled(false);
        picker2.setSaveEnabled(true);
        // Only the stopwatch picker is switched to 24-hour view; the watch picker keeps the
        // device's format.
        picker1.setIs24HourView(true);
        // set default initial time
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Gives the watch picker ten minutes ahead. For example, 22:55 becomes 23:05, and 23:55
        // rolls over to 00:05.
        calendar.add(Calendar.MINUTE, 10);
        // setCurrentHour and setCurrentMinute are the pre-API-23 calls, replaced there by setHour
        // and setMinute. On older devices the stopwatch picker starts at 0:05.
        if (Build.VERSION.SDK_INT < 23) {
            picker1.setCurrentHour(0);
            picker1.setCurrentMinute(5);

            picker2.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            picker2.setCurrentMinute(calendar.get(Calendar.MINUTE));
        } else {
            CompatHelper.setDefaultHour(picker1);
            CompatHelper.setDefaultMinute(picker1);
            picker2.setHour(calendar.get(Calendar.HOUR_OF_DAY));
            picker2.setMinute(calendar.get(Calendar.MINUTE));
        }

        updateButtons();

        // The last argument tells the listener which tab it serves: 0 for the stopwatch, 1 for the
        // watch.
        stopwatchButton.setOnClickListener(new TimerButtonClickListener(this, picker1, 0));
        watchButton.setOnClickListener(new TimerButtonClickListener(this, picker2, 1));

        // The old timer is cancelled before startTimer so that two countdowns never run at once.
        if (timer != null && startTime > 0) {
            timer.cancel();
            startTimer(startTime);
        }

        // show the up button in the action bar
        DecorBar actionBar = getDecorBar();
        if (actionBar != null) {
            DecorToolbar toolbar = actionBar.decorToolbar;
            // Clears DISPLAY_HOME_AS_UP and then sets it, so only that option changes.
            int options = toolbar.displayOptions;
            actionBar.homeAsUpSet = true;
            toolbar.setDisplayOptions((options & ~ActionBar.DISPLAY_HOME_AS_UP) | ActionBar.DISPLAY_HOME_AS_UP);
        }

        completeSetup();
    }

    /**
     * Case 0 shows both tabs with green Start buttons. Case 1 hides the watch tab and turns the
     * stopwatch button red with Stop. Case 2 hides the stopwatch tab, switches to the watch tab
     * and turns the watch button red with Stop. Only case 0 makes a hidden tab visible again. Any
     * other value from ModeIndex.of changes nothing but the texts. Both time texts are reset to
     * default_time in every case.
     */
    public final void updateButtons() {
        switch (ModeIndex.of(mode)) {
            case 0: // waiting
                calendar.setTimeInMillis(System.currentTimeMillis());
                tabHost.getTabWidget().getChildTabViewAt(0).setVisibility(View.VISIBLE);
                tabHost.getTabWidget().getChildTabViewAt(1).setVisibility(View.VISIBLE);

                stopwatchButton.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.dark_green),
                        PorterDuff.Mode.MULTIPLY);
                watchButton.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.dark_green),
                        PorterDuff.Mode.MULTIPLY);
                stopwatchButton.setText(R.string.start);
                watchButton.setText(R.string.start);
                break;
            case 1: // stopwatch running
                tabHost.getTabWidget().getChildTabViewAt(1).setVisibility(View.INVISIBLE);

                stopwatchButton.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.dark_red),
                        PorterDuff.Mode.MULTIPLY);
                watchButton.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.dark_green),
                        PorterDuff.Mode.MULTIPLY);
                stopwatchButton.setText(R.string.stop);
                watchButton.setText(R.string.start);
                break;
            case 2: // watch running
                tabHost.getTabWidget().getChildTabViewAt(0).setVisibility(View.INVISIBLE);
                tabHost.setCurrentTab(1);

                stopwatchButton.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.dark_green),
                        PorterDuff.Mode.MULTIPLY);
                watchButton.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.dark_red),
                        PorterDuff.Mode.MULTIPLY);
                stopwatchButton.setText(R.string.start);
                watchButton.setText(R.string.stop);
                break;
        }
        stopwatchText.setText(R.string.default_time);
        watchText.setText(R.string.default_time);
    }

    public final void startTimer(long time) {
        // CountDownTimer.start returns the timer itself, so the field holds the running instance.
        // No previous timer is cancelled here, so callers must cancel it first.
        timer = new StopWatchCountDownTimer(this, time).start();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Hides the menu item that MainActivity uses to open this screen. The null check covers a
        // menu that lacks the item.
        if (menu.findItem(R.id.action_stopwatch) != null) {
            menu.findItem(R.id.action_stopwatch).setVisible(false);
        }

        return true;
    }
}
