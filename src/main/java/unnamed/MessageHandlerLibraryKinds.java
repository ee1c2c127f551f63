/*
 * One Handler subclass serves eleven unrelated kinds of target, chosen by type. These cover codec
 * input queuing, DRM provisioning and key replies, session-event lookup, batch draining, route
 * control replies, route scanning, chooser and controller dialog refresh, provider updates,
 * session callbacks, auto-dismiss and deferred actions. target is cast to the class its type
 * implies on every message, so a mismatched pair fails with ClassCastException at the first
 * message. Most kinds ignore a what they do not know; kind 0 instead records an
 * IllegalStateException. Messages run on the Looper given.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import com.welvetro.access.fragment.PlaybackVideoFragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

// Kinds of MessageHandler that copy library internals (media3 MediaCodec and DRM handlers, mediarouter provider messages, leanback/dialog auto-dismiss); kept out of the build.
final class MessageHandlerLibraryKinds extends Handler {

    public final int type;
    public final Object target;

    /**
     * The route-provider constructor always uses the main looper and type 4, so control replies
     * are dispatched on the main thread.
     */
    public MessageHandlerLibraryKinds(RouteProviderBridge handler) {
        super(Looper.getMainLooper());
        type = 4;
        target = handler;
    }

    public MessageHandlerLibraryKinds(Object target, Looper looper, int type) {
        super(looper);
        this.type = type;
        this.target = target;
    }

    private final void handleBatchMessage(Message message) {
        // Only what 1 drains the batch. Other messages get the default Handler behaviour.
        if (message.what != 1) {
            super.handleMessage(message);
            return;
        }

        BatchQueue batch = (BatchQueue) target;

        int size;
        BatchItem[] byFrameIndex;
        do {
            // The pending list is copied and cleared under the batch lock, so items added
            // concurrently go into a later drain instead of being lost or taken twice.
            synchronized ((HashMap) batch.lock) {
                size = ((ArrayList) batch.pending).size();
                if (size <= 0) return;

                byFrameIndex = new BatchItem[size];
                ((ArrayList) batch.pending).toArray(byFrameIndex);
                ((ArrayList) batch.pending).clear();
            }
        } while (size <= 0);

        BatchItem comparator = byFrameIndex[0];
        throw null;
    }

    private final void handlePairMessage(Message message) {
        // obj pairs the request that was sent with its response or an Exception. first is compared
        // with the session's current request so stale replies are dropped.
        Pair pair = (Pair) message.obj;
        Object second = pair.first;
        Object third = pair.second;
        int what = message.what;

        if (what == 1) {
            LicenseSession handler = (LicenseSession) target;
            ProvisioningCoordinator streamsBatcher = handler.provisioningManager;
            // A provisioning reply is used only if it answers the request still outstanding and
            // the session is in state 2 or open. Clearing currentProvisionRequest marks the reply
            // as consumed.
            if (second != handler.currentProvisionRequest || (handler.state != 2 && !handler.isOpen())) return;
            handler.currentProvisionRequest = null;

            if (third instanceof Exception) {
                // A failed fetch is reported with false. A failure while handing the response to
                // the DRM, below, is reported with true.
                streamsBatcher.onProvisionError((Exception) third, false);
                return;
            }

            try {
                handler.mediaDrm.provideProvisionResponse(((ResponseData) third).body);
            } catch (Exception e) {
                streamsBatcher.onProvisionError(e, true);
                return;
            }

            // After success, every session waiting for provisioning is retried. The set is copied
            // and then cleared, so sessions added during the loop wait for a later pass. Each
            // session that opens runs doLicense(true).
            streamsBatcher.provisioningSession = null;
            HashSet pending = (HashSet) streamsBatcher.sessionsAwaitingProvisioning;
            FrozenList activeStreams = FrozenList.copyOf(pending);
            pending.clear();
            ReadOnlyIterator iterator = activeStreams.listIterator(0);

            while (iterator.hasNext()) {
                LicenseSession stream = (LicenseSession) iterator.next();
                if (stream.openSession()) stream.doLicense(true);
            }
        } else if (what == 2) {
            LicenseSession handler = (LicenseSession) target;
            // Key replies likewise must match currentKeyRequest and arrive while the session is
            // open.
            if (second != handler.currentKeyRequest || !handler.isOpen()) return;
            handler.currentKeyRequest = null;

            LoadEventData networkLoadingCallback;
            // The held request is finished and dropped under the session lock, before the response
            // is processed outside it. getClass() throws if no request is held.
            synchronized (handler.lock) {
                PendingRequest exoException = handler.keyRequestHolder;
                exoException.getClass();
                networkLoadingCallback = new LoadEventData();
                exoException.task.finish();
                handler.keyRequestHolder = null;
            }

            // Both Exception and NoSuchMethodError count as a failed fetch and go to onError with
            // false.
            if (!(third instanceof Exception) && !(third instanceof NoSuchMethodError)) {
                try {
                    byte[] data = ((ResponseData) third).body;
                    MediaDrmWrapper defaultDrmSession = handler.mediaDrm;
                    data = defaultDrmSession.provideKeyResponse(handler.sessionId, data);
                    byte[] oldOfflineLicenseKeySetId = handler.offlineLicenseKeySetId;
                    // The offline key-set id is replaced only when one was already set and the DRM
                    // returned a non-empty id. The state then becomes 4 and event 15 is
                    // dispatched.
                    if (oldOfflineLicenseKeySetId != null && data != null && data.length != 0) {
                        handler.offlineLicenseKeySetId = data;
                    }
                    handler.state = 4;
                    EventAction buffer = new EventAction(networkLoadingCallback, 15);
                    handler.dispatchEvent(buffer);
                } catch (Exception | NoSuchMethodError e) {
                    handler.onError(e, true);
                }
            } else {
                handler.onError((Throwable) third, false);
            }
        }
    }

    private final void handleRouteMessage(Message message) {
        if (message.what != 1) return;

        MediaSessionState previousSender;
        MediaCallbackRecord router;
        MessageHandler discoveryRequest;
        Object lock = ((MediaCallbackRecord) target).lock;
        // Session, record and handler are read together under the record's lock. The dispatch
        // below runs outside that lock.
        synchronized (lock) {
            previousSender = (MediaSessionState) ((MediaCallbackRecord) target).sessionRef.get();
            router = (MediaCallbackRecord) target;
            discoveryRequest = router.handler;
        }
        // Dispatches only while the reference still holds a session, this record is still its
        // callback and a handler exists. The caller info is set just for the dispatch and cleared
        // after it.
        if (previousSender != null && router == previousSender.getCallback() && discoveryRequest != null) {
            previousSender.setCurrentInfo((CallerInfo) message.obj);
            ((MediaCallbackRecord) target).dispatchPending(previousSender, discoveryRequest);
            previousSender.setCurrentInfo(null);
        }
    }

    @Override
    public final void handleMessage(Message message) {
        // the type picks which kind of target this handler serves
        int type = this.type;
        String errorMessage = null;
        InputBufferParams queued = null;
        AtomicReference errorRef;
        Object holder;
        switch (type) {
            case 0:
                BufferEnqueuer callback = (BufferEnqueuer) target;
                int what = message.what;
                switch (what) {
                    case 1:
                        // what 1 queues a plain input buffer. Its params are recycled after the
                        // switch whether queuing worked or not.
                        queued = (InputBufferParams) message.obj;
                        int index = queued.index;
                        int size = queued.size;
                        long timeUs = queued.presentationTimeUs;
                        int flags = queued.flags;

                        // Codec failures are not thrown on this thread; they are stored in
                        // pendingException instead.
                        try {
                            callback.codec.queueInputBuffer(index, 0, size, timeUs, flags);
                        } catch (RuntimeException e) {
                            errorRef = callback.pendingException;

                            holder = errorRef;
                            // Keeps only the first error. The compare-and-set fills an empty slot,
                            // and the loop stops once any error is present, so a later failure
                            // never replaces an earlier one.
                            while (!errorRef.compareAndSet(null, e) && errorRef.get() == null) {
                                holder = errorRef;
                            }

                            errorRef = (AtomicReference) holder;
                        }
                        break;
                    case 2:
                        queued = (InputBufferParams) message.obj;
                        int secureIndex = queued.index;
                        MediaCodec.CryptoInfo cryptoInfo = queued.cryptoInfo;
                        long secureTimeUs = queued.presentationTimeUs;
                        int secureFlags = queued.flags;

                        try {
                            // Secure buffers are queued while holding the class-wide CODEC_LOCK,
                            // so only one such call runs at a time across all BufferEnqueuer
                            // instances.
                            synchronized (BufferEnqueuer.CODEC_LOCK) {
                                callback.codec.queueSecureInputBuffer(secureIndex, 0, cryptoInfo, secureTimeUs, secureFlags);
                            }
                        } catch (RuntimeException e) {
                            errorRef = callback.pendingException;

                            RuntimeException failure = e;
                            holder = errorRef;
                            while (!errorRef.compareAndSet(null, failure) && errorRef.get() == null) {
                                holder = errorRef;
                            }

                            errorRef = (AtomicReference) holder;
                        }
                        break;
                    case 3:
                        // Because the queue is ordered, the blocker opens only after every earlier
                        // queued buffer has been handled.
                        callback.blocker.open();
                        break;
                    case 4:
                        // Both paths of what 4 return directly and skip the recycle step; it has
                        // no queued params anyway.
                        Bundle params = (Bundle) message.obj;

                        try {
                            callback.codec.setParameters(params);
                            return;
                        } catch (RuntimeException e) {
                            errorRef = callback.pendingException;

                            RuntimeException failure = e;
                            holder = errorRef;
                            while (!errorRef.compareAndSet(null, failure) && errorRef.get() == null) {
                                holder = errorRef;
                            }

                            errorRef = (AtomicReference) holder;
                            return;
                        }
                    // An unknown what is recorded as an IllegalStateException carrying the code.
                    // For example, what 9 gives the message "9".
                    default:
                        errorRef = callback.pendingException;

                        IllegalStateException unknownWhat = new IllegalStateException(String.valueOf(what));

                        holder = errorRef;
                        while (!errorRef.compareAndSet(null, unknownWhat) && errorRef.get() == null) {
                            holder = errorRef;
                        }

                        errorRef = (AtomicReference) holder;
                }

                // Only what 1 and 2 set queued, so only their params are passed to recycle.
                if (queued != null) {
                    BufferEnqueuer.recycle(queued);
                }

                return;
            case 1:
                handlePairMessage(message);
                return;
            case 2:
                // obj is a session id. A null id is ignored.
                byte[] data = (byte[]) message.obj;

                if (data != null) {

                    LicenseSessionManager manager = (LicenseSessionManager) target;

                    ArrayList sessions = manager.sessions;


                    int sessionCount = sessions.size();
                    // Each session's state is checked while scanning. At the first session whose
                    // id equals the bytes, a what 2 message on a session in state 4 re-runs
                    // doLicense(false), and the scan stops either way.
                    for (int i = 0; i < sessionCount; ++i) {
                        Object candidate = sessions.get(i);
                        LicenseSession session = (LicenseSession) candidate;
                        session.checkSessionState();
                        if (Arrays.equals(session.sessionId, data)) {

                            if (message.what == 2 && session.state == 4) {
                                String info = PlatformUtil.deviceInfo;
                                session.doLicense(false);
                            }
                            break;
                        }

                    }
                }
                return;
            case 3:
                handleBatchMessage(message);
                return;
            case 4:
                int replyWhat = message.what;
                int requestId = message.arg1;
                Object replyData = message.obj;
                // peekData does not create a bundle, so a reply sent without data leaves
                // replyBundle null and the error message null.
                BaseBundle replyBundle = message.peekData();
                SparseArray<ControlReplyCallback> pendingCallbacks = ((RouteProviderBridge) this.target).pendingCallbacks;
                // arg1 is the request id. The callback is removed before use, so each request gets
                // at most one result or error.
                ControlReplyCallback pending = (ControlReplyCallback) pendingCallbacks.get(requestId);
                if (pending == null) {
                    Log.w("MR2Provider", "Pending callback not found for control request.");
                    return;
                }

                pendingCallbacks.remove(requestId);
                // what 3 is a result and what 4 an error, whose text comes from the bundle's
                // "error" key. Any other reply is dropped after the callback has been removed.
                if (replyWhat != 3) {
                    if (replyWhat == 4) {
                        if (replyBundle != null) {
                            errorMessage = replyBundle.getString("error");
                        }

                        pending.onError(errorMessage, (Bundle) replyData);
                    }
                    return;
                }

                pending.onResult((Bundle) replyData);
                return;
            case 5:
                RouteDiscovery discovery = (RouteDiscovery) target;
                Handler scanHandler = discovery.handler;
                int scanWhat = message.what;
                boolean mIsScanning;
                switch (scanWhat) {
                    case 1:
                        discovery.onRoutesReceived((List) message.obj);
                        return;
                    case 2:
                        // Scan start (2) and scan end (3) are ignored while any request is active.
                        if (!discovery.activeRequests.isEmpty()) {
                            return;
                        }

                        discovery.setState(2);
                        mIsScanning = true;
                        break;
                    case 3:
                        if (!discovery.activeRequests.isEmpty()) {
                            return;
                        }

                        discovery.setState(3);
                        mIsScanning = false;
                        break;
                    default:
                        return;
                }

                // Pending start and end messages are both cleared, so only the latest change
                // schedules anything. Starting a scan schedules an end message 15 000 ms later.
                scanHandler.removeMessages(2);
                scanHandler.removeMessages(3);
                if (mIsScanning) {
                    holder = scanHandler.obtainMessage(3);
                    scanHandler.sendMessageDelayed((Message) holder, 15000L);
                } else {
                    // On end, pending route updates (what 1) are dropped and the listener gets the
                    // collected results.
                    scanHandler.removeMessages(1);
                    discovery.listener.onScanFinished(discovery.results);
                }
                return;
            case 6:
                if (message.what != 1) return;

                RouteChooserDialog chooser = (RouteChooserDialog) target;
                List updatedRoutes = (List) message.obj;
                // Records when this update arrived, then replaces the route list wholesale and
                // redraws the list.
                chooser.lastUpdateTime = SystemClock.uptimeMillis();
                chooser.routes.clear();
                chooser.routes.addAll(updatedRoutes);
                chooser.adapter.refresh();
                return;
            case 7:
                RouteControllerDialog controller = (RouteControllerDialog) this.target;
                switch (message.what) {
                    case 1:
                        controller.refreshRoutes();
                        return;
                    case 2:
                        // what 2 clears a pending route and updates the views. If no route is
                        // pending it does nothing.
                        if (controller.pendingRoute == null) {
                            return;
                        }

                        controller.pendingRoute = null;
                        controller.updateViews();
                        return;
                    default:
                        return;
                }
            case 8:
                RouteProvider provider = (RouteProvider) target;
                int providerWhat = message.what;
                // what 1 delivers the current descriptor and what 2 the current discovery request.
                // Each clears its pending flag first, so a later change can post a new message.
                if (providerWhat != 1) {
                    if (providerWhat != 2) return;

                    provider.pendingDiscoveryChange = false;
                    provider.onDiscoveryRequestChanged(provider.discoveryRequest);
                    return;
                }

                provider.pendingDescriptorChange = false;
                ProviderCallback callbackHolder = provider.callback;
                // Nothing is delivered when the provider has no callback or the registry holds no
                // record for it.
                if (callbackHolder == null) return;

                ProviderDescriptor descriptor = provider.descriptor;
                RouterRegistry registry = (RouterRegistry) callbackHolder.router;
                ProviderRecord record = registry.findRecord(provider);
                if (record == null) return;

                registry.updateDescriptor(record, descriptor);
                return;
            case 9:
                handleRouteMessage(message);
                return;
            case 10:
                if (message.what != 1) return;

                AutoDismissFragment dismissTarget = (AutoDismissFragment) target;
                // Dismisses only while the fragment is still showing, so a late message after a
                // manual dismiss does nothing.
                if (dismissTarget.showing) {
                    dismissTarget.dismissInternal(false, true);
                }
                return;
            default:
                // Every other type treats target as a DeferredAction and runs it on what 1.
                if (message.what != 1) return;

                ((DeferredAction) this.target).execute();
        }
    }
}
