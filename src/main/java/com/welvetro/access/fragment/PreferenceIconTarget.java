/*
 * Glide target that shows a loaded bitmap as the icon of whatever PreferenceScreen it was built
 * with. The sibling targets each write to one fixed static screen of ProfileFragment instead.
 */
package com.welvetro.access.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.preference.PreferenceScreen;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Sets the loaded image as the icon of the given preference screen.
 */
public final class PreferenceIconTarget extends CustomTarget {

    public final PreferenceScreen screen;
    public final ProfileFragment.ProfilePreferenceFragment fragment;

    public PreferenceIconTarget(ProfileFragment.ProfilePreferenceFragment profilePreferenceFragment, PreferenceScreen screen) {
        super();
        this.fragment = profilePreferenceFragment;
        this.screen = screen;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        // Glide calls this when the load is cleared; the placeholder replaces the bitmap so the
        // screen stops showing it.
        this.screen.setIcon(placeholder);
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        // The request must decode to a Bitmap; any other resource type fails this cast.
        Bitmap bitmap = (Bitmap) resource;
        BitmapDrawable bitmapDrawable = new BitmapDrawable(this.fragment.activity.getResources(), bitmap);
        this.screen.setIcon(bitmapDrawable);
    }
}
