package com.welvetro.access.svg;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.a;

import java.io.InputStream;

import unnamed.GlideModuleBase;
import unnamed.RequestHandler;
import unnamed.SharedValue;
import unnamed.SvgDecoder;
import unnamed.SvgDocument;

/**
 * Lets the image loader decode SVG: the stream is turned into an SvgDocument, and that document is
 * then transcoded to a PictureDrawable.
 */
public class SvgModule extends GlideModuleBase {
    @Override
    public final void registerComponents(Context context, a glide, SharedValue sharedValue) {
        sharedValue.register(SvgDocument.class, PictureDrawable.class, new RequestHandler(13));
        // Appended, so decoders registered earlier for InputStream are tried first.
        sharedValue.append("legacy_append", InputStream.class, SvgDocument.class, new SvgDecoder(1));
    }
}
