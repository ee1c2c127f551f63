/*
 * Glide target that turns each stage of an image load into art on a PlaybackController, always by
 * calling setArt. A loaded bitmap is wrapped in a BitmapDrawable built from the activity's
 * resources. Start and failure both show the drawable for one fixed resource id. A cleared load
 * shows an empty bitmap drawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ImageTargetHandler extends CustomTarget {
    public final PlaybackController controller;

    public ImageTargetHandler(final PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public final void onLoadCleared(final Drawable drawable) {
        final PlaybackController controller = this.controller;
        final Context activity = controller.activity;
        // A cleared load leaves an empty bitmap drawable, not null, in the layout. setArt updates
        // the drawable and refreshes the controls row.
        controller.setArt(new BitmapDrawable(activity.getResources(), (Bitmap)null));
    }

    @Override
    public final void onLoadFailed(final Drawable drawable) {
        super.onLoadFailed(drawable);
        final PlaybackController controller = this.controller;
        // Uses the same resource id as onLoadStarted, so a failed load goes on showing the image
        // that appeared while loading.
        controller.setArt(controller.activity.getDrawable(2131231118));
    }

    @Override
    public final void onLoadStarted(final Drawable drawable) {
        super.onLoadStarted(drawable);
        final PlaybackController controller = this.controller;
        controller.setArt(controller.activity.getDrawable(2131231118));
    }

    @Override
    public final void onResourceReady(final Object o, final Transition resourceTransition) {
        // Glide passes the resource as Object, so anything other than a Bitmap makes this cast
        // throw ClassCastException.
        final Bitmap bitmap = (Bitmap)o;
        final PlaybackController controller = this.controller;
        final Context activity = controller.activity;
        controller.setArt(new BitmapDrawable(activity.getResources(), bitmap));

    }
}
