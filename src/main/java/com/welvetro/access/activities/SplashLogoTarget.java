/*
 * Glide target that ends the splash: the ready drawable goes into ivSplash, then a main-looper
 * handler waits and picks the next screen from stored login state. A signed-in user has the login
 * refreshed and goes to MyApplication's start intent; anyone else goes to the initial or the
 * short-code screen. Navigation happens only in onResourceReady.
 */
package com.welvetro.access.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.welvetro.access.R;
import com.welvetro.access.comman.MyApplication;

import unnamed.AppPrefs;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image callback for the splash logo: shows the image, waits 2 seconds, then sends the user to the
 * next screen and closes the splash.
 */
class SplashLogoTarget extends CustomTarget<Drawable> {

    /**
     * Splash screen whose views, stored preferences and lifecycle this target uses.
     */
    final SplashActivity splashActivity;

    public SplashLogoTarget(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onResourceReady(Drawable drawable, Transition transition) {
        ((ImageView) splashActivity.findViewById(R.id.ivSplash)).setImageDrawable(drawable);
        // Posted to the main looper so the navigation and finish run on the UI thread after the
        // 2000 ms pause.
        new android.os.Handler(Looper.getMainLooper())
                .postDelayed(() -> {
                    boolean launching = MyApplication.launching;
                    // A login status of 1 means a returning signed-in user, who skips the login
                    // screens and goes to the intent picked by MyApplication.
                    if (AppPrefs.getLoginPref(splashActivity.activity) == 1) {
                        // Resets the stored isEPGDownloadStarted flag to false on each signed-in
                        // launch.
                        AppPrefs.putBooleanPref(splashActivity.activity, "isEPGDownloadStarted", false);
                        MasterActivity.createLoginLog(splashActivity.activity);
                        // LOGIN_PREF is written as 1 again for the signed-in user.
                        AppPrefs.putIntPref(1, splashActivity.activity, "LOGIN_PREF");
                        // Resets this stored value to 0 on every signed-in launch.
                        AppPrefs.putIntPref(0, splashActivity.activity, "KeyLastVisible");
                        Intent intent = MyApplication.resolveStartIntent(splashActivity.activity);
                        splashActivity.activity.setUserId();
                        splashActivity.startActivity(intent);
                        // getGenre runs after the next screen is started but before the splash
                        // finishes.
                        splashActivity.getGenre();
                        splashActivity.finish();
                        // Return keeps the branch below from starting a second screen.
                        return;
                    }
                    Intent intent = new Intent();
                    // With no saved login the user starts at the initial screen; otherwise the
                    // short-code login is shown.
                    if (AppPrefs.getInitId(splashActivity.activity).isEmpty()) {
                        intent.setClass(splashActivity.activity, InitialScreenActivity.class);
                    } else {
                        intent.setClass(splashActivity.activity, ShortCodeLoginActivity.class);
                    }
                    // In both branches the splash is finished after the start, so Back does not
                    // return to it.
                    splashActivity.startActivity(intent);
                    splashActivity.finish();
                }, 2000);

    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }
}
