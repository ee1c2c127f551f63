/*
 * Plays a bundled audio resource at low volume from a started service, holding the MediaPlayer in
 * a static field shared across service instances. onCreate releases any earlier player and creates
 * a new one, onStartCommand sets the volume and starts playback, and onDestroy stops and releases
 * the player.
 */
package com.welvetro.access.comman;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import unnamed.AppLogger;

public class StartupService extends Service {

    public static MediaPlayer player;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        // Each step has its own try, so a player in the wrong state for pause or stop is still
        // released.
        if (player != null) {
            try {
                player.pause();
            } catch (IllegalStateException ex) {
            }
            try {
                player.pause();
                player.stop();
            } catch (IllegalStateException ex) {
            }
            try {
                player.release();
            } catch (Exception ex) {
                AppLogger.logException(ex);
            }
        }
        player = MediaPlayer.create(this, 2131886094);
    }

    @Override
    public final void onDestroy() {
        player.pause();
        player.stop();
        try {
            player.release();
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
        stopSelf();
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        player.setVolume(0.15f, 0.15f);
        player.start();
        return 2;
    }
}
