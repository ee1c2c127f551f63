/*
 * Carries one small job, picked by kind, with its two inputs held untyped in target and args. run
 * casts both fields to the types its case expects and then acquires a preacquired DRM session,
 * reloads an HLS playlist, applies or checks fragment effect operations, measures a view's bounds,
 * relays a video size, completes a future or task source, delivers an intent, or applies a batch
 * of player playback updates. Each constructor fixes the kind and fills both fields to match, and
 * a kind with no case makes run return without doing anything.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welvetro.access.activities.FullEPGActivity;
import com.welvetro.access.activities.FullScreenEPGPlayerActivity;
import com.welvetro.access.activities.HomeActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SubscriptionActivity;
import com.welvetro.access.assistant.DeepLinkingActivity;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelModel;
import com.welvetro.access.model.playlist.PlaylistChannel;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.navigation.StyleHospitalityNavigation;
import com.welvetro.access.workers.FetchChannelListWorker;
import com.welvetro.access.workers.FetchEPGWorker;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import androidx.media3.exoplayer.ExoPlayer;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

// Copies of library callbacks once merged into ChannelLoadTask (media3 DRM/HLS/player internals, fragment special-effects transitions, futures, FirebaseMessaging token task); they reach private library members (excluded from the build).
public final class ChannelLoadTaskLibraryKinds implements Runnable {
    /**
     * Both fields are read back only by casts in run, so their runtime types must match what the
     * case for kind expects.
     */
    public final Object target;
    public final Object args;

    /**
     * Final, so a task always runs the same case however often it is posted.
     */
    public final int kind;

    /**
     * Kind is fixed at 6. Only the view and the rect are kept; the transition support argument is
     * not stored.
     */
    public ChannelLoadTaskLibraryKinds(TransitionSupport transitionSupport, View view, Rect bounds) {
        // The view becomes target and the rect becomes args, the order in which case 6 reads them.
        this.kind = 6;
        this.target = view;
        this.args = bounds;
    }

    /**
     * Kind is fixed at 5. Only the two operations are stored; isPop and pairInfo are not kept.
     */
    public ChannelLoadTaskLibraryKinds(EffectOperation first, EffectOperation second, boolean isPop, TransitionPairInfo pairInfo) {
        // Case 5 only reads the fragments of these two operations, so nothing else needs storing.
        this.kind = 5;
        this.target = first;
        this.args = second;
    }

    /**
     * Kind is fixed at 4. The controller is not stored.
     */
    public ChannelLoadTaskLibraryKinds(ArrayList operations, EffectOperation operation, SpecialEffectsHandler controller) {
        // The list and operation are kept by reference, so case 4 sees any change made to the list
        // before run executes.
        this.kind = 4;
        this.target = operations;
        this.args = operation;
    }

    @Override
    public final void run() {
        // A pair of the wrong types fails with ClassCastException at the first cast of its case,
        // before any state changes.
        switch (this.kind) {
            case 2:
                {
                    PreacquiredSessionRef reference = (PreacquiredSessionRef) this.target;
                    androidx.media3.common.b format = (androidx.media3.common.b) this.args;
                    DrmSessionManagerImpl manager = reference.manager;
                    // A session is acquired only while the manager is still prepared (non-zero
                    // prepare count) and the reference has not been released. Otherwise the
                    // reference gets no session and is not registered.
                    if (manager.prepareCallsCount != 0 && !reference.released) {
                        Looper looper = manager.playbackLooper;
                        // Throws NullPointerException if no playback looper is set.
                        Objects.requireNonNull(looper);
                        // The session uses the manager's playback looper and the reference's own
                        // event dispatcher, and the value from args and false are passed through
                        // unchanged.
                        reference.session = manager.acquireSession(looper, reference.eventDispatcher, format, false);
                        // The reference joins the manager's list only after its session is set, so
                        // every reference this path lists carries a session.
                        manager.preacquiredSessionReferences.add(reference);
                    }
                    break;
                }
            case 3:
                {
                    PlaylistBundle bundle = (PlaylistBundle) this.target;
                    Uri uri = (Uri) this.args;
                    // The flag is cleared before loading, so the bundle no longer shows a queued
                    // load by the time loadPlaylistImmediately runs with this uri.
                    bundle.loadPending = false;
                    bundle.loadPlaylistImmediately(uri);
                    break;
                }
            case 4:
                {
                    ArrayList operations = (ArrayList) this.target;
                    EffectOperation operation = (EffectOperation) this.args;
                    // The state is applied only if the operation is still listed. Removing it
                    // first means a second run for the same operation does nothing.
                    if (operations.contains(operation)) {
                        operations.remove(operation);
                        View view = operation.fragment.b0;
                        // The final state is read when run executes, so a change made to the
                        // operation after posting is the one applied.
                        int finalState = operation.finalState;
                        // Throws if the fragment has no view.
                        Objects.requireNonNull(view);
                        OperationStates.applyState(view, finalState);
                    }
                    break;
                }
            case 5:
                {
                    EffectOperation first = (EffectOperation) this.target;
                    EffectOperation second = (EffectOperation) this.args;
                    androidx.fragment.app.b firstFragment = first.fragment;
                    androidx.fragment.app.b secondFragment = second.fragment;
                    // Only checks that both fragments are present; a null one throws
                    // NullPointerException.
                    Objects.requireNonNull(firstFragment);
                    Objects.requireNonNull(secondFragment);
                    break;
                }
            case 6:
                {
                    View view = (View) this.target;
                    // The rect is the one stored at construction, so repeated runs pass the same
                    // Rect object each time.
                    TransitionSupport.getBoundsOnScreen((Rect) this.args, view);
                    break;
                }
            case 7:
                {
                    // The target is cast to TransitionEffectInfo but held as SpecialEffectInfo;
                    // only completeSpecialEffect is called on it.
                    SpecialEffectInfo info = (TransitionEffectInfo) this.target;
                    EffectOperation operation = (EffectOperation) this.args;
                    // The effect is completed before logging. The log line is written only when
                    // the verbose check passes.
                    info.completeSpecialEffect();
                    if (androidx.fragment.app.i.H(2)) {
                        Log.v("FragmentManager", "Transition for operation " + operation + " has completed");
                    }
                    break;
                }
            case 8:
                {
                    TypedHolder holder = (TypedHolder) this.target;
                    VideoSizeInfo videoSize = (VideoSizeInfo) this.args;
                    ((VideoEventRelay) holder.second).listener.onVideoSizeChanged(videoSize);
                    break;
                }
            case 9:
                {
                    Callable callable = (Callable) this.target;
                    // The future is taken from the RefHolder when run executes, not when the task
                    // is built, so the holder may be filled in later.
                    ResolvableFutureBase future = (CallFuture) ((RefHolder) this.args).value;
                    try {
                        // The callable's result or its exception goes to the future; run itself
                        // does not throw when the callable fails.
                        future.set(callable.call());
                    } catch (Exception e) {
                        future.setException(e);
                    }
                    break;
                }
            case 13:
                {
                    ExoPlayer player = (ExoPlayer) this.target;
                    PlaybackUpdate update = (PlaybackUpdate) this.args;
                    // The acknowledged operations are subtracted from the outstanding count. New
                    // playback info is applied only when the count reaches 0. A discontinuity
                    // reported by an earlier update is kept until then.
                    int remainingAcks = player.pendingOperationAcks -= update.operationAcks;
                    // Only updates flagged as discontinuous overwrite the stored reason, so the
                    // reason used at the end is the latest flagged one in the batch.
                    if (update.positionDiscontinuity) {
                        player.pendingDiscontinuityReason = update.discontinuityReason;
                        player.pendingDiscontinuity = true;
                    }
                    // Example: with 3 operations outstanding, an update acking 2 leaves 1 and
                    // applies nothing; the next update acking 1 reaches 0 and applies its own
                    // playbackInfo, and a discontinuity flagged by the first update is still
                    // honoured.
                    if (remainingAcks == 0) {
                        MediaTimeline newTimeline = ((PlaybackSnapshot) update.playbackInfo).timeline;
                        // wasEmpty describes the player's old timeline, read before any snapshot
                        // below is touched.
                        boolean wasEmpty = player.playbackInfo.timeline.isEmpty();
                        // -1 is passed on as the window index whenever no discontinuity is
                        // reported.
                        int windowIndex = -1;
                        // When the timeline goes from non-empty to empty, the masked window index
                        // and position are reset.
                        if (!wasEmpty && newTimeline.isEmpty()) {
                            player.maskingWindowIndex = -1;
                            player.maskingWindowPositionMs = 0L;
                        }
                        if (!newTimeline.isEmpty()) {
                            List timelines = Arrays.asList(((PlaylistMediaTimeline) newTimeline).timelines);
                            // Child timelines are matched to source snapshots by index, so the
                            // counts must be equal.
                            Checks.checkState(timelines.size() == player.sourceSnapshots.size());
                            for (int i = 0; i < timelines.size(); i++) {
                                ((SourceSnapshot) player.sourceSnapshots.get(i)).timeline = (MediaTimeline) timelines.get(i);
                            }
                        }
                        boolean hasDiscontinuity = player.pendingDiscontinuity;
                        // discontinuity starts from the pending flag and the checks below may turn
                        // it off, while hasDiscontinuity keeps the original value.
                        boolean discontinuity = hasDiscontinuity;
                        // Sentinel start position, kept when there is no discontinuity to report.
                        long windowStartPositionUs = -9223372036854775807L;
                        if (hasDiscontinuity) {
                            // The two ints act as booleans, 1 for true and 0 for false.
                            int bothEmpty = ((PlaybackSnapshot) update.playbackInfo).timeline.isEmpty()
                                    && player.playbackInfo.timeline.isEmpty() ? 1 : 0;
                            boolean samePeriod = ((PlaybackSnapshot) update.playbackInfo).periodId.equals(player.playbackInfo.periodId);
                            int samePosition = ((PlaybackSnapshot) update.playbackInfo).discontinuityStartPositionUs
                                    == player.playbackInfo.positionUs ? 1 : 0;
                            // It is not a discontinuity when both timelines are empty, or when the
                            // period is the same and the reported start equals the current
                            // position.
                            if (bothEmpty != 0 || samePeriod && samePosition != 0) {
                                discontinuity = false;
                            }
                            if (discontinuity) {
                                // The index is read before updatePlaybackInfo is called, so it
                                // comes from the player's state as it was before this update.
                                windowIndex = player.getCurrentWindowIndexInternal();
                                // For content periods the start is converted to window time: the
                                // start within the period plus the period's offset in its window.
                                // For example, 2,000,000 µs into a period that begins 10,000,000
                                // µs into the window gives 12,000,000 µs. Ad periods and an empty
                                // timeline use the raw start.
                                if (!newTimeline.isEmpty() && !((PlaybackSnapshot) update.playbackInfo).periodId.isAd()) {
                                    PlaybackSnapshot snapshot = (PlaybackSnapshot) update.playbackInfo;
                                    PeriodId periodId = snapshot.periodId;
                                    long startPositionUs = snapshot.discontinuityStartPositionUs;
                                    Object periodUid = periodId.periodUid;
                                    PeriodInfo period = player.period;
                                    // The player's reusable period object is passed in and its
                                    // positionInWindowUs is read right after, so no new period is
                                    // allocated here.
                                    newTimeline.getPeriodByUid(periodUid, period);
                                    windowStartPositionUs = startPositionUs + period.positionInWindowUs;
                                } else {
                                    windowStartPositionUs = ((PlaybackSnapshot) update.playbackInfo).discontinuityStartPositionUs;
                                }
                            }
                        } else {
                            // Without a pending discontinuity, the start value and the -1 index
                            // are set again to the defaults above, and nothing is reported.
                            windowStartPositionUs = -9223372036854775807L;
                            windowIndex = -1;
                            discontinuity = false;
                        }
                        // Cleared before updatePlaybackInfo, so the next batch starts with no
                        // pending discontinuity.
                        player.pendingDiscontinuity = false;
                        // The 1 and the trailing false are fixed for every batch; the reason comes
                        // from the stored field, not from this update.
                        player.updatePlaybackInfo((PlaybackSnapshot) update.playbackInfo, 1, discontinuity,
                                player.pendingDiscontinuityReason, windowStartPositionUs, windowIndex, false);
                    }
                    break;
                }
            case 14:
                ((IntentHandler) this.target).handleIntent((Intent) this.args);
                break;
            case 16:
                {
                    FirebaseMessaging messaging = (FirebaseMessaging) this.target;
                    TaskCompletionSource source = (TaskCompletionSource) this.args;
                    try {
                        // Errors from messaging.a() complete the task source with that exception
                        // instead of escaping run.
                        source.setResult(messaging.a());
                    } catch (Exception e) {
                        source.setException(e);
                    }
                    break;
                }
            case 26:
                {
                    HlsPlaylistTask task = (HlsPlaylistTask) this.target;
                    HlsPlaylistInfo playlist = (HlsPlaylistInfo) this.args;
                    // The tracker is reached through the holder's current value, cast to
                    // PlaylistListener, at the time run executes.
                    RefHolder trackerRef = task.trackerRef;
                    Uri uri = playlist.baseUri;
                    ((PlaylistBundle) ((PlaylistListener) trackerRef.value).tracker.playlistBundles.get(uri)).loadPlaylist(true);
                    break;
                }
            default:
                // Kinds with no case, such as 0, 1, 10 to 12 or 15, end here without reading
                // target or args.
                return;
        }
    }
}
