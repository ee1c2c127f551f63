/*
 * Switches on type to one of about a dozen short deferred actions, each casting target to the
 * class that kind expects. The actions are a playback refresh, saving a string queue to
 * SharedPreferences, side-sheet settling, releasing a spherical video view's surfaces, detaching a
 * view, relayout of a text field, re-posting a vsync callback, releasing a wake lock, timing out
 * an intent task and posting a follow-up task. Kinds 16, 17 and 19 delegate to private helpers.
 * Several actions lock the object whose state they read, so they stay consistent only with code
 * that takes the same monitor; a type without a case does nothing.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.os.PowerManager;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.activities.TutorialsActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.fragment.PlaybackVideoFragment;
import com.welvetro.access.model.HeaderItem;
import com.welvetro.access.model.style.StyleGlobal;
import com.welvetro.access.model.style.StyleHeader;
import com.welvetro.access.model.style.StyleModel;
import com.welvetro.access.model.style.navigation.StyleSideNavigation;
import com.welvetro.access.snavigation.fragment.SMenuFragment;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

// Kinds of ActionRunnable that copy library internals (media3 effect and spherical view, Firebase Messaging and Crashlytics, material side sheet and text field, vsync callback, WakeLock, SharedPreferences queue); kept out of the build.
final class ActionRunnableLibraryKinds implements Runnable {

    /**
     * Picks the case in run(); kinds 0, 7, 8, 9, 11, 12 and 16 to 21 act, and every other value
     * returns at once.
     */
    public final int type;
    public final Object target;

    ActionRunnableLibraryKinds(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Takes the pending string out of the marked reference under its lock, then writes outside the
     * lock, so the writer's work never holds participant.pending. The mark is cleared but the
     * reference is kept, so a second run before anything is marked again writes nothing.
     */
    private final void flushPendingString() {
        PendingWriteState participant = (PendingWriteState) this.target;
        boolean z = false;
        Object currentPair = null;
        synchronized (participant.pending) {
            if (((AtomicMarkableReference) participant.pending).isMarked()) {
                currentPair = ((AtomicMarkableReference) participant.pending).getReference();
                ((AtomicMarkableReference) participant.pending).set(currentPair, false);
                z = true;
            }
        }
        // z, not currentPair, decides the write: an unmarked reference is skipped even when it
        // holds a value, and a marked null is still written.
        if (z) {
            ((StorageWriter) participant.writer).write((String) participant.key, (String) currentPair);
        }
    }

    /**
     * Uses the same take-then-write pattern for a map. cachedRef is cleared first. Then, under the
     * coordinator's monitor, a marked provider yields its entries and its mark is cleared, and
     * writeMap runs outside the lock with the coordinator's key.
     */
    private final void flushPendingMap() {
        PendingMapState coordinator = (PendingMapState) this.target;
        ((AtomicReference) coordinator.cachedRef).set(null);
        Object currentEntries = null;
        synchronized (coordinator) {
            AtomicMarkableReference requestBox = (AtomicMarkableReference) coordinator.provider;
            if (requestBox.isMarked()) {
                currentEntries = ((StringMapProvider) ((AtomicMarkableReference) coordinator.provider).getReference()).getEntries();
                AtomicMarkableReference requestBox2 = (AtomicMarkableReference) coordinator.provider;
                Object currentEntries2 = requestBox2.getReference();
                requestBox2.set(currentEntries2, false);
            }
        }
        // currentEntries stays null both when the provider was unmarked and when getEntries()
        // returned null, so in either case nothing is written.
        if (currentEntries != null) {
            PendingWriteState participant = (PendingWriteState) coordinator.writeState;
            ((StorageWriter) participant.writer).writeMap((String) participant.key, (Map) currentEntries, coordinator.key);
        }
    }

    private final void releaseWakeLock() {
        WakeLockHolder container = (WakeLockHolder) this.target;
        // Checking and releasing under the holder's monitor means the null check and release() see
        // the same wakeLock for any code that also locks the holder; a null lock is skipped.
        synchronized (container) {
            PowerManager.WakeLock lock = (PowerManager.WakeLock) container.wakeLock;
            if (lock != null) {
                lock.release();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((ActionProcessor) ((OutputSink) this.target).controller).playback.refresh();
                return;
            case 7: {
                ActionPresenter presenter = (ActionPresenter) this.target;
                // The queue's monitor is held while iterating because ArrayDeque is not
                // thread-safe; the string put is a snapshot of the queue at that moment.
                synchronized ((ArrayDeque) presenter.queue) {
                    SharedPreferences sharedPreferences = (SharedPreferences) presenter.prefs;
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    String a7 = (String) presenter.key;
                    StringBuilder sb7 = new StringBuilder();
                    ArrayDeque<String> queue = (ArrayDeque<String>) presenter.queue;
                    for (String nextLine : queue) {
                        sb7.append(nextLine);
                        // Every entry is followed by the separator, the last one too: entries "a"
                        // and "b" with separator ";" are stored as "a;b;".
                        sb7.append((String) presenter.separator);
                    }
                    // apply() commits in the background, so the stored value may land after run()
                    // returns.
                    editor.putString(a7, sb7.toString()).apply();
                }
                return;
            }
            case 8: {
                FrameQueues queues = (FrameQueues) this.target;
                // dirty is cleared before the settle check, so it is false whichever branch
                // follows.
                queues.dirty = false;
                SideSheetBehavior sheet = (SideSheetBehavior) queues.sheet;
                DragHelper settlingBehavior = sheet.D;
                // While D exists and continueSettling() returns true, settleTo is called with
                // pendingState. Otherwise, x is called with pendingState only when C equals 2, and
                // in any other case nothing happens.
                if (settlingBehavior != null && settlingBehavior.continueSettling()) {
                    queues.settleTo(queues.pendingState);
                } else if (sheet.C == 2) {
                    sheet.x(queues.pendingState);
                }
                return;
            }
            case 9: {
                SphericalGLSurfaceView videoSurfaceView = (SphericalGLSurfaceView) this.target;
                Surface currentSurface = videoSurfaceView.C;
                // Each listener's player is detached with setVideoOutput(null) before the texture
                // and surface are released, so no player is still set to output to them at
                // release. Players are detached only when a surface exists.
                if (currentSurface != null) {
                    Iterator it2 = videoSurfaceView.a.iterator();
                    while (it2.hasNext()) {
                        ((PlayerSurfaceListener) it2.next()).player.setVideoOutput(null);
                    }
                }
                SurfaceTexture surfaceTexture = videoSurfaceView.B;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (currentSurface != null) {
                    currentSurface.release();
                }
                // Both fields are nulled after release, so a second run finds nulls and releases
                // nothing twice.
                videoSurfaceView.B = null;
                videoSurfaceView.C = null;
                return;
            }
            case 11: {
                ViewHost holder = (ViewHost) this.target;
                View currentView = holder.view;
                ViewParent sourceView = currentView.getParent();
                boolean hasScrollDelta = sourceView instanceof ViewGroup;
                // A view with no parent, or whose parent is not a ViewGroup, is left where it is.
                if (hasScrollDelta) {
                    ((ViewGroup) sourceView).removeView(currentView);
                }
                return;
            }
            case 12: {
                TextInputLayout container = (TextInputLayout) this.target;
                container.e.requestLayout();
                return;
            }
            case 16:
                flushPendingString();
                return;
            case 17:
                flushPendingMap();
                return;
            case 18: {
                VsyncCallbackHolder holder = (VsyncCallbackHolder) this.target;
                // The holder itself is passed to postVsyncCallback, so each run schedules the same
                // object again.
                holder.choreographer.postVsyncCallback(holder);
                return;
            }
            case 19:
                releaseWakeLock();
                return;
            case 20: {
                IntentTaskHolder task = (IntentTaskHolder) this.target;
                StringBuilder sb9 = new StringBuilder();
                sb9.append("Service took too long to process intent: ");
                // A null intent action is appended as the text "null", as StringBuilder does with
                // a null String.
                sb9.append(task.intent.getAction());
                sb9.append(" finishing.");
                Log.w("FirebaseMessaging", sb9.toString());
                // The completion is resolved with null after the warning, so whatever waits on it
                // moves on even though the intent was not processed.
                task.completion.trySetResult((Void) null);
                return;
            }
            case 21: {
                ApiCaller controller3 = ((ApiCaller) this.target);
                ((TaskQueue) controller3.queue).post(new QueuedTask(controller3, 10));
                return;
            }
        }
    }
}
