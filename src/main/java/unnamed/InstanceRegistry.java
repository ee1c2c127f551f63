/*
 * Keeps one DatabaseInstance per DatabaseLocation and builds it on first request. Each build uses
 * the shared app handle and the two token providers that the constructor creates once.
 */
package unnamed;

import java.util.HashMap;

public final class InstanceRegistry {
    public final AppHandle app;
    public final AuthTokenProvider authProvider;
    public final ColumnSlice storageProvider;
    public final HashMap instances = new HashMap();

    public InstanceRegistry(AppHandle app, DeferredProvider provider, DeferredProvider provider2) {
        this.app = app;
        this.authProvider = new AuthTokenProvider(provider);
        this.storageProvider = new ColumnSlice(provider2);
    }

    /**
     * Synchronized, so concurrent callers asking for equal locations get the same cached instance.
     * Keys are matched by DatabaseLocation's equals and hashCode.
     */
    public final synchronized DatabaseInstance getOrCreate(DatabaseLocation databaseUrl) {
        DatabaseInstance instance;
        instance = (DatabaseInstance) instances.get(databaseUrl);
        if (instance == null) {
            DatabaseConfig firebaseDatabase = new DatabaseConfig();
            // New configs use log level 2 with persistence off. A persistence key is set only when
            // the app name is not [DEFAULT], and checkNotDeleted runs before each read of the
            // name.
            firebaseDatabase.logLevel = 2;
            firebaseDatabase.persistenceEnabled = false;
            this.app.checkNotDeleted();
            if (!"[DEFAULT]".equals(this.app.name)) {
                AppHandle span = this.app;
                span.checkNotDeleted();
                firebaseDatabase.setPersistenceKey(span.name);
            }
            firebaseDatabase.setApp(this.app);
            firebaseDatabase.authTokenProvider = this.authProvider;
            firebaseDatabase.appCheckTokenProvider = this.storageProvider;
            instance = new DatabaseInstance(firebaseDatabase, databaseUrl);
            instances.put(databaseUrl, instance);
        }
        return instance;
    }
}
