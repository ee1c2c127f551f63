package com.welvetro.access.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.preference.PreferenceScreen;

import unnamed.ImageTarget;
import unnamed.ResourceTransition;

public final class ProfileThumbTarget extends ImageTarget {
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
    public final void onResourceReady(Object resource, ResourceTransition transition) {
        this.screen.setIcon(new BitmapDrawable(this.fragment.activity.getResources(), (Bitmap) resource));
    }
}
