/*
 * Glide target that applies a loaded bitmap as the icon of ProfileFragment's static
 * skinPreference, wrapping it with the fragment's activity resources.
 */
package com.welvetro.access.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Sets the loaded image as the icon of the skin preference.
 */
public final class SkinPreferenceIconTarget extends CustomTarget {

    public final ProfileFragment.ProfilePreferenceFragment fragment;

    public SkinPreferenceIconTarget(ProfileFragment.ProfilePreferenceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        // Glide calls this on clearing the load; the supplied drawable, which may be null,
        // replaces the bitmap.
        ProfileFragment.skinPreference.setIcon(drawable);
    }

    @Override
    public final void onResourceReady(Object resource, Transition resourceTransition) {
        // Only Bitmap resources are expected; another decoded type fails this cast.
        Bitmap bitmap = (Bitmap) resource;
        ProfileFragment.skinPreference.setIcon(new BitmapDrawable(fragment.activity.getResources(), bitmap));
    }
}
