/*
 * Runs one library callback picked by kind, casting target and argument to the pair that kind
 * expects; a wrong pair throws ClassCastException. Each case stands alone and returns at once.
 * Some complete or forward results (task completion, metrics reports, listener calls), and some
 * change state on the target (button layout, selection result, network type). The upload case
 * always releases a latch. Kinds without a case, such as 2 to 8, 17, 23, 24 and 27, fall to
 * default and do nothing.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentManager;
import androidx.media3.ui.PlayerView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.button.MaterialButton;
import com.welvetro.access.activities.MarketPlaceActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.ResetFranchiseActivity;
import com.welvetro.access.fragment.HandlerRequestCallback;
import com.welvetro.access.fragment.ProfileFragment;
import com.welvetro.access.fragment.ProfileRequestCallback;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.livetv.LiveTVButton;
import com.welvetro.access.model.livetv.LiveTVDefault;
import com.welvetro.access.model.livetv.LiveTVModel;
import com.welvetro.access.multiplayer.MultiPlayerActivity;
import com.welvetro.access.snavigation.SNavigationActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

// Copies of library callbacks once merged into DispatchTask3 (play-services task completion, datatransport job service and uploads, MaterialButton layout, media3 metrics/network-type/listener internals, PlayerView artwork); they reach private library members (excluded from the build).
public final class DispatchTask3LibraryKinds implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchTask3LibraryKinds(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ResultTask task = (ResultTask)this.target;
                TaskCompletionSource completionSource = (TaskCompletionSource)this.argument;
                // The task's result or its exception completes the source, so anything waiting on
                // the source's task always gets exactly one outcome.
                try {
                    completionSource.setResult(task.computeResult());
                }
                catch (Exception exception) {
                    completionSource.setException(exception);
                }
                return;
            }
            case 1: {
                JobService service = (JobInfoSchedulerService)this.target;
                JobParameters parameters = (JobParameters)this.argument;
                int schedulerState = JobInfoSchedulerService.a;
                // Passing false to jobFinished tells the system the job needs no reschedule, so
                // the job ends here.
                service.jobFinished(parameters, false);
                return;
            }
            case 9: {
                MaterialButton button = (MaterialButton)this.target;
                Runnable action = (Runnable)this.argument;
                int[] stateSet = MaterialButton.l0;
                // The action runs first. Then any layout params held back on the button are
                // applied once and cleared, so a later run with nothing pending only asks for a
                // new layout.
                action.run();
                LinearLayout.LayoutParams pendingParams = button.a0;
                if (pendingParams != null) {
                    button.setLayoutParams(pendingParams);
                    button.a0 = null;
                    button.U = -2.1474836E09F;
                }
                button.requestLayout();
                return;
            }
            case 10: {
                SelectionWorker worker = (SelectionWorker)this.target;
                SelectionInput input = (SelectionInput)this.argument;
                // The input is evaluated against the worker's current parameters, and the result
                // replaces whatever latestResult held before.
                worker.latestResult.set(worker.evaluate(input, worker.currentParameters, 0));
                return;
            }
            case 11: {
                MetricsCollector collector = (MetricsCollector)this.target;
                TrackChangeEvent event = (TrackChangeEvent)this.argument;
                // Cases 11 to 15 each forward one event, unchanged, to the collector's playback
                // session; one run reports exactly one event.
                collector.playbackSession.reportTrackChangeEvent(event);
                return;
            }
            case 12: {
                MetricsCollector collector = (MetricsCollector)this.target;
                NetworkEvent event = (NetworkEvent)this.argument;
                collector.playbackSession.reportNetworkEvent(event);
                return;
            }
            case 13: {
                MetricsCollector collector = (MetricsCollector)this.target;
                PlaybackErrorEvent event = (PlaybackErrorEvent)this.argument;
                collector.playbackSession.reportPlaybackErrorEvent(event);
                return;
            }
            case 14: {
                MetricsCollector collector = (MetricsCollector)this.target;
                PlaybackMetrics metrics = (PlaybackMetrics)this.argument;
                collector.playbackSession.reportPlaybackMetrics(metrics);
                return;
            }
            case 15: {
                MetricsCollector collector = (MetricsCollector)this.target;
                PlaybackStateEvent event = (PlaybackStateEvent)this.argument;
                collector.playbackSession.reportPlaybackStateEvent(event);
                return;
            }
            case 16: {
                ((EventConsumer)this.target).accept((PlayerEvent)this.argument);
                return;
            }
            case 18: {
                CachedDataSourceFactory monitor = (CachedDataSourceFactory)this.target;
                Context context = (Context)this.argument;
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // Registers for connectivity change broadcasts with a receiver built from the
                // monitor and kind 8. Case 19 expects a receiver whose owner is such a monitor.
                context.registerReceiver(new ChannelReceiver(monitor, 8), filter);
                return;
            }
            case 19: {
                ChannelReceiver receiver = (ChannelReceiver)this.target;
                Context context = (Context)this.argument;
                CachedDataSourceFactory monitor = (CachedDataSourceFactory)receiver.owner;
                // Without the connectivity service, the block below falls through to a result of
                // 0.
                ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
                // Starting value, kept only when the subtype switch gets 1 or 2 and breaks out
                // without setting another.
                int networkType = 3;
                // Maps the active connection to a network type constant; 0 when it cannot be told.
                resolved: {
                    undetermined: {
                        if (connectivityManager != null) {
                            NetworkInfo activeNetworkInfo;
                            try {
                                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                            }
                            catch (SecurityException securityException) {
                                // Without permission to read network state, the type cannot be
                                // told and ends as 0.
                                break undetermined;
                            }
                            // No active network, or one that is not connected, gives 1.
                            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                                networkType = 1;
                                break resolved;
                            }
                            int type = activeNetworkInfo.getType();
                            // getType values 0, 4 and 5 go on to the subtype switch. Of the rest,
                            // 1 gives 2, 6 gives 5, 9 gives 7 and any other type gives 8.
                            if (type != 0) {
                                if (type == 1) {
                                    networkType = 2;
                                    break resolved;
                                }
                                if (type != 4 && type != 5) {
                                    if (type != 6) {
                                        if (type != 9) {
                                            networkType = 8;
                                            break resolved;
                                        }
                                        networkType = 7;
                                        break resolved;
                                    }
                                    networkType = 5;
                                    break resolved;
                                }
                            }
                            // Subtypes 1 and 2 keep 3, the listed group from 3 to 17 gives 4, 13
                            // gives 5, 18 gives 2 and any unlisted subtype gives 6.
                            switch (activeNetworkInfo.getSubtype()) {
                                case 1:
                                case 2:
                                    break resolved;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    networkType = 4;
                                    break resolved;
                                case 13:
                                    networkType = 5;
                                    break resolved;
                                case 18:
                                    networkType = 2;
                                    break resolved;
                                case 20:
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        networkType = 9;
                                        break resolved;
                                    }
                                    // Below SDK 29, subtype 20 leaves the switch without a result
                                    // and so falls through to 0.
                                    break;
                                default:
                                    networkType = 6;
                                    break resolved;
                            }
                        }
                    }
                    // Reached only through break undetermined or by falling out of the checks,
                    // never after break resolved.
                    networkType = 0;
                }
                // From SDK 31, a result of 5 is checked further through a telephony callback; for
                // example, type 0 with subtype 13, or type 6, takes this path. No update is made
                // in this branch unless registration throws, and then 5 is reported as is.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
                        telephonyManager.getClass();
                        DisplayInfoCallback callback = new DisplayInfoCallback(monitor);
                        telephonyManager.registerTelephonyCallback((Executor)monitor.callbackExecutor, callback);
                        telephonyManager.unregisterTelephonyCallback(callback);
                    }
                    catch (RuntimeException runtimeException) {
                        monitor.updateNetworkType(5);
                    }
                } else {
                    // All other results, and every result below SDK 31, go straight to the
                    // monitor.
                    monitor.updateNetworkType(networkType);
                }
                return;
            }
            case 20: {
                ((VideoSizeListener)this.target).onVideoSizeChanged((VideoDimensions)this.argument);
                return;
            }
            case 21: {
                PlayerView.a((PlayerView)this.target, (Bitmap)this.argument);
                return;
            }
            case 22: {
                ListenerRegistry registry = (ListenerRegistry)this.target;
                StateUpdate update = (StateUpdate)this.argument;
                synchronized (registry.lock) {
                    // Listeners are called while registry.lock is held, and the size is read once
                    // before the loop, so listeners added during the pass are not called in it.
                    ArrayList listeners = registry.listeners;
                    int size = listeners.size();
                    int index = 0;
                    while (index < size) {
                        Object listener = listeners.get(index);
                        index++;
                        ((StateListener)listener).onStateChanged(update, false);
                    }
                }
                return;
            }
            case 25: {
                ((PlaybackController)this.target).handleUpdate((PlaybackUpdate)this.argument);
                return;
            }
            case 26: {
                UploadScheduler scheduler = (UploadScheduler)this.target;
                CountDownLatch latch = (CountDownLatch)this.argument;
                try {
                    ContextHolder holder = scheduler.contextHolder;
                    UploadPriority priority = UploadPriority.HIGHEST;
                    TransportTarget prioritized = ((TransportTarget)holder.context).withPriority(priority);
                    // Uploads for the holder's target with its priority raised to HIGHEST; any
                    // exception from this is swallowed.
                    TransportRuntimeAccess.getInstance().uploader.upload(prioritized, 1);
                }
                catch (Exception exception) {
                }
                // The count-down sits after the try, so it runs whether the upload worked or
                // threw, and a thread waiting on the latch is always released.
                latch.countDown();
                return;
            }
            case 28: {
                ((ValueTypes)this.target).applyTypeface((Typeface)this.argument);
                return;
            }
            default:
                return;
        }
    }
}
