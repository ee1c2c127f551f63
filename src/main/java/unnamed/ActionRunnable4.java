package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.listitem.ListItemLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvetro.access.activities.FullScreenVideoPlayerActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.ProfileActivity;
import com.welvetro.access.activities.ResetFranchiseActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.fragment.HandlerRequestCallback;
import com.welvetro.access.fragment.ProfileFragment;
import com.welvetro.access.fragment.ProfileRequestCallback;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.hospitality.fragment.MenuFragment;
import com.welvetro.access.model.HeaderItem;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.style.StyleExit;
import com.welvetro.access.model.style.StyleGlobal;
import com.welvetro.access.model.style.StyleHeader;
import com.welvetro.access.model.style.StyleModel;
import com.welvetro.access.model.style.navigation.StyleHospitalityNavigation;
import com.welvetro.access.videocard.PreviewCardView;
import com.welvetro.access.workers.FetchEPGWorker;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

// Runs one of several small deferred actions; kind selects which one and target is its receiver.
public final class ActionRunnable4 implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * This form always takes kind 0, so run() delivers the message; the controller argument is not
     * stored.
     */
    public ActionRunnable4(PlaybackController controller, PendingPlayerMessage message) {
        this.kind = 0;
        this.target = message;
    }

    /**
     * The kind must match the target's type, because run() casts target by kind. Any kind without
     * its own case, including values above 28, goes to the default branch.
     */
    public ActionRunnable4(Object target, int kind) {
        this.kind = kind;
        this.target = target;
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
                MappedByteBuffer buffer = ClassNames.mapFontFile(loader.context, font.uri);
                // Both the mapped file and the typeface are required; if either is null the load
                // fails through onFailed.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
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
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int sampleElapsedMs = 0;
                // Elapsed time is measured only while a transfer is active; otherwise 0 is
                // reported. For example, a start of 10000 and now 12500 give 2500 ms.
                if (tracker.activeTransfers > 0) {
                    sampleElapsedMs = (int) (elapsedRealtime - tracker.sampleStartMs);
                }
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
        StyleHeader header;
        // Each case casts target to the type its kind was created with.
        switch (this.kind) {
            case 0:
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
                taskOwner.executor.execute(new DeferredAction(taskOwner, 5), true);
                return;
            case 2:
                Context context = ((FetchEPGWorker) this.target).context;
                MasterActivity.showToast(context, "The EPG guide has been successfully updated.");
                // Analytics failures are only printed; the toast has already been shown.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("event_name", "EPG Downloaded");
                    bundle.putString("click_item", "EPG Downloaded");
                    bundle.putString("ad_platform", MasterActivity.checkAmazonDevice(context) ? "Amazon" : "AndroidTV");
                    MeasurementClient measurementClient = FirebaseAnalytics.getInstance(context).a;
                    measurementClient.getClass();
                    // The event is logged under the name "Click", and the bundle carries "EPG
                    // Downloaded" as event_name.
                    measurementClient.enqueue(new LogEventTask(measurementClient, null, "Click", bundle, false));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                buildEmojiMetadata();
                return;
            case 4:
                androidx.fragment.app.b fragment = (androidx.fragment.app.b) this.target;
                StateRestoreController restoreController = fragment.k0;
                Bundle savedState = fragment.d;
                // The saved state is restored once and then dropped, so a second run passes null
                // instead of restoring it again.
                restoreController.registry.restore(savedState);
                fragment.d = null;
                return;
            case 5:
                FreeAccessFragment freeAccessFragment = (FreeAccessFragment) this.target;
                FreeAccessActivity freeAccessActivity = FreeAccessActivity.instance;
                // A failed focus request is logged, not thrown.
                try {
                    freeAccessFragment.focusTarget.requestFocus();
                    return;
                } catch (Exception e) {
                    AppLogger.logException(e);
                    return;
                }
            case 6:
                FullScreenVideoPlayerActivity.runPendingTask((FullScreenVideoPlayerActivity) this.target);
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
                CancellableJob job = (CancellableJob) this.target;
                // A null job is tolerated and nothing is cancelled.
                if (job != null) {
                    job.cancel(null);
                    return;
                }
                return;
            case 11:
                ((ApiCallHandler) ((ApiCallbackHolder) this.target).secondary).activity.handleAPIFailure();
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
            case 17:
                MenuFragment menuFragment = (MenuFragment) this.target;
                // If a child exists at the selected index it is clicked. Otherwise selectedIndex
                // is reloaded from preferences and the menu items are rebuilt.
                View childAt = menuFragment.gridView.getChildAt(MenuFragment.selectedIndex);
                AppLogger.log("MenuFragment -> view1=" + childAt + " selectedIndex=" + MenuFragment.selectedIndex);
                if (childAt != null) {
                    childAt.performClick();
                    return;
                }
                MenuFragment.selectedIndex = AppPrefs.getIntPref(menuFragment.g(), "BannerNavSelectedIndex");
                AppLogger.log("MenuFragment updateUI selectedIndex=" + MenuFragment.selectedIndex);
                ArrayList arrayList = new ArrayList();
                StyleModel styleModel = SplashActivity.mStyleModel;
                // A null style model leaves the list empty, so the grid is cleared below.
                if (styleModel != null) {
                    StyleGlobal globals = styleModel.getGlobals();
                    if (globals != null && (header = globals.getHeader()) != null) {
                        Iterator it = header.getHospitalityNavigation().iterator();
                        while (it.hasNext()) {
                            StyleHospitalityNavigation styleHospitalityNavigation = (StyleHospitalityNavigation) it.next();
                            // Entries with id "12" or an action other than "1" are skipped. Id "0"
                            // supplies the logo URLs, and id "8" is never added as an item.
                            if (!styleHospitalityNavigation.getId().equals("12") && styleHospitalityNavigation.getAction().equalsIgnoreCase("1")) {
                                if (styleHospitalityNavigation.getId().equals("0")) {
                                    menuFragment.expandLogoUrl = MasterActivity.checkStringIsNull(styleHospitalityNavigation.getNav_logo_expand());
                                    menuFragment.contractLogoUrl = MasterActivity.checkStringIsNull(styleHospitalityNavigation.getNav_logo_contract());
                                }
                                if (!styleHospitalityNavigation.getId().equals("8")) {
                                    HeaderItem headerItem = new HeaderItem();
                                    headerItem.setName(styleHospitalityNavigation.getTitle());
                                    headerItem.setStrId(styleHospitalityNavigation.getId());
                                    headerItem.setImgUrl(MasterActivity.checkStringIsNull(styleHospitalityNavigation.getImg()));
                                    headerItem.setMargin(styleHospitalityNavigation.getTextMargin());
                                    arrayList.add(headerItem);
                                }
                            }
                        }
                    }
                } else {
                    AppLogger.log("MenuFragment updateUI styleModel is null");
                }
                AppLogger.log("MenuFragment updateUI headerItems=" + arrayList);
                HeaderAdapter headerAdapter = menuFragment.adapter;
                // The items are replaced even when the list is empty; setting the adapter again
                // rebuilds the grid.
                headerAdapter.items = arrayList;
                menuFragment.gridView.setAdapter(headerAdapter);
                AppLogger.log("MenuFragment after updateUI -> view1=" + menuFragment.gridView.getChildAt(MenuFragment.selectedIndex) + " selectedIndex=" + MenuFragment.selectedIndex);
                return;
            case 18:
                ImageLoader.load(MyApplication.instance, ((StyleExit) this.target).getLogoImage(), -1, null, null, new ImageLoadCallback());
                return;
            case 19:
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
                usageCounter.pendingCount--;
                return;
            case 22:
                PlayerControlView playerControlView = (PlayerControlView) this.target;
                float[] playbackSpeeds = PlayerControlView.c1;
                playerControlView.s();
                return;
            case 23:
                ((PlayerView) this.target).invalidate();
                return;
            case 24:
                PreviewCardView.startPlayback((PreviewCardView) this.target);
                return;
            case 25:
                AppLifecycleTracker lifecycleTracker = (AppLifecycleTracker) this.target;
                LifecycleEventSink lifecycle = lifecycleTracker.lifecycle;
                // ON_PAUSE is sent only when no activity is resumed. ON_STOP needs no started
                // activity and a pause already sent, so a stop never comes before a pause.
                if (lifecycleTracker.resumedCount == 0) {
                    lifecycleTracker.pauseSent = true;
                    lifecycle.handleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (lifecycleTracker.startedCount == 0 && lifecycleTracker.pauseSent) {
                    lifecycle.handleEvent(LifecycleEvent.ON_STOP);
                    lifecycleTracker.stopSent = true;
                    return;
                }
                return;
            case 26:
                ProfileFragment.ProfilePreferenceFragment profilePreferenceFragment = ((ProfileRequestCallback) this.target).fragment;
                ProfileActivity profileActivity = profilePreferenceFragment.activity;
                // A missing activity is reported instead of thrown, and the login preference stays
                // as it was.
                if (profileActivity == null) {
                    CrashReporter.report(new Exception("Activity is null"));
                    return;
                }
                profileActivity.hideLoaderDialog();
                // LOGIN_PREF is set to 0 before moving to login. Cases 26 and 27 differ only in
                // the callback type and the id passed to moveToLogin.
                AppPrefs.putIntPref(0, profileActivity, "LOGIN_PREF");
                MasterActivity.moveToLogin(2131951980);
                return;
            case 27:
                ProfileFragment.ProfilePreferenceFragment profilePreferenceFragment2 = ((HandlerRequestCallback) this.target).fragment;
                ProfileActivity profileActivity2 = profilePreferenceFragment2.activity;
                if (profileActivity2 == null) {
                    CrashReporter.report(new Exception("Activity is null"));
                    return;
                }
                profileActivity2.hideLoaderDialog();
                AppPrefs.putIntPref(0, profileActivity2, "LOGIN_PREF");
                MasterActivity.moveToLogin(2131951981);
                return;
            case 28:
                ResetFranchiseActivity.dispatchResetBackKeyPressed((ResetFranchiseActivity) this.target);
                return;
            default:
                EpgGuideFragment epgGuideFragment = (EpgGuideFragment) ((NetworkCallbackTask) this.target).target;
                try {
                    // Nothing happens unless p() returns true.
                    if (epgGuideFragment.p()) {
                        ArrayList adapterItems = epgGuideFragment.adapterItems;
                        Calendar.getInstance();
                        epgGuideFragment.refreshGuide();
                        if (epgGuideFragment.selectedEvent != null && epgGuideFragment.selectedIndex != -1) {
                            try {
                                // The program end is parsed as "MM/dd/yyyy HH:mm:ss" in the
                                // default locale and time zone. A parse failure is logged and
                                // reported, and the guide-expiry check below still runs.
                                Date programEnd = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").parse(epgGuideFragment.selectedEvent.getProgramend());
                                Calendar now = Calendar.getInstance();
                                // Indexes 0 and 1 hold the guide's start and end as Long
                                // milliseconds. Focus moves only if the guide ends more than 60000
                                // ms after the program and the program has already ended. For
                                // example, a program ending at 20:00 in a guide ending at 22:00
                                // gives 7200000 > 60000.
                                if (adapterItems.size() > 0 && (Long) adapterItems.get(1) - programEnd.getTime() > 60000L
                                        && now.getTimeInMillis() >= programEnd.getTime()) {
                                    // Field 12 is Calendar.MINUTE. Minutes 0 and 30 are skipped.
                                    int minute = now.get(12);
                                    if (minute != 30 && minute != 0 && now.getTimeInMillis() >= programEnd.getTime()) {
                                        // The cell id is built from the channel index and the next
                                        // program index.
                                        View guideRoot = EpgGuideFragment.rootView;
                                        ChannelEvent event = epgGuideFragment.selectedEvent;
                                        // Move focus to the program that follows the one that just ended.
                                        View nextProgramView = guideRoot.findViewById(EpgViewIds.cellViewId(event.channelIndex, event.programIndex + 1));
                                        if (nextProgramView != null) {
                                            nextProgramView.requestFocus();
                                        }
                                    }
                                }
                            } catch (ParseException e) {
                                AppLogger.logException(e);
                                CrashReporter.report(e);
                            }
                        }
                        if (adapterItems.size() > 0) {
                            try {
                                new Date(((Long) adapterItems.get(0)).longValue());
                                // Once the current time reaches the guide end at index 1, the
                                // guide data is cleared.
                                if (Calendar.getInstance().getTime().getTime() >= new Date(((Long) adapterItems.get(1)).longValue()).getTime()) {
                                    epgGuideFragment.clearGuideData();
                                    return;
                                }
                                return;
                            } catch (Exception e) {
                                AppLogger.logException(e);
                                CrashReporter.report(e);
                                return;
                            }
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    AppLogger.logException(e);
                    CrashReporter.report(e);
                    return;
                }
        }
    }
}
