/*
 * Glide target that shows a loaded bitmap as the icon of ProfileFragment's static refreshScreen
 * preference, building the drawable from the fragment's activity resources.
 */
package com.welvetro.access.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Sets the loaded image as the icon of the refresh screen preference.
 */
public final class RefreshScreenIconTarget extends CustomTarget {

    public final ProfileFragment.ProfilePreferenceFragment fragment;

    public RefreshScreenIconTarget(ProfileFragment.ProfilePreferenceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        // When Glide clears the load, the given drawable, which may be null, is set in place of
        // the bitmap.
        ProfileFragment.refreshScreen.setIcon(drawable);
    }

    @Override
    public final void onResourceReady(Object resource, Transition resourceTransition) {
        // The request has to decode to a Bitmap, since any other resource type fails this cast.
        Bitmap bitmap = (Bitmap) resource;
        ProfileFragment.refreshScreen.setIcon(new BitmapDrawable(fragment.activity.getResources(), bitmap));
    }
}
