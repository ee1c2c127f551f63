/*
 * A Glide target that does nothing with the bitmap except log its width and height. Any benefit of
 * the load therefore lies in Glide's own caching, and clearing has nothing to release.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Target of the exit screen's logo loaded ahead of time (ActionRunnable4 kind 18): the load only
 * fills Glide's caches, so the exit screen shows the logo at once; the bitmap itself is not kept.
 */
public final class ImageLoadCallback extends CustomTarget<Bitmap> {

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        AppLogger.debug("Exit logo cached: " + resource.getWidth() + "x" + resource.getHeight());
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Nothing holds the bitmap, so there is nothing to release.
    }
}
