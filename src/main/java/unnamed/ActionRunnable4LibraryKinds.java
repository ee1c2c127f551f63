/*
 * Runs one of many small jobs on target, chosen by kind. The jobs include delivering a queued
 * player message, loading the emoji font and its metadata, restoring a fragment's saved state and
 * settling a dragged list item. Others reset bandwidth statistics after a network change, send
 * process pause and stop events, or make single calls such as refresh, cancel or close. The longer
 * branches, kinds 3 and 20, live in the two private helpers, and each works under the lock of the
 * state it changes. The fields are final, so an instance repeats the same job each time it is
 * posted.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.ui.PlayerControlView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.listitem.ListItemLayout;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Locale;

// The kinds of ActionRunnable4 that copy library internals (media3 ExoPlayerImplInternal and
// DefaultBandwidthMeter, PlayerControlView, emoji2 FontRequestEmojiCompatConfig, fragment state
// restore, material ListItemLayout and MaterialButton, ProcessLifecycleOwner, and other lambdas
// under invented names), moved here unchanged; excluded from the build.
final class ActionRunnable4LibraryKinds implements Runnable {
    /**
     * Selects the branch in run; a kind without a case, such as 2, 5 or 6, makes run do nothing.
     */
    public final int kind;
    /**
     * Cast in run to the type its branch needs, so a mismatch throws ClassCastException only when
     * the runnable executes.
     */
    public final Object target;

    /**
     * This form always takes kind 0, so run() delivers the message; the controller argument is not
     * stored.
     */
    public ActionRunnable4LibraryKinds(PlaybackController controller, PendingPlayerMessage message) {
        this.kind = 0;
        // target holds the message itself, which case 0 casts back to PendingPlayerMessage.
        this.target = message;
    }

    // Loads the emoji font, builds its metadata and reports the result to the loader's callback.
    private final void buildEmojiMetadata() {
        EmojiFontLoader loader = (EmojiFontLoader) this.target;
        // With no callback there is nobody to report to, so the font is never fetched.
        synchronized (loader.lock) {
            if (loader.callback == null) {
                return;
            }
        }
        try {
            // The fetch runs outside the lock, so other threads can clear the callback while it is
            // in progress.
            FontFileInfo font = loader.fetchFont();
            int resultCode = font.resultCode;
            if (resultCode == 2) {
                synchronized (loader.lock) {
                }
            }
            // Any nonzero result code aborts the load. The outer catch turns this into onFailed
            // instead of letting it escape the runnable.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            ContinuationRunner metadata;
            try {
                Method method = TraceHelper.traceMethod;
                // Each Trace.beginSection must pair with exactly one endSection on the same
                // thread. Every catch below ends its own section before rethrowing, so the nesting
                // stays balanced on failure too.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                FontProviderClient fontProvider = loader.fontProvider;
                Context context = loader.context;
                fontProvider.getClass();
                FontFileInfo[] fonts = {font};
                TypefaceBuilder typefaceBuilder = TypefaceFactory.builder;
                Trace.beginSection(ApiRequestHelper.truncateSectionName("TypefaceCompat.createFromFontInfo"));
                Typeface typeface;
                try {
                    typeface = TypefaceFactory.builder.createFromFontInfo(context, fonts, 0);
                } catch (Throwable e) {
                    Trace.endSection();
                    throw e;
                }
                Trace.endSection();
                // The metadata below is parsed from this mapped font file.
                MappedByteBuffer buffer = ClassNames.mapFontFile(loader.context, font.uri);
                // Both the mapped file and the typeface are required; if either is null the load
                // fails through onFailed.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    // The repository pairs the typeface with the metadata parsed from the mapped
                    // buffer.
                    metadata = new ContinuationRunner(typeface, NotificationHelper.parseMetadata(buffer));
                } catch (Throwable e) {
                    Method method2 = TraceHelper.traceMethod;
                    Trace.endSection();
                    throw e;
                }
                Trace.endSection();
            } catch (Throwable e) {
                Method method3 = TraceHelper.traceMethod;
                Trace.endSection();
                throw e;
            }
            // This endSection closes the outer buildTypeface section and is reached only when
            // everything inside it succeeded.
            Trace.endSection();
            // The callback is read again under the lock because it may have been cleared while the
            // font was loading. Only a callback that is still set hears the result.
            synchronized (loader.lock) {
                EmojiLoadCallback callback = loader.callback;
                if (callback != null) {
                    callback.onLoaded(metadata);
                }
            }
            // cleanUp runs on both the success and the failure path.
            loader.cleanUp();
        } catch (Throwable e) {
            synchronized (loader.lock) {
                EmojiLoadCallback failedCallback = loader.callback;
                if (failedCallback != null) {
                    // onFailed gets the throwable as caught, including the RuntimeException for a
                    // nonzero result code or an unopened file.
                    failedCallback.onFailed(e);
                }
            }
            loader.cleanUp();
        }
    }

    // Resets the bandwidth statistics when the network type changes.
    private final void onNetworkChanged() {
        NetworkTypeRegistration registration = (NetworkTypeRegistration) this.target;
        // When the reference yields null, the network change is ignored.
        NetworkTypeListener listener = (NetworkTypeListener) registration.listenerRef.get();
        if (listener != null) {
            // The new type comes from the registration's observer and is read before the tracker
            // lock is taken.
            int networkType = registration.observer.getNetworkType();
            BandwidthTracker tracker = listener.tracker;
            synchronized (tracker) {
                int currentType = tracker.networkType;
                // Once a type is known, later changes reset the statistics only if
                // resetOnNetworkTypeChange is set.
                if (currentType != 0 && !tracker.resetOnNetworkTypeChange) {
                    return;
                }
                // The same type with the country already resolved changes nothing.
                if (currentType == networkType && tracker.countryCode != null) {
                    return;
                }
                // The new type is recorded before the early return, so types 1, 0 and 8 are
                // remembered but keep the current estimate and samples.
                tracker.networkType = networkType;
                if (networkType == 1 || networkType == 0 || networkType == 8) {
                    return;
                }
                // The country is resolved once. The telephony network country is preferred, and
                // the default locale's country is used when there is no context, no service or an
                // empty ISO.
                if (tracker.countryCode == null) {
                    Context context = tracker.context;
                    String str = AppConstants.DEVICE_INFO;
                    String countryCode;
                    TelephonyManager telephonyManager;
                    String networkCountryIso;
                    if (context != null && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null
                            && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                        countryCode = Preconditions2.normalizeCountryCode(networkCountryIso);
                    } else {
                        countryCode = Preconditions2.normalizeCountryCode(Locale.getDefault().getCountry());
                    }
                    tracker.countryCode = countryCode;
                }
                // The estimate for the new type replaces the old one before it is reported below.
                tracker.bitrateEstimate = tracker.initialBitrateFor(networkType);
                tracker.clock.getClass();
                // SystemClock.elapsedRealtime keeps counting through deep sleep, so the sample
                // length is not cut short when the device sleeps.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int sampleElapsedMs = 0;
                // Elapsed time is measured only while a transfer is active; otherwise 0 is
                // reported. For example, a start of 10000 and now 12500 give 2500 ms.
                if (tracker.activeTransfers > 0) {
                    // The difference is narrowed to int milliseconds for notifyBandwidthSample.
                    sampleElapsedMs = (int) (elapsedRealtime - tracker.sampleStartMs);
                }
                // The sample reports the old period's bytes together with the new estimate, before
                // the counters are reset below.
                tracker.notifyBandwidthSample(sampleElapsedMs, tracker.sampleBytes, tracker.bitrateEstimate);
                // A fresh sample period starts now. Counters and the sliding window are emptied so
                // samples from the previous network do not bias the new estimate.
                tracker.sampleStartMs = elapsedRealtime;
                tracker.sampleBytes = 0L;
                tracker.totalBytes = 0L;
                tracker.totalElapsedMs = 0L;
                SlidingSampleWindow sampleWindow = tracker.sampleWindow;
                ((ArrayList) sampleWindow.samples).clear();
                sampleWindow.sortOrder = -1;
                sampleWindow.nextIndex = 0;
                sampleWindow.totalWeight = 0;
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The message is handled on whatever thread runs this runnable.
                PendingPlayerMessage message = (PendingPlayerMessage) this.target;
                try {
                    synchronized (message) {
                    }
                    try {
                        // The finally block marks the message processed even when the handler
                        // throws.
                        message.target.handleMessage(message.type, message.payload);
                    } finally {
                        message.markProcessed(true);
                    }
                } catch (ExoPlaybackException e) {
                    ByteUtil.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    FragmentErrors.propagate(e);
                }
                return;
            case 1:
                DeferredTaskOwner taskOwner = (DeferredTaskOwner) this.target;
                // A new DeferredAction of kind 5 for the same owner goes to the owner's executor,
                // with true as the second argument.
                taskOwner.executor.execute(new DeferredAction(taskOwner, 5), true);
                return;
            case 3:
                buildEmojiMetadata();
                return;
            case 4:
                // target must be the fragment whose restore controller and saved Bundle are read
                // here.
                androidx.fragment.app.b fragment = (androidx.fragment.app.b) this.target;
                StateRestoreController restoreController = fragment.k0;
                Bundle savedState = fragment.d;
                // The saved state is restored once and then dropped, so a second run passes null
                // instead of restoring it again.
                restoreController.registry.restore(savedState);
                fragment.d = null;
                return;
            case 7:
                ((SessionController) this.target).refresh();
                return;
            case 8:
                ((MessageInfoUpdater) this.target).update();
                return;
            case 9:
                SettleState settleState = (SettleState) this.target;
                // posted is cleared first so the check below can schedule the next settle step.
                settleState.posted = false;
                ListItemLayout listItemLayout = (ListItemLayout) settleState.host;
                DragHelper dragHelper = listItemLayout.a;
                // While the drag helper is still settling, this same runnable is posted again for
                // the next frame. Once settling ends, h gets the last pending position, and only
                // when F is 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    int left = settleState.pendingLeft;
                    int top = settleState.pendingTop;
                    settleState.pendingLeft = left;
                    settleState.pendingTop = top;
                    if (!settleState.posted) {
                        listItemLayout.post((ActionRunnable4) settleState.runnable);
                        settleState.posted = true;
                    }
                } else if (listItemLayout.F == 2) {
                    listItemLayout.h(settleState.pendingLeft, settleState.pendingTop);
                }
                return;
            case 10:
                // target may be null for this kind, unlike the others.
                CancellableJob job = (CancellableJob) this.target;
                // A null job is tolerated and nothing is cancelled.
                if (job != null) {
                    job.cancel(null);
                    return;
                }
                return;
            case 12:
                StreamHelper.closeQuietly((ByteArrayInputStream) this.target);
                return;
            case 13:
                ((PendingRefresh) this.target).apply();
                return;
            case 14:
                MaterialButton.a((MaterialButton) this.target);
                return;
            case 15:
                ((SelectionState) this.target).selectedPosition = -1;
                return;
            case 16:
                ((ScheduledUpdate) this.target).execute();
                return;
            case 19:
                // The presenter, item and container are all read from the pending attach when the
                // runnable runs, with true passed as the last argument.
                PendingAttach pendingAttach = (PendingAttach) this.target;
                ItemPresenter itemPresenter = (ItemPresenter) pendingAttach.presenter;
                if (itemPresenter != null) {
                    // Nothing is attached when no presenter is set.
                    itemPresenter.attach((PresenterItem) pendingAttach.item, (FrameLayout) pendingAttach.container, true);
                    return;
                }
                return;
            case 20:
                onNetworkChanged();
                return;
            case 21:
                UsageCounter usageCounter = (UsageCounter) this.target;
                // Each run lowers pendingCount by one.
                usageCounter.pendingCount--;
                return;
            case 22:
                PlayerControlView playerControlView = (PlayerControlView) this.target;
                float[] playbackSpeeds = PlayerControlView.c1;
                playerControlView.s();
                return;
            case 25:
                AppLifecycleTracker lifecycleTracker = (AppLifecycleTracker) this.target;
                // Both counts are read when the runnable runs, not when it was posted, so an
                // activity resumed after posting prevents the pause.
                LifecycleEventSink lifecycle = lifecycleTracker.lifecycle;
                // ON_PAUSE is sent only when no activity is resumed. ON_STOP needs no started
                // activity and a pause already sent, so a stop never comes before a pause.
                if (lifecycleTracker.resumedCount == 0) {
                    lifecycleTracker.pauseSent = true;
                    lifecycle.handleEvent(LifecycleEvent.ON_PAUSE);
                }
                // A pauseSent set just above in the same run satisfies this check, so both events
                // can go out in one run, pause first.
                if (lifecycleTracker.startedCount == 0 && lifecycleTracker.pauseSent) {
                    lifecycle.handleEvent(LifecycleEvent.ON_STOP);
                    // stopSent records that ON_STOP has gone out and is set only after the event
                    // is handled.
                    lifecycleTracker.stopSent = true;
                    return;
                }
                return;
        }
    }
}
