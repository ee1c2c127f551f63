/*
 * Serves many callback roles from one class, chosen by kind and by the class of payload: Binder
 * calls to remote services, Firebase Auth account-info, token and email-link requests,
 * RecyclerView appear and move animations, swipe paging and dismiss, focus search, navigation-rail
 * window insets, row selection, Cast router setup after a flags task, and playback state and
 * progress updates. Each method casts payload to the class its role needs, so a payload of another
 * class fails with ClassCastException at first use. The constructors fix kind, and the int-only
 * one also picks a default payload from it. completeSignIn passes a clean request to the
 * delegate's requestAccountInfo, and this class's requestAccountInfo posts to /getAccountInfo
 * through the payload's AuthRequestHelper.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.internal.firebase_auth_api.zzahd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.navigationrail.NavigationRailView;
import com.google.firebase.auth.zzc;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

// Copies library roles merged into TaggedDelegate (leanback playback glue adapter callbacks, Firebase Auth sign-in, Firebase Storage and Cast internals, RecyclerView item animations, swipe dismiss, window insets, leanback rows selection, debounce timers); kept out of the build.
final class TaggedDelegateLibraryKinds implements RemoteOperation, InstanceProvider, ViewCommand, Notifier, RowSelectionListener, InsetsListener, AnimationCallback, OnCompleteListener {
    /**
     * Fixed at construction; accept and onSwipe switch on it, and the int-only constructor uses it
     * to choose a default payload.
     */
    public final int kind;
    /**
     * Only the constructors assign it; each role casts it afresh on every call.
     */
    public Object payload;

    /**
     * Used when the caller already has the payload; kind alone decides how it is read.
     */
    public TaggedDelegateLibraryKinds(Object payload, int type) {
        kind = type;
        this.payload = payload;
    }

    public TaggedDelegateLibraryKinds(int type) {
        kind = type;
        // Kind 7 leaves payload null, kind 17 gets an empty SparseArray, and every other kind gets
        // a DebounceTimer of 500 ms.
        switch (type) {
            case 7:
                break;
            case 17:
                payload = new SparseArray<>();
                break;
            default:
                payload = new DebounceTimer(500L);
        }
    }

    /**
     * The marker argument only selects this overload; it is not stored.
     */
    public TaggedDelegateLibraryKinds(CreationMarker marker, Object payload, int type) {
        kind = type;
        this.payload = payload;
    }

    /**
     * A request that needs confirmation or carries an error message is reported through onSuccess
     * with a failed Status instead of calling onError; only a clean request goes on to the
     * account-info lookup.
     */
    public static void completeSignIn(final TaggedDelegate delegate, final SignInRequest request,
                                      final SignInCallback onSuccess, final TokenCallback onError) {
        final String uid;
        // needsConfirmation wins over errorMessage: when both are set, the status is 17012 and the
        // message is ignored.
        if (!request.needsConfirmation && TextUtils.isEmpty(request.errorMessage)) {
            // The refresh token, access token and expiry are packed into a zzahd in that order;
            // the identity fields go to requestAccountInfo as separate arguments.
            final zzahd request2 = new zzahd(request.refreshToken, request.accessToken, request.expiresIn);
            final zzc credential = request.credential();
            final String idToken = request.idToken;
            final String email = request.email;
            final Boolean newUser = request.newUser;
            // The call goes to delegate, not to this object, so the delegate's own state serves
            // the lookup.
            delegate.requestAccountInfo(request2, idToken, email, newUser, credential, onSuccess, onError);
        } else {
            final zzc credential2 = request.credential();
            final String email2 = request.errorEmail;
            uid = request.uid;
            final Status status;
            if (request.needsConfirmation) {
                status = new Status(17012, null, null, null);
            } else {
                status = StatusMapper.fromErrorMessage(request.errorMessage);
            }
            // The result takes errorEmail rather than email, plus the request's uid, with the
            // fixed kind 11.
            onSuccess.onResult(new ApiConfig(status, credential2, email2, uid, 11));
        }
    }

    /**
     * Only a single-character string maps to a CharState; null, empty, or any string of two or
     * more characters yields UNINITIALIZED. The result is always built with kind 27.
     */
    public static TaggedDelegate forSymbol(final String s) {
        // Example: "a" goes through CharStateFactory.fromChar('a'), while "ab" and "" both give
        // UNINITIALIZED.
        final CharState state =
                (TextUtils.isEmpty((CharSequence) s) || s.length() > 1) ? CharState.UNINITIALIZED
                        : CharStateFactory.fromChar(s.charAt(0));
        return new TaggedDelegate(state, 27);
    }

    /**
     * Does nothing for any kind, so a ViewEvent sent here has no effect.
     */
    @Override
    public void onEvent(final ViewEvent viewEvent) {
    }

    /**
     * o is the connected client and o2 the TaskCompletionSource the result is delivered to; any
     * checked exception from a transaction is rethrown unchecked without wrapping.
     */
    @Override
    public void accept(final Object o, final Object o2) {
        try {
            switch (this.kind) {
                // Any kind without its own case lands here, so payload must be a SerializedMessage
                // for those kinds.
                default: {
                    final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) o2;
                    final RemoteClient client = (ByteRequestClient) o;
                    final int apiLevel = ClientDefaults.apiLevel;
                    final ByteResultCallback callback = new ByteResultCallback(taskCompletionSource);
                    final BinderProxy proxy = (ByteRequestProxy) client.getService();
                    // The payload is serialized before obtainData runs, so a failing toByteArray
                    // throws before any parcel is taken.
                    final byte[] bytes = ((SerializedMessage) this.payload).toByteArray();
                    final Parcel data = proxy.obtainData();
                    // The callback binder goes in before the payload bytes; this order must match
                    // what the service reads.
                    BinderParcels.writeCallback(data, callback);
                    data.writeByteArray(bytes);
                    // Result arrives later through the callback written into the parcel, not
                    // through this method.
                    proxy.sendTransaction(data, 31);
                    return;
                }
                case 22: {
                    final TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) o2;
                    // Unlike the other cases, this one completes the task itself rather than
                    // through a callback object.
                    final BinderProxy proxy = (TelemetryServiceProxy) ((TelemetryServiceClient) o).getService();
                    final TelemetryData telemetryData = (TelemetryData) this.payload;
                    // Flag 1 on transact makes this a one-way call with no reply parcel, so the
                    // task is completed as soon as the send returns, not when the service has
                    // processed the data.
                    final Parcel obtain = Parcel.obtain();
                    // The interface token comes first so the receiving side can check it against
                    // its descriptor before reading the telemetry.
                    obtain.writeInterfaceToken(proxy.descriptor);
                    ParcelCodec.writeTyped(obtain, telemetryData);
                    try {
                        proxy.remote.transact(1, obtain, null, 1);
                    } finally {
                        // Recycling in finally keeps a failed transact from leaking the parcel;
                        // setResult then runs only when transact returned normally.
                        obtain.recycle();
                    }
                    taskCompletionSource2.setResult(null);
                    return;
                }
                case 26: {
                    final PublicKeyCredentialCreationOptions publicKeyCredentialCreationOptions =
                            (PublicKeyCredentialCreationOptions) this.payload;
                    final RemoteClient client = (CredentialClient) o;
                    final TaskCompletionSource taskCompletionSource3 = (TaskCompletionSource) o2;
                    // This case never calls setResult itself; the completion source goes to
                    // CredentialResultCallback, whose binder is sent to the service.
                    final CredentialResultCallback callback = new CredentialResultCallback(taskCompletionSource3);
                    final CredentialServiceProxy proxy = (CredentialServiceProxy) client.getService();
                    // obtain2 carries the request and obtain3 receives the reply; unlike case 22,
                    // this transact waits for the reply.
                    final Parcel obtain2 = Parcel.obtain();
                    obtain2.writeInterfaceToken(proxy.descriptor);
                    final int flag = CodecConstants.flag;
                    obtain2.writeStrongBinder(callback);
                    // The 1 marks a non-null parcelable ahead of the options, and must precede
                    // writeToParcel so the reader sees the presence flag first.
                    obtain2.writeInt(1);
                    publicKeyCredentialCreationOptions.writeToParcel(obtain2, 0);
                    final Parcel obtain3 = Parcel.obtain();
                    // Both parcels are recycled even when transact or readException throws;
                    // readException turns a remote failure into a local exception.
                    try {
                        proxy.remote.transact(1, obtain2, obtain3, 0);
                        obtain3.readException();
                    } finally {
                        obtain2.recycle();
                        obtain3.recycle();
                    }
                    return;
                }
                case 28: {
                    final RemoteClient client = (FeatureQueryClient) o;
                    final TaskCompletionSource taskCompletionSource4 = (TaskCompletionSource) o2;
                    final StatusResultCallback callback = new StatusResultCallback(2, taskCompletionSource4);
                    final Context context = client.context;
                    // Compliance options are always the fixed values -1, -1, 0, true here.
                    final ComplianceOptions complianceOptions = new ComplianceOptions(-1, -1, 0, true);
                    final BinderProxy proxy = (FeatureQueryProxy) client.getService();
                    final ApiMetadata metadata = ApiMetadata.p0(complianceOptions);
                    final String[] array = (String[]) this.payload;
                    final Parcel data = proxy.obtainData();
                    // The parcel holds the callback binder, then the payload string array, then
                    // the metadata; the service must read them in that order.
                    ParcelHelper.writeBinder(data, callback);
                    data.writeStringArray(array);
                    ParcelHelper.writeTyped(data, metadata);
                    proxy.performTransaction(data, 7);
                    return;
                }
            }
        } catch (final Throwable t) {
            // Example: a RemoteException from transact leaves accept as a RemoteException, though
            // accept declares no checked exception.
            throw rethrow(t);
        }
    }

    /**
     * payload must be a TaskQueue; the event and the second holder are posted as a kind-3
     * TaggedRunnable, so the work runs later rather than inside this call.
     */
    @Override
    public void onRegister(final ViewEvent viewEvent, final ActiveLoad activeLoad,
                           final TaggedHolder taggedHolder, final TaggedHolder taggedHolder2) {
        ((TaskQueue) this.payload).post(new TaggedRunnable(this, viewEvent, taggedHolder2, 3));
    }

    /**
     * With pre-layout bounds at a different position the item slides from there; with no pre-info
     * or the same position it fades in from alpha 0 as a pending addition.
     */
    public void animateAppear(final androidx.recyclerview.widget.o holder, final ItemBounds preInfo, final ItemBounds postInfo) {
        // payload must be the RecyclerView, and its item animator a ListItemAnimator, or the casts
        // throw.
        final RecyclerView recyclerView = (RecyclerView) this.payload;
        holder.p(false);
        final ListItemAnimator animator = (ListItemAnimator) recyclerView.l0;
        boolean animated;
        if (preInfo != null) {
            // getClass on a null animator throws NullPointerException, so this line acts as a null
            // check before the fields are read.
            animator.getClass();
            final int fromLeft = preInfo.left;
            final int toLeft = postInfo.left;
            if (fromLeft != toLeft || preInfo.top != postInfo.top) {
                // Example: preInfo left 0 top 100 and postInfo left 0 top 40 differ in top, so the
                // item translates from top 100 to 40.
                animated = animator.animateTranslation(holder, fromLeft, preInfo.top, toLeft, postInfo.top);
                // The animation run is requested only if the animator accepted the translation.
                if (animated) {
                    recyclerView.a0();
                }
                return;
            }
        }
        animator.resetAnimation(holder);
        // Alpha is set to 0 before the holder joins pendingAdditions, so the item is not shown at
        // full opacity before its fade starts.
        holder.a.setAlpha(0.0f);
        animator.pendingAdditions.add(holder);
        animated = true;
        if (animated) {
            recyclerView.a0();
        }
    }

    /**
     * The holder is detached from the recycler first so it is not reused while it animates out.
     */
    public void animateMove(final androidx.recyclerview.widget.o holder, final ItemBounds preInfo, final ItemBounds postInfo) {
        // Unlike animateAppear, preInfo must be non-null here; only postInfo may be null.
        final RecyclerView recyclerView = (RecyclerView) this.payload;
        recyclerView.c.m(holder);
        recyclerView.h(holder);
        holder.p(false);
        final ListItemAnimator animator = (ListItemAnimator) recyclerView.l0;
        animator.getClass();
        final int fromLeft = preInfo.left;
        final int fromTop = preInfo.top;
        final View itemView = holder.a;
        // A null postInfo falls back to the view's current left and top.
        final int toLeft = (postInfo == null) ? itemView.getLeft() : postInfo.left;
        final int toTop = (postInfo == null) ? itemView.getTop() : postInfo.top;
        boolean animated;
        // Before animating, the view is laid out at its final position, so the translation runs
        // back from the old spot; a removed or unmoved item is queued as a pending removal
        // instead.
        if (!holder.j() && (fromLeft != toLeft || fromTop != toTop)) {
            itemView.layout(toLeft, toTop, itemView.getWidth() + toLeft, toTop + itemView.getHeight());
            animated = animator.animateTranslation(holder, fromLeft, fromTop, toLeft, toTop);
        } else {
            animator.resetAnimation(holder);
            animator.pendingRemovals.add(holder);
            animated = true;
        }
        if (animated) {
            recyclerView.a0();
        }
    }

    @Override
    public Object get() {
        // Each call reads the provider again and wraps its result in a new DependencyHolder; this
        // class caches nothing.
        return new DependencyHolder(((Dependency) ((DependencyProvider) this.payload).get()));
    }

    @Override
    public boolean onSwipe(final View view) {
        final int kind = this.kind;
        // handled starts true, and only case 16 can clear it.
        boolean handled = true;
        switch (kind) {
            // Kinds other than 16 page the ViewPager2 back one item, and only when its M flag is
            // set; the swipe always counts as handled.
            default: {
                final ApiConfig apiConfig = (ApiConfig) this.payload;
                // Example: at item 3 the pager is asked for item 2; at item 0, previous is -1 and
                // is passed on as is.
                final int previous = ((ViewPager2) view).getCurrentItem() - 1;
                final ViewPager2 pager = (ViewPager2) apiConfig.target;
                if (pager.M) {
                    pager.c(previous);
                }
                return true;
            }
            
            case 16: {
                final SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.payload;
                // When w returns false the view is left untouched and the swipe reports not
                // handled.
                final boolean w = swipeDismissBehavior.w(view);
                if (w) {
                    final boolean rtl = view.getLayoutDirection() == 1;
                    final int d = swipeDismissBehavior.d;
                    // Slide the view out toward the dismiss side and hide it.
                    final int offset;
                    // The sign of the offset depends on both the behavior's direction d and layout
                    // direction, so the same d slides opposite ways in RTL and LTR.
                    if ((d == 0 && rtl) || (d == 1 && !rtl)) {
                        offset = -view.getWidth();
                    } else {
                        offset = view.getWidth();
                    }
                    final WeakHashMap viewMap = ViewRegistry.viewMap;
                    view.offsetLeftAndRight(offset);
                    // The view is only offset and made transparent; nothing here removes it from
                    // its parent.
                    view.setAlpha(0.0f);
                } else {
                    handled = false;
                }
                return handled;
            }
        }
    }

    /**
     * payload must be the AuthRequestHelper; the listener built from the other arguments gets the
     * /getAccountInfo answer, so idToken, email, newUser and credential travel with it instead of
     * in the request body.
     */
    public void requestAccountInfo(final zzahd request, final String idToken, final String email, final Boolean newUser,
                                   final zzc credential, final SignInCallback onSuccess,
                                   final TokenCallback onError) {
        // The access token must be non-empty; it is sent as the idToken field of the request.
        final String accessToken = request.b;
        final RequestPayload request2 = new RequestPayload(4);
        Checks.checkNotEmpty(accessToken);
        request2.idToken = accessToken;
        final AuthRequestHelper requestHelper = (AuthRequestHelper) this.payload;
        final AuthRequestHelper listener = new AuthRequestHelper(this, onError, email, idToken, newUser, credential,
                onSuccess, request);
        requestHelper.getClass();
        final BaseApiClient client = (ApiClient) requestHelper.client;
        NetworkRequests.post(client.buildUrl("/getAccountInfo", (String) requestHelper.apiKey), request2, listener,
                new AccountInfoResponse(), (ApiConfig) client.config);
    }

    /**
     * A token reported by zzg is handed back directly without a network call; otherwise a /token
     * request is posted to refresh it.
     */
    public void exchangeToken(final String refreshToken, final TokenCallback tokenCallback) {
        // checkNotEmpty runs before the token reaches zzahd.p0.
        Checks.checkNotEmpty(refreshToken);
        final zzahd token = zzahd.p0(refreshToken);
        if (token.zzg()) {
            tokenCallback.onToken(token);
        } else {
            // The /token request is built from token.a and posted through tokenClient, not the
            // client used for account info and email-link sign-in.
            final TokenRequest request = new TokenRequest(token.a);
            final AuthRequestHelper requestHelper = (AuthRequestHelper) this.payload;
            final TaggedListener listener = new TaggedListener(14, this, tokenCallback);
            final BaseApiClient client = (ApiClient) requestHelper.tokenClient;
            NetworkRequests.post(client.buildUrl("/token", (String) requestHelper.apiKey), request, listener,
                    new zzahd(), (ApiConfig) client.config);
        }
    }

    /**
     * payload must be the AuthRequestHelper; the request is posted as given to /emailLinkSignin,
     * and a kind-0 TaggedAuthCallback holding signInCallback receives the answer.
     */
    public void emailLinkSignIn(final EmailLinkSignInRequest request, final SignInCallback signInCallback) {
        final AuthRequestHelper requestHelper = (AuthRequestHelper) this.payload;
        final TaggedAuthCallback callback = new TaggedAuthCallback(this, signInCallback, 0);
        requestHelper.getClass();
        final BaseApiClient client = (ApiClient) requestHelper.client;
        NetworkRequests.post(client.buildUrl("/emailLinkSignin", (String) requestHelper.apiKey), request, callback,
                new EmailLinkSignInResponse(), (ApiConfig) client.config);
    }

    @Override
    public void onComplete(final Task task) {
        // payload must be the CastRouteSetup, and the result of a successful task a Bundle or
        // null.
        final CastRouteSetup setup = (CastRouteSetup) this.payload;
        final Logger2 logger = CastRouteSetup.logger;
        // On a failed task the stored outputSwitcherFlag is kept as is; it is overwritten only
        // when the bundle actually contains the key.
        if (task.isSuccessful()) {
            final Bundle bundle = (Bundle) task.getResult();
            // A null bundle counts as one without the key, so the stored flag stays.
            final boolean hasFlag = bundle != null && bundle.containsKey("com.google.android.gms.cast.FLAG_OUTPUT_SWITCHER_ENABLED");
            logger.debug("The module-to-client output switcher flag %s", hasFlag ? "existed" : "not existed");
            if (hasFlag) {
                setup.outputSwitcherFlag = bundle.getBoolean("com.google.android.gms.cast.FLAG_OUTPUT_SWITCHER_ENABLED");
            }
        }
        // Both flags are read after the optional update, so a successful task's value takes effect
        // in this same call.
        final boolean switcherFlag = setup.outputSwitcherFlag;
        final boolean mediaTransfer = setup.mediaTransferEnabled;
        // Nothing is configured when there is no owner or no CastOptions.
        if (setup.owner != null) {
            final CastOptions options = setup.castOptions;
            if (options != null) {
                // Each CastOptions field is read once here and reused below for both the builder
                // and the log line.
                final boolean transferToLocal = options.F;
                final boolean outputSwitcher = options.E;
                // Session transfer needs both the module flag and the options setting.
                final boolean sessionTransfer = switcherFlag && options.H;
                final RouterParamsBuilder builder = new RouterParamsBuilder();
                final int sdkInt = Build.VERSION.SDK_INT;
                // Every transfer setting is applied only on API 30 or higher; below that the
                // builder keeps its defaults.
                builder.sessionTransfer = sdkInt >= 30;
                if (sdkInt >= 30) {
                    builder.sessionTransfer = sessionTransfer;
                }
                if (sdkInt >= 30) {
                    builder.transferToLocal = transferToLocal;
                }
                if (sdkInt >= 30) {
                    builder.outputSwitcher = outputSwitcher;
                }
                final boolean restrictedTransfer = options.M;
                if (sdkInt >= 30) {
                    builder.restrictedTransfer = restrictedTransfer;
                }
                final RouterParams params = new RouterParams(builder);
                // The router params must be set on the main thread.
                Session.requireMainThread();
                final SessionManager manager = Session.global();
                // The old params are kept before replacement so the transferToLocal change check
                // below can compare old with new.
                final RouterParams previousParams = manager.params;
                final EventDispatchHandler dispatcher = manager.dispatcher;
                manager.params = params;
                // systemRoutingEnabled is evaluated after the new params are stored.
                final boolean systemRouting = manager.systemRoutingEnabled();
                final RouteProvider provider = manager.systemProvider;
                // When system routing is on, the system provider is created on first use and then
                // refreshed with the restricted-transfer setting.
                if (systemRouting) {
                    if (provider == null) {
                        manager.systemProvider = new SystemRouteProvider(manager.context, new ResourceHolder(manager));
                        manager.addProvider(manager.systemProvider, true);
                        manager.updateRoutes();
                    }
                    final SystemRouteProvider systemProvider = manager.systemProvider;
                    final boolean restricted = params.restrictedTransfer;
                    systemProvider.transferRestricted = restricted;
                    // The new restricted-transfer value reaches the provider before refresh runs,
                    // and the callback state before its notifier is posted.
                    systemProvider.refresh();
                    final CallbackState callbackState = manager.callbackState;
                    callbackState.restricted = restricted;
                    ((Handler) callbackState.handler).post((UpdateRunnable) callbackState.notifier);
                    // Discovery is re-requested only when transferToLocal changed; no previous
                    // params count as false.
                    if ((previousParams != null && previousParams.transferToLocal) != params.transferToLocal) {
                        final RouteProvider routeProvider = manager.systemProvider;
                        routeProvider.callback = manager.providerCallback;
                        // discoveryPending prevents queueing a second discovery message while one
                        // is outstanding.
                        if (!routeProvider.discoveryPending) {
                            routeProvider.discoveryPending = true;
                            routeProvider.handler.sendEmptyMessage(2);
                        }
                    }
                } else if (provider != null) {
                    final ItemGroup record = manager.findProviderRecord(provider);
                    if (record != null) {
                        Session.requireMainThread();
                        provider.listener = null;
                        provider.setRequest(null);
                        manager.updateProviderDescriptor(record, null);
                        dispatcher.sendEvent(514, (Object) record);
                        manager.providers.remove(record);
                    }
                    // systemProvider is cleared even when no record was found, so a later enable
                    // creates a new provider.
                    manager.systemProvider = null;
                    final CallbackState callbackState = manager.callbackState;
                    ((Handler) callbackState.handler).post((UpdateRunnable) callbackState.notifier);
                }
                // This event goes out on every path through the options branch, after the provider
                // is set up or taken down.
                dispatcher.sendEvent(769, (Object) params);
                final Object[] args = { mediaTransfer, sessionTransfer, transferToLocal, outputSwitcher };
                // The log reports the four values that decide the switcher and the recorded
                // features.
                Log.i(logger.tag,
                        logger.format("media transfer = %b, session transfer = %b, transfer to local = %b, in-app output switcher = %b",
                                args));
                final OutputSwitcherController switcherController = setup.switcherController;
                // switcherController is optional; when it is null, only the feature recording
                // below uses these values.
                if (switcherController != null) {
                    // The in-app switcher is enabled only when media transfer and session transfer
                    // are both on.
                    switcherController.enabled = mediaTransfer && sessionTransfer;
                }
                if (mediaTransfer && sessionTransfer) {
                    FeatureUsage.record(CastFeature.CAST_OUTPUT_SWITCHER_ENABLED);
                }
                if (transferToLocal) {
                    FeatureUsage.record(CastFeature.CAST_TRANSFER_TO_LOCAL_ENABLED);
                }
            }
        }
    }

    @Override
    public void onSelectionChanged(final BaseViewHolder baseViewHolder, final Object o, final ItemBridge itemBridge,
                                   final Object o2) {
        // payload must be the RowsScreen; the position comes from its grid, not from the
        // arguments.
        final RowData rowData = (RowData) o2;
        final RowsScreen rowsScreen = (RowsScreen) this.payload;
        // Example: the grid selection moves from 2 to 3, so selectedPosition becomes 3 and
        // onSelectionUpdated runs; a repeat call at 3 only informs the listener.
        final int selectedPosition = rowsScreen.gridHolder.gridView.getSelectedPosition();
        // onSelectionUpdated runs only when the grid's selected position actually changed, but the
        // external listener is told on every call.
        if (selectedPosition != rowsScreen.selectedPosition) {
            rowsScreen.selectedPosition = selectedPosition;
            rowsScreen.onSelectionUpdated();
        }
        final TaggedListener listener = rowsScreen.selectionListener;
        // A null selectionListener only skips the notification; the position update above still
        // happens.
        if (listener != null) {
            listener.onSelectionChanged(baseViewHolder, o, itemBridge, (Object) rowData);
        }
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(final View view, final WindowInsetsWrapper insets,
                                                   final RelativePaddingState padding) {
        final InsetsImpl impl = insets.impl;
        final InsetValues barInsets = impl.getInsets(519);
        final InsetValues cutoutInsets = impl.getInsets(128);
        final NavigationRailView navigationRailView = (NavigationRailView) this.payload;
        // Each side uses its explicit override when set, otherwise the view's fitsSystemWindows.
        final boolean top = navigationRailView.D != null ? navigationRailView.D : ((View) navigationRailView).getFitsSystemWindows();
        if (top) {
            // Example: with top on, a bar inset top of 24 adds 24 to the top padding already held
            // in padding.
            padding.top += barInsets.top;
        }
        final boolean bottom = navigationRailView.E != null ? navigationRailView.E : ((View) navigationRailView).getFitsSystemWindows();
        if (bottom) {
            padding.bottom += barInsets.bottom;
        }
        final boolean start = navigationRailView.F != null ? navigationRailView.F : ((View) navigationRailView).getFitsSystemWindows();
        if (start) {
            final boolean rtl = LayoutUtils.isRtl(view);
            // The start edge takes the larger of the bar and cutout inset on the physical side
            // that is start, right in RTL and left in LTR; for example bar 0 and cutout 48 adds
            // 48.
            padding.start += (rtl ? Math.max(barInsets.right, cutoutInsets.right) : Math.max(barInsets.left, cutoutInsets.left));
        }
        // The end padding is passed through unchanged; only top, bottom and start receive insets.
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom);
        // The incoming insets are returned as they are.
        return insets;
    }

    /**
     * Throws any Throwable, checked or not, without declaring or wrapping it; the return type only
     * lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable) throws T {
        throw (T) paramThrowable;
    }


    /**
     * Only kinds 13 and 14 with n 33 can return a view; any other kind or n gives null, so the
     * default focus search goes on.
     */
    static View onFocusSearch(Object payload, int kind, View view, int n) {
        View findViewById = null;
        switch (kind) {
            case 13: {
                final BrowseScreen browseScreen = (BrowseScreen) payload;
                if (n == 33) {
                    // header.focusTarget is read on each search, so whatever target the header
                    // holds now is used.
                    final View target = browseScreen.header.focusTarget;
                    // A hidden or absent target yields null so normal focus search continues; the
                    // target is made focusable before requestFocus so the request can succeed.
                    if (target != null && target.isShown()) {
                        target.setFocusable(true);
                        target.setFocusableInTouchMode(true);
                        target.requestFocus();
                        findViewById = target;
                    }
                }
                return findViewById;
            }
            
            case 14: {
                final DetailsScreen detailsScreen = (DetailsScreen) payload;
                // Same handling as kind 13, with a DetailsScreen payload.
                if (n == 33) {
                    final View target = detailsScreen.header.focusTarget;
                    if (target != null && target.isShown()) {
                        target.setFocusable(true);
                        target.setFocusableInTouchMode(true);
                        target.requestFocus();
                        findViewById = target;
                    }
                }
                return findViewById;
            }
        }
        return null;
    }

    /**
     * Showing only schedules the indicator after its delay and only when enabled; hiding acts at
     * once. A null indicator makes both a no-op.
     */
    public void setProgressVisible(final boolean visible) {
        // The indicator belongs to the payload's host and is read again on each call.
        final DelayedIndicator indicator = ((PlaybackUi) this.payload).host.loadingIndicator;
        if (indicator != null) {
            if (visible) {
                if (indicator.enabled) {
                    // Each show call posts another delayed showRunnable, so quick repeated calls
                    // queue several.
                    indicator.pending = true;
                    indicator.handler.postDelayed(indicator.showRunnable, indicator.delayMillis);
                }
            } else {
                // Hiding skips the enabled check, so a disabled indicator can still be hidden.
                indicator.hide();
            }
        }
    }

    public void refreshTimer() {
        // payload must be the PlaybackController; message 100 is keyed by its controllerRef, so
        // only this controller's message is checked and removed.
        final PlaybackController playbackController = (PlaybackController) this.payload;
        final PlayerModel playerModel = playbackController.playerModel;
        final Handler messageHandler = PlaybackController.messageHandler;
        final WeakReference<PlaybackController> controllerRef = playbackController.controllerRef;
        // A pending message 100 means a play-state change is still settling: if the player still
        // disagrees with the request it is re-queued for another 2000 ms, otherwise the settled
        // state is pushed now.
        if (messageHandler.hasMessages(100, (Object) controllerRef)) {
            messageHandler.removeMessages(100, (Object) controllerRef);
            if (playerModel.isPlaying() != playbackController.playRequested) {
                // Example: play requested true while the player is still paused re-posts the
                // message, to be checked again 2000 ms later.
                messageHandler.sendMessageDelayed(messageHandler.obtainMessage(100, (Object) controllerRef), 2000L);
            } else {
                // The assignment inside the argument sets playRequested to the player's state
                // before updatePlayState receives it.
                playbackController.updatePlayState(playbackController.playRequested = playerModel.isPlaying());
            }
        } else {
            // Without a pending message the state is pushed at once, whatever playRequested held
            // before.
            playbackController.updatePlayState(playbackController.playRequested = playerModel.isPlaying());
        }
        // Iterating over a copy keeps the loop valid if a listener edits pendingActions.
        final ArrayList<PendingAction> list =
                (ArrayList<PendingAction>) ((playbackController.pendingActions == null) ? null : new ArrayList(playbackController.pendingActions));
        if (list != null) {
            for (int size = list.size(), i = 0;
                 i < size; ++i) {
                list.get(i).getClass();
            }
        }
    }

    public void notifyProgress() {
        // Sends the duration to actionLayout when there is one, then starts the target controller
        // of each kind-0 pending action once this controller's player is ready.
        final PlaybackController playbackController = (PlaybackController) this.payload;
        final PlayerModel playerModel = playbackController.playerModel;
        final PlaceholderState actionLayout = playbackController.actionLayout;
        if (actionLayout != null) {
            long duration;
            // isReady alone is not enough; durationKnown must also be set before the player's
            // duration is used.
            if (playerModel.isReady() && playerModel.durationKnown) {
                duration = playerModel.player.getDuration();
            } else {
                // -1 is passed as the duration when the player is not ready or the duration is
                // unknown.
                duration = -1L;
            }
            // Example: a ready player of known duration 90000 ms sends 90000; before it is ready,
            // -1 is sent.
            actionLayout.setDuration(duration);
        }
        final ArrayList<PendingAction> list =
                (ArrayList<PendingAction>) ((playbackController.pendingActions == null) ? null : new ArrayList(playbackController.pendingActions));
        // A copy is iterated because kind-0 actions remove themselves from pendingActions inside
        // the loop.
        if (list != null) {
            for (int size = list.size(), i = 0;
                 i < size; ++i) {
                final PendingAction obj = list.get(i);
                switch (obj.kind) {
                    case 0: {
                        final PlaybackController playbackController2 = (PlaybackController) obj.target;
                        // Readiness is checked on this controller while the removal and start act
                        // on the action's target; a kind-0 action stays queued until the player is
                        // ready.
                        if (playbackController.playerModel.isReady()) {
                            final ArrayList pendingActions = playbackController2.pendingActions;
                            if (pendingActions != null) {
                                // The action leaves the target's live list before startPlayback
                                // runs, so that list starts it at most once.
                                pendingActions.remove(obj);
                            }
                            playbackController2.startPlayback();
                            break;
                        }
                        break;
                    }
                    // Actions of any other kind stay queued and untouched.
                    default:
                        break;
                }
            }
        }
    }
}
