/*
 * Runs the looping sound as a foreground service that keeps a notification showing while it plays.
 * startPlayback stops and releases any current LoopingPlayer before it builds a new one, and
 * stopPlayback halts both of its players and the handler. onStartCommand posts the notification
 * and puts the service in the foreground. onBind hands every client the same binder, and removing
 * the task stops the service.
 */
package com.brinera.ilullaby;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import audio.LoopingPlayer;

import app.ui.SoundServiceBinder;

import compat.NotificationBuilder;

public class BackgroundSoundService extends Service {
    /**
     * Null until the first startPlayback; stopPlayback releases the player but leaves this field
     * pointing at it.
     */
    public LoopingPlayer player;
    /**
     * Built once, wrapping this service, and returned from every onBind call.
     */
    public final SoundServiceBinder binder = new SoundServiceBinder(this);

    /**
     * Replaces any current sound: the old player is stopped and released before a new one is built
     * for resource resId. A failure to start is only logged, so the service keeps running silently.
     */
    public final void startPlayback(final int resId) {
        stopPlayback();
        player = new LoopingPlayer(getApplicationContext(), resId);
        try {
            // The playing flag is set before the first player starts, and stopPlayback clears it
            // before doing anything else.
            player.playing = true;
            player.firstPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopPlayback() {
        if (player != null) {
            player.playing = false;
            // Each step has its own try, so a failure in one still lets the later pauses and
            // release run.
            try {
                // A null token removes every pending callback and message on this handler.
                player.handler.removeCallbacksAndMessages(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                player.firstPlayer.pause();
            } catch (Exception ignored) {}
            try {
                player.secondPlayer.pause();
            } catch (Exception ignored) {}
            player.release();
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // From API 26 a notification needs a channel. Creating a channel whose id already exists
        // does not make a second one, so repeating this on every start command is harmless.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(
                    "iLullabySoundService", "iLullaby Service Channel", NotificationManager.IMPORTANCE_DEFAULT);

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
        PendingIntent pendingIntent;
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // FLAG_IMMUTABLE exists only from API 23, so older versions pass no flags.
        if (Build.VERSION.SDK_INT >= 23)
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        else
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        NotificationBuilder notification = new NotificationBuilder(this, 
                "iLullabySoundService");
        notification.contentTitle = NotificationBuilder.limitLength(getString(R.string.app_name));
        notification.contentText = NotificationBuilder.limitLength(getString(R.string.baby_sleeping));
        notification.template.icon = R.mipmap.ic_launcher;
        notification.contentIntent = pendingIntent;

        // MainActivity starts this service with startForegroundService on API 26+, and that
        // requires a startForeground call, which is made here.
        startForeground(1, notification.build());

        // If the system kills the process, the service is not recreated.
        return Service.START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onDestroy() {
        try {
            super.onDestroy();

            if (player != null) {
                player.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        // Swiping the app out of recents stops the service, and onDestroy then releases the
        // player.
        stopSelf();
    }
    
}
