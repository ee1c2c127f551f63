/*
 * Registers SVG support with Glide: a decoder from InputStream to SVG and a transcoder from SVG to
 * PictureDrawable, so SVG images load through the normal Glide pipeline.
 */
package com.welvetro.access.svg;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

import unnamed.SvgDecoder;
import unnamed.SvgDrawableTranscoder;

@GlideModule
public class SvgModule extends AppGlideModule {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry sharedValue) {
        sharedValue.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder());
        // Appended to the legacy_append bucket, so it is tried after decoders already registered
        // there.
        sharedValue.append("legacy_append", InputStream.class, SVG.class, new SvgDecoder()
);
    }
}
