/*
 * Wraps one target object whose runtime type must suit the method called: call returns it as a
 * PendingFuture, onEvent treats it as an AnalyticsSession, and the storage and timing methods
 * treat it as a MeasurementRuntime. storeEventParams saves bundle parameters with a timestamp in
 * persisted state. hasStoredEvents reads that timestamp, and isUploadDue compares its age with a
 * configured timeout.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.regex.Matcher;

public final class DelegatingEventListener implements AnalyticsEventListener, FutureSupplier {
    public final Object target;

    public DelegatingEventListener(Object target) {
        this.target = target;
    }

    public DelegatingEventListener(Matcher matcher) {
        matcher.getClass();
        this.target = matcher;
    }

    @Override
    public ListenableFuture call() {
        return (PendingFuture) target;
    }

    // Stores the bundle as a query string under the given path, together with the time it was saved.
    public void storeEventParams(String path, Bundle bundle) {
        PersistedState storage;
        MeasurementRuntime runtime = (MeasurementRuntime) target;
        WorkerScheduler scheduler = runtime.scheduler;
        // Must run on the worker thread of an active scheduler; nothing is stored while the
        // runtime is disabled.
        MeasurementRuntime.requireActive(scheduler);
        scheduler.checkOnWorkerThread();
        if (!runtime.isDisabled()) {
            String query;
            // An empty bundle yields a null query, so the stored values and timestamp are left as
            // they were.
            if (bundle.isEmpty()) {
                query = null;
            } else {
                Uri.Builder builder = new Uri.Builder();
                builder.path(path);
                // Each key becomes one query parameter read with getString, so path "p" and bundle
                // {a: "1"} build "p?a=1".
                for (String key : bundle.keySet()) {
                    builder.appendQueryParameter(key, bundle.getString(key));
                }
                query = builder.build().toString();
            }
            if (!TextUtils.isEmpty(query)) {
                storage = runtime.storage;
                MeasurementRuntime.requireInitialized(storage);
                storage.storedParams.set(query);
                LongPreference timestamp = storage.paramsTimestamp;
                runtime.clock.getClass();
                timestamp.set(System.currentTimeMillis());
            }
        }
    }

    @Override
    public void onEvent(String appId, String name, Bundle bundle) {
        // Without an app id the event is dropped, with a warning logged only when the session has
        // a runtime; otherwise it is queued on the scheduler as an EventTask.
        if (TextUtils.isEmpty(appId)) {
            MeasurementRuntime runtime = ((AnalyticsSession) target).runtime;
            if (runtime != null) {
                LogWriter log = runtime.log;
                MeasurementRuntime.requireActive(log);
                log.warning.log(name, "AppId not known when logging event");
                return;
            }
            return;
        }
        ((AnalyticsSession) target).getScheduler().runLater(new EventTask(this, appId, name, bundle, 12));
    }

    public boolean isUploadDue() {
        if (hasStoredEvents()) {
            MeasurementRuntime runtime = (MeasurementRuntime) target;
            runtime.clock.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            PersistedState storage = runtime.storage;
            MeasurementRuntime.requireInitialized(storage);
            // Due only when the age exceeds the timeout: saved at 1000, now 5000 and timeout 3000
            // give 4000 > 3000, so the result is true.
            if (currentTimeMillis - storage.paramsTimestamp.get() > runtime.config.getLong(null, ConfigFlags.paramsTimeout)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasStoredEvents() {
        PersistedState storage = ((MeasurementRuntime) target).storage;
        MeasurementRuntime.requireInitialized(storage);
        // Any positive timestamp counts as stored events; storeEventParams sets it only after
        // saving a non-empty query.
        return storage.paramsTimestamp.get() > 0L;
    }
}
