/*
 * Fills a platform big-picture notification style from AndroidX-style icon fields, choosing per
 * API level how the picture and large icon reach it. apply() wraps the builder held by the
 * ProgressiveMediaSourceFactory and sets the picture. It then sets the optional large icon, and on
 * API 31 and later it turns off collapsed display and clears the description. The three public
 * fields are read only inside apply(), so they must be set before it runs.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

public final class BigPictureStyleCompat2 extends BaseLogBackend {
    public IconCompat bigPicture;
    public IconCompat bigLargeIcon;
    public boolean showLargeIcon;

    @Override
    public final String getClassName() {
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }

    @Override
    public final void apply(final ProgressiveMediaSourceFactory progressiveMediaSourceFactory) {
        // The style attaches itself to the factory's builder, and the big content title is always
        // set to null.
        Notification.BigPictureStyle setBuilder = new Notification.BigPictureStyle((Notification.Builder)progressiveMediaSourceFactory.notificationBuilder).setBigContentTitle((CharSequence)null);
        final IconCompat bigPicture = this.bigPicture;
        if (bigPicture != null) {
            // From API 31 (S) the icon is passed whole through bigPicture.f(context). Below that,
            // only a Bitmap can be passed, and only when d() returns 1; otherwise no picture is
            // set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                BigPictureStyleCompat.setBigPicture(setBuilder, bigPicture.f((Context)progressiveMediaSourceFactory.context));
            }
            else if (bigPicture.d() == 1) {
                Bitmap bigPicture2;
                // Picks the Bitmap by field a: -1 takes b only if it is a Bitmap (else null), 1
                // casts b, and 5 passes b through IconCompat.a with true.
                if (bigPicture.a == -1) {
                    final Object obj = bigPicture.b;
                    if (obj instanceof Bitmap) {
                        bigPicture2 = (Bitmap)obj;
                    }
                    else {
                        bigPicture2 = null;
                    }
                }
                else if (bigPicture.a == 1) {
                    bigPicture2 = (Bitmap)bigPicture.b;
                }
                else {
                    if (bigPicture.a != 5) {
                        // Any other value reports the icon and returns at once, so the large-icon
                        // and API 31 steps below are skipped too.
                        FragmentErrors.report(bigPicture, "called getBitmap() on ");
                        return;
                    }
                    bigPicture2 = IconCompat.a((Bitmap)bigPicture.b, true);
                }
                setBuilder = setBuilder.bigPicture(bigPicture2);
            }
        }
        if (this.showLargeIcon) {
            final IconCompat bigLargeIcon = this.bigLargeIcon;
            // With showLargeIcon set but no icon, a null Bitmap is passed instead.
            if (bigLargeIcon == null) {
                setBuilder.bigLargeIcon((Bitmap)null);
            }
            else {
                BigLargeIconCompat.setBigLargeIcon(setBuilder, bigLargeIcon.f((Context)progressiveMediaSourceFactory.context));
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BigPictureStyleCompat.setShowBigPictureWhenCollapsed(setBuilder, false);
            BigPictureStyleCompat.setDescription(setBuilder, null);
        }
    }

    /**
     * Both arguments go unchanged to BaseLogBackend.
     */
    public BigPictureStyleCompat2(final int n, final boolean b) {
        super(n, b);
    }
}
