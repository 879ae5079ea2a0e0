package app.ui;

import android.os.Binder;

import com.brinera.ilullaby.BackgroundSoundService;

/**
 * The binder BackgroundSoundService returns from onBind; it hands out the service.
 */
public class SoundServiceBinder extends Binder {
    /**
     * The connection casts the IBinder back to this class, so binding works only within the
     * process.
     */
    public final BackgroundSoundService service;

    public SoundServiceBinder(BackgroundSoundService service) {
        this.service = service;
    }
}
