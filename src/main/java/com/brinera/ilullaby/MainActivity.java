/*
 * Main screen of the app. onCreate reads the sound list from the voices.json asset into four
 * parallel lists and shows the names and images in a grid. It ties a seek bar to the music stream
 * volume and starts and binds BackgroundSoundService through serviceConnection. The volume keys
 * move that seek bar rather than the system control. Back must be pressed twice within a short
 * window to leave, and the menu opens StopWatchActivity.
 */
package com.brinera.ilullaby;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Toast;

import connection.SoundServiceConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import app.ui.BackPressReset;
import app.ui.BaseActivity;
import app.ui.SoundItemClickListener;
import app.ui.SoundGridAdapter;
import app.ui.VolumeSeekListener;

import listener.PlayStopClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;

public class MainActivity extends BaseActivity {
    /**
     * Static, so it is shared across instances. onDestroy unbinds only while it is non-null, and
     * nothing in this class assigns it.
     */
    public static BackgroundSoundService service;
    public static int currentNoise = 0;

    /**
     * noiseNames, imagePaths, voicePaths and voiceIds are parallel lists: index i in each
     * describes the same entry.
     */
    public final ArrayList<String> noiseNames = new ArrayList<>();
    public final ArrayList<String> imagePaths = new ArrayList<>();
    public final ArrayList<String> voicePaths = new ArrayList<>();
    public final ArrayList<Integer> voiceIds = new ArrayList<>();
    public SeekBar volumeBar = null;
    public AudioManager audioManager = null;
    /**
     * Becomes true on the first back press, and a BackPressReset is posted to run 2000 ms later.
     */
    public boolean backPressed = false;
    public final SoundServiceConnection serviceConnection = new SoundServiceConnection(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        // read the noise list from the assets
        String line;
        // Lines are joined without separators, which is fine because JSON ignores the whitespace
        // between tokens. If the read fails partway, whatever was read so far is still parsed
        // below.
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(getAssets().open("voices.json")));
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // The expected shape is an object whose "noises" array holds objects with "name",
            // "image" and "voice" strings. A missing key throws, which ends the loop but keeps the
            // entries added before it.
            JSONObject jsonObject = new JSONObject(sb.toString());
            JSONArray jsonArray = jsonObject.getJSONArray("noises");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String name = obj.getString("name");
                String image = obj.getString("image");
                String voice = obj.getString("voice");
                // All four lists are appended only after all three getString calls succeed, so
                // they always stay the same length.
                noiseNames.add(name);
                imagePaths.add(image);
                voicePaths.add(voice);
                // getIdentifier looks up a raw resource named after the voice string and returns 0
                // when none matches.
                voiceIds.add(getResources().getIdentifier(voice, "raw", getPackageName()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            volumeBar = findViewById(R.id.seekBar);
            audioManager = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
            // The bar's maximum is the music stream's maximum level, so each bar step is one
            // volume step.
            volumeBar.setMax(audioManager == null ? 0 : audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ImageButton button = findViewById(R.id.play_stop);
        button.setOnClickListener(new PlayStopClickListener(this));

        // The adapter gets array copies of the names and images, so later changes to the lists do
        // not reach it.
        final SoundGridAdapter adapter = new SoundGridAdapter(this, noiseNames
                .toArray(new String[0]), imagePaths.toArray(new String[0]));

        GridView grid = findViewById(R.id.grid);
        grid.setAdapter(adapter);

        grid.setOnItemClickListener(new SoundItemClickListener(this, adapter));

        completeSetup();

        Intent soundServiceIntent = new Intent(this, BackgroundSoundService.class);
        // On API 26+ the service must be started as a foreground service. It keeps that promise by
        // calling startForeground in onStartCommand.
        if (Build.VERSION.SDK_INT >= 26) {
            ContextCompat.startForegroundService(this, soundServiceIntent);
        } else {
            this.startService(soundServiceIntent);
        }
        // Bind to the service
        Intent i = new Intent(this, BackgroundSoundService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running, and connection
        // callbacks go to serviceConnection.
        bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        try {
            int action = event.getAction();
            // Both ACTION_DOWN and ACTION_UP of the volume keys are consumed, so the system volume
            // control never sees them. Only ACTION_DOWN moves the bar by one step, and SeekBar
            // clamps progress to 0..max, so pressing up at max 15 stays at 15.
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    if (action == KeyEvent.ACTION_DOWN) {
                        volumeBar.setProgress(volumeBar.getProgress() + 1);
                    }
                    return true;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    if (action == KeyEvent.ACTION_DOWN) {
                        volumeBar.setProgress(volumeBar.getProgress() - 1);
                    }
                    return true;
                default:
                    return super.dispatchKeyEvent(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when the handling above threw.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onBackPressed() {
        // A second press before BackPressReset runs performs the normal back action.
        if (backPressed) {
            super.onBackPressed();
            return;
        }
        backPressed = true;
        // The message string is looked up by name at runtime rather than through R.
        int resid = getResources().getIdentifier("doubleBackToExitPressed", "string", getPackageName());
        Toast.makeText(this, getResources().getString(resid), Toast.LENGTH_SHORT).show();
        // The Handler is bound to the current thread's looper, so BackPressReset runs on the UI
        // thread after 2000 ms.
        new Handler().postDelayed(new BackPressReset(this), 2000);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        try {
            super.onDestroy();
            if (service != null) {
                // Guarded by the static service field. Any exception from unbinding is caught
                // below.
                unbindService(serviceConnection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        // Only the stopwatch item is handled, but the method returns true for every item.
        if (item.getItemId() == R.id.action_stopwatch) {
            Intent intent = new Intent(this, StopWatchActivity.class);
            startActivity(intent);
        } 

        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Forces the options menu to be prepared again each time this screen comes back.
        invalidateOptionsMenu();
    }
}
