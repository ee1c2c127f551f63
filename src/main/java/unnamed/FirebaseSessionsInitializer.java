/*
 * Starts session tracking for a Firebase app. It records the app and its settings source, checks
 * that the app is not deleted, and registers activity lifecycle callbacks on the application
 * context. When that registration happens, a task that receives this initializer and the callbacks
 * is launched on the background dispatcher. If the application context is not an Application, only
 * an error is logged and no task is started.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class FirebaseSessionsInitializer {
    public final FirebaseAppRef firebaseApp;
    public final SessionSettingsSource settingsProvider;

    public FirebaseSessionsInitializer(FirebaseAppRef app, SessionSettingsSource settings, ExecutionContext backgroundDispatcher, SessionLifecycleCallbacks lifecycleCallbacks) {
        this.firebaseApp = app;
        this.settingsProvider = settings;
        Log.d("FirebaseSessions", "Initializing Firebase Sessions 3.0.6.");
        app.ensureNotDeleted();
        Context context = app.context.getApplicationContext();
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(lifecycleCallbacks);
            IOKt.launch(CoroutineFactory.scopeOf(backgroundDispatcher), null, null, new IndexedSuspendTask(this, lifecycleCallbacks, null, 9), 3);
        } else {
            String message = "Failed to register lifecycle callbacks, unexpected context " + context.getClass() + '.';
            Log.e("FirebaseSessions", message);
        }
    }
}
