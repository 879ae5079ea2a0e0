package com.brinera.ilullaby;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app inside Robolectric, its host here (mvn test -Dtest=Start): prints the grid's
 * sound names and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * The host's part: each sound 2 s long for the media stand-in, the service created with its
     * binder handed to MainActivity's bind, MainActivity launched from the launcher intent and
     * resumed, and the service given the start command it asked for.
     */
    public static ActivityController<MainActivity> launch() {
        // Each source reports 2000 ms, so the players complete and hand over.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<BackgroundSoundService> service = Robolectric.buildService(BackgroundSoundService.class).create();
        // bindService is answered with this service's binder, so MainActivity's connection
        // receives it.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BackgroundSoundService.class), service.get().binder);
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Delivers the start intent MainActivity sent, as start id 1, so the service goes into the
        // foreground.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        // Runs work posted during startup, such as the grid's layout.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = launch().get();
        GridView grid = activity.findViewById(R.id.grid);
        for (int i = 0; i < grid.getCount(); i++) {
            System.out.println(grid.getItemAtPosition(i));
        }
        View screen = activity.getWindow().getDecorView();
        // createBitmap rejects a zero size, so this depends on setup having laid out the decor
        // view.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and target/ must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
