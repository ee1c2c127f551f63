/*
 * Glide target that shows a loaded image as the icon of the given preference screen. The resource
 * must be a Bitmap, such as from an asBitmap request, and is wrapped in a BitmapDrawable that uses
 * the fragment activity's resources. When Glide clears the load, the drawable it passes, which may
 * be null, replaces the icon.
 */
package com.welvetro.access.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.preference.PreferenceScreen;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ProfileThumbTarget extends CustomTarget {
    public final ProfileFragment.ProfilePreferenceFragment fragment;
    public final PreferenceScreen screen;

    public ProfileThumbTarget(ProfileFragment.ProfilePreferenceFragment fragment, PreferenceScreen screen) {
        super();
        this.fragment = fragment;
        this.screen = screen;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        this.screen.setIcon(drawable);
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        this.screen.setIcon(new BitmapDrawable(this.fragment.activity.getResources(), (Bitmap) resource));
    }
}
