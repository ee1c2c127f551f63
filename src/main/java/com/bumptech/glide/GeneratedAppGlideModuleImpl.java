package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.welvetro.access.svg.SvgModule;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide's annotation processor generates for the app's Glide module (SvgModule) and Glide
 * loads by this name at its start: it hands Glide SvgModule's options and components.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final SvgModule appGlideModule;

    GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new SvgModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
