/*
 * Supplies one of two Context-derived values on each get(), chosen by kind: 0 gives the package
 * name, and any other value builds a new EventDatabaseHelper. The context is fetched afresh from
 * the wrapped provider on every call.
 */
package unnamed;

import android.content.Context;

public final class ContextProvider implements Provider2 {
    public final int kind;
    public final ValueProvider contextProvider;

    public ContextProvider(ValueProvider contextProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        ValueProvider provider = this.contextProvider;
        switch (i) {
            case 0:
                String packageName = ((Context) provider.get()).getPackageName();
                // A null package name is reported through onNullProvision, and null is returned if
                // that call returns normally.
                if (packageName == null) {
                    ProviderChecks.onNullProvision("Cannot return null from a non-@Nullable @Provides method");
                    packageName = null;
                }
                return packageName;
            default:
                Context context = (Context) provider.get();
                int intValue = Integer.valueOf(EventDatabaseHelper.SCHEMA_VERSION);
                return new EventDatabaseHelper(intValue, context, "com.google.android.datatransport.events");
        }
    }
}
