/*
 * Glide target that puts a loaded bitmap on ProfileFragment's static profileScreen preference as
 * its icon, using the fragment's activity resources for the drawable.
 */
package com.welvetro.access.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Sets the loaded image as the icon of the profile screen preference.
 */
public final class ProfileScreenIconTarget extends CustomTarget {

    public final ProfileFragment.ProfilePreferenceFragment fragment;

    public ProfileScreenIconTarget(ProfileFragment.ProfilePreferenceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        // Called by Glide when the load is cleared; the supplied drawable, which may be null,
        // takes the place of the bitmap.
        ProfileFragment.profileScreen.setIcon(drawable);
    }

    @Override
    public final void onResourceReady(Object resource, Transition resourceTransition) {
        // Only a Bitmap resource is handled; a request that decodes to another type fails here.
        Bitmap bitmap = (Bitmap) resource;
        ProfileFragment.profileScreen.setIcon(new BitmapDrawable(fragment.activity.getResources(), bitmap));
    }
}
