/*
 * Runnable that acts only for type 8: it passes a pending Retrofit call to
 * ApiClient.callWhenOnline with no context and a callback built from the owner and handler in its
 * slots. Run with any other type, it does nothing. The slots are set once in the constructor, and
 * run() casts them to the classes type 8 expects.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;
import androidx.media3.common.Format;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import com.welvetro.access.R;
import com.welvetro.access.activities.SubscriptionActivity;
import com.welvetro.access.model.search.SearchModel;
import com.welvetro.access.model.style.StyleFullscreen;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.media3.exoplayer.ExoPlayer;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * A single Runnable that carries several different tasks, selected by type. What target, arg1 and
 * arg2 hold depends on the type, and a mismatch throws ClassCastException when run() executes.
 */
// Kind 8 of PopupHideRunnable, which nothing in the app constructs; it reaches classes absent from the tree (CallbackOwner, CallbackHolder). Excluded from the build.
public final class PopupHideRunnableUnusedKinds
        implements Runnable {
    /**
     * Argument order is target, arg1, arg2, then the type that picks the branch.
     */
    public PopupHideRunnableUnusedKinds(Object obj, Object obj1, Object obj2, int type) {
        this.type = type;
        this.target = obj;
        this.arg1 = obj1;
        this.arg2 = obj2;
    }

    @Override
    public void run() {
        // Types 0 to 10 are handled explicitly. Any other value falls through to the default
        // branch.
        switch (this.type) {
            case 8:
                // Type 8 slots: target the CallbackOwner, arg1 the Retrofit call and arg2 the
                // Handler passed on to the callback.
                CallbackOwner callbackOwner = (CallbackOwner) this.target;
                retrofit2.Call pendingCall = (retrofit2.Call) this.arg1;
                Handler handler2 = (Handler) this.arg2;
                // No context is passed here, unlike cases 5 and 6.
                ApiClient.callWhenOnline(null, pendingCall, new CallbackHolder(24, callbackOwner, handler2));
                break;

        }
    }

    public final int type;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

}
