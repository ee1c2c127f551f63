/*
 * Gathers many small adapters in one class. The int type picks the role an instance plays, and the
 * Object payload holds what that role needs, cast back on each call. Some constructors fix the
 * type themselves (10 for a copied query map, 14 for app-id preferences, 17 for a password save
 * request, 18 for a sign-in callback, 22 for a service delegate), and others take it as an
 * argument. The interface methods then use the payload: they convert responses to Optional, add
 * and remove database listens on a shared connection, send binder calls to credential and module
 * services, track pointer history across input batches, steer focus and pick adapters from a pair
 * of providers. Calling a method on an instance whose payload is of another kind fails with
 * ClassCastException.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.welvetro.access.model.apps.FavoriteAppsModel;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import okhttp3.ResponseBody;

// Copies library roles merged into MultiTypeHolder (Retrofit Optional converter, Firestore listeners and queries, Play Services sign-in and credentials, NestedScrollView and RecyclerView scrolling, focus search, Firebase components and tasks); kept out of the build.
final class MultiTypeHolderLibraryKinds implements ResponseConverter, ListenProvider, StatusListener, InstanceProvider, ResultCallback, ScrollController, FocusSearchListener, EventHandler, ClientCall, Continuation, OnCompleteListener, AdapterProvider {
    /**
     * Read only by resetScroll, findNextFocus, accept and the int constructor. Every other method
     * assumes the payload suits it, whatever the type.
     */
    public final int type;
    /**
     * The (int, boolean) constructor leaves this null, so any method that reads it on such an
     * instance throws NullPointerException.
     */
    public Object payload;

    public MultiTypeHolderLibraryKinds(Object obj, int type) {
        this.type = type;
        this.payload = obj;
    }

    /**
     * This constructor leaves the payload null.
     */
    public MultiTypeHolderLibraryKinds(int type, boolean bool) {
        this.type = type;
    }

    /**
     * Builds a type 29 holder whose payload is the lookup for the given message type id, wrapped
     * by FactoryWrapper.
     */
    public static MultiTypeHolder create(int messageTypeId) {
        return new MultiTypeHolder(FactoryWrapper.wrap(TypeLookup.forId(messageTypeId)),29);
    }

    /**
     * Type 0 holds a NestedScrollView; any other type is assumed to hold a RecyclerView.
     */
    public void resetScroll() {
        switch (type) {
            case 0:
                ((NestedScrollView) payload).mScroller.abortAnimation();
                return;
            default:
                ((RecyclerView) payload).stopScroll();
                return;
        }
    }

    @Override
    public View findNextFocus(View view, int i) {
        View view2 = null;
        switch (type) {
            case 11:
                // Direction 33 is focus up; only a visible header target takes focus, and any
                // other direction returns null.
                if (i == 33) {
                    // The payload must be a FocusHost whose header exists; a null target, or one
                    // not shown on screen, leaves the result null.
                    View target = ((FocusHost) payload).header.focusTarget;
                    if (target != null && target.isShown()) {
                        target.setFocusable(true);
                        target.setFocusableInTouchMode(true);
                        target.requestFocus();
                        view2 = target;
                    }
                }
                return view2;
            default:
                {
                    // Up leads to the anchor; down or forward from the anchor leads to the container.
                    FocusPair pair = (FocusPair) payload;
                    // Some examples. Pressing down (130) while focus is within the anchor gives
                    // the container. Pressing up (33) from any view other than the anchor gives
                    // the anchor. Pressing up from the anchor itself falls to the else branch and
                    // returns null, because 33 is neither down nor forward.
                    View anchor = (View) pair.anchor;
                    if (view != anchor && i == 33) {
                        view2 = anchor;
                    } else {
                        // Forward is 66 (right) in left-to-right layouts and 17 (left) in
                        // right-to-left.
                        int forward = view.getLayoutDirection() == 1 ? 17 : 66;
                        if (anchor.hasFocus() && (i == 130 || i == forward)) {
                            view2 = (ViewGroup) pair.container;
                        }
                    }
                    return view2;
                }
        }
    }

    /**
     * Type 23 holds a flag that starts false; every other type holds an empty pointer map.
     */
    public MultiTypeHolderLibraryKinds(int arg) {
        this.type = arg;
        switch (type) {
            case 23:
                // A fresh flag per instance; no method shown here reads or sets it.
                this.payload = new AtomicBoolean(false);
                return;

            default:
                this.payload = new LongKeyMap(null);
                return;
        }

    }

    public MultiTypeHolderLibraryKinds(TaggedDelegate tl,SignInCallback signinCallback) {
        this.type = 18;
        this.payload = signinCallback;
        // tl is only checked for null and is not stored.
        Objects.requireNonNull(tl);
    }

    public MultiTypeHolderLibraryKinds(LinkedHashMap map) {
        // Fixed at 10 whatever the map holds.
        type = 10;
        SmallMap queryRiderMap = null;
        // A null or empty map leaves the payload null rather than an empty map.
        if (map != null && !map.isEmpty()) {
            // Entries are put one by one in the LinkedHashMap's insertion order. Later additions
            // to or removals from map do not reach this SmallMap.
            queryRiderMap = new SmallMap(map.size());
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                queryRiderMap.put(entry.getKey(), entry.getValue());
            }
        }
        payload = queryRiderMap;
    }

    /**
     * Needs the payload to be the LongKeyMap of previous samples built by the int constructor with
     * a type other than 23. That map carries over between calls, so batches must be passed in
     * order. Example: pointer 5 goes down at uptime 100 and moves at 116. The first batch reports
     * previous time 100 with its own position. The second reports previous time 100 with the
     * stored screen position mapped through clock. When it lifts, its entry is dropped.
     */
    public ColumnSlice transformBatch(RendererHolder batch, PositionMapper clock) {
        List data;

        data = (List) batch.pointers;

        // Each change pairs the current sample with the previous one for the same pointer id; the
        // first sample of a pointer counts as its own previous one.
        LongKeyMap newBatch = new LongKeyMap(data.size());
        int size = data.size();
        for (int i = 0; i < size; i++) {
            PointerData data2 = (PointerData) data.get(i);

            PreviousPointerData last =(PreviousPointerData) ((LongKeyMap) payload).get(data2.id);
            long lastUpdateTime;
            long lastTriggerTime;
            boolean isInBlackout;
            if (last == null) {
                lastUpdateTime = data2.uptime;
                lastTriggerTime = data2.position;
                isInBlackout = false;
            } else {
                lastUpdateTime = last.uptime;
                isInBlackout = last.down;
                // The previous position is stored in screen terms and converted through clock on
                // every use, so it follows any change to that mapping between batches.
                lastTriggerTime = clock.screenToLocal(last.screenPosition);
            }
            long key = data2.id;
            // The output map is keyed by pointer id, so two samples with the same id in one batch
            // leave only the later change.
            newBatch.put(new PointerChange(key, data2.uptime, data2.position, data2.down, data2.pressure, lastUpdateTime, lastTriggerTime, isInBlackout, data2.pointerType, data2.historical, data2.scrollDelta, data2.originalPosition), key);
            // Only pointers that are still down are remembered, so a lifted pointer starts again
            // with no history.
            if (data2.down) {
                ((LongKeyMap) payload).put(new PreviousPointerData(data2.uptime, data2.screenPosition, data2.down), data2.id);
            } else {
                ((LongKeyMap) payload).remove(data2.id);
            }
        }

        return new ColumnSlice(29,newBatch, batch);
    }

    @Override
    public void onDataChanged(ResourceRef wn) {
        // Builds the same ListenQuerySpec key that addListener stores under, so an equal path and
        // params find the listen to remove.
        DatabaseConnection c = ((ConnectionHolder) this.payload).connection;
        ArrayList list = wn.path.asList();
        ListenQuerySpec cd = new ListenQuerySpec(list, wn.params.asMap());


        LogWrapper x = c.logger;
        if (x.logsDebug()) {
            x.debug("unlistening on " + cd, null);
        }
        // The remove request is sent only for a listen that was registered and while connected;
        // the idle check runs in every case.
        OutstandingListen f = c.removeListen(cd);
        if (f != null) {
            ListenQuerySpec spec = f.query;
            if (c.connected()) {
                HashMap hashMap = new HashMap();
                hashMap.put("p", DbUtils.pathToString(spec.path));
                // The tag is the one addListener derived from its ListenTag, so a listen added
                // with a null tag is removed without q or t.
                Long l = f.tag;
                // Query params and tag are sent only for tagged listens.
                if (l != null) {
                    hashMap.put("q", spec.params);
                    hashMap.put("t", l);
                }
                c.sendAction("n", false, hashMap, null);
            }
        }
        // Runs even when no matching listen was found.
        c.doIdleCheck();
    }

    @Override
    public RawMessageInfo getAdapterFor(Class<?> cls) {
        // The payload must be an array of at least two providers; the first one that claims the
        // class wins.
        for (int i = 0; i < 2; i++) {
            // Example: if neither provider claims the class, the loop ends after index 1 and the
            // failure handler below runs. Only the first two array entries are ever consulted.
            AdapterProvider[] providers = (AdapterProvider[]) payload;
            if (providers[i].hasAdapterFor(cls)) {
                return providers[i].getAdapterFor(cls);
            }
        }
        String valueOf = String.valueOf(cls.getName());
        // An unknown class is passed to the failure handler, and null is returned if that handler
        // returns.
        FragmentErrors.fail(valueOf.length() != 0 ? "No factory is available for message type: ".concat(valueOf) : new String("No factory is available for message type: "));
        return null;
    }

    @Override
    public void onResponse(ApiResponse response) {

        ((SignInCallback) payload).onSuccess((SignInResponse) response);

    }

    public MultiTypeHolderLibraryKinds(CredentialsClient client,SavePasswordRequest request) {
        this.type = 17;
        this.payload = request;
    }

    @Override
    public void accept(Object obj, Object obj2) {
        switch (type) {
            case 17:
                {
                    // The interface token, the callback binder and then the request are written in
                    // that order and sent with code 2. The reading side takes parcel fields in the
                    // same order, so reordering these writes would corrupt the call.
                    SavePasswordRequest request = (SavePasswordRequest) payload;
                    RemoteClient client = (CredentialSavingClient) obj;
                    TaskCompletionSource source = (TaskCompletionSource) obj2;
                    SavePasswordCallback callback = new SavePasswordCallback(0, source);
                    ServiceProxy service = (CredentialSavingService) client.getService();
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(service.descriptor);
                    int version = ParcelWriter.VERSION;
                    parcel.writeStrongBinder(callback);
                    ParcelWriter.writeTyped(parcel, request);
                    service.send(parcel, 2);
                    return;
                }

            case 19:
                {
                    RemoteClient client = (ModuleClient) obj;
                    TaskCompletionSource source = (TaskCompletionSource) obj2;
                    Context context = client.context;
                    ComplianceOptions options = new ComplianceOptions(-1, -1, 0, true);
                    ServiceProxy service = (ModuleService) client.getService();
                    ApiMetadata metadata = ApiMetadata.fromComplianceOptions(options);
                    // The listener's binder goes in ahead of the metadata, in the same
                    // ordered-parcel form as the save call above.
                    RemoteListener listener = ((ListenerHolder) payload).listener;
                    Parcel parcel = service.obtainParcel();
                    BinderParcels.writeBinder(parcel, listener);
                    BinderParcels.writeTyped(parcel, metadata);
                    service.call(parcel, 18);
                    // Two calls go out in order, codes 18 then 17, and the task then completes
                    // with null without waiting for either.
                    ServiceProxy service2 = (ModuleService) client.getService();
                    ApiMetadata metadata2 = ApiMetadata.fromComplianceOptions(options);
                    Parcel parcel2 = service2.obtainParcel();
                    BinderParcels.writeTyped(parcel2, metadata2);
                    service2.call(parcel2, 17);
                    source.setResult(null);
                    return;
                }

            default:
                {
                    TaskCompletionSource source = (TaskCompletionSource) obj2;
                    ServiceProxy service = (RemoteService) ((ServiceClient) obj).getService();
                    // The default branch needs a RequestState payload. The binder carries both
                    // that state and source, and the call goes out with code 27 without completing
                    // source here.
                    ResultBinder binder = new ResultBinder((RequestState) payload, source);
                    Parcel parcel = service.obtainParcel();
                    ParcelHelper.writeBinder(parcel, binder);
                    service.post(parcel, 27);
                    return;
                }
        }
    }

    @Override
    public boolean hasAdapterFor(Class<?> cls) {
        for (int i = 0; i < 2; i++) {
            // Uses the same two-provider scan as getAdapterFor, so getAdapterFor returns an
            // adapter exactly when this returns true.
            if (((AdapterProvider[]) payload)[i].hasAdapterFor(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addListener(ResourceRef ref, ListenTag tag, ListenHandle handle, ListenHandle callback) {
        DatabaseConnection c = ((ConnectionHolder) this.payload).connection;
        ArrayList list = ref.path.asList();
        HashMap params = ref.params.asMap();
        // A null tag gives a null tag number, and that listen is later removed with only its path.
        Long tagNumber = tag != null ? Long.valueOf(tag.number) : null;
        // The adapter wraps this holder and the caller's callback under code 15.
        CallbackAdapter adapter = new CallbackAdapter(15, this, callback);
        HashMap listens = c.listens;
        ListenQuerySpec cd = new ListenQuerySpec(list, params);

        LogWrapper x = c.logger;
        if (x.logsDebug()) {
            x.debug("Listening on " + cd, null);
        }
        // A second listen for an equal query spec fails this check before anything is stored.
        DbUtils.checkState(!listens.containsKey(cd), "listen() called twice for same QuerySpec.");
        if (x.logsDebug()) {
            x.debug("Adding listen query: " + cd, null);
        }
        OutstandingListen listen = new OutstandingListen(adapter, cd, tagNumber, handle);
        // The listen is stored before anything is sent. While disconnected it is only stored, and
        // sendListen is not called.
        listens.put(cd, listen);
        if (c.connected()) {
            c.sendListen(listen);
        }
        c.doIdleCheck();
    }

    @Override
    public Object then(Task task) {
        RecaptchaTokenHandler handler;

        handler = (RecaptchaTokenHandler) payload;

        // On failure a fixed placeholder token is returned instead of the error, so callers always
        // get a token.
        if (task.isSuccessful()) {
            // A successful task's result must be a String; wrapToken turns it into the returned
            // value.
            return handler.wrapToken((String) task.getResult());
        }
        Throwable exception = task.getException();
        // A failed task must carry an exception. The check guards the getMessage call that
        // follows.
        Checks.checkNotNull(exception);
        String message = exception.getMessage();
        StringBuilder sb = new StringBuilder();
        sb.append("Failed to get Recaptcha token, error - ");
        sb.append(message);
        sb.append("\n\n Failing open with a fake token.");
        String sb2 = sb.toString();
        Log.e("RecaptchaCallWrapper", sb2);
        return handler.wrapToken("NO_RECAPTCHA");

    }

    @Override
    public void onComplete(Task task) {
        // The payload must be a SessionHolder whose session is a CastSessionHelper. The finished
        // task goes to it labelled as the launchApplication step.
        CastSessionHelper.handleResult((CastSessionHelper) ((SessionHolder) payload).session, "launchApplication", task);

    }

    public MultiTypeHolderLibraryKinds(ServiceHandle handle) {
        // Keeps the handle's delegate, not the handle itself.
        this.type = 22;
        this.payload = handle.delegate;
    }

    /**
     * Commit writes the cleared preferences synchronously before returning.
     */
    public synchronized void clearPreferences() {
        ((SharedPreferences) payload).edit().clear().commit();
    }

    public MultiTypeHolderLibraryKinds(Context context) {
        this.type = 14;
        // Mode 0 opens the preferences as private to this app.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        this.payload = sharedPreferences;
        File noBackupFilesDir = context.getNoBackupFilesDir();
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        // The marker file lives in the no-backup directory, so it is absent after a restore while
        // the preferences may be present; that case clears the preferences.
        if (!file.exists()) {
            try {
                // createNewFile returns false if the file appeared in the meantime, and then
                // nothing is cleared. If the preferences are empty, only the marker file is
                // created.
                if (file.createNewFile()) {
                    boolean empty;
                    synchronized (this) {
                        empty = sharedPreferences.getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        clearPreferences();
                    }
                }
            } catch (IOException e) {
                // Level 3 is debug, so an IOException is silent unless debug logging is enabled
                // for this tag.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    String valueOf = String.valueOf(e.getMessage());
                    Log.d("FirebaseMessaging", valueOf.length() != 0 ? "Error creating file in no backup dir: ".concat(valueOf) : new String("Error creating file in no backup dir: "));
                }
            }
        }
    }

    /**
     * Any exception from the lookup is logged as a warning and reported as false, so true means a
     * version was read and met the minimum.
     */
    public boolean isPlayStoreCompatible() {
        AppContext app = (AppContext) payload;
        try {

            PackageManagerWrapper packageManager =  PackageManagerProvider.get(app.context);

            if (packageManager == null) {
                Logger3 logger = app.logger;
                // The logger is checked before each warning, on both the null-manager path and the
                // exception path.
                AppContext.checkInitialized(logger);
                logger.warn.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            } else {
                // Flag 128 is passed with the package name; versions below 80837300 count as
                // incompatible.
                return packageManager.getPackageInfo(128, "com.android.vending").versionCode >= 80837300;
            }
        } catch (Exception e) {
            Logger3 logger = app.logger;
            AppContext.checkInitialized(logger);
            logger.warn.log(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
    }

    @Override
    public Object get() {
        // The store is fetched from the source on every call, so each get returns a new wrapper.
        ComponentStore store = (ComponentStore) ((InstanceSource) this.payload).get();
        return new ComponentWrapper(store);
    }

    @Override
    public void onErrorMessage(String str) {

        // The message string is turned into a Status before it reaches the sign-in callback's
        // failure method.
        Status status = StatusCodes.fromMessage(str);
        ((SignInCallback) payload).onFailure(status);

    }

    @Override
    public Object convert(Object obj) {
        // A null conversion result becomes an empty Optional.
        return Optional.ofNullable(((ResponseConverter) payload).convert((ResponseBody) obj));
    }


    public synchronized KeysetWrapper getSecurityKey() throws GeneralSecurityException {
        // Synchronized on this. Each call builds the keyset again from the builder in the payload
        // and wraps it anew, and a GeneralSecurityException goes to the caller.
        return KeysetWrapper.fromKeyset((KeysetProto) ((KeysetBuilder) payload).build());
    }
}
