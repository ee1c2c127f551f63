/*
 * Runs one deferred action chosen by taskId: each case casts target to its receiver and payload to
 * its argument, so one Runnable class can be posted to executors or handlers for many callback
 * kinds. The cases fan a frame-processing error out to listeners on their executors, swap a
 * spherical view's texture and surface and point its players at the new surface, forward video
 * decoder counters, size, errors and strings to a player, run a task with done-tracking or error
 * handling, and stamp or clear tags on views. Instances hold no state beyond their three final
 * fields, so run can be called again with the same effect.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.view.Surface;
import android.view.View;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.recyclerview.widget.RecyclerView;
import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.ShortCodeLoginActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.activities.SubscriptionActivity;
import com.welvetro.access.activities.TutorialsActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleSplash;
import com.welvetro.access.model.style.navigation.StyleHospitalityNavigation;
import com.welvetro.access.snavigation.SNavigationActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import androidx.media3.exoplayer.ExoPlayer;

// Kinds of SplashUiTask that copy library internals (media3 effect, spherical view, ExoPlayer video and analytics events, DRM executor, view tagging, task tracking); kept out of the build.
final class SplashUiTaskLibraryKinds implements Runnable {
    /**
     * Selects the branch in run; an id with no matching case makes run do nothing, since the
     * switch has no default.
     */
    public final int taskId;
    /**
     * Receiver of the action; run casts it to the type its case expects, so a mismatched id and
     * target fail with ClassCastException only when the task runs, not when it is built.
     */
    public final Object target;
    /**
     * Argument of the action, cast per case like target; for case 15 it is the tracker to mark,
     * for case 22 the array of views to tag.
     */
    public final Object payload;

    /**
     * Stores the three values without checks; nothing is validated until run.
     */
    public SplashUiTaskLibraryKinds(int taskId, Object target, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.taskId;
        Object payload = this.payload;
        Object target = this.target;
        switch (i) {
            case 10:
                OutputSink outputSink = (OutputSink) target;
                VideoFrameProcessingException videoFrameProcessingException = (VideoFrameProcessingException) payload;
                // The set's iterator is a snapshot, so listeners added or removed while the error
                // is fanned out are not seen; every listener gets its own task on its own executor
                // instead of being called on this thread.
                for (ListenerEntry listenerEntry : (CopyOnWriteArraySet<ListenerEntry>) ((FrameProcessorWrapper) outputSink.processor).state.listeners) {
                    FrameListener frameListener = listenerEntry.listener;
                    listenerEntry.executor.execute(new ChannelDetailTask(listenerEntry, frameListener, videoFrameProcessingException, 25));
                }
                break;
            case 11:
                SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) payload;
                // The old texture and surface are read before the fields are replaced so they can
                // be released afterwards; both are null on the first call, hence the null checks
                // below.
                SurfaceTexture surfaceTexture2 = sphericalGLSurfaceView.surfaceTexture;
                Surface surface = sphericalGLSurfaceView.surface;
                Surface surface2 = new Surface(surfaceTexture);
                sphericalGLSurfaceView.surfaceTexture = surfaceTexture;
                sphericalGLSurfaceView.surface = surface2;
                // Listeners switch to the new surface before the old one is released, so no player
                // is left writing to a released surface.
                Iterator<PlayerComponentListener> it2 = ((CopyOnWriteArrayList<PlayerComponentListener>) sphericalGLSurfaceView.videoSurfaceListeners).iterator();
                while (it2.hasNext()) {
                    it2.next().player.setVideoOutput(surface2);
                }
                if (surfaceTexture2 != null) {
                    surfaceTexture2.release();
                }
                if (surface != null) {
                    surface.release();
                }
                break;
            case 14:
                ApiConfig apiConfig = (ApiConfig) target;
                StateUpdate stateUpdate = (StateUpdate) payload;
                ((RendererHolder) apiConfig.callback).dispatch(stateUpdate, 3);
                break;
            case 15:
                Runnable runnable = (Runnable) target;
                TaskTracker taskTracker = (TaskTracker) payload;
                try {
                    runnable.run();
                    break;
                } finally {
                    // Runs whether the runnable returns or throws, so the tracker is marked done
                    // in both cases; an exception from the runnable still propagates after it.
                    taskTracker.markDone();
                }
            case 17:
                DrmConfigBuilder drmConfigBuilder = (DrmConfigBuilder) target;
                QueuedTask task = (QueuedTask) payload;
                try {
                    // Exceptions are handed to the builder's handleError instead of escaping to
                    // the executor thread; Errors are not caught and still propagate.
                    task.run();
                } catch (Exception e4) {
                    drmConfigBuilder.handleError(e4);
                }
                break;
            case 18:
                RendererHolder rendererHolder3 = (RendererHolder) target;
                DecoderCounterSet decoderCounterSet = (DecoderCounterSet) payload;
                VideoEventListener videoEventListener = (VideoEventListener) rendererHolder3.owner;
                String tag = AppConstants.TAG;
                ColumnSlice.checkConsistency(((PlayerComponentListener) videoEventListener).player.decoderStats, decoderCounterSet);
                break;
            case 19:
                RendererHolder rendererHolder4 = (RendererHolder) target;
                VideoSizeInfo videoSizeInfo = (VideoSizeInfo) payload;
                VideoEventListener videoEventListener2 = (VideoEventListener) rendererHolder4.owner;
                String tag2 = AppConstants.TAG;
                ExoPlayer customExoPlayer = ((PlayerComponentListener) videoEventListener2).player;
                // The size is stored on the player before the event is sent, so a listener that
                // reads the player during the event sees the new value.
                customExoPlayer.videoSize = videoSizeInfo;
                customExoPlayer.listeners.sendEvent(25, new EventDispatchTask(videoSizeInfo, 24));
                break;
            case 20:
                RendererHolder rendererHolder5 = (RendererHolder) target;
                Exception exc = (Exception) payload;
                VideoEventListener videoEventListener3 = (VideoEventListener) rendererHolder5.owner;
                String tag3 = AppConstants.TAG;
                PlaybackAnalytics playbackAnalytics = ((PlayerComponentListener) videoEventListener3).player.analyticsCollector;
                // The token is fetched once and passed both to report and to the event, so the two
                // carry the same session.
                Token sessionToken = playbackAnalytics.currentToken();
                playbackAnalytics.report(sessionToken, 1030, new ErrorEvent(sessionToken, exc, 0));
                break;
            case 21:
                RendererHolder rendererHolder6 = (RendererHolder) target;
                String str = (String) payload;
                VideoEventListener videoEventListener4 = (VideoEventListener) rendererHolder6.owner;
                String tag4 = AppConstants.TAG;
                PlaybackAnalytics playbackAnalytics2 = ((PlayerComponentListener) videoEventListener4).player.analyticsCollector;
                Token sessionToken2 = playbackAnalytics2.currentToken();
                // Same pattern as the error case above: one token shared by the report call and
                // the event that wraps the string.
                playbackAnalytics2.report(sessionToken2, 1019, new TextEvent(sessionToken2, str, 0));
                break;
            case 22:
                ViewTagger viewTagger = (ViewTagger) target;
                View[] viewArr = (View[]) payload;
                // A key of -1 turns that step off. Tags are stamped first and cleared second, so
                // if both keys are equal the views end with a null tag; System.nanoTime is read
                // per view, so views in one array get non-decreasing stamps.
                if (viewTagger.timestampTagKey != -1) {
                    for (View view2 : viewArr) {
                        view2.setTag(viewTagger.timestampTagKey, Long.valueOf(System.nanoTime()));
                    }
                }
                if (viewTagger.clearTagKey != -1) {
                    for (View view3 : viewArr) {
                        view3.setTag(viewTagger.clearTagKey, null);
                    }
                }
                break;
        }
    }
}
