/*
 * Every public loader first checks the context with isValidContext, then builds its request in two
 * steps. options merges the caller's options into a fresh RequestOptions and adds a placeholder
 * only for a positive id; request adds the transition when one is given. The many named loaders
 * simply delegate to load without a placeholder. Caller-supplied targets are told apart by their
 * declared generic type. SVG URLs go through a separate path that fetches the file and renders it
 * with androidsvg.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.caverock.androidsvg.SVG;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Locale;

/**
 * The app's front to Glide: loads an image URL (or a bitmap) into a view or a target with the
 * caller's transition and request options, either of which may be null. A placeholder id of -1
 * means none. Loads for a screen that is finishing or gone are skipped.
 */
public class ImageLoader {

    /** Options of the hospitality menu icons. */
    public static final RequestOptions defaultOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    /** False for an activity (also behind a context wrapper) that is finishing or destroyed. */
    public static boolean isValidContext(Context context) {
        // Unwraps ContextWrapper layers until an Activity is found. It stops at a wrapper with no
        // base, or one that wraps itself, which would otherwise loop forever.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == null || base == context) {
                break;
            }
            context = base;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // A non-activity context, such as the application context, is always accepted; only null
        // is rejected.
        return context != null;
    }

    private static RequestOptions options(RequestOptions options, int placeholder) {
        // A fresh object per call, so adding the placeholder never alters the caller's options or
        // defaultOptions.
        RequestOptions merged = new RequestOptions();
        if (options != null) {
            merged = merged.apply(options);
        }
        // Any id of zero or below, not only -1, means no placeholder.
        return placeholder > 0 ? merged.placeholder(placeholder) : merged;
    }

    private static RequestBuilder<Drawable> request(Context context, Object model, int placeholder,
                                                    DrawableTransitionOptions transition, RequestOptions options) {
        RequestBuilder<Drawable> builder = Glide.with(context).load(model).apply(options(options, placeholder));
        return transition == null ? builder : builder.transition(transition);
    }

    public static void load(Context context, String url, DrawableTransitionOptions transition, RequestOptions options, ImageView view) {
        load(context, url, -1, transition, options, view);
    }

    public static void load(Context context, String url, int placeholder, DrawableTransitionOptions transition,
                            RequestOptions options, ImageView view) {
        if (isValidContext(context)) {
            request(context, url, placeholder, transition, options).into(view);
        }
    }

    /**
     * Into a target of the caller: a CustomTarget<Drawable> gets the drawable, any other target
     * (the preference icon targets read the resource as a Bitmap) gets a bitmap.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void load(Context context, String url, int placeholder, DrawableTransitionOptions transition,
                            RequestOptions options, CustomTarget target) {
        if (!isValidContext(context)) {
            return;
        }
        // Only a target whose direct superclass is declared as CustomTarget<Drawable> takes the
        // drawable branch. A deeper subclass chain or a raw CustomTarget falls to the bitmap
        // branch.
        if (wantsDrawable(target)) {
            request(context, url, placeholder, transition, options).into((CustomTarget<Drawable>) target);
        } else {
            // The transition is not applied on this bitmap request.
            Glide.with(context).asBitmap().load(url).apply(options(options, placeholder)).into((CustomTarget<Bitmap>) target);
        }
    }

    private static boolean wantsDrawable(CustomTarget<?> target) {
        Type type = target.getClass().getGenericSuperclass();
        // For new CustomTarget<Drawable>() {…} the generic superclass is CustomTarget<Drawable>,
        // so argument 0 is Drawable.class. A non-parameterized superclass returns false.
        return type instanceof ParameterizedType && ((ParameterizedType) type).getActualTypeArguments()[0] == Drawable.class;
    }

    /**
     * This and the named variants below behave exactly like load without a placeholder.
     */
    public static void loadImage(Context context, String url, DrawableTransitionOptions transition, RequestOptions options, ImageView view) {
        load(context, url, transition, options, view);
    }

    public static void loadInto(Context context, String url, DrawableTransitionOptions transition, RequestOptions options, ImageView view) {
        load(context, url, transition, options, view);
    }

    public static void loadLogo(Context context, String url, DrawableTransitionOptions transition, RequestOptions options, ImageView view) {
        load(context, url, transition, options, view);
    }

    public static void loadBackdrop(Context context, String url, DrawableTransitionOptions transition, RequestOptions options, ImageView view) {
        load(context, url, transition, options, view);
    }

    public static void loadActivityImage(Context context, String url, DrawableTransitionOptions transition, RequestOptions options, ImageView view) {
        load(context, url, transition, options, view);
    }

    public static void loadAppImage(Context context, String url, DrawableTransitionOptions transition, RequestOptions options, ImageView view) {
        load(context, url, transition, options, view);
    }

    public static void loadWithStrategy(Context context, String url, DrawableTransitionOptions transition, RequestOptions options, ImageView view) {
        load(context, url, transition, options, view);
    }

    public static void loadUrl(Context context, String url, int placeholder, DrawableTransitionOptions transition,
                               RequestOptions options, ImageView view) {
        load(context, url, placeholder, transition, options, view);
    }

    public static void loadLocationImage(Context context, String url, RequestOptions options, ImageView view) {
        // No transition is used for location images.
        load(context, url, null, options, view);
    }

    /** A bitmap already in memory (a QR code) into a view. */
    public static void loadBitmap(Context context, Bitmap bitmap, RequestOptions options, ImageView view) {
        if (isValidContext(context)) {
            // The in-memory bitmap is the model, so no URL is fetched.
            request(context, bitmap, -1, null, options).into(view);
        }
    }

    public static void loadBitmap(Context context, String url, int placeholder, DrawableTransitionOptions transition,
                                  RequestOptions options, CustomTarget<Bitmap> target) {
        if (isValidContext(context)) {
            // For callers whose target type is known to be Bitmap, which skips the reflection
            // check.
            Glide.with(context).asBitmap().load(url).apply(options(options, placeholder)).into(target);
        }
    }

    /** The image becomes the background of any view. */
    public static void loadBackground(Context context, String url, RequestOptions options, View view) {
        if (!isValidContext(context)) {
            return;
        }
        // Sets the drawable as the view's background rather than an image source, so any View type
        // works. A failure or a clear leaves the current background as it is.
        request(context, url, -1, null, options).into(new CustomViewTarget<View, Drawable>(view) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(Drawable placeholder) {
            }
        });
    }

    /** SVG images, which Glide's own decoders do not read. */
    public static boolean needsAlternateLoader(String url) {
        // Lower-cases and drops the query first, so "img/A.SVG?v=2" counts as SVG, while a path
        // without the .svg extension does not.
        return url != null && url.toLowerCase(Locale.ENGLISH).split("\\?")[0].endsWith(".svg");
    }

    /**
     * Fetches the SVG file through Glide's cache and draws it with androidsvg; the view is put on a
     * software layer, which picture drawables need.
     */
    public static void loadWithAlternateLoader(Context context, String url, ImageView view) {
        if (!isValidContext(context)) {
            return;
        }
        // asFile hands over a local file holding the downloaded bytes, which androidsvg then
        // parses.
        Glide.with(context).asFile().load(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(File file, Transition<? super File> transition) {
                try (InputStream in = new FileInputStream(file)) {
                    SVG svg = SVG.getFromInputStream(in);
                    // The software layer is set only after parsing succeeds. A parse failure is
                    // logged and the view keeps its previous image.
                    view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    view.setImageDrawable(new PictureDrawable(svg.renderToPicture()));
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
