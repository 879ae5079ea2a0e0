/*
 * Handles a tap on a sound cell: its position becomes the current sound, the bound service plays
 * that sound's resource, and the grid redraws so the activated cell follows.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.brinera.ilullaby.MainActivity;

/**
 * A tapped sound becomes the current one and replaces whatever plays.
 */
public class SoundItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;
    public final SoundGridAdapter adapter;

    public SoundItemClickListener(MainActivity activity, SoundGridAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MainActivity.currentNoise = position;
        // MainActivity.service must already be set by the connection, or this throws
        // NullPointerException.
        MainActivity.service.startPlayback(activity.voiceIds.get(position));
        adapter.notifyDataSetChanged();
    }
}
