/*
 * Publishes the bound BackgroundSoundService in the static MainActivity.service on connect and
 * clears it on disconnect, so that field stays null until binding completes.
 */
package connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.ui.SoundServiceBinder;

import com.brinera.ilullaby.MainActivity;

/**
 * MainActivity's connection to BackgroundSoundService: sets MainActivity.service while bound.
 */
public class SoundServiceConnection implements ServiceConnection {
    public SoundServiceConnection(MainActivity activity) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The cast holds for the SoundServiceBinder the service returns.
        MainActivity.service = ((SoundServiceBinder) binder).service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        MainActivity.service = null;
    }
}
