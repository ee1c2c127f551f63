/*
 * Glide target that shows a loaded bitmap as the icon of ProfileFragment's static epgVersionScreen
 * preference, building the drawable with the fragment's activity resources.
 */
package com.welvetro.access.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Sets the loaded image as the icon of the EPG version screen preference.
 */
public final class EpgVersionScreenIconTarget extends CustomTarget {

    public final ProfileFragment.ProfilePreferenceFragment fragment;

    public EpgVersionScreenIconTarget(ProfileFragment.ProfilePreferenceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        // When Glide clears the load, the given drawable, which may be null, replaces the bitmap
        // icon.
        ProfileFragment.epgVersionScreen.setIcon(drawable);
    }

    @Override
    public final void onResourceReady(Object resource, Transition resourceTransition) {
        // The request must decode to a Bitmap; any other resource type fails this cast.
        Bitmap bitmap = (Bitmap) resource;
        ProfileFragment.epgVersionScreen.setIcon(new BitmapDrawable(fragment.activity.getResources(), bitmap));
    }
}
