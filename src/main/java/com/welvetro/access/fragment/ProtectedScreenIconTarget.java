/*
 * Glide target that sets a loaded bitmap as the icon of ProfileFragment's static protectedScreen
 * preference, wrapping it with the fragment's activity resources.
 */
package com.welvetro.access.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Sets the loaded image as the icon of the protected screen preference.
 */
public final class ProtectedScreenIconTarget extends CustomTarget {

    public final ProfileFragment.ProfilePreferenceFragment fragment;

    public ProtectedScreenIconTarget(ProfileFragment.ProfilePreferenceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        // Once Glide clears the load, the passed drawable, which may be null, replaces the bitmap
        // icon.
        ProfileFragment.protectedScreen.setIcon(drawable);
    }

    @Override
    public final void onResourceReady(Object resource, Transition resourceTransition) {
        // The cast requires the request to decode to a Bitmap; other resource types throw here.
        Bitmap bitmap = (Bitmap) resource;
        ProfileFragment.protectedScreen.setIcon(new BitmapDrawable(fragment.activity.getResources(), bitmap));
    }
}
